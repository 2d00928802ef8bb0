package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The in-memory data behind {@link ApiServer}, loaded from seed.json. Every method takes the store's one lock. */
final class Store {
    /** memberPermissions: the post types a member who is not a host may create. */
    record Network(long id, String name, String subtitle, boolean isSso, List<String> featureFlags,
                   List<String> memberPermissions) {}
    record Space(long id, long networkId, String name, List<String> memberPermissions) {}
    /** A token that lets whoever signs in with it join the network. */
    record Invite(String token, long networkId) {}
    /** A short address that stands for a link of the app. */
    record Link(String url, String link) {}
    record Post(long id, long networkId, String title) {}
    record User(long id, String email, String password, String firstName, String lastName, String avatarUrl,
                int unreadChatCount, int unreadNotificationCount) {}
    /** status is "active" (the default), "pending" or "removed". */
    record Membership(long userId, long networkId, String role, String status) {}
    /** A one-time mobile user access token. */
    record Muat(String muat, long userId, long networkId) {}
    /** A chat between members of a network. */
    record Conversation(long id, long networkId, List<Long> memberIds) {}
    /** One page of a list, as the app reads it. */
    record Page<T>(List<T> items, int totalCount, int totalCountBefore, int totalCountAfter) {}
    record Session(long userId, long networkId) {}
    record Created(Network network, User user, String token) {}

    /** A request that must be answered with {@code status} and {"message": getMessage()}. */
    static final class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    // Filled by Gson from the seed file; the names are the seed's keys.
    private List<Network> networks = new ArrayList<>();
    private List<Space> spaces = new ArrayList<>();
    private List<Post> posts = new ArrayList<>();
    private List<User> users = new ArrayList<>();
    private List<Membership> memberships = new ArrayList<>();
    private List<Muat> muats = new ArrayList<>();
    private List<Conversation> conversations = new ArrayList<>();
    private List<Link> links = new ArrayList<>();
    private List<Invite> invites = new ArrayList<>();
    private final transient Map<String, Session> tokens = new HashMap<>();
    /** Device push tokens, each with the session it was registered in. */
    private final transient Map<String, Session> installations = new HashMap<>();

    private Store() {}

    static Store load(Path seed, Gson gson) throws IOException {
        try {
            Store store = gson.fromJson(Files.readString(seed), Store.class);
            if (store == null) throw new IOException("Empty seed file " + seed);
            return store;
        } catch (JsonParseException e) {
            throw new IOException("Bad seed file " + seed, e);
        }
    }

    static boolean has(String s) {
        return s != null && !s.isBlank();
    }

    synchronized Network firstNetwork() {
        if (networks.isEmpty()) throw new ApiException(404, "Network not found");
        return networks.get(0);
    }

    synchronized Network network(long id) {
        return networks.stream().filter(n -> n.id() == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "Network not found"));
    }

    synchronized User user(String token) {
        long userId = session(token).userId();
        return users.stream().filter(u -> u.id() == userId).findFirst()
                .orElseThrow(() -> new ApiException(401, "Not signed in"));
    }

    /** A user who is not a member joins with a valid invite of the network. */
    synchronized String signInWithPassword(long networkId, String email, String password, String inviteToken) {
        network(networkId);
        User user = byEmail(email);
        if (user == null || !password.equals(user.password())) throw new ApiException(401, "Invalid email or password");
        if (!isMember(user.id(), networkId) && invites.stream().anyMatch(i -> i.networkId() == networkId && i.token().equals(inviteToken))) {
            memberships.add(new Membership(user.id(), networkId, "member", "active"));
        }
        if (!isMember(user.id(), networkId)) throw new ApiException(403, "Not a member of this network");
        return issue(user.id(), networkId);
    }

    /** Consumes a stored muat of the network and signs its user in. */
    synchronized String signInWithMuat(long networkId, String muat) {
        network(networkId);
        Muat found = muats.stream().filter(m -> has(muat) && m.networkId() == networkId && muat.equals(m.muat()))
                .findFirst().orElseThrow(() -> new ApiException(401, "Invalid access token"));
        muats.remove(found);
        return issue(found.userId(), networkId);
    }

    synchronized String signUp(long networkId, String first, String last, String email, String password) {
        network(networkId);
        requireCredentials(email, password);
        if (byEmail(email) != null) throw new ApiException(422, "Email is already taken");
        User user = addUser(first, last, email, password);
        memberships.add(new Membership(user.id(), networkId, "member", "active"));
        return issue(user.id(), networkId);
    }

    /** Creates a network and its first member (an existing user if email and password match one). */
    synchronized Created createNetwork(String first, String last, String email, String password, String name) {
        if (!has(name)) throw new ApiException(422, "Network name is required");
        requireCredentials(email, password);
        User user = byEmail(email);
        if (user != null && !password.equals(user.password())) throw new ApiException(422, "Email is already taken");
        if (user == null) user = addUser(first, last, email, password);
        Network network = new Network(networks.stream().mapToLong(Network::id).max().orElse(0) + 1, name.trim(), "", false,
                List.of(), List.of());
        networks.add(network);
        memberships.add(new Membership(user.id(), network.id(), "host", "active"));
        return new Created(network, user, issue(user.id(), network.id()));
    }

    /** A token that is no longer known is answered 498: the session is already gone. */
    synchronized void endToken(String token) {
        if (token == null || tokens.remove(token) == null) throw new ApiException(498, "Session already ended");
    }

    /** The network, hidden (404) when an email is given whose user is not a member of it. */
    synchronized Network network(long id, String email) {
        Network network = network(id);
        User user = has(email) ? byEmail(email) : null;
        if (has(email) && (user == null || membership(user.id(), id) == null)) throw new ApiException(404, "Network not found");
        return network;
    }

    /** The posts of a network of the token's user, newest first. */
    synchronized Page<Post> feed(String token, long networkId) {
        if (membership(session(token).userId(), networkId) == null) throw new ApiException(403, "Not a member of this network");
        List<Post> feed = posts.stream().filter(p -> p.networkId() == networkId)
                .sorted((a, b) -> Long.compare(b.id(), a.id())).toList();
        return new Page<>(feed, feed.size(), 0, 0);
    }

    static final List<String> ALL_PERMISSIONS = List.of("article", "event", "poll", "tip");

    /** What the token's user may create given a place's member permissions: hosts may create anything. */
    synchronized List<String> permissions(String token, List<String> memberPermissions) {
        Session s = session(token);
        Membership m = membership(s.userId(), s.networkId());
        if (m != null && "host".equals(m.role())) return ALL_PERMISSIONS;
        return memberPermissions == null ? List.of() : memberPermissions;
    }

    /** A space of the token's network. */
    synchronized Space space(String token, long spaceId) {
        long networkId = session(token).networkId();
        return spaces.stream().filter(sp -> sp.id() == spaceId && sp.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Space not found"));
    }

    synchronized Link link(String url) {
        return links.stream().filter(l -> l.url().equalsIgnoreCase(url)).findFirst()
                .orElseThrow(() -> new ApiException(404, "This link can't be opened in the app"));
    }

    /** The network of the token's session. */
    synchronized long networkOf(String token) {
        return session(token).networkId();
    }

    /** A member of the token's network, by ID. */
    synchronized User member(String token, long userId) {
        long networkId = session(token).networkId();
        if (membership(userId, networkId) == null) throw new ApiException(404, "User not found");
        return users.stream().filter(u -> u.id() == userId).findFirst().orElseThrow();
    }

    /** Issues a one-time muat for the token's user in a network of theirs. */
    synchronized String issueMuat(String token, long networkId) {
        long userId = session(token).userId();
        if (membership(userId, networkId) == null) throw new ApiException(403, "Not a member of this network");
        Muat muat = new Muat(UUID.randomUUID().toString(), userId, networkId);
        muats.add(muat);
        return muat.muat();
    }

    private static final int PAGE_SIZE = 20;

    /** A page (from 1) of the token user's conversations in the token's network, newest first. */
    synchronized Page<Conversation> conversations(String token, int page) {
        Session s = session(token);
        List<Conversation> mine = conversations.stream()
                .filter(c -> c.networkId() == s.networkId() && c.memberIds().contains(s.userId()))
                .sorted((a, b) -> Long.compare(b.id(), a.id())).toList();
        int from = (int) Math.min(mine.size(), (Math.max(page, 1) - 1L) * PAGE_SIZE);
        int to = Math.min(mine.size(), from + PAGE_SIZE);
        return new Page<>(mine.subList(from, to), mine.size(), from, mine.size() - to);
    }

    synchronized Membership membership(long userId, long networkId) {
        return memberships.stream().filter(m -> m.userId() == userId && m.networkId() == networkId).findFirst().orElse(null);
    }

    /** Removes the token user's membership in the token's network and ends all their tokens for it. */
    synchronized void leave(String token, long networkId) {
        Session s = session(token);
        if (s.networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        memberships.removeIf(m -> m.userId() == s.userId() && m.networkId() == networkId);
        tokens.values().removeIf(t -> t.userId() == s.userId() && t.networkId() == networkId);
    }

    synchronized void restore(String token, long networkId) {
        Session s = session(token);
        network(networkId);
        if (!isMember(s.userId(), networkId)) memberships.add(new Membership(s.userId(), networkId, "member", "active"));
    }

    /** A device belongs to whoever registered it last, so a token moves when another member signs in. */
    synchronized void install(String token, String deviceToken) {
        Session s = session(token);
        if (!has(deviceToken)) throw new ApiException(422, "Device token is required");
        installations.put(deviceToken, s);
    }

    /** A post of the token's network, for the web page that edits it. */
    synchronized Post webPagePost(String token, long postId) {
        long networkId = session(token).networkId();
        return posts.stream().filter(p -> p.id() == postId && p.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Post not found"));
    }

    /** Whether a web page's session cookie still signs its member in to the network. */
    synchronized boolean isWebSession(String token, long networkId) {
        Session s = token == null ? null : tokens.get(token);
        return s != null && s.networkId() == networkId;
    }

    synchronized Long installedUser(String deviceToken) {
        Session s = installations.get(deviceToken);
        return s == null ? null : s.userId();
    }

    private Session session(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null) throw new ApiException(401, "Not signed in");
        return s;
    }

    private String issue(long userId, long networkId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new Session(userId, networkId));
        return token;
    }

    private boolean isMember(long userId, long networkId) {
        return memberships.stream().anyMatch(m -> m.userId() == userId && m.networkId() == networkId);
    }

    private User byEmail(String email) {
        String wanted = email.trim();
        return users.stream().filter(u -> wanted.equalsIgnoreCase(u.email())).findFirst().orElse(null);
    }

    private static void requireCredentials(String email, String password) {
        if (!has(email) || !has(password)) throw new ApiException(422, "Email and password are required");
    }

    private User addUser(String first, String last, String email, String password) {
        if (password.length() < 8) throw new ApiException(422, "Password must be at least 8 characters");
        long id = users.stream().mapToLong(User::id).max().orElse(0) + 1;
        User user = new User(id, email.trim(), password, first == null ? "" : first.trim(),
                last == null ? "" : last.trim(), "", 0, 0);
        users.add(user);
        return user;
    }
}
