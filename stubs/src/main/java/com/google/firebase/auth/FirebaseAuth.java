// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served by any registry):
// a local, in-memory sign-in service. Phone sign-in derives the uid from the number; custom tokens are
// the ones the local callable backend issues (users-validateVerificationCode); ID tokens are opaque
// strings that uidForIdToken maps back to their uid (for a local storage server).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final SecureRandom RANDOM = new SecureRandom();

    private volatile FirebaseUser currentUser;
    private volatile String currentIdToken;
    private final Map<String, String> phoneByUid = new ConcurrentHashMap<>();
    private final Map<String, String> uidByCustomToken = new ConcurrentHashMap<>();
    private final Map<String, String> uidByIdToken = new ConcurrentHashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        synchronized (this) {
            if (currentIdToken != null) uidByIdToken.remove(currentIdToken);
            currentIdToken = null;
            currentUser = null;
        }
    }

    /** Accepts a token from createCustomToken once; anything else fails. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = token == null ? null : uidByCustomToken.remove(token);
        if (uid == null) {
            return Tasks.forException(new IllegalArgumentException("The custom token is invalid or was already used"));
        }
        FirebaseUser user = signIn(uid, phoneByUid.get(uid));
        return Tasks.forResult(() -> user);
    }

    /** Hook for a run (and the stand-in sign-in screen): signs this phone number in. */
    public FirebaseUser signInWithPhoneNumberForRun(String phoneNumber) {
        String number = normalize(phoneNumber);
        if (number.replace("+", "").isEmpty()) throw new IllegalArgumentException("phone number is empty");
        String uid = uidForPhoneNumber(number);
        phoneByUid.put(uid, number);
        return signIn(uid, number);
    }

    /** The uid a phone number signs in as: the same number always gives the same 28-character uid. */
    public static String uidForPhoneNumber(String phoneNumber) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(normalize(phoneNumber).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Server side (local callable backend): issues a one-time custom token for uid. */
    public String createCustomToken(String uid, String phoneNumber) {
        if (phoneNumber != null) phoneByUid.put(uid, phoneNumber);
        String token = randomToken();
        uidByCustomToken.put(token, uid);
        return token;
    }

    /** Server side (local storage server): the uid whose current ID token this is, or null. */
    public String uidForIdToken(String idToken) {
        return idToken == null ? null : uidByIdToken.get(idToken);
    }

    synchronized String idTokenFor(FirebaseUser user, boolean forceRefresh) {
        if (currentIdToken == null || forceRefresh) {
            if (currentIdToken != null) uidByIdToken.remove(currentIdToken);
            currentIdToken = randomToken();
            uidByIdToken.put(currentIdToken, user.getUid());
        }
        return currentIdToken;
    }

    private synchronized FirebaseUser signIn(String uid, String phoneNumber) {
        signOut();
        currentUser = new FirebaseUser(uid, phoneNumber);
        return currentUser;
    }

    private static String normalize(String phoneNumber) {
        String s = phoneNumber == null ? "" : phoneNumber.trim();
        String digits = s.replaceAll("[^0-9]", "");
        return s.startsWith("+") ? "+" + digits : digits;
    }

    private static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
