package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stub.api.Routes;

/**
 * Replacement for the app's API server, which can't be had. It answers over https on this machine
 * for every host name in stubs/hosts (the JVM is pointed at it with -Djdk.net.hosts.file), with a
 * certificate made at run time that this JVM is then told to trust. Each part of the app registers
 * its endpoints in its own file of stub.api, written from the app code that builds the URL and
 * parses the answer. A request that no endpoint matches gets a 404 with success false.
 */
public final class StubServer {

    /** One request as the endpoints see it: query and form fields merged into params. */
    public static final class Request {
        public final String method, host, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String host, String path) {
            this.method = method; this.host = host; this.path = path;
        }

        public String param(String name) { return params.get(name); }

        public String param(String name, String otherwise) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? otherwise : v;
        }

        public int intParam(String name, int otherwise) {
            try { return Integer.parseInt(param(name, "").trim()); } catch (NumberFormatException e) { return otherwise; }
        }

        public String bodyText() { return new String(body, StandardCharsets.UTF_8); }
    }

    /** A full answer; an endpoint may return this, a String, or anything Gson writes as JSON. */
    public static final class Reply {
        public final int status; public final String type; public final byte[] bytes;
        public Reply(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    public interface Endpoint { Object answer(Request r) throws Exception; }

    /** Whole numbers of the data read back as whole numbers (a column id 11 stays 11, not 11.0). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static StubServer started;

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final File root;
    public final File work;
    private HttpsServer server;

    private StubServer(File root, File work) { this.root = root; this.work = work; }

    /** The running server of this JVM, whichever Robolectric sandbox (class loader) started it. */
    private static final String RUNNING = "stub.server.running";

    /**
     * Starts the server once for this JVM (tests and the start command call it). Test classes of
     * another sandbox load these classes again: the one now asking takes the address over.
     */
    public static synchronized StubServer ensureStarted() {
        Object running = System.getProperties().get(RUNNING);
        if (started != null && running != started) {
            started = null;
        }
        if (started == null) {
            if (running != null) {
                try {
                    running.getClass().getMethod("stop").invoke(running);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("the other sandbox's server did not stop", e);
                }
            }
            File root = new File(System.getProperty("stub.root", "stubs")).getAbsoluteFile();
            File work = new File(System.getProperty("stub.work", "target/stub-server")).getAbsoluteFile();
            StubServer s = new StubServer(root, work);
            try {
                s.start(Integer.getInteger("stub.port", 443));
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            started = s;
            System.getProperties().put(RUNNING, s);
        }
        return started;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint for a path ("/api/getColumns"), or for one host ("h5.epaper.example/api/x"). */
    public void on(String path, Endpoint endpoint) { endpoints.put(path, endpoint); }

    private void start(int port) throws Exception {
        work.mkdirs();
        char[] pass = "changeit".toCharArray();
        File keys = new File(work, "server.jks"), trust = new File(work, "truststore.jks");
        if (!keys.isFile() || !trust.isFile()) makeCertificate(keys, trust);
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");

        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keys)) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);

        Routes.registerAll(this);
        server = HttpsServer.create(new InetSocketAddress(address(), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** The address that the JVM's hosts file (jdk.net.hosts.file) gives the server names, else 127.0.0.1. */
    private static String address() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            for (String line : Files.readAllLines(new File(hosts).toPath())) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && !parts[0].startsWith("#") && Arrays.asList(parts).contains("h5.portal.example")) return parts[0];
            }
        }
        return "127.0.0.1";
    }

    /** A self-signed certificate for every host in stubs/hosts, made here with the JDK's keytool. */
    private void makeCertificate(File keys, File trust) throws Exception {
        keys.delete(); trust.delete();
        StringBuilder san = new StringBuilder("dns:localhost");
        for (String line : Files.readAllLines(new File(root, "hosts").toPath())) {
            if (line.trim().startsWith("#")) continue;
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length; i++) san.append(",dns:").append(parts[i]);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        File cert = new File(work, "server.cer");
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=stub server", "-ext", "SAN=" + san, "-keystore", keys.getPath(),
                "-storepass", "changeit", "-keypass", "changeit", "-storetype", "JKS");
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", keys.getPath(), "-storepass", "changeit",
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(),
                "-keystore", trust.getPath(), "-storepass", "changeit", "-storetype", "JKS");
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + ": " + new String(out));
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        Request r = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getPath());
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        String type = String.valueOf(r.headers.get("content-type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(r.bodyText(), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(r.body, type, r.params, r.files);
        }
        Endpoint e = endpoints.get(host + r.path);
        if (e == null) e = endpoints.get(r.path);
        Reply reply;
        try {
            reply = e == null ? error(404, "no such endpoint: " + r.path) : toReply(e.answer(r));
        } catch (Exception failure) {
            failure.printStackTrace();
            reply = error(500, String.valueOf(failure));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reply.bytes); }
    }

    public static Reply error(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false); m.put("code", status); m.put("msg", msg);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply toReply(Object o) {
        if (o instanceof Reply) return (Reply) o;
        if (o instanceof String) return new Reply(200, "application/json; charset=utf-8", ((String) o).getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException bad) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Reads a data file of stubs/data as text. */
    public String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(root, "data/" + name).toPath()), StandardCharsets.UTF_8);
    }

    /** One page (1-based) of a list, as the app's paged lists ask for it. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Runs the server on its own (the README's start command runs it inside the app's JVM). */
    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("stub server up on https port " + Integer.getInteger("stub.port", 443));
        Thread.currentThread().join();
    }
}
