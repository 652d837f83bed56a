/*
 * Stores flags for whether the work order list and work request list have already been shown,
 * along with generic typed key-value access. It uses a private SharedPreferences file of its own
 * and the same static singleton pattern as the config store. The file handle, one shared Editor
 * and the instance live in static fields, so the first Context supplied decides the file for the
 * rest of the process. Every write puts through the shared editor and commits immediately,
 * returning the instance for chaining. Typed getters return fixed fallbacks when a key is absent:
 * false, -1, -1f, -1L or null.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferencesWhatsNew {

    /**
     * A file name separate from the config store, so clearAllPreferences here wipes only these
     * flags.
     */
    private final static String PREFERENCE_KEY_NAME = "aladdin-sge-cmms-whats-new";

    private final String KEY_WORK_ORDER_LIST = "work_order_list";
    private final String KEY_WORK_REQUEST_LIST = "work_request_list";

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static PreferencesWhatsNew preferences;

    public PreferencesWhatsNew(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_KEY_NAME,
                    Context.MODE_PRIVATE);
        }
    }

    public static PreferencesWhatsNew getInstance(Context context) {
        if (preferences == null) {
            preferences = new PreferencesWhatsNew(context);
        }

        return preferences;
    }

    private SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Lazily created and shared by every setter, savePreference overload, clear and commit.
     */
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = sharedPreferences.edit();
        }

        return editor;
    }

    /**
     * Reads false until setWorkOrderListShown(true) has been committed, so a fresh install reports
     * the list as not yet shown.
     */
    public boolean getWorkOrderListShown() {
        return getSharedPreferences().getBoolean(KEY_WORK_ORDER_LIST, false);
    }

    public PreferencesWhatsNew setWorkOrderListShown(boolean isShown) {
        getEditor().putBoolean(KEY_WORK_ORDER_LIST, isShown);
        commit();

        return this;
    }

    public boolean getWorkRequestListShown() {
        return getSharedPreferences().getBoolean(KEY_WORK_REQUEST_LIST, false);
    }

    public PreferencesWhatsNew setWorkRequestListShown(boolean isShown) {
        getEditor().putBoolean(KEY_WORK_REQUEST_LIST, isShown);
        commit();

        return this;
    }

    /**
     * These overloads write into the same file as the fixed flags, so passing the key
     * "work_order_list" overwrites the work order flag.
     */
    public PreferencesWhatsNew savePreference(String key, boolean value) {
        getEditor().putBoolean(key, value);
        commit();

        return this;
    }

    public PreferencesWhatsNew savePreference(String key, float value) {
        getEditor().putFloat(key, value);
        commit();

        return this;
    }

    public PreferencesWhatsNew savePreference(String key, int value) {
        getEditor().putInt(key, value);
        commit();

        return this;
    }

    /**
     * The boxed Long is unboxed for putLong, so value must not be null.
     */
    public PreferencesWhatsNew savePreference(String key, Long value) {
        getEditor().putLong(key, value);
        commit();

        return this;
    }

    public PreferencesWhatsNew savePreference(String key, Set<String> values) {
        getEditor().putStringSet(key, values);
        commit();

        return this;
    }

    public PreferencesWhatsNew savePreference(String key, String value) {
        getEditor().putString(key, value);
        commit();

        return this;
    }

    /**
     * Reads the static field directly rather than through getSharedPreferences(); both refer to
     * the same object.
     */
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public float getFloat(String key) {
        // -1 doubles as the "absent" marker, so a stored -1 cannot be told apart from a missing
        // key; getInt and getLong behave the same way.
        return sharedPreferences.getFloat(key, -1f);
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, -1l);
    }

    /**
     * Returns null when the key has never been saved, so callers must check before iterating.
     */
    public Set<String> getSet(String key) {
        return sharedPreferences.getStringSet(key, null);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * Lets a caller choose the fallback instead of the null returned by the single-argument
     * overload.
     */
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Removes every key in this file, including entries written through savePreference, and
     * commits synchronously.
     */
    public void clearAllPreferences() {
        getEditor().clear().commit();
    }

    public void commit() {
        getEditor().commit();
    }
}
