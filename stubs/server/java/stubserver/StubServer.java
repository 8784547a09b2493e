/*
 * Stand-in for the car-rental app's back end (and AMap's district service and Baidu Yingyan's
 * track service), for tests and local runs. Not the real service.
 *
 * StubServer: an HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson). The app reaches it
 * through the JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18080), so requests
 * are dispatched on their PATH whatever the Host: /rcarInter/... (RentalApi), /v3/config/district
 * and /api/v3/... (GeoApi), /img/<file> (seed images from <stub.dir>/img and uploads). Seed data is
 * read from the folder named by the system property stub.dir (default "stubs/server", relative to
 * the repo root): data/*.json and img/*. Image URLs in answers are absolute,
 * http://203.0.113.10/img/<name>, and come back through the same proxy.
 *
 * Run alone:  java -cp <classes>:gson.jar stubserver.StubServer [port]   (default port 18080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public final class StubServer {

    /** The app's server host (SetWeb's constant); image URLs in answers use it. */
    static final String BASE = "http://203.0.113.10";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: takes the parsed request, gives the JSON answer (an envelope or a raw object). */
    interface Endpoint { JsonElement handle(Req r) throws Exception; }

    private final HttpServer server;
    private final ExecutorService pool;
    final State state;
    private final Path imgDir, uploadDir;
    private final AtomicInteger uploadSeq = new AtomicInteger();
    private final Map<String, Endpoint> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("stub.dir", "stubs/server"));
        this.state = State.load(dir.resolve("data"));
        this.imgDir = dir.resolve("img");
        this.uploadDir = Files.createTempDirectory("stubserver-uploads");
        new RentalApi(this).register(routes);
        new GeoApi(state).register(routes);
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1:port (0 = any free port), starts serving and returns the running server. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    /** Stops serving and removes the uploaded files. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
    }

    /** The port actually bound. */
    public int port() { return server.getAddress().getPort(); }

    /** The open SMS code made for this phone by /rcarInter/user/verifycode, or null. */
    public String codeFor(String phone) {
        synchronized (state) { return state.codes.get(phone); }
    }

    /** Replaces the AppVersion that /rcarInter/sys/version offers (e.g. a newer one for a test). */
    public void setVersion(int code, String name, String url, String content) {
        synchronized (state) {
            State.Version v = new State.Version();
            v.versionCode = code; v.versionName = name; v.url = url; v.content = content;
            state.sys.version = v;
        }
    }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 18080;
        StubServer s = start(port);
        System.out.println("stub server on 127.0.0.1:" + s.port() + " (data from "
                + Paths.get(System.getProperty("stub.dir", "stubs/server")).toAbsolutePath() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.parse(ex);
            if (r.path.startsWith("/img/")) { image(ex, r); return; }
            Endpoint e = routes.get(r.path);
            if (e == null) {
                send(ex, 404, "application/json; charset=utf-8", json(fail("404", "接口不存在: " + r.path)));
                return;
            }
            JsonElement answer;
            synchronized (state) { answer = e.handle(r); }
            send(ex, 200, "application/json; charset=utf-8", json(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(fail("500", "服务器内部错误")));
        } finally {
            ex.close();
        }
    }

    private static byte[] json(JsonElement e) { return GSON.toJson(e).getBytes(StandardCharsets.UTF_8); }

    private void image(HttpExchange ex, Req r) throws IOException {
        String name = r.path.substring("/img/".length());
        Path f = null;
        if (name.matches("[A-Za-z0-9._-]+") && !name.startsWith(".")) {
            f = uploadDir.resolve(name);
            if (!Files.isRegularFile(f)) f = imgDir.resolve(name);
        }
        if (f == null || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no image " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---------------------------------------------------------------- shared helpers

    /** Stores an uploaded image (the app sends JPEGs) under a fresh name and returns that name. */
    String saveUpload(byte[] data, String prefix) throws IOException {
        String name = prefix + "_" + System.currentTimeMillis() + "_" + uploadSeq.incrementAndGet() + ".jpg";
        Files.write(uploadDir.resolve(name), data);
        return name;
    }

    Path uploadPath(String name) { return uploadDir.resolve(name); }

    /** Absolute URL of an image file name. */
    static String img(String name) { return BASE + "/img/" + name; }

    static JsonObject ok(String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", "200");
        o.addProperty("errmsg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject fail(String msg) { return fail("400", msg); }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        o.add("data", new JsonObject());
        return o;
    }
}
