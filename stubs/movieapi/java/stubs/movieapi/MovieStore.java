// Stand-in for the movie web API, used by the tests and by the start command (mvn -q test-compile exec:java).
// MovieStore holds the data of stubs/movieapi/movies.json plus the changes made through the API,
// and computes every answer (status, status_message, data) from them.
package stubs.movieapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Serves movie list, movie detail, user detail, settings and password-reset queries from movie and
 * user objects held in memory, wrapping each reply through ok or error. listMovies filters, sorts
 * by the chosen field with id as tie-break, then slices one page; the lookups find a record by one
 * field and render it through movie, publicUser or account. editSettings and resetPassword change
 * the stored user objects in place, so later queries see the new values, and avatars are kept
 * under a path made from the user id and a running counter. Torrent hashes and sizes are computed
 * from the movie's imdb_code, quality and runtime rather than read from the data. All instance
 * methods that read or change this shared state are synchronized on the store.
 */
final class MovieStore {

    static final String TIMEZONE = "UTC";

    private final String site;
    private final List<JsonObject> movies = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Long, byte[]> lastAvatar = new HashMap<>();
    private int uploadCounter;

    MovieStore(JsonObject data, String site) {
        this.site = site;
        data.getAsJsonArray("movies").forEach(movie -> movies.add(movie.getAsJsonObject()));
        data.getAsJsonArray("users").forEach(user -> users.add(user.getAsJsonObject()));
    }

    /** Reads the data file: system property movieapi.data, else stubs/movieapi/movies.json. */
    static JsonObject readData() {
        String path = System.getProperty("movieapi.data", "stubs/movieapi/movies.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read movie data " + path, e);
        }
    }

    static JsonObject ok(String message, JsonObject data) {
        JsonObject answer = answer("ok", message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject error(String message) {
        return answer("error", message);
    }

    private static JsonObject answer(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("status_message", message);
        return answer;
    }

    // ---- endpoints ----

    synchronized JsonObject listMovies(Map<String, String> params) {
        String quality = params.getOrDefault("quality", "").trim();
        String genre = params.getOrDefault("genre", "").trim();
        String term = params.getOrDefault("query_term", "").trim().toLowerCase(Locale.ROOT);
        double minimumRating = number(params.get("minimum_rating"), 0);
        int limit = (int) number(params.get("limit"), 20);
        limit = limit < 1 ? 20 : Math.min(limit, 50);
        int page = (int) Math.max(1, number(params.get("page"), 1));

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : movies) {
            if ((isAll(quality) || contains(m.getAsJsonArray("torrents"), "quality", quality))
                    && (isAll(genre) || contains(m.getAsJsonArray("genres"), null, genre))
                    && str(m, "title").toLowerCase(Locale.ROOT).contains(term)
                    && m.get("rating").getAsDouble() >= minimumRating) {
                hits.add(m);
            }
        }
        hits.sort(order(params.getOrDefault("sort_by", "date_added"), "asc".equalsIgnoreCase(params.get("order_by"))));

        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < hits.size() && i < page * limit; i++) {
            list.add(movie(hits.get(i), false, false, false));
        }
        JsonObject data = new JsonObject();
        data.addProperty("movie_count", hits.size());
        data.addProperty("limit", limit);
        data.addProperty("page_number", page);
        data.add("movies", list);
        return ok("Query was successful", data);
    }

    synchronized JsonObject movieDetails(Map<String, String> params) {
        JsonObject m = find(movies, "id", params.get("movie_id"));
        if (m == null) {
            return error("Movie not found");
        }
        JsonObject data = new JsonObject();
        data.add("movie", movie(m, true, isTrue(params.get("with_images")), isTrue(params.get("with_cast"))));
        return ok("Query was successful", data);
    }

    synchronized JsonObject userDetails(Map<String, String> params) {
        JsonObject user = find(users, "id", params.get("user_id"));
        if (user == null) {
            return error("User not found");
        }
        JsonObject data = publicUser(user);
        if (isTrue(params.get("with_recently_downloaded"))) {
            data.add("recently_downloaded", recentlyDownloaded(user));
        }
        return ok("Query was successful", data);
    }

    synchronized JsonObject editSettings(Map<String, String> params, byte[] avatar) {
        JsonObject user = find(users, "user_key", params.get("user_key"));
        if (user == null) {
            return error("Invalid user key");
        }
        if (params.containsKey("about_text")) {
            user.addProperty("about_text", params.get("about_text"));
        }
        if (params.containsKey("new_password")) {
            user.addProperty("password", params.get("new_password"));
        }
        if (avatar != null) {
            String path = "/images/avatar/" + id(user) + "/" + (++uploadCounter) + ".jpg";
            uploads.put(path, avatar);
            lastAvatar.put(id(user), avatar);
            user.addProperty("avatar_path", path);
        }
        return ok("Your settings have been updated", account(user));
    }

    synchronized JsonObject resetPassword(Map<String, String> params) {
        String code = params.get("reset_code");
        JsonObject user = code == null || code.isEmpty() ? null : find(users, "reset_code", code);
        if (user == null) {
            return error("Could not find specified reset code");
        }
        String password = params.get("new_password");
        if (password == null || password.isEmpty()) {
            return error("No new password given");
        }
        user.addProperty("password", password);
        user.remove("reset_code");
        return ok("Your password has been reset", new JsonObject());
    }

    // ---- state for tests ----

    synchronized JsonObject accountJson(String userKey) {
        JsonObject user = find(users, "user_key", userKey);
        return user == null ? null : account(user);
    }

    synchronized String userField(long userId, String field) {
        JsonObject user = find(users, "id", String.valueOf(userId));
        return user == null || !user.has(field) ? null : user.get(field).getAsString();
    }

    synchronized byte[] avatarBytes(long userId) {
        return lastAvatar.get(userId);
    }

    synchronized byte[] uploadedImage(String path) {
        return uploads.get(path);
    }

    // ---- JSON building ----

    private JsonObject movie(JsonObject m, boolean details, boolean images, boolean cast) {
        String title = str(m, "title");
        int year = m.get("year").getAsInt();
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "") + "-" + year;
        String img = site + "/images/movies/" + slug + "/";
        String synopsis = str(m, "synopsis");

        JsonObject o = new JsonObject();
        o.addProperty("id", id(m));
        o.addProperty("url", site + "/movie/" + slug);
        o.addProperty("title_english", title);
        o.addProperty("title_long", title + " (" + year + ")");
        o.addProperty("slug", slug);
        for (String field : new String[] {"imdb_code", "title", "year", "rating", "runtime", "genres",
                "yt_trailer_code", "language", "mpa_rating"}) {
            o.add(field, m.get(field).deepCopy());
        }
        o.addProperty("summary", synopsis);
        o.addProperty("description_full", synopsis);
        o.addProperty("synopsis", synopsis);
        for (String field : new String[] {"background_image", "background_image_original",
                "small_cover_image", "medium_cover_image", "large_cover_image"}) {
            o.addProperty(field, img + field + ".jpg");
        }
        o.addProperty("state", "ok");
        if (details) {
            o.add("download_count", m.get("download_count"));
            o.add("like_count", m.get("like_count"));
            int dot = synopsis.indexOf(". ");
            o.addProperty("description_intro", dot < 0 ? synopsis : synopsis.substring(0, dot + 1));
        }
        for (int i = 1; images && i <= 3; i++) {
            o.addProperty("medium_screenshot_image" + i, img + "medium_screenshot_image" + i + ".jpg");
            o.addProperty("large_screenshot_image" + i, img + "large_screenshot_image" + i + ".jpg");
        }
        if (cast) {
            JsonArray members = new JsonArray();
            for (JsonElement element : m.getAsJsonArray("cast")) {
                JsonObject member = element.getAsJsonObject().deepCopy();
                member.addProperty("url_small_image", site + "/images/actors/" + str(member, "imdb_code") + ".jpg");
                members.add(member);
            }
            o.add("cast", members);
        }
        String uploaded = str(m, "date_uploaded");
        JsonArray torrents = new JsonArray();
        for (JsonElement element : m.getAsJsonArray("torrents")) {
            JsonObject t = element.getAsJsonObject();
            String quality = str(t, "quality");
            String hash = sha1(str(m, "imdb_code") + "/" + quality);
            double megabytesPerMinute = "720p".equals(quality) ? 6.5 : "1080p".equals(quality) ? 13 : 15;
            long size = (long) (m.get("runtime").getAsInt() * megabytesPerMinute * 1048576)
                    + Long.parseLong(hash.substring(0, 5), 16);
            JsonObject torrent = new JsonObject();
            torrent.addProperty("url", site + "/torrent/download/" + hash);
            torrent.addProperty("hash", hash);
            for (String field : new String[] {"quality", "seeds", "peers"}) {
                torrent.add(field, t.get(field));
            }
            torrent.addProperty("size", size >= 1073741824
                    ? String.format(Locale.US, "%.2f GB", size / 1073741824.0)
                    : String.format(Locale.US, "%.2f MB", size / 1048576.0));
            torrent.addProperty("size_bytes", size);
            torrent.addProperty("date_uploaded", uploaded);
            torrent.addProperty("date_uploaded_unix", unix(uploaded));
            torrents.add(torrent);
        }
        o.add("torrents", torrents);
        o.addProperty("date_uploaded", uploaded);
        o.addProperty("date_uploaded_unix", unix(uploaded));
        return o;
    }

    private JsonObject publicUser(JsonObject user) {
        String avatar = user.has("avatar_path") ? site + str(user, "avatar_path") : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id(user));
        o.addProperty("username", str(user, "username"));
        o.addProperty("group", str(user, "group"));
        o.addProperty("url", site + "/user/" + str(user, "username"));
        o.addProperty("about_text", str(user, "about_text"));
        o.addProperty("small_avatar_image", avatar != null ? avatar : site + "/images/avatar/default_small.jpg");
        o.addProperty("medium_avatar_image", avatar != null ? avatar : site + "/images/avatar/default_medium.jpg");
        for (String field : new String[] {"date_joined", "date_last_seen"}) {
            o.addProperty(field, str(user, field));
            o.addProperty(field + "_unix", unix(str(user, field)));
        }
        return o;
    }

    private JsonObject account(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String field : new String[] {"user_key", "email", "ip_address", "profile_hidden"}) {
            o.add(field, user.get(field).deepCopy());
        }
        publicUser(user).entrySet().forEach(entry -> o.add(entry.getKey(), entry.getValue()));
        o.add("recently_downloaded", recentlyDownloaded(user));
        return o;
    }

    private JsonArray recentlyDownloaded(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("recently_downloaded")) {
            JsonObject m = find(movies, "id", id.getAsString());
            if (m != null) {
                list.add(movie(m, false, false, false));
            }
        }
        return list;
    }

    // ---- helpers ----

    private static Comparator<JsonObject> order(String sortBy, boolean ascending) {
        Comparator<JsonObject> order = sortBy.equals("title")
                ? Comparator.comparing((JsonObject m) -> str(m, "title").toLowerCase(Locale.ROOT))
                : sortBy.matches("year|rating|download_count|like_count")
                ? Comparator.comparingDouble((JsonObject m) -> m.get(sortBy).getAsDouble())
                : sortBy.matches("peers|seeds")
                ? Comparator.comparingInt((JsonObject m) -> best(m.getAsJsonArray("torrents"), sortBy))
                : Comparator.comparing((JsonObject m) -> str(m, "date_uploaded"));
        order = order.thenComparingLong(MovieStore::id);
        return ascending ? order : order.reversed();
    }

    private static int best(JsonArray torrents, String field) {
        int best = 0;
        for (JsonElement t : torrents) {
            best = Math.max(best, t.getAsJsonObject().get(field).getAsInt());
        }
        return best;
    }

    /** Whether an array of strings (field null) or of objects (their field) holds value, ignoring case. */
    private static boolean contains(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if ((field == null ? item : item.getAsJsonObject().get(field)).getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (value != null && o.has(field) && o.get(field).getAsString().equals(value.trim())) {
                return o;
            }
        }
        return null;
    }

    private static boolean isAll(String value) {
        return value.isEmpty() || value.equalsIgnoreCase("All");
    }

    private static boolean isTrue(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static double number(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long unix(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(TIMEZONE));
        try {
            return format.parse(date).getTime() / 1000;
        } catch (Exception e) {
            throw new IllegalStateException("Bad date in movie data: " + date, e);
        }
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
