/*
 * Shows one work request from the local database in an editable form, then fetches it from the
 * server and redraws once the fetch succeeds. Each picker (country, status, type, priority, asset,
 * contract) stores the chosen id in its view's tag. The update action reads those tags back,
 * checks the fields in a fixed order and copies the values into the shared workRequestDetail.
 * Based on the status and type, it then cancels the request on the server, opens an asset transfer
 * screen, hands the request to work-order creation through static fields, or posts an update. The
 * lists of deleted attachment ids and names grow during the session and are sent with each save.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoto.imagepicker.ImagePicker;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterCountry;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;

/**
 * The activity is its own click listener, attachment list listener and image picker receiver. It
 * is also the listener for the detail fetch started in loadWorkRequestDetails, so onSuccess and
 * onError below answer only that fetch. Every other server call in this class passes its own
 * anonymous listener.
 */
public class ActivityManagerWorkRequestEdit extends BaseActivity implements View.OnClickListener
		, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>
		, APIController.OnServerResponseListener<Boolean>
		, ImagePicker.OnSingleImageSelectedListener
		, ImagePicker.OnMultiImageSelectedListener {
	/**
	 * Comes from the launching intent and is -1 when the extra is missing. The same value keys the
	 * database read, the server fetch, the attachment adapter, PDF paths and the extras passed to
	 * work-order creation.
	 */
	private int workRequestId;
	/**
	 * Used as the toolbar title when present, and forwarded with the id when moving on to
	 * work-order creation.
	 */
	private String workRequestNumber;
	/**
	 * Loaded from the database and changed in place by the pickers and the update action before it
	 * is posted. It is null until getWorkRequestDetailsFromDB runs. The click handler and update
	 * action read it without a null check, so they depend on the database having held this
	 * request.
	 */
	private WorkRequestDetail workRequestDetail;

	// views and adapters
	private TextView alert;
	private TextView createdDateTimeLabel;
	private TextView createdDateTime;
	private TextView fullNameLabel;
	private EditText fullName;
	private TextView addressLabel;
	private EditText address;
	private TextView countryLabel;
	/**
	 * A TextView rather than an EditText. Its tag holds the selected country id, and the update
	 * action accepts it only when it is a positive Integer.
	 */
	private TextView country;
	private TextView phoneLabel;
	/**
	 * Carries the same country id tag as the country field. It shows "+" followed by the dialing
	 * code, or nothing when the code is 0.
	 */
	private TextView phoneNumberCountryCode;
	private EditText phoneNumber;
	private TextView emailLabel;
	private EditText email;
	/**
	 * The tag holds the status parameter id. The update action does nothing unless this tag is an
	 * Integer.
	 */
	private TextView workStatus;
	private TextView workStatusLabel;
	private TextView cancelReasonLabel;
	private EditText cancelReason;
	private TextView assetLabel;
	/**
	 * The tag is an Integer asset id for ordinary requests, or a joined id String for asset
	 * transfer requests. The update action tells the two apart by the tag's type.
	 */
	private TextView asset;
	/**
	 * Row holding the contract field. It is shown or hidden by the outcome of each contract fetch.
	 */
	private LinearLayout llContracts;
	private TextView contract;
	private TextView contract_label;
	private TextView priorityLabel;
	private TextView priority;
	private TextView workRequestTypeLabel;
	private TextView workRequestType;
	private TextView problemDescriptionLabel;
	private EditText problemDescription;
	private RecyclerView attachments;
	private Button addAttachments;
	private AdapterAttachments adapterAttachments;
	private LinearLayoutManager layoutManager;

	/**
	 * Assigned in onCreateOptionsMenu. The work-type picker retitles it, so that picker depends on
	 * the menu having been created first.
	 */
	private MenuItem updateMenuItem;
	/**
	 * Permission record for "WO-WR", read once in onCreate. When it is null or lacks modify, the
	 * text fields are disabled and every picker tap in onClick returns early. When it is present
	 * but lacks modify, updateUI also shows a no-permission alert.
	 */
	private Permission permission;

	/**
	 * Ids and names of attachments removed during this session, shared with the attachment
	 * handler. They are sent with cancel and update posts, passed to the transfer edit screen, and
	 * copied into work-order creation's static lists.
	 */
	private ArrayList<Integer> deletedFileIds;
	private ArrayList<String> deletedFileNames;
	/**
	 * Set to true only when the configuration records past work orders and "WO-WR-CRDTEDIT" grants
	 * view. It is set once by configPastWRflag and never reset.
	 */
	private boolean isPastWRcanBeCreated;
	/**
	 * True when the created date is more than 60 whole minutes before the check. Together with the
	 * flag above and status id 1, it triggers the past work order prompt.
	 */
	private boolean isPastDateTimeMoreThan60Mins;

	/**
	 * The order of steps matters. Views are found before they are styled and wired. The past flag
	 * is set before the database read because updateUI calls checkTheDiffAmtOfTimeInMins. The
	 * stored copy is drawn before the server fetch, so the form is already filled while the fetch
	 * runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_work_request_edit);
		setToolbar((Toolbar) findViewById(R.id.toolbar));
		setUpEnabled(true);

		// This record backs every edit check on the screen. The created-date checks are the
		// exception and look up "WO-WR-CRDTEDIT" separately.
		permission = getPermission("WO-WR");
		workRequestId = getIntent().getIntExtra("extra_work_request_id", -1);
		workRequestNumber = getIntent().getStringExtra("extra_work_order_number");
		// Falls back to the generic details title when no number came with the intent.
		setToolbarTitle(workRequestNumber == null ? getString(R.string.work_request_details) : workRequestNumber);

		findViews(); // find all the views
		setDynamicUi();
		initViews(); //init the views
		configPastWRflag();
		getWorkRequestDetailsFromDB();
		loadWorkRequestDetails();
		// mark notification as read
		DatabaseManager.getInstance(this).getWriteManager().markNotificationAsRead(workRequestId, workRequestNumber, null);
		// analytics
		sendAnalyticsHit("Work Request Edit");
	}

	/**
	 * Applies colours from Preferences. Index 1 of the edit-text colour list is used for the text
	 * and hint of every field, so that list needs at least two entries. Labels and the
	 * add-attachment button take their own colours, and the attachment label is looked up here
	 * because no field holds it.
	 */
	private void setDynamicUi() {
		ArrayList<Integer> arrayListColors = Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getEditTextColor(ActivityManagerWorkRequestEdit.this);
		createdDateTime.setTextColor(arrayListColors.get(1));
		createdDateTime.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		fullName.setTextColor(arrayListColors.get(1));
		fullName.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		address.setTextColor(arrayListColors.get(1));
		address.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		country.setTextColor(arrayListColors.get(1));
		country.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		phoneNumberCountryCode.setTextColor(arrayListColors.get(1));
		phoneNumberCountryCode.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		phoneNumber.setTextColor(arrayListColors.get(1));
		phoneNumber.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		email.setTextColor(arrayListColors.get(1));
		email.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		workRequestType.setTextColor(arrayListColors.get(1));
		workRequestType.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		workStatus.setTextColor(arrayListColors.get(1));
		workStatus.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		cancelReason.setTextColor(arrayListColors.get(1));
		cancelReason.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		asset.setTextColor(arrayListColors.get(1));
		asset.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		contract.setTextColor(arrayListColors.get(1));
		contract.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		priority.setTextColor(arrayListColors.get(1));
		priority.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		problemDescription.setTextColor(arrayListColors.get(1));
		problemDescription.setHintTextColor(ColorStateList.valueOf(arrayListColors.get(1)));
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, createdDateTime);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, fullName);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, address);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, country);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, phoneNumberCountryCode);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, phoneNumber);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, email);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, workRequestType);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, workStatus);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, cancelReason);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, asset);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, contract);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, priority);
		Constants.setEditTextDrawableBg(ActivityManagerWorkRequestEdit.this, problemDescription);
		addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getButtonBgColor(ActivityManagerWorkRequestEdit.this)));
		addAttachments.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getButtonTextColor(ActivityManagerWorkRequestEdit.this));
		createdDateTimeLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		fullNameLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		addressLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		countryLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		phoneLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		emailLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		workRequestTypeLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		workStatusLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		cancelReasonLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		assetLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		contract_label.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		priorityLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		problemDescriptionLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
		TextView txtAttachmentLabel = findViewById(R.id.txtAttachmentLabel);
		txtAttachmentLabel.setTextColor(Preferences.getInstance(ActivityManagerWorkRequestEdit.this).getLabelColor(ActivityManagerWorkRequestEdit.this));
	}

	/**
	 * Must run before setDynamicUi and initViews, which use every field assigned here.
	 */
	private void findViews() {
		alert = findViewById(R.id.alert);
		createdDateTimeLabel = findViewById(R.id.date_time_label);
		createdDateTime = findViewById(R.id.date_time);
		fullNameLabel = findViewById(R.id.full_name_label);
		fullName = findViewById(R.id.full_name);
		addressLabel = findViewById(R.id.address_label);
		address = findViewById(R.id.address);
		countryLabel = findViewById(R.id.country_label);
		country = findViewById(R.id.country);
		phoneLabel = findViewById(R.id.phone_label);
		phoneNumberCountryCode = findViewById(R.id.phone_number_country_code);
		phoneNumber = findViewById(R.id.phone_number);
		emailLabel = findViewById(R.id.email_label);
		email = findViewById(R.id.email);
		workStatus = findViewById(R.id.work_status);
		workStatusLabel = findViewById(R.id.work_status_label);
		cancelReasonLabel = findViewById(R.id.cancel_reason_label);
		cancelReason = findViewById(R.id.cancel_reason);
		assetLabel = findViewById(R.id.asset_label);
		asset = findViewById(R.id.asset);
		llContracts = findViewById(R.id.llContracts);
		contract_label = findViewById(R.id.contract_label);
		contract = findViewById(R.id.contract);
		priorityLabel = findViewById(R.id.priority_label);
		priority = findViewById(R.id.priority);
		workRequestTypeLabel = findViewById(R.id.work_request_type_label);
		workRequestType = findViewById(R.id.work_request_type);
		problemDescriptionLabel = findViewById(R.id.problem_description_label);
		problemDescription = findViewById(R.id.problem_description);
		attachments = findViewById(R.id.recycler_view);
		addAttachments = findViewById(R.id.add_attachments);
	}

	/**
	 * Resets the deleted-file lists, sets each label with the mandatory marker, and wires
	 * listeners. Text fields start enabled only with modify permission. Once a record is loaded,
	 * setViewState further limits this by the request's status.
	 */
	private void initViews() {
		// Existing lists are cleared in place rather than replaced, so any holder of the same list
		// objects sees them emptied.
		if (null == deletedFileIds) deletedFileIds = new ArrayList<>();
		else deletedFileIds.clear();
		if (null == deletedFileNames) deletedFileNames = new ArrayList<>();
		else deletedFileNames.clear();

		createdDateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_date_time_label)));
		fullNameLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_fullname_label)));
		addressLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_customer_address_label)));
		countryLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_country_label)));
		phoneLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_phone_label)));
		emailLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_email_label)));
		workRequestTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_type_label_mandatory)));
		// The asset label is marked mandatory only when the configuration requires an asset.
		// updateUI and the type picker also make it mandatory for transfer requests.
		setAssetLabelText(getConfiguration().isWorkRequestAssetIsMandatory());
		setContractLabelText(isContractDropDownEnabled());
		priorityLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_priority_label)));
		problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_problem_description_label)));

		contract.setOnClickListener(this);
		country.setOnClickListener(this);
		phoneNumberCountryCode.setOnClickListener(this);
		// The watcher is attached before any status text is set, so filling the status in updateUI
		// already runs the cancel-reason visibility logic.
		workStatus.addTextChangedListener(workStatusTextWatcher);
		workStatus.setOnClickListener(this);
		asset.setOnClickListener(this);
		workRequestType.setOnClickListener(this);
		priority.setOnClickListener(this);
		addAttachments.setOnClickListener(this);
		fullName.setEnabled(permission != null && permission.isModify());
		address.setEnabled(permission != null && permission.isModify());
		phoneNumber.setEnabled(permission != null && permission.isModify());
		email.setEnabled(permission != null && permission.isModify());
		problemDescription.setEnabled(permission != null && permission.isModify());
		createdDateTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The created date can be changed only when past work orders are recorded and the
				// user has view on "WO-WR-CRDTEDIT". In any other case the tap does nothing.
				if (getConfiguration() != null && getConfiguration().isRecordPastWorkOrder()) {
					Permission permission = getPermission("WO-WR-CRDTEDIT");
					if (!(permission != null && permission.isView())) return;
					showDateTimePicker(true, true, new DateTimeListener() {
						@Override
						public void selectedDateTime(int year, int month, int date, int hourOfDay, int minute) {
							Calendar calendar = Calendar.getInstance();
							// Calendar.set changes only the date, hour and minute, so the picked
							// instant keeps the current seconds and milliseconds. This is why a
							// pick exactly 60 minutes back measures just under or at 60.
							calendar.set(year, month, date, hourOfDay, minute);

							// The past flag is set from the gap for a time before now; picking a
							// future time clears it. For example, a pick of 10:00
							// at 11:30 gives 90 minutes and sets the flag. A gap of 60 minutes 59
							// seconds truncates to 60 and does not count, since the test is
							// strictly more than 60.
							if (calendar.before(Calendar.getInstance())) {
								Date d = calendar.getTime();
								Date now = Calendar.getInstance().getTime();
								long diff = now.getTime() - d.getTime();
								Log.e("TAG", "Mins: " + TimeUnit.MILLISECONDS.toMinutes(diff));
								if (TimeUnit.MILLISECONDS.toMinutes(diff) > 60)
									isPastDateTimeMoreThan60Mins = true;
								else isPastDateTimeMoreThan60Mins = false;
							} else isPastDateTimeMoreThan60Mins = false;
							// The picked time goes into both the model and the field, in the
							// WORK_REQUEST_ORDER_CREATED_DATE format that
							// checkTheDiffAmtOfTimeInMins parses back.
							workRequestDetail.setCreatedDateString(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(calendar.getTime()));
							createdDateTime.setText(Constants.WORK_REQUEST_ORDER_CREATED_DATE.format(calendar.getTime()));
						}
					});
				}
			}
		});
	}


	/**
	 * Can only set the flag to true. onCreate calls it once, before the database read, so the
	 * created-date check in updateUI sees the final value.
	 */
	private void configPastWRflag() {
		if (getConfiguration() != null && getConfiguration().isRecordPastWorkOrder()) {
			Permission permission = getPermission("WO-WR-CRDTEDIT");
			if (permission != null && permission.isView()) isPastWRcanBeCreated = true;
		}
	}

	/**
	 * Recomputes the past flag from a stored date string. It does nothing unless past creation is
	 * allowed and the string is non-empty. An unparsable string, or a date not before now, leaves
	 * the flag as it was; the picker instead clears the flag for a future time. For example, a
	 * date of 09:00 checked at 10:30 gives 90 minutes and sets the flag, while 10:00 checked at
	 * 10:45 gives 45 minutes and clears it.
	 */
	private void checkTheDiffAmtOfTimeInMins(String createdDateString) {
		if (isPastWRcanBeCreated && createdDateString != null && !TextUtils.isEmpty(createdDateString)) {
			Date d = null;
			try {
				d = Constants.WORK_REQUEST_ORDER_CREATED_DATE.parse(createdDateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Date now = Calendar.getInstance().getTime();
			if (d != null && d.before(now)) {
				long diff = now.getTime() - d.getTime();
				Log.e("TAG", "Mins: " + TimeUnit.MILLISECONDS.toMinutes(diff));
				if (TimeUnit.MILLISECONDS.toMinutes(diff) > 60)
					isPastDateTimeMoreThan60Mins = true;
				else isPastDateTimeMoreThan60Mins = false;
			}
		}
	}

	/**
	 * Shows a progress dialog that cannot be dismissed and asks the server for this request. The
	 * result arrives in this activity's onSuccess or onError. onSuccess ignores the Boolean and
	 * redraws from the database copy.
	 */
	private void loadWorkRequestDetails() {
		showProgressDialog(getString(R.string.loading_work_request_details), false);
		Aladdin.getInstance().getApiController().getWorkRequestController()
				.getWorkRequestDetails(ActivityManagerWorkRequestEdit.this, workRequestId, this);
	}

	/**
	 * Runs at start-up and again after each successful server fetch, so the screen always reflects
	 * the stored copy.
	 */
	private void getWorkRequestDetailsFromDB() {
		workRequestDetail = DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getWorkRequestDetails(workRequestId);
		updateUI();
	}

	/**
	 * Fills every field from workRequestDetail and recomputes view state. With no record, only the
	 * menu refresh and permission alert run. Status, country, type and priority names come from
	 * the read manager by id, and the ids go into each view's tag for the update action to read
	 * back.
	 */
	private void updateUI() {
		if (null != workRequestDetail) {
			// The alert is shown when isWorkRequestEditable rejects the current status, and its
			// text names that status.
			alert.setVisibility(isWorkRequestEditable(workRequestDetail.getWorkStatusId()) ? View.GONE : View.VISIBLE);
			alert.setText(getString(R.string.you_cannot_edit_this_work_request_as_it_has_been,
					DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getParameter("WORK_REQUEST_STATUS", workRequestDetail.getWorkStatusId()).getName()));
			// Each text value turns null, and the literal text "null" in any letter case, into an
			// empty string. A stored "NULL" therefore shows as a blank field.
			fullName.setText(workRequestDetail.getFullName() == null ? "" : workRequestDetail.getFullName().equalsIgnoreCase("null") ? "" : workRequestDetail.getFullName());
			address.setText(workRequestDetail.getAddress() == null ? "" : workRequestDetail.getAddress().equalsIgnoreCase("null") ? "" : workRequestDetail.getAddress());
			Country country = DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getCountry(workRequestDetail.getCountryId());
			this.country.setTag(country.getCountryId());
			this.country.setText(country.getCountryName());
			phoneNumberCountryCode.setTag(country.getCountryId());
			// A code of 0 shows no prefix. Any other code, such as 44, becomes "+44".
			phoneNumberCountryCode.setText(country.getCountryCode() == 0 ? "" : "+" + country.getCountryCode());
			phoneNumber.setText(workRequestDetail.getPhoneNumber() == null ? "" : workRequestDetail.getPhoneNumber().equalsIgnoreCase("null") ? "" : workRequestDetail.getPhoneNumber());
			email.setText(workRequestDetail.getEmail() == null ? "" : workRequestDetail.getEmail().equalsIgnoreCase("null") ? "" : workRequestDetail.getEmail());
			createdDateTime.setText(workRequestDetail.getCreatedDateString() == null ? "" : workRequestDetail.getCreatedDateString().equalsIgnoreCase("null") ? "" : workRequestDetail.getCreatedDateString());
			// Relies on configPastWRflag having run in onCreate, because the check is skipped
			// while isPastWRcanBeCreated is false.
			checkTheDiffAmtOfTimeInMins(workRequestDetail.getCreatedDateString());
			workStatus.setTag(workRequestDetail.getWorkStatusId());
			workStatus.setText(DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getParameter("WORK_REQUEST_STATUS", workRequestDetail.getWorkStatusId()).getName());
			cancelReason.setText(workRequestDetail.getCancelReason() == null ? "" : workRequestDetail.getCancelReason().equalsIgnoreCase("null") ? "" : workRequestDetail.getCancelReason());
			WorkRequestType workRequestType = DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getWorkRequestType(workRequestDetail.getWorkTypeId());
			// Here the asset label is mandatory for a transfer request or when the configuration
			// rule applied in initViews requires it.
			setAssetLabelText("Asset Transfer Request".equals(workRequestType.getWorkRequestType()) || getConfiguration().isWorkRequestAssetIsMandatory());
			String assetNameString = workRequestDetail.getAssetName() == null ? "" : workRequestDetail.getAssetName().equalsIgnoreCase("null") ? "" : workRequestDetail.getAssetName();
			String assetNumberString = workRequestDetail.getAssetNumber() == null ? "" : workRequestDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workRequestDetail.getAssetNumber();
			asset.setTag(workRequestDetail.getAssetId());
			// Uses the format "name [number]". Name "Pump" with an empty number gives "Pump []".
			// Only when both are empty is the field left blank.
			asset.setText(assetNameString.isEmpty() && assetNumberString.isEmpty() ? "" : String.format("%s [%s]", assetNameString, assetNumberString));

			this.workRequestType.setTag(workRequestDetail.getWorkTypeId());
			this.workRequestType.setText(workRequestType.getWorkRequestType());
			this.priority.setTag(workRequestDetail.getPriorityId());
			this.priority.setText(DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getParameter("WORK_REQUEST_PRIORITY", workRequestDetail.getPriorityId()).getName());
			problemDescription.setText(workRequestDetail.getProblemDescription() == null ? "" : workRequestDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workRequestDetail.getProblemDescription());
			// attachments
			if (null == layoutManager) {
				layoutManager = new LinearLayoutManager(ActivityManagerWorkRequestEdit.this);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				attachments.setLayoutManager(layoutManager);
			}
			if (null == adapterAttachments) {
				adapterAttachments = new AdapterAttachments(ActivityManagerWorkRequestEdit.this, "workrequest-attachment", workRequestId);
				adapterAttachments.setRecyclerViewListener(ActivityManagerWorkRequestEdit.this);
				attachments.setAdapter(adapterAttachments);
			}
			adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
			adapterAttachments.notifyDataSetChanged();
			// Runs after the fields are filled. It replaces the permission-only enabled state from
			// initViews with one that also depends on the stored status.
			setViewState(workRequestDetail.getWorkStatusId()); // handle view state
			// handle asset transfer request
			if ("Asset Transfer Request".equals(this.workRequestType.getText().toString())) {
				workStatusLabel.setVisibility(View.GONE);
				workStatus.setVisibility(View.GONE);
				AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();
				if (assetTransferDetails != null) {
					asset.setTag(assetTransferDetails.getAssetIdString());
					asset.setText(assetTransferDetails.getAssetsString());
				}
				// Clears any earlier "select asset" error, since the transfer assets now come from
				// the stored transfer details.
				asset.setError(null);
			} else {
				workStatusLabel.setVisibility(View.VISIBLE);
				workStatus.setVisibility(View.VISIBLE);
			}

			// When contracts are enabled, fetches the asset's contracts and preselects the stored
			// contract id. A stored id of 0 clears the selection instead.
			if (isContractDropDownEnabled()) {
				callApiToGetContracts(workRequestDetail.getAssetId(), workRequestDetail.getContractId());
			}
		}
		// refresh options menu
		invalidateOptionsMenu();
		// Placed after the status alert so that a present permission without modify replaces the
		// status text. A null permission skips this branch.
		if (permission != null && !permission.isModify()) {
			alert.setText(getString(R.string.you_dont_have_permission_to_edit_wr));
			alert.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Text fields are editable only when isWorkRequestEditable accepts the status and modify is
	 * granted. The cancel reason instead needs a cancelled status. workStatusTextWatcher also sets
	 * the cancel reason's enabled state, using the status text alone.
	 */
	private void setViewState(int workStatusId) {
		fullName.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
		address.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
		phoneNumber.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
		email.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
		problemDescription.setEnabled(isWorkRequestEditable(workStatusId) && permission != null && permission.isModify());
		cancelReason.setEnabled(isWorkRequestCancelled(workStatusId) && permission != null && permission.isModify());
	}

	/**
	 * Attachment taps go to BaseActivity's shared handler, together with the model, adapter,
	 * folder name and both deleted-file lists.
	 */
	@Override
	public void onItemClick(int adapterPosition, View clickedView, AdapterAttachments.ViewHolder viewHolder, Attachment item) {
		handleAttachmentItemClick(workRequestDetail, clickedView, item, "workrequest-attachment", workRequestId, adapterAttachments, deletedFileNames, deletedFileIds);
	}

	/**
	 * Answers only the detail fetch from loadWorkRequestDetails. The Boolean is ignored and the
	 * screen redraws from the database.
	 */
	@Override
	public void onSuccess(Boolean response) {
		hideProgressDialog(); // hide progress
		getWorkRequestDetailsFromDB(); // update ui
	}

	/**
	 * Keeps the stored copy on screen and shows the message in a snackbar anchored on the name
	 * field.
	 */
	@Override
	public void onError(String message) {
		hideProgressDialog(); // hide progress
		AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, fullName, message);
	}

	/**
	 * Every picker needs modify permission. All except the contract picker also need a status that
	 * isWorkRequestEditable accepts. Reading workRequestDetail here depends on the database read
	 * in onCreate having found the request.
	 */
	@Override
	public void onClick(View v) {
		if (permission == null || !permission.isModify()) return;
		switch (v.getId()) {
			case R.id.country:
			case R.id.phone_number_country_code:
				// The country and dialing-code fields open the same picker, and its listener
				// updates both.
				if (isWorkRequestEditable(workRequestDetail.getWorkStatusId())) showCountryList(countryRecyclerViewListener);
				break;
			case R.id.work_status:
				if (isWorkRequestEditable(workRequestDetail.getWorkStatusId())) showWorkRequestStatusList(workStatusRecyclerViewListener);
				break;
			case R.id.asset:
				if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()))
					startActivityForResult(new Intent(ActivityManagerWorkRequestEdit.this, ActivityAssetsManager.class), ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
				break;
			case R.id.work_request_type:
				// Checks the model's type string, which changes only when the update action saves.
				// A type picked but not yet saved does not count here.
				boolean isAssetTransferRequest = "Asset Transfer Request".equals(workRequestDetail.getWorkRequestType());
				if (isWorkRequestEditable(workRequestDetail.getWorkStatusId()) && !isAssetTransferRequest) showWorkRequestTypeList(true, workTypeRecyclerViewListener);
				break;
			case R.id.priority:
				if (isWorkRequestEditable(workRequestDetail.getWorkStatusId())) showWorkRequestPriorityList(workPriorityRecyclerViewListener);
				break;
			case R.id.add_attachments:
				if (isWorkRequestEditable(workRequestDetail.getWorkStatusId())) addNewAttachment(ActivityManagerWorkRequestEdit.this, true);
				break;
			// Shows the list filled by the last successful contract fetch. It is empty until
			// callApiToGetContracts succeeds for some asset.
			case R.id.contract:
				showContractDropDown(contractRecyclerViewListener,assetContractList);
				break;
		}
	}

	/**
	 * Runs the default handling first, then passes the result to the shared attachment permission
	 * handler.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		handleAttachmentPermissions(requestCode, permissions, grantResults, ActivityManagerWorkRequestEdit.this);
	}

	/**
	 * The picked image is compressed first. A null result means the file could not be read, so
	 * nothing is added and a message is shown.
	 */
	@Override
	public void onSingleImageSelected(Uri uri) {
		uri = getCompressedImageUri(uri);
		if (uri == null) {
			AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
			return;
		}
		addNewAttachment(uri, workRequestDetail, adapterAttachments);
	}

	@Override
	public void onMultiImageSelected(List<Uri> uriList) {
		for (Uri uri : uriList) {
			uri = getCompressedImageUri(uri);
			if (uri == null) {
				AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
				return;
			}
			addNewAttachment(uri, workRequestDetail, adapterAttachments);
		}
	}

	/**
	 * Handles four kinds of result: a QR scan naming an asset number, a return from the asset
	 * transfer screen, a document picked under request code 1254, and an asset chosen from the
	 * asset list. Any other result goes to the BaseActivity handler.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
			// The scan result names which extra holds the value. The key extra gives that extra's
			// name, and that extra's value is the scanned text. Only the asset-number key is
			// handled, and any other key is ignored.
			String extra = (data.getStringExtra("extra_qr_scan_key") == null) ? "" : data.getStringExtra("extra_qr_scan_key");
			String schema = (data.getStringExtra(extra) == null) ? "" : data.getStringExtra(extra);

			switch (extra) {
				case "extra_asset_number":
					// Looks the scanned number up in the local database only. If no asset matches,
					// the asset-not-found message is shown.
					final Asset asset = DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getAssetByNumber(schema);
					if (asset != null) {
						String assetNameString = asset.getAssetName() == null ? "" : asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
						String assetNumberString = asset.getAssetNumber() == null ? "" : asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();
						final String assetName = assetNameString;
						final String assetNumber = assetNumberString;
						// Offers to use the asset for this request or to view its details. Viewing
						// details finishes this screen, and unsaved edits are lost.
						String[] items = new String[] {getString(R.string.update_wr), getString(R.string.view_details)};
						new AlertDialog.Builder(ActivityManagerWorkRequestEdit.this)
								.setTitle(assetNameString.isEmpty() && assetNumberString.isEmpty()
										? "" : String.format("%s [%s]", assetNameString, assetNumberString))
								.setItems(items, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										switch (arg1) {
											case 0:
												// use this asset for the work request
												ActivityManagerWorkRequestEdit.this.asset.setTag(asset.getAssetId());
												ActivityManagerWorkRequestEdit.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty()
														? "" : String.format("%s [%s]", assetName, assetNumber));
												// When asset contracts are shown, the address is
												// replaced by the asset's location path fetched from
												// the server.
												if (getConfiguration().isShow_Asset_Contract()) {
													setCustomerAddress(asset);
												}
												if (isContractDropDownEnabled()) {
													// Passing contract 0 clears the current contract
													// before the new asset's contracts arrive.
													callApiToGetContracts(asset.getAssetId(), 0);
												}
												break;
											case 1:
												startAssetDetailsActivity(asset);
												finish();
												break;
										}
									}
								}).show();
					} else {
						AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, fullName, getString(R.string.asset_not_found));
					}
					break;
			}
		} else if (requestCode == Constants.WORK_REQUEST_REQUEST_CODE && data != null && data.getBooleanExtra("SGE.ALADDIN.CMMS.UI.ACTIVITY.MANAGER.ACTIVITYASSETTRANSFERREQUEST.CREATE_ASSET_TRANSFER_EXTRA", false)) {
			// handle create asset transfer request and load work request from server
			loadWorkRequestDetails();
		} else if (RESULT_OK == resultCode && requestCode == 1254) {
			// The picked document is copied to an attachment path named after the current
			// timestamp with a ".pdf" suffix, then added as a file URI.
			Uri uri = data.getData();
			String fileName = FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf";
			String path = FileUtils.getPathUriPdf(this, uri, "workrequest-attachment", workRequestId, fileName);
			uri = Uri.fromFile(new File(path));
			addNewAttachment(uri, workRequestDetail, adapterAttachments);
		} else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
			// Only a result carrying "KEY_ASSET" is used. The asset is rebuilt from that JSON with
			// Gson and then handled like a scanned asset chosen for use.
			if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
				String resultString = data.getExtras().getString("KEY_ASSET");
				Asset asset = new Gson().fromJson(resultString,Asset.class);
				this.asset.setTag(asset.getAssetId());
				// The asset arrives as JSON. Like the other asset paths, name and number are
				// filtered for missing values and the "null" text here.
				String assetNameString = getAssetName(asset);
				this.asset.setText(assetNameString);
				this.asset.setError(null);
				if (getConfiguration().isShow_Asset_Contract()) {
					setCustomerAddress(asset);
				}
				if (isContractDropDownEnabled()) {
					callApiToGetContracts(asset.getAssetId(), 0);
				}
			}
		} else {
			// All other results go to the BaseActivity handler, including a scan that did not
			// return RESULT_OK.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A picked country sets both the country and dialing-code views, keeping their tags equal. A
	 * dialing code of 0 shows no prefix.
	 */
	private RecyclerViewListener<AdapterCountry.ViewHolder, Country> countryRecyclerViewListener = new RecyclerViewListener<AdapterCountry.ViewHolder, Country>() {
		@Override
		public void onItemClick(int adapterPosition, View clickedView, AdapterCountry.ViewHolder viewHolder, Country item) {
			hideBottomSheet();
			// update country
			country.setTag(item.getCountryId());
			country.setText(item.getCountryName());
			phoneNumberCountryCode.setTag(item.getCountryId());
			phoneNumberCountryCode.setText(item.getCountryCode() == 0 ? "" : ("+" + item.getCountryCode()));
		}
	};

	/**
	 * Stores the status parameter id as the tag. Setting the text then runs workStatusTextWatcher,
	 * which shows or hides the cancel reason.
	 */
	private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
		@Override
		public void onItemClick(int adapterPosition, View clickedView, AdapterParameter.ViewHolder viewHolder, Parameter item) {
			hideBottomSheet();
			// update work status
			workStatus.setTag(item.getId());
			workStatus.setText(item.getName());
		}
	};

	/**
	 * The cancel reason appears only when the status text counts as cancelled and the type field
	 * is not an asset transfer request. Its enabled state follows the status text alone.
	 */
	private TextWatcher workStatusTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// handle cancel reason
			boolean showCancel = isWorkRequestCancelled(workStatus.getText().toString());
			// Reads the type field's current text. During the first fill in updateUI, the status
			// is set before the type, so this sees the earlier type text.
			boolean isAssetTransferRequest = "Asset Transfer Request".equals(workRequestType.getText().toString());
			// The label and the field use the same condition written two ways, so they always show
			// or hide together.
			cancelReasonLabel.setVisibility(showCancel && !isAssetTransferRequest ? View.VISIBLE : View.GONE);
			cancelReason.setVisibility(!showCancel || isAssetTransferRequest ? View.GONE : View.VISIBLE);
			cancelReason.setEnabled(showCancel);
		}
	};


	/**
	 * Switching into or out of asset transfer clears the asset, because the tag changes between an
	 * Integer id and a joined id String. Switching between two ordinary types keeps the asset. A
	 * transfer type hides the status, makes the asset mandatory and retitles the menu item from
	 * Update to Next.
	 */
	private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
		@Override
		public void onItemClick(int adapterPosition, View clickedView, AdapterWorkRequestType.ViewHolder viewHolder, WorkRequestType item) {
			hideBottomSheet();
			// handle asset
			boolean isAssetTransferRequest = "Asset Transfer Request".equals(item.getWorkRequestType());
			boolean wasAssetTransferRequest = "Asset Transfer Request".equals(workRequestType.getText().toString());
			// True exactly when the old and new types differ in whether they are a transfer
			// request.
			if (wasAssetTransferRequest && !isAssetTransferRequest || !wasAssetTransferRequest && isAssetTransferRequest) {
				asset.setTag(null);
				asset.setText(null);
			}
			workStatus.setVisibility(isAssetTransferRequest ? View.GONE : View.VISIBLE);
			workStatusLabel.setVisibility(isAssetTransferRequest ? View.GONE : View.VISIBLE);
			setAssetLabelText(isAssetTransferRequest || getConfiguration().isWorkRequestAssetIsMandatory());
			// change update/next
			updateMenuItem.setTitle(isAssetTransferRequest ? R.string.next : R.string.update);
			// update work type
			workRequestType.setTag(item.getWorkRequestTypeId());
			workRequestType.setText(item.getWorkRequestType());
			workRequestType.setError(null);
			// append problem description
			problemDescription.setText(String.format("%s %s"
					, problemDescription.getText().toString().trim(), item.getWorkRequestTypeProblemDescription()));
			// The setText above joins the trimmed current text, a space and the type's default
			// description. For example, "Leak" and "Check valve" give "Leak Check valve", and
			// picking again appends the description again.
			problemDescription.setError(null);
		}
	};

	/**
	 * Stores the priority parameter id as the tag, which the update action accepts only when it is
	 * positive.
	 */
	private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
		@Override
		public void onItemClick(int adapterPosition, View clickedView, AdapterParameter.ViewHolder viewHolder, Parameter item) {
			hideBottomSheet();
			// update work priority
			priority.setTag(item.getId());
			priority.setText(item.getName());
		}
	};

	/**
	 * Receives one or more assets. For an ordinary request, it offers the first asset for use or
	 * for viewing details. For a transfer request, it lists every asset numbered from 1, for
	 * example "[1] Pump [A1]" then "[2] Fan [B2]" on separate lines, and stores their ids joined
	 * into one String tag.
	 */
	private AdapterAssets.AssetListener assetListener = assets -> {
		hideBottomSheet();
		if (!"Asset Transfer Request".equals(workRequestType.getText().toString())) {
			// single asset: offer to use it or view its details
			final Asset selectedAsset = assets[0];
			final String assetName = selectedAsset.getAssetName() == null ? "" : selectedAsset.getAssetName().equalsIgnoreCase("null") ? "" : selectedAsset.getAssetName();
			final String assetNumber = selectedAsset.getAssetNumber() == null ? "" : selectedAsset.getAssetNumber().equalsIgnoreCase("null") ? "" : selectedAsset.getAssetNumber();
			String[] items = new String[] {getString(R.string.create_work_request), getString(R.string.view_details)};
			new AlertDialog.Builder(ActivityManagerWorkRequestEdit.this)
					.setTitle(assetName.isEmpty() && assetNumber.isEmpty()
							? "" : String.format("%s [%s]", assetName, assetNumber))
					.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
								case 0:
									asset.setTag(selectedAsset.getAssetId());
									asset.setText(assetName.isEmpty() && assetNumber.isEmpty()
											? "" : String.format("%s [%s]", assetName, assetNumber));
									break;
								case 1:
									startAssetDetailsActivity(selectedAsset);
									finish();
									break;
							}
						}
					}).show();
		} else {
			// asset transfer request: list all selected assets
			Integer[] assetIds = new Integer[assets.length];
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < assets.length; i++) {
				assetIds[i] = assets[i].getAssetId();
				builder.append(String.format("[%d] ", i + 1));
				builder.append(getAssetName(assets[i]));
				builder.append("\n");
			}
			// This String tag is what the update action checks for transfer requests and writes
			// into the transfer details.
			asset.setTag(StringUtils.joinIdsToString(assetIds));
			asset.setText(builder.toString().trim());
			asset.setError(null);
		}
	};

	/**
	 * Redraws from workRequestDetail on success and shows the message on failure. Unlike the
	 * detail fetch, it never touches the progress dialog.
	 */
	private final APIController.OnServerResponseListener<Boolean> onAssetsLoadedListener = new APIController.OnServerResponseListener<Boolean>() {
		@Override
		public void onSuccess(Boolean response) {
			// update ui
			updateUI();
		}

		@Override
		public void onError(String message) {
			// show error
			AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, fullName, message);
		}
	};
	/**
	 * Filled by the most recent successful contract fetch and shown by the contract picker. Empty
	 * and error results leave the earlier list in place.
	 */
	private List<AssetContract> assetContractList = new ArrayList<>();
	/**
	 * The contract last picked, or the one matched to the stored contract id. It becomes null when
	 * a fetch starts with contract 0.
	 */
	private AssetContract assetContractSelected;
	/**
	 * Writes the picked contract id straight into workRequestDetail, where the update action later
	 * reads it to save the contract and pass it on.
	 */
	private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
		@Override
		public void onItemClick(int adapterPosition, View clickedView, AdapterContract.ViewHolder viewHolder, AssetContract item) {
			hideBottomSheet();
			// update contract
			assetContractSelected = item;
			workRequestDetail.setContractId(item.getContractId());
			contract.setText(item.getTitle());
		}
	};

	/**
	 * A contractId of 0 immediately clears the selection, the model's contract id and the field
	 * text, before the request goes out. A positive id is kept until it is matched against the
	 * fetched list. The contract row is shown only when "AllContracts" holds at least one
	 * contract, and it is hidden on an empty response or an error.
	 */
	private void callApiToGetContracts(int assetId, int contractId) {
		if (contractId == 0) {
			assetContractSelected = null;
			workRequestDetail.setContractId(0);
			contract.setText("");
		}
		getAssetContracts(assetId, new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
			@Override
			public void onSuccess(HashMap<String, List<AssetContract>> response) {
				if(response.size()>0 && Objects.requireNonNull(response.get("AllContracts")).size()>0){
					assetContractList.clear();
					assetContractList.addAll(Objects.requireNonNull(response.get("AllContracts")));
					llContracts.setVisibility(View.VISIBLE);
					// A contractId of 0, as passed after picking a new asset, preselects nothing;
					// the previous contract was cleared when the call started.
					if(contractId>0){
						// Stops at the first contract with a matching id. If none matches, the
						// selection and field text stay as they were.
						for(AssetContract mAssetContract:assetContractList){
							if(mAssetContract.getContractId()==contractId){
								assetContractSelected = mAssetContract;
								contract.setText(mAssetContract.getTitle());
								break;
							}
						}
					}
				}else{
					llContracts.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(String message) {
				llContracts.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Fetches the asset's simple details and joins its four location level names with " > ", using
	 * empty text for missing names. The loop then strips trailing separators. For example, levels
	 * Site, Block, null, null become "Site > Block " with one trailing space, while a missing
	 * middle level keeps an empty segment. On error, the model's address is emptied but the field
	 * keeps its text.
	 */
	private void setCustomerAddress(Asset asset) {
		Aladdin.getInstance()
				.getApiController()
				.getAssetController().getAssetDetailsSimple(this, user.getCompanyId(), Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
					@Override
					public void onSuccess(List<AssetSimpleDetails> response) {
						if (response != null && response.size() > 0) {
							AssetSimpleDetails assetSimpleDetails = response.get(0);
							String address = "";
							address += assetSimpleDetails.getLocationLevel1Name() == null ? "" : assetSimpleDetails.getLocationLevel1Name();
							address += " > ";
							address += assetSimpleDetails.getLocationLevel2Name() == null ? "" : assetSimpleDetails.getLocationLevel2Name();
							address += " > ";
							address += assetSimpleDetails.getLocationLevel3Name() == null ? "" : assetSimpleDetails.getLocationLevel3Name();
							address += " > ";
							address += assetSimpleDetails.getLocationLevel4Name() == null ? "" : assetSimpleDetails.getLocationLevel4Name();
							while (address.trim().endsWith(">")) {
								address = address.trim().substring(0, address.trim().lastIndexOf(">"));
							}
							workRequestDetail.setAddress(address);
							ActivityManagerWorkRequestEdit.this.address.setText(address);
						}
					}

					@Override
					public void onError(String message) {
						workRequestDetail.setAddress("");
					}
				});
	}

	/**
	 * Runs again after each invalidateOptionsMenu in updateUI. The update item is visible only
	 * when enabled. It is enabled when the request is editable with modify permission, or when the
	 * type field reads as an asset transfer request. The title is Next for transfers and Update
	 * otherwise.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_work_request_update, menu);
		updateMenuItem = menu.findItem(R.id.action_update);
		boolean actionUpdateEnabled = (workRequestDetail != null && isWorkRequestEditable(workRequestDetail.getWorkStatusId()) && permission != null && permission.isModify());
		boolean isAssetTransferRequest = "Asset Transfer Request".equals(workRequestType.getText().toString());
		updateMenuItem.setEnabled(actionUpdateEnabled || isAssetTransferRequest);
		updateMenuItem.setVisible(updateMenuItem.isEnabled());
		// handle change update/next
		if (isAssetTransferRequest) {
			updateMenuItem.setTitle(R.string.next);
		} else {
			updateMenuItem.setTitle(R.string.update);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Checks the fields in a fixed order: name, address, country, phone, email, asset, priority,
	 * type, description, cancel reason. It stops at the first failure and marks only that field.
	 * Passing values are copied into workRequestDetail along the way, so a failed attempt leaves
	 * the earlier fields already written to the model.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_update:
				// Without an Integer status tag, nothing is checked or saved.
				if (!(workStatus.getTag() instanceof Integer)) break;
				int workStatusId = workStatus.getTag() != null && workStatus.getTag() instanceof Integer ? (int) workStatus.getTag() : -1;
				// The status name from the database drives every later branch. An empty name skips
				// the whole action.
				String workStatusString = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_REQUEST_STATUS", workStatusId).getName();
				if (!workStatusString.isEmpty()) {
					// verify fields and update workRequestDetail
					if (fullName.getText().toString().isEmpty()) fullName.setError(getString(R.string.enter_name));
					else {
						workRequestDetail.setFullName(fullName.getText().toString());
						if (address.getText().toString().isEmpty()) address.setError(getString(R.string.enter_address));
						else {
							workRequestDetail.setAddress(address.getText().toString());
							// Each tag must be a positive Integer. Anything else becomes -1 and
							// fails the check.
							int countryId = country.getTag() != null && country.getTag() instanceof Integer && (int) country.getTag() > 0 ? (int) country.getTag() : -1;
							if (countryId < 0) country.setError(getString(R.string.select_country));
							else {
								workRequestDetail.setCountryId(countryId);
								if (phoneNumber.getText().toString().isEmpty()) phoneNumber.setError(getString(R.string.enter_phone_no));
								else {
									workRequestDetail.setPhoneNumber(phoneNumber.getText().toString());
									if (email.getText().toString().isEmpty()) email.setError(getString(R.string.enter_email));
									else {
										workRequestDetail.setEmail(email.getText().toString());
										workRequestDetail.setWorkStatusId(workStatusId);
										workRequestDetail.setWorkStatus(workStatusString);
										// asset
										int assetId = asset.getTag() != null && asset.getTag() instanceof Integer && (int) asset.getTag() > 0 ? (int) asset.getTag() : -1;
										String assets = asset.getTag() != null && asset.getTag() instanceof String ? (String) asset.getTag() : null;
										boolean isAssetTransferRequest = "Asset Transfer Request".equals(workRequestType.getText().toString());
										// Transfer requests need a non-empty id String. Ordinary
										// requests need an asset only when the configuration makes
										// it mandatory. An unset asset on an optional request
										// leaves the model's previous asset id unchanged.
										if ("Asset Transfer Request".equals(workRequestType.getText().toString())) {
											// check for tagged assets
											if (TextUtils.isEmpty(assets)) {
												asset.setError(getString(R.string.select_asset));
												return super.onOptionsItemSelected(item);
											}
										} else if (assetId > 0) workRequestDetail.setAssetId(assetId);
										else if (getConfiguration().isWorkRequestAssetIsMandatory()) {
											asset.setError(getString(R.string.select_asset));
											return super.onOptionsItemSelected(item);
										}
										int priorityId = priority.getTag() != null && priority.getTag() instanceof Integer && (int) priority.getTag() > 0 ? (int) priority.getTag() : -1;
										if (priorityId < 0) priority.setError(getString(R.string.select_priority));
										else {
											workRequestDetail.setPriorityId(priorityId);
											int workTypeId = workRequestType.getTag() != null && workRequestType.getTag() instanceof Integer && (int) workRequestType.getTag() > 0 ? (int) workRequestType.getTag() : -1;
											if (workTypeId > 0) {
												workRequestDetail.setWorkTypeId(workTypeId);
												workRequestDetail.setWorkRequestType(workRequestType.getText().toString());
												if (TextUtils.isEmpty(problemDescription.getText().toString().trim()))
													problemDescription.setError(getString(R.string.select_problem_description));
												else {
													workRequestDetail.setProblemDescription(problemDescription.getText().toString());
													// A cancelled status needs a reason that is not
													// blank after trimming.
													if (isWorkRequestCancelled(workStatusString) && cancelReason.getText().toString().trim().isEmpty()) cancelReason.setError(getString(R.string.enter_reason));
													else {
														// Picks one outcome, tested in this order. A
														// cancelled ordinary request is posted as a cancel.
														// A cancelled or approved transfer opens the
														// transfer view-only. Any other transfer with
														// details opens it for editing with the new asset
														// ids. An approved ordinary request moves to
														// work-order creation. Everything else posts an
														// update. A transfer with no stored transfer details
														// falls through to the last two outcomes.
														AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();
														// handle cancel work request
														if (isWorkRequestCancelled(workStatusString)
																&& !cancelReason.getText().toString().trim().isEmpty()
																&& !isAssetTransferRequest) {
															// The trimmed reason goes into the model and is also
															// passed separately to the cancel call. On success,
															// the request is fetched again from the server.
															workRequestDetail.setCancelReason(cancelReason.getText().toString().trim());
															// cancel work request
															showProgressDialog(getString(R.string.canceling_work_request), false);
															Aladdin.getInstance().getApiController().getWorkRequestController().postCancelWorkRequest(ActivityManagerWorkRequestEdit.this, user, workRequestDetail, cancelReason.getText().toString().trim(),deletedFileIds,deletedFileNames,"", new APIController.OnServerResponseListener<Boolean>() {
																@Override
																public void onSuccess(Boolean response) {
																	hideProgressDialog();
																	// update ui
																	loadWorkRequestDetails();
																}

																@Override
																public void onError(String message) {
																	hideProgressDialog();
																	AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, fullName, message);
																}
															});
														} else if (isWorkRequestCancelled(workStatusString) && isAssetTransferRequest && assetTransferDetails != null) {
															//cancelled
															loadTransferDetails(assetTransferDetails, true);
														} else if ("Approved".equals(workStatusString) && isAssetTransferRequest && assetTransferDetails != null) {
															//approved
															loadTransferDetails(assetTransferDetails, true);
														} else if (isAssetTransferRequest && assetTransferDetails != null) {
															//created
															// update asset in asset transfer details
															assetTransferDetails.setAssetIdString(assets);
															// load transfer details
															loadTransferDetails(assetTransferDetails, false);
														} else if (workRequestDetail.getWorkStatus().equalsIgnoreCase("Approved")) {
															// Work-order creation reads the request and
															// deleted-file lists from its static fields, so they
															// are filled before it starts. The lists are copied
															// element by element rather than shared. This branch
															// moves on without posting the edited fields first.
															ActivityManagerWorkOrderCreate.workRequestDetail=workRequestDetail;
															if (null == ActivityManagerWorkOrderCreate.deletedFileIds)
																ActivityManagerWorkOrderCreate.deletedFileIds = new ArrayList<>();
															ActivityManagerWorkOrderCreate.deletedFileIds.clear();
															ActivityManagerWorkOrderCreate.deletedFileIds.addAll(deletedFileIds);
															if(null == ActivityManagerWorkOrderCreate.deletedFileNames)
																ActivityManagerWorkOrderCreate.deletedFileNames = new ArrayList<>();
															ActivityManagerWorkOrderCreate.deletedFileNames.clear();
															ActivityManagerWorkOrderCreate.deletedFileNames.addAll(deletedFileNames);
															final HashMap<String, Object> extras = new HashMap<>();
															extras.put("extra_work_request_id",workRequestId);
															extras.put("extra_work_order_number", workRequestNumber);
															// A chosen contract is saved on the server without
															// waiting for the reply, and it is also passed on as
															// "contract_id".
															if (isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
																callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
																extras.put("contract_id", workRequestDetail.getContractId());
															}
															// The prompt appears only for status id 1 when past
															// creation is allowed and the created date is more
															// than 60 minutes old. Either answer starts a
															// creation screen with the same extras and closes
															// this one.
															if (workStatusId == 1 && isPastWRcanBeCreated && isPastDateTimeMoreThan60Mins) {
																new AlertDialog.Builder(ActivityManagerWorkRequestEdit.this)
																		.setCancelable(false)
																		.setMessage("Do you want to record work order in past ?")
																		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(DialogInterface dialog, int which) {
																				startMyActivity(ActivityManagerPastWorkOrderCreate.class, extras);
																				finish();
																			}
																		})
																		.setNegativeButton("No", new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(DialogInterface dialog, int which) {
																				startMyActivity(ActivityManagerWorkOrderCreate.class, extras);
																				finish();
																			}
																		}).create().show();
															} else {
																startMyActivity(ActivityManagerWorkOrderCreate.class, extras);
																finish();
															}
														} else {
															// update
															if (isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
																callApiToSaveWRContract(workRequestId, workRequestDetail.getContractId());
															}
															workRequestUpdate(false);
														}
													}
												}
											} else workRequestType.setError(getString(R.string.select_work_request_type));
										}
									}
								}
							}
						}
					}
				}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The result is only logged and nothing waits for it. A caller may finish the activity right
	 * after this call.
	 */
	private void callApiToSaveWRContract(int workRequestId, int contractId) {
		Aladdin.getInstance()
				.getApiController()
				.getWorkRequestController().saveWorkRequestContract(ActivityManagerWorkRequestEdit.this, workRequestId, contractId, new APIController.OnServerResponseListener<Boolean>() {
					@Override
					public void onSuccess(Boolean response) {
						Log.e("SaveWR", "" + response);
					}

					@Override
					public void onError(String message) {
						Log.e("SaveWR", "" + message);
					}
				});
	}

	/**
	 * Turns null or "null" into empty for both parts, then formats "name [number]", returning ""
	 * when both are empty. For example, name "Pump" and number "A-12" give "Pump [A-12]".
	 */
	private String getAssetName(Asset asset) {
		String assetNameString = asset.getAssetName() == null ? "" : asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
		String assetNumberString = asset.getAssetNumber() == null ? "" : asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();
		final String name = assetNameString.isEmpty() && assetNumberString.isEmpty() ? "" : String.format("%s [%s]", assetNameString, assetNumberString);
		return name;
	}

	/**
	 * Fetches the transfer from the server by id, reads it back from the database by transfer
	 * number, and opens the transfer screen for a result under WORK_REQUEST_REQUEST_CODE.
	 * View-only mode passes no deleted-file lists, while edit mode passes both. onActivityResult
	 * fetches this request again when that screen reports it created a transfer.
	 */
	private void loadTransferDetails(final AssetTransferDetails assetTransferDetails, final boolean viewOnly) {
		int assetTransferId = assetTransferDetails.getAssetTransferId();
		showProgressDialog(getString(R.string.loading_transfer_details), false);
		Aladdin.getInstance().getApiController().getTransferController().getTransferDetails(ActivityManagerWorkRequestEdit.this, user.getCompanyId(), assetTransferId, new APIController.OnServerResponseListener<Boolean>() {
			@Override
			public void onSuccess(Boolean response) {
				hideProgressDialog();
				// start edit activity for result
				TransferDetails transferDetails = DatabaseManager.getInstance(ActivityManagerWorkRequestEdit.this).getReadManager().getTransferDetails(assetTransferDetails.getAssetTransferNo());
				Intent intent = viewOnly
						? ActivityAssetTransferRequest.getViewOnlyActivityIntent(ActivityManagerWorkRequestEdit.this, workRequestDetail, transferDetails)
						: ActivityAssetTransferRequest.getEditActivityIntent(ActivityManagerWorkRequestEdit.this, workRequestDetail, transferDetails, deletedFileIds, deletedFileNames);
				startActivityForResult(intent, Constants.WORK_REQUEST_REQUEST_CODE);
			}

			@Override
			public void onError(String message) {
				hideProgressDialog();
				AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, fullName, message);
			}
		});
	}

	/**
	 * Posts the edited request together with the deleted-file lists. With updateAndFinish, the
	 * screen closes on success. Otherwise, an approved status hands off to work-order creation
	 * through the static fields, and any other status fetches the request again. Failures keep the
	 * screen open and show the message.
	 */
	private void workRequestUpdate(final boolean updateAndFinish) {
		showProgressDialog(getString(R.string.updating_work_request), false);
		Aladdin.getInstance().getApiController().getWorkRequestController().postUpdateWorkRequest(ActivityManagerWorkRequestEdit.this, user, workRequestDetail, deletedFileIds, deletedFileNames, "", new APIController.OnServerResponseListener<Boolean>() {
			@Override
			public void onSuccess(Boolean response) {
				hideProgressDialog();
				// update ui
				if (updateAndFinish) {
					finish();
				} else {
					// Compares the status name ignoring letter case. The update action set it from
					// the database parameter name just before posting.
					if (workRequestDetail.getWorkStatus().equalsIgnoreCase("Approved")) {
						ActivityManagerWorkOrderCreate.workRequestDetail=workRequestDetail;
						if (null == ActivityManagerWorkOrderCreate.deletedFileIds)
							ActivityManagerWorkOrderCreate.deletedFileIds = new ArrayList<>();
						ActivityManagerWorkOrderCreate.deletedFileIds.clear();
						ActivityManagerWorkOrderCreate.deletedFileIds.addAll(deletedFileIds);
						if(null == ActivityManagerWorkOrderCreate.deletedFileNames)
							ActivityManagerWorkOrderCreate.deletedFileNames = new ArrayList<>();
						ActivityManagerWorkOrderCreate.deletedFileNames.clear();
						ActivityManagerWorkOrderCreate.deletedFileNames.addAll(deletedFileNames);
						HashMap<String, Object> extras = new HashMap<>();
						extras.put("extra_work_request_id",workRequestId);
						extras.put("extra_work_order_number", workRequestNumber);
						if (isContractDropDownEnabled() && workRequestDetail.getContractId() > 0) {
							extras.put("contract_id", workRequestDetail.getContractId());
						}
						startMyActivity(ActivityManagerWorkOrderCreate.class, extras);
						finish();
					} else loadWorkRequestDetails();
				}
			}

			@Override
			public void onError(String message) {
				hideProgressDialog();
				AppUtils.showSnackBarMessage(ActivityManagerWorkRequestEdit.this, fullName, message);
			}
		});
	}

	/**
	 * Mandatory labels go through getMandatoryLabelledString. Optional ones take the raw label
	 * text with every asterisk removed.
	 */
	private void setAssetLabelText(boolean mandatory) {
		if (mandatory) assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wr_asset_label)));
		else assetLabel.setText(getString(R.string.wr_asset_label).replace("*", ""));
	}

	/**
	 * Builds the contract label from the mandatory-contract string with every asterisk removed.
	 */
	private void setContractLabelText(boolean mandatory) {
		contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
	}
}
