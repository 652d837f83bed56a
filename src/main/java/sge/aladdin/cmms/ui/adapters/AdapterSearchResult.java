/*
 * Binds a mixed list of Realm search results (work requests, work orders, personnel, assets,
 * reconciliations, transfers and spare parts) to a RecyclerView, with one row layout for each
 * entity class. getItemViewType maps each item's runtime class to a view-type constant.
 * onCreateViewHolder then inflates the matching layout, and the ViewHolder looks up only that
 * layout's views. onBindViewHolder casts the item back and fills those views, marking the first
 * case-insensitive match of the current search query in most text fields. Each bound row stores
 * its adapter position in its view tag, which click handling and the load-more trigger read back;
 * the list, query and listeners are shared state that callers replace through setters and must
 * notify the adapter about.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;
import sge.aladdin.cmms.utils.stringspans.RoundedBackgroundSpan;

public class AdapterSearchResult extends RecyclerView.Adapter<AdapterSearchResult.ViewHolder> {
    /**
     * These constants are switch labels in getItemViewType, onCreateViewHolder, onBindViewHolder
     * and the ViewHolder constructor, so all four places must stay in step when a type is added or
     * changed.
     */
    private final int VIEW_TYPE_DEFAULT = 0;
    private final int VIEW_TYPE_WORK_REQUEST = 1;
    private final int VIEW_TYPE_WORK_ORDER = 2;
    private final int VIEW_TYPE_PERSONNEL = 3;
    private final int VIEW_TYPE_ASSET = 4;
    private final int VIEW_TYPE_RECONCILIATION = 5;
    private final int VIEW_TYPE_TRANSFER = 6;
    private final int VIEW_TYPE_SPARE_PART = 7;
    /**
     * Used during binding for string resources, dimensions, colours and database lookups, and kept
     * for the adapter's lifetime.
     */
    private Context context;
    /**
     * Current search term used for highlighting. init sets it to an empty string, so highlighting
     * has a non-null query before any search is set.
     */
    private String searchQuery;
    /**
     * Backing list of results. It may stay null until setList or an add method supplies one; until
     * then getItemCount reports 0.
     */
    private List<RealmObject> list;
    /**
     * Receives row clicks and edit-icon clicks together with the row's position, the clicked view,
     * the holder and the item.
     */
    private RecyclerViewListener<ViewHolder, RealmObject> recyclerViewListener;
    /**
     * Called when the row bound at the last position is attached to the window, so the caller can
     * fetch the next page.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * Signed-in user, read once at construction. When none is stored or the Realm object is no
     * longer valid, it is replaced by an empty User, so the edit-permission check in work-order
     * binding always has an object to read an id from.
     */
    private User user;

    /**
     * Starts with the given list. The adapter keeps this reference rather than a copy, so changes
     * the caller makes to it show up after the next notify.
     */
    public AdapterSearchResult(Context context, List<RealmObject> list, RecyclerViewListener<ViewHolder, RealmObject> recyclerViewListener, LoadMoreListener loadMoreListener) {
        init(context, list, recyclerViewListener, loadMoreListener);
    }

    /**
     * Starts with no list; items come later from setList, addListItem or addListItems.
     */
    public AdapterSearchResult(Context context, RecyclerViewListener<ViewHolder, RealmObject> recyclerViewListener, LoadMoreListener loadMoreListener) {
        init(context, null, recyclerViewListener, loadMoreListener);
    }

    private void init(Context context, List<RealmObject> list, RecyclerViewListener<ViewHolder, RealmObject> recyclerViewListener, LoadMoreListener loadMoreListener) {
        this.context = context;
        // Read only here, so a change of signed-in user is not seen until a new adapter is built.
        user = DatabaseManager.getInstance(context).getReadManager().getUser();
        if (user == null || !user.isValid()) {
            user = new User();
        }
        setSearchQuery("");
        setList(list);
        setRecyclerViewListener(recyclerViewListener);
        setLoadMoreListener(loadMoreListener);
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Makes sure an empty list exists. It creates one when the list is null; otherwise it clears
     * the current list in place, which also empties a list the caller shared through setList or
     * the constructor. No notify call is made.
     */
    public void initList() {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
    }

    /**
     * Returns the backing list itself, which holds every result type whatever the method's name
     * says; it may be null.
     */
    public List<RealmObject> getWorkRequests() {
        return list;
    }

    /**
     * Returns the item at a position; this throws when the list is null or the position is out of
     * range.
     */
    public RealmObject getList(int position) {
        return list.get(position);
    }

    /**
     * Appends one item, creating the list first when it is null. The caller must notify the
     * adapter of the insertion.
     */
    public void addListItem(RealmObject offlineWorkRequest) {
        if (list == null) {
            initList();
        }
        list.add(offlineWorkRequest);
    }

    /**
     * Appends all given items in order after the existing ones, creating the list when it is null.
     * Notifying the adapter is left to the caller.
     */
    public void addListItems(List<RealmObject> offlineWorkRequests) {
        if (list == null) {
            initList();
        }
        list.addAll(offlineWorkRequests);
    }

    /**
     * Replaces the backing list by reference. Passing null empties the view after the next notify,
     * because getItemCount then returns 0.
     */
    public void setList(List<RealmObject> list) {
        this.list = list;
    }

    public void setRecyclerViewListener(RecyclerViewListener recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Picks a layout by the item's runtime class, testing the classes in this order and
        // falling back to VIEW_TYPE_DEFAULT for any other class.
        if (list.get(position) instanceof WorkRequest)
            return VIEW_TYPE_WORK_REQUEST;
        else if (list.get(position) instanceof WorkOrder)
            return VIEW_TYPE_WORK_ORDER;
        else if (list.get(position) instanceof Personnel)
            return VIEW_TYPE_PERSONNEL;
        else if (list.get(position) instanceof AssetSimpleDetails)
            return VIEW_TYPE_ASSET;
        else if (list.get(position) instanceof Reconciliation)
            return VIEW_TYPE_RECONCILIATION;
        else if (list.get(position) instanceof Transfer)
            return VIEW_TYPE_TRANSFER;
        else if (list.get(position) instanceof SparePart)
            return VIEW_TYPE_SPARE_PART;
        else
            return VIEW_TYPE_DEFAULT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for VIEW_TYPE_DEFAULT, because no case below inflates a layout for it.
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_ASSET:
                // Each layout is inflated with attachToRoot false. RecyclerView then attaches the
                // row itself, while the parent still supplies the layout parameters.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_asset, parent, false);
                break;

            case VIEW_TYPE_PERSONNEL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_personnel, parent, false);
                break;

            case VIEW_TYPE_RECONCILIATION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_reconciliation, parent, false);
                break;

            case VIEW_TYPE_TRANSFER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_transfer, parent, false);
                break;

            case VIEW_TYPE_WORK_REQUEST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_work_request_new, parent, false);
                break;

            case VIEW_TYPE_WORK_ORDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_work_order_new, parent, false);
                break;

            case VIEW_TYPE_SPARE_PART:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_inventory_spare_part, parent, false);
                break;
        }
        // The view type is passed on so the holder looks up only the views of this layout.
        return view != null ? new ViewHolder(view, viewType) : null;
    }

    /**
     * Builds the suffix appended to the schedule text. A period id of 0 gives an empty string; any
     * other id gives the period name in parentheses with a leading space, e.g. the name Weekly
     * gives " (Weekly)".
     */
    private String getFrequency(WorkOrder workOrder) {
        String frequency;
        if (workOrder.getPeriodId() == 0)
            frequency = "";
        else
            frequency = " (" + workOrder.getPeriodName() + ")";
        return frequency;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Stores the position in the row's view tag before binding. onClick and
        // onViewAttachedToWindow read it back through ViewHolder.getTag, and binding the holder at
        // a new position overwrites it.
        holder.setTag(position);
        // Switches on getItemViewType, which matches the type the holder was created with, so only
        // the views that holder looked up are touched.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ASSET:
                AssetSimpleDetails assetSimpleDetails = (AssetSimpleDetails) list.get(position);
                holder.aAssetName.setText(getHighlightedText(assetSimpleDetails.getAssetName(), searchQuery));
                holder.aAssetNumber.setText(getHighlightedText(assetSimpleDetails.getAssetNumber(), searchQuery));

                // The model and category rows are hidden when their trimmed text is blank. Their
                // text is still set in both cases, so a reused holder shows the current item's
                // value rather than an earlier one.
                holder.aModel.setVisibility(assetSimpleDetails.getModel().trim().isEmpty() ? View.GONE : View.VISIBLE);
                holder.aModel.setText(getHighlightedText(assetSimpleDetails.getModel(), searchQuery));

                holder.aCategory.setVisibility(assetSimpleDetails.getCategory1Name().trim().isEmpty() ? View.GONE : View.VISIBLE);
                holder.aCategory.setText(getHighlightedText(assetSimpleDetails.getCategory1Name(), searchQuery));
                break;

            case VIEW_TYPE_PERSONNEL:
                Personnel personnel = (Personnel) list.get(position);
                holder.pEmployeeName.setText(getHighlightedText(personnel.getPersonnelName(), searchQuery));
                holder.pAddress.setText(getHighlightedText(personnel.getAddress(), searchQuery));
                holder.pPhone.setText(getHighlightedText(personnel.getPhoneNumber(), searchQuery));
                holder.pEmail.setText(getHighlightedText(personnel.getEmail(), searchQuery));
                holder.pEmployeeNumber.setText(getHighlightedText(personnel.getEmployeeNumber(), searchQuery));
                // The labour rate is formatted as a whole number in the US locale, e.g. 250
                // becomes "250", so a numeric query can match its digits.
                holder.pLabourRate.setText(getHighlightedText(String.format(Locale.US, "%d", personnel.getLabourRate()), searchQuery));
                break;

            case VIEW_TYPE_RECONCILIATION:
                Reconciliation reconciliation = (Reconciliation) list.get(position);

                holder.rReconciliationNumber.setText(getHighlightedText(reconciliation.getReconciliationNumber(), searchQuery));
                holder.rDateTime.setText(getHighlightedText(reconciliation.getReconciliationDateString(), searchQuery));
                // Counts are shown as plain US-formatted integers, so a query such as "3" marks
                // the first 3 in a discrepancy of 13, at index 1 to 2.
                holder.rTotalAssets.setText(getHighlightedText(String.format(Locale.US, "%d", reconciliation.getAssetCount()), searchQuery));
                holder.rReconciledAssets.setText(getHighlightedText(String.format(Locale.US, "%d", reconciliation.getReconciledAssetCount()), searchQuery));
                holder.rDiscrepancy.setText(getHighlightedText(String.format(Locale.US, "%d", reconciliation.getDiscrepancy()), searchQuery));
                holder.rStatus.setText(getHighlightedText(reconciliation.getStatusCaption(), searchQuery));
                holder.rAssignedTo.setText(getHighlightedText(reconciliation.getAssignedToUserName(), searchQuery));
                break;

            case VIEW_TYPE_TRANSFER:
                Transfer transfer = (Transfer) list.get(position);

                holder.tTransferNumber.setText(getHighlightedText(transfer.getTransferNo(), searchQuery));
                holder.tTransferType.setText(getHighlightedText(transfer.getTransferType(), searchQuery));
                holder.tCurrentLocation.setText(getHighlightedText(transfer.getCurrentLocation(), searchQuery));

                // For location transfers (type compared ignoring case), the destination is the
                // four location levels joined with " > "; any other transfer type shows the
                // custodian name instead.
                String transferTo = transfer.getTransferType().equalsIgnoreCase("location") ? (transfer.getTransferredLocation1Name() + " > " + transfer.getTransferredLocation2Name() + " > " + transfer.getTransferredLocation3Name() + " > " + transfer.getTransferredLocation4Name()) : transfer.getCustodianName();
                // Strips the trailing separators left by empty lower levels. With levels Site,
                // Block, empty, empty, the joined text "Site > Block >  > " loses one ">" per
                // pass, because each pass trims and then cuts at the last ">". After two passes
                // "Site > Block " remains. Empty levels in the middle are left as they are.
                while (transferTo.trim().endsWith(">")) {
                    transferTo = transferTo.trim().substring(0, transferTo.trim().lastIndexOf(">"));
                }
                holder.tTransferTo.setText(getHighlightedText(transferTo, searchQuery));

                holder.tDateTime.setText(getHighlightedText(transfer.getTransferDateTimeString(), searchQuery));
                holder.tStatus.setText(getHighlightedText(transfer.getTransferStatus(), searchQuery));
                holder.tReason.setText(getHighlightedText(transfer.getTransferReason(), searchQuery));
                holder.tAssignedTo.setText(getHighlightedText(transfer.getAssignedTo(), searchQuery));
                break;

            case VIEW_TYPE_WORK_ORDER:
                WorkOrder workOrder = (WorkOrder) list.get(position);

                // CBS Code
                if (Validator.isNullEmpty(workOrder.getCBSCode()))
                    holder.value_cbs.setVisibility(View.GONE);
                else {
                    // The CBS, contract, model and serial rows follow one pattern. Each is hidden
                    // when Validator.isNullEmpty reports its value; otherwise it is filled from a
                    // format string resource and shown. Visibility is set in both branches, so a
                    // reused holder does not keep an old state.
                    String cbsCode = String.format(Locale.getDefault(), context.getString(R.string.cbs_code_s), workOrder.getCBSCode());
                    holder.value_cbs.setText(cbsCode);
                    holder.value_cbs.setVisibility(View.VISIBLE);
                }

                // Contract Number
                if (Validator.isNullEmpty(workOrder.getContractNo()))
                    holder.value_contract.setVisibility(View.GONE);
                else {
                    String contractNo = String.format(Locale.getDefault(), context.getString(R.string.contract_details), workOrder.getContractNo(), workOrder.getContractTitle());
                    holder.value_contract.setText(contractNo);
                    holder.value_contract.setVisibility(View.VISIBLE);
                }

                // Asset Model Number
                if (Validator.isNullEmpty(workOrder.getModel()))
                    holder.modelNo.setVisibility(View.GONE);
                else {
                    String modelNo = String.format(Locale.getDefault(), context.getString(R.string.model_no_s), workOrder.getModel());
                    holder.modelNo.setText(modelNo);
                    holder.modelNo.setVisibility(View.VISIBLE);
                }

                // Asset Serial Number
                if (Validator.isNullEmpty(workOrder.getSerialNumber()))
                    holder.serialNo.setVisibility(View.GONE);
                else {
                    String serialNo = String.format(Locale.getDefault(), context.getString(R.string.serial_no_s), workOrder.getSerialNumber());
                    holder.serialNo.setText(serialNo);
                    holder.serialNo.setVisibility(View.VISIBLE);
                }


                String workOrderAsset;
                // The literal text "null" is treated like a missing value. Name and number are
                // combined as "name [number]": Pump and P-01 give "Pump [P-01]", and a row with
                // only a number gives " [P-01]".
                String assetName = (workOrder.getAssetName() == null || workOrder.getAssetName().equalsIgnoreCase("null")) ? "" : workOrder.getAssetName();
                String assetNumber = (workOrder.getAssetNumber() == null || workOrder.getAssetNumber().equalsIgnoreCase("null")) ? "" : workOrder.getAssetNumber();
                if (assetName.isEmpty() && assetNumber.isEmpty()) {
                    workOrderAsset = "";
                } else {
                    workOrderAsset = String.format("%s [%s]", assetName, assetNumber);
                }
                holder.woAsset.setText(getHighlightedText(workOrderAsset, searchQuery));

                // Replaces the contract text set above with the same formatted value, now wrapped
                // in search highlighting. The visibility chosen above is left as it was, and an
                // empty value gives empty text in a row that is already hidden.
                String contractDetails = Validator.isNullEmpty(workOrder.getContractNo()) ? "" : String.format(context.getString(R.string.contract_details), workOrder.getContractNo(), workOrder.getContractTitle());
                holder.value_contract.setText(getHighlightedText(contractDetails, searchQuery));

                // The location is capitalised word by word before highlighting, so the match
                // position is found in the text as it is displayed.
                holder.woLocation.setText(getHighlightedText((workOrder.getLocation() == null ? "" : StringUtils.capitalizeFirstLetterOfEachWord(workOrder.getLocation())), searchQuery));
                holder.woWorkOrderNumber.setText(getHighlightedText((workOrder.getWorkOrderNumber() == null ? "" : workOrder.getWorkOrderNumber()), searchQuery));
                holder.woDescription.setText(getHighlightedText((workOrder.getDescription() == null ? "" : workOrder.getDescription().trim()), searchQuery));
                // Work type and status names come from parameter lookups keyed by group name and
                // id. The status text set here is read back below to pick colours and card
                // styling, so these lines must run before those reads.
                holder.woWorkType.setText(getHighlightedText(DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_TYPE", workOrder.getWorkTypeId()).getName(), searchQuery));
                holder.woWorkStatus.setText(getHighlightedText(DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", workOrder.getWorkStatusId()).getName(), searchQuery));

                // Builds the schedule line in one of three forms: today, tomorrow, or an explicit
                // date. Any exception while parsing or formatting, including one from a null or
                // unparsable date string, lands in the catch block, which shows the raw string
                // instead.
                try {
                    Calendar currentDateTime = Calendar.getInstance();
                    Calendar tomorrowDateTime = (Calendar) currentDateTime.clone();
                    // Adding one day to a copy of now rolls over months and years, e.g. 31 January
                    // becomes 1 February, so the tomorrow test compares against the right day,
                    // month and year.
                    tomorrowDateTime.add(Calendar.DAY_OF_MONTH, 1);
                    Calendar scheduledDateTime = Calendar.getInstance();
                    scheduledDateTime.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString()));
                    // Counts as today when day of month, month and year are all equal. Time of day
                    // is ignored, so a schedule at 23:59 today still takes this branch.
                    if (currentDateTime.get(Calendar.DAY_OF_MONTH) - scheduledDateTime.get(Calendar.DAY_OF_MONTH) == 0 &&
                            (currentDateTime.get(Calendar.MONTH) - scheduledDateTime.get(Calendar.MONTH) == 0) &&
                            (currentDateTime.get(Calendar.YEAR) - scheduledDateTime.get(Calendar.YEAR) == 0)) {
                        holder.woScheduleDate.setVisibility(View.VISIBLE);
                        String scheduleText = context.getString(R.string.scheduled_today_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDateTime.getTime());
                        // StringUtils.getBoldColoredString receives the full sentence, the two
                        // pieces to emphasise (the localised word for today and the formatted
                        // time), a red colour and the frequency suffix from getFrequency.
                        holder.woScheduleDate.setText(StringUtils.getBoldColoredString(scheduleText, context.getString(R.string.today), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDateTime.getTime()), Color.parseColor("#D50000"), getFrequency(workOrder)));
                    } else if (scheduledDateTime.get(Calendar.DAY_OF_MONTH) - tomorrowDateTime.get(Calendar.DAY_OF_MONTH) == 0 &&
                            (tomorrowDateTime.get(Calendar.MONTH) - scheduledDateTime.get(Calendar.MONTH) == 0) &&
                            (tomorrowDateTime.get(Calendar.YEAR) - scheduledDateTime.get(Calendar.YEAR) == 0)) {
                        holder.woScheduleDate.setVisibility(View.VISIBLE);
                        String scheduleText = context.getString(R.string.scheduled_tomorrow_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDateTime.getTime());
                        holder.woScheduleDate.setText(StringUtils.getBoldColoredString(scheduleText, context.getString(R.string.tomorrow), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDateTime.getTime()), Color.parseColor("#D50000"), getFrequency(workOrder)));
                    } else {
                        // Any other day, past or future, shows the formatted date and time. Here
                        // the date is the emphasised piece instead of a relative word.
                        holder.woScheduleDate.setVisibility(View.VISIBLE);
                        String scheduleText = context.getString(R.string.scheduled_for) + " " + Constants.SIMPLE_DATE_FORMAT.format(scheduledDateTime.getTime()) + " " + context.getString(R.string.at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDateTime.getTime());
                        holder.woScheduleDate.setText(StringUtils.getBoldColoredString(scheduleText, Constants.SIMPLE_DATE_FORMAT.format(scheduledDateTime.getTime()), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDateTime.getTime()), Color.parseColor("#D50000"), getFrequency(workOrder)));
                    }
                } catch (Exception exception) {
                    // A null or empty schedule string hides the row and clears its text. Anything
                    // else is shown as it is after the scheduled-for label, using the helper
                    // overload that has no separate time argument.
                    String scheduledDate = workOrder.getScheduledDateString() == null ? "" : workOrder.getScheduledDateString();
                    if (scheduledDate.isEmpty()) {
                        holder.woScheduleDate.setVisibility(View.GONE);
                        holder.woScheduleDate.setText("");
                    } else {
                        holder.woScheduleDate.setVisibility(View.VISIBLE);
                        String scheduleText = context.getString(R.string.scheduled_for) + " " + scheduledDate;
                        holder.woScheduleDate.setText(StringUtils.getBoldColoredString(scheduleText, scheduledDate, Color.parseColor("#D50000"), getFrequency(workOrder)));
                    }
                }

                // Card colour and row background are chosen from the displayed status text rather
                // than the status id, so they follow whatever name the parameter lookup returned.
                holder.woWorkStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, holder.woWorkStatus.getText().toString()));

                holder.woParent.setBackgroundResource(Constants.getWorkOrderStatusBg(holder.woWorkStatus.getText().toString()));

                // For cancelled or closed orders, the schedule text is set again as a plain
                // String, which drops the spans applied above. Matching is by substring, so any
                // status containing "cancel" or "close" qualifies.
                if (holder.woWorkStatus.getText().toString().toLowerCase().contains("cancel") || holder.woWorkStatus.getText().toString().toLowerCase().contains("close"))
                    holder.woScheduleDate.setText(holder.woScheduleDate.getText().toString());

                // Closed orders get a grey card with the low elevation dimension; every other
                // status gets white with the normal elevation. Both branches set these explicitly,
                // so a reused holder does not keep the closed look.
                if (holder.woWorkStatus.getText().toString().trim().toLowerCase().contains("close")) {
                    holder.woCardView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
                    holder.woCardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
                } else {
                    holder.woCardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.woCardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));
                }

                // The edit icon is considered only for the crew-admin and supervisor roles,
                // compared ignoring case; for any other role it is hidden.
                if ((Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin") || Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("supervisor"))) {
                    // Editing is allowed when the current user created the order or appears in its
                    // allocated personnel list. The loop stops at the first matching user id.
                    boolean canEdit = workOrder.getCreatedBy() == user.getUserId();
                    if (workOrder.getPersonnelList() != null) {
                        for (WorkOrderAllocatedPersonnel personnelAllocated : workOrder.getPersonnelList()) {
                            if (personnelAllocated.getUserId() == user.getUserId()) {
                                canEdit = true;
                                break;
                            }
                        }
                    }
                    holder.mImgEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                } else {
                    holder.mImgEdit.setVisibility(View.GONE);
                }
                break;

            case VIEW_TYPE_WORK_REQUEST:
                WorkRequest workRequest = (WorkRequest) list.get(position);
                // The requester name is not highlighted; the literal text "null" is shown as
                // empty.
                holder.wrUserName.setText((workRequest.getFullName() == null || workRequest.getFullName().equalsIgnoreCase("null")) ? "" : workRequest.getFullName());

                String workType;
                // The work type name first comes from the local work request type table by id.
                // Only when that name is empty does the code fall back to the type string stored
                // on the request.
                workType = DatabaseManager.getInstance(context).getReadManager().getWorkRequestType(workRequest.getWorkTypeId()).getWorkRequestType();
                if (workType.isEmpty()) {
                    workType = (workRequest.getWorkType() == null || workRequest.getWorkType().equalsIgnoreCase("null")) ? "" : workRequest.getWorkType();
                }
                holder.wrWorkType.setText(getHighlightedText(workType, searchQuery));
                // Visibility is decided from the text actually set, so a blank type hides its row,
                // and the same holds for the asset row below.
                if (holder.wrWorkType.getText().toString().trim().isEmpty()) {
                    holder.wrWorkType.setVisibility(View.GONE);
                } else {
                    holder.wrWorkType.setVisibility(View.VISIBLE);
                }

                holder.wrWorkRequestNumber.setText(getHighlightedText((workRequest.getWorkRequestNumber() == null ? "" : workRequest.getWorkRequestNumber()), searchQuery));

                String assetName1 = (workRequest.getAssetName() == null || workRequest.getAssetName().equalsIgnoreCase("null")) ? "" : workRequest.getAssetName();
                String assetNumber1 = (workRequest.getAssetNumber() == null || workRequest.getAssetNumber().equalsIgnoreCase("null")) ? "" : workRequest.getAssetNumber();
                // Same "name [number]" combination as for work orders; when both parts are empty
                // the text is empty and the row is hidden below.
                String workRequestAsset = (assetName1.isEmpty() && assetNumber1.isEmpty()) ? "" : String.format("%s [%s]", assetName1, assetNumber1);
                holder.wrAsset.setText(getHighlightedText(workRequestAsset, searchQuery));
                if (holder.wrAsset.getText().toString().trim().isEmpty()) {
                    holder.wrAsset.setVisibility(View.GONE);
                } else {
                    holder.wrAsset.setVisibility(View.VISIBLE);
                }

                holder.wrDescription.setText(getHighlightedText((workRequest.getProblemDescription() != null ? workRequest.getProblemDescription().trim() : ""), searchQuery));

                // A non-empty status string stored on the request takes priority and is shown
                // without highlighting. Otherwise the name is looked up by status id in the
                // WORK_REQUEST_STATUS parameters and highlighted.
                if (workRequest.getWorkStatus() != null && workRequest.getWorkStatus().length() > 0)
                    holder.wrWorkStatus.setText(workRequest.getWorkStatus());
                else
                    holder.wrWorkStatus.setText(getHighlightedText(DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_REQUEST_STATUS", workRequest.getWorkStatusId()).getName(), searchQuery));

                // As with work orders, colour and background follow the displayed status text, so
                // they must be set after it.
                holder.wrWorkStatusParent.setCardBackgroundColor(Constants.getWorkRequestStatusColor(context, holder.wrWorkStatus.getText().toString()));

                holder.wrParent.setBackgroundResource(Constants.getWorkRequestStatusBg(holder.wrWorkStatus.getText().toString()));

                // A status starting with "approved", after trimming and lower-casing, gets the low
                // elevation; any other status gets the normal one.
                if (holder.wrWorkStatus.getText().toString().trim().toLowerCase().startsWith("approved")) {
                    holder.wrCardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation_low));
                } else {
                    holder.wrCardView.setCardElevation(context.getResources().getDimension(R.dimen.work_request_card_elevation));
                }
                break;

            case VIEW_TYPE_SPARE_PART:
                SparePart sparePart = (SparePart) list.get(position);
                // A null or empty part number shows N/A, and this field is not passed through
                // highlighting.
                holder.spPartNo.setText(Validator.isNullEmpty(sparePart.getSparePartNumber()) ? "N/A" : sparePart.getSparePartNumber());

                holder.spPartName.setText(getHighlightedText(sparePart.getSparePartName(), searchQuery));
                holder.spInventoryType.setText(getHighlightedText(sparePart.getInventoryName(), searchQuery));
                // Quantities are shown with two decimals in the US locale, e.g. 5 becomes "5.00"
                // and 3.5 becomes "3.50", and the highlight is matched against that text.
                holder.spOrderQuantity.setText(getHighlightedText(String.format(Locale.US, "%#.2f", sparePart.getOrderQuantity()), searchQuery));
                holder.spThreshold.setText(getHighlightedText(String.format(Locale.US, "%#.2f", sparePart.getMinQuantity()), searchQuery));
                holder.spStockOn.setText(getHighlightedText(String.format(Locale.US, "%#.2f", sparePart.getActualQuantityOnHand()), searchQuery));
                break;
        }
    }

    /**
     * Paging trigger: attaching the row bound at the last position calls loadMore. Because this
     * fires on every attach, scrolling the last row out and back in calls it again, so the
     * listener has to tolerate repeated calls. Any exception from it is printed and swallowed, and
     * scrolling carries on.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // The tag is the position saved in onBindViewHolder; a row without one reports -1.
            if (holder.getTag() == (getItemCount() - 1) && loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the text as a SpannableString with the first case-insensitive occurrence of the
     * query marked. A null text, or one that reads "null" after trimming, becomes empty. A partial
     * match gets a RoundedBackgroundSpan over the first occurrence only: text "Main Pump" with
     * query "pump" marks indices 5 to 9. An empty query matches at index 0 over zero characters.
     */
    private SpannableString getHighlightedText(String text, String searchQuery) {
        if (text == null || text.trim().equalsIgnoreCase("null"))
            text = "";
        SpannableString spannable = new SpannableString(text);
        // On an exact case-insensitive match, indexOf returns 0, so the plain background span runs
        // from 0 to the query length, which covers the whole text.
        if (text.equalsIgnoreCase(searchQuery)) {
            spannable.setSpan(new BackgroundColorSpan(ColorUtils.getColor(context, R.color.colorPrimaryLight)), text.toLowerCase().indexOf(searchQuery.toLowerCase()), (text.toLowerCase().indexOf(searchQuery.toLowerCase()) + searchQuery.length()), 0);
        } else if (text.toLowerCase().contains(searchQuery.toLowerCase())) {
            spannable.setSpan(new RoundedBackgroundSpan(ColorUtils.getColor(context, R.color.colorPrimaryLight), ColorUtils.getColor(context, R.color.colorPrimaryDarkText)), text.toLowerCase().indexOf(searchQuery.toLowerCase()), (text.toLowerCase().indexOf(searchQuery.toLowerCase()) + searchQuery.length()), 0);
        }
        return spannable;
    }

    /**
     * Has fields for every row type, but the constructor fills only those of its own view type and
     * leaves the rest null. The same instance handles clicks on the whole row and, for work
     * orders, on the edit icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Work Request View
        private CardView wrCardView;
        private RelativeLayout wrParent;
        private View wrIndicator;
        private CardView wrUserNameParent;
        private TextView wrUserName;
        private CardView wrWorkTypeParent;
        private TextView wrWorkType;
        private TextView wrWorkRequestNumber;
        private TextView wrAsset;
        private TextView wrDescription;
        private CardView wrWorkStatusParent;
        private TextView wrWorkStatus;

        // Work Order View
        private CardView woCardView;
        private RelativeLayout woParent;
        private View woIndicator;
        private TextView woAsset;
        private TextView woLocation;
        private TextView woWorkOrderNumber;
        private TextView woDescription;
        private CardView woWorkTypeParent;
        private TextView woWorkType;
        private CardView woWorkStatusParent;
        private TextView woWorkStatus;
        private TextView woScheduleDate;
        private TextView value_cbs;
        private TextView value_contract;
        private TextView serialNo;
        private TextView modelNo;
        private ImageView mImgEdit;

        // Personnel View
        private TextView pEmployeeName;
        private TextView pAddress;
        private TextView pPhone;
        private TextView pEmail;
        private TextView pEmployeeNumber;
        private TextView pLabourRate;

        // Asset View
        private TextView aAssetName;
        private TextView aAssetNumber;
        private TextView aModel;
        private TextView aCategory;

        // Reconciliation View
        private TextView rReconciliationNumber;
        private TextView rLocation;
        private TextView rDateTime;
        private TextView rTotalAssets;
        private TextView rReconciledAssets;
        private TextView rDiscrepancy;
        private TextView rStatus;
        private TextView rAssignedTo;

        // Transfer View
        private TextView tTransferNumber;
        private TextView tTransferType;
        private TextView tCurrentLocation;
        private TextView tTransferTo;
        private TextView tDateTime;
        private TextView tStatus;
        private TextView tReason;
        private TextView tAssignedTo;

        // Spare Part
        private TextView spPartNo;
        private TextView spPartName;
        private TextView spInventoryType;
        private TextView spOrderQuantity;
        private TextView spThreshold;
        private TextView spStockOn;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Shared ids such as value_status, value_location or value_date_time resolve within
            // whichever layout was inflated, so one id can feed different fields depending on the
            // type.
            switch (viewType) {
                case VIEW_TYPE_ASSET:
                    aAssetName = itemView.findViewById(R.id.value_asset_name);
                    aAssetNumber = itemView.findViewById(R.id.value_asset_number);
                    aModel = itemView.findViewById(R.id.value_model);
                    aCategory = itemView.findViewById(R.id.value_category);
                    break;

                case VIEW_TYPE_PERSONNEL:
                    pEmployeeName = itemView.findViewById(R.id.value_emp_name);
                    pAddress = itemView.findViewById(R.id.value_address);
                    pPhone = itemView.findViewById(R.id.value_phone);
                    pEmail = itemView.findViewById(R.id.value_email);
                    pEmployeeNumber = itemView.findViewById(R.id.value_emp_number);
                    pLabourRate = itemView.findViewById(R.id.value_labour_rate);
                    break;

                case VIEW_TYPE_RECONCILIATION:
                    rReconciliationNumber = itemView.findViewById(R.id.value_reconciliation_number);
                    rLocation = itemView.findViewById(R.id.value_location);
                    rDateTime = itemView.findViewById(R.id.value_date_time);
                    rTotalAssets = itemView.findViewById(R.id.value_total_assets);
                    rReconciledAssets = itemView.findViewById(R.id.value_reconciled_assets);
                    rDiscrepancy = itemView.findViewById(R.id.value_discrepancy);
                    rStatus = itemView.findViewById(R.id.value_status);
                    rAssignedTo = itemView.findViewById(R.id.value_assigned_to);
                    break;

                case VIEW_TYPE_TRANSFER:
                    tTransferNumber = itemView.findViewById(R.id.value_transfer_number);
                    tTransferType = itemView.findViewById(R.id.value_transfer_type);
                    tCurrentLocation = itemView.findViewById(R.id.value_current_location);
                    tTransferTo = itemView.findViewById(R.id.value_transfer_to);
                    tDateTime = itemView.findViewById(R.id.value_date_time);
                    tStatus = itemView.findViewById(R.id.value_status);
                    tReason = itemView.findViewById(R.id.value_reason);
                    tAssignedTo = itemView.findViewById(R.id.value_assigned_to);
                    break;

                case VIEW_TYPE_WORK_ORDER:
                    woCardView = itemView.findViewById(R.id.card);
                    woParent = itemView.findViewById(R.id.parent);
                    woIndicator = itemView.findViewById(R.id.indicator);
                    woAsset = itemView.findViewById(R.id.value_asset);
                    modelNo = itemView.findViewById(R.id.value_model_no);
                    serialNo = itemView.findViewById(R.id.value_serial_no);
                    woLocation = itemView.findViewById(R.id.value_location);
                    value_cbs = itemView.findViewById(R.id.value_cbs);
                    value_contract = itemView.findViewById(R.id.value_contract);
                    woWorkOrderNumber = itemView.findViewById(R.id.value_work_number);
                    woDescription = itemView.findViewById(R.id.value_description);
                    woWorkTypeParent = itemView.findViewById(R.id.value_work_type_parent);
                    woWorkType = itemView.findViewById(R.id.value_work_type);
                    woWorkStatusParent = itemView.findViewById(R.id.value_work_status_parent);
                    woWorkStatus = itemView.findViewById(R.id.value_work_status);
                    woScheduleDate = itemView.findViewById(R.id.value_scheduled_date);
                    mImgEdit = itemView.findViewById(R.id.imgEdit);
                    // The edit icon gets its own listener, so its clicks reach onClick with the
                    // icon as the view. This lets the listener tell them apart from row clicks.
                    mImgEdit.setOnClickListener(this);
                    break;

                case VIEW_TYPE_WORK_REQUEST:
                    wrCardView = itemView.findViewById(R.id.card);
                    wrParent = itemView.findViewById(R.id.parent);
                    wrIndicator = itemView.findViewById(R.id.indicator);
                    wrUserNameParent = itemView.findViewById(R.id.value_user_name_parent);
                    wrUserName = itemView.findViewById(R.id.value_user_name);
                    wrWorkTypeParent = itemView.findViewById(R.id.value_work_type_parent);
                    wrWorkType = itemView.findViewById(R.id.value_work_type);
                    wrWorkRequestNumber = itemView.findViewById(R.id.value_work_number);
                    wrAsset = itemView.findViewById(R.id.value_asset);
                    wrDescription = itemView.findViewById(R.id.value_description);
                    wrWorkStatusParent = itemView.findViewById(R.id.value_work_status_parent);
                    wrWorkStatus = itemView.findViewById(R.id.value_work_status);
                    break;

                case VIEW_TYPE_SPARE_PART:
                    spPartNo = itemView.findViewById(R.id.value_part_no);
                    spPartName = itemView.findViewById(R.id.value_part_name);
                    spInventoryType = itemView.findViewById(R.id.value_inventory_type);
                    spOrderQuantity = itemView.findViewById(R.id.value_order_quantity);
                    spThreshold = itemView.findViewById(R.id.value_threshold);
                    spStockOn = itemView.findViewById(R.id.value_stock_on);
                    break;

                case VIEW_TYPE_DEFAULT:
                    break;

            }
            // Every row, the default type included, reports clicks through onClick.
            itemView.setOnClickListener(this);
        }

        /**
         * Returns the position stored by setTag, or -1 when the tag is missing or is not an
         * Integer.
         */
        private int getTag() {
            return (itemView.getTag() != null && itemView.getTag() instanceof Integer) ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        /**
         * Looks up the item at the position saved at bind time and passes position, clicked view,
         * holder and item to the listener. A row tagged -1 or a missing listener results in no
         * call.
         */
        @Override
        public void onClick(View view) {
            int tag = getTag();
            if (tag > -1) {
                if (recyclerViewListener != null)
                    recyclerViewListener.onItemClick(tag, view, this, list.get(tag));
            }
        }
    }
}
