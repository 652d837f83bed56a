// Stand-in for Firebase Analytics: keeps the user id, user properties and default event parameters in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private String userId;
    private final Map<String, String> userProperties = new HashMap<>();
    private final Bundle defaultEventParameters = new Bundle();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    /** Null clears them, as in Firebase. */
    public void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters.clear();
        if (parameters != null) defaultEventParameters.putAll(parameters);
    }
}
