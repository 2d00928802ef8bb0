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
    record Network(long id, String name, String subtitle, boolean isSso) {}
    record Space(long id, long networkId, String name) {}
    record User(long id, String email, String password, String firstName, String lastName, String avatarUrl,
                int unreadChatCount, int unreadNotificationCount) {}
    record Membership(long userId, long networkId) {}
    /** A one-time mobile user access token. */
    record Muat(String muat, long userId, long networkId) {}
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
    private List<User> users = new ArrayList<>();
    private List<Membership> memberships = new ArrayList<>();
    private List<Muat> muats = new ArrayList<>();
    private final transient Map<String, Session> tokens = new HashMap<>();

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

    synchronized String signInWithPassword(long networkId, String email, String password) {
        network(networkId);
        User user = byEmail(email);
        if (user == null || !password.equals(user.password())) throw new ApiException(401, "Invalid email or password");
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
        memberships.add(new Membership(user.id(), networkId));
        return issue(user.id(), networkId);
    }

    /** Creates a network and its first member (an existing user if email and password match one). */
    synchronized Created createNetwork(String first, String last, String email, String password, String name) {
        if (!has(name)) throw new ApiException(422, "Network name is required");
        requireCredentials(email, password);
        User user = byEmail(email);
        if (user != null && !password.equals(user.password())) throw new ApiException(422, "Email is already taken");
        if (user == null) user = addUser(first, last, email, password);
        Network network = new Network(networks.stream().mapToLong(Network::id).max().orElse(0) + 1, name.trim(), "", false);
        networks.add(network);
        memberships.add(new Membership(user.id(), network.id()));
        return new Created(network, user, issue(user.id(), network.id()));
    }

    synchronized void endToken(String token) {
        session(token);
        tokens.remove(token);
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
        if (!isMember(s.userId(), networkId)) memberships.add(new Membership(s.userId(), networkId));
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
