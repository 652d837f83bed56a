/*
 * Callback that receives a picked date and time as five separate integers.
 */
package sge.aladdin.cmms.ui.interfaces;

public interface DateTimeListener {

    void selectedDateTime(int mYear, int mMonth, int mDay,
                          int hour, int minute);

}
