package sge.aladdin.cmms.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;

/**
 * Device, layout-direction and resource helpers.
 */
public class Utils {

    public static boolean isAboveMinSDK(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isRTLLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Aligns the text to the reading side of the current language. */
    public static void setGravity(Context context, TextView textView) {
        textView.setGravity((isRTLLayout(context) ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }

    public static void setLayoutGravity(Context context, RadioGroup radioGroup) {
        radioGroup.setGravity((isRTLLayout(context) ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }

    /** The id of the string resource named resKey, 0 when there is none. */
    public static int getResourceIdFromResKey(Context context, String resKey) {
        return context.getResources().getIdentifier(resKey, "string", context.getPackageName());
    }

    /**
     * The name of the string resource whose Arabic text (or default text, where no Arabic one
     * exists) is label; label itself when none matches.
     */
    public static String getDashboardArabicResourceKey(String label) {
        if (label == null)
            return null;
        Configuration configuration = new Configuration(Aladdin.getInstance().getResources().getConfiguration());
        configuration.setLocale(new Locale("ar"));
        Resources arabic = Aladdin.getInstance().createConfigurationContext(configuration).getResources();
        for (Field field : R.string.class.getFields()) {
            try {
                if (label.trim().equals(arabic.getString(field.getInt(null)).trim()))
                    return field.getName();
            } catch (Exception ignored) {
            }
        }
        return label;
    }

    /** A work order repeats when it has a recurring period. */
    public static boolean isFrequencyAvailable(WorkOrderDetail workOrderDetail) {
        return workOrderDetail != null && workOrderDetail.getPeriodId() != 0 && !Validator.isNullEmpty(workOrderDetail.getPeriodName());
    }

    public static String getFrequency(WorkOrderDetail workOrderDetail) {
        return isFrequencyAvailable(workOrderDetail) ? workOrderDetail.getPeriodName() : "";
    }

    /** Travel time shows on a preventive-maintenance work order when it is captured and not skipped for PM. */
    public static boolean isTravelTimeToDisplayInPmWorkOrder(boolean captureWorkOrderTravelTime, boolean skipTravelTimeInPM) {
        return captureWorkOrderTravelTime && !skipTravelTimeInPM;
    }
}
