/*
 * Shows an asset's meters, one row per AssetMeter, with code, name, frequency, interval and
 * status. The adapter holds the list and an optional listener. onBindViewHolder fills the text
 * views from the entry and saves the row position on the item view. A tap on a row reads that
 * position back and hands the position, the view, the holder and the meter to the listener. The
 * list is held by reference and may be null, which shows no rows.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerAssetMeter extends RecyclerView.Adapter<AdapterManagerAssetMeter.ViewHolder> {
  private Context context;
  /**
   * May be null, which getItemCount reports as zero rows.
   */
  private List<AssetMeter> assetMeterList;
  /**
   * Optional; while it is null, row taps are ignored.
   */
  private RecyclerViewListener<ViewHolder, AssetMeter> recyclerViewListener;



  //==============================================================================================
  // region Constructors
  //==============================================================================================

  public AdapterManagerAssetMeter(Context context) {
    init(context, null, null);
  }

  public AdapterManagerAssetMeter(Context context, List<AssetMeter> assetMeterList) {
    init(context, assetMeterList, null);
  }

  public AdapterManagerAssetMeter(Context context, List<AssetMeter> assetMeterList, RecyclerViewListener<ViewHolder, AssetMeter> recyclerViewListener) {
    init(context, assetMeterList, recyclerViewListener);
  }

  //==============================================================================================
  // endregion Constructors
  //==============================================================================================

  //==============================================================================================
  // region INIT FUNCTIONS
  //==============================================================================================

  private void init(Context context, List<AssetMeter> assetMeterList, RecyclerViewListener<ViewHolder, AssetMeter> recyclerViewListener){
    // The context is used only to get a LayoutInflater when rows are created.
    this.context = context;
    setAssetMeterList(assetMeterList);
    setRecyclerViewListener(recyclerViewListener);
  }

  //==============================================================================================
  // endregion INIT FUNCTIONS
  //==============================================================================================

  //==============================================================================================
  // region GETTERS AND SETTERS
  //==============================================================================================
  public List<AssetMeter> getAssetMeterList() {
    return assetMeterList;
  }

  public void setAssetMeterList(List<AssetMeter> assetMeterList) {
    // Stored without copying or notifying, so callers must refresh the adapter after a change.
    this.assetMeterList = assetMeterList;
  }

  public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetMeter> recyclerViewListener){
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
    // A null list yields zero rows, so no bind runs against it.
    return assetMeterList==null?0:assetMeterList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself.
    View v = LayoutInflater.from(context).inflate(R.layout.item_manager_asset_details_meter, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The position is saved on the item view so onClick can find the meter.
    holder.setTag(position);
    holder.code.setText(assetMeterList.get(position).getMeterCode());
    holder.name.setText(assetMeterList.get(position).getMeterName());
    holder.frequency.setText(assetMeterList.get(position).getFrequency());
    // For a numeric interval, MessageFormat applies the default locale's number format. For
    // example, 1500 shows as 1,500 in an English locale, and a null value shows as the text null.
    holder.every.setText(MessageFormat.format("{0}", assetMeterList.get(position).getEvery()));
    holder.status.setText(assetMeterList.get(position).getStatus());
  }

  public class  ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView code, name, every, frequency, status;

    private ViewHolder(View view) {
      super(view);
      code = view.findViewById(R.id.value_asset_meter_code);
      name = view.findViewById(R.id.value_asset_meter_name);
      every = view.findViewById(R.id.value_asset_meter_every);
      frequency = view.findViewById(R.id.value_asset_meter_frequency);
      status = view.findViewById(R.id.value_asset_meter_status);

      // The whole row is the tap target, handled by this holder's onClick.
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
        // The meter is read from the current list at the stored position. For example, a row bound
        // at position 0 passes assetMeterList.get(0).
        recyclerViewListener.onItemClick(position, v, this, assetMeterList.get(position));
      }
    }
  }
  //==============================================================================================
  // endregion RECYCLER VIEW METHODS
  //==============================================================================================
}
