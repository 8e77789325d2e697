package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.feedback.upload.CryptoUtils;
import stub.StubServer;

/**
 * Endpoints of the "homepages" part: the score mall's address (sent encrypted, as the app decrypts
 * it), the shop's sign-in tokens (anonymous for a device, or for a signed-in member), the WeChat
 * activities that Home offers and the subscriptions sent from their pages, and the clearing of
 * "my interaction" badges.
 */
public final class HomepagesApi {
    private HomepagesApi() {}

    static final String MALL_URL_KEY = "YOUR_MALL_URL_KEY";
    static final String SHOP_SIGN_KEY = "YOUR_SIGN_SECRET";
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final String MALL_PAGE = "https://h5.portal.example/mall/index";

    /** Shop tokens handed out: token to the uid it signs in ("" for an anonymous device). */
    public static final Map<String, String> SHOP_TOKENS = new ConcurrentHashMap<>();
    /** WeChat subscriptions sent, each with its fields as the app sent them. */
    public static final List<Map<String, String>> SUBSCRIPTIONS = new CopyOnWriteArrayList<>();
    /** Interaction badges cleared, as "uid:key". */
    public static final List<String> CLEARED = new CopyOnWriteArrayList<>();

    static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isMember(String uid) {
        for (Map<String, Object> a : MemberApi.ACCOUNTS.values()) {
            if (String.valueOf(a.get("uid")).equals(uid)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> shopToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        SHOP_TOKENS.put(token, uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("cookie_key", "open_cookie_" + (uid.isEmpty() ? "guest" : uid));
        data.put("cookie_value", md5(token));
        Map<String, Object> m = answer(true, "success");
        m.put("data", data);
        return m;
    }

    public static void register(StubServer s) {
        // the mall's page for this user (or a guest), and the page to go on to after a login
        s.on("h5.portal.example/api/getMall", r -> {
            if (r.param("sid", "").isEmpty()) return answer(false, "sid is required");
            String uid = r.param("uid", "");
            String page = MALL_PAGE + "?uid=" + (uid.isEmpty() ? "not_login" : uid)
                    + (r.param("redirect", "").isEmpty() ? "" : "&redirect=" + r.param("redirect"));
            Map<String, Object> m = answer(true, "");
            m.put("mallUrl", CryptoUtils.encrypt(MALL_URL_KEY, page));
            return m;
        });

        s.on("h5.reader-api.example/api/youzanInitToken", r -> {
            String sid = r.param("sid", ""), device = r.param("deviceID", "");
            if (sid.isEmpty() || device.isEmpty()) return answer(false, "sid and deviceID are required");
            if (!CryptoUtils.sign(SHOP_SIGN_KEY, sid + device).equals(r.param("sign"))) return answer(false, "sign invalid");
            return shopToken("");
        });

        s.on("h5.reader-api.example/api/youzanLogin", r -> {
            String sid = r.param("sid", ""), uid = r.param("uid", ""), device = r.param("deviceid", "");
            if (sid.isEmpty() || uid.isEmpty()) return answer(false, "sid and uid are required");
            if (!CryptoUtils.sign(SHOP_SIGN_KEY, sid + uid + device).equals(r.param("sign"))) return answer(false, "sign invalid");
            if (!isMember(uid)) return answer(false, "用户不存在");
            return shopToken(uid);
        });

        s.on("h5.news-service.example/wxSubMsg/getWXMsgList", r -> {
            if (r.param("sid", "").isEmpty()) return answer(false, "sid is required");
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("wxList", JsonParser.parseString(s.data("homepages/wx_msgs.json")));
            return answer.toString();
        });

        s.on("h5.news-service.example/wxSubMsg/sendWxSubMsg", r -> {
            String sid = r.param("sid", ""), uid = r.param("uid", "0"), msgId = r.param("wxMsgID", "");
            if (!CryptoUtils.sign(SIGN_KEY, md5(sid + uid + msgId)).equals(r.param("sign"))) return answer(false, "sign invalid");
            if (r.param("openid", "").isEmpty() || r.param("template_id", "").isEmpty()) {
                return answer(false, "微信授权未完成");
            }
            JsonArray msgs = JsonParser.parseString(s.data("homepages/wx_msgs.json")).getAsJsonArray();
            boolean known = false;
            for (JsonElement e : msgs) {
                known |= String.valueOf(e.getAsJsonObject().get("wxMsgID").getAsInt()).equals(msgId);
            }
            if (!known) return answer(false, "没有这个活动: " + msgId);
            SUBSCRIPTIONS.add(new LinkedHashMap<>(r.params));
            return answer(true, "订阅成功");
        });

        s.on("h5.portal.example/api/removeInteractionStatus", r -> {
            String uid = r.param("uid", ""), key = r.param("key", "");
            if (!CryptoUtils.sign(SIGN_KEY, uid + key).equals(r.param("sign"))) return answer(false, "sign invalid");
            CLEARED.add(uid + ":" + key);
            return answer(true, "");
        });
    }
}
