/*
 * Builds the request URLs and the shared request parameters for the app's server. Most methods
 * join their arguments, unchanged, into a fixed query string. The methods under politics/ first
 * remove "api/" from the base URL to reach the site root. getCommonParams gathers the shared
 * values: user agent, sid and its encrypted form, a UTC timestamp, a fresh nonce, token version,
 * source, a device id and the user's uid.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.igexin.sdk.PushManager;

import app.common.PasswordEncryptor;
import app.common.StringUtils2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class ApiUrls {

    /**
     * Returns the current moment as UTC. Moving the calendar back by the zone and daylight offsets
     * makes its fields read UTC, and the literal 'Z' labels them. The locale does not choose the
     * zone; the device's default zone supplies the offsets. At UTC+8 with no daylight saving,
     * 16:30:05 local ends as T08:30:05Z.
     */
    public static String getTimestamp() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET)));
        return DateFormat.format("yyyy'-'MM'-'dd'T'kk':'mm':'ss'Z'", cal).toString();
    }

    /**
     * sid, linkId, deviceID, uid, source and sign go into the query in that order, each exactly as
     * given.
     */
    public static String getSvaListUrl(String sid, String linkId, String deviceID, String uid, String source, String sign) {
        return "https://h5.portal.example/api/getSvaListDy" + "?&sid=" + sid + "&linkId=" + linkId + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * Same shape as getSvaListUrl, but against getSvaProListDy and with cid in place of linkId.
     */
    public static String getSvaProListUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return "https://h5.portal.example/api/getSvaProListDy" + "?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * Builds a new map on each call, so timestamp and nonce differ between calls. The tenant value
     * is sid passed through PasswordEncryptor.encrypt twice.
     */
    public static HashMap<String, String> getCommonParams() {
        String userAgent = UserAgentHelper.getUserAgent();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String encryptedSid = PasswordEncryptor.encrypt(PasswordEncryptor.encrypt(sid));
        String timestamp = getTimestamp();
        String nonce = java.util.UUID.randomUUID().toString();
        String token_version = ReaderApplication.getInstace().getResources().getString(R.string.app_token_version);

        String source = ReaderApplication.getInstace().getResources().getString(R.string.app_source);
        // Device id order: first the id saved under device_id, then the push SDK's client id,
        // which is saved for next time, then a generated id. The generated id is not saved here,
        // so it is produced again on the next call that finds nothing saved.
        SharedPreferences sp = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String deviceID = sp.getString("device_id", null);
        if (StringUtils2.isEmpty(deviceID)) {
            deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            if (StringUtils2.isEmpty(deviceID)) {
                deviceID = new DeviceIdGenerator(ReaderApplication.getInstace().getApplicationContext()).getDeviceId();
            } else {
                sp.edit().putString("device_id", deviceID).apply();
            }
        }
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // Without a signed-in account, the uid sent is "0".
        String uid = account != null ? String.valueOf(account.getUid()) : "0";

        HashMap<String, String> common = new HashMap<>();
        common.put("UserAgent", userAgent);
        common.put("sid", sid);
        common.put("tenant", encryptedSid);
        common.put("timeStamp", timestamp);
        common.put("nonce", nonce);
        common.put("version", token_version);
        common.put("source", source);
        common.put("deviceID", deviceID);
        common.put("uid", uid);
        return common;

    }

    /**
     * 获取新的政务列表
     *
     * @param requestCount   一页显示的条目数
     * @param lastFileID     当前页最后一条的ID
     */
    public static String getPoliticalListUrl(String columnID, String mine, String sid, int lastFileID, int requestCount, String deviceID, String source, String sign) {
        String serverUrl = "https://h5.portal.example/api/";
        // Removing "api/" turns the base URL ending in /api/ into the site root ending in /, where
        // the politics endpoints sit. Every politics method below repeats this step.
        serverUrl = serverUrl.replace("api/", "");
        // requestCount is sent under the name rowNumber.
        return serverUrl + "politics/getPoliticalList?sid=" + sid + "&columnID=" + columnID + "&lastFileID=" + lastFileID + "&rowNumber=" + requestCount + "&mine=" + mine + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;

    }

    /**
     * 提交一条新的办事情况
     */
    public static String getSubmitPoliticalUrl() {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");
        // Carries no parameters of its own; the URL ends at "?", as getPoliticalSearchUrl's does.
        return serverUrl + "politics/submitPolitical?";

    }

    /**
     * 搜索
     */

    public static String getPoliticalSearchUrl() {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");

        return serverUrl + "politics/search?";

    }

    public static String getArticlesUrl(String site, String cid, int lastFileID, int requestCount, String uniqueId, String uid, String source, String token) {
        // site is sent as sid, uniqueId as deviceID, requestCount as rowNumber and token as sign.
        return "https://h5.portal.example/api/getArticlesDy" + "?&sid=" + site + "&cid=" + cid + "&lastFileID=" +
                lastFileID + "&rowNumber=" + requestCount + "&deviceID=" + uniqueId + "&uid=" + uid + "&source=" + source + "&sign=" + token;
    }
    public static String getArticlesWithAdUrl(String site, int cid, int lastFileID, int requestCount, String uniqueId, String versionUuid,
                                              int ad_time, String encodedUid,boolean isReq, String source, String token) {
        // Same endpoint as getArticlesUrl, plus version and adLastID (taken from ad_time). The
        // boolean isReq is written as "true" or "false" under the name isRec.
        return "https://h5.portal.example/api/getArticlesDy" + "?&sid=" + site + "&cid=" + cid + "&lastFileID=" +
                lastFileID + "&rowNumber=" + requestCount + "&deviceID=" + uniqueId + "&version=" +
                versionUuid + "&adLastID=" + ad_time + "&uid=" + encodedUid + "&isRec=" +isReq+ "&source=" + source + "&sign=" + token;
    }

    public static String getColumnUrl(String sid, int columnId, String uid) {

        // Unlike most URLs here, it carries no deviceID, source or sign.
        return "https://h5.portal.example/api/getColumnDy" + "?&sid=" + sid + "&cid=" + columnId + "&uid=" + uid;
    }

    /**
     * 获取政务列表
     */
    public static String getPoliticalListDyUrl(String site, int cid, String uid, String type) {

        return "https://h5.portal.example/api/getPoliticalListDy" + "?&sid=" + site + "&cid=" + cid + "&uid=" + uid + "&type=" + type;
    }

    public static String getVersionedColumnsUrl(String site, String siteId, String uniqueId, String versionUuid, String uid, String source, String sign) {

        // siteId is sent as cid. This URL differs from getColumnsDyUrl only by the version
        // parameter.
        return "https://h5.portal.example/api/getColumnsDy" + "?&sid=" + site + "&cid=" + siteId + "&deviceID=" + uniqueId + "&version=" + versionUuid + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnsDyUrl(String site, String siteId, String uniqueId, String uid, String source, String sign) {

        return "https://h5.portal.example/api/getColumnsDy" + "?&sid=" + site + "&cid=" + siteId + "&deviceID=" + uniqueId + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getMyTipOffsUrl(String sid, String uid, int lastFileID, int requestCount, String deviceID, String source, String sign) {

        return "https://h5.portal.example/api/getMyTipOffsDy" + "?sid=" + sid + "&uid=" + uid + "&lastFileID=" +
                lastFileID + "&rowNumber=" + requestCount + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /** The replies to the user's tip-offs: the list of the user's tip-offs (page and size as lastFileID and rowNumber). */
    public static String getSourceReplyListUrl(String sid, String uuid, int page, int limit, String deviceID, String source, String sign) {
        // uuid fills the uid parameter.
        return getMyTipOffsUrl(sid, uuid, page, limit, deviceID, source, sign);
    }

    /**
     * 获取我的政务列表
     */
    public static String getPoliticalListByUserUrl(String mine, String sid, String uid, int lastFileID, int requestCount, String deviceID, String source, String sign) {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");
        // Same endpoint as getPoliticalListUrl, but with uid in place of columnID.
        return serverUrl + "politics/getPoliticalList?sid=" + sid + "&uid=" + uid +
                "&lastFileID=" + lastFileID + "&rowNumber=" + requestCount + "&mine=" + mine +
                "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;

    }

    /**
     * @param uniqueId       唯一标识
     * @param source         请求类型
     */
    public static String getCatalogListUrl(String sid, String uniqueId, String source, String token) {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");
        // uniqueId is sent as deviceID and token as sign.
        return serverUrl + "politics/getCatalogList?sid=" + sid + "&deviceID=" + uniqueId + "&source=" + source + "&sign=" + token;

    }

    /**
     * 获取办事情况的统计信息
     */
    public static String getPoliticalStatUrl(String sid, String aid) {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");
        // Sends only sid and aid, with no device, source or sign parameters.
        return serverUrl + "politics/getPoliticalStat?sid=" + sid + "&aid=" + aid;

    }

    /**
     * 获取办事情况详情
     */
    public static String getPoliticsInfoUrl(String sid, String aid, String deviceID, String source, String sign) {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");

        // aid names the item; deviceID, source and sign are sent as given.
        return serverUrl + "politics/getPoliticsInfo?" + "sid=" + sid + "&aid=" + aid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /**
     * 获取政务的栏目信息
     */
    public static String getColumnsInfoUrl(String sid) {
        String serverUrl = "https://h5.portal.example/api/";

        serverUrl = serverUrl.replace("api/", "");
        return serverUrl + "politics/getColumnsInfo?sid=" + sid;

    }

    public static String checkQRCodeUrl(String sid, String image, String image_type) {
        // image and image_type go into the query as passed, so the image string travels inside the
        // URL itself.
        return "https://h5.portal.example/api/checkQRCode" + "?sid=" + sid + "&image=" + image + "&image_type=" +
                image_type;
    }
}
