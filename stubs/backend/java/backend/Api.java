/*
 * Stand-in for the app's own API server (see BackendServer): the routes of
 * com.elsator.android.data.api.IAPIService that the app's jobs call, each answer computed from
 * State in the JSON shape of the app's models (their @SerializedName / kotshi key lists).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;
import backend.State.Category;
import backend.State.Comment;
import backend.State.Episode;
import backend.State.Notification;
import backend.State.Order;
import backend.State.Series;
import backend.State.Show;
import backend.State.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Api {
    interface Handler {
        JsonElement handle(Request r);
    }

    private record Route(String method, String[] segs, Handler handler) {
    }

    private final State s;
    private final BackendServer server;
    private final List<Route> routes = new ArrayList<>();

    Api(State state, BackendServer server) {
        this.s = state;
        this.server = server;
        routes();
    }

    // ------------------------------------------------------------------------------------------
    // Routing
    // ------------------------------------------------------------------------------------------

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, split(path), h));
    }

    private static String[] split(String path) {
        return java.util.Arrays.stream(path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
    }

    /** The matching route with the most literal segments wins; {name} segments fill r.params. */
    JsonElement dispatch(Request r, int[] status) {
        String[] segs = split(r.path);
        Route best = null;
        int bestScore = -1;
        boolean otherMethod = false;
        for (Route rt : routes) {
            if (rt.segs.length != segs.length) continue;
            int score = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.segs[i].startsWith("{")) continue;
                if (rt.segs[i].equals(segs[i])) score++;
                else ok = false;
            }
            if (!ok) continue;
            if (!rt.method.equals(r.method)) {
                otherMethod = true;
                continue;
            }
            if (score > bestScore) {
                best = rt;
                bestScore = score;
            }
        }
        if (best == null) {
            if (otherMethod) throw new ApiError(405, "method_not_allowed", r.method + " not allowed on " + r.path);
            throw new ApiError(404, "not_found", "No route " + r.method + " " + r.path);
        }
        for (int i = 0; i < segs.length; i++) {
            if (best.segs[i].startsWith("{")) {
                r.params.put(best.segs[i].substring(1, best.segs[i].length() - 1),
                        java.net.URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
            }
        }
        return best.handler.handle(r);
    }

    private User me(Request r) {
        if (r.userId == null) throw new ApiError(401, "not_authenticated", "Authentication credentials were not provided");
        return s.user(r.userId);
    }

    private User viewer(Request r) {
        return r.userId == null ? null : s.users.get(r.userId);
    }

    private static int intParam(Request r, String name) {
        try {
            return Integer.parseInt(r.params.get(name));
        } catch (NumberFormatException e) {
            throw State.notFound(name + " " + r.params.get(name));
        }
    }

    private void routes() {
        // --- login, tokens, device -------------------------------------------------------------
        on("POST", "/api/v1.3/auth/send-otp/", this::sendOtp);
        on("POST", "/api/v1/auth/verify-otp/", this::verifyOtp);
        on("POST", "/api/v1/auth/{type}/", this::renewToken);
        on("POST", "/api/v1/users/register-fcm/", r -> {
            User u = me(r);
            String t = r.arg("fcm_token");
            if (t == null || t.isBlank()) throw State.badRequest("fcm_token is required");
            u.fcmTokens.add(t);
            return message("FCM token registered");
        });
        on("POST", "/api/v1/users/unregister-fcm/", r -> {
            User u = me(r);
            return new JsonPrimitive(u.fcmTokens.remove(r.arg("fcm_token")) ? "unregistered" : "not registered");
        });
        on("GET", "/elb-ping/", r -> obj("status", "ok"));

        // --- config ------------------------------------------------------------------------------
        on("GET", "/api/v1.1/config/android/", this::config);
        on("GET", "/api/v1/config/android-init/", r -> message("ok"));
        on("GET", "/api/v1.1/users/app-update/", this::appUpdate);
        on("POST", "/api/v1/users/app-language/", r -> {
            User u = me(r);
            String lang = r.arg("lang");
            if (lang == null || lang.isBlank()) throw State.badRequest("lang is required");
            u.lang = lang;
            return message("Language updated");
        });

        // --- profile -------------------------------------------------------------------------------
        on("GET", "/api/v1/users/me/", r -> obj("user", user(me(r), r), "is_self", true));
        on("POST", "/api/v1/users/me/update/", this::updateMe);
        on("GET", "/api/v1/users/{user_id}/info/", r -> obj("profile", user(s.user(intParam(r, "user_id")), r),
                "content_units", new JsonArray(), "has_more", false));
        on("GET", "/api/v1.1/users/{profile_id}/series/", r -> {
            User u = s.user(intParam(r, "profile_id"));
            List<Series> mine = new ArrayList<>();
            for (Series x : s.series.values()) if (Integer.valueOf(u.id).equals(x.creatorId)) mine.add(x);
            return paged(r, mine, 10, "series_list", x -> series(x, r)).add("profile", user(u, r)).o;
        });
        on("GET", "/api/v1/users/{user_id}/units/", r -> {
            User u = s.user(intParam(r, "user_id"));
            List<Episode> mine = new ArrayList<>();
            for (Episode e : s.episodes.values()) if (Integer.valueOf(u.id).equals(e.creatorId != null ? e.creatorId : e.series.creatorId)) mine.add(e);
            return paged(r, mine, 10, "content_units", e -> episode(e, r)).add("profile", user(u, r)).o;
        });
        on("GET", "/api/v1/categories/users/", r -> {
            List<User> creators = new ArrayList<>();
            for (User u : s.users.values()) for (Series x : s.series.values()) {
                if (Integer.valueOf(u.id).equals(x.creatorId) && !creators.contains(u)) creators.add(u);
            }
            return paged(r, creators, 20, "users", u -> user(u, r)).o;
        });

        // --- video create and upload (VideoFormActivity, UploadService) ---------------------------------
        on("GET", "/api/v1/units/create-unit/", r -> obj("activity_types", activityTypes(),
                "categories", map(s.categories.values(), c -> category(c, r))));
        on("POST", "/api/v1/units/create-unit/", this::createUnit);
        on("GET", "/api/v1/units/{slug}/edit-unit/", r -> unitResponse(s.episodeBySlug(r.params.get("slug")), r));
        on("GET", "/api/v1/units/{slug}/series/", r -> {
            Episode e = s.episodeBySlug(r.params.get("slug"));
            JsonArray list = new JsonArray();
            list.add(series(e.series, r));
            return obj("series", list);
        });
        on("POST", "/api/v1/units/{slug}/upload-finished/", r -> {
            Episode e = s.episodeBySlug(r.params.get("slug"));
            if (!Integer.valueOf(me(r).id).equals(e.creatorId)) throw new ApiError(403, "forbidden", "Not your video");
            e.status = "live";
            return episode(e, r);
        });

        // --- follow ------------------------------------------------------------------------------------
        on("POST", "/api/v1/social/{id}/{action}/", this::followUser);
        on("GET", "/api/v1/social/{id}/{type}/", this::followList);

        // --- home, tabs, categories, explore, search -------------------------------------------------
        on("GET", "/api/v2.13/home/all/", this::homeAll);
        on("GET", "/api/v1.4/home/top-bar/", this::homeTabs);
        on("GET", "/api/v1.2/home/top-bar/", r -> obj("categories", map(s.categories.values(), c -> category(c, r))));
        on("GET", "/api/v1/categories/all/", r -> obj("categories", map(s.categories.values(), c -> category(c, r))));
        on("GET", "/api/v1/categories/top-bar/", r -> obj("categories", map(s.categories.values(), c -> category(c, r))));
        on("GET", "/api/v1.9/home/{category}/items/", r -> {
            Category c = s.categoryBySlug(r.params.get("category"));
            JsonArray items = new JsonArray();
            if (r.page() == 1) items.add(seriesRow("category_series_v2", c.title, c.slug, inCategory(c.id), r).add("category", category(c, r)).o);
            return obj("items", items, "has_more", false);
        });
        on("GET", "/api/v1.1/home/items/", this::homeFeed);
        on("GET", "/api/v1/home/new-popular-tabs/", r -> obj("tabs", tabs()));
        on("GET", "/api/v1/home/new-series-tab/", this::newSeries);
        on("GET", "/api/v1.1/home/new-series-tab/", this::newSeries);
        on("GET", "/api/v2/home/new-series-tab/", this::newSeries);
        on("GET", "/api/v1/{type}/{slug}/series/", this::collectionSeries);
        on("GET", "/api/v1.4/{type}/{slug}/series/", this::collectionItems);
        on("GET", "/api/v1.6/{type}/{slug}/series/", this::collectionItems);
        on("GET", "/api/v2.6/{type}/{slug}/series/", this::collectionItems);
        on("GET", "/api/v3/{type}/{slug}/series/", this::collectionItems);
        on("GET", "/api/v1/home/explore-tab/", this::explore);
        on("GET", "/api/v1.1/home/explore-tab/", this::explore);
        on("GET", "/api/v1/search/results/", this::search);
        on("POST", "/api/v1/users/{slug}/favorite/", r -> favorite(r, true));
        on("DELETE", "/api/v1/users/{slug}/favorite/", r -> favorite(r, false));
        on("GET", "/api/v1/users/onboarding/", r -> obj("title", "What do you want to learn?", "sub_title", "Pick up to 3",
                "onboarding_items", map(s.categories.values(), c -> obj("id", c.id, "title", c.title, "home_icon", orEmpty(media(c.icon)))),
                "cta", "Continue", "description", "", "maximum_allowed_selections", 3));
        on("POST", "/api/v1/users/onboarding/", this::selectTracks);
        on("GET", "/api/v1.3/user/onboarding/", r -> obj("categories", map(s.categories.values(), c -> category(c, r))));
        // interests picked on the onboarding screen: the categories, the user's own marked selected
        on("GET", "/api/v1.4/user/onboarding/", r -> {
            User u = me(r);
            return obj("title", "Select Topics", "description", "What would you like to learn?", "cta", "Continue", "select_count", 3,
                    "items", map(s.categories.values(), c -> obj("id", c.id, "title", c.title, "slug", c.slug,
                            "series_sub_title", c.title, "image_urls", new JsonArray(), "is_selected", u.favoriteCategories.contains(c.id))));
        });
        on("POST", "/api/v1.4/user/onboarding/", r -> {
            User u = me(r);
            JsonElement ids = r.argJson("items");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw State.badRequest("Pick at least one topic");
            List<Integer> chosen = new ArrayList<>();
            for (JsonElement e : ids.getAsJsonArray()) {
                if (!s.categories.containsKey(e.getAsInt())) throw State.notFound("Topic " + e.getAsInt());
                chosen.add(e.getAsInt());
            }
            u.favoriteCategories.clear();
            u.favoriteCategories.addAll(chosen);
            u.onboardingPending = false;
            return message("Topics saved");
        });

        // --- series, episodes, likes ---------------------------------------------------------------
        on("GET", "/api/v1.1/series/{slug}/", this::seriesDetail);
        on("GET", "/api/v1.3/series/{slug}/units/", this::seriesUnits);
        on("GET", "/api/v1.3/series/{slug}/similar-series/", this::similar);
        on("GET", "/api/v1.4/series/{slug}/similar-series/", this::similar);
        on("GET", "/api/v1/series/{slug}/autoplay-series/", this::similar);
        on("GET", "/api/v1/units/{slug}/series/", r -> {
            Episode e = s.episodeBySlug(r.params.get("slug"));
            return obj("series", series(e.series, r), "content_unit", episode(e, r),
                    "content_units", map(e.series.episodes, x -> episode(x, r)), "n_content_units", e.series.episodes.size(),
                    "unit_index", e.series.episodes.indexOf(e), "has_more", false);
        });
        on("POST", "/api/v1/social/series/{slug}/reaction/", this::seriesReaction);
        on("POST", "/api/v1.1/social/series/{slug}/reaction/", this::seriesReaction);
        on("POST", "/api/v1.1/series/feedback/", this::seriesReview);
        on("POST", "/api/v1/users/feedback/", this::appFeedback);
        on("GET", "/api/v1/series/{slug}/", r -> obj("series", series(s.seriesBySlug(r.params.get("slug")), r),
                "categories", map(s.categories.values(), c -> category(c, r))));
        on("POST", "/api/v1/series/{slug}/", this::updateSeries);
        on("POST", "/api/v1/contentunits/record-events/", this::playerEvents);

        // --- comments ------------------------------------------------------------------------------------
        on("GET", "/api/v1/series/{slug}/comments/", r -> {
            Series x = s.seriesBySlug(r.params.get("slug"));
            return paged(r, s.commentsOf(x.id, null), 10, "comments", c -> comment(c, r)).o;
        });
        on("POST", "/api/v1/series/{slug}/add-comment/", r -> comment(addComment(r, s.seriesBySlug(r.params.get("slug")), null, null), r));
        on("GET", "/api/v1/series/comment/{slug}/comments/", r -> commentList(r, s.seriesBySlug(r.params.get("slug")), null));
        on("POST", "/api/v1/series/comment/{slug}/add/", r -> {
            Comment c = addComment(r, s.seriesBySlug(r.params.get("slug")), null, null);
            return obj("comment", comment(c, r), "comment_id", c.id, "body", c.text);
        });
        on("GET", "/api/v1/units/comment/{slug}/comments/", r -> {
            Episode e = s.episodeBySlug(r.params.get("slug"));
            return commentList(r, e.series, e.id);
        });
        on("POST", "/api/v1/units/comment/{slug}/add/", r -> {
            Episode e = s.episodeBySlug(r.params.get("slug"));
            Comment c = addComment(r, e.series, e.id, null);
            return obj("comment", comment(c, r), "comment_id", c.id, "body", c.text);
        });
        for (String base : List.of("/api/v1/series/comment/", "/api/v1/units/comment/")) {
            on("POST", base + "{comment_id}/add-reply/", r -> {
                Comment parent = s.comment(intParam(r, "comment_id"));
                Comment c = addComment(r, s.seriesById(parent.seriesId), parent.unitId, parent.id);
                return obj("reply", reply(c, r), "comment_id", parent.id, "reply_id", c.id, "body", c.text);
            });
            on("GET", base + "{comment_id}/reply/", r -> {
                Comment parent = s.comment(intParam(r, "comment_id"));
                return paged(r, s.repliesOf(parent.id), 10, "replies", c -> reply(c, r)).o;
            });
            on("POST", base + "reply/{id}/reaction/", r -> obj("reply", reply(reactComment(r, intParam(r, "id"), r.arg("action")), r)));
        }
        on("POST", "/api/v1/units/comment/{id}/reaction/", r -> obj("comment", comment(reactComment(r, intParam(r, "id"), r.arg("action")), r)));
        on("POST", "/api/v1/series/{slug}/reaction/", r -> {
            s.seriesBySlug(r.params.get("slug"));
            String id = r.arg("comment_id", "commentId");
            if (id == null) throw State.badRequest("comment_id is required");
            return comment(reactComment(r, Integer.parseInt(id), r.arg("type")), r);
        });
        on("DELETE", "/api/v1/units/comment/{comment_id}/delete-comment/", r -> {
            User u = me(r);
            Comment c = s.comment(intParam(r, "comment_id"));
            if (c.userId != u.id) throw new ApiError(403, "forbidden", "You can only delete your own comments");
            s.comments.values().removeIf(x -> x.id == c.id || Integer.valueOf(c.id).equals(x.parentId));
            return obj("status", "deleted", "id", c.id);
        });

        // --- shows ------------------------------------------------------------------------------------------
        on("GET", "/api/v1/show/popular/", r -> paged(r, new ArrayList<>(s.shows.values()), 10, "shows", x -> show(x, r)).o);
        on("GET", "/api/v1.1/show/{slug}/", r -> {
            Show x = s.showBySlug(r.params.get("slug"));
            Paged p = paged(r, inShow(x.id), 10, "series_list", y -> series(y, r));
            User v = viewer(r);
            Series cont = null;
            if (v != null) for (Integer id : v.history.keySet()) if (Integer.valueOf(x.id).equals(s.series.get(id).showId)) cont = s.series.get(id);
            return p.add("show", show(x, r)).add("follow_cta", followCta(x, r))
                    .add("play_cta", cont == null ? "Start watching" : "Continue watching")
                    .add("continue_series", cont == null ? null : series(cont, r)).add("title", x.title).o;
        });
        on("GET", "/api/v1.2/show/{slug}/", r -> {
            Show x = s.showBySlug(r.params.get("slug"));
            JsonArray items = new JsonArray();
            if (r.page() == 1) items.add(seriesRow("show_series", x.title, x.slug, inShow(x.id), r).o);
            return obj("items", items, "has_more", false, "show_details", obj("show", show(x, r), "follow_cta", followCta(x, r)));
        });
        on("POST", "/api/v1/show/{slug}/{action}/", r -> {
            User u = me(r);
            Show x = s.showBySlug(r.params.get("slug"));
            switch (r.params.get("action")) {
                case "follow" -> u.followedShows.add(x.id);
                case "unfollow" -> u.followedShows.remove(x.id);
                default -> throw State.badRequest("Unknown action " + r.params.get("action"));
            }
            return show(x, r);
        });

        // --- library, history, streaks ---------------------------------------------------------------
        on("POST", "/api/v1/users/library/", this::saveUnsave);
        on("GET", "/api/v1/users/library/", r -> seriesPage(r, idsToSeries(me(r).saved), "Saved", 18));
        on("GET", "/api/v1.1/series/feedback/liked/", r -> seriesPage(r, idsToSeries(reversed(me(r).liked)), "Liked", 18));
        on("GET", "/api/v1/home/library-tab/", this::libraryTab);
        on("GET", "/api/v1/users/watch-history/", this::watchHistory);
        on("GET", "/api/v1/users/streak/", this::streak);

        // --- notifications, experts ----------------------------------------------------------------------
        on("GET", "/api/v1/users/notifications/", this::notifications);
        on("POST", "/api/v1/notifications/send-notification/", this::sendNotification);
        on("GET", "/api/v1/user/chat-experts/", r -> {
            User u = me(r);
            long now = System.currentTimeMillis();
            Long expiry = null;                               // the soonest expiry of the user's bought chats
            JsonArray out = new JsonArray();
            for (JsonObject e : s.experts) {
                Long until = u.expertChatUntil.get(State.num(e, "id", 0));
                boolean bought = until != null && until > now;
                if (bought && (expiry == null || until < expiry)) expiry = until;
                out.add(obj("expert", obj("id", State.num(e, "id", 0), "name", State.str(e, "name", ""),
                                "category", State.str(e, "category", ""), "followers", State.str(e, "followers", "0"),
                                "image", orEmpty(media(State.str(e, "image", null)))),
                        "cta", "Chat now", "freshchat_bot_tag", State.str(e, "freshchat_bot_tag", null),
                        "premium_item", bought || !e.has("premium_item") ? null : e.get("premium_item"),
                        "duration_title", State.str(e, "duration_title", null)));
            }
            return obj("experts", out, "purchase_item_expiry",
                    expiry == null ? null : java.time.format.DateTimeFormatter.ISO_INSTANT.format(java.time.Instant.ofEpochMilli(expiry)));
        });

        // --- plans and payments: nobody pays here -------------------------------------------------------
        on("GET", "/api/v1.6/premium/premium-plans/", this::plans);
        on("GET", "/api/v1/premium/prebook-plan/", this::plans);
        on("POST", "/api/v1/premium/prebook-plan/", r -> {
            me(r);
            return message("Your plan is pre-booked; you will be told when payment opens");
        });
        on("GET", "/api/v1/premium/trial-premium-plan/", this::trialPlan);
        on("GET", "/api/v1.1/premium/trial-premium-plan/", this::trialPlan);
        on("POST", "/api/v1.1/premium/create-order/", this::createOrder);
        on("POST", "/api/v1/premium/initiate-payment/", this::initiatePayment);
        on("POST", "/api/v1/premium/verify-payment/", this::verifyPayment);
        on("GET", "/api/v1/users/subscription-validity/", r -> obj("subscription_details", subscriptions(me(r)),
                "cta", me(r).premium ? "Renew premium" : "Get premium"));
        // Cancelling auto-pay: the reasons to pick from, then the cancel itself. It only stops renewal.
        on("GET", "/api/v1.1/premium/cancel-autopay/", r -> {
            User u = me(r);
            if (!u.premium) throw State.notFound("Subscription");
            JsonArray reasons = new JsonArray();
            for (String reason : CANCEL_REASONS) reasons.add(reason);
            return obj("subscription_details", subscriptions(u),
                    "cancel_reason", obj("title", "Why do you want to cancel?", "sub_title", "Pick a reason", "reasons", reasons, "cta", "Continue"),
                    "cancel_plan", obj("title", "Stay for less", "sub_title", "Keep premium at this price", "cta", "Keep premium",
                            "title_cta", "Cancel anyway", "plan", s.plans.isEmpty() ? null : plan(s.plans.get(0), u, false)),
                    "cancel_confirmation", obj("title", "Cancel auto-pay?", "sub_title", "Premium stays until " + validTill(), "cta", "Cancel auto-pay", "title_cta", "Keep premium"),
                    "cancel_success", obj("title", "Auto-pay cancelled", "sub_title", "Premium stays until " + validTill(), "cta", "Done"));
        });
        on("POST", "/api/v1/premium/cancel-autopay/", this::cancelAutopay);
        on("POST", "/api/v1.1/premium/cancel-autopay/", this::cancelAutopay);
    }

    // ------------------------------------------------------------------------------------------
    // Login
    // ------------------------------------------------------------------------------------------

    private JsonElement sendOtp(Request r) {
        String phone = r.arg("phone_number", "phoneNumber");
        if (phone == null || !phone.trim().matches("\\+?[0-9]{6,15}")) throw State.badRequest("Enter a valid phone number");
        phone = phone.trim();
        boolean isNew = s.userByPhone(phone) == null;
        return obj("phone_number", phone, "verification_id", s.sendOtp(phone), "is_new_user", isNew, "authentication_mode", "otp");
    }

    private JsonElement verifyOtp(Request r) {
        String vid = r.arg("verification_id", "verificationId");
        String phone = r.arg("phone_number", "phoneNumber");
        if (phone == null && vid != null) phone = s.verifications.get(vid);
        if (phone == null) throw State.badRequest("phone_number is required");
        phone = phone.trim();
        if (vid != null && s.verifications.containsKey(vid) && !phone.equals(s.verifications.get(vid))) {
            throw State.badRequest("This OTP was sent to another number");
        }
        boolean isNew = s.userByPhone(phone) == null;
        User u = s.verifyOtp(phone, r.arg("otp"), r.arg("country_code", "countryCode"));
        if (u == null) throw new ApiError(400, "invalid_otp", "Invalid OTP");
        if (vid != null) s.verifications.remove(vid);
        return tokens(u, phone, isNew);
    }

    private JsonObject tokens(User u, String phone, Boolean isNew) {
        String[] t = s.issueTokens(u);
        long now = System.currentTimeMillis() / 1000;
        return obj("phone_number", phone, "access_token", t[0], "access_token_expiry", String.valueOf(now + 30L * 86400),
                "renew_access_token_before", 900, "refresh_token", t[1], "refresh_token_expiry", String.valueOf(now + 180L * 86400),
                "renew_refresh_token_before", 87400, "firebase_token", t[2], "is_new_user", isNew, "authentication_mode", "otp");
    }

    /** POST /api/v1/auth/renew-access-token/ with "Authorization: jwt <refresh token>". */
    private JsonElement renewToken(Request r) {
        if (!"renew-access-token".equals(r.params.get("type"))) throw new ApiError(404, "not_found", "No route " + r.path);
        Integer id = s.userForRefreshToken(r.header("Authorization"));
        if (id == null) throw new ApiError(401, "invalid_token", "Refresh token is invalid or expired");
        User u = s.user(id);
        return tokens(u, u.phone, false);
    }

    // ------------------------------------------------------------------------------------------
    // Config and profile
    // ------------------------------------------------------------------------------------------

    private JsonElement config(Request r) {
        User v = viewer(r);
        String lang = v != null ? v.lang : r.q("lang") != null ? r.q("lang") : "en";
        JsonArray langs = new JsonArray();
        for (JsonElement e : s.languages) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("is_selected", lang.equals(State.str(l, "lang", "")));
            langs.add(l);
        }
        JsonObject o = obj("app_url", server.baseUrl(), "app_language", lang, "languages", langs,
                "current_plan_type", v != null && v.premium ? "premium" : "free", "show_premium_tab", true,
                "show_explore_tab", true, "show_user_library_tab", true, "enable_user_streak", true,
                "enable_experts_chat", true, "show_app_paywalls", true, "show_search_bar_in_home", true, "show_search_bar_in_home_and_category", true,
                "is_pip_allowed", false, "enable_dorvador", false, "enable_freshchat", false);
        for (Map.Entry<String, JsonElement> e : s.configOverrides.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private JsonElement appUpdate(Request r) {
        int code = 0;
        try {
            code = Integer.parseInt(r.header("Version-Code") == null ? "0" : r.header("Version-Code").trim());
        } catch (NumberFormatException ignored) {
            // no version: treated as 0
        }
        boolean force = code < s.minVersionCode;
        boolean nudge = code < s.latestVersionCode;
        return obj("force_update", force, "update_nudge", nudge && !force, "title", force || nudge ? "A new version is available" : "",
                "seek_position", "", "immediate", force, "flexible", nudge && !force);
    }

    private JsonElement updateMe(Request r) {
        User u = me(r);
        String name = r.arg("name");
        if (name != null && name.isBlank()) throw State.badRequest("Name can't be empty");
        String email = r.arg("email");
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw State.badRequest("Enter a valid email");
        String gender = r.arg("gender");
        if (gender != null && !gender.isBlank() && !List.of("male", "female", "other").contains(gender.toLowerCase(Locale.ROOT))) {
            throw State.badRequest("Unknown gender " + gender);
        }
        if (name != null) u.name = name.trim();
        if (r.arg("first_name") != null) u.firstName = r.arg("first_name");
        if (r.arg("last_name") != null) u.lastName = r.arg("last_name");
        // The edit-profile screen sends the bio as the status line.
        if (r.arg("status") != null) u.status = u.bio = r.arg("status");
        if (email != null) u.email = email.trim();
        if (gender != null) u.gender = gender.toLowerCase(Locale.ROOT);
        if (r.arg("lang") != null) u.lang = r.arg("lang");
        if (r.arg("whatsapp_allowed") != null) u.whatsappAllowed = Boolean.parseBoolean(r.arg("whatsapp_allowed"));
        if (r.arg("is_adult") != null) u.isAdult = Boolean.parseBoolean(r.arg("is_adult"));
        if (r.arg("avatar_link") != null) u.avatar = r.arg("avatar_link");
        byte[] avatar = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (avatar != null) {
            String file = "uploads/avatar-" + u.id + "-" + s.newId() + ".jpg";
            s.uploads.put(file, avatar);
            u.avatar = file;
        }
        return obj("user", user(u, r), "is_self", true);
    }

    // ------------------------------------------------------------------------------------------
    // Follow
    // ------------------------------------------------------------------------------------------

    private JsonElement followUser(Request r) {
        User u = me(r);
        User other = s.user(intParam(r, "id"));
        String action = r.params.get("action");
        if (other.id == u.id) throw State.badRequest("You can't " + action + " yourself");
        switch (action) {
            case "follow" -> u.following.add(other.id);
            case "unfollow" -> u.following.remove(other.id);
            case "block" -> {
                String a = r.arg("action");
                if ("unblock".equals(a)) u.blocked.remove(other.id);
                else {
                    u.blocked.add(other.id);
                    u.following.remove(other.id);
                }
                return message("unblock".equals(a) ? "User unblocked" : "User blocked");
            }
            default -> throw State.badRequest("Unknown action " + action);
        }
        return obj("user", user(other, r), "n_following", u.following.size());
    }

    private JsonElement followList(Request r) {
        User u = s.user(intParam(r, "id"));
        List<User> out = new ArrayList<>();
        switch (r.params.get("type")) {
            case "followers" -> {
                for (User x : s.users.values()) if (x.following.contains(u.id)) out.add(x);
            }
            case "following" -> {
                for (Integer id : u.following) out.add(s.user(id));
            }
            default -> throw new ApiError(404, "not_found", "No route " + r.path);
        }
        return paged(r, out, 20, "users", x -> user(x, r)).o;
    }

    // ------------------------------------------------------------------------------------------
    // Home and discovery
    // ------------------------------------------------------------------------------------------

    private List<Series> inCategory(int categoryId) {
        List<Series> out = new ArrayList<>();
        for (Series x : s.series.values()) if (Integer.valueOf(categoryId).equals(x.categoryId)) out.add(x);
        return out;
    }

    private List<Series> inShow(int showId) {
        List<Series> out = new ArrayList<>();
        for (Series x : s.series.values()) if (Integer.valueOf(showId).equals(x.showId)) out.add(x);
        return out;
    }

    private List<Series> top() {
        List<Series> all = new ArrayList<>(s.series.values());
        all.sort(Comparator.comparingInt((Series x) -> -(s.likes(x.id) * 2 + s.saves(x.id))).thenComparingInt(x -> x.id));
        return all.subList(0, Math.min(10, all.size()));
    }

    private List<Series> newest() {
        List<Series> all = new ArrayList<>(s.series.values());
        all.sort(Comparator.comparing((Series x) -> x.releaseDate == null ? "" : x.releaseDate).reversed());
        return all;
    }

    private JsonElement homeAll(Request r) {
        User v = viewer(r);
        List<JsonObject> rows = new ArrayList<>();
        if (v != null && !v.history.isEmpty()) rows.add(seriesRow("continue_watching", "Continue watching", "continue-watching", idsToSeries(reversed(v.history.keySet())), r).o);
        if (!s.series.isEmpty()) {
            rows.add(seriesRow("top_10_series", "Top 10", "top-10", top(), r).o);
            rows.add(seriesRow("new_series", "New releases", "new-releases", newest(), r).add("new_series_count", s.series.size()).o);
        }
        for (Category c : s.categories.values()) {
            List<Series> in = inCategory(c.id);
            if (!in.isEmpty()) rows.add(sectionRow(c.title, c.slug, in, r).add("category", category(c, r)).o);
        }
        if (!s.shows.isEmpty()) {
            rows.add(obj("type", "popular_shows", "id", 3, "title", "Popular shows", "slug", "popular-shows",
                    "show_list", map(s.shows.values(), x -> show(x, r))));
        }
        // the seed's own sections (a curated row each), after the computed rows
        for (JsonObject sec : s.homeSections) {
            List<Series> in = new ArrayList<>();
            for (JsonElement e : sec.getAsJsonArray("series")) in.add(s.seriesBySlug(e.getAsString()));
            rows.add(sectionRow(State.str(sec, "title", ""), State.str(sec, "slug", ""), in, r).o);
        }
        Paged p = paged(r, rows, 10, "items", x -> x);
        return p.add("tab_type", "home").add("status", "success").o;
    }

    private JsonArray tabs() {
        JsonArray tabs = new JsonArray();
        // has_live_shows: the tab has shows (the Explore bottom tab lists only those)
        tabs.add(obj("type", "home", "title", "For You", "slug", "home", "new_icon", false, "is_watched", false, "has_live_shows", !s.shows.isEmpty()));
        for (Category c : s.categories.values()) {
            boolean hasShows = s.shows.values().stream().anyMatch(x -> Integer.valueOf(c.id).equals(x.categoryId));
            tabs.add(obj("type", "category", "title", c.title, "slug", c.slug, "home_icon", media(c.icon),
                    "new_icon", false, "is_watched", false, "has_live_shows", hasShows));
        }
        return tabs;
    }

    private JsonElement homeTabs(Request r) {
        return obj("tabs", tabs(), "tab_type", "all_categories", "has_more", false);
    }

    /** HomeFeedResponse: one card per series, with its first episodes. */
    private JsonElement homeFeed(Request r) {
        List<Series> all = new ArrayList<>(s.series.values());
        int[] index = {(r.page() - 1) * 10};
        return paged(r, all, 10, "items", x -> obj("type", "series", "series", series(x, r),
                "units", map(x.episodes.subList(0, Math.min(3, x.episodes.size())), e -> episode(e, r)),
                "creator", x.creatorId == null ? null : user(s.user(x.creatorId), r), "index", index[0]++,
                "has_more", x.episodes.size() > 3)).o;
    }

    /**
     * New releases, newest first, with the category filter group the app's filter sheet lists.
     * v1.1 sends the tab's slug first in category_slug ("home"/"all": every category), then the
     * picked filters; v1 sends only the filters.
     */
    private JsonElement newSeries(Request r) {
        List<String> cats = new ArrayList<>(r.qAll("category_slug"));
        String tab = r.path.startsWith("/api/v1.1/") && !cats.isEmpty() ? cats.remove(0) : "all";
        Category only = tab.equals("home") || tab.equals("all") ? null : s.categoryBySlug(tab);
        List<Series> out = new ArrayList<>();
        for (Series x : newest()) {
            Category c = x.categoryId == null ? null : s.categories.get(x.categoryId);
            if ((only == null || c == only) && (cats.isEmpty() || (c != null && cats.contains(c.slug)))) out.add(x);
        }
        JsonObject o = seriesPage(r, out, "New releases", 10);
        JsonArray values = map(s.categories.values(), c -> obj("title", c.title, "slug", c.slug, "icon", c.icon));
        JsonArray filters = new JsonArray();
        filters.add(obj("filter_by", "category", "title", "Categories", "values", values));
        o.add("filters", filters);
        // a viewer without premium is offered the trial plan in the tab's bar (new_tab_page_cta)
        User v = viewer(r);
        for (JsonObject p : s.plans) {
            if (p.has("trial_price") && (v == null || !v.premium)) {
                JsonObject plan = plan(p, v, true);
                plan.add("new_tab_page_cta", obj("title", State.str(p, "cta", "Start trial"), "duration_text",
                        trialLine(p)));
                o.add("plan", plan);
                break;
            }
        }
        return o;
    }

    /** /api/v1/{categories|category|show|shows}/{slug}/series/ as CategorySeriesApiResponse. */
    private JsonElement collectionSeries(Request r) {
        String type = r.params.get("type"), slug = r.params.get("slug");
        if (type.startsWith("categor")) {
            Category c = s.categoryBySlug(slug);
            JsonObject o = seriesPage(r, inCategory(c.id), c.title, 10);
            o.add("category", category(c, r));
            return o;
        }
        if (type.startsWith("show")) return seriesPage(r, inShow(s.showBySlug(slug).id), s.showBySlug(slug).title, 10);
        throw new ApiError(404, "not_found", "No route " + r.path);
    }

    /** CategoryItemsResponse: rows of a category (or show), first the whole list then the newest. */
    private JsonElement collectionItems(Request r) {
        String type = r.params.get("type"), slug = r.params.get("slug");
        List<Series> in;
        String title;
        JsonObject cat = null;
        if (type.startsWith("categor")) {
            Category c = s.categoryBySlug(slug);
            in = inCategory(c.id);
            title = c.title;
            cat = category(c, r);
        } else if (type.startsWith("show")) {
            Show x = s.showBySlug(slug);
            in = inShow(x.id);
            title = x.title;
        } else {
            throw new ApiError(404, "not_found", "No route " + r.path);
        }
        JsonArray items = new JsonArray();
        // a category with no series has no row (the page then shows its empty text)
        if (r.page() == 1 && !in.isEmpty()) items.add(seriesRow("category_series_v3", title, slug, in, r).o);
        return obj("items", items, "category", cat, "has_more", false, "favorite_coach_mark_counter", 0);
    }

    private JsonElement explore(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        // v1 (the Explore tab) draws two kinds of rows: all_categories (category_list) and popular_shows;
        // v1.1 (a tab of the Explore bottom tab, by its category_slug, "home" for all) draws rows of
        // series or shows: the tab's popular shows
        boolean v1 = r.path.startsWith("/api/v1/");
        if (v1) rows.add(obj("type", "all_categories", "id", 1, "title", "Explore categories", "slug", "explore",
                "category_list", map(s.categories.values(), c -> category(c, r))));
        String tab = r.q("category_slug");
        Category only = v1 || tab == null || tab.equals("home") ? null : s.categoryBySlug(tab);
        List<Show> shows = new ArrayList<>();
        for (Show x : s.shows.values()) if (only == null || Integer.valueOf(only.id).equals(x.categoryId)) shows.add(x);
        if (!shows.isEmpty()) rows.add(obj("type", "popular_shows", "id", 3, "title", "Popular shows", "slug", "popular-shows",
                "show_list", map(shows, x -> show(x, r))));
        return paged(r, rows, 10, "items", x -> x).o;
    }

    private JsonElement search(Request r) {
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw State.badRequest("q is required");
        // Category filters come as category=slug, one key per picked category; a "[a, b]" list value is split too.
        Set<String> only = new HashSet<>();
        for (String v : r.qAll("category")) for (String x : v.replace("[", "").replace("]", "").split(",")) if (!x.isBlank()) only.add(x.trim());
        List<JsonObject> hits = new ArrayList<>();
        Map<String, Category> matched = new LinkedHashMap<>();
        List<Series> found = new ArrayList<>();
        for (Series x : s.series.values()) {
            Category c = x.categoryId == null ? null : s.categories.get(x.categoryId);
            if (has(x.title, q) || has(x.description, q) || (c != null && has(c.title, q))) {
                if (c != null) matched.put(c.slug, c);
                if (only.isEmpty() || (c != null && only.contains(c.slug))) found.add(x);
            }
        }
        if (r.q("sort_by") != null && r.q("sort_by").contains("newest")) found.sort((a, b) -> b.id - a.id);
        for (Series x : found) hits.add(obj("type", "series", "id", x.id, "title", x.title, "slug", x.slug, "series", series(x, r)));
        if (only.isEmpty()) {
            for (Show x : s.shows.values()) {
                if (has(x.title, q) || has(x.description, q)) hits.add(obj("type", "show", "id", x.id, "title", x.title, "slug", x.slug, "show", show(x, r)));
            }
            for (User u : s.users.values()) {
                if (u.name != null && has(u.name, q)) hits.add(obj("type", "creator", "id", u.id, "title", u.name, "creator", user(u, r)));
            }
        }
        JsonObject out = paged(r, hits, 10, "items", x -> x).o;
        JsonArray values = new JsonArray();
        for (Category c : matched.values()) values.add(obj("title", c.title, "slug", c.slug, "icon", c.icon));
        JsonArray filters = new JsonArray();
        if (values.size() > 0) filters.add(obj("filter_by", "category", "title", "Category", "values", values));
        out.add("filters", filters);
        JsonArray sortKeys = new JsonArray();
        if (!hits.isEmpty()) sortKeys.add(obj("sort_by", "newest", "title", "Newest"));
        out.add("sorting_keys", sortKeys);
        return out;
    }

    private static boolean has(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q);
    }

    private JsonElement favorite(Request r, boolean add) {
        User u = me(r);
        Category c = s.categoryBySlug(r.params.get("slug"));
        if (add) u.favoriteCategories.add(c.id);
        else u.favoriteCategories.remove(c.id);
        return obj("has_more", false, "content_units", new JsonArray());
    }

    private JsonElement selectTracks(Request r) {
        User u = me(r);
        JsonElement ids = r.argJson("onboarding_category_ids", "itemIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw State.badRequest("Pick at least one track");
        if (ids.getAsJsonArray().size() > 3) throw State.badRequest("Pick at most 3 tracks");
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            if (!s.categories.containsKey(e.getAsInt())) throw State.notFound("Track " + e.getAsInt());
            chosen.add(e.getAsInt());
        }
        u.favoriteCategories.addAll(chosen);
        u.onboardingPending = false;
        return message("Tracks saved");
    }

    // ------------------------------------------------------------------------------------------
    // Series, episodes, likes, progress
    // ------------------------------------------------------------------------------------------

    private JsonElement seriesDetail(Request r) {
        Series x = s.seriesBySlug(r.params.get("slug"));
        User v = viewer(r);
        Episode selected = null;
        String unit = r.q("unit");
        if (unit != null && !unit.isBlank() && !"null".equals(unit)) {
            selected = s.episodeBySlug(unit);
            if (selected.series != x) throw State.notFound("Episode " + unit + " in series " + x.slug);
        } else if (v != null) {
            for (Episode e : x.episodes) {                             // the first one not yet watched
                if (!v.watched.contains(e.id)) {
                    selected = e;
                    break;
                }
            }
        }
        if (selected == null && !x.episodes.isEmpty()) selected = x.episodes.get(0);
        return obj("series", series(x, r), "content_units", map(x.episodes, e -> episode(e, r)),
                "n_content_units", x.episodes.size(), "content_unit", selected == null ? null : episode(selected, r),
                "unit_index", selected == null ? 0 : x.episodes.indexOf(selected), "has_more", false, "page", 1,
                "status", "success", "premium_series_left", 0, "is_autoplay_enabled", true);
    }

    private JsonElement seriesUnits(Request r) {
        Series x = s.seriesBySlug(r.params.get("slug"));
        return paged(r, x.episodes, 20, "content_units", e -> episode(e, r)).add("series", series(x, r))
                .add("n_content_units", x.episodes.size()).add("status", "success").o;
    }

    private JsonElement similar(Request r) {
        Series x = s.seriesBySlug(r.params.get("slug"));
        List<Series> out = new ArrayList<>();
        for (Series y : s.series.values()) if (y != x && java.util.Objects.equals(y.categoryId, x.categoryId)) out.add(y);
        for (Series y : s.series.values()) if (y != x && !out.contains(y)) out.add(y);
        // the series to play after this one: the next in the seed's order of the same show and category, or none
        List<Series> all = new ArrayList<>(s.series.values());
        Series next = null;
        for (Series y : all.subList(all.indexOf(x) + 1, all.size()))
            if (next == null && java.util.Objects.equals(y.showId, x.showId) && java.util.Objects.equals(y.categoryId, x.categoryId)) next = y;
        Paged p = paged(r, out, 10, "series_list", y -> series(y, r));
        return (next == null ? p : p.add("series", series(next, r))).o;
    }

    private JsonElement seriesReaction(Request r) {
        User u = me(r);
        Series x = s.seriesBySlug(r.params.get("slug"));
        react(u, x, r.arg("action"));
        return obj("series", series(x, r), "status", "success");
    }

    private void react(User u, Series x, String action) {
        switch (action == null ? "" : action) {
            case "like" -> {
                u.liked.add(x.id);
                u.disliked.remove(x.id);
            }
            case "dislike" -> {
                u.disliked.add(x.id);
                u.liked.remove(x.id);
            }
            case "remove", "unlike", "undislike", "none" -> {
                u.liked.remove(x.id);
                u.disliked.remove(x.id);
            }
            default -> throw State.badRequest("Unknown action " + action);
        }
    }

    /** SeriesReviewRequestBody: series_slug, like, dislike, review. */
    private JsonElement seriesReview(Request r) {
        User u = me(r);
        String slug = r.arg("series_slug", "seriesSlug");
        if (slug == null) throw State.badRequest("series_slug is required");
        Series x = s.seriesBySlug(slug);
        boolean like = Boolean.parseBoolean(r.arg("like")), dislike = Boolean.parseBoolean(r.arg("dislike"));
        if (like && dislike) throw State.badRequest("A review can't both like and dislike");
        react(u, x, like ? "like" : dislike ? "dislike" : "remove");
        return message(like ? "liked" : dislike ? "disliked" : "reaction removed");
    }

    /** SubmitFeedbackRequestBody: feedback_type, text, rating, selected_options (the reasons picked). */
    private JsonElement appFeedback(Request r) {
        User u = me(r);
        String text = r.arg("text");
        JsonElement options = r.argJson("selected_options");
        boolean noOptions = options == null || !options.isJsonArray() || options.getAsJsonArray().isEmpty();
        if ((text == null || text.isBlank()) && noOptions) throw State.badRequest("Feedback needs a reason or a text");
        JsonObject f = obj("user", u.id, "feedback_type", r.arg("feedback_type"), "item_type", r.arg("item_type"),
                "rating", r.arg("rating"), "text", text, "options", options);
        s.feedback.add(f);
        return message("Thanks for your feedback");
    }

    /** The series form (multipart): title, description, creator_color, category_id, icon; only its creator may edit. */
    private JsonElement updateSeries(Request r) {
        User u = me(r);
        Series x = s.seriesBySlug(r.params.get("slug"));
        if (x.creatorId == null || x.creatorId != u.id) throw new ApiError(403, "forbidden", "Only the series' creator can edit it");
        String title = r.arg("title");
        if (title != null) {
            if (title.isBlank()) throw State.badRequest("Title can't be empty");
            x.title = title.trim();
        }
        String description = r.arg("description");
        if (description != null) x.description = description;
        String color = r.arg("creator_color");
        if (color != null && !color.isBlank()) x.color = color;
        String category = r.arg("category_id");
        if (category != null && !category.isBlank()) x.categoryId = Integer.parseInt(category.trim());
        byte[] icon = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (icon != null) {
            String file = "uploads/series-" + x.id + "-" + s.newId() + ".jpg";
            s.uploads.put(file, icon);
            x.image = file;
        }
        return obj("series", series(x, r), "categories", map(s.categories.values(), c -> category(c, r)));
    }

    /** PlayerEventsEntityWrapper: events[{event_name, contentunit_id, seek_position, ...}]. */
    private JsonElement playerEvents(Request r) {
        User u = me(r);
        JsonElement events = r.argJson("events");
        if (events == null || !events.isJsonArray()) throw State.badRequest("events is required");
        int recorded = 0;
        for (JsonElement e : events.getAsJsonArray()) {
            JsonObject ev = e.getAsJsonObject();
            String unitId = first(ev, "contentunit_id", "contentUnitId");
            if (unitId == null) continue;
            Episode ep = s.episodes.get(Integer.parseInt(unitId));
            if (ep == null) throw State.notFound("Episode " + unitId);
            if (ep.series.premium && !u.premium) continue;            // a locked episode can't be watched
            String pos = first(ev, "seek_position", "seekPosition");
            long seek = pos == null ? 0 : Long.parseLong(pos);
            String name = first(ev, "event_name", "eventName");
            u.seek.put(ep.id, seek);
            if ((name != null && (name.contains("complete") || name.contains("end"))) || (ep.durationS > 0 && seek >= ep.durationS * 9 / 10)) {
                u.watched.add(ep.id);
            }
            u.history.remove(ep.series.id);
            u.history.put(ep.series.id, ep.id);                        // most recent last
            u.activeDays.add(State.today());
            recorded++;
        }
        return obj("status", "success", "recorded", recorded);
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Comments
    // ------------------------------------------------------------------------------------------

    private Comment addComment(Request r, Series x, Integer unitId, Integer parentId) {
        User u = me(r);
        String text = r.arg("body", "text");
        if (text == null || text.isBlank()) throw State.badRequest("Comment can't be empty");
        if (text.length() > 1000) throw State.badRequest("Comment is too long");
        Comment c = new Comment();
        c.id = s.newId();
        c.seriesId = x.id;
        c.unitId = unitId;
        c.parentId = parentId;
        c.userId = u.id;
        c.text = text.trim();
        c.createdOn = s.stamp();
        s.comments.put(c.id, c);
        return c;
    }

    /** CommentReplyBody list, paged by last_comment_time (older than) or by page. */
    private JsonElement commentList(Request r, Series x, Integer unitId) {
        List<Comment> all = s.commentsOf(x.id, unitId);
        String before = r.q("last_comment_time");
        if (before != null) {
            all.removeIf(c -> c.createdOn.compareTo(before) >= 0);
            List<Comment> pageItems = all.subList(0, Math.min(10, all.size()));
            return obj("comments", map(pageItems, c -> comment(c, r)), "has_more", all.size() > 10);
        }
        return paged(r, all, 10, "comments", c -> comment(c, r)).o;
    }

    private Comment reactComment(Request r, int id, String action) {
        User u = me(r);
        Comment c = s.comment(id);
        switch (action == null ? "" : action) {
            case "like" -> c.likers.add(u.id);
            case "unlike", "remove", "dislike" -> c.likers.remove(u.id);
            default -> throw State.badRequest("Unknown action " + action);
        }
        return c;
    }

    // ------------------------------------------------------------------------------------------
    // Library, history, streaks, notifications
    // ------------------------------------------------------------------------------------------

    /** SeriesSaveUnSaveRequestBody: series_id, action save|unsave. */
    private JsonElement saveUnsave(Request r) {
        User u = me(r);
        String id = r.arg("series_id", "seriesId");
        if (id == null) throw State.badRequest("series_id is required");
        Series x;
        try {
            x = s.seriesById(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            x = s.seriesBySlug(id);
        }
        String action = r.arg("action");
        if ("save".equals(action)) {
            u.saved.remove(Integer.valueOf(x.id));
            u.saved.add(0, x.id);
        } else if ("unsave".equals(action)) {
            u.saved.remove(Integer.valueOf(x.id));
        } else {
            throw State.badRequest("Unknown action " + action);
        }
        return message("save".equals(action) ? "Series saved" : "Series removed from library");
    }

    private List<Series> idsToSeries(Collection<Integer> ids) {
        List<Series> out = new ArrayList<>();
        for (Integer id : ids) if (s.series.containsKey(id)) out.add(s.series.get(id));
        return out;
    }

    private static <T> List<T> reversed(Collection<T> c) {
        List<T> out = new ArrayList<>(c);
        java.util.Collections.reverse(out);
        return out;
    }

    private JsonElement libraryTab(Request r) {
        User u = me(r);
        JsonArray rows = new JsonArray();
        rows.add(libraryRow("watched_history", "Watch history", idsToSeries(reversed(u.history.keySet())), "Series you watch show here", r));
        rows.add(libraryRow("saved_series", "Saved", idsToSeries(u.saved), "Save a series to find it here", r));
        rows.add(libraryRow("liked_series", "Liked", idsToSeries(reversed(u.liked)), "Series you like show here", r));
        return obj("items", rows);
    }

    private JsonObject libraryRow(String type, String title, List<Series> all, String empty, Request r) {
        return obj("type", type, "title", title, "series_list", map(all.subList(0, Math.min(10, all.size())), x -> series(x, r)),
                "show_cta", all.size() > 10, "cta", "See all", "empty_message", all.isEmpty() ? empty : null);
    }

    private JsonElement watchHistory(Request r) {
        User u = me(r);
        String type = r.q("type") == null ? "watched_series" : r.q("type");
        if (!List.of("watched_series", "previously_watched").contains(type)) throw State.badRequest("Unknown type " + type);
        List<Series> all = idsToSeries(reversed(u.history.keySet()));
        // The first page leads with the latest series in a "watched_series" row; the older ones follow
        // in a "previously_watched" grid, whose next pages the app asks for with type=previously_watched.
        List<Series> latest = all.subList(0, Math.min(4, all.size())), older = all.subList(latest.size(), all.size());
        int size = 6, page = r.page(), from = Math.min((page - 1) * size, older.size()), to = Math.min(from + size, older.size());
        boolean more = to < older.size();
        JsonArray items = new JsonArray();
        if (type.equals("watched_series") && page == 1 && !latest.isEmpty()) {
            items.add(obj("type", "watched_series", "id", 0, "title", "Watched series", "series_list", map(latest, x -> series(x, r)),
                    "has_more", false, "next_page", null));
        }
        if (to > from) {
            items.add(obj("type", "previously_watched", "id", page, "title", "Previously watched", "series_list", map(older.subList(from, to), x -> series(x, r)),
                    "has_more", more, "next_page", more ? page + 1 : null));
        }
        return obj("items", items, "has_more", more);
    }

    /** The last 7 days, today last: done (watched that day), today (not yet), blank. */
    private JsonElement streak(Request r) {
        User u = me(r);
        LocalDate today = State.today();
        JsonArray days = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            days.add(u.activeDays.contains(d) ? "done" : i == 0 ? "today" : "blank");
        }
        int count = 0;
        LocalDate d = u.activeDays.contains(today) ? today : today.minusDays(1);
        while (u.activeDays.contains(d)) {
            count++;
            d = d.minusDays(1);
        }
        return obj("title", count == 0 ? "Start your streak today" : count + " day streak", "count", count, "days", 7,
                "streaks", days, "today_day", 6, "streak_strip_title", "Your learning streak", "cta", "Watch now",
                "streak_banner", obj("title", count + " day streak", "subtitle", "Watch an episode every day"));
    }

    private JsonElement notifications(Request r) {
        User u = me(r);
        List<Notification> mine = new ArrayList<>();
        for (Notification n : s.notifications.values()) if (n.userId == null || n.userId == u.id) mine.add(n);
        mine.sort((a, b) -> b.createdOn.compareTo(a.createdOn) != 0 ? b.createdOn.compareTo(a.createdOn) : b.id - a.id);
        return paged(r, mine, 20, "items", n -> obj("notification_id", n.id, "title", n.title, "description", n.description,
                "type", n.type, "uri", n.uri, "image", media(n.image), "created_on", n.createdOn, "is_read", n.readBy.contains(u.id),
                "profile_id", n.userId == null ? null : String.valueOf(n.userId),
                "sender", n.senderId == null ? null : user(s.user(n.senderId), r))).o;
    }

    /** Form: title, description, notification_type, profile_id (default: the caller), series_slug. */
    private JsonElement sendNotification(Request r) {
        User u = me(r);
        String title = r.arg("title");
        if (title == null || title.isBlank()) throw State.badRequest("title is required");
        String to = r.arg("profile_id");
        Notification n = new Notification();
        n.id = s.newId();
        n.userId = to == null ? u.id : s.user(Integer.parseInt(to)).id;
        n.senderId = u.id;
        n.title = title;
        n.description = r.arg("description") == null ? "" : r.arg("description");
        n.type = r.arg("notification_type") == null ? "general" : r.arg("notification_type");
        String slug = r.arg("series_slug");
        if (slug != null) n.uri = "series/" + s.seriesBySlug(slug).slug;
        n.createdOn = s.stamp();
        s.notifications.put(n.id, n);
        return message("Notification sent");
    }

    // ------------------------------------------------------------------------------------------
    // Plans and payments: the user holds no paid plan, and no payment here ever verifies
    // ------------------------------------------------------------------------------------------

    private JsonObject plan(JsonObject p, User v, boolean selected) {
        JsonObject o = p.deepCopy();
        o.addProperty("is_active_plan", v != null && v.premium && selected);
        o.addProperty("is_selected", selected);
        return o;
    }

    private JsonElement plans(Request r) {
        User v = viewer(r);
        String pick = r.q("premium_plan");
        String code = r.q("coupon_code");
        JsonArray out = new JsonArray();
        for (int i = 0; i < s.plans.size(); i++) {
            JsonObject p = s.plans.get(i);
            JsonObject o = plan(p, v, pick == null ? i == 0 : pick.equals(String.valueOf(State.num(p, "id", 0))));
            if (code != null && !code.isBlank()) applyCoupon(o, code.trim());
            out.add(o);
        }
        return obj("plans", out, "name", "Premium", "cta", v != null && v.premium ? "You are a premium member" : "Get premium",
                "user_cohort", v != null && v.premium ? "premium" : "free", "plan", out.isEmpty() ? null : out.get(0));
    }

    /** A coupon of the plan's own list takes its percentage off the discounted price; any other code is invalid. */
    private static void applyCoupon(JsonObject plan, String code) {
        JsonArray coupons = plan.has("coupons") ? plan.getAsJsonArray("coupons") : new JsonArray();
        for (JsonElement e : coupons) {
            JsonObject c = e.getAsJsonObject();
            if (code.equalsIgnoreCase(State.str(c, "code", ""))) {
                int price = State.num(plan, "discounted_price", 0);
                plan.addProperty("discounted_price", Math.round(price * (100 - State.num(c, "discount_percentage", 0)) / 100f));
                plan.addProperty("coupon_applied", State.str(c, "code", code));
                plan.addProperty("is_coupon_valid", true);
                return;
            }
        }
        plan.addProperty("is_coupon_valid", false);
    }

    /** The trial's price line: "₹<price> for <days> days". */
    private static String trialLine(JsonObject p) {
        return "\u20b9" + State.num(p, "trial_price", 0) + " for " + State.num(p, "trial_validity", 0) + " days";
    }

    private JsonElement trialPlan(Request r) {
        User v = viewer(r);
        for (JsonObject p : s.plans) {
            if (p.has("trial_price")) return obj("plan", plan(p, v, true), "banner_video_duration_s", 0, "payment_app_name_in_buy_now_cta", s.trialUpiCta,
                    "buy_cta", obj("title", State.str(p, "title", "Premium"), "trial_price", State.num(p, "trial_price", 0)),
                    "trial_data", obj("subscription_title", "Renews after the trial", "cancel_title", "Cancel anytime",
                            "trial_price", String.valueOf(State.num(p, "trial_price", 0)),
                            "duration_title", trialLine(p) + ", then \u20b9" + State.num(p, "discounted_price", 0) + " / " + State.str(p, "duration_text", "plan")),
                    "cancel_popup", obj("title", "Cancel anytime", "sub_title", "Stop auto-pay from your subscription page before the trial ends"));
        }
        throw State.notFound("Trial plan");
    }

    private JsonElement createOrder(Request r) {
        User u = me(r);
        String planId = r.arg("premium_plan_id", "premiumPlanId");
        String itemId = r.arg("premium_item_id", "premiumItemId");  // an expert chat's item, sent in place of a plan
        if (planId == null && itemId == null) throw State.badRequest("premium_plan_id is required");
        JsonObject p = planId != null ? s.plan(Integer.parseInt(planId)) : s.premiumItem(Integer.parseInt(itemId));
        String code = r.arg("coupon_code", "couponCode");
        if (code != null && !code.isBlank()) applyCoupon(p = p.deepCopy(), code.trim());
        Order o = new Order();
        o.id = s.newId();
        o.slug = "order-" + o.id;
        o.userId = u.id;
        o.planId = State.num(p, "id", 0);
        o.price = p.has("discounted_price") ? p.get("discounted_price").getAsDouble() : State.num(p, "original_price", 0);
        s.orders.put(o.id, o);
        return obj("profile_id", u.id, "elsator_order_id", o.id, "elsator_order_slug", o.slug, "deal_price", o.price,
                "preferred_payment_gateway", "google_play", "package_name", "com.elsator.android",
                "google_play_product_id", State.str(p, "google_play_product_id", "premium_plan_" + o.planId),
                "is_autopay", false, "disable_autopay", true, "hide_wallet", true, "hide_netbanking", true,
                "premium_plan_info", obj("plan_title", State.str(p, "title", ""), "price", (int) o.price,
                        "amount", String.valueOf((int) o.price), "duration_title", State.str(p, "duration_text", null), "pay_now_cta", "Pay now",
                        "duration", p.has("validity_days") ? String.valueOf(State.num(p, "validity_days", 0)) : null));
    }

    private Order order(Request r, User u) {
        String id = r.arg("elsator_order_id", "elsatorOrderId");
        if (id == null) throw State.badRequest("elsator_order_id is required");
        Order o = s.orders.get((int) Double.parseDouble(id));
        if (o == null || o.userId != u.id) throw State.notFound("Order " + id);
        return o;
    }

    private JsonElement initiatePayment(Request r) {
        User u = me(r);
        Order o = order(r, u);
        o.paymentId = s.newId();
        o.status = "initiated";
        JsonObject item = s.premiumItem(o.planId);
        // PhonePe answers with the UPI intent of the order, which the app hands to the picked UPI app
        String upi = "upi://pay?pa=elsator@upi&pn=Elsator&tr=" + o.slug + "&am=" + String.format(Locale.ROOT, "%.2f", o.price)
                + "&cu=INR&tn=" + URLEncoder.encode(State.str(item, "title", "Premium"), StandardCharsets.UTF_8).replace("+", "%20");
        JsonObject data = "phonepe".equals(r.arg("payment_gateway", "paymentGateway")) ? obj("merchant_id", "ELSATOR",
                "merchant_transaction_id", "payment-" + o.paymentId, "instrument_response", obj("type", "UPI_INTENT", "intent_url", upi)) : null;
        return obj("elsator_order_id", o.id, "elsator_payment_id", o.paymentId, "elsator_payment_status", o.status,
                "google_play_product_id", State.str(item, "google_play_product_id", "premium_plan_" + o.planId),
                "message", "Payment initiated", "renew", false, "data", data);
    }

    private static final String[] CANCEL_REASONS = {"Too expensive", "Not enough content for me", "I don't have time", "Other"};

    private static String validTill() {
        return State.today().plusMonths(1).toString();
    }

    private JsonArray subscriptions(User u) {
        JsonArray details = new JsonArray();
        if (u.premium) details.add(obj("subscription_id", "sub-" + u.id, "status", "active", "type", "premium",
                "autopay_enabled", !u.autopayCancelled, "autopay_status", u.autopayCancelled ? "cancelled" : "active",
                "toggle_autopay", !u.autopayCancelled, "show_mandate_cancel_flow_for_trial", true,
                "display_autopay_status", u.autopayCancelled ? "Auto-pay off" : "Auto-pay on",
                "autopay_cta", u.autopayCancelled ? null : "Cancel auto-pay", "subscription_cta", "Manage", "valid_from", State.today().toString(), "valid_till", validTill()));
        return details;
    }

    private JsonElement cancelAutopay(Request r) {
        User u = me(r);
        String id = r.arg("subscription_id", "subscriptionId");
        if (!u.premium || !("sub-" + u.id).equals(id)) throw State.notFound("Subscription " + id);
        if (u.autopayCancelled) throw State.badRequest("Auto-pay is already cancelled");
        String reason = r.arg("cancel_mandate_reason", "cancelMandateReason");
        if (!Boolean.parseBoolean(r.arg("confirm"))) return message("Auto-pay stays on");
        if (reason == null || reason.isBlank()) throw State.badRequest("cancel_mandate_reason is required");
        u.autopayCancelled = true;
        u.cancelReason = reason;
        return message("Auto-pay cancelled; premium stays until " + validTill());
    }

    private JsonElement verifyPayment(Request r) {
        User u = me(r);
        Order o = order(r, u);
        o.status = "failed";
        return obj("profile_id", u.id, "elsator_order_id", o.id, "elsator_order_slug", o.slug, "elsator_order_status", o.status,
                "status", o.status, "slug", o.slug, "is_verified", false, "is_pending", false, "profile", user(u, r));
    }

    // ------------------------------------------------------------------------------------------
    // JSON of the app's models
    // ------------------------------------------------------------------------------------------

    /** A URL this server serves for a media file of the seed (or an upload), or null. */
    private String media(String file) {
        if (file == null || file.isBlank()) return null;
        if (file.startsWith("http://") || file.startsWith("https://")) return file;
        return server.baseUrl() + "media/" + URLEncoder.encode(file, StandardCharsets.UTF_8).replace("+", "%20").replace("%2F", "/");
    }

    /** For keys the app's models hold as non-null strings. */
    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private JsonObject user(User u, Request r) {
        User v = viewer(r);
        boolean self = v != null && v.id == u.id;
        int nSeries = 0, nUnits = 0;
        for (Series x : s.series.values()) {
            if (Integer.valueOf(u.id).equals(x.creatorId)) {
                nSeries++;
                nUnits += x.episodes.size();
            }
        }
        return obj("id", u.id, "name", u.name, "first_name", u.firstName, "last_name", u.lastName, "avatar", media(u.avatar),
                "status", u.status, "bio", u.bio, "profession", u.profession, "n_series", nSeries, "n_units", nUnits,
                "n_followers", s.followers(u.id), "n_following", u.following.size(), "is_followed", v != null && v.following.contains(u.id),
                "is_self", self, "phone", self ? u.phone : null, "email", self ? u.email : null, "gender", self ? u.gender : null,
                "app_language", u.lang, "whatsapp_allowed", self ? u.whatsappAllowed : null, "is_premium", u.premium,
                "current_plan_type", u.premium ? "premium" : "free", "onboarding_pending", self && u.onboardingPending,
                "new_user", self && u.name == null, "user_age_info", self ? obj("is_adult", u.isAdult) : null);
    }

    private JsonObject category(Category c, Request r) {
        User v = viewer(r);
        return obj("id", c.id, "slug", c.slug, "title", c.title, "type", "category", "image", media(c.image),
                "icon", media(c.icon), "home_icon", media(c.icon), "color", c.color,
                "is_user_favorite", v != null && v.favoriteCategories.contains(c.id));
    }

    private JsonObject show(Show x, Request r) {
        User v = viewer(r);
        List<Series> in = inShow(x.id);
        int watched = 0, episodes = 0;
        if (v != null) for (Series y : in) if (v.history.containsKey(y.id)) watched++;
        for (Series y : in) episodes += y.episodes.size();
        return obj("id", x.id, "slug", x.slug, "title", x.title, "display_name", x.title, "description", x.description, "image", media(x.image),
                "status", "published", "is_followed", v != null && v.followedShows.contains(x.id), "n_followers", s.showFollowers(x.id),
                "n_series", in.size(), "n_watched_series", watched, "n_episodes", episodes,
                "category", x.categoryId == null ? null : category(s.categories.get(x.categoryId), r));
    }

    private JsonObject followCta(Show x, Request r) {
        User v = viewer(r);
        return obj("title", v != null && v.followedShows.contains(x.id) ? "Following" : "Follow");
    }

    private boolean locked(Series x, User v) {
        return x.premium && (v == null || !v.premium);
    }

    /** Series: keys in the snake_case style of the app's other models (see the README). */
    private JsonObject series(Series x, Request r) {
        User v = viewer(r);
        long total = 0, progress = 0;
        int watchedCount = 0;
        for (Episode e : x.episodes) {
            total += e.durationS;
            if (v != null) {
                if (v.watched.contains(e.id)) {
                    progress += e.durationS;
                    watchedCount++;
                } else {
                    progress += v.seek.getOrDefault(e.id, 0L);
                }
            }
        }
        Integer last = v == null ? null : v.history.get(x.id);
        boolean isNew = x.releaseDate != null && x.releaseDate.compareTo(State.today().minusDays(7).toString()) >= 0;
        return obj("id", x.id, "slug", x.slug, "title", x.title, "display_title", x.title, "display_name", x.title, "short_title", x.title, "full_title", x.title, "description", x.description, "image", media(x.image),
                "color", x.color, "status", "published", "release_date", x.releaseDate, "is_new", isNew,
                "n_units", x.episodes.size(), "n_episodes", x.episodes.size(), "duration_s", total,
                "n_likes", s.likes(x.id), "n_reactions", s.reactions(x.id), "n_comments", s.commentsOf(x.id, null).size(),
                "is_saved", v != null && v.saved.contains(x.id), "is_liked", v != null && v.liked.contains(x.id),
                "is_disliked", v != null && v.disliked.contains(x.id), "is_premium", x.premium, "is_locked", locked(x, v),
                "progress", progress, "max_progress", total, "last_watch_order", watchedCount,
                "last_played_unit_slug", last == null ? null : s.episodes.get(last).slug,
                "web_url", server.baseUrl() + "series/" + x.slug, "share_message", "Watch " + x.title,
                "category", x.categoryId == null ? null : category(s.categories.get(x.categoryId), r),
                "show", x.showId == null ? null : obj("id", x.showId, "slug", s.shows.get(x.showId).slug, "title", s.shows.get(x.showId).title),
                "creator", x.creatorId == null ? null : user(s.user(x.creatorId), r));
    }

    /** VideoContentUnit; a locked (premium) episode carries no media URL. */
    /** POST create-unit (multipart): a new unit of the caller in the given series, waiting for its upload. */
    private JsonElement createUnit(Request r) {
        User u = me(r);
        String title = r.arg("title");
        if (title == null || title.isBlank()) throw State.badRequest("title is required");
        String seriesId = r.arg("series_id");
        if (seriesId == null || seriesId.isBlank()) throw State.badRequest("series_id is required");
        Series x = s.seriesById(Integer.parseInt(seriesId.trim()));
        if (!Integer.valueOf(u.id).equals(x.creatorId)) throw new ApiError(403, "forbidden", "Not your series");
        Episode e = new Episode();
        e.id = s.newId();
        e.slug = "unit-" + e.id;
        e.title = title;
        e.description = r.arg("description");
        e.series = x;
        e.creatorId = u.id;
        e.status = "upload_pending";
        String duration = r.arg("duration");
        e.durationS = duration == null || duration.isBlank() || "null".equals(duration) ? 0 : Long.parseLong(duration.trim());
        String category = r.arg("category_id");
        e.categoryId = category == null ? null : Integer.valueOf(category.trim());
        String type = r.arg("activity_type_id");
        e.activityTypeId = type == null ? null : Integer.valueOf(type.trim());
        e.activityTitle = r.arg("activity_title");
        String ext = r.arg("media_extension");
        e.media = e.slug + "." + (ext == null ? "mp4" : ext);
        if (r.files.containsKey("icon")) {
            e.image = e.slug + "-icon";
            s.uploads.put(e.image, r.files.get("icon"));
        }
        s.episodes.put(e.id, e);
        x.episodes.add(e);
        return unitResponse(e, r);
    }

    /** {"content_unit": unit with its upload key, "activity_types", "categories"}: create-unit's and edit-unit's reply. */
    private JsonObject unitResponse(Episode e, Request r) {
        JsonObject unit = episode(e, r);
        unit.add("creator", e.creatorId == null ? null : user(s.user(e.creatorId), r));
        unit.add("upload_presigned_url", obj("url", "s3://example-raw-videos/", "fields", obj("key", e.media)));
        if (e.activityTypeId != null) unit.add("activity", obj("title", e.activityTitle, "activity_type", activityType(e.activityTypeId)));
        return obj("content_unit", unit, "activity_types", activityTypes(),
                "categories", map(s.categories.values(), c -> category(c, r)));
    }

    private JsonArray activityTypes() {
        JsonArray out = new JsonArray();
        for (JsonObject t : s.activityTypes) out.add(t);
        return out;
    }

    private JsonObject activityType(int id) {
        for (JsonObject t : s.activityTypes) if (t.get("id").getAsInt() == id) return t;
        return obj("id", id);
    }

    private JsonObject episode(Episode e, Request r) {
        User v = viewer(r);
        boolean locked = locked(e.series, v);
        JsonObject content = e.media == null || locked ? null : obj("url", media(e.media),
                e.media.endsWith(".m3u8") ? "hls_media_url" : "share_media_url", media(e.media));
        String ext = e.media == null || !e.media.contains(".") ? null : e.media.substring(e.media.lastIndexOf('.') + 1);
        return obj("id", e.id, "slug", e.slug, "title", e.title, "description", e.description, "image", media(e.image),
                "status", e.status, "duration_s", e.durationS, "content", content, "media_extension", ext,
                "mime_type", "mp4".equals(ext) ? "video/mp4" : null, "show_paywall", locked,
                "is_watched", v != null && v.watched.contains(e.id), "t_seek_time", v == null ? 0 : v.seek.getOrDefault(e.id, 0L),
                "n_comments", s.commentsOf(e.series.id, e.id).size(),
                "series", obj("id", e.series.id, "slug", e.series.slug, "title", e.series.title, "is_premium", e.series.premium));
    }

    private JsonObject comment(Comment c, Request r) {
        User v = viewer(r);
        return obj("id", c.id, "text", c.text, "type", "comment", "series_id", c.seriesId, "content_unit_id", c.unitId,
                "n_replies", s.repliesOf(c.id).size(), "n_likes", c.likers.size(), "created_on", c.createdOn,
                "is_liked", v != null && c.likers.contains(v.id), "is_disliked", false, "profile", user(s.user(c.userId), r));
    }

    private JsonObject reply(Comment c, Request r) {
        User v = viewer(r);
        return obj("id", c.id, "text", c.text, "comment_id", c.parentId, "series_id", c.seriesId, "content_unit_id", c.unitId,
                "n_likes", c.likers.size(), "created_on", c.createdOn, "is_liked", v != null && c.likers.contains(v.id),
                "profile", user(s.user(c.userId), r));
    }

    /** A HomeDataItem row holding a list of series. */
    private Paged seriesRow(String type, String title, String slug, List<Series> list, Request r) {
        return new Paged(obj("type", type, "id", Math.abs(slug.hashCode() % 100000), "title", title, "slug", slug,
                "series_list", map(list, x -> series(x, r)), "has_more", false, "show_view_all", list.size() > 10, "view_all_cta", "See all"));
    }

    /** A section of the home feed: its first ten series, with has_more when it holds more. */
    private Paged sectionRow(String title, String slug, List<Series> list, Request r) {
        return seriesRow("category_series_v2", title, slug, list.subList(0, Math.min(10, list.size())), r)
                .add("has_more", list.size() > 10).add("show_view_all", list.size() > 10);
    }

    /** CategorySeriesApiResponse and LikedVideosResponse in one: title, series_list, has_more, next_page, status. */
    private JsonObject seriesPage(Request r, List<Series> all, String title, int defSize) {
        Paged p = paged(r, all, r.pageSize(defSize), "series_list", x -> series(x, r));
        boolean more = p.o.get("has_more").getAsBoolean();
        return p.add("title", title).add("status", "success").add("next_page", more ? r.page() + 1 : -1).o;
    }

    // ------------------------------------------------------------------------------------------
    // Small JSON helpers
    // ------------------------------------------------------------------------------------------

    static final class Paged {
        final JsonObject o;

        Paged(JsonObject o) {
            this.o = o;
        }

        Paged add(String key, Object value) {
            o.add(key, j(value));
            return this;
        }
    }

    /** One page (1-based "page", given size) of all under key, with has_more and page. */
    private static <T> Paged paged(Request r, List<T> all, int size, String key, java.util.function.Function<T, JsonElement> f) {
        int page = r.page(), from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return new Paged(obj(key, map(all.subList(from, to), f), "has_more", to < all.size(), "page", page,
                "n_pages", (all.size() + size - 1) / size));
    }

    private static <T> JsonArray map(Collection<T> items, java.util.function.Function<T, ? extends JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    private static JsonObject message(String m) {
        return obj("message", m, "status", "success", "has_more", false);
    }

    /** A JSON object of key, value pairs; null values are left out, so the app's defaults hold. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String str) return new JsonPrimitive(str);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), j(x)));
            return o;
        }
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(j(x));
            return a;
        }
        throw new IllegalArgumentException("Not JSON: " + v.getClass());
    }
}
