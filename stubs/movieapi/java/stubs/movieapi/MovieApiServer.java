// Stand-in for the movie web API, used by the tests and by the start command (mvn -q test-compile exec:java).
// MovieApiServer is a loopback HTTP server answering /api/v2/... from MovieStore, plus placeholder images.
package stubs.movieapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class MovieApiServer {

    private static final String API = "/api/v2/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, MovieApiServer> RUNNING = new HashMap<>();
    private static byte[] placeholder;

    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private final MovieStore store;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws InterruptedException {
        MovieApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Movie API stand-in running at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    /** Starts a server on 127.0.0.1:port with freshly loaded data, or returns the one already serving that port. */
    public static synchronized MovieApiServer start(int port) {
        MovieApiServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            MovieApiServer server = new MovieApiServer(port);
            RUNNING.put(server.port, server);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the movie API stand-in on port " + port, e);
        }
    }

    private MovieApiServer(int requestedPort) throws IOException {
        JsonObject data = MovieStore.readData();  // before binding, so a missing file leaves no port bound
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        port = http.getAddress().getPort();
        store = new MovieStore(data, "http://127.0.0.1:" + port);
        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "movieapi-" + port);
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        synchronized (MovieApiServer.class) {
            RUNNING.remove(port, this);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/api/v2";
    }

    /** The account object exactly as the "data" of a user_edit_settings answer, or null for an unknown key. */
    public JsonObject accountJson(String userKey) {
        return store.accountJson(userKey);
    }

    /** Request lines ("METHOD /api/v2/path?query", without a form body) of all API requests received so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    public String password(long userId) {
        return store.userField(userId, "password");
    }

    /** The user's current reset code, or null once it has been used. */
    public String resetCode(long userId) {
        return store.userField(userId, "reset_code");
    }

    /** The bytes of the user's last uploaded avatar, or null. */
    public byte[] avatarBytes(long userId) {
        return store.avatarBytes(userId);
    }

    // ---- HTTP handling ----

    private void handle(HttpExchange exchange) throws IOException {
        long started = System.nanoTime();
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(API)) {
                requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
                answerApi(exchange, path.substring(API.length()), query, body, started);
            } else if (path.startsWith("/images/")) {
                byte[] upload = store.uploadedImage(path);  // an uploaded avatar, else the placeholder
                if (upload != null) {
                    send(exchange, 200, "image/jpeg", upload);
                } else {
                    send(exchange, 200, "image/png", placeholderPng());
                }
            } else if (path.startsWith("/movie/")) {
                send(exchange, 200, "text/html", "<html><body>Movie</body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/torrent/download/")) {
                send(exchange, 200, "application/x-bittorrent", "d4:name4:stube".getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, 404, MovieStore.error("Not found"), started);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, MovieStore.error("Stand-in failure: " + e), started);
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String endpoint, String query, byte[] body, long started)
            throws IOException {
        Map<String, String> params = parseForm(query);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));  // form fields, such as passwords
        }
        byte[] avatar = contentType.startsWith("multipart/form-data")
                ? parseMultipart(contentType, body).get("avatar_image") : null;

        JsonObject answer = endpoint.equals("list_movies.json") ? store.listMovies(params)
                : endpoint.equals("movie_details.json") ? store.movieDetails(params)
                : endpoint.equals("user_details.json") ? store.userDetails(params)
                : endpoint.equals("user_edit_settings.json") ? store.editSettings(params, avatar)
                : endpoint.equals("user_reset_password.json") ? store.resetPassword(params)
                : null;
        if (answer == null) {
            sendJson(exchange, 404, MovieStore.error("Unknown API endpoint " + endpoint), started);
        } else {
            sendJson(exchange, 200, answer, started);
        }
    }

    /** Sends an answer from MovieStore with the "@meta" block added. */
    private static void sendJson(HttpExchange exchange, int code, JsonObject answer, long started) throws IOException {
        JsonObject meta = new JsonObject();
        meta.addProperty("server_time", System.currentTimeMillis() / 1000);
        meta.addProperty("server_timezone", MovieStore.TIMEZONE);
        meta.addProperty("api_version", 2);
        meta.addProperty("execution_time", (System.nanoTime() - started) / 1000000 + " ms");
        answer.add("@meta", meta);
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- parsing ----

    static Map<String, String> parseForm(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Splits a multipart/form-data body into part name -> part bytes (binary safe). */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        // The first delimiter may come without the leading CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            Matcher partName = name.matcher(new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1));
            if (partName.find()) {
                parts.put(partName.group(1), Arrays.copyOfRange(body, headersEnd + 4, next));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static synchronized byte[] placeholderPng() throws IOException {
        if (placeholder == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage image = new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 20 * 30; i++) {
                image.setRGB(i % 20, i / 20, 0x4A6B8A);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
