package sge.aladdin.cmms.ui.activity.manager;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.AssetSupplier;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.ClientDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetStatus;
import sge.aladdin.cmms.ui.adapters.AdapterAssetSupplier;
import sge.aladdin.cmms.ui.adapters.AdapterCategory1;
import sge.aladdin.cmms.ui.adapters.AdapterCategory2;
import sge.aladdin.cmms.ui.adapters.AdapterCategory3;
import sge.aladdin.cmms.ui.adapters.AdapterCategory4;
import sge.aladdin.cmms.ui.adapters.AdapterClientDetails;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.DrawableUtils;

/**
 * Screen that shows one asset's details on ViewPager pages identified by adapter.titles. Each
 * bottom-sheet picker writes its choice into assetInformation or assetPurchaseInfo. It also
 * mirrors the choice into the page's views, but only while the matching page is showing.
 */
public class ActivityManagerAssetDetails extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener, DrawableClickEditText.DrawableClickListener {

    /**
     * Pages are recognised by these strings. They must equal the entries in adapter.titles
     * exactly, or every listener skips its view update.
     */
    private String TITLE_ASSET_INFO = "Asset Info";
    private String TITLE_PURCHASE_INFO = "Purchase Info";

    DrawableClickEditText category1;

    DrawableClickEditText category2;

    DrawableClickEditText category3;

    DrawableClickEditText category4;

    private ViewPager viewPager;
    private Adapter adapter;

    private AssetInformation assetInformation;
    private AssetPurchaseInfo assetPurchaseInfo;

    /**
     * Categories form a four-level chain. Picking a level-1 category invalidates levels 2 to 4, so
     * their ids go back to 0 and their names to "".
     */
    private RecyclerViewListener<AdapterCategory1.ViewHolder, Category1> category1RecyclerViewListener = new RecyclerViewListener<AdapterCategory1.ViewHolder, Category1>() {
        @Override
        public void onItemClick(int position, View view, AdapterCategory1.ViewHolder viewHolder, Category1 category) {
            // The sheet is dismissed first, even when assetInformation is null and nothing else
            // happens.
            hideBottomSheet();
            if (assetInformation != null) {
                assetInformation.setCategory1Id(category.getCategoryId());
                assetInformation.setCategory1Name(category.getCategory1Name());

                assetInformation.setCategory2Id(0);
                assetInformation.setCategory2Name("");

                assetInformation.setCategory3Id(0);
                assetInformation.setCategory3Name("");

                assetInformation.setCategory4Id(0);
                assetInformation.setCategory4Name("");

                // Views are touched only while the Asset Info page is current. On any other page
                // only the model changes here.
                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_ASSET_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {

                        // Each field keeps the id in its tag and the name as its text. Both are
                        // read back from assetInformation after the reset, so the view matches the
                        // model.
                        view1.findViewById(R.id.category1).setTag(assetInformation.getCategory1Id());
                        ((TextView) view1.findViewById(R.id.category1)).setText(assetInformation.getCategory1Name());

                        view1.findViewById(R.id.category2).setTag(assetInformation.getCategory2Id());
                        ((TextView) view1.findViewById(R.id.category2)).setText(assetInformation.getCategory2Name());

                        view1.findViewById(R.id.category3).setTag(assetInformation.getCategory3Id());
                        ((TextView) view1.findViewById(R.id.category3)).setText(assetInformation.getCategory3Name());

                        view1.findViewById(R.id.category4).setTag(assetInformation.getCategory4Id());
                        ((TextView) view1.findViewById(R.id.category4)).setText(assetInformation.getCategory4Name());

                        // After a level-1 pick, levels 1 and 2 show the add drawable and levels 3
                        // and 4 show none. Only the level directly below the pick is offered.
                        if (category1 instanceof DrawableClickEditText)
                            category1.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        // Clears any earlier validation error now that level 1 has a value.
                        category1.setError(null);

                        category2.setText(""); category2.setTag(0);
                        if (category2 instanceof DrawableClickEditText)
                            category2.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        category3.setText(""); category3.setTag(0);
                        if (category3 instanceof DrawableClickEditText)
                            category3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        category4.setText(""); category4.setTag(0);
                        if (category4 instanceof DrawableClickEditText)
                            category4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }
            // Runs on every level-1 pick, even when assetInformation is null or another page is
            // showing. Picks at levels 2 to 4 never call it.
            fetchCustomFields();
        }
    };

    /**
     * A level-2 pick resets levels 3 and 4 only. Level 1 keeps its value.
     */
    private RecyclerViewListener<AdapterCategory2.ViewHolder, Category2> category2RecyclerViewListener = new RecyclerViewListener<AdapterCategory2.ViewHolder, Category2>() {
        @Override
        public void onItemClick(int position, View view, AdapterCategory2.ViewHolder viewHolder, Category2 category) {

            hideBottomSheet();
            if (assetInformation != null) {
                assetInformation.setCategory2Id(category.getCategoryId());
                assetInformation.setCategory2Name(category.getCategory2Name());

                assetInformation.setCategory3Id(0);
                assetInformation.setCategory3Name("");

                assetInformation.setCategory4Id(0);
                assetInformation.setCategory4Name("");

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_ASSET_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {
                        view1.findViewById(R.id.category2).setTag(assetInformation.getCategory2Id());
                        ((TextView) view1.findViewById(R.id.category2)).setText(assetInformation.getCategory2Name());

                        view1.findViewById(R.id.category3).setTag(assetInformation.getCategory3Id());
                        ((TextView) view1.findViewById(R.id.category3)).setText(assetInformation.getCategory3Name());

                        view1.findViewById(R.id.category4).setTag(assetInformation.getCategory4Id());
                        ((TextView) view1.findViewById(R.id.category4)).setText(assetInformation.getCategory4Name());

                        if (category1 instanceof DrawableClickEditText)
                            category1.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        if (category2 instanceof DrawableClickEditText)
                            category2.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this,R.drawable.sge_counter_add_dark), null);
                        category2.setError(null);

                        // Level 3 becomes offered again and level 4 stays without a drawable until
                        // level 3 is chosen.
                        category3.setText(""); category3.setTag(0);
                        if (category3 instanceof DrawableClickEditText)
                            category3.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this,R.drawable.sge_counter_add_dark), null);

                        category4.setText(""); category4.setTag(0);
                        if (category4 instanceof DrawableClickEditText)
                            category4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }

            }
        }
    };

    /**
     * A level-3 pick resets only level 4.
     */
    private RecyclerViewListener<AdapterCategory3.ViewHolder, Category3> category3RecyclerViewListener = new RecyclerViewListener<AdapterCategory3.ViewHolder, Category3>() {
        @Override
        public void onItemClick(int position, View view, AdapterCategory3.ViewHolder viewHolder, Category3 category) {
            hideBottomSheet();
            if (assetInformation != null) {
                assetInformation.setCategory3Id(category.getCategoryId());
                assetInformation.setCategory3Name(category.getCategory3Name());

                assetInformation.setCategory4Id(0);
                assetInformation.setCategory4Name("");

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_ASSET_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {
                        view1.findViewById(R.id.category3).setTag(assetInformation.getCategory3Id());
                        ((TextView) view1.findViewById(R.id.category3)).setText(assetInformation.getCategory3Name());

                        // The model's level 4 was just reset to 0 and "", so both pairs of writes
                        // leave the same tag and text.
                        view1.findViewById(R.id.category4).setTag(0);
                        ((TextView) view1.findViewById(R.id.category4)).setText("");
                        view1.findViewById(R.id.category4).setTag(assetInformation.getCategory4Id());
                        ((TextView) view1.findViewById(R.id.category4)).setText(assetInformation.getCategory4Name());

                        if (category1 instanceof DrawableClickEditText)
                            category1.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        if (category2 instanceof DrawableClickEditText)
                            category2.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        if (category3 instanceof DrawableClickEditText)
                            category3.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        category3.setError(null);

                        // Level 4 now shows the add drawable because its parent level is set.
                        category4.setText(""); category4.setTag(0);
                        if (category4 instanceof DrawableClickEditText)
                            category4.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                    }
                }
            }
        }
    };

    /**
     * Level 4 is the last level, so nothing below it is reset.
     */
    private RecyclerViewListener<AdapterCategory4.ViewHolder, Category4> category4RecyclerViewListener = new RecyclerViewListener<AdapterCategory4.ViewHolder, Category4>() {
        @Override
        public void onItemClick(int position, View view, AdapterCategory4.ViewHolder viewHolder, Category4 category) {
            hideBottomSheet();
            if (assetInformation != null) {
                assetInformation.setCategory4Id(category.getCategoryId());
                assetInformation.setCategory4Name(category.getCategory4Name());

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_ASSET_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {
                        view1.findViewById(R.id.category4).setTag(assetInformation.getCategory4Id());
                        ((TextView) view1.findViewById(R.id.category4)).setText(assetInformation.getCategory4Name());

                        // With every level set, all four fields show the add drawable.
                        if (category1 instanceof DrawableClickEditText)
                            category1.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        if (category2 instanceof DrawableClickEditText)
                            category2.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        if (category3 instanceof DrawableClickEditText)
                            category3.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);

                        if (category4 instanceof DrawableClickEditText)
                            category4.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ActivityManagerAssetDetails.this, R.drawable.sge_counter_add_dark), null);
                        category4.setError(null);

                    }
                }
            }
        }
    };

    /**
     * Only the status id goes into the model.
     */
    private RecyclerViewListener<AdapterAssetStatus.ViewHolder, AssetStatus> assetStatusRecyclerViewListener = new RecyclerViewListener<AdapterAssetStatus.ViewHolder, AssetStatus>() {
        @Override
        public void onItemClick(int position, View view, AdapterAssetStatus.ViewHolder viewHolder, AssetStatus assetStatus) {
            hideBottomSheet();
            if (assetInformation != null) {
                assetInformation.setStatus(assetStatus.getStatusId());

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_ASSET_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {
                        // The displayed name is looked up in the database by id, not taken from
                        // the clicked item. The chained getStatusName() call assumes the lookup
                        // returns a row for that id.
                        view1.findViewById(R.id.status).setTag(assetInformation.getStatus());
                        ((TextView) view1.findViewById(R.id.status)).setText(DatabaseManager.getInstance(ActivityManagerAssetDetails.this).getReadManager().getAssetStatus(assetInformation.getStatus()).getStatusName());
                    }
                }
            }
        }
    };

    /**
     * The model keeps only the client detail id, and the name shown comes from the clicked item.
     */
    private RecyclerViewListener<AdapterClientDetails.ViewHolder, ClientDetail> clientDetailRecyclerViewListener = new RecyclerViewListener<AdapterClientDetails.ViewHolder, ClientDetail>() {
        @Override
        public void onItemClick(int position, View view, AdapterClientDetails.ViewHolder viewHolder, ClientDetail clientDetail) {
            hideBottomSheet();
            if (assetInformation != null) {
                assetInformation.setClientDetailId(clientDetail.getClientDetailId());

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_ASSET_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {
                        view1.findViewById(R.id.client_name).setTag(assetInformation.getClientDetailId());
                        ((TextView) view1.findViewById(R.id.client_name)).setText(clientDetail.getClientName());
                    }
                }
            }
        }
    };

    /**
     * Supplier choices belong to assetPurchaseInfo. The view update is therefore gated on the
     * Purchase Info page, not Asset Info.
     */
    private RecyclerViewListener<AdapterAssetSupplier.ViewHolder, AssetSupplier> assetSupplierRecyclerViewListener = new RecyclerViewListener<AdapterAssetSupplier.ViewHolder, AssetSupplier>() {
        @Override
        public void onItemClick(int position, View view, AdapterAssetSupplier.ViewHolder viewHolder, AssetSupplier assetSupplier) {
            hideBottomSheet();
            if (assetPurchaseInfo != null) {
                assetPurchaseInfo.setAssetSupplierId(assetSupplier.getSupplierId());
                assetPurchaseInfo.setAssetSupplierName(assetSupplier.getSupplierName());

                if (adapter.titles[viewPager.getCurrentItem()].contentEquals(TITLE_PURCHASE_INFO)) {
                    View view1 = adapter.getView(viewPager.getCurrentItem());
                    if (view1 != null) {
                        view1.findViewById(R.id.supplier).setTag(assetPurchaseInfo.getAssetSupplierId());
                        ((TextView) view1.findViewById(R.id.supplier)).setText(assetPurchaseInfo.getAssetSupplierName());
                    }
                }
            }
        }
    };

}
