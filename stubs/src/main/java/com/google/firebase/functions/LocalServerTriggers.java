// Stands in for the server's Firestore triggers (cloud functions on document create/update/delete): the
// counters the app reads (comments_count, replies_count, likes_count, has_leader_answered, item_count), and
// the fan-out of new content to users/{u}/notifications/{n} (with a push to each device, kept in
// LocalCallableServer.SENT_PUSHES like the resent chat-invitation push) and channels/{c}/members/{u}/unviewed/{id};
// and the chat-invitation notices: CHAT_INVITATION to the recipient when users/{u}/invitations/{recipient} is
// created, CHAT_INVITATION_ACCEPTED to the inviter when it turns approved, both for the invitation's channel_id.
// The in-memory store calls onWrite after each commit, on the committing thread; writes made here fire no
// triggers. Who is told follows the app's notification types and users/{u}/channels/{c}/settings/notifications.
package com.google.firebase.functions;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the trigger logic synchronously inside onWrite, which picks a branch from the split path.
 * Invitation documents go to invitation, category counts follow changes to an extra's
 * category_ids, and like counts follow like creations and deletions. Creations alone then go on to
 * created, which bumps parent counters and hands the recipients to tell and unviewed; tell writes
 * one notification per recipient and queues its pushes, and unviewed writes the matching marker.
 * Every read and write here calls getResult on the store's Task without waiting, so it relies on
 * the in-memory store handing back Tasks that are already complete.
 */
public final class LocalServerTriggers {
    private static final List<String> ACTIVE_STATUSES = Arrays.asList("active", "past_due", "cancel_pending");

    private LocalServerTriggers() {
    }

    /** A document at path went from before to after (null: absent). */
    public static void onWrite(FirebaseFirestore db, String path, Map<String, Object> before, Map<String, Object> after) {
        String[] s = path.split("/");
        if (s.length < 4) return;
        try {
            if (s.length == 4 && "users".equals(s[0]) && "invitations".equals(s[2])) {
                invitation(db, s[1], s[3], before, after);
                return;
            }
            if (!"channels".equals(s[0])) return;
            String c = s[1], kind = s[s.length - 2];
            if ("extras".equals(kind) && s.length == 4) {
                Set<Object> was = before == null ? Collections.emptySet() : new LinkedHashSet<>(list(before.get("category_ids")));
                Set<Object> now = after == null ? Collections.emptySet() : new LinkedHashSet<>(list(after.get("category_ids")));
                for (Object id : was) if (!now.contains(id)) count(db, "channels/" + c + "/categories/" + id, "item_count", -1);
                for (Object id : now) if (!was.contains(id)) count(db, "channels/" + c + "/categories/" + id, "item_count", 1);
            }
            if ("likes".equals(kind) && (before == null) != (after == null)) {
                String liked = path.substring(0, path.lastIndexOf("/likes/"));
                count(db, liked, "likes_count", after == null ? -1 : 1);
                if (after != null) tell(db, c, "NEW_LIKE", s[s.length - 1], set(get(db, liked).get("creator_id")), ids(s), "liked your message");
            }
            if (before != null || after == null) return;
            created(db, s, c, kind, path, after);
        } catch (RuntimeException e) {
            // A failing trigger leaves the app's write in place, as on the server.
            new IllegalStateException("server trigger on " + path + " failed", e).printStackTrace();
        }
    }

    private static void created(FirebaseFirestore db, String[] s, String c, String kind, String path, Map<String, Object> doc) {
        Object actor = doc.get("creator_id");
        DocumentSnapshot channel = get(db, "channels/" + c);
        Object leader = channel.get("user_id");
        Map<String, Object> n = ids(s);
        if (s.length == 4 && "posts".equals(kind)) {
            fanOut(db, c, "NEW_POST", actor, members(db, channel), n, "post", path, "posted " + text(doc.get("title")));
        } else if (s.length == 6 && "messages".equals(kind) && !Boolean.TRUE.equals(doc.get("primary"))
                && Arrays.asList("posts", "questions", "welcomes").contains(s[2])) {
            String parent = "channels/" + c + "/" + s[2] + "/" + s[3];
            count(db, parent, "comments_count", 1);
            if ("posts".equals(s[2])) {
                Set<Object> to = new LinkedHashSet<>();
                for (Object u : members(db, channel)) if (wantsComment(db, c, u, parent)) to.add(u);
                tell(db, c, "NEW_COMMENT", actor, to, n, "commented on a post");
                unviewed(db, c, members(db, channel), actor, n, "post", path);
            } else if ("questions".equals(s[2])) {
                if (leader != null && leader.equals(actor)) {
                    db.document(parent).update("has_leader_answered", true, "updated_at", FieldValue.serverTimestamp()).getResult();
                }
                fanOut(db, c, "NEW_QUESTION_COMMENT", actor, set(leader, get(db, parent).get("creator_id")), n, "question", path, "commented on a question");
            } else if ("welcomes".equals(s[2])) {
                Object to = actor != null && actor.equals(leader) ? get(db, parent).get("creator_id") : leader;
                fanOut(db, c, "NEW_WELCOME_COMMENT", actor, set(to), n, "welcome", path, "replied to the welcome");
            }
        } else if (s.length == 8 && "replies".equals(kind)) {
            String comment = path.substring(0, path.lastIndexOf("/replies/"));
            count(db, comment, "replies_count", 1);
            fanOut(db, c, "NEW_REPLY", actor, set(get(db, comment).get("creator_id")), n, "post", path, "replied to your comment");
        } else if (s.length == 4 && "questions".equals(kind)) {
            fanOut(db, c, "NEW_QUESTION", actor, set(leader), n, "question", path, "asked " + text(doc.get("title")));
        } else if (s.length == 4 && "extras".equals(kind)) {
            fanOut(db, c, "NEW_EXTRA", actor, members(db, channel), n, "extra", path, "added " + text(doc.get("title")));
        } else if (s.length == 4 && "appreciations".equals(kind)) {
            fanOut(db, c, "NEW_APPRECIATION", actor, set(doc.get("recipient_id")), n, "appreciation", path, "appreciated you");
        } else if (s.length == 4 && "members".equals(kind)) {
            Map<String, Object> meta = new HashMap<>();
            meta.put("joined_user_id", s[3]);
            n.put("meta", meta);
            tell(db, c, "NEW_MEMBER_JOINED_CHANNEL", s[3], set(leader), n, "joined the channel");
        }
    }

    /** users/{inviter}/invitations/{recipient}: the recipient is told of a new invitation, the inviter of its approval. */
    private static void invitation(FirebaseFirestore db, String inviter, String recipient, Map<String, Object> before, Map<String, Object> after) {
        if (after == null || !(after.get("channel_id") instanceof String)) return;
        String c = (String) after.get("channel_id");
        Map<String, Object> n = new HashMap<>();
        n.put("channel_id", c);
        if (before == null) {
            tell(db, c, "CHAT_INVITATION", inviter, set(recipient), n, "invited you to chat");
        } else if (!Boolean.TRUE.equals(before.get("is_approved")) && Boolean.TRUE.equals(after.get("is_approved"))) {
            tell(db, c, "CHAT_INVITATION_ACCEPTED", recipient, set(inviter), n, "accepted your chat invitation");
        }
    }

    /** The ids the app reads from a notification, taken from the content's path. */
    private static Map<String, Object> ids(String[] s) {
        Map<String, Object> n = new HashMap<>();
        n.put("channel_id", s[1]);
        String idKey = s[2].equals("posts") ? "post_id" : s[2].equals("questions") ? "question_id" : s[2].equals("welcomes") ? "welcome_id"
                : s[2].equals("appreciations") ? "appreciation_id" : s[2].equals("extras") ? "extra_id" : null;
        if (idKey != null) n.put(idKey, s[3]);
        if (s.length >= 6 && "messages".equals(s[4])) n.put("message_id", s[5]);
        if (s.length >= 8 && "replies".equals(s[6])) n.put("reply_id", s[7]);
        return n;
    }

    private static void fanOut(FirebaseFirestore db, String c, String type, Object actor, Set<Object> to, Map<String, Object> n,
                               String parentType, String path, String what) {
        tell(db, c, type, actor, to, n, what);
        unviewed(db, c, to, actor, n, parentType, path);
    }

    /** users/{u}/notifications/{n} and a push to each of u's devices, for each recipient but the actor whose switch is on. */
    private static void tell(FirebaseFirestore db, String c, String type, Object actor, Set<Object> to, Map<String, Object> ids,
                             String what) {
        DocumentSnapshot channel = get(db, "channels/" + c);
        DocumentSnapshot user = actor == null ? null : get(db, "users/" + actor);
        String name = user == null ? "" : (text(user.get("first_name")) + " " + text(user.get("last_name"))).trim();
        for (Object u : to) {
            if (u == null || u.equals(actor) || !switchedOn(db, c, u, type)) continue;
            DocumentReference ref = db.collection("users/" + u + "/notifications").document();
            Map<String, Object> n = new HashMap<>(ids);
            n.put("id", ref.getId());
            n.put("type", type);
            if (actor != null) n.put("user_id", actor);
            n.put("title", text(channel.get("name")));
            n.put("body", (name.isEmpty() ? "Someone" : name) + " " + what);
            n.put("push", true);
            n.put("is_removed", false);
            n.put("marked_as_read", false);
            n.put("created_at", FieldValue.serverTimestamp());
            n.put("updated_at", FieldValue.serverTimestamp());
            ref.set(n).getResult();
            Map<String, String> push = new HashMap<>();
            for (Map.Entry<String, Object> e : ids.entrySet()) if (e.getValue() instanceof String) push.put(e.getKey(), (String) e.getValue());
            if (type.equals("NEW_MEMBER_JOINED_CHANNEL")) push.put("joined_user_id", String.valueOf(actor));
            push.put("type", type);
            push.put("push_id", ref.getId());
            push.put("title", (String) n.get("title"));
            push.put("body", (String) n.get("body"));
            for (DocumentSnapshot device : db.collection("users/" + u + "/devices").get().getResult().getDocuments()) {
                Object token = device.get("push_token");
                if (token instanceof String && !((String) token).isEmpty() && device.get("push_token_revoked_at") == null) {
                    LocalCallableServer.SENT_PUSHES.add(new LocalCallableServer.Push((String) token, new HashMap<>(push)));
                }
            }
        }
    }

    /** channels/{c}/members/{u}/unviewed/{content id} for each recipient but the actor. */
    private static void unviewed(FirebaseFirestore db, String c, Set<Object> to, Object actor, Map<String, Object> ids, String parentType, String path) {
        String[] s = path.split("/");
        List<String> segments = new ArrayList<>();
        for (int i = 1; i < s.length; i += 2) segments.add(s[i]);
        for (Object u : to) {
            if (u == null || u.equals(actor)) continue;
            Map<String, Object> doc = new HashMap<>();
            doc.put("id", s[s.length - 1]);
            doc.put("path", path);
            doc.put("user_id", u);
            doc.put("is_removed", false);
            doc.put("path_segments", segments);
            doc.put("parent_type", parentType);
            doc.put("created_at", FieldValue.serverTimestamp());
            doc.put("updated_at", FieldValue.serverTimestamp());
            db.document("channels/" + c + "/members/" + u + "/unviewed/" + s[s.length - 1]).set(doc).getResult();
        }
    }

    /** The leader and the channel's active members. */
    private static Set<Object> members(FirebaseFirestore db, DocumentSnapshot channel) {
        Set<Object> to = set(channel.get("user_id"));
        for (DocumentSnapshot m : db.collection(channel.getReference().getPath() + "/members").get().getResult().getDocuments()) {
            if (ACTIVE_STATUSES.contains(m.get("status")) || "leader".equals(m.get("role")) || "admin".equals(m.get("role"))) to.add(m.getId());
        }
        return to;
    }

    private static DocumentSnapshot settings(FirebaseFirestore db, String c, Object u) {
        return get(db, "users/" + u + "/channels/" + c + "/settings/notifications");
    }

    /** A switch that is off means no notification of its kind; a missing one is on. */
    private static boolean switchedOn(FirebaseFirestore db, String c, Object u, String type) {
        String key = type.equals("NEW_POST") ? "notify_on_new_post" : type.equals("NEW_LIKE") ? "notify_on_comment_like"
                : type.equals("NEW_REPLY") ? "notify_on_reply_to_comment" : type.equals("NEW_MEMBER_JOINED_CHANNEL") ? "notify_on_new_member" : null;
        return key == null || !Boolean.FALSE.equals(settings(db, c, u).get(key));
    }

    /** new_comment_notification_setting: none, commentedPosts (has a message on it), watchedPosts (viewed it), allPosts (the default). */
    private static boolean wantsComment(FirebaseFirestore db, String c, Object u, String post) {
        Object setting = settings(db, c, u).get("new_comment_notification_setting");
        if ("none".equals(setting)) return false;
        if (!"commentedPosts".equals(setting) && !"watchedPosts".equals(setting)) return true;
        for (DocumentSnapshot m : db.collection(post + "/messages").get().getResult().getDocuments()) {
            if ("commentedPosts".equals(setting) ? u.equals(m.get("creator_id"))
                    : Boolean.TRUE.equals(m.get("primary")) && get(db, m.getReference().getPath() + "/viewers/" + u).exists()) return true;
        }
        return false;
    }

    private static void count(FirebaseFirestore db, String path, String field, long by) {
        DocumentSnapshot doc = get(db, path);
        if (!doc.exists()) return;
        Object value = doc.get(field);
        long now = Math.max(0L, (value instanceof Number ? ((Number) value).longValue() : 0L) + by);
        db.document(path).update(field, now, "updated_at", FieldValue.serverTimestamp()).getResult();
    }

    private static DocumentSnapshot get(FirebaseFirestore db, String path) {
        return db.document(path).get().getResult();
    }

    private static Set<Object> set(Object... values) {
        Set<Object> set = new LinkedHashSet<>();
        for (Object value : values) if (value != null) set.add(value);
        return set;
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : "";
    }
}
