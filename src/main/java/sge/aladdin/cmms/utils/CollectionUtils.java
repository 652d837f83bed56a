/*
 * Returns a new ArrayList of the elements, in their original order, for which the predicate
 * returns true. The input list is left unchanged, and an empty input gives an empty list.
 */
package sge.aladdin.cmms.utils;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() { }

    public static <T> List<T> filter(List<T> col, IPredicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T element: col) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * A single-method interface, so callers can pass a lambda.
     */
    public interface IPredicate<T> { boolean apply(T type); }

}
