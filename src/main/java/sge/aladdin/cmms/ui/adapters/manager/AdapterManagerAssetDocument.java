/*
 * Shows an asset's documents, one row per AssetDocument, with number, type, description, issue
 * date and expiry date. Each bind stores the row position on the item view and the document's
 * attachments on the action button. The row and the button share one click handler, which reads
 * the position tag and passes the position, the clicked view, the holder and the document to the
 * optional listener. From the view it receives, the listener can tell a row tap from a button tap
 * and read the attachments from the button. The list is held by reference and may be null, which
 * shows no rows.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.AssetDocument;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.Preferences;

public class AdapterManagerAssetDocument extends RecyclerView.Adapter<AdapterManagerAssetDocument.ViewHolder> {
  private Context context;
  /**
   * May be null, which getItemCount reports as zero rows.
   */
  private List<AssetDocument> assetDocumentList;
  /**
   * Optional; without it, taps on the row and the button are ignored.
   */
  private RecyclerViewListener<ViewHolder, AssetDocument> recyclerViewListener;



  //==============================================================================================
  // region Constructors
  //==============================================================================================

  public AdapterManagerAssetDocument(Context context) {
    init(context, null, null);
  }

  public AdapterManagerAssetDocument(Context context, List<AssetDocument> assetDocumentList) {
    init(context, assetDocumentList, null);
  }

  public AdapterManagerAssetDocument(Context context, List<AssetDocument> assetDocumentList, RecyclerViewListener<ViewHolder, AssetDocument> recyclerViewListener) {
    init(context, assetDocumentList, recyclerViewListener);
  }

  //==============================================================================================
  // endregion Constructors
  //==============================================================================================

  //==============================================================================================
  // region INIT FUNCTIONS
  //==============================================================================================

  private void init(Context context, List<AssetDocument> assetDocumentList, RecyclerViewListener<ViewHolder, AssetDocument> recyclerViewListener){
    // The context is used for inflation and for reading the button colour from Preferences when
    // each holder is created.
    this.context = context;
    setAssetDocumentList(assetDocumentList);
    setRecyclerViewListener(recyclerViewListener);
  }

  //==============================================================================================
  // endregion INIT FUNCTIONS
  //==============================================================================================

  //==============================================================================================
  // region GETTERS AND SETTERS
  //==============================================================================================
  public List<AssetDocument> getAssetDocumentList() {
    return assetDocumentList;
  }

  public void setAssetDocumentList(List<AssetDocument> assetDocumentList) {
    // Stored without copying or notifying, so callers must refresh the adapter after changing it.
    this.assetDocumentList = assetDocumentList;
  }

  public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetDocument> recyclerViewListener){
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
    // A null list yields zero rows, so no bind reads from it.
    return assetDocumentList==null?0:assetDocumentList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row, and the parent supplies the
    // layout parameters.
    View v = LayoutInflater.from(context).inflate(R.layout.item_manager_asset_details_document, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The position goes on the item view's tag, which the shared click handler reads for both the
    // row and the button.
    holder.setTag(position);
    holder.documentNumber.setText(assetDocumentList.get(position).getDocumentNo());
    holder.type.setText(assetDocumentList.get(position).getDocumentType());
    holder.description.setText(assetDocumentList.get(position).getDocumentDescription());
    holder.issueDate.setText(assetDocumentList.get(position).getIssueDateString());
    holder.expiryDate.setText(assetDocumentList.get(position).geteExpiryDateString());
    // The attachments travel on the button's own tag, kept apart from the position tag on the item
    // view. A listener given the button view can read them without looking the document up again.
    holder.viewAttachment.setTag(assetDocumentList.get(position).getAttachments());
  }

  public class  ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView documentNumber, type, description, issueDate, expiryDate;
    private Button viewAttachment;

    private ViewHolder(View view) {
      super(view);
      documentNumber = view.findViewById(R.id.value_asset_document_number);
      type = view.findViewById(R.id.value_asset_document_type);
      description = view.findViewById(R.id.value_asset_document_description);
      issueDate = view.findViewById(R.id.value_asset_document_issue_date);
      expiryDate = view.findViewById(R.id.value_asset_document_expiry_date);
      viewAttachment = view.findViewById(R.id.action_button);
      // The tint is applied once when the holder is created, not on each bind. A later colour
      // change in Preferences affects only holders created after it.
      viewAttachment.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(context).getButtonBgColor(context)));
      // The row and the attachment button both route to this holder's onClick. The listener must
      // tell them apart by the view it receives.
      view.setOnClickListener(this);
      viewAttachment.setOnClickListener(this);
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
        // v is either the row view or the attachment button, depending on which was tapped. The
        // document comes from the current list at the stored position.
        recyclerViewListener.onItemClick(position, v, this, assetDocumentList.get(position));
      }
    }
  }
  //==============================================================================================
  // endregion RECYCLER VIEW METHODS
  //==============================================================================================
}
