/*
 * Shows one asset transfer in a two-page pager and lets a user with modify rights edit and submit
 * it. Page 0 is the transfer form (type, status, assets, target location or custodian, reason,
 * attachments) and page 1 is the receiver's form with a read-only signature. On start the record
 * is read from the local database, then a server fetch of the transfer, a fetch of assets and a
 * fetch of the linked work request run one after another, each ending in a reload that refreshes
 * the visible page. Edits made through the pickers and dialogs are written into transferDetails,
 * while editability is always judged from the status held in transferDetailsOriginal. The update
 * menu item validates page 0, sends the update, refreshes the transfer list and finishes with
 * RESULT_OK.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetListConfiguration;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.database.entity.realm.TransferType;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.adapters.AdapterTransferCustodian;
import sge.aladdin.cmms.ui.adapters.AdapterTransferStatus;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.adapter.TextWatcherAdapter;

/**
 * Acts as its own listener for page changes, radio toggles, view clicks, the transfer fetch
 * callback, attachment taps and image picking, so onClick and onCheckedChanged receive events from
 * widgets on both pager pages.
 */
public class ActivityManagerTransferDetails extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener,
		ViewPager.OnPageChangeListener,
		APIController.OnServerResponseListener<Boolean>, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
		ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {

	/**
	 * Working record that pickers and the update action write into; null until the local database
	 * has a row for transferNumber, and every listener checks for that before writing.
	 */
	private TransferDetails transferDetails;
	/**
	 * Second read of the same transfer, used only for its status and work request id, so that
	 * choosing a new status in the form does not change whether the form counts as editable.
	 */
	private TransferDetails transferDetailsOriginal;
	/**
	 * Taken from the launching intent and -1 when the extra is absent; used for the server fetch,
	 * the custodian list and the attachment adapter.
	 */
	private int transferId;
	/**
	 * Key for the local database reads and the post-update list refresh; when absent the toolbar
	 * falls back to a fixed title.
	 */
	private String transferNumber;
	
	private TabLayout tabLayout;
	private NonSwipeableViewPager viewPager;
	
	/**
	 * Pager adapter that also caches each inflated page, so the listeners can reach page widgets
	 * through adapter.getView.
	 */
	private Adapter adapter;
	private Button addAttachments;

	/**
	 * Linked work request, loaded only after the asset fetch succeeds; until then attachment
	 * actions and the assign button do nothing.
	 */
	private WorkRequestDetail workRequestDetail;
	
	private RecyclerView attachments;
	private LinearLayoutManager layoutManager;
	private AdapterAttachments adapterAttachments;
	/**
	 * Buffers handed to the attachment click handler; both are emptied each time page 0 is
	 * populated.
	 */
	private List<String> deletedFileNames;
	private List<Integer> deletedFileIds;
	/**
	 * Create mode from the intent: the menu item is always shown and titled Create, and a transfer
	 * date and time becomes mandatory.
	 */
	private boolean createAssetTransferTransaction;
	private Activity activity;
	/**
	 * Rights for the transfer screen; when null or without modify, clicks are ignored and the
	 * update item stays hidden unless in create mode.
	 */
	private Permission permission;
	/**
	 * Read together with the transfer; its value decides whether the parent asset row can appear.
	 */
	private AssetListConfiguration assetListConfiguration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_transfer_details);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setToolbar(toolbar);
		setUpEnabled(true);

		activity = this;

		// Looked up once here; later checks reuse this object and do not re-read it.
		permission = getPermission("AST-TRANS");

		transferId = getIntent().getIntExtra("extra_transfer_id", -1);
		transferNumber = getIntent().getStringExtra("extra_transfer_number");
		
		// Defaults to false, so an intent without the extra opens an existing transfer in update
		// mode.
		createAssetTransferTransaction = getIntent().getBooleanExtra("extra_create_asset_transfer_transaction", false);
		
		setToolbarTitle(transferNumber == null ? "Transfer Details" : transferNumber);
		
		// Views must be found before initViews, which attaches the adapter and links the tab
		// layout to the pager.
		findViews();
		initViews();
		
		// The server request is issued first, then the local copy is loaded immediately so any
		// cached data can show; the server callback reloads once fresh data has been stored.
		fetchTransferDetails();
		loadTransferDetails();
	}
	
	/**
	 * Looks up the tab strip and pager and applies the toolbar, tab text and indicator colours
	 * from Preferences.
	 */
	private void findViews() {
		tabLayout = (TabLayout) findViewById(R.id.tabs);
	    viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
		tabLayout.setBackgroundColor(Preferences.getInstance(this).getToolBarBgColor(this));
		tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(this).getTabTextColor(this)));
		tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(this).getTabIndicatorColor(this));

	}
	
	/**
	 * Creating the adapter here means it exists before loadTransferDetails asks it to populate the
	 * current page.
	 */
	private void initViews() {
		adapter = new Adapter();
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		
		// The true flag lets the tab strip follow adapter changes, and its two tabs take their
		// titles from Adapter.getPageTitle.
		tabLayout.setupWithViewPager(viewPager, true);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Pages are repopulated on every selection, and the menu is rebuilt so the update item
		// reflects the current state.
		adapter.populateViews(position);
		invalidateOptionsMenu();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	
	/**
	 * Shows a non-cancellable progress dialog that stays up through the asset fetch and is hidden
	 * by the asset or work request callbacks, or by onError.
	 */
	private void fetchTransferDetails() {

		showProgressDialog(getString(R.string.loading_transfer_details_progress), false);
		Aladdin.getInstance().getApiController().getTransferController()
			  .getTransferDetails(this, user.getCompanyId(), transferId, this);
	}

	/**
	 * Both objects are read fresh from the database by transfer number; if nothing is found
	 * transferDetails stays null and the pages remain empty, while the menu is still rebuilt so
	 * the update item hides.
	 */
	private void loadTransferDetails() {
		
		transferDetailsOriginal = DatabaseManager.getInstance(this).getReadManager()
				.getTransferDetails(transferNumber);
		transferDetails = DatabaseManager.getInstance(this).getReadManager()
				.getTransferDetails(transferNumber);

		assetListConfiguration = DatabaseManager.getInstance(this).getReadManager().getAssetListConfiguration();
		if(transferDetails != null) {

			// During onCreate the pager may not have instantiated page views yet, in which case
			// populateViews finds no cached view and does nothing.
			if (adapter != null)
				adapter.populateViews(viewPager.getCurrentItem());
		}
			invalidateOptionsMenu();
	}
	
	/**
	 * Runs when the transfer fetch succeeds; it chains an asset fetch and only when that returns
	 * does the screen reload the transfer and then request the work request, so the asset data is
	 * in place before the form is redrawn.
	 */
	@Override
	public void onSuccess(Boolean response) {
		final APIController.OnServerResponseListener<Boolean> GET_ASSETS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
			@Override
			public void onSuccess(Boolean response) {
				hideProgressDialog();
				// Reloading rereads both transfer objects, which discards any unsaved edits in
				// transferDetails.
				loadTransferDetails();
				loadWorkRequestDetails();
			}

			@Override
			public void onError(String message) {
				hideProgressDialog();
				AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
			}
		};
		Aladdin.getInstance().getApiController().getAssetController().getAssets(this, user.getUserId(),
				user.getCompanyId(), GET_ASSETS_LISTENER);
	}

	/**
	 * Failure of the initial transfer fetch; the locally loaded data, if any, stays on screen.
	 */
	@Override
	public void onError(String message) {
		hideProgressDialog();
		AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
	}

	/**
	 * The Location and Custody radio buttons carry their transfer type id as tag, set in
	 * populateViews; checking one stores that id and redraws page 0 so location rows or the
	 * custodian row appear to match.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked && compoundButton.getTag() != null && compoundButton.getTag() instanceof Integer) {
			transferDetails.setTransferTypeId((Integer) compoundButton.getTag());
			adapter.populateViews(viewPager.getCurrentItem());
		}
	}
	
	@Override
	public void onClick(View v) {

		// Without modify permission every click handled here, including attachments and pickers,
		// is dropped.
		if (permission == null || !permission.isModify())
			return;

		switch (v.getId()) {
			case R.id.assign:
				// Personnel picking needs the linked work request, because its request id and
				// asset id are passed to the picker.
				if (workRequestDetail != null && isTransferEditable(transferDetailsOriginal.getStatusId())) {
					showPersonnels(getPreselectedList(), workRequestDetail.getWorkRequestId(), workRequestDetail.getAssetId(), 0, showPersonnelsListener);
				}
				break;

			case R.id.parent_asset:
				// Single-asset picker; the chosen asset is offered as a parent asset or as a link
				// to its details page.
				showAssets(ActivityManagerTransferDetails.this, asset -> {
					Asset selectedAsset = asset[0];
					// A missing name or the literal text null is shown as empty.
					final String assetName = selectedAsset.getAssetName() == null || selectedAsset.getAssetName().equalsIgnoreCase("null") ? "" :
							selectedAsset.getAssetName();

					final String assetNumber = selectedAsset.getAssetNumber() == null || selectedAsset.getAssetNumber().equalsIgnoreCase("null") ? "" :
							selectedAsset.getAssetNumber();
					String[] options = {"Add To Transfer as Parent Asset", getString(R.string.view_details)};
					AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManagerTransferDetails.this);
					// Title is name then number in brackets: name Pump and number P-1 give Pump
					// [P-1]; an empty name with number P-1 gives " [P-1]"; both empty give no
					// title.
					builder.setTitle(assetName.isEmpty() && assetNumber.isEmpty() ? "" :
							String.format("%s [%s]", assetName, assetNumber))
							.setItems(options, (dialog, which) -> {
								if (which == 0) {
									// The parent asset id is stored only when page 0 is showing
									// and cached; on page 1 the choice is dropped.
									if (viewPager.getCurrentItem() == 0) {
										View v1 = adapter.getView(0);
										if (v1 != null) {
											TextView parentAsset = (TextView) v1.findViewById(R.id.parent_asset);
											transferDetails.setParentAssetId(selectedAsset.getAssetId());
											parentAsset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" :
													String.format("%s [%s]", assetName, assetNumber));
										}
									}
								} else if (which == 1) {
									// Viewing details closes this screen, so unsaved edits are
									// lost.
									startAssetDetailsActivity(selectedAsset);
									finish();
								}
							})
							.show();
				});
				break;

			case R.id.view_status:
				// Status list opens only for editable transfers; the current status is passed so
				// the picker can mark it.
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
					showTransferStatusList(transferDetailsOriginal.getStatusId() , statusRecyclerViewListener);
				}
				break;

			case R.id.view_assets:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {

					// When no id list has been built yet the single assetId is used as the
					// preselection; a non-empty list also switches the picker into multi-select
					// mode.
					String selectionMap = transferDetails.getAssetIdString().isEmpty() ?
							String.valueOf(transferDetails.getAssetId()) : transferDetails.getAssetIdString();
					showAssets(this, !transferDetails.getAssetIdString().isEmpty(), getSelectionMap(selectionMap),
							assetListener,
							asset -> {

								startAssetDetailsActivity(asset);
							});
				} else {
					// For a non-editable transfer only a read-only list of the stored ids is
					// shown.
					showAssetDetailsSimple(transferDetails.getAssetIdString());
				}
				break;

			case R.id.location_1:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
					// Level 1 is listed by company; lower levels are listed by the id of the level
					// above.
					showLocation1(user.getCompanyId(), null, location1RecyclerViewListener);
				}
				break;

			case R.id.location_2:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {

					// Levels must be chosen in order: level 2 needs level 1, and each deeper level
					// needs all above it, otherwise a snackbar names the missing levels.
					if (transferDetails.getTransferToLocation1Id() > 0)
						showLocation2(transferDetails.getTransferToLocation1Id(), location2RecyclerViewListener);
					else
						AppUtils.showSnackBarMessage(this, viewPager, "Select Location 1");
				}
				break;

			case R.id.location_3:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
					// Example: with level 1 set and level 2 at 0 the message is Select Location 2;
					// with neither set it is Select Location 1 & 2.
					if (transferDetails.getTransferToLocation1Id() > 0 && transferDetails.getTransferToLocation2Id() > 0)
						showLocation3(transferDetails.getTransferToLocation2Id(), location3RecyclerViewListener);
					else if (transferDetails.getTransferToLocation1Id() > 0)
						AppUtils.showSnackBarMessage(this, viewPager, "Select Location 2");
					else
						AppUtils.showSnackBarMessage(this, viewPager, "Select Location 1 & 2");
				}
				break;

			case R.id.location_4:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
					// Same ordering rule for level 4, checking levels 1 to 3 and naming every
					// missing one from the first gap down.
					if (transferDetails.getTransferToLocation1Id() > 0 && transferDetails.getTransferToLocation2Id() > 0 && transferDetails.getTransferToLocation3Id() > 0)
						showLocation4(transferDetails.getTransferToLocation3Id(), location4RecyclerViewListener);
					else if (transferDetails.getTransferToLocation1Id() > 0 && transferDetails.getTransferToLocation2Id() > 0)
						AppUtils.showSnackBarMessage(this, viewPager, "Select Location 3");
					else if (transferDetails.getTransferToLocation1Id() > 0)
						AppUtils.showSnackBarMessage(this, viewPager, "Select Location 2 & 3");
					else
						AppUtils.showSnackBarMessage(this, viewPager, "Select Location 1 & 2 & 3");
				}
				break;

			case R.id.custodian:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
					showTransferCustodyList(transferId, custodianRecyclerViewListener);
				}
				break;

			case R.id.transfer_date_time:
				if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
					// Picks both date and time, then stores two forms: a machine value built as
					// the extended date format, a literal T, and the time format, and a display
					// value in the scheduled-date format.
					showDateTimePicker(true, true, new DateTimeListener() {

						@Override
						public void selectedDateTime(int year, int month, int day,
								int hour, int minute) {

							Calendar calendar = Calendar.getInstance();
							// Seconds and milliseconds are not set, so they keep the values of the
							// moment the calendar was created.
							calendar.set(year, month, day, hour, minute);
							transferDetails.setTransferDateTime(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime()) + "T" +
									Constants.SIMPLE_TIME_FORMAT.format(calendar.getTime()));
							transferDetails.setTransferDateTimeString(Constants.TRANSFER_SCHEDULED_DATE_FORMAT.format(calendar.getTime()));
							// Only the model is updated when page 0 is not showing; the label
							// catches up the next time page 0 is populated.
							if (viewPager.getCurrentItem() == 0) {
								View v = adapter.getView(0);
								if (v != null) {
									TextView transferDateTime = (TextView) v.findViewById(R.id.transfer_date_time);
									// Clears the error placed by create-mode validation when no
									// date was chosen.
									transferDateTime.setError(null);
									transferDateTime.setText(transferDetails.getTransferDateTimeString());
								}
							}
						}
					});
				}
				break;
			case R.id.add_attachments:
				// Attachments hang off the linked work request, so they can be added only once it
				// is loaded and its work status is editable.
				if (workRequestDetail != null && isWorkOrderEditable(workRequestDetail.getWorkStatusId())) {
					addNewAttachment(this, true);
				}
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1254 is handled as a returned PDF: its content is copied into a file named
		// with the current timestamp plus .pdf under the work request's attachment folder and
		// added to the attachment list.
		if (Activity.RESULT_OK == resultCode && requestCode == 1254) {

			Uri fileUri = data.getData();
			// The copy is stored under the work request id, so workRequestDetail has to be loaded
			// by the time this result arrives.
			String pathUriPdf = FileUtils.getPathUriPdf(this, fileUri, "workrequest-attachment", workRequestDetail.getWorkRequestId(), FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf");
			addNewAttachment(Uri.fromFile(new File(pathUriPdf)), workRequestDetail, adapterAttachments);
		}
		else super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_work_order_update, menu);
		final MenuItem item = menu.findItem(R.id.action_update);

		// Update is allowed only when the transfer is loaded, its original status is editable and
		// the user can modify; the null check comes first so the original is not read when nothing
		// was loaded.
		boolean update = false;
		if (transferDetails == null || !isTransferEditable(transferDetailsOriginal.getStatusId()) || permission == null || !permission.isModify()) {
			update = false;
		} else {
			update = true;
		}

		// Create mode overrides all of those checks and always shows the item.
		update = update || createAssetTransferTransaction;

		if (createAssetTransferTransaction) {
			item.setTitle(R.string.create);
		} else {
			item.setTitle(R.string.update);
		}

		// Enabled and visible always match, so the item is either fully usable or absent.
		item.setEnabled(update);
		item.setVisible(update);

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_update) {

			// update...
			if (viewPager.getCurrentItem() == 0) {
				View v = adapter.getView(0);
				if (v != null) {
					// Validation of page 0 runs in a fixed order and stops at the first failure:
					// target for the type, reason, create-mode date, then cancel reason for a
					// Cancelled status.
					TransferType type = DatabaseManager.getInstance(this).getReadManager().getTransferType(transferDetails.getTransferTypeId());
					
					// A location transfer needs level 1 above zero and a custody transfer needs a
					// custodian id above zero; other type names skip both checks.
					if (type.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
						if (transferDetails.getTransferToLocation1Id() <= 0) {
							((TextView)v.findViewById(R.id.location_1)).setError("Select location");
							return super.onOptionsItemSelected(item);
						}
						
					} else if (type.getType().trim().toLowerCase().equalsIgnoreCase("custody")) {
						if (transferDetails.getCustodianId() <= 0) {
							((TextView)v.findViewById(R.id.custodian)).setError("Select custodian");
							return super.onOptionsItemSelected(item);
						}
					}
					
					String transferReason = ((EditText)v.findViewById(R.id.transfer_reason)).getText().toString().trim();
					// An empty reason only marks the field and falls through to the superclass
					// call without sending anything.
					if (transferReason.isEmpty()) {
						((EditText)v.findViewById(R.id.transfer_reason)).setError(getString(R.string.enter_reason));
					} else {
						transferDetails.setTransferReason(transferReason);

						// In create mode both the machine and display date strings must be set;
						// either one empty blocks the request.
						if (createAssetTransferTransaction && (TextUtils.isEmpty(transferDetails.getTransferDateTime()) || TextUtils.isEmpty(transferDetails.getTransferDateTimeString()))) {
							((TextView) v.findViewById(R.id.transfer_date_time)).setError(getString(R.string.pick_transfer_date_time));
							Toast.makeText(this, R.string.pick_transfer_date_time, Toast.LENGTH_SHORT).show();
							return super.onOptionsItemSelected(item);
						}

						TextView cancelReasonTextView = (TextView) v.findViewById(R.id.cancel_reason);
						TextView statusTextView = (TextView)v.findViewById(R.id.status);
						// The tag is set only when a status is chosen from the list, so it is null
						// if the user never changed the status.
						TransferStatus transferStatus = (TransferStatus)statusTextView.getTag();
						// The decision uses the status label text, so a status chosen as Cancelled
						// requires a cancel reason before anything is sent.
						if ("Cancelled".equalsIgnoreCase(statusTextView.getText().toString()) && TextUtils.isEmpty(cancelReasonTextView.getText().toString().trim())) {
							final String hint = getString(R.string.enter_cancel_reason);
							cancelReasonTextView.setError(hint);
							Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
						} else {
							TextView email = (TextView) v.findViewById(R.id.email);
							transferDetails.setEmail(email.getText().toString());
							transferDetails.setCancelReason(cancelReasonTextView.getText().toString());
							// Progress stays up through both the update and the list refresh and
							// is hidden by whichever callback ends the chain.
							showProgressDialog(getString(R.string.updating_transfer_details), false);

							// Without a newly picked status the stored statusId is left as loaded.
							if (transferStatus != null) {
								transferDetails.setStatusId(transferStatus.getId());
							}

							// Parent assets apply only to location transfers, so any other type
							// clears the stored parent id and its label before sending.
							if (!type.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
								final TextView parentAssetText = (TextView) v.findViewById(R.id.parent_asset);
								transferDetails.setParentAssetId(0);
								parentAssetText.setText(null);
							}

							Aladdin.getInstance().getApiController().getTransferController().updateTransferDetails(
									ActivityManagerTransferDetails.this, user, transferDetails, new APIController.OnServerResponseListener<Boolean>() {
										@Override
										public void onSuccess(Boolean response) {
											// After the update the transfer list is refetched for
											// this transfer number, starting at 0, before the
											// screen closes with RESULT_OK so the caller can
											// refresh.
											Aladdin.getInstance()
													.getApiController().getTransferController()
													.getTransferList(ActivityManagerTransferDetails.this, user.getCompanyId(), transferNumber,
															0,
															new APIController.OnServerResponseListener<Boolean>() {
														@Override
														public void onSuccess(Boolean response) {
															hideProgressDialog();
															setResult(RESULT_OK);
															finish();
														}

														@Override
														public void onError(String message) {
															hideProgressDialog();
															AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
														}
													});
										}

										@Override
										public void onError(String message) {
											hideProgressDialog();
											AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
										}
									});
						}
					}
				}

			} else if (viewPager.getCurrentItem() == 1) {

				// Page 1 submits the signature: the pad is saved as a file under the transfer id
				// in asset-attachment and, if a file results, added as an attachment before the
				// same update and refresh chain runs.
				View v = adapter.getView(1);
				File file = null;
				if (v != null) {
					SignaturePad signaturePad = (SignaturePad)v.findViewById(R.id.signature_pad);
					file = saveSignature(signaturePad, "asset-attachment", transferDetails.getTransferId());
				}

				// When saveSignature yields null no request is sent and no message appears.
				if (file != null) {
					addNewAttachment(file, workRequestDetail, null);
					showProgressDialog(getString(R.string.updating_transfer_details), false);
					Aladdin.getInstance().getApiController().getTransferController().updateTransferDetails(
							ActivityManagerTransferDetails.this, user, transferDetails, new APIController.OnServerResponseListener<Boolean>() {
								@Override
								public void onSuccess(Boolean response) {
									Aladdin.getInstance()
											.getApiController().getTransferController()
											.getTransferList(ActivityManagerTransferDetails.this, user.getCompanyId(), transferNumber,
													0,
													new APIController.OnServerResponseListener<Boolean>() {
														@Override
														public void onSuccess(Boolean response) {
															hideProgressDialog();
															setResult(RESULT_OK);
															finish();
														}

														@Override
														public void onError(String message) {
															hideProgressDialog();
															AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
														}
													});
								}

								@Override
								public void onError(String message) {
									hideProgressDialog();
									AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
								}
							});
				}
			}
		}
		
		// Every path, including validation failures, returns the superclass result.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Receives the personnel picker result as an array whose first element is the full personnel
	 * list and whose second is the selected ids, in that order.
	 */
	private final RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> showPersonnelsListener = (position, view, viewHolder, item) -> {
		if (transferDetails != null && item.length != 0) {

			hideBottomSheet();
			// Names are matched to ids by position: ids 4 and 7 produce a two-slot array filled
			// with the names of personnel 4 and 7; an id with no matching person leaves its slot
			// null.
			final List<Integer> idList = ((List<Integer>)item[1]);
			final List<Personnel> personnels = ((List<Personnel>)item[0]);
			String[] personnelNames = new String[idList.size()];

			for (int i=0 ; i<idList.size() ; i++) {
				for (Personnel personnel : personnels) {
					if (personnel.getPersonnelId() == idList.get(i).intValue()) {
						personnelNames[i] = personnel.getPersonnelName();
						break;
					}
				}
			}

			// The ids and names are joined into single strings; getPreselectedList later reads the
			// ids back by splitting on commas.
			final String ids = StringUtils.joinIdsToString(idList);
			final String names = StringUtils.joinToString(personnelNames);
			transferDetails.setAssignedTo(ids);
			transferDetails.setAssignedToName(names);

			if (viewPager.getCurrentItem() == 0) {
				View v = adapter.getView(0);
				if (v != null) {
					TextView assignedTo = ((TextView)v.findViewById(R.id.assigned_to));
					assignedTo.setError(null);
					assignedTo.setText(transferDetails.getAssignedToName());
				}
			}
		}
	};

	/**
	 * Status choice updates only the label and its tag; the status id is written to
	 * transferDetails when the update action runs.
	 */
	private RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> statusRecyclerViewListener = new RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus>() {

		@Override
		public void onItemClick(int position, View view, AdapterTransferStatus.ViewHolder viewHolder,
				TransferStatus item) {
			hideBottomSheet();
			if (transferDetails != null && viewPager.getCurrentItem() == 0) {
				View v = adapter.getView(0);
				if (v != null) {

					// Picking Cancelled reveals the cancel reason label and field, and picking any
					// other status hides them again.
					final boolean isCancelled = "Cancelled".equalsIgnoreCase(item.getType());
					TextView cancelReasonLabel = (TextView) v.findViewById(R.id.cancel_reason_label);
					TextView cancelReason = (TextView) v.findViewById(R.id.cancel_reason);
					cancelReasonLabel.setVisibility(isCancelled ? View.VISIBLE : View.GONE);
					cancelReason.setVisibility(isCancelled ? View.VISIBLE : View.GONE);

					TextView statusTextView = (TextView) v.findViewById(R.id.status);
					statusTextView.setText(item.getType());
					statusTextView.setTag(item);
				}
			}
		}
	};
	
	/**
	 * Stores the chosen assets as one joined id string that replaces the previous selection.
	 */
	private AdapterAssets.AssetListener assetListener = new AdapterAssets.AssetListener() {
		
		@Override
		public void onAssetsSelected(Asset[] asset) {

			hideBottomSheet();
			if (transferDetails != null) {

				transferDetails.setAssetIdString(StringUtils.joinIdsToString(asset));

				if (viewPager.getCurrentItem() == 0) {
					View v = adapter.getView(0);
					if (v != null) {
						TextView selectAsset = ((TextView)v.findViewById(R.id.asset));
						// Label wording depends on count: one asset gives 1 asset selected, three
						// give 3 assets selected and none gives 0 assets selected.
						selectAsset.setText(asset.length == 1 ? "1 asset selected" : asset.length + " assets selected");
					}
				}
			}
		}
	};

	/**
	 * Writes the custodian id and name into transferDetails and clears any validation error on the
	 * custodian field.
	 */
	private RecyclerViewListener<AdapterTransferCustodian.ViewHolder, TransferCustody> custodianRecyclerViewListener = new RecyclerViewListener<AdapterTransferCustodian.ViewHolder, TransferCustody>() {

		@Override
		public void onItemClick(int position, View view, AdapterTransferCustodian.ViewHolder viewHolder,
				TransferCustody item) {
			hideBottomSheet();
			if (transferDetails != null) {
				transferDetails.setCustodianId(item.getCustodianId());
				transferDetails.setCustodianName(item.getCustodianName());
				// The name is written to both name fields so either one reads the new custodian.
				transferDetails.setCustodianNameString(item.getCustodianName());
				if (viewPager.getCurrentItem() == 0) {
					View v = adapter.getView(0);
					if (v != null) {
						TextView custodian = ((TextView)v.findViewById(R.id.custodian));
						custodian.setError(null);
						custodian.setText(transferDetails.getCustodianName());
					}
				}
			}
		}
	};
	
	/**
	 * Choosing a level 1 location clears levels 2 to 4, so a deeper level can never remain from a
	 * previous parent; each field's tag mirrors the stored id.
	 */
	private RecyclerViewListener<AdapterLocation1.ViewHolder, Location1> location1RecyclerViewListener = new RecyclerViewListener<AdapterLocation1.ViewHolder, Location1>() {

		@Override
		public void onItemClick(int position, View view, AdapterLocation1.ViewHolder viewHolder,
				Location1 item) {
			hideBottomSheet();
			if (transferDetails != null) {
				transferDetails.setTransferToLocation1Id(item.getLocationId());
				transferDetails.setTransferToLocation1Name(item.getLocationLevel1Name());
				
				// reset location 2, 3 and 4
				transferDetails.setTransferToLocation2Id(0);
				transferDetails.setTransferToLocation2Name("");
				
				transferDetails.setTransferToLocation3Id(0);
				transferDetails.setTransferToLocation3Name("");
				
				transferDetails.setTransferToLocation4Id(0);
				transferDetails.setTransferToLocation4Name("");
				
				if (viewPager.getCurrentItem() == 0) {
					View v = adapter.getView(0);
					if (v != null) {
						TextView location1 = ((TextView)v.findViewById(R.id.location_1));
						location1.setTag(transferDetails.getTransferToLocation1Id());
						location1.setError(null);
						location1.setText(transferDetails.getTransferToLocation1Name());
						
						v.findViewById(R.id.location_2).setTag(transferDetails.getTransferToLocation2Id());
						((TextView)v.findViewById(R.id.location_2)).setText(transferDetails.getTransferToLocation2Name());
						
						v.findViewById(R.id.location_3).setTag(transferDetails.getTransferToLocation3Id());
						((TextView)v.findViewById(R.id.location_3)).setText(transferDetails.getTransferToLocation3Name());
						
						v.findViewById(R.id.location_4).setTag(transferDetails.getTransferToLocation4Id());
						((TextView)v.findViewById(R.id.location_4)).setText(transferDetails.getTransferToLocation4Name());
					}
				}
			}
		}
	};
	
	/**
	 * Level 2 choice clears levels 3 and 4 for the same reason; level 1 is left as it was.
	 */
	private RecyclerViewListener<AdapterLocation2.ViewHolder, Location2> location2RecyclerViewListener = new RecyclerViewListener<AdapterLocation2.ViewHolder, Location2>() {

		@Override
		public void onItemClick(int position, View view, AdapterLocation2.ViewHolder viewHolder,
				Location2 item) {
			hideBottomSheet();
			if (transferDetails != null) {
				transferDetails.setTransferToLocation2Id(item.getLocationId());
				transferDetails.setTransferToLocation2Name(item.getLocationLevel2Name());
				
				transferDetails.setTransferToLocation3Id(0);
				transferDetails.setTransferToLocation3Name("");
				
				transferDetails.setTransferToLocation4Id(0);
				transferDetails.setTransferToLocation4Name("");
				
				if (viewPager.getCurrentItem() == 0) {
					View v = adapter.getView(0);
					if (v != null) {
						v.findViewById(R.id.location_2).setTag(transferDetails.getTransferToLocation2Id());
						((TextView)v.findViewById(R.id.location_2)).setText(transferDetails.getTransferToLocation2Name());
						
						v.findViewById(R.id.location_3).setTag(transferDetails.getTransferToLocation3Id());
						((TextView)v.findViewById(R.id.location_3)).setText(transferDetails.getTransferToLocation3Name());
						
						v.findViewById(R.id.location_4).setTag(transferDetails.getTransferToLocation4Id());
						((TextView)v.findViewById(R.id.location_4)).setText(transferDetails.getTransferToLocation4Name());
					}
				}
			}
		}
	};
	
	/**
	 * Level 3 choice clears only level 4.
	 */
	private RecyclerViewListener<AdapterLocation3.ViewHolder, Location3> location3RecyclerViewListener = new RecyclerViewListener<AdapterLocation3.ViewHolder, Location3>() {

		@Override
		public void onItemClick(int position, View view, AdapterLocation3.ViewHolder viewHolder,
				Location3 item) {
			hideBottomSheet();
			if (transferDetails != null) {
				transferDetails.setTransferToLocation3Id(item.getLocationId());
				transferDetails.setTransferToLocation3Name(item.getLocationLevel3Name());
				
				transferDetails.setTransferToLocation4Id(0);
				transferDetails.setTransferToLocation4Name("");
				
				if (viewPager.getCurrentItem() == 0) {
					View v = adapter.getView(0);
					if (v != null) {
						v.findViewById(R.id.location_3).setTag(transferDetails.getTransferToLocation3Id());
						((TextView)v.findViewById(R.id.location_3)).setText(transferDetails.getTransferToLocation3Name());
						
						v.findViewById(R.id.location_4).setTag(transferDetails.getTransferToLocation4Id());
						((TextView)v.findViewById(R.id.location_4)).setText(transferDetails.getTransferToLocation4Name());
					}
				}
			}
		}
	};
	
	/**
	 * Level 4 is the deepest level, so nothing below it needs resetting.
	 */
	private RecyclerViewListener<AdapterLocation4.ViewHolder, Location4> location4RecyclerViewListener = new RecyclerViewListener<AdapterLocation4.ViewHolder, Location4>() {

		@Override
		public void onItemClick(int position, View view, AdapterLocation4.ViewHolder viewHolder,
				Location4 item) {
			hideBottomSheet();
			if (transferDetails != null) {
				transferDetails.setTransferToLocation4Id(item.getLocationId());
				transferDetails.setTransferToLocation4Name(item.getLocationLevel4Name());
				
				if (viewPager.getCurrentItem() == 0) {
					View v = adapter.getView(0);
					if (v != null) {
						v.findViewById(R.id.location_4).setTag(transferDetails.getTransferToLocation4Id());
						((TextView)v.findViewById(R.id.location_4)).setText(transferDetails.getTransferToLocation4Name());
					}
				}
			}
		}
	};
	
	/**
	 * Two fixed pages; the views array holds the inflated view per position so populateViews and
	 * the listeners can find widgets later.
	 */
	private class Adapter extends PagerAdapter {

		private String[] titles = new String[] {
				getString(R.string.transfer),
                getString(R.string.receivers_form)
		};
		
		/**
		 * Sized from titles, so adding a page means adding a title, a layout case in
		 * instantiateItem and a populate case.
		 */
		private View[] views = new View[titles.length];
		
		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		
		private void setView(int position, View view) {
			views[position] = view;
		}
		
		private View getView(int position) {
			// Returns null for positions outside the array as well as for pages not yet
			// instantiated.
			return views.length > position ? views[position] : null;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view from the container only; the cached entry in views is left in
			// place.
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = null;
			switch (position) {
				case 0:
					// Inflated without a parent and added to the container below; positions other
					// than 0 and 1 inflate nothing and return null.
					v = LayoutInflater.from(ActivityManagerTransferDetails.this).inflate(R.layout.pager_item_manager_transfer_details_info, null);
					break;
				case 1:
					v = LayoutInflater.from(ActivityManagerTransferDetails.this).inflate(R.layout.pager_item_manager_transfer_details_receivers_form, null);
					break;
			}
			
			if (v != null) {
				// Caching must happen before populateViews, which finds the view through getView.
				setView(position, v);
				populateViews(position);
				container.addView(v);
			}
			return v;
		}

		/**
		 * Fills one page from transferDetails and wires its listeners; it does nothing until both
		 * the page view and the transfer are available, and is safe to call repeatedly since every
		 * field is set again each time.
		 */
		private void populateViews(int position) {
			View v = getView(position);
			if (v != null && transferDetails != null) {
				final TextView alert = (TextView) v.findViewById(R.id.alert);
				TextView txtTransferNoLabel = (TextView) v.findViewById(R.id.txtTransferNoLabel);
				TextView transferNumberTxtView = (TextView) v.findViewById(R.id.transfer_number);
				TextView txtTransferDtTimeLabel = (TextView) v.findViewById(R.id.txtTransferDtTimeLabel);
				TextView transferDtTxtView = (TextView) v.findViewById(R.id.transfer_date_time);
				TextView txtTransferTypeLabel = (TextView) v.findViewById(R.id.txtTransferTypeLabel);

				txtTransferNoLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
				txtTransferTypeLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
				txtTransferDtTimeLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));

				ArrayList<Integer> editColors = Preferences.getInstance(activity).getEditTextColor(activity);
				// Index 1 of the edit-colour list is used as the text colour for every value
				// field.
				transferNumberTxtView.setTextColor(editColors.get(1));
				transferDtTxtView.setTextColor(editColors.get(1));

				//set drawable
				Constants.setEditTextDrawableBg(activity,transferNumberTxtView);
				Constants.setEditTextDrawableBg(activity,transferDtTxtView);

				switch (position) {
					case 0: {
						sendAnalyticsHit("Transfer Details");
						// Deleted attachment buffers are reset whenever page 0 is redrawn.
						if (deletedFileIds == null)
							deletedFileIds = new ArrayList<>();
						else
							deletedFileIds.clear();
						
						if (deletedFileNames == null)
							deletedFileNames = new ArrayList<>();
						else
							deletedFileNames.clear();
						
						viewPager.setAllowSwiping(true);
						tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
						
						// The not-editable banner is shown when the original status is not
						// editable, and its text ends with that status's type name.
						alert.setVisibility(isTransferEditable(transferDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
						String alertMsg = getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType();
						alert.setText(alertMsg);
						
						RadioGroup transferType = (RadioGroup) v.findViewById(R.id.transfer_type);
						RadioButton transferTypeLocation = (RadioButton) v.findViewById(R.id.transfer_type_location);
						RadioButton transferTypeCustody = (RadioButton) v.findViewById(R.id.transfer_type_custody);
						
						TextView txtAssignToLabel = (TextView) v.findViewById(R.id.txtAssignToLabel);
						TextView txtStatusLabel = (TextView) v.findViewById(R.id.txtStatusLabel);
						TextView txtAssetsLabel = (TextView) v.findViewById(R.id.txtAssetsLabel);
						TextView txtTransferToLabel = (TextView) v.findViewById(R.id.transfer_to_label);
						TextView txtLocationLabel1 = (TextView) v.findViewById(R.id.location_1_label);
						TextView txtLocationLabel2 = (TextView) v.findViewById(R.id.location_2_label);
						TextView txtLocationLabel3 = (TextView) v.findViewById(R.id.location_3_label);
						TextView txtLocationLabel4 = (TextView) v.findViewById(R.id.location_4_label);
						TextView txtCustodianLabel = (TextView) v.findViewById(R.id.custodian_label);
						TextView txtTransferReasonLabel = (TextView) v.findViewById(R.id.transfer_reason_label);
						TextView txtAttachmentLabel = (TextView) v.findViewById(R.id.txtAttachmentLabel);
						TextView txtCancelReasonLabel = (TextView) v.findViewById(R.id.cancel_reason_label);
						TextView txtEmailLabel = (TextView) v.findViewById(R.id.email_label);

						attachments = (RecyclerView) v.findViewById(R.id.recycler_view);
						addAttachments = (Button) v.findViewById(R.id.add_attachments);
						
						TextView assignedTo = (TextView) v.findViewById(R.id.assigned_to);
						TextView status = (TextView) v.findViewById(R.id.status);
						TextView asset = (TextView) v.findViewById(R.id.asset);
						TextView currentLocationLabel = (TextView) v.findViewById(R.id.current_location_label);
						TextView currentLocation = (TextView) v.findViewById(R.id.current_location);

						TextView parentAssetLabel = v.findViewById(R.id.parent_asset_label);
						TextView parentAsset = v.findViewById(R.id.parent_asset);
						TextView location1 = (TextView) v.findViewById(R.id.location_1);
						TextView location2 = (TextView) v.findViewById(R.id.location_2);
						TextView location3 = (TextView) v.findViewById(R.id.location_3);
						TextView location4 = (TextView) v.findViewById(R.id.location_4);
						TextView custodian = (TextView) v.findViewById(R.id.custodian);
						
						Button assign = (Button) v.findViewById(R.id.assign);
						Button viewStatus = (Button) v.findViewById(R.id.view_status);
						Button viewAssets = (Button) v.findViewById(R.id.view_assets);
						EditText transferReason = (EditText) v.findViewById(R.id.transfer_reason);
						TextView cancelReasonLabel = (TextView) v.findViewById(R.id.cancel_reason_label);
						TextView cancelReason = (TextView) v.findViewById(R.id.cancel_reason);
						TextView email = (TextView) v.findViewById(R.id.email);

						//Set label color
						txtAssignToLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtStatusLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtAssetsLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtTransferToLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtLocationLabel1.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtLocationLabel2.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtLocationLabel3.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtLocationLabel4.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtTransferReasonLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtCancelReasonLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtAttachmentLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtEmailLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						txtCustodianLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						transferTypeLocation.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						transferTypeCustody.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));

						//set radio button color
						transferTypeLocation.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getRadioButtonColor(activity)));
						transferTypeCustody.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getRadioButtonColor(activity)));

						//Set edit text color
						assignedTo.setTextColor(editColors.get(1));
						status.setTextColor(editColors.get(1));
						asset.setTextColor(editColors.get(1));
						location1.setTextColor(editColors.get(1));
						location2.setTextColor(editColors.get(1));
						location3.setTextColor(editColors.get(1));
						location4.setTextColor(editColors.get(1));
						transferReason.setTextColor(editColors.get(1));
						cancelReason.setTextColor(editColors.get(1));
						email.setTextColor(editColors.get(1));

						//set drawable
						Constants.setEditTextDrawableBg(activity,assignedTo);
						Constants.setEditTextDrawableBg(activity,status);
						Constants.setEditTextDrawableBg(activity,asset);
						Constants.setEditTextDrawableBg(activity,location1);
						Constants.setEditTextDrawableBg(activity,location2);
						Constants.setEditTextDrawableBg(activity,location3);
						Constants.setEditTextDrawableBg(activity,location4);
						Constants.setEditTextDrawableBg(activity,transferReason);
						Constants.setEditTextDrawableBg(activity,cancelReason);
						Constants.setEditTextDrawableBg(activity,email);

						//set Button Background Color
						assign.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getButtonBgColor(activity)));
						viewStatus.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getButtonBgColor(activity)));
						viewAssets.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getButtonBgColor(activity)));
						addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getButtonBgColor(activity)));

						//set radio button color
						transferTypeLocation.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getRadioButtonColor(activity)));
						transferTypeCustody.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(activity).getRadioButtonColor(activity)));

						addAttachments.setOnClickListener(ActivityManagerTransferDetails.this);
						
						if (layoutManager == null) {
							layoutManager = new LinearLayoutManager(ActivityManagerTransferDetails.this);
							layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
							attachments.setLayoutManager(layoutManager);
						}
						
						if (adapterAttachments == null) {
							// The layout manager and attachment adapter are created once and then
							// reused on later redraws; the adapter is keyed by transferId.
							adapterAttachments = new AdapterAttachments(ActivityManagerTransferDetails.this, "workrequest-attachment", transferId);
							adapterAttachments.setRecyclerViewListener(ActivityManagerTransferDetails.this);
							attachments.setAdapter(adapterAttachments);
						}
						
						// Attachments are replaced only when the work request has at least one;
						// otherwise the adapter keeps what it had.
						if (workRequestDetail != null && workRequestDetail.getAttachments() != null && workRequestDetail.getAttachments().size() > 0) {
							adapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
						}
						adapterAttachments.notifyDataSetChanged();
						
						// Status label and cancel-reason visibility come from the current status
						// of transferDetails, not the original.
						TransferStatus transferStatus = DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId());
						final boolean isCancelled = "Cancelled".equalsIgnoreCase(transferStatus.getType());
						cancelReasonLabel.setVisibility(isCancelled ? View.VISIBLE : View.GONE);
						cancelReason.setVisibility(isCancelled ? View.VISIBLE : View.GONE);
						
						if (workRequestDetail != null) {
							// The transfer's own cancel reason is written to the same field
							// further down, so that later value is what finally shows.
							cancelReason.setText(workRequestDetail.getCancelReason());
						}
						
						cancelReasonLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.cancel_reason_label)));
						
						transferNumberTxtView.setText(transferDetails.getTransferNumber());

						// Tags carry the type ids looked up by name, which onCheckedChanged copies
						// into transferDetails.
						transferTypeLocation.setTag(DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager()
								.getTransferType("Location").getId());

						transferTypeCustody.setTag(DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager()
								.getTransferType("Custody").getId());
						
						TransferType type = DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager().getTransferType(transferDetails.getTransferTypeId());
						// Parent Asset

						final boolean showParentAsset = assetListConfiguration.getAssetListConfiguration() == 1 &&
								type.getType().trim().toLowerCase().equalsIgnoreCase("location");
						parentAssetLabel.setVisibility(showParentAsset ? View.VISIBLE : View.GONE);
						parentAsset.setVisibility(showParentAsset ? View.VISIBLE : View.GONE);

						currentLocation.setVisibility(View.GONE);
						currentLocationLabel.setVisibility(View.GONE);

						// A parent id of 0 means none; an id not found locally also leaves the
						// field empty.
						if (transferDetails.getParentAssetId() != 0) {
							final Asset assetById = DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager().getAssetById(transferDetails.getParentAssetId());
							if (assetById != null)
								parentAsset.setText(assetById.getAssetName());
							else
								parentAsset.setText(null);
						} else
							parentAsset.setText(null);

						SpannableString ss;
						// Location type shows all four level rows and hides the custodian row;
						// custody type does the reverse; any other type name leaves visibility as
						// the layout set it.
						if (type.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
							transferTypeLocation.setChecked(true);
							
							ss = StringUtils.getMandatoryLabelledString(String.format(getString(R.string.wo_location_label_template_mandatory), 1));
							TextView lblLocation1 = ((TextView)v.findViewById(R.id.location_1_label));
							lblLocation1.setText(ss);
							lblLocation1.setVisibility(View.VISIBLE);
							location1.setVisibility(View.VISIBLE);
							
							v.findViewById(R.id.location_2_label).setVisibility(View.VISIBLE);
							location2.setVisibility(View.VISIBLE);
							
							v.findViewById(R.id.location_3_label).setVisibility(View.VISIBLE);
							location3.setVisibility(View.VISIBLE);
							
							v.findViewById(R.id.location_4_label).setVisibility(View.VISIBLE);
							location4.setVisibility(View.VISIBLE);
							
							v.findViewById(R.id.custodian_label).setVisibility(View.GONE);
							custodian.setVisibility(View.GONE);
							
						} else if (type.getType().trim().toLowerCase().equalsIgnoreCase("custody")) {
							transferTypeCustody.setChecked(true);

							v.findViewById(R.id.location_1_label).setVisibility(View.GONE);
							location1.setVisibility(View.GONE);
							
							v.findViewById(R.id.location_2_label).setVisibility(View.GONE);
							location2.setVisibility(View.GONE);
							
							v.findViewById(R.id.location_3_label).setVisibility(View.GONE);
							location3.setVisibility(View.GONE);
							
							v.findViewById(R.id.location_4_label).setVisibility(View.GONE);
							location4.setVisibility(View.GONE);
							
							ss = StringUtils.getMandatoryLabelledString(getString(R.string.custodian_mandatory));
							txtCustodianLabel.setText(ss);
							txtCustodianLabel.setVisibility(View.VISIBLE);
							
							custodian.setVisibility(View.VISIBLE);
						}
						ss = StringUtils.getMandatoryLabelledString(getString(R.string.reason_for_transfer_mandatory));
						txtTransferReasonLabel.setText(ss);

						transferDtTxtView.setText(transferDetails.getTransferDateTimeString());
						transferDtTxtView.setOnClickListener(ActivityManagerTransferDetails.this);

						assignedTo.setText(transferDetails.getAssignedToName());
						status.setText(transferStatus.getType());
						final List<String> assetIds = new ArrayList<>();
						// Counts distinct trimmed ids: the string 12, 15,12 splits into 12, 15 and
						// 12, trims and drops the repeat, giving 2 assets selected; a value
						// without a comma counts as one id and an empty value as zero.
						if (!transferDetails.getAssetIdString().trim().isEmpty()) {
							if (transferDetails.getAssetIdString().contains(",")) {

								final StringTokenizer st = new StringTokenizer(transferDetails.getAssetIdString(), ",");
								while (st.hasMoreTokens()) {
									try {
										final String assetId = st.nextToken();
										if (assetId != null && !assetId.isEmpty()) {
											if (!assetIds.contains(assetId.trim()))
												assetIds.add(assetId.trim());
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {

								assetIds.add(transferDetails.getAssetIdString());
							}
						}

						asset.setText(assetIds.size() == 1 ? "1 asset selected" : assetIds.size() + " assets selected");
						currentLocation.setText(transferDetails.getCurrentLocation());
						location1.setText(transferDetails.getTransferToLocation1Name());
						location2.setText(transferDetails.getTransferToLocation2Name());
						location3.setText(transferDetails.getTransferToLocation3Name());
						location4.setText(transferDetails.getTransferToLocation4Name());
						custodian.setText(transferDetails.getCustodianName());
						cancelReason.setText(transferDetails.getCancelReason());
						transferReason.setText(transferDetails.getTransferReason());
						email.setText(transferDetails.getEmail());
						
						// Type, reason and cancel reason inputs are enabled only while the
						// original status is editable.
						transferType.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()));
						transferTypeLocation.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()));
						transferTypeCustody.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()));

						transferReason.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()));
						cancelReason.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()));

						transferTypeLocation.setOnCheckedChangeListener(ActivityManagerTransferDetails.this);
						transferTypeCustody.setOnCheckedChangeListener(ActivityManagerTransferDetails.this);
						
						v.findViewById(R.id.assign).setOnClickListener(ActivityManagerTransferDetails.this);
						v.findViewById(R.id.view_status).setOnClickListener(ActivityManagerTransferDetails.this);
						v.findViewById(R.id.view_assets).setOnClickListener(ActivityManagerTransferDetails.this);
						// Typing in the cancel reason clears the error set by update validation.
						cancelReason.addTextChangedListener(new TextWatcherAdapter() {

							@Override
							public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
								cancelReason.setError(null);
							}
						});
						
						parentAssetLabel.setOnClickListener(ActivityManagerTransferDetails.this);
						parentAsset.setOnClickListener(ActivityManagerTransferDetails.this);
						location1.setOnClickListener(ActivityManagerTransferDetails.this);
						location2.setOnClickListener(ActivityManagerTransferDetails.this);
						location3.setOnClickListener(ActivityManagerTransferDetails.this);
						location4.setOnClickListener(ActivityManagerTransferDetails.this);
						custodian.setOnClickListener(ActivityManagerTransferDetails.this);
					}
						break;
					
					// Receiver's form: shows the header fields, completion remarks and transfer
					// type name, and loads any saved signature image.
					case 1: {
						sendAnalyticsHit("Transfer Details Receivers Form");
						viewPager.setAllowSwiping(true);
						tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
						
						alert.setVisibility(isTransferEditable(transferDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
						String alertMsg = getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType();
						alert.setText(alertMsg);
						
						final TextView transferType = (TextView) v.findViewById(R.id.transfer_type);
						TextView remarksLabel = (TextView) v.findViewById(R.id.remarks_label);
						TextView remarks = (TextView) v.findViewById(R.id.remarks);
						TextView signatureLabel = (TextView) v.findViewById(R.id.signature_label);
						SignaturePad signaturePad = (SignaturePad) v.findViewById(R.id.signature_pad);

						//set Label color
						remarksLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));
						signatureLabel.setTextColor(Preferences.getInstance(activity).getLabelColor(activity));

						//set edit text color
						remarks.setTextColor(editColors.get(1));

						//set drawable
						Constants.setEditTextDrawableBg(activity,remarks);
						Constants.setEditTextDrawableBg(activity,transferType);

						remarks.setText(transferDetails.getWoCompletionRemarks());
						
						transferNumberTxtView.setText(transferDetails.getTransferNumber());
						transferType.setText(DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager().getTransferType(transferDetails.getTransferTypeId()).getType());
						transferDtTxtView.setText(transferDetails.getTransferDateTimeString());
				
						if (workRequestDetail != null && workRequestDetail.getAttachments() != null && workRequestDetail.getAttachments().size() > 0) {
							
							for (Attachment attachment : workRequestDetail.getAttachments()) {
								
								// An attachment counts as a signature when either its name or its
								// stored remote name contains SIGNATURE_; the local file is looked
								// up by name first, then by remote name.
								if (attachment.getAttachmentName().contains("SIGNATURE_") ||
										attachment.getAttachmentAzureName().contains("SIGNATURE_")) {
									File file = FileUtils.getAttachmentFile(ActivityManagerTransferDetails.this, "asset-attachment", transferDetails.getTransferId(),
											attachment.getAttachmentName());
									if (!file.exists()) {
										file = FileUtils.getAttachmentFile(ActivityManagerTransferDetails.this, "asset-attachment", transferDetails.getTransferId(),
												attachment.getAttachmentAzureName());
									}
										
									// Only an existing file that decodes to a bitmap is drawn;
									// each match overwrites the pad, so the last signature found
									// is shown.
									if (file.exists()) {
										final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
										if (bitmap != null) {
											signaturePad.setSignatureBitmap(bitmap);
										}
									}
								}
							}
						}

						// The pad is disabled so the loaded signature is shown read-only.
						signaturePad.setEnabled(false);
					}
						break;
				}

				// Only a present permission without modify rights replaces the banner text; a null
				// permission leaves the status banner as set above.
				if(permission != null && !permission.isModify()) {

					alert.setText("You do not have permissions to edit transfers");
					alert.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Turns the stored assigned-to string into ids for the personnel picker; a blank value yields
	 * an empty list, and each comma-separated piece must parse with Integer.valueOf.
	 */
	private List<Integer> getPreselectedList() {

		String assignedTo = transferDetails.getAssignedTo();
		List<Integer> personnelIdList = new ArrayList<>();

		if (!TextUtils.isEmpty(assignedTo.trim())) {
			String[] personnelIds = TextUtils.split(assignedTo, ",");

			for (String id: personnelIds) {
				personnelIdList.add(Integer.valueOf(id));
			}
		}

		return personnelIdList;
	}

	/**
	 * Fetches the work request named by the original transfer, then reads it from the local
	 * database and redraws the current page so attachments and cancel reason appear; a failure
	 * only hides the progress dialog.
	 */
	private void loadWorkRequestDetails() {
		
		Aladdin.getInstance().getApiController().getWorkRequestController().getWorkRequestDetails(this,
				transferDetailsOriginal.getWorkRequestId(),
				new APIController.OnServerResponseListener<Boolean>() {

			@Override
			public void onSuccess(Boolean response) {
				hideProgressDialog();
				workRequestDetail = DatabaseManager.getInstance(ActivityManagerTransferDetails.this).getReadManager()
						.getWorkRequestDetails(transferDetailsOriginal.getWorkRequestId());
				if (adapter != null)
					adapter.populateViews(viewPager.getCurrentItem());
			}

			@Override
			public void onError(String message) {
				hideProgressDialog();
			}
		});
	}
	
	/**
	 * Posts a cancellation for the given work request with the trimmed reason, two empty lists and
	 * an empty string, and closes the screen on success.
	 */
	private void cancelWorkRequest(WorkRequestDetail workRequestDetail, TextView cancelReason) {
		Aladdin.getInstance().getApiController().getWorkRequestController().postCancelWorkRequest(this,
			user, workRequestDetail, cancelReason.getText().toString().trim(),
				new ArrayList<>(),
				new ArrayList<>(),
				"",
			new APIController.OnServerResponseListener<Boolean>() {

				@Override
				public void onSuccess(Boolean response) {
					hideProgressDialog();
					finish();
				}

				@Override
				public void onError(String message) {
					hideProgressDialog();
					AppUtils.showSnackBarMessage(ActivityManagerTransferDetails.this, viewPager, message);
				}
			});
	}

	/**
	 * Attachment taps are handed to the shared handler with the deleted-file buffers, which are
	 * reset whenever page 0 is populated.
	 */
	@Override
	public void onItemClick(int position, View view,
			AdapterAttachments.ViewHolder viewHolder, Attachment item) {
		
		handleAttachmentItemClick(workRequestDetail, view, item, "workrequest-attachment", workRequestDetail.getWorkRequestId(), adapterAttachments, deletedFileNames, deletedFileIds);
	}

	@Override
	public void onSingleImageSelected(Uri uri) {
		// Each picked image is compressed first; a null result means the source could not be read
		// and only a message is shown.
		Uri compressedImageUri = getCompressedImageUri(uri);
		if (compressedImageUri == null) {
			AppUtils.showSnackBarMessage(activity, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
		} else {
			addNewAttachment(compressedImageUri, workRequestDetail, adapterAttachments);
		}
	}

	@Override
	public void onMultiImageSelected(List<Uri> uriList) {
		// Stops at the first image that fails: with three images where the second fails, the first
		// is added, a message appears and the third is skipped.
		for (Uri uri : uriList) {
			Uri compressedImageUri = getCompressedImageUri(uri);
			if (compressedImageUri == null) {
				AppUtils.showSnackBarMessage(activity, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
				break;
			} else {
				addNewAttachment(compressedImageUri, workRequestDetail, adapterAttachments);
			}
		}
	}
}
