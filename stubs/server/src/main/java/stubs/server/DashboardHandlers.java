// Stand-in for the app's backend (the REST server can't be had): the dashboards, the scheduling calendar and the team map.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * ManagerDashboardController's availability probe and its older per-KPI GET calls (the figures are
 * counted from the store's work orders, work requests, certifications, personnel, spare parts and
 * stock, assets and meter readings; work orders are dated as the filtered list a card's tap opens
 * dates them), SchedulingController's
 * month of scheduled work orders and UserController's team locations (the positions SaveUserLocation
 * keeps). An installation whose "GenericDashboardApi" is false is an older server: the probe then
 * finds no resource and GetKPIList offers the KPIs marked "Legacy".
 */
final class DashboardHandlers {

    /** The day part of WorkScheduleDateString, which SchedulingController cuts at the year and parses. */
    private static final DateTimeFormatter SCHEDULE_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.US);

    private DashboardHandlers() {
    }

    static void register(Router router) {
        router.api("GET", "Dashboard/GenericAPIForDashboard", DashboardHandlers::probe);
        String flags = "{today}/{week}/{month}/{companyId}/{userId}";
        router.api("GET", "Dashboard/GetWorkOrderDistributionByWorkType/" + flags, (r, s) -> grouped(r, s, o -> true, "WorkType", "WOTypeColor"));
        router.api("GET", "Dashboard/GetWorkOrderBySkill/" + flags, DashboardHandlers::bySkill);
        router.api("GET", "Dashboard/GetWorkOrderActualEstimatedKPI/" + flags, DashboardHandlers::actualEstimated);
        router.api("GET", "Dashboard/GetWorkOrderDistributionByWorkStatus/" + flags, (r, s) -> grouped(r, s, o -> true, "WorkStatus", "WorkStatusTypeColor"));
        router.api("GET", "Dashboard/GetPPMDistributionByWorkStatus/" + flags,
                (r, s) -> grouped(r, s, o -> str(o, "WorkType").equalsIgnoreCase("PreventativeMaintenance"), "WorkStatus", "WorkStatusTypeColor"));
        router.api("GET", "Dashboard/GetWorkOrderCompletedKPI/" + flags, DashboardHandlers::completed);
        router.api("GET", "Dashboard/GetUnScheduledWOrderKPIData/{companyId}/{userId}", DashboardHandlers::unscheduled);
        router.api("GET", "Dashboard/GetWorkOrderBackLogKPIData/{companyId}/{userId}", DashboardHandlers::backlog);
        router.api("GET", "Dashboard/GetPendingWorkRequestKPIData/{companyId}/{userId}", DashboardHandlers::pendingRequests);
        // The app's caller passes the month and year of its option where the controller names a certificate type and site.
        router.api("GET", "Dashboard/GetExpireCertificationKPIData/{month}/{year}/{companyId}", DashboardHandlers::expiredCertificates);
        // Likewise the month and year of the option fill the slots named filter type, currency, site or warranty period.
        router.api("GET", "Dashboard/GetExpiredWarrentyAssetKPI/{month}/{year}/{companyId}/{userId}", DashboardHandlers::expiringWarranties);
        router.api("GET", "Dashboard/GetWorkOrderOutSourceVsTotalKPIData/{month}/{year}/{companyId}/{userId}", DashboardHandlers::outsourced);
        router.api("GET", "Dashboard/GetMaintenanceCostKPIData/{month}/{year}/{companyId}/{userId}", DashboardHandlers::maintenanceCost);
        router.api("GET", "Dashboard/GetPlannedLabourCostKPIData/{month}/{year}/{companyId}/{userId}", DashboardHandlers::labourCost);
        router.api("GET", "Dashboard/GetPlannedMonthlyInventoryCostKPIData/{month}/{year}/{companyId}", DashboardHandlers::inventoryCost);
        router.api("GET", "Dashboard/GetStockValueKPIData/{month}/{year}/{companyId}", DashboardHandlers::stockValue);
        router.api("GET", "Dashboard/GetAutoPurchaseOrderGenerateKPIData/{companyId}", DashboardHandlers::autoPurchaseRequests);
        router.api("GET", "Dashboard/GetAssetMeterReadingKPIData/{companyId}/{userId}", DashboardHandlers::meterReadings);
        // The app's callers pass (userId, companyId, day, month, year, "month") into SchedulingController's
        // (companyId, userId, siteId, month, year, timezone) slots: the path is read in the order they are sent.
        router.api("GET", "MSchedule/GetScheduledList/{userId}/{companyId}/{day}/{month}/{year}/{range}", DashboardHandlers::scheduled);
        router.api("GET", "User/GetAllUsersLocation/{companyId}", DashboardHandlers::teamLocations);
    }

    /** The GET the app sends to learn whether the generic dashboard call exists (it only takes POST). */
    static Response probe(Router.Request request, Store store) {
        JsonObject body = new JsonObject();
        if (genericApi(store)) {
            body.addProperty("Message", "The requested resource does not support http method 'GET'.");
            return Response.json(405, body);
        }
        body.addProperty("Message", "No HTTP resource was found that matches the request URI '" + request.path + "'.");
        return Response.json(404, body);
    }

    static boolean genericApi(Store store) {
        JsonObject installation = store.object("installation");
        return !installation.has("GenericDashboardApi") || Store.bool(installation, "GenericDashboardApi");
    }

    /**
     * The day ActivityFilteredWorkOrders.setFilters dates a work order by: its schedule, or its creation
     * when the list is of New ones (byStatus: the card's slices are statuses); null when it has none.
     */
    private static LocalDate listDate(JsonObject o, boolean byStatus) {
        LocalDateTime at = Store.parseDateTime(str(o, byStatus && str(o, "WorkStatus").equalsIgnoreCase("New") ? "CreatedDate" : "ScheduleDateTime"));
        return at == null ? null : at.toLocalDate();
    }

    /**
     * The company's work orders dated (listDate) within the window the three flags name, up to today
     * (none set: till date, the range of the list a legacy card's tap opens).
     */
    private static List<JsonObject> workOrders(Router.Request request, Store store, Predicate<JsonObject> also, boolean byStatus) {
        LocalDate today = LocalDate.now();
        LocalDate from = null;
        if (Boolean.parseBoolean(request.param("today"))) from = today;
        else if (Boolean.parseBoolean(request.param("week"))) from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        else if (Boolean.parseBoolean(request.param("month"))) from = today.withDayOfMonth(1);
        LocalDate start = from;
        long companyId = request.number("companyId");
        return store.filter("workOrders", o -> {
            if (num(o, "CompanyId") != companyId || !also.test(o)) return false;
            LocalDate day = listDate(o, byStatus);
            return day != null && (start == null || !day.isBefore(start)) && !day.isAfter(today);
        });
    }

    /** The company's work orders dated (listDate) in the month and year of the path. */
    private static List<JsonObject> monthWorkOrders(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        return store.filter("workOrders", o -> {
            LocalDate day = listDate(o, true);
            return num(o, "CompanyId") == companyId && day != null && day.getMonthValue() == request.number("month") && day.getYear() == request.number("year");
        });
    }

    /** [{Name, Total, <colorKey>}] counted by a field; colours from the status parameters. */
    private static Response grouped(Router.Request request, Store store, Predicate<JsonObject> also, String field, String colorKey) {
        boolean byStatus = field.equals("WorkStatus");
        return Response.json(rows(store, count(workOrders(request, store, byStatus ? also.and(DashboardHandlers::listedUnderStatus) : also, byStatus), field), "Name", "Total", colorKey));
    }

    /** As the filtered list of a Completed or Closed status leaves out Corrective (2) and Inspection (5) work orders. */
    static boolean listedUnderStatus(JsonObject o) {
        return !str(o, "WorkStatus").matches("(?i).*(complete|close).*") || num(o, "WorkTypeId") != 2 && num(o, "WorkTypeId") != 5;
    }

    private static Map<String, Integer> count(List<JsonObject> records, String field) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject o : records) totals.merge(str(o, field), 1, Integer::sum);
        return totals;
    }

    private static JsonArray rows(Store store, Map<String, Integer> totals, String nameKey, String totalKey, String colorKey) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> total : totals.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(nameKey, total.getKey());
            row.addProperty(totalKey, total.getValue());
            String color = "";
            for (JsonObject p : store.where("parameters", "Name", total.getKey())) if (p.has("Color")) color = str(p, "Color");
            row.addProperty(colorKey, color);
            out.add(row);
        }
        return out;
    }

    /** {Name, TotalWOCompleted}: completed or closed work orders of the window. */
    static Response completed(Router.Request request, Store store) {
        List<JsonObject> done = workOrders(request, store, o -> str(o, "WorkStatus").matches("(?i)completed|closed"), false);
        JsonObject out = new JsonObject();
        out.addProperty("Name", "Work Orders Completed");
        out.addProperty("TotalWOCompleted", done.size());
        return Response.json(out);
    }

    /** [{Name, UnScheduledWOTotal, WOTypeColor}]: the New (not yet scheduled) work orders by type. */
    static Response unscheduled(Router.Request request, Store store) {
        List<JsonObject> fresh = workOrders(request, store, o -> str(o, "WorkStatus").equalsIgnoreCase("New"), true);
        return Response.json(rows(store, count(fresh, "WorkType"), "Name", "UnScheduledWOTotal", "WOTypeColor"));
    }

    /** [{Total: work type, TotalWOBacklog, WOTypeColor}]: scheduled, running or held work orders by type. */
    static Response backlog(Router.Request request, Store store) {
        List<JsonObject> open = workOrders(request, store, o -> str(o, "WorkStatus").matches("(?i)scheduled|inprogress|onhold"), false);
        return Response.json(rows(store, count(open, "WorkType"), "Total", "TotalWOBacklog", "WOTypeColor"));
    }

    /** {Total, PendingWorkRequest}: the company's work requests still pending. */
    static Response pendingRequests(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        int pending = store.filter("workRequests", o -> num(o, "CompanyId") == companyId && str(o, "Status").equalsIgnoreCase("Pending")).size();
        JsonObject out = new JsonObject();
        out.addProperty("Total", "Pending Work Requests");
        out.addProperty("PendingWorkRequest", pending);
        return Response.json(out);
    }

    /** {Total, TotalEC}: certifications of the company's personnel that end in the month and year of the path. */
    static Response expiredCertificates(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        int expiring = 0;
        for (JsonObject c : store.list("certifications")) {
            JsonObject person = store.first("personnel", "PersonalId", num(c, "PersonalId"));
            LocalDateTime end = Store.parseDateTime(str(c, "EndDates"));
            if (person != null && num(person, "CompanyId") == companyId && end != null
                    && end.getMonthValue() == request.number("month") && end.getYear() == request.number("year")) expiring++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("Total", "Certificates expiring");
        out.addProperty("TotalEC", expiring);
        return Response.json(out);
    }

    /** [{Name: skill, Total, WOBySkillsColor}]: the window's work orders by the skills ("A / B") of the personnel allocated. */
    static Response bySkill(Router.Request request, Store store) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject o : workOrders(request, store, x -> true, false)) {
            Set<String> skills = new TreeSet<>();
            for (JsonObject person : allocated(store, o)) for (String skill : str(person, "Skills").split("/")) if (!skill.isBlank()) skills.add(skill.trim());
            for (String skill : skills) totals.merge(skill, 1, Integer::sum);
        }
        return Response.json(rows(store, totals, "Name", "Total", "WOBySkillsColor"));
    }

    /** [{WorkOrderNo, ActualHours, EstimatedHours}]: the window's work orders with hours booked. */
    static Response actualEstimated(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject o : workOrders(request, store, x -> !str(x, "ActualHours").isEmpty(), false)) {
            JsonObject row = new JsonObject();
            row.addProperty("WorkOrderNo", str(o, "WorkOrderNo"));
            row.addProperty("ActualHours", amount(o, "ActualHours"));
            row.addProperty("EstimatedHours", amount(o, "EstimatedHours"));
            out.add(row);
        }
        return Response.json(out);
    }

    /** {Total, Assets}: the company's assets whose warranty ends in the month and year of the path. */
    static Response expiringWarranties(Router.Request request, Store store) {
        int ending = store.filter("assets", a -> {
            LocalDateTime end = Store.parseDateTime(str(a, "WarrantyEndDate"));
            return num(a, "CompanyId") == request.number("companyId") && end != null
                    && end.getMonthValue() == request.number("month") && end.getYear() == request.number("year");
        }).size();
        JsonObject out = new JsonObject();
        out.addProperty("Total", "Warranties expiring");
        out.addProperty("Assets", ending);
        return Response.json(out);
    }

    /** [{Name, TotalWorkOrder, WOByPersonnelTypeColor}]: the month's work orders, and those with a contractor (TypeId 0) allocated. */
    static Response outsourced(Router.Request request, Store store) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject o : monthWorkOrders(request, store)) {
            totals.merge("Total", 1, Integer::sum);
            if (allocated(store, o).stream().anyMatch(p -> num(p, "TypeId") == 0)) totals.merge("Outsourced", 1, Integer::sum);
        }
        return Response.json(rows(store, totals, "Name", "TotalWorkOrder", "WOByPersonnelTypeColor"));
    }

    /** [{WorkOrders, ItemCost, LabourCost, TotalCost}]: the spare parts and labour of the month's work orders. */
    static Response maintenanceCost(Router.Request request, Store store) {
        List<JsonObject> month = monthWorkOrders(request, store);
        double items = 0, labour = 0;
        for (JsonObject o : month) {
            items += itemCost(store, o);
            labour += labourCost(store, o);
        }
        JsonObject row = new JsonObject();
        row.addProperty("WorkOrders", month.size() + " work orders");
        row.addProperty("ItemCost", items);
        row.addProperty("LabourCost", labour);
        row.addProperty("TotalCost", items + labour);
        JsonArray out = new JsonArray();
        out.add(row);
        return Response.json(out);
    }

    /** {PlannedLabourCost, UnPlannedLabourCost}: labour of the month's preventive work orders, and of the others. */
    static Response labourCost(Router.Request request, Store store) {
        return plannedAndNot(monthWorkOrders(request, store), o -> labourCost(store, o), "LabourCost");
    }

    /** {PlannedInventoryCost, UnPlannedInventoryCost}: spare parts of the month's preventive work orders, and of the others. */
    static Response inventoryCost(Router.Request request, Store store) {
        return plannedAndNot(monthWorkOrders(request, store), o -> itemCost(store, o), "InventoryCost");
    }

    private static Response plannedAndNot(List<JsonObject> workOrders, ToDoubleFunction<JsonObject> cost, String name) {
        double planned = 0, unplanned = 0;
        for (JsonObject o : workOrders) {
            if (str(o, "WorkType").equalsIgnoreCase("PreventativeMaintenance")) planned += cost.applyAsDouble(o);
            else unplanned += cost.applyAsDouble(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Planned" + name, planned);
        out.addProperty("UnPlanned" + name, unplanned);
        return Response.json(out);
    }

    /** {Name, TotalStock}: the company's spare parts in stock at their estimated rates (the store keeps no stock history). */
    static Response stockValue(Router.Request request, Store store) {
        double value = 0;
        for (JsonObject stock : store.list("sparePartStock")) {
            JsonObject part = store.first("spareParts", "SparePartId", num(stock, "SparePartId"));
            if (part != null && num(part, "CompanyId") == request.number("companyId")) value += amount(stock, "Qty") * amount(part, "EstimatedRate");
        }
        JsonObject out = new JsonObject();
        out.addProperty("Name", "Stock Value");
        out.addProperty("TotalStock", Math.round(value));
        return Response.json(out);
    }

    /** {Payload}: the company's spare parts whose quantity on hand is down to their minimum, for which a purchase request is raised. */
    static Response autoPurchaseRequests(Router.Request request, Store store) {
        JsonObject out = new JsonObject();
        out.addProperty("Payload", store.filter("spareParts", p -> num(p, "CompanyId") == request.number("companyId")
                && amount(p, "QOHActual") <= amount(p, "MinQty")).size());
        return Response.json(out);
    }

    /** {Total, TotalMR}: the readings taken of the meters on the company's assets. */
    static Response meterReadings(Router.Request request, Store store) {
        int readings = 0;
        for (JsonObject reading : store.list("meterReadings")) {
            JsonObject asset = store.first("assets", "AssetId", num(store.first("assetMeters", "MeterId", num(reading, "MeterId")), "AssetId"));
            if (num(asset, "CompanyId") == request.number("companyId")) readings++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("Total", "Meter readings");
        out.addProperty("TotalMR", readings);
        return Response.json(out);
    }

    /** The personnel records allocated to a work order. */
    private static List<JsonObject> allocated(Store store, JsonObject wo) {
        List<JsonObject> out = new ArrayList<>();
        if (wo.has("AllocatedPersonalDetailList")) {
            for (JsonElement e : wo.getAsJsonArray("AllocatedPersonalDetailList")) {
                JsonObject person = store.first("personnel", "PersonalId", num(e.getAsJsonObject(), "PersonalId"));
                if (person != null) out.add(person);
            }
        }
        return out;
    }

    /** Labour of a work order: its hours (actual once booked, else estimated) at the labour rate of each person allocated. */
    private static double labourCost(Store store, JsonObject wo) {
        double hours = amount(wo, str(wo, "ActualHours").isEmpty() ? "EstimatedHours" : "ActualHours");
        double cost = 0;
        for (JsonObject person : allocated(store, wo)) cost += hours * amount(person, "LabourRate");
        return cost;
    }

    /** Spare parts of a work order: the quantities used (else estimated) at their item cost. */
    private static double itemCost(Store store, JsonObject wo) {
        double cost = 0;
        for (JsonObject part : store.where("woSpareParts", "WorkOrderId", num(wo, "WorkOrderId"))) {
            cost += amount(part, amount(part, "ActualQuantity") > 0 ? "ActualQuantity" : "EstQuantity") * amount(part, "ItemCost");
        }
        return cost;
    }

    /** A number that may be sent as text ("1.5"); 0 when empty or none. */
    private static double amount(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * [{"ScheduleDate": "dd-MMM-yyyy", "WorkOrderDetails": [work order + WorkScheduleDateString]}], one
     * entry a day, for the company's work orders scheduled in the month and year of the path.
     */
    static Response scheduled(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        int month = (int) request.number("month");
        int year = (int) request.number("year");
        Map<LocalDate, JsonArray> days = new TreeMap<>();
        for (JsonObject o : store.where("workOrders", "CompanyId", companyId)) {
            LocalDateTime at = Store.parseDateTime(str(o, "ScheduleDateTime"));
            if (at == null || at.getMonthValue() != month || at.getYear() != year) continue;
            JsonObject copy = o.deepCopy();
            copy.addProperty("WorkScheduleDateString", SCHEDULE_DATE.format(at));
            days.computeIfAbsent(at.toLocalDate(), d -> new JsonArray()).add(copy);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, JsonArray> day : days.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("ScheduleDate", DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US).format(day.getKey()));
            entry.add("WorkOrderDetails", day.getValue());
            out.add(entry);
        }
        return Response.json(out);
    }

    /** [{FullName, Latitude, Longitude, ModifiedDateString}]: the last position kept for each user of the company. */
    static Response teamLocations(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        JsonArray out = new JsonArray();
        for (JsonObject location : store.list("userLocations")) {
            boolean member = false;
            for (JsonObject link : store.where("userCompanies", "UserId", num(location, "UserId"))) member |= num(link, "CompanyId") == companyId;
            if (!member) continue;
            JsonObject row = new JsonObject();
            row.addProperty("FullName", str(location, "FullName"));
            row.addProperty("Latitude", str(location, "Latitude"));
            row.addProperty("Longitude", str(location, "Longitude"));
            row.addProperty("ModifiedDateString", str(location, "ModifiedDate"));
            out.add(row);
        }
        return Response.json(out);
    }
}
