package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's URL instrumentation (not served): hands back the
 * connection as it is, unmeasured.
 */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
