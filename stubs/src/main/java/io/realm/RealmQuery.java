// Stand-in for Realm (io.realm): a query over the stored objects of one class, by field name.
// Conditions are joined by AND; or() starts another alternative, so "a.b.or().c" is "(a AND b) OR c";
// beginGroup()/endGroup() bracket a part. Without a sort, rows come in the order they were stored.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    // one entry per open group: its alternatives, each a list of conditions that must all hold
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field field = Realm.field(clazz, fieldName);
        return add(row -> same(Realm.get(field, row), value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        return add(row -> !same(Realm.get(field, row), value, Case.SENSITIVE));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field field = Realm.field(clazz, fieldName);
        String part = fold(value, casing);
        return add(row -> {
            Object found = Realm.get(field, row);
            return found instanceof String && fold((String) found, casing).contains(part);
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        Field field = Realm.field(clazz, fieldName);
        return add(row -> {
            Object found = Realm.get(field, row);
            for (String value : values)
                if (same(found, value, casing))
                    return true;
            return false;
        });
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object> group = joined(groups.pop());
        return add(group);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = Realm.order(clazz, fieldName, sortOrder);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, condition(), order);
    }

    public E findFirst() {
        List<E> rows = realm.select(clazz, condition(), order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return realm.select(clazz, condition(), null).size();
    }

    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    // the largest (sign 1) or smallest (sign -1) non-null value: Long for whole numbers, Double
    // for fractions, null when no row has one
    private Number extreme(String fieldName, int sign) {
        Field field = Realm.field(clazz, fieldName);
        Number best = null;
        for (E row : realm.select(clazz, condition(), null)) {
            Number value = (Number) Realm.get(field, row);
            if (value != null && (best == null || sign * Realm.compare(value, best) > 0))
                best = value;
        }
        if (best == null)
            return null;
        // A float field's extreme comes back here as a Double, while Realm's own max() and min()
        // give a Float for a float field.
        return best instanceof Double || best instanceof Float ? (Number) best.doubleValue() : (Number) best.longValue();
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        Field field = Realm.field(clazz, fieldName);
        return add(row -> {
            Object found = Realm.get(field, row);
            return found == null || value == null ? found == value : Realm.compare(found, value) == 0;
        });
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private Predicate<Object> condition() {
        if (groups.size() != 1)
            throw new UnsupportedOperationException("Missing endGroup()");
        return joined(new ArrayList<>(groups.peek()));
    }

    private static Predicate<Object> joined(List<List<Predicate<Object>>> alternatives) {
        List<List<Predicate<Object>>> copies = new ArrayList<>();
        for (List<Predicate<Object>> all : alternatives)
            copies.add(new ArrayList<>(all));
        return row -> {
            for (List<Predicate<Object>> all : copies) {
                boolean holds = true;
                for (Predicate<Object> condition : all)
                    holds = holds && condition.test(row);
                if (holds)
                    return true;
            }
            return false;
        };
    }

    private static boolean same(Object found, String value, Case casing) {
        if (found == null || value == null)
            return found == value;
        return casing == Case.INSENSITIVE ? value.equalsIgnoreCase(found.toString()) : Objects.equals(found, value);
    }

    private static String fold(String text, Case casing) {
        return casing == Case.INSENSITIVE ? text.toLowerCase(Locale.ROOT) : text;
    }
}
