/*
 * Renders one asset as a node of a tree view. createNodeView inflates an asset row and fills in
 * its name and number from the node's IconTreeItem. It then queries the database for child assets
 * to decide whether the dropdown marker shows. Tapping either the name or the number passes the
 * asset to the item's AssetListener, but only when a listener was supplied.
 */
package sge.aladdin.cmms.ui.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.StringUtils;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, final IconTreeItem item) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the inflater does not apply layout params from the item
        // layout's root.
        final View view = inflater.inflate(R.layout.item_asset, null, false);
        final TextView assetNameText = (TextView) view.findViewById(R.id.asset_name);
        final TextView assetNumberText = (TextView) view.findViewById(R.id.asset_number);
        final View dropdown = view.findViewById(R.id.asset_dropdown);

        assetNameText.setText(StringUtils.capitalizeFirstLetterOfEachWord(item.asset.getAssetName()));
        assetNumberText.setText(item.asset.getAssetNumber());
        // Runs one database lookup per rendered node, using the asset id converted to text as the
        // parent key. A non-empty result means the asset has children.
        final List<Asset> assets = DatabaseManager.getInstance(context).getReadManager().getAssetByParentId(Integer.toString(item.asset.getAssetId()));
        // INVISIBLE rather than GONE keeps the dropdown's space, so rows with and without children
        // stay aligned.
        dropdown.setVisibility((assets.size() > 0) ? View.VISIBLE : View.INVISIBLE);

        assetNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Items built with the single-argument constructor have a null listener, so the
                // click does nothing.
                if( item.listener != null ) {
                    item.listener.onAssetSelected(item.asset);
                }
            }
        });

        assetNumberText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( item.listener != null ) {
                    item.listener.onAssetSelected(item.asset);
                }
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }

    /**
     * Value carried by each TreeNode. createNodeView reads its private fields directly because it
     * is nested in the holder.
     */
    public static class IconTreeItem {
        private Asset asset;
        private AssetListener listener;

        public IconTreeItem(Asset asset) {
            this.setAsset(asset);
            this.setListener(null);
        }

        public IconTreeItem(Asset asset, AssetListener listener) {
            this.setAsset(asset);
            this.setListener(listener);
        }

        public void setAsset(Asset asset) {
            this.asset = asset;
        }

        public void setListener(AssetListener listener) {
            this.listener = listener;
        }
    }

    public interface AssetListener{
        void onAssetSelected(Asset asset);
    }
}
