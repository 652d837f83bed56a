// Stand-in for the app's backend (the REST server can't be had): the calls every role shares (search, profile, files, history, instructions, tracking).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The calls of the jobs every role shares: the toolbar search (SearchController), the own profile
 * and password (UserController), the attachment download (AttachmentController), the
 * status and work-request histories and the instructions, and the crew's location.
 * Files the app uploads inside a save are kept with {@link #keepUpload} so the download finds them.
 */
final class SharedHandlers {

    private SharedHandlers() {
    }

    static void register(Router router) {
        router.api("POST", "MGeneric/GenericSearch", (r, s) -> search(r, s, false));
        router.api("POST", "MGeneric/GenericSearchForCrew", (r, s) -> search(r, s, true));
        router.api("GET", "User/GetUserDetailsById/{userId}/{companyId}", SharedHandlers::userDetails);
        router.api("POST", "User/UpdateUserProfile", SharedHandlers::updateProfile);
        router.api("POST", "User/UpdatePassword", SharedHandlers::updatePassword);
        router.api("GET", "Settings/DownloadFileFromCloud/{fileName}/{entityType}", SharedHandlers::download);
        router.api("GET", "WorkOrder/GetWorkOrderStatusHistoryListById/{workOrderId}", SharedHandlers::workOrderHistory);
        // The app fills the path as company, user, work request (its two helpers swap their names).
        router.api("GET", "WorkOrder/GetWorkRequestHistoryDetailsByID/{companyId}/{userId}/{workRequestId}", SharedHandlers::workRequestHistory);
        router.api("GET", "WorkInstruction/GetWorkMainInstructionByCompanyId/{companyId}", (r, s) -> Response.json(s.copies(s.where("mainInstructions", "CompanyId", r.number("companyId")))));
        router.api("GET", "WorkInstruction/GetWorkSubInstructionByMainInstructionId/{mainId}/{subId}", (r, s) -> Response.json(s.copies(s.where("subInstructions", "MainInstructionId", r.number("mainId")))));
        router.api("POST", "MUser/SaveUserLocation", SharedHandlers::saveLocation);
    }

    // ---- search ----

    /** One search type (the Module the app sends): its collection, answer key, text and number columns. */
    private static final class Module {
        final String collection, answer, idKey;
        final List<String> text, numbers;

        Module(String collection, String answer, String idKey, String text, String numbers) {
            this.collection = collection;
            this.answer = answer;
            this.idKey = idKey;
            this.text = Arrays.asList(text.split(","));
            this.numbers = numbers.isEmpty() ? new ArrayList<>() : Arrays.asList(numbers.split(","));
        }
    }

    private static Module module(String name) {
        switch (name) {
            case "Work Order": return new Module("workOrders", "MWorkOrderList", "WorkOrderId", "WorkOrderNo,WorkOrderDesc,ProblemDesc,AssetName,AssetNumber", "");
            case "Crew Work Order": return new Module("workOrders", "CrewWorkOrderList", "WorkOrderId", "WorkOrderNo,WorkOrderDesc,ProblemDesc,AssetName,AssetNumber", "");
            case "Work Request": return new Module("workRequests", "WorkRequestList", "WorkRequestId", "RequestNo,FullName,ProblemDescription,WorkRequestType,AssetName,AssetNo", "");
            case "Personnel": return new Module("personnel", "PersonalList", "PersonalId", "Name,EmpNo,Phone,Email", "PersonalId");
            case "Assets": return new Module("assets", "AssetList", "AssetId", "AssetName,AssetNo,SerialNumber,Model,Description", "");
            case "Transfer": return new Module("transfers", "TransferList", "AssetTransferId", "AssetTransferNo,TransferType,TransferReason", "");
            case "Reconciliation": return new Module("reconciliations", "ReconList", "ReconciliationId", "ReconciliationNumber", "");
            case "Inventory": return new Module("spareParts", "SparePartList", "SparePartId", "SparePartName,SparePartNumber,InventoryName", "SparePartId");
            default: return null;
        }
    }

    /** "(X.Col LIKE '%term%')" or "(X.Col = 12)" terms; the app's columns named as the records' keys. */
    private static final Pattern TERM = Pattern.compile("(?:\\w+\\.)?(\\w+)\\s+(LIKE\\s+'(?:%25|%)?(.*?)(?:%25|%)?'|=\\s*'?([^)']*)'?)", Pattern.CASE_INSENSITIVE);

    /**
     * {"<Module's list>":[…]}: the company's records of the Module whose text columns hold the search
     * text (or, when the expression is made of LIKE / = terms, whose named columns match them), newest
     * first, StartIndex..+PageSize. "Crew Work Order" keeps the work orders the person (UserId carries
     * the PersonalId) is allocated to; the crew's own search keeps its own requests, transfers and
     * reconciliations.
     */
    static Response search(Router.Request request, Store store, boolean crew) {
        JsonObject body = request.jsonObject();
        String name = str(body, "Module");
        Module module = module(name);
        if (module == null) return Response.result(1, "Unknown search module " + name, null);
        long companyId = num(body, "CompanyId");
        long userId = num(body, "UserId");
        String expression = str(body, "SearchExpression").trim();

        List<String[]> terms = new ArrayList<>();
        Matcher m = TERM.matcher(expression);
        while (m.find()) terms.add(new String[]{alias(m.group(1)), m.group(3) != null ? m.group(3).replace("''", "'") : m.group(4).trim(), m.group(3) != null ? "like" : "="});
        if (terms.isEmpty()) {
            for (String column : module.text) terms.add(new String[]{column, expression, "like"});
            if (expression.matches("\\d+")) for (String column : module.numbers) terms.add(new String[]{column, expression, "="});
        }

        Predicate<JsonObject> scope = o -> num(o, "CompanyId") == companyId;
        if (name.equals("Crew Work Order")) scope = scope.and(o -> allocated(o, userId));
        else if (crew && name.equals("Work Request")) scope = scope.and(o -> num(o, "CreatedBy") == userId);
        else if (crew && name.equals("Transfer")) scope = scope.and(o -> Arrays.asList(str(o, "AssignedTo").split("\\s*,\\s*")).contains(String.valueOf(userId)));
        else if (crew && name.equals("Reconciliation")) scope = scope.and(o -> num(o, "AssignedTo") == userId);

        List<JsonObject> found = store.filter(module.collection, scope.and(o -> matches(o, terms)));
        found.sort(Comparator.comparingLong((JsonObject o) -> num(o, module.idKey)).reversed());
        JsonArray page = store.copies(Store.page(found, num(body, "StartIndex"), body.has("PageSize") ? num(body, "PageSize") : 20));
        JsonObject answer = new JsonObject();
        answer.add(module.answer, page);
        return Response.json(answer);
    }

    /** The SQL columns the app's search arrays name, as the records' keys. */
    private static String alias(String column) {
        switch (column) {
            case "InventoryType": return "InventoryName";
            default: return column;
        }
    }

    private static boolean matches(JsonObject record, List<String[]> terms) {
        for (String[] term : terms) {
            String value = str(record, term[0]);
            if (value.isEmpty() && term[0].equals("AssetNo")) value = str(record, "AssetNumber");
            if (term[2].equals("=") ? value.equalsIgnoreCase(term[1]) : value.toLowerCase(Locale.ROOT).contains(term[1].toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private static boolean allocated(JsonObject workOrder, long personalId) {
        JsonElement list = workOrder.get("AllocatedPersonalDetailList");
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement p : list.getAsJsonArray()) if (num(p.getAsJsonObject(), "PersonalId") == personalId) return true;
        return false;
    }

    // ---- profile and password ----

    /** {"result":user}: the user as the login answers it, with the role they have in the company. */
    static Response userDetails(Router.Request request, Store store) {
        JsonObject user = store.first("users", "UserId", request.number("userId"));
        JsonObject link = null;
        for (JsonObject l : store.where("userCompanies", "UserId", request.number("userId"))) {
            if (num(l, "CompanyId") == request.number("companyId")) link = l;
        }
        if (user == null || link == null) return Response.notFound("User not found");
        JsonObject body = new JsonObject();
        body.add("result", StartHandlers.userPayload(store, user, link));
        return Response.json(body);
    }

    /** {"response":{"StatusCode":2,…}} after writing FullName, Address and Phone to the user. */
    static Response updateProfile(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject user = store.first("users", "UserId", num(body, "UserId"));
        if (user == null) return envelope("response", 1, "User not found");
        synchronized (store) {
            for (String key : new String[]{"FullName", "Address", "Phone"}) user.addProperty(key, str(body, key));
        }
        return envelope("response", 2, "Profile updated");
    }

    /** {"response":{"StatusCode":2,…}} when the current password is right and the new one is confirmed; otherwise StatusCode 1. */
    static Response updatePassword(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject user = store.first("users", "UserId", num(body, "UserId"));
        if (user == null) return envelope("response", 1, "User not found");
        if (!str(user, "Password").equals(str(body, "Password"))) return envelope("response", 1, "The current password is wrong");
        if (str(body, "NewPassword").isEmpty() || !str(body, "NewPassword").equals(str(body, "ConfirmPassword"))) {
            return envelope("response", 1, "The new password is not confirmed");
        }
        synchronized (store) {
            user.addProperty("Password", str(body, "NewPassword"));
        }
        return envelope("response", 2, "Password changed");
    }

    private static Response envelope(String key, int statusCode, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("StatusCode", statusCode);
        inner.addProperty("Message", message);
        JsonObject body = new JsonObject();
        body.add(key, inner);
        return Response.json(body);
    }

    // ---- files ----

    /**
     * Keeps a file the app sent inside a save ({"FileContentInString":"data:<type>;base64,…"}) under
     * the name the download asks for; save handlers call it for each new attachment.
     */
    static void keepUpload(Store store, String entityType, String fileName, String dataUri) {
        if (fileName == null || fileName.isEmpty() || dataUri == null || !dataUri.contains(";base64,")) return;
        JsonObject file = new JsonObject();
        JsonObject old = store.first("cloudFiles", "FileName", fileName);
        file.addProperty("CloudFileId", old == null ? 0 : num(old, "CloudFileId"));
        file.addProperty("EntityType", entityType);
        file.addProperty("FileName", fileName);
        file.addProperty("Content", dataUri);
        store.upsert("cloudFiles", "CloudFileId", file);
    }

    /**
     * The file as a data URI ("data:<type>;base64,…"): one kept from an upload, else one that ships
     * beside the data file (stubs/server/files/); 404 when there is none.
     */
    static Response download(Router.Request request, Store store) throws IOException {
        String name = request.param("fileName");
        for (JsonObject file : store.where("cloudFiles", "FileName", name)) return Response.text(str(file, "Content"));
        try (InputStream in = name.contains("..") ? null : SharedHandlers.class.getClassLoader().getResourceAsStream("stubs/server/files/" + name)) {
            if (in == null) return Response.notFound("No file " + name);
            String type = URLConnection.guessContentTypeFromName(name);
            return Response.text("data:" + (type == null ? "application/octet-stream" : type) + ";base64," + Base64.getEncoder().encodeToString(in.readAllBytes()));
        }
    }

    // ---- history and instructions ----

    /** The store keeps list dates ("dd/MM/yyyy hh:mm a"); the history sheet reads "yyyy/MM/dd HH:mm:ss". */
    private static final DateTimeFormatter KEPT = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US);
    private static final DateTimeFormatter HISTORY = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);

    /** {"WorkOrderStatusHistoryList":[…]} of the work order, oldest first. */
    static Response workOrderHistory(Router.Request request, Store store) {
        List<JsonObject> rows = store.where("woStatusHistory", "WorkOrderId", request.number("workOrderId"));
        rows.sort(Comparator.comparingLong(o -> num(o, "WorkOrderStatusHistoryId")));
        JsonArray list = store.copies(rows);
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            try {
                row.addProperty("ModifiedStatusDateString", HISTORY.format(LocalDateTime.parse(str(row, "ModifiedStatusDateString"), KEPT)));
            } catch (RuntimeException notAListDate) {
                // kept as it is
            }
        }
        JsonObject body = new JsonObject();
        body.add("WorkOrderStatusHistoryList", list);
        return Response.json(body);
    }

    /** {"result":[…]}: the history rows of the company's work request. */
    static Response workRequestHistory(Router.Request request, Store store) {
        JsonObject workRequest = store.first("workRequests", "WorkRequestId", request.number("workRequestId"));
        if (workRequest == null || num(workRequest, "CompanyId") != request.number("companyId")) return Response.notFound("Work request not found");
        List<JsonObject> rows = store.where("wrHistory", "WorkRequestId", num(workRequest, "WorkRequestId"));
        rows.sort(Comparator.comparingLong(o -> num(o, "WorkHistoryId")));
        JsonObject body = new JsonObject();
        body.add("result", store.copies(rows));
        return Response.json(body);
    }

    // ---- tracking ----

    /** Keeps the position in "userLocations" (one row per user, the latest) and answers {"result":{"StatusCode":2}}. */
    static Response saveLocation(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject user = store.first("users", "UserId", num(body, "UserId"));
        if (user == null) return Response.result(1, "User not found", null);
        JsonObject row = new JsonObject();
        JsonObject old = store.first("userLocations", "UserId", num(user, "UserId"));
        row.addProperty("UserLocationId", old == null ? 0 : num(old, "UserLocationId"));
        row.addProperty("UserId", num(user, "UserId"));
        row.addProperty("PersonalId", num(body, "PersonalId"));
        row.addProperty("FullName", str(user, "FullName"));
        row.add("Latitude", body.get("Latitude"));
        row.add("Longitude", body.get("Longitude"));
        row.addProperty("CreatedDate", str(body, "CreatedDate"));
        row.addProperty("ModifiedDate", str(body, "ModifiedDate"));
        row = store.upsert("userLocations", "UserLocationId", row);
        return Response.result(2, "Location saved", new JsonPrimitive(num(row, "UserLocationId")));
    }
}
