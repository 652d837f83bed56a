/*
 * A RecyclerView adapter that shows work requests as cards, looking up the type and status names
 * through DatabaseManager's read manager each time a row is bound. Each row stores its position as
 * the item view tag. Taps on the row, user name, status or type turn that tag back into a
 * WorkRequest and pass it to the RecyclerViewListener. When attached to a RecyclerView with a
 * LinearLayoutManager, a scroll listener calls the LoadMoreListener once the last visible row is
 * within two of the end. It then sets a loading flag that blocks further calls until
 * setWorkRequestList clears it.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.graphics.Color;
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

public class AdapterManagerWorkRequest extends RecyclerView.Adapter<AdapterManagerWorkRequest.ViewHolder>
{
    private Context context;

    private List<WorkRequest> workRequestList;

    private RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener;

    private LoadMoreListener loadMoreListener;
    /**
     * Distance from the end at which loading starts: with 20 items, last visible position 18
     * triggers, since 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load is fired and reset only by setWorkRequestList, so the caller must hand a
     * list back (even the same one) before the next page can be requested.
     */
    private boolean loading;

    public AdapterManagerWorkRequest(Context context)
    {
        this.init(context, null, null);
    }

    public AdapterManagerWorkRequest(Context context, List<WorkRequest> workRequestList)
    {
        this.init(context, workRequestList, null);
    }

    public AdapterManagerWorkRequest(Context context, List<WorkRequest> workRequestList, RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener)
    {
        this.init(context, workRequestList, recyclerViewListener);
    }

    /**
     * Every constructor goes through here; a null list is accepted and makes getItemCount return
     * 0.
     */
    private void init(Context context, List<WorkRequest> workRequestList, RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener)
    {
        this.context = context;
        this.setWorkRequestList(workRequestList);
        this.setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkRequest> getWorkRequestList()
    {
        return workRequestList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener)
    {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }

    public void setWorkRequestList(List<WorkRequest> workRequestList)
    {
        // The list is kept by reference and no notify call is made, so refreshing the view is up
        // to the caller.
        this.workRequestList = workRequestList;
        this.loading = false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Only linear layouts get the scroll listener; with any other layout manager load-more
        // never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    // There is no check on dy, so scrolling upward while near the end also meets
                    // the condition.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // findLastVisibleItemPosition returns -1 when no row is shown, so an empty
                    // list passes as well: 0 <= -1 + 2.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                    {
                        // End has been reached
                        if (loadMoreListener != null)
                        {
                            loadMoreListener.loadMore();
                        }
                        // Set even when no listener is registered, so a listener added later still
                        // waits for the next setWorkRequestList.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return this.workRequestList == null ? 0 : this.workRequestList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_manager_work_request_new, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The bind-time position is what onClick later uses to index workRequestList.
        holder.setTag(position);

        WorkRequest workRequest = this.workRequestList.get(position);
        // Text fields may hold the literal word "null" in any case; both that and Java null become
        // an empty string.
        String firstName = "", lastName = "", fullName = "", workType = "";
        if (workRequest.getFirstName() != null && !workRequest.getFirstName().equalsIgnoreCase("null"))
        {
            firstName = workRequest.getFirstName();
        }
        if (workRequest.getLastName() != null && !workRequest.getLastName().equalsIgnoreCase("null"))
        {
            lastName = workRequest.getLastName();
        }
        if (workRequest.getFullName() != null && !workRequest.getFullName().equalsIgnoreCase("null"))
        {
            fullName = workRequest.getFullName();
        }

        holder.userName.setText(fullName);

        // The name from the local work request type table wins; the request's own workType text is
        // used only when that name is empty.
        workType = DatabaseManager.getInstance(context).getReadManager().getWorkRequestType(workRequest.getWorkTypeId()).getWorkRequestType();
        if (workType.isEmpty())
        {
            workType = workRequest.getWorkType() != null && !workRequest.getWorkType().equalsIgnoreCase("null") ? workRequest.getWorkType() : "";
        }
        holder.workType.setText(workType);
        // A blank type is hidden so it takes no space; both branches set visibility because
        // holders are reused for other rows.
        if (holder.workType.getText().toString().trim().isEmpty()) holder.workType.setVisibility(View.GONE);
        else holder.workType.setVisibility(View.VISIBLE);

        String workNumber = workRequest.getWorkRequestNumber() != null ? workRequest.getWorkRequestNumber() : "";

        holder.workRequestNumber.setText(workNumber);

        String assetName = (workRequest.getAssetName() != null && !workRequest.getAssetName().equalsIgnoreCase("null")) ? workRequest.getAssetName() : "";
        String assetNumber = (workRequest.getAssetNumber() != null && !workRequest.getAssetNumber().equalsIgnoreCase("null")) ? workRequest.getAssetNumber() : "";

        String asset = "";
        // Shown as "name [number]" when either part exists, for example "Pump []" with no number
        // or " [A-12]" with no name.
        if (!assetName.isEmpty() || !assetNumber.isEmpty())
        {
            asset = String.format("%s [%s]", assetName, assetNumber);
        }

        holder.asset.setText(asset);
        if (holder.asset.getText().toString().trim().isEmpty()) holder.asset.setVisibility(View.GONE);
        else holder.asset.setVisibility(View.VISIBLE);

        // Line breaks are turned into spaces so the description reads as one line.
        String description = workRequest.getProblemDescription() != null ? workRequest.getProblemDescription().trim().replace("\n", " ") : "";
        holder.description.setText(description);

        // The status name comes from the WORK_REQUEST_STATUS parameter group, and the same text
        // picks the chip colour and row background through Constants.
        String workStatus = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_REQUEST_STATUS", workRequest.getWorkStatusId()).getName();
        holder.workStatus.setText(workStatus);

        holder.workStatusParent.setCardBackgroundColor(Constants.getWorkRequestStatusColor(context, holder.workStatus.getText().toString()));

        holder.parent.setBackgroundResource(Constants.getWorkRequestStatusBg(holder.workStatus.getText().toString()));

        // Statuses starting with "approved" or containing "cancel" (after trim, case-insensitive)
        // get a grey card with lower elevation. Both branches set the colour and elevation, so a
        // reused holder never keeps the previous row's look.
        if (holder.workStatus.getText().toString().trim().toLowerCase().startsWith("approved") || holder.workStatus.getText().toString().trim().toLowerCase().contains("cancel"))
        {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation_low));
        }
        else
        {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation));
        }
    }

    /**
     * Holds the views of one card and handles clicks for the whole row and for its user name,
     * status and type views, so the view passed on tells the listener which one was tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        private CardView cardView;
        private RelativeLayout parent;

        private View indicator;

        private TextView workRequestNumber;
        private TextView asset;
        private TextView description;

        private CardView userNameParent;
        private TextView userName;

        private CardView workTypeParent;
        private TextView workType;

        private CardView workStatusParent;
        private TextView workStatus;

        private ViewHolder(View view)
        {
            super(view);


            cardView = view.findViewById(R.id.card);
            parent = view.findViewById(R.id.parent);

            indicator = view.findViewById(R.id.indicator);

            workRequestNumber = view.findViewById(R.id.value_work_number);
            asset = view.findViewById(R.id.value_asset);
            description = view.findViewById(R.id.value_description);

            userNameParent = view.findViewById(R.id.value_user_name_parent);
            userName = view.findViewById(R.id.value_user_name);

            workTypeParent = view.findViewById(R.id.value_work_type_parent);
            workType = view.findViewById(R.id.value_work_type);

            workStatusParent = view.findViewById(R.id.value_work_status_parent);
            workStatus = view.findViewById(R.id.value_work_status);

            view.setOnClickListener(this);

            userName.setOnClickListener(this);
            workStatus.setOnClickListener(this);
            workType.setOnClickListener(this);
        }

        /**
         * Returns -1 when the item view has no Integer tag, as before the first bind.
         */
        private int getTag()
        {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
            {
                return (int) itemView.getTag();
            }

            return -1;
        }

        private void setTag(int tag)
        {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View v)
        {
            int tag = getTag();
            // A click does nothing when the holder is unbound or no listener is set.
            if (tag > -1 && recyclerViewListener != null)
            {
                WorkRequest workRequest = workRequestList.get(tag);

                recyclerViewListener.onItemClick(tag, v, this, workRequest);
            }
        }
    }
}
