/*
 * Feeds a RecyclerView with one filter header row followed by a list of work orders. Position 0 is
 * the header and position n shows list element n-1, so the item count is the list size plus one.
 * Each bound position is stored in the item view's tag, and both click handling and the load-more
 * check read it back from there. Binding a work-order row formats its asset, location, schedule
 * and status, and works out the signed-in user's own crew status from the personnel list. It also
 * sets the edit icon and the star rating, and binding the last row asks the load-more listener for
 * more data.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

/**
 * Filter setters only store values. The header shows them the next time position 0 is bound.
 */
@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class AdapterFilteredCrewAdminWorkOrder extends RecyclerView.Adapter<AdapterFilteredCrewAdminWorkOrder.ViewHolder>{
	// Used only for position 0; every other position uses VIEW_TYPE_WORK_ORDER.
	private final int VIEW_TYPE_FILTER = 1;
	private final int VIEW_TYPE_WORK_ORDER = 2;

	private Context context;
	// Read once during construction. It is swapped for an empty User when the stored one is
	// missing or invalid, so the id comparisons during binding never dereference null.
	private User user;

	// Held by reference, since setWorkOrderList assigns it directly. When it is null, only the
	// header row exists.
	private List<WorkOrder> workOrderList;
	private LoadMoreListener loadMoreListener;
	private RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener;

	// The setters turn null into "", but workType, workStatus and custom stay null until their
	// setter is first called, while dateLabel starts as "". This is why binding checks both null
	// and empty.
	private String workType, workStatus, dateLabel, custom;
	// Zero means unset. The date chip needs both bounds above zero as well as a non-empty label.
	private long startDateTime, endDateTime;

	// Each constructor resets the date filter to an empty label and zero bounds before init. The
	// other filter fields are left null.
	public AdapterFilteredCrewAdminWorkOrder(Context context) {
		this.dateLabel = "";
		this.startDateTime = this.endDateTime = 0;
		init(context, null, null);
	}

	public AdapterFilteredCrewAdminWorkOrder(Context context, List<WorkOrder> workOrderList) {
		this.dateLabel = "";
		this.startDateTime = this.endDateTime = 0;
		init(context, workOrderList, null);
	}

	public AdapterFilteredCrewAdminWorkOrder(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
		this.dateLabel = "";
		this.startDateTime = this.endDateTime = 0;
		init(context, workOrderList, recyclerViewListener);
	}

	// The context is kept for layout inflation, string and dimension lookups, and the database
	// reads made during binding.
	private void init(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
		this.context = context;
		this.user = DatabaseManager.getInstance(context).getReadManager().getUser();
		// A user that exists but is not valid is treated the same as a missing one.
		if (this.user == null || !this.user.isValid()) {
			this.user = new User();
		}

		setWorkOrderList(workOrderList);
		setRecyclerViewListener(recyclerViewListener);
	}

	public List<WorkOrder> getWorkOrderList() {
		return workOrderList;
	}

	public void setWorkOrderList(List<WorkOrder> workOrderList) {
		this.workOrderList = workOrderList;
	}

	public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
		this.recyclerViewListener = recyclerViewListener;
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		// Storing "" instead of null keeps getWorkType from returning null after any call to this
		// setter.
		this.workType = workType == null ? "" : workType;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus == null ? "" : workStatus;
	}

	public String getDateLabel() {
		return dateLabel;
	}

	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel == null ? "" : dateLabel;
	}

	public long getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(long startDateTime) {
		this.startDateTime = startDateTime;
	}

	public long getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(long endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom == null ? "" : custom;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 gets the header type, so exactly one header row appears above the work
		// orders.
		return position == 0 ? VIEW_TYPE_FILTER : VIEW_TYPE_WORK_ORDER;
	}

	@Override
	public int getItemCount() {
		// The extra one is the header row. A null list still gives a count of 1, so the header is
		// always shown.
		return workOrderList != null ? (workOrderList.size() + 1) : 1;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Both layouts use the same ViewHolder class. findViewById returns null for views missing
		// from the inflated layout, so each holder has only one group of its fields set.
		View view = LayoutInflater.from(context).inflate(viewType == VIEW_TYPE_FILTER ? R.layout.item_work_order_filter : R.layout.item_crew_admin_work_order_new, parent, false);
		return new ViewHolder(view);
	}

	// A period id of 0 means no recurrence and gives an empty suffix. Otherwise the period name is
	// wrapped, so "Weekly" gives " (Weekly)", which is appended after the schedule text.
	private String getFrequency(WorkOrder workOrder) {
		if (workOrder.getPeriodId() == 0) {
			return "";
		} else {
			return " (" + workOrder.getPeriodName() + ")";
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The position is stored on the item view so onClick and the load-more check below can
		// read it back.
		holder.setTag(position);

		if (position == 0) {
			// A custom filter replaces the type and status chips and shows only the fixed text
			// "Custom". The date block further down still runs for both branches and can make the
			// date chip visible again.
			if (custom != null && !custom.isEmpty()) {
				holder.filterByCustom.setText("Custom");
				holder.filterByCustomParent.setVisibility(View.VISIBLE);

				holder.filterByWorkStatusParent.setVisibility(View.GONE);
				holder.filterByWorkTypeParent.setVisibility(View.GONE);
				holder.filterByDateParent.setVisibility(View.GONE);
			} else {
				holder.filterByCustomParent.setVisibility(View.GONE);
					if (workType != null && !workType.isEmpty()) {
						// Spaces are removed only for this one value, so "Preventative
						// Maintenance" becomes "PreventativeMaintenance". The result is written
						// back into the field, so the lookup, the chip text and later getWorkType
						// calls all use the spaceless form.
						if (workType.replace(" ", "").trim().contentEquals("PreventativeMaintenance")) {
							workType = workType.replace(" ", "").trim();
						}
						// The chip appears only when the value exists as a WORK_ORDER_TYPE
						// parameter with a non-empty name. An unknown type hides the chip.
						Parameter parameter = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_TYPE", workType);
						if (parameter != null && !parameter.getName().isEmpty()) {
							holder.filterByWorkType.setText(workType);
							holder.filterByWorkTypeParent.setVisibility(View.VISIBLE);
						} else {
							holder.filterByWorkTypeParent.setVisibility(View.GONE);
						}
					} else
						holder.filterByWorkTypeParent.setVisibility(View.GONE);
				if (workStatus != null && !workStatus.isEmpty()) {
					// Checked the same way as the type, against WORK_ORDER_STATUS. A matching
					// status also tints the chip card with that status's color.
					Parameter parameter = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", workStatus);
					if (parameter != null && !parameter.getName().isEmpty()) {
						holder.filterByWorkStatus.setText(workStatus);
						holder.filterByWorkStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, workStatus));
						holder.filterByWorkStatusParent.setVisibility(View.VISIBLE);
					} else {
						holder.filterByWorkStatusParent.setVisibility(View.GONE);
					}
				} else
					holder.filterByWorkStatusParent.setVisibility(View.GONE);
			}
			// Runs after either branch above, so it decides the date chip's visibility even when
			// the custom filter is set.
			if (dateLabel != null && !dateLabel.isEmpty()) {
				if (startDateTime > 0 && endDateTime > 0) {
					holder.filterByDate.setText(dateLabel);
					holder.filterByDateParent.setVisibility(View.VISIBLE);
				} else {
					holder.filterByDateParent.setVisibility(View.GONE);
				}
			} else
				holder.filterByDateParent.setVisibility(View.GONE);
		} else {
			// Subtracting one skips the header row: position 1 shows list element 0.
			WorkOrder model = workOrderList.get(position - 1);

			// region Set CBSCode ContractDetails
			if (Validator.isNullEmpty(model.getCBSCode())){
				// Recycled holders may still show a previous row's values, so every optional line
				// is hidden or shown explicitly.
				holder.value_cbs.setVisibility(View.GONE);
			}else {
				holder.value_cbs.setText(String.format(Locale.getDefault(),context.getString(R.string.cbs_code_s), model.getCBSCode()));
				holder.value_cbs.setVisibility(View.VISIBLE);
			}

			if (Validator.isNullEmpty(model.getContractNo())){
				holder.value_contract.setVisibility(View.GONE);
			}else {
				holder.value_contract.setText(String.format(Locale.getDefault(),context.getString(R.string.contract_details), model.getContractNo(), model.getContractTitle()));
				holder.value_contract.setVisibility(View.VISIBLE);
			}

			if (Validator.isNullEmpty(model.getModel())){
				holder.modelNo.setVisibility(View.GONE);
			}else {
				holder.modelNo.setText(String.format(Locale.getDefault(),context.getString(R.string.model_no_s), model.getModel()));
				holder.modelNo.setVisibility(View.VISIBLE);
			}

			if (Validator.isNullEmpty(model.getSerialNumber())){
				holder.serialNo.setVisibility(View.GONE);
			}else {
				holder.serialNo.setText(String.format(Locale.getDefault(),context.getString(R.string.serial_no_s), model.getSerialNumber()));
				holder.serialNo.setVisibility(View.VISIBLE);
			}
			// endregion

			String name = model.getAssetName() == null || model.getAssetName().equalsIgnoreCase("null") ? "" : model.getAssetName();
			// Asset name and number stored as the literal text "null", in any case, are treated as
			// empty.
			String code = model.getAssetNumber() == null || model.getAssetNumber().equalsIgnoreCase("null") ? "" : model.getAssetNumber();
			// The number is bracketed after the name. Name "Pump" with an empty number gives "Pump
			// []", and only both empty gives a blank line.
			String a = name.isEmpty() && code.isEmpty() ? "" : String.format("%s [" + "%s" + "]", name, code);
			holder.asset.setText(a);

			holder.location.setText(model.getLocation() == null ? "" : StringUtils.capitalizeFirstLetterOfEachWord(model.getLocation()));
			holder.workOrderNumber.setText(model.getWorkOrderNumber() == null ? "" : model.getWorkOrderNumber());
			// Line breaks in the description are flattened to spaces.
			holder.description.setText(model.getDescription() == null ? "" : model.getDescription().replace("\n", " "));
			holder.workType.setText(model.getWorkType() == null ? "" : model.getWorkType());
			// This raw text is replaced by the try block below when the date parses. It stays only
			// if the catch path also leaves the text untouched.
			holder.scheduleDate.setText(model.getScheduledDateString() == null ? "" : model.getScheduledDateString() + getFrequency(model));
			try {
				Calendar todayDate = Calendar.getInstance();
				Calendar scheduledDate = Calendar.getInstance();
				// Any exception from parsing jumps to the catch block below, which shows or hides
				// the raw string instead.
				scheduledDate.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(model.getScheduledDateString()));
				Calendar tomorrowDate = Calendar.getInstance();
				// Adding a day lets Calendar roll over the month and year, so 31 December gives 1
				// January of the next year. Comparing day, month and year fields then finds
				// tomorrow across those boundaries.
				tomorrowDate.add(Calendar.DAY_OF_MONTH, 1);
				// Only the calendar day is compared and the time of day is ignored. A date
				// scheduled for later today at 23:00 still takes this branch.
				if(todayDate.get(Calendar.DAY_OF_MONTH)-scheduledDate.get(Calendar.DAY_OF_MONTH)==0 && todayDate.get(Calendar.MONTH)-scheduledDate.get(Calendar.MONTH)==0 && todayDate.get(Calendar.YEAR)-scheduledDate.get(Calendar.YEAR)==0) {
					holder.scheduleDate.setVisibility(View.VISIBLE);
					// The text reads "scheduled today at" plus the time. The today word and the
					// time are passed as the parts to emphasize in a fixed highlight color, with
					// the frequency suffix last.
					holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_today_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDate.getTime()), context.getString(R.string.today) , Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDate.getTime()), Color.parseColor("#D50000"),getFrequency(model)));
				} else if(scheduledDate.get(Calendar.DAY_OF_MONTH)==tomorrowDate.get(Calendar.DAY_OF_MONTH) && scheduledDate.get(Calendar.MONTH)==tomorrowDate.get(Calendar.MONTH) && scheduledDate.get(Calendar.YEAR)==tomorrowDate.get(Calendar.YEAR)) {
					holder.scheduleDate.setVisibility(View.VISIBLE);
					holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_tomorrow_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDate.getTime()), context.getString(R.string.tomorrow) , Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDate.getTime()), Color.parseColor("#D50000"),getFrequency(model)));
				} else {
					holder.scheduleDate.setVisibility(View.VISIBLE);
					// Any other day, past or future, shows the full date and the time.
					holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + Constants.SIMPLE_DATE_FORMAT.format(scheduledDate.getTime()) + " " + context.getString(R.string.at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDate.getTime()), Constants.SIMPLE_DATE_FORMAT.format(scheduledDate.getTime()) , Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledDate.getTime()), Color.parseColor("#D50000"),getFrequency(model)));
				}

			}
			catch(Exception e){
				// Without a parsed date, an empty or null string hides the schedule line. Any
				// other string is shown raw after the "scheduled for" prefix.
				String scheduleDate = model.getScheduledDateString() == null ? "" : model.getScheduledDateString();
				if (scheduleDate.isEmpty()){
					holder.scheduleDate.setVisibility(View.GONE);
					holder.scheduleDate.setText("");
				}else {
					holder.scheduleDate.setVisibility(View.VISIBLE);
					holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + scheduleDate, scheduleDate, Color.parseColor("#D50000"),getFrequency(model)));
				}
			}


			holder.workStatus.setText(model.getWorkStatus() == null ? "" : model.getWorkStatus());
			// The card color and the row background both come from the displayed status text. A
			// null status reaches them as "".
			holder.workStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, holder.workStatus.getText().toString()));
			holder.parent.setBackgroundResource(Constants.getWorkOrderStatusBg(holder.workStatus.getText().toString()));

			// The first personnel entry matching the current user decides the status shown
			String your_work_status = "";
			// An entry matches on either the user id or the personnel id. If its start status is
			// none of the four known constants, the trailing break still ends the loop, so the
			// label stays empty and later entries are not checked.
			if(model.getPersonnelList()!=null) {
				for (WorkOrderAllocatedPersonnel allocatedPersonnel : model.getPersonnelList()) {
					if (allocatedPersonnel.getUserId() == user.getUserId() || allocatedPersonnel.getPersonnelId() == user.getPersonalId()) {
						if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_NO_RECORD) {
							your_work_status = "Scheduled";
							break;
						} else if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_IN_PROGRESS) {
							your_work_status = "InProgress";
							break;
						} else if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_ON_HOLD) {
							your_work_status = "OnHold";
							break;
						} else if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_COMPLETED) {
							your_work_status = "Completed";
							break;
						}
						break;
					}
				}
			}

			// The own-status line is hidden when the order's status contains "cancel" or "close"
			// in any case, so "Closed" and "Cancelled" both hide it even when a match was found.
			if(!your_work_status.isEmpty() && !holder.workStatus.getText().toString().toLowerCase().contains("cancel") && !holder.workStatus.getText().toString().toLowerCase().contains("close")) {
				holder.yourWorkStatus.setVisibility(View.VISIBLE);
				holder.yourWorkStatus.setText(StringUtils.getBoldColoredString(context.getString(R.string.your_work_status_coln) + " " + your_work_status, your_work_status , Constants.getWorkOrderStatusColor(context, your_work_status)));
			}
			else{
				holder.yourWorkStatus.setVisibility(View.GONE);
				holder.yourWorkStatus.setText("");
			}

			if(holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
				// Cancelled and closed orders keep the schedule text built above.
				holder.scheduleDate.setText(holder.scheduleDate.getText().toString());
			}

			// The status is trimmed and lowercased before the check, so " Closed " also gets the
			// low elevation.
			if (holder.workStatus.getText().toString().trim().toLowerCase().contains("close")) {
				holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
			} else {
				holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));
			}

			boolean isMyWO = false;
			boolean isWOAllocated = false;
			// Unlike the own-status loop above, allocation here matches only on the user id, not
			// on the personnel id. The edit icon appears for the creator or for an allocated user.
			isMyWO = model.getCreatedBy() == user.getUserId();
			if(model.getPersonnelList()!=null) {
				for (WorkOrderAllocatedPersonnel m : model.getPersonnelList()) {
					if (m.getUserId() == user.getUserId()) {
						isWOAllocated = true;
						break;
					}
				}
			}
			holder.mImgEdit.setVisibility(isMyWO || isWOAllocated ? View.VISIBLE : View.GONE);

			// INVISIBLE rather than GONE keeps the ratings row's space, so rated and unrated rows
			// take up the same height.
			holder.llRatings.setVisibility(model.getCustomerRating() > 0 ? View.VISIBLE : View.INVISIBLE);
			// All stars are reset first because holders are recycled. The switch then shows the
			// first N stars for ratings 1 to 5, and ratings above 5 leave the row visible with no
			// stars.
			holder.imgStar1.setVisibility(View.GONE);
			holder.imgStar2.setVisibility(View.GONE);
			holder.imgStar3.setVisibility(View.GONE);
			holder.imgStar4.setVisibility(View.GONE);
			holder.imgStar5.setVisibility(View.GONE);
			switch (model.getCustomerRating()) {
				case 1:
					holder.imgStar1.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.imgStar1.setVisibility(View.VISIBLE);
					holder.imgStar2.setVisibility(View.VISIBLE);
					break;
				case 3:
					holder.imgStar1.setVisibility(View.VISIBLE);
					holder.imgStar2.setVisibility(View.VISIBLE);
					holder.imgStar3.setVisibility(View.VISIBLE);
					break;
				case 4:
					holder.imgStar1.setVisibility(View.VISIBLE);
					holder.imgStar2.setVisibility(View.VISIBLE);
					holder.imgStar3.setVisibility(View.VISIBLE);
					holder.imgStar4.setVisibility(View.VISIBLE);
					break;
				case 5:
					holder.imgStar1.setVisibility(View.VISIBLE);
					holder.imgStar2.setVisibility(View.VISIBLE);
					holder.imgStar3.setVisibility(View.VISIBLE);
					holder.imgStar4.setVisibility(View.VISIBLE);
					holder.imgStar5.setVisibility(View.VISIBLE);
					break;
				default:

					break;
			}
		}

		try {
			// The tag above zero excludes the header, so a list that is empty or null (count 1)
			// never triggers loading. With 20 orders the count is 21, and binding position 20
			// calls loadMore, again each time that row is rebound.
			if (holder.getTag() > 0 && holder.getTag() == getItemCount() - 1 && loadMoreListener != null) {
				loadMoreListener.loadMore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// One holder class serves both layouts. Each listener call is wrapped in its own try block, so
	// a view missing from the current layout is skipped without stopping the registrations after
	// it.
	@SuppressWarnings("WeakerAccess|SameParameterValue")
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private CardView filterByWorkTypeParent, filterByWorkStatusParent, filterByDateParent, filterByCustomParent;
		private TextView filterByWorkType, filterByWorkStatus, filterByDate, filterByCustom;
		private CardView cardView, workTypeParent, workStatusParent;
		private View indicator;
		private RelativeLayout parent;
		private TextView workOrderNumber, asset, description, workType, workStatus, scheduleDate, yourWorkStatus, value_cbs, value_contract;

		private TextView location;
		private ImageView mImgEdit;
		private TextView modelNo;
		private TextView serialNo;

		private LinearLayout llRatings;
		private ImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;

		private ViewHolder(View itemView) {
			super(itemView);
			filterByWorkTypeParent = itemView.findViewById(R.id.filter_work_type_parent);
			filterByWorkType = itemView.findViewById(R.id.filter_work_type);
			filterByWorkStatusParent = itemView.findViewById(R.id.filter_work_status_parent);
			filterByWorkStatus = itemView.findViewById(R.id.filter_work_status);
			filterByDateParent = itemView.findViewById(R.id.filter_date_parent);
			filterByDate = itemView.findViewById(R.id.filter_date);
			filterByCustomParent = itemView.findViewById(R.id.filter_custom_parent);
			filterByCustom = itemView.findViewById(R.id.filter_custom);

			cardView = itemView.findViewById(R.id.card);
			indicator = itemView.findViewById(R.id.indicator);
			parent = itemView.findViewById(R.id.parent);
			asset = itemView.findViewById(R.id.value_asset);

			location = itemView.findViewById(R.id.value_location);

			modelNo = itemView.findViewById(R.id.value_model_no);
			serialNo = itemView.findViewById(R.id.value_serial_no);

			value_cbs = itemView.findViewById(R.id.value_cbs);
			value_contract = itemView.findViewById(R.id.value_contract);

			workOrderNumber = itemView.findViewById(R.id.value_work_number);
			description = itemView.findViewById(R.id.value_description);
			workTypeParent = itemView.findViewById(R.id.value_work_type_parent);
			workType = itemView.findViewById(R.id.value_work_type);
			workStatusParent = itemView.findViewById(R.id.value_work_status_parent);
			workStatus = itemView.findViewById(R.id.value_work_status);
			scheduleDate = itemView.findViewById(R.id.value_scheduled_date);
			yourWorkStatus = itemView.findViewById(R.id.value_your_work_status);


			llRatings = itemView.findViewById(R.id.llRatings);
			mImgEdit = itemView.findViewById(R.id.imgEdit);
			imgStar1 = itemView.findViewById(R.id.imgStar1);
			imgStar2 = itemView.findViewById(R.id.imgStar2);
			imgStar3 = itemView.findViewById(R.id.imgStar3);
			imgStar4 = itemView.findViewById(R.id.imgStar4);
			imgStar5 = itemView.findViewById(R.id.imgStar5);

			try {
				mImgEdit.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				filterByWorkType.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				filterByWorkStatus.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				filterByDate.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				filterByCustom.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				itemView.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				workStatus.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				workType.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns -1 until the holder has been bound, since only onBindViewHolder sets an Integer
		 * tag.
		 */
		private int getTag() {
			if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
				return (int) itemView.getTag();
			return -1;
		}

		private void setTag(int tag) {
			itemView.setTag(tag);
		}

		@Override
		public void onClick(View view) {
			// The chips, the edit icon, the status and type labels and the whole row all report
			// here, and the listener tells them apart by the view argument. Clicks on the header
			// pass a null work order, while other rows pass list element position - 1.
			int position = getTag();
			if (position > -1 && recyclerViewListener != null) {
				recyclerViewListener.onItemClick(position, view, this, position == 0 ? null : workOrderList.get(position - 1));
			}
		}
	}
}
