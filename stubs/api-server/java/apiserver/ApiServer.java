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
    static class NewUser { String firstName, lastName, email, password; }
    static final class NewNetwork extends NewUser { NetworkName network; }
    static final class NetworkName { String name; }
    static final class MuatBody { String muat; }
    static final class InstallationBody { String deviceToken; }
    static final class Credentials {
        String email, password, mobileUserAccessToken, facebookAccessToken, googleIdToken,
                linkedInAccessToken, waypointPassword, inviteToken; // "sign_up" is accepted and ignored
    }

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
                return new Reply(200, Map.of("network", store.firstNetwork()));
            case "GET /api/networks/{id}": {
                Store.Network network = store.network(id, query(ex, "email"));
                if (bearer(ex) == null) return new Reply(200, network);
                store.networkOf(bearer(ex)); // a token sent must be valid
                JsonObject json = GSON.toJsonTree(network).getAsJsonObject();
                json.add("permissions", GSON.toJsonTree(store.permissions(bearer(ex), network.memberPermissions())));
                return new Reply(200, json);
            }
            case "GET /api/links":
                return new Reply(200, store.link(query(ex, "url")));
            case "POST /api/networks/{id}/user_access_token":
                return token(200, signIn(id, read(ex, Credentials.class)));
            case "POST /api/networks/{id}/users": {
                NewUser b = read(ex, NewUser.class);
                return token(201, store.signUp(id, b.firstName, b.lastName, b.email, b.password));
            }
            case "POST /api/networks/{id}/muat":
                return token(200, store.signInWithMuat(id, read(ex, MuatBody.class).muat));
            case "GET /api/me":
            case "POST /api/me/sync": {
                String token = bearer(ex);
                return new Reply(200, userJson(store.user(token), store.networkOf(token)));
            }
            case "GET /api/networks/{id}/feed":
                return new Reply(200, store.feed(bearer(ex), id));
            case "GET /api/conversations": {
                String page = query(ex, "page"); // from 1, the first when absent
                int number = page != null && page.matches("\\d{1,9}") ? Integer.parseInt(page) : 1;
                return new Reply(200, store.conversations(bearer(ex), number));
            }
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
            default:
                if (seg.length == 3 && seg[1].equals("spaces") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    Store.Space space = store.space(bearer(ex), Long.parseLong(seg[2]));
                    JsonObject json = GSON.toJsonTree(space).getAsJsonObject();
                    json.add("permissions", GSON.toJsonTree(store.permissions(bearer(ex), space.memberPermissions())));
                    return new Reply(200, json);
                }
                if (seg.length == 3 && seg[1].equals("users") && seg[2].matches("\\d{1,18}") && ex.getRequestMethod().equals("GET")) {
                    String token = bearer(ex);
                    return new Reply(200, userJson(store.member(token, Long.parseLong(seg[2])), store.networkOf(token)));
                }
                throw new ApiException(404, "Not found");
        }
    }

    /**
     * The service's web pages that the app shows in its web screen, under /networks/{id}/: admin/*
     * (the network's settings), spaces/{sid}/settings/*, [spaces/{sid}/]articles/new,
     * [spaces/{sid}/]events/new, [spaces/{sid}/]articles/{post}/edit and welcome_checklist. The
     * one-time muat in the query signs the member in and leaves a session cookie for the page's
     * later loads (reload, back); without either the page is an error page.
     */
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
        Store.Membership m = store.membership(user.id(), networkId);
        if (m != null) {
            JsonObject membership = new JsonObject();
            membership.addProperty("role", m.role() == null ? "member" : m.role());
            membership.addProperty("status", m.status() == null ? "active" : m.status());
            json.add("membership", membership);
        }
        return json;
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
