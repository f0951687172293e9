// Stand-in for com.google.firebase.functions.FirebaseFunctions (firebase-functions, not served by any
// registry). Callables run in process against LocalCallableServer (the app's server-side functions,
// written against the in-memory Firestore stand-in), so no host is ever contacted; the emulator origin
// is kept but not used.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private volatile String emulatorOrigin;

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }

    public void useFunctionsEmulator(String origin) {
        emulatorOrigin = origin;
    }
}
