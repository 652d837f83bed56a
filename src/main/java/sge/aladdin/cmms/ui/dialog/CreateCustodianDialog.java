/*
 * Shows a form for a new custodian in a company and creates it through the inventory controller
 * after a duplicate check. All three fields, name, code and location, are required and are
 * validated in that order. The trimmed values go first to checkCustodianExists. Only a false
 * answer leads to createCustodian, and the dialog closes only when that call returns true. The
 * dialog cannot be cancelled, so errors leave the typed values in place.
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

public class CreateCustodianDialog {

    private Activity activity;
    /**
     * Replaced by every getInstance call. showDialog uses only the fields of the object it is
     * called on.
     */
    private static CreateCustodianDialog instance;

    private CreateCustodianDialog(Activity activity) {

        this.activity = activity;

    }

    /**
     * Builds a new object for the given activity on each call.
     */
    public static CreateCustodianDialog getInstance(Activity activity) {

        instance = new CreateCustodianDialog(activity);

        return instance;

    }

    /**
     * userId is recorded as the creator, and companyId scopes both the duplicate check and the
     * create call.
     */
    public void showDialog(final int userId, final int companyId) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_custodian, null, false);

        ImageView close = view.findViewById(R.id.close);
        final EditText name = view.findViewById(R.id.name);
        final EditText code = view.findViewById(R.id.code);
        final EditText location = view.findViewById(R.id.location);
        Button button = view.findViewById(R.id.action_button);

        // Not cancelable: the dialog closes only through the close icon or after a custodian is
        // created.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(view)
                .create();

        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first empty field gets an error, and the server is contacted only once
                // all three are filled.
                if (name.getText().toString().trim().isEmpty())
                {

                    name.setError("Custodian name cannot be empty");

                }  else if (code.getText().toString().trim().isEmpty())
                {

                    code.setError("Custodian code cannot be empty");

                } else if (location.getText().toString().trim().isEmpty())
                {

                    location.setError("Custodian location cannot be empty");

                }else {

                    final String nameValue = name.getText().toString().trim();
                    final String codeValue = code.getText().toString().trim();
                    final String locationValue = location.getText().toString().trim();

                    // Asks whether a custodian with this name, code and location already exists in
                    // the company.
                    Aladdin.getInstance().getApiController().getInventoryController().checkCustodianExists(activity, companyId,
                            nameValue, codeValue, locationValue,
                            new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result)
                        {

                            if (!result)
                            {

                                // The values that were checked are the ones created, so edits made
                                // while the check was pending are ignored.
                                Aladdin.getInstance().getApiController().getInventoryController().createCustodian(activity, userId, companyId, nameValue,
                                        codeValue, locationValue,
                                        new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result)
                                    {

                                        // The dialog closes only on a true result. A false result
                                        // shows a toast and keeps the form for a retry.
                                        if (result)
                                        {

                                            AppUtils.showToast(activity, "Custodian created");

                                            alertDialog.dismiss();

                                        } else
                                        {

                                            AppUtils.showToast(activity, "Couldn't create custodian");

                                        }

                                    }

                                    @Override
                                    public void onError(String message) {

                                        AppUtils.showToast(activity, message);

                                    }
                                });

                            } else
                            {

                                // All three values were checked, but the duplicate error is shown
                                // on the name field.
                                name.setError("Custodian already exists");

                            }

                        }

                        @Override
                        public void onError(String message) {

                            // The check failed, so nothing is created. The message is shown as a
                            // toast, and the dialog stays open.
                            AppUtils.showToast(activity, message);

                        }
                    });

                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });

    }

}
