package sge.aladdin.cmms.ui.activity.manager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.dialog.CreateCategory;
import sge.aladdin.cmms.ui.dialog.CreateLocation;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.AppUtils;

/**
 * Manager screen for one asset, split into pager pages filtered by the user's permissions. The
 * update menu action saves whichever page is showing.
 */
public class ActivityManagerAssetDetails extends BaseActivity implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener,
        APIController.OnServerResponseListener<Boolean>,
            ImagePicker.OnSingleImageSelectedListener,
            ImagePicker.OnMultiImageSelectedListener, DrawableClickEditText.DrawableClickListener {
    private AssetInformation assetInformation;
    private ViewPager viewPager;
    private Adapter adapter;


    private AssetPurchaseInfo assetPurchaseInfo;
    /**
     * Sent along with every asset-info update.
     */
    private List<String> deletedFileNames;

    DrawableClickEditText location1;
    DrawableClickEditText location2;
    DrawableClickEditText location3;
    DrawableClickEditText location4;

    DrawableClickEditText category1;
    DrawableClickEditText category2;
    DrawableClickEditText category3;
    DrawableClickEditText category4;


    /**
     * These strings are shown as page titles and are also the keys that pick the layout to inflate
     * and the update to run; matching ignores case.
     */
    private String TITLE_ASSET_INFO = "Asset Info";
    private String TITLE_DOCUMENTS = "Documents";
    private String TITLE_METER = "Meter";
    private String TITLE_PURCHASE_INFO = "Purchase Info";
    private String TITLE_DEPRECIATION_INFO = "Depreciation Info";
    private String TITLE_CUSTODY = "Custody";
    private String TITLE_CUSTOM_FIELDS = "Custom Fields";
    private String TITLE_SUB_ASSETS = "Sub Assets";
    private String TITLE_WORK_ORDER_HISTORY = "Work Order History";
    private String TITLE_SPARE_PARTS_LIST = "Spare Parts List";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_update) {
            int position = viewPager == null ? -1 : viewPager.getCurrentItem();

            View view = adapter == null ? null : adapter.getView(position);



            if(view != null) {
                // Pages are told apart by title, not index, because pages the user may not view
                // are dropped, so the same page can sit at different positions for different
                // users. Only Asset Info, Purchase Info and Custom Fields send an update; on any
                // other page the action does nothing here.
                if(adapter.titles[position].equalsIgnoreCase(TITLE_ASSET_INFO)) {
                    EditText editText = view.findViewById(R.id.description);
                    if(editText != null) {
                        assetInformation.setDescription(editText.getText().toString().trim());
                    }

                    editText = view.findViewById(R.id.model);
                    if(editText != null) {
                        assetInformation.setModelNumber(editText.getText().toString().trim());
                    }

                    editText = view.findViewById(R.id.serial_number);
                    if(editText != null) {
                        assetInformation.setSerialNumber(editText.getText().toString().trim());
                    }

                    showProgressDialog(getString(R.string.updating_asset_info), false);

                    // call Api
                    Aladdin.getInstance().getApiController().getAssetController().updateAssetDetails(ActivityManagerAssetDetails.this,
                            user, assetInformation, deletedFileNames, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    // Each successful update refetches the asset details.
                                    hideProgressDialog();
                                    fetchAssetDetails();
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this,
                                            viewPager, message);
                                }
                            });

                } else if(adapter.titles[position].equalsIgnoreCase(TITLE_PURCHASE_INFO)) {
                    showProgressDialog(getString(R.string.updating_asset_purchase_info), false);

                    // call Api
                    Aladdin.getInstance().getApiController().getAssetController()
                            .updateAssetPurchaseInfo(ActivityManagerAssetDetails.this, user,
                            assetPurchaseInfo, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    hideProgressDialog();
                                    fetchAssetDetails();
                                    // After a successful purchase-info save the pager moves on one
                                    // page; ViewPager clamps the index, so on the last page it
                                    // stays put.
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this,
                                            viewPager, message);
                                }
                            });
                } else if(adapter.titles[position].equalsIgnoreCase(TITLE_CUSTOM_FIELDS)) {
                    // With no custom fields list there is no progress dialog and no request.
                    if(assetInformation.getCustomFields() != null) {
                        EditText editText;
                        for(int i = 0; i < assetInformation.getCustomFields().size(); i++) {
                            // Each custom field's editor is found by a view tag equal to its field
                            // id. A field with no matching editor keeps its current value and is
                            // still sent in the update.
                            editText = view.findViewWithTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                            if(editText != null) {
                                assetInformation.getCustomFields().get(i).setValue(editText.getText().toString().trim());
                            }
                        }


                        showProgressDialog(getString(R.string.updating_asset_custom_fields), false);

                        // call Api
                        Aladdin.getInstance().getApiController().getAssetController()
                                .updateAssetCustomFields(ActivityManagerAssetDetails.this, user,
                                assetInformation, new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean response) {
                                        hideProgressDialog();
                                        fetchAssetDetails();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        hideProgressDialog();

                                        AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this,
                                                viewPager, message);

                                        // Unlike the other two updates, a failure here also
                                        // refetches the asset details after the message is shown.
                                        fetchAssetDetails();
                                    }
                                });
                    }
                }
            }
        }

        // The item is always handed on to the superclass, also after an update has been started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Attachment permission results are handled after the superclass has seen them.
        handleAttachmentPermissions(requestCode, permissions, grantResults,
                ActivityManagerAssetDetails.this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        // The compressed copy replaces the selected uri; null means the file could not be read and
        // nothing is attached.
        uri = getCompressedImageUri(uri);

        if(uri == null) {
            AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this,
                    findViewById(android.R.id.content),
                    getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
        } else {
            addNewAttachment(uri, assetInformation, null);

            // The current page is refilled only once the pager has an adapter.
            if(adapter != null) {
                populateViews(viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onMultiImageSelected(List<Uri> uris) {
        for(Uri uri : uris) {
            // The compressed result only serves as a readability check here; the selected uri
            // itself is attached. The loop stops at the first unreadable uri: uris before it stay
            // attached, but the pages are not repopulated on that path.
            if(getCompressedImageUri(uri) == null) {
                AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this,
                        findViewById(android.R.id.content),
                        getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));

                return;
            } else {
                addNewAttachment(uri, assetInformation, null);
            }
        }

        if(adapter != null) {
            populateViews(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDrawableRightClicked(DrawableClickEditText view) {
        // Editing category or location levels needs modify rights on asset info. With no
        // permission record nothing opens, unlike the pager, where a missing record keeps a page
        // visible.
        Permission p = getPermission("AST-LIST-INFO");

        if (p != null && p.isModify()){
            switch (view.getId()) {
                case R.id.category1:

                    try {
                        // Passes the tapped level (1 to 4) together with all four current category
                        // tags. Tags are cast to Integer; a tag of another type throws here, the
                        // exception is only logged, and no dialog appears.
                        CreateCategory.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                1,
                                (Integer) ActivityManagerAssetDetails.this.category1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.category2:
                    try {
                        CreateCategory.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                2,
                                (Integer) ActivityManagerAssetDetails.this.category1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.category3:
                    try {
                        CreateCategory.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                3,
                                (Integer) ActivityManagerAssetDetails.this.category1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.category4:
                    try {
                        CreateCategory.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                4,
                                (Integer) ActivityManagerAssetDetails.this.category1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.category4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.location1:

                    try {
                        // Same pattern as the categories: the tapped level 1 to 4 plus the four
                        // current location tags.
                        CreateLocation.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                1,
                                (Integer) ActivityManagerAssetDetails.this.location1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.location2:
                    try {
                        CreateLocation.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                2,
                                (Integer) ActivityManagerAssetDetails.this.location1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.location3:
                    try {
                        CreateLocation.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                3,
                                (Integer) ActivityManagerAssetDetails.this.location1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.location4:
                    try {
                        CreateLocation.getInstance(this).showDialog(user.getUserId(), user.getCompanyId(),
                                4,
                                (Integer) ActivityManagerAssetDetails.this.location1.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location2.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location3.getTag(),
                                (Integer) ActivityManagerAssetDetails.this.location4.getTag(),
                                false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }


    }

    /**
     * One page per visible title. Each page view is inflated when the pager asks for it and kept
     * in views at its position.
     */
    private class Adapter extends PagerAdapter {
        private View views[];
        /**
         * Full list of all pages; the constructor replaces it with only the titles the user may
         * view.
         */
        private String titles[] = {TITLE_ASSET_INFO, TITLE_DOCUMENTS, TITLE_METER,
                TITLE_PURCHASE_INFO, TITLE_DEPRECIATION_INFO, TITLE_CUSTODY, TITLE_CUSTOM_FIELDS,
                TITLE_SUB_ASSETS, TITLE_WORK_ORDER_HISTORY, TITLE_SPARE_PARTS_LIST};

        Permission permission;

        public Adapter() {
            // Sized from the full ten-title list before permission filtering shrinks titles, so
            // every filtered position has a slot and any trailing slots stay null. With all pages
            // allowed there are ten slots for ten pages.
            views = new View[titles.length];

            List<String> tmpTitles = new ArrayList<>();
            tmpTitles.add(TITLE_ASSET_INFO);
            tmpTitles.add(TITLE_DOCUMENTS);
            tmpTitles.add(TITLE_METER);
            tmpTitles.add(TITLE_PURCHASE_INFO);
            tmpTitles.add(TITLE_DEPRECIATION_INFO);
            tmpTitles.add(TITLE_CUSTODY);
            tmpTitles.add(TITLE_CUSTOM_FIELDS);
            tmpTitles.add(TITLE_SUB_ASSETS);
            tmpTitles.add(TITLE_WORK_ORDER_HISTORY);
            tmpTitles.add(TITLE_SPARE_PARTS_LIST);

            // Drop the pages the user is not allowed to view
            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-INFO");
            // A missing permission record leaves the page visible; only a record with view turned
            // off removes it. Sub Assets has no check and is always shown.
            if (permission != null){
                // List.remove(Object) drops the entry equal to this title; a title not in the list
                // is left alone.
                if (!permission.isView()) tmpTitles.remove(TITLE_ASSET_INFO);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-DOC");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_DOCUMENTS);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-MR");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_METER);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-PINFO");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_PURCHASE_INFO);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-DEPINFO");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_DEPRECIATION_INFO);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-CUST");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_CUSTODY);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-CF");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_CUSTOM_FIELDS);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-WOH");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_WORK_ORDER_HISTORY);
            }

            permission = DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getPermission(user.getUserId(), "AST-LIST-SP");
            if (permission != null){
                if (!permission.isView()) tmpTitles.remove(TITLE_SPARE_PARTS_LIST);
            }

            // Copies the kept titles in their original order, so page positions follow the order
            // of the list above.
            titles = new String[tmpTitles.size()];
            for (int i = 0; i < tmpTitles.size(); i++){
                titles[i] = tmpTitles.get(i);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        private void setView(int index, View view) {
            views[index] = view;
        }

        private View getView(int index) {
            // Null for an index past the array, and also for a page that has not been instantiated
            // yet.
            return views.length > index ? views[index] : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if(adapter.titles[position].equalsIgnoreCase(TITLE_ASSET_INFO)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_asset_info, null);
                // Stored before populateViews so getView(position) already returns this page while
                // it is being filled.
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_SPARE_PARTS_LIST)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_spare_part_list, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_METER)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_meter, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_DOCUMENTS)) {
                view = (RecyclerView) LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_documents, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_PURCHASE_INFO)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_purchase_info, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_DEPRECIATION_INFO)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_depreciation_info, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_CUSTODY)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_custody, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_CUSTOM_FIELDS)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_custom_fields, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_SUB_ASSETS)) {
                view = LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_sub_assets, null);
                setView(position, view);
                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else if(adapter.titles[position].equalsIgnoreCase(TITLE_WORK_ORDER_HISTORY)) {
                view = (RecyclerView) LayoutInflater.from(ActivityManagerAssetDetails.this).inflate(R.layout.pager_item_manager_asset_details_work_order_history, null);
                setView(position, view);

                ActivityManagerAssetDetails.this.populateViews(position);

                container.addView(view);
            } else {
                // A title with no matching branch gets no page, so this chain has to cover every
                // entry in titles.
                return null;
            }

            return view;
        }
    }
}
