// Stand-in for the app's backend (the REST server can't be had): the crew's work-order calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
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
 * WorkOrderController's crew calls: the crew work-order list (POST body form for the crew and the
 * filtered lists; GET 7-segment form for the crew-admin list and the calendars), the crew's status
 * changes (CrewWorkOrderProgressUpdate), "seen by", and the meter-reading work order's meter.
 * The lists are the "workOrders" records kept by the list's SearchExpression (see {@link Filter}).
 */
final class CrewWorkOrderHandlers {

    static final DateTimeFormatter LIST_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US);
    /** The personnel's StartDate/EndDate, as the work-order timer parses them. */
    static final DateTimeFormatter TIMER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

    private CrewWorkOrderHandlers() {
    }

    static void register(Router router) {
        router.api("POST", "MWorkOrder/GetCrewWorkOrderList", CrewWorkOrderHandlers::listByBody);
        router.api("GET", "MWorkOrder/GetCrewWorkOrderList/{search}/{start}/{rows}/{timeZone}/{filter}/{sord}/{sidx}", CrewWorkOrderHandlers::listByPath);
        router.api("POST", "MWorkOrder/CrewWorkOrderProgressUpdate", CrewWorkOrderHandlers::progressUpdate);
        // The app's two callers put the user before the work order (WorkOrderController names them the other way).
        router.api("GET", "MWorkOrder/UpdateSeenByDetails/{userId}/{workOrderId}/{timeZone}", CrewWorkOrderHandlers::seenBy);
        router.api("GET", "WorkOrder/GetAssetMeterDetailsForWorkorder/{workOrderId}/{companyId}", CrewWorkOrderHandlers::meterDetails);
        router.api("POST", "WorkOrder/UpdateAssetMeterReading", CrewWorkOrderHandlers::updateMeterReading);
    }

    /** Body {SearchExpression, SortExpression, SortDirection, StartIndex, PageSize} -> {"CrewWorkOrderList":[…]}. */
    static Response listByBody(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        return list(store, str(body, "SearchExpression"), str(body, "SortExpression"), str(body, "SortDirection"),
                (int) num(body, "StartIndex"), (int) num(body, "PageSize"));
    }

    /** {search}/{startIndex}/{rows}/{timeZone}/{filter}/{sord}/{sidx} -> {"CrewWorkOrderList":[…]}. */
    static Response listByPath(Router.Request request, Store store) {
        return list(store, request.param("filter"), request.param("sidx"), request.param("sord"),
                (int) request.number("start"), (int) request.number("rows"));
    }

    private static Response list(Store store, String expression, String sortKey, String direction, int start, int size) {
        List<JsonObject> found = store.filter("workOrders", Filter.parse(expression));
        Comparator<JsonObject> order = (a, b) -> {
            long x = num(a, sortKey), y = num(b, sortKey);
            return x != 0 || y != 0 ? Long.compare(x, y) : str(a, sortKey).compareToIgnoreCase(str(b, sortKey));
        };
        if (!sortKey.isEmpty()) found.sort("asc".equalsIgnoreCase(direction) ? order : order.reversed());
        List<JsonObject> page = Store.page(found, start, size);
        JsonObject answer = new JsonObject();
        answer.add("CrewWorkOrderList", store.copies(page));
        return Response.json(answer);
    }

    /**
     * A JSON array of [{UserId, WorkOrderId, WorkOrderStatusId, TimeZone, CreatedDate (millis, 0 = now), Notes}],
     * applied oldest first: each sets the work order's status, the user's StartStatus on it (1 started, 2 on
     * hold, 3 completed, with start/end dates and the time worked) and adds a status-history row.
     */
    static Response progressUpdate(Router.Request request, Store store) {
        if (!request.json().isJsonArray()) return Response.result(1, "A list of status changes is expected", null);
        List<JsonObject> changes = new ArrayList<>();
        for (JsonElement e : request.json().getAsJsonArray()) if (e.isJsonObject()) changes.add(e.getAsJsonObject());
        changes.sort(Comparator.comparingLong(c -> num(c, "CreatedDate") > 0 ? num(c, "CreatedDate") : Long.MAX_VALUE));
        synchronized (store) {
            for (JsonObject change : changes) {
                JsonObject wo = store.first("workOrders", "WorkOrderId", num(change, "WorkOrderId"));
                if (wo == null) return Response.result(1, "Work order not found", null);
                long statusId = num(change, "WorkOrderStatusId");
                String status = "";
                for (JsonObject p : store.where("parameters", "ParameterName", "WORK_ORDER_STATUS")) if (num(p, "Value") == statusId) status = str(p, "Name");
                LocalDateTime at = num(change, "CreatedDate") > 0
                        ? LocalDateTime.ofInstant(Instant.ofEpochMilli(num(change, "CreatedDate")), ZoneId.systemDefault()) : LocalDateTime.now();
                wo.addProperty("WorkStatusId", statusId);
                wo.addProperty("WorkStatus", status);
                WorkOrderHandlers.linkRequest(store, wo);
                if (!str(change, "Notes").isEmpty()) wo.addProperty("NoteDesc", str(change, "Notes"));
                startStatus(wo, num(change, "UserId"), status.toLowerCase(Locale.US), at);
                JsonObject history = new JsonObject();
                history.addProperty("WorkOrderStatusHistoryId", store.nextId("woStatusHistory", "WorkOrderStatusHistoryId"));
                history.addProperty("WorkOrderId", num(wo, "WorkOrderId"));
                history.addProperty("WorkStatusId", statusId);
                history.addProperty("ModifiedStatusDateString", LIST_DATE.format(at));
                history.addProperty("NoteDesc", str(change, "Notes"));
                history.addProperty("ModifiedBy", num(change, "UserId"));
                store.upsert("woStatusHistory", "WorkOrderStatusHistoryId", history);
            }
        }
        return Response.result(2, "Work order status updated", null);
    }

    private static void startStatus(JsonObject wo, long userId, String status, LocalDateTime at) {
        JsonArray personnel = wo.has("AllocatedPersonalDetailList") ? wo.getAsJsonArray("AllocatedPersonalDetailList") : new JsonArray();
        for (JsonElement e : personnel) {
            JsonObject person = e.getAsJsonObject();
            if (num(person, "UserId") != userId) continue;
            if (status.contains("progress")) {
                person.addProperty("StartStatus", 1);
                person.addProperty("StartDate", TIMER_DATE.format(at));
                person.addProperty("StartDateString", LIST_DATE.format(at));
            } else if (status.contains("hold") || status.contains("complete")) {
                LocalDateTime started = Store.parseDateTime(str(person, "StartDate"));
                if (num(person, "StartStatus") == 1 && started != null && started.isBefore(at)) {
                    person.addProperty("TotalTimeInSeconds", num(person, "TotalTimeInSeconds") + ChronoUnit.SECONDS.between(started, at));
                }
                person.addProperty("StartStatus", status.contains("hold") ? 2 : 3);
                if (status.contains("complete")) {
                    person.addProperty("EndDate", TIMER_DATE.format(at));
                    person.addProperty("EndDateString", LIST_DATE.format(at));
                }
            }
        }
    }

    /** Notes that the user opened the work order ("SeenBy": the user ids, "SeenDate"). */
    static Response seenBy(Router.Request request, Store store) {
        JsonObject wo = store.first("workOrders", "WorkOrderId", request.number("workOrderId"));
        if (wo == null) return Response.notFound("Work order not found");
        synchronized (store) {
            JsonArray seen = wo.has("SeenBy") ? wo.getAsJsonArray("SeenBy") : new JsonArray();
            boolean known = false;
            for (JsonElement e : seen) known |= e.getAsLong() == request.number("userId");
            if (!known) seen.add(request.number("userId"));
            wo.add("SeenBy", seen);
            wo.addProperty("SeenDate", Store.ISO.format(LocalDateTime.now()));
        }
        return Response.text("true");
    }

    /** The work order's meter reading, in the task envelope the app reads: {Id, Status, IsCompleted, …, "Result":{…}}. */
    static Response meterDetails(Router.Request request, Store store) {
        JsonObject reading = store.first("meterReadings", "WorkOrderId", request.number("workOrderId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("Id", request.number("workOrderId"));
        answer.addProperty("Status", 5);
        answer.addProperty("IsCanceled", false);
        answer.addProperty("IsCompleted", true);
        answer.addProperty("IsFaulted", false);
        answer.addProperty("CreationOptions", 0);
        if (reading != null) {
            JsonObject result = reading.deepCopy();
            result.addProperty("UOM", str(reading, "UOM"));
            answer.add("Result", result);
        }
        return Response.json(answer);
    }

    /** {MeterReadingId, Reading, TimeZone, ModifiedBy, CompanyId}: the reading, dated today, also as the work order's current reading. */
    static Response updateMeterReading(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject reading = store.first("meterReadings", "MeterReadingId", num(body, "MeterReadingId"));
        if (reading == null) return Response.result(1, "Meter reading not found", null);
        synchronized (store) {
            reading.add("Reading", body.get("Reading"));
            reading.addProperty("ReadingDate", DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US).format(LocalDate.now()));
            reading.addProperty("ModifiedBy", num(body, "ModifiedBy"));
            JsonObject wo = store.first("workOrders", "WorkOrderId", num(reading, "WorkOrderId"));
            if (wo != null) wo.addProperty("CurrAssetMeterReading", str(body, "Reading"));
        }
        return Response.result(2, "Meter reading saved", null);
    }

    /**
     * The SQL-like SearchExpression of the work-order lists as a test on a work-order record: AND / OR /
     * parentheses over comparisons (=, !=, <>, <, <=, >, >=) of a column (the alias before the dot is
     * dropped) with a literal, and DATEDIFF(MM|DD|YY, 'date', column). WOSP.PERSONALID is any allocated
     * person; WOS.WORKORDERDATE is the scheduled date; dates compare by day. A column the record lacks
     * keeps the record.
     */
    static final class Filter {
        private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|>=|<=|!=|<>|[=<>(),]|[A-Za-z_][A-Za-z0-9_.]*|-?\\d+(?:\\.\\d+)?)");
        private static final DateTimeFormatter[] DATES = {
                new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d-MMM-yyyy").toFormatter(Locale.US),
                new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("yyyy-MMM-d").toFormatter(Locale.US),
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)};
        private final List<String> tokens = new ArrayList<>();
        private int at;

        static Predicate<JsonObject> parse(String expression) {
            Filter f = new Filter();
            Matcher m = TOKEN.matcher(expression == null ? "" : expression);
            while (m.lookingAt()) {
                f.tokens.add(m.group(1));
                m.region(m.end(), expression.length());
            }
            if (f.tokens.isEmpty()) return wo -> true;
            if (f.peek("AND")) f.at++;
            return f.or();
        }

        private boolean peek(String word) {
            return at < tokens.size() && tokens.get(at).equalsIgnoreCase(word);
        }

        private Predicate<JsonObject> or() {
            Predicate<JsonObject> p = and();
            while (peek("OR")) {
                at++;
                p = p.or(and());
            }
            return p;
        }

        private Predicate<JsonObject> and() {
            Predicate<JsonObject> p = factor();
            while (peek("AND")) {
                at++;
                p = p.and(factor());
            }
            return p;
        }

        private Predicate<JsonObject> factor() {
            if (peek("(")) {
                at++;
                Predicate<JsonObject> p = or();
                if (peek(")")) at++;
                return p;
            }
            Operand left = operand();
            String op = at < tokens.size() ? tokens.get(at++) : "=";
            Operand right = operand();
            return wo -> compare(left.value(wo), op, right.value(wo));
        }

        private interface Operand {
            Object value(JsonObject wo);
        }

        private Operand operand() {
            String t = at < tokens.size() ? tokens.get(at++) : "";
            if (t.startsWith("'")) {
                String text = t.substring(1, t.length() - 1).replace("''", "'");
                return wo -> text;
            }
            if (peek("(")) {
                at++;
                List<Operand> args = new ArrayList<>();
                while (at < tokens.size() && !peek(")")) {
                    if (peek(",")) at++;
                    else args.add(operand());
                }
                at++;
                return wo -> function(t, args, wo);
            }
            if (!Character.isLetter(t.isEmpty() ? '0' : t.charAt(0))) return wo -> t;
            String column = t.substring(t.lastIndexOf('.') + 1);
            if (args0(column)) return wo -> column;
            return wo -> column(wo, column);
        }

        /** The unit names of DATEDIFF stand for themselves. */
        private static boolean args0(String word) {
            return word.equalsIgnoreCase("MM") || word.equalsIgnoreCase("DD") || word.equalsIgnoreCase("YY");
        }

        private static Object function(String name, List<Operand> args, JsonObject wo) {
            if (!name.equalsIgnoreCase("DATEDIFF") || args.size() != 3) return null;
            LocalDate from = date(args.get(1).value(wo)), to = date(args.get(2).value(wo));
            if (from == null || to == null) return null;
            String unit = String.valueOf(args.get(0).value(wo)).toUpperCase(Locale.US);
            if (unit.equals("DD")) return ChronoUnit.DAYS.between(from, to);
            if (unit.equals("YY")) return (long) (to.getYear() - from.getYear());
            return (long) (to.getYear() - from.getYear()) * 12 + to.getMonthValue() - from.getMonthValue();
        }

        private static Object column(JsonObject wo, String column) {
            if (column.equalsIgnoreCase("PERSONALID")) {
                List<Object> ids = new ArrayList<>();
                if (wo.has("AllocatedPersonalDetailList")) {
                    for (JsonElement e : wo.getAsJsonArray("AllocatedPersonalDetailList")) ids.add(str(e.getAsJsonObject(), "PersonalId"));
                }
                return ids;
            }
            if (column.equalsIgnoreCase("WORKORDERDATE")) column = "ScheduleDateTime";
            for (Map.Entry<String, JsonElement> e : wo.entrySet()) {
                if (!e.getKey().equalsIgnoreCase(column)) continue;
                String value = str(wo, e.getKey());
                LocalDateTime time = Store.parseDateTime(value);
                return time != null ? time.toLocalDate() : value;
            }
            return null;
        }

        private static LocalDate date(Object value) {
            if (value instanceof LocalDate) return (LocalDate) value;
            String text = String.valueOf(value).trim();
            for (DateTimeFormatter f : DATES) {
                try {
                    return LocalDate.parse(text, f);
                } catch (RuntimeException ignored) {
                }
            }
            LocalDateTime time = Store.parseDateTime(text);
            return time == null ? null : time.toLocalDate();
        }

        private static boolean compare(Object a, String op, Object b) {
            if (a == null || b == null) return true;
            if (a instanceof List || b instanceof List) {
                List<?> many = (List<?>) (a instanceof List ? a : b);
                Object one = a instanceof List ? b : a;
                boolean any = false;
                for (Object v : many) any |= a instanceof List ? compare(v, "=", one) : compare(one, "=", v);
                return op.equals("!=") || op.equals("<>") ? !any : any;
            }
            int c;
            if (a instanceof LocalDate || b instanceof LocalDate) {
                LocalDate x = date(a), y = date(b);
                if (x == null || y == null) return false;
                c = x.compareTo(y);
            } else {
                try {
                    c = Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
                } catch (NumberFormatException e) {
                    c = a.toString().compareToIgnoreCase(b.toString());
                }
            }
            switch (op) {
                case "=": return c == 0;
                case "!=": case "<>": return c != 0;
                case "<": return c < 0;
                case "<=": return c <= 0;
                case ">": return c > 0;
                case ">=": return c >= 0;
                default: return true;
            }
        }
    }
}
