// Stand-in for com.google.firebase.functions.HttpsCallableResult (firebase-functions, not served by any
// registry): the decoded response (maps are HashMaps, lists ArrayLists).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
