package stub.api;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.feedback.upload.CryptoUtils;
import stub.StubServer;

/**
 * Endpoints of the "topic" part (topicApi/..., on whichever host the app names): topic lists, one
 * topic's info and its discussions, following a topic, publishing, changing and praising a
 * discussion, the user's followed topics and discussions. Topics and their first discussions come
 * from stubs/data/topic/topics.json; follows, new discussions, changes and praises live in memory.
 * The topics' pictures are served from stubs/data/topic at imagehost.example/topic/, with their
 * size for "?x-oss-process=image/info". getOSSInfo hands the app the (encrypted) settings of the
 * object store that OssApi keeps, where the pictures of a discussion are uploaded.
 */
public final class TopicApi {
    private TopicApi() {}

    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static Map<String, Object> config;
    /** Topics by id, in the order of the data file. */
    static final Map<Integer, Map<String, Object>> TOPICS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every discussion; discussStatus 0 waits for review, 1 is shown, 2 was refused. */
    public static final List<Map<String, Object>> DISCUSSIONS = Collections.synchronizedList(new ArrayList<>());
    /** The ids of the topics each user (uid) follows. */
    public static final Map<String, Set<Integer>> FOLLOWS = new ConcurrentHashMap<>();
    static final AtomicInteger NEXT_DISCUSS = new AtomicInteger(9100);

    /** The key that the app's OssUploader decrypts the store settings with. */
    static final String OSS_INFO_KEY = "YOUR_OSS_INFO_KEY";

    public static void register(StubServer s) {
        load(s);
        s.on("h5.portal.example/api/getOSSInfo", r -> {
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("endpoint", "oss.cloud.example");
            store.put("bucket", "reader");
            store.put("accessKeyId", "reader-app");
            store.put("accessKeySecret", "reader-app-secret");
            store.put("uploadDir", "upload/");
            store.put("uploadFile", "u" + System.currentTimeMillis());
            store.put("picRoot", "https://oss.cloud.example");
            store.put("webRoot", "https://oss.cloud.example");
            Map<String, Object> answer = answer(true, "");
            answer.put("info", CryptoUtils.encrypt(OSS_INFO_KEY, GSON.toJson(store)));
            return answer;
        });
        s.on("/topicApi/getTopicList", r -> {
            // The list goes by topic id, newest first; lastID is the last id the app already holds.
            int last = r.intParam("lastID", 0), catalog = r.intParam("catalogID", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> t : topicsNewestFirst()) {
                if (catalog > 0 && num(t.get("catalogID")) != catalog) continue;
                if (last > 0 && num(t.get("topicID")) >= last) continue;
                if (page.size() < PAGE) page.add(topicOut(t, r.param("uid", "")));
            }
            return listAnswer(page);
        });
        s.on("/topicApi/getMyFollowList", r -> {
            Set<Integer> mine = FOLLOWS.getOrDefault(r.param("uid", ""), Collections.emptySet());
            List<Map<String, Object>> followed = new ArrayList<>();
            for (Map<String, Object> t : topicsNewestFirst()) {
                if (mine.contains((int) num(t.get("topicID")))) followed.add(topicOut(t, r.param("uid", "")));
            }
            return listAnswer(StubServer.page(followed, r.intParam("pageNum", 0) + 1, PAGE));
        });
        s.on("/topicApi/getTopicInfo", r -> {
            Map<String, Object> t = TOPICS.get(r.intParam("topicID", -1));
            if (t == null) return StubServer.error(404, "没有这个话题");
            Map<String, Object> answer = topicOut(t, r.param("uid", ""));
            answer.put("config", config);
            answer.put("success", true);
            return answer;
        });
        s.on("/topicApi/getDiscussList", r -> {
            int topic = r.intParam("topicID", -1);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> d : discussionsNewestFirst()) {
                if (num(d.get("topicID")) == topic && num(d.get("discussStatus")) == 1) shown.add(d);
            }
            return listAnswer(StubServer.page(shown, r.intParam("pageNum", 0) + 1, PAGE));
        });
        s.on("/topicApi/getMyDiscussList", r -> {
            String uid = r.param("uid", "");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> d : discussionsNewestFirst()) {
                if (String.valueOf(num(d.get("uid"))).equals(uid)) mine.add(d);
            }
            return listAnswer(StubServer.page(mine, r.intParam("pageNum", 0) + 1, PAGE));
        });
        s.on("/topicApi/getTopicDiscussContent", r -> {
            Map<String, Object> d = discussion(r.intParam("discussID", -1));
            if (d == null) return StubServer.error(404, "没有这条讨论");
            Map<String, Object> answer = new LinkedHashMap<>(d);
            answer.put("config", config);
            answer.put("success", true);
            return answer;
        });
        s.on("/topicApi/topicFollow", r -> {
            String uid = r.param("uid", "");
            Map<String, Object> t = TOPICS.get(r.intParam("topicID", -1));
            if (uid.isEmpty() || t == null) return answer(false, "关注失败");
            Set<Integer> mine = FOLLOWS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            int id = (int) num(t.get("topicID"));
            if (r.intParam("type", 1) == 1) mine.add(id); else mine.remove(id);
            Map<String, Object> answer = answer(true, "");
            answer.put("topicID", String.valueOf(id));
            answer.put("isFollow", mine.contains(id) ? 1 : 0);
            answer.put("interestCount", interestCount(t));
            return answer;
        });
        s.on("/topicApi/insertDiscuss", r -> {
            Map<String, Object> t = TOPICS.get(r.intParam("topicID", -1));
            String content = r.param("content", "").trim();
            if (t == null) return answer(false, "没有这个话题");
            if (content.isEmpty()) return answer(false, "讨论内容不能为空");
            if (r.param("uid", "").isEmpty()) return answer(false, "请先登录");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("discussID", NEXT_DISCUSS.incrementAndGet());
            d.put("topicID", num(t.get("topicID")));
            d.put("title", t.get("title"));
            d.put("uid", r.intParam("uid", 0));
            Map<String, Object> account = account(r.param("uid"));
            d.put("nickName", account == null ? "" : String.valueOf(account.get("nickName")));
            d.put("faceUrl", account == null ? "" : String.valueOf(account.get("faceUrl")));
            d.put("content", content);
            d.put("attUrls", pics(r.param("attUrls", "")));
            d.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            d.put("praiseCount", 0);
            d.put("commentCount", 0);
            d.put("discussStatus", 1);
            d.put("reason", "");
            d.put("imgUrl", t.get("imgUrl"));
            DISCUSSIONS.add(d);
            Map<String, Object> answer = answer(true, "发表成功");
            answer.put("discussID", d.get("discussID"));
            answer.put("publishStatus", 1);
            return answer;
        });
        s.on("/topicApi/modifyDiscuss", r -> {
            Map<String, Object> d = discussion(r.intParam("discussID", -1));
            if (d == null) return answer(false, "没有这条讨论");
            if (!String.valueOf(num(d.get("uid"))).equals(r.param("uid", ""))) return answer(false, "只能修改自己的讨论");
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return answer(false, "讨论内容不能为空");
            d.put("content", content);
            d.put("attUrls", pics(r.param("attUrls", "")));
            d.put("discussStatus", 0);
            d.put("reason", "");
            return answer(true, "修改已提交，请等待审核");
        });
        s.on("/topicApi/discussPraise", r -> {
            String id = r.param("discussID");
            if (id == null && r.body.length > 0) {
                JsonElement body = GSON.fromJson(r.bodyText(), JsonElement.class);
                if (body != null && body.isJsonObject() && ((JsonObject) body).has("discussID")) {
                    id = ((JsonObject) body).get("discussID").getAsString();
                }
            }
            Map<String, Object> d = id == null ? null : discussion(Integer.parseInt(id));
            if (d == null) return answer(false, "没有这条讨论");
            synchronized (d) {
                d.put("praiseCount", num(d.get("praiseCount")) + 1);
            }
            Map<String, Object> answer = answer(true, "");
            answer.put("discussID", num(d.get("discussID")));
            answer.put("praiseCount", num(d.get("praiseCount")));
            return answer;
        });
        for (String name : new String[]{"cover1.png", "cover2.png", "pic1.png", "pic2.png", "pic3.png"}) {
            s.on("imagehost.example/topic/" + name, r -> picture(s, name, r));
        }
    }

    static void load(StubServer s) {
        if (config != null) return;
        try {
            Map<String, Object> data = GSON.fromJson(s.data("topic/topics.json"), new TypeToken<Map<String, Object>>() {}.getType());
            config = (Map<String, Object>) data.get("config");
            for (Map<String, Object> t : (List<Map<String, Object>>) data.get("topics")) {
                for (Map<String, Object> d : (List<Map<String, Object>>) t.remove("discussions")) {
                    d.put("topicID", num(t.get("topicID")));
                    d.put("title", t.get("title"));
                    d.put("attUrls", pics(GSON.toJson(Collections.singletonMap("pics", urls((List<String>) d.remove("pics"))))));
                    d.put("commentCount", 0);
                    d.put("discussStatus", 1);
                    d.put("reason", "");
                    d.put("imgUrl", t.get("imgUrl"));
                    DISCUSSIONS.add(d);
                }
                TOPICS.put((int) num(t.get("topicID")), t);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A topic as the app reads it: with its counts and whether uid follows it. */
    static Map<String, Object> topicOut(Map<String, Object> t, String uid) {
        Map<String, Object> out = new LinkedHashMap<>(t);
        int id = (int) num(t.get("topicID"));
        out.put("interestCount", interestCount(t));
        int count = 0;
        synchronized (DISCUSSIONS) {
            for (Map<String, Object> d : DISCUSSIONS) {
                if (num(d.get("topicID")) == id && num(d.get("discussStatus")) == 1) count++;
            }
        }
        out.put("topicCount", num(t.get("initTopicCount")) + count);
        out.put("isFollow", FOLLOWS.getOrDefault(uid, Collections.emptySet()).contains(id) ? 1 : 0);
        return out;
    }

    static long interestCount(Map<String, Object> t) {
        int id = (int) num(t.get("topicID"));
        long followers = 0;
        for (Set<Integer> f : FOLLOWS.values()) {
            if (f.contains(id)) followers++;
        }
        return num(t.get("initInterestCount")) + followers;
    }

    static List<Map<String, Object>> topicsNewestFirst() {
        List<Map<String, Object>> all;
        synchronized (TOPICS) {
            all = new ArrayList<>(TOPICS.values());
        }
        all.sort(Comparator.comparingLong(t -> -num(t.get("topicID"))));
        return all;
    }

    static List<Map<String, Object>> discussionsNewestFirst() {
        List<Map<String, Object>> all;
        synchronized (DISCUSSIONS) {
            all = new ArrayList<>(DISCUSSIONS);
        }
        all.sort(Comparator.comparingLong(d -> -num(d.get("discussID"))));
        return all;
    }

    static Map<String, Object> discussion(int id) {
        synchronized (DISCUSSIONS) {
            for (Map<String, Object> d : DISCUSSIONS) {
                if (num(d.get("discussID")) == id) return d;
            }
        }
        return null;
    }

    /** The attUrls the app sends ({"pics":[{"url":..}]}, or "" for none) as the object it reads back. */
    static Map<String, Object> pics(String attUrls) {
        if (attUrls == null || attUrls.trim().isEmpty()) return Collections.singletonMap("pics", new ArrayList<>());
        return GSON.fromJson(attUrls, new TypeToken<Map<String, Object>>() {}.getType());
    }

    static List<Map<String, String>> urls(List<String> pics) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String url : pics) out.add(Collections.singletonMap("url", url));
        return out;
    }

    static Map<String, Object> account(String uid) {
        for (Map<String, Object> a : MemberApi.ACCOUNTS.values()) {
            if (String.valueOf(a.get("uid")).equals(uid)) return a;
        }
        return null;
    }

    static Map<String, Object> listAnswer(List<Map<String, Object>> list) {
        Map<String, Object> answer = answer(true, "");
        answer.put("config", config);
        answer.put("list", list);
        return answer;
    }

    static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }

    /** A topic picture, or its size (OSS's image/info form) when the app asks for that. */
    static Object picture(StubServer s, String name, StubServer.Request r) throws Exception {
        byte[] png = Files.readAllBytes(new File(s.root, "data/topic/" + name).toPath());
        // This stub handles only the exact value "image/info". Any other x-oss-process value, such
        // as a resize, gets the stored picture back unchanged, unlike OSS, which applies the
        // processing it names before answering.
        if (!"image/info".equals(r.param("x-oss-process"))) return new StubServer.Reply(200, "image/png", png);
        return OssApi.imageInfo(png);
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }
}
