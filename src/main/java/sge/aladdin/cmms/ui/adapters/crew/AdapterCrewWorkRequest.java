/*
 * Shows work requests as cards in a RecyclerView and asks for more data when scrolling nears the
 * end of the list. Every constructor goes through init, which stores the context, the list and the
 * click listener. With a LinearLayoutManager, a scroll listener calls loadMore once and sets
 * loading; only setWorkRequestList clears the flag, so paging resumes only after a list is passed
 * back in. onBindViewHolder fills the card, hides empty fields and colours it by status, and the
 * ViewHolder sends clicks to the listener using the position stored as its item view's tag.
 */
package sge.aladdin.cmms.ui.adapters.crew;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterCrewWorkRequest extends RecyclerView.Adapter<AdapterCrewWorkRequest.ViewHolder> {

    /**
     * Listener interface
     */
    private RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener;
    /**
     * May be null; reaching the end then only sets loading, without asking for data.
     */
    private LoadMoreListener loadMoreListener;
    private List<WorkRequest> workRequestList;
    private Context context;
    /**
     * lastVisibleItem and totalItemCount are written only by the scroll listener. With
     * visibleThreshold 2 and 20 items, loading starts once the last visible position reaches 18,
     * because 20 <= 18 + 2.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 2;
    /**
     * True from the moment a load is requested until setWorkRequestList is called, so repeated
     * scroll events do not call loadMore again.
     */
    private boolean loading;

    /**
     * The stored context is used for inflating rows, database lookups and reading colour and
     * dimension resources.
     */
    private void init(Context context, List<WorkRequest> workRequestList, RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {

        this.context = context;
        setWorkRequestList(workRequestList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public AdapterCrewWorkRequest(Context context) {

        init(context, null, null);
    }

    public AdapterCrewWorkRequest(Context context, List<WorkRequest> workRequestList) {

        init(context, workRequestList, null);
    }

    public AdapterCrewWorkRequest(Context context, List<WorkRequest> workRequestList, RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {

        init(context, workRequestList, recyclerViewListener);
    }

    public List<WorkRequest> getWorkRequestList() {

        return workRequestList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {

        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {

        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Does not notify the adapter of changes; rows refresh only when a notify method is called on
     * it.
     */
    public void setWorkRequestList(List<WorkRequest> workRequestList) {
        this.workRequestList = workRequestList;
        loading = false; //Set to false after loading is complete
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Paging is set up only for a LinearLayoutManager; other layout managers never trigger
        // loadMore. Each attach adds a new scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // With an empty list, findLastVisibleItemPosition gives -1, so 0 <= -1 + 2
                    // holds and the first scroll event requests a load.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        // End has been reached
                        if (loadMoreListener != null) {
                            loadMoreListener.loadMore();
                        }

                        // Set even when no listener exists, which blocks later triggers until
                        // setWorkRequestList runs.
                        loading = true;
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {

        // A null list counts as zero items, so the one-argument constructor is valid before data
        // arrives.
        return workRequestList == null ? 0 : workRequestList.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_crew_work_request_new, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position stored here is what onClick later uses to index workRequestList.
        holder.setTag(position);

        WorkRequest workRequest = workRequestList.get(position);

        String firstName = workRequest.getFirstName() == null || workRequest.getFirstName().equalsIgnoreCase("null") ? "" : workRequest.getFirstName();
        String lastName = workRequest.getLastName() == null || workRequest.getLastName().equalsIgnoreCase("null") ? "" : workRequest.getLastName();

        // The literal text "null", in any letter case, is treated like a Java null and shown as
        // empty.
        String userName = workRequest.getFullName() == null || workRequest.getFullName().equalsIgnoreCase("null") ? "" : workRequest.getFullName();

        holder.userName.setText(userName);

        // The type name comes from a database lookup by type id; only when that name is empty does
        // the request's own workType field fill in.
        String workRequestType = DatabaseManager.getInstance(context).getReadManager().getWorkRequestType(workRequest.getWorkTypeId()).getWorkRequestType();
        if (workRequestType.isEmpty()) {
            if (workRequest.getWorkType() == null || workRequest.getWorkType().equalsIgnoreCase("null")) {
                workRequestType = "";
            } else {
                workRequestType = workRequest.getWorkType();
            }
        }

        holder.workType.setText(workRequestType);

        // Hiding on blank text covers both the lookup and the fallback yielding nothing or only
        // spaces.
        if (holder.workType.getText().toString().trim().isEmpty()) {
            holder.workType.setVisibility(View.GONE);
        } else {
            holder.workType.setVisibility(View.VISIBLE);
        }

        String workNumber;
        // Only a Java null is replaced here; the text "null" would be shown as is.
        if (workRequest.getWorkRequestNumber() == null) {
            workNumber = "";
        } else {
            workNumber = workRequest.getWorkRequestNumber();
        }
        holder.workRequestNumber.setText(workNumber);

        String assetName, assetNumber;
        if (workRequest.getAssetName() == null || workRequest.getAssetName().equalsIgnoreCase("null")) {
            assetName = "";
        } else {
            assetName = workRequest.getAssetName();
        }
        if (workRequest.getAssetNumber() == null || workRequest.getAssetNumber().equalsIgnoreCase("null")) {
            assetNumber = "";
        } else {
            assetNumber = workRequest.getAssetNumber();
        }
        String assetString;
        // For name "Pump" and number "P-7" this gives "Pump [P-7]"; a name without a number gives
        // "Pump []". Only when both are empty is the text empty and the view hidden.
        if (assetName.isEmpty() && assetNumber.isEmpty()) {
            assetString = "";
        } else {
            assetString = String.format("%s [%s]", assetName, assetNumber);
        }

        holder.asset.setText(assetString);

        if (holder.asset.getText().toString().trim().isEmpty()) {
            holder.asset.setVisibility(View.GONE);
        } else {
            holder.asset.setVisibility(View.VISIBLE);
        }

        String problemDescription = workRequest.getProblemDescription() == null ? "" : workRequest.getProblemDescription();
        // Newlines become spaces so the description reads as a single line in the card.
        problemDescription = problemDescription.trim().replace("\n", " ");

        holder.description.setText(problemDescription);

        holder.workStatus.setText(workRequest.getWorkStatus());

        // Both the badge colour and the row background are derived from the status text just set,
        // so they always match what is displayed.
        holder.workStatusParent.setCardBackgroundColor(Constants.getWorkRequestStatusColor(context, holder.workStatus.getText().toString()));
        holder.parent.setBackgroundResource(Constants.getWorkRequestStatusBg(holder.workStatus.getText().toString()));

        // Statuses starting with "approved" or containing "cancel", compared after trimming and
        // lowercasing, get a grey card with lower elevation. The else branch restores white and
        // normal elevation on recycled holders.
        if (holder.workStatus.getText().toString().trim().toLowerCase().startsWith("approved") || holder.workStatus.getText().toString().trim().toLowerCase().contains("cancel")) {

            holder.cardView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation_low));
        } else {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation));
        }
    }

    /**
     * Non-static so that onClick can reach the adapter's listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView cardView;
        private RelativeLayout parent;
        private View indicator;
        private TextView workRequestNumber, asset, description, workType, workStatus, userName;
        private CardView userNameParent, workTypeParent, workStatusParent;

        private ViewHolder(View v) {

            super(v);
            cardView = (CardView) v.findViewById(R.id.card);
            parent = (RelativeLayout) v.findViewById(R.id.parent);
            indicator = v.findViewById(R.id.indicator);
            workRequestNumber = (TextView) v.findViewById(R.id.value_work_number);
            asset = (TextView) v.findViewById(R.id.value_asset);
            description = (TextView) v.findViewById(R.id.value_description);
            userNameParent = (CardView) v.findViewById(R.id.value_user_name_parent);
            userName = (TextView) v.findViewById(R.id.value_user_name);
            workTypeParent = (CardView) v.findViewById(R.id.value_work_type_parent);
            workType = (TextView) v.findViewById(R.id.value_work_type);
            workStatusParent = (CardView) v.findViewById(R.id.value_work_status_parent);
            workStatus = (TextView) v.findViewById(R.id.value_work_status);

            // Clicks on the card and on the user name, status and type views all go to onClick;
            // the clicked view is passed on so the listener can tell which was hit.
            v.setOnClickListener(this);
            userName.setOnClickListener(this);
            workStatus.setOnClickListener(this);
            workType.setOnClickListener(this);
        }

        private int getTag() {

            // Returns -1 when no Integer tag is set, meaning the holder has not been bound yet.
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {

                return (int) itemView.getTag();
            }

            return -1;
        }

        private void setTag(int tag) {

            itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {

            int tag = getTag();

            // Clicks on an unbound holder or with no listener set are ignored; otherwise the
            // listener gets the position, clicked view, holder and its work request.
            if (tag > -1 && recyclerViewListener != null) {

                recyclerViewListener.onItemClick(tag, v, this, workRequestList.get(tag));
            }
        }
    }
}
