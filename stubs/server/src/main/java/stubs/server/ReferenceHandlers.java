// Stand-in for the app's backend (the REST server can't be had): the reference data read at every start.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The chain of MiscellaneousController.getMiscellaneousData (countries, work-request types, priorities,
 * failure and work-order types, statuses, parameters, configuration, permissions, roles, geofence),
 * ManagerDashboardController's KPI list and generic KPI call (whose GET probe gets the 405 the app
 * reads as "available"), and the company's theme colours.
 */
final class ReferenceHandlers {

    private ReferenceHandlers() {
    }

    static void register(Router router) {
        router.api("GET", "Country/getAllCountry", (r, s) -> Response.json(s.copies(s.list("countries"))));
        router.api("GET", "WorkRequestType/GetWorkRequestTypeByCompanyId/{companyId}/{userId}", (r, s) -> ofCompany(r, s, "workRequestTypes"));
        router.api("GET", "WorkClass/GetWorkRequestClassByCompanyId/{companyId}", (r, s) -> ofCompany(r, s, "workRequestClasses"));
        router.api("GET", "WorkClass/GetWorkClassByCompanyId/{companyId}", (r, s) -> ofCompany(r, s, "workClasses"));
        router.api("GET", "FailureType/GetFailureTypeByCompanyId/{companyId}", (r, s) -> ofCompany(r, s, "failureTypes"));
        router.api("GET", "WorkType/GetWorkTypeByCompanyId/{companyId}", ReferenceHandlers::workTypes);
        router.api("GET", "Parameter/GetWorkOrderStatusColors/{companyId}", ReferenceHandlers::statusColors);
        router.api("GET", "Parameter/GetAllParameterValues", ReferenceHandlers::parameters);
        router.api("GET", "MSettings/GetSystemConfigByCompanyId/{companyId}", ReferenceHandlers::configuration);
        router.api("GET", "Settings/GetGeoFenceThresholdConfiguration/{companyId}", ReferenceHandlers::geoFence);
        router.api("GET", "MUser/GetPermissionListForMobile/{userId}/{companyId}", ReferenceHandlers::permissions);
        router.api("GET", "User/GetAllUserRole", (r, s) -> Response.json(s.copies(s.list("userRoles"))));
        router.api("GET", "Settings/GetKPIList/{companyId}/{userRoleId}", ReferenceHandlers::kpiList);
        router.api("POST", "Dashboard/GenericAPIForDashboard", ReferenceHandlers::kpiDetails);
        router.api("GET", "Settings/GetThemeColorByCompanyId/{companyId}", ReferenceHandlers::themeColor);
    }

    private static Response ofCompany(Router.Request request, Store store, String collection) {
        return Response.json(store.copies(store.where(collection, "CompanyId", request.number("companyId"))));
    }

    /** The company's own work-order types and the shared ones (CompanyId 0, which the app keeps read-only). */
    static Response workTypes(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        return Response.json(store.copies(store.filter("workTypes", o -> num(o, "CompanyId") == companyId || num(o, "CompanyId") == 0)));
    }

    /** [{StatusId, Status, ColorAssigned}] from the WORK_ORDER_STATUS parameters. */
    static Response statusColors(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where("parameters", "ParameterName", "WORK_ORDER_STATUS")) {
            JsonObject o = new JsonObject();
            o.addProperty("StatusId", num(p, "Value"));
            o.addProperty("Status", str(p, "Name"));
            o.addProperty("ColorAssigned", str(p, "Color"));
            out.add(o);
        }
        return Response.json(out);
    }

    /** [{ParameterName, Value, Name}] of every group. */
    static Response parameters(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.list("parameters")) {
            JsonObject o = new JsonObject();
            o.addProperty("ParameterName", str(p, "ParameterName"));
            o.addProperty("Value", num(p, "Value"));
            o.addProperty("Name", str(p, "Name"));
            out.add(o);
        }
        return Response.json(out);
    }

    /** The company's flat configuration object. */
    static Response configuration(Router.Request request, Store store) {
        JsonObject configuration = store.first("configurations", "CompanyId", request.number("companyId"));
        return configuration == null ? Response.notFound("No configuration for this company") : Response.json(configuration.deepCopy());
    }

    /** [{ConfigurationKey:"Geo_Fence_Threshold", ConfigurationValueString}] of the company. */
    static Response geoFence(Router.Request request, Store store) {
        List<JsonObject> rows = store.filter("systemSettings", o -> num(o, "CompanyId") == request.number("companyId")
                && str(o, "ConfigurationKey").equals("Geo_Fence_Threshold"));
        return Response.json(store.copies(rows));
    }

    /** The permission rows (those whose UserRoleIds hold the role) of the role the user has in the company. */
    static Response permissions(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        JsonArray out = new JsonArray();
        for (JsonObject link : store.where("userCompanies", "UserId", request.number("userId"))) {
            if (num(link, "CompanyId") != companyId) continue;
            for (JsonObject row : store.list("permissions")) {
                for (JsonElement role : row.getAsJsonArray("UserRoleIds")) {
                    if (role.getAsLong() != num(link, "UserRoleId")) continue;
                    JsonObject o = row.deepCopy();
                    o.remove("UserRoleIds");
                    out.add(o);
                }
            }
        }
        return Response.json(out);
    }

    /** The KPIs set up for the company and role (an older server without the generic call offers its "Legacy" ones). */
    static Response kpiList(Router.Request request, Store store) {
        long companyId = request.number("companyId");
        long roleId = request.number("userRoleId");
        return Response.json(store.copies(store.filter("kpis", o -> num(o, "CompanyId") == companyId && num(o, "UserRoleId") == roleId
                && Store.bool(o, "Legacy") != DashboardHandlers.genericApi(store))));
    }

    /**
     * [{Name, Total, TotalText, AdditionalTotalCount, AdditionalTotalText, Color}] for one KPI: the records
     * of its Source collection for the company, dated (DateKey) within StartDateUnix..EndDateUnix, kept by
     * its Where lists, counted by its GroupBy field; colours from the parameters of ColorGroup, else the
     * KPI's Colors in turn.
     */
    static Response kpiDetails(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        long companyId = num(body, "CompanyId");
        JsonObject kpi = null;
        for (JsonObject k : store.where("kpis", "Control", str(body, "KpiControlName"))) if (num(k, "CompanyId") == companyId) kpi = k;
        if (kpi == null) return Response.json(new JsonArray());
        long start = millis(num(body, "StartDateUnix"));
        long end = millis(num(body, "EndDateUnix"));
        JsonObject where = kpi.has("Where") ? kpi.getAsJsonObject("Where") : new JsonObject();
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject record : store.where(str(kpi, "Source"), "CompanyId", companyId)) {
            // as the filtered list a tap opens: a status slice of New work orders is dated by creation
            boolean fresh = str(kpi, "GroupBy").equals("WorkStatus") && str(record, "WorkStatus").equalsIgnoreCase("New");
            LocalDateTime date = Store.parseDateTime(str(record, fresh ? "CreatedDate" : str(kpi, "DateKey")));
            // by day, as the lists compare dates
            if (start > 0 && end > 0 && (date == null || date.toLocalDate().isBefore(day(start)) || date.toLocalDate().isAfter(day(end)))) continue;
            if (!kept(record, where) || str(kpi, "GroupBy").equals("WorkStatus") && !DashboardHandlers.listedUnderStatus(record)) continue;
            totals.merge(str(record, str(kpi, "GroupBy")), 1, Integer::sum);
        }
        JsonArray colors = kpi.has("Colors") ? kpi.getAsJsonArray("Colors") : new JsonArray();
        JsonArray out = new JsonArray();
        int i = 0;
        for (Map.Entry<String, Integer> total : totals.entrySet()) {
            JsonObject parameter = null;
            for (JsonObject p : store.where("parameters", "ParameterName", str(kpi, "ColorGroup"))) {
                if (str(p, "Name").equalsIgnoreCase(total.getKey())) parameter = p;
            }
            JsonObject row = new JsonObject();
            row.addProperty("Name", total.getKey());
            row.addProperty("Total", total.getValue());
            row.addProperty("TotalText", String.valueOf(total.getValue()));
            row.addProperty("AdditionalTotalCount", 0);
            row.addProperty("AdditionalTotalText", "");
            row.addProperty("Color", parameter != null ? str(parameter, "Color") : colors.size() > 0 ? colors.get(i % colors.size()).getAsString() : "");
            out.add(row);
            i++;
        }
        return Response.json(out);
    }

    private static boolean kept(JsonObject record, JsonObject where) {
        for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
            boolean any = false;
            for (JsonElement allowed : condition.getValue().getAsJsonArray()) any |= allowed.getAsString().equalsIgnoreCase(str(record, condition.getKey()));
            if (!any) return false;
        }
        return true;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Unix time in seconds or milliseconds, as milliseconds. */
    private static long millis(long unix) {
        return unix > 0 && unix < 100_000_000_000L ? unix * 1000 : unix;
    }

    /** {PrimaryColor, AveragePlannedColor, FullyPlannedColor, LessPlannedColor, …} of the company. */
    static Response themeColor(Router.Request request, Store store) {
        JsonObject theme = store.first("themeColors", "CompanyId", request.number("companyId"));
        return theme == null ? Response.notFound("No theme for this company") : Response.json(theme.deepCopy());
    }
}
