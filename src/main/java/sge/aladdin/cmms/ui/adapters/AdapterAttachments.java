/*
 * Shows attachment thumbnails for one record, identified by type and id, and downloads each server
 * attachment on demand. Binding picks an icon from the file type, dims the thumbnail and shows a
 * progress bar with clicks turned off. The row is enabled once the file is found locally or its
 * download succeeds. Attachments with id 0 are enabled right away and shown from their local path.
 * Each holder's itemView tag stores its bound position, so download callbacks and clicks can tell
 * whether the holder still shows that row, and clicks on the thumbnail or delete icon go to the
 * RecyclerViewListener.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.image.image.ImageLoader;

public class AdapterAttachments extends RecyclerView.Adapter<AdapterAttachments.ViewHolder> {

    private Context context;
    private List<Attachment> attachmentList = new ArrayList<>();
    private RecyclerViewListener<ViewHolder, Attachment> recyclerViewListener;

    /**
     * Together with id, names the storage location passed to FileUtils and to the download
     * controller for every attachment in the list.
     */
    private String type;
    private int id;

    public AdapterAttachments(Context context, String type, int id) {
        init(context, type, id, null, null);
    }

    public AdapterAttachments(Context context, String type, int id, List<Attachment> attachmentList) {
        init(context, type, id, attachmentList, null);
    }

    public AdapterAttachments(Context context, String type, int id, List<Attachment> attachmentList, RecyclerViewListener<ViewHolder, Attachment> recyclerViewListener) {
        init(context, type, id, attachmentList, recyclerViewListener);
    }

    /**
     * All constructors route here; a null list is allowed and shows no rows.
     */
    private void init(Context context, String type, int id, List<Attachment> attachmentList, RecyclerViewListener<ViewHolder, Attachment> recyclerViewListener) {
        this.context = context;
        setType(type);
        setId(id);
        setAttachmentList(attachmentList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        // Stores the reference without notifying, so the displayed rows change only after a notify
        // call.
        this.attachmentList = attachmentList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Attachment> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return attachmentList == null ? 0 : attachmentList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Position tag read back by the download callbacks and by onClick; a recycled holder is
        // re-tagged here, which is how a callback for an older row is detected.
        holder.setTag(position);

        int attachmentId = attachmentList.get(position).getAttachmentId();
        final String fileType = FileUtils.getFileType(attachmentList.get(position).getAttachmentName());
        final String fileName = attachmentList.get(position).getAttachmentAzureName();
        final String attachmentUrl = attachmentList.get(position).getAttachmentUrl();

        // The type icon is set first and stays for non-image files; for image files it is replaced
        // by the picture itself once the attachment is enabled.
        if (fileType.contains("image")) {
            ImageLoader.displayImage(holder.simpleDraweeView, R.drawable.file_format_image);
        } else if (fileType.contains("audio")) {
            ImageLoader.displayImage(holder.simpleDraweeView, R.drawable.file_format_audio);
        } else if (fileType.contains("video")) {
            ImageLoader.displayImage(holder.simpleDraweeView, R.drawable.file_format_media);
        } else if (fileType.contains("pdf")) {
            ImageLoader.displayImage(holder.simpleDraweeView, R.drawable.file_format_pdf);
        } else {
            ImageLoader.displayImage(holder.simpleDraweeView, R.drawable.file_format_other);
        }

        // Dimmed, with a progress bar and no click listeners, until the file is available, so an
        // attachment cannot be opened or deleted before then.
        holder.simpleDraweeView.setColorFilter(Color.parseColor("#A0000000"));
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.simpleDraweeView.setOnClickListener(null);
        holder.delete.setOnClickListener(null);

        if (attachmentId != 0) {
            // Skips the network when the file is already stored under this type, id and fileName.
            if (FileUtils.attachmentExists(context, type, id, fileName)) {
                holder.enableAttachment(type, id, fileName, fileType);
            } else {
                Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(
                        context,
                        type,
                        id,
                        fileName,
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                // Updates only if the holder still shows this position; a false
                                // response leaves the row dimmed with the progress bar showing.
                                if (response && holder.getTag() == position) {
                                    holder.enableAttachment(type, id, fileName, fileType);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // The snackbar appears even when the holder has since been bound
                                // to another row.
                                if (holder.getTag() == position) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.simpleDraweeView.clearColorFilter();
                                }
                                AppUtils.showSnackBarMessage(context, holder.itemView, errorMsg);
                            }
                        });
            }
        } else {
            // Attachments with id 0 are read from attachmentUrl as a local file path, with no
            // download.
            holder.progressBar.setVisibility(View.GONE);
            holder.simpleDraweeView.clearColorFilter();
            // An image is recognised either by file type or by a .jpg, .jpeg or .png name, checked
            // without regard to case after trimming.
            if (fileType.contains("image") ||
                    fileName.toLowerCase().trim().endsWith(".jpg") ||
                    fileName.toLowerCase().trim().endsWith(".jpeg") ||
                    fileName.toLowerCase().trim().endsWith(".png")) {
                ImageLoader.displayImage(holder.simpleDraweeView, Uri.fromFile(new File(attachmentUrl)));
            }

            holder.setClickListener();
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView simpleDraweeView;
        private ImageView delete;
        private ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.attachment);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }

        /**
         * Returns -1 when no Integer tag has been set, which onClick treats as having no position.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (Integer) itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        /**
         * Clears the loading state, shows the stored file itself when it is an image, and only
         * then turns on clicks.
         */
        private void enableAttachment(String type, int id, String fileName, String fileType) {
            progressBar.setVisibility(View.GONE);
            simpleDraweeView.clearColorFilter();
            if (fileType.contains("image") ||
                    fileName.toLowerCase().trim().endsWith(".jpg") ||
                    fileName.toLowerCase().trim().endsWith(".jpeg") ||
                    fileName.toLowerCase().trim().endsWith(".png")) {
                ImageLoader.displayImage(simpleDraweeView, Uri.fromFile(FileUtils.getAttachmentFile(context, type, id, fileName)));
            }
            setClickListener();
        }

        private void setClickListener() {
            simpleDraweeView.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getTag();
            // Uses the bound position from the tag rather than getAdapterPosition, and checks that
            // the list is not empty before reading from it.
            if (position > -1 && recyclerViewListener != null && attachmentList.size() > 0) {
                recyclerViewListener.onItemClick(position, v, this, attachmentList.get(position));
            }
        }
    }
}
