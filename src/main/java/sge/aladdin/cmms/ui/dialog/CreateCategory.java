/*
 * Shows a form for creating a category at one of four nested levels, then checks the name on the
 * server before saving it. Both entry points build the same non-cancelable dialog. showDialog1
 * saves through saveCategoryData, which posts a JSON item to the inventory controller and can
 * carry an inspection id. showDialog saves through saveData, which calls the setup controller's
 * create method for that level. Both call checkCategoryExists first, and they save only when it
 * reports no duplicate. The dialog closes only after a save succeeds.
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

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Inspection;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.utils.AppUtils;

public class CreateCategory {

    /**
     * Level numbers of the category hierarchy. A level N category is created under the ids of
     * levels 1 to N-1, so level 3 uses category1Id and category2Id.
     */
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_4 = 4;
    private Activity activity;
    /**
     * Replaced by every getInstance call. The dialog methods use only the fields of the object
     * they are called on.
     */
    private static CreateCategory instance;

    private CreateCategory(Activity activity) {

        this.activity = activity;

    }

    /**
     * Builds a new object for the given activity on each call.
     */
    public static CreateCategory getInstance(Activity activity) {

        instance = new CreateCategory(activity);

        return instance;

    }

    /**
     * Inspection variant. After the duplicate check it saves through saveCategoryData, and
     * inspectionId reaches the server only for level 1.
     */
    public void showDialog1(final int userId, final int companyId, final int inspectionId, final int categoryNumber,
                           final int category1Id, final int category2Id, final int category3Id, final int category4Id,
                            boolean codeRequired) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_category, null, false);

        TextView title = view.findViewById(R.id.title);
        ImageView close = view.findViewById(R.id.close);
        final EditText name = view.findViewById(R.id.name);
        final EditText code = view.findViewById(R.id.code);
        Button button = view.findViewById(R.id.action_button);

        // The title shows the level, so categoryNumber 2 gives "New Category 2".
        title.setText("New Category " + categoryNumber);

        // The submit handler tests this visibility, so a hidden code field is never required.
        if (codeRequired)
        {
            code.setVisibility(View.VISIBLE);
        } else
        {

            code.setVisibility(View.GONE);

        }

        // Not cancelable: only the close icon or a successful save dismisses it. A failed request
        // leaves the entered values in place for another try.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(view)
                .create();

        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure: empty name, then empty
                // visible code, and only then the server.
                if (name.getText().toString().trim().isEmpty())
                {

                    name.setError("Category name cannot be empty");

                } else if (code.getVisibility() == View.VISIBLE && code.getText().toString().trim().isEmpty())
                {

                    code.setError("Category code cannot be empty");

                } else {

                    final String checkedName = name.getText().toString().trim();
                    // When the code field is hidden, its trimmed text is still read and passed
                    // along.
                    final String checkedCode = code.getText().toString().trim();
                    // Asks whether the name already exists for this company and level under the
                    // ids of levels 1 to 3. category4Id is not part of the check.
                    Aladdin.getInstance().getApiController().getSetupController().checkCategoryExists(activity, companyId, categoryNumber,
                            category1Id, category2Id, category3Id, checkedName, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {

                                    // false means there is no duplicate, so the save goes ahead.
                                    // true puts the error on the name field and keeps the dialog
                                    // open.
                                    if (!result) {

                                        // The name and code that were checked are the ones saved.
                                        saveCategoryData(alertDialog, userId, companyId, inspectionId, categoryNumber,
                                                category1Id, category2Id, category3Id, category4Id,
                                                checkedName, checkedCode);

                                    } else {

                                        name.setError("Category already exists");

                                    }

                                }

                                @Override
                                public void onError(String message) {

                                    // The check failed, so only a toast is shown. Nothing is
                                    // saved, and the dialog stays open for a retry.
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

    /**
     * Same form and checks as showDialog1 but with no inspection. A name that passes is created
     * through saveData, which uses the setup controller.
     */
    public void showDialog(final int userId, final int companyId, final int categoryNumber,
                           final int category1Id, final int category2Id, final int category3Id, final int category4Id,
                           boolean codeRequired) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_category, null, false);

        TextView title = view.findViewById(R.id.title);
        ImageView close = view.findViewById(R.id.close);
        final EditText name = view.findViewById(R.id.name);
        final EditText code = view.findViewById(R.id.code);
        Button button = view.findViewById(R.id.action_button);

        // Same title format as in showDialog1, for example "New Category 4" for level 4.
        title.setText("New Category " + categoryNumber);

        if (codeRequired)
        {
            code.setVisibility(View.VISIBLE);
        } else
        {

            code.setVisibility(View.GONE);

        }

        // Non-cancelable for the same reason as in showDialog1: failures must not lose the typed
        // values.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(view)
                .create();

        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (name.getText().toString().trim().isEmpty())
                {

                    name.setError("Category name cannot be empty");

                } else if (code.getVisibility() == View.VISIBLE && code.getText().toString().trim().isEmpty())
                {

                    code.setError("Category code cannot be empty");

                } else {

                    // The trimmed values are captured before the request, so the name that was
                    // checked is the one that is created.
                    final String checkedName = name.getText().toString().trim();
                    final String checkedCode = code.getText().toString().trim();
                    Aladdin.getInstance().getApiController().getSetupController().checkCategoryExists(activity, companyId, categoryNumber,
                            category1Id, category2Id, category3Id, checkedName, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {

                                    // A false result means no duplicate was found. A true result
                                    // leaves the dialog open with an error on the name.
                                    if (!result) {

                                        saveData(alertDialog, userId, companyId, categoryNumber,
                                                category1Id, category2Id, category3Id, category4Id,
                                                checkedName, checkedCode);

                                    } else {

                                        name.setError("Category already exists");

                                    }

                                }

                                @Override
                                public void onError(String message) {

                                    // Server errors are only shown as a toast, and nothing is
                                    // created.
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

    /**
     * Picks the setup create call for categoryNumber. Each level passes one more parent id than
     * the level above it: none for level 1, category1Id for level 2, category1Id and category2Id
     * for level 3, and category3Id as well for level 4. A value outside 1 to 4 matches no case, so
     * no request is sent and the dialog stays open.
     */
    private void saveData(final AlertDialog alertDialog, int userId, int companyId, int categoryNumber,
                          int category1Id, int category2Id, int category3Id, int category4Id, String categoryName,
                          String categoryCode)
    {

        switch (categoryNumber)
        {

            case CATEGORY_1:

                Aladdin.getInstance().getApiController().getSetupController().createCategory1(activity, userId, companyId,
                        categoryName, categoryCode, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                                // The dialog closes only on a true result. A false result or an
                                // error only shows a toast, so the user can submit again.
                                if (result)
                                {

                                    AppUtils.showToast(activity, "Category created");

                                    alertDialog.dismiss();

                                } else {

                                    AppUtils.showToast(activity, "Couldn't create category");

                                }

                            }

                            @Override
                            public void onError(String message) {

                                AppUtils.showToast(activity, message);

                            }
                        });

                break;

            case CATEGORY_2:

                // Level 2 is linked to its parent by category1Id alone.
                Aladdin.getInstance().getApiController().getSetupController().createCategory2(activity, userId, companyId,
                        category1Id, categoryName, categoryCode, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                                if (result)
                                {

                                    AppUtils.showToast(activity, "Category created");

                                    alertDialog.dismiss();

                                } else {

                                    AppUtils.showToast(activity, "Couldn't create category");

                                }

                            }

                            @Override
                            public void onError(String message) {

                                AppUtils.showToast(activity, message);

                            }
                        });

                break;

            case CATEGORY_3:

                // Level 3 needs both ancestors, for example category1Id 5 and category2Id 12.
                Aladdin.getInstance().getApiController().getSetupController().createCategory3(activity, userId, companyId,
                        category1Id, category2Id, categoryName, categoryCode, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                                if (result)
                                {

                                    AppUtils.showToast(activity, "Category created");

                                    alertDialog.dismiss();

                                } else {

                                    AppUtils.showToast(activity, "Couldn't create category");

                                }

                            }

                            @Override
                            public void onError(String message) {

                                AppUtils.showToast(activity, message);

                            }
                        });

                break;

            case CATEGORY_4:

                // This is the last case in the switch, so nothing follows it and no break is
                // needed.
                Aladdin.getInstance().getApiController().getSetupController().createCategory4(activity, userId, companyId,
                        category1Id, category2Id, category3Id, categoryName, categoryCode, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                                if (result)
                                {

                                    AppUtils.showToast(activity, "Category created");

                                    alertDialog.dismiss();

                                } else {

                                    AppUtils.showToast(activity, "Couldn't create category");

                                }

                            }

                            @Override
                            public void onError(String message) {

                                AppUtils.showToast(activity, message);

                            }
                        });


        }

    }

    /**
     * Builds one JSONObject for the level and sends it to saveNewCategory together with the
     * matching Inspection constant. The key names follow the level: level 1 sends InspectionId,
     * CompanyId, Category1Name and CreatedBy, and levels 2 to 4 send the ancestor ids, the level's
     * name key and CreatedBy. A categoryNumber outside 1 to 4 sends nothing.
     */
    private void saveCategoryData(final AlertDialog alertDialog, int userId, int companyId, int inspectionId, int categoryNumber,
                          int category1Id, int category2Id, int category3Id, int category4Id, String categoryName,
                          String categoryCode)
    {

        JSONArray data = new JSONArray();
        JSONObject item = new JSONObject();

        switch (categoryNumber)
        {

            case CATEGORY_1:

                data = new JSONArray();

                item = new JSONObject();

                // JSONObject.put declares JSONException. Any exception is ignored, and the item is
                // sent with whatever keys were already set.
                try {

                    item.put("InspectionId", inspectionId);
                    item.put("CompanyId", companyId);
                    item.put("Category1Name", categoryName);
                    item.put("CreatedBy", userId);

                    data.put(item);

                } catch (Exception ignore)
                {
                }

                // The target level is given by Inspection.CATEGORY_1, and the item carries only
                // the field values.
                Aladdin.getInstance().getApiController().getInventoryController().saveNewCategory(activity, Inspection.CATEGORY_1, item, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                        // A true result shows the success toast and closes the dialog. A false
                        // result keeps the dialog open so the user can try again.
                        if (result) {

                            AppUtils.showToast(activity, "Category created");

                            alertDialog.dismiss();

                        } else
                        {

                            AppUtils.showToast(activity, "Couldn't create category");

                        }

                    }

                    @Override
                    public void onError(String message) {

                        AppUtils.showToast(activity, message);

                    }
                });

                break;

            case CATEGORY_2:

                // Level 2 sends no company or inspection id. It is tied to its parent by
                // Category1Id.
                data = new JSONArray();

                item = new JSONObject();

                try {

                    item.put("Category1Id", category1Id);
                    item.put("Category2Name", categoryName);
                    item.put("CreatedBy", userId);

                    data.put(item);

                } catch (Exception ignore)
                {
                }

                Aladdin.getInstance().getApiController().getInventoryController().saveNewCategory(activity, Inspection.CATEGORY_2, item, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                        if (result) {

                            AppUtils.showToast(activity, "Category created");

                            alertDialog.dismiss();

                        } else
                        {

                            AppUtils.showToast(activity, "Couldn't create category");

                        }

                    }

                    @Override
                    public void onError(String message) {

                        AppUtils.showToast(activity, message);

                    }
                });

                break;

            case CATEGORY_3:

                // Level 3 with parents 5 and 12 gives
                // {"Category1Id":5,"Category2Id":12,"Category3Name":name,"CreatedBy":userId}.
                data = new JSONArray();

                item = new JSONObject();

                try {

                    item.put("Category1Id", category1Id);
                    item.put("Category2Id", category2Id);
                    item.put("Category3Name", categoryName);
                    item.put("CreatedBy", userId);

                    data.put(item);

                } catch (Exception ignore)
                {
                }

                Aladdin.getInstance().getApiController().getInventoryController().saveNewCategory(activity, Inspection.CATEGORY_3, item, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                        if (result) {

                            AppUtils.showToast(activity, "Category created");

                            alertDialog.dismiss();

                        } else
                        {

                            AppUtils.showToast(activity, "Couldn't create category");

                        }

                    }

                    @Override
                    public void onError(String message) {

                        AppUtils.showToast(activity, message);

                    }
                });

                break;

            case CATEGORY_4:

                // Level 4 with parents 5, 12 and 40 gives
                // {"Category1Id":5,"Category2Id":12,"Category3Id":40,"Category4Name":name,"CreatedBy":userId}.
                data = new JSONArray();

                item = new JSONObject();

                try {

                    item.put("Category1Id", category1Id);
                    item.put("Category2Id", category2Id);
                    item.put("Category3Id", category3Id);
                    item.put("Category4Name", categoryName);
                    item.put("CreatedBy", userId);

                    data.put(item);

                } catch (Exception ignore)
                {
                }

                Aladdin.getInstance().getApiController().getInventoryController().saveNewCategory(activity, Inspection.CATEGORY_4, item, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                        if (result) {

                            AppUtils.showToast(activity, "Category created");

                            alertDialog.dismiss();

                        } else
                        {

                            AppUtils.showToast(activity, "Couldn't create category");

                        }

                    }

                    @Override
                    public void onError(String message) {

                        // As in the other levels, a server error is shown as a toast and the
                        // dialog stays open.
                        AppUtils.showToast(activity, message);

                    }
                });

                break;

        }

    }

}
