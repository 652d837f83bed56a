package sge.aladdin.cmms.ui.activity.manager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetManufacturer;
import sge.aladdin.cmms.ui.adapters.AdapterAssetSupplier;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterClientDetails;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetMeter;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;

public class ActivityManagerAssetDetails extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener, DrawableClickEditText.DrawableClickListener {

    private ViewPager viewPager;
    AdapterManagerAssetMeter adapterManagerAssetMeter;
    private int assetId;
    private AssetInformation assetInformation;
    private Adapter adapter;
    private String TITLE_ASSET_INFO = "Asset Info";
    private String TITLE_METER = "Meter";
    private String TITLE_PURCHASE_INFO = "Purchase Info";
    private String TITLE_CUSTOM_FIELDS = "Custom Fields";
    private String TITLE_SPARE_PARTS_LIST = "Spare Parts List";
    private List<AssetMeter> assetMeterSearchList;
    private String searchQuery = "";
    private AssetPurchaseInfo assetPurchaseInfo;
    SearchView searchViewMeter;
    DrawableClickEditText category1;
    DrawableClickEditText category2;
    DrawableClickEditText category3;
    DrawableClickEditText category4;
    DrawableClickEditText location1;
    DrawableClickEditText location2;
    DrawableClickEditText location3;
    DrawableClickEditText location4;

    private void searchMeterList() {
        if (searchQuery.isEmpty()) {
            return;
        }

        int meterTypeId = DatabaseManager.getInstance(this).getReadManager().getParameterByContains("PPM_METER_TYPE", searchQuery).getId();
        String meterTypeWhereClause = meterTypeId == 0 ? "" : " OR (M.MeterTypeId in (" + meterTypeId + ")) ";

        int recurringPeriodId = DatabaseManager.getInstance(this).getReadManager().getParameterByContains("WO_RECURRING_PERIOD", searchQuery).getId();
        String recurringPeriodWhereClause = recurringPeriodId == 0 ? "" : " OR (M.Frequency in (" + recurringPeriodId + ")) ";

        String where = "(M.MeterCode like ''%{0}%'') OR (M.MeterName like ''%{0}%''){1}{2}";
        // single quotes are doubled so the query text stays inside the SQL string literals
        String whereClause = MessageFormat.format(where, searchQuery.replace("'", "''"), meterTypeWhereClause, recurringPeriodWhereClause);

        Aladdin.getInstance().getApiController().getAssetController().getAssetMeter(this, user.getCompanyId(), assetId, user.getUserId(), whereClause, new APIController.OnServerResponseListener<List<AssetMeter>>() {

            @Override
            public void onSuccess(final List<AssetMeter> result) {

                assetMeterSearchList = result;
                adapterManagerAssetMeter.setAssetMeterList(result);
                adapterManagerAssetMeter.notifyDataSetChanged();
            }

            @Override
            public void onError(final String error) {

            }
        });
    }

    @Override
    public void onPageSelected(final int position) {

        adapter.populateViews(position);
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(final View v) {

        Permission permission = getPermission("AST-LIST-INFO");
        if (permission != null && permission.isModify()) {
            switch (v.getId()) {
                case R.id_2.action_button:
                    if (v.getTag() != null && v.getTag() instanceof List) {
                        try {
                            List<Attachment> attachments = (List<Attachment>) v.getTag();
                            if (attachments != null) {
                                if (attachments.size() == 0) {

                                    AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.no_attachments));

                                } else if (attachments.size() == 1) {

                                    attachments.get(0).getAttachmentId();
                                    String attachmentType = FileUtils.getFileType(attachments.get(0).getAttachmentName());
                                    String attachmentName = attachments.get(0).getAttachmentAzureName();
                                    attachments.get(0).getAttachmentUrl();

                                    if (FileUtils.attachmentExists(this, "asset-attachment", assetId, attachmentName)) {
                                        openAttachment("asset-attachment", assetId, attachmentName, attachmentType);
                                    }
                                    else {

                                        showProgressDialog(getString(R.string.downloading_attachment), false);
                                        Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(this, "asset-attachment", assetId, attachmentName, new APIController.OnServerResponseListener<Boolean>() {

                                            @Override
                                            public void onSuccess(final Boolean result) {
                                                hideProgressDialog();
                                                if (result) {
                                                    openAttachment("asset-attachment", assetId, attachmentName, attachmentType);
                                                }
                                                else {
                                                    AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this, viewPager, "Unable to open attachment");
                                                }
                                            }

                                            @Override
                                            public void onError(final String error) {
                                                hideProgressDialog();
                                                AppUtils.showSnackBarMessage(ActivityManagerAssetDetails.this, viewPager, error);
                                            }
                                        });
                                    }

                                } else {

                                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    AdapterAttachments adapterAttachments = new AdapterAttachments(this, "asset-attachment", assetId);
                                    adapterAttachments.setRecyclerViewListener(new RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>() {
                                        @Override
                                        public void onItemClick(final int position, final View view, final AdapterAttachments.ViewHolder holder, final Attachment o) {
                                            handleAttachmentItemClick(assetInformation, view, o, "asset-attachment", assetId, adapterAttachments, null, null);
                                        }
                                    });
                                    adapterAttachments.setAttachmentList(attachments);
                                    adapterAttachments.notifyDataSetChanged();
                                    showBottomSheetDialog(getString(R.string.attachments_label), layoutManager, adapterAttachments, true, null, false, false, null);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.unable_to_open_attachments));

                        }
                    } else {

                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.no_attachments));

                    }
                    break;

                case R.id_2.client_name:
                    AdapterClientDetails adapterClientDetails = new AdapterClientDetails(this, assetInformation != null ? assetInformation.getClients() : null);
                    adapterClientDetails.setListener(clientDetailRecyclerViewListener);
                    showBottomSheetDialog("Select Client", adapterClientDetails, true, clientDetailRecyclerViewListener, false);
                    break;
                case R.id_2.add_attachments:
                    addNewAttachment(this, true);
                    break;

                case R.id_2.category1:
                    showCategory1(user.getCompanyId(), category1RecyclerViewListener);
                    break;

                case R.id_2.category2:
                    if (assetInformation.getCategory1Id() > 0) {
                        showCategory2(assetInformation.getCategory1Id(), category2RecyclerViewListener);
                    } else {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_category_1));
                    }
                    break;

                case R.id_2.category3:
                    if (assetInformation.getCategory1Id() > 0 && assetInformation.getCategory2Id() > 0) {
                        showCategory3(assetInformation.getCategory2Id(), category3RecyclerViewListener);
                    } else if (assetInformation.getCategory1Id() > 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_category_2));
                    } else {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_cat_1_and_2));
                    }
                    break;

                case R.id_2.category4:
                    if (assetInformation.getCategory1Id() > 0 && assetInformation.getCategory2Id() > 0 && assetInformation.getCategory3Id() > 0) {
                        showCategory4(assetInformation.getCategory3Id(), category4RecyclerViewListener);
                    } else if (assetInformation.getCategory1Id() > 0 && assetInformation.getCategory2Id() > 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_category_3));
                    } else if (assetInformation.getCategory1Id() > 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_cat_2_and_3));
                    } else {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_cat_1_and_2_and_3));
                    }
                    break;

                case R.id_2.location1:
                    showLocation1(user.getCompanyId(), null, location1RecyclerViewListener);
                    break;

                case R.id_2.location2:
                    if (assetInformation.getLocation1Id() > 0) {
                        showLocation2(assetInformation.getLocation1Id(), location2RecyclerViewListener);
                    } else {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.fragment_manager_assets_select_location_1));
                    }
                    break;

                case R.id_2.location3:
                    if (assetInformation.getLocation1Id() > 0 && assetInformation.getLocation2Id() > 0) {
                        showLocation3(assetInformation.getLocation2Id(), location3RecyclerViewListener);
                    } else if (assetInformation.getLocation1Id() > 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.fragment_manager_assets_select_location_2));
                    } else {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_loc_1_and_2));
                    }
                    break;

                case R.id_2.location4:
                    if (assetInformation.getLocation1Id() > 0 && assetInformation.getLocation2Id() > 0 && assetInformation.getLocation3Id() > 0) {
                        showLocation4(assetInformation.getLocation3Id(), location4RecyclerViewListener);
                    } else if (assetInformation.getLocation1Id() > 0 && assetInformation.getLocation2Id() > 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.fragment_manager_assets_select_location_3));
                    } else if (assetInformation.getLocation1Id() > 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_loc_2_and_3));
                    } else {
                        AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.select_loc_1_and_2_and_3));
                    }
                    break;

                case R.id_2.status:
                    showAssetStatus(assetStatusRecyclerViewListener);
                    break;
            }
        }

        permission = getPermission("AssetDetails");
        if (permission != null && permission.isModify()) {
            switch (v.getId()) {
                case R.id_2.supplier:
                    AdapterAssetSupplier adapterAssetSupplier = new AdapterAssetSupplier(this, assetPurchaseInfo.getAssetSupplierList());
                    adapterAssetSupplier.setListener(assetSupplierRecyclerViewListener);
                    showBottomSheetDialog("Select Supplier", adapterAssetSupplier, true, assetSupplierRecyclerViewListener, false);
                    break;

                case R.id_2.manufacturer:
                    AdapterAssetManufacturer adapterAssetManufacturer = new AdapterAssetManufacturer(this, assetPurchaseInfo.getAssetManufacturerList());
                    adapterAssetManufacturer.setListener(assetManufacturerRecyclerViewListener);
                    showBottomSheetDialog("Select Manufacturer", adapterAssetManufacturer, true, assetManufacturerRecyclerViewListener, false);
                    break;

                case R.id_2.purchase_date:
                    showDateTimePicker(true, false, new DateTimeListener() {
                        @Override
                        public void selectedDateTime(final int year, final int month, final int day, final int hour, final int minute) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month, day);

                            String dateString = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime());
                            dateString = dateString + "T00:00:00";

                            String pickedDateString = Constants.SIMPLE_DATE_FORMAT.format(calendar.getTime());

                            if (assetPurchaseInfo != null) {

                                assetPurchaseInfo.setPurchaseDate(dateString);
                                assetPurchaseInfo.setPurchaseDateString(pickedDateString);

                                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_PURCHASE_INFO)) {

                                    View currentView = adapter.getView(viewPager.getCurrentItem());
                                    if(currentView != null) {
                                        TextView currentText = currentView.findViewById(R.id_2.purchase_date);
                                        currentText.setText(assetPurchaseInfo.getPurchaseDateString());
                                    }

                                }
                            }
                        }
                    });
                    break;

                case R.id_2.acquisition_date:
                    showDateTimePicker(true, false, new DateTimeListener() {
                        @Override
                        public void selectedDateTime(final int year, final int month, final int day, final int hour, final int minute) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month, day);

                            String dateString = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime());
                            dateString = dateString + "T00:00:00";

                            String pickedDateString = Constants.SIMPLE_DATE_FORMAT.format(calendar.getTime());

                            if (assetPurchaseInfo != null) {

                                assetPurchaseInfo.setAcquisitionDate(dateString);
                                assetPurchaseInfo.setAcquisitionDateString(pickedDateString);

                                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_PURCHASE_INFO)) {

                                    View currentView = adapter.getView(viewPager.getCurrentItem());
                                    if(currentView != null) {
                                        TextView currentText = currentView.findViewById(R.id_2.acquisition_date);
                                        currentText.setText(assetPurchaseInfo.getAcquisitionDateString());
                                    }

                                }
                            }
                        }
                    });
                    break;

                case R.id_2.service_start_date:
                    showDateTimePicker(true, false, new DateTimeListener() {
                        @Override
                        public void selectedDateTime(final int year, final int month, final int day, final int hour, final int minute) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month, day);

                            String dateString = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime());
                            dateString = dateString + "T00:00:00";

                            String pickedDateString = Constants.SIMPLE_DATE_FORMAT.format(calendar.getTime());

                            if (assetPurchaseInfo != null) {

                                assetPurchaseInfo.setServiceStartDate(dateString);
                                assetPurchaseInfo.setServiceStartDateString(pickedDateString);

                                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_PURCHASE_INFO)) {

                                    View currentView = adapter.getView(viewPager.getCurrentItem());
                                    if(currentView != null) {
                                        TextView currentText = currentView.findViewById(R.id_2.service_start_date);
                                        currentText.setText(assetPurchaseInfo.getServiceStartDateString());
                                    }

                                }
                            }
                        }
                    });
                    break;

                case R.id_2.additional_improvement_cost_new:
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("extra_asset_id", assetId);
                    startMyActivity(ActivityManagerDepreciationCostNew.class, extras);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(final Boolean result) {

        hideProgressDialog();
        loadAssetDetails();
        fetchSubAssets();
    }

    @Override
    public void onError(final String error) {

        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, viewPager, error);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        int menuToShow = R.menu.menu_empty;
        int pos = viewPager == null ? -1 : viewPager.getCurrentItem();
        boolean modify = false;

        if (adapter.titles[pos].equalsIgnoreCase(TITLE_ASSET_INFO)) {
            Permission permission = getPermission("AST-LIST-INFO");
            if (permission != null && permission.isModify()) {
                modify = true;
            }
        } else if (adapter.titles[pos].equalsIgnoreCase(TITLE_PURCHASE_INFO)) {
            Permission permission = getPermission("AssetDetails");
            if (permission != null && permission.isModify()) {
                modify = true;
            }
        } else if (adapter.titles[pos].equalsIgnoreCase(TITLE_CUSTOM_FIELDS)) {
            Permission permission = getPermission("AST-LIST-CF");
            if (permission != null && permission.isModify()) {
                modify = true;
            }
        } else if (adapter.titles[pos].equalsIgnoreCase(TITLE_METER)) {
            Permission permission = getPermission("AST-LIST-MR");
            if (permission != null) {
                menuToShow = R.menu.menu_manager_asset_details_meter;
            }
        } else if (adapter.titles[pos].equalsIgnoreCase(TITLE_SPARE_PARTS_LIST)) {
            Permission permission = getPermission("INV-SPLIST");
            if (permission != null) {
                menuToShow = R.menu.menu_manager_asset_details_meter;
            }
        }
        if (menuToShow == R.menu.menu_manager_asset_details_meter) {
            getMenuInflater().inflate(menuToShow, menu);
            searchViewMeter = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id_2.search_meter));
            searchViewMeter.setOnQueryTextListener(searchViewMeterTextListener);
            searchViewMeter.setOnCloseListener(searchViewMeterCloseListener);
        } else if (Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew")) {
            getMenuInflater().inflate(R.menu.menu_empty, menu);
        } else {
            menuToShow = modify ? R.menu.menu_work_order_update : R.menu.menu_empty;
            getMenuInflater().inflate(menuToShow, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }
}
