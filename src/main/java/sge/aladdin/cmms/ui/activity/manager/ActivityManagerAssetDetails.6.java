package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfo;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfoForMonth;
import sge.aladdin.cmms.database.entity.realm.AssetDocument;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.SparePartListItem;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.PickLocationOnMapActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetDocument;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetMeter;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetSpareParts;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerSubAsset;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerWorkOrder;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.DrawableUtils;
import sge.aladdin.cmms.utils.Preferences;

/**
 * Asset detail screen for one asset, identified by assetId. Each tab of the pager is filled from
 * the asset data held in the fields below. Clicks, pager changes, server responses, image picks
 * and drawable clicks all come back to this activity.
 */
public class ActivityManagerAssetDetails extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener, DrawableClickEditText.DrawableClickListener {

    /**
     * Used to read colors and edit-text backgrounds for every page. It must be set before any page
     * is filled.
     */
    Activity activity;
    private Adapter adapter;
    private int assetId;
    private AssetInformation assetInformation;
    private AssetPurchaseInfo assetPurchaseInfo;
    private List<AssetMeter> assetMeterList;
    AdapterManagerAssetMeter adapterManagerAssetMeter;
    private List<AssetMeter> assetMeterSearchList;
    private List<AssetDocument> assetDocumentList;
    AdapterManagerAssetSpareParts adapterManagerAssetSpareParts;

    private AssetDepreciationInfo assetDepreciationInfo;
    private AssetDepreciationInfoForMonth assetDepreciationInfoForMonth;

    private List<SparePartListItem> assetSparePartList;
    private List<WorkOrder> workOrders;
    AdapterManagerSubAsset adapterManagerSubAsset;
    /**
     * Passed to the attachment click handler together with the attachment adapter.
     */
    private List<String> deletedFileNames;

    /**
     * Each of these fields holds its selected id in the view tag and its name as text. They are
     * reassigned every time the info page is filled.
     */
    DrawableClickEditText category1;
    DrawableClickEditText category2;
    DrawableClickEditText category3;
    DrawableClickEditText category4;
    DrawableClickEditText location1;
    DrawableClickEditText location2;
    DrawableClickEditText location3;
    DrawableClickEditText location4;

    /**
     * Compared case-insensitively with the pager titles to pick which branch fills a page. A title
     * that matches none of these leaves its page unfilled.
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
    
    /**
     * Starts empty, so the sub-asset tab shows its empty-state text until this list gets entries.
     */
    private List<AssetSimpleDetails> listSubAssets = new ArrayList<>();
    /**
     * When true, the meter tab shows assetMeterSearchList instead of assetMeterList.
     */
    private Boolean isSearching = false;

    /**
     * Pager adapter where each page is chosen by its title string, not by its position. Reordering
     * or dropping titles changes the pages shown, but each page's content stays the same.
     */
    private class Adapter extends PagerAdapter {

        private String[] titles;

        private Adapter(String[] titles) {
            this.titles = titles;
        }

        /**
         * Fills the page at this position from the activity's current asset data. The page is
         * matched to a branch by comparing its title case-insensitively with the TITLE_ constants.
         * A title matching none of them leaves the page as inflated. It can run more than once for
         * the same page, so most setup steps check for an existing layout manager or adapter
         * before creating one.
         */
        private void populateViews(int position) {
            View childView = getView(position);

            // Nothing to fill yet if the page has no view. The call is simply a no-op.
            if (childView == null) {
                return;
            }

            if (titles[position].equalsIgnoreCase(TITLE_ASSET_INFO)) {
                // A hit is sent every time this page is filled, not only the first time it is
                // shown. The meter and spare parts tabs send none.
                sendAnalyticsHit("Asset Information");
                if (assetInformation != null) {

                    TextView assetNameView = childView.findViewById(R.id.asset_name);
                    TextView assetNameLabel = childView.findViewById(R.id.label_asset_name);
                    TextView assetNumberView = childView.findViewById(R.id.asset_number);
                    TextView assetNumberLabel = childView.findViewById(R.id.label_asset_number);
                    location1 = childView.findViewById(R.id.location1);
                    location2 = childView.findViewById(R.id.location2);
                    location3 = childView.findViewById(R.id.location3);
                    location4 = childView.findViewById(R.id.location4);
                    TextView locationMapView = childView.findViewById(R.id.mark_location_on_map);

                    category1 = childView.findViewById(R.id.category1);
                    TextView category1Label = childView.findViewById(R.id.label_category1);

                    category2 = childView.findViewById(R.id.category2);
                    TextView category2Label = childView.findViewById(R.id.label_category2);

                    category3 = childView.findViewById(R.id.category3);
                    TextView category3Label = childView.findViewById(R.id.label_category3);

                    category4 = childView.findViewById(R.id.category4);
                    TextView category4Label = childView.findViewById(R.id.label_category4);

                    TextView statusView = childView.findViewById(R.id.status);
                    TextView statusLabel = childView.findViewById(R.id.label_status);
                    EditText descriptionView = childView.findViewById(R.id.description);
                    TextView descriptionLabel = childView.findViewById(R.id.description_label);
                    EditText modelView = childView.findViewById(R.id.model);
                    TextView modelLabel = childView.findViewById(R.id.label_model);
                    EditText serialView = childView.findViewById(R.id.serial_number);
                    TextView serialLabel = childView.findViewById(R.id.label_serial_number);
                    TextView clientView = childView.findViewById(R.id.client_name);
                    TextView clientLabel = childView.findViewById(R.id.label_client_name);
                    TextView attachmentLabelView = childView.findViewById(R.id.txtAttachmentLabel);

                    RecyclerView attachmentRecyclerView = childView.findViewById(androidx.legacy.preference.R.id.recycler_view);
                    Button addAttachmentsButton = childView.findViewById(R.id.add_attachments);

                    assetNameLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    assetNumberLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));

                    locationMapView.setLinkTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));

                    category1Label.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    category2Label.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    category3Label.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    category4Label.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));

                    statusLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    descriptionLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    modelLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    serialLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    clientLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));

                    attachmentLabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                    addAttachmentsButton.setBackgroundTintList(ColorStateList
                            .valueOf(Preferences.getInstance(ActivityManagerAssetDetails.this).getButtonBgColor(ActivityManagerAssetDetails.this)));

                    // Only the entry at index 1 is used, as the value text color. The list must
                    // hold at least two entries or this throws IndexOutOfBoundsException. The same
                    // index is used in every branch below.
                    ArrayList<Integer> editTextData = Preferences.getInstance(activity).getEditTextColor(activity);
                    assetNumberView.setTextColor(editTextData.get(1));
                    assetNameView.setTextColor(editTextData.get(1));
                    location1.setTextColor(editTextData.get(1));
                    location2.setTextColor(editTextData.get(1));
                    location3.setTextColor(editTextData.get(1));
                    location4.setTextColor(editTextData.get(1));
                    category1.setTextColor(editTextData.get(1));
                    category2.setTextColor(editTextData.get(1));
                    category3.setTextColor(editTextData.get(1));
                    category4.setTextColor(editTextData.get(1));
                    statusView.setTextColor(editTextData.get(1));
                    descriptionView.setTextColor(editTextData.get(1));
                    modelView.setTextColor(editTextData.get(1));
                    serialView.setTextColor(editTextData.get(1));
                    clientView.setTextColor(editTextData.get(1));

                    Constants.setEditTextDrawableBg(activity, assetNumberView);
                    Constants.setEditTextDrawableBg(activity, assetNameView);
                    Constants.setEditTextDrawableBg(activity, location1);
                    Constants.setEditTextDrawableBg(activity, location2);
                    Constants.setEditTextDrawableBg(activity, location3);
                    Constants.setEditTextDrawableBg(activity, location4);
                    Constants.setEditTextDrawableBg(activity, category1);
                    Constants.setEditTextDrawableBg(activity, category2);
                    Constants.setEditTextDrawableBg(activity, category3);
                    Constants.setEditTextDrawableBg(activity, category4);
                    Constants.setEditTextDrawableBg(activity, statusView);
                    Constants.setEditTextDrawableBg(activity, descriptionView);
                    Constants.setEditTextDrawableBg(activity, modelView);
                    Constants.setEditTextDrawableBg(activity, serialView);
                    Constants.setEditTextDrawableBg(activity, clientView);


                    assetNumberView.setText(assetInformation.getAssetNumber());
                    assetNameView.setText(assetInformation.getAssetName());
                    // The tags hold the selected ids and the text holds the display names. The
                    // chained icon checks below read the tags back, so the ids must be set before
                    // those checks run.
                    location1.setTag(assetInformation.getLocation1Id());
                    location1.setText(assetInformation.getLocation1Name());
                    location1.setOnClickListener(ActivityManagerAssetDetails.this);
                    location1.setDrawableClickListener(ActivityManagerAssetDetails.this);
                    location2.setTag(assetInformation.getLocation2Id());
                    location2.setText(assetInformation.getLocation2Name());
                    location2.setOnClickListener(ActivityManagerAssetDetails.this);
                    location2.setDrawableClickListener(ActivityManagerAssetDetails.this);
                    location3.setTag(assetInformation.getLocation3Id());
                    location3.setText(assetInformation.getLocation3Name());
                    location3.setOnClickListener(ActivityManagerAssetDetails.this);
                    location3.setDrawableClickListener(ActivityManagerAssetDetails.this);
                    location4.setTag(assetInformation.getLocation4Id());
                    location4.setText(assetInformation.getLocation4Name());
                    location4.setOnClickListener(ActivityManagerAssetDetails.this);
                    location4.setDrawableClickListener(ActivityManagerAssetDetails.this);

                    // The first location level always gets the add icon. Each following level gets
                    // it only when the level above holds an Integer id greater than zero. A null
                    // tag, a tag of another type, or an id of zero or below leaves the next level
                    // without the icon. This code only ever adds the icon and never removes it.
                    location1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                    //Check location1 if has value to enable the location two drawable icon
                    if(location1.getTag()!=null && location1.getTag() instanceof Integer){
                        if((Integer)location1.getTag()>0){
                            location2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        }
                    }
                    if(location2.getTag()!=null && location2.getTag() instanceof Integer){
                        if((Integer)location2.getTag()>0){
                            location3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        }
                    }
                    if(location3.getTag()!=null && location3.getTag() instanceof Integer){
                        if((Integer)location3.getTag()>0){
                            location4.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        }
                    }

                    // A ClickableSpan only receives taps when the TextView has a movement method
                    // like this one.
                    locationMapView.setMovementMethod(LinkMovementMethod.getInstance());
                    String text = getLocationOnMapText();
                    Spannable locationMapSpannableText = Spannable.Factory.getInstance().newSpannable(text);

                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View view) {
                            pickLocationActivity();

                        }
                    };
                    // The span covers the whole string, so a tap anywhere on the text opens the
                    // map picker.
                    locationMapSpannableText.setSpan(clickableSpan,
                            0, text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    locationMapView.setText(locationMapSpannableText);

                    category1.setTag(assetInformation.getCategory1Id());
                    category1.setText(assetInformation.getCategory1Name());
                    category1.setOnClickListener(ActivityManagerAssetDetails.this);
                    category1.setDrawableClickListener(ActivityManagerAssetDetails.this);
                    category2.setTag(assetInformation.getCategory2Id());
                    category2.setText(assetInformation.getCategory2Name());
                    category2.setOnClickListener(ActivityManagerAssetDetails.this);
                    category2.setDrawableClickListener(ActivityManagerAssetDetails.this);
                    category3.setTag(assetInformation.getCategory3Id());
                    category3.setText(assetInformation.getCategory3Name());
                    category3.setOnClickListener(ActivityManagerAssetDetails.this);
                    category3.setDrawableClickListener(ActivityManagerAssetDetails.this);
                    category4.setTag(assetInformation.getCategory4Id());
                    category4.setText(assetInformation.getCategory4Name());
                    category4.setOnClickListener(ActivityManagerAssetDetails.this);
                    category4.setDrawableClickListener(ActivityManagerAssetDetails.this);

                    // Same chained rule as the locations. Level one always gets the add icon, and
                    // each next level gets it only if the level above has a positive Integer id.
                    category1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                    if(category1.getTag()!=null && category1.getTag() instanceof Integer){
                        if((Integer)category1.getTag()>0){
                            category2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        }
                    }
                    if(category2.getTag()!=null && category2.getTag() instanceof Integer){
                        if((Integer)category2.getTag()>0){
                            category3.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        }
                    }
                    if(category3.getTag()!=null && category3.getTag() instanceof Integer){
                        if((Integer)category3.getTag()>0){
                            category4.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        }
                    }
                    // Both the status lookup and the client lookup below are dereferenced
                    // directly. A status or client id with no matching row fails here.
                    AssetStatus assetStatus = DatabaseManager.getInstance(ActivityManagerAssetDetails.this)
                            .getReadManager().getAssetStatus(assetInformation.getStatus());
                    statusView.setTag(assetStatus.getStatusId());
                    statusView.setText(assetStatus.getStatusName());
                    statusView.setOnClickListener(ActivityManagerAssetDetails.this);
                    // Each watcher is detached while its field is filled and attached again
                    // afterwards. This keeps the load from counting as a user edit. It also keeps
                    // repeated passes from stacking a second copy of the same watcher.
                    descriptionView.removeTextChangedListener(descriptionTextWatcher);
                    descriptionView.setText(assetInformation.getDescription());
                    descriptionView.addTextChangedListener(descriptionTextWatcher);
                    modelView.removeTextChangedListener(modelTextWatcher);
                    modelView.setText(assetInformation.getModelNumber());
                    modelView.addTextChangedListener(modelTextWatcher);
                    serialView.removeTextChangedListener(serialNumberTextWatcher);
                    serialView.setText(assetInformation.getSerialNumber());
                    serialView.addTextChangedListener(serialNumberTextWatcher);
                    clientView.setTag(assetInformation.getClientDetailId());
                    clientView.setText(DatabaseManager.getInstance(ActivityManagerAssetDetails.this)
                            .getReadManager().getClient(assetInformation.getClientDetailId()).getClientName());
                    clientView.setOnClickListener(ActivityManagerAssetDetails.this);

                    // The layout manager and adapter are created only on the first pass over this
                    // view. Later passes keep them and only swap the data.
                    if(attachmentRecyclerView.getLayoutManager()==null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityManagerAssetDetails.this);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        attachmentRecyclerView.setLayoutManager(linearLayoutManager);
                    }

                    if(attachmentRecyclerView.getAdapter()==null){

                        AdapterAttachments adapterAttachment = new AdapterAttachments(ActivityManagerAssetDetails.this,
                                "asset-attachment", assetId);
                        adapterAttachment.setRecyclerViewListener(new RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>() {
                            @Override
                            public void onItemClick(int position, View v, AdapterAttachments.ViewHolder holder, Attachment item) {
                                // The click handler receives the shared deletedFileNames list
                                // along with the adapter and the asset id, under the
                                // "asset-attachment" key.
                                handleAttachmentItemClick(assetInformation,v, item, "asset-attachment", assetId, adapterAttachment,
                                        deletedFileNames, null);
                            }
                        });
                        attachmentRecyclerView.setAdapter(adapterAttachment);
                    }

                    // The attachment list is pushed on every pass, so attachments added or removed
                    // since the last pass appear when the page is filled again.
                    if(attachmentRecyclerView.getAdapter() instanceof AdapterAttachments){
                        AdapterAttachments attachments = (AdapterAttachments)attachmentRecyclerView.getAdapter();
                        attachments.setAttachmentList(assetInformation.getAttachments());
                        attachments.notifyDataSetChanged();
                    }

                    addAttachmentsButton.setOnClickListener(ActivityManagerAssetDetails.this);
                }

                // The alert appears only when the permission record exists and denies modify. If
                // there is no record for "AST-LIST-INFO", no alert is shown.
                TextView textViewAlertLabel = childView.findViewById(R.id.alert);
                Permission mAssetListInfoModuleP = getPermission("AST-LIST-INFO");
                if (textViewAlertLabel != null && mAssetListInfoModuleP != null) {
                    if(!mAssetListInfoModuleP.isModify()){
                        textViewAlertLabel.setText(R.string.you_dont_have_permission_to_edit_asset_info);
                        textViewAlertLabel.setVisibility(View.VISIBLE);
                    }
                }

            } else if (titles[position].equalsIgnoreCase(TITLE_DOCUMENTS)) {
                sendAnalyticsHit("Asset Information - Documents");

                if (childView instanceof RecyclerView) {

                    RecyclerView recyclerView = (RecyclerView) childView;
                    if (recyclerView.getLayoutManager() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityManagerAssetDetails.this);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }
                    if (recyclerView.getAdapter() == null) {
                        AdapterManagerAssetDocument adapterManagerAssetDocument = new AdapterManagerAssetDocument(ActivityManagerAssetDetails.this);
                        // Only clicks on the row's action button are forwarded to the activity's
                        // onClick. Any other tap in a document row does nothing.
                        adapterManagerAssetDocument.setRecyclerViewListener((position1, v, holder, item) -> {
                            if (v.getId() == R.id.action_button) {
                                onClick(v);
                            }
                        });
                        recyclerView.setAdapter(adapterManagerAssetDocument);
                        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
                    }
                    if (recyclerView.getAdapter() instanceof AdapterManagerAssetDocument) {
                        AdapterManagerAssetDocument adapterManagerAssetDocument = (AdapterManagerAssetDocument) recyclerView.getAdapter();
                        adapterManagerAssetDocument.setAssetDocumentList(assetDocumentList);
                        adapterManagerAssetDocument.notifyDataSetChanged();
                    }
                }

            } else if (titles[position].equalsIgnoreCase(TITLE_METER)) {
                RecyclerView recyclerViewMeter = childView.findViewById(R.id.recycler_view_meter);

                if (recyclerViewMeter.getLayoutManager() == null) {
                    recyclerViewMeter.setLayoutManager(new LinearLayoutManager(ActivityManagerAssetDetails.this));
                }

                // A new meter adapter is built on every pass, unlike the documents and work order
                // tabs. While a search is active it shows the search results instead of the full
                // list.
                adapterManagerAssetMeter = new AdapterManagerAssetMeter(ActivityManagerAssetDetails.this);
                adapterManagerAssetMeter.setAssetMeterList(isSearching ? assetMeterSearchList : assetMeterList);
                recyclerViewMeter.setAdapter(adapterManagerAssetMeter);

                // The adapter is already attached, so without view permission the meters are still
                // listed. Only the row click handler and the add button setup are skipped, and the
                // user gets a toast.
                if(!isAssetMeterView()){
                    showToast(getString(R.string.you_dont_have_permission_to_view_details));
                    return;
                }

                adapterManagerAssetMeter.setRecyclerViewListener((position1, v, holder, item) -> {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("extra_meter_id", item.getMeterId());
                    hashMap.put("extra_meter_code", item.getMeterCode());
                    hashMap.put("extra_asset_id", assetId);
                    startMyActivity(ActivityManagerMeterDetails.class, hashMap);
                });

                FloatingActionButton addMeterButton = childView.findViewById(R.id.btn_add_meter);
                addMeterButton.setBackgroundTintList(ColorStateList
                        .valueOf(Preferences.getInstance(activity).getFloatingMainBtnColor(activity)));

                addMeterButton.setOnClickListener(v -> {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("extra_asset_id", assetId);
                    startMyActivity(ActivityManagerMeterDetails.class, hashMap);
                });

                // The add button is hidden only when creating meters is not allowed. Its click
                // handler is still attached beforehand.
                if(!isAssetMeterNew()){
                    addMeterButton.hide();
                }

            } else if (titles[position].equalsIgnoreCase(TITLE_PURCHASE_INFO)) {
                sendAnalyticsHit("Asset Information - Purchase Information");
                TextView purchaseLabel = childView.findViewById(R.id.label_purchase_date);
                TextView purchaseValue = childView.findViewById(R.id.purchase_date);

                TextView acquisitionLabel = childView.findViewById(R.id.label_acquisition_date);
                TextView acquisitionValue = childView.findViewById(R.id.acquisition_date);

                TextView unitCostLabel = childView.findViewById(R.id.label_unit_cost);
                EditText unitCostValue = childView.findViewById(R.id.unit_cost);

                TextView acquisitionCostLabel = childView.findViewById(R.id.label_acquisition_cost);
                EditText acquisitionCostValue = childView.findViewById(R.id.acquisition_cost);

                TextView serviceStartDateLabel = childView.findViewById(R.id.label_service_start_date);
                TextView serviceStartDateValue = childView.findViewById(R.id.service_start_date);

                TextView usefulLifeLabel = childView.findViewById(R.id.label_useful_life);
                EditText usefulLifeValue = childView.findViewById(R.id.useful_life);

                TextView salvageValueLabel = childView.findViewById(R.id.label_salvage_value);
                EditText salvageValue = childView.findViewById(R.id.salvage_value);

                TextView supplierLabel = childView.findViewById(R.id.label_supplier);
                TextView supplierValue = childView.findViewById(R.id.supplier);

                TextView manufacturerLabel = childView.findViewById(R.id.label_brand_manufacture);
                TextView manufacturerValue = childView.findViewById(R.id.manufacturer);

                TextView voucherNumberLabel = childView.findViewById(R.id.label_pov_voucher_no);
                EditText voucherNumberValue = childView.findViewById(R.id.voucher_number);

                TextView labelInvoice = childView.findViewById(R.id.label_invoice_no);
                EditText invoiceNumber = childView.findViewById(R.id.invoice_number);

                purchaseLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                acquisitionLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                unitCostLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                acquisitionCostLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                serviceStartDateLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                usefulLifeLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                salvageValueLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                supplierLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                manufacturerLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                voucherNumberLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                labelInvoice.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));

                ArrayList<Integer> editTextData = Preferences.getInstance(activity).getEditTextColor(activity);
                purchaseValue.setTextColor(editTextData.get(1));
                acquisitionValue.setTextColor(editTextData.get(1));
                unitCostValue.setTextColor(editTextData.get(1));
                acquisitionCostValue.setTextColor(editTextData.get(1));
                serviceStartDateValue.setTextColor(editTextData.get(1));
                usefulLifeValue.setTextColor(editTextData.get(1));
                salvageValue.setTextColor(editTextData.get(1));
                supplierValue.setTextColor(editTextData.get(1));
                manufacturerValue.setTextColor(editTextData.get(1));
                voucherNumberValue.setTextColor(editTextData.get(1));
                invoiceNumber.setTextColor(editTextData.get(1));

                Constants.setEditTextDrawableBg(activity, purchaseValue);
                Constants.setEditTextDrawableBg(activity, acquisitionValue);
                Constants.setEditTextDrawableBg(activity, unitCostValue);
                Constants.setEditTextDrawableBg(activity, acquisitionCostValue);
                Constants.setEditTextDrawableBg(activity, serviceStartDateValue);
                Constants.setEditTextDrawableBg(activity, usefulLifeValue);
                Constants.setEditTextDrawableBg(activity, salvageValue);
                Constants.setEditTextDrawableBg(activity, supplierValue);
                Constants.setEditTextDrawableBg(activity, manufacturerValue);
                Constants.setEditTextDrawableBg(activity, voucherNumberValue);
                Constants.setEditTextDrawableBg(activity, invoiceNumber);

                // A missing purchase record is replaced by a new one for this asset, with zero
                // acquisition cost and zero salvage value. The fields below then show 0 instead of
                // blanks. This object stays in the field for later use.
                if (assetPurchaseInfo == null) {
                    assetPurchaseInfo = new AssetPurchaseInfo();
                    assetPurchaseInfo.setAssetId(assetId);
                    assetPurchaseInfo.setAcquisitionCost(0.0);
                    assetPurchaseInfo.setSalvageValue(0.0);
                }


                // These watchers are attached before the values are set further down, with no
                // matching remove. Each setText below therefore passes through them, and every
                // repeat of this branch adds another registration.
                usefulLifeValue.addTextChangedListener(usefulLifeTextWatcher);
                acquisitionCostValue.addTextChangedListener(acquisitionCostTextWatcher);
                salvageValue.addTextChangedListener(salvageValueTextWatcher);
                purchaseValue.setOnClickListener(ActivityManagerAssetDetails.this);
                acquisitionValue.setOnClickListener(ActivityManagerAssetDetails.this);
                unitCostValue.addTextChangedListener(unitCostTextWatcher);
                serviceStartDateValue.setOnClickListener(ActivityManagerAssetDetails.this);
                supplierValue.setOnClickListener(ActivityManagerAssetDetails.this);
                manufacturerValue.setOnClickListener(ActivityManagerAssetDetails.this);
                voucherNumberValue.addTextChangedListener(voucherNumberTextWatcher);
                invoiceNumber.addTextChangedListener(invoiceNumberTextWatcher);

                // Salvage value is formatted inside this check too, so it is shown only when
                // acquisition cost is non-null.
                if (assetPurchaseInfo.getAcquisitionCost() != null) {
                    // MessageFormat formats a Number with the default locale's NumberFormat. That
                    // means grouping separators and at most three fraction digits, e.g. 1234.5678
                    // shows as "1,234.568" in an English locale. NaN is swapped for an empty
                    // string, so the field shows blank.
                    acquisitionCostValue.setText(MessageFormat.format("{0}", (
                            assetPurchaseInfo.getAcquisitionCost().isNaN() ? "" :
                            assetPurchaseInfo.getAcquisitionCost())));

                    salvageValue.setText(MessageFormat.format("{0}", (
                            assetPurchaseInfo.getSalvageValue().isNaN() ? "" :
                                    assetPurchaseInfo.getSalvageValue())));
                }

                // Plain string concatenation, unlike the MessageFormat fields above. There is no
                // grouping or rounding, so 1234.5 shows as "1234.5".
                usefulLifeValue.setText(""+assetPurchaseInfo.getUsefulLife());
                purchaseValue.setText(assetPurchaseInfo.getPurchaseDateString());
                acquisitionValue.setText(assetPurchaseInfo.getAcquisitionDateString());
                unitCostValue.setText("" + assetPurchaseInfo.getUnitCost());
                serviceStartDateValue.setText(assetPurchaseInfo.getServiceStartDateString());
                supplierValue.setTag(assetPurchaseInfo.getAssetSupplierId());
                supplierValue.setText(assetPurchaseInfo.getAssetSupplierName());
                manufacturerValue.setTag(assetPurchaseInfo.getAssetManufacturerId());
                manufacturerValue.setText(assetPurchaseInfo.getAssetManufacturerName());
                voucherNumberValue.setText(assetPurchaseInfo.getVoucherNumber());
                invoiceNumber.setText(assetPurchaseInfo.getInvoiceNumber());

                // Same alert rule as the info tab, but for "AST-LIST-PINFO". A missing permission
                // record shows no alert.
                TextView textViewAlertLabel = childView.findViewById(R.id.alert);
                Permission mAssetListPurchaseInfoModuleP = getPermission("AST-LIST-PINFO");
                if (textViewAlertLabel != null && mAssetListPurchaseInfoModuleP != null) {
                    if(!mAssetListPurchaseInfoModuleP.isModify()){
                        textViewAlertLabel.setText(R.string.you_dont_have_permission_to_edit_asset_purchase_info);
                        textViewAlertLabel.setVisibility(View.VISIBLE);
                    }
                }


            } else if (titles[position].equalsIgnoreCase(TITLE_DEPRECIATION_INFO)) {

                // Runs before assetDepreciationInfo and assetDepreciationInfoForMonth are read
                // below. Whatever it has stored in them by the time it returns is what this pass
                // shows.
                calculateAndLoadDepreciationData();

                TextView unitCostLabel = childView.findViewById(R.id.label_unit_cost);
                TextView unitCostValue = childView.findViewById(R.id.unit_cost);

                TextView acquisitionCostLabel = childView.findViewById(R.id.label_acquisition_cost);
                TextView acquisitionCostValue = childView.findViewById(R.id.acquisition_cost);

                TextView acquisitionDateLabel = childView.findViewById(R.id.label_acquisition_date);
                TextView acquisitionDateValue = childView.findViewById(R.id.acquisition_date);

                TextView usefulLifeLabel = childView.findViewById(R.id.label_useful_life);
                TextView usefulLifeValue = childView.findViewById(R.id.useful_life);

                TextView salvageValueLabel = childView.findViewById(R.id.label_salvage_value);
                TextView salvageValueValue = childView.findViewById(R.id.salvage_value);

                TextView aicLabel = childView.findViewById(R.id.label_additional_improvement_cost);
                TextView aicValue = childView.findViewById(R.id.additional_improvement_cost);

                TextView currentMonthDepExpenseLabel = childView.findViewById(R.id.label_current_month_dep_expense);
                TextView currentMonthDepreciationValue = childView.findViewById(R.id.current_month_depreciation);

                TextView ydDepExpenseLabel = childView.findViewById(R.id.label_ytd_dep_expense);
                TextView ytdDepreciationValue = childView.findViewById(R.id.ytd_depreciation);

                TextView nbvAfterDepLabel = childView.findViewById(R.id.label_netbook_value_after_dep);
                TextView netBookValue = childView.findViewById(R.id.net_book_value);
                ImageView aicNewImageView = childView.findViewById(R.id.additional_improvement_cost_new);

                unitCostLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                acquisitionCostLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                acquisitionDateLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                usefulLifeLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                salvageValueLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                aicLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                currentMonthDepExpenseLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                ydDepExpenseLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                nbvAfterDepLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));


                ArrayList<Integer> editTextData = Preferences.getInstance(activity).getEditTextColor(activity);
                unitCostValue.setTextColor(editTextData.get(1));
                acquisitionCostValue.setTextColor(editTextData.get(1));
                acquisitionDateValue.setTextColor(editTextData.get(1));
                usefulLifeValue.setTextColor(editTextData.get(1));
                salvageValueValue.setTextColor(editTextData.get(1));
                aicValue.setTextColor(editTextData.get(1));
                currentMonthDepreciationValue.setTextColor(editTextData.get(1));
                ytdDepreciationValue.setTextColor(editTextData.get(1));
                netBookValue.setTextColor(editTextData.get(1));

                Constants.setEditTextDrawableBg(activity, unitCostValue);
                Constants.setEditTextDrawableBg(activity, acquisitionCostValue);
                Constants.setEditTextDrawableBg(activity, acquisitionDateValue);
                Constants.setEditTextDrawableBg(activity, usefulLifeValue);
                Constants.setEditTextDrawableBg(activity, salvageValueValue);
                Constants.setEditTextDrawableBg(activity, aicValue);
                Constants.setEditTextDrawableBg(activity, currentMonthDepreciationValue);
                Constants.setEditTextDrawableBg(activity, ytdDepreciationValue);
                Constants.setEditTextDrawableBg(activity, netBookValue);

                // Without depreciation data these fields keep their current text.
                if(assetDepreciationInfo!=null) {
                    acquisitionCostValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfo.getAcquisitionCost().isNaN() ? "" :
                                    assetDepreciationInfo.getAcquisitionCost())));

                    salvageValueValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfo.getSalvageValue().isNaN() ? "" :
                                    assetDepreciationInfo.getSalvageValue())));

                    unitCostValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfo.getActualCost())));
                    acquisitionDateValue.setText(assetDepreciationInfo.getAcquisitionDateString());
                    usefulLifeValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfo.getUsefulLife())));
                    aicValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfo.getAdditionalImprovementCost())));
                }

                if(assetDepreciationInfoForMonth!=null) {
                    // String.valueOf gives the raw number, e.g. 1234.5 as "1234.5". The two values
                    // below go through MessageFormat and get locale grouping, e.g. "1,234.5". So
                    // the three depreciation figures are not formatted alike.
                    currentMonthDepreciationValue.setText(String.valueOf(assetDepreciationInfoForMonth.getCurrentExpense()));
                    ytdDepreciationValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfoForMonth.getYTDExpense())));
                    netBookValue.setText(MessageFormat.format("{0}", (
                            assetDepreciationInfoForMonth.getNetBookValue())));
                }

                aicNewImageView.setOnClickListener(ActivityManagerAssetDetails.this);
            } else if (titles[position].equalsIgnoreCase(TITLE_CUSTODY)) {
                sendAnalyticsHit("Asset Information - Custody");
                TextView custodianNameLabel = childView.findViewById(R.id.label_custodian);
                TextView custodianNameValue = childView.findViewById(R.id.custodian_name);
                TextView custodianCodeLabel = childView.findViewById(R.id.label_custodian_code);
                TextView custodianCodeValue = childView.findViewById(R.id.custodian_code);
                TextView custodianLocationLabel = childView.findViewById(R.id.label_custodian_location);
                TextView custodianLocationValue = childView.findViewById(R.id.custodian_location);
                TextView dateAssignedLabel = childView.findViewById(R.id.label_dt_assigned);
                TextView dateAssignedValue = childView.findViewById(R.id.date_assigned);
                TextView dateReturnedLabel = childView.findViewById(R.id.label_date_returned);
                TextView dateReturnedValue = childView.findViewById(R.id.date_returned);

                custodianNameLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                custodianCodeLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                custodianLocationLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                dateAssignedLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));
                dateReturnedLabel.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this).getLabelColor(ActivityManagerAssetDetails.this));

                ArrayList<Integer> editTextData = Preferences.getInstance(activity).getEditTextColor(activity);
                custodianNameValue.setTextColor(editTextData.get(1));
                custodianCodeValue.setTextColor(editTextData.get(1));
                custodianLocationValue.setTextColor(editTextData.get(1));
                dateAssignedValue.setTextColor(editTextData.get(1));
                dateReturnedValue.setTextColor(editTextData.get(1));

                Constants.setEditTextDrawableBg(activity, custodianNameValue);
                Constants.setEditTextDrawableBg(activity, custodianCodeValue);
                Constants.setEditTextDrawableBg(activity, custodianLocationValue);
                Constants.setEditTextDrawableBg(activity, dateAssignedValue);
                Constants.setEditTextDrawableBg(activity, dateReturnedValue);

                if(assetInformation!=null && assetInformation.getAssetCustody()!=null){
                    custodianNameValue.setText(assetInformation.getAssetCustody().getCustodianName());
                    custodianCodeValue.setText(""+assetInformation.getAssetCustody().getEmployeeNumber());
                    custodianLocationValue.setText(assetInformation.getAssetCustody().getDepartment());
                    // Keeps only the text before the first "T", e.g. a "yyyy-MM-ddTHH:mm:ss" value
                    // shows as "yyyy-MM-dd". The catch covers a null date, and a value made only
                    // of "T" characters, which splits into an empty array. Both show an empty
                    // field.
                    try {
                        dateAssignedValue.setText(assetInformation.getAssetCustody().getDateAssigned().split("T")[0]);
                    }
                    catch (Exception e){
                        dateAssignedValue.setText("");
                    }
                }

            }
            else if (titles[position].equalsIgnoreCase(TITLE_CUSTOM_FIELDS)) {
                sendAnalyticsHit("Asset Information - Custom Fields");
                TextView field1LabelView = childView.findViewById(R.id.key1);
                EditText field1ValueView = childView.findViewById(R.id.value1);

                TextView field2LabelView = childView.findViewById(R.id.key2);
                EditText field2ValueView = childView.findViewById(R.id.value2);

                TextView field3LabelView = childView.findViewById(R.id.key3);
                EditText field3ValueView = childView.findViewById(R.id.value3);

                TextView field4LabelView = childView.findViewById(R.id.key4);
                EditText field4ValueView = childView.findViewById(R.id.value4);

                TextView field5LabelView = childView.findViewById(R.id.key5);
                EditText field5ValueView = childView.findViewById(R.id.value5);

                TextView field6LabelView = childView.findViewById(R.id.key6);
                EditText field6ValueView = childView.findViewById(R.id.value6);

                TextView field7LabelView = childView.findViewById(R.id.key7);
                EditText field7ValueView = childView.findViewById(R.id.value7);

                TextView field8LabelView = childView.findViewById(R.id.key8);
                EditText field8ValueView = childView.findViewById(R.id.value8);

                TextView field9LabelView = childView.findViewById(R.id.key9);
                EditText field9ValueView = childView.findViewById(R.id.value9);

                TextView field10LabelView = childView.findViewById(R.id.key10);
                EditText field10ValueView = childView.findViewById(R.id.value10);

                field1LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field2LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field3LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field4LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field5LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field6LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field7LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field8LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field9LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));
                field10LabelView.setTextColor(Preferences.getInstance(ActivityManagerAssetDetails.this)
                        .getLabelColor(ActivityManagerAssetDetails.this));

                ArrayList<Integer> editTextData = Preferences.getInstance(activity)
                        .getEditTextColor(activity);
                field1ValueView.setTextColor(editTextData.get(1));
                field2ValueView.setTextColor(editTextData.get(1));
                field3ValueView.setTextColor(editTextData.get(1));
                field4ValueView.setTextColor(editTextData.get(1));
                field5ValueView.setTextColor(editTextData.get(1));
                field6ValueView.setTextColor(editTextData.get(1));
                field7ValueView.setTextColor(editTextData.get(1));
                field8ValueView.setTextColor(editTextData.get(1));
                field9ValueView.setTextColor(editTextData.get(1));
                field10ValueView.setTextColor(editTextData.get(1));

                Constants.setEditTextDrawableBg(activity, field1ValueView);
                Constants.setEditTextDrawableBg(activity, field2ValueView);
                Constants.setEditTextDrawableBg(activity, field3ValueView);
                Constants.setEditTextDrawableBg(activity, field4ValueView);
                Constants.setEditTextDrawableBg(activity, field5ValueView);
                Constants.setEditTextDrawableBg(activity, field6ValueView);
                Constants.setEditTextDrawableBg(activity, field7ValueView);
                Constants.setEditTextDrawableBg(activity, field8ValueView);
                Constants.setEditTextDrawableBg(activity, field9ValueView);
                Constants.setEditTextDrawableBg(activity, field10ValueView);

                if(assetInformation!=null && assetInformation.getCustomFields()!=null){
                    // Custom fields go into the ten fixed slots in list order. The slot tag holds
                    // the custom field id. Entries past the tenth are dropped by the default case.
                    // Slots with no entry keep their layout text.
                    for(int i =0;i<assetInformation.getCustomFields().size();i++) {
                        switch (i){
                            case 0:
                                field1LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field1ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field1ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 1:
                                field2LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field2ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field2ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 2:
                                field3LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field3ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field3ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 3:
                                field4LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field4ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field4ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 4:
                                field5LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field5ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field5ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 5:
                                field6LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field6ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field6ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 6:
                                field7LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field7ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field7ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 7:
                                field8LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field8ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field8ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 8:
                                field9LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field9ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field9ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            case 9:
                                field10LabelView.setText(assetInformation.getCustomFields().get(i).getFieldLabel());
                                field10ValueView.setTag(assetInformation.getCustomFields().get(i).getCustomFieldId());
                                field10ValueView.setText(assetInformation.getCustomFields().get(i).getValue());
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Same alert rule as the other tabs, for "AST-LIST-CF". A missing permission
                // record shows no alert.
                TextView textViewAlertLabel = childView.findViewById(R.id.alert);
                Permission mAssetListCustomFieldsModuleP = getPermission("AST-LIST-CF");
                if (textViewAlertLabel != null && mAssetListCustomFieldsModuleP != null) {
                    if(!mAssetListCustomFieldsModuleP.isModify()){
                        textViewAlertLabel.setText(R.string.you_dont_have_permission_to_edit_asset_custom_fields);
                        textViewAlertLabel.setVisibility(View.VISIBLE);
                    }
                }
            }
            else if (titles[position].equalsIgnoreCase(TITLE_SUB_ASSETS)) {
                sendAnalyticsHit("Asset Information - Sub Assets");
                RecyclerView recyclerViewMeter = childView.findViewById(R.id.recycler_view_subassets);

                if (recyclerViewMeter.getLayoutManager() == null) {
                    recyclerViewMeter.setLayoutManager(new LinearLayoutManager(ActivityManagerAssetDetails.this));
                }

                // A new adapter is built on every pass from listSubAssets. Tapping a sub-asset
                // opens another instance of this same screen, with that sub-asset's id, name and
                // number.
                adapterManagerSubAsset = new AdapterManagerSubAsset(ActivityManagerAssetDetails.this, listSubAssets,
                        new RecyclerViewListener<AdapterManagerSubAsset.ViewHolder, AssetSimpleDetails>() {
                    @Override
                    public void onItemClick(int position, View v, AdapterManagerSubAsset.ViewHolder holder, AssetSimpleDetails item) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("extra_asset_id", item.getAssetId());
                        hashMap.put("extra_asset_name", item.getAssetName());
                        hashMap.put("extra_asset_number", item.getAssetNumber());
                        startMyActivity(ActivityManagerAssetDetails.class,hashMap);
                    }
                });
                recyclerViewMeter.setAdapter(adapterManagerSubAsset);
                recyclerViewMeter.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                        0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

                // The empty-state text is shown exactly when listSubAssets is empty.
                childView.findViewById(R.id.txtNoDataFound).setVisibility(listSubAssets.size()>0 ? View.GONE : View.VISIBLE);
            }
            else if (titles[position].equalsIgnoreCase(TITLE_WORK_ORDER_HISTORY)) {
                sendAnalyticsHit("Asset Information - Work Order History");

                if (childView instanceof RecyclerView) {

                    RecyclerView recyclerView = (RecyclerView) childView;
                    if (recyclerView.getLayoutManager() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityManagerAssetDetails.this);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }
                    // The adapter and the item spacing are added only once for this RecyclerView.
                    // Later passes just replace the work order list and refresh.
                    if (recyclerView.getAdapter() == null) {
                        AdapterManagerWorkOrder adapterManagerWorkOrder = new AdapterManagerWorkOrder(ActivityManagerAssetDetails.this);
                        adapterManagerWorkOrder.setRecyclerViewListener((position1, v, holder, item) -> {
                            // Tapping the status value opens work orders filtered by that status
                            // text, and tapping the type value filters by type. The status goes in
                            // the second argument and the type in the first. Any other tap opens
                            // that work order for editing.
                            if(v.getId()==R.id.value_work_status && v instanceof TextView) {
                                openFilteredWorkOrders("", ((TextView)v).getText().toString().trim(), "", "", null);
                            }
                            else if(v.getId()==R.id.value_work_type && v instanceof TextView) {
                                openFilteredWorkOrders(((TextView)v).getText().toString().trim(), "", "", "", null);
                            }
                            else {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("extra_work_order_id", item.getWorkOrderId());
                                hashMap.put("extra_work_order_number", item.getWorkOrderNumber());
                                startMyActivity(ActivityManagerWorkOrderEdit.class, hashMap);
                            }
                        });
                        recyclerView.setAdapter(adapterManagerWorkOrder);

                        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
                    }
                    if (recyclerView.getAdapter() instanceof AdapterManagerWorkOrder) {
                        AdapterManagerWorkOrder adapterManagerWorkOrder = (AdapterManagerWorkOrder) recyclerView.getAdapter();
                        adapterManagerWorkOrder.setWorkOrderList(workOrders);
                        adapterManagerWorkOrder.notifyDataSetChanged();
                    }
                }

            }
            else if (titles[position].equalsIgnoreCase(TITLE_SPARE_PARTS_LIST)) {
                RecyclerView recyclerViewSpareParts = childView.findViewById(R.id.recycler_view_spare_parts);

                if (recyclerViewSpareParts.getLayoutManager() == null) {
                    recyclerViewSpareParts.setLayoutManager(new LinearLayoutManager(ActivityManagerAssetDetails.this));
                }

                // The spare part list is handed over only when the adapter is first created. Later
                // passes leave the adapter and its list as they are.
                if(recyclerViewSpareParts.getAdapter()==null){
                    adapterManagerAssetSpareParts = new AdapterManagerAssetSpareParts(ActivityManagerAssetDetails.this);
                    adapterManagerAssetSpareParts.setListItems(assetSparePartList);
                    recyclerViewSpareParts.setAdapter(adapterManagerAssetSpareParts);
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are plain views, so destroying a page only detaches it from the pager.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // One page per title.
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object the pager tracks for a page is the page's View itself, so identity
            // comparison is enough.
            return view == object;
        }

        private void pickLocationActivity() {
            Intent intent = PickLocationOnMapActivity.getPickLocationOnMapIntent(ActivityManagerAssetDetails.this,assetInformation,true);
            // The result returns with this request code. The result handler must check the same
            // value for the picked location to be applied.
            startActivityForResult(intent, 9002);
        }

        private String getLocationOnMapText(){
            // The location counts as set only when both latitude and longitude are non-zero. A
            // point with an exact zero in either coordinate gets the "mark" text. This
            // dereferences assetInformation, so it is only called inside the non-null branch.
            if(assetInformation.getLatitude()!=0d &&
                    assetInformation.getLongitude()!=0d){
                return getString(R.string.show_location_on_map);
            }
            return getString(R.string.mark_location_on_map);
        }
    }
}
