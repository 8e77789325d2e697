package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stub.StubServer;

/**
 * Endpoints of the "detail" part: articles (summary, full text, counts, the template that shows them),
 * reader events (read, praise, share), comments (list, hot list, submit), live entries, specials and
 * payments. Articles, live topics, specials and the first comments and payments come from
 * stubs/data/detail (and the news lists' rows from stubs/data/newslist); counts and new comments live
 * in memory. A live topic still to come has its start a number of hours from now ("liveInHours").
 */
public final class DetailApi {
    private DetailApi() {}

    static final Gson DATA = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final String[] ARTICLE_HOSTS = {"api.mobile-reader.example", "h5.portal.example", "h5.newsportal.example"};
    static final String[] EVENT_HOSTS = {"h5.portal.example", "h5.newsportal.example", "h5.readerapi.example",
            "h5.readerhost.example", "h5.newsplatform.example"};

    /** Counts by "type/id" (type 0 an article, 1 a comment) and event ("countClick", ...). */
    public static final Map<String, Map<String, Long>> COUNTS = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> COMMENTS = new ArrayList<>();
    static final AtomicInteger NEXT_COMMENT = new AtomicInteger(6000);

    static Map<String, Map<String, Object>> LIVE;

    /** The live desk posts an entry to a live topic: it is the newest of the topic's list. */
    @SuppressWarnings("unchecked")
    public static void postLive(String id, String userName, String content) {
        Map<String, Object> topic = LIVE.get(id);
        synchronized (topic) {
            List<Map<String, Object>> entries = (List<Map<String, Object>>) topic.get("entries");
            long last = 0;
            for (Map<String, Object> e : entries) last = Math.max(last, num(e.get("fileID")));
            Map<String, Object> entry = new LinkedHashMap<>(entries.get(entries.size() - 1));
            entry.put("fileID", last + 1);
            entry.put("userName", userName);
            entry.put("content", content);
            entry.put("publishTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            entries.add(entry);
        }
    }

    public static void register(StubServer s) {
        List<Map<String, Object>> articles = load(s, "detail/articles.json", new TypeToken<List<Map<String, Object>>>() {});
        // The rows of the news lists that this data has no text for are articles too: their summary.
        for (Map<String, Object> row : load(s, "newslist/articles.json", new TypeToken<List<Map<String, Object>>>() {})) {
            if (find(articles, (int) num(row.get("fileID"))) == null) {
                Map<String, Object> a = new LinkedHashMap<>(row);
                a.put("publishtime", row.get("publishTime"));
                a.put("content", "<p>" + row.get("abstract") + "</p>");
                articles.add(a);
            }
        }
        Map<String, Map<String, Object>> live = load(s, "detail/live.json", new TypeToken<Map<String, Map<String, Object>>>() {});
        LIVE = live;
        Map<String, Map<String, Object>> specials = load(s, "detail/specials.json", new TypeToken<Map<String, Map<String, Object>>>() {});
        List<Map<String, Object>> payments = load(s, "detail/payments.json", new TypeToken<List<Map<String, Object>>>() {});
        synchronized (COMMENTS) {
            if (COMMENTS.isEmpty()) {
                COMMENTS.addAll(load(s, "detail/comments.json", new TypeToken<List<Map<String, Object>>>() {}));
            }
        }

        for (String host : ARTICLE_HOSTS) {
            s.on(host + "/api/getArticle", r -> {
                Map<String, Object> a = find(articles, r.intParam("aid", -1));
                if (a == null) return StubServer.error(404, "no article " + r.param("aid"));
                Map<String, Object> answer = withCounts(a);
                answer.put("contentUrl", "https://h5.portal.example/api/getArticleContent?aid=" + a.get("fileID"));
                return answer;
            });
        }
        StubServer.Endpoint content = r -> {
            Map<String, Object> a = find(articles, r.intParam("aid", -1));
            if (a == null) return StubServer.error(404, "no article " + r.param("aid"));
            Map<String, Object> article = withCounts(a);
            article.put("fileId", a.get("fileID"));
            article.put("attAbstract", a.get("abstract"));
            article.put("version", "1");
            return "var gArticleJson = " + StubServer.GSON.toJson(article);
        };
        s.on("h5.portal.example/api/getArticleContent", content);
        s.on("h5.portal.example/api/getOSSArticle", content);
        s.on("files.app.example/template/news_template.zip", r -> {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (java.io.File f : new java.io.File(s.root, "data/detail/template").listFiles()) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(f.getName()));
                    zip.write(java.nio.file.Files.readAllBytes(f.toPath()));
                    zip.closeEntry();
                }
            }
            return new StubServer.Reply(200, "application/zip", bytes.toByteArray());
        });
        // The articles' pictures: a picture that is saved is read from here.
        for (java.io.File pic : new java.io.File(s.root, "data/detail/pics").listFiles()) {
            s.on("imagehost.example/pic/" + pic.getName(), r -> new StubServer.Reply(200, "image/png",
                    java.nio.file.Files.readAllBytes(pic.toPath())));
        }
        // The web pages of link and advert articles (newsid is "<id>_<sid>"): the article's title and text.
        for (String page : new String[]{"h5.portal.example/link_detail", "h5.reader.example/link_detail", "h5.portal.example/adv_detail"}) {
            s.on(page, r -> {
                Map<String, Object> a = find(articles, Integer.parseInt(r.param("newsid", "-1").split("_")[0]));
                if (a == null) return StubServer.error(404, "no article " + r.param("newsid"));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title") + "</title></head><body><h2>"
                        + a.get("title") + "</h2>" + a.get("content") + "</body></html>";
                return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            });
        }
        // The news SDK's recommendation page (its agent's column): the plain articles, each linking to its web page.
        s.on("news-sdk.example/static/tpl/recom/default/recom.html", r -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
            for (Map<String, Object> a : articles) {
                if (num(a.get("articleType")) == 0) {
                    html.append("<p><a href=\"https://h5.portal.example/link_detail?newsid=").append(a.get("fileID")).append("\">")
                            .append(a.get("title")).append("</a></p>");
                }
            }
            return new StubServer.Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString()
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.on("api.mobile-reader.example/api/getArticleStat", r -> {
            Map<String, Object> a = find(articles, r.intParam("aid", -1));
            if (a == null) return StubServer.error(404, "no article " + r.param("aid"));
            Map<String, Object> stat = new LinkedHashMap<>();
            for (String key : new String[]{"countClick", "countDiscuss", "countPraise", "countShare", "countShareClick"}) {
                stat.put(key, withCounts(a).get(key));
            }
            return stat;
        });

        for (String host : EVENT_HOSTS) {
            s.on(host + "/api/event", r -> {
                String type = r.param("type", "0"), id = r.param("id", "");
                String key = new String[]{"countClick", "countPraise", "countShare", "countShareClick"}[Math.max(0, Math.min(3, r.intParam("eventType", 1) - 1))];
                Map<String, Long> counts = COUNTS.computeIfAbsent(type + "/" + id, k -> new ConcurrentHashMap<>());
                counts.merge(key, 1L, Long::sum);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("success", true);
                if ("1".equals(type)) {
                    Map<String, Object> c = findComment(r.intParam("id", -1));
                    answer.put("countPraise", c == null ? counts.get("countPraise") : commentPraise(c));
                } else {
                    Map<String, Object> a = find(articles, r.intParam("id", -1));
                    answer.putAll(a == null ? counts : withCounts(a));
                }
                return answer;
            });
        }

        StubServer.Endpoint comments = r -> {
            int root = r.intParam("rootID", -1), last = r.intParam("lastFileID", 0), rows = r.intParam("rowNumber", 0);
            List<Map<String, Object>> list = commentsOf(root, r.intParam("sourceType", 0));
            list.sort(Comparator.comparingLong(c -> -num(c.get("commentID"))));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> c : list) {
                if (last > 0 && num(c.get("commentID")) >= last) continue;
                page.add(c);
                if (rows > 0 && page.size() >= rows) break;
            }
            return listOf(page);
        };
        s.on("h5.readerhost.example/api/getComments", comments);
        s.on("h5.portal.example/api/getComments", comments);
        StubServer.Endpoint hotComments = r -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> c : commentsOf(r.intParam("rootID", -1), r.intParam("sourceType", 0))) {
                if (commentPraise(c) > 0) hot.add(c);
            }
            hot.sort(Comparator.comparingLong(c -> -commentPraise(c)));
            return listOf(hot.size() > 3 ? hot.subList(0, 3) : hot);
        };
        s.on("h5.readerhost.example/api/getHotComments", hotComments);
        s.on("h5.portal.example/api/getHotComments", hotComments);
        s.on("h5.reader.example/api/submitComment", r -> {
            String text = r.param("content", "").trim();
            if (text.isEmpty()) return StubServer.error(400, "content is empty");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commentID", NEXT_COMMENT.incrementAndGet());
            c.put("rootID", r.intParam("rootID", 0));
            c.put("sourceType", r.intParam("sourceType", 0));
            c.put("userID", r.intParam("userID", 0));
            c.put("userName", r.param("userName", ""));
            c.put("content", text);
            c.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            c.put("countPraise", 0);
            int parent = r.intParam("parentID", 0);
            Map<String, Object> p = parent > 0 ? findComment(parent) : null;
            if (p != null) {
                c.put("parentID", parent);
                c.put("parentUserName", p.get("userName"));
                c.put("parentContent", p.get("content"));
            }
            synchronized (COMMENTS) {
                COMMENTS.add(c);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("noAudit", 1);
            answer.put("commentID", c.get("commentID"));
            return answer;
        });

        s.on("api.mobile-reader.example/api/getLiveList", r -> {
            Map<String, Object> topic = live.get(r.param("id", ""));
            if (topic == null) return StubServer.error(404, "no live " + r.param("id"));
            List<Map<String, Object>> entries;
            synchronized (topic) {
                entries = new ArrayList<>((List<Map<String, Object>>) topic.get("entries"));
            }
            boolean asc = "1".equals(r.param("isAsc"));
            entries.sort(Comparator.comparingLong(e -> asc ? num(e.get("fileID")) : -num(e.get("fileID"))));
            int last = r.intParam("lastFileID", 0), rows = r.intParam("rowNumber", 20);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> e : entries) {
                long id = num(e.get("fileID"));
                if (last > 0 && (asc ? id <= last : id >= last)) continue;
                page.add(e);
                if (rows > 0 && page.size() >= rows) break;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            Map<String, Object> main = new LinkedHashMap<>((Map<String, Object>) topic.get("main"));
            Map<String, Object> info = new LinkedHashMap<>((Map<String, Object>) main.get("articleInfo"));
            Object hours = info.remove("liveInHours");
            if (hours != null) {
                // a live still to come starts that many hours from now, for two hours
                long start = System.currentTimeMillis() + num(hours) * 3600_000L;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                info.put("直播开始时间", format.format(new Date(start)));
                info.put("直播结束时间", format.format(new Date(start + 2 * 3600_000L)));
            }
            main.put("articleInfo", info);
            answer.put("main", main);
            answer.put("list", page);
            return answer;
        });
        s.on("api.mobile-reader.example/api/getSubColumns", r -> {
            Map<String, Object> special = specials.get(r.param("cid", ""));
            return special == null ? StubServer.error(404, "no special " + r.param("cid")) : special;
        });
        s.on("h5.portal.example/api/getPayUserList", r -> {
            List<Map<String, Object>> payers = new ArrayList<>();
            for (Map<String, Object> p : payments) {
                if (String.valueOf(num(p.get("aid"))).equals(r.param("aid"))) payers.add(p);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("list", StubServer.page(payers, r.intParam("pageNum", 0) + 1, 10));
            return answer;
        });
        s.on("h5.portal.example/api/getMyPayList", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : payments) {
                if (String.valueOf(num(p.get("uid"))).equals(r.param("uid"))) mine.add(p);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("list", StubServer.page(mine, r.intParam("pageNum", 0) + 1, 10));
            return answer;
        });
    }

    static <T> T load(StubServer s, String name, TypeToken<T> type) {
        try {
            return DATA.fromJson(s.data(name), type.getType());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    static Map<String, Object> find(List<Map<String, Object>> articles, int id) {
        for (Map<String, Object> a : articles) {
            if (num(a.get("fileID")) == id) return a;
        }
        return null;
    }

    /** The article with its counts: reads, praises and shares from the events, comments from the list. */
    static Map<String, Object> withCounts(Map<String, Object> a) {
        Map<String, Object> answer = new LinkedHashMap<>(a);
        Map<String, Long> counts = COUNTS.getOrDefault("0/" + num(a.get("fileID")), new ConcurrentHashMap<>());
        for (String key : new String[]{"countClick", "countPraise", "countShare", "countShareClick"}) {
            answer.put(key, counts.getOrDefault(key, 0L));
        }
        answer.put("countDiscuss", commentsOf((int) num(a.get("fileID")), 0).size());
        return answer;
    }

    static List<Map<String, Object>> commentsOf(int root, int sourceType) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (COMMENTS) {
            for (Map<String, Object> c : COMMENTS) {
                if (num(c.get("rootID")) == root && num(c.get("sourceType")) == sourceType) list.add(c);
            }
        }
        return list;
    }

    static Map<String, Object> findComment(int id) {
        synchronized (COMMENTS) {
            for (Map<String, Object> c : COMMENTS) {
                if (num(c.get("commentID")) == id) return c;
            }
        }
        return null;
    }

    static long commentPraise(Map<String, Object> c) {
        Map<String, Long> counts = COUNTS.getOrDefault("1/" + num(c.get("commentID")), new ConcurrentHashMap<>());
        return num(c.get("countPraise")) + counts.getOrDefault("countPraise", 0L);
    }

    static Map<String, Object> listOf(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list) {
            Map<String, Object> one = new LinkedHashMap<>(c);
            one.put("countPraise", commentPraise(c));
            out.add(one);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", out);
        return answer;
    }
}
