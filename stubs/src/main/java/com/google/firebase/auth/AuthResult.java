// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth, not served by any registry):
// the result type of FirebaseAuth.signInWithCustomToken.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
