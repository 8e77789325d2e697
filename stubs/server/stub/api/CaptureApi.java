package stub.api;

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
import java.util.concurrent.atomic.AtomicInteger;

import app.feedback.upload.CryptoUtils;
import stub.StubServer;

/**
 * Endpoints of the "capture" part (news tips): the settings of the object store that the tip form
 * uploads its pictures and videos to (getOSSInfo on h5.news-service.example, encrypted with the
 * form's key), the notice above the form (getTipOffMsg), sending a tip (tipOffDy: signed with the
 * app token; its text, name and phone are required) and the user's tips with the newsroom's replies
 * (getMyTipOffsDy: signed; the tips sent from the account or with its phone, newest first,
 * lastFileID is the last id the app holds), and the scan
 * screen's help page. Earlier tips, the notice and the help page come from stubs/data/capture; sent
 * tips live in memory.
 */
public final class CaptureApi {
    private CaptureApi() {}

    /** The key that the tip form's UploadPresenter decrypts the store settings with. */
    static final String OSS_INFO_KEY = "YOUR_DECRYPT_KEY";
    /** Every tip, oldest first. */
    public static final List<Map<String, Object>> TIPS = Collections.synchronizedList(new ArrayList<>());
    static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    static String notice = "";

    public static void register(StubServer s) {
        try {
            Map<String, Object> data = StubServer.GSON.fromJson(s.data("capture/tips.json"), new TypeToken<Map<String, Object>>() {}.getType());
            notice = String.valueOf(data.get("notice"));
            for (Object tip : (List<?>) data.get("tips")) {
                TIPS.add(new LinkedHashMap<>((Map<String, Object>) tip));
            }
        } catch (Exception e) {
            throw new IllegalStateException("capture data", e);
        }
        s.on("oss.scanhelp.example/global/user/demo/mobile/config/ar_about.html",
                r -> new StubServer.Reply(200, "text/html; charset=utf-8", s.data("capture/ar_about.html").getBytes(StandardCharsets.UTF_8)));
        s.on("h5.news-service.example/api/getOSSInfo", r -> {
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("endpoint", "oss.cloud.example");
            store.put("bucket", "reader");
            store.put("accessKeyId", "reader-app");
            store.put("accessKeySecret", "reader-app-secret");
            store.put("uploadDir", "tips/");
            store.put("uploadFile", "t" + System.currentTimeMillis());
            store.put("picRoot", "https://oss.cloud.example");
            store.put("webRoot", "https://oss.cloud.example");
            Map<String, Object> answer = answer(true, "");
            answer.put("info", CryptoUtils.encrypt(OSS_INFO_KEY, StubServer.GSON.toJson(store)));
            return answer;
        });
        s.on("h5.news-service.example/api/getTipOffMsg", r -> {
            Map<String, Object> answer = answer(true, "");
            answer.put("configValue", notice);
            return answer;
        });
        s.on("h5.news-service.example/api/tipOffDy", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            JsonObject tip = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            String signed = signed(r, text(tip, "userID") + text(tip, "userName") + text(tip, "phone") + text(tip, "topic")
                    + text(tip, "content") + text(tip, "attachment") + text(tip, "deviceID") + text(tip, "source"));
            if (!signed.equals(text(tip, "sign"))) return answer(false, "sign invalid");
            for (String field : new String[]{"content", "userName", "phone"}) {
                if (!tip.has(field) || tip.get(field).isJsonNull() || tip.get(field).getAsString().trim().isEmpty()) {
                    return answer(false, field + " is required");
                }
            }
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("id", NEXT_ID.incrementAndGet());
            stored.put("uid", text(tip, "userID").matches("\\d+") ? Integer.parseInt(text(tip, "userID")) : 0);
            stored.put("userName", text(tip, "userName"));
            stored.put("phone", text(tip, "phone"));
            stored.put("content", text(tip, "content"));
            stored.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            stored.put("replyStatus", 0);
            Map<String, Object> attachments = tip.has("attachment") && !tip.get("attachment").isJsonNull()
                    ? StubServer.GSON.fromJson(tip.get("attachment").getAsString(), new TypeToken<Map<String, Object>>() {}.getType()) : null;
            stored.put("attachments", attachments);
            TIPS.add(stored);
            return answer(true, "");
        });
        s.on("h5.portal.example/api/getMyTipOffsDy", r -> {
            if (!StartApi.isValidToken(r)) return answer(false, "appToken invalid");
            String uid = r.param("uid", "0");
            int last = r.intParam("lastFileID", 0), rows = r.intParam("rowNumber", 20);
            String signed = signed(r, uid + last + rows + r.param("deviceID", "") + r.param("source", ""));
            if (!signed.equals(r.param("sign", ""))) return answer(false, "sign invalid");
            String phone = MemberApi.phoneOf(uid);
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (TIPS) {
                for (int i = TIPS.size() - 1; i >= 0 && mine.size() < rows; i--) {
                    Map<String, Object> t = TIPS.get(i);
                    int id = ((Number) t.get("id")).intValue();
                    boolean theirs = String.valueOf(((Number) t.get("uid")).intValue()).equals(uid) || (phone != null && phone.equals(t.get("phone")));
                    if (theirs && (last <= 0 || id < last)) mine.add(t);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", mine);
            return answer;
        });
    }

    /** The signature the app puts on a request: its common headers, then the fields, keyed by its app token. */
    static String signed(StubServer.Request r, String fields) throws Exception {
        return CryptoUtils.sign(r.headers.get("apptoken"), r.headers.get("tenant") + r.headers.get("nonce")
                + r.headers.get("timestamp") + r.headers.get("version") + fields);
    }

    /** A field of the posted tip as the app wrote it into its signature ("null" when left out). */
    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "null";
    }

    static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }
}
