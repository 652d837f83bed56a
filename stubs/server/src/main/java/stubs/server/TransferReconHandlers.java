// Stand-in for the app's backend (the REST server can't be had): asset transfers and reconciliations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * ReconciliationController (list, details, asset statuses) and TransferController (list, list by
 * number, details, save). Transfers and reconciliations keep ids in the store; names (status, type,
 * locations, custodian, assignees) are looked up when they are sent, so a save shows at once.
 * A transfer that becomes "Transferred" moves its assets to the new location or custodian.
 */
final class TransferReconHandlers {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US);
    /** Status of an asset still to be reconciled (the app shows it as "Pending"). */
    private static final long PENDING = 3;

    private TransferReconHandlers() {
    }

    static void register(Router router) {
        router.api("GET", "MReconAPI/GetReconList/{filter}/{sort}/{direction}/{start}/{size}/{timezone}", TransferReconHandlers::reconList);
        router.api("GET", "MReconAPI/GetReconDetail/{reconId}/{companyId}", TransferReconHandlers::reconDetail);
        router.api("POST", "MReconAPI/UpdateReconAssetStatus", TransferReconHandlers::updateRecon);
        router.api("GET", "MAssetTransfer/GetTransferList/{filter}/{sort}/{direction}/{start}/{size}", TransferReconHandlers::transferList);
        router.api("GET", "MAssetTransfer/GetAssetTransferDetail/{transferId}/{companyId}", TransferReconHandlers::transferDetail);
        router.api("POST", "MAssetTransfer/SaveAssetTransfer", TransferReconHandlers::saveTransfer);
    }

    // ---- reconciliations ----

    /** {"ReconList":[…]} of the company (and of the assignee when the filter names one), newest first, one page. */
    static Response reconList(Router.Request request, Store store) {
        String filter = request.param("filter");
        long companyId = filterNumber(filter, "CompanyId");
        long assignedTo = filterNumber(filter, "AssignedTo");
        List<JsonObject> found = store.filter("reconciliations", o -> num(o, "CompanyId") == companyId
                && (assignedTo == 0 || num(o, "AssignedTo") == assignedTo));
        found.sort(Comparator.comparingLong((JsonObject o) -> num(o, "ReconciliationId")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject recon : page(found, request)) out.add(recon(store, recon));
        JsonObject body = new JsonObject();
        body.add("ReconList", out);
        return Response.json(body);
    }

    /**
     * The reconciliation with "Recon_Status" ("assetId#status,…"), "UserList", "StatusList" and
     * "ReconStatusList" (id → name objects).
     */
    static Response reconDetail(Router.Request request, Store store) {
        JsonObject recon = store.first("reconciliations", "ReconciliationId", request.number("reconId"));
        if (recon == null || num(recon, "CompanyId") != request.number("companyId")) return Response.notFound("Reconciliation not found");
        JsonObject out = recon(store, recon);
        StringBuilder statuses = new StringBuilder();
        for (String assetId : ids(str(recon, "AssetIdStringRecon"))) {
            if (statuses.length() > 0) statuses.append(',');
            statuses.append(assetId).append('#').append(assetStatus(store, recon, Long.parseLong(assetId)));
        }
        out.addProperty("Recon_Status", statuses.toString());
        JsonObject users = new JsonObject();
        for (JsonObject link : store.where("userCompanies", "CompanyId", num(recon, "CompanyId"))) {
            users.addProperty(String.valueOf(num(link, "UserId")), str(store.first("users", "UserId", num(link, "UserId")), "FullName"));
        }
        out.add("UserList", users);
        out.add("StatusList", names(store.list("reconStatuses")));
        out.add("ReconStatusList", names(store.list("reconAssetStatuses")));
        return Response.json(out);
    }

    /** Saves the reconciliation's status and the statuses of the assets sent. */
    static Response updateRecon(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject recon = store.first("reconciliations", "ReconciliationId", num(body, "ReconId"));
        if (recon == null || num(recon, "CompanyId") != num(body, "CompanyId")) return Response.result(1, "Reconciliation not found", null);
        synchronized (store) {
            JsonObject status = store.first("reconStatuses", "Id", num(body, "ReconStatusId"));
            if (status != null) {
                recon.addProperty("statusId", num(status, "Id"));
                recon.addProperty("status", num(status, "Id"));
                recon.addProperty("status_caption", str(status, "Name"));
            }
            JsonArray assets = body.has("ReconAssetStatusList") && body.get("ReconAssetStatusList").isJsonArray()
                    ? body.getAsJsonArray("ReconAssetStatusList") : new JsonArray();
            for (JsonElement e : assets) {
                JsonObject asset = e.getAsJsonObject();
                long assetId = num(asset, "AssetId");
                if (!ids(str(recon, "AssetIdStringRecon")).contains(String.valueOf(assetId))) continue;
                JsonObject row = null;
                for (JsonObject r : store.where("reconAssets", "ReconId", num(recon, "ReconciliationId"))) if (num(r, "AssetId") == assetId) row = r;
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("ReconId", num(recon, "ReconciliationId"));
                    row.addProperty("AssetId", assetId);
                }
                row.addProperty("Status", num(asset, "Status"));
                store.upsert("reconAssets", "ReconAssetId", row);
            }
            recon.addProperty("ModifiedBy", num(body, "UserId"));
            recon.addProperty("ModifiedByUserName", str(store.first("users", "UserId", num(body, "UserId")), "FullName"));
            recon.addProperty("ModifiedDate", Store.ISO.format(LocalDateTime.now()));
        }
        return Response.result(2, "Reconciliation updated", new JsonPrimitive(num(recon, "ReconciliationId")));
    }

    /** A copy with the counts (an asset not "Pending" is reconciled) and names filled in. */
    private static JsonObject recon(Store store, JsonObject recon) {
        JsonObject out = recon.deepCopy();
        List<String> assets = ids(str(recon, "AssetIdStringRecon"));
        int reconciled = 0;
        for (String assetId : assets) if (assetStatus(store, recon, Long.parseLong(assetId)) != PENDING) reconciled++;
        out.addProperty("AssetCount", assets.size());
        out.addProperty("ReconciledAssetCount", reconciled);
        out.addProperty("Discrepancy", assets.size() - reconciled);
        out.addProperty("AssignedToUserName", str(store.first("users", "UserId", num(recon, "AssignedTo")), "FullName"));
        return out;
    }

    private static long assetStatus(Store store, JsonObject recon, long assetId) {
        for (JsonObject row : store.where("reconAssets", "ReconId", num(recon, "ReconciliationId"))) {
            if (num(row, "AssetId") == assetId && num(row, "Status") > 0) return num(row, "Status");
        }
        return PENDING;
    }

    /** {"<Id>":"<Name>",…} of the rows. */
    private static JsonObject names(List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        for (JsonObject row : rows) out.addProperty(String.valueOf(num(row, "Id")), str(row, "Name"));
        return out;
    }

    // ---- transfers ----

    /**
     * {"TransferList":[…]}: the company's transfers, kept to one assignee ("U.UserId = u") or one number
     * ("Ast.AssetTransferNo = 'x'") when the filter says so, newest first, one page.
     */
    static Response transferList(Router.Request request, Store store) {
        String filter = request.param("filter");
        long companyId = filterNumber(filter, "CompanyId");
        long userId = filterNumber(filter, "UserId");
        Matcher number = Pattern.compile("AssetTransferNo\\s*=\\s*'((?:[^']|'')*)'", Pattern.CASE_INSENSITIVE).matcher(filter);
        String transferNo = number.find() ? number.group(1).replace("''", "'") : null;
        JsonObject person = store.first("personnel", "UserId", userId);
        List<JsonObject> found = store.filter("transfers", o -> num(o, "CompanyId") == companyId
                && (transferNo == null || str(o, "AssetTransferNo").equalsIgnoreCase(transferNo))
                && (userId == 0 || ids(str(o, "AssignedTo")).contains(String.valueOf(userId))
                    || person != null && ids(str(o, "AssignedTo")).contains(String.valueOf(num(person, "PersonalId")))));
        found.sort(Comparator.comparingLong((JsonObject o) -> num(o, "AssetTransferId")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject transfer : page(found, request)) out.add(transfer(store, transfer));
        JsonObject body = new JsonObject();
        body.add("TransferList", out);
        return Response.json(body);
    }

    /** The transfer with the lists its screen picks from: types, statuses, users and custodians. */
    static Response transferDetail(Router.Request request, Store store) {
        JsonObject transfer = store.first("transfers", "AssetTransferId", request.number("transferId"));
        long companyId = request.number("companyId");
        // transfer 0 is a new one: only the lists its form offers
        if (request.number("transferId") != 0 && (transfer == null || num(transfer, "CompanyId") != companyId)) return Response.notFound("Asset transfer not found");
        JsonObject out = transfer == null ? new JsonObject() : transfer(store, transfer);
        JsonArray types = new JsonArray();
        for (JsonObject type : store.list("transferTypes")) types.add(type.deepCopy());
        out.add("TransferTypeList", types);
        out.add("TransferStatusList", store.copies(store.list("transferStatuses")));
        JsonArray users = new JsonArray();
        for (JsonObject person : store.where("personnel", "CompanyId", companyId)) {
            JsonObject user = new JsonObject();
            user.addProperty("UserId", num(person, "PersonalId"));
            user.addProperty("FullName", str(person, "Name"));
            users.add(user);
        }
        out.add("UserList", users);
        out.add("Custody", store.copies(store.where("custodians", "CompanyId", companyId)));
        if (!out.has("AssetListConfiguration")) out.addProperty("AssetListConfiguration", 0);
        return Response.json(out);
    }

    /**
     * Creates (AssetTransferId 0) or updates a transfer from the screen's body. New attachments get an
     * id; those already stored are kept as sent. Moving to "Transferred" moves the assets.
     */
    static Response saveTransfer(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        synchronized (store) {
            JsonObject stored = store.first("transfers", "AssetTransferId", num(body, "AssetTransferId"));
            long before = stored == null ? 0 : num(stored, "statusId");
            JsonObject record = new JsonObject();
            record.addProperty("AssetTransferId", num(body, "AssetTransferId"));
            record.addProperty("AssetTransferNo", str(body, "AssetTransferNo"));
            record.addProperty("CompanyId", num(body, "CompanyId"));
            record.addProperty("TransferTypeId", num(body, "TransferTypeId"));
            record.addProperty("AssetId", num(body, "AssetId"));
            record.addProperty("AssetIdString", str(body, "AssetIdString"));
            record.addProperty("statusId", num(body, "StatusId"));
            record.addProperty("TransferDateTime", str(body, "TransferDateTime"));
            LocalDateTime at = Store.parseDateTime(str(body, "TransferDateTime"));
            if (at != null) record.addProperty("TransferDateTimeString", SHOWN.format(at));
            record.addProperty("TransferReason", str(body, "TransferReason"));
            if (body.has("AssignedTo")) record.addProperty("AssignedTo", str(body, "AssignedTo"));
            if (body.has("CustodianId")) record.addProperty("CustodianId", num(body, "CustodianId"));
            for (int level = 1; level <= 4; level++) {
                String key = "TransferredLocation" + level + "Id";
                if (body.has(key)) record.addProperty(key, num(body, key));
            }
            record.addProperty("WorkOrderId", num(body, "WorkOrderId"));
            record.addProperty("WorkRequestId", num(body, "WorkRequestId"));
            record.addProperty("TransferToParentAssetId", num(body, "TransferToParentAssetId"));
            record.addProperty("Remarks", str(body, "Remarks"));
            record.addProperty("Email", str(body, "Email"));
            record.addProperty("CancelReason", str(body, "CancelReason"));
            record.addProperty("ModifiedBy", num(body, "ModifiedBy"));
            record.addProperty("ModifiedDate", str(body, "ModifiedDate"));
            JsonArray attachments = new JsonArray();
            long nextAttachmentId = 1;
            for (JsonObject t : store.list("transfers")) {
                if (t.has("Attachments")) for (JsonElement a : t.getAsJsonArray("Attachments")) nextAttachmentId = Math.max(nextAttachmentId, num(a.getAsJsonObject(), "AttachmentId") + 1);
            }
            JsonArray sent = body.has("Attachments") && body.get("Attachments").isJsonArray() ? body.getAsJsonArray("Attachments") : new JsonArray();
            for (JsonElement e : sent) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("FileContentInString");
                if (num(a, "AttachmentId") == 0) {
                    a.addProperty("AttachmentId", nextAttachmentId++);
                    a.addProperty("AzureFileName", str(a, "FileName"));
                    SharedHandlers.keepUpload(store, "asset-attachment", str(a, "FileName"), str(e.getAsJsonObject(), "FileContentInString"));
                }
                attachments.add(a);
            }
            record.add("Attachments", attachments);
            JsonObject saved = store.upsert("transfers", "AssetTransferId", record);
            if (str(saved, "AssetTransferNo").isEmpty()) saved.addProperty("AssetTransferNo", String.format(Locale.US, "TR-%04d", num(saved, "AssetTransferId")));
            JsonObject status = store.first("transferStatuses", "Id", num(saved, "statusId"));
            if (status != null && "Transferred".equalsIgnoreCase(str(status, "Status")) && before != num(saved, "statusId")) moveAssets(store, saved);
            return Response.result(2, "Asset transfer saved", new JsonPrimitive(num(saved, "AssetTransferId")));
        }
    }

    /** The assets of a completed transfer take its location (and parent) or its custodian. */
    private static void moveAssets(Store store, JsonObject transfer) {
        String type = str(store.first("transferTypes", "Id", num(transfer, "TransferTypeId")), "Type");
        Set<String> assetIds = new LinkedHashSet<>(ids(str(transfer, "AssetIdString")));
        if (assetIds.isEmpty() && num(transfer, "AssetId") > 0) assetIds.add(String.valueOf(num(transfer, "AssetId")));
        for (String id : assetIds) {
            JsonObject asset = store.first("assets", "AssetId", Long.parseLong(id));
            if (asset == null) continue;
            if ("Location".equalsIgnoreCase(type.trim())) {
                for (int level = 1; level <= 4; level++) {
                    asset.addProperty("LocationLevel" + level + "Id", num(transfer, "TransferredLocation" + level + "Id"));
                }
                if (num(transfer, "TransferToParentAssetId") > 0) asset.addProperty("ParentAssetId", num(transfer, "TransferToParentAssetId"));
            } else if ("Custody".equalsIgnoreCase(type.trim())) {
                asset.addProperty("CustodianId", num(transfer, "CustodianId"));
            }
        }
        if ("Location".equalsIgnoreCase(type.trim())) {
            List<String> names = new ArrayList<>();
            for (int level = 1; level <= 4; level++) {
                String name = locationName(store, level, num(transfer, "TransferredLocation" + level + "Id"));
                transfer.addProperty("LocationLevel" + level + "NameString", name);
                if (!name.isEmpty()) names.add(name);
            }
            transfer.addProperty("CurrentLocation", String.join(" / ", names));
        }
    }

    /** A copy with the names of its status, type, destination, custodian and assignees. */
    private static JsonObject transfer(Store store, JsonObject transfer) {
        JsonObject out = transfer.deepCopy();
        out.addProperty("TransferStatus", str(store.first("transferStatuses", "Id", num(transfer, "statusId")), "Status"));
        out.addProperty("TransferType", str(store.first("transferTypes", "Id", num(transfer, "TransferTypeId")), "Type"));
        for (int level = 1; level <= 4; level++) {
            out.addProperty("TransferredLocation" + level + "Name", locationName(store, level, num(transfer, "TransferredLocation" + level + "Id")));
        }
        JsonObject custodian = store.first("custodians", "CustodianId", num(transfer, "CustodianId"));
        out.addProperty("CustodianName", str(custodian, "CustodianName"));
        out.addProperty("CustodianNameString", str(custodian, "CustodianName"));
        out.addProperty("EmployeeNumber", str(custodian, "EmployeeNumber"));
        out.addProperty("Department", str(custodian, "Department"));
        List<String> names = new ArrayList<>();
        for (String id : ids(str(transfer, "AssignedTo"))) names.add(str(store.first("personnel", "PersonalId", Long.parseLong(id)), "Name"));
        out.addProperty("UserName", String.join(", ", names));
        return out;
    }

    private static String locationName(Store store, int level, long id) {
        return id <= 0 ? "" : str(store.first("locationLevel" + level, "LocationId", id), "LocationLevel" + level + "Name");
    }

    // ---- helpers ----

    /** The number after "<column> =" in a SQL-like filter; 0 when it names none. */
    private static long filterNumber(String filter, String column) {
        Matcher m = Pattern.compile("\\." + column + "\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(filter == null ? "" : filter);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    /** The ids of a comma-separated list, trimmed, without blanks or repeats. */
    private static List<String> ids(String list) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : list.split(",")) if (id.trim().matches("\\d+")) out.add(id.trim());
        return new ArrayList<>(out);
    }

    private static List<JsonObject> page(List<JsonObject> all, Router.Request request) {
        return Store.page(all, request.number("start"), request.number("size"));
    }
}
