package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stub.StubServer;

/**
 * Endpoints of the "start" part: the app token that signed requests carry, the app's
 * configuration that the splash loads (its splash ad valid from today for the days the data
 * gives), the column tree the home screen shows, the IP location, and the splash ad picture.
 */
public final class StartApi {
    private StartApi() {}

    /** App tokens handed out, by token, with the device they were handed to. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final int TOKEN_SECONDS = 7200;

    /** The column tree served (a file under stubs/data); a test may serve another part's tree. */
    public static volatile String columnsFile = "start/columns.json";

    /** Whether a request's appToken header is one this server handed out. */
    public static boolean isValidToken(StubServer.Request r) {
        String token = r.headers.get("apptoken");
        return token != null && TOKENS.containsKey(token);
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("msg", msg);
        return m;
    }

    public static void register(StubServer s) {
        s.on("appgateway.example/api/getAppToken", r -> {
            String device = r.param("deviceID", "");
            if (r.param("sid", "").isEmpty() || device.isEmpty() || r.param("sign", "").isEmpty()) {
                return fail("sid, deviceID and sign are required");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, device);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("authtoken", token);
            m.put("expires_in", TOKEN_SECONDS);
            return m;
        });

        s.on("h5.portal.example/api/getConfig", r -> {
            if (!isValidToken(r)) return fail("appToken invalid");
            JsonObject config = JsonParser.parseString(s.data("start/config.json")).getAsJsonObject();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            for (JsonElement e : config.getAsJsonArray("adv")) {
                JsonObject adv = e.getAsJsonObject();
                long days = adv.remove("validDays").getAsLong();
                adv.addProperty("startTime", format.format(new Date(now - 86400000L)));
                adv.addProperty("endTime", format.format(new Date(now + days * 86400000L)));
            }
            BackgroundApi.offerRelease(config);
            return config.toString();
        });

        s.on("h5.portal.example/api/getColumnsDy", r -> {
            if (!isValidToken(r)) return fail("appToken invalid");
            int parent = r.intParam("cid", -1);
            JsonArray all = JsonParser.parseString(s.data(columnsFile)).getAsJsonArray();
            JsonObject column = null;
            JsonArray children = new JsonArray();
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("columnID").getAsInt() == parent) column = c;
                if (c.get("parentID").getAsInt() == parent) children.add(c);
            }
            if (column == null && parent != 0) return fail("no such column: " + r.param("cid"));
            if (column == null) {
                column = new JsonObject();
                column.addProperty("columnID", 0);
                column.addProperty("columnName", "");
            }
            JsonObject answer = new JsonObject();
            answer.add("column", column);
            answer.add("columns", children);
            answer.addProperty("closeApp", JsonParser.parseString(s.data("start/config.json"))
                    .getAsJsonObject().get("closeApp").getAsString());
            return answer.toString();
        });

        s.on("h5.portal.example/api/getIPAddress", r -> {
            // The whole X-Forwarded-For value is looked up as one key, so a header that lists a
            // client and its proxies ("client, proxy1"), as that header's standard form allows,
            // finds no location in this stub and gets the failure answer. With no header at all,
            // the lookup uses 127.0.0.1.
            String ip = r.headers.getOrDefault("x-forwarded-for", "127.0.0.1");
            JsonElement place = JsonParser.parseString(s.data("start/ip_locations.json")).getAsJsonObject().get(ip);
            if (place == null) return fail("no location for " + ip);
            JsonObject answer = place.getAsJsonObject().deepCopy();
            answer.addProperty("success", true);
            answer.addProperty("ip", ip);
            return answer.toString();
        });

        s.on("files.app.example/start/splash_ad.png", r -> new StubServer.Reply(200, "image/png",
                Files.readAllBytes(new File(s.root, "data/start/splash_ad.png").toPath())));
    }
}
