/*
 * Shows a one-time notice about the work request list and records that the user saw it. Because
 * the dialog is not cancelable, back presses and outside taps leave it open. Pressing got-it
 * dismisses it, and the dismiss listener then stores the work request list flag through
 * PreferencesWhatsNew.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.utils.PreferencesWhatsNew;

public class WhatsNewWorkRequestListDialog {

    private static WhatsNewWorkRequestListDialog instance;
    private Activity activity;

    private WhatsNewWorkRequestListDialog(Activity activity) {
        this.activity = activity;
    }

    public static WhatsNewWorkRequestListDialog getInstance(Activity activity) {
        return instance = new WhatsNewWorkRequestListDialog(activity);
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_whats_new_work_request_list, null, false);
        Button ok = view.findViewById(R.id.got_it);

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
        alertDialog.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The flag is recorded in the dismiss listener, so it is set however the dialog is closed,
        // not only through the button.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PreferencesWhatsNew.getInstance(activity).setWorkRequestListShown(true);
            }
        });
    }
}
