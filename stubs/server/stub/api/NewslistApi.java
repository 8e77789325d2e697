package stub.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubServer;

/**
 * Endpoints of the "newslist" part: a column's article list, paged after the rows already shown,
 * with the column's notices on its first page, and the news search, over the articles of
 * stubs/data/newslist/articles.json.
 */
public final class NewslistApi {
    private NewslistApi() {}

    public static final int PAGE = 10;

    public static void register(StubServer s) {
        s.on("/api/getArticlesDy", r -> {
            String cid = r.param("cid", "");
            int from = r.intParam("rowNumber", 0);
            String last = r.param("lastFileID", "0");
            List<Map<String, Object>> column = new ArrayList<>();
            for (Map<String, Object> article : articles(s)) {
                if (cid.equals(String.valueOf(article.get("columnID")))) column.add(article);
                // the next page starts after the last article shown
                if (!"0".equals(last) && last.equals(String.valueOf(article.get("fileID")))) from = column.size();
            }
            List<Map<String, Object>> page = from >= column.size() ? new ArrayList<>()
                    : new ArrayList<>(column.subList(from, Math.min(column.size(), from + PAGE)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", page);
            // 0: no page follows
            answer.put("rowNumber", from + page.size() < column.size() ? from + page.size() : 0);
            Map<String, Object> notice = from == 0 ? notice(s, cid) : null;
            if (notice != null) answer.put("notice", notice);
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

    /** The notices of a column: its child column of style 快讯 with that column's articles, or null. */
    static Map<String, Object> notice(StubServer s, String cid) throws Exception {
        List<Map<String, Object>> columns = StubServer.GSON.fromJson(s.data(StartApi.columnsFile),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> c : columns) {
            if (cid.equals(String.valueOf(c.get("parentID"))) && "快讯".equals(c.get("columnStyle"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> article : articles(s)) {
                    if (String.valueOf(c.get("columnID")).equals(String.valueOf(article.get("columnID")))) list.add(article);
                }
                Map<String, Object> column = new LinkedHashMap<>(c);
                column.put("articleSize", list.size());
                Map<String, Object> notice = new LinkedHashMap<>();
                notice.put("column", column);
                notice.put("list", list);
                return notice;
            }
        }
        return null;
    }

    /** The rows with the counts that the article endpoints answer (DetailApi.withCounts). */
    static List<Map<String, Object>> articles(StubServer s) throws Exception {
        List<Map<String, Object>> rows = StubServer.GSON.fromJson(s.data("newslist/articles.json"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        rows.replaceAll(DetailApi::withCounts);
        return rows;
    }
}
