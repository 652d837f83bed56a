// Stand-in for the app's backend (the REST server can't be had): the dashboards, the scheduling calendar and the team map.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * ManagerDashboardController's availability probe and its older per-KPI GET calls (the figures are
 * counted from the store's work orders, work requests and certifications), SchedulingController's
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
        router.api("GET", "Dashboard/GetWorkOrderDistributionByWorkStatus/" + flags, (r, s) -> grouped(r, s, o -> true, "WorkStatus", "WorkStatusTypeColor"));
        router.api("GET", "Dashboard/GetPPMDistributionByWorkStatus/" + flags,
                (r, s) -> grouped(r, s, o -> str(o, "WorkType").equalsIgnoreCase("PreventativeMaintenance"), "WorkStatus", "WorkStatusTypeColor"));
        router.api("GET", "Dashboard/GetWorkOrderCompletedKPI/" + flags, DashboardHandlers::completed);
        router.api("GET", "Dashboard/GetUnScheduledWOrderKPIData/{companyId}/{userId}", DashboardHandlers::unscheduled);
        router.api("GET", "Dashboard/GetWorkOrderBackLogKPIData/{companyId}/{userId}", DashboardHandlers::backlog);
        router.api("GET", "Dashboard/GetPendingWorkRequestKPIData/{companyId}/{userId}", DashboardHandlers::pendingRequests);
        // The app's caller passes the month and year of its option where the controller names a certificate type and site.
        router.api("GET", "Dashboard/GetExpireCertificationKPIData/{month}/{year}/{companyId}", DashboardHandlers::expiredCertificates);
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

    /** The company's work orders created within the window the three flags name (none set: all of them). */
    private static List<JsonObject> workOrders(Router.Request request, Store store, Predicate<JsonObject> also) {
        LocalDate today = LocalDate.now();
        LocalDate from = null;
        if (Boolean.parseBoolean(request.param("today"))) from = today;
        else if (Boolean.parseBoolean(request.param("week"))) from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        else if (Boolean.parseBoolean(request.param("month"))) from = today.withDayOfMonth(1);
        LocalDate start = from;
        long companyId = request.number("companyId");
        return store.filter("workOrders", o -> {
            if (num(o, "CompanyId") != companyId || !also.test(o)) return false;
            LocalDateTime created = Store.parseDateTime(str(o, "CreatedDate"));
            return start == null || created != null && !created.toLocalDate().isBefore(start) && !created.toLocalDate().isAfter(today);
        });
    }

    /** [{Name, Total, <colorKey>}] counted by a field; colours from the status parameters. */
    private static Response grouped(Router.Request request, Store store, Predicate<JsonObject> also, String field, String colorKey) {
        return Response.json(rows(store, count(workOrders(request, store, also), field), "Name", "Total", colorKey));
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
        List<JsonObject> done = workOrders(request, store, o -> str(o, "WorkStatus").matches("(?i)completed|closed"));
        JsonObject out = new JsonObject();
        out.addProperty("Name", "Work Orders Completed");
        out.addProperty("TotalWOCompleted", done.size());
        return Response.json(out);
    }

    /** [{Name, UnScheduledWOTotal, WOTypeColor}]: the New (not yet scheduled) work orders by type. */
    static Response unscheduled(Router.Request request, Store store) {
        List<JsonObject> fresh = workOrders(request, store, o -> str(o, "WorkStatus").equalsIgnoreCase("New"));
        return Response.json(rows(store, count(fresh, "WorkType"), "Name", "UnScheduledWOTotal", "WOTypeColor"));
    }

    /** [{Total: work type, TotalWOBacklog, WOTypeColor}]: scheduled, running or held work orders by type. */
    static Response backlog(Router.Request request, Store store) {
        List<JsonObject> open = workOrders(request, store, o -> str(o, "WorkStatus").matches("(?i)scheduled|inprogress|onhold"));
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
