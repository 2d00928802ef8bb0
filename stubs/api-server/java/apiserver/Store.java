package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/** The in-memory data behind {@link ApiServer}, loaded from seed.json. Every method takes the store's one lock. */
final class Store {
    /** memberPermissions: the post types a member who is not a host may create. */
    record Network(long id, String name, String subtitle, boolean isSso, List<String> featureFlags,
                   List<String> memberPermissions, boolean isPublic, boolean isPaid, String lightAvatarUrl) {}
    record Space(long id, long networkId, String name, List<String> memberPermissions, String privacy, Long suggestedBundleId, String buttonColor,
                 String subtitle, String avatarImageUrl, String backgroundImageUrl) {}
    record SpaceInvite(long spaceId, long userId) {}
    /** A member's request to be invited to a private space. */
    record InviteRequest(long spaceId, long userId) {}
    /** A token that lets whoever signs in with it join the network. */
    record Invite(String token, long networkId) {}
    /** A short address that stands for a link of the app. */
    record Link(String url, String link) {}
    /** spaceId is the network's own ID for a post in no space; parentId is the post a child (course material) belongs to, 0 for none. */
    record Post(long id, long networkId, long spaceId, long parentId, String type, String title, String body, long authorId, String largeScaleImageUrl,
                String mainImageUrl) {}
    record User(long id, String email, String password, String firstName, String lastName, String avatarUrl,
                int unreadChatCount, int unreadNotificationCount) {}
    /** status is "active" (the default), "pending" or "removed". */
    record Membership(long userId, long networkId, String role, String status) {}
    /** A one-time mobile user access token. */
    record Muat(String muat, long userId, long networkId) {}
    /** A chat between members of a network; type is "channel", "direct_message" or "group_message"; a channel may belong to a space. */
    record Conversation(long id, long networkId, List<Long> memberIds, String type, String name, Long spaceId) {}
    /** A message of a conversation, with the address of the file attached to it or null. */
    record Message(long id, long conversationId, long userId, String body, String attachmentUrl) {}
    /** A member as lists and messages show them. */
    record MemberView(long id, String firstName, String lastName) {}
    record MessageView(long id, String body, MemberView user, String attachmentUrl) {}
    record ConversationView(long id, String type, String name, List<MessageView> messages, List<MemberView> members, Map<String, Object> space,
                            boolean muted, boolean unread) {}
    /** A conversation in the member's list: whether they muted it and whether another member wrote since they last read it. */
    record ConversationItem(long id, String type, String name, boolean muted, boolean unread) {}
    /** A notification to a member, and the members it tells of. */
    record Notification(long id, long networkId, long userId, String text, List<Long> memberIds) {}
    record GiftTransaction(long id, long networkId, long senderId, long recipientId, String gift, int points, String message, Long postId) {}
    record GiftView(long id, String gift, int points, String message, MemberView sender, Long postId) {}
    /** A member's link into a space (or the network, by its id), and who joined through whose link. */
    record ReferralLink(String token, long userId, long spaceId) {}
    record Referral(long referrerId, long userId, long spaceId) {}
    /** spaceId: the space whose header shows the room while it transmits (null for the network's own); creatorId: the host who started it (null for a seed room). */
    record LiveSpace(long id, long networkId, String name, boolean isTransmitting, Long spaceId, Long creatorId) {}
    record AmbassadorLevel(long id, long networkId, String name, int referralsRequired, String reward) {}
    /** An event a member goes to. */
    record MemberEvent(long id, long networkId, long userId, String title, String startsAt) {}
    record Badge(long id, long networkId, long userId, String name, String description) {}
    /** One page of a list, as the app reads it. */
    record Page<T>(List<T> items, int totalCount, int totalCountBefore, int totalCountAfter) {}
    record Session(long userId, long networkId) {}
    /** What a space (or a network, by its ID) offers: feature keys ("feed", "hashtags", "discovery", "page", "event_page", "events", "members", "course"), and its hashtags. */
    record SpaceFeatures(long spaceId, List<String> features, List<String> hashtags) {}
    /** A space's page (feature "page") or event page ("event_page"), with its comments. */
    record SpacePage(long spaceId, String feature, String title, String body) {}
    record PageComment(long id, long spaceId, String feature, long authorId, String body) {}
    /** startsAt is an ISO date; city is where it takes place. */
    /** dates: each date of an event that recurs (null for one date). */
    record SpaceEvent(long id, long spaceId, String title, String startsAt, String city, List<Long> attendeeIds, List<String> dates) {}
    record SpaceMembership(long spaceId, long userId) {}
    /** A member's place in a network's members directory. joinedAt is an ISO date. */
    record MemberDetail(long userId, long networkId, String city, int points, String joinedAt) {}
    record Collection(long id, long networkId, String name, List<Long> spaceIds) {}
    /** A section of a course space's table of contents. */
    record CourseSection(long spaceId, String title, List<String> lessons) {}
    /** The space a member lands on at the start in a network with custom landing locations. */
    record CustomLanding(long userId, long networkId, long spaceId) {}
    record SpaceView(long id, String name) {}
    /** How many new things a member hasn't seen yet in a space (the drawer marks those spaces). */
    record SpaceIndicator(long userId, long spaceId, int count) {}
    record CollectionView(long id, String name, List<SpaceView> spaces) {}
    record Navigation(List<String> features, List<CollectionView> collections, List<Long> spaceIds, List<CustomLink> links) {}
    record CustomLink(long networkId, String name, String url) {}
    record CommentView(long id, String authorName, String body) {}
    record FeatureView(String key, String title, String body, List<String> items, List<CommentView> comments) {}
    record DirectoryMemberView(long id, String firstName, String lastName, String city, int points) {}
    /** currentInstance and dates only for an event on several dates; attendees: {id, first_name, last_name}. */
    record EventView(long id, String title, String startsAt, String location, List<String> dates,
                     Map<String, String> currentInstance, List<Map<String, Object>> attendees) {}
    record TableOfContents(List<CourseSection> sections) {}
    /** A bundle of a network: its plans and the spaces it sells; one with an invite token is shown only to whoever has it. */
    record Bundle(long id, long networkId, String name, String description, boolean isNonpaid, String inviteToken,
                  Long suggestedPlanId, List<Plan> plans, List<Long> productIds, boolean isExpired) {}
    /** interval: "month", "year", "quarter" or "one_time". */
    record Plan(long id, String name, int priceCents, String currency, String interval) {}
    /** status: "active", or "pending" for a nonpaid bundle awaiting a host. */
    record Purchase(long userId, long bundleId, long planId, String status, boolean pendingCancellation) {}
    /** A subscription bought before the move to this service, finalized by its emailed token. */
    record ImportedSubscription(String verificationToken, long userId, long bundleId, long planId) {}
    record NotificationSetting(String id, String title, boolean enabled) {}
    record NotificationSettings(long userId, long networkId, List<NotificationSetting> settings) {}
    record CustomField(long id, long networkId, String title, boolean isPrivate, String type, String description) {}
    /** An option of a dropdown custom field, and a member's choice of one. */
    record Segment(long id, long customFieldId, String title) {}
    record SegmentChoice(long userId, long segmentId) {}
    record SegmentItem(long id, String title) {}
    /** A member's custom field as their profile shows it, with the first of its chosen segments. */
    record MemberCustomField(long id, String title, String description, String type, String value, boolean isPrivate, Page<SegmentItem> segments) {}
    record CustomFieldValue(long userId, long customFieldId, String value) {}
    /** A custom field with the member's answer, as the app reads it. */
    record CustomFieldAnswer(long id, String title, String value, boolean isPrivate, String type) {}
    /** A question a network asks those who join it, and a member's answer to one. */
    record ScreeningQuestion(long id, long networkId, String text) {}
    record ScreeningAnswer(long userId, long questionId, String answer) {}
    /** A crypto wallet linked to a user. */
    record Wallet(long userId, String address) {}
    /** An event of a space; times are ISO-8601 instants. creatorOnlyRsvp: only the creator manages the RSVPs. */
    record Event(long id, long networkId, long spaceId, long creatorId, String title, String description, String location,
                 String startsAt, String endsAt, Boolean creatorOnlyRsvp, String meetingLink) {}
    /** A member's answer to an event: "going", "maybe" or "not_going". */
    record Rsvp(long eventId, long userId, String response) {}
    /** What a calendar needs of an event. */
    record EventExport(String title, String description, String location, String startsAt, String endsAt) {}
    /** A message an event's creator or a host sent to one of its guests. */
    record EventMessage(long eventId, long senderId, long recipientId, String text) {}
    /** A member whom userId blocked. */
    record Block(long userId, long blockedUserId) {}
    /** The place a member gives on their profile. */
    record Location(long userId, String location) {}
    /** The short bio a member gives on their profile. */
    record Bio(long userId, String bio) {}
    /** A comment on a post, or a reply to the comment replyToId (null for none). */
    record Comment(long id, long postId, long userId, String body, Long replyToId) {}
    /** A post a member saved for later. */
    record SavedPost(long userId, long postId) {}
    record Cheer(long userId, long postId) {}
    /** A choice of a poll post, and a member's answer to a poll. */
    record PollChoice(long id, long postId, String text) {}
    record PollAnswer(long userId, long postId, long choiceId) {}
    /** A file or video attached to a post; kind is "file" or "video". */
    record Attachment(long id, long postId, String kind, String name, String url) {}
    /** A post pinned to a section (type) of a space or, with the network's ID, of the network. */
    record Pin(long spaceId, String type, long postId) {}
    record Announcement(long id, long networkId, String title, String body) {}
    /** A prompt of an advertisement that a network's feed shows; link opens in the app. */
    record AdvertisementPrompt(long id, long networkId, long advertisementId, String title, String link) {}
    /** A step of a network's welcome checklist, with the members who have done it. */
    record ChecklistItem(long id, long networkId, String title, List<Long> doneBy) {}
    record ChecklistEntry(long id, String title, boolean completed) {}
    /** A question a network's about-me generator asks its members, in order. */
    record AboutMeQuestion(long networkId, String question) {}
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
    private List<CustomLink> customLinks = new ArrayList<>();
    private List<Invite> invites = new ArrayList<>();
    private List<SpaceFeatures> spaceFeatures = new ArrayList<>();
    private List<SpacePage> spacePages = new ArrayList<>();
    private List<PageComment> pageComments = new ArrayList<>();
    private List<SpaceEvent> spaceEvents = new ArrayList<>();
    private List<SpaceMembership> spaceMemberships = new ArrayList<>();
    private List<SpaceInvite> spaceInvites = new ArrayList<>();
    private List<InviteRequest> inviteRequests = new ArrayList<>();
    private List<MemberDetail> memberDetails = new ArrayList<>();
    private List<Collection> collections = new ArrayList<>();
    private List<CourseSection> courseSections = new ArrayList<>();
    private List<Quiz> quizzes = new ArrayList<>();
    private List<QuizAnswer> quizAnswers = new ArrayList<>();
    private List<QuizAttempt> quizAttempts = new ArrayList<>();
    private List<CompletedLesson> completedLessons = new ArrayList<>();
    private List<CustomLanding> customLandings = new ArrayList<>();
    private List<SpaceIndicator> spaceIndicators = new ArrayList<>();
    private List<Bundle> bundles = new ArrayList<>();
    private List<Purchase> purchases = new ArrayList<>();
    private List<ImportedSubscription> importedSubscriptions = new ArrayList<>();
    private List<NotificationSettings> notificationSettings = new ArrayList<>();
    private List<CustomField> customFields = new ArrayList<>();
    private List<CustomFieldValue> customFieldValues = new ArrayList<>();
    private List<Segment> customFieldSegments = new ArrayList<>();
    private List<SegmentChoice> segmentChoices = new ArrayList<>();
    /** The billing service's answer to a charge: unpaid unless a test sets it. */
    private transient boolean billingPaid;
    private List<Message> chatMessages = new ArrayList<>();
    /** A file a member uploaded (to attach to a message or a post), served under /assets/. */
    record Asset(long id, long userId, String name, String contentType, byte[] bytes) {
        /** Where the file is served. */
        String url() { return "/assets/" + id + "/" + name; }
    }
    private final List<Asset> assets = new ArrayList<>();
    private List<Notification> notifications = new ArrayList<>();
    /** A GIF of the GIF service that the composer's picker searches, served under /gifs/. */
    record Gif(long id, String title, String url) {}
    private List<Gif> gifs = new ArrayList<>();
    private List<GiftTransaction> giftTransactions = new ArrayList<>();
    private List<ReferralLink> referralLinks = new ArrayList<>();
    private List<Referral> referrals = new ArrayList<>();
    private List<LiveSpace> liveSpaces = new ArrayList<>();
    private List<AmbassadorLevel> ambassadorLevels = new ArrayList<>();
    private List<MemberEvent> memberEvents = new ArrayList<>();
    private List<Badge> badges = new ArrayList<>();
    private List<ScreeningQuestion> screeningQuestions = new ArrayList<>();
    private List<ScreeningAnswer> screeningAnswers = new ArrayList<>();
    private List<Wallet> wallets = new ArrayList<>();
    /** The address of the service's help pages, given with the configuration. */
    private String helpPageLink = "";
    /** Where a member reports a problem, given with the configuration. */
    private String reportProblemLink = "";
    /** The members who have opened the support messenger. */
    private List<Long> intercomUsers = new ArrayList<>();
    /** The members who turned new private chats off. */
    private final List<Long> privateChatOff = new ArrayList<>();
    private List<Event> events = new ArrayList<>();
    private List<Rsvp> rsvps = new ArrayList<>();
    private List<Block> blocks = new ArrayList<>();
    private List<Location> locations = new ArrayList<>();
    private List<Bio> bios = new ArrayList<>();
    private List<AboutMeQuestion> aboutMeQuestions = new ArrayList<>();
    private final transient List<EventMessage> eventMessages = new ArrayList<>();
    private List<Comment> comments = new ArrayList<>();
    private List<SavedPost> savedPosts = new ArrayList<>();
    private List<Cheer> cheers = new ArrayList<>();
    private List<PollChoice> pollChoices = new ArrayList<>();
    private List<PollAnswer> pollAnswers = new ArrayList<>();
    private List<Attachment> attachments = new ArrayList<>();
    private List<Pin> pins = new ArrayList<>();
    private List<Announcement> announcements = new ArrayList<>();
    private List<AdvertisementPrompt> advertisementPrompts = new ArrayList<>();
    private List<ChecklistItem> checklistItems = new ArrayList<>();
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

    /** A new user joins the network with a valid invite of it. */
    synchronized String signUp(long networkId, String first, String last, String email, String password, String inviteToken) {
        network(networkId);
        requireCredentials(email, password);
        if (byEmail(email) != null) throw new ApiException(422, "Email is already taken");
        if (invites.stream().noneMatch(i -> i.networkId() == networkId && i.token().equals(inviteToken)))
            throw new ApiException(403, "An invite is needed to join this network");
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
                List.of(), List.of(), false, false, "");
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
        return feed(token, networkId, Long.MAX_VALUE, Integer.MAX_VALUE);
    }

    /** One page of the feed, the posts older than before, without the posts the user hid. */
    synchronized Page<Post> feed(String token, long networkId, long before, int perPage) {
        long userId = session(token).userId();
        if (membership(userId, networkId) == null) throw new ApiException(403, "Not a member of this network");
        // A course's lessons are read in its table of contents, not in the feed.
        List<Post> feed = posts.stream().filter(p -> p.networkId() == networkId && p.parentId() == 0 && !"lesson".equals(p.type())
                && p.id() < before && !hiddenPosts.contains(userId + ":" + p.id())).sorted((a, b) -> Long.compare(b.id(), a.id())).toList();
        List<Post> items = feed.subList(0, Math.min(feed.size(), perPage));
        return new Page<>(items, feed.size(), 0, feed.size() - items.size());
    }

    /** The posts each member hid from their feed, "userId:postId". */
    private final transient java.util.Set<String> hiddenPosts = new java.util.HashSet<>();

    /** Cheers a post, or takes the cheer back; nobody cheers their own post. */
    synchronized Post cheerPost(String token, long postId, boolean cheer) {
        Post post = post(token, postId);
        long userId = session(token).userId();
        if (post.authorId() == userId) throw new ApiException(422, "You can't cheer your own post");
        cheers.removeIf(c -> c.userId() == userId && c.postId() == postId);
        if (cheer) cheers.add(new Cheer(userId, postId));
        return post;
    }

    synchronized Post hidePost(String token, long postId) {
        Post post = post(token, postId);
        hiddenPosts.add(session(token).userId() + ":" + postId);
        return post;
    }

    /** The choices of a poll with how many members picked each. */
    synchronized List<Map<String, Object>> pollChoices(long postId) {
        return pollChoices.stream().filter(c -> c.postId() == postId).map(c -> Map.<String, Object>of("id", c.id(), "text", c.text(),
                "answer_count", pollAnswers.stream().filter(a -> a.choiceId() == c.id()).count())).toList();
    }

    /** The choice the token's user picked in a poll, -1 for none. */
    synchronized long pollAnswer(String token, long postId) {
        long userId = session(token).userId();
        return pollAnswers.stream().filter(a -> a.userId() == userId && a.postId() == postId).mapToLong(PollAnswer::choiceId).findFirst().orElse(-1);
    }

    /** Answers a poll once, with one of its choices. */
    synchronized Post answerPoll(String token, long postId, long choiceId) {
        Post post = post(token, postId);
        if (pollChoices.stream().noneMatch(c -> c.id() == choiceId && c.postId() == postId)) throw new ApiException(422, "No such choice in this poll");
        if (pollAnswer(token, postId) != -1) throw new ApiException(422, "You already answered this poll");
        pollAnswers.add(new PollAnswer(session(token).userId(), postId, choiceId));
        return post;
    }

    synchronized List<Attachment> attachments(long postId) {
        return attachments.stream().filter(a -> a.postId() == postId).toList();
    }

    synchronized int cheerCount(long postId) {
        return (int) cheers.stream().filter(c -> c.postId() == postId).count();
    }

    synchronized boolean hasCheered(String token, long postId) {
        long userId = session(token).userId();
        return cheers.stream().anyMatch(c -> c.userId() == userId && c.postId() == postId);
    }

    record CheerOf(long userId, String name, String avatarUrl) {}

    /** One page (from 1) of who cheered a post. */
    synchronized List<CheerOf> cheersOf(String token, long postId, int page, int perPage) {
        post(token, postId);
        return cheers.stream().filter(c -> c.postId() == postId).skip((long) (page - 1) * perPage).limit(perPage)
                .map(c -> new CheerOf(c.userId(), userName(c.userId()), userAvatar(c.userId()))).toList();
    }

    static final List<String> ALL_PERMISSIONS = List.of("article", "event", "poll", "tip");

    /** What the token's user may create given a place's member permissions: hosts may create anything. */
    synchronized List<String> permissions(String token, List<String> memberPermissions) {
        Session s = session(token);
        Membership m = membership(s.userId(), s.networkId());
        if (m != null && "host".equals(m.role())) return ALL_PERMISSIONS;
        return memberPermissions == null ? List.of() : memberPermissions;
    }

    /** What the token's user may create in a space: nothing until they join it (a host anything). */
    synchronized List<String> spacePermissions(String token, Space space) {
        boolean joined = spaceMemberships.contains(new SpaceMembership(space.id(), session(token).userId()));
        return permissions(token, joined ? space.memberPermissions() : List.of());
    }

    /** A space of the token's network. */
    synchronized Space space(String token, long spaceId) {
        long networkId = session(token).networkId();
        return spaces.stream().filter(sp -> sp.id() == spaceId && sp.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Space not found"));
    }

    /** Whether the token's user has an open invite to the space. */
    synchronized boolean hasPendingInvite(String token, long spaceId) {
        long userId = session(token).userId();
        return spaceInvites.stream().anyMatch(i -> i.spaceId() == spaceId && i.userId() == userId);
    }

    /** The bundles the user has asked to join and a host has not approved yet. */
    synchronized List<Long> pendingBundleIds(long userId) {
        return purchases.stream().filter(p -> p.userId() == userId && "pending".equals(p.status())).map(Purchase::bundleId).toList();
    }

    /** The bundles the user holds with a purchase of this status. */
    synchronized List<Long> bundleIds(long userId, String status) {
        return purchases.stream().filter(p -> p.userId() == userId && status.equals(p.status())).map(Purchase::bundleId).toList();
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

    // Each member's own marks on a conversation, keyed "conversation:member": muted, archived (out of
    // their list) and the last message read.
    private final Set<String> mutedConversations = new HashSet<>();
    private final Set<String> archivedConversations = new HashSet<>();
    private final Map<String, Long> lastReadMessages = new HashMap<>();

    private static String mark(long conversationId, long userId) {
        return conversationId + ":" + userId;
    }

    private boolean unread(Conversation c, long userId) {
        long read = lastReadMessages.getOrDefault(mark(c.id(), userId), 0L);
        return chatMessages.stream().anyMatch(m -> m.conversationId() == c.id() && m.userId() != userId && m.id() > read);
    }

    /** A page (from 1) of the token user's conversations in the token's network, newest first; archived ones are left out. */
    synchronized Page<ConversationItem> conversations(String token, int page) {
        Session s = session(token);
        List<ConversationItem> mine = conversations.stream()
                .filter(c -> c.networkId() == s.networkId() && c.memberIds().contains(s.userId())
                        && !archivedConversations.contains(mark(c.id(), s.userId())))
                .sorted((a, b) -> Long.compare(b.id(), a.id()))
                .map(c -> new ConversationItem(c.id(), c.type(), c.name(), mutedConversations.contains(mark(c.id(), s.userId())), unread(c, s.userId())))
                .toList();
        int from = (int) Math.min(mine.size(), (Math.max(page, 1) - 1L) * PAGE_SIZE);
        int to = Math.min(mine.size(), from + PAGE_SIZE);
        return new Page<>(mine.subList(from, to), mine.size(), from, mine.size() - to);
    }

    /** Mutes or unmutes one of the token user's conversations for them. */
    synchronized void muteConversation(String token, long id, boolean muted) {
        Session s = session(token);
        String mark = mark(myConversation(s, id).id(), s.userId());
        if (muted) mutedConversations.add(mark); else mutedConversations.remove(mark);
    }

    /** Marks one of the token user's conversations read up to its last message. */
    synchronized void readConversation(String token, long id) {
        Session s = session(token);
        Conversation c = myConversation(s, id);
        chatMessages.stream().filter(m -> m.conversationId() == c.id()).mapToLong(Message::id).max()
                .ifPresent(last -> lastReadMessages.put(mark(c.id(), s.userId()), last));
    }

    /** Takes one of the token user's conversations out of their list; one archived already is refused. */
    synchronized void archiveConversation(String token, long id) {
        Session s = session(token);
        if (!archivedConversations.add(mark(myConversation(s, id).id(), s.userId()))) {
            throw new ApiException(422, "This conversation is already archived");
        }
    }

    /** One of the token user's conversations with its messages; a message or reply named must be in it. */
    synchronized ConversationView conversation(String token, long id, String messageId, String replyToId) {
        Session s = session(token);
        Conversation c = myConversation(s, id);
        List<Message> messages = chatMessages.stream().filter(m -> m.conversationId() == id)
                .sorted((a, b) -> Long.compare(a.id(), b.id())).toList();
        for (String named : new String[] {messageId, replyToId}) {
            if (has(named) && messages.stream().noneMatch(m -> String.valueOf(m.id()).equals(named))) {
                throw new ApiException(404, "Message not found");
            }
        }
        return new ConversationView(c.id(), c.type(), c.name(),
                messages.stream().map(m -> new MessageView(m.id(), m.body(), memberView(m.userId()), m.attachmentUrl())).toList(),
                c.memberIds().stream().map(this::memberView).toList(), c.spaceId() == null ? null : spaceTag(c.spaceId()),
                mutedConversations.contains(mark(id, s.userId())), unread(c, s.userId()));
    }

    /** The token user's direct conversation with a member of the network, started when there is none. */
    synchronized ConversationView directConversation(String token, long memberId) {
        Session s = session(token);
        User other = member(token, memberId);
        if (memberId == s.userId()) throw new ApiException(422, "You can't start a chat with yourself");
        Conversation found = conversations.stream().filter(c -> c.networkId() == s.networkId()
                && "direct_message".equals(c.type()) && c.memberIds().size() == 2
                && c.memberIds().contains(s.userId()) && c.memberIds().contains(memberId)).findFirst().orElse(null);
        if (found == null) {
            if (network(s.networkId()).featureFlags().contains("individual_private_chat_control") && !privateChatEnabled(memberId))
                throw new ApiException(422, "This member doesn't take private chats");
            User me = user(token);
            found = new Conversation(conversations.stream().mapToLong(Conversation::id).max().orElse(0) + 1, s.networkId(),
                    List.of(s.userId(), memberId), "direct_message",
                    (me.firstName() + " " + me.lastName()).trim() + " & " + (other.firstName() + " " + other.lastName()).trim(), null);
            conversations.add(found);
        }
        return conversation(token, found.id(), null, null);
    }

    /** An event the realtime service pushes to a member: a new chat message, someone typing, a video ready. */
    record RealtimeEvent(long id, long userId, String event, Map<String, Object> data) {}
    private final List<RealtimeEvent> realtimeEvents = new ArrayList<>();

    /** Adds the token user's message to one of their conversations and pushes it to the other members. */
    synchronized MessageView sendChatMessage(String token, long conversationId, String body, Long assetId) {
        Session s = session(token);
        Conversation c = myConversation(s, conversationId);
        String text = body == null ? "" : body.trim();
        String attachmentUrl = null;
        if (assetId != null) {
            Asset asset = ownAsset(s, assetId);
            attachmentUrl = asset.url();
        }
        if (text.isEmpty() && attachmentUrl == null) throw new ApiException(422, "A message can't be empty");
        long id = chatMessages.stream().mapToLong(Message::id).max().orElse(0) + 1;
        chatMessages.add(new Message(id, conversationId, s.userId(), text, attachmentUrl));
        MessageView view = new MessageView(id, text, memberView(s.userId()), attachmentUrl);
        push(c, s.userId(), "new_message", Map.of("conversation_id", conversationId, "message", view));
        return view;
    }

    /** A file the session's user uploaded. */
    private Asset ownAsset(Session s, long assetId) {
        return assets.stream().filter(a -> a.id() == assetId && a.userId() == s.userId()).findFirst()
                .orElseThrow(() -> new ApiException(422, "No such file"));
    }

    /** Keeps a file the token user uploaded (its bytes in base64) and gives its ID and address. */
    synchronized Map<String, Object> uploadAsset(String token, String name, String contentType, String base64) {
        Session s = session(token);
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw new ApiException(422, "The file is empty or can't be read");
        String fileName = name == null || name.isBlank() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        Asset asset = new Asset(assets.size() + 1, s.userId(), fileName,
                contentType == null || contentType.isBlank() ? "application/octet-stream" : contentType, bytes);
        assets.add(asset);
        return Map.of("id", asset.id(), "asset_url", asset.url());
    }

    /** An uploaded file by its address, or null. */
    synchronized Asset asset(String path) {
        String[] seg = path.split("/");
        return seg.length == 4 && seg[2].matches("\\d{1,18}") ? assets.stream()
                .filter(a -> a.id() == Long.parseLong(seg[2]) && a.name().equals(seg[3])).findFirst().orElse(null) : null;
    }

    /** Tells the other members of the conversation that the token user is typing. */
    synchronized void chatTyping(String token, long conversationId) {
        Session s = session(token);
        push(myConversation(s, conversationId), s.userId(), "typing", Map.of("conversation_id", conversationId, "user", memberView(s.userId())));
    }

    private void push(Conversation c, long senderId, String event, Map<String, Object> data) {
        for (long member : c.memberIds()) {
            if (member != senderId) realtimeEvents.add(new RealtimeEvent(realtimeEvents.size() + 1, member, event, data));
        }
    }

    /** The token user's realtime events after the one named, oldest first. */
    synchronized List<RealtimeEvent> realtimeEvents(String token, long after) {
        long userId = session(token).userId();
        return realtimeEvents.stream().filter(e -> e.userId() == userId && e.id() > after).toList();
    }

    private Conversation myConversation(Session s, long id) {
        return conversations.stream().filter(c -> c.id() == id && c.networkId() == s.networkId() && c.memberIds().contains(s.userId()))
                .findFirst().orElseThrow(() -> new ApiException(404, "Conversation not found"));
    }

    private MemberView memberView(long userId) {
        return users.stream().filter(u -> u.id() == userId).findFirst()
                .map(u -> new MemberView(u.id(), u.firstName(), u.lastName())).orElseThrow();
    }

    /** The token user's notifications in the token's network, newest first. */
    synchronized Page<Notification> notifications(String token) {
        Session s = session(token);
        List<Notification> mine = notifications.stream().filter(n -> n.networkId() == s.networkId() && n.userId() == s.userId())
                .sorted((a, b) -> Long.compare(b.id(), a.id())).toList();
        return new Page<>(mine, mine.size(), 0, 0);
    }

    /** The members one of the token user's notifications tells of. */
    synchronized Page<MemberView> notificationMembers(String token, long id) {
        Session s = session(token);
        Notification n = notifications.stream().filter(x -> x.id() == id && x.networkId() == s.networkId() && x.userId() == s.userId())
                .findFirst().orElseThrow(() -> new ApiException(404, "Notification not found"));
        List<MemberView> members = n.memberIds().stream().map(this::memberView).toList();
        return new Page<>(members, members.size(), 0, 0);
    }

    /** A gift that a member received; only its sender and its recipient see it. */
    synchronized GiftView giftTransaction(String token, long userId, long id) {
        Session s = session(token);
        GiftTransaction g = giftTransactions.stream().filter(x -> x.id() == id && x.networkId() == s.networkId()
                && x.recipientId() == userId && (s.userId() == x.recipientId() || s.userId() == x.senderId()))
                .findFirst().orElseThrow(() -> new ApiException(404, "Gift not found"));
        return giftView(g);
    }

    /** The gifts the token user received in the token's network, newest first. */
    synchronized Page<GiftView> receivedGifts(String token, long userId) {
        Session s = session(token);
        if (userId != s.userId()) throw new ApiException(403, "Only your own gifts can be listed");
        List<GiftView> gifts = giftTransactions.stream().filter(g -> g.networkId() == s.networkId() && g.recipientId() == userId)
                .sorted((a, b) -> Long.compare(b.id(), a.id())).map(this::giftView).toList();
        return new Page<>(gifts, gifts.size(), 0, 0);
    }

    private GiftView giftView(GiftTransaction g) {
        return new GiftView(g.id(), g.gift(), g.points(), g.message(), memberView(g.senderId()), g.postId());
    }

    /** A page (from 1) of the members who joined a space (or the network) through the token user's link, newest first. */
    synchronized Page<MemberView> referredMembers(String token, long userId, long spaceId, int page, int perPage) {
        Session s = session(token);
        if (userId != s.userId()) throw new ApiException(403, "Only your own referrals can be listed");
        requirePlace(s, spaceId);
        List<MemberView> all = new ArrayList<>(referrals.stream().filter(r -> r.referrerId() == userId && r.spaceId() == spaceId)
                .map(r -> memberView(r.userId())).toList());
        java.util.Collections.reverse(all);
        int size = Math.max(1, Math.min(perPage, 100));
        int from = (int) Math.min(all.size(), (Math.max(page, 1) - 1L) * size);
        int to = Math.min(all.size(), from + size);
        return new Page<>(all.subList(from, to), all.size(), from, all.size() - to);
    }

    /** The token user's referral link to a space of the token's network or to the network itself, made on first ask. */
    synchronized String referralLink(String token, long spaceId) {
        Session s = session(token);
        requirePlace(s, spaceId);
        ReferralLink link = referralLinks.stream().filter(l -> l.userId() == s.userId() && l.spaceId() == spaceId).findFirst().orElse(null);
        if (link == null) {
            link = new ReferralLink(UUID.randomUUID().toString().substring(0, 8), s.userId(), spaceId);
            referralLinks.add(link);
        }
        return placeUrl(s.networkId(), spaceId) + "/feed?referral_token=" + link.token();
    }

    /** An invite link to the token's network or one of its spaces, with the network's invite (issued on first ask). */
    synchronized String inviteLink(String token, long networkId, long spaceId) {
        Session s = session(token);
        if (s.networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        requirePlace(s, spaceId);
        Invite invite = invites.stream().filter(i -> i.networkId() == networkId).findFirst().orElse(null);
        if (invite == null) {
            invite = new Invite("invite-" + UUID.randomUUID().toString().substring(0, 8), networkId);
            invites.add(invite);
        }
        return spaceId == networkId ? placeUrl(networkId, spaceId) + "?invite_token=" + invite.token()
                                    : placeUrl(networkId, spaceId) + "/feed?invite_token=" + invite.token();
    }

    private void requirePlace(Session s, long spaceId) {
        if (spaceId != s.networkId() && spaces.stream().noneMatch(sp -> sp.id() == spaceId && sp.networkId() == s.networkId())) {
            throw new ApiException(404, "Space not found");
        }
    }

    private static String placeUrl(long networkId, long spaceId) {
        return "https://syrino.test/spaces/" + networkId + (spaceId == networkId ? "" : "/spaces/" + spaceId);
    }

    /** A level of the ambassador program of the token's network. */
    synchronized AmbassadorLevel ambassadorLevel(String token, long networkId, long levelId) {
        if (session(token).networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        return ambassadorLevels.stream().filter(l -> l.id() == levelId && l.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Level not found"));
    }

    /** The networks whose names hold the term (all for none), for someone not signed in yet. */
    synchronized List<Network> searchNetworks(String term) {
        String t = term == null ? "" : term.trim().toLowerCase();
        return networks.stream().filter(n -> n.name().toLowerCase().contains(t)).toList();
    }

    /** Who is in each live room, and who of them may speak. */
    private Map<Long, Set<Long>> liveAttendees = new HashMap<>();
    private Map<Long, Set<Long>> liveSpeakers = new HashMap<>();
    static final int MAX_SPEAKERS = 4;

    /** The token's member joins a live room's meeting, only while its hosts broadcast. */
    synchronized Map<String, Object> joinLiveSpace(String token, long id) {
        LiveSpace room = liveSpace(token, id);
        if (!room.isTransmitting()) throw new ApiException(422, "This live room isn't broadcasting right now.");
        liveAttendees.computeIfAbsent(id, k -> new TreeSet<>()).add(session(token).userId());
        return Map.of("meeting_id", "live-" + id, "attendee_count", liveAttendees.get(id).size());
    }

    private boolean isHost(Session s) {
        Membership m = membership(s.userId(), s.networkId());
        return m != null && "host".equals(m.role());
    }

    /** A host starts a broadcast in a space (the network's own by its id) as its first speaker, and joins its meeting. */
    synchronized Map<String, Object> createLiveSpace(String token, long spaceId) {
        Session s = session(token);
        if (!isHost(s)) throw new ApiException(403, "Only a host can start a live room");
        Space space = spaceId == s.networkId() ? null : space(token, spaceId);
        String name = space == null ? "Live" : space.name() + " live";
        LiveSpace room = new LiveSpace(liveSpaces.stream().mapToLong(LiveSpace::id).max().orElse(0) + 1, s.networkId(), name, true,
                space == null ? null : space.id(), s.userId());
        liveSpaces.add(room);
        liveSpeakers.put(room.id(), new TreeSet<>(Set.of(s.userId())));
        return Map.of("meeting_id", joinLiveSpace(token, room.id()).get("meeting_id"), "live_space_id", room.id(), "name", name);
    }

    /** A host or speaker passes the microphone to listeners of the room, while mic passes remain. */
    synchronized void inviteSpeakers(String token, long id, List<Long> attendeeIds) {
        liveSpace(token, id);
        Set<Long> speakers = liveSpeakers.computeIfAbsent(id, k -> new TreeSet<>());
        if (!isHost(session(token)) && !speakers.contains(session(token).userId()))
            throw new ApiException(403, "Only a host or a speaker can pass the microphone");
        if (attendeeIds == null || attendeeIds.isEmpty() || !liveAttendees.getOrDefault(id, Set.of()).containsAll(attendeeIds))
            throw new ApiException(422, "Pick listeners of this room");
        if (speakers.size() + attendeeIds.size() > MAX_SPEAKERS) throw new ApiException(422, "No mic passes left");
        speakers.addAll(attendeeIds);
    }

    /** A live room with its attendees, speakers marked. */
    synchronized Map<String, Object> liveSpaceJson(String token, long id) {
        LiveSpace room = liveSpace(token, id);
        List<Map<String, Object>> attendees = liveAttendees.getOrDefault(id, Set.of()).stream().map(this::memberView)
                .map(v -> Map.<String, Object>of("id", v.id(), "name", (v.firstName() + " " + v.lastName()).trim(),
                        "is_speaker", liveSpeakers.getOrDefault(id, Set.of()).contains(v.id()))).toList();
        Map<String, Object> json = new HashMap<>(Map.of("id", id, "name", room.name(), "is_transmitting", room.isTransmitting(), "attendees", attendees, "max_speakers", MAX_SPEAKERS));
        if (room.creatorId() != null) json.put("creator_id", room.creatorId());
        return json;
    }

    /** A host of the token's network ends a live room's broadcast. */
    synchronized void endLiveSpace(String token, long id) {
        LiveSpace room = liveSpace(token, id);
        Membership m = membership(session(token).userId(), room.networkId());
        if (m == null || !"host".equals(m.role())) throw new ApiException(403, "Only a host can end a live room");
        liveSpaces.set(liveSpaces.indexOf(room), new LiveSpace(room.id(), room.networkId(), room.name(), false, room.spaceId(), room.creatorId()));
    }

    /** The space's live room while it transmits, if any. */
    synchronized java.util.Optional<LiveSpace> onAir(long spaceId) {
        return liveSpaces.stream().filter(l -> l.isTransmitting() && Long.valueOf(spaceId).equals(l.spaceId())).findFirst();
    }

    /** A live room of the token's network. */
    synchronized LiveSpace liveSpace(String token, long id) {
        long networkId = session(token).networkId();
        return liveSpaces.stream().filter(l -> l.id() == id && l.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Live space not found"));
    }

    /** The events a member of the token's network goes to, soonest first. */
    /** The badges a member of the token's network earned there, in the order earned. */
    synchronized Page<Badge> badges(String token, long userId) {
        member(token, userId);
        long networkId = session(token).networkId();
        List<Badge> earned = badges.stream().filter(b -> b.userId() == userId && b.networkId() == networkId).toList();
        return new Page<>(earned, earned.size(), 0, 0);
    }

    /** A badge of the token's network. */
    synchronized Badge badge(String token, long id) {
        long networkId = session(token).networkId();
        return badges.stream().filter(b -> b.id() == id && b.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Badge not found"));
    }

    synchronized Page<MemberEvent> memberEvents(String token, long userId) {
        member(token, userId);
        long networkId = session(token).networkId();
        List<MemberEvent> events = memberEvents.stream().filter(e -> e.userId() == userId && e.networkId() == networkId)
                .sorted((a, b) -> a.startsAt().compareTo(b.startsAt())).toList();
        return new Page<>(events, events.size(), 0, 0);
    }

    /** A page of the member's events in the network, soonest first, after the one whose instance index (its ID) is after (from the start when null); each with its current instance. */
    synchronized Page<Map<String, Object>> memberEventInstances(String token, long networkId, long userId, String after, int perPage) {
        if (session(token).networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        if (perPage < 1 || perPage > 50) throw new ApiException(422, "per_page must be 1 to 50");
        List<MemberEvent> events = memberEvents(token, userId).items();
        int start = 0;
        if (after != null) {
            start = events.stream().map(e -> String.valueOf(e.id())).toList().indexOf(after) + 1;
            if (start == 0) throw new ApiException(422, "Unknown event instance " + after);
        }
        List<Map<String, Object>> page = events.subList(start, Math.min(events.size(), start + perPage)).stream()
                .map(e -> Map.<String, Object>of("id", e.id(), "title", e.title(), "starts_at", e.startsAt(),
                        "current_instance", Map.of("index", String.valueOf(e.id())))).toList();
        return new Page<>(page, events.size(), start, Math.max(0, events.size() - start - page.size()));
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

    // --- plans and purchases (h3) ---

    /** A bundle of the network; a hidden one (with an invite token) needs that token. */
    synchronized Bundle bundle(long networkId, long bundleId, String inviteToken) {
        network(networkId);
        Bundle b = bundles.stream().filter(x -> x.id() == bundleId && x.networkId() == networkId).findFirst().orElse(null);
        if (b == null || (has(b.inviteToken()) && !b.inviteToken().equals(inviteToken))) throw new ApiException(404, "Plan not found");
        return b;
    }

    /** The bundles of a network that give access to a space, as its about screen lists them: none that takes an invite or has expired. */
    synchronized List<Bundle> spaceBundles(String token, long networkId, long spaceId) {
        session(token);
        network(networkId);
        return bundles.stream().filter(b -> b.networkId() == networkId && !has(b.inviteToken()) && !b.isExpired()
                && b.productIds() != null && b.productIds().contains(spaceId)).toList();
    }

    synchronized void setBillingPaid(boolean paid) {
        billingPaid = paid;
    }

    /**
     * Buys a plan of a bundle for the token's user. A free plan is joined at once (a nonpaid bundle
     * waits for a host); a priced one is charged through the billing stand-in, which answers unpaid
     * unless a test has set it to pay, and then nothing is granted.
     */
    synchronized Purchase buy(String token, long networkId, long bundleId, long planId, String inviteToken) {
        Session s = session(token);
        if (s.networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        Bundle b = bundle(networkId, bundleId, inviteToken);
        Plan plan = b.plans().stream().filter(p -> p.id() == planId).findFirst()
                .orElseThrow(() -> new ApiException(422, "This plan is not part of the bundle"));
        if (b.isExpired()) throw new ApiException(410, "This plan is no longer available");
        if (purchases.stream().anyMatch(p -> p.userId() == s.userId() && p.bundleId() == bundleId)) {
            throw new ApiException(422, "You already have this plan");
        }
        if (plan.priceCents() > 0 && !billingPaid) throw new ApiException(402, "Payment not completed: the billing service answered unpaid");
        Purchase purchase = new Purchase(s.userId(), bundleId, planId, b.isNonpaid() ? "pending" : "active", false);
        purchases.add(purchase);
        return purchase;
    }

    /** The token user's purchases in the token's network, oldest first. */
    synchronized List<Purchase> purchases(String token) {
        Session s = session(token);
        return purchases.stream().filter(p -> p.userId() == s.userId()
                && bundles.stream().anyMatch(b -> b.id() == p.bundleId() && b.networkId() == s.networkId())).toList();
    }

    /** False while one of the token user's purchases in the network is set to end (pending cancellation). */
    synchronized boolean subscriptionValid(String token) {
        return purchases(token).stream().noneMatch(Purchase::pendingCancellation);
    }

    synchronized Purchase purchase(String token, long bundleId) {
        return purchases(token).stream().filter(p -> p.bundleId() == bundleId).findFirst()
                .orElseThrow(() -> new ApiException(404, "You have not bought this plan"));
    }

    /** The spaces of a bundle, by name. */
    synchronized List<Map<String, Object>> products(Bundle b) {
        return spaces.stream().filter(sp -> b.productIds() != null && b.productIds().contains(sp.id()))
                .map(sp -> Map.<String, Object>of("id", sp.id(), "name", sp.name())).toList();
    }

    /** A bundle by ID, for the purchases list. */
    synchronized Bundle bundleById(long bundleId) {
        return bundles.stream().filter(b -> b.id() == bundleId).findFirst().orElseThrow(() -> new ApiException(404, "Plan not found"));
    }

    /** Turns the token user's imported subscriptions with this verification token into purchases. */
    synchronized List<Purchase> finalizeImported(String token, String verificationToken) {
        Session s = session(token);
        List<ImportedSubscription> found = importedSubscriptions.stream().filter(i -> i.userId() == s.userId()
                && has(verificationToken) && verificationToken.equals(i.verificationToken())).toList();
        if (found.isEmpty()) throw new ApiException(404, "This verification link is invalid or has expired");
        importedSubscriptions.removeAll(found);
        List<Purchase> added = found.stream().map(i -> new Purchase(s.userId(), i.bundleId(), i.planId(), "active", false)).toList();
        purchases.addAll(added);
        return added;
    }

    static final List<NotificationSetting> DEFAULT_NOTIFICATION_SETTINGS = List.of(
            new NotificationSetting("mentions", "Mentions", true),
            new NotificationSetting("replies", "Replies to my posts", true),
            new NotificationSetting("direct_messages", "Direct messages", true),
            new NotificationSetting("events", "Event reminders", true),
            new NotificationSetting("digest", "Weekly digest email", false));

    /** The token user's notification settings in the token's network; the defaults until changed. */
    synchronized List<NotificationSetting> notificationSettings(String token) {
        Session s = session(token);
        return notificationSettings.stream().filter(n -> n.userId() == s.userId() && n.networkId() == s.networkId())
                .findFirst().map(NotificationSettings::settings).orElse(DEFAULT_NOTIFICATION_SETTINGS);
    }

    /** Turns one of the token user's notification settings in the token's network on or off. */
    synchronized void setNotificationSetting(String token, String id, boolean enabled) {
        Session s = session(token);
        List<NotificationSetting> settings = new ArrayList<>(notificationSettings(token));
        NotificationSetting found = settings.stream().filter(n -> n.id().equals(id)).findFirst()
                .orElseThrow(() -> new ApiException(404, "Notification setting not found"));
        settings.set(settings.indexOf(found), new NotificationSetting(id, found.title(), enabled));
        notificationSettings.removeIf(n -> n.userId() == s.userId() && n.networkId() == s.networkId());
        notificationSettings.add(new NotificationSettings(s.userId(), s.networkId(), settings));
    }

    /** Spaces whose notifications a member turned off, as "userId:spaceId". */
    private final transient java.util.Set<String> silencedSpaces = new java.util.HashSet<>();

    /** The token user's spaces in the token's network, each with its notifications on or off. */
    synchronized List<Map<String, Object>> spaceNotificationSettings(String token) {
        Session s = session(token);
        return spaces.stream().filter(sp -> sp.networkId() == s.networkId() && spaceIdsOf(s.userId()).contains(sp.id()))
                .map(sp -> Map.<String, Object>of("id", String.valueOf(sp.id()), "name", sp.name(),
                        "enabled", !silencedSpaces.contains(s.userId() + ":" + sp.id()))).toList();
    }

    /** Turns a space's notifications on or off for the token user, who must belong to it. */
    synchronized void setSpaceNotifications(String token, long spaceId, boolean enabled) {
        Session s = session(token);
        if (!spaceIdsOf(s.userId()).contains(spaceId)) throw new ApiException(404, "Space not found");
        if (enabled) silencedSpaces.remove(s.userId() + ":" + spaceId);
        else silencedSpaces.add(s.userId() + ":" + spaceId);
    }

    /** The custom fields of the token's network with the token user's answers ("" when none; a dropdown's is the segments chosen). */
    synchronized List<CustomFieldAnswer> customFieldAnswers(String token) {
        Session s = session(token);
        return customFields.stream().filter(f -> f.networkId() == s.networkId())
                .map(f -> new CustomFieldAnswer(f.id(), f.title(), "dropdown".equals(f.type())
                        ? String.join(", ", chosenSegments(s.userId(), f.id(), 1, Integer.MAX_VALUE).items().stream().map(SegmentItem::title).toList())
                        : customFieldValues.stream().filter(v -> v.userId() == s.userId() && v.customFieldId() == f.id())
                        .map(CustomFieldValue::value).findFirst().orElse(""), f.isPrivate(), f.type())).toList();
    }

    /** A page of a member's custom fields in the token's network (private ones only to the member), each with its first chosen segments; page from 1. */
    synchronized Page<MemberCustomField> memberCustomFields(String token, long userId, int page, int perPage, int segmentsPerGroup, boolean onlyWithResponses) {
        Session s = session(token);
        if (membership(userId, s.networkId()) == null) throw new ApiException(404, "Member not found");
        List<MemberCustomField> all = customFields.stream()
                .filter(f -> f.networkId() == s.networkId() && (!f.isPrivate() || userId == s.userId()))
                .map(f -> new MemberCustomField(f.id(), f.title(), f.description() == null ? "" : f.description(),
                        f.type() == null ? "text" : f.type(), customFieldValues.stream()
                        .filter(v -> v.userId() == userId && v.customFieldId() == f.id()).map(CustomFieldValue::value).findFirst().orElse(""),
                        f.isPrivate(), chosenSegments(userId, f.id(), 1, segmentsPerGroup)))
                .filter(f -> !onlyWithResponses || !f.value().isEmpty() || f.segments().totalCount() > 0).toList();
        return slice(all, page, perPage);
    }

    /** A page of the segments a member of the token's network chose in one of its custom fields (a private one only to the member). */
    synchronized Page<SegmentItem> memberSegments(String token, long userId, long customFieldId, int page, int perPage) {
        Session s = session(token);
        if (membership(userId, s.networkId()) == null || customFields.stream().noneMatch(f -> f.id() == customFieldId
                && f.networkId() == s.networkId() && (!f.isPrivate() || userId == s.userId())))
            throw new ApiException(404, "Custom field not found");
        return chosenSegments(userId, customFieldId, page, perPage);
    }

    /** The segments of a custom field of the token user's network whose title holds the term (all for a blank one). */
    synchronized Page<SegmentItem> searchSegments(String token, long customFieldId, String term, int page, int perPage) {
        Session s = session(token);
        if (customFields.stream().noneMatch(f -> f.id() == customFieldId && f.networkId() == s.networkId()))
            throw new ApiException(404, "Custom field not found");
        String t = term == null ? "" : term.trim().toLowerCase(java.util.Locale.ROOT);
        return slice(customFieldSegments.stream().filter(g -> g.customFieldId() == customFieldId
                && g.title().toLowerCase(java.util.Locale.ROOT).contains(t)).map(g -> new SegmentItem(g.id(), g.title())).toList(), page, perPage);
    }

    private Page<SegmentItem> chosenSegments(long userId, long customFieldId, int page, int perPage) {
        return slice(customFieldSegments.stream().filter(g -> g.customFieldId() == customFieldId
                && segmentChoices.contains(new SegmentChoice(userId, g.id()))).map(g -> new SegmentItem(g.id(), g.title())).toList(), page, perPage);
    }

    /** Removes the token user's answer to a custom field: its value and its chosen segments. */
    synchronized void clearCustomField(String token, long customFieldId) {
        Session s = session(token);
        if (customFields.stream().noneMatch(f -> f.id() == customFieldId && f.networkId() == s.networkId()))
            throw new ApiException(404, "Custom field not found");
        customFieldValues.removeIf(v -> v.userId() == s.userId() && v.customFieldId() == customFieldId);
        segmentChoices.removeIf(c -> c.userId() == s.userId() && customFieldSegments.stream()
                .anyMatch(g -> g.id() == c.segmentId() && g.customFieldId() == customFieldId));
    }

    /** The token user's answer to a dropdown custom field: the segments they chose, which must be the field's own. */
    synchronized void chooseSegments(String token, long customFieldId, List<Long> segmentIds) {
        Session s = session(token);
        if (customFields.stream().noneMatch(f -> f.id() == customFieldId && f.networkId() == s.networkId() && "dropdown".equals(f.type())))
            throw new ApiException(404, "Custom field not found");
        if (segmentIds == null || !segmentIds.stream().allMatch(id -> customFieldSegments.stream().anyMatch(g -> g.id() == id && g.customFieldId() == customFieldId)))
            throw new ApiException(422, "Choose the field's own options");
        clearCustomField(token, customFieldId);
        segmentIds.stream().distinct().forEach(id -> segmentChoices.add(new SegmentChoice(s.userId(), id)));
    }

    /** The token user's answer to a text custom field; a blank one leaves the field unanswered. */
    synchronized void answerCustomField(String token, long customFieldId, String value) {
        Session s = session(token);
        if (customFields.stream().noneMatch(f -> f.id() == customFieldId && f.networkId() == s.networkId() && !"dropdown".equals(f.type())))
            throw new ApiException(404, "Custom field not found");
        clearCustomField(token, customFieldId);
        if (!value.isBlank()) customFieldValues.add(new CustomFieldValue(s.userId(), customFieldId, value.strip()));
    }

    private static <T> Page<T> slice(List<T> all, int page, int perPage) {
        if (page < 1 || perPage < 1) throw new ApiException(422, "page and per_page start at 1");
        int from = (int) Math.min(all.size(), (long) (page - 1) * perPage);
        return new Page<>(all.subList(from, Math.min(all.size(), from + perPage)), all.size(), from, all.size() - Math.min(all.size(), from + perPage));
    }

    /** The network's screening questions, each with the token user's answer when given. */
    synchronized List<Map<String, Object>> screeningQuestions(String token, long networkId) {
        long userId = session(token).userId();
        return screeningQuestions.stream().filter(q -> q.networkId() == networkId).map(q -> {
            Map<String, Object> json = new HashMap<>(Map.of("id", q.id(), "question", q.text()));
            screeningAnswers.stream().filter(a -> a.userId() == userId && a.questionId() == q.id()).forEach(a -> json.put("answer", a.answer()));
            return json;
        }).toList();
    }

    /** A host lets in a member waiting for approval, who hears of it in realtime. */
    synchronized void approveMember(String token, long networkId, long userId) {
        Session s = session(token);
        if (s.networkId() != networkId || !isHost(s)) throw new ApiException(403, "Only hosts can approve members");
        Membership m = membership(userId, networkId);
        if (m == null || !"pending".equals(m.status())) throw new ApiException(404, "No request to join from this member");
        memberships.set(memberships.indexOf(m), new Membership(userId, networkId, m.role(), "active"));
        realtimeEvents.add(new RealtimeEvent(realtimeEvents.size() + 1, userId, "invite_request_update", Map.of("status", "approved")));
    }

    /** Stores the token user's answers to questions of their network; a question answered again keeps the new answer. */
    synchronized void answerScreening(String token, long networkId, Map<String, String> answers) {
        Session s = session(token);
        if (s.networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        if (answers == null || answers.isEmpty()) throw new ApiException(422, "Answer the screening questions");
        Map<Long, String> checked = new HashMap<>();
        for (Map.Entry<String, String> a : answers.entrySet()) {
            long questionId = a.getKey().matches("\\d{1,18}") ? Long.parseLong(a.getKey()) : -1;
            if (screeningQuestions.stream().noneMatch(q -> q.id() == questionId && q.networkId() == networkId)) {
                throw new ApiException(422, "Unknown screening question " + a.getKey());
            }
            if (!has(a.getValue())) throw new ApiException(422, "Every question needs an answer");
            checked.put(questionId, a.getValue().trim());
        }
        screeningAnswers.removeIf(a -> a.userId() == s.userId() && checked.containsKey(a.questionId()));
        checked.forEach((questionId, answer) -> screeningAnswers.add(new ScreeningAnswer(s.userId(), questionId, answer)));
    }

    /** Links a wallet to the token's user; one already theirs is answered as it is. */
    synchronized Map<String, String> addWallet(String token, String address) {
        long userId = session(token).userId();
        if (address == null || !address.trim().matches("0x[0-9a-fA-F]{40}")) throw new ApiException(422, "This is not a wallet address");
        String wanted = address.trim();
        Wallet linked = wallets.stream().filter(w -> w.address().equalsIgnoreCase(wanted)).findFirst().orElse(null);
        if (linked != null && linked.userId() != userId) throw new ApiException(422, "This wallet belongs to another member");
        if (linked == null) wallets.add(linked = new Wallet(userId, wanted));
        return Map.of("address", linked.address());
    }

    synchronized String helpPageLink() {
        return helpPageLink;
    }

    synchronized String reportProblemLink() {
        return reportProblemLink;
    }

    synchronized boolean usedIntercom(long userId) {
        return intercomUsers.contains(userId);
    }

    /** Records whether the token's user has opened the support messenger. */
    synchronized void setUsedIntercom(String token, boolean used) {
        long userId = session(token).userId();
        intercomUsers.remove(Long.valueOf(userId));
        if (used) intercomUsers.add(userId);
    }

    synchronized boolean privateChatEnabled(long userId) {
        return !privateChatOff.contains(userId);
    }

    /** Records whether the token's user takes new private chats (where the network lets each member choose). */
    synchronized void setPrivateChatEnabled(String token, boolean enabled) {
        long userId = session(token).userId();
        privateChatOff.remove(Long.valueOf(userId));
        if (!enabled) privateChatOff.add(userId);
    }

    /** A host replaces the network's feature flags; when its private-chat flags change, every member is told. */
    synchronized void setFeatureFlags(String token, long networkId, List<String> flags) {
        Session s = session(token);
        Membership m = membership(s.userId(), s.networkId());
        if (networkId != s.networkId() || m == null || !"host".equals(m.role()))
            throw new ApiException(403, "Only hosts can change the network's settings");
        Network n = network(networkId);
        List<String> chatFlags = List.of("private_chat", "individual_private_chat_control");
        boolean chatChanged = chatFlags.stream().anyMatch(f -> n.featureFlags().contains(f) != flags.contains(f));
        networks.set(networks.indexOf(n), new Network(n.id(), n.name(), n.subtitle(), n.isSso(), List.copyOf(flags),
                n.memberPermissions(), n.isPublic(), n.isPaid(), n.lightAvatarUrl()));
        if (!chatChanged) return;
        for (Membership member : memberships.stream().filter(x -> x.networkId() == networkId).toList()) {
            realtimeEvents.add(new RealtimeEvent(realtimeEvents.size() + 1, member.userId(), "private_chat_updated", Map.of("network_id", networkId)));
        }
    }

    /** Blocks another member of the token's network, once. */
    synchronized void block(String token, long memberId) {
        Session s = session(token);
        if (memberId == s.userId() || membership(memberId, s.networkId()) == null) throw new ApiException(422, "This member can't be blocked");
        if (blocks.contains(new Block(s.userId(), memberId))) throw new ApiException(422, "This member is already blocked");
        blocks.add(new Block(s.userId(), memberId));
    }

    /** Unblocks a member whom the token's user blocked. */
    synchronized void unblock(String token, long memberId) {
        long userId = session(token).userId();
        if (!blocks.removeIf(b -> b.userId() == userId && b.blockedUserId() == memberId)) {
            throw new ApiException(404, "This member is not blocked");
        }
    }

    /** An event of the token's network. */
    synchronized Event event(String token, long eventId) {
        long networkId = session(token).networkId();
        return events.stream().filter(e -> e.id() == eventId && e.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Event not found"));
    }

    synchronized EventExport eventExport(String token, long eventId) {
        Event e = event(token, eventId);
        return new EventExport(e.title(), e.description(), e.location(), e.startsAt(), e.endsAt());
    }

    /** Sends text to the event's guests whose answer is one of responses; returns how many got it. */
    synchronized int messageEventGuests(String token, long eventId, List<String> responses, String text) {
        Event e = requireEventManager(token, eventId);
        if (!has(text)) throw new ApiException(422, "Message text is required");
        if (responses == null || responses.isEmpty()) throw new ApiException(422, "Choose which guests to message");
        long sender = session(token).userId();
        List<Rsvp> guests = rsvps.stream()
                .filter(r -> r.eventId() == e.id() && responses.contains(r.response()) && r.userId() != sender).toList();
        guests.forEach(r -> eventMessages.add(new EventMessage(e.id(), sender, r.userId(), text.trim())));
        return guests.size();
    }

    /** Deletes the event and its answers. */
    synchronized void deleteEvent(String token, long eventId) {
        Event e = requireEventManager(token, eventId);
        events.remove(e);
        rsvps.removeIf(r -> r.eventId() == e.id());
    }

    synchronized void updateLocation(String token, String location) {
        long userId = session(token).userId();
        if (!has(location)) throw new ApiException(422, "Location is required");
        locations.removeIf(l -> l.userId() == userId);
        locations.add(new Location(userId, location.trim()));
    }

    /** Sets the token's user's location; an empty one clears it. */
    synchronized void setLocation(String token, String location) {
        long userId = session(token).userId();
        locations.removeIf(l -> l.userId() == userId);
        if (has(location)) locations.add(new Location(userId, location.trim()));
    }

    /** Places a member can pick as their location. */
    private List<String> places = new ArrayList<>();
    static final int PLACES_PAGE = 5;

    /** One page (from 1) of the places whose name holds the term, with their total count. */
    synchronized Page<String> searchPlaces(String term, int page) {
        if (!has(term)) throw new ApiException(422, "A search term is required");
        String t = term.trim().toLowerCase(java.util.Locale.ROOT);
        List<String> found = places.stream().filter(p -> p.toLowerCase(java.util.Locale.ROOT).contains(t)).toList();
        int from = Math.min(Math.max(page - 1, 0) * PLACES_PAGE, found.size());
        List<String> items = found.subList(from, Math.min(from + PLACES_PAGE, found.size()));
        return new Page<>(items, found.size(), from, found.size() - from - items.size());
    }

    synchronized String location(long userId) {
        return locations.stream().filter(l -> l.userId() == userId).map(Location::location).findFirst().orElse("");
    }

    /** A member's cover photo (its address); an empty one clears it. */
    private final transient Map<Long, String> backgrounds = new HashMap<>();

    synchronized void setBackground(String token, String background) {
        long userId = session(token).userId();
        if (has(background)) backgrounds.put(userId, background.trim()); else backgrounds.remove(userId);
    }

    synchronized String background(long userId) {
        return backgrounds.getOrDefault(userId, "");
    }

    /** A link each member followed on the web before the app could open it; taken once. */
    private final transient Map<Long, String> deferredLinks = new HashMap<>();

    synchronized void setDeferredLink(String token, String link) {
        deferredLinks.put(session(token).userId(), link == null ? "" : link);
    }

    synchronized Link takeDeferredLink(String token) {
        String link = deferredLinks.remove(session(token).userId());
        return new Link("", link == null ? "" : link);
    }

    /** The links a member shows on their profile, in order. */
    record PersonalLink(long userId, String url) {}
    private List<PersonalLink> personalLinks = new ArrayList<>();

    synchronized List<String> personalLinks(long userId) {
        return personalLinks.stream().filter(l -> l.userId() == userId).map(PersonalLink::url).toList();
    }

    synchronized void setPersonalLinks(String token, List<String> urls) {
        long userId = session(token).userId();
        if (urls.stream().anyMatch(u -> !has(u) || !u.trim().matches("https?://\\S+")))
            throw new ApiException(422, "A link must start with http:// or https://");
        personalLinks.removeIf(l -> l.userId() == userId);
        urls.forEach(u -> personalLinks.add(new PersonalLink(userId, u.trim())));
    }

    synchronized String bio(long userId) {
        return bios.stream().filter(b -> b.userId() == userId).map(Bio::bio).findFirst().orElse(null);
    }

    /** Who follows whom (followerId follows userId). */
    record Follow(long followerId, long userId) {}
    private List<Follow> follows = new ArrayList<>();

    /** A member's profile beyond their name: intro, badge (a host's role), location, city, points, followed by the token's user. */
    synchronized Map<String, Object> profile(String token, long userId) {
        Session s = session(token);
        Map<String, Object> p = new HashMap<>();
        // The intro a member wrote, else their short bio.
        String intro = intros.getOrDefault(userId, "");
        p.put("introduction", intro.isEmpty() ? bio(userId) : intro);
        locations.stream().filter(l -> l.userId() == userId).findFirst().ifPresent(l -> p.put("location", l.location()));
        memberDetails.stream().filter(d -> d.userId() == userId && d.networkId() == s.networkId()).findFirst()
                .ifPresent(d -> { p.put("city", d.city()); p.put("points", d.points()); });
        Membership m = membership(userId, s.networkId());
        if (m != null && "host".equals(m.role())) p.put("badge", "Host");
        p.put("following", follows.contains(new Follow(s.userId(), userId)));
        p.put("blocked", blocks.contains(new Block(s.userId(), userId)));
        // Their links, each named by its site; no page is fetched here, so a link's title is its address.
        p.put("personal_links_list", personalLinks(userId).stream().map(url -> {
            String address = url.replaceFirst("^[a-z]+://", "");
            return Map.of("url", url, "title", address, "provider_name", address.split("/", 2)[0].replaceFirst("^www\\.", ""),
                    "favicon_url", "");
        }).toList());
        // Their people graph: the members who share a space of this network with them.
        List<Long> shared = spaceMemberships.stream().filter(sm -> sm.userId() == userId).map(SpaceMembership::spaceId)
                .filter(id -> spaces.stream().anyMatch(sp -> sp.id() == id && sp.networkId() == s.networkId())).toList();
        p.put("people", users.stream().filter(u -> u.id() != userId && spaceMemberships.stream()
                .anyMatch(sm -> sm.userId() == u.id() && shared.contains(sm.spaceId())))
                .map(u -> Map.of("id", u.id(), "first_name", Objects.toString(u.firstName(), ""),
                        "last_name", Objects.toString(u.lastName(), ""))).toList());
        return p;
    }

    /** Intros that members wrote about themselves, by user ID. */
    private final Map<Long, String> intros = new HashMap<>();

    synchronized String introduction(long userId) {
        return intros.getOrDefault(userId, "");
    }

    /** Changes the token's user's name and intro (null: unchanged); a first name can't be blank. */
    synchronized void updateProfile(String token, String firstName, String lastName, String introduction) {
        long userId = session(token).userId();
        if (firstName != null && !has(firstName)) throw new ApiException(422, "First name is required");
        User u = users.stream().filter(x -> x.id() == userId).findFirst().orElseThrow();
        users.set(users.indexOf(u), new User(u.id(), u.email(), u.password(), firstName == null ? u.firstName() : firstName.trim(),
                lastName == null ? u.lastName() : lastName.trim(), u.avatarUrl(), u.unreadChatCount(), u.unreadNotificationCount()));
        if (introduction != null) intros.put(userId, introduction.trim());
    }

    synchronized void clearAvatar(String token) {
        User u = user(token);
        users.set(users.indexOf(u), new User(u.id(), u.email(), u.password(), u.firstName(), u.lastName(), "", u.unreadChatCount(), u.unreadNotificationCount()));
    }

    /** Follows or unfollows a member of the token's network; no one follows themselves. */
    synchronized void follow(String token, long userId, boolean follow) {
        Session s = session(token);
        if (membership(userId, s.networkId()) == null) throw new ApiException(404, "User not found");
        if (userId == s.userId()) throw new ApiException(422, "You can't follow yourself");
        Follow f = new Follow(s.userId(), userId);
        follows.remove(f);
        if (follow) follows.add(f);
    }

    /** The members a user follows. */
    synchronized List<Long> followedIds(long userId) {
        return follows.stream().filter(f -> f.followerId() == userId).map(Follow::userId).toList();
    }

    /** The spaces of the token's network that its user and another member are both in, as a sentence. */
    synchronized String similarities(String token, long userId) {
        Session s = session(token);
        if (membership(userId, s.networkId()) == null) throw new ApiException(404, "User not found");
        List<String> shared = spaces.stream().filter(sp -> sp.networkId() == s.networkId()
                && spaceMemberships.contains(new SpaceMembership(sp.id(), s.userId()))
                && spaceMemberships.contains(new SpaceMembership(sp.id(), userId))).map(Space::name).toList();
        return shared.isEmpty() ? "No spaces in common yet" : "You are both in " + String.join(", ", shared);
    }

    /** The spaces of the token's network a member is in, with their role: a host of the network administers its spaces. */
    synchronized Map<String, Object> memberSpaces(String token, long userId) {
        Session s = session(token);
        Membership m = membership(userId, s.networkId());
        if (m == null) throw new ApiException(404, "User not found");
        String role = "host".equals(m.role()) ? "admin" : "member";
        return Map.of("items", spaces.stream().filter(sp -> sp.networkId() == s.networkId()
                && spaceMemberships.contains(new SpaceMembership(sp.id(), userId)))
                .map(sp -> Map.of("id", sp.id(), "name", sp.name(), "role", role, "avatar_url", Objects.toString(sp.avatarImageUrl(), ""),
                        "color", Objects.toString(sp.buttonColor(), ""))).toList());
    }

    /** Sets the token's user's short bio; it must be given and short. */
    synchronized void updateBio(String token, String bio) {
        long userId = session(token).userId();
        if (!has(bio)) throw new ApiException(422, "Bio is required");
        if (bio.trim().length() > 160) throw new ApiException(422, "Bio must be at most 160 characters");
        bios.removeIf(b -> b.userId() == userId);
        bios.add(new Bio(userId, bio.trim()));
    }

    /** The questions the token's network asks for a member's intro. */
    synchronized List<String> aboutMeQuestions(String token) {
        long networkId = session(token).networkId();
        return aboutMeQuestions.stream().filter(q -> q.networkId() == networkId).map(AboutMeQuestion::question).toList();
    }

    /** The intro the generator writes from a member's answers: each answered question's answer, in the network's order. */
    synchronized String generateAboutMe(String token, Map<String, String> answers) {
        List<String> written = aboutMeQuestions(token).stream().map(q -> answers == null ? null : answers.get(q))
                .filter(Store::has).map(a -> a.trim().endsWith(".") ? a.trim() : a.trim() + ".").toList();
        if (written.isEmpty()) throw new ApiException(422, "Answer at least one question");
        return String.join(" ", written);
    }

    /** Deletes a post of the token's network; only its author or a host may. */
    synchronized void deletePost(String token, long postId) {
        Session s = session(token);
        Post post = posts.stream().filter(p -> p.id() == postId && p.networkId() == s.networkId()).findFirst()
                .orElseThrow(() -> new ApiException(404, "Post not found"));
        Membership m = membership(s.userId(), s.networkId());
        if (post.authorId() != s.userId() && (m == null || !"host".equals(m.role()))) {
            throw new ApiException(403, "Only the post's author or a host can delete it");
        }
        posts.remove(post);
    }

    /** Posts each member muted completely, "userId:postId"; a post is muted once. */
    private final java.util.Set<String> mutedPosts = new java.util.HashSet<>();

    synchronized void mutePost(String token, long postId) {
        Post post = post(token, postId);
        if (!mutedPosts.add(session(token).userId() + ":" + post.id())) {
            throw new ApiException(422, "This post is already muted");
        }
    }

    synchronized boolean isMuted(long userId, long postId) {
        return mutedPosts.contains(userId + ":" + postId);
    }

    /** Only the event's creator or a host of its network may manage it. */
    private Event requireEventManager(String token, long eventId) {
        Event e = event(token, eventId);
        Session s = session(token);
        Membership m = membership(s.userId(), s.networkId());
        if (e.creatorId() != s.userId() && (m == null || !"host".equals(m.role()))) {
            throw new ApiException(403, "Only the event's creator can do this");
        }
        return e;
    }

    /** A post of the token's network. */
    synchronized Post post(String token, long postId) {
        long networkId = session(token).networkId();
        return posts.stream().filter(p -> p.id() == postId && p.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Post not found"));
    }

    /** A post of the token's network, or its event (or a space's) of that ID as a post of type "event" (the app opens events as posts). */
    synchronized Post postOrEvent(String token, long id) {
        for (SpaceEvent e : spaceEvents)
            if (e.id() == id) return new Post(id, space(token, e.spaceId()).networkId(), e.spaceId(), 0, "event", e.title(), "", 0, null, null);
        if (events.stream().noneMatch(e -> e.id() == id)) return post(token, id);
        Event e = event(token, id);
        return new Post(e.id(), e.networkId(), e.spaceId(), 0, "event", e.title(), e.description(), e.creatorId(), null, null);
    }

    synchronized List<Comment> comments(long postId) {
        return comments.stream().filter(c -> c.postId() == postId).sorted((a, b) -> Long.compare(a.id(), b.id())).toList();
    }

    /** Comments and replies come two to a page. */
    private static final int COMMENT_PAGE_SIZE = 2;

    /** A page of a post's comments (replyTo null) or of a comment's replies: those before or after a comment, else the first. */
    synchronized Page<Comment> commentPage(String token, long postId, Long replyTo, Long before, Long after) {
        postOrEvent(token, postId);
        List<Comment> all = comments(postId).stream().filter(c -> java.util.Objects.equals(c.replyToId(), replyTo)).toList();
        List<Comment> page = before != null ? all.stream().filter(c -> c.id() < before).toList()
                : all.stream().filter(c -> after == null || c.id() > after).limit(COMMENT_PAGE_SIZE).toList();
        if (before != null) page = page.subList(Math.max(0, page.size() - COMMENT_PAGE_SIZE), page.size());
        int first = page.isEmpty() ? all.size() : all.indexOf(page.get(0));
        return new Page<>(page, all.size(), first, all.size() - first - page.size());
    }

    /** A new comment of the token's user on a post, or a reply to a comment on it (replyTo); replies go under the first comment. */
    synchronized Comment addComment(String token, long postId, String body, Long replyTo) {
        Session s = session(token);
        postOrEvent(token, postId);
        if (!has(body)) throw new ApiException(422, "Comment can't be blank");
        Comment parent = replyTo == null ? null : comments(postId).stream().filter(c -> c.id() == replyTo).findFirst()
                .orElseThrow(() -> new ApiException(404, "Comment not found"));
        long id = comments.stream().mapToLong(Comment::id).max().orElse(0) + 1;
        Comment comment = new Comment(id, postId, s.userId(), body.trim(), parent == null ? null : parent.replyToId() != null ? parent.replyToId() : parent.id());
        comments.add(comment);
        return comment;
    }

    /** Deletes a comment with its replies; only its author, the post's author or a host may. */
    synchronized void deleteComment(String token, long commentId) {
        Session s = session(token);
        Comment comment = comments.stream().filter(c -> c.id() == commentId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Comment not found"));
        Post post = postOrEvent(token, comment.postId());
        Membership m = membership(s.userId(), s.networkId());
        if (comment.userId() != s.userId() && post.authorId() != s.userId() && (m == null || !"host".equals(m.role()))) {
            throw new ApiException(403, "Only the comment's author, the post's author or a host can delete it");
        }
        comments.removeIf(c -> c.id() == commentId || Long.valueOf(commentId).equals(c.replyToId()));
    }

    /** The course material under a post, in order. */
    synchronized List<Post> children(long postId) {
        return posts.stream().filter(p -> p.parentId() == postId).sorted((a, b) -> Long.compare(a.id(), b.id())).toList();
    }

    /** The avatar of a user; blank for none. */
    synchronized String userAvatar(long userId) {
        return users.stream().filter(u -> u.id() == userId).map(User::avatarUrl).filter(a -> a != null).findFirst().orElse("");
    }

    /** The space tag of a post: the space's ID, name and theme colour (blank for the network or none). */
    synchronized Map<String, Object> spaceTag(long spaceId) {
        String color = spaces.stream().filter(sp -> sp.id() == spaceId).map(Space::buttonColor).filter(c -> c != null).findFirst().orElse("");
        return Map.of("id", spaceId, "name", placeName(spaceId), "theme", Map.of("button_color", color));
    }

    synchronized String userName(long userId) {
        return users.stream().filter(u -> u.id() == userId).findFirst()
                .map(u -> (u.firstName() + " " + u.lastName()).trim()).orElse("");
    }

    /** The name of a space, or of the network for its own ID. */
    synchronized String placeName(long spaceId) {
        return spaces.stream().filter(sp -> sp.id() == spaceId).map(Space::name).findFirst()
                .orElseGet(() -> networks.stream().filter(n -> n.id() == spaceId).map(Network::name).findFirst().orElse(""));
    }

    /** The post type a member needs the permission of, by the post's type. */
    static final Map<String, String> CREATE_PERMISSIONS = Map.of("post", "tip", "question", "poll");

    /** A new post or question of the token's user in a space of their network or the network itself; assetId names an upload of theirs to attach. */
    synchronized Post createPost(String token, long spaceId, String type, String title, String body, Long assetId) {
        Session s = session(token);
        String permission = CREATE_PERMISSIONS.get(type);
        if (permission == null) throw new ApiException(422, "Unknown post type");
        List<String> allowed = spaceId == s.networkId() ? permissions(token, network(spaceId).memberPermissions())
                : spacePermissions(token, space(token, spaceId));
        if (!allowed.contains(permission)) throw new ApiException(403, "You can't post this here");
        if (!has(title)) throw new ApiException(422, "Title is required");
        Asset asset = assetId == null ? null : ownAsset(s, assetId);
        long id = posts.stream().mapToLong(Post::id).max().orElse(0) + 1;
        Post post = new Post(id, s.networkId(), spaceId, 0, type, title.trim(), body == null ? "" : body.trim(), s.userId(), null, null);
        posts.add(post);
        // An uploaded file goes with the post as its attachment, an image or a video by its type.
        if (asset != null) attachments.add(new Attachment(attachments.stream().mapToLong(Attachment::id).max().orElse(0) + 1, id,
                asset.contentType().startsWith("image/") ? "image" : asset.contentType().startsWith("video/") ? "video" : "file",
                asset.name(), asset.url()));
        // The video service can't be had: an attached video is ready a second later, and its author is told.
        if (asset != null && asset.contentType().startsWith("video/")) java.util.concurrent.CompletableFuture.delayedExecutor(1, java.util.concurrent.TimeUnit.SECONDS)
                .execute(() -> videoReady(id, s.userId()));
        return post;
    }

    private synchronized void videoReady(long postId, long userId) {
        realtimeEvents.add(new RealtimeEvent(realtimeEvents.size() + 1, userId, "video_transcoding_finished",
                Map.of("post_id", postId, "creator_id", userId, "asset_status", "complete")));
    }

    /** The posts the token's user saved in the token's network, latest saved first. */
    synchronized Page<Post> savedPosts(String token) {
        Session s = session(token);
        List<Post> saved = new ArrayList<>();
        for (SavedPost sp : savedPosts) {
            if (sp.userId() != s.userId()) continue;
            posts.stream().filter(p -> p.id() == sp.postId() && p.networkId() == s.networkId()).findFirst().ifPresent(p -> saved.add(0, p));
        }
        return new Page<>(saved, saved.size(), 0, 0);
    }

    /** The posts pinned to a section of a space of the token's network, or of the network itself. */
    synchronized Page<Post> pinned(String token, long spaceId, String type) {
        requirePlace(token, spaceId);
        List<Post> pinned = new ArrayList<>();
        for (Pin pin : pins) {
            if (pin.spaceId() != spaceId || !pin.type().equalsIgnoreCase(type)) continue;
            posts.stream().filter(p -> p.id() == pin.postId()).findFirst().ifPresent(pinned::add);
        }
        return new Page<>(pinned, pinned.size(), 0, 0);
    }

    /** Posts of a space (all of the network for its own ID) whose title or body holds the term; all of them for none. */
    synchronized Page<Post> search(String token, long spaceId, String term) {
        long networkId = requirePlace(token, spaceId);
        String wanted = has(term) ? term.trim().toLowerCase(java.util.Locale.ROOT) : "";
        List<Post> found = posts.stream()
                .filter(p -> p.networkId() == networkId && (spaceId == networkId || p.spaceId() == spaceId))
                .filter(p -> (p.title() + "\n" + p.body()).toLowerCase(java.util.Locale.ROOT).contains(wanted))
                .sorted((a, b) -> Long.compare(b.id(), a.id())).toList();
        return new Page<>(found, found.size(), 0, 0);
    }

    /** Everything of the token's network that holds the term: members (by name, city or chosen segment), segments, spaces, comments, events, pages and links; posts come from search. */
    synchronized Map<String, Object> searchAll(String token, String term) {
        if (!has(term)) throw new ApiException(422, "A search term is required");
        long networkId = session(token).networkId();
        String t = term.trim().toLowerCase(java.util.Locale.ROOT);
        java.util.function.Predicate<String> holds = text -> text != null && text.toLowerCase(java.util.Locale.ROOT).contains(t);
        List<Segment> segments = customFieldSegments.stream().filter(g -> customFields.stream()
                .anyMatch(f -> f.id() == g.customFieldId() && f.networkId() == networkId && !f.isPrivate())).toList();
        List<Long> chosers = segmentChoices.stream().filter(c -> segments.stream().anyMatch(g -> g.id() == c.segmentId() && holds.test(g.title())))
                .map(SegmentChoice::userId).toList();
        List<Long> memberIds = memberships.stream().filter(m -> m.networkId() == networkId && (m.status() == null || m.status().equals("active")))
                .map(Membership::userId).toList();
        Map<String, Object> found = new java.util.LinkedHashMap<>();
        found.put("members", users.stream().filter(u -> memberIds.contains(u.id())).map(u -> {
                    MemberDetail d = detail(u.id(), networkId);
                    return new DirectoryMemberView(u.id(), u.firstName(), u.lastName(), d.city(), d.points());
                }).filter(m -> holds.test(m.firstName() + " " + m.lastName()) || holds.test(m.city()) || chosers.contains(m.id())).toList());
        found.put("segments", segments.stream().filter(g -> holds.test(g.title()))
                .map(g -> Map.of("id", g.id(), "title", g.title(), "response_type", "custom_field")).toList());
        List<Long> spaceIds = spaces.stream().filter(sp -> sp.networkId() == networkId).map(Space::id).toList();
        found.put("spaces", spaces.stream().filter(sp -> sp.networkId() == networkId && holds.test(sp.name()))
                .map(sp -> Map.of("id", sp.id(), "name", sp.name())).toList());
        found.put("comments", comments.stream().filter(c -> holds.test(c.body()) && posts.stream()
                        .anyMatch(p -> p.id() == c.postId() && p.networkId() == networkId))
                .map(c -> Map.of("id", c.id(), "body", c.body(), "author_name", userName(c.userId()),
                        "user", Map.of("id", c.userId(), "avatar_url", userAvatar(c.userId())))).toList());
        found.put("events", events.stream().filter(e -> e.networkId() == networkId && (holds.test(e.title()) || holds.test(e.description())))
                .map(e -> Map.<String, Object>of("id", e.id(), "title", e.title(), "starts_at", e.startsAt(), "location", e.location(),
                        "meeting_link", e.meetingLink() == null ? "" : e.meetingLink(),
                        "space_tag", Map.of("id", e.spaceId(), "name", placeName(e.spaceId())))).toList());
        found.put("pages", spacePages.stream().filter(pg -> spaceIds.contains(pg.spaceId()) && (holds.test(pg.title()) || holds.test(pg.body()))).toList());
        found.put("links", links.stream().filter(l -> holds.test(l.url()) || holds.test(l.link())).toList());
        return found;
    }

    /** The members of the token's network who chose a segment of one of its public custom fields. */
    synchronized Page<DirectoryMemberView> segmentMembers(String token, long segmentId) {
        long networkId = session(token).networkId();
        Segment segment = customFieldSegments.stream().filter(g -> g.id() == segmentId && customFields.stream()
                        .anyMatch(f -> f.id() == g.customFieldId() && f.networkId() == networkId && !f.isPrivate()))
                .findFirst().orElseThrow(() -> new ApiException(404, "Segment not found"));
        List<DirectoryMemberView> found = segmentChoices.stream().filter(c -> c.segmentId() == segment.id())
                .map(c -> {
                    MemberDetail d = detail(c.userId(), networkId);
                    User u = users.stream().filter(x -> x.id() == c.userId()).findFirst().orElseThrow();
                    return new DirectoryMemberView(u.id(), u.firstName(), u.lastName(), d.city(), d.points());
                }).sorted(java.util.Comparator.comparing(m -> (m.firstName() + " " + m.lastName()).trim())).toList();
        return new Page<>(found, found.size(), 0, 0);
    }

    /** One page of the tags of a network of the token's user: its spaces that the user may post in whose name holds the term (all for a blank one), by name. */
    synchronized Page<Map<String, Object>> tags(String token, long networkId, String term, int page, int perPage) {
        if (membership(session(token).userId(), networkId) == null) throw new ApiException(403, "Not a member of this network");
        String t = term == null ? "" : term.trim().toLowerCase(java.util.Locale.ROOT);
        return slice(spaces.stream().filter(s -> s.networkId() == networkId && s.name().toLowerCase(java.util.Locale.ROOT).contains(t)
                        && spacePermissions(token, s).contains("tip"))
                .sorted(java.util.Comparator.comparing(Space::name)).map(s -> Map.<String, Object>of("id", s.id(), "name", s.name())).toList(), page, perPage);
    }

    /** The advertisement prompts of a network of the token's user. */
    synchronized Page<AdvertisementPrompt> advertisementPrompts(String token, long networkId) {
        if (membership(session(token).userId(), networkId) == null) throw new ApiException(403, "Not a member of this network");
        List<AdvertisementPrompt> found = advertisementPrompts.stream().filter(a -> a.networkId() == networkId).toList();
        return new Page<>(found, found.size(), 0, 0);
    }

    synchronized Announcement announcement(String token, long id) {
        long networkId = session(token).networkId();
        return announcements.stream().filter(a -> a.id() == id && a.networkId() == networkId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Announcement not found"));
    }

    /** The welcome checklist of a network of the token's user, each step marked done or not for them. */
    synchronized Page<ChecklistEntry> checklist(String token, long networkId) {
        Session s = session(token);
        if (s.networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        List<ChecklistEntry> entries = checklistItems.stream().filter(i -> i.networkId() == networkId)
                .map(i -> new ChecklistEntry(i.id(), i.title(), i.doneBy() != null && i.doneBy().contains(s.userId()))).toList();
        return new Page<>(entries, entries.size(), 0, 0);
    }

    /** The network of the token, checking that spaceId is it or one of its spaces. */
    private long requirePlace(String token, long spaceId) {
        long networkId = session(token).networkId();
        if (spaceId != networkId) space(token, spaceId);
        return networkId;
    }

    // --- Navigation: the network's and its spaces' features, feeds, events, members, collections, courses.

    /** The ID of a place of the token's network: the network itself or one of its spaces. */
    private long place(String token, long placeId) {
        return placeId == session(token).networkId() ? placeId : space(token, placeId).id();
    }

    /** The network's spaces, or the one space. */
    private List<Long> spacesOf(String token, long placeId) {
        long networkId = session(token).networkId();
        if (place(token, placeId) != networkId) return List.of(placeId);
        List<Long> ids = new ArrayList<>(spaces.stream().filter(sp -> sp.networkId() == networkId).map(Space::id).toList());
        ids.add(networkId);
        return ids;
    }

    private String fullName(long userId) {
        return users.stream().filter(u -> u.id() == userId).map(u -> (u.firstName() + " " + u.lastName()).trim())
                .findFirst().orElse("");
    }

    private MemberDetail detail(long userId, long networkId) {
        return memberDetails.stream().filter(d -> d.userId() == userId && d.networkId() == networkId).findFirst()
                .orElse(new MemberDetail(userId, networkId, "", 0, ""));
    }

    /** The keys of the features a space offers. */
    synchronized List<String> featureKeys(long spaceId) {
        return features(spaceId).features();
    }

    private SpaceFeatures features(long placeId) {
        return spaceFeatures.stream().filter(f -> f.spaceId() == placeId).findFirst()
                .orElse(new SpaceFeatures(placeId, List.of(), List.of()));
    }

    private List<SpaceView> views(List<Long> spaceIds) {
        return spaces.stream().filter(sp -> spaceIds.contains(sp.id())).map(sp -> new SpaceView(sp.id(), sp.name())).toList();
    }

    private CollectionView view(Collection c) {
        return new CollectionView(c.id(), c.name(), views(c.spaceIds()));
    }

    /** The network, space or GIF whose picture lies at path (the ID picks its colour), or null. */
    synchronized Long networkIdOfPicture(String path) {
        return networks.stream().filter(n -> !n.lightAvatarUrl().isEmpty() && n.lightAvatarUrl().equals(path)).map(Network::id).findFirst()
                .or(() -> spaces.stream().filter(s -> path.equals(s.avatarImageUrl()) || path.equals(s.backgroundImageUrl())).map(Space::id).findFirst())
                .or(() -> gifs.stream().filter(g -> path.equals(g.url())).map(Gif::id).findFirst()).orElse(null);
    }

    /** The GIFs whose title holds the term (any case); all of them for a blank one. */
    synchronized List<Gif> gifs(String term) {
        String wanted = term == null ? "" : term.trim().toLowerCase(java.util.Locale.ROOT);
        return gifs.stream().filter(g -> g.title().toLowerCase(java.util.Locale.ROOT).contains(wanted)).toList();
    }

    synchronized Navigation navigation(String token, long networkId) {
        if (session(token).networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        return new Navigation(features(networkId).features(),
                collections.stream().filter(c -> c.networkId() == networkId).map(this::view).toList(),
                spaces.stream().filter(sp -> sp.networkId() == networkId).map(Space::id).toList(),
                customLinks.stream().filter(l -> l.networkId() == networkId).toList());
    }

    /** The token's user's counts of unseen things in the network's spaces. */
    synchronized Page<SpaceIndicator> indicators(String token, long networkId) {
        Session s = session(token);
        if (s.networkId() != networkId) throw new ApiException(403, "Not a member of this network");
        List<SpaceIndicator> mine = spaceIndicators.stream().filter(i -> i.userId() == s.userId()
                && spaces.stream().anyMatch(sp -> sp.id() == i.spaceId() && sp.networkId() == networkId)).toList();
        return new Page<>(mine, mine.size(), 0, 0);
    }

    synchronized CollectionView collection(String token, long collectionId) {
        long networkId = session(token).networkId();
        return collections.stream().filter(c -> c.id() == collectionId && c.networkId() == networkId).findFirst()
                .map(this::view).orElseThrow(() -> new ApiException(404, "Collection not found"));
    }

    /** A page of the hashtags a space highlights (pages from 1); not found when it doesn't offer them. */
    synchronized Page<String> hashtags(String token, long placeId, int page, int perPage) {
        SpaceFeatures f = features(place(token, placeId));
        if (!f.features().contains("hashtags")) throw new ApiException(404, "This space has no hashtags");
        return slice(f.hashtags(), page, perPage);
    }

    /** A feature's view; not found when the place doesn't offer it. */
    synchronized FeatureView feature(String token, long placeId, String key) {
        long id = place(token, placeId);
        SpaceFeatures f = features(id);
        if (!f.features().contains(key)) throw new ApiException(404, "This space has no " + key.replace('_', ' '));
        long networkId = session(token).networkId();
        switch (key) {
            case "hashtags":
                return new FeatureView(key, "Hashtags", "", f.hashtags(), List.of());
            case "discovery": {
                // The network's spaces, or for a space those that share a collection with it.
                List<Long> ids = id == networkId ? spacesOf(token, id) : collections.stream()
                        .filter(c -> c.spaceIds().contains(id)).flatMap(c -> c.spaceIds().stream()).filter(s -> s != id).toList();
                return new FeatureView(key, "Discover", "", views(ids).stream().map(SpaceView::name).toList(), List.of());
            }
            case "page":
            case "event_page": {
                SpacePage page = spacePages.stream().filter(pg -> pg.spaceId() == id && pg.feature().equals(key)).findFirst()
                        .orElseThrow(() -> new ApiException(404, "This page is empty"));
                List<CommentView> comments = pageComments.stream().filter(c -> c.spaceId() == id && c.feature().equals(key))
                        .map(c -> new CommentView(c.id(), fullName(c.authorId()), c.body())).toList();
                return new FeatureView(key, page.title(), page.body(), List.of(), comments);
            }
            default:
                return new FeatureView(key, key.substring(0, 1).toUpperCase() + key.substring(1).replace('_', ' '), "", List.of(), List.of());
        }
    }

    /** The content filters of a feed and the post types each keeps. */
    static final Map<String, List<String>> CONTENT_TYPES = Map.of(
            "Content::Questions", List.of("question", "poll"), "Content::Articles", List.of("article"), "Content::Posts", List.of("post"));

    /** The top-level posts of a space (or of the whole network, by its ID), newest first, of one content filter when given. */
    synchronized Page<Post> spacePosts(String token, long placeId, String contentType) {
        if (has(contentType) && !CONTENT_TYPES.containsKey(contentType)) throw new ApiException(422, "Unknown content type " + contentType);
        long networkId = session(token).networkId();
        List<Long> ids = spacesOf(token, placeId);
        List<Post> found = posts.stream().filter(p -> p.networkId() == networkId && ids.contains(p.spaceId()) && p.parentId() <= 0 && !"lesson".equals(p.type()))
                .filter(p -> !has(contentType) || CONTENT_TYPES.get(contentType).contains(p.type()))
                .sorted((a, b) -> Long.compare(b.id(), a.id())).toList();
        return new Page<>(found, found.size(), 0, 0);
    }

    /** filter: "upcoming" (from today, soonest first), "past" (latest first), "nearby" (upcoming in the member's city), "yours" (attending). */
    synchronized Page<EventView> spaceEvents(String token, long placeId, String filter) {
        if (!List.of("upcoming", "past", "nearby", "yours").contains(filter)) throw new ApiException(422, "Unknown events filter " + filter);
        Session s = session(token);
        List<Long> ids = spacesOf(token, placeId);
        String today = java.time.LocalDate.now().toString();
        String city = detail(s.userId(), s.networkId()).city();
        List<EventView> found = spaceEvents.stream().filter(e -> ids.contains(e.spaceId()))
                .filter(e -> switch (filter) {
                    case "past" -> e.startsAt().compareTo(today) < 0;
                    case "nearby" -> e.startsAt().compareTo(today) >= 0 && has(city) && city.equals(e.city());
                    case "yours" -> e.attendeeIds().contains(s.userId());
                    default -> e.startsAt().compareTo(today) >= 0;
                })
                .sorted((a, b) -> filter.equals("past") ? b.startsAt().compareTo(a.startsAt()) : a.startsAt().compareTo(b.startsAt()))
                .map(e -> eventView(e, 0)).toList();
        return new Page<>(found, found.size(), 0, 0);
    }

    /** A space's event on its date of that index (0 for one that doesn't recur), with its guests. */
    synchronized EventView spaceEventInstance(String token, long eventId, int index) {
        SpaceEvent e = spaceEvents.stream().filter(x -> x.id() == eventId).findFirst().orElseThrow(() -> new ApiException(404, "Event not found"));
        space(token, e.spaceId());
        if (index < 0 || index >= (e.dates() == null ? 1 : e.dates().size())) throw new ApiException(404, "The event has no date " + index);
        return eventView(e, index);
    }

    private EventView eventView(SpaceEvent e, int index) {
        List<Map<String, Object>> guests = users.stream().filter(u -> e.attendeeIds().contains(u.id()))
                .map(u -> Map.<String, Object>of("id", u.id(), "first_name", u.firstName(), "last_name", u.lastName())).toList();
        if (e.dates() == null) return new EventView(e.id(), e.title(), e.startsAt(), e.city(), null, null, guests);
        return new EventView(e.id(), e.title(), e.dates().get(index), e.city(), e.dates(), Map.of("index", String.valueOf(index)), guests);
    }

    /** bundleId: only its buyers, when given. type: "newest" (latest joined first), "all" or none (by name), "explore" (others, by name), "near_you" (others in the member's city), "top" (most points first), "hosts_moderators" (the network's hosts and moderators, by name), "followers" or "following" (of the token's user, by name); one page of them (pages from 1). */
    synchronized Page<DirectoryMemberView> spaceMembers(String token, long placeId, String type, int page, int perPage, Long bundleId) {
        String t = has(type) ? type : "all";
        if (!List.of("newest", "all", "explore", "near_you", "top", "hosts_moderators", "followers", "following").contains(t)) throw new ApiException(422, "Unknown member list type " + t);
        Session s = session(token);
        long id = place(token, placeId);
        List<Long> userIds = id == s.networkId()
                ? memberships.stream().filter(m -> m.networkId() == id && (m.status() == null || m.status().equals("active"))).map(Membership::userId).toList()
                : spaceMemberships.stream().filter(m -> m.spaceId() == id).map(SpaceMembership::userId).toList();
        String city = detail(s.userId(), s.networkId()).city();
        java.util.Comparator<DirectoryMemberView> byName = java.util.Comparator.comparing(m -> (m.firstName() + " " + m.lastName()).trim());
        List<DirectoryMemberView> found = users.stream().filter(u -> userIds.contains(u.id()))
                .filter(u -> !(t.equals("explore") || t.equals("near_you")) || u.id() != s.userId())
                .filter(u -> !t.equals("followers") || follows.contains(new Follow(u.id(), s.userId())))
                .filter(u -> !t.equals("following") || follows.contains(new Follow(s.userId(), u.id())))
                .filter(u -> bundleId == null || purchases.stream().anyMatch(p -> p.userId() == u.id() && p.bundleId() == bundleId && p.status().equals("active")))
                .filter(u -> !t.equals("hosts_moderators") || java.util.Optional.ofNullable(membership(u.id(), s.networkId())).map(Membership::role).filter(List.of("host", "moderator")::contains).isPresent())
                .map(u -> {
                    MemberDetail d = detail(u.id(), s.networkId());
                    return new DirectoryMemberView(u.id(), u.firstName(), u.lastName(), d.city(), d.points());
                })
                .filter(m -> !t.equals("near_you") || (has(city) && city.equals(m.city())))
                .sorted(switch (t) {
                    case "newest" -> java.util.Comparator.comparing((DirectoryMemberView m) -> detail(m.id(), s.networkId()).joinedAt()).reversed();
                    case "top" -> java.util.Comparator.comparingInt(DirectoryMemberView::points).reversed();
                    default -> byName;
                }).toList();
        return slice(found, page, perPage);
    }

    synchronized TableOfContents tableOfContents(String token, long placeId) {
        long id = place(token, placeId);
        List<CourseSection> sections = courseSections.stream().filter(c -> c.spaceId() == id).toList();
        if (!features(id).features().contains("course") || sections.isEmpty()) throw new ApiException(404, "This space has no course content");
        return new TableOfContents(sections);
    }

    // --- Courses: content (lessons numbered spaceId * 100 + n in order, then the space's quizzes), progress, quizzes.
    record Quiz(long id, long spaceId, String section, String title, List<QuizQuestion> questions) {}
    record QuizQuestion(long id, String text, List<String> choices, int correct) {}
    record QuizAnswer(long userId, long quizId, long questionId, int choice) {}
    record QuizAttempt(long id, long userId, long quizId, int score, int total) {}
    record CompletedLesson(long userId, long lessonId) {}
    record ContentItem(long id, String title, String section, String promptType, boolean completed) {}
    record QuizView(long id, String title, List<Map<String, Object>> questions) {}

    synchronized Page<ContentItem> courseContent(String token, long placeId) {
        tableOfContents(token, placeId);
        long userId = session(token).userId(), id = place(token, placeId), n = 0;
        List<ContentItem> items = new ArrayList<>();
        for (CourseSection c : courseSections.stream().filter(c -> c.spaceId() == id).toList()) {
            for (String lesson : c.lessons()) {
                long lessonId = id * 100 + ++n;
                items.add(new ContentItem(lessonId, lesson, c.title(), "lesson",
                        completedLessons.contains(new CompletedLesson(userId, lessonId))));
            }
        }
        for (Quiz q : quizzes.stream().filter(q -> q.spaceId() == id).toList()) {
            items.add(new ContentItem(q.id(), q.title(), q.section(), "quiz",
                    quizAttempts.stream().anyMatch(a -> a.userId() == userId && a.quizId() == q.id() && a.score() == a.total())));
        }
        return new Page<>(items, items.size(), 0, 0);
    }

    synchronized Map<String, Object> courseProgress(String token, long placeId) {
        List<ContentItem> items = courseContent(token, placeId).items();
        return Map.of("completed_count", items.stream().filter(ContentItem::completed).count(), "total_count", items.size());
    }

    /** A host adds a lesson to a section (a new section when none has the title); the space's members are told. */
    synchronized void addLesson(String token, long placeId, String section, String title) {
        Session s = session(token);
        Membership m = membership(s.userId(), s.networkId());
        if (m == null || !"host".equals(m.role())) throw new ApiException(403, "Only hosts can add coursework");
        if (title == null || title.isBlank()) throw new ApiException(422, "A lesson needs a title");
        long id = place(token, placeId);
        tableOfContents(token, id);
        CourseSection found = courseSections.stream().filter(c -> c.spaceId() == id && c.title().equals(section)).findFirst().orElse(null);
        if (found == null) courseSections.add(new CourseSection(id, section, List.of(title.trim())));
        else courseSections.set(courseSections.indexOf(found), new CourseSection(id, section,
                java.util.stream.Stream.concat(found.lessons().stream(), java.util.stream.Stream.of(title.trim())).toList()));
        for (Membership member : memberships.stream().filter(x -> x.networkId() == s.networkId()).toList()) {
            realtimeEvents.add(new RealtimeEvent(realtimeEvents.size() + 1, member.userId(), "new_coursework", Map.of("space_id", id)));
        }
    }

    private Quiz quiz(String token, long quizId) {
        Quiz q = quizzes.stream().filter(x -> x.id() == quizId).findFirst().orElseThrow(() -> new ApiException(404, "Quiz not found"));
        space(token, q.spaceId());
        return q;
    }

    /** A quiz without its right answers. */
    synchronized QuizView quizView(String token, long quizId) {
        Quiz q = quiz(token, quizId);
        return new QuizView(q.id(), q.title(), q.questions().stream()
                .map(x -> Map.<String, Object>of("id", x.id(), "text", x.text(), "choices", x.choices())).toList());
    }

    /** Saves the user's answer to a question, replacing an earlier one. */
    synchronized QuizAnswer saveQuizAnswer(String token, long quizId, long questionId, int choice) {
        long userId = session(token).userId();
        QuizQuestion question = quiz(token, quizId).questions().stream().filter(x -> x.id() == questionId).findFirst()
                .orElseThrow(() -> new ApiException(404, "Question not found"));
        if (choice < 0 || choice >= question.choices().size()) throw new ApiException(422, "Choose one of the answers");
        quizAnswers.removeIf(a -> a.userId() == userId && a.quizId() == quizId && a.questionId() == questionId);
        QuizAnswer answer = new QuizAnswer(userId, quizId, questionId, choice);
        quizAnswers.add(answer);
        return answer;
    }

    /** Scores the user's saved answers as an attempt; every question needs one. The answers start over. */
    synchronized QuizAttempt submitQuizAttempt(String token, long quizId) {
        long userId = session(token).userId();
        Quiz q = quiz(token, quizId);
        List<QuizAnswer> mine = quizAnswers.stream().filter(a -> a.userId() == userId && a.quizId() == quizId).toList();
        if (mine.size() < q.questions().size()) throw new ApiException(422, "Answer every question first");
        int score = (int) q.questions().stream().filter(x -> mine.stream().anyMatch(a -> a.questionId() == x.id() && a.choice() == x.correct())).count();
        QuizAttempt attempt = new QuizAttempt(quizAttempts.size() + 1, userId, quizId, score, q.questions().size());
        quizAttempts.add(attempt);
        quizAnswers.removeAll(mine);
        return attempt;
    }

    /** The spaces the user is a member of; the bundles that give access to a space. */
    synchronized List<Long> spaceIdsOf(long userId) {
        return spaceMemberships.stream().filter(m -> m.userId() == userId).map(SpaceMembership::spaceId).toList();
    }

    synchronized int bundleCount(long spaceId) {
        return (int) bundles.stream().filter(b -> b.productIds() != null && b.productIds().contains(spaceId)).count();
    }

    /** The token's user joins the space; a member of it, or of the network itself, stays one. A space that is not public takes only the invited. */
    synchronized void joinSpace(String token, long placeId) {
        Session s = session(token);
        long id = place(token, placeId);
        String privacy = id == s.networkId() ? null : space(token, id).privacy();
        if (privacy != null && !"public".equals(privacy) && !hasPendingInvite(token, id) && spaceMemberships.stream().noneMatch(m -> m.spaceId() == id && m.userId() == s.userId()))
            throw new ApiException(403, "paid".equals(privacy) ? "This space is open to its plan's buyers" : "This space is open to invited members only");
        if (id != s.networkId() && spaceMemberships.stream().noneMatch(m -> m.spaceId() == id && m.userId() == s.userId())) {
            spaceMemberships.add(new SpaceMembership(id, s.userId()));
        }
    }

    /** The token's user asks the hosts of a private space for an invite, once. */
    synchronized void requestInvite(String token, long placeId) {
        Session s = session(token);
        long id = place(token, placeId);
        if (id == s.networkId() || !"private".equals(space(token, id).privacy())) throw new ApiException(422, "Only a private space takes requests for access");
        InviteRequest request = new InviteRequest(id, s.userId());
        if (inviteRequests.contains(request)) throw new ApiException(422, "You have already requested access to this space");
        inviteRequests.add(request);
    }

    synchronized Long customLandingSpaceId(long userId, long networkId) {
        return customLandings.stream().filter(c -> c.userId() == userId && c.networkId() == networkId)
                .map(CustomLanding::spaceId).findFirst().orElse(null);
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

    /** Mails a member of the network a link to choose a new password; the answer to show. */
    synchronized String sendPasswordReset(long networkId, String email) {
        if (!has(email)) throw new ApiException(422, "Email is required");
        User user = byEmail(email);
        if (user == null || memberships.stream().noneMatch(m -> m.userId() == user.id() && m.networkId() == networkId)) {
            throw new ApiException(404, "No member of this network has that email");
        }
        return "We sent a link to choose a new password to " + user.email();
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
