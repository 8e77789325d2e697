package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.StubServer;

/**
 * Endpoints of the "background" part: the analytics collector that takes the sink files' events,
 * and the behavior agent's online config and receivers of its gzipped offline records (one Base64
 * JSON record a line). What arrives is kept here, by channel. A new version of the app, once
 * published, is offered in the config and served as a package to download.
 */
public final class BackgroundApi {
    private BackgroundApi() {}

    /** The collector's events, and the agent's records by channel ("rcv/m", "rcv/aclk", ...). */
    public static final List<JsonObject> REPORTED = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, List<JsonObject>> RECEIVED = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The statistics collector's events, each a map of its form fields with its kind under "event". */
    public static final List<Map<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    /** While true, the collector is down: it answers 503 to each report. */
    public static volatile boolean collectorDown;

    /** The version on offer, with its description and download URL, as the config names them. */
    public static volatile JsonObject release;

    private static final String[] COLLECTORS = {"collector.analytics.example", "dot.wts.xinwen.cn"};
    private static final String[] CHANNELS = {"rcv/m", "rcv/aclk", "rcv/ashare", "rcv/apush", "rcv/acomment", "rcv/afav", "lbm/m"};

    public static void publish(String version, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("androidVer", version);
        r.addProperty("androidDes", description);
        r.addProperty("androidUrl", "https://files.app.example/release/reader.apk?v=" + version);
        release = r;
    }

    /** Puts the published version into the config. */
    public static void offerRelease(JsonObject config) {
        JsonObject r = release;
        if (r != null) {
            for (Map.Entry<String, JsonElement> e : r.entrySet()) config.add(e.getKey(), e.getValue());
        }
    }

    public static void register(StubServer s) {
        s.on("files.app.example/release/reader.apk", r -> {
            JsonObject published = release;
            String version = r.param("v", "");
            if (published == null || !version.equals(published.get("androidVer").getAsString())) {
                return StubServer.error(404, "no release " + version);
            }
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("assets/release.txt"));
                zip.write((version + "\n" + published.get("androidDes").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Reply(200, "application/vnd.android.package-archive", apk.toByteArray());
        });

        for (String host : COLLECTORS) {
            s.on(host + "/report", r -> {
                if (collectorDown) return StubServer.error(503, "collector down");
                JsonArray events = JsonParser.parseString(r.bodyText()).getAsJsonArray();
                for (JsonElement e : events) REPORTED.add(e.getAsJsonObject());
                return ok(events.size());
            });
        }

        for (String event : new String[]{"appinit", "appclose", "columnclick", "articleclick", "articleview",
                "articlecomment", "articleshare", "articlefavorite", "articlereturn", "articlelike"}) {
            s.on("collector.analytics.example/event/" + event, r -> {
                Map<String, String> fields = new LinkedHashMap<>(r.params);
                fields.put("event", event);
                EVENTS.add(fields);
                return ok(1);
            });
        }

        s.on("news-sdk.example/cfg/sdk", r -> {
            String appKey = JsonParser.parseString(r.bodyText()).getAsJsonObject().get("appkey").getAsString();
            JsonElement config = JsonParser.parseString(s.data("background/sdk_config.json")).getAsJsonObject().get(appKey);
            return config == null ? "{}" : config.toString();
        });

        for (String channel : CHANNELS) {
            s.on("news-sdk.example/" + channel, r -> {
                byte[] zipped = r.files.get("zipbehs");
                if (zipped == null) return StubServer.error(400, "no zipbehs");
                List<JsonObject> records = new ArrayList<>();
                for (String line : new String(gunzip(zipped), StandardCharsets.UTF_8).split("\n")) {
                    if (line.trim().isEmpty()) continue;
                    String record = new String(Base64.getDecoder().decode(line.trim()), StandardCharsets.UTF_8);
                    records.add(JsonParser.parseString(record).getAsJsonObject());
                }
                // the records show all at once, as a reader that polls the store expects
                RECEIVED.computeIfAbsent(channel, k -> Collections.synchronizedList(new ArrayList<>())).addAll(records);
                return ok(records.size());
            });
        }
    }

    private static Map<String, Object> ok(int count) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("count", count);
        return answer;
    }

    private static byte[] gunzip(byte[] zipped) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
