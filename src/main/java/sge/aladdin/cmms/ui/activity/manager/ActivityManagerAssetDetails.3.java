package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetCustody;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfo;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfoForMonth;
import sge.aladdin.cmms.database.entity.realm.AssetDocument;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetManufacturer;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.SparePartListItem;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetManufacturer;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetMeter;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetSpareParts;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;

public class ActivityManagerAssetDetails extends BaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener,
                    APIController.OnServerResponseListener<Boolean>,
                    ImagePicker.OnSingleImageSelectedListener,
                    ImagePicker.OnMultiImageSelectedListener,
                    DrawableClickEditText.DrawableClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Adapter adapter;

    private int assetId;
    private String assetName;
    private String assetNumber;

    private AssetInformation assetInformation;
    private AssetPurchaseInfo assetPurchaseInfo;

    private AssetCustody assetCustody;
    private AssetDepreciationInfo assetDepreciationInfo;
    private AssetDepreciationInfoForMonth assetDepreciationInfoForMonth;

    private List<AssetDocument> assetDocumentList;
    private List<String> deletedFileNames;
    private List<AssetMeter> assetMeterList;
    private List<SparePartListItem> assetSparePartList;

    AdapterManagerAssetSpareParts adapterManagerAssetSpareParts;
    AdapterManagerAssetMeter adapterManagerAssetMeter;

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

    boolean isOnResumeInvoked;

    Activity activity;

    private List<WorkOrder> workOrders;

    private List<AssetSimpleDetails> listSubAssets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_asset_details);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        activity=this;
        assetId = getIntent().getIntExtra("extra_asset_id", -1);
        assetName = getIntent().getStringExtra("extra_asset_name");
        assetNumber = getIntent().getStringExtra("extra_asset_number");

        if(null != assetName) {
            assetName = StringUtils.capitalizeFirstLetter(assetName);
        }

        String title = (null == assetName && null == assetNumber)
                ? getString(R.string.asset_details)
                : (null == assetName || null != assetNumber)
                    ? (null == assetName)
                        ? assetNumber
                        : String.format("%s [%s]", assetName, assetNumber)
                    : assetName;

        setToolbarTitle(title);
        findViews();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isOnResumeInvoked) {
            isOnResumeInvoked = true;
            loadAssetDetails();
            fetchAssetDetails();
            if (isSearching) {
                searchMeterList();
            }
        }
    }

    private void fetchSubAssets() {

        Aladdin.getInstance().getApiController().getAssetController().getSubAssetsInAssets(ActivityManagerAssetDetails.this,
                assetId,
                user.getCompanyId(),
                user.getUserId(),
                0, "", new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> response) {
                        Log.e("LIST_SUBASSET", "onSuccess: "+response.toString() );
                        listSubAssets.clear();
                        listSubAssets.addAll(response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.e("LIST_SUBASSET ","ERROR "+errorMessage );
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((9002 == requestCode) && RESULT_OK == resultCode && null != data) {
            LatLng latLng = data.getParcelableExtra(
                    "SGE.ALADDIN.CMMS.UI.ACTIVITY.PICKLOCATIONONMAPACTIVITY.REQUEST_LOCATION_EXTRA");

            assetInformation.setLatitude(latLng.latitude);
            assetInformation.setLongitude(latLng.longitude);
            int currentPage = viewPager.getCurrentItem();
            // Refresh the current page with the picked location
            adapter.populateViews((currentPage));
        }else if (RESULT_OK == resultCode && requestCode == 1254) {
            Uri mUri = data.getData();
            Uri fileUri = Uri.fromFile((new File(FileUtils.getPathUriPdf(ActivityManagerAssetDetails.this, mUri, "asset-attachment" , assetId, (FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime())+".pdf")))));
            addNewAttachment(fileUri, assetInformation, null);
        }else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void findViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        tabLayout.setBackgroundColor(Preferences.getInstance(this).getToolBarBgColor(this));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(this).getTabTextColor(this)));

        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(this).getTabIndicatorColor(this));
    }

    private void initViews() {
        //SET THE TITLE FROM THE RESOURCE

        TITLE_ASSET_INFO = getString(R.string.asset_info);
        TITLE_DOCUMENTS = getString(R.string.documents);
        TITLE_METER = getString(R.string.meter);
        TITLE_PURCHASE_INFO = getString(R.string.purchase_info);
        TITLE_DEPRECIATION_INFO = getString(R.string.depriciation_info);

        TITLE_CUSTODY = getString(R.string.wo_custody_label);
        TITLE_CUSTOM_FIELDS = getString(R.string.custom_fields);
        TITLE_SUB_ASSETS = getString(R.string.sub_assets);
        TITLE_WORK_ORDER_HISTORY = getString(R.string.wo_history);
        TITLE_SPARE_PARTS_LIST = getString(R.string.spare_parts_list);

        adapter = new Adapter();

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void fetchAssetDetails() {
        showProgressDialog(getString(R.string.loading_asset_details), false);
        // 1. AssetInformation
        Aladdin.getInstance().getApiController().getAssetController().getAssetInformation(this, user.getCompanyId(),user.getUserId(), assetId, this);

        //Fetch depreciation data

        calculateAndLoadDepreciationData();

    }

    private void calculateAndLoadDepreciationData(){
        // Recalculate depreciation, then load the current month's depreciation info

        Aladdin.getInstance().getApiController().getAssetDepreciationAdditionalCostController().calculateDepreciationData(this, assetId, user, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {


                final Calendar calendar = Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH) + 1;

                Aladdin.getInstance().getApiController().getAssetController().getAssetDepreciationInfo(ActivityManagerAssetDetails.this, assetId, (year), (month), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });


            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void fetchCustomFields() {
        if(null != assetInformation && assetInformation.getCategory1Id() > 0) {
            Aladdin.getInstance().getApiController().getAssetController().getAssetCustomFields(ActivityManagerAssetDetails.this, user.getCompanyId(), assetId,
                    assetInformation.getCategory1Id(), assetInformation,
                    new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            loadAssetInformation();
                            if(null != adapter) {
                                adapter.populateViews(viewPager.getCurrentItem());
                            }
                        }

                        @Override
                        public void onError(String message) {
                        }
                    });
        }
    }

    private void loadAssetInformation() {
        assetInformation = DatabaseManager.getInstance(this).getReadManager().getAssetInformation(assetId);
    }


    private void loadAssetDetails() {
        // 1. AssetInformation
        loadAssetInformation();

        // 2. AssetDocumentList
        if(null == deletedFileNames) {
            deletedFileNames = new ArrayList<>();
        }else {
            deletedFileNames.clear();
        }
        assetDocumentList = DatabaseManager.getInstance(this).getReadManager().getAssetDocuments(assetId);

        assetMeterList = DatabaseManager.getInstance(this).getReadManager().getAssetMeterList(assetId);

        assetSparePartList = DatabaseManager.getInstance(this).getReadManager().getSparePartList(assetId);

        assetPurchaseInfo  = DatabaseManager.getInstance(this).getReadManager().getAssetPurchaseInfo(assetId);

        assetCustody = DatabaseManager.getInstance(this).getReadManager().getAssetCustody(user.getCompanyId());

        assetDepreciationInfo = DatabaseManager.getInstance(this).getReadManager().getDepreciationInfo(assetId);



        assetDepreciationInfoForMonth = DatabaseManager.getInstance(this).getReadManager().getDepreciationInfoForMonth(assetId);

        fetchCustomFields();

        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderListByAssetId(ActivityManagerAssetDetails.this, user.getUserId(), user.getCompanyId(), 0, assetId, new APIController.OnServerResponseListener<List<WorkOrder>>() {
            @Override
            public void onSuccess(List<WorkOrder> response) {

                if(null == workOrders) {
                    workOrders = new ArrayList<>();
                }else {
                    workOrders.clear();
                }
                workOrders.addAll(response);

            }

            @Override
            public void onError(String message) {

            }
        });



        if(null != adapter) {
            adapter.populateViews(viewPager.getCurrentItem());
        }
    }


    private RecyclerViewListener<AdapterAssetManufacturer.ViewHolder, AssetManufacturer> assetManufacturerRecyclerViewListener = new RecyclerViewListener<AdapterAssetManufacturer.ViewHolder, AssetManufacturer>() {
        @Override
        public void onItemClick(int position, View itemView, AdapterAssetManufacturer.ViewHolder holder, AssetManufacturer manufacturer) {
            hideBottomSheet();
            if (null != assetPurchaseInfo) {
                assetPurchaseInfo.setAssetManufacturerId(manufacturer.getManufacturerId());
                assetPurchaseInfo.setAssetManufacturerName(manufacturer.getManufacturerName());

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_PURCHASE_INFO)) {
                    View rootView = adapter.getView(viewPager.getCurrentItem());
                    if(null != rootView) {
                        (rootView.findViewById(R.id.manufacturer)).setTag(assetPurchaseInfo.getAssetManufacturerId());
                        TextView textView = rootView.findViewById(R.id.manufacturer);
                        textView.setText(assetPurchaseInfo.getAssetManufacturerName());
                    }
                }
            }
        }
    };


//  ----------------------------------------- ASSET INFO EDIT TEXT TEXT WATCHERS -------------------------------------------
    private TextWatcher descriptionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (null != assetInformation) {
                assetInformation.setDescription(charSequence.toString());
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher modelTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (null != assetInformation) {
                assetInformation.setModelNumber(charSequence.toString());
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher serialNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (null != assetInformation) {
                assetInformation.setSerialNumber(charSequence.toString());
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

//  ----------------------------------------- ASSET PURCHASE INFO EDIT TEXT TEXT WATCHERS -------------------------------------------

    private TextWatcher unitCostTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (null != assetPurchaseInfo) {
                try {
                    long unitCost = Long.parseLong(charSequence.toString().trim());
                    assetPurchaseInfo.setUnitCost(unitCost);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher voucherNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (null != assetPurchaseInfo) {
                assetPurchaseInfo.setVoucherNumber(charSequence.toString());
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher invoiceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (null != assetPurchaseInfo) {
                assetPurchaseInfo.setInvoiceNumber(charSequence.toString());
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher acquisitionCostTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (null != assetPurchaseInfo) {
                try {
                    char lastChar = charSequence.toString().charAt(charSequence.length()-1);
                    if (lastChar == '.') {
                        return;
                    }
                    double acquisitionCost = Double.parseDouble(charSequence.toString());
                    assetPurchaseInfo.setAcquisitionCost(acquisitionCost);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher salvageValueTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (null != assetPurchaseInfo) {
                try {
                    char lastChar = charSequence.toString().charAt(charSequence.length()-1);
                    if (lastChar == '.') {
                        return;
                    }
                    double salvageValue = Double.parseDouble(charSequence.toString());
                    assetPurchaseInfo.setSalvageValue(salvageValue);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher usefulLifeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (null != assetPurchaseInfo) {
                try {
                    int usefulLife = Integer.parseInt(charSequence.toString().trim());
                    assetPurchaseInfo.setUsefulLife(usefulLife);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    };




    //      ------------------------------------------- Meter ------------------------------------------------
    private String searchQuery = "";
    private Boolean isSearching = false;
    private SearchView.OnQueryTextListener searchViewMeterTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            isSearching = true;
            int position =  (viewPager == null) ? -1: viewPager.getCurrentItem();
            if(adapter.titles[position].equalsIgnoreCase(TITLE_METER))
            {

                searchQuery = (s);
                searchMeterList();
            }else if(adapter.titles[position].equalsIgnoreCase(TITLE_SPARE_PARTS_LIST)){

                String searchQuery=  MessageFormat.format("(SP.SparePartNumber like ''%{0}%'') OR (SP.SparePartName like ''%{0}%'') OR (IT.InventoryType like ''%{0}%'')", escapeSqlLiteral(s));

                Aladdin.getInstance().getApiController().getAssetController().getSparePartList(ActivityManagerAssetDetails.this, user.getCompanyId(),assetId, searchQuery, new APIController.OnServerResponseListener<List<SparePartListItem>>() {
                    @Override
                    public void onSuccess(List<SparePartListItem> response) {
                        adapterManagerAssetSpareParts.setListItems(response);
                        adapterManagerAssetSpareParts.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });

            }
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            return false;
        }
    };

    private static String escapeSqlLiteral(String value) {
        return (null == value) ? "" : value.replace("'", "''");
    }
    // Restores the unfiltered list of the current page when the search is closed
    private SearchView.OnCloseListener searchViewMeterCloseListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            isSearching = false;
            int position =  (viewPager == null) ? -1: viewPager.getCurrentItem();
            if(adapter.titles[position].equalsIgnoreCase(TITLE_METER))
            {
                if (null != assetMeterList) {
                    adapterManagerAssetMeter.setAssetMeterList(assetMeterList);
                    adapterManagerAssetMeter.notifyDataSetChanged();
                }
            }else if(adapter.titles[position].equalsIgnoreCase(TITLE_SPARE_PARTS_LIST)){
                adapterManagerAssetSpareParts.setListItems(assetSparePartList);
                adapterManagerAssetSpareParts.notifyDataSetChanged();
            }
            return false;
        }
    };
}
