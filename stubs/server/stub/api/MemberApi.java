package stub.api;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.reflect.TypeToken;

import app.common.PasswordEncryptor;
import app.feedback.upload.CryptoUtils;
import stub.StubServer;

/**
 * Endpoints of the "member" part: verification codes (text message and voice call, delivered to
 * OUTBOX), registration, password login, forgotten password, changing the user's details,
 * invitation codes, the identity check before registering, the country codes, the user's own
 * comments and feedback. Accounts live in memory; passwords arrive and are kept as the app's MD5.
 */
public final class MemberApi {
    private MemberApi() {}

    /** The key that the app's register screen shares with the server for text-message codes. */
    public static final String CODE_KEY = "YOUR_CRYPTO_KEY";
    static final SecureRandom RANDOM = new SecureRandom();

    /** What was "sent" to each phone (key: country code and number as accounts keep them), last one last. */
    public static final Map<String, List<String>> OUTBOX = new ConcurrentHashMap<>();
    /** Accounts by phone key. */
    public static final Map<String, Map<String, Object>> ACCOUNTS = new ConcurrentHashMap<>();
    /** Passwords (MD5) by phone key. */
    static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    /** The codes that a phone may register or reset its password with. */
    static final Map<String, List<String>> CODES = new ConcurrentHashMap<>();
    /** The user actions that the app reports (uid, action), in order. */
    public static final List<String> ACTIONS = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> FEEDBACK = Collections.synchronizedList(new ArrayList<>());

    public static void register(StubServer s) {
        // the accounts that are registered already: their passwords in the data as typed, kept as the app sends them
        for (Map<String, Object> known : DetailApi.load(s, "member/accounts.json", new TypeToken<List<Map<String, Object>>>() {})) {
            String phone = phoneKey(null, String.valueOf(known.get("mobile")));
            ACCOUNTS.put(phone, newAccount(((Number) known.get("uid")).intValue(), String.valueOf(known.get("mobile")), "0086",
                    String.valueOf(known.get("nickName")), "", "reader"));
            PASSWORDS.put(phone, PasswordEncryptor.encrypt(String.valueOf(known.get("password"))));
        }
        s.on("h5.portal.example/api/getSMSVerifyCode", r -> {
            String phone = phoneKey(r.param("countryCode"), r.param("mobile", ""));
            if (phone.isEmpty()) return answer(false, "手机号不能为空");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            // the phone gets the digits; the register screen sends them back encrypted with the shared key
            issue(phone, code, CryptoUtils.encrypt(CODE_KEY, code));
            Map<String, Object> m = answer(true, "");
            m.put("code", code);
            return m;
        });
        s.on("h5cms.portal.example/voiceservice/callbytts", r -> {
            String code = r.param("code", "");
            if (!code.matches("\\d{4,8}")) return answer(false, "验证码有误");
            issue(phoneKey(null, r.param("phone", "")), code, code);
            return answer(true, "");
        });
        s.on("h5.portal.example/api/registerDy", r -> {
            String phone = phoneKey(r.param("countryCode"), r.param("mobile", ""));
            if (phone.isEmpty() || r.param("password", "").isEmpty()) return answer(false, "手机号和密码不能为空");
            if (!useCode(phone, r.param("verifyCode", ""))) return answer(false, "验证码错误");
            if (ACCOUNTS.containsKey(phone)) return answer(false, "该手机号已注册");
            Map<String, Object> a = newAccount(ACCOUNTS.size() + 1001, r.param("mobile"), r.param("countryCode", "0086"),
                    r.param("nickName", ""), r.param("otherID", ""), r.param("sid"));
            ACCOUNTS.put(phone, a);
            PASSWORDS.put(phone, r.param("password"));
            return account(a, "注册成功", true);
        });
        s.on("h5.portal.example/api/loginDy", r -> {
            String phone = phoneKey(r.param("countryCode"), r.param("mobile", ""));
            Map<String, Object> a = ACCOUNTS.get(phone);
            if (a == null) return answer(false, "该手机号未注册");
            if (!r.param("password", "").equals(PASSWORDS.get(phone))) return answer(false, "密码错误");
            return account(a, "登录成功", false);
        });
        s.on("h5.portal.example/api/forgetPassword", r -> {
            String phone = phoneKey(null, r.param("mobile", ""));
            if (!ACCOUNTS.containsKey(phone)) return answer(false, "该手机号未注册");
            if (r.param("password", "").isEmpty()) return answer(false, "密码不能为空");
            List<String> codes = CODES.get(phone);
            if (codes == null || codes.isEmpty()) return answer(false, "请先获取验证码");
            codes.clear();
            PASSWORDS.put(phone, r.param("password"));
            return answer(true, "密码已重置");
        });
        s.on("h5.portal.example/api/modifyUserInfoDy", r -> {
            String phone = phoneOf(r.param("uid", ""));
            if (phone == null) return answer(false, "用户不存在");
            if (!r.param("password", "").equals(PASSWORDS.get(phone))) return answer(false, "密码错误");
            Map<String, Object> a = ACCOUNTS.get(phone);
            for (String field : new String[]{"nickName", "address", "faceUrl", "fullName"}) {
                if (r.param(field) != null) a.put(field, r.param(field));
            }
            if (r.param("sex") != null) a.put("sex", r.intParam("sex", 0));
            if (r.param("otherPhone") != null) a.put("mobile", r.param("otherPhone"));
            if (!r.param("newPassword", "").isEmpty()) PASSWORDS.put(phone, r.param("newPassword"));
            return account(a, "修改成功", false);
        });
        s.on("h5.portal.example/api/activateInviteEx", r -> {
            String code = r.param("code", "");
            for (Map<String, Object> inviter : ACCOUNTS.values()) {
                if (code.equalsIgnoreCase(String.valueOf(inviter.get("inviteCode")))
                        && !String.valueOf(inviter.get("uid")).equals(r.param("uid"))) {
                    inviter.put("inviteNum", (Integer) inviter.get("inviteNum") + 1);
                    return answer(true, "邀请码已激活");
                }
            }
            return answer(false, "邀请码不存在");
        });
        s.on("h5.mediaplatform.example/api/verifyBaseUserInfo", r -> {
            for (Map<String, Object> person : StubServer.GSON.fromJson(s.data("member/people.json"), Map[].class)) {
                if (String.valueOf(person.get("name")).equals(r.param("name")) && String.valueOf(person.get("pwd")).equals(r.param("pwd"))) {
                    Map<String, Object> m = answer(true, "");
                    m.put("otherID", person.get("otherID"));
                    boolean registered = false;
                    for (Map<String, Object> a : ACCOUNTS.values()) registered |= person.get("otherID").equals(a.get("otherID"));
                    m.put("isRegister", registered);
                    return m;
                }
            }
            return answer(false, "姓名或身份验证码不正确");
        });
        // the app asks for "//global/config/country-code.json"; the server reads "//global" as a host name
        s.on("files.app.example/config/country-code.json", r -> s.data("member/country-code.json"));
        s.on("h5.portal.example/api/getMyComment", r -> {
            // the comments that the detail endpoints keep, newest first, each with its article's title and type
            List<Map<String, Object>> articles = DetailApi.load(s, "detail/articles.json", new TypeToken<List<Map<String, Object>>>() {});
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (DetailApi.COMMENTS) {
                for (Map<String, Object> c : DetailApi.COMMENTS) {
                    if (!String.valueOf(DetailApi.num(c.get("userID"))).equals(r.param("userID"))) continue;
                    Map<String, Object> a = DetailApi.find(articles, (int) DetailApi.num(c.get("rootID")));
                    Map<String, Object> one = new LinkedHashMap<>(c);
                    one.put("articleID", c.get("rootID"));
                    one.put("topic", a == null ? "" : a.get("title"));
                    one.put("articleType", a == null ? 0 : a.get("articleType"));
                    mine.add(0, one);
                }
            }
            int from = Math.min(mine.size(), Math.max(0, r.intParam("rowNumber", 0)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + 20))));
            m.put("notFind", mine.isEmpty());
            return m;
        });
        s.on("h5.portal.example/api/submitUserAction", r -> {
            ACTIONS.add(r.param("uid", "") + ":" + r.param("action", ""));
            return answer(true, "");
        });
        // the web site's account cancel page: a confirmation, then the account goes and the page hands the app its logout link
        s.on("h5.readers.example/appAccountCancel", r -> {
            String phone = phoneOf(r.param("uid", ""));
            if (phone == null || !phone.equals(phoneKey(null, r.param("phone", "")))) return page("<p>账号不存在</p>");
            if (!"1".equals(r.param("confirm"))) {
                return page("<p>注销后账号不能恢复</p><a href=\"appAccountCancel?uid=" + r.param("uid") + "&phone=" + r.param("phone") + "&confirm=1\">确认注销</a>");
            }
            ACCOUNTS.remove(phone);
            PASSWORDS.remove(phone);
            return page("<script>location.href = 'xky://logoutAccount';</script>");
        });
        s.on("feedback.example/api/feedBack", r -> {
            if (r.param("content", "").trim().isEmpty()) return answer(false, "反馈内容不能为空");
            Map<String, String> f = new LinkedHashMap<>();
            f.put("sid", r.param("sid"));
            f.put("content", r.param("content"));
            FEEDBACK.add(f);
            return answer(true, "提交成功");
        });
    }

    /** Accounts keep a number of the default country (0086) without its code, others with it. */
    static String phoneKey(String countryCode, String mobile) {
        mobile = mobile.trim();
        if (countryCode == null || countryCode.isEmpty() || countryCode.equals("0086")) {
            return mobile.startsWith("0086") ? mobile.substring(4) : mobile;
        }
        return countryCode + mobile;
    }

    static String phoneOf(String uid) {
        for (Map.Entry<String, Map<String, Object>> e : ACCOUNTS.entrySet()) {
            if (String.valueOf(e.getValue().get("uid")).equals(uid)) return e.getKey();
        }
        return null;
    }

    static void issue(String phone, String sent, String code) {
        OUTBOX.computeIfAbsent(phone, k -> Collections.synchronizedList(new ArrayList<>())).add(sent);
        CODES.computeIfAbsent(phone, k -> Collections.synchronizedList(new ArrayList<>())).add(code);
    }

    static boolean useCode(String phone, String code) {
        List<String> codes = CODES.get(phone);
        return codes != null && !code.isEmpty() && codes.remove(code.toLowerCase());
    }

    static Map<String, Object> newAccount(int uid, String mobile, String countryCode, String nickName, String otherID, String sid) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("uid", uid);
        a.put("userID", String.valueOf(uid));
        a.put("mobile", mobile);
        a.put("countryCode", countryCode);
        a.put("nickName", nickName);
        a.put("address", "");
        a.put("faceUrl", "");
        a.put("sex", 0);
        a.put("uType", 0);
        a.put("scores", 0);
        a.put("inviteNum", 0);
        a.put("inviteCode", "R" + uid);
        a.put("otherID", otherID);
        a.put("sid", sid);
        return a;
    }

    static StubServer.Reply page(String body) {
        return new StubServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> account(Map<String, Object> a, String msg, boolean firstRegister) {
        Map<String, Object> m = answer(true, msg);
        m.putAll(a);
        m.put("firstRegister", firstRegister);
        return m;
    }
}
