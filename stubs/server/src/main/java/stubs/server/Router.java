// Stand-in for the app's backend (the REST server can't be had): maps method + path pattern to a handler.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes are added as a method and a pattern of path segments: a literal segment matches without regard
 * to case (as the real server's routes do) and "{name}" matches any one segment. Empty segments are
 * dropped, so the app's "prefix//Asset/..." URLs match too. A path that matches no route gets 404, one
 * that matches only under another method gets 405, each with the {"Message": ...} body the app's probes
 * read.
 */
public final class Router {

    /** Answers one request from the store and the request. */
    public interface Handler {
        Response handle(Request request, Store store) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final String[] apiPrefix;

    /** apiPrefix is the path the installation look-up hands the app, e.g. "cmms/api/". */
    public Router(String apiPrefix) {
        this.apiPrefix = split(apiPrefix);
    }

    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), split(pattern), handler));
    }

    /** A route under the API prefix: the app builds these URLs as "{prefix}" + pattern. */
    public void api(String method, String pattern, Handler handler) {
        String[] own = split(pattern);
        String[] all = new String[apiPrefix.length + own.length];
        System.arraycopy(apiPrefix, 0, all, 0, apiPrefix.length);
        System.arraycopy(own, 0, all, apiPrefix.length, own.length);
        routes.add(new Route(method.toUpperCase(), all, handler));
    }

    public Response dispatch(Request request, Store store) {
        String[] path = split(request.path);
        boolean otherMethod = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments, path);
            if (params == null) continue;
            if (!route.method.equals(request.method)) {
                otherMethod = true;
                continue;
            }
            request.params = params;
            try {
                return route.handler.handle(request, store);
            } catch (Exception e) {
                JsonObject body = new JsonObject();
                body.addProperty("Message", "An error has occurred.");
                body.addProperty("ExceptionMessage", String.valueOf(e));
                return Response.json(500, body);
            }
        }
        JsonObject body = new JsonObject();
        if (otherMethod) {
            body.addProperty("Message", "The requested resource does not support http method '" + request.method + "'.");
            return Response.json(405, body);
        }
        body.addProperty("Message", "No HTTP resource was found that matches the request URI '" + request.path + "'.");
        return Response.json(404, body);
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (i >= path.length) return null;
            if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), path[i]);
            else if (!p.equalsIgnoreCase(path[i])) return null;
        }
        return pattern.length == path.length ? params : null;
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    /** One HTTP request: method, decoded path, its captured segments and the body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        /** "http://127.0.0.1:port/": the address this server is reached at. */
        public final String baseUrl;
        Map<String, String> params = new HashMap<>();
        private JsonElement json;

        public Request(String method, String path, String body, String baseUrl) {
            this.method = method.toUpperCase();
            this.path = path;
            this.body = body == null ? "" : body;
            this.baseUrl = baseUrl;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The segment as a number; a segment that is no number reads as 0, as an unknown id. */
        public long number(String name) {
            try {
                return Long.parseLong(params.get(name).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /** The body parsed as JSON (JsonNull when empty). */
        public JsonElement json() {
            if (json == null) json = body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            return json;
        }

        /** The body as an object; an empty object when it is none. */
        public JsonObject jsonObject() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }
    }

    /** Status, content type and bytes of an answer. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(JsonElement body) {
            return json(200, body);
        }

        public static Response json(int status, JsonElement body) {
            return new Response(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(String body) {
            return new Response(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        /** {"result":{"StatusCode":..,"Message":..,"Payload":..}}, the envelope of most saves and look-ups. */
        public static Response result(int statusCode, String message, JsonElement payload) {
            JsonObject result = new JsonObject();
            result.addProperty("StatusCode", statusCode);
            result.addProperty("Message", message);
            result.add("Payload", payload == null ? JsonNull.INSTANCE : payload);
            JsonObject body = new JsonObject();
            body.add("result", result);
            return json(body);
        }

        public static Response notFound(String message) {
            JsonObject body = new JsonObject();
            body.addProperty("Message", message);
            return json(404, body);
        }
    }
}
