// Stand-in for the app's backend (the REST server can't be had): installation look-up, tenants, login, company switching.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import static stubs.server.Router.Response;
import static stubs.server.Store.bool;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The calls of the start and login jobs: the installation-code look-up (SetupController), the logo
 * (SetupController.getAppLogo), the tenant list (TenantController), the login, the push-token save and
 * company switching (UserController).
 */
final class StartHandlers {

    private StartHandlers() {
    }

    static void register(Router router) {
        router.add("GET", "api/Installation/GetAppNameAndAPIURL/{code}", StartHandlers::installation);
        router.add("GET", "files/{name}", StartHandlers::file);
        router.api("GET", "Settings/GetURLLogo", StartHandlers::logo);
        router.api("GET", "Tenant/GetAllTenants", StartHandlers::tenants);
        router.api("POST", "MUser/ValidateMobileLogin", StartHandlers::login);
        router.api("POST", "User/UpdateToken", StartHandlers::updateToken);
        router.api("GET", "Tenant/CheckIfCompanySwitchingIsEnabled", StartHandlers::companySwitching);
        router.api("GET", "MUser/GetLinkedCompaniesAndRoles/{userId}", StartHandlers::linkedCompanies);
    }

    /** {"result":{"StatusCode":2,"Message":<installation name>,"Payload":<this server's API prefix>}}. */
    static Response installation(Router.Request request, Store store) {
        JsonObject installation = store.object("installation");
        if (!str(installation, "Code").equalsIgnoreCase(request.param("code").trim())) {
            return Response.result(1, "Invalid mobile code", null);
        }
        return Response.result(2, str(installation, "Name"), new JsonPrimitive(request.baseUrl + str(installation, "ApiPrefix")));
    }

    /** {"result":{"StatusCode":2,"Payload":<the installation's logo URL>}}. */
    static Response logo(Router.Request request, Store store) {
        return Response.result(2, "", new JsonPrimitive(url(request, str(store.object("installation"), "LogoURL"))));
    }

    /** {"results":[tenant…]} with each LogoURL made absolute. */
    static Response tenants(Router.Request request, Store store) {
        JsonArray tenants = store.copies(store.list("tenants"));
        for (int i = 0; i < tenants.size(); i++) {
            JsonObject tenant = tenants.get(i).getAsJsonObject();
            tenant.addProperty("LogoURL", url(request, str(tenant, "LogoURL")));
        }
        JsonObject body = new JsonObject();
        body.add("results", tenants);
        return Response.json(body);
    }

    /**
     * {"status":2,"payload":user} when the user name (or e-mail) and password match and the user belongs
     * to the company asked for (any of theirs for a subscription login); otherwise another status and a
     * Message.
     */
    static Response login(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        String userName = str(body, "UserName").trim();
        JsonObject user = null;
        for (JsonObject u : store.list("users")) {
            if (userName.equalsIgnoreCase(str(u, "UserName")) || userName.equalsIgnoreCase(str(u, "Email"))) user = u;
        }
        JsonObject answer = new JsonObject();
        if (user == null || !str(user, "Password").equals(str(body, "Password"))) {
            answer.addProperty("status", 1);
            answer.addProperty("Message", "Invalid user name or password.");
            return Response.json(answer);
        }
        long userId = num(user, "UserId");
        JsonObject link = null;
        for (JsonObject l : store.where("userCompanies", "UserId", userId)) {
            if (bool(body, "IsSubscription") || num(l, "CompanyId") == num(body, "CompanyId")) {
                link = l;
                break;
            }
        }
        if (link == null) {
            answer.addProperty("status", 1);
            answer.addProperty("Message", "The user does not belong to this company.");
            return Response.json(answer);
        }
        answer.addProperty("status", 2);
        answer.addProperty("Message", "Success");
        answer.add("payload", userPayload(store, user, link));
        return Response.json(answer);
    }

    /** The user as the login answers it: no password or token, company and role from the link. */
    static JsonObject userPayload(Store store, JsonObject user, JsonObject link) {
        JsonObject payload = user.deepCopy();
        payload.remove("Password");
        payload.remove("Token");
        payload.addProperty("CompanyId", num(link, "CompanyId"));
        payload.addProperty("UserRoleId", num(link, "UserRoleId"));
        payload.addProperty("UserRoleName", str(store.first("userRoles", "UserRoleId", num(link, "UserRoleId")), "RoleName"));
        return payload;
    }

    /** Keeps the push token on the user. */
    static Response updateToken(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject user = store.first("users", "UserId", num(body, "UserId"));
        if (user == null) return Response.result(1, "User not found", null);
        user.addProperty("Token", str(body, "token"));
        return Response.result(2, "Token saved", null);
    }

    /** The literal true or false the settings screen compares. */
    static Response companySwitching(Router.Request request, Store store) {
        return Response.text(String.valueOf(bool(store.object("installation"), "CompanySwitchingEnabled")));
    }

    /** [{LinkId, UserId, UserRoleId, RoleName, CompanyId, CompanyName}] of the user's companies. */
    static Response linkedCompanies(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject link : store.where("userCompanies", "UserId", request.number("userId"))) {
            JsonObject o = link.deepCopy();
            o.addProperty("RoleName", str(store.first("userRoles", "UserRoleId", num(link, "UserRoleId")), "RoleName"));
            o.addProperty("CompanyName", str(store.first("tenants", "CompanyId", num(link, "CompanyId")), "CompanyName"));
            out.add(o);
        }
        return Response.json(out);
    }

    /** A file that ships beside the data file (stubs/server/files/). */
    static Response file(Router.Request request, Store store) throws IOException {
        String name = request.param("name");
        try (InputStream in = name.contains("..") ? null : StartHandlers.class.getClassLoader().getResourceAsStream("stubs/server/files/" + name)) {
            if (in == null) return Response.notFound("No file " + name);
            String type = URLConnection.guessContentTypeFromName(name);
            return new Response(200, type == null ? "application/octet-stream" : type, in.readAllBytes());
        }
    }

    /** A file path of the data file made absolute on this server; full URLs stay. */
    static String url(Router.Request request, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : request.baseUrl + path;
    }
}
