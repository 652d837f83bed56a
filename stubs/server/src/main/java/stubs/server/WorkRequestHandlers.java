// Stand-in for the app's backend (the REST server can't be had): work requests and the transfers they carry.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * WorkRequestController's calls: the manager's list (POST GetWorkRequestList, an SQL-like
 * SearchExpression), the crew's lists by user (GET and POST GetMiniWorkRequestListByUser), the
 * details, the one save for create, update and cancel (UpdateWorkRequest, which also keeps the
 * attachments and the request's asset transfer), the contract link (SaveWorkRequestContract), and
 * the scan look-up of an asset by its number (POST Asset/GetAssetDetailsFromAssetNo).
 */
final class WorkRequestHandlers {

    private static final DateTimeFormatter LIST_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US);
    /** The edit screens' date: 12-hour without a marker, read as the morning (see picked). */
    private static final DateTimeFormatter PICKED_DATE = new DateTimeFormatterBuilder().appendPattern("dd/MM/yyyy hh:mm:ss")
            .parseDefaulting(ChronoField.AMPM_OF_DAY, 0).toFormatter(Locale.US);
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    /** One condition of a search expression: column, operator and a quoted text or a number. */
    private static final Pattern CONDITION = Pattern.compile("([A-Za-z_][\\w.]*)\\s*(>=|<=|=)\\s*('(?:[^']|'')*'|-?\\d+)");

    private WorkRequestHandlers() {
    }

    static void register(Router router) {
        router.api("POST", "WorkOrder/GetWorkRequestList", WorkRequestHandlers::list);
        router.api("GET", "WorkOrder/GetMiniWorkRequestListByUser/{companyId}/{userId}/{start}/{size}/{company}", WorkRequestHandlers::listByUser);
        router.api("POST", "WorkOrder/GetMiniWorkRequestListByUser", WorkRequestHandlers::filteredListByUser);
        router.api("GET", "WorkOrder/GetWorkRequestDetails/{id}", WorkRequestHandlers::details);
        router.api("POST", "WorkOrder/UpdateWorkRequest", WorkRequestHandlers::save);
        router.api("POST", "WorkOrder/SaveWorkRequestContract", WorkRequestHandlers::saveContract);
    }

    /** {"WorkRequestList":[…]}: the company's requests that match the expression, newest first, one page. */
    static Response list(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject answer = new JsonObject();
        answer.add("WorkRequestList", page(store, matching(store, str(body, "SearchExpression"), o -> true), body));
        return Response.json(answer);
    }

    /** {"result":[…]}: the requests the user made in the company, from a start index. */
    static Response listByUser(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        long userId = request.number("userId");
        List<JsonObject> found = store.filter("workRequests", o -> num(o, "CompanyId") == companyId && num(o, "CreatedBy") == userId);
        JsonObject paging = new JsonObject();
        paging.addProperty("StartIndex", request.number("start"));
        paging.addProperty("PageSize", request.number("size"));
        JsonObject answer = new JsonObject();
        answer.add("result", page(store, found, paging));
        return Response.json(answer);
    }

    /** {"result":[…]}: the user's requests that match the expression. */
    static Response filteredListByUser(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        long userId = num(body, "UserId");
        JsonObject answer = new JsonObject();
        answer.add("result", page(store, matching(store, str(body, "SearchExpression"), o -> num(o, "CreatedBy") == userId), body));
        return Response.json(answer);
    }

    /** {"WorkRequestModel":…, "Attachments":[…], "AssetTransferDetails":…} of one request. */
    static Response details(Router.Request request, Store store) {
        JsonObject record = store.first("workRequests", "WorkRequestId", request.number("id"));
        if (record == null) return Response.notFound("No work request " + request.param("id"));
        JsonObject answer = new JsonObject();
        JsonObject model = listed(record);
        // the details carry the date as the edit screens write and read it
        LocalDateTime created = Store.parseDateTime(str(record, "CreatedDate"));
        if (created != null) model.addProperty("CreatedDateString", PICKED_DATE.format(created));
        answer.add("WorkRequestModel", model);
        JsonArray attachments = new JsonArray();
        if (record.has("Attachments")) {
            for (JsonElement e : record.getAsJsonArray("Attachments")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("FileContentInString");
                attachments.add(a);
            }
        }
        answer.add("Attachments", attachments);
        JsonObject transfer = store.first("transfers", "WorkRequestId", num(record, "WorkRequestId"));
        if (transfer != null) answer.add("AssetTransferDetails", transferDetails(store, transfer));
        return Response.json(answer);
    }

    /**
     * Creates (WorkRequestId 0), updates or cancels a request: the model's fields are written over the
     * stored ones and the names shown in lists are looked up from the ids; new attachments are kept,
     * deleted ones dropped, and AssetTransferDetails creates or changes the request's transfer.
     * Answers {"result":{"StatusCode":2,"Payload":<WorkRequestId>}}.
     */
    static Response save(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject model = body.has("WorkRequestModel") && body.get("WorkRequestModel").isJsonObject()
                ? body.getAsJsonObject("WorkRequestModel") : new JsonObject();
        long id = num(model, "WorkRequestId");
        JsonObject stored = id > 0 ? store.first("workRequests", "WorkRequestId", id) : null;
        if (id > 0 && stored == null) return Response.result(1, "Work request " + id + " does not exist", null);

        JsonObject record = new JsonObject();
        for (Map.Entry<String, JsonElement> e : model.entrySet()) {
            if (!e.getKey().equals("UserId") && !e.getKey().equals("ModifyBy") && !e.getKey().equals("CreatedDateString")) record.add(e.getKey(), e.getValue());
        }
        if (stored == null) {
            long userId = num(model, "CreatedBy") > 0 ? num(model, "CreatedBy") : num(model, "UserId");
            long newId = store.nextId("workRequests", "WorkRequestId");
            record.addProperty("WorkRequestId", newId);
            record.addProperty("RequestNo", String.format(Locale.US, "WR-%04d", newId));
            record.addProperty("CreatedBy", userId);
            record.addProperty("CreatedByName", str(store.first("users", "UserId", userId), "FullName"));
            LocalDateTime created = Store.parseDateTime(str(model, "CreatedDate"));
            if (created == null) created = LocalDateTime.now();
            record.addProperty("CreatedDate", Store.ISO.format(created));
            record.addProperty("CancelReason", "");
            record.addProperty("ContractId", 0);
            record.addProperty("WorkOrderId", 0);
            record.addProperty("WorkOrderStatusId", 0);
            record.addProperty("WorkOrderStatus", "");
            if (num(model, "StatusId") <= 0) {
                for (JsonObject p : store.where("parameters", "ParameterName", "WORK_REQUEST_STATUS")) if (str(p, "Name").equals("Pending")) record.addProperty("StatusId", num(p, "Value"));
            }
        }
        // a date picked on the form (the one the details sent back unchanged is no pick)
        LocalDateTime picked = parse(str(model, "CreatedDateString"), PICKED_DATE);
        LocalDateTime before = stored == null ? null : Store.parseDateTime(str(stored, "CreatedDate"));
        if (picked != null && (before == null || !PICKED_DATE.format(before).equals(str(model, "CreatedDateString")))) {
            // of its two readings, the later one that is not in the future
            if (!picked.plusHours(12).isAfter(LocalDateTime.now())) picked = picked.plusHours(12);
            record.addProperty("CreatedDate", Store.ISO.format(picked));
        }
        if (record.has("CreatedDate")) {
            LocalDateTime created = Store.parseDateTime(str(record, "CreatedDate"));
            if (created != null) record.addProperty("CreatedDateString", LIST_DATE.format(created));
        }
        String fullName = str(record.has("FullName") ? record : stored, "FullName").trim();
        int space = fullName.indexOf(' ');
        record.addProperty("FirstName", space < 0 ? fullName : fullName.substring(0, space));
        record.addProperty("LastName", space < 0 ? "" : fullName.substring(space + 1));

        JsonObject saved = store.upsert("workRequests", "WorkRequestId", record);
        saved.addProperty("Country", str(store.first("countries", "CountryId", num(saved, "CountryId")), "CountryName"));
        saved.addProperty("WorkRequestType", str(store.first("workRequestTypes", "WorkRequestTypeId", num(saved, "WorkRequestTypeId")), "WorkRequestType1"));
        saved.addProperty("WorkRequestClass", str(store.first("workRequestClasses", "WorkRequestClassId", num(saved, "WorkRequestClassId")), "WorkRequestClass1"));
        String status = "";
        for (JsonObject p : store.where("parameters", "ParameterName", "WORK_REQUEST_STATUS")) if (num(p, "Value") == num(saved, "StatusId")) status = str(p, "Name");
        saved.addProperty("Status", status);
        saved.addProperty("WorkRequestStatus", status);

        JsonElement transfer = body.get("AssetTransferDetails");
        if (transfer != null && transfer.isJsonObject()) {
            JsonObject t = saveTransfer(store, saved, transfer.getAsJsonObject());
            if (num(saved, "AssetId") == 0) saved.addProperty("AssetId", num(t, "AssetId"));
        }
        JsonObject asset = store.first("assets", "AssetId", num(saved, "AssetId"));
        saved.addProperty("AssetName", str(asset, "AssetName"));
        saved.addProperty("AssetNumber", str(asset, "AssetNo"));
        saved.addProperty("AssetNo", str(asset, "AssetNo"));

        saveAttachments(store, saved, str(body, "AttachmentsDataString"), str(body, "DeletedFileIds"));
        return Response.result(2, "Work request saved", new JsonPrimitive(num(saved, "WorkRequestId")));
    }

    /** Links the request to a contract; answers with a top-level StatusCode, as the app reads it. */
    static Response saveContract(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject workRequest = store.first("workRequests", "WorkRequestId", num(body, "WorkRequestId"));
        JsonObject answer = new JsonObject();
        if (workRequest == null) {
            answer.addProperty("StatusCode", 1);
            answer.addProperty("Message", "Work request " + num(body, "WorkRequestId") + " does not exist");
            return Response.json(answer);
        }
        JsonObject link = new JsonObject();
        link.addProperty("WorkRequestContractId", num(body, "WorkRequestContractId"));
        link.addProperty("WorkRequestId", num(body, "WorkRequestId"));
        link.addProperty("ClientContractId", num(body, "ClientContractId"));
        link.addProperty("SubContractId", num(body, "SubContractId"));
        JsonObject saved = store.upsert("workRequestContracts", "WorkRequestContractId", link);
        workRequest.addProperty("ContractId", num(body, "SubContractId"));
        answer.addProperty("StatusCode", 2);
        answer.addProperty("Message", "Contract saved");
        answer.addProperty("Payload", num(saved, "WorkRequestContractId"));
        return Response.json(answer);
    }

    // ---- lists ----

    /** The records kept by every condition of the expression (ANDed) and by the extra test. */
    private static List<JsonObject> matching(Store store, String expression, Predicate<JsonObject> also) {
        Matcher m = CONDITION.matcher(expression);
        List<String[]> conditions = new ArrayList<>();
        while (m.find()) conditions.add(new String[]{m.group(1), m.group(2), m.group(3)});
        return store.filter("workRequests", o -> {
            if (!also.test(o)) return false;
            for (String[] c : conditions) if (!holds(o, c[0], c[1], c[2])) return false;
            return true;
        });
    }

    private static boolean holds(JsonObject record, String column, String operator, String literal) {
        String name = column.substring(column.lastIndexOf('.') + 1);
        if (column.equalsIgnoreCase("WO.WorkStatusId")) name = "WorkOrderStatusId";
        else if (name.equalsIgnoreCase("CreatedByName")) name = "CreatedByName";
        else if (name.equalsIgnoreCase("WorkRequestStatus")) name = "Status";
        else if (name.equalsIgnoreCase("WorkRequestCreatedDate")) name = "CreatedDate";
        String value = "";
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) value = str(record, e.getKey());
        }
        boolean text = literal.startsWith("'");
        String wanted = text ? literal.substring(1, literal.length() - 1).replace("''", "'") : literal;
        if (name.equalsIgnoreCase("CreatedDate")) {
            LocalDateTime at = Store.parseDateTime(value);
            LocalDateTime bound = parse(wanted, FILTER_DATE);
            if (at == null || bound == null) return false;
            int order = at.toLocalDate().compareTo(bound.toLocalDate());
            return operator.equals(">=") ? order >= 0 : operator.equals("<=") ? order <= 0 : order == 0;
        }
        if (!text) {
            try {
                long have = (long) Double.parseDouble(value.trim());
                long want = Long.parseLong(wanted);
                return operator.equals(">=") ? have >= want : operator.equals("<=") ? have <= want : have == want;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return value.equalsIgnoreCase(wanted);
    }

    /** Newest first, from StartIndex, at most PageSize (all when it is none), as list rows. */
    private static JsonArray page(Store store, List<JsonObject> found, JsonObject paging) {
        List<JsonObject> sorted = new ArrayList<>(found);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> num(o, "WorkRequestId")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : Store.page(sorted, num(paging, "StartIndex"), num(paging, "PageSize"))) out.add(listed(o));
        return out;
    }

    /** A copy of the record without its attachments. */
    private static JsonObject listed(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("Attachments");
        return copy;
    }

    // ---- attachments ----

    /** Keeps the new files of AttachmentsDataString (content included) and drops the deleted ids. */
    private static void saveAttachments(Store store, JsonObject workRequest, String attachmentsData, String deletedIds) {
        JsonArray kept = workRequest.has("Attachments") ? workRequest.getAsJsonArray("Attachments") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : kept) {
            if (!("," + deletedIds.replace(" ", "") + ",").contains("," + num(e.getAsJsonObject(), "AttachmentId") + ",")) out.add(e);
        }
        if (!attachmentsData.trim().isEmpty()) {
            long next = 1;
            for (JsonObject wr : store.list("workRequests")) {
                if (!wr.has("Attachments")) continue;
                for (JsonElement e : wr.getAsJsonArray("Attachments")) next = Math.max(next, num(e.getAsJsonObject(), "AttachmentId") + 1);
            }
            for (JsonElement e : JsonParser.parseString(attachmentsData).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (num(a, "AttachmentId") > 0) continue;
                JsonObject file = new JsonObject();
                String name = str(a, "FileName");
                file.addProperty("AttachmentId", next++);
                file.addProperty("ReferenceId", num(workRequest, "WorkRequestId"));
                file.addProperty("FileName", name);
                file.addProperty("AzureFileName", name);
                file.addProperty("FileExt", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                file.addProperty("FileLength", str(a, "FileLength"));
                file.addProperty("FromWorkRequest", true);
                file.add("FileContentInString", a.has("FileContentInString") ? a.get("FileContentInString") : JsonNull.INSTANCE);
                SharedHandlers.keepUpload(store, "workrequest-attachment", name, str(a, "FileContentInString"));
                out.add(file);
            }
        }
        workRequest.add("Attachments", out);
    }

    // ---- the request's asset transfer ----

    /**
     * Creates the request's transfer, or changes the one it has (by AssetTransferId or by the request),
     * with the names of its type, locations, custodian, status and assets looked up from the ids.
     */
    private static JsonObject saveTransfer(Store store, JsonObject workRequest, JsonObject t) {
        long workRequestId = num(workRequest, "WorkRequestId");
        JsonObject stored = num(t, "AssetTransferId") > 0 ? store.first("transfers", "AssetTransferId", num(t, "AssetTransferId"))
                : store.first("transfers", "WorkRequestId", workRequestId);
        JsonObject record = new JsonObject();
        if (stored == null) {
            long id = store.nextId("transfers", "AssetTransferId");
            record.addProperty("AssetTransferId", id);
            record.addProperty("AssetTransferNo", String.format(Locale.US, "TR-%04d", id));
            record.addProperty("CompanyId", num(workRequest, "CompanyId"));
            record.addProperty("WorkRequestId", workRequestId);
            record.addProperty("WorkOrderId", 0);
            record.addProperty("AssignedTo", "");
            record.addProperty("UserName", "");
            record.addProperty("Remarks", "");
            record.addProperty("CancelReason", "");
            record.addProperty("TransferToParentAssetId", 0);
        } else {
            record.addProperty("AssetTransferId", num(stored, "AssetTransferId"));
        }
        long typeId = num(t, "TransferTypeId");
        record.addProperty("TransferTypeId", typeId);
        record.addProperty("TransferType", str(store.first("transferTypes", "Id", typeId), "Type"));
        String assetIds = str(t, "AssetIdString").trim();
        record.addProperty("AssetIdString", assetIds);
        String[] ids = assetIds.split(",");
        record.addProperty("AssetId", ids[0].trim().matches("\\d+") ? Long.parseLong(ids[0].trim()) : 0);
        record.addProperty("TransferReason", str(t, "TransferReason"));
        for (int level = 1; level <= 4; level++) {
            long locationId = num(t, "TransferredLocation" + level + "Id");
            record.addProperty("TransferredLocation" + level + "Id", locationId);
            record.addProperty("TransferredLocation" + level + "Name",
                    str(store.first("locationLevel" + level, "LocationId", locationId), "LocationLevel" + level + "Name"));
        }
        long custodianId = num(t, "CustodianId");
        JsonObject custodian = store.first("custodians", "CustodianId", custodianId);
        record.addProperty("CustodianId", custodianId);
        record.addProperty("CustodianName", str(custodian, "CustodianName"));
        record.addProperty("CustodianNameString", str(custodian, "CustodianName"));
        record.addProperty("EmployeeNumber", str(custodian, "EmployeeNumber"));
        record.addProperty("Department", str(custodian, "Department"));
        long statusId = num(t, "statusId") > 0 ? num(t, "statusId") : stored != null ? num(stored, "statusId") : 1;
        record.addProperty("statusId", statusId);
        record.addProperty("TransferStatus", str(store.first("transferStatuses", "Id", statusId), "Status"));
        LocalDateTime at = Store.parseDateTime(str(t, "TransferDateTime"));
        if (at == null && stored != null) at = Store.parseDateTime(str(stored, "TransferDateTime"));
        if (at == null) at = LocalDateTime.now();
        record.addProperty("TransferDateTime", Store.ISO.format(at));
        record.addProperty("TransferDateTimeString", LIST_DATE.format(at));
        record.addProperty("Email", str(workRequest, "Email"));
        if (num(t, "CreatedBy") > 0) record.addProperty("CreatedBy", num(t, "CreatedBy"));
        return store.upsert("transfers", "AssetTransferId", record);
    }

    /** The transfer as the work request's AssetTransferDetails (ids as numbers, as the app casts them). */
    static JsonObject transferDetails(Store store, JsonObject transfer) {
        JsonObject out = new JsonObject();
        out.addProperty("AssetTransferId", num(transfer, "AssetTransferId"));
        out.addProperty("AssetTransferNo", str(transfer, "AssetTransferNo"));
        out.addProperty("AssetIdString", str(transfer, "AssetIdString"));
        List<String> names = new ArrayList<>();
        for (String part : str(transfer, "AssetIdString").split(",")) {
            JsonObject asset = part.trim().matches("\\d+") ? store.first("assets", "AssetId", Long.parseLong(part.trim())) : null;
            if (asset != null) names.add(str(asset, "AssetName") + " [" + str(asset, "AssetNo") + "]");
        }
        out.addProperty("AssetsString", String.join("\n", names));
        out.addProperty("CreatedBy", num(transfer, "CreatedBy"));
        out.addProperty("TransferTypeId", num(transfer, "TransferTypeId"));
        out.addProperty("TransferReason", str(transfer, "TransferReason"));
        out.addProperty("CustodianId", (int) num(transfer, "CustodianId"));
        for (int level = 1; level <= 4; level++) out.addProperty("TransferredLocation" + level + "Id", (int) num(transfer, "TransferredLocation" + level + "Id"));
        out.addProperty("statusId", num(transfer, "statusId"));
        out.addProperty("TransferDateTime", str(transfer, "TransferDateTime"));
        return out;
    }

    private static LocalDateTime parse(String text, DateTimeFormatter format) {
        try {
            return format == FILTER_DATE ? LocalDate.parse(text.trim(), format).atStartOfDay() : LocalDateTime.parse(text.trim(), format);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
