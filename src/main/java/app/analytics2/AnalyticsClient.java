/*
 * Records app and article analytics events in one of two modes, chosen by the static
 * reportInterval string. When it is null, empty or "0", each public event method builds form
 * parameters, lets CommonParamBuilder append the app id, device id and timestamp, and posts them
 * at once through RequestExecutor, returning the response body. Otherwise the event goes to
 * EventSession storage and the method returns the saved result as text. In that mode a scheduler
 * started by appInit runs StatsFlusher at the interval, and appClose stops it and flushes once
 * more. The static context, appId, baseUrl and reportInterval must be assigned before the first
 * instance is built or ApiUrls is used.
 */
package app.analytics2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AnalyticsClient {
    /**
     * Shared by every instance and by the flush task. It is the Context handed to DeviceInfo,
     * CommonParamBuilder, RequestExecutor and StatsFlusher, so it must be assigned before any
     * event call.
     */
    public static Context context;
    /**
     * Checked for null by the constructor and sent as the "appid" parameter on every immediate
     * request.
     */
    public static String appId;

    /**
     * ApiUrls copies this into its own constants when that class first initializes, so a value
     * assigned later does not change the request URLs.
     */
    public static String baseUrl;
    /**
     * Flush period in milliseconds as a decimal string, e.g. "30000". Null, "" and "0" select
     * immediate sending in every event method; any other value selects local storage.
     */
    public static String reportInterval;

    /**
     * Created by appInit only when it is absent or already shut down, and shut down by appClose.
     */
    public ScheduledExecutorService scheduler;
    public EventSession eventSession;

    /**
     * Runs on the scheduler thread, not the caller's, and reads the static context at each run.
     */
    public Runnable flushTask =
            new Runnable() {
                @Override
                public void run() {
                    StatsFlusher.flush(context);
                }
            };

    /**
     * Fails an assertion when appId is still null, then creates the event session for the static
     * context and opens it.
     */
    public AnalyticsClient () {
        Assert.assertNotNull(appId);

        if (null == eventSession) {
            eventSession = new EventSession(context);
        }
        eventSession.open();
    }

    /**
     * Starts periodic flushing when reportInterval is positive, then records the init event with
     * the device id, pId and mainVersion. The event is either stored, or posted with the full
     * device profile that CommonParamBuilder adds only for "appinit".
     */
    public String appInit(String dev, String pId, String mainVersion) {
        // A positive report interval (ms) schedules the periodic flush task
        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric string such as "30s".
            // The storage test below only compares strings, so a value like "-5" skips scheduling
            // here yet still selects storage.
            int intervalMillis = Integer.valueOf(reportInterval);
            if (intervalMillis > 0) {
                // A scheduler left shut down by appClose cannot take new tasks, so a fresh
                // single-thread one replaces it. A scheduler that is still running is reused, and
                // each further call adds another fixed-rate schedule to it.
                if (null == scheduler || scheduler.isShutdown()) {
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                // The first run comes after one interval, then one every interval: with "60000",
                // StatsFlusher runs at 60 s, 120 s and so on.
                scheduler.scheduleAtFixedRate(flushTask, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
            }
        }

        // Epoch milliseconds, taken once and used as the event time in both branches.
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            // The 17 positional slots are laid out the same way in every event method: the type
            // first, the device id second, pId and mainVersion in slots 3 and 4, and the request
            // time in slot 13. Unused slots get "".
            String resBid = String.valueOf(eventSession.saveEvent("appinit", dev, pId, mainVersion, "", "", "", "", "", "", "","", reqt,"","","",""));
            eventSession.close();

            return resBid;

        } else {
            // Immediate mode returns the response body of the POST, or "" if RequestExecutor's
            // wait fails.
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // Only the empty string is skipped; a null argument still adds a pair with a null
            // value, because "".equals(null) is false.
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(pId)) {
                nvps.add(new BasicNameValuePair("v", pId));
            }
            if (!"".equals(mainVersion)) {
                nvps.add(new BasicNameValuePair("mainVersion", mainVersion));
            }
            // Appends appid, dev and t after the caller's pairs, plus the device profile for
            // appinit. The caller's dev goes out as "uid", separate from DeviceInfo's device id
            // sent as "dev".
            nvps = cpb.addCommonParams(context, "appinit", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            // Blocks this thread for up to five seconds while waiting for the POST.
            return re.send(context, nvps, ApiUrls.appInitUrl, appId);
        }
    }

    /**
     * Column click event: the column name goes to storage slot 5 and to the "cname" parameter, and
     * the separator goes to slot 16 and to "separator".
     */
    public String columnClick(String dev, String cName, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {
            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("columnclick",dev, "", "", cName, "", "", "", "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();

            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "columnclick", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.columnClickUrl, appId);
        }
    }

    /**
     * Like event for an article. It has the same shape as articleReturn, articleView,
     * articleShare, articleFavorite and articleComment, which differ only in the event type string
     * and the target URL. cName goes in slot 5 or "cname", and aId in slot 6 or "aid".
     */
    public String articleLike(String dev, String cName, String aId, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articlelike",dev, "", "", cName, aId, "", "", "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "articlelike", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleLikeUrl, appId);
        }
    }

    /**
     * Same steps as articleLike, with the "articlereturn" type and articleReturnUrl.
     */
    public String articleReturn(String dev, String cName, String aId, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articlereturn",dev, "", "", cName, aId, "", "", "", "", "", "",  reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "articlereturn", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleReturnUrl, appId);
        }
    }

    /**
     * Same steps as articleLike, with the "articleview" type and articleViewUrl.
     */
    public String articleView(String dev, String cName, String aId, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articleview",dev, "", "", cName, aId, "", "", "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "articleview", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleViewUrl, appId);
        }
    }

    /**
     * Same steps as articleLike, with "articleshare" and articleShareUrl.
     */
    public String articleShare(String dev, String cName, String aId, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articleshare",dev, "", "", cName, aId, "", "", "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "articleshare", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleShareUrl, appId);
        }
    }

    /**
     * Same steps as articleLike, with "articlefavorite" and articleFavoriteUrl.
     */
    public String articleFavorite(String dev, String cName, String aId, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articlefavorite", dev, "", "", cName, aId, "", "", "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "articlefavorite", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleFavoriteUrl, appId);
        }
    }

    /**
     * Records the close event in either mode, then stops periodic flushing and calls
     * StatsFlusher.flush once on the calling thread.
     */
    public String appClose(String dev) {
        String reqt = String.valueOf(System.currentTimeMillis());

        // Stays "" in stored mode, because this method discards the saveEvent result, unlike the
        // other event methods.
        String resBid = "";

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            eventSession.saveEvent("appclose", dev, "", "", "", "", "", "", "", "", "", "", reqt, "", "", "", "");
            eventSession.close();

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            nvps = cpb.addCommonParams(context, "appclose", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            resBid = re.send(context, nvps, ApiUrls.appCloseUrl, appId);
        }

        if (null != scheduler) {
            // Shutdown lets a flush that is already running finish but stops further periodic
            // runs; appInit builds a new scheduler if it is called again.
            scheduler.shutdown();
        }
        // Runs in both modes, after the scheduler has been stopped.
        StatsFlusher.flush(context);
        return resBid;
    }

    /**
     * Click event carrying the column name, article id, cId and rt. They are stored in slots 5 to
     * 8, or sent as cname, aid, bid and rt.
     */
    public String articleClick(String dev, String cName, String aId, String cId, String rt, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articleclick",dev, "", "", cName, aId, cId, rt, "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            // cId is sent under the key "bid".
            if (!"".equals(cId)) {
                nvps.add(new BasicNameValuePair("bid", cId));
            }
            if (!"".equals(rt)) {
                nvps.add(new BasicNameValuePair("rt", rt));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }

            nvps = cpb.addCommonParams(context, "articleclick", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleClickUrl, appId);
        }
    }

    /**
     * Same steps as articleLike, with "articlecomment" and articleCommentUrl.
     */
    public String articleComment(String dev, String cName, String aId, String separator) {
        String reqt = String.valueOf(System.currentTimeMillis());

        if (!"".equals(reportInterval) && null != reportInterval && !"0".equals(reportInterval)) {

            eventSession.open();
            String resBid = String.valueOf(eventSession.saveEvent("articlecomment",dev, "", "", cName, aId, "", "", "", "", "", "", reqt, "", "", separator, ""));
            eventSession.close();
            return resBid;

        } else {
            CommonParamBuilder cpb = new CommonParamBuilder();

            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            if (!"".equals(dev)) {
                nvps.add(new BasicNameValuePair("uid", dev));
            }
            if (!"".equals(cName)) {
                nvps.add(new BasicNameValuePair("cname", cName));
            }
            if (!"".equals(aId)) {
                nvps.add(new BasicNameValuePair("aid", aId));
            }
            if (!"".equals(separator)) {
                nvps.add(new BasicNameValuePair("separator", separator));
            }
            nvps = cpb.addCommonParams(context, "articlecomment", reqt, nvps);

            RequestExecutor re = new RequestExecutor();
            return re.send(context, nvps, ApiUrls.articleCommentUrl, appId);
        }
    }


}
