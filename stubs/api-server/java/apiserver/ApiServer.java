/*
 * Stand-in for the community service's HTTP API that the app talks to. The real service can't
 * be had, so this small server answers the same endpoints from an in-memory store loaded from
 * stubs/api-server/seed.json (see Store). Every request reads or changes that store.
 */
package apiserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import apiserver.Store.ApiException;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.Strictness;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setStrictness(Strictness.STRICT)
            .create();

    // Request bodies; every field is optional.
    static class NewUser { String firstName, lastName, email, password, inviteToken; }
    static final class NewNetwork extends NewUser { NetworkName network; }
    static final class NetworkName { String name; }
    static final class MuatBody { String muat; }
    static final class InstallationBody { String deviceToken; }
    static final class DirectChatBody { Long memberId; }
    static final class ChatMessageBody { String body; Long assetId; }
    static final class AssetBody { String name, contentType, base64; }
    static final class LessonBody { String section; String title; }
    static final class QuizAnswerBody { Long questionId; Integer choice; }
    /** Answers by question ID. */
    static final class ScreeningAnswersBody { Map<String, String> answers; }
    static final class WalletBody { String address; }
    static final class SpaceNotificationsBody { boolean enabled; }
    static final class EventMessageBody { String text; java.util.List<String> rsvpResponses; }
    static final class LocationBody { String location; }
    static final class LinkBody { String link; }
    static final class EmailBody { String email; }
    static final class ApprovalBody { long userId; }
    static final class SpeakersBody { java.util.List<Long> attendeeIds; }
    static final class BioBody { String bio; }
    static final class AboutMeBody { Map<String, String> answers; }
    static final class NewPost { Long spaceId, assetId; String type, title, body; }
    static final class NewComment { String body; Long replyToId; }
    /** A custom field's answer: a dropdown's chosen segments, or a text field's value. */
    static final class AnswerBody { java.util.List<Long> segmentIds; String value; }
    /** The changes of PATCH api/me; a field left out stays as it is. */
    static final class MeBody { Boolean usedIntercom, privateChatEnabled; String firstName, lastName, introduction, bio, location, background, avatarUrl; java.util.List<String> personalLinks; }
    static final class Credentials {
        String email, password, mobileUserAccessToken, facebookAccessToken, googleIdToken,
                linkedInAccessToken, waypointPassword, inviteToken; // "sign_up" is accepted and ignored
    }

    static final class FeatureFlagsBody { java.util.List<String> featureFlags = java.util.List.of(); }
    static final class PurchaseBody { long planId; String bundleInviteToken, couponCode, walletAddress; }
    static final class VerificationBody { String verificationToken; }

    private record Reply(int status, Object body) {}
    private static final Reply NO_CONTENT = new Reply(204, null);

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;

    private ApiServer(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/networks/", this::handlePage);
        server.createContext("/avatars/", this::handleImage);
        server.createContext("/gifs/", this::handleImage);
        server.createContext("/backgrounds/", this::handleImage);
        server.createContext("/assets/", this::handleAsset);
    }

    public static ApiServer start(Path seedFile) throws IOException {
        ApiServer api = new ApiServer(Store.load(seedFile, GSON));
        api.server.start();
        return api;
    }

    /** stubs/api-server/seed.json, found walking up from user.dir. */
    public static Path defaultSeed() {
        for (Path dir = Path.of(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/api-server/seed.json");
            if (Files.isRegularFile(seed)) return seed;
        }
        throw new IllegalStateException("stubs/api-server/seed.json not found above " + System.getProperty("user.dir"));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The ID of the user whose pushes go to a device token, or null; what a test checks. */
    public Long installedUser(String deviceToken) {
        return store.installedUser(deviceToken);
    }

    /** Makes the billing stand-in answer paid (true) or unpaid (false, the default) to later charges. */
    public void setBillingPaid(boolean paid) {
        store.setBillingPaid(paid);
    }

    /** Whether the member muted the post completely; what a test checks. */
    /** The member's short bio, null when none. */
    public String bio(long userId) {
        return store.bio(userId);
    }

    public boolean isPostMuted(long userId, long postId) {
        return store.isMuted(userId, postId);
    }

    /** Whether the member belongs to the space; what a test checks. */
    public boolean isSpaceMember(long userId, long spaceId) {
        return store.spaceIdsOf(userId).contains(spaceId);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (ApiException e) {
            reply = new Reply(e.status, Map.of("message", e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, Map.of("message", "Internal error: " + e));
        }
        try (ex) {
            byte[] bytes = reply.body() == null ? new byte[0] : GSON.toJson(reply.body()).getBytes(UTF_8);
            if (reply.body() != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        long id = -1;
        if (seg.length > 2 && seg[0].equals("api") && seg[1].equals("networks") && seg[2].matches("\\d{1,18}")) {
            id = Long.parseLong(seg[2]);
            seg[2] = "{id}";
        }
        switch (ex.getRequestMethod() + " /" + String.join("/", seg)) {
            case "GET /api/config":
                return new Reply(200, Map.of("network", store.firstNetwork(), "help_page_link", store.helpPageLink(),
                        "report_problem_link", store.reportProblemLink()));
            case "GET /api/networks/{id}": {
                Store.Network network = store.network(id, query(ex, "email"));
                if (bearer(ex) == null) return new Reply(200, network);
                store.networkOf(bearer(ex)); // a token sent must be valid
                JsonObject json = GSON.toJsonTree(network).getAsJsonObject();
                json.add("permissions", GSON.toJsonTree(store.permissions(bearer(ex), network.memberPermissions())));
                json.addProperty("is_subscription_valid", store.subscriptionValid(bearer(ex)));
                return new Reply(200, json);
            }
            case "GET /api/networks":
                return new Reply(200, Map.of("items", store.searchNetworks(query(ex, "search"))));
            case "GET /api/links":
                return new Reply(200, store.link(query(ex, "url")));
            case "POST /api/me/deferred_link": // a web page the member followed before the app could open it
                store.setDeferredLink(bearer(ex), read(ex, LinkBody.class).link);
                return NO_CONTENT;
            case "GET /api/me/deferred_link": // handed to the app once
                return new Reply(200, store.takeDeferredLink(bearer(ex)));
            case "POST /api/networks/{id}/user_access_token":
                return token(200, signIn(id, read(ex, Credentials.class)));
            case "POST /api/networks/{id}/users": {
                NewUser b = read(ex, NewUser.class);
                return token(201, store.signUp(id, b.firstName, b.lastName, b.email, b.password, b.inviteToken));
            }
            case "POST /api/networks/{id}/password_resets":
                return new Reply(200, Map.of("message", store.sendPasswordReset(id, read(ex, EmailBody.class).email)));
            case "POST /api/networks/{id}/muat":
                return token(200, store.signInWithMuat(id, read(ex, MuatBody.class).muat));
            case "GET /api/me":
            case "POST /api/me/sync": {
                String token = bearer(ex);
                return new Reply(200, userJson(store.user(token), store.networkOf(token)));
            }
            case "GET /api/networks/{id}/feed": {
                Store.Page<Store.Post> page = store.feed(bearer(ex), id, number(ex, "before", Long.MAX_VALUE),
                        (int) Math.max(1, Math.min(100, number(ex, "per_page", 100))));
                return new Reply(200, pageJson(bearer(ex), page));
            }
            case "GET /api/networks/{id}/tags": // completed: the app always asks for whole tags, the only kind here
                return new Reply(200, store.tags(bearer(ex), id, query(ex, "term"), (int) number(ex, "page", 1), (int) number(ex, "per_page", 20)));
            case "GET /api/networks/{id}/advertisement_prompts":
                return new Reply(200, store.advertisementPrompts(bearer(ex), id));
            case "GET /api/networks/{id}/navigation":
                return new Reply(200, store.navigation(bearer(ex), id));
            case "GET /api/networks/{id}/indicators":
                return new Reply(200, store.indicators(bearer(ex), id));
            case "GET /api/conversations": {
                String page = query(ex, "page"); // from 1, the first when absent
                int number = page != null && page.matches("\\d{1,9}") ? Integer.parseInt(page) : 1;
                return new Reply(200, store.conversations(bearer(ex), number));
            }
            case "POST /pusher/auth": { // the push service's channel authorisation: the stand-in's poller then sends the session's token
                String token = bearer(ex);
                if (token == null) return new Reply(403, Map.of("message", "Not authorised for this channel"));
                return new Reply(200, Map.of("auth", token));
            }
            case "GET /api/realtime/events":
                return new Reply(200, Map.of("events", store.realtimeEvents(bearer(ex), number(ex, "after", 0))));
            case "POST /api/assets": { // a file to attach, as the composer's attach buttons upload it
                AssetBody b = read(ex, AssetBody.class);
                return new Reply(201, store.uploadAsset(bearer(ex), b.name, b.contentType, b.base64));
            }
            case "GET /api/gifs":
                return new Reply(200, Map.of("gifs", store.gifs(query(ex, "term"))));
            case "GET /api/notifications":
                return new Reply(200, store.notifications(bearer(ex)));
            case "GET /api/referral_link":
                return new Reply(200, Map.of("referral_link", store.referralLink(bearer(ex), number(ex, "space_id", -1))));
            case "POST /api/networks/{id}/feature_flags":
                store.setFeatureFlags(bearer(ex), id, read(ex, FeatureFlagsBody.class).featureFlags);
                return NO_CONTENT;
            case "GET /api/networks/{id}/invite_link":
                return new Reply(200, Map.of("invite_link", store.inviteLink(bearer(ex), id, number(ex, "space_id", id))));
            case "POST /api/conversations/direct": {
                Long memberId = read(ex, DirectChatBody.class).memberId;
                if (memberId == null) throw new ApiException(422, "member_id is required");
                return new Reply(200, store.directConversation(bearer(ex), memberId));
            }
            case "GET /api/me/saved_posts":
                return new Reply(200, store.savedPosts(bearer(ex)));
            case "POST /api/posts": {
                NewPost b = read(ex, NewPost.class);
                if (b.spaceId == null) throw new ApiException(422, "Space is required");
                return new Reply(201, postJson(bearer(ex), store.createPost(bearer(ex), b.spaceId, b.type, b.title, b.body, b.assetId)));
            }
            case "GET /api/networks/{id}/search": { // members, segments, spaces... and the posts of search
                JsonObject json = GSON.toJsonTree(store.searchAll(bearer(ex), query(ex, "term"))).getAsJsonObject();
                json.add("posts", pageJson(bearer(ex), store.search(bearer(ex), id, query(ex, "term"))).get("items"));
                return new Reply(200, json);
            }
            case "GET /api/networks/{id}/welcome_checklist":
                return new Reply(200, store.checklist(bearer(ex), id));
            case "POST /api/networks/{id}/muats":
                return new Reply(201, Map.of("muat", store.issueMuat(bearer(ex), id)));
            case "DELETE /api/session":
                store.endToken(bearer(ex));
                return NO_CONTENT;
            case "DELETE /api/networks/{id}/membership":
                store.leave(bearer(ex), id);
                return NO_CONTENT;
            case "POST /api/networks/{id}/membership/restore":
                store.restore(bearer(ex), id);
                return NO_CONTENT;
            case "GET /api/locations": { // places matching the search term, a page at a time
                store.networkOf(bearer(ex)); // for members only
                String page = query(ex, "page");
                return new Reply(200, store.searchPlaces(query(ex, "search"), page != null && page.matches("\\d{1,9}") ? Integer.parseInt(page) : 1));
            }
            case "PUT /api/me/location":
                store.updateLocation(bearer(ex), read(ex, LocationBody.class).location);
                return NO_CONTENT;
            case "PATCH /api/me": {
                String token = bearer(ex);
                MeBody b = read(ex, MeBody.class);
                if (b.usedIntercom != null) store.setUsedIntercom(token, b.usedIntercom);
                if (b.privateChatEnabled != null) store.setPrivateChatEnabled(token, b.privateChatEnabled);
                if (b.firstName != null || b.lastName != null || b.introduction != null)
                    store.updateProfile(token, b.firstName, b.lastName, b.introduction);
                if (b.bio != null) store.updateBio(token, b.bio);
                if ("".equals(b.avatarUrl)) store.clearAvatar(token); // a photo is only removed here
                // An empty location clears it; personal links are replaced as a whole.
                if (b.location != null) store.setLocation(token, b.location);
                if (b.personalLinks != null) store.setPersonalLinks(token, b.personalLinks);
                if (b.background != null) store.setBackground(token, b.background);
                return new Reply(200, userJson(store.user(token), store.networkOf(token)));
            }
            case "PUT /api/me/bio":
                store.updateBio(bearer(ex), read(ex, BioBody.class).bio);
                return NO_CONTENT;
            case "GET /api/me/about_me_questions":
                return new Reply(200, Map.of("questions", store.aboutMeQuestions(bearer(ex))));
            case "POST /api/me/about_me":
                return new Reply(200, Map.of("about_me", store.generateAboutMe(bearer(ex), read(ex, AboutMeBody.class).answers)));
            case "PUT /api/installations":
                store.install(bearer(ex), read(ex, InstallationBody.class).deviceToken);
                return NO_CONTENT;
            case "POST /api/networks": {
                NewNetwork b = read(ex, NewNetwork.class);
                Store.Created c = store.createNetwork(b.firstName, b.lastName, b.email, b.password,
                        b.network == null ? null : b.network.name);
                JsonObject user = userJson(c.user(), c.network().id());
                user.addProperty("new_user_token", c.token());
                JsonObject body = new JsonObject();
                body.add("community", GSON.toJsonTree(c.network()));
                body.add("user", user);
                return new Reply(201, body);
            }
            case "GET /api/me/purchases":
                return new Reply(200, page(store.purchases(bearer(ex)).stream().map(this::purchaseJson).toList()));
            case "GET /api/me/customer": {
                JsonObject customer = new JsonObject();
                customer.addProperty("email", store.user(bearer(ex)).email());
                customer.addProperty("has_payment_method", false); // the billing stand-in keeps no cards
                return new Reply(200, customer);
            }
            case "POST /api/me/imported_subscriptions": {
                String token = bearer(ex);
                String verification = read(ex, VerificationBody.class).verificationToken;
                return new Reply(200, page(store.finalizeImported(token, verification).stream().map(this::purchaseJson).toList()));
            }
            case "GET /api/me/notification_settings": {
                String token = bearer(ex);
                JsonObject json = new JsonObject();
                Store.Network network = store.network(store.networkOf(token));
                json.addProperty("id", String.valueOf(network.id()));
                json.addProperty("name", network.name());
                json.add("settings", GSON.toJsonTree(store.notificationSettings(token)));
                json.add("spaces", GSON.toJsonTree(store.spaceNotificationSettings(token)));
                return new Reply(200, json);
            }
            case "GET /api/me/custom_fields":
                return new Reply(200, page(store.customFieldAnswers(bearer(ex))));
            case "GET /api/networks/{id}/bundles":
                return new Reply(200, page(store.spaceBundles(bearer(ex), id, number(ex, "space_ids[]", -1)).stream().map(this::bundleJson).toList()));
            case "GET /api/networks/{id}/screening_questions":
                return new Reply(200, page(store.screeningQuestions(bearer(ex), id)));
            case "POST /api/networks/{id}/membership_approvals":
                store.approveMember(bearer(ex), id, read(ex, ApprovalBody.class).userId);
                return NO_CONTENT;
            case "POST /api/networks/{id}/screening_answers":
                store.answerScreening(bearer(ex), id, read(ex, ScreeningAnswersBody.class).answers);
                return NO_CONTENT;
            case "POST /api/me/wallets":
                return new Reply(201, store.addWallet(bearer(ex), read(ex, WalletBody.class).address));
            default:
                if (seg.length == 5 && seg[2].equals("{id}") && seg[3].equals("bundles") && seg[4].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, bundleJson(store.bundle(id, Long.parseLong(seg[4]), query(ex, "invite_token"))));
                }
                if (seg.length == 6 && seg[2].equals("{id}") && seg[3].equals("bundles") && seg[4].matches("\\d{1,18}")
                        && seg[5].equals("purchases") && ex.getRequestMethod().equals("POST")) {
                    String token = bearer(ex);
                    PurchaseBody b = read(ex, PurchaseBody.class);
                    return new Reply(201, purchaseJson(store.buy(token, id, Long.parseLong(seg[4]), b.planId, b.bundleInviteToken)));
                }
                if (seg.length == 4 && seg[1].equals("me") && seg[2].equals("purchases") && seg[3].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, purchaseJson(store.purchase(bearer(ex), Long.parseLong(seg[3]))));
                }
                if (seg.length == 3 && seg[1].equals("spaces") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    Store.Space space = store.space(bearer(ex), Long.parseLong(seg[2]));
                    JsonObject json = GSON.toJsonTree(space).getAsJsonObject();
                    json.add("permissions", GSON.toJsonTree(store.spacePermissions(bearer(ex), space)));
                    json.addProperty("has_pending_invite", store.hasPendingInvite(bearer(ex), space.id()));
                    if (space.suggestedBundleId() != null) { // the plan its bundle offers first, naming the bundle
                        JsonObject plan = bundleJson(store.bundleById(space.suggestedBundleId())).getAsJsonObject("suggested_plan");
                        plan.addProperty("bundle_id", space.suggestedBundleId());
                        json.add("suggested_plan", plan);
                        Store.Bundle b = store.bundleById(space.suggestedBundleId()); // what the promo card tells of it
                        java.util.List<String> intervals = b.plans().stream().map(Store.Plan::interval).toList();
                        json.addProperty("suggested_plan_bundle_multiple", b.plans().size() > 1);
                        json.addProperty("suggested_plan_nonpaid", b.isNonpaid());
                        if (intervals.contains("month") && intervals.contains("year")) json.addProperty("suggested_plan_bundle_plan_type", "MONTH_YEAR");
                    }
                    json.addProperty("bundle_count", store.bundleCount(space.id()));
                    json.add("features", GSON.toJsonTree(store.featureKeys(space.id())));
                    store.onAir(space.id()).ifPresent(room -> { // the room on the air, as the space's header shows it
                        JsonObject live = GSON.toJsonTree(room).getAsJsonObject();
                        live.addProperty("url", "/live_spaces/" + room.id() + "/stream");
                        JsonObject tag = new JsonObject();
                        tag.addProperty("avatar_url", space.avatarImageUrl() == null ? "" : space.avatarImageUrl());
                        live.add("parent_tag", tag);
                        json.add("online_live_space", live);
                    });
                    return new Reply(200, json);
                }
                if (seg.length == 3 && seg[1].equals("users") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    String token = bearer(ex);
                    JsonObject json = userJson(store.member(token, Long.parseLong(seg[2])), store.networkOf(token));
                    store.profile(token, Long.parseLong(seg[2])).forEach((k, v) -> json.add(k, GSON.toJsonTree(v)));
                    return new Reply(200, json);
                }
                if (seg.length == 4 && seg[1].equals("users") && seg[2].matches("\\d{1,18}") && seg[3].equals("follow")
                        && (ex.getRequestMethod().equals("PUT") || ex.getRequestMethod().equals("DELETE"))) {
                    store.follow(bearer(ex), Long.parseLong(seg[2]), ex.getRequestMethod().equals("PUT"));
                    return NO_CONTENT;
                }
                if (seg.length == 4 && seg[1].equals("me") && seg[2].equals("blocked_members") && seg[3].matches("\\d{1,18}")
                        && (ex.getRequestMethod().equals("DELETE") || ex.getRequestMethod().equals("POST"))) {
                    if (ex.getRequestMethod().equals("POST")) store.block(bearer(ex), Long.parseLong(seg[3]));
                    else store.unblock(bearer(ex), Long.parseLong(seg[3]));
                    return NO_CONTENT;
                }
                if (seg.length == 4 && seg[1].equals("me") && seg[2].equals("custom_fields") && seg[3].matches("\\d{1,18}")
                        && ex.getRequestMethod().equals("PUT")) {
                    AnswerBody answer = read(ex, AnswerBody.class);
                    if (answer.value != null) store.answerCustomField(bearer(ex), Long.parseLong(seg[3]), answer.value);
                    else store.chooseSegments(bearer(ex), Long.parseLong(seg[3]), answer.segmentIds);
                    return NO_CONTENT;
                }
                if (seg.length == 4 && seg[1].equals("me") && seg[2].equals("custom_fields") && seg[3].matches("\\d{1,18}")
                        && ex.getRequestMethod().equals("DELETE")) {
                    store.clearCustomField(bearer(ex), Long.parseLong(seg[3]));
                    return NO_CONTENT;
                }
                if (seg.length == 4 && seg[1].equals("posts") && seg[2].matches("\\d{1,18}") && seg[3].equals("mute")
                        && ex.getRequestMethod().equals("POST")) {
                    store.mutePost(bearer(ex), Long.parseLong(seg[2]));
                    return NO_CONTENT;
                }
                if (seg.length == 4 && seg[1].equals("posts") && seg[2].matches("\\d{1,18}") && seg[3].equals("cheers")
                        && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, store.cheersOf(bearer(ex), Long.parseLong(seg[2]), (int) Math.max(1, number(ex, "page", 1)),
                            (int) Math.max(1, Math.min(100, number(ex, "per_page", 20)))));
                }
                if (seg.length == 4 && seg[1].equals("posts") && seg[2].matches("\\d{1,18}") && seg[3].matches("cheer|hide")) {
                    long postId = Long.parseLong(seg[2]);
                    Store.Post post = seg[3].equals("hide") && ex.getRequestMethod().equals("POST") ? store.hidePost(bearer(ex), postId)
                            : seg[3].equals("cheer") ? store.cheerPost(bearer(ex), postId, ex.getRequestMethod().equals("POST")) : null;
                    if (post != null) return new Reply(200, postJson(bearer(ex), post));
                }
                if (seg.length == 4 && seg[1].equals("posts") && seg[2].matches("\\d{1,18}") && seg[3].equals("poll_answer")
                        && ex.getRequestMethod().equals("POST")) {
                    JsonObject body = read(ex, JsonObject.class);
                    long choiceId = body.has("choice_id") ? body.get("choice_id").getAsLong() : -1;
                    return new Reply(200, postJson(bearer(ex), store.answerPoll(bearer(ex), Long.parseLong(seg[2]), choiceId)));
                }
                if (seg.length == 3 && seg[1].equals("posts") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("DELETE")) {
                    store.deletePost(bearer(ex), Long.parseLong(seg[2]));
                    return NO_CONTENT;
                }
                long[] post;
                if ((post = match(seg, "api/posts/#/comments")) != null && ex.getRequestMethod().equals("GET")) { // reply_to: a comment's replies
                    long replyTo = number(ex, "reply_to", -1), before = number(ex, "before", -1), after = number(ex, "after", -1);
                    Store.Page<Store.Comment> page = store.commentPage(bearer(ex), post[0], replyTo < 0 ? null : replyTo,
                            before < 0 ? null : before, after < 0 ? null : after);
                    com.google.gson.JsonArray items = new com.google.gson.JsonArray();
                    for (Store.Comment c : page.items()) items.add(commentJson(post[0], c));
                    JsonObject json = GSON.toJsonTree(page).getAsJsonObject();
                    json.add("items", items);
                    return new Reply(200, json);
                }
                if ((post = match(seg, "api/posts/#/comments")) != null && ex.getRequestMethod().equals("POST")) {
                    NewComment b = read(ex, NewComment.class);
                    return new Reply(201, commentJson(post[0], store.addComment(bearer(ex), post[0], b.body, b.replyToId)));
                }
                if ((post = match(seg, "api/comments/#")) != null && ex.getRequestMethod().equals("DELETE")) {
                    store.deleteComment(bearer(ex), post[0]);
                    return NO_CONTENT;
                }
                if (seg.length >= 3 && seg[1].equals("events") && seg[2].matches("\\d{1,18}")) {
                    long eventId = Long.parseLong(seg[2]);
                    String what = ex.getRequestMethod() + (seg.length == 4 ? " " + seg[3] : "");
                    if (seg.length <= 4) switch (what) {
                        case "GET export":
                            return new Reply(200, store.eventExport(bearer(ex), eventId));
                        case "POST messages": {
                            EventMessageBody b = read(ex, EventMessageBody.class);
                            return new Reply(201, Map.of("sent_count", store.messageEventGuests(bearer(ex), eventId, b.rsvpResponses, b.text)));
                        }
                        case "DELETE":
                            store.deleteEvent(bearer(ex), eventId);
                            return NO_CONTENT;
                    }
                }
                long[] chat;
                if ((chat = match(seg, "api/conversations/#/messages")) != null && ex.getRequestMethod().equals("POST")) {
                    ChatMessageBody b = read(ex, ChatMessageBody.class);
                    return new Reply(201, store.sendChatMessage(bearer(ex), chat[0], b.body, b.assetId));
                }
                if ((chat = match(seg, "api/conversations/#/typing")) != null && ex.getRequestMethod().equals("POST")) {
                    store.chatTyping(bearer(ex), chat[0]);
                    return NO_CONTENT;
                }
                if ((chat = match(seg, "api/conversations/#/mute")) != null
                        && (ex.getRequestMethod().equals("POST") || ex.getRequestMethod().equals("DELETE"))) {
                    store.muteConversation(bearer(ex), chat[0], ex.getRequestMethod().equals("POST"));
                    return NO_CONTENT;
                }
                if ((chat = match(seg, "api/conversations/#/read")) != null && ex.getRequestMethod().equals("POST")) {
                    store.readConversation(bearer(ex), chat[0]);
                    return NO_CONTENT;
                }
                if ((chat = match(seg, "api/conversations/#/archive")) != null && ex.getRequestMethod().equals("POST")) {
                    store.archiveConversation(bearer(ex), chat[0]);
                    return NO_CONTENT;
                }
                if (seg.length == 4 && seg[1].equals("me") && seg[2].equals("notification_settings") && ex.getRequestMethod().equals("PUT")) {
                    store.setNotificationSetting(bearer(ex), seg[3], read(ex, SpaceNotificationsBody.class).enabled);
                    return NO_CONTENT;
                }
                if ((chat = match(seg, "api/me/spaces/#/notification_settings")) != null && ex.getRequestMethod().equals("PUT")) {
                    store.setSpaceNotifications(bearer(ex), chat[0], read(ex, SpaceNotificationsBody.class).enabled);
                    return NO_CONTENT;
                }
                if (ex.getRequestMethod().equals("GET")) {
                    Reply reply = routeByIds(ex, seg, id);
                    if (reply != null) return reply;
                }

                if (seg.length == 3 && seg[1].equals("posts") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    String token = bearer(ex);
                    return new Reply(200, postJson(token, store.postOrEvent(token, Long.parseLong(seg[2]))));
                }
                if (seg.length == 5 && seg[1].equals("spaces") && seg[2].matches("\\d{1,18}") && seg[3].equals("sections")
                        && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, store.pinned(bearer(ex), Long.parseLong(seg[2]), seg[4]));
                }
                if (seg.length == 4 && seg[1].equals("spaces") && seg[2].matches("\\d{1,18}") && seg[3].equals("search")
                        && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, pageJson(bearer(ex), store.search(bearer(ex), Long.parseLong(seg[2]), query(ex, "term"))));
                }
                if (seg.length == 4 && seg[1].equals("custom_field_segments") && seg[2].matches("\\d{1,18}") && seg[3].equals("members")
                        && ex.getRequestMethod().equals("GET"))
                    return new Reply(200, store.segmentMembers(bearer(ex), Long.parseLong(seg[2])));
                if (seg.length == 3 && seg[1].equals("announcements") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, store.announcement(bearer(ex), Long.parseLong(seg[2])));
                }
                if (seg.length == 4 && seg[1].equals("live_spaces") && seg[2].matches("\\d{1,18}") && seg[3].equals("join") && ex.getRequestMethod().equals("POST"))
                    return new Reply(200, store.joinLiveSpace(bearer(ex), Long.parseLong(seg[2])));
                if (seg.length == 4 && seg[1].equals("live_spaces") && seg[2].matches("\\d{1,18}") && seg[3].equals("end") && ex.getRequestMethod().equals("POST")) {
                    store.endLiveSpace(bearer(ex), Long.parseLong(seg[2]));
                    return new Reply(200, Map.of());
                }
                if (seg.length == 4 && seg[1].equals("live_spaces") && seg[2].matches("\\d{1,18}") && seg[3].equals("speakers") && ex.getRequestMethod().equals("POST")) {
                    store.inviteSpeakers(bearer(ex), Long.parseLong(seg[2]), read(ex, SpeakersBody.class).attendeeIds);
                    return new Reply(200, Map.of());
                }
                if (seg.length == 4 && seg[1].equals("spaces") && seg[2].matches("\\d{1,18}") && seg[3].equals("live_spaces") && ex.getRequestMethod().equals("POST"))
                    return new Reply(200, store.createLiveSpace(bearer(ex), Long.parseLong(seg[2])));
                Reply navigation = navigationRoute(ex, seg);
                if (navigation != null) return navigation;
                throw new ApiException(404, "Not found");
        }
    }

    /** GET routes with ids inside the path (networkId: the one of an api/networks/{id} path); null when none matches. */
    private Reply routeByIds(HttpExchange ex, String[] seg, long networkId) {
        String token = bearer(ex);
        long[] m;
        if ((m = match(seg, "api/conversations/#")) != null)
            return new Reply(200, store.conversation(token, m[0], query(ex, "message_id"), query(ex, "reply_to_id")));
        if ((m = match(seg, "api/notifications/#/members")) != null)
            return new Reply(200, store.notificationMembers(token, m[0]));
        if ((m = match(seg, "api/users/#/gift_transactions/#")) != null)
            return new Reply(200, store.giftTransaction(token, m[0], m[1]));
        if ((m = match(seg, "api/users/#/gift_transactions")) != null)
            return new Reply(200, store.receivedGifts(token, m[0]));
        if ((m = match(seg, "api/users/#/referred_members")) != null)
            return new Reply(200, store.referredMembers(token, m[0], number(ex, "space_id", -1),
                    (int) number(ex, "page", 1), (int) number(ex, "per_page", 20)));
        if ((m = match(seg, "api/users/#/custom_fields")) != null)
            return new Reply(200, store.memberCustomFields(token, m[0], (int) number(ex, "page", 1), (int) number(ex, "per_page", 20),
                    (int) number(ex, "segments_per_group", 5), "true".equals(query(ex, "only_with_responses"))));
        if ((m = match(seg, "api/custom_fields/#/segments")) != null) // a dropdown field's segments whose title holds the term
            return new Reply(200, store.searchSegments(token, m[0], query(ex, "term"), (int) number(ex, "page", 1), (int) number(ex, "per_page", 20)));
        if ((m = match(seg, "api/users/#/custom_fields/#/segments")) != null)
            return new Reply(200, store.memberSegments(token, m[0], m[1], (int) number(ex, "page", 1), (int) number(ex, "per_page", 20)));
        if ((m = match(seg, "api/users/#/flex_spaces")) != null)
            return new Reply(200, store.memberSpaces(token, m[0]));
        if ((m = match(seg, "api/users/#/similarities")) != null)
            return new Reply(200, Map.of("similarities", store.similarities(token, m[0])));
        if ((m = match(seg, "api/badges/#")) != null)
            return new Reply(200, store.badge(token, m[0]));
        if ((m = match(seg, "api/users/#/badges")) != null)
            return new Reply(200, store.badges(token, m[0]));
        if ((m = match(seg, "api/space_events/#/instances/#")) != null)
            return new Reply(200, store.spaceEventInstance(token, m[0], (int) m[1]));
        if ((m = match(seg, "api/users/#/events")) != null)
            return new Reply(200, store.memberEvents(token, m[0]));
        if ((m = match(seg, "api/networks/{id}/members/#/event_instances")) != null)
            return new Reply(200, store.memberEventInstances(token, networkId, m[0], query(ex, "after"),
                    (int) number(ex, "per_page", 10)));
        if ((m = match(seg, "api/networks/{id}/ambassador_levels/#")) != null)
            return new Reply(200, store.ambassadorLevel(token, networkId, m[0]));
        if ((m = match(seg, "api/live_spaces/#")) != null)
            return new Reply(200, store.liveSpaceJson(token, m[0]));
        return null;
    }

    /** The numbers of the path where the pattern has "#", or null when the path doesn't fit the pattern. */
    private static long[] match(String[] seg, String pattern) {
        String[] p = pattern.split("/");
        if (p.length != seg.length) return null;
        long[] ids = new long[p.length];
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("#") && seg[i].matches("\\d{1,18}")) ids[n++] = Long.parseLong(seg[i]);
            else if (!p[i].equals(seg[i])) return null;
        }
        return java.util.Arrays.copyOf(ids, n);
    }

    /** A whole-number query parameter, or the default when absent or not a number. */
    private static long number(HttpExchange ex, String name, long otherwise) {
        String value = query(ex, name);
        return value != null && value.matches("-?\\d{1,18}") ? Long.parseLong(value) : otherwise;
    }

    /** A page of posts, each as postJson gives it. */
    private JsonObject pageJson(String token, Store.Page<Store.Post> page) {
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (Store.Post p : page.items()) items.add(postJson(token, p));
        JsonObject json = GSON.toJsonTree(page).getAsJsonObject();
        json.add("items", items);
        return json;
    }

    /** A post with its author's name, its comments (each with its author's name) and its course material. */
    private JsonObject postJson(String token, Store.Post post) {
        JsonObject json = GSON.toJsonTree(post).getAsJsonObject();
        json.addProperty("author_name", store.userName(post.authorId()));
        json.addProperty("space_name", store.placeName(post.spaceId()));
        json.add("space_tag", GSON.toJsonTree(store.spaceTag(post.spaceId())));
        json.addProperty("cheer_count", store.cheerCount(post.id()));
        json.addProperty("cheered", store.hasCheered(token, post.id()));
        json.add("choices", GSON.toJsonTree(store.pollChoices(post.id())));
        json.addProperty("answered_choice_id", store.pollAnswer(token, post.id()));
        json.add("attachments", GSON.toJsonTree(store.attachments(post.id())));
        com.google.gson.JsonArray comments = new com.google.gson.JsonArray();
        for (Store.Comment c : store.comments(post.id())) if (c.replyToId() == null) comments.add(commentJson(post.id(), c));
        json.add("comments", comments);
        json.add("children", GSON.toJsonTree(store.children(post.id())));
        return json;
    }

    /** A comment with its author's name and avatar; a comment on the post is a parent, with its count of replies. */
    private JsonObject commentJson(long postId, Store.Comment c) {
        JsonObject comment = GSON.toJsonTree(c).getAsJsonObject();
        comment.addProperty("author_name", store.userName(c.userId()));
        comment.add("user", GSON.toJsonTree(Map.of("id", c.userId(), "avatar_url", store.userAvatar(c.userId()))));
        comment.addProperty("is_parent", c.replyToId() == null);
        comment.addProperty("reply_count", store.comments(postId).stream().filter(r -> Long.valueOf(c.id()).equals(r.replyToId())).count());
        return comment;
    }

    /**
     * The service's web pages that the app shows in its web screen, under /networks/{id}/: admin/*
     * (the network's settings), spaces/{sid}/settings/*, [spaces/{sid}/]articles/new,
     * [spaces/{sid}/]events/new, [spaces/{sid}/]articles/{post}/edit,
     * [spaces/{sid}/]events/{id}/edit and welcome_checklist. The
     * one-time muat in the query signs the member in and leaves a session cookie for the page's
     * later loads (reload, back); without either the page is an error page.
     */
    /** A network's or a space's picture (light_avatar_url, avatar_image_url, background_image_url) or a GIF of the GIF service: a plain PNG (or GIF) in its own colour; 404 for any other path. */
    private void handleImage(HttpExchange ex) throws IOException {
        Long networkId = store.networkIdOfPicture(ex.getRequestURI().getPath());
        byte[] bytes = new byte[0];
        if (networkId != null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.getHSBColor(networkId * 0.3f, 0.5f, 0.9f));
            g.fillRect(0, 0, 120, 40);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            String format = ex.getRequestURI().getPath().endsWith(".gif") ? "gif" : "png";
            javax.imageio.ImageIO.write(image, format, out);
            bytes = out.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/" + format);
        }
        try (ex) {
            ex.sendResponseHeaders(networkId == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void handleAsset(HttpExchange ex) throws IOException {
        Store.Asset asset = store.asset(ex.getRequestURI().getPath());
        try (ex) {
            if (asset == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", asset.contentType());
            ex.sendResponseHeaders(200, asset.bytes().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(asset.bytes());
            }
        }
    }

    private void handlePage(HttpExchange ex) throws IOException {
        int status = 200;
        String title;
        StringBuilder body = new StringBuilder();
        try {
            String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            if (seg.length < 2 || !seg[1].matches("\\d{1,18}") || !ex.getRequestMethod().equals("GET")) {
                throw new ApiException(404, "Page not found");
            }
            long networkId = Long.parseLong(seg[1]);
            String token = pageSession(ex, networkId);
            Store.User user = store.user(token);
            Store.Network network = store.network(networkId);
            Store.Membership m = store.membership(user.id(), networkId);
            java.util.List<String> rest = java.util.List.of(seg).subList(2, seg.length);
            Store.Space space = null;
            if (rest.size() >= 2 && rest.get(0).equals("spaces") && rest.get(1).matches("\\d{1,18}")) {
                space = store.space(token, Long.parseLong(rest.get(1)));
                rest = rest.subList(2, rest.size());
            }
            String place = space != null ? space.name() : network.name();
            String first = rest.isEmpty() ? "" : rest.get(0);
            if (space == null && first.equals("admin") || space != null && first.equals("settings")) {
                title = "Settings of " + place;
                String section = String.join("/", rest.subList(1, rest.size()));
                body.append("<p>Section: ").append(esc(section.isEmpty() ? "overview" : section)).append("</p>");
            } else if (rest.equals(java.util.List.of("articles", "new"))) {
                title = "New article in " + place;
            } else if (rest.equals(java.util.List.of("events", "new"))) {
                title = "New event in " + place;
            } else if (rest.size() == 3 && first.equals("articles") && rest.get(1).matches("\\d{1,18}") && rest.get(2).equals("edit")) {
                title = "Edit article: " + store.webPagePost(token, Long.parseLong(rest.get(1))).title();
            } else if (rest.size() == 3 && first.equals("events") && rest.get(1).matches("\\d{1,18}") && rest.get(2).equals("edit")) {
                title = "Edit event: " + store.event(token, Long.parseLong(rest.get(1))).title();
                if (query(ex, "instances") != null) body.append("<p>Dates: ").append(esc(query(ex, "instances"))).append("</p>");
            } else if (space == null && rest.equals(java.util.List.of("welcome_checklist"))) {
                title = "Welcome checklist of " + place;
            } else {
                throw new ApiException(404, "Page not found");
            }
            body.append("<p>Signed in as ").append(esc((user.firstName() + " " + user.lastName()).trim()))
                    .append(" (").append(m == null || m.role() == null ? "member" : esc(m.role())).append(")</p>");
        } catch (ApiException e) {
            status = e.status;
            title = "This page can't be shown";
            body.append("<p>").append(esc(e.getMessage())).append("</p>");
        }
        body.append("<p>Page: ").append(esc(ex.getRequestURI().getPath())).append("</p>");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        try (ex) {
            byte[] bytes = html.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The page's session: a muat in the query signs in (and sets the cookie), else the cookie's. */
    private String pageSession(HttpExchange ex, long networkId) {
        String cookie = null;
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String pair : header.split(";")) {
                if (pair.trim().startsWith("syrino_web=")) cookie = pair.trim().substring("syrino_web=".length());
            }
        }
        String muat = query(ex, "muat");
        try {
            if (Store.has(muat)) {
                String token = store.signInWithMuat(networkId, muat);
                ex.getResponseHeaders().add("Set-Cookie", "syrino_web=" + token + "; Path=/networks/" + networkId + "; HttpOnly");
                return token;
            }
        } catch (ApiException e) {
            if (!store.isWebSession(cookie, networkId)) throw e;
        }
        if (store.isWebSession(cookie, networkId)) return cookie;
        throw new ApiException(401, "Sign in from the app to see this page");
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The navigation endpoints under /api/spaces/{id}/... (a network's ID stands for the network) and /api/collections/{id}; null for another path. */
    private Reply navigationRoute(HttpExchange ex, String[] seg) throws IOException {
        if (seg.length < 3 || !seg[2].matches("\\d{1,18}")) return null;
        long id = Long.parseLong(seg[2]);
        String token = bearer(ex);
        switch (ex.getRequestMethod() + " " + seg[1] + "/" + String.join("/", java.util.Arrays.copyOfRange(seg, 3, seg.length))) {
            case "GET collections/":
                return new Reply(200, store.collection(token, id));
            case "GET spaces/posts":
                return new Reply(200, store.spacePosts(token, id, query(ex, "content_type")));
            case "GET spaces/events":
                return new Reply(200, store.spaceEvents(token, id, query(ex, "filter")));
            case "GET spaces/members":
                return new Reply(200, store.spaceMembers(token, id, query(ex, "type"), (int) number(ex, "page", 1), (int) number(ex, "per_page", 100),
                        query(ex, "bundle_id") == null ? null : Long.valueOf(query(ex, "bundle_id"))));
            case "GET spaces/table_of_contents":
                return new Reply(200, store.tableOfContents(token, id));
            case "GET spaces/course_content":
                return new Reply(200, store.courseContent(token, id));
            case "GET spaces/hashtags":
                return new Reply(200, store.hashtags(token, id, (int) number(ex, "page", 1), (int) number(ex, "per_page", 20)));
            case "GET spaces/course_progress":
                return new Reply(200, store.courseProgress(token, id));
            case "POST spaces/lessons": {
                LessonBody b = read(ex, LessonBody.class);
                store.addLesson(token, id, b.section, b.title);
                return NO_CONTENT;
            }
            case "GET quizzes/":
                return new Reply(200, store.quizView(token, id));
            case "POST quizzes/answers": {
                QuizAnswerBody b = read(ex, QuizAnswerBody.class);
                if (b.questionId == null || b.choice == null) throw new ApiException(422, "question_id and choice are required");
                return new Reply(200, store.saveQuizAnswer(token, id, b.questionId, b.choice));
            }
            case "POST quizzes/attempts":
                return new Reply(201, store.submitQuizAttempt(token, id));
            case "POST spaces/membership":
                store.joinSpace(token, id);
                return NO_CONTENT;
            case "POST spaces/invite_requests":
                store.requestInvite(token, id);
                return NO_CONTENT;
            default:
                if (seg.length == 5 && seg[1].equals("spaces") && seg[3].equals("features") && ex.getRequestMethod().equals("GET")) {
                    return new Reply(200, store.feature(token, id, seg[4]));
                }
                return null;
        }
    }

    private String signIn(long networkId, Credentials c) {
        store.network(networkId);
        if (Store.has(c.mobileUserAccessToken)) return store.signInWithMuat(networkId, c.mobileUserAccessToken);
        if (Store.has(c.email) && Store.has(c.password)) return store.signInWithPassword(networkId, c.email, c.password, c.inviteToken);
        if (Store.has(c.facebookAccessToken) || Store.has(c.googleIdToken) || Store.has(c.linkedInAccessToken)
                || Store.has(c.waypointPassword)) {
            throw new ApiException(422, "This sign-in method is not available");
        }
        throw new ApiException(422, "Email and password are required");
    }

    private static Reply token(int status, String token) {
        return new Reply(status, Map.of("access_token", token));
    }

    /** The user without the password, with their membership of the network (absent when none). */
    private JsonObject userJson(Store.User user, long networkId) {
        JsonObject json = GSON.toJsonTree(user).getAsJsonObject();
        json.remove("password");
        json.addProperty("used_intercom", store.usedIntercom(user.id()));
        json.addProperty("private_chat_enabled", store.privateChatEnabled(user.id()));
        json.add("pending_bundle_ids", GSON.toJsonTree(store.pendingBundleIds(user.id())));
        json.add("bundle_ids", GSON.toJsonTree(store.bundleIds(user.id(), "active")));
        json.addProperty("introduction", store.introduction(user.id()));
        json.addProperty("bio", store.bio(user.id()));
        json.addProperty("location", store.location(user.id()));
        json.add("personal_links", GSON.toJsonTree(store.personalLinks(user.id())));
        json.addProperty("background", store.background(user.id()));
        json.add("space_ids", GSON.toJsonTree(store.spaceIdsOf(user.id())));
        json.add("followed_member_ids", GSON.toJsonTree(store.followedIds(user.id())));
        Store.Membership m = store.membership(user.id(), networkId);
        if (m != null) {
            JsonObject membership = new JsonObject();
            membership.addProperty("role", m.role() == null ? "member" : m.role());
            membership.addProperty("status", m.status() == null ? "active" : m.status());
            json.add("membership", membership);
        }
        Long landing = store.customLandingSpaceId(user.id(), networkId);
        if (landing != null) json.addProperty("custom_landing_space_id", landing);
        return json;
    }

    /** A bundle without its invite token, with the plan it offers first. */
    private JsonObject bundleJson(Store.Bundle b) {
        JsonObject json = GSON.toJsonTree(b).getAsJsonObject();
        json.remove("invite_token");
        json.remove("suggested_plan_id");
        json.remove("product_ids");
        json.add("products", GSON.toJsonTree(store.products(b)));
        b.plans().stream().filter(p -> b.suggestedPlanId() == null || p.id() == b.suggestedPlanId()).findFirst()
                .ifPresent(p -> json.add("suggested_plan", GSON.toJsonTree(p)));
        return json;
    }

    /** A purchase as the bundle bought, with its plan, status and pending cancellation. */
    private JsonObject purchaseJson(Store.Purchase p) {
        Store.Bundle b = store.bundleById(p.bundleId());
        JsonObject json = bundleJson(b);
        b.plans().stream().filter(x -> x.id() == p.planId()).findFirst().ifPresent(x -> json.add("plan", GSON.toJsonTree(x)));
        json.addProperty("status", p.status());
        json.addProperty("is_pending_cancellation", p.pendingCancellation());
        return json;
    }

    private static <T> Store.Page<T> page(java.util.List<T> items) {
        return new Store.Page<>(items, items.size(), 0, 0);
    }

    /** A query parameter, or null. */
    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), UTF_8).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            }
        }
        return null;
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        String token = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
        return Store.has(token) ? token : null;
    }

    /** Reads a JSON object body; an empty body counts as {}. */
    private static <T> T read(HttpExchange ex, Class<T> type) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        try {
            T value = text.isBlank() ? null : GSON.fromJson(text, type);
            return value != null ? value : GSON.fromJson("{}", type);
        } catch (JsonParseException e) {
            throw new ApiException(400, "Malformed JSON body");
        }
    }
}
