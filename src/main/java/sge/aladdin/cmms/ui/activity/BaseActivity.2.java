package sge.aladdin.cmms.ui.activity;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import io.realm.RealmObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Configuration;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterSearchResult;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.views.circlereveal.animation.ViewAnimationUtils;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.DrawableUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.TimeManager;

@SuppressWarnings("unchecked, ConstantConditions")
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {
    protected Toolbar toolbar;
    protected User user;
    protected List<Permission> permissions;
    private ProgressDialog progressDialog;
    private Configuration configuration;
    private AdapterSearchResult adapterSearchResult;
    private View searchParent, searchResultParent;
    private View toolbarContainer;
    private ImageView menuItemSearch;
    private Spinner searchType;
    private EditText searchText;
    private ArrayAdapter<String> searchTypeAdapter;
    private int searchPage;

    /**
     * Grows the result panel from the centre of the search icon to cover the container. Example:
     * an icon with left 200 and width 48 gives cx = 224. A container of 1080x1920 gives radius
     * 1920. With no animator the panel is shown at once.
     */
    private void showSearchResultView() {
        int cx = (int) menuItemSearch.getLeft() + menuItemSearch.getWidth() / 2;
        int cy = (int) menuItemSearch.getTop() + menuItemSearch.getHeight() / 2;
        int finalRadius = Math.max(findViewById(R.id.container).getWidth(), findViewById(R.id.container).getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(searchResultParent, cx, cy, 0, finalRadius);
        if (anim != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The panel is made visible as the animation starts, so the growing circle can
                    // be seen.
                    searchResultParent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.setDuration(300);
            anim.start();
        } else
            searchResultParent.setVisibility(View.VISIBLE);

    }

    protected void hideSearchView() {
        int cx = (int) menuItemSearch.getLeft() + menuItemSearch.getWidth() / 2;
        int cy = (int) menuItemSearch.getTop() + menuItemSearch.getHeight() / 2;
        int initialRadius = Math.max(toolbarContainer.getWidth(), toolbarContainer.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(searchParent, cx, cy, initialRadius, 0);
        if (anim != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    hideKeyboard();

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    searchParent.setVisibility(View.GONE);
                    // The text is cleared only after the collapse, so the query stays visible
                    // while the bar animates away.
                    searchText.setText("");
                    hideKeyboard();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.setDuration(300);
            anim.start();
        } else {
            searchParent.setVisibility(View.GONE);
            searchText.setText("");
            hideKeyboard();
        }
        // Starts right away, alongside the search bar collapse, not after it ends.
        hideSearchResultView();
    }

    private void hideSearchResultView() {
        int cx = (int) menuItemSearch.getLeft() + menuItemSearch.getWidth() / 2;
        int cy = (int) menuItemSearch.getTop() + menuItemSearch.getHeight() / 2;
        int initialRadius = Math.max(findViewById(R.id.container).getWidth(), findViewById(R.id.container).getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(searchResultParent, cx, cy, initialRadius, 0);
        if (anim != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Detaching the load-more and recycler listeners and dropping the list keeps
                    // the hidden result view from requesting or showing stale pages.
                    searchResultParent.setVisibility(View.GONE);
                    if (adapterSearchResult != null) {
                        adapterSearchResult.setLoadMoreListener(null);
                        adapterSearchResult.setRecyclerViewListener(null);
                        adapterSearchResult.setSearchQuery("");
                        adapterSearchResult.setList(null);
                        adapterSearchResult.notifyDataSetChanged();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.setDuration(300);
            anim.start();
        } else {
            searchResultParent.setVisibility(View.GONE);
            if (adapterSearchResult != null) {
                adapterSearchResult.setLoadMoreListener(null);
                adapterSearchResult.setRecyclerViewListener(null);
                adapterSearchResult.setSearchQuery("");
                adapterSearchResult.setList(null);
                adapterSearchResult.notifyDataSetChanged();
            }
        }
    }

    private void performSearch(int offset, String searchQuery, Boolean isLoadMore) {
        hideKeyboard();
        adapterSearchResult.setLoadMoreListener(this);
        // Offset is a page number. Storing it lets loadMore ask for the next page. Offset 0 starts
        // a fresh search and clears earlier results first.
        searchPage = offset;
        if (offset == 0) {
            adapterSearchResult.initList();
            adapterSearchResult.notifyDataSetChanged();
        }
        adapterSearchResult.setSearchQuery(searchQuery);
        String searchType1 = searchTypeAdapter.getItem(searchType.getSelectedItemPosition());
        if (user.getUserRole().toLowerCase().contains("supervisor")) {
            if (searchType1.equalsIgnoreCase(getString(R.string.srch_Work_Order))) {
                searchType1 = getString(R.string.srch_crew_work_order);
            }
        }

        int tempuid = user.getUserId();
        Log.e("performSearch: ", "uid= " + user.getUserId());
        Log.e("performSearch: ", "pid= " + user.getPersonalId());
        // Runs after the supervisor remap above, so a supervisor searching Work Order sends the
        // personal id. Every other search type sends the user id.
        int uidtoPass = searchType1.equalsIgnoreCase(getString(R.string.srch_crew_work_order)) ? user.getPersonalId() : tempuid;
        Log.e("performSearch: ", "idToPass= " + uidtoPass);
        final String finalSearchType;

        // Localized search types are mapped back to the English names the server expects
        if (Preferences.getInstance(this).isArabic()) {
            if (user.getUserRole().toLowerCase().contains("crew")) {
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_crew_work_order))) {
                    searchType1 = "Crew Work Order";
                } else if (searchType1.equalsIgnoreCase(getString(R.string.srch_work_request))) {
                    searchType1 = "Work Request";
                } else if (searchType1.equalsIgnoreCase(getString(R.string.srch_Transfer))) {
                    searchType1 = "Transfer";
                } else if (searchType1.equalsIgnoreCase(getString(R.string.srch_Reconciliation))) {
                    searchType1 = "Reconciliation";
                }
            }

            // Only a role equal to "supervisor" (any case) takes this branch. Every other role,
            // crew included, runs the full English mapping below.
            if (user.getUserRole().toLowerCase().equalsIgnoreCase("supervisor")
                    && searchType1.equalsIgnoreCase(getString(R.string.srch_Work_Order))) {
                searchType1 = "Crew Work Order";
            } else {


                if (searchType1.equalsIgnoreCase(getString(R.string.srch_Work_Order))) {
                    searchType1 = "Work Order";
                }
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_work_request))) {
                    searchType1 = "Work Request";
                }
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_Personnel))) {
                    searchType1 = "Personnel";
                }
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_Assets))) {
                    searchType1 = "Assets";
                }
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_Transfer))) {
                    searchType1 = "Transfer";
                }
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_Reconciliation))) {
                    searchType1 = "Reconciliation";
                }
                if (searchType1.equalsIgnoreCase(getString(R.string.srch_Inventory))) {
                    searchType1 = "Inventory";
                }
            }
        }
        // A final copy is needed because the anonymous response listener captures it.
        finalSearchType = searchType1;
        // The dialog is not cancelable, so the user waits for the search response.
        showProgressDialog(getString(R.string.searching), false);
        Aladdin.getInstance().getApiController().getSearchController().
                search(this, user.getCompanyId(), uidtoPass, searchQuery, finalSearchType, offset, user.getTimeZone(),
                        new APIController.OnServerResponseListener<List<RealmObject>>() {
                            @Override
                            public void onSuccess(List<RealmObject> response) {
                                hideProgressDialog();
                                // Personnel results are not paged. Load-more is switched off and
                                // the list is reset, so each response replaces the previous one
                                // instead of appending.
                                if (finalSearchType != null && finalSearchType.equalsIgnoreCase("Personnel")) {
                                    adapterSearchResult.setLoadMoreListener(null);
                                    adapterSearchResult.initList();

                                    adapterSearchResult.addListItems(response);
                                } else {
                                    // An empty page removes the load-more listener, which ends
                                    // paging. Any non-empty page keeps paging on.
                                    adapterSearchResult.setLoadMoreListener(response.size() > 0 ? BaseActivity.this : null);
                                    adapterSearchResult.addListItems(response);
                                }
                                // "No records found" shows only for a first-page search. An empty
                                // load-more page ends the list silently.
                                if (response.size() == 0 && !isLoadMore) {
                                    AppUtils.showSnackBarMessage(BaseActivity.this, searchParent, "No records found");
                                }
                                adapterSearchResult.notifyDataSetChanged();
                                setAdapterSearchListener();
                            }

                            @Override
                            public void onError(String error_message) {
                                hideProgressDialog();
                                AppUtils.showSnackBarMessage(BaseActivity.this, searchParent, error_message);
                            }
                        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_item_search:
                showSearchView("");
                break;
            case R.id.close_search:
                hideSearchView();
                break;
            case R.id.action_search:
                // Blank or whitespace-only queries are ignored. A real query is trimmed and always
                // starts at page 0.
                if (!searchText.getText().toString().trim().isEmpty())
                    performSearch(0, searchText.getText().toString().trim(), false);
                break;
            case R.id.clear_search:
                searchText.setText("");
                break;
        }
    }

    @Override
    public void loadMore() {
        // Requests the page after the last one, with the query the adapter kept. isLoadMore true
        // suppresses the empty-result message.
        performSearch(searchPage + 1, adapterSearchResult.getSearchQuery(), true);
    }

    /**
     * Must run before initConfiguration and getPermissions, which do nothing without a valid user.
     */
    public void getUser_2() {
        user = DatabaseManager.getInstance(this).getReadManager().getUser();
    }

    public void initConfiguration() {
        if (user != null && user.isValid())
            configuration = DatabaseManager.getInstance(this).getReadManager().getConfiguration(user.getCompanyId());
    }

    public Configuration getConfiguration() {
        // Never returns null. When no configuration is loaded, or the Realm object is no longer
        // valid, a new unsaved Configuration is returned, and the feature checks below read its
        // values.
        return (configuration != null && configuration.isValid()) ? configuration : new Configuration();
    }

    /**
     * Both configuration flags must be set. The same holds for the two checks below.
     */
    public boolean isContractDropDownEnabled() {
        return getConfiguration().isShow_Asset_Contract() && getConfiguration().isShowClientContractsModule();
    }

    public boolean isContractManagementEnabled() {
        return getConfiguration().isShowSubContractorContracts() && getConfiguration().isShowClientContractsModule();
    }


    public boolean isQRcodeScanAssetEnable() {
        return getConfiguration().isScan_Asset_QRCode_To_Update_WorkOrder_Progress();
    }

    /**
     * The same list instance is reused and cleared. It stays empty when there is no valid user.
     */
    public void getPermissions() {
        if (permissions == null)
            permissions = new ArrayList<>();
        else
            permissions.clear();
        if (user != null && user.isValid())
            permissions.addAll(DatabaseManager.getInstance(this).getReadManager().getPermissions(user.getUserId()));
    }

    /**
     * Builds an unsaved placeholder with module 0. It is used when the local database holds no
     * matching permission.
     */
    private Permission getPermission(int userId, int appModuleid, String appFeatureid, boolean isAll) {
        Permission permission = new Permission(userId, appModuleid, appFeatureid);
        permission.setAll(isAll);
        return permission;
    }

    public Permission getPermissionName(int userId, int appModuleid, String appFeatureid, boolean isAll) {

        Permission permission = new Permission(userId, appModuleid, appFeatureid, true);
        permission.setAll(isAll);
        return permission;
    }

    protected Permission getPermissionName(String featureName) {
        if (user != null && user.isValid()) {
            Permission list = DatabaseManager.getInstance(this).getReadManager().getPermissionName(user.getUserId(), featureName);

            // Falls back to a placeholder with isAll true. The result is null only when there is
            // no valid user.
            return list == null ? getPermissionName(user.getUserId(), 0, featureName, true) : list;
        } else
            return null;
    }

    protected Permission getPermission(String appFeatureid) {
        if (user != null && user.isValid()) {
            Permission permission = DatabaseManager.getInstance(this).getReadManager().getPermission(user.getUserId(), appFeatureid);
            return permission == null ? getPermission(user.getUserId(), 0, appFeatureid, true) : permission;
        } else
            return null;
    }

    /**
     * Same as above, except the fallback placeholder takes the caller's isAll.
     */
    protected Permission getPermission(String appFeatureid, boolean isAll) {
        if (user != null && user.isValid()) {
            Permission permission = DatabaseManager.getInstance(this).getReadManager().getPermission(user.getUserId(), appFeatureid);
            return permission == null ? getPermission(user.getUserId(), 0, appFeatureid, isAll) : permission;
        } else
            return null;
    }

    /**
     * Any failure, including the method being missing on platform versions older than API 21, is
     * only logged.
     */
    protected void setStatusBarColor() {
        try {
            getWindow().setStatusBarColor(Preferences.getInstance(this).getToolBarSearchBgColor(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void setStatusBarColor(int color) {
        try {
            getWindow().setStatusBarColor(color);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Must be called before setToolbarTitle, setUpEnabled or setUpArrow, because they use the
     * support action bar set here.
     */
    protected void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.toolbar.setTitleTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimaryLightText)));
        this.toolbar.setBackgroundColor(Preferences.getInstance(this).getToolBarBgColor(this));
        setSupportActionBar(this.toolbar);
    }

    protected void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    protected void setUpEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    protected void setUpArrow() {
        getSupportActionBar().setHomeAsUpIndicator(DrawableUtils.getDrawable(this, R.drawable.sge_go_back));
    }

    protected void setUpArrow(int upId) {
        getSupportActionBar().setHomeAsUpIndicator(DrawableUtils.getDrawable(this, R.drawable.sge_go_back));
    }

    protected void showKeyboard() {

        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInputFromInputMethod(view.getWindowToken(), 0);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void showKeyboard(EditText editText) {
        try {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no view has focus, since the window token is taken from the focused view.
     */
    protected void hideKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * With TYPE_NULL the view no longer brings up the soft keyboard. Its input type stays changed
     * afterwards.
     */
    protected void hideKeyboardForce(TextView textView) {
        textView.setInputType(InputType.TYPE_NULL);
    }

    protected void enterFromBottomAnimation() {
        overridePendingTransition(R.anim.activity_open_translate_from_bottom, R.anim.activity_no_animation);
    }

    protected void enterFromBottomAnimation(int id) {
        overridePendingTransition(id, R.anim.activity_no_animation);
    }

    protected void exitToBottomAnimation() {
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_close_translate_to_bottom);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    protected void showProgressDialog() {
        showProgressDialog("Loading...", true);
    }

    protected void showProgressDialog(boolean isCancelable) {
        showProgressDialog("Loading...", isCancelable);
    }

    /**
     * Only one dialog exists at a time. While one is open, further calls are ignored and its
     * message is not updated. Nothing is shown once the activity is finishing.
     */
    public void showProgressDialog(String message, boolean isCancelable) {
        try {
            if (!isFinishing() && progressDialog == null) {
                Log.e("TAG", "progressDialog==null");
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(isCancelable);
                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Log.e("TAG", "onShow");
                        // The spinner is tinted in onShow because the dialog's progress view is
                        // only available once the dialog has been created.
                        ProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
                        progressBar.getIndeterminateDrawable().setColorFilter(
                                Preferences.getInstance(BaseActivity.this).getToolBarBgColor(BaseActivity.this),
                                PorterDuff.Mode.MULTIPLY);
                    }
                });
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.e("TAG", "onCancel");
                        // Clearing the field on cancel and dismiss lets the next call build a new
                        // dialog.
                        progressDialog = null;
                    }
                });
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.e("TAG", "onDismiss");
                        progressDialog = null;
                    }
                });
                Log.e("TAG", "progressDialog.show()");
                progressDialog.show();
            }
        } catch (Throwable e) {
            Log.e("TAG", "Throwable");
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when this call dismissed a showing dialog. It returns false when no dialog
     * is showing, when the activity is finishing, or when dismiss throws. The dismiss listener
     * then clears the field.
     */
    protected boolean hideProgressDialog() {
        boolean isDismissed = false;
        try {
            Log.e("TAG", "hideProgressDialog");
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                Log.e("TAG", "progressDialog.dismiss()");
                progressDialog.dismiss();
                return true;
            }
        } catch (Throwable e) {
            Log.e("TAG", "Throwable");
            e.printStackTrace();
        }
        return isDismissed;
    }

    protected void openFilteredWorkOrders(String type, String status, String dateRange, String customExpression, Class<?> className) {
        // This overload always uses the "Till Date" label and the TimeManager till-date range,
        // whatever dateRange is passed.
        openFilteredWorkOrders(type, status, "Till Date", TimeManager.getTillDateStartDateTime(), TimeManager.getTillDateEndDateTime(), customExpression, className);
    }

    protected void openFilteredWorkOrders(String type, String status, String dateRange, long startDate, long endDate, String customExpression, Class<?> className) {
        HashMap<String, Object> extras = new HashMap<>();
        // Null strings are stored as "", so the receiving screen always finds a non-null value.
        extras.put("extra_work_type", type == null ? "" : type);
        extras.put("extra_work_status", status == null ? "" : status);
        extras.put("extra_date_range_label", dateRange == null ? "" : dateRange);
        extras.put("extra_date_range_start_time", startDate);
        extras.put("extra_date_range_end_time", endDate);
        extras.put("extra_custom_expression", customExpression == null ? "" : customExpression);
        // A null target class leaves the extras unused and opens nothing.
        if (className != null)
            startMyActivity(className, extras);
    }

    protected void openFilteredWorkRequests(String createdBy, String type, String status, String customExpression) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_created_by", createdBy == null ? "" : createdBy);
        extras.put("extra_work_type", type == null ? "" : type);
        extras.put("extra_work_status", status == null ? "" : status);
        extras.put("extra_custom_expression", customExpression == null ? "" : customExpression);
        startMyActivity(ActivityFilteredWorkRequests.class, extras);
    }

    /**
     * Editable only when the status name is exactly "pending" or contains both "pre" and
     * "approve", such as "Pre-Approved". An unknown id gives false.
     */
    protected boolean isWorkRequestEditable(int statusId) {
        boolean isEditable = false;
        Parameter status = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_REQUEST_STATUS", statusId);
        if (status != null)
            isEditable = (status.getName().toLowerCase().equalsIgnoreCase("pending")) || (status.getName().toLowerCase().contains("pre") && status.getName().toLowerCase().contains("approve"));
        return isEditable;
    }

    protected boolean isWorkRequestCancelled(int statusId) {
        // The id must exist in the local WORK_REQUEST_STATUS parameters, because the lookup result
        // is dereferenced.
        return isWorkRequestCancelled(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_REQUEST_STATUS", statusId).getName());
    }

    protected boolean isWorkRequestCancelled(String statusValue) {
        boolean isStatus = false;
        // Matches the localized cancel label and both spellings, trimmed and case-insensitive.
        isStatus = statusValue.trim().equalsIgnoreCase(getString(R.string.cancel)) || statusValue.trim().equalsIgnoreCase("canceled") || statusValue.trim().equalsIgnoreCase("cancelled");
        return isStatus;
    }

    protected boolean isReconciliationEditable(int statusId) {
        // The id is formatted with Locale.US so the lookup key is always ASCII digits, even when
        // the app runs in Arabic. Example: 12 becomes "12". The id must exist locally, because the
        // lookup result is dereferenced.
        return isReconciliationEditable(DatabaseManager.getInstance(this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", statusId)).getName());
    }

    /**
     * Every status except "closed" counts as editable, including an empty one. The text must not
     * be null.
     */
    protected boolean isReconciliationEditable(String statustext) {
        boolean statusvalue = false;
        if (statustext.trim().equalsIgnoreCase("closed"))
            statusvalue = false;
        else
            statusvalue = true;
        return statusvalue;
    }

    protected boolean isTransferEditable(int statusId) {
        return isTransferEditable(DatabaseManager.getInstance(this).getReadManager().getTransferStatus(statusId).getType());
    }

    /**
     * Only Closed and Cancelled lock a transfer. Any other type, unknown ones included, is
     * editable. The type must not be null.
     */
    protected boolean isTransferEditable(String statusType) {
        boolean statusvalue = false;
        if (statusType.trim().equalsIgnoreCase("Closed")) {
            statusvalue = false;
        } else if (statusType.trim().equalsIgnoreCase("Cancelled")) {
            statusvalue = false;
        } else {
            statusvalue = true;
        }

        return statusvalue;
    }
}
