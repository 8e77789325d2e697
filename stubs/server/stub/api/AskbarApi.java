package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stub.StubServer;

/**
 * Endpoints of the "askbar" part. Q&A columns (stubs/data/askbar/quanerio.json): the list, a
 * column with its questions, following it, asking it a question, a question with its answer, praise,
 * and the user's questions and follows. Political questions (stubs/data/askbar/politics.json): the
 * column's settings and catalog, the lists (all, or the user's), a question, its counts, its page,
 * asking one (with the attachments' addresses) and the search. Asked questions, follows and praises
 * are kept in memory. The political columns (stubs/data/start/columns.json): one column, and the
 * sub-columns of one with their first articles.
 */
public final class AskbarApi {
    private AskbarApi() {}

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final List<Map<String, Object>> COLUMNS = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, Object>> QUESTIONS = Collections.synchronizedList(new ArrayList<>());
    /** The Q&A columns each user follows, by uid. */
    public static final Map<String, Set<Integer>> FOLLOWS = new ConcurrentHashMap<>();
    public static final List<Map<String, Object>> POLITICS = Collections.synchronizedList(new ArrayList<>());
    static JsonObject politicsData;

    public static void register(StubServer s) {
        try {
            load(s);
        } catch (Exception e) {
            throw new IllegalStateException("askbar data", e);
        }
        s.on("api.example/api/getQuaneRioPlusList", r -> {
            int lastId = r.intParam("lastID", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> c : COLUMNS) {
                if (lastId > 0 && num(c.get("aid")) >= lastId) continue;
                if (page.size() < 10) page.add(column(c, r.param("uid", "")));
            }
            return list(page);
        });
        s.on("api.example/api/getQuaneRioPlusDetail", r -> {
            Map<String, Object> c = find(COLUMNS, "aid", r.intParam("aid", -1));
            if (c == null) return StubServer.error(404, "no column " + r.param("aid"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("model", column(c, r.param("uid", "")));
            return answer;
        });
        s.on("api.example/api/getAskPlusQuestionList", r -> {
            int aid = r.intParam("askID", -1);
            List<Map<String, Object>> of = new ArrayList<>();
            for (Map<String, Object> q : newestFirst(QUESTIONS, "qid")) {
                if (num(q.get("quanerioID")) == aid && num(q.get("askStatus")) == 1) of.add(q);
            }
            return list(StubServer.page(of, r.intParam("pageNum", 0) + 1, 10));
        });
        s.on("api.example/api/submitQuaneRioPlusFollow", r -> {
            Map<String, Object> c = find(COLUMNS, "aid", r.intParam("aid", -1));
            String uid = r.param("uid", "");
            if (c == null || uid.isEmpty() || uid.equals("-1")) return answer(false, "请先登录");
            Set<Integer> follows = FOLLOWS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            boolean changed = "1".equals(r.param("type")) ? follows.add(num(c.get("aid"))) : follows.remove(num(c.get("aid")));
            if (changed) c.put("interestCount", Math.max(0, num(c.get("interestCount")) + ("1".equals(r.param("type")) ? 1 : -1)));
            Map<String, Object> answer = answer(true, "");
            answer.put("aid", String.valueOf(c.get("aid")));
            answer.put("interestCount", c.get("interestCount"));
            return answer;
        });
        s.on("api.example/api/addQuaneRioPlusQuestion", r -> {
            Map<String, Object> c = find(COLUMNS, "aid", r.intParam("aid", -1));
            String content = r.param("content", "").trim(), uid = r.param("uid", "");
            if (c == null) return answer(false, "问答不存在");
            if (num(c.get("publishStatus")) == 3) return answer(false, "问答已结束");
            if (content.isEmpty()) return answer(false, "问题不能为空");
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("qid", nextId(QUESTIONS, "qid"));
            q.put("quanerioID", c.get("aid"));
            q.put("uid", num(uid));
            q.put("askUserName", nickName(uid));
            q.put("content", content);
            q.put("createTime", TIME.format(new Date()));
            q.put("askStatus", 1);
            q.put("answerContent", "");
            q.put("praiseCount", 0);
            QUESTIONS.add(q);
            c.put("askCount", num(c.get("askCount")) + 1);
            Map<String, Object> answer = answer(true, "");
            answer.put("questionStatus", 1);
            answer.put("qid", q.get("qid"));
            return answer;
        });
        s.on("api.example/api/getAskPlusQuestionDetail", r -> {
            Map<String, Object> q = find(QUESTIONS, "qid", r.intParam("qid", -1));
            if (q == null) return answer(false, "问题不存在");
            Map<String, Object> c = find(COLUMNS, "aid", num(q.get("quanerioID")));
            Map<String, Object> answer = new LinkedHashMap<>(q);
            answer.put("success", true);
            answer.put("title", c.get("title"));
            answer.put("imgUrl", c.get("imgUrl"));
            answer.put("answerID", c.get("authorID"));
            return answer;
        });
        s.on("/api/submitAskPlusQuestionEvent", r -> {
            Map<String, Object> q = find(QUESTIONS, "qid", r.intParam("qid", -1));
            if (q == null) return answer(false, "问题不存在");
            q.put("praiseCount", num(q.get("praiseCount")) + 1);
            Map<String, Object> answer = answer(true, "");
            answer.put("qid", String.valueOf(q.get("qid")));
            answer.put("praiseCount", q.get("praiseCount"));
            return answer;
        });
        s.on("h5.portal.example/api/getMyAskPlusQuestionList", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> q : newestFirst(QUESTIONS, "qid")) {
                if (String.valueOf(q.get("uid")).equals(r.param("uid", ""))) {
                    Map<String, Object> row = new LinkedHashMap<>(q);
                    Map<String, Object> c = find(COLUMNS, "aid", num(q.get("quanerioID")));
                    row.put("quanerioTitle", c.get("title"));
                    row.put("quanerioTopImg", c.get("imgUrl"));
                    mine.add(row);
                }
            }
            return list(StubServer.page(mine, r.intParam("pageNum", 0) + 1, 10));
        });
        s.on("h5.portal.example/api/getMyQuaneRioPlusFollows", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Integer aid : FOLLOWS.getOrDefault(r.param("uid", ""), Collections.emptySet())) {
                mine.add(column(find(COLUMNS, "aid", aid), r.param("uid", "")));
            }
            return list(StubServer.page(mine, r.intParam("pageNum", 0) + 1, 10));
        });

        s.on("h5.portal.example/politics/getColumnsInfo", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            Map<String, Object> answer = answer(true, "");
            answer.put("info", politicsData.get("settings"));
            return answer;
        });
        s.on("h5.portal.example/politics/getCatalogList", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            Map<String, Object> answer = answer(true, "");
            answer.put("list", politicsData.get("catalog"));
            return answer;
        });
        s.on("h5.portal.example/politics/getPoliticalList", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            boolean mine = "2".equals(r.param("mine"));
            String uid = r.param("uid", ""), group = r.param("columnID", "");
            int last = r.intParam("lastFileID", 0), rows = r.intParam("rowNumber", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> p : newestFirst(POLITICS, "fileID")) {
                if (mine ? !String.valueOf(p.get("uid")).equals(uid) : num(p.get("isSecrecy")) == 1) continue;
                if (!group.isEmpty() && !group.equals(String.valueOf(p.get("groupID")))) continue;
                if (last > 0 && num(p.get("fileID")) >= last) continue;
                if (page.size() < (rows > 0 ? rows : 20)) page.add(political(p));
            }
            Map<String, Object> answer = answer(true, "");
            answer.put("list", page);
            return answer;
        });
        s.on("h5.portal.example/politics/getPoliticsInfo", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            Map<String, Object> p = find(POLITICS, "fileID", r.intParam("aid", -1));
            if (p == null) return answer(false, "问政不存在");
            Map<String, Object> answer = answer(true, "");
            answer.put("info", political(p));
            return answer;
        });
        s.on("h5.portal.example/politics/getPoliticalStat", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            Map<String, Object> p = find(POLITICS, "fileID", r.intParam("aid", -1));
            if (p == null) return answer(false, "问政不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("countPraise", p.get("countPraise"));
            info.put("countDiscuss", p.get("countDiscuss"));
            Map<String, Object> answer = answer(true, "");
            answer.put("info", info);
            return answer;
        });
        s.on("h5.portal.example/politics/submitPolitical", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            for (String field : new String[]{"title", "content", "groupID", "acceptDep", "regionID"}) {
                if (r.param(field, "").trim().isEmpty()) return answer(false, field + " 不能为空");
            }
            boolean anonymous = "1".equals(r.param("isAnonymous"));
            if (!anonymous && (r.param("userName", "").isEmpty() || r.param("phone", "").isEmpty())) {
                return answer(false, "姓名和手机号不能为空");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("fileID", nextId(POLITICS, "fileID"));
            p.put("uid", num(r.param("uid", "0")));
            for (String field : new String[]{"title", "content", "userName", "phone", "attachment"}) p.put(field, r.param(field, ""));
            for (String field : new String[]{"groupID", "acceptDep", "regionID", "isAnonymous", "isSecrecy"}) p.put(field, num(r.param(field, "0")));
            p.put("createTime", TIME.format(new Date()));
            p.put("reply", "");
            p.put("countPraise", 0);
            p.put("countDiscuss", 0);
            POLITICS.add(p);
            servePage(s, p);
            return answer(true, "提交成功");
        });
        s.on("h5.portal.example/politics/search", r -> {
            String keyword = r.param("keyword", "").trim();
            int last = r.intParam("lastFileID", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : newestFirst(POLITICS, "fileID")) {
                if (keyword.isEmpty() || num(p.get("isSecrecy")) == 1 || (last > 0 && num(p.get("fileID")) >= last)) continue;
                if ((String.valueOf(p.get("title")) + p.get("content")).contains(keyword) && found.size() < 20) found.add(political(p));
            }
            return found;
        });
        for (Map<String, Object> p : POLITICS) servePage(s, p);

        s.on("h5.portal.example/api/getColumnDy", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            Map<String, Object> c = find(maps(JsonParser.parseString(s.data("start/columns.json"))), "columnID", r.intParam("cid", -1));
            return c == null ? answer(false, "no such column: " + r.param("cid")) : fullColumn(c);
        });
        s.on("h5.portal.example/api/getPoliticalListDy", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : maps(JsonParser.parseString(s.data("start/columns.json")))) {
                if (num(c.get("parentID")) != r.intParam("cid", -1)) continue;
                List<Map<String, Object>> articles = new ArrayList<>();
                for (Map<String, Object> a : maps(JsonParser.parseString(s.data("newslist/articles.json")))) {
                    if (num(a.get("columnID")) == num(c.get("columnID")) && articles.size() < 3) articles.add(a);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("column", fullColumn(c));
                row.put("list", articles);
                rows.add(row);
            }
            // No "msg": the signed requests take an answer with both "success" and "msg" for a refusal.
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", rows);
            return answer;
        });
    }

    static void load(StubServer s) throws Exception {
        JsonObject qa = JsonParser.parseString(s.data("askbar/quanerio.json")).getAsJsonObject();
        long day = 86400000L, now = System.currentTimeMillis();
        COLUMNS.clear();
        QUESTIONS.clear();
        POLITICS.clear();
        for (Map<String, Object> c : maps(qa.get("columns"))) {
            c.put("beginTime", TIME.format(new Date(now - num(c.remove("startedDaysAgo")) * day)));
            c.put("endTime", TIME.format(new Date(now + num(c.remove("endsInDays")) * day)));
            c.put("imgUrl", "");
            c.put("authorFace", "");
            c.put("askCount", 0);
            COLUMNS.add(c);
        }
        for (Map<String, Object> q : maps(qa.get("questions"))) {
            q.put("createTime", TIME.format(new Date(now - num(q.remove("daysAgo")) * day)));
            q.put("askStatus", 1);
            Map<String, Object> c = find(COLUMNS, "aid", num(q.get("quanerioID")));
            c.put("askCount", num(c.get("askCount")) + 1);
            if (!String.valueOf(q.get("answerContent")).isEmpty()) {
                q.put("answerName", c.get("authorName"));
                q.put("answerTime", TIME.format(new Date(now - day / 2)));
            }
            QUESTIONS.add(q);
        }
        politicsData = JsonParser.parseString(s.data("askbar/politics.json")).getAsJsonObject();
        for (Map<String, Object> p : maps(politicsData.get("questions"))) {
            p.put("createTime", TIME.format(new Date(now - num(p.remove("daysAgo")) * day)));
            p.put("isSecrecy", 0);
            POLITICS.add(p);
        }
    }

    /** A column with every field the political pages read, the ones the data leaves out empty. */
    static Map<String, Object> fullColumn(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        for (String key : new String[]{"description", "linkUrl", "imgUrl", "keyword"}) m.putIfAbsent(key, "");
        for (String key : new String[]{"topCount", "channelType", "version"}) m.putIfAbsent(key, 0);
        m.putIfAbsent("fullColumn", c.get("columnName"));
        m.putIfAbsent("showColPubTime", "1");
        m.putIfAbsent("showColRead", "0");
        return m;
    }

    /** A Q&A column as the app reads it, with whether this user follows it. */
    static Map<String, Object> column(Map<String, Object> c, String uid) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.put("isFollow", FOLLOWS.getOrDefault(uid, Collections.emptySet()).contains(num(c.get("aid"))) ? 1 : 0);
        return m;
    }

    /** A political question as the lists and its detail read it: names for its catalog ids and its state. */
    static Map<String, Object> political(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.remove("phone");
        m.put("groupName", name("type", p.get("groupID")));
        m.put("acceptDepName", name("acceptDep", p.get("acceptDep")));
        m.put("regionName", name("region", p.get("regionID")));
        m.put("currentStatus", String.valueOf(p.get("reply")).isEmpty() ? "待回复" : "已回复");
        if (!String.valueOf(p.get("attachment")).isEmpty() && p.get("attachment") != null) {
            m.put("attachment", JsonParser.parseString(String.valueOf(p.get("attachment"))));
        } else {
            m.remove("attachment");
        }
        return m;
    }

    /** The question's page (the asker's own opens it with the uid as a query parameter). */
    static void servePage(StubServer s, Map<String, Object> p) {
        StubServer.Endpoint page = r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(p.get("title"))).append("</title></head><body><h1>").append(escape(p.get("title")))
                    .append("</h1><p>").append(escape(name("acceptDep", p.get("acceptDep")))).append(" · ").append(escape(p.get("createTime")))
                    .append("</p><p>").append(escape(p.get("content"))).append("</p><h2>回复</h2><p>")
                    .append(String.valueOf(p.get("reply")).isEmpty() ? "待回复" : escape(p.get("reply"))).append("</p></body></html>");
            return new StubServer.Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        };
        String path = "h5.portal.example/politicsDetail/" + p.get("fileID") + "_reader.html";
        s.on(path, page);
    }

    static String name(String kind, Object id) {
        for (JsonElement e : politicsData.getAsJsonObject("catalog").getAsJsonArray(kind)) {
            if (String.valueOf(num(id)).equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    static String nickName(String uid) {
        for (Map<String, Object> a : MemberApi.ACCOUNTS.values()) {
            if (String.valueOf(a.get("uid")).equals(uid) && !String.valueOf(a.get("nickName")).isEmpty()) return String.valueOf(a.get("nickName"));
        }
        return "网友" + uid;
    }

    static String escape(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The rows of a data file, whole numbers as ints. */
    static List<Map<String, Object>> maps(JsonElement e) {
        List<Map<String, Object>> rows = StubServer.GSON.fromJson(e, new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> row : rows) row.replaceAll((k, v) -> v instanceof Double ? (Object) num(v) : v);
        return rows;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> all, String key) {
        List<Map<String, Object>> sorted;
        synchronized (all) {
            sorted = new ArrayList<>(all);
        }
        sorted.sort((a, b) -> num(b.get(key)) - num(a.get(key)));
        return sorted;
    }

    static Map<String, Object> find(List<Map<String, Object>> all, String key, int id) {
        synchronized (all) {
            for (Map<String, Object> m : all) if (num(m.get(key)) == id) return m;
        }
        return null;
    }

    static int nextId(List<Map<String, Object>> all, String key) {
        int max = 0;
        synchronized (all) {
            for (Map<String, Object> m : all) max = Math.max(max, num(m.get(key)));
        }
        return max + 1;
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> m = answer(true, "");
        m.put("list", rows);
        return m;
    }
}
