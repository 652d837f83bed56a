/*
 * Shows a non-cancelable form for a manufacturer name and creates the manufacturer through the
 * inventory controller in two chained requests. On save, a blank name is rejected locally.
 * Otherwise checkManufacturerExists is asked about the trimmed name for the company, and
 * createManufacturer runs from inside that callback only when no match is reported. Success closes
 * the dialog; a duplicate, a false result or an error leaves it open with a field error or a
 * toast.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.utils.AppUtils;

public class CreateManufacturerDialog {

    private static CreateManufacturerDialog instance;
    private Activity activity;

    private CreateManufacturerDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new helper for the given activity and stores it in the static field.
     */
    public static CreateManufacturerDialog getInstance(Activity activity) {
        return instance = new CreateManufacturerDialog(activity);
    }

    public void showDialog(final int userId, final int companyId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_manufacturer, null, false);
        ImageView close = view.findViewById(R.id.close);
        EditText name = view.findViewById(R.id.name);
        Button save = view.findViewById(R.id.action_button);

        // Not cancelable, so back presses and outside taps do not close it; the close button or a
        // successful create are the only ways out.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
        alertDialog.show();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a name made only of spaces is treated as empty and never reaches
                // the server.
                if (name.getText().toString().trim().isEmpty()) {
                    name.setError("Manufacturer name cannot be empty");
                } else {
                    final String manufacturerName = name.getText().toString().trim();
                    Aladdin.getInstance().getApiController().getInventoryController().checkManufacturerExists(activity, companyId, manufacturerName, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean exists) {
                            if (!exists) {
                                // The name captured before the check is used, so it always
                                // matches the checked name.
                                Aladdin.getInstance().getApiController().getInventoryController().createManufacturer(activity, userId, companyId, manufacturerName, new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        // Only a true result closes the dialog. A false result
                                        // shows a failure toast and lets the user try again.
                                        if (data) {
                                            AppUtils.showToast(activity, "Manufacturer created");
                                            alertDialog.dismiss();
                                        } else {
                                            AppUtils.showToast(activity, "Couldn't create manufacturer");
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        AppUtils.showToast(activity, message);
                                    }
                                });
                            } else {
                                // A duplicate puts the error on the name field rather than in a
                                // toast, and the typed name stays there for editing.
                                name.setError("Manufacturer already exists");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // If the existence check fails, its message is shown and no create
                            // request is sent.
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
}
