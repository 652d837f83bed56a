// Stand-in for Fast Android Networking: the called entry points, running on the real OkHttp client.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    /** Every later request runs on this client. */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client given to initialize; a default one when none was given or after shutDown. */
    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels the running requests with this tag; their listeners hear nothing more. */
    public static void forceCancel(Object tag) {
        ANRequest.cancel(tag, false);
    }

    public static void forceCancelAll() {
        ANRequest.cancel(null, true);
    }

    /** Cancels everything and drops the client; requests after this run on a default client. */
    public static synchronized void shutDown() {
        ANRequest.cancel(null, true);
        if (client != null) client.dispatcher().executorService().shutdown();
        client = null;
    }
}
