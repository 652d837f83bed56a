/*
 * Lists an asset's additional improvement costs, one row per AssetAdditionalImprovementCost,
 * showing the expense date, amount, description and useful-life extension. Each bind stores the
 * row position in the item view's tag and makes the delete button visible. Tapping the row toggles
 * that button between visible and gone. Tapping the button reads the position tag and passes the
 * position, the button view, the holder and the cost to the optional listener. The list is held by
 * reference and may be null, which shows no rows.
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
import sge.aladdin.cmms.database.entity.realm.AssetAdditionalImprovementCost;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerAssetAdditionalImpCosts extends RecyclerView.Adapter<AdapterManagerAssetAdditionalImpCosts.ViewHolder> {
  private Context context;
  /**
   * Has no initial value. getItemCount treats null as zero rows.
   */
  private List<AssetAdditionalImprovementCost> costList;
  /**
   * Receives only delete-button taps, because row taps are handled inside the holder.
   */
  private RecyclerViewListener<ViewHolder, AssetAdditionalImprovementCost> recyclerViewListener;



  //==============================================================================================
  // region Constructors
  //==============================================================================================

  public AdapterManagerAssetAdditionalImpCosts(Context context) {
    init(context, null, null);
  }

  public AdapterManagerAssetAdditionalImpCosts(Context context, List<AssetAdditionalImprovementCost> costList) {
    init(context, costList, null);
  }

  public AdapterManagerAssetAdditionalImpCosts(Context context, List<AssetAdditionalImprovementCost> costList, RecyclerViewListener<ViewHolder, AssetAdditionalImprovementCost> recyclerViewListener) {
    init(context, costList, recyclerViewListener);
  }

  //==============================================================================================
  // endregion Constructors
  //==============================================================================================

  //==============================================================================================
  // region INIT FUNCTIONS
  //==============================================================================================

  private void init(Context context, List<AssetAdditionalImprovementCost> costList, RecyclerViewListener<ViewHolder, AssetAdditionalImprovementCost> recyclerViewListener){
    // The context is used only to get a LayoutInflater when rows are created.
    this.context = context;
    setCostList(costList);
    setRecyclerViewListener(recyclerViewListener);
  }

  //==============================================================================================
  // endregion INIT FUNCTIONS
  //==============================================================================================

  //==============================================================================================
  // region GETTERS AND SETTERS
  //==============================================================================================
  public List<AssetAdditionalImprovementCost> getCostList() {
    // Returns the field unchanged, which may be null.
    return costList;
  }

  public void setCostList(List<AssetAdditionalImprovementCost> costList) {
    // Stored without copying and without notifying the RecyclerView, so callers must refresh the
    // adapter after a change.
    this.costList = costList;
  }

  public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetAdditionalImprovementCost> recyclerViewListener){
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
    // A null list counts as zero rows, so no bind runs against it.
    return costList==null?0:costList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself, and the parent supplies the
    // XML layout parameters.
    View v = LayoutInflater.from(context).inflate(R.layout.item_manager_asset_details_depreciation_additional_imp_cost, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Records the position that the delete button's click handler later passes on.
    holder.setTag(position);
    holder.btnDelete.setVisibility(View.VISIBLE);
    holder.dateOfExpense.setText(costList.get(position).getExpenseDateString());
    // For a numeric amount, MessageFormat uses the default locale's number format. For example,
    // 1234.5 is shown as 1,234.5 in an English locale. A null value is shown as the text null.
    holder.amount.setText(MessageFormat.format("{0}", costList.get(position).getAmount()));
    holder.description.setText(costList.get(position).getDescription());
    // Formatted the same way as the amount, so an extension of 1000 is shown as 1,000 in an
    // English locale.
    holder.extendedLife.setText(MessageFormat.format("{0}", costList.get(position).getExtendUsefulLifeBy()));
  }

  public class  ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView dateOfExpense, amount, description, extendedLife, btnDelete;

    private ViewHolder(View view) {
      super(view);
      dateOfExpense = view.findViewById(R.id.value_date_of_expense);
      amount = view.findViewById(R.id.value_amount);
      description = view.findViewById(R.id.value_description);
      extendedLife = view.findViewById(R.id.value_extended_life);
      btnDelete = view.findViewById(R.id.btn_delete);

      // Row taps go to this separate listener, not to the holder's onClick. They only toggle the
      // delete button and never reach recyclerViewListener.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // onBindViewHolder shows btnDelete, as the layout does, so its visibility is reset
          // when the holder is rebound to another row.
          if(btnDelete.getVisibility()== View.VISIBLE)
            btnDelete.setVisibility(View.GONE);
          else
            btnDelete.setVisibility(View.VISIBLE);
        }
      });

      // Only the delete button is routed to onClick, and through it to the adapter's listener.
      btnDelete.setOnClickListener(this);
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
      // Button taps before the first bind, or with no listener set, are ignored.
      if(position > -1 && recyclerViewListener != null){
        // v is always the delete button here, since it is the only view registered with this
        // holder as its click listener.
        recyclerViewListener.onItemClick(position, v, this, costList.get(position));
      }
    }
  }
  //==============================================================================================
  // endregion RECYCLER VIEW METHODS
  //==============================================================================================
}
