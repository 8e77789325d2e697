/*
 * Serves the subscription endpoints from one JSON file, read once when the endpoints are
 * registered. Each reply is built from copies of the loaded column and article maps, so the loaded
 * data stays unchanged between requests. Each column's isSubscribed is set from the caller's
 * followed set, which is looked up by uid. An empty uid gets a new empty set on each call, so
 * nothing is stored for it.
 */
package stub.api;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.StubServer;

/**
 * Endpoints of the "subscribe" part: the subscription columns by category (stubs/data/subscribe),
 * their articles, search by name, the columns recommended to a user, the user's subscriptions and
 * the newest articles of the columns followed, and following or unfollowing (kept per user in
 * memory). A live article's start is set a number of hours from now ("liveInHours").
 */
public final class SubscribeApi {
    private SubscribeApi() {}

    public static final int PAGE = 20;
    static final Map<String, Set<Integer>> FOLLOWED = new HashMap<>();

    public static void register(StubServer s) {
        Map<String, Object> data;
        try {
            data = StubServer.GSON.fromJson(s.data("subscribe/columns.json"), new TypeToken<Map<String, Object>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        List<Map<String, Object>> sorts = (List<Map<String, Object>>) data.get("sorts");
        List<Map<String, Object>> columns = (List<Map<String, Object>>) data.get("columns");
        List<Map<String, Object>> articles = (List<Map<String, Object>>) data.get("articles");

        s.on("/subscribe/getSubColumns", r -> {
            Set<Integer> mine = followed(r.param("uid", ""));
            List<Map<String, Object>> sortSubCols = new ArrayList<>();
            for (Map<String, Object> sort : sorts) {
                Map<String, Object> sortColumn = new LinkedHashMap<>(sort);
                sortColumn.remove("subCols");
                List<Map<String, Object>> subCols = new ArrayList<>();
                for (Object id : (List<Object>) sort.get("subCols")) {
                    subCols.add(column(columns, (int) num(id), mine));
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("sortSubColum", sortColumn);
                group.put("subCols", subCols);
                sortSubCols.add(group);
            }
            Map<String, Object> answer = ok();
            answer.put("sortSubCols", sortSubCols);
            answer.put("subCols", all(columns, mine));
            return answer;
        });
        s.on("/subscribe/searchSubCols", r -> {
            String keyword = r.param("keyword", "").trim();
            Set<Integer> mine = followed(r.param("uid", ""));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : all(columns, mine)) {
                if (!keyword.isEmpty() && String.valueOf(c.get("columnName")).contains(keyword)) found.add(c);
            }
            Map<String, Object> answer = ok();
            answer.put("subCols", found);
            return answer;
        });
        s.on("/subscribe/getRecSubCols", r -> {
            Map<String, Object> answer = ok();
            answer.put("recSubCols", all(columns, followed(r.param("uid", ""))));
            return answer;
        });
        s.on("/subscribe/getMySubCols", r -> {
            Set<Integer> mine = followed(r.param("uid", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : all(columns, mine)) {
                if (!mine.contains((int) num(c.get("columnID")))) continue;
                List<Map<String, Object>> own = articlesOf(articles, (int) num(c.get("columnID")));
                // the newest article: the latest publishTime ("yyyy-MM-dd HH:mm:ss" sorts as text)
                c.put("lastetArTitle", own.isEmpty() ? "" : Collections.max(own,
                        Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get("publishTime")))).get("title"));
                list.add(c);
            }
            int page = r.intParam("page", 0);
            Map<String, Object> answer = ok();
            answer.put("sublist", StubServer.page(list, page + 1, PAGE));
            return answer;
        });
        s.on("/subscribe/getSubArticles", r -> {
            Set<Integer> mine = followed(r.param("uid", ""));
            List<Map<String, Object>> sublist = new ArrayList<>();
            for (Map<String, Object> c : all(columns, mine)) {
                int id = (int) num(c.get("columnID"));
                if (!mine.contains(id)) continue;
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("subcolumn", c);
                sub.put("subArticallist", articlesOf(articles, id));
                sublist.add(sub);
            }
            Map<String, Object> answer = ok();
            answer.put("sublistSize", sublist.size());
            answer.put("sublist", sublist);
            return answer;
        });
        s.on("/subscribe/getSubColDetail", r -> {
            int id = r.intParam("cid", -1);
            Map<String, Object> c = column(columns, id, followed(r.param("uid", "")));
            if (c == null) return StubServer.error(404, "no subscription column " + r.param("cid"));
            Map<String, Object> answer = ok();
            answer.put("subcolumn", c);
            answer.put("subArticallist", articlesOf(articles, id));
            return answer;
        });
        s.on("/subscribe/subColFollow", r -> {
            String uid = r.param("uid", "");
            String type = r.param("type", "1");
            if (uid.isEmpty()) return StubServer.error(403, "请先登录");
            Set<Integer> mine = followed(uid);
            List<Map<String, Object>> cids = new ArrayList<>();
            for (String cid : r.param("cid", "").split(",")) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("cid", cid);
                int id;
                try { id = Integer.parseInt(cid.trim()); } catch (NumberFormatException e) { id = -1; }
                // following a followed column (or unfollowing one not followed) succeeds too: the open
                // screens that heard the same tap each send it
                boolean known = column(columns, id, mine) != null;
                if (known && "0".equals(type)) mine.remove(id);
                else if (known) mine.add(id);
                result.put("success", known);
                result.put("msg", !known ? "订阅号不存在" : "0".equals(type) ? "取消订阅成功" : "订阅成功");
                cids.add(result);
            }
            Map<String, Object> answer = ok();
            answer.put("type", type);
            answer.put("uid", uid);
            answer.put("cids", cids);
            return answer;
        });
    }

    public static synchronized Set<Integer> followed(String uid) {
        if (uid.isEmpty()) return new LinkedHashSet<>();
        return FOLLOWED.computeIfAbsent(uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("msg", "");
        return answer;
    }

    static List<Map<String, Object>> all(List<Map<String, Object>> columns, Set<Integer> mine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : columns) list.add(column(columns, (int) num(c.get("columnID")), mine));
        return list;
    }

    /** A copy of the column with the user's subscribe state, or null. */
    static Map<String, Object> column(List<Map<String, Object>> columns, int id, Set<Integer> mine) {
        for (Map<String, Object> c : columns) {
            if (num(c.get("columnID")) == id) {
                Map<String, Object> copy = new LinkedHashMap<>(c);
                copy.put("columnID", id);
                copy.put("fullColumn", c.get("columnName"));
                copy.put("isSubscribed", mine.contains(id));
                return copy;
            }
        }
        return null;
    }

    static List<Map<String, Object>> articlesOf(List<Map<String, Object>> articles, int columnId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            if (num(a.get("columnID")) != columnId) continue;
            Map<String, Object> copy = new LinkedHashMap<>(a);
            for (String key : new String[]{"fileID", "linkID", "columnID", "articleType", "bigPic"}) copy.put(key, (int) num(a.get(key)));
            Object hours = copy.remove("liveInHours");
            if (hours != null) {
                long start = System.currentTimeMillis() + (long) (num(hours) * 3600_000L);
                copy.put("直播开始时间", format.format(new Date(start)));
                copy.put("直播结束时间", format.format(new Date(start + 2 * 3600_000L)));
            }
            list.add(copy);
        }
        return list;
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }
}
