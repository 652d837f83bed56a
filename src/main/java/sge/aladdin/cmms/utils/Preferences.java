/*
 * Keeps the app's session data, server settings, language, last location and theme colors in one
 * private SharedPreferences file, and reads them back with fixed defaults when a key is absent.
 * The SharedPreferences handle and a single Editor live in static fields, so every instance and
 * every caller share the same file and the same pending edits. Each setter stages a value on that
 * editor and then calls commit(), so the value is written before the setter returns. The non-theme
 * setters other than setLocation return this, so calls can be chained. Theme colors arrive as
 * strings and are turned into color ints; colors that come in groups are saved as Gson JSON
 * arrays.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import sge.aladdin.cmms.R;

public class Preferences {

    /**
     * Private key names reachable only through the named getters and setters below. Renaming one
     * leaves any value already stored under the old name unread, and the getter then returns its
     * default.
     */
    private final String KEY_LOGGED_IN = "logged_in";
    private final String KEY_USERNAME = "username";
    private final String KEY_PASSWORD = "password";
    private final String KEY_COMPANY_ID = "company_id";
    private final String KEY_COMPANY_NAME = "company_name";
    private final String KEY_USER_ROLE = "user_role";
    private final String KEY_URL_PREFIX = "url_prefix";
    private final String KEY_INSTALLATION_NAME = "installation_name";
    private final String KEY_QR_READER_TYPE = "qr_reader_type";
    private final String KEY_LANG_CODE = "LANG_CODE";
    private final String KEY_IS_NEW_DASHBOARD_AVAILABLE = "is_new_dashboard_available";

    /**
     * Public keys for use with the generic savePreference and getter methods. The getter must
     * match the stored type, because SharedPreferences throws ClassCastException when a key holds
     * a value of another type.
     */
    public static final String KEY_IS_SUBSCRIPTION = "IS_SUBSCRIPTION";
    public static final String KEY_RECORD_PAST_WO = "RECORD_PAST_WO";
    public static final String KEY_SUPERVISOR_ADD = "SUPERVISOR_ADD";
    public static final String KEY_CONFIG_GEO_FENCE_THRESHOLD = "GEOFENCE_THRESHOLD";
    /**
     * Lazily created instance handed out by getInstance; only that method assigns it.
     */
    private static Preferences preferences;
    /**
     * Static, so the file handle outlives any one instance. Only the first Context that reaches
     * the constructor decides which handle is opened; later Contexts are ignored.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * One editor shared by all setters. Edits accumulate on it until commit(), so a put that is
     * not followed by commit() is written by the next setter's commit instead.
     */
    private static SharedPreferences.Editor editor;
    /**
     * File name passed to getSharedPreferences. A different name opens a different, empty file,
     * where every getter falls back to its default.
     */
    private static final String PREFERENCE_KEY_NAME = "aladdin-sge-cmms";


    /* Theme color keys */
    public static final String key_ToolBarBgColor = "ToolBarBgColor";
    /**
     * Among these theme keys, key_CalendarColor, key_EditTextBgDrawableColor, key_EditTextColor,
     * key_TextSelectedUnSelectedColor, key_FilterSelectedItemColor and key_FilterNormalItemColor
     * hold JSON array strings. The rest that have accessors hold single color ints, so reading an
     * array key with getInt would throw.
     */
    public static final String key_ToolBarSearchBgColor = "key_ToolBarSearchBgColor";
    public static final String key_TabIndicatorColor = "key_TabIndicatorColor";
    public static final String key_TabTextColor = "key_TabTextColor";
    public static final String key_CalendarColor = "key_CalendarColor";
    public static final String key_CalendarTextColor = "key_CalendarTextColor";
    public static final String key_ButtonBgColor = "key_ButtonBgColor";
    public static final String key_ButtonTextColor = "key_ButtonTextColor";
    public static final String key_EditTextBgDrawableColor = "key_EditTextBgDrawableColor";
    public static final String key_EditTextColor = "key_EditTextColor";
    public static final String key_TextSelectedUnSelectedColor = "key_TextSelectedUnSelectedColor";
    public static final String key_IconTintColor = "key_IconTintColor";
    public static final String key_LabelColor = "key_LabelColor";
    public static final String key_FloatingMaterialBtn = "key_FloatingMaterialBtn";
    public static final String key_FloatingMainBtnColor = "key_FloatingMainBtnColor";
    public static final String key_FloatingSecBtnColor = "key_FloatingSecBtnColor";
    public static final String key_FloatingTextColor = "key_FloatingTextColor";
    public static final String key_RadioBtnColor = "key_RadioBtnColor";
    public static final String key_FilterSelectedItemColor = "key_FilterSelectedItemColor";
    public static final String key_FilterNormalItemColor = "key_FilterNormalItemColor";

    /**
     * key_location holds the "latitude,longitude" string written by setLocation.
     * key_trackingDtTime has no dedicated accessor in this class, so only the generic
     * savePreference and getter methods reach it.
     */
    public static final String key_trackingDtTime = "trackingDtTime";
    public static final String key_location = "key_location";

    /**
     * Opens the file only when no handle exists yet. Because the state is static, an instance
     * built directly works exactly like the one from getInstance.
     */
    public Preferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_KEY_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The Context
     * argument matters only on the first call.
     */
    public static Preferences getInstance(Context context) {
        if (preferences == null) {
            preferences = new Preferences(context);
        }
        return preferences;
    }

    /**
     * Returns the static handle; any instance implies the constructor already ran, so the handle
     * is set.
     */
    private SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    private SharedPreferences.Editor getEditor() {
        // The editor is created on first use and reused afterwards. sharedPreferences is already
        // set here because this private method runs only on a constructed instance.
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        return editor;
    }

    /******logged in******/
    public boolean getLoggedIn() {
        return getSharedPreferences().getBoolean(KEY_LOGGED_IN, false);
    }

    public Preferences setLoggedIn(boolean loggedIn) {
        // getLoggedIn reads false until this stores true, and reads false again after
        // clearAllPreferences removes the key.
        getEditor().putBoolean(KEY_LOGGED_IN, loggedIn);
        commit();
        return this;
    }

    /******username******/
    public String getUsername() {
        return getSharedPreferences().getString(KEY_USERNAME, "");
    }

    public Preferences setUsername(String username) {
        getEditor().putString(KEY_USERNAME, username);
        commit();
        return this;
    }

    /******password******/
    public String getPassword() {
        return getSharedPreferences().getString(KEY_PASSWORD, "");
    }

    public Preferences setPassword(String password) {
        getEditor().putString(KEY_PASSWORD, password);
        commit();
        return this;
    }

    /******company id******/
    public int getCompanyId() {
        // -1 is what callers see when no company id has been stored.
        return getSharedPreferences().getInt(KEY_COMPANY_ID, -1);
    }

    public Preferences setCompanyId(int company_id) {
        getEditor().putInt(KEY_COMPANY_ID, company_id);
        commit();
        return this;
    }

    /******company name******/
    public String getCompanyName() {
        return getSharedPreferences().getString(KEY_COMPANY_NAME, "");
    }

    public Preferences setCompanyName(String company_name) {
        getEditor().putString(KEY_COMPANY_NAME, company_name);
        commit();
        return this;
    }

    /******user role******/
    public String getUserRole() {
        return getSharedPreferences().getString(KEY_USER_ROLE, "");
    }

    public Preferences setUserRole(String user_role) {
        getEditor().putString(KEY_USER_ROLE, user_role);
        commit();
        return this;
    }

    /******url prefix******/
    public String getUrlPrefix() {
        return getSharedPreferences().getString(KEY_URL_PREFIX, "");
    }

    public Preferences setUrlPrefix(String url_prefix) {
        getEditor().putString(KEY_URL_PREFIX, url_prefix);
        commit();
        return this;
    }

    /**
     * Overload that lets the caller choose the fallback instead of the empty string the
     * no-argument version returns.
     */
    public String getUrlPrefix(String default_val) {
        return getSharedPreferences().getString(KEY_URL_PREFIX, default_val);
    }

    /******installation name******/
    public String getInstallationName() {
        return getSharedPreferences().getString(KEY_INSTALLATION_NAME, "");
    }

    public Preferences setInstallationName(String installation_name) {
        getEditor().putString(KEY_INSTALLATION_NAME, installation_name);
        commit();
        return this;
    }

    /**
     * Same as getInstallationName() but with a caller-chosen fallback for an unset key.
     */
    public String getInstallationName(String default_val) {
        return getSharedPreferences().getString(KEY_INSTALLATION_NAME, default_val);
    }

    /******QR reader type******/
    public String getQrReaderType() {
        // An unset reader type falls back to the literal "Fast Reader". It goes through the
        // one-argument overload so the key lookup lives in one place.
        return getQrReaderType("Fast Reader");
    }

    public Preferences setQrReaderType(String qr_reader_type) {
        getEditor().putString(KEY_QR_READER_TYPE, qr_reader_type);
        commit();
        return this;
    }

    public String getQrReaderType(String default_val) {
        return getSharedPreferences().getString(KEY_QR_READER_TYPE, default_val);
    }

    /******New Dashboard Available******/
    public boolean getIsNewDashboardAvailable() {
        // New-dashboard flag defaults to false until setIsNewDashboardAvailable stores true.
        return getSharedPreferences().getBoolean(KEY_IS_NEW_DASHBOARD_AVAILABLE, false);
    }

    public Preferences setIsNewDashboardAvailable(boolean dashboardAvailable) {
        getEditor().putBoolean(KEY_IS_NEW_DASHBOARD_AVAILABLE, dashboardAvailable);
        commit();
        return this;
    }

    public boolean isArabic() {
        // Case-insensitive match, so "AR" and "Ar" also count. With no language stored,
        // getLangCode yields "en" and this returns false.
        return getLangCode().equalsIgnoreCase("ar");
    }

    /******Location******/
    // Stored as "latitude,longitude"
    public Location getLocation() {
        // Null when the key is absent; TextUtils.isEmpty treats null like an empty string, so
        // callers then get null rather than a Location.
        String com_location = getSharedPreferences().getString(key_location, null);
        if (TextUtils.isEmpty(com_location)) return null;
        // The provider name is left empty and only latitude and longitude are restored; other
        // Location fields keep their defaults.
        Location location = new Location("");
        // Example: "24.7136,46.6753" splits into "24.7136" and "46.6753", parsed as latitude and
        // longitude. A value without a comma, or with a non-numeric part, throws here instead of
        // returning null.
        location.setLatitude(Double.parseDouble(com_location.split(",")[0]));
        location.setLongitude(Double.parseDouble(com_location.split(",")[1]));
        return location;
    }

    public void setLocation(Location location) {
        // Joins the two doubles with a comma, the format getLocation splits. Passing null stores
        // null, which SharedPreferences treats as removing the key, so getLocation then returns
        // null.
        getEditor().putString(key_location, location == null ? null : location.getLatitude() + "," + location.getLongitude());
        commit();
    }


    /*******LANG_CODE****/
    public String getLangCode() {
        // "en" is returned when no language has been stored. Storing null removes the key, so the
        // result is again "en".
        return getSharedPreferences().getString(KEY_LANG_CODE, "en");
    }

    public Preferences setLangCode(String arg_user_type) {
        getEditor().putString(KEY_LANG_CODE, arg_user_type);
        commit();
        return this;
    }

    public void setToolBarBgColor(Context context, String color) {
        // Pattern for every single-color setter below. When Validator.isNullEmpty(color) is true,
        // the resource color is used. Otherwise Color.parseColor turns the string into an ARGB
        // int; for example, "#FF0000" becomes 0xFFFF0000 and is stored as -65536. A string
        // parseColor cannot read throws IllegalArgumentException, and nothing is staged.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        getEditor().putInt(key_ToolBarBgColor, bgColor);
        commit();
    }

    public int getToolBarBgColor(Context context) {
        // Uses the same fallback resource as the setter, so an unset key and an empty input both
        // yield colorPrimary.
        return getSharedPreferences().getInt(key_ToolBarBgColor, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setToolBarSearchBgColor(Context context, String color) {
        // Same colorPrimary fallback as the toolbar background, so both read alike until different
        // strings are stored.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        getEditor().putInt(key_ToolBarSearchBgColor, bgColor);
        commit();
    }

    public int getToolBarSearchBgColor(Context context) {
        return getSharedPreferences().getInt(key_ToolBarSearchBgColor, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setFloatingMainBtnColor(Context context, String color) {
        // The main floating button falls back to colorPrimaryDark; the secondary button and the
        // floating text fall back to colorPrimary.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryDark) : Color.parseColor(color);
        getEditor().putInt(key_FloatingMainBtnColor, bgColor);
        commit();
    }

    public int getFloatingMainBtnColor(Context context) {
        return getSharedPreferences().getInt(key_FloatingMainBtnColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    public void setFloatingSecBtnColor(Context context, String color) {
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        getEditor().putInt(key_FloatingSecBtnColor, bgColor);
        commit();
    }

    public int getFloatingSecBtnColor(Context context) {
        return getSharedPreferences().getInt(key_FloatingSecBtnColor, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setFloatingTextColor(Context context, String color) {
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        getEditor().putInt(key_FloatingTextColor, bgColor);
        commit();
    }

    public int getFloatingTextColor(Context context) {
        return getSharedPreferences().getInt(key_FloatingTextColor, ContextCompat.getColor(context, R.color.colorPrimary));
    }


    public void setTabIndicatorColor(Context context, String color) {
        // Tab indicator and tab text both fall back to colorPrimaryLightText, in the setters and
        // the getters alike.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryLightText) : Color.parseColor(color);
        getEditor().putInt(key_TabIndicatorColor, bgColor);
        commit();
    }

    public int getTabIndicatorColor(Context context) {
        return getSharedPreferences().getInt(key_TabIndicatorColor, ContextCompat.getColor(context, R.color.colorPrimaryLightText));
    }

    public void setTabTextColor(Context context, String color) {
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryLightText) : Color.parseColor(color);
        getEditor().putInt(key_TabTextColor, bgColor);
        commit();
    }

    public int getTabTextColor(Context context) {
        return getSharedPreferences().getInt(key_TabTextColor, ContextCompat.getColor(context, R.color.colorPrimaryLightText));
    }

    /**
     * Stores three colors in a fixed order: calendar_today_color, calendar_close_complete_color,
     * calendar_other_color, each replaceable on its own. Each int becomes its decimal string (for
     * example -65536 becomes "-65536"), so the key holds a JSON array of strings, not numbers.
     */
    public void setCalendarSelection123(Context context, String color1, String color2, String color3) {
        int bgColor1 = Validator.isNullEmpty(color1) ? ContextCompat.getColor(context, R.color.calendar_today_color) : Color.parseColor(color1);
        int bgColor2 = Validator.isNullEmpty(color2) ? ContextCompat.getColor(context, R.color.calendar_close_complete_color) : Color.parseColor(color2);
        int bgColor3 = Validator.isNullEmpty(color3) ? ContextCompat.getColor(context, R.color.calendar_other_color) : Color.parseColor(color3);
        ArrayList<String> colors = new ArrayList<>();
        colors.add(String.valueOf(bgColor1));
        colors.add(String.valueOf(bgColor2));
        colors.add(String.valueOf(bgColor3));
        getEditor().putString(key_CalendarColor, new Gson().toJson(colors));
        commit();
    }

    /**
     * Builds the default list from the same three resources in the same order. Callers get strings
     * and must parse them back to ints.
     */
    public ArrayList<String> getCalendarSelection123(Context context) {
        ArrayList<String> colors = new ArrayList<>();
        colors.add(String.valueOf(ContextCompat.getColor(context, R.color.calendar_today_color)));
        colors.add(String.valueOf(ContextCompat.getColor(context, R.color.calendar_close_complete_color)));
        colors.add(String.valueOf(ContextCompat.getColor(context, R.color.calendar_other_color)));
        // The default is serialized to JSON because getString can only return a string. That way a
        // missing key goes through the same Gson parse as a stored one.
        String data = getSharedPreferences().getString(key_CalendarColor, new Gson().toJson(colors));
        return new Gson().fromJson(data, new TypeToken<List<String>>() {
        }.getType());
    }


    public void setCalendarTextColor(Context context, String color) {
        // Calendar text falls back to colorPrimaryDarkText, like the label and unselected text
        // defaults.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryDarkText) : Color.parseColor(color);
        getEditor().putInt(key_CalendarTextColor, bgColor);
        commit();
    }

    public int getCalendarTextColor(Context context) {
        return getSharedPreferences().getInt(key_CalendarTextColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
    }


    public void setButtonBgColor(Context context, String color) {
        // The button background falls back to colorPrimary, and the button text below falls back
        // to colorPrimaryLightText.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        getEditor().putInt(key_ButtonBgColor, bgColor);
        commit();
    }

    public int getButtonBgColor(Context context) {
        return getSharedPreferences().getInt(key_ButtonBgColor, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setButtonTextColor(Context context, String color) {
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryLightText) : Color.parseColor(color);
        getEditor().putInt(key_ButtonTextColor, bgColor);
        commit();
    }

    public int getButtonTextColor(Context context) {
        return getSharedPreferences().getInt(key_ButtonTextColor, ContextCompat.getColor(context, R.color.colorPrimaryLightText));
    }

    /**
     * Saves a two-entry JSON array of color ints: index 0 from color with a colorPrimary fallback,
     * index 1 from color2 with a colorPrimaryLight fallback. Each slot falls back on its own, so
     * one empty input does not discard the other.
     */
    public void setEditTextBgDrawableColor(Context context, String color, String color2) {
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        int bgColor2 = Validator.isNullEmpty(color2) ? ContextCompat.getColor(context, R.color.colorPrimaryLight) : Color.parseColor(color2);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(bgColor);
        colors.add(bgColor2);
        getEditor().putString(key_EditTextBgDrawableColor, new Gson().toJson(colors));
        commit();
    }

    /**
     * Repeats the setter's two fallbacks in the same order. Readers index the list by position, so
     * both methods must change together.
     */
    public ArrayList<Integer> getEditTextBgDrawableColor(Context context) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.colorPrimary));
        colors.add(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        String data = getSharedPreferences().getString(key_EditTextBgDrawableColor, new Gson().toJson(colors));
        return new Gson().fromJson(data, new TypeToken<List<Integer>>() {
        }.getType());
    }


    public void setFilterSelectedItemColor(Context context, String color, String color2) {
        // Index 0 falls back to colorPrimaryDark and index 1 to the platform's white.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryDark) : Color.parseColor(color);
        int bgColor2 = Validator.isNullEmpty(color2) ? ContextCompat.getColor(context, android.R.color.white) : Color.parseColor(color2);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(bgColor);
        colors.add(bgColor2);
        getEditor().putString(key_FilterSelectedItemColor, new Gson().toJson(colors));
        commit();
    }

    public ArrayList<Integer> getFilterSelectedItemColor(Context context) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        colors.add(ContextCompat.getColor(context, android.R.color.white));
        String data = getSharedPreferences().getString(key_FilterSelectedItemColor, new Gson().toJson(colors));
        return new Gson().fromJson(data, new TypeToken<List<Integer>>() {
        }.getType());
    }


    public void setFilterNormalItemColor(Context context, String color, String color2) {
        // Index 0 falls back to the platform's background_light and index 1 to
        // colorPrimaryDarkText. getFilterNormalItemColor repeats these, so the two must stay in
        // step.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, android.R.color.background_light) : Color.parseColor(color);
        int bgColor2 = Validator.isNullEmpty(color2) ? ContextCompat.getColor(context, R.color.colorPrimaryDarkText) : Color.parseColor(color2);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(bgColor);

        colors.add(bgColor2);


        getEditor().putString(key_FilterNormalItemColor, new Gson().toJson(colors));
        commit();
    }

    public ArrayList<Integer> getFilterNormalItemColor(Context context) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, android.R.color.background_light));

        colors.add(ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
        String data = getSharedPreferences().getString(key_FilterNormalItemColor, new Gson().toJson(colors));
        return new Gson().fromJson(data, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public void setEditTextColor(Context context, String color, String color2, String color3) {
        // Three-entry array in the order bg_tint, colorPrimaryDarkText, colorAccent for the
        // fallbacks. The list always has three entries because each slot is filled whether or not
        // its input is empty.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.bg_tint) : Color.parseColor(color);
        int bgColor2 = Validator.isNullEmpty(color2) ? ContextCompat.getColor(context, R.color.colorPrimaryDarkText) : Color.parseColor(color2);
        int bgColor3 = Validator.isNullEmpty(color3) ? ContextCompat.getColor(context, R.color.colorAccent) : Color.parseColor(color3);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(bgColor);
        colors.add(bgColor2);
        colors.add(bgColor3);
        getEditor().putString(key_EditTextColor, new Gson().toJson(colors));
        commit();
    }

    /**
     * The default list mirrors setEditTextColor slot for slot. A stored array of any other length
     * is returned as-is.
     */
    public ArrayList<Integer> getEditTextColor(Context context) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.bg_tint));
        colors.add(ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
        colors.add(ContextCompat.getColor(context, R.color.colorAccent));
        String data = getSharedPreferences().getString(key_EditTextColor, new Gson().toJson(colors));
        return new Gson().fromJson(data, new TypeToken<List<Integer>>() {
        }.getType());
    }


    //arrayList order selected Color, UnSelected Color
    public void setSelectUnSelectTextColor(Context context, String color, String color2) {
        // Selected text falls back to colorPrimaryDarkText and unselected text to
        // colorPrimaryDark.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryDarkText) : Color.parseColor(color);
        int bgColor2 = Validator.isNullEmpty(color2) ? ContextCompat.getColor(context, R.color.colorPrimaryDark) : Color.parseColor(color2);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(bgColor);
        colors.add(bgColor2);
        getEditor().putString(key_TextSelectedUnSelectedColor, new Gson().toJson(colors));
        commit();
    }

    public ArrayList<Integer> getSelectUnSelectTextColor(Context context) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
        colors.add(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        String data = getSharedPreferences().getString(key_TextSelectedUnSelectedColor, new Gson().toJson(colors));
        return new Gson().fromJson(data, new TypeToken<List<Integer>>() {
        }.getType());
    }


    public void setIconTintColor(Context context, String color) {
        // Icon tint falls back to colorAccent.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorAccent) : Color.parseColor(color);
        getEditor().putInt(key_IconTintColor, bgColor);
        commit();
    }

    public int getIconTintColor(Context context) {
        return getSharedPreferences().getInt(key_IconTintColor, ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setLabelColor(Context context, String color) {
        // Label color falls back to colorPrimaryDarkText.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimaryDarkText) : Color.parseColor(color);
        getEditor().putInt(key_LabelColor, bgColor);
        commit();
    }

    public int getLabelColor(Context context) {
        return getSharedPreferences().getInt(key_LabelColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
    }

    public void setRadioButtonColor(Context context, String color) {
        // Radio button color falls back to colorPrimary.
        int bgColor = Validator.isNullEmpty(color) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor(color);
        getEditor().putInt(key_RadioBtnColor, bgColor);
        commit();
    }

    public int getRadioButtonColor(Context context) {
        return getSharedPreferences().getInt(key_RadioBtnColor, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /*** Preference for the entire app can be saved from here ***/
    public Preferences savePreference(String key, boolean val) {
        // The generic setters accept any key, including the named ones above. Writing a named key
        // with a different type makes its typed getter throw ClassCastException.
        getEditor().putBoolean(key, val);
        commit();
        return this;
    }

    public Preferences savePreference(String key, float val) {
        getEditor().putFloat(key, val);
        commit();
        return this;
    }

    public Preferences savePreference(String key, int val) {
        getEditor().putInt(key, val);
        commit();
        return this;
    }

    public Preferences savePreferenceLong(String key, Long val) {
        // The boxed Long is unboxed for putLong, so a null argument throws NullPointerException
        // before anything is staged.
        getEditor().putLong(key, val);
        commit();
        return this;
    }

    public Preferences savePreference(String key, Set<String> val) {
        // Stores a set of strings under the key, replacing any earlier value of any type.
        getEditor().putStringSet(key, val);
        commit();
        return this;
    }

    public Preferences savePreference(String key, String val) {
        getEditor().putString(key, val);
        commit();
        return this;
    }

    public boolean getBoolean(String key) {
        // Fixed fallbacks for the generic getters: false for booleans, -1 for numbers, and null
        // for sets and strings. A stored -1 cannot be told apart from a missing key.
        return sharedPreferences.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return sharedPreferences.getFloat(key, -1);
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, -1);
    }

    public Set<String> getSet(String key) {
        return sharedPreferences.getStringSet(key, null);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }


    public String getString(String key, String def) {
        // Overload for when null is not a usable fallback; def is returned only when the key is
        // absent.
        return sharedPreferences.getString(key, def);
    }

    public void clearAllPreferences() {
        // Removes every key in the file, session and theme alike, and commits at once. Afterwards
        // each getter returns its default: getLangCode gives "en", getCompanyId gives -1, and
        // getLocation gives null.
        getEditor().clear().commit();
    }

    public void commit() {
        // Writes everything staged on the shared editor synchronously before returning. Its
        // boolean result is not passed on to the caller.
        getEditor().commit();
    }
}
