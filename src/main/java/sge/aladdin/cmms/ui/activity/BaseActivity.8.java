package sge.aladdin.cmms.ui.activity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.GenerateAsset;
import sge.aladdin.cmms.database.entity.realm.AssetTypeDetail;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterCategory1;
import sge.aladdin.cmms.ui.adapters.AdapterCategory2;
import sge.aladdin.cmms.ui.adapters.AdapterCategory3;
import sge.aladdin.cmms.ui.adapters.AdapterCategory4;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.DrawableUtils;

/**
 * Base for screens that pick a location or category in four linked levels. Each level's EditText
 * holds its selected id as an Integer tag, where 0 or no tag means nothing is chosen, and a choice
 * at one level clears every level below it.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    /**
     * Current user. The category 1 fetch reads its company id and does not check for null.
     */
    protected User user;

    /**
     * Lists level 2 under the level 1 id stored in the first field's tag. The sheetTitle is shown
     * only on the progress dialog, and the sheet gets its own fixed title.
     */
    protected void fetchLocation2List(@NonNull final String sheetTitle, @NonNull final EditText locationL1EditText, @NonNull final EditText locationL2EditText, @NonNull final EditText locationL3EditText, @NonNull final EditText locationL4EditText, final Object pojo) {
        // A level counts as chosen only when its tag is an Integer above 0. A null tag, a
        // non-Integer tag, or the 0 left by a cleared level all fail here, and in that case only a
        // toast is shown and no request is sent.
        if (locationL1EditText.getTag() != null && locationL1EditText.getTag() instanceof Integer && ((int) locationL1EditText.getTag()) > 0) {
            showProgressDialog(sheetTitle, false);
            Aladdin.getInstance().getApiController().getAssetController().getLocationLevel2(BaseActivity.this, (int) locationL1EditText.getTag(), new APIController.OnServerResponseListener<List<Location2>>() {
                @Override
                public void onSuccess(List<Location2> location2List) {
                    // The progress dialog is hidden before the sheet opens, in both success and
                    // error paths.
                    hideProgressDialog();
                    // The parent id is read from the tag again when the response arrives, not
                    // taken from the value used for the request.
                    showLocation2Sheet("Select Location 2", (int) locationL1EditText.getTag(), location2List, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                }

                @Override
                public void onError(@NonNull String error) {
                    hideProgressDialog();
                    AppUtils.showToast(BaseActivity.this, error);
                    // On failure the error toast is shown first and then the sheet is still opened
                    // with a null list, so the show method decides what to display without server
                    // data.
                    showLocation2Sheet("Select Location 2", (int) locationL1EditText.getTag(), null, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                }
            });
        } else {
            AppUtils.showToast(BaseActivity.this, "Select Location 1");
        }
    }

    /**
     * Level 3 is requested with the level 2 id as parent, but level 1 must also be chosen. The
     * nested checks give a different toast depending on which level is missing.
     */
    protected void fetchLocation3List(@NonNull final String sheetTitle, @NonNull final EditText locationL1EditText, @NonNull final EditText locationL2EditText, @NonNull final EditText locationL3EditText, @NonNull final EditText locationL4EditText, final Object pojo) {
        if (locationL1EditText.getTag() != null && locationL1EditText.getTag() instanceof Integer && ((int) locationL1EditText.getTag()) > 0) {
            if (locationL2EditText.getTag() != null && locationL2EditText.getTag() instanceof Integer && ((int) locationL2EditText.getTag()) > 0) {
                showProgressDialog(sheetTitle, false);
                // The request parent is the level 2 tag, not level 1. The same parent id is passed
                // on to the sheet.
                Aladdin.getInstance().getApiController().getAssetController().getLocationLevel3(BaseActivity.this, (int) locationL2EditText.getTag(), new APIController.OnServerResponseListener<List<Location3>>() {
                    @Override
                    public void onSuccess(List<Location3> location3List) {
                        hideProgressDialog();
                        showLocation3Sheet("Select Location 3", (int) locationL2EditText.getTag(), location3List, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                        showLocation3Sheet("Select Location 3", (int) locationL2EditText.getTag(), null, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                    }
                });
            } else {
                AppUtils.showToast(BaseActivity.this, "Select Location 2");
            }
        } else {
            // This message is shown whenever level 1 is missing, even if level 2 has a value.
            AppUtils.showToast(BaseActivity.this, "Select Location 1 & Location 2");
        }
    }

    /**
     * Level 4 is requested with the level 3 id as parent, and levels 1 to 3 must all be chosen
     * first.
     */
    protected void fetchLocation4List(@NonNull final String sheetTitle, @NonNull final EditText locationL1EditText, @NonNull final EditText locationL2EditText, @NonNull final EditText locationL3EditText, @NonNull final EditText locationL4EditText, final Object pojo) {
        if (locationL1EditText.getTag() != null && locationL1EditText.getTag() instanceof Integer && ((int) locationL1EditText.getTag()) > 0) {
            if (locationL2EditText.getTag() != null && locationL2EditText.getTag() instanceof Integer && ((int) locationL2EditText.getTag()) > 0) {
                if (locationL3EditText.getTag() != null && locationL3EditText.getTag() instanceof Integer && ((int) locationL3EditText.getTag()) > 0) {
                    showProgressDialog(sheetTitle, false);
                    Aladdin.getInstance().getApiController().getAssetController().getLocationLevel4(BaseActivity.this, (int) locationL3EditText.getTag(), new APIController.OnServerResponseListener<List<Location4>>() {
                        @Override
                        public void onSuccess(List<Location4> location4List) {
                            hideProgressDialog();
                            showLocation4Sheet("Select Location 4", (int) locationL3EditText.getTag(), location4List, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                        }

                        @Override
                        public void onError(@NonNull String error) {
                            hideProgressDialog();
                            AppUtils.showToast(BaseActivity.this, error);
                            showLocation4Sheet("Select Location 4", (int) locationL3EditText.getTag(), null, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                        }
                    });
                } else {
                    AppUtils.showToast(BaseActivity.this, "Select Location 3");
                }
            } else {
                AppUtils.showToast(BaseActivity.this, "Select Location 2 & Location 3");
            }
        } else {
            // A missing level 1 always gives this message, whatever the state of levels 2 and 3.
            AppUtils.showToast(BaseActivity.this, "Select Location 1 & Location 2 & Location 3");
        }
    }

    protected void showCategory1Sheet(final @NonNull String sheetTitle, final @NonNull int companyId, List<Category1> category1List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // A null list means the server call failed, so the company's categories are read from the
        // local database instead. An empty list from the server is not null and is not replaced
        // from the database.
        if (category1List == null) {
            category1List = DatabaseManager.getInstance(this).getReadManager().getCategory1List(companyId);
        }

        // An empty list, whether from the server or the database, opens no sheet and only shows a
        // toast.
        if (category1List.size() > 0) {
            AdapterCategory1 mAdapter = new AdapterCategory1(BaseActivity.this, category1List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory1.ViewHolder, Category1>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory1.ViewHolder holder, Category1 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory1Name();
                    // A null or blank name is stored and shown as an empty string, so later code
                    // never gets null text.
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }
                    // Only GenerateAsset and AssetTypeDetail are updated. Any other object, or
                    // null, is ignored and only the fields below change.
                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory1Id(selectedId);
                            ((GenerateAsset) pojo).setCategory1Text(selectedName);
                            ((GenerateAsset) pojo).setCategory2Id(0);
                            ((GenerateAsset) pojo).setCategory2Text("");
                            ((GenerateAsset) pojo).setCategory3Id(0);
                            ((GenerateAsset) pojo).setCategory3Text("");
                            ((GenerateAsset) pojo).setCategory4Id(0);
                            ((GenerateAsset) pojo).setCategory4Text("");
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory1Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory1Text(selectedName);
                            ((AssetTypeDetail) pojo).setCategory2Id(0);
                            ((AssetTypeDetail) pojo).setCategory2Text("");
                            ((AssetTypeDetail) pojo).setCategory3Id(0);
                            ((AssetTypeDetail) pojo).setCategory3Text("");
                            ((AssetTypeDetail) pojo).setCategory4Id(0);
                            ((AssetTypeDetail) pojo).setCategory4Text("");
                        }
                    }
                    category1EditText.setText(selectedName);
                    category1EditText.setTag(selectedId);
                    // Icons follow the selection depth. The chosen level and the next one get the
                    // add icon, and levels further down get none. For example, picking category 1
                    // sets icons on 1 and 2 and removes them from 3 and 4.
                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }

                    // Only the chosen field's validation error is cleared. The cleared lower
                    // fields keep whatever error they had.
                    category1EditText.setError(null);

                    // Choosing level 1 makes every lower choice invalid. Each lower field is
                    // cleared to text "" and tag 0, which the fetch guards treat as not chosen,
                    // and this matches the 0 ids written to the pojo above.
                    category2EditText.setText("");
                    category2EditText.setTag(0);
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    // Two levels down cannot be opened until level 2 is chosen, so its icon is
                    // removed as well as its value.
                    category3EditText.setText("");
                    category3EditText.setTag(0);
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    category4EditText.setText("");
                    category4EditText.setTag(0);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // The sheet is closed only after the pojo and the fields are both updated.
                    hideBottomSheet();
                }
            });
            // The sheet title passed in is used as is. The fetch methods pass a fixed title here
            // and use their own title for the progress dialog.
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    /**
     * categoryL1Id is used only for the local database fallback when the list is null. The server
     * list itself is not filtered by it.
     */
    protected void showCategory2Sheet(final @NonNull String sheetTitle, final @NonNull int categoryL1Id, List<Category2> category2List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        if (category2List == null) {
            category2List = DatabaseManager.getInstance(this).getReadManager().getCategory2List(categoryL1Id);
        }

        if (category2List.size() > 0) {
            AdapterCategory2 mAdapter = new AdapterCategory2(BaseActivity.this, category2List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory2.ViewHolder, Category2>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory2.ViewHolder holder, Category2 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory2Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }

                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory2Id(selectedId);
                            ((GenerateAsset) pojo).setCategory2Text(selectedName);
                            ((GenerateAsset) pojo).setCategory3Id(0);
                            ((GenerateAsset) pojo).setCategory3Text("");
                            ((GenerateAsset) pojo).setCategory4Id(0);
                            ((GenerateAsset) pojo).setCategory4Text("");
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory2Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory2Text(selectedName);
                            ((AssetTypeDetail) pojo).setCategory3Id(0);
                            ((AssetTypeDetail) pojo).setCategory3Text("");
                            ((AssetTypeDetail) pojo).setCategory4Id(0);
                            ((AssetTypeDetail) pojo).setCategory4Text("");
                        }
                    }
                    // Higher levels keep their values. Only their icons are set again, so they
                    // stay in line with a newly chosen lower level.
                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category2EditText.setText(selectedName);
                    category2EditText.setTag(selectedId);
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }

                    category2EditText.setError(null);

                    category3EditText.setText("");
                    category3EditText.setTag(0);
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category4EditText.setText("");
                    category4EditText.setTag(0);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    /**
     * Same flow as level 2, but only category 4 is reset. Because level 3 was just chosen,
     * category 4 gets the add icon instead of losing it.
     */
    protected void showCategory3Sheet(final @NonNull String sheetTitle, final @NonNull int categoryL2Id, List<Category3> category3List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        if (category3List == null) {
            category3List = DatabaseManager.getInstance(this).getReadManager().getCategory3List(categoryL2Id);
        }

        if (category3List.size() > 0) {
            AdapterCategory3 mAdapter = new AdapterCategory3(BaseActivity.this, category3List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory3.ViewHolder, Category3>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory3.ViewHolder holder, Category3 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory3Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }

                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory3Id(selectedId);
                            ((GenerateAsset) pojo).setCategory3Text(selectedName);
                            ((GenerateAsset) pojo).setCategory4Id(0);
                            ((GenerateAsset) pojo).setCategory4Text("");
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory3Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory3Text(selectedName);
                            ((AssetTypeDetail) pojo).setCategory4Id(0);
                            ((AssetTypeDetail) pojo).setCategory4Text("");
                        }
                    }

                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category3EditText.setText(selectedName);
                    category3EditText.setTag(selectedId);
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }

                    category3EditText.setError(null);

                    category4EditText.setText("");
                    category4EditText.setTag(0);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    /**
     * Last level, so nothing below it is reset. The pojo gets only the category 4 id and text, and
     * all four fields end with the add icon.
     */
    protected void showCategory4Sheet(final @NonNull String sheetTitle, final @NonNull int categoryL3Id, List<Category4> category4List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        if (category4List == null) {
            category4List = DatabaseManager.getInstance(this).getReadManager().getCategory4List(categoryL3Id);
        }

        if (category4List.size() > 0) {
            AdapterCategory4 mAdapter = new AdapterCategory4(BaseActivity.this, category4List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory4.ViewHolder, Category4>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory4.ViewHolder holder, Category4 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory4Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }
                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory4Id(selectedId);
                            ((GenerateAsset) pojo).setCategory4Text(selectedName);
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory4Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory4Text(selectedName);
                        }
                    }

                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category4EditText.setText(selectedName);
                    category4EditText.setTag(selectedId);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    // Closing the sheet here ends the chain, since no deeper level exists to open.
                    category4EditText.setError(null);
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    /**
     * user must already be set, because its company id is read both for the request and again for
     * the fallback in the callbacks. Category 1 has no parent tag to check, so the request is
     * always sent.
     */
    protected void fetchCategory1List(final @NonNull String sheetTitle, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        showProgressDialog(sheetTitle, false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory1(BaseActivity.this, user.getCompanyId(), new APIController.OnServerResponseListener<List<Category1>>() {
            @Override
            public void onSuccess(List<Category1> category1orList) {
                hideProgressDialog();
                showCategory1Sheet("Select Category 1", user.getCompanyId(), category1orList, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
            }

            @Override
            public void onError(@NonNull String error) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, error);
                // After a failed request, null makes showCategory1Sheet read the company's
                // categories from the local database.
                showCategory1Sheet("Select Category 1", user.getCompanyId(), null, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
            }
        });
    }

    /**
     * Only category 1 has to be chosen. Its tag is the parent id for the request and for the local
     * fallback.
     */
    protected void fetchCategory2List(final @NonNull String sheetTitle, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        if (category1EditText.getTag() != null && category1EditText.getTag() instanceof Integer && ((int) category1EditText.getTag()) > 0) {
            showProgressDialog(sheetTitle, false);
            Aladdin.getInstance().getApiController().getAssetController().getCategory2(BaseActivity.this, (int) category1EditText.getTag(), new APIController.OnServerResponseListener<List<Category2>>() {
                @Override
                public void onSuccess(List<Category2> category2List) {
                    hideProgressDialog();
                    // The tag is read again in the callback, so the sheet and any database
                    // fallback use the category 1 id present when the response arrives.
                    showCategory2Sheet("Select Category 2", (int) category1EditText.getTag(), category2List, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
                }

                @Override
                public void onError(@NonNull String error) {
                    hideProgressDialog();
                    AppUtils.showToast(BaseActivity.this, error);
                    showCategory2Sheet("Select Category 2", (int) category1EditText.getTag(), null, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
                }
            });
        } else {
            AppUtils.showToast(BaseActivity.this, "Select Category 1");
        }
    }
}
