/*
 * Keeps a handful of app settings as strings in one private SharedPreferences file: login
 * background colour, company address, logo URL, mobile code, URL prefix and installation name. The
 * file handle, one shared Editor and the instance itself all sit in static fields, so the first
 * Context passed in opens the file and every later call reuses it. Each setter puts its value
 * through the shared editor and commits at once, then returns the instance for chaining. Getters
 * read straight from the file and fall back to an empty string, or to a caller-supplied default
 * for two of them.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesMobileConfig {
    private final static String PREFERENCE_CONFIG_KEY_NAME = "aladdin-sge-cmms-config";
    private final String KEY_LOGIN_BG_COLOR = "login_bg_color";
    private final String KEY_COMPANY_ADDRESS = "companyAddress";
    private final String KEY_APP_LOGO = "app_logo";
    private final String KEY_MOBILE_CODE = "mobile_code";
    private final String KEY_URL_PREFIX = "url_prefix";
    private final String KEY_INSTALLATION_NAME = "installation_name";

    /**
     * Static, so it is opened once per process by whichever constructor runs first, and the
     * Context of any later call is ignored.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Created on the first write and then reused for every later put, clear and commit, so all
     * writers share one pending batch.
     */
    private static SharedPreferences.Editor editor;
    private static PreferencesMobileConfig preferences;

    /**
     * Direct construction still shares the static handle, so a second instance reads and writes
     * the same file as the cached one.
     */
    public PreferencesMobileConfig(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_CONFIG_KEY_NAME,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * The context matters only on the first call, when the cached instance is still null;
     * afterwards the same object is returned.
     */
    public static PreferencesMobileConfig getInstance(Context context) {
        if (preferences == null) {
            preferences = new PreferencesMobileConfig(context);
        }

        return preferences;
    }

    private SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            // Relies on the constructor having run first, because sharedPreferences is assigned
            // only there.
            editor = sharedPreferences.edit();
        }

        return editor;
    }

    public String getLoginBgColor() {
        return getSharedPreferences().getString(KEY_LOGIN_BG_COLOR, "");
    }

    /**
     * Setters commit synchronously on the calling thread and return this instance for
     * chaining.
     */
    public PreferencesMobileConfig setLoginBgColor(String color) {
        getEditor().putString(KEY_LOGIN_BG_COLOR, color);
        commit();

        return this;
    }

    public String getCompanyAddress() {
        return getSharedPreferences().getString(KEY_COMPANY_ADDRESS, "");
    }

    public PreferencesMobileConfig setCompanyAddress(String address) {
        getEditor().putString(KEY_COMPANY_ADDRESS, address);
        commit();

        return this;
    }

    public String getAppLogoUrl() {
        return getSharedPreferences().getString(KEY_APP_LOGO, "");
    }

    public PreferencesMobileConfig setAppLogoUrl(String url) {
        getEditor().putString(KEY_APP_LOGO, url);
        commit();

        return this;
    }

    public String getMobileCode() {
        return getSharedPreferences().getString(KEY_MOBILE_CODE, "");
    }

    public PreferencesMobileConfig setMobileCode(String code) {
        getEditor().putString(KEY_MOBILE_CODE, code);
        commit();

        return this;
    }

    public String getUrlPrefix() {
        return getSharedPreferences().getString(KEY_URL_PREFIX, "");
    }

    public PreferencesMobileConfig setUrlPrefix(String value) {
        getEditor().putString(KEY_URL_PREFIX, value);
        commit();

        return this;
    }

    /**
     * Returns defaultValue when no prefix has ever been stored, whereas the no-argument overload
     * returns "" in that case.
     */
    public String getUrlPrefix(String defaultValue) {
        return getSharedPreferences().getString(KEY_URL_PREFIX, defaultValue);
    }

    public String getInstallationName() {
        return getSharedPreferences().getString(KEY_INSTALLATION_NAME, "");
    }

    public PreferencesMobileConfig setInstallationName(String value) {
        getEditor().putString(KEY_INSTALLATION_NAME, value);
        commit();

        return this;
    }

    /**
     * Returns defaultValue for a missing key, which lets callers tell "never set" apart from an
     * explicitly stored empty name.
     */
    public String getInstallationName(String defaultValue) {
        return getSharedPreferences().getString(KEY_INSTALLATION_NAME, defaultValue);
    }

    /**
     * clear() marks every key in this file for removal and commit() writes that synchronously; the
     * other preferences file is untouched.
     */
    public void clearAllPreferences() {
        getEditor().clear().commit();
    }

    /**
     * Every setter already calls this, so an extra call after a setter has nothing pending to
     * write.
     */
    public void commit() {
        getEditor().commit();
    }
}
