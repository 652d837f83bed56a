/*
 * Lists WorkOrderSparePart suggestions, each row showing the spare part name and, when the part
 * has attachments, a thumbnail from its first attachment. onBindViewHolder shows an attachment
 * already stored on the device right away. Otherwise it asks the attachment controller to download
 * the file and paints the image in the callback, but only if the row still shows the same
 * position. Row taps go through the ViewHolder's position tag to an optional RecyclerViewListener.
 * The fileName and fileType fields are rewritten on every bind, so they only hold the most
 * recently bound row's values.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.image.image.ImageLoader;

public class AdapterSparePartSuggestions extends RecyclerView.Adapter<AdapterSparePartSuggestions.ViewHolder> {
    private Context context;
    private List<WorkOrderSparePart> list;
    private RecyclerViewListener<ViewHolder, WorkOrderSparePart> recyclerViewListener;
    String fileName = "";
    String fileType = "";

    /**
     * Container name passed to FileUtils and to the download call to locate attachment files; set
     * in init.
     */
    String containerType = "";

    public AdapterSparePartSuggestions(Context context, List<WorkOrderSparePart> list, RecyclerViewListener<ViewHolder, WorkOrderSparePart> recyclerViewListener) {
        init(context, list, recyclerViewListener);
    }

    private void init(Context context, List<WorkOrderSparePart> list, RecyclerViewListener<ViewHolder, WorkOrderSparePart> recyclerViewListener) {
        this.context = context;
        containerType = "sparepart-attachment";
        setList(list);
        setRecyclerViewListener(recyclerViewListener);
    }

    /**
     * Returns the same list reference the rows are bound from.
     */
    public List<WorkOrderSparePart> getCountryList() {
        return list;
    }

    public void setList(List<WorkOrderSparePart> list) {
        this.list = list;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkOrderSparePart> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_auto_complete_spare_part, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setTag(position);
        holder.txtSparePartName.setText(list.get(position).getSparePartName());

        // Only the first attachment is used; a null or empty attachment list hides the image view.
        if (list.get(position).getAttachments()!=null && list.get(position).getAttachments().size()>0) {
            final Attachment binAttachment = list.get(position).getAttachments().get(0);

            holder.image.setVisibility(View.VISIBLE);
            // Clears any image a recycled row still shows from its previous position before this
            // row's image is known.
            holder.image.setImageURI((Uri) null);
            if (binAttachment!=null && binAttachment.getAttachmentAzureName()!=null) {
                fileName = binAttachment.getAttachmentAzureName();
                // The type comes from the attachment's display name, while the extension checks
                // below use the stored name, and a match on either is enough; for example, a
                // stored name of "Pump.JPG " lowercases and trims to "pump.jpg" and passes.
                fileType = FileUtils.getFileType(binAttachment.getAttachmentName());

                // A file already on the device is shown without a network call; a file that is not
                // an image leaves the view visible but empty.
                if (FileUtils.attachmentExists(context, containerType, binAttachment.getAttachmentId(), fileName)) {
                    if (fileType.contains("image") || fileName.toLowerCase().trim().endsWith(".jpg")
                            || fileName.toLowerCase().trim().endsWith(".jpeg") || fileName.toLowerCase().trim().endsWith(".png"))
                        ImageLoader.displayImage(holder.image, Uri.fromFile(FileUtils.getAttachmentFile(context, containerType, binAttachment.getAttachmentId(), fileName)));
                } else {
                    // Keep this item's file data; the fields are overwritten by later binds before the download finishes
                    final String downloadFileName = fileName;
                    final String downloadFileType = fileType;
                    final int boundPosition = position;
                    // The callback can arrive after the row has been recycled for another
                    // position, which is why the holder's tag is compared with the position
                    // captured here.
                    Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(context, containerType, binAttachment.getAttachmentId(), downloadFileName, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isDownloaded) {
                            // If the holder now shows a different row, the result is dropped so it
                            // cannot paint over that row's image.
                            if (holder.getTag() != boundPosition) return;
                            if (isDownloaded) {
                                if (downloadFileType.contains("image") || downloadFileName.toLowerCase().trim().endsWith(".jpg")
                                        || downloadFileName.toLowerCase().trim().endsWith(".jpeg") || downloadFileName.toLowerCase().trim().endsWith(".png")) {
                                    ImageLoader.displayImage(holder.image, Uri.fromFile(FileUtils.getAttachmentFile(context, containerType, binAttachment.getAttachmentId(), downloadFileName)));
                                }
                            } else {
                                // A download reported as unsuccessful shows the generic file icon
                                // instead.
                                Glide.with(context).load(R.drawable.file_format_other).into(holder.image);
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            if (holder.getTag() == boundPosition)
                                Glide.with(context).load(R.drawable.file_format_other).into(holder.image);
                            // The error message is shown even when the row has since been rebound
                            // to another position.
                            AppUtils.showSnackBarMessage(context, holder.itemView, errorMessage);
                        }
                    });
                }
            } else {
                // With no attachment object or no stored name there is nothing to load, so the
                // image view is hidden.
                holder.image.setVisibility(View.GONE);
            }

        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtSparePartName;
        private SimpleDraweeView image;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSparePartName = (TextView) itemView.findViewById(R.id.txtSparePartName);
            image = (SimpleDraweeView) itemView.findViewById(R.id.imgIcon);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 for a row that was never bound, and onClick treats that as not clickable.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View view) {
            int position = getTag();
            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, list.get(position));
        }
    }
}
