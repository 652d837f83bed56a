/*
 * Shows a list of Asset entities in the same item_manager_asset card layout, one row per entry,
 * with name, asset number, model and serial number. Each bind writes these texts and saves the row
 * position on the item view. A row tap reads that position and passes the position, the view, the
 * holder and the asset to the optional listener. The list is held by reference. It can be null,
 * which shows no rows, and getAssetList replaces null with an empty list.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.assets.Asset;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.Validator;

public class AdapterManagerAssetNew extends RecyclerView.Adapter<AdapterManagerAssetNew.ViewHolder> {
  private Context context;
  /**
   * Every constructor passes its argument through init, which overwrites this initial list. The
   * single-argument constructor passes null, so the field can be null until getAssetList runs.
   */
  private List<Asset> assetList = new ArrayList<>();
  /**
   * Optional; while it is null, row taps are ignored.
   */
  private RecyclerViewListener<ViewHolder, Asset> recyclerViewListener;



  //==============================================================================================
  // region Constructors
  //==============================================================================================

  public AdapterManagerAssetNew(Context context) {
    init(context, null, null);
  }

  public AdapterManagerAssetNew(Context context, List<Asset> assetList) {
    init(context, assetList, null);
  }

  public AdapterManagerAssetNew(Context context, List<Asset> assetList, RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
    init(context, assetList, recyclerViewListener);
  }

  //==============================================================================================
  // endregion Constructors
  //==============================================================================================

  //==============================================================================================
  // region INIT FUNCTIONS
  //==============================================================================================

  private void init(Context context, List<Asset> assetList, RecyclerViewListener<ViewHolder, Asset> recyclerViewListener){
    this.context = context;
    setAssetList(assetList);
    setRecyclerViewListener(recyclerViewListener);
  }

  //==============================================================================================
  // endregion INIT FUNCTIONS
  //==============================================================================================

  //==============================================================================================
  // region GETTERS AND SETTERS
  //==============================================================================================
  public List<Asset> getAssetList() {
    // A null list is swapped for an empty one, so callers always receive a list. Adding to it
    // still needs a notify call before rows appear.
    if(assetList == null)
      setAssetList(new ArrayList<Asset>());
    return assetList;
  }

  public void setAssetList(List<Asset> assetList) {
    // Stores the reference without copying it or notifying the RecyclerView.
    this.assetList = assetList;
  }

  public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Asset> recyclerViewListener){
    this.recyclerViewListener = recyclerViewListener;
  }

  //==============================================================================================
  // endregion GETTERS AND SETTERS
  //==============================================================================================

  //==============================================================================================
  // region RECYCLER VIEW METHODS
  //==============================================================================================

  @Override
  public int getItemCount() {
    // A null list yields zero rows, so RecyclerView binds nothing while it is null.
    return assetList==null?0:assetList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The same card layout as AdapterManagerAsset, inflated with attachToRoot false so
    // RecyclerView can attach it.
    View v = LayoutInflater.from(context).inflate(R.layout.item_manager_asset, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The position is saved on the item view for onClick to look up the asset.
    holder.setTag(position);
    holder.assetName.setText(assetList.get(position).getAssetName());
    holder.assetNumber.setText(assetList.get(position).getAssetNo());
    // When Validator reports the model as null or empty, the field gets an empty string. This
    // clears any text left from the row this holder showed before.
    holder.model.setText(Validator.isNullEmpty(assetList.get(position).getModel())?"":assetList.get(position).getModel());
    // The serial number follows the same rule: null or empty becomes an empty string.
    holder.serialNo.setText(Validator.isNullEmpty(assetList.get(position).getSerialNumber())?"":assetList.get(position).getSerialNumber());
  }

  public class  ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView assetName,
        assetNumber,
        model,
        serialNo,
        category;

    /**
     * The holder looks up only the text views. No border colour is applied to these cards.
     */
    private ViewHolder(View view) {
      super(view);
      assetName = view.findViewById(R.id.value_asset_name);
      assetNumber = view.findViewById(R.id.value_asset_number);
      model = view.findViewById(R.id.value_model);
      serialNo = view.findViewById(R.id.value_serial_no);
      category = view.findViewById(R.id.value_category);

      view.setOnClickListener(this);
    }

    private int getTag(){
      // -1 stands for "no position yet", and onClick ignores it.
      int tag = -1;
      // A missing tag, or any tag that is not an Integer, leaves the result at -1.
      if(itemView.getTag() != null && itemView.getTag() instanceof Integer)
        tag = (int) itemView.getTag();

      return tag;
    }

    private void setTag(int tag){
      itemView.setTag(tag);
    }

    @Override
    public void onClick(View v) {
      int position = getTag();
      // Taps before the first bind, or with no listener set, do nothing.
      if(position > -1 && recyclerViewListener != null){
        // The asset is read from the current list at the stored position, so the listener receives
        // the entity shown in the tapped row at its last bind.
        recyclerViewListener.onItemClick(position, v, this, assetList.get(position));
      }
    }
  }
  //==============================================================================================
  // endregion RECYCLER VIEW METHODS
  //==============================================================================================
}
