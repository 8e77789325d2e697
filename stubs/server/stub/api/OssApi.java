package stub.api;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import stub.StubServer;

/**
 * The object store behind the OSS client stand-in (com.alibaba.sdk.android.oss.OSSClient): a PUT to
 * /oss/putObject?bucket=..&key=.. stores the body under bucket/key and answers its ETag (the body's
 * MD5) and a request id; the object is then served back at /{key} on any host, as the app's picture
 * root (picRoot + "/" + key) reads it; with "?x-oss-process=image/info" its size instead.
 */
public final class OssApi {
    private OssApi() {}

    /** Stored objects by "bucket/key". */
    public static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    /** While true, the object store is down: it answers 503 to each upload. */
    public static volatile boolean down;

    public static void register(StubServer s) {
        s.on("/oss/putObject", r -> {
            String bucket = r.param("bucket"), key = r.param("key");
            if (!"PUT".equals(r.method)) return StubServer.error(405, "PUT only");
            if (down) return StubServer.error(503, "object store down");
            if (bucket == null || bucket.isEmpty() || key == null || key.isEmpty()) return StubServer.error(400, "bucket and key are needed");
            byte[] body = r.body;
            String type = String.valueOf(r.headers.get("content-type"));
            OBJECTS.put(bucket + "/" + key, body);
            s.on("/" + key, get -> "image/info".equals(get.param("x-oss-process")) ? imageInfo(body) : new StubServer.Reply(200, type, body));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ETag", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))));
            answer.put("requestId", UUID.randomUUID().toString());
            return answer;
        });
    }

    /** OSS's image/info answer for a picture: its width, height, format and byte count. */
    public static Map<String, Object> imageInfo(byte[] picture) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) throw new IOException("not a picture");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("FileSize", Collections.singletonMap("value", String.valueOf(picture.length)));
        info.put("ImageHeight", Collections.singletonMap("value", String.valueOf(image.getHeight())));
        info.put("ImageWidth", Collections.singletonMap("value", String.valueOf(image.getWidth())));
        return info;
    }
}
