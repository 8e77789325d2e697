package stub.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubServer;

/**
 * Endpoints of the "newslist" part: a column's article list, paged after the rows already shown,
 * and the news search, over the articles of stubs/data/newslist/articles.json.
 */
public final class NewslistApi {
    private NewslistApi() {}

    public static final int PAGE = 20;

    public static void register(StubServer s) {
        s.on("/api/getArticlesDy", r -> {
            String cid = r.param("cid", "");
            int from = r.intParam("rowNumber", 0);
            int count = PAGE;
            List<Map<String, Object>> column = new ArrayList<>();
            for (Map<String, Object> article : articles(s)) {
                if (cid.equals(String.valueOf(article.get("columnID")))) column.add(article);
            }
            List<Map<String, Object>> page = from >= column.size() ? new ArrayList<>()
                    : new ArrayList<>(column.subList(from, Math.min(column.size(), from + count)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", page);
            answer.put("rowNumber", from + page.size());
            return answer;
        });
        s.on("h5.portal.example/search", r -> {
            String keyword = r.param("keyword", "").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> article : articles(s)) {
                if (!keyword.isEmpty() && (String.valueOf(article.get("title")).contains(keyword)
                        || String.valueOf(article.get("abstract")).contains(keyword))) {
                    found.add(article);
                }
            }
            int start = r.intParam("start", 0), count = r.intParam("count", PAGE);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", start >= found.size() ? new ArrayList<>()
                    : found.subList(start, Math.min(found.size(), start + count)));
            return answer;
        });
    }

    static List<Map<String, Object>> articles(StubServer s) throws Exception {
        return StubServer.GSON.fromJson(s.data("newslist/articles.json"), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }
}
