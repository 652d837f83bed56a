// Stand-in for the app's backend (the REST server can't be had): the manager's work-order calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * WorkOrderController's manager calls and the pickers of the work-order screens: the work-order list
 * (kept by its SearchExpression, see {@link CrewWorkOrderHandlers.Filter}), the details, the next number
 * and the number check, the save of a work order and of its spare parts, the spare-part list and
 * search, the custom descriptions, the service report (a PDF made from the work order and served under
 * "report-attachment/{name}"), the work-order types and the personnel list.
 */
final class WorkOrderHandlers {

    private static final String[] MODEL_KEYS = {"IsPastWorkOrder", "WorkOrderDesc", "WorkRequestId", "WorkRequestNo", "WorkOrderNo",
            "WorkOrderLatitude", "WorkOrderLongitude", "AssetId", "WorkRequestTypeId", "WorkTypeId", "WorkClassId", "FailureTypeId",
            "WorkOrderMainInstructionId", "WorkOrderMainInstruction", "WorkOrderSubInstructionSelectedList", "RemarksDictionary",
            "StatusDictionary", "WorkStatusId", "CancelReason", "ProblemDesc", "EstimatedTravelTimeMinutes", "EstimatedHours",
            "ActualTravelTimeMinutes", "ActualHours", "NoteDesc", "Location", "Email", "ContractId", "ServiceId", "SubcontractId",
            "ScheduleDateTime", "CompanyId"};

    private WorkOrderHandlers() {
    }

    static void register(Router router) {
        router.api("POST", "MWorkOrder/GetWorkOrderList", WorkOrderHandlers::list);
        router.api("GET", "WorkOrder/GetWorkOrderDetails/{id}", WorkOrderHandlers::details);
        router.api("GET", "WorkOrder/GetLatestWorkOrderNumberForMobile/{companyId}", WorkOrderHandlers::nextNumber);
        router.api("GET", "WorkOrder/IsExistWOnumber/{no}/{companyId}/{id}", WorkOrderHandlers::numberFree);
        router.api("POST", "MWorkOrder/SaveWorkOrder", WorkOrderHandlers::save);
        router.api("POST", "MWorkOrder/SaveWorkOrderSpareParts", WorkOrderHandlers::saveSpareParts);
        router.api("GET", "WorkOrder/GetWorkOrderActualAndEstSparepartList/{id}/{assetId}/{filter}", WorkOrderHandlers::spareParts);
        router.api("GET", "WorkOrder/GetAutoCompleteForSparePartsWithoutSelectedAsset/{text}/{zero}/{companyId}/{id}", WorkOrderHandlers::searchSpareParts);
        router.api("GET", "MWorkOrder/GetWorkOrderCustomDescriptionByCompanyId/{companyId}",
                (r, s) -> Response.json(s.copies(s.where("woDescriptions", "CompanyId", r.number("companyId")))));
        router.api("GET", "WorkOrder/PrintWOServiceReport/{id}/{userId}", WorkOrderHandlers::report);
        router.add("GET", "report-attachment/{name}", WorkOrderHandlers::reportFile);
        router.api("POST", "WorkType/SaveWorkType", WorkOrderHandlers::saveWorkType);
        router.api("GET", "WorkType/DeleteWorkType/{id}", WorkOrderHandlers::deleteWorkType);
        router.api("GET", "MSchedule/GetPersonalList/{expr}/{sort}/{dir}/{start}/{end}", WorkOrderHandlers::personnel);
        router.api("GET", "MSchedule/GetPersonalList/{expr}/{sort}/{dir}/{start}/{end}/{userId}", WorkOrderHandlers::personnel);
    }

    /** Body {SearchExpression, SortExpression, SortDirection, StartIndex, PageSize} -> {"MWorkOrderList":[…]}. */
    static Response list(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        String sortKey = str(body, "SortExpression");
        List<JsonObject> found = store.filter("workOrders", CrewWorkOrderHandlers.Filter.parse(str(body, "SearchExpression")));
        Comparator<JsonObject> order = Comparator.comparingLong(o -> num(o, sortKey.isEmpty() ? "WorkOrderId" : sortKey));
        found.sort("asc".equalsIgnoreCase(str(body, "SortDirection")) ? order : order.reversed());
        JsonObject answer = new JsonObject();
        answer.add("MWorkOrderList", store.copies(Store.page(found, num(body, "StartIndex"), num(body, "PageSize"))));
        return Response.json(answer);
    }

    /** {"WorkOrderModel":…, "Attachments":[…], "WOCompletionDetails":…, "AssetTransferDetails":…} of one work order. */
    static Response details(Router.Request request, Store store) {
        JsonObject wo = store.first("workOrders", "WorkOrderId", request.number("id"));
        if (wo == null) return Response.notFound("No work order " + request.param("id"));
        JsonObject model = wo.deepCopy();
        model.remove("Attachments");
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        if (wo.has("AllocatedPersonalDetailList")) {
            for (JsonElement e : wo.getAsJsonArray("AllocatedPersonalDetailList")) {
                ids.add(str(e.getAsJsonObject(), "PersonalId"));
                names.add(str(e.getAsJsonObject(), "PersonalName"));
            }
        }
        model.addProperty("AllocatedPersonalIdList", String.join(",", ids));
        model.addProperty("AllocatedPersonalNameList", String.join(",", names));
        JsonObject asset = store.first("assets", "AssetId", num(wo, "AssetId"));
        boolean own = wo.has("WorkOrderLatitude") && !wo.get("WorkOrderLatitude").isJsonNull();
        if (own || asset != null) {
            model.add("AssetLatitude", (own ? wo : asset).get(own ? "WorkOrderLatitude" : "Latitude"));
            model.add("AssetLongitude", (own ? wo : asset).get(own ? "WorkOrderLongitude" : "Longitude"));
        }
        long latest = 0;
        for (JsonObject h : store.where("woStatusHistory", "WorkOrderId", num(wo, "WorkOrderId"))) latest = Math.max(latest, num(h, "WorkOrderStatusHistoryId"));
        model.addProperty("LatestWOStatusHistoryId", latest);
        JsonObject answer = new JsonObject();
        answer.add("WorkOrderModel", model);
        answer.add("Attachments", wo.has("Attachments") ? wo.get("Attachments").deepCopy() : new JsonArray());
        JsonObject completion = store.first("woCompletions", "WorkOrderId", num(wo, "WorkOrderId"));
        if (completion != null) answer.add("WOCompletionDetails", completion.deepCopy());
        JsonObject transfer = store.first("transfers", "WorkOrderId", num(wo, "WorkOrderId"));
        if (transfer != null) answer.add("AssetTransferDetails", WorkRequestHandlers.transferDetails(store, transfer));
        return Response.json(answer);
    }

    /** {"result":{"StatusCode":2,"Payload":"WO-nnnn"}}: one past the highest number of the company. */
    static Response nextNumber(Router.Request request, Store store) {
        long max = 0;
        for (JsonObject wo : store.where("workOrders", "CompanyId", request.number("companyId"))) {
            String digits = str(wo, "WorkOrderNo").replaceAll("\\D", "");
            if (!digits.isEmpty()) max = Math.max(max, Long.parseLong(digits));
        }
        return Response.result(2, "", new JsonPrimitive(String.format(Locale.US, "WO-%04d", max + 1)));
    }

    /** Top-level {"StatusCode":2} while no other work order of the company has the number, else 1 and a Message. */
    static Response numberFree(Router.Request request, Store store) {
        boolean taken = false;
        for (JsonObject wo : store.where("workOrders", "WorkOrderNo", request.param("no").trim())) {
            taken |= num(wo, "CompanyId") == request.number("companyId") && num(wo, "WorkOrderId") != request.number("id");
        }
        JsonObject out = new JsonObject();
        out.addProperty("StatusCode", taken ? 1 : 2);
        out.addProperty("Message", taken ? "Work order number already exists" : "");
        return Response.json(out);
    }

    /**
     * Creates (WorkOrderId 0) or updates a work order from {"WorkOrderModel":…}: the model's fields are
     * written over the stored ones, the names the lists show are looked up from the ids, the allocated
     * people follow AllocatedPersonalIdList (keeping the progress of those who stay), a status change adds
     * a history row (with the cancel reason), new attachments are kept and deleted ones dropped.
     * Answers {"result":{"StatusCode":2,"Payload":<WorkOrderId>}}.
     */
    static Response save(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        if (!body.has("WorkOrderModel") || !body.get("WorkOrderModel").isJsonObject()) return Response.result(1, "WorkOrderModel is missing", null);
        JsonObject m = body.getAsJsonObject("WorkOrderModel");
        synchronized (store) {
            long id = num(m, "WorkOrderId");
            JsonObject wo = id > 0 ? store.first("workOrders", "WorkOrderId", id) : new JsonObject();
            if (wo == null) return Response.result(1, "Work order not found", null);
            long oldStatus = num(wo, "WorkStatusId");
            for (String key : MODEL_KEYS) {
                if (!m.has(key)) continue;
                JsonElement v = m.get(key);
                if (v.isJsonNull()) wo.add(key, key.endsWith("Id") ? new JsonPrimitive(0) : key.contains("Latitude") || key.contains("Longitude")
                        || key.endsWith("Dictionary") ? v : new JsonPrimitive(""));
                else wo.add(key, v.deepCopy());
            }
            LocalDateTime now = LocalDateTime.now();
            if (id <= 0) {
                LocalDateTime created = Store.parseDateTime(str(m, "CreatedDate"));
                wo.addProperty("CreatedDate", Store.ISO.format(created == null ? now : created));
                wo.addProperty("CreatedDateString", CrewWorkOrderHandlers.LIST_DATE.format(created == null ? now : created));
                wo.addProperty("CreatedBy", num(m, "CreatedBy"));
                wo.addProperty("CustomerRating", 0);
                wo.add("AllocatedPersonalDetailList", new JsonArray());
                wo = store.upsert("workOrders", "WorkOrderId", wo);
            } else {
                wo.addProperty("ModifiedBy", num(m, "UserId"));
                wo.addProperty("ModifiedDate", Store.ISO.format(now));
            }
            if (m.has("AllocatedPersonalIdList")) allocate(store, wo, str(m, "AllocatedPersonalIdList"));
            if (num(wo, "WorkStatusId") == 0) {
                // a new order without a status is Scheduled once it has a date and people, else New
                boolean scheduled = !str(wo, "ScheduleDateTime").isEmpty() && wo.has("AllocatedPersonalDetailList")
                        && wo.getAsJsonArray("AllocatedPersonalDetailList").size() > 0;
                wo.addProperty("WorkStatusId", scheduled ? 2 : 1);
            }
            names(store, wo);
            linkRequest(store, wo);
            LocalDateTime scheduled = Store.parseDateTime(str(wo, "ScheduleDateTime"));
            wo.addProperty("ScheduleDateString", scheduled == null ? "" : CrewWorkOrderHandlers.LIST_DATE.format(scheduled));
            if (id <= 0 || oldStatus != num(wo, "WorkStatusId")) {
                JsonObject history = new JsonObject();
                history.addProperty("WorkOrderId", num(wo, "WorkOrderId"));
                history.addProperty("WorkStatusId", num(wo, "WorkStatusId"));
                history.addProperty("ModifiedStatusDateString", CrewWorkOrderHandlers.LIST_DATE.format(now));
                history.addProperty("NoteDesc", str(m, "CancelReason").isEmpty() ? str(wo, "NoteDesc") : str(m, "CancelReason"));
                history.addProperty("ModifiedBy", num(m, "UserId"));
                store.upsert("woStatusHistory", "WorkOrderStatusHistoryId", history);
            }
            attachments(store, wo, str(body, "WorkOrderAttachmentsDataString"), str(body, "WorkOrderAttachmentsListDataString"), str(body, "DeletedFileIds"));
            if (body.has("WOCompletionDetails") && body.get("WOCompletionDetails").isJsonObject()
                    && !str(body.getAsJsonObject("WOCompletionDetails"), "NameInCharge").isEmpty()) {
                JsonObject form = body.getAsJsonObject("WOCompletionDetails").deepCopy();
                form.addProperty("WorkOrderId", num(wo, "WorkOrderId"));
                store.upsert("woCompletions", "WorkOrderId", form);
            }
            return Response.result(2, "Work order saved", new JsonPrimitive(num(wo, "WorkOrderId")));
        }
    }

    /** The names and asset details the lists and details show, looked up from the ids. */
    private static void names(Store store, JsonObject wo) {
        JsonObject asset = store.first("assets", "AssetId", num(wo, "AssetId"));
        wo.addProperty("AssetName", str(asset, "AssetName"));
        wo.addProperty("AssetNumber", str(asset, "AssetNo"));
        wo.addProperty("SerialNumber", str(asset, "SerialNumber"));
        wo.addProperty("Model", str(asset, "Model"));
        wo.addProperty("WorkType", str(store.first("workTypes", "WorkOrderTypeId", num(wo, "WorkTypeId")), "WorkType"));
        wo.addProperty("WorkClass", str(store.first("workClasses", "WorkClassId", num(wo, "WorkClassId")), "WorkClass1"));
        wo.addProperty("FailureType", str(store.first("failureTypes", "FailureTypeId", num(wo, "FailureTypeId")), "FailureType1"));
        wo.addProperty("WorkRequestType", str(store.first("workRequestTypes", "WorkRequestTypeId", num(wo, "WorkRequestTypeId")), "WorkRequestType1"));
        String status = "";
        for (JsonObject p : store.where("parameters", "ParameterName", "WORK_ORDER_STATUS")) if (num(p, "Value") == num(wo, "WorkStatusId")) status = str(p, "Name");
        wo.addProperty("WorkStatus", status);
        JsonObject contract = store.first("contracts", "ContractId", num(wo, "ContractId"));
        wo.addProperty("ContractNo", str(contract, "ContractNo"));
        wo.addProperty("ContractTitle", str(contract, "Title"));
    }

    /** The request the work order was made from carries the order's id and current status. */
    static void linkRequest(Store store, JsonObject wo) {
        JsonObject request = store.first("workRequests", "WorkRequestId", num(wo, "WorkRequestId"));
        if (request == null) return;
        request.addProperty("WorkOrderId", num(wo, "WorkOrderId"));
        request.addProperty("WorkOrderStatusId", num(wo, "WorkStatusId"));
        request.addProperty("WorkOrderStatus", str(wo, "WorkStatus"));
    }

    /** AllocatedPersonalDetailList after "p1,p2": those who stay keep their progress, new ones start at 0. */
    private static void allocate(Store store, JsonObject wo, String idList) {
        JsonArray old = wo.has("AllocatedPersonalDetailList") ? wo.getAsJsonArray("AllocatedPersonalDetailList") : new JsonArray();
        JsonArray out = new JsonArray();
        for (String part : idList.split(",")) {
            if (!part.trim().matches("\\d+")) continue;
            long personalId = Long.parseLong(part.trim());
            JsonObject person = null;
            for (JsonElement e : old) if (num(e.getAsJsonObject(), "PersonalId") == personalId) person = e.getAsJsonObject();
            if (person == null) {
                JsonObject p = store.first("personnel", "PersonalId", personalId);
                if (p == null) continue;
                person = new JsonObject();
                person.addProperty("UserId", num(p, "UserId"));
                person.addProperty("PersonalId", personalId);
                person.addProperty("PersonalName", str(p, "Name"));
                person.addProperty("TeamName", str(p, "TeamName"));
                person.addProperty("StartStatus", 0);
                person.addProperty("TotalTimeInSeconds", 0);
                for (String key : new String[]{"StartDate", "StartDateString", "EndDate", "EndDateString"}) person.addProperty(key, "");
            }
            out.add(person);
        }
        wo.add("AllocatedPersonalDetailList", out);
    }

    /**
     * New attachments (AttachmentId 0) join the work order's list, their content kept for the download;
     * deleted ids leave it. The sub-instructions' rows (WorkOrderSubInstructions) follow StatusDictionary
     * {"n":"subId~status"}: each keeps its attachment unless deleted, or takes the one sent for it.
     */
    private static void attachments(Store store, JsonObject wo, String sent, String subSent, String deletedIds) {
        String deleted = "," + deletedIds.replace(" ", "") + ",";
        long[] next = {1};
        for (JsonObject other : store.list("workOrders")) {
            for (String list : new String[]{"Attachments", "WorkOrderSubInstructions"}) {
                if (other.has(list)) for (JsonElement e : other.getAsJsonArray(list)) next[0] = Math.max(next[0], num(e.getAsJsonObject(), "AttachmentId") + 1);
            }
        }
        JsonArray out = new JsonArray();
        if (wo.has("Attachments")) {
            for (JsonElement e : wo.getAsJsonArray("Attachments")) if (!deleted.contains("," + num(e.getAsJsonObject(), "AttachmentId") + ",")) out.add(e);
        }
        for (JsonObject a : newFiles(sent)) out.add(upload(store, wo, a, next));
        wo.add("Attachments", out);

        if (!wo.has("StatusDictionary") || !wo.get("StatusDictionary").isJsonObject()) return;
        JsonArray old = wo.has("WorkOrderSubInstructions") ? wo.getAsJsonArray("WorkOrderSubInstructions") : new JsonArray();
        JsonArray rows = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : wo.getAsJsonObject("StatusDictionary").entrySet()) {
            String[] pair = e.getValue().getAsString().split("~");
            long subId = Long.parseLong(pair[0].trim());
            JsonObject row = new JsonObject();
            row.addProperty("WorkOrderSubInstructionId", subId);
            row.addProperty("Status", pair.length > 1 && pair[1].trim().matches("-?\\d+") ? Long.parseLong(pair[1].trim()) : 0);
            for (JsonElement o : old) {
                JsonObject was = o.getAsJsonObject();
                if (num(was, "WorkOrderSubInstructionId") == subId && !deleted.contains("," + num(was, "AttachmentId") + ",")) {
                    for (String key : new String[]{"AttachmentId", "FileName", "AzureFileName"}) row.add(key, was.get(key));
                }
            }
            for (JsonObject a : newFiles(subSent)) {
                if (num(a, "subInstructionId") != subId) continue;
                JsonObject file = upload(store, wo, a, next);
                for (String key : new String[]{"AttachmentId", "FileName", "AzureFileName"}) row.add(key, file.get(key));
            }
            rows.add(row);
        }
        wo.add("WorkOrderSubInstructions", rows);
    }

    private static List<JsonObject> newFiles(String sent) {
        List<JsonObject> out = new ArrayList<>();
        if (sent.trim().isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) if (num(e.getAsJsonObject(), "AttachmentId") == 0) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject upload(Store store, JsonObject wo, JsonObject sent, long[] next) {
        String name = str(sent, "FileName");
        JsonObject file = new JsonObject();
        file.addProperty("AttachmentId", next[0]++);
        file.addProperty("ReferenceId", num(wo, "WorkOrderId"));
        file.addProperty("FileName", name);
        file.addProperty("AzureFileName", name);
        file.addProperty("FileLength", str(sent, "FileLength"));
        SharedHandlers.keepUpload(store, "workorder-attachment", name, str(sent, "FileContentInString"));
        return file;
    }

    /** A JSON array of the work order's estimated and actual spare parts -> {"result":{"StatusCode":2}}. */
    static Response saveSpareParts(Router.Request request, Store store) {
        if (!request.json().isJsonArray()) return Response.result(1, "A list of spare parts is expected", null);
        synchronized (store) {
            for (JsonElement e : request.json().getAsJsonArray()) {
                JsonObject part = e.getAsJsonObject();
                JsonObject stored = null;
                for (JsonObject row : store.where("woSpareParts", "WorkOrderId", num(part, "WorkOrderId"))) {
                    if (num(row, "SparePartId") == num(part, "SparePartId")) stored = row;
                }
                JsonObject row = stored != null ? stored : new JsonObject();
                for (String key : new String[]{"WorkOrderId", "SparePartId", "SparePartName", "EstQuantity", "ActualQuantity", "Uom", "AssetId",
                        "InventorySourceId", "InventorySourceName", "ItemCost", "Description"}) {
                    if (part.has(key)) row.add(key, part.get(key));
                }
                if (num(row, "WorkOrderEstSparePartId") == 0) row.addProperty("WorkOrderEstSparePartId", store.nextId("woSpareParts", "WorkOrderEstSparePartId"));
                if (num(row, "WorkOrderActualSparePartId") == 0 && num(part, "ActualQuantity") > 0) {
                    row.addProperty("WorkOrderActualSparePartId", store.nextId("woSpareParts", "WorkOrderActualSparePartId"));
                }
                if (stored == null) store.upsert("woSpareParts", "WorkOrderEstSparePartId", row);
            }
        }
        return Response.result(2, "Spare parts saved", null);
    }

    /**
     * [{…, QOHand, QOReserve, QOHActual, ActualQOHand}]: the work order's spare parts with their stock, then
     * the other parts of the asset (the second segment) with no quantities, for the screen to fill in.
     */
    static Response spareParts(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        List<Long> listed = new ArrayList<>();
        for (JsonObject row : request.number("id") > 0 ? store.where("woSpareParts", "WorkOrderId", request.number("id")) : new ArrayList<JsonObject>()) {
            JsonObject o = row.deepCopy();
            JsonObject part = store.first("spareParts", "SparePartId", num(row, "SparePartId"));
            for (String key : new String[]{"QOHand", "QOReserve", "QOHActual", "ActualQOHand"}) o.addProperty(key, num(part, key));
            out.add(o);
            listed.add(num(row, "SparePartId"));
        }
        JsonObject asset = store.first("assets", "AssetId", request.number("assetId"));
        for (JsonObject part : asset == null ? new ArrayList<JsonObject>() : store.where("spareParts", "CompanyId", num(asset, "CompanyId"))) {
            if (listed.contains(num(part, "SparePartId")) || !("," + str(part, "AssetIds").replace(" ", "") + ",").contains("," + request.number("assetId") + ",")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("WorkOrderEstSparePartId", 0);
            o.addProperty("WorkOrderActualSparePartId", 0);
            o.addProperty("WorkOrderId", request.number("id"));
            for (String key : new String[]{"SparePartId", "SparePartName", "Uom", "QOHand", "QOReserve", "QOHActual", "ActualQOHand", "Description"}) o.add(key, part.get(key));
            o.addProperty("EstQuantity", 0);
            o.addProperty("ActualQuantity", 0);
            o.addProperty("AssetId", request.number("assetId"));
            o.addProperty("ItemCost", str(part, "EstimatedRate"));
            o.addProperty("InventorySourceId", 1);
            o.addProperty("InventorySourceName", "Store");
            out.add(o);
        }
        return Response.json(out);
    }

    /** The company's spare parts whose name or number holds the text, as the picker reads them (EstimatedRate as the cost). */
    static Response searchSpareParts(Router.Request request, Store store) {
        String text = request.param("text").trim().toLowerCase(Locale.US);
        return Response.json(store.copies(store.filter("spareParts", p -> num(p, "CompanyId") == request.number("companyId")
                && (str(p, "SparePartName").toLowerCase(Locale.US).contains(text) || str(p, "SparePartNumber").toLowerCase(Locale.US).contains(text)))));
    }

    /** Top-level {"StatusCode":2,"Payload":<file name>}: the report is made for the work order and kept under that name. */
    static Response report(Router.Request request, Store store) {
        JsonObject wo = store.first("workOrders", "WorkOrderId", request.number("id"));
        JsonObject out = new JsonObject();
        if (wo == null) {
            out.addProperty("StatusCode", 1);
            out.addProperty("Message", "Work order not found");
            return Response.json(out);
        }
        String name = "ServiceReport_" + str(wo, "WorkOrderNo") + ".pdf";
        JsonObject file = new JsonObject();
        file.addProperty("FileName", name);
        file.addProperty("WorkOrderId", num(wo, "WorkOrderId"));
        file.addProperty("UserId", request.number("userId"));
        JsonObject stored = store.first("reports", "FileName", name);
        if (stored == null) store.upsert("reports", "ReportId", file);
        out.addProperty("StatusCode", 2);
        out.addProperty("Payload", name);
        return Response.json(out);
    }

    /** The report as a one-page PDF listing the work order's details at the time it is fetched. */
    static Response reportFile(Router.Request request, Store store) {
        JsonObject report = store.first("reports", "FileName", request.param("name"));
        JsonObject wo = report == null ? null : store.first("workOrders", "WorkOrderId", num(report, "WorkOrderId"));
        if (wo == null) return Response.notFound("No report " + request.param("name"));
        List<String> lines = new ArrayList<>();
        lines.add("Service Report " + str(wo, "WorkOrderNo"));
        lines.add("Description: " + str(wo, "WorkOrderDesc"));
        lines.add("Problem: " + str(wo, "ProblemDesc"));
        lines.add("Asset: " + str(wo, "AssetName") + " [" + str(wo, "AssetNumber") + "]");
        lines.add("Location: " + str(wo, "Location"));
        lines.add("Work type: " + str(wo, "WorkType") + "   Status: " + str(wo, "WorkStatus"));
        lines.add("Scheduled: " + str(wo, "ScheduleDateString"));
        if (wo.has("AllocatedPersonalDetailList")) {
            for (JsonElement e : wo.getAsJsonArray("AllocatedPersonalDetailList")) lines.add("Personnel: " + str(e.getAsJsonObject(), "PersonalName"));
        }
        for (JsonObject part : store.where("woSpareParts", "WorkOrderId", num(wo, "WorkOrderId"))) {
            lines.add("Spare part: " + str(part, "SparePartName") + " x " + str(part, "EstQuantity"));
        }
        return new Response(200, "application/pdf", pdf(lines));
    }

    /** A minimal PDF 1.4 file: one A4 page of Helvetica lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /** A JSON array of [{CompanyId, WorkOrderTypeId (0 creates), WorkType}] -> top-level {"StatusCode":2}; a name the company has is refused. */
    static Response saveWorkType(Router.Request request, Store store) {
        JsonObject out = new JsonObject();
        if (!request.json().isJsonArray()) {
            out.addProperty("StatusCode", 1);
            out.addProperty("Message", "A list of work types is expected");
            return Response.json(out);
        }
        synchronized (store) {
            for (JsonElement e : request.json().getAsJsonArray()) {
                JsonObject type = e.getAsJsonObject();
                for (JsonObject other : store.where("workTypes", "WorkType", str(type, "WorkType").trim())) {
                    if (num(other, "WorkOrderTypeId") != num(type, "WorkOrderTypeId")
                            && (num(other, "CompanyId") == 0 || num(other, "CompanyId") == num(type, "CompanyId"))) {
                        out.addProperty("StatusCode", 1);
                        out.addProperty("Message", "Work type already exists");
                        return Response.json(out);
                    }
                }
                JsonObject record = new JsonObject();
                record.addProperty("WorkOrderTypeId", num(type, "WorkOrderTypeId"));
                record.addProperty("WorkType", str(type, "WorkType").trim());
                record.addProperty("CompanyId", num(type, "CompanyId"));
                store.upsert("workTypes", "WorkOrderTypeId", record);
            }
        }
        out.addProperty("StatusCode", 2);
        out.addProperty("Message", "Work type saved");
        return Response.json(out);
    }

    /** {"StatusCode":…, "Message":…}: a company's own type is deleted unless a work order uses it; the shared ones stay. */
    static Response deleteWorkType(Router.Request request, Store store) {
        JsonObject type = store.first("workTypes", "WorkOrderTypeId", request.number("id"));
        String message;
        boolean deleted = false;
        if (type == null) message = "Work type not found";
        else if (num(type, "CompanyId") == 0) message = "A system work type cannot be deleted";
        else if (!store.where("workOrders", "WorkTypeId", num(type, "WorkOrderTypeId")).isEmpty()) message = "Work type is in use";
        else {
            deleted = store.delete("workTypes", "WorkOrderTypeId", num(type, "WorkOrderTypeId"));
            message = "Work type deleted";
        }
        JsonObject out = new JsonObject();
        out.addProperty("StatusCode", deleted ? 2 : 1);
        out.addProperty("Message", message);
        return Response.json(out);
    }

    private static final Pattern COMPANY = Pattern.compile("CompanyId\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern STATUS = Pattern.compile("StatusId\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern TYPES = Pattern.compile("TypeId\\s+in\\s*\\(([\\d,\\s]+)\\)", Pattern.CASE_INSENSITIVE);

    /** {"PersonalList":[…]}: the personnel kept by the expression's CompanyId, StatusId and "TypeId in (…)", by name. */
    static Response personnel(Router.Request request, Store store) {
        String expr = request.param("expr");
        Matcher company = COMPANY.matcher(expr), status = STATUS.matcher(expr), types = TYPES.matcher(expr);
        Long companyId = company.find() ? Long.valueOf(company.group(1)) : null;
        Long statusId = status.find() ? Long.valueOf(status.group(1)) : null;
        String typeIds = types.find() ? "," + types.group(1).replace(" ", "") + "," : null;
        List<JsonObject> found = store.filter("personnel", p -> (companyId == null || num(p, "CompanyId") == companyId)
                && (statusId == null || num(p, "StatusId") == statusId) && (typeIds == null || typeIds.contains("," + num(p, "TypeId") + ",")));
        found.sort(Comparator.comparing(p -> str(p, "Name")));
        if ("desc".equalsIgnoreCase(request.param("dir"))) Collections.reverse(found);
        JsonObject out = new JsonObject();
        out.add("PersonalList", store.copies(found));
        return Response.json(out);
    }
}
