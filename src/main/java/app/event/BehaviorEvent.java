/*
 * Holds one tracked behavior: name and key, optional category and sub-category, label,
 * description, detail, timing, and a JSON object of extras. init stamps the start time from the
 * wall clock and stores the name both as key and, through normalize (which returns it unchanged),
 * as name. End time and duration are linked: getEndTime derives duration once, and setEndTime
 * back-dates the start from a known duration.
 */
package app.event;

import android.content.Context;

import com.stonesun.android.MAgent;

import app.transport.DebugLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorEvent {

    public long startTime = 0;
    public long endTime = 0;
    /**
     * Milliseconds; 0 means not yet known, which lets getEndTime fill it and keeps setEndTime from
     * moving the start.
     */
    public long duration = 0;
    public String name;
    public String key;
    public String label = "";
    public String description = "";
    public String detail = "";
    public JSONObject extras = new JSONObject();
    public String category ;
    public String subCategory;

    public Context context;

    public BehaviorEvent(final Context context, String name) {
        init(context, name);
    }

    /**
     * Cannot be overridden, so both named constructors get the same setup; the no-argument
     * constructor skips it, leaving context, name and key null and startTime 0.
     */
    public final void init(final Context context, String name) {
        this.context = context;
        this.startTime = System.currentTimeMillis();
        MAgent.getUserid();
        this.key = name;
        this.name = normalize(name);
    }

    public BehaviorEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public BehaviorEvent setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public BehaviorEvent setLabel(String label) {
        this.label = label;
        return this;
    }

    public static String normalize(String str) {
        return str;
    }

    /**
     * Fills duration only once, and only when end is after start: start 1000 and end 4500 give
     * 3500, and a later call keeps 3500.
     */
    public long getEndTime() {
        if ((endTime - startTime > 0) && (duration == 0)) {
            duration = (int) (endTime - startTime);
        }
        return endTime;
    }

    public String getKey() {
        return key;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label == null ? "" : label.trim();
    }

    public String getContextClassName() {
        return this.context != null ? this.context.getClass().getName() : "";
    }

    /**
     * Emits each extras entry as key`value, separated by |, after turning any ` or | inside a key
     * or value into a space. So {a:1, b:"x|y"} gives a`1|b`x y, in the key iterator's order. Every
     * entry gets a leading |, and the first character is then dropped. Returns empty when extras
     * is null or has no keys.
     */
    public String buildExtrasString() throws JSONException {
        StringBuilder returnstr = new StringBuilder("");

        if (extras != null && extras.keys() != null) {
            DebugLog.log("extra:" + extras.toString() + "\n");
            Iterator<String> it = extras.keys();

            while (it.hasNext()) {
                String key = it.next();
                String value = extras.get(key).toString();
                returnstr.append("|");
                returnstr.append(key.replace("`", " ").replace("|", " "));
                returnstr.append("`");
                returnstr.append(value.replace("`", " ").replace("|", " "));
            }

            if (returnstr == null || returnstr.length() < 1) {
                return "";
            } else {
                DebugLog.log("extra return :" + returnstr.toString().substring(1) + "\n");

                // The URL-encoded form is only logged; the returned string stays unencoded.
                try {
                    DebugLog.log("extra return encode:" + URLEncoder.encode(returnstr.toString().substring(1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return returnstr.toString().substring(1);
            }
        } else {
            return "";
        }
    }

    /**
     * Null becomes an empty object, so extras set through here is never null for
     * buildExtrasString.
     */
    public void setExtras(JSONObject extras) {
        if (extras == null) {
            this.extras = new JSONObject();
        } else {
            this.extras = extras;
        }
    }

    /**
     * With a known duration the start is recomputed: duration 3500 and end 10000 move start to
     * 6500. With duration 0 only the end changes.
     */
    public void setEndTime(long endTimestamp) {
        this.endTime = endTimestamp;
        if (this.duration > 0) {
            this.startTime = this.endTime - this.duration;
        }
    }

    public String getName() {
        if (this.name == null) {
            this.name = "";
        }
        return this.name;
    }

    /**
     * Category and sub-category survive because init does not touch them; the other constructors
     * leave both null.
     */
    public BehaviorEvent(final Context context, String name,String category,String subCategory){
        DebugLog.log("\u2014\u2014\u2014\u2014\u2014\u2014type="+category);
        this.category = category;
        this.subCategory = subCategory;
        init(context,name);
    }

    public BehaviorEvent() {
    }

}
