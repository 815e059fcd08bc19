/*
 * Stand-in for the app's own API server (see BackendServer): its data, kept in memory. Loaded
 * from a JSON seed (stubs/backend/seed.json shows every key; the README's backend section
 * describes them), then changed only by the app's calls (login, save, like, comment, follow, watch,
 * profile edit, orders) and by Java tests through BackendServer.grantPremium.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class State {
    static final class User {
        int id;
        String phone, countryCode, name, firstName, lastName, avatar, bio, email, gender, profession, status;
        String lang = "en";
        Boolean whatsappAllowed, isAdult;
        boolean premium, onboardingPending = true;
        boolean autopayCancelled;                                    // premium stays until its end
        String cancelReason;
        final List<Integer> saved = new ArrayList<>();             // series ids, newest first
        final Set<Integer> liked = new LinkedHashSet<>(), disliked = new LinkedHashSet<>();
        final Set<Integer> following = new LinkedHashSet<>();       // user ids
        final Set<Integer> blocked = new LinkedHashSet<>();
        final Set<Integer> followedShows = new LinkedHashSet<>();
        final Set<Integer> favoriteCategories = new LinkedHashSet<>();
        final Map<Integer, Long> seek = new HashMap<>();             // episode id -> last position
        final Set<Integer> watched = new LinkedHashSet<>();         // episode ids played to the end
        final LinkedHashMap<Integer, Integer> history = new LinkedHashMap<>(); // series id -> last episode id
        final TreeSet<LocalDate> activeDays = new TreeSet<>();
        final Set<String> fcmTokens = new LinkedHashSet<>();
        final Map<Integer, Long> expertChatUntil = new HashMap<>();  // expert id -> bought chat's expiry (epoch ms)
    }

    static final class Category {
        int id;
        String slug, title, image, icon, color;
    }

    static final class Show {
        int id;
        String slug, title, description, image;
        Integer categoryId;
    }

    static final class Series {
        int id;
        String slug, title, description, image, releaseDate, color;
        Integer categoryId, showId, creatorId;
        boolean premium;
        final List<Episode> episodes = new ArrayList<>();
    }

    static final class Episode {
        int id;
        String slug, title, description, image, media;
        long durationS;
        Series series;
        Integer creatorId, categoryId, activityTypeId;              // set on units the app creates
        String status = "live", activityTitle;                      // "upload_pending" until upload-finished
    }

    static final class Comment {
        int id;
        int seriesId, userId;
        Integer unitId, parentId;
        String text, createdOn;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    static final class Notification {
        int id;
        Integer userId, senderId;                                     // userId null: for everyone
        String title, description, type, uri, image, createdOn;
        final Set<Integer> readBy = new LinkedHashSet<>();
    }

    static final class Order {
        int id, userId, planId;
        String slug, status = "created";
        double price;
        Integer paymentId;
    }

    String otp = "123456";
    Path mediaDir;
    JsonObject configOverrides = new JsonObject();
    JsonArray languages = new JsonArray();
    int minVersionCode, latestVersionCode;
    boolean trialUpiCta;                                             // the trial plan offers the phone's UPI app (tests only)
    final List<JsonObject> plans = new ArrayList<>();
    final List<JsonObject> experts = new ArrayList<>();
    final List<JsonObject> homeSections = new ArrayList<>();         // seed "home_sections": {title, slug, series: [slugs]}
    final List<JsonObject> activityTypes = new ArrayList<>();      // seed "activity_types": {id, title}
    final List<JsonObject> feedback = new ArrayList<>();             // app feedback (rating reasons)
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Show> shows = new LinkedHashMap<>();
    final Map<Integer, Series> series = new LinkedHashMap<>();
    final Map<Integer, Episode> episodes = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(), firebaseTokens = new HashMap<>();
    final Map<String, String> verifications = new HashMap<>();      // verification id -> phone
    private int nextId = 100000;
    private Instant lastStamp = Instant.EPOCH;
    private final SecureRandom random = new SecureRandom();

    // ------------------------------------------------------------------------------------------
    // Seed
    // ------------------------------------------------------------------------------------------

    static State load(Path seed) throws IOException {
        JsonObject o = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        State s = new State();
        Path dir = seed.toAbsolutePath().getParent();
        s.otp = str(o, "otp", s.otp);
        s.mediaDir = dir.resolve(str(o, "media_dir", "media")).normalize();
        if (o.has("config")) s.configOverrides = o.getAsJsonObject("config");
        if (o.has("languages")) s.languages = o.getAsJsonArray("languages");
        JsonObject upd = o.has("app_update") ? o.getAsJsonObject("app_update") : new JsonObject();
        s.minVersionCode = num(upd, "min_version_code", 0);
        s.latestVersionCode = num(upd, "latest_version_code", 0);
        for (JsonObject c : list(o, "categories")) {
            Category x = new Category();
            x.id = num(c, "id", 0);
            x.slug = str(c, "slug", null);
            x.title = str(c, "title", x.slug);
            x.image = str(c, "image", null);
            x.icon = str(c, "icon", null);
            x.color = str(c, "color", null);
            s.categories.put(x.id, x);
        }
        for (JsonObject c : list(o, "users")) {
            User u = new User();
            u.id = num(c, "id", 0);
            u.phone = str(c, "phone", null);
            u.name = str(c, "name", null);
            u.avatar = str(c, "avatar", null);
            u.bio = str(c, "bio", null);
            u.profession = str(c, "profession", null);
            u.lang = str(c, "lang", "en");
            u.onboardingPending = false;
            s.users.put(u.id, u);
        }
        for (JsonObject c : list(o, "shows")) {
            Show x = new Show();
            x.id = num(c, "id", 0);
            x.slug = str(c, "slug", null);
            x.title = str(c, "title", x.slug);
            x.description = str(c, "description", null);
            x.image = str(c, "image", null);
            x.categoryId = s.categoryIdOf(str(c, "category", null));
            s.shows.put(x.id, x);
        }
        for (JsonObject c : list(o, "series")) {
            Series x = new Series();
            x.id = num(c, "id", 0);
            x.slug = str(c, "slug", null);
            x.title = str(c, "title", x.slug);
            x.description = str(c, "description", null);
            x.image = str(c, "image", null);
            x.color = str(c, "color", null);
            x.releaseDate = str(c, "release_date", null);
            x.premium = c.has("is_premium") && c.get("is_premium").getAsBoolean();
            x.categoryId = s.categoryIdOf(str(c, "category", null));
            String show = str(c, "show", null);
            for (Show sh : s.shows.values()) if (sh.slug.equals(show)) x.showId = sh.id;
            x.creatorId = c.has("creator") ? c.get("creator").getAsInt() : null;
            for (JsonObject e : list(c, "episodes")) {
                Episode ep = new Episode();
                ep.id = num(e, "id", 0);
                ep.slug = str(e, "slug", x.slug + "-" + ep.id);
                ep.title = str(e, "title", ep.slug);
                ep.description = str(e, "description", null);
                ep.image = str(e, "image", null);
                ep.media = str(e, "media", null);
                ep.durationS = num(e, "duration_s", 0);
                ep.series = x;
                x.episodes.add(ep);
                s.episodes.put(ep.id, ep);
            }
            s.series.put(x.id, x);
        }
        for (JsonObject c : list(o, "comments")) {
            Comment x = new Comment();
            x.id = num(c, "id", 0);
            x.seriesId = s.seriesBySlug(str(c, "series", null)).id;
            x.userId = num(c, "user", 0);
            x.unitId = c.has("unit") ? c.get("unit").getAsInt() : null;
            x.parentId = c.has("parent") ? c.get("parent").getAsInt() : null;
            x.text = str(c, "text", "");
            x.createdOn = str(c, "created_on", "2024-01-01T00:00:00Z");
            s.comments.put(x.id, x);
        }
        for (JsonObject c : list(o, "notifications")) {
            Notification x = new Notification();
            x.id = num(c, "id", 0);
            x.userId = c.has("user") ? c.get("user").getAsInt() : null;
            x.title = str(c, "title", "");
            x.description = str(c, "description", "");
            x.type = str(c, "type", "general");
            x.uri = str(c, "uri", null);
            x.image = str(c, "image", null);
            x.createdOn = str(c, "created_on", "2024-01-01T00:00:00Z");
            s.notifications.put(x.id, x);
        }
        for (JsonElement f : o.has("follows") ? o.getAsJsonArray("follows") : new JsonArray()) {
            s.user(f.getAsJsonArray().get(0).getAsInt()).following.add(f.getAsJsonArray().get(1).getAsInt());
        }
        s.plans.addAll(list(o, "plans"));
        s.experts.addAll(list(o, "experts"));
        s.homeSections.addAll(list(o, "home_sections"));
        s.activityTypes.addAll(list(o, "activity_types"));
        return s;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    static int num(JsonObject o, String key, int def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    private Integer categoryIdOf(String slug) {
        for (Category c : categories.values()) if (c.slug.equals(slug)) return c.id;
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Look-ups: an unknown id or slug is a 404 with the app's error body
    // ------------------------------------------------------------------------------------------

    static BackendServer.ApiError notFound(String what) {
        return new BackendServer.ApiError(404, "not_found", what + " not found");
    }

    static BackendServer.ApiError badRequest(String message) {
        return new BackendServer.ApiError(400, "bad_request", message);
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw notFound("User " + id);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    Series seriesBySlug(String slug) {
        for (Series s : series.values()) if (s.slug.equals(slug)) return s;
        throw notFound("Series " + slug);
    }

    Series seriesById(int id) {
        Series s = series.get(id);
        if (s == null) throw notFound("Series " + id);
        return s;
    }

    Episode episodeBySlug(String slug) {
        for (Episode e : episodes.values()) if (e.slug.equals(slug)) return e;
        throw notFound("Episode " + slug);
    }

    Show showBySlug(String slug) {
        for (Show s : shows.values()) if (s.slug.equals(slug)) return s;
        throw notFound("Show " + slug);
    }

    Category categoryBySlug(String slug) {
        for (Category c : categories.values()) if (c.slug.equals(slug)) return c;
        throw notFound("Category " + slug);
    }

    Comment comment(int id) {
        Comment c = comments.get(id);
        if (c == null) throw notFound("Comment " + id);
        return c;
    }

    // ------------------------------------------------------------------------------------------
    // Login and tokens
    // ------------------------------------------------------------------------------------------

    /** Authorization: "jwt <access token>" (the app's AuthInterceptor) or "Bearer <token>"; else token-fcm. */
    Integer userForToken(String authorization, String fcmIdToken) {
        if (authorization != null) {
            String t = authorization.replaceFirst("(?i)^(jwt|bearer)\\s+", "").trim();
            Integer id = accessTokens.get(t);
            if (id != null) return id;
        }
        return fcmIdToken == null ? null : firebaseTokens.get(fcmIdToken.trim());
    }

    Integer userForRefreshToken(String authorization) {
        if (authorization == null) return null;
        return refreshTokens.get(authorization.replaceFirst("(?i)^(jwt|bearer)\\s+", "").trim());
    }

    /**
     * Only records which phone the new verification id belongs to; no code is sent anywhere in
     * this stub, unlike a real OTP login, which delivers a fresh code to the phone.
     */
    String sendOtp(String phone) {
        String id = token(12);
        verifications.put(id, phone);
        return id;
    }

    /** Finds or makes the user of this phone; null when the OTP is wrong. */
    User verifyOtp(String phone, String code, String countryCode) {
        // Every phone passes with the one code from the seed's "otp" (123456 when absent), and the
        // verification id handed out by sendOtp is never looked at, unlike a real OTP check, which
        // matches each request's own code.
        if (!otp.equals(code)) return null;
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = newId();
            u.phone = phone;
            u.countryCode = countryCode;
            users.put(u.id, u);
        }
        return u;
    }

    String[] issueTokens(User u) {
        String access = token(24), refresh = token(24), firebase = "stub-firebase-" + token(16);
        accessTokens.put(access, u.id);
        refreshTokens.put(refresh, u.id);
        firebaseTokens.put(firebase, u.id);
        return new String[]{access, refresh, firebase};
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    int newId() {
        return ++nextId;
    }

    /** A UTC ISO time, strictly later than the last one given, so cursors by time stay exact. */
    String stamp() {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        if (!now.isAfter(lastStamp)) now = lastStamp.plusSeconds(1);
        lastStamp = now;
        return DateTimeFormatter.ISO_INSTANT.format(now);
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    // ------------------------------------------------------------------------------------------
    // Derived counts
    // ------------------------------------------------------------------------------------------

    int followers(int userId) {
        int n = 0;
        for (User u : users.values()) if (u.following.contains(userId)) n++;
        return n;
    }

    int showFollowers(int showId) {
        int n = 0;
        for (User u : users.values()) if (u.followedShows.contains(showId)) n++;
        return n;
    }

    int likes(int seriesId) {
        int n = 0;
        for (User u : users.values()) if (u.liked.contains(seriesId)) n++;
        return n;
    }

    int reactions(int seriesId) {
        int n = likes(seriesId);
        for (User u : users.values()) if (u.disliked.contains(seriesId)) n++;
        return n;
    }

    int saves(int seriesId) {
        int n = 0;
        for (User u : users.values()) if (u.saved.contains(seriesId)) n++;
        return n;
    }

    /** Top-level comments of a series (unitId null) or of one episode, newest first. */
    List<Comment> commentsOf(int seriesId, Integer unitId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parentId == null && c.seriesId == seriesId && java.util.Objects.equals(c.unitId, unitId)) out.add(c);
        }
        out.sort((a, b) -> b.createdOn.compareTo(a.createdOn) != 0 ? b.createdOn.compareTo(a.createdOn) : b.id - a.id);
        return out;
    }

    List<Comment> repliesOf(int commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (java.util.Objects.equals(c.parentId, commentId)) out.add(c);
        return out;
    }

    JsonObject plan(int id) {
        for (JsonObject p : plans) if (num(p, "id", -1) == id) return p;
        throw notFound("Plan " + id);
    }

    /** A plan, or the premium item (a paid chat) of an expert, by its id. */
    JsonObject premiumItem(int id) {
        for (JsonObject e : experts) {
            if (e.has("premium_item") && num(e.getAsJsonObject("premium_item"), "id", -1) == id) return e.getAsJsonObject("premium_item");
        }
        return plan(id);
    }
}
