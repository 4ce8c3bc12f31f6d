/*
 * Builds the single Volley queue lazily on the first getInstance call. Later calls ignore their
 * context and return the same manager.
 */
package com.branozo.onesdk.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole process, made on the application context.
 */
public class NetworkVolleyManager {
    private static NetworkVolleyManager instance = null;
    private final RequestQueue requestQueue;

    private NetworkVolleyManager(Context context) {
        // Uses the application context so the process-wide queue does not keep the first caller's
        // activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NetworkVolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkVolleyManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
