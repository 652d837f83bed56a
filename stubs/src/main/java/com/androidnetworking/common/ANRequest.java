// Stand-in for Fast Android Networking's request: sends the call on OkHttp and hands the parsed
// answer or the error to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final List<ANRequest> running = new ArrayList<>();
    private static Handler mainHandler;

    private final String method;
    private final String url;
    private final String body;
    private final Object tag;
    private volatile Call call;
    private volatile boolean cancelled;

    private ANRequest(String method, String url, String body, Object tag) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Parser() {
            @Override
            public Runnable parse(String text) throws JSONException {
                final JSONObject result = new JSONObject(text);
                return () -> listener.onResponse(result);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        execute(new Parser() {
            @Override
            public Runnable parse(String text) throws JSONException {
                final JSONArray result = new JSONArray(text);
                return () -> listener.onResponse(result);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsString(final StringRequestListener listener) {
        execute(new Parser() {
            @Override
            public Runnable parse(String text) {
                return () -> listener.onResponse(text);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** tag null with all=true cancels every running request. */
    public static void cancel(Object tag, boolean all) {
        List<ANRequest> hit = new ArrayList<>();
        synchronized (running) {
            for (ANRequest r : running)
                if (all || (tag != null && tag.equals(r.tag))) hit.add(r);
            running.removeAll(hit);
        }
        for (ANRequest r : hit) {
            r.cancelled = true;
            if (r.call != null) r.call.cancel();
        }
    }

    private interface Parser {
        Runnable parse(String text) throws JSONException;

        void error(ANError error);
    }

    private void execute(final Parser parser) {
        Request.Builder builder = new Request.Builder().url(url);
        if ("POST".equals(method))
            builder.post(RequestBody.create(body == null ? null : JSON, body == null ? "" : body));
        if (tag != null) builder.tag(tag);
        synchronized (running) {
            running.add(this);
        }
        try {
            call = AndroidNetworking.getClient().newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(() -> parser.error(new ANError(ANError.CONNECTION_ERROR, 0, null, e)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(() -> parser.error(new ANError(ANError.CONNECTION_ERROR, 0, null, e)));
            }

            @Override
            public void onResponse(Call c, Response response) {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(() -> parser.error(new ANError(ANError.CONNECTION_ERROR, 0, null, e)));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    ANError error = new ANError(ANError.RESPONSE_FROM_SERVER_ERROR, response.code(), text, null);
                    deliver(() -> parser.error(error));
                    return;
                }
                Runnable result;
                try {
                    result = parser.parse(text);
                } catch (JSONException e) {
                    ANError error = new ANError(ANError.PARSE_ERROR, response.code(), text, e);
                    result = () -> parser.error(error);
                }
                deliver(result);
            }
        });
    }

    /** Runs on the main thread unless the request was cancelled meanwhile. */
    private void deliver(final Runnable result) {
        synchronized (ANRequest.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            synchronized (running) {
                running.remove(this);
            }
            if (!cancelled) result.run();
        });
    }

    /**
     * Only the URL and the tag can be set here, whereas the real library's GET builder also offers
     * headers, query parameters and priority.
     */
    public static class GetRequestBuilder {
        private final String url;
        private Object tag;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest("GET", url, null, tag);
        }
    }

    /**
     * Only the URL, the tag and a JSON body can be set here, whereas the real library's POST
     * builder also offers headers, form parameters and string or file bodies.
     */
    public static class PostRequestBuilder {
        private final String url;
        private Object tag;
        private String body;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            if (jsonObject != null) body = jsonObject.toString();
            return this;
        }

        public PostRequestBuilder addJSONArrayBody(JSONArray jsonArray) {
            if (jsonArray != null) body = jsonArray.toString();
            return this;
        }

        public ANRequest build() {
            return new ANRequest("POST", url, body, tag);
        }
    }
}
