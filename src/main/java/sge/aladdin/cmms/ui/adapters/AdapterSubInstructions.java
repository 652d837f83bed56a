/*
 * Binds a list of sub-instructions to rows where a supervisor can set a status, type a remark and
 * add, view or delete one attachment per row. Results are kept in a parallel list of work order
 * entries. Each row gets its own view type, so one holder is created per position. That holder's
 * constructor moves or creates the matching entry at the same index, and the row's listeners then
 * write status and remark changes into the entry at that index. Binding reads the entry matched by
 * sub-instruction id, shows local or cached attachments and downloads missing ones. Deletions are
 * collected in adapter-wide lists and handed to the click listener.
 */
package sge.aladdin.cmms.ui.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.ui.activity.ActivityImageFullScreen;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.interfaces.OnSubInstructionClickListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.Validator;
import sge.aladdin.cmms.utils.image.image.ImageLoader;

public class AdapterSubInstructions extends RecyclerView.Adapter<AdapterSubInstructions.ViewHolder> {

    /**
     * Cast to BaseActivity when rows are bound and listeners are attached, so it must be a
     * BaseActivity. It also starts viewers and supplies the strings used for status labels.
     */
    private Activity context;
    private List<SubInstruction> subInstructionList;
    /**
     * Kept index-aligned with subInstructionList by the ViewHolder constructor. Listeners use the
     * row position as an index into it, so it should be set before holders are created.
     */
    private List<WorkOrderSubInstruction> workOrderSubInstructions;

    /**
     * Azure names and ids of server attachments deleted through any row. They build up for the
     * adapter's lifetime, each value recorded once, and the full lists are passed to the listener
     * after every deletion.
     */
    private List<String> deletedFileNames = new ArrayList<>();
    private List<Integer> deletedFileIds = new ArrayList<>();

    private int workOrderId;
    private int mainInstructionId;
    /**
     * Attachment category passed to FileUtils and the download call. It stays null until setType
     * is called.
     */
    private String type;
    private RecyclerViewListener<ViewHolder, Object> recyclerViewListener;
    private OnSubInstructionClickListener onSubInstructionClickListener;

    public OnSubInstructionClickListener getOnSubInstructionClickListener() {
        return onSubInstructionClickListener;
    }

    public void setOnSubInstructionClickListener(OnSubInstructionClickListener onSubInstructionClickListener) {
        this.onSubInstructionClickListener = onSubInstructionClickListener;
    }

    /**
     * All three constructors go through init. Those without a list or listener leave them null,
     * which gives a count of zero and rows without the extra callback.
     */
    public AdapterSubInstructions(Activity context, int workOrderId, int mainInstructionId) {
        init(context, workOrderId, mainInstructionId, null, null);
    }

    public AdapterSubInstructions(Activity context, int workOrderId, int mainInstructionId, List<SubInstruction> subInstructions) {
        init(context, workOrderId, mainInstructionId, subInstructions, null);
    }

    public AdapterSubInstructions(Activity context, int workOrderId, int mainInstructionId, List<SubInstruction> subInstructions, RecyclerViewListener<ViewHolder, Object> recyclerViewListener) {
        init(context, workOrderId, mainInstructionId, subInstructions, recyclerViewListener);
    }

    private void init(Activity context, int workOrderId, int mainInstructionId, List<SubInstruction> subInstructions, RecyclerViewListener<ViewHolder, Object> recyclerViewListener) {
        this.context = context;
        setWorkOrderId(workOrderId);
        setMainInstructionId(mainInstructionId);
        setSubInstructionList(subInstructions);
        setRecyclerViewListener(recyclerViewListener);
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getMainInstructionId() {
        return mainInstructionId;
    }

    public void setMainInstructionId(int mainInstructionId) {
        this.mainInstructionId = mainInstructionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SubInstruction> getSubInstructionList() {
        return subInstructionList;
    }

    public void setSubInstructionList(List<SubInstruction> subInstructionList) {
        this.subInstructionList = subInstructionList;
    }

    public List<WorkOrderSubInstruction> getWorkOrderSubInstructions() {
        // Creates and keeps an empty list on first access, so callers can add to it. Holders
        // created after that point align entries into it.
        if (workOrderSubInstructions == null) workOrderSubInstructions = new ArrayList<>();
        return workOrderSubInstructions;
    }

    public void setWorkOrderSubInstructions(List<WorkOrderSubInstruction> workOrderSubInstructions) {
        this.workOrderSubInstructions = workOrderSubInstructions;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Object> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads it in that case.
        return subInstructionList == null ? 0 : subInstructionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means RecyclerView only reuses a holder for the same
        // position. This keeps the position stored in the holder's tag and the entry ordering made
        // in its constructor valid for every later bind.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_instruction, parent, false);
        // viewType equals the adapter position (see getItemViewType), so the holder is built for
        // that row.
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Listeners are detached first so that setting text and checked state during binding does
        // not fire the watchers and write bound values back into the entries. They are reattached
        // at the end.
        viewHolder.removeListener();
        boolean addSupervisorRole = ((BaseActivity) context).getConfiguration().isAdd_Supervisor_Role();
        if (addSupervisorRole) {
            viewHolder.mRadioGroup.setVisibility(View.VISIBLE);
            viewHolder.llAddAttachment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRadioGroup.setVisibility(View.GONE);
            viewHolder.llAddAttachment.setVisibility(View.GONE);
        }
        final SubInstruction subInstruction = subInstructionList.get(position);
        viewHolder.subInstruction.setText(subInstruction.getSubInstructionTitle());
        int subInstructionId = subInstruction.getSubInstructionId();
        // Status, remarks and attachment are all read from the entry matched by sub-instruction
        // id. The entry at this row's index is used for status only when none matches.
        if (workOrderSubInstructions != null && workOrderSubInstructions.size() > 0) {
            WorkOrderSubInstruction workOrderSubInstruction;
            // For example, sub-instruction 7 at row 2 uses the entry with id 7 wherever it sits,
            // and falls back to index 2 only if no entry has id 7. Status codes 0, 1 and 2 check
            // NA, Satisfied and Not Satisfied respectively.
            WorkOrderSubInstruction workOrderInstruction = findWorkOrderSubInstruction(subInstructionId, position);
            viewHolder.radioNA.setChecked(workOrderInstruction.getStatus() == 0);
            viewHolder.radioSatisfied.setChecked(workOrderInstruction.getStatus() == 1 ? true : false);
            viewHolder.radioNotSatisfied.setChecked(workOrderInstruction.getStatus() == 2 ? true : false);
            // The add-attachment link is shown only while the entry has no Azure name, meaning no
            // attachment is attached.
            viewHolder.txtAddattachment.setVisibility(Validator.isNullEmpty(workOrderInstruction.getAttachmentAzureName()) ? View.VISIBLE : View.GONE);
            // This scan handles remarks and attachment. It stops at the first entry whose id
            // matches, and does nothing if none matches.
            for (int i = 0; i < workOrderSubInstructions.size(); i++) {
                workOrderSubInstruction = workOrderSubInstructions.get(i);
                if (workOrderSubInstruction.getSubInstructionId() == subInstructionId) {
                    viewHolder.remarks.setText(!Validator.isNullEmpty(workOrderSubInstruction.getRemark()) ? workOrderSubInstruction.getRemark() : "");
                    if (!Validator.isNullEmpty(workOrderSubInstruction.getAttachmentAzureName())) {
                        int attachmentId = workOrderSubInstruction.getAttachmentId();
                        final String fileType = FileUtils.getFileType(workOrderSubInstruction.getAttachmentName());
                        final String fileName = workOrderSubInstruction.getAttachmentAzureName();
                        final String filePath = workOrderSubInstruction.getAttachmentUrl();
                        // A file type containing "image" gets a placeholder image until the real
                        // thumbnail is loaded. The thumbnail is then darkened with a translucent
                        // black filter until the file is available.
                        if (fileType.contains("image")) {
                            ImageLoader.displayImage(viewHolder.simpleDraweeView, R.drawable.file_format_image);
                        }
                        viewHolder.simpleDraweeView.setColorFilter(Color.parseColor("#A0000000"));
                        // A non-zero attachment id marks a server attachment. It is shown from the
                        // local cache when present, and downloaded into it otherwise. Clicks are
                        // enabled only after the file is available.
                        if (attachmentId != 0) {
                            if (FileUtils.attachmentExists(context, type, workOrderId, fileName)) {
                                viewHolder.enableAttachment(type, workOrderId, fileName, fileType);
                            } else {
                                Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(context, type, workOrderId, fileName, new APIController.OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result) {
                                        // A false result leaves the row dimmed and without click
                                        // handling.
                                        if (result) {
                                            viewHolder.enableAttachment(type, workOrderId, fileName, fileType);
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // On failure, the placeholder is undimmed and the server's
                                        // message is shown. No click listener is set.
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                        viewHolder.simpleDraweeView.clearColorFilter();
                                        AppUtils.showSnackBarMessage(context, viewHolder.itemView, errorMessage);
                                    }
                                });
                            }
                        } else {
                            // An id of zero is a file picked on the device but not yet uploaded.
                            // Its absolute path is in attachmentUrl, so it is shown directly.
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.simpleDraweeView.clearColorFilter();
                            // The check is case-insensitive after trimming. For example,
                            // "Photo.JPG " becomes "photo.jpg" and is treated as an image.
                            if (fileType.contains("image") ||
                                    fileName.toLowerCase().trim().endsWith(".jpg") ||
                                    fileName.toLowerCase().trim().endsWith(".jpeg") ||
                                    fileName.toLowerCase().trim().endsWith(".png")) {
                                ImageLoader.displayImage(viewHolder.simpleDraweeView, Uri.fromFile(new File(filePath)));
                            }
                            viewHolder.setClickListener();
                        }
                        viewHolder.txtAddattachment.setVisibility(Validator.isNullEmpty(workOrderInstruction.getAttachmentAzureName()) ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolder.txtAddattachment.setVisibility(Validator.isNullEmpty(workOrderInstruction.getAttachmentAzureName()) ? View.VISIBLE : View.GONE);
                    }
                    break;
                }
            }
        } else {

            // With no entries at all, each row defaults to Satisfied and no remark or attachment
            // is read.
            viewHolder.radioSatisfied.setChecked(true);
            viewHolder.radioNotSatisfied.setChecked(false);
            viewHolder.radioNA.setChecked(false);
        }
        viewHolder.addListener();
        // The bound item is stored in the tag so the click handler copies the title of whatever
        // item the view currently shows.
        viewHolder.imgCopy.setTag(subInstruction);

        viewHolder.imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SubInstruction subInstruction = (SubInstruction) view.getTag();
                Constants.copyToClipBoard(context, subInstruction.getSubInstructionTitle());
            }
        });
    }

    /**
     * Prefers the entry with the same sub-instruction id and otherwise returns the entry at the
     * row index. That fallback needs the list to hold more than position entries.
     */
    private WorkOrderSubInstruction findWorkOrderSubInstruction(int subInstructionId, int position) {
        for (WorkOrderSubInstruction entry : workOrderSubInstructions) {
            if (entry.getSubInstructionId() == subInstructionId) return entry;
        }
        return workOrderSubInstructions.get(position);
    }

    /**
     * Codes stored as an entry's status and matched against the radio buttons in onBindViewHolder.
     */
    public interface subInstStatus {
        int NA = 0;
        int SATISFIED = 1;
        int NOT_SATISFIED = 2;
    }

    /**
     * Serves as text watcher, radio listener and click listener for its own row. Each callback
     * finds the row's entry through the position held in the item view's tag or the adapter
     * position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener ,RadioGroup.OnCheckedChangeListener{

        private TextView subInstruction;
        private EditText remarks;
        private ImageView delete,imgCopy;
        private SimpleDraweeView simpleDraweeView;
        private ProgressBar progressBar;
        private TextView txtAddattachment;
        private LinearLayout llAddAttachment;
        private RadioGroup mRadioGroup;
        private RadioButton radioSatisfied, radioNotSatisfied, radioNA;


        /**
         * position is the view type, which is the adapter position. It is used once here to align
         * the entry list and stored in the item view's tag for the listeners.
         */
        public ViewHolder(View itemView,int position) {
            super(itemView);
            subInstruction = (TextView) itemView.findViewById(R.id.sub_instruction_title);
            remarks = (EditText) itemView.findViewById(R.id.remarks);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.attachment);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            imgCopy= (ImageView) itemView.findViewById(R.id.imgCopy);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            txtAddattachment = (TextView) itemView.findViewById(R.id.txtAddattachment);
            llAddAttachment = (LinearLayout) itemView.findViewById(R.id.llAddAttachment);
            mRadioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
            radioSatisfied = (RadioButton) itemView.findViewById(R.id.radioSatisfied);
            radioNotSatisfied = (RadioButton) itemView.findViewById(R.id.radioNotSatisfied);
            radioNA = (RadioButton) itemView.findViewById(R.id.radioNA);


            /*
            Look up the work order entry for this sub instruction, create a default one when
            none exists, and insert it at this position.
            */
            SubInstruction subInstruction = subInstructionList.get(position);
            // For example, with entries [id 5, id 9] and row 0 showing id 9, the entry for id 9 is
            // removed and reinserted at index 0, giving [id 9, id 5]. A missing id gets a new
            // entry inserted without removing anything, so the list grows by one. add(position,
            // ...) needs at least position entries after the removal.
            WorkOrderSubInstruction workOrderSubInstruction1 = null;
            if (workOrderSubInstructions != null) {
                for (WorkOrderSubInstruction workOrderSubInstruction : workOrderSubInstructions) {
                    if (workOrderSubInstruction.getSubInstructionId() == subInstruction.getSubInstructionId()) {
                        workOrderSubInstruction1 = workOrderSubInstruction;
                        break;
                    }
                }
                if (workOrderSubInstruction1 == null) {
                    workOrderSubInstruction1 = new WorkOrderSubInstruction();
                    workOrderSubInstruction1.setWorkOrderId(workOrderId);
                    workOrderSubInstruction1.setMainInstructionId(mainInstructionId);
                    workOrderSubInstruction1.setSubInstructionId(subInstruction.getSubInstructionId());
                    // The default status comes from the same label lookup used for radio changes,
                    // called here with an empty label.
                    workOrderSubInstruction1.setStatus(getStatusValue(""));
                    workOrderSubInstruction1.setRemark("");
                } else {
                    workOrderSubInstructions.remove(workOrderSubInstruction1);
                }
                workOrderSubInstructions.add(position, workOrderSubInstruction1);
            }
            // The tag is read by the remark and radio callbacks as the index into
            // workOrderSubInstructions. Click handling overwrites the clicked view's tag, not this
            // one.
            itemView.setTag(position);
        }

        /**
         * Called once the file is in the local cache. It removes the progress and dim overlay,
         * loads the cached file as the thumbnail when it looks like an image, and enables the
         * thumbnail and delete clicks.
         */
        private void enableAttachment(String type, int workOrderId, String fileName, String fileType) {
            progressBar.setVisibility(View.GONE);
            simpleDraweeView.clearColorFilter();

            if (fileType.contains("image") ||
                    fileName.toLowerCase().trim().endsWith(".jpg") ||
                    fileName.toLowerCase().trim().endsWith(".jpeg") ||
                    fileName.toLowerCase().trim().endsWith(".png")) {

                ImageLoader.displayImage(simpleDraweeView, Uri.fromFile(FileUtils.getAttachmentFile(context, type, workOrderId, fileName)));
            }
            setClickListener();
        }

        /**
         * Only set once an attachment is available. Until then, tapping the thumbnail or delete
         * does nothing.
         */
        private void setClickListener() {
            simpleDraweeView.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        /**
         * The radio listener is attached only in supervisor mode, matching onBindViewHolder, which
         * shows the radio group only in that mode.
         */
        private void addListener() {
            remarks.addTextChangedListener(this);
            txtAddattachment.setOnClickListener(this);
            if (((BaseActivity) context).getConfiguration().isAdd_Supervisor_Role())
                mRadioGroup.setOnCheckedChangeListener(this);

        }

        private void removeListener() {
            remarks.removeTextChangedListener(this);
            if (((BaseActivity) context).getConfiguration().isAdd_Supervisor_Role())
                mRadioGroup.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            try {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(id);
                if(radioButton.isChecked()){
                    workOrderSubInstructions.get((Integer) itemView.getTag()).setStatus(getStatusValue(radioButton.getText().toString().trim()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Matching is case-insensitive against the localized labels. Any text that matches none of
         * them falls back to SATISFIED.
         */
        private int getStatusValue(String statusValue) {
            if (statusValue.equalsIgnoreCase(context.getString(R.string.satisfied))) {
                return subInstStatus.SATISFIED;
            } else if (statusValue.equalsIgnoreCase(context.getString(R.string.not_satisfied))) {
                return subInstStatus.NOT_SATISFIED;
            } else if (statusValue.equalsIgnoreCase(context.getString(R.string.not_applicable))) {
                return subInstStatus.NA;
            }
            return subInstStatus.SATISFIED;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {
                workOrderSubInstructions.get((Integer) itemView.getTag()).setRemark(remarks.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (!isChecked) {
                try {
                    workOrderSubInstructions.get((Integer) itemView.getTag()).setRemark("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Replaces the view's tag with the current adapter position, which the branches below
            // use as the index. A click while the row has no adapter position is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            view.setTag(getAdapterPosition());
            if (view.getId() == R.id.txtAddattachment) {
                if (getOnSubInstructionClickListener() != null)
                    getOnSubInstructionClickListener().onClick((int) view.getTag(), subInstructionList.get((int) view.getTag()));
            } else {
                // Both the thumbnail and delete branches act on the entry at the adapter position.
                WorkOrderSubInstruction workOrderSubInstruction = workOrderSubInstructions.get((int) view.getTag());
                int attachmentId = workOrderSubInstruction.getAttachmentId();

                final String fileType = FileUtils.getFileType(workOrderSubInstruction.getAttachmentName());
                final String fileName = workOrderSubInstruction.getAttachmentAzureName();
                final String filePath = workOrderSubInstruction.getAttachmentUrl();

                if (view instanceof SimpleDraweeView) {
                    // Attachment id zero means a local file, so the path in filePath is passed
                    // with work order id 0. A non-zero id uses the cached file named by the Azure
                    // name.
                    if (attachmentId == 0) {
                        if (fileType.contains("image") ||
                                fileName.toLowerCase().trim().endsWith(".jpg") ||
                                fileName.toLowerCase().trim().endsWith(".jpeg") ||
                                fileName.toLowerCase().trim().endsWith(".png")) {
                            openImageFullScreen(((SimpleDraweeView) view), type, 0, filePath);
                        } else {
                            openAttachmentIntent(type, 0, filePath, fileType);
                        }
                    } else {
                        if (fileType.contains("image") ||
                                fileName.toLowerCase().trim().endsWith(".jpg") ||
                                fileName.toLowerCase().trim().endsWith(".jpeg") ||
                                fileName.toLowerCase().trim().endsWith(".png")) {
                            openImageFullScreen((SimpleDraweeView) view, type, workOrderId, fileName);
                        } else {
                            openAttachmentIntent(type, workOrderId, fileName, fileType);
                        }
                    }
                } else if (view instanceof ImageView && view.getId() == R.id.delete) {
                    // The local copy is removed in every case. Only server attachments (non-zero
                    // id) are recorded, so the listener can also delete them on the server.
                    FileUtils.deleteFile(context, type, workOrderId, fileName);
                    if (attachmentId != 0) {
                        if (!deletedFileNames.contains(fileName)) {
                            deletedFileNames.add(fileName);
                        }

                        if (!deletedFileIds.contains(attachmentId)) {
                            deletedFileIds.add(attachmentId);
                        }

                    }
                    // Clearing the Azure name makes the next bind treat the row as having no
                    // attachment and show the add link again. notifyDataSetChanged rebinds every
                    // row.
                    workOrderSubInstruction.setAttachmentAzureName("");
                    getOnSubInstructionClickListener().handleAttachmentItemClick(deletedFileNames, deletedFileIds);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Sends type, id and file name as extras for the full-screen viewer. When a thumbnail view
         * is given, it is animated into the viewer as a shared element named by the transition
         * string.
         */
        protected void openImageFullScreen(SimpleDraweeView imageView, String type, int workOrderId, String fileName) {
            HashMap<String, Object> extrasMap = new HashMap<>();
            extrasMap.put("extra_attachment_type", type);
            extrasMap.put("extra_attachment_id", workOrderId);
            extrasMap.put("extra_attachment_file_name", fileName);
            if (imageView != null) {
                startMyActivityWithTransition(ActivityImageFullScreen.class, extrasMap, Pair.create((View) imageView, context.getString(R.string.attachment_image_transition)));
            } else {
                startMyActivity(ActivityImageFullScreen.class, extrasMap);
            }
        }

        protected void startMyActivity(Class<?> activity, HashMap<String, Object> extrasMap) {
            Intent intent = new Intent(context, activity);
            // AppUtils turns the map entries into intent extras under the same keys.
            AppUtils.parseIntentExtras(intent, extrasMap);
            context.startActivity(intent);
        }

        protected void openAttachmentIntent(String type, int workOrderId, String fileName, String fileType) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The read-grant flag lets the external viewer open the content URI produced by
                // FileProvider. The authority is the package name plus ".provider", which has to
                // match the provider declared by the app.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Work order id 0 means fileName is an absolute local path. Otherwise the cached
                // file is used. Either is shared through the FileProvider.
                if (workOrderId == 0) {
                    // Without a MIME type, only the URI is set and the viewer is chosen from the
                    // URI. Otherwise the type is sent with it.
                    if (fileType == null) {
                        intent.setData(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(fileName)));
                    } else {
                        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(fileName)), fileType);
                    }
                } else {
                    if (fileType == null) {
                        intent.setData(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", FileUtils.getAttachmentFile(context, type, workOrderId, fileName)));
                    } else {
                        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", FileUtils.getAttachmentFile(context, type, workOrderId, fileName)), fileType);
                    }
                }


                // Only ActivityNotFoundException is caught here, which is thrown when no installed
                // app can view the file. It results in a toast.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(context, context.getString(R.string.unable_to_open_attachment));
            }
        }

        protected void startMyActivityWithTransition(Class<?> activity, HashMap<String, Object> extrasMap, Pair<View, String>... transitionViews) {
            Intent intent = new Intent(context, activity);
            AppUtils.parseIntentExtras(intent, extrasMap);
            // Scene transitions are used only when Utils.isAboveMinSDK(21) is true. Otherwise the
            // viewer starts without animation but with the same extras.
            if (Utils.isAboveMinSDK(21)) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, transitionViews);
                ActivityCompat.startActivity(context, intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }
}
