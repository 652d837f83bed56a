/*
 * Shows a non-cancelable dialog that either creates a work order type or renames an existing one,
 * chosen by workOrderTypeId: 0 means create and any other value means update. After
 * createUpdateWorkOrderType returns true, getWorkOrderType is requested for the company. The
 * dialog closes when that second request finishes, whether it succeeds or fails. The save button
 * takes its colours from Preferences, and an analytics hit is sent when the activity is a
 * BaseActivity.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

public class CreateWorkTypeDialog {

    private static CreateWorkTypeDialog instance;
    private Activity activity;

    private CreateWorkTypeDialog(Activity activity) {
        this.activity = activity;
    }

    public static CreateWorkTypeDialog getInstance(Activity activity) {
        return instance = new CreateWorkTypeDialog(activity);
    }

    /**
     * name pre-fills the field for an update; a null name gives an empty field.
     */
    public void showDialog(final int userId, final int companyId, final int workOrderTypeId, String name) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_work_type, null, false);
        ImageView close = view.findViewById(R.id.close);
        EditText nameField = view.findViewById(R.id.name);
        Button save = view.findViewById(R.id.action_button);

        save.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getButtonBgColor(activity)));
        save.setTextColor(Preferences.getInstance(activity).getButtonTextColor(activity));
        nameField.setText(name != null ? name : "");
        // For example, an id of 0 labels the button with R.string.create, and an id of 7 labels it
        // with R.string.update.
        save.setText(activity.getString(workOrderTypeId == 0 ? R.string.create : R.string.update));

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
        alertDialog.show();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only name sets a field error and sends nothing.
                if (nameField.getText().toString().trim().isEmpty()) {
                    nameField.setError(activity.getString(R.string.work_type_name_cannot_be_empty));
                } else {
                    // The trimmed text is read when save is pressed and sent together with the
                    // company and the type id.
                    Aladdin.getInstance().getApiController().getMiscellaneousController().createUpdateWorkOrderType(activity, companyId, workOrderTypeId, nameField.getText().toString().trim(), new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            if (data) {
                                // The follow-up fetch runs only after a true result. Both of its
                                // outcomes end in the same dismiss, so a failed refresh does not
                                // keep the dialog open.
                                Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(activity, companyId, new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        dismiss();
                                    }

                                    // Builds the success toast from the work type label followed
                                    // by the created or updated word. The word is chosen by the
                                    // same id test as the button text.
                                    private void dismiss() {
                                        AppUtils.showToast(activity, String.format(activity.getString(R.string.item_manager_work_request_work_type) + " %s", (workOrderTypeId == 0 ? activity.getString(R.string.created) : activity.getString(R.string.updated))));
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                // A false result keeps the dialog open and reports which action
                                // failed, using the created or updated word.
                                AppUtils.showToast(activity, String.format(activity.getString(R.string.could_not) + "%s " + activity.getString(R.string.item_manager_work_request_work_type), (workOrderTypeId == 0 ? activity.getString(R.string.created) : activity.getString(R.string.updated))));
                            }
                        }

                        @Override
                        public void onError(String message) {
                            AppUtils.showToast(activity, message);
                        }
                    });
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Any exception from the analytics call is printed and has no effect on the dialog, which
        // is already shown.
        if (activity instanceof BaseActivity) {
            try {
                ((BaseActivity) activity).sendAnalyticsHit("Create Work Order Type Dialog");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
