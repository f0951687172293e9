// Stands in for the app's deployed callable functions (server side of firebase-functions): one handler
// per callable name, computing its answer from the request, the caller's uid (FirebaseAuth stand-in) and
// the in-memory Firestore stand-in. Replies are {status: "success", data: {...}} (storage-requestFromStorage:
// a top-level url); a bad request, a missing document or a caller without rights answers
// {status: "error", message}. Hosts come from the settings below, which point at 127.0.0.1 by default.
// Pushes that a function sends are kept in SENT_PUSHES for a run to deliver; reports in REPORTS.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Answers each callable inside the app process: handle checks the name and the caller, runs one
 * handler that reads and writes the in-memory Firestore by blocking on each Task, and wraps the
 * handler's map as a success reply. Tasks.await must not be called on the main thread, so handle
 * has to run on EXECUTOR, as HttpsCallableReference arranges. A Refusal becomes an ordinary reply
 * with status error, so the caller's Task still succeeds; an unknown name or any other exception
 * fails the Task instead. toWire shapes the request before handle runs and the reply after it.
 */
public final class LocalCallableServer {
    /** Base URL of the local storage server; storage-requestFromStorage answers URLs under it. */
    public static volatile String storageBaseUrl = "http://127.0.0.1:9199";
    /** Base URL of the short links that the generateDynamicLink functions hand out. */
    public static volatile String dynamicLinkBaseUrl = "http://127.0.0.1:9198/link";
    /** How long a code from users-generateVerificationCode stays valid. */
    public static volatile long verificationCodeLifetimeMillis = 10 * 60 * 1000L;

    /** A push message a function sent to one device token. */
    public static final class Push {
        public final String token;
        public final Map<String, String> data;

        Push(String token, Map<String, String> data) {
            this.token = token;
            this.data = Collections.unmodifiableMap(data);
        }
    }

    public static final List<Push> SENT_PUSHES = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, Object>> REPORTS = Collections.synchronizedList(new ArrayList<>());

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "local-callables");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<String> ACTIVE_STATUSES = Arrays.asList("active", "past_due", "cancel_pending");
    private static final List<String> MESSAGE_SUBCOLLECTIONS = Arrays.asList("replies", "attachments", "likes", "viewers", "flags");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> NAMES = Arrays.asList("users-signIn", "users-generateVerificationCode",
            "users-validateVerificationCode", "users-notifications-resendChatNotification", "channels-getLeaderInfo",
            "channels-members-list", "channels-members-markAllContentAsWatched",
            "channels-members-unviewed-markAsRemovedByPathSegment", "channels-members-unviewed-markAsRemovedByParentType",
            "channels-posts-messages-deleteMessage", "channels-questions-messages-deleteMessage",
            "channels-welcomes-messages-deleteMessage", "channels-posts-messages-replies-deleteReply",
            "channels-posts-messages-deleteFlags", "channels-posts-messages-replies-deleteFlags",
            "channels-appreciations-deleteAppreciation", "channels-posts-generateDynamicLink",
            "channels-extras-generateDynamicLink", "storage-requestFromStorage", "tasks-reporting-asana-event");
    private static final Map<String, Object[]> CODES = new ConcurrentHashMap<>(); // code -> {uid, expiry}

    private LocalCallableServer() {
    }

    /** A refusal that the function answers as {status: "error", message}. */
    private static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    @SuppressWarnings("unchecked")
    static Object handle(String name, String uid, Object request) throws Exception {
        // An unknown name throws here, so the Task returned by call() fails with this plain
        // IllegalArgumentException, unlike the real SDK, which fails it with a
        // FirebaseFunctionsException whose code is NOT_FOUND.
        if (!NAMES.contains(name)) throw new IllegalArgumentException("NOT_FOUND: no callable function named " + name);
        Map<String, Object> p = request instanceof Map ? (Map<String, Object>) request : new HashMap<>();
        try {
            if (uid == null && !"users-validateVerificationCode".equals(name)) throw new Refusal("unauthenticated");
            switch (name) {
                case "users-signIn": return success(signIn(uid, p));
                case "users-generateVerificationCode": return success(generateCode(uid));
                case "users-validateVerificationCode": return success(validateCode(p));
                case "users-notifications-resendChatNotification": return success(resendChatNotification(uid, p));
                case "channels-getLeaderInfo": return success(leaderInfo(uid, p));
                case "channels-members-list": return success(membersList(uid, p));
                case "channels-members-markAllContentAsWatched":
                    return success(markUnviewedRemoved(uid, p, doc -> true));
                case "channels-members-unviewed-markAsRemovedByPathSegment": {
                    String segment = id(p, "path_segment_id");
                    return success(markUnviewedRemoved(uid, p, doc -> doc.get("path_segments") instanceof List
                            && ((List<Object>) doc.get("path_segments")).contains(segment)));
                }
                case "channels-members-unviewed-markAsRemovedByParentType": {
                    String type = str(p, "parent_type");
                    return success(markUnviewedRemoved(uid, p, doc -> type.equals(doc.get("parent_type"))));
                }
                case "channels-posts-messages-deleteMessage":
                    return success(deleteMessage(uid, p, "posts/" + id(p, "post_id"), "comments_count"));
                case "channels-questions-messages-deleteMessage":
                    return success(deleteMessage(uid, p, "questions/" + id(p, "question_id"), "comments_count"));
                case "channels-welcomes-messages-deleteMessage":
                    return success(deleteMessage(uid, p, "welcomes/" + id(p, "welcome_id"), "comments_count"));
                case "channels-posts-messages-replies-deleteReply":
                    return success(deleteReply(uid, p));
                case "channels-posts-messages-deleteFlags":
                    return success(deleteFlag(uid, p, messagePath(p)));
                case "channels-posts-messages-replies-deleteFlags":
                    return success(deleteFlag(uid, p, messagePath(p) + "/replies/" + id(p, "reply_id")));
                case "channels-appreciations-deleteAppreciation": return success(deleteAppreciation(uid, p));
                case "channels-posts-generateDynamicLink":
                    return success(generateLink(uid, p, "posts/" + id(p, "post_id")));
                case "channels-extras-generateDynamicLink":
                    return success(generateLink(uid, p, "extras/" + id(p, "extra_id")));
                case "storage-requestFromStorage": return requestFromStorage(uid, p);
                case "tasks-reporting-asana-event": {
                    Map<String, Object> report = new HashMap<>(p);
                    report.put("reporter_id", uid);
                    REPORTS.add(report);
                    return success(new HashMap<>());
                }
                default:
                    throw new IllegalStateException("no handler for " + name);
            }
        } catch (Refusal e) {
            HashMap<String, Object> reply = new HashMap<>();
            reply.put("status", "error");
            reply.put("message", e.getMessage());
            return reply;
        }
    }

    // ---- users --------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static Map<String, Object> signIn(String uid, Map<String, Object> p) throws Exception {
        if (!(p.get("user") instanceof Map)) throw new Refusal("missing user");
        Map<String, Object> user = (Map<String, Object>) p.get("user");
        if (!uid.equals(user.get("uid"))) throw new Refusal("permission-denied: user.uid is not the caller");
        Object phone = user.get("phoneNumber");
        DocumentReference ref = db().document("users/" + uid);
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", uid);
        if (phone != null) fields.put("phone_number", phone.toString());
        if (!await(ref.get()).exists()) fields.put("created_at", FieldValue.serverTimestamp());
        await(ref.set(fields, SetOptions.merge()));
        Map<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        return data;
    }

    private static Map<String, Object> generateCode(String uid) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        CODES.put(code.toString(), new Object[] {uid, System.currentTimeMillis() + verificationCodeLifetimeMillis});
        Map<String, Object> data = new HashMap<>();
        data.put("code", code.toString());
        return data;
    }

    private static Map<String, Object> validateCode(Map<String, Object> p) throws Exception {
        Object[] entry = CODES.remove(str(p, "code"));
        if (entry == null || System.currentTimeMillis() > (Long) entry[1]) throw new Refusal("invalid or expired code");
        String uid = (String) entry[0];
        Object phone = await(db().document("users/" + uid).get()).get("phone_number");
        Map<String, Object> data = new HashMap<>();
        data.put("auth_token", FirebaseAuth.getInstance().createCustomToken(uid, phone instanceof String ? (String) phone : null));
        return data;
    }

    private static Map<String, Object> resendChatNotification(String uid, Map<String, Object> p) throws Exception {
        String recipient = id(p, "recipient_id");
        String channelId = id(p, "channel_id");
        DocumentSnapshot invitation = await(db().document("users/" + uid + "/invitations/" + recipient).get());
        if (!invitation.exists()) throw new Refusal("no invitation for recipient " + recipient);
        if (invitation.get("channel_id") != null && !channelId.equals(invitation.get("channel_id"))) {
            throw new Refusal("the invitation is for another channel");
        }
        DocumentSnapshot sender = await(db().document("users/" + uid).get());
        String name = (text(sender.get("first_name")) + " " + text(sender.get("last_name"))).trim();
        Map<String, String> message = new HashMap<>();
        message.put("type", "CHAT_INVITATION");
        message.put("channel_id", channelId);
        message.put("push_id", UUID.randomUUID().toString());
        message.put("title", "Chat invitation");
        message.put("body", (name.isEmpty() ? "A member" : name) + " invited you to chat");
        int sent = 0;
        for (DocumentSnapshot device : await(db().collection("users/" + recipient + "/devices").get()).getDocuments()) {
            Object token = device.get("push_token");
            if (token instanceof String && !((String) token).isEmpty() && device.get("push_token_revoked_at") == null) {
                SENT_PUSHES.add(new Push((String) token, new HashMap<>(message)));
                sent++;
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("sent", sent);
        return data;
    }

    // ---- channels -----------------------------------------------------------------------------

    private static Map<String, Object> leaderInfo(String uid, Map<String, Object> p) throws Exception {
        String channelId = id(p, "channel_id");
        DocumentSnapshot channel = channel(channelId);
        if (!canEdit(channel, uid) && !member(channel, uid).exists()) throw new Refusal("permission-denied: not a member of " + channelId);
        Object leader = channel.get("user_id");
        if (!(leader instanceof String)) throw new Refusal("the channel has no leader");
        return memberUser(channelId, (String) leader);
    }

    private static Map<String, Object> membersList(String uid, Map<String, Object> p) throws Exception {
        String channelId = id(p, "channel_id");
        DocumentSnapshot channel = channel(channelId);
        if (!canEdit(channel, uid)) throw new Refusal("permission-denied: only the channel's leaders list its members");
        Map<String, Object> data = new HashMap<>();
        for (DocumentSnapshot member : await(db().collection("channels/" + channelId + "/members").get()).getDocuments()) {
            data.put(member.getId(), memberUser(channelId, member.getId()));
        }
        return data;
    }

    private static Map<String, Object> memberUser(String channelId, String userId) throws Exception {
        DocumentSnapshot user = await(db().document("users/" + userId).get());
        Map<String, Object> entry = new HashMap<>();
        entry.put("user_id", userId);
        entry.put("channel_id", channelId);
        if (user.get("email") instanceof String) entry.put("email", user.get("email"));
        if (user.get("platform") instanceof Map) entry.put("platform", user.get("platform"));
        return entry;
    }

    private static Map<String, Object> markUnviewedRemoved(String uid, Map<String, Object> p,
            Predicate<DocumentSnapshot> filter) throws Exception {
        String channelId = id(p, "channel_id");
        List<DocumentReference> targets = new ArrayList<>();
        for (DocumentSnapshot doc : await(db().collection("channels/" + channelId + "/members/" + uid + "/unviewed").get()).getDocuments()) {
            if (!Boolean.TRUE.equals(doc.get("is_removed")) && filter.test(doc)) targets.add(doc.getReference());
        }
        Map<String, Object> removed = new HashMap<>();
        removed.put("is_removed", true);
        removed.put("removed_at", FieldValue.serverTimestamp());
        removed.put("updated_at", FieldValue.serverTimestamp());
        await(db().runTransaction(t -> {
            for (DocumentReference ref : targets) t.update(ref, removed);
            return null;
        }));
        Map<String, Object> data = new HashMap<>();
        data.put("count", targets.size());
        return data;
    }

    /** Deletes channels/{c}/{parent}/messages/{message_id} with its subcollections; counts down the parent. */
    private static Map<String, Object> deleteMessage(String uid, Map<String, Object> p, String parent, String counter) throws Exception {
        String channelId = id(p, "channel_id");
        DocumentSnapshot channel = channel(channelId);
        DocumentReference parentRef = db().document("channels/" + channelId + "/" + parent);
        DocumentSnapshot message = existing(parentRef.getPath() + "/messages/" + id(p, "message_id"));
        if (!uid.equals(message.get("creator_id")) && !canEdit(channel, uid)) throw new Refusal("permission-denied");
        deleteTree(message.getReference());
        boolean question = parent.startsWith("questions/");
        List<DocumentSnapshot> rest = question ? await(parentRef.collection("messages").get()).getDocuments() : null;
        await(db().runTransaction(t -> {
            DocumentSnapshot doc = t.get(parentRef);
            if (!doc.exists()) return null;
            Map<String, Object> update = new HashMap<>();
            if (!Boolean.TRUE.equals(message.get("primary"))) update.put(counter, Math.max(0L, number(doc.get(counter)) - 1));
            if (question) {
                boolean answered = false;
                for (DocumentSnapshot m : rest) answered |= channel.get("user_id") != null && channel.get("user_id").equals(m.get("creator_id"));
                update.put("has_leader_answered", answered);
            }
            if (!update.isEmpty()) t.update(parentRef, update);
            return null;
        }));
        return new HashMap<>();
    }

    private static Map<String, Object> deleteReply(String uid, Map<String, Object> p) throws Exception {
        DocumentSnapshot channel = channel(id(p, "channel_id"));
        DocumentReference comment = db().document(messagePath(p));
        DocumentSnapshot reply = existing(comment.getPath() + "/replies/" + id(p, "reply_id"));
        if (!uid.equals(reply.get("creator_id")) && !canEdit(channel, uid)) throw new Refusal("permission-denied");
        deleteTree(reply.getReference());
        await(db().runTransaction(t -> {
            DocumentSnapshot doc = t.get(comment);
            if (doc.exists()) t.update(comment, Collections.<String, Object>singletonMap("replies_count", Math.max(0L, number(doc.get("replies_count")) - 1)));
            return null;
        }));
        return new HashMap<>();
    }

    private static Map<String, Object> deleteFlag(String uid, Map<String, Object> p, String messagePath) throws Exception {
        DocumentSnapshot channel = channel(id(p, "channel_id"));
        String userId = id(p, "user_id");
        boolean editor = canEdit(channel, uid);
        if (!uid.equals(userId) && !editor) throw new Refusal("permission-denied");
        DocumentReference message = existing(messagePath).getReference();
        // An editor's removal clears every member's flag on the message; anyone else's clears only their own.
        if (editor) {
            for (DocumentSnapshot flag : await(message.collection("flags").get()).getDocuments()) await(flag.getReference().delete());
        } else {
            await(message.collection("flags").document(userId).delete());
        }
        return new HashMap<>();
    }

    private static Map<String, Object> deleteAppreciation(String uid, Map<String, Object> p) throws Exception {
        DocumentSnapshot channel = channel(id(p, "channel_id"));
        DocumentSnapshot appreciation = existing(channel.getReference().getPath() + "/appreciations/" + id(p, "appreciation_id"));
        if (!uid.equals(appreciation.get("creator_id")) && !canEdit(channel, uid)) throw new Refusal("permission-denied");
        Map<String, Object> update = new HashMap<>();
        update.put("is_deleted", true);
        update.put("deleted_at", FieldValue.serverTimestamp());
        update.put("updated_at", FieldValue.serverTimestamp());
        await(appreciation.getReference().update(update));
        return new HashMap<>();
    }

    /** A short link derived from the document's path, persisted on the document as short_link. */
    private static Map<String, Object> generateLink(String uid, Map<String, Object> p, String child) throws Exception {
        DocumentSnapshot channel = channel(id(p, "channel_id"));
        if (!isMember(channel, uid)) throw new Refusal("permission-denied");
        DocumentSnapshot doc = existing(channel.getReference().getPath() + "/" + child);
        String link = doc.get("short_link") instanceof String ? (String) doc.get("short_link")
                : dynamicLinkBaseUrl + "/" + sha256(doc.getReference().getPath()).substring(0, 12);
        await(doc.getReference().update(Collections.<String, Object>singletonMap("short_link", link)));
        Map<String, Object> data = new HashMap<>();
        data.put("short_link", link);
        return data;
    }

    // ---- storage ------------------------------------------------------------------------------

    private static HashMap<String, Object> requestFromStorage(String uid, Map<String, Object> p) throws Exception {
        String bucket = id(p, "bucket");
        String path = str(p, "path");
        if (!isMember(channel(id(p, "channel_id")), uid)) throw new Refusal("permission-denied");
        HashMap<String, Object> reply = success(new HashMap<>());
        reply.put("url", storageBaseUrl + "/v0/b/" + bucket + "/o/" + URLEncoder.encode(path, "UTF-8") + "?alt=media");
        return reply;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static <T> T await(Task<T> task) throws Exception {
        // A failed Firestore Task comes out of here as an ExecutionException, which handle does
        // not catch, so the caller's Task fails with that exception; the real SDK instead reports
        // a server-side failure as a FirebaseFunctionsException with code INTERNAL.
        return Tasks.await(task);
    }

    private static HashMap<String, Object> success(Map<String, Object> data) {
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("status", "success");
        reply.put("data", data);
        return reply;
    }

    private static String str(Map<String, Object> p, String key) throws Refusal {
        Object value = p.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()) throw new Refusal("missing " + key);
        return (String) value;
    }

    /** A string param that is usable as one path segment. */
    private static String id(Map<String, Object> p, String key) throws Refusal {
        String value = str(p, key);
        if (value.contains("/")) throw new Refusal("invalid " + key);
        return value;
    }

    private static String messagePath(Map<String, Object> p) throws Refusal {
        return "channels/" + id(p, "channel_id") + "/posts/" + id(p, "post_id") + "/messages/" + id(p, "message_id");
    }

    private static DocumentSnapshot existing(String path) throws Exception {
        DocumentSnapshot doc = await(db().document(path).get());
        if (!doc.exists()) throw new Refusal("not-found: " + path);
        return doc;
    }

    private static DocumentSnapshot channel(String channelId) throws Exception {
        return existing("channels/" + channelId);
    }

    private static DocumentSnapshot member(DocumentSnapshot channel, String uid) throws Exception {
        return await(channel.getReference().collection("members").document(uid).get());
    }

    private static boolean canEdit(DocumentSnapshot channel, String uid) throws Exception {
        if (uid.equals(channel.get("user_id"))) return true;
        DocumentSnapshot member = member(channel, uid);
        return member.exists() && ("admin".equals(member.get("role")) || "leader".equals(member.get("role")));
    }

    private static boolean isMember(DocumentSnapshot channel, String uid) throws Exception {
        if (canEdit(channel, uid)) return true;
        DocumentSnapshot member = member(channel, uid);
        return member.exists() && ACTIVE_STATUSES.contains(member.get("status"));
    }

    /** Deletes a message-like document and the known subcollections below it. */
    private static void deleteTree(DocumentReference ref) throws Exception {
        for (String sub : MESSAGE_SUBCOLLECTIONS) {
            for (DocumentSnapshot child : await(ref.collection(sub).get()).getDocuments()) deleteTree(child.getReference());
        }
        await(ref.delete());
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : "";
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The value as the JSON wire carries it: maps become HashMaps, lists ArrayLists; anything else is refused. */
    static Object toWire(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) return value;
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) throw new IllegalArgumentException("Object keys must be strings: " + entry.getKey());
                map.put((String) entry.getKey(), toWire(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Iterable || value instanceof Object[]) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : value instanceof Object[] ? Arrays.asList((Object[]) value) : (Iterable<?>) value) list.add(toWire(item));
            return list;
        }
        throw new IllegalArgumentException("Object cannot be encoded in JSON: " + value.getClass().getName());
    }
}
