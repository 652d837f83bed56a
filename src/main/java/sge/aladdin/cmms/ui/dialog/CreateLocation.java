/*
 * Shows a non-cancelable form for naming a new location at one of four levels, and creates it on
 * the server in two chained requests. The save handler checks the name, and the code when its
 * field is shown. It then asks the setup controller whether the name already exists, and calls
 * saveData only when the answer is no. saveData picks the create call that matches the level. The
 * dialog closes through the close button or after the server reports success; validation errors,
 * duplicates and failures leave it open.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.utils.AppUtils;

public class CreateLocation {

    /**
     * Level numbers accepted by showDialog's type argument. saveData switches on them, and the
     * same number appears in the dialog title.
     */
    public static final int LOCATION_1 = 1;
    public static final int LOCATION_2 = 2;
    public static final int LOCATION_3 = 3;
    public static final int LOCATION_4 = 4;

    /**
     * Overwritten by every getInstance call.
     */
    private static CreateLocation instance;
    private Activity activity;

    private CreateLocation(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new helper bound to the given activity on each call, so the dialog is always
     * inflated and shown with the caller's own activity.
     */
    public static CreateLocation getInstance(Activity activity) {
        return instance = new CreateLocation(activity);
    }

    /**
     * userId and companyId go to the server calls, and l1id to l3Id are parent ids used according
     * to type. showCodeField decides whether the code field is shown and also whether it is
     * required.
     */
    public void showDialog(final int userId, final int companyId, final int type, final int l1id, final int l2Id, final int l3Id, final int l4Id, boolean showCodeField) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_location, null, false);
        TextView title = view.findViewById(R.id.title);
        ImageView close = view.findViewById(R.id.close);
        EditText name = view.findViewById(R.id.name);
        EditText code = view.findViewById(R.id.code);
        Button save = view.findViewById(R.id.action_button);

        // For example, type 3 gives the title "New Location 3".
        title.setText("New Location " + type);
        // The save handler reads this visibility back to decide whether the code rule applies.
        code.setVisibility(showCodeField ? View.VISIBLE : View.GONE);
        // Not cancelable, so back presses and outside taps do not close it; only the close button
        // or a successful create does.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
        alertDialog.show();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of trim, input of only spaces counts as empty. setError marks the field
                // and nothing is sent.
                if (name.getText().toString().trim().isEmpty()) {
                    name.setError("Location name cannot be empty");
                } else if (code.getVisibility() == View.VISIBLE && code.getText().toString().trim().isEmpty()) {
                    // Reached only when the code field is visible and blank. A hidden code field
                    // is never checked, but its text is still read below and passed on.
                    code.setError("Location code cannot be empty");
                } else {
                    final String checkedName = name.getText().toString().trim();
                    final String checkedCode = code.getText().toString().trim();
                    // The existence check gets the company, the type and the three parent ids
                    // l1id, l2Id and l3Id. saveData is called only from its success callback, so
                    // creating always waits for the server's answer.
                    Aladdin.getInstance().getApiController().getSetupController().checkLocationExists(activity, companyId, type, l1id, l2Id, l3Id, checkedName, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean exists) {
                            if (!exists) {
                                // Name and code are the values taken when the check started, so
                                // the saved name is the one that was checked.
                                saveData(alertDialog, userId, companyId, type, l1id, l2Id, l3Id, l4Id, checkedName, checkedCode);
                            } else {
                                // A duplicate marks the name field and keeps the dialog open so a
                                // different name can be entered.
                                name.setError("Location already exists");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // A failed check only shows the message, so the dialog stays open and
                            // save can be pressed again.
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
    }

    /**
     * Sends the create request for the chosen level. Level 1 passes no parent id, level 2 passes
     * l1id, level 3 passes l1id and l2Id, and level 4 passes l1id, l2Id and l3Id. A type other
     * than 1 to 4 matches no case, so nothing is sent and the dialog stays open.
     */
    private void saveData(final AlertDialog alertDialog, int userId, int companyId, int type, int l1id, int l2Id, int l3Id, int l4Id, String name, String code) {
        switch (type) {
            case LOCATION_1:
                Aladdin.getInstance().getApiController().getSetupController().createLocation1(activity, userId, companyId, name, code, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // A true result closes the dialog. A false result shows a failure toast
                        // and keeps the dialog open for a retry.
                        if (data) {
                            AppUtils.showToast(activity, "Location created");
                            alertDialog.dismiss();
                        } else {
                            AppUtils.showToast(activity, "Couldn't create location");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        AppUtils.showToast(activity, message);
                    }
                });
                break;
            case LOCATION_2:
                // Same result handling as level 1, with l1id added as the parent.
                Aladdin.getInstance().getApiController().getSetupController().createLocation2(activity, userId, companyId, l1id, name, code, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            AppUtils.showToast(activity, "Location created");
                            alertDialog.dismiss();
                        } else {
                            AppUtils.showToast(activity, "Couldn't create location");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        AppUtils.showToast(activity, message);
                    }
                });
                break;
            case LOCATION_3:
                // Same result handling, with l1id and l2Id as parents.
                Aladdin.getInstance().getApiController().getSetupController().createLocation3(activity, userId, companyId, l1id, l2Id, name, code, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            AppUtils.showToast(activity, "Location created");
                            alertDialog.dismiss();
                        } else {
                            AppUtils.showToast(activity, "Couldn't create location");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        AppUtils.showToast(activity, message);
                    }
                });
                break;
            case LOCATION_4:
                // Same result handling, with l1id, l2Id and l3Id as parents.
                Aladdin.getInstance().getApiController().getSetupController().createLocation4(activity, userId, companyId, l1id, l2Id, l3Id, name, code, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            AppUtils.showToast(activity, "Location created");
                            alertDialog.dismiss();
                        } else {
                            AppUtils.showToast(activity, "Couldn't create location");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        AppUtils.showToast(activity, message);
                    }
                });
                break;
        }
    }
}
