/*
 * Shows a list of AssetSimpleDetails as cards in a RecyclerView, one row per list entry, each
 * inflated from item_manager_asset. The adapter holds the list and an optional click listener.
 * onBindViewHolder copies the entry's name, number, model, serial number and category into the
 * holder's text views and stores the row position as the item view's tag. A tap on a row reads
 * that tag back and hands the position, the view, the holder and the entry to the listener. The
 * list is held by reference, so callers that replace or change it must notify the adapter
 * themselves.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerAsset extends RecyclerView.Adapter<AdapterManagerAsset.ViewHolder> {
  private Context context;
  /**
   * Every constructor calls init, which overwrites this initial list with its argument. The
   * single-argument constructor passes null, so the field can be null until getAssetList replaces
   * it.
   */
  private List<AssetSimpleDetails> assetList = new ArrayList<>();
  /**
   * Optional; while it is null, row taps are ignored.
   */
  private RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener;



  //==============================================================================================
  // region Constructors
  //==============================================================================================

  public AdapterManagerAsset(Context context) {
    init(context, null, null);
  }

  public AdapterManagerAsset(Context context, List<AssetSimpleDetails> assetList) {
    init(context, assetList, null);
  }

  public AdapterManagerAsset(Context context, List<AssetSimpleDetails> assetList, RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener) {
    init(context, assetList, recyclerViewListener);
  }

  //==============================================================================================
  // endregion Constructors
  //==============================================================================================

  //==============================================================================================
  // region INIT FUNCTIONS
  //==============================================================================================

  private void init(Context context, List<AssetSimpleDetails> assetList, RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener){
    // The context is kept for inflating rows and for applying the card border colour on each bind.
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
  public List<AssetSimpleDetails> getAssetList() {
    // A null list is lazily replaced by an empty one, so callers always get a list to add to. Rows
    // added to it still need a notify call before they appear.
    if(assetList == null)
      setAssetList(new ArrayList<AssetSimpleDetails>());
    return assetList;
  }

  public void setAssetList(List<AssetSimpleDetails> assetList) {
    // Stores the reference as given, without copying it and without notifying the RecyclerView.
    // Null is accepted and shows as zero rows.
    this.assetList = assetList;
  }

  public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener){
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
    // A null list reports zero rows, so RecyclerView binds no rows while the list is null.
    return assetList==null?0:assetList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
    // passed so the layout parameters from the XML are applied.
    View v = LayoutInflater.from(context).inflate(R.layout.item_manager_asset, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The position is saved on the item view so the click handler can find the entry. A recycled
    // holder receives its new position each time it is rebound.
    holder.setTag(position);
    // The text fields are written when the asset id is non-zero and cleared otherwise.
    if(assetList.get(position).getAssetId()!=0){
      holder.assetName.setText(assetList.get(position).getAssetName());
      holder.assetNumber.setText(assetList.get(position).getAssetNumber());
      holder.model.setText(assetList.get(position).getModel());
      holder.serialNo.setText(assetList.get(position).getSerialNumber());
      holder.category.setText(assetList.get(position).getCategory1Name());
    } else {
      holder.assetName.setText("");
      holder.assetNumber.setText("");
      holder.model.setText("");
      holder.serialNo.setText("");
      holder.category.setText("");
    }
    // Runs for every bound row, whichever branch set the texts, and colours the border of the
    // card's root layout.
    Constants.setCardBorderColor(context, holder.parent);
  }

  /**
   * An inner, non-static class, so its click handler can reach the adapter's current assetList and
   * recyclerViewListener.
   */
  public class  ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RelativeLayout parent;
    private TextView assetName,
          assetNumber,
          model,
          serialNo,
          category;

    private ViewHolder(View view) {
      super(view);
      // The card's root layout, which is used only by the border colour call in onBindViewHolder.
      parent = view.findViewById(R.id.parent);
      assetName = view.findViewById(R.id.value_asset_name);
      assetNumber = view.findViewById(R.id.value_asset_number);
      model = view.findViewById(R.id.value_model);
      serialNo = view.findViewById(R.id.value_serial_no);
      category = view.findViewById(R.id.value_category);

      // The whole row is the click target, and this holder handles the tap itself.
      view.setOnClickListener(this);
    }

    private int getTag(){
      // -1 stands for "no position yet", and onClick treats it as not clickable.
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
        // The entry is looked up in the current list at the stored position. For example, a row
        // last bound at position 3 passes assetList.get(3).
        recyclerViewListener.onItemClick(position, v, this, assetList.get(position));
      }
    }
  }
  //==============================================================================================
  // endregion RECYCLER VIEW METHODS
  //==============================================================================================
}
