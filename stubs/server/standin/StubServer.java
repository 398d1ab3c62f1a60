package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's servers (stubs/, not the real ones): the config server, the event and log
 * endpoints, the ZJ ad server (init, adload, events), the news API and the files they name (images,
 * the H5 game page, the APK). One HTTP server on 127.0.0.1 that answers from the data files in
 * stubs/data and records every request. start() points the "zj.server" setting at it.
 */
public final class StubServer {
    /** One request as it arrived: method, path and its form/query parameters. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/data");
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    public final String base;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        System.setProperty("zj.server", s.base);
        return s;
    }

    public void stop() {
        System.clearProperty("zj.server");
        server.stop(0);
    }

    /** The requests made to path so far. */
    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) if (r.path.equals(path)) found.add(r);
        return found;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        synchronized (this) {
            requests.add(new Request(ex.getRequestMethod(), path, params));
            notifyAll();
        }
        byte[] answer;
        try {
            answer = answer(path, params);
        } catch (Exception e) {
            answer = null;
        }
        ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
        ex.close();
    }

    private byte[] answer(String path, Map<String, String> p) throws Exception {
        if (path.startsWith("/sdk-json/")) return file("config/" + path.substring(10));
        if (path.startsWith("/files/")) return file("files/" + path.substring(7));
        if (path.equals("/api/android/v1/init"))
            return ok(new JSONObject().put("token", UUID.randomUUID().toString()));
        if (path.equals("/api/android/v1/adload")) {
            JSONObject ads = new JSONObject(text("zj-ads.json"));
            JSONObject type = ads.optJSONObject(p.get("ad_type"));
            JSONArray items = type == null ? null : type.optJSONArray(p.get("ad_id"));
            return ok(new JSONObject().put("items", items == null ? new JSONArray() : items));
        }
        if (path.equals("/api/v2/getType")) return ok(new JSONArray(text("news/types.json")));
        if (path.equals("/api/v2/news_list")) {
            // one page of the type's rows (page from 1, limit rows a page) and the number of pages
            JSONArray list = new JSONObject(text("news/lists.json")).optJSONArray(p.get("type_id"));
            if (list == null) list = new JSONArray();
            int limit = Integer.parseInt(p.get("limit")), from = (Integer.parseInt(p.get("page")) - 1) * limit;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(from + limit, list.length()); i++) page.put(list.get(i));
            return ok(new JSONObject().put("pages", (list.length() + limit - 1) / limit).put("MyData", page));
        }
        // the event, log and report endpoints
        return ok(new JSONObject());
    }

    private static byte[] ok(Object data) throws Exception {
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", data).toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    private byte[] file(String name) throws IOException {
        File f = new File(DATA, name);
        if (!f.isFile()) return null;
        return name.endsWith(".json") || name.endsWith(".html") ? text(name).getBytes(StandardCharsets.UTF_8)
                : Files.readAllBytes(f.toPath());
    }

    /** A data file as text, with "{base}" replaced by this server's address. */
    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty() || s.startsWith("{")) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
