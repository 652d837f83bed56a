// Stand-in for the app's backend (the REST server can't be had): travel time, completion form and customer rating of a work order.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The calls of the crew admin's work-order screen besides status and save: the travel timer
 * (rows in "woTravelHistory", summed per person into the work order's AllocatedPersonalTravelList that
 * the details carry), its history, the completion form ("woCompletions") and the customer rating.
 */
final class CrewAdminHandlers {

    /** The app parses travel times as "yyyy-MM-dd'T'HH:mm:ss.SSS" in the device's zone. */
    static final DateTimeFormatter TRAVEL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

    private CrewAdminHandlers() {
    }

    static void register(Router router) {
        router.api("POST", "MWorkOrder/SaveWorkOrderTravel", CrewAdminHandlers::saveTravel);
        router.api("POST", "MWorkOrder/GetWorkOrderTravelHistory", CrewAdminHandlers::travelHistory);
        router.api("POST", "MWorkOrder/SaveWOCompletionForm", CrewAdminHandlers::saveCompletionForm);
        router.api("POST", "MWorkOrder/SaveWorkOrderCustomerRating", CrewAdminHandlers::saveRating);
    }

    /** {"StatusCode":2,"Payload":travelHistoryId,"AdditionalPayload":the person's travel seconds}: id 0 starts a trip, another id ends it. */
    static Response saveTravel(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject workOrder = store.first("workOrders", "WorkOrderId", num(body, "WorkOrderId"));
        JsonObject user = store.first("users", "UserId", num(body, "CreatedBy"));
        long id = num(body, "WorkOrderTravelHistoryId");
        JsonObject row;
        if (workOrder == null || user == null) return status(1, "Work order or user not found", 0, 0);
        if (id == 0) {
            row = new JsonObject();
            row.addProperty("WorkOrderId", num(workOrder, "WorkOrderId"));
            row.addProperty("UserId", num(user, "UserId"));
            row.addProperty("PersonalId", num(user, "PersonalId"));
            row.addProperty("PersonalName", str(user, "FullName"));
            row.addProperty("StartTime", TRAVEL.format(LocalDateTime.now()));
            row.addProperty("EndTime", "");
            row.addProperty("TotalTimeInSeconds", 0);
            row = store.upsert("woTravelHistory", "WorkOrderTravelHistoryId", row);
        } else {
            row = store.first("woTravelHistory", "WorkOrderTravelHistoryId", id);
            if (row == null) return status(1, "Travel record not found", 0, 0);
            if (str(row, "EndTime").isEmpty()) {
                LocalDateTime now = LocalDateTime.now();
                row.addProperty("EndTime", TRAVEL.format(now));
                row.addProperty("TotalTimeInSeconds", Duration.between(LocalDateTime.parse(str(row, "StartTime"), TRAVEL), now).getSeconds());
            }
        }
        long total = summarize(store, workOrder, num(user, "PersonalId"));
        return status(2, id == 0 ? "Travel started" : "Travel stopped", num(row, "WorkOrderTravelHistoryId"), total);
    }

    /**
     * Rebuilds the work order's AllocatedPersonalTravelList (per person: the latest trip's id, start and
     * end, and the seconds of the ended trips) and returns the given person's ended seconds.
     */
    private static long summarize(Store store, JsonObject workOrder, long personalId) {
        Map<Long, JsonObject> people = new LinkedHashMap<>();
        for (JsonObject row : store.where("woTravelHistory", "WorkOrderId", num(workOrder, "WorkOrderId"))) {
            JsonObject person = people.computeIfAbsent(num(row, "PersonalId"), k -> new JsonObject());
            long total = num(person, "TotalTimeInSeconds") + num(row, "TotalTimeInSeconds");
            for (String key : new String[]{"WorkOrderTravelHistoryId", "PersonalId", "UserId", "PersonalName", "StartTime", "EndTime"}) {
                person.add(key, row.get(key));
            }
            person.addProperty("TotalTimeInSeconds", total);
        }
        JsonArray list = new JsonArray();
        people.values().forEach(list::add);
        workOrder.add("AllocatedPersonalTravelList", list);
        return people.containsKey(personalId) ? num(people.get(personalId), "TotalTimeInSeconds") : 0;
    }

    private static Response status(int code, String message, long payload, long additional) {
        JsonObject out = new JsonObject();
        out.addProperty("StatusCode", code);
        out.addProperty("Message", message);
        out.addProperty("Payload", payload);
        out.addProperty("AdditionalPayload", additional);
        out.addProperty("IsSendMail", false);
        return Response.json(out);
    }

    /** {"WorkOrderTimeHistoryList":[{WorkOrderTimeHistoryId, WorkOrderId, StartTime, EndTime, Personnel, Sn, Totaltime, TotalRecord}]} of "(TH.WorkOrderId = 'id')". */
    static Response travelHistory(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        long workOrderId = Long.parseLong(str(body, "SearchExpression").replaceAll("\\D", "").isEmpty() ? "0" : str(body, "SearchExpression").replaceAll("\\D", ""));
        List<JsonObject> rows = store.where("woTravelHistory", "WorkOrderId", workOrderId);
        long start = num(body, "StartIndex");
        long size = body.has("PageSize") ? num(body, "PageSize") : rows.size();
        JsonArray list = new JsonArray();
        for (int i = (int) start; i < rows.size() && i < start + size; i++) {
            JsonObject row = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("WorkOrderTimeHistoryId", num(row, "WorkOrderTravelHistoryId"));
            o.addProperty("WorkOrderId", workOrderId);
            o.addProperty("StartTime", str(row, "StartTime"));
            o.addProperty("EndTime", str(row, "EndTime"));
            o.addProperty("Personnel", str(row, "PersonalName"));
            o.addProperty("Sn", i + 1);
            o.addProperty("Totaltime", num(row, "TotalTimeInSeconds"));
            o.addProperty("TotalRecord", rows.size());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("WorkOrderTimeHistoryList", list);
        return Response.json(out);
    }

    /** Keeps the customer's sign-off (name in charge, contact, remarks, signature file) on the work order. */
    static Response saveCompletionForm(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        if (store.first("workOrders", "WorkOrderId", num(body, "WorkOrderId")) == null) return Response.result(1, "Work order not found", null);
        JsonObject form = new JsonObject();
        for (String key : new String[]{"WorkOrderId", "NameInCharge", "ContactNo", "ProblemDesc", "Signature", "CreatedBy", "Remarks"}) {
            if (body.has(key)) form.add(key, body.get(key));
        }
        store.upsert("woCompletions", "WorkOrderId", form);
        return Response.result(2, "Completion form saved", form.get("WorkOrderId"));
    }

    /** {"StatusCode":2} once the rating is kept on the work order. */
    static Response saveRating(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject workOrder = store.first("workOrders", "WorkOrderId", num(body, "WorkOrderId"));
        JsonObject out = new JsonObject();
        if (workOrder == null) {
            out.addProperty("StatusCode", 1);
            out.addProperty("Message", "Work order not found");
        } else {
            workOrder.addProperty("CustomerRating", num(body, "CustomerRating"));
            out.addProperty("StatusCode", 2);
            out.addProperty("Message", "Customer rating saved");
        }
        return Response.json(out);
    }
}
