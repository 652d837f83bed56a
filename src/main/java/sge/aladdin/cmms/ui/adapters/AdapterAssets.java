/*
 * Shows a list of assets in a RecyclerView, loaded from the database by parent id, by search text
 * or from a given list, with an optional checkbox on each row for multi-selection. The caller's
 * selectionMap is shared and changed in place. Each ViewHolder reads it on bind to check boxes and
 * to disable rows whose ancestor is already selected. It writes to the map when the checkbox area
 * is tapped, and every click is then passed to the RecyclerViewListener. Row heights are recorded
 * after each row is attached and cleared on each reload, and the asset name is the fast-scroll
 * section label.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.recyclerview.fastscroll.FastScrollRecyclerView;
import sge.aladdin.cmms.utils.StringUtils;

public class AdapterAssets extends RecyclerView.Adapter<AdapterAssets.ViewHolder>
        implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Parent id value that marks an asset with no parent; such assets are put into selectionMap
     * with a null parent.
     */
    private static final String NOT_PARENT_ID = "#";
    private final Context context;
    private final List<Asset> assets = new ArrayList<>();
    private final String assetParentId;
    private final RecyclerViewListener<ViewHolder, Asset> recyclerViewListener;
    private final boolean multiSelect;
    /**
     * Shared with the caller: maps a selected asset id to its parent id, or to null for a
     * top-level asset. Entries added or removed here are seen by whoever passed the map in.
     */
    private Map<Integer, String> selectionMap;
    /**
     * Measured row heights keyed by adapter position, emptied by the constructor and by every
     * populateAssets call.
     */
    private HashMap<Integer, Integer> rowHeightMap;

    public AdapterAssets(@NonNull Context context, @Nullable String assetParentId,
                         @NonNull RecyclerViewListener<ViewHolder, Asset> recyclerViewListener,
                         boolean multiSelect,
                         @NonNull Map<Integer, String> selectionMap) {
        this.context = context;
        this.recyclerViewListener = recyclerViewListener;
        this.assetParentId = assetParentId;
        this.multiSelect = multiSelect;
        this.selectionMap = selectionMap;
        initRowHeight();
    }

    @Nullable
    public String getAssetParentId() {
        return assetParentId;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(@NonNull List<Asset> assets) {
        // Copies first because the argument may be the very list returned by getAssets; clearing
        // before copying would then leave the adapter empty.
        List<Asset> items = new ArrayList<>(assets);
        this.assets.clear();
        this.assets.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Loads the direct children of assetParentId from the database and replaces the displayed list
     * with them.
     */
    public void populateAssets() {
        initRowHeight();
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        List<Asset> assets = databaseManager.getReadManager().getAssetByParentId(assetParentId);
        setAssets(assets);
    }

    /**
     * Loads the assets matching searchText, ignoring assetParentId, so the results can come from
     * any level of the tree.
     */
    public void populateAssets(String searchText) {
        initRowHeight();
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        List<Asset> assets = databaseManager.getReadManager().getAssets(searchText);
        setAssets(assets);
    }

    public void populateAssets(List<Asset> assets) {
        initRowHeight();
        setAssets(assets);
    }


    private void initRowHeight() {
        if (rowHeightMap == null) {
            rowHeightMap = new HashMap<>();
        } else {
            rowHeightMap.clear();
        }
    }

    private void addRowHeight(int position, int height) {
        rowHeightMap.put(position, height);
    }

    @SuppressWarnings("unused")
    private int getRowHeight(int position) {
        if (rowHeightMap.containsKey(position)) {
            return rowHeightMap.get(position);
        }
        return 0;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Ignores the argument: stable ids are switched on whatever value the caller passes.
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        Log.e("SECTION NAME", position + " - " + assets.get(position).getAssetName());
        return assets.get(position).getAssetName();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Asset asset = assets.get(position);
        holder.bind(asset, multiSelect);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Posted so the height is read after the item has been laid out; if the holder has lost
        // its position by then, getAdapterPosition gives NO_POSITION and the height is stored
        // under -1.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                addRowHeight(holder.getAdapterPosition(), holder.itemView.getMeasuredHeight());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private CardView cardView;
        private TextView assetName, assetNumber;
        private CheckBox selectionCheckbox;
        private View selectionCheckboxContainer;
        private ImageView childIndicator;

        private ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            assetName = (TextView) itemView.findViewById(R.id.asset_name);
            assetNumber = (TextView) itemView.findViewById(R.id.asset_number);
            childIndicator = (ImageView) itemView.findViewById(R.id.child_indicator);
            selectionCheckbox = (CheckBox) itemView.findViewById(R.id.selection_checkbox);
            selectionCheckboxContainer = itemView.findViewById(R.id.selection_checkbox_container);
        }

        /**
         * The whole row is always clickable. The child indicator reacts only when the asset has
         * children, and the checkbox container is clickable only when no ancestor is selected, so
         * a child covered by a selected parent cannot be toggled.
         */
        private void addClickListener(boolean hasChildren, boolean parentChecked) {
            itemView.setOnClickListener(this);
            childIndicator.setOnClickListener(hasChildren ? this : null);
            selectionCheckboxContainer.setOnClickListener(parentChecked ? null : this);
        }

        void bind(Asset asset, boolean multiSelect) {
            DatabaseManager databaseManager = DatabaseManager.getInstance(context);
            // Runs a database query on every bind: an asset has children if any asset carries its
            // id, as a string, as parent id.
            boolean hasChildren = !databaseManager.getReadManager().getAssetByParentId(Integer.toString(asset.getAssetId())).isEmpty();
            boolean parentChecked = isParentSelected(asset);

            assetName.setText(StringUtils.capitalizeFirstLetterOfEachWord(asset.getAssetName()));
            assetNumber.setText(asset.getAssetNumber());
            childIndicator.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
            selectionCheckbox.setVisibility(multiSelect ? View.VISIBLE : View.INVISIBLE);
            // Checked state comes only from selectionMap; the box is disabled when an ancestor is
            // already selected.
            selectionCheckbox.setChecked(selectionMap.containsKey(asset.getAssetId()));
            selectionCheckbox.setEnabled(!parentChecked);

            addClickListener(hasChildren, parentChecked);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewListener != null) {
                int index = getAdapterPosition();
                // Ignores clicks on a holder that is being removed or is not yet bound.
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                Asset asset = assets.get(index);
                // Only the checkbox container toggles the selection; clicks on the row or the
                // child indicator are passed on without changing the map.
                if (v.getId() == R.id.selection_checkbox_container) {
                    boolean contains = selectionMap.containsKey(asset.getAssetId());
                    if (contains) {
                        selectionMap.remove(asset.getAssetId());
                    } else {
                        String parentId = NOT_PARENT_ID.equals(asset.getParentId()) ? null : asset.getParentId();
                        selectionMap.put(asset.getAssetId(), parentId);
                    }
                    // Sets the checkbox directly instead of rebinding the row.
                    selectionCheckbox.setChecked(!contains);
                }
                // Called after the map is updated, so the listener already sees the new selection.
                recyclerViewListener.onItemClick(index, v, this, asset);
            }
        }

        /**
         * Walks up the parent chain. For asset 7 with parent "3" whose parent is "1", it returns
         * true if selectionMap holds 3 or 1. It stops with false at a non-numeric parent id such
         * as "#", at an asset that is its own parent, or when the parent is not found in the
         * database.
         */
        private boolean isParentSelected(Asset asset) {
            String parentId = asset.getParentId();
            if (StringUtils.isNumber(parentId)) {
                int parentIdAsInt = Integer.parseInt(parentId);
                if (asset.getAssetId() == parentIdAsInt) {
                    return false;
                } else {
                    if (selectionMap.containsKey(parentIdAsInt)) {
                        return true;
                    } else {
                        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                        Asset parentAsset = databaseManager.getReadManager().getAssetById(parentIdAsInt);
                        if (parentAsset == null) {
                            return false;
                        } else {
                            return isParentSelected(parentAsset);
                        }
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Item identity and contents use the same equals check, so an asset that is not equal counts
     * as a removal plus an insertion, never as an in-place change.
     */
    static class AssetDiffCallback extends DiffUtil.Callback {

        private final List<Asset> assetList1, assetList2;

        AssetDiffCallback(List<Asset> assetList1, List<Asset> assetList2) {
            this.assetList1 = assetList1;
            this.assetList2 = assetList2;
        }

        @Override
        public int getOldListSize() {
            return assetList1.size();
        }

        @Override
        public int getNewListSize() {
            return assetList2.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return assetList1.get(oldItemPosition).equals(assetList2.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return assetList1.get(oldItemPosition).equals(assetList2.get(newItemPosition));
        }
    }

    public interface AssetListener {
        void onAssetsSelected(Asset[] assets);
    }

    public interface ViewDetailsListener {
        void onDetailsSelected(Asset asset);
    }

    /**
     * Returns the position itself, so every row is its own view type and a holder is reused only
     * for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
