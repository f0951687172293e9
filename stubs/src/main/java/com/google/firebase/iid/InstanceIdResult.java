// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid: served, but its FirebaseInstanceId
// needs an initialised FirebaseApp, which the app never sets up).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
