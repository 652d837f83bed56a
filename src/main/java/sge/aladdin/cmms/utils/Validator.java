package sge.aladdin.cmms.utils;

public class Validator {

    /**
     * True for null, empty or whitespace-only text. The text "null" is not empty here; callers
     * test it separately.
     */
    public static boolean isNullEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
