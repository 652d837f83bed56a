// Stand-in for the app's backend (the REST server can't be had): its in-memory store, loaded from data.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The data file as one JSON object: a few single objects ("installation") and named collections of
 * records whose keys are the ones the app's parsers read. Handlers read and change the records in place;
 * saves go through upsert, so a list after a save shows it. All access is synchronized on the store.
 *
 * Dates in the data file may be written relative to the day it is loaded, so that "this month" and
 * calendar views always have items: "@today", "@today+2 10:00" or "@today-3 09:30|dd/MM/yyyy hh:mm a"
 * (day offset, time of day, and a pattern; ISO "yyyy-MM-dd'T'HH:mm:ss" when the pattern is left out).
 */
public final class Store {

    /** The data file that ships beside the server, on the class path. */
    public static final String DATA_RESOURCE = "stubs/server/data.json";
    /** A system property naming another data file to load instead. */
    public static final String DATA_PROPERTY = "cmms.backend.data";

    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    public static Store load() {
        String file = System.getProperty(DATA_PROPERTY);
        try (InputStream in = file != null ? new FileInputStream(file) : Store.class.getClassLoader().getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) throw new IllegalStateException("data file " + DATA_RESOURCE + " is not on the class path");
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonElement data = JsonParser.parseReader(reader);
            return new Store(expandDates(data, LocalDate.now()).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the data file", e);
        }
    }

    /** A single object of the data file, e.g. "installation". */
    public synchronized JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    /** The records of a collection (live: changing one changes the store). */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = root.getAsJsonArray(collection);
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    public synchronized List<JsonObject> filter(String collection, Predicate<JsonObject> predicate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) if (predicate.test(o)) out.add(o);
        return out;
    }

    /** Records whose key holds the value (numbers compare by value, text without regard to case). */
    public synchronized List<JsonObject> where(String collection, String key, Object value) {
        return filter(collection, o -> same(o.get(key), value));
    }

    public synchronized JsonObject first(String collection, String key, Object value) {
        List<JsonObject> found = where(collection, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized long nextId(String collection, String idKey) {
        long max = 0;
        for (JsonObject o : list(collection)) max = Math.max(max, num(o, idKey));
        return max + 1;
    }

    /**
     * Saves a record: with no id (or 0) it is added under the next id; otherwise its fields are written
     * over the stored record with that id, or it is added when there is none. Returns the stored record.
     */
    public synchronized JsonObject upsert(String collection, String idKey, JsonObject record) {
        long id = num(record, idKey);
        JsonObject stored = id > 0 ? first(collection, idKey, id) : null;
        if (stored == null) {
            if (id <= 0) record.addProperty(idKey, nextId(collection, idKey));
            if (!root.has(collection)) root.add(collection, new JsonArray());
            root.getAsJsonArray(collection).add(record);
            return record;
        }
        for (Map.Entry<String, JsonElement> e : record.entrySet()) stored.add(e.getKey(), e.getValue());
        return stored;
    }

    public synchronized boolean delete(String collection, String idKey, long id) {
        JsonArray array = root.getAsJsonArray(collection);
        if (array == null) return false;
        for (int i = 0; i < array.size(); i++) {
            if (num(array.get(i).getAsJsonObject(), idKey) == id) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A collection as a JSON array of copies, ready to send. */
    /** The records from {@code start} on, at most {@code size} of them (all when size is 0 or less): a list's page. */
    public static <T> List<T> page(List<T> all, long start, long size) {
        int from = (int) Math.min(Math.max(start, 0), all.size());
        return all.subList(from, size > 0 ? (int) Math.min(from + size, all.size()) : all.size());
    }

    public synchronized JsonArray copies(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject o : records) out.add(o.deepCopy());
        return out;
    }

    // ---- reading values ----

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number, also when sent as text; 0 when absent, null or no number. */
    public static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : (long) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    private static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || value == null) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (value instanceof Number) {
            try {
                return p.isNumber() ? p.getAsLong() == ((Number) value).longValue() : Long.parseLong(p.getAsString().trim()) == ((Number) value).longValue();
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        if (value instanceof Boolean) return p.isBoolean() && p.getAsBoolean() == (Boolean) value;
        return p.getAsString().equalsIgnoreCase(value.toString());
    }

    // ---- dates ----

    /** Reads an ISO date-time as the data file and the app write it ("yyyy-MM-ddTHH:mm[:ss...]"); null when it is none. */
    public static LocalDateTime parseDateTime(String text) {
        if (text == null || text.length() < 16) return null;
        try {
            return LocalDateTime.parse(text.substring(0, Math.min(19, text.length())).replace(' ', 'T') + (text.length() == 16 ? ":00" : ""));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonElement expandDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(expandDates(entry.getValue(), today));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expandDates(a.get(i), today));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@today")) {
            return new JsonPrimitive(relativeDate(e.getAsString(), today));
        }
        return e;
    }

    /** "@today[+-N][ HH:mm][|pattern]" relative to today. */
    static String relativeDate(String spec, LocalDate today) {
        String pattern = null;
        int bar = spec.indexOf('|');
        if (bar >= 0) {
            pattern = spec.substring(bar + 1);
            spec = spec.substring(0, bar);
        }
        String rest = spec.substring("@today".length()).trim();
        String[] parts = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        LocalDate day = today;
        LocalTime time = LocalTime.of(9, 0);
        for (String part : parts) {
            if (part.startsWith("+") || part.startsWith("-")) day = today.plusDays(Long.parseLong(part.startsWith("+") ? part.substring(1) : part));
            else time = LocalTime.parse(part);
        }
        LocalDateTime at = day.atTime(time);
        return pattern == null ? ISO.format(at) : DateTimeFormatter.ofPattern(pattern, Locale.US).format(at);
    }
}
