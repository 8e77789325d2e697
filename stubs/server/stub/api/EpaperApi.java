/*
 * Loads papers, TV channels and columns once, and adds the channels to the columns so that
 * getSunColumnsX can find them. Articles sit inside each paper's issues, layouts and articles.
 * getLayouts turns each article into a list row and a tap-area row, article() searches that
 * nesting, and counts come from DetailApi.withCounts, as they do for detail articles. Ids are
 * derived: a date's id is paper id * 100 + its index, and a day's fileId is channel * 10 + days
 * back, so linkId 42 gives channel 4, two days back. A programme with "days" n is listed for the n
 * days ending today. An empty date gives the first issue.
 */
package stub.api;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubServer;

/**
 * Endpoints of the "epaper" part: the papers, the dates of each paper, one issue's layouts with
 * their articles and tap areas, the articles themselves and their counts (stubs/data/epaper/papers.json);
 * the channels of a TV or radio column and their programmes of the last three days
 * (stubs/data/epaper/tvcast.json, the column itself in start/columns.json).
 */
public final class EpaperApi {
    private EpaperApi() {}

    public static void register(StubServer s) {
        List<Map<String, Object>> papers = DetailApi.load(s, "epaper/papers.json", new TypeToken<List<Map<String, Object>>>() {});
        Map<String, Object> tv = DetailApi.load(s, "epaper/tvcast.json", new TypeToken<Map<String, Object>>() {});
        List<Map<String, Object>> columns = new ArrayList<>(DetailApi.load(s, "start/columns.json", new TypeToken<List<Map<String, Object>>>() {}));
        columns.addAll(list(tv.get("channels")));

        s.on("h5.epaper.example/api/getPapers", r -> {
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> p : papers) {
                Map<String, Object> paper = new LinkedHashMap<>(p);
                paper.remove("issues");
                answer.add(paper);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", 1);
            m.put("papers", answer);
            return m;
        });

        s.on("h5.epaper.example/api/getPaperDates", r -> {
            Map<String, Object> paper = find(papers, "id", r.intParam("cid", -1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", 1);
            if (paper == null) {
                m.put("success", false);
                m.put("msg", "no such paper: " + r.param("cid"));
                return m;
            }
            List<Map<String, Object>> dates = new ArrayList<>();
            for (Map<String, Object> issue : list(paper.get("issues"))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", DetailApi.num(paper.get("id")) * 100 + dates.size());
                d.put("date", issue.get("date"));
                dates.add(d);
            }
            m.put("success", true);
            m.put("dates", dates);
            return m;
        });

        s.on("h5.epaper.example/api/getLayouts", r -> {
            Map<String, Object> paper = find(papers, "id", r.intParam("cid", -1));
            if (paper == null) return StubServer.error(404, "no such paper: " + r.param("cid"));
            List<Map<String, Object>> issues = list(paper.get("issues"));
            String date = r.param("date", "");
            Map<String, Object> issue = date.isEmpty() && !issues.isEmpty() ? issues.get(0) : find(issues, "date", date);
            if (issue == null) return StubServer.error(404, "no issue of " + paper.get("name") + " on " + date);
            List<Map<String, Object>> layouts = new ArrayList<>();
            for (Map<String, Object> l : list(issue.get("layouts"))) {
                Map<String, Object> layout = new LinkedHashMap<>(l);
                List<Map<String, Object>> articles = new ArrayList<>(), mapping = new ArrayList<>();
                for (Map<String, Object> a : list(layout.remove("articles"))) {
                    Map<String, Object> article = new LinkedHashMap<>();
                    article.put("id", DetailApi.num(a.get("fileID")));
                    article.put("title", a.get("title"));
                    article.put("pic1", a.get("pic1"));
                    article.put("version", a.get("version"));
                    article.put("curl", "https://h5.epaper.example/api/getPaperArticle?aid=" + DetailApi.num(a.get("fileID")));
                    articles.add(article);
                    Map<String, Object> area = new LinkedHashMap<>();
                    area.put("articleID", DetailApi.num(a.get("fileID")));
                    area.put("mapping", a.get("area"));
                    mapping.add(area);
                }
                layout.put("list", articles);
                layout.put("mapping", mapping);
                layouts.add(layout);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", issue.get("date"));
            m.put("layouts", layouts);
            return m;
        });

        s.on("h5.epaper.example/api/getPaperArticle", r -> {
            Map<String, Object> a = article(papers, r.intParam("aid", -1));
            if (a == null) return StubServer.error(404, "no article " + r.param("aid"));
            Map<String, Object> json = DetailApi.withCounts(a);
            json.remove("area");
            json.put("fileId", a.get("fileID"));
            json.put("discussClosed", 0);
            return "var gArticleJson = " + StubServer.GSON.toJson(json);
        });

        s.on("h5.portal.example/api/getPaperArticleStat", r -> {
            Map<String, Object> a = article(papers, r.intParam("aid", -1));
            if (a == null) return StubServer.error(404, "no article " + r.param("aid"));
            Map<String, Object> counts = DetailApi.withCounts(a), stat = new LinkedHashMap<>();
            for (String key : new String[]{"countClick", "countDiscuss", "countPraise", "countShare", "countShareClick"}) {
                stat.put(key, counts.get(key));
            }
            stat.put("sid", r.param("sid", ""));
            return stat;
        });

        s.on("/api/getSunColumnsX", r -> {
            int cid = r.intParam("cid", -1);
            Map<String, Object> column = find(columns, "columnID", cid);
            if (column == null) return StubServer.error(404, "no such column: " + r.param("cid"));
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> c : columns) {
                if (DetailApi.num(c.get("parentID")) != cid) continue;
                // A child's own children (the cities of a local column's group) come with it.
                Map<String, Object> child = new LinkedHashMap<>(c);
                List<Map<String, Object>> grandchildren = new ArrayList<>();
                for (Map<String, Object> g : columns) {
                    if (DetailApi.num(g.get("parentID")) == DetailApi.num(c.get("columnID"))) grandchildren.add(g);
                }
                child.put("columns", grandchildren);
                children.add(child);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("column", column);
            m.put("columns", children);
            return m;
        });

        // A channel's programme lists, one a day, today first; a day without programmes has none.
        s.on("h5.portal.example/api/getSvaProListDy", r -> {
            if (!StartApi.isValidToken(r)) return fail("appToken invalid");
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 0; day < 3; day++) {
                List<Map<String, Object>> programmes = programmes(tv, r.intParam("cid", -1), day);
                if (programmes.isEmpty()) continue;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("fileId", r.intParam("cid", -1) * 10 + day);
                d.put("columnID", r.intParam("cid", -1));
                d.put("articleType", 0);
                d.put("svaTime", date(day));
                d.put("svaList", programmes);
                days.add(d);
            }
            return StubServer.GSON.toJson(days);
        });

        // One day's programmes of a channel, by the day's fileId (channel * 10 + days back).
        s.on("h5.portal.example/api/getSvaListDy", r -> {
            if (!StartApi.isValidToken(r)) return fail("appToken invalid");
            int link = r.intParam("linkId", -1);
            return StubServer.GSON.toJson(link < 0 ? new ArrayList<>() : programmes(tv, link / 10, link % 10));
        });
    }

    static List<Map<String, Object>> programmes(Map<String, Object> tv, int channel, int day) {
        List<Map<String, Object>> answer = new ArrayList<>();
        Map<String, Object> all = (Map<String, Object>) tv.get("programmes");
        int i = 0;
        for (Map<String, Object> p : list(all.get(String.valueOf(channel)))) {
            if (DetailApi.num(p.get("days")) <= day) continue;
            Map<String, Object> sva = new LinkedHashMap<>();
            sva.put("fileId", channel * 1000 + day * 100 + i);
            sva.put("linkId", channel * 10 + day);
            sva.put("title", p.get("title"));
            sva.put("startTime", date(day) + " " + p.get("startTime") + ":00");
            sva.put("type", 1);
            sva.put("svaAddress", "https://files.app.example/tvcast/" + channel + "/" + date(day) + "/" + i++ + ".mp4");
            sva.put("publishUrl", "");
            sva.put("poster", "");
            answer.add(sva);
        }
        return answer;
    }

    static String date(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static Map<String, Object> article(List<Map<String, Object>> papers, int id) {
        for (Map<String, Object> p : papers) {
            for (Map<String, Object> issue : list(p.get("issues"))) {
                for (Map<String, Object> layout : list(issue.get("layouts"))) {
                    Map<String, Object> a = find(list(layout.get("articles")), "fileID", id);
                    if (a != null) return a;
                }
            }
        }
        return null;
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> item : items) {
            Object v = item.get(key);
            if (v instanceof Number && value instanceof Number ? DetailApi.num(v) == DetailApi.num(value) : String.valueOf(v).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("msg", msg);
        return m;
    }
}
