// Stand-in for com.google.firebase.firestore.FirebaseFirestoreSettings (firebase-firestore, not served).
// The in-memory store reaches no host, so these values are kept but change nothing.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final String host;
    private final boolean sslEnabled;
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        host = builder.host;
        sslEnabled = builder.sslEnabled;
        persistenceEnabled = builder.persistenceEnabled;
    }

    public static final class Builder {
        /**
         * Null by default in this stub; Firestore's builder starts from its default service host,
         * and its setHost refuses null.
         */
        private String host;
        private boolean sslEnabled = true;
        private boolean persistenceEnabled = true;

        public Builder() {
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setSslEnabled(boolean sslEnabled) {
            this.sslEnabled = sslEnabled;
            return this;
        }

        public Builder setPersistenceEnabled(boolean persistenceEnabled) {
            this.persistenceEnabled = persistenceEnabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
