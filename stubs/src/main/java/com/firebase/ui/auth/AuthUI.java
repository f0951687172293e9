// Stand-in for com.firebase.ui.auth.AuthUI (com.firebaseui:firebase-ui-auth, whose POM does not resolve
// from the registry): builds the Intent of the local phone sign-in screen (PhoneSignInActivity) and signs
// out through the FirebaseAuth stand-in.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        // Returns an already-complete task and ignores context; the library's signOut also signs
        // out of the identity providers and completes later.
        return Tasks.forResult(null);
    }

    /** A sign-in provider; only the phone provider exists here. */
    public static class IdpConfig {
        final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class PhoneBuilder {
            public IdpConfig build() {
                return new IdpConfig("phone");
            }
        }
    }

    public class SignInIntentBuilder {
        private int theme;
        private final List<IdpConfig> providers = new ArrayList<>();

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        public Intent build() {
            for (IdpConfig config : providers) {
                // Any provider other than phone throws here, while the library also accepts email,
                // Google and others.
                if (!"phone".equals(config.providerId)) {
                    throw new IllegalArgumentException("Unsupported provider " + config.providerId);
                }
            }
            Context context = ActivityThread.currentApplication();
            return new Intent(context, PhoneSignInActivity.class).putExtra(PhoneSignInActivity.EXTRA_THEME, theme);
        }
    }
}
