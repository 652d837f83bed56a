/*
 * Shows a list of work request records as cards in a RecyclerView and asks for more records when
 * the user nears the end. The list comes from a constructor or setWorkRequestList, and
 * onBindViewHolder fills each card from one record. Text fields are blanked when they are null or
 * the literal text "null", and the status chooses the colours and the card elevation. The work
 * type name is looked up by id through DatabaseManager, and the record's own work type text is
 * used only when that name is empty. Each card keeps its position as the item view's tag, and
 * clicks pass the position, view, holder and record to the RecyclerViewListener.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class AdapterCrewAdminWorkRequest extends RecyclerView.Adapter<AdapterCrewAdminWorkRequest.ViewHolder> {

    private Context context;

    private List<WorkRequest> workRequestList;

    private RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener;

    private LoadMoreListener loadMoreListener;

    /**
     * How close to the end a scroll must reach before loading more. With 20 items and last visible
     * index 18, 20 <= 18 + 2 holds and a load starts; at index 17, 20 <= 19 fails.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set after a load request and cleared only by setWorkRequestList, so the caller must hand in
     * the new list when a page arrives or no further load is requested.
     */
    private boolean loading;

    public AdapterCrewAdminWorkRequest(Context context) {
        init(context, null, null);
    }

    public AdapterCrewAdminWorkRequest(Context context, List<WorkRequest> workRequestList) {
        init(context, workRequestList, null);
    }

    public AdapterCrewAdminWorkRequest(Context context, List<WorkRequest> workRequestList,
                                   RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {
        init(context, workRequestList, recyclerViewListener);
    }

    /**
     * Every constructor ends here. A null list is allowed and getItemCount then reports 0.
     */
    private void init(Context context, List<WorkRequest> workRequestList,
                      RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {

        this.context = context;

        setWorkRequestList(workRequestList);
        setRecyclerViewListener(recyclerViewListener);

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
     * Replacing the list also re-arms paging. No notify method is called here, so the caller must
     * refresh the RecyclerView itself.
     */
    public void setWorkRequestList(List<WorkRequest> workRequestList) {
        this.workRequestList = workRequestList;
        this.loading = false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Paging works only with a LinearLayoutManager or a subclass. Any other layout manager
        // gets no scroll listener, so loadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Request the next page once the user scrolls close to the end of the list
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // The loading flag blocks repeated requests while further scroll events arrive
                    // before the next page is set.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        if (loadMoreListener != null) {
                            loadMoreListener.loadMore();
                        }

                        // Set even when no listener is registered, so a listener added later is
                        // not called until setWorkRequestList clears the flag.
                        loading = true;

                    }
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so onBindViewHolder is never reached without data.
        return workRequestList == null ? 0 : workRequestList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_crew_admin_work_request_new, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The position is stored on the item view so that onClick can find the record later
        // without another lookup.
        viewHolder.setTag(position);

        WorkRequest workRequest = workRequestList.get(position);

        String firstName = workRequest.getFirstName() ;
        if (firstName == null || firstName.toLowerCase().equalsIgnoreCase("null"))
            firstName = "";

        String lastName = workRequest.getLastName() ;
        if (lastName == null || lastName.toLowerCase().equalsIgnoreCase("null"))
            lastName = "";

        // The displayed user name is the full name, with null or any casing of "null" shown as
        // empty.
        String userName =  workRequest.getFullName()== null ||  workRequest.getFullName().toLowerCase().equalsIgnoreCase("null") ? "" : workRequest.getFullName();
        viewHolder.userName.setText(userName);

        // The local type table is preferred. When it gives an empty name, the text stored on the
        // request is used instead.
        String workType = DatabaseManager.getInstance(context)
                .getReadManager()
                .getWorkRequestType(workRequest.getWorkTypeId()).getWorkRequestType();

        if (workType.isEmpty()) {
            workType =  workRequest.getWorkType() == null || workRequest.getWorkType().toLowerCase().equalsIgnoreCase("null") ? "" : workRequest.getWorkType();
        }

        viewHolder.workType.setText(workType);
        // Holders are recycled, so both branches are needed. Without the VISIBLE branch, a label
        // hidden for one row would stay hidden for the next row that uses the holder.
        if (viewHolder.workType.getText().toString().trim().isEmpty()) {
            viewHolder.workType.setVisibility(View.GONE);
        } else {
            viewHolder.workType.setVisibility(View.VISIBLE);
        }

        viewHolder.workRequestNumber.setText(workRequest.getWorkRequestNumber() == null ? "" : workRequest.getWorkRequestNumber());

        String assetName =  workRequest.getAssetName() == null || workRequest.getAssetName().toLowerCase().equalsIgnoreCase("null") ? "" : workRequest.getAssetName();

        String assetNumber =  workRequest.getAssetNumber() == null || workRequest.getAssetNumber().toLowerCase().equalsIgnoreCase("null") ? "" : workRequest.getAssetNumber();

        // Name "Pump" with no number gives "Pump []", and number "P-7" with no name gives "
        // [P-7]". Only when both are empty does the text stay blank, and the label is then hidden
        // below.
        viewHolder.asset.setText((assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber)));
        if (viewHolder.asset.getText().toString().trim().isEmpty()) {
            viewHolder.asset.setVisibility(View.GONE);
        } else {
            viewHolder.asset.setVisibility(View.VISIBLE);
        }

        // Line breaks in the description become spaces after trimming, so a multi-line description
        // shows as one run of text.
        viewHolder.description.setText(workRequest.getProblemDescription() != null ? workRequest.getProblemDescription().trim().replace("\n", " ") : "");

        viewHolder.workStatus.setText(workRequest.getWorkStatus());



        // The colour is chosen from the text now displayed, so a null status is passed as an empty
        // string. The background on the next line is given the raw status value instead.
        viewHolder.workStatusParent.setCardBackgroundColor(Constants.getWorkRequestStatusColor(context, viewHolder.workStatus.getText().toString()));

        viewHolder.mParent.setBackgroundResource(Constants.getWorkRequestStatusBg(workRequest.getWorkStatus()));

        // Statuses starting with "approved" or containing "cancel" get the lower card
        // elevation. All other statuses get the normal elevation.
        if (viewHolder.workStatus.getText().toString().trim().toLowerCase().startsWith("approved")
                || viewHolder.workStatus.getText().toString().trim().toLowerCase().contains("cancel")) {
            viewHolder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation_low));
        } else {
            viewHolder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation));

        }

    }

    /**
     * The holder is an inner class, so onClick reads the adapter's current listener and list at
     * click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout mParent;

        private CardView cardView;
        private View indicator;

        private TextView workRequestNumber;
        private TextView workStatus;
        private CardView workStatusParent;

        private TextView asset;

        private TextView description;

        private TextView userName;
        private CardView userNameParent;

        private TextView workType;
        private CardView workTypeParent;

        private ViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.card);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
            indicator = itemView.findViewById(R.id.indicator);

            workRequestNumber = (TextView) itemView.findViewById(R.id.value_work_number);

            asset = (TextView) itemView.findViewById(R.id.value_asset);

            description = (TextView) itemView.findViewById(R.id.value_description);

            userNameParent = (CardView) itemView.findViewById(R.id.value_user_name_parent);
            userName = (TextView) itemView.findViewById(R.id.value_user_name);

            workTypeParent = (CardView) itemView.findViewById(R.id.value_work_type_parent);
            workType = (TextView) itemView.findViewById(R.id.value_work_type);

            workStatusParent = (CardView) itemView.findViewById(R.id.value_work_status_parent);
            workStatus = (TextView) itemView.findViewById(R.id.value_work_status);

            // The whole card and three of its labels share one handler. The view passed to the
            // listener tells them apart.
            itemView.setOnClickListener(this);

            userName.setOnClickListener(this);
            workStatus.setOnClickListener(this);
            workType.setOnClickListener(this);

        }

        /**
         * Returns -1 until onBindViewHolder has stored an Integer tag, and onClick ignores that
         * value.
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
        public void onClick(View v) {
            int position = getTag();
            if (position > -1 && recyclerViewListener != null) {
                // The record is read from the list when the click happens, using the position
                // saved at the last bind.
                recyclerViewListener.onItemClick(position, v, this, workRequestList.get(position));
            }
        }
    }

}
