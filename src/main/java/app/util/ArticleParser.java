package app.util;

import android.content.Context;

import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.ExchangeColumnBean;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnsResponse;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.common.DateUtils;
import app.common.StringUtils2;

/**
 * Reads the server's article lists into the string maps that the lists show, and keeps the
 * columns of the column chooser.
 */
public class ArticleParser {

    /** Pinned articles at the head of every list when above 0; a column's own count applies otherwise. */
    public static int topCount = 0;
    public static int defaultTopNum = 0;

    /** The keys under which an answer carries its items, read in this order. */
    private static final String[] LISTS = {"articles", "notice", "adv"};

    /**
     * The items of an answer (a map or JSON object holding JSON arrays of articles, notices or
     * adverts under LISTS), each as a map of texts; nested values stay JSON text. A notice column
     * (an object) is one item of type 110 that carries it as noticeJson, placed after the topNum
     * pinned articles (the list's header), which arrive first in the server's order.
     */
    public static ArrayList<HashMap<String, String>> parseArticles(Map<String, Object> answer, int topNum) {
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        if (answer == null) {
            return items;
        }
        for (String key : LISTS) {
            Object list = answer.get(key);
            if (list != null && String.valueOf(list).trim().startsWith("{")) {
                HashMap<String, String> notice = new HashMap<String, String>();
                notice.put("articleType", "110");
                notice.put("noticeJson", String.valueOf(list));
                items.add(Math.min(Math.max(topNum, 0), items.size()), notice);
            } else if (list != null) {
                addItems(items, String.valueOf(list));
            }
        }
        return items;
    }

    public static ArrayList<HashMap<String, String>> parseArticles(JSONObject answer, int topNum) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (String key : LISTS) {
            if (answer != null && answer.has(key)) {
                map.put(key, answer.opt(key));
            }
        }
        return parseArticles(map, topNum);
    }

    public static ArrayList<HashMap<String, String>> parse(Map<String, Object> answer, int topNum) {
        return parseArticles(answer, topNum);
    }

    public static ArrayList<HashMap<String, String>> getArticleList(Map<String, Object> answer, int topNum) {
        return parseArticles(answer, topNum);
    }

    private static void addItems(ArrayList<HashMap<String, String>> items, String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                HashMap<String, String> item = new HashMap<String, String>();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = object.opt(key);
                    item.put(key, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
                }
                items.add(item);
            }
        } catch (JSONException e) {
            // not a list: no items
        }
    }

    /** Whether an advert's end time ("yyyy-MM-dd HH:mm:ss") is still to come; one without an end never ends. */
    public static boolean isBeforeEndTime(String endTime) {
        if (StringUtils2.isBlank(endTime)) {
            return true;
        }
        Date end = DateUtils.parseDate(endTime, DateUtils.FULL);
        return end == null || new Date().before(end);
    }

    private static File columnsFile(Context context, int siteId) {
        return new File(AppPaths.localDir(context), AppPaths.key + File.separator + siteId + File.separator + "columns.json");
    }

    /**
     * Fetches the columns under column siteId of site sid from the column server and keeps them
     * for readColumns. Blocks: run it off the main thread.
     */
    public static boolean requestColumns(Context context, String columnServer, int sid, int siteId, long version) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(columnServer + "getColumns?sid=" + sid + "&cid=" + siteId
                    + "&version=" + version).openConnection();
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            File file = columnsFile(context, siteId);
            file.getParentFile().mkdirs();
            return AppPaths.writeStringToFile(out.toString("UTF-8"), file.getPath(), true);
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // already closed or unusable
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The columns that requestColumns kept, empty when there are none. */
    public static ArrayList<Column> readColumns(Context context, int sid, int siteId) {
        ArrayList<Column> columns = new ArrayList<Column>();
        ColumnsResponse response = ColumnsResponse.objectFromData(AppPaths.readFile(columnsFile(context, siteId)));
        if (response != null && response.columns != null) {
            for (NewColumn column : response.columns) {
                columns.add(ExchangeColumnBean.exchangeNewColumn(column));
            }
        }
        return columns;
    }

    /** The columns the reader chose, as the chooser saved them. */
    public static ArrayList<Column> readColumnsFromCache(Context context, int siteId) {
        return readSaved(context, siteId, "chosenColumn");
    }

    /** The columns the reader left out, as the chooser saved them. */
    public static ArrayList<Column> readSelectedColumns(Context context, int siteId) {
        return readSaved(context, siteId, "unChosenColumn");
    }

    private static ArrayList<Column> readSaved(Context context, int siteId, String name) {
        String json = AppPaths.readFile(new File(AppPaths.localDir(context),
                AppPaths.key + File.separator + siteId + File.separator + "CustomColumn" + File.separator + name));
        ArrayList<Column> columns = null;
        try {
            columns = new com.google.gson.Gson().fromJson(json, new TypeToken<ArrayList<Column>>() { }.getType());
        } catch (Exception e) {
            // an unreadable file counts as none
        }
        return columns != null ? columns : new ArrayList<Column>();
    }
}
