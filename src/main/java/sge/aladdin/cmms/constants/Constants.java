/*
 * Holds the app's shared constants (date formats, request codes, intent extra keys, status, role,
 * permission and KPI strings) along with small helpers that use them. The helpers map work order
 * and work request status text to colours and border drawables, and convert estimate minutes to
 * and from day/hour or hour/minute fields. Others build rounded bordered backgrounds, show list
 * and rating dialogs, and copy text to the clipboard. The status helpers all normalise their input
 * the same way, so state names defined here, such as InProgress, reach their matching cases. The
 * only instance state is rating: setOverallExperience and its slider listener write it, and the
 * submit button reads it. isPastWorkOrder and isInstructionAttachment are static flags that any
 * caller can change and all callers see.
 */
package sge.aladdin.cmms.constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eugeneek.smilebar.SmileBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.Validator;

/**
 * Most members are static, but setOverallExperience is an instance method backed by the instance
 * field rating, so a Constants object has to be created to show the rating dialog.
 */
public class Constants {

    /**
     * For this and every other string key below, only the text matters at runtime. Two constants
     * holding equal text therefore name the same key.
     */
    public static final String FRAGMENT_FROM_MAIN_ACTIVITY = "from_main_activity";

    /* Date and Time Formats */
    public final static SimpleDateFormat TRAVEL_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
    /**
     * dd-MMM-yyyy gives a two-digit day, a three-letter month and a four-digit year, joined by
     * dashes. Locale.US keeps the month abbreviation in English whatever the device language, so
     * text formatted here parses back with the same format.
     */
    public final static SimpleDateFormat DASHBOARD_FILTER_DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    public final static SimpleDateFormat CREATED_DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
    /**
     * Puts the year first and uses slashes, while WORK_ORDER_HISTORY_TO_DATE_FORMAT uses the
     * dd-MMM-yyyy style, so history from and to values are written in different text shapes.
     */
    public final static SimpleDateFormat WORK_ORDER_HISTORY_FROM_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    public final static SimpleDateFormat WORK_ORDER_HISTORY_TO_DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
    /**
     * hh is the 12-hour clock and a adds the AM/PM marker; without the marker a parsed time cannot
     * tell morning from evening.
     */
    public final static SimpleDateFormat WORK_ORDER_SCHEDULED_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
    public final static SimpleDateFormat WORK_REQUEST_ORDER_CREATED_DATE = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.US);
    public final static SimpleDateFormat WORK_ORDER_SCHEDULED_2_DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
    /**
     * Same pattern as WORK_ORDER_SCHEDULED_DATE_FORMAT but a separate object, so either can change
     * without touching the other.
     */
    public final static SimpleDateFormat TRANSFER_SCHEDULED_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);

    /**
     * Year-first and zero-padded, so strings in this format sort alphabetically in date order.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_EXTENDED = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * HH is the 24-hour clock, so no AM/PM marker is needed to round-trip a time.
     */
    public final static SimpleDateFormat SIMPLE_DATE_FORMAT_EXTENDED_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final static SimpleDateFormat SIMPLE_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Time only, on the 12-hour clock with the AM/PM marker.
     */
    public final static SimpleDateFormat SIMPLE_TIME_FORMAT_SCHEDULED = new SimpleDateFormat("hh:mm a", Locale.US);
    public final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * MMMM yields the full month name, in English because of Locale.US.
     */
    public static final SimpleDateFormat SIMPLE_MONTH_FORMAT = new SimpleDateFormat("MMMM", Locale.US);
    public static final SimpleDateFormat PENDING_WORK_DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
    /**
     * Abbreviated month first, then the day and a comma before the year.
     */
    public final static SimpleDateFormat DASHBOARD_FILTER_DATE_FORMAT_2 = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

    /**
     * Permission request codes 0 to 2. A result callback can tell requests apart only by this
     * number, so codes handled by the same callback must differ.
     */
    public static final int REQUEST_PERMISSION_CODE = 0;
    public static final int REQUEST_PERMISSION_CODE_CAPTURE_IMAGE = 1;
    public static final int REQUEST_PERMISSION_CODE_RECORD_AUDIO = 2;
    public static final float MAX_ZOOM_FACTOR = 19.0f;
    /**
     * The picker, crop and QR scan codes count down from 999 (999, 998, 997, 996), which keeps
     * them apart from each other and from the permission codes.
     */
    public static final int IMAGE_PICKER_REQUEST_CODE = 998;
    /*Constants*/
    public static final int STATUS_PENDING = 1;
    public static final int NEW_ATTACHMENT_ID = 0;
    /**
     * Both list page sizes are 5. They are separate constants, so one list's paging can change
     * without the other.
     */
    public static final int LIST_PAGE_SIZE = 5;
    public static final int WORK_REQUEST_LIST_PAGE_SIZE = 5;
    public static final int IMAGE_CROP_REQUEST_CODE = 997;
    public static final int QR_SCAN_REQUEST_CODE = 996;
    /**
     * The start and complete work order scans use consecutive codes 5463 and 5464, so each scan
     * result can be routed to its own step.
     */
    public static final int QR_SCAN_REQUEST_CODE_START_WO = 5463;
    public static final int QR_SCAN_REQUEST_CODE_COMPLETE_WO = 5464;
    public static final int PERMISSION_REQUEST_NOTIFICATION = 7876;
    public static final int FILE_PICKER_REQUEST_CODE = 999;
    public static final String FILE_PROVIDER = "sge.aladdin.cmms.provider";
    /**
     * Screen request codes 9000 to 9004 form their own block, apart from the permission, picker
     * and scan codes.
     */
    public static final int CREATE_ASSET_TRANSFER_TRANSACTION_REQUEST_CODE = 9001;
    public static final int WORK_REQUEST_REQUEST_CODE = 9000;
    public static final int REQUEST_LOCATION_PERMISSION = 9003;
    public static final int PICK_LOCATION_MAP_REQUEST_CODE = 9002;
    public static final int WORK_ORDER_CREW_UPDATE_CODE = 9004;
    /**
     * Status text in capitalised form. The status colour helpers lower-case their input and so
     * accept these values, but a plain equals comparison needs this exact case.
     */
    public static final String STATUS_PENDING_STRING = "Pending";
    public static final String STATUS_NEW_STRING = "New";
    public static final String STATUS_TRANSFERRED_STRING = "Transferred";
    public static final String STATUS_CANCELLED_STRING = "Cancelled";
    public static final String STATUS_CLOSED_STRING = "Closed";
    public static final String STATUS_APPROVED_STRING = "Approved";
    /**
     * For extras, a sender and a receiver must use the same text to reach the same value.
     */
    public static final String INTENT_EXTRA_TRANSFER_ID = "extra_transfer_id";
    public static final String INTENT_EXTRA_SPARE_PART_ID = "extra_spare_part_id";
    public static final String INTENT_EXTRA_ATTACHMENT_FILE_NAME = "extra_attachment_file_name";
    public static final String INTENT_EXTRA_ATTACHMENT_FILE_PATH = "extra_attachment_file_path";
    public static final String INTENT_EXTRA_ATTACHMENT_TYPE = "extra_attachment_type";
    public static final String INTENT_EXTRA_ATTACHMENT_ID = "extra_attachment_id";
    public static final String INTENT_EXTRA_ATTACHMENT_SKIP_EDITING = "extra_attachment_skip_editing";
    public static final String INTENT_EXTRA_DELETED_FILE_IDS = "extra_deleted_file_ids";
    public static final String INTENT_EXTRA_DELETED_FILE_NAMES = "extra_deleted_file_names";
    public static final String INTENT_EXTRA_RECONCILIATION_ID = "extra_reconciliation_id";
    public static final String INTENT_EXTRA_WORK_ORDER_NUMBER = "extra_work_order_number";
    public static final String INTENT_EXTRA_WORK_REQUEST_NUMBER = "extra_work_order_number";
    public static final String INTENT_EXTRA_WORK_ORDER_ID = "extra_work_order_id";
    public static final String INTENT_EXTRA_WORK_REQUEST_ID = "extra_work_request_id";
    public static final String INTENT_EXTRA_WORK_STATUS = "extra_work_status";
    public static final String INTENT_EXTRA_WORK_TYPE = "extra_work_type";
    public static final String INTENT_EXTRA_EDITABLE = "extra_work_order_editable";
    public static final String INTENT_EXTRA_INDEX = "extra_index";
    public static final String INTENT_EXTRA_QR_ASSET_NUMBER = "extra_asset_number";
    public static final String INTENT_EXTRA_TITLE = "extra_title";
    public static final String INTENT_EXTRA_INSPECTION_ID = "extra_inspection_id";
    public static final String INTENT_EXTRA_PERSONNEL_SKILLS = "extra_personnel_skills";
    public static final String INTENT_EXTRA_FILTER_EXPRESSION = "extra_filter_expression";
    public static final String INTENT_EXTRA_RECONCILIATION_NUMBER = "extra_reconciliation_number";
    public static final String INTENT_EXTRA_RECONCILIATION_STATUS = "extra_reconciliation_status";
    public static final String INTENT_EXTRA_ASSET_INSTRUCTION_CHECKLIST_ID = "extra_asset_instruction_checklist_id";
    public static final String INTENT_EXTRA_ASSET_ID = "extra_asset_id";
    public static final String INTENT_EXTRA_TRANSFER_NUMBER = "extra_transfer_number";
    public static final String INTENT_EXTRA_CREATED_BY = "extra_created_by";
    public static final String INTENT_EXTRA_DATE_RANGE_LABEL = "extra_date_range_label";
    public static final String INTENT_EXTRA_DATE_RANGE_START_TIME = "extra_date_range_start_time";
    public static final String INTENT_EXTRA_DATE_RANGE_END_TIME = "extra_date_range_end_time";
    public static final String INTENT_EXTRA_CUSTOM_EXPRESSION = "extra_custom_expression";
    public static final String INTENT_EXTRA_CREATE_ASSET_TRANSFER_TRANSACTION = "extra_create_asset_transfer_transaction";
    public static final String INTENT_EXTRA_OPEN_CAMERA = "extra_open_camera";
    public static final String INTENT_EXTRA_OPEN_QR_CODE_SCANNER = "extra_open_qr_code_scanner";
    public static final String INTENT_EXTRA_PRE_INSPECTION_WORK_ORDER_ID = "extra_pre_inspection_work_order_id";
    public static final String INTENT_EXTRA_ID = "extra_id";
    public static final String INTENT_EXTRA_ASSET_NUMBER = "extra_asset_number";
    public static final String INTENT_EXTRA_ASSET_NAME = "extra_asset_name";
    public static final String INTENT_EXTRA_PERSONNEL_NAME = "extra_personnel_name";
    public static final String INTENT_EXTRA_PERSONNEL_ID = "extra_personnel_id";
    public static final String INTENT_EXTRA_SPARE_PART_NAME = "extra_spare_part_name";
    /*HTTP Method :GET & POST */
    public static final String HTTP_METHOD_GET = "get";
    /**
     * The method names are lower case, so any comparison with them has to use the same case.
     */
    public static final String HTTP_METHOD_POST = "post";
    public static final String PARAMETER_API_RESULT = "Result";
    /* Parameter */
    public static final String PARAMETER_WORK_ORDER_STATUS = "WORK_ORDER_STATUS";
    public static final String PARAMETER_WO_RECURRING_PERIOD = "WO_RECURRING_PERIOD";
    public static final String PARAMETER_WORK_REQUEST_STATUS = "WORK_REQUEST_STATUS";
    public static final String PARAMETER_WORK_ORDER_PRIORITY = "WORK_ORDER_PRIORITY";
    public static final String PARAMETER_WORK_REQUEST_PRIORITY = "WORK_REQUEST_PRIORITY";
    public static final String PARAMETER_INVENTORY_SOURCE = "INVENTORY_SOURCE";
    public static final String PARAMETER_WORK_REQUEST_TYPE = "WORK_REQUEST_TYPE";
    public static final String PARAMETER_CUSTOM_FIELDS = "CUSTOM_FIELDS";
    public static final String PARAMETER_ASSET_RESPONSIBILITY = "ASSET_RESPONSIBILITY";
    public static final String PARAMETER_ASSET_CUSTODY_STATUS = "ASSET_CUSTODY_STATUS";
    public static final String PARAMETER_ASSET_TRANSFER_STATUS = "ASSET_TRANSFER_STATUS";
    public static final String PARAMETER_ASSET_TRANSFER_TYPE = "ASSET_TRANSFER_TYPE";
    public static final String PARAMETER_ASSET_LOCATION_STATUS = "ASSET_LOCATION_STATUS";
    public static final String PARAMETER_WEEK_DAYS = "WEEK_DAYS";
    public static final String PARAMETER_INSPECTION_STATUS = "INSPECTION_STATUS";
    public static final String PARAMETER_PO_STATUS = "PO_STATUS";
    public static final String PARAMETER_LANGUAGE = "LANGUAGE";
    public static final String PARAMETER_CURRENCY = "CURRENCY";
    public static final String PARAMETER_WORK_ORDER_TYPE = "WORK_ORDER_TYPE";
    public static final String PARAMETER_CONTRACT_TYPE = "CONTRACT_TYPE";
    public static final String PARAMETER_CONTRACT_MODE = "CONTRACT_MODE";
    public static final String PARAMETER_COMPANY_TYPE = "COMPANY_TYPE";
    public static final String PARAMETER_TENANT_STATUS = "TENANT_STATUS";
    public static final String PARAMETER_USER_STATUS = "USER_STATUS";
    public static final String PARAMETER_PPM_METER_TYPE = "PPM_METER_TYPE";
    public static final String PARAMETER_PPM_GENERATED_TYPE = "PPM_GENERATED_TYPE";
    public static final String PARAMETER_VIEW_CUSTOM_COLUMN_PAGE = "VIEW_CUSTOM_COLUMN_PAGE";
    /**
     * Mixed case, unlike the upper-case parameter group names above, so it must be matched in
     * exactly this form.
     */
    public static final String PARAMETER_WORK_ORDER_TYPE_PM = "PreventativeMaintenance";
    /* In Progress Status*/

    public static final String CREW_WORK_START_STATUS_NO_RECORD_STRING = "0";
    /**
     * Each crew work-start status comes as an int and a string twin holding the same digit, from 0
     * and "0" up to 3 and "3". Integer.parseInt and String.valueOf convert between them only while
     * every pair stays in step.
     */
    public static final int CREW_WORK_START_STATUS_NO_RECORD = 0;
    public static final String CREW_WORK_START_STATUS_IN_PROGRESS_STRING = "1";
    public static final int CREW_WORK_START_STATUS_IN_PROGRESS = 1;
    public static final String CREW_WORK_START_STATUS_ON_HOLD_STRING = "2";
    public static final int CREW_WORK_START_STATUS_ON_HOLD = 2;
    public static final String CREW_WORK_START_STATUS_COMPLETED_STRING = "3";
    public static final int CREW_WORK_START_STATUS_COMPLETED = 3;
    /**
     * -1 lies outside the non-negative ranges used by the other int codes here, so it cannot be
     * confused with a valid value.
     */
    public static final int ERROR_CURRENT_LOCATION = -1;

    /* Navigation Menu */
    public static final int NAVIGATION_MENU_DASHBOARD = 1;
    /**
     * Menu ids run from 1 to 14, with 11 not assigned. Only their distinctness matters to a
     * comparison.
     */
    public static final int NAVIGATION_MENU_WORK_ORDER = 2;
    public static final int NAVIGATION_MENU_SCHEDULING = 3;
    public static final int NAVIGATION_MENU_PERSONNEL = 4;
    public static final int NAVIGATION_MENU_ASSETS = 5;
    public static final int NAVIGATION_MENU_RECONCILIATION = 6;
    public static final int NAVIGATION_MENU_TRANSFER = 7;
    public static final int NAVIGATION_MENU_INVENTORY = 8;
    public static final int NAVIGATION_MENU_PROFILE = 9;
    public static final int NAVIGATION_MENU_NOTIFICATION = 10;
    public static final int NAVIGATION_MENU_CHANGE_LOG = 12;
    public static final int NAVIGATION_MENU_SETTINGS = 13;
    public static final int NAVIGATION_MENU_LOG_OUT = 14;
    public static final String INTENT_EXTRA_UPLOAD_BACKGROUND_DATA = "extra_upload_background_data";
    //Work Order Background Data
    public static final int BACKGROUND_DATA_WORK_ORDER = 1;
    /**
     * Background data kinds 1 to 3 (work order, work request create, work request update) have to
     * stay distinct from one another.
     */
    public static final int BACKGROUND_DATA_WORK_REQUEST_CREATE = 2;
    public static final int BACKGROUND_DATA_WORK_REQUEST_UPDATE = 3;
    public static final String INTENT_FROM_CREW_WORK_ORDER_COMPLETE = "extra_from_crew_work_order_complete";
    public static final String INTENT_FROM_CREW_WORK_ORDER_EDIT = "extra_from_crew_work_order_edit";
    public static final String INTENT_FROM_CREW_WORK_ORDER_UPDATED = "extra_from_crew_work_order_update";
    public static final String EXTRA_IMAGE_URI = "image_uri";
    public static final String EXTRA_ABNORMAL_SHUTDOWN = "abnormal_shutdown";
    /**
     * 5 * 60 = 300 seconds. This has to agree with MAX_MINUTES_FOR_AUDIO_RECORDING (5), since both
     * state the same limit in different units.
     */
    public static final int MAX_SECONDS_FOR_AUDIO_RECORDING = 5 * 60;   //5 minutes
    public static final int MAX_MINUTES_FOR_AUDIO_RECORDING = 5;
    public static final String BUNDLE_KEY_FRAGMENT_TITLE = "fragment_title";
    public static final String PERMISSION_DASHBOARD = "DASH";
    public static final String PERMISSION_WORK_ORDER = "WO-WO";
    /**
     * KPI control ids are camel-case identifiers. The MANAGER_KPI_KEY values below are spaced,
     * readable text, so the two sets cannot stand in for each other.
     */
    public static final String KPI_CONTROL_WORK_ORDERS_ALL = "AllWorkOrders";
    public static final String KPI_CONTROL_NEW_WORK_ORDER = "UnscheduledWorkOrder";
    public static final String KPI_CONTROL_WORK_ORDERS_COMPLETED = "WorkOrderCompleted";
    public static final String KPI_CONTROL_WORK_ORDER_BACKLOG = "WorkOrderBacklog";
    public static final String KPI_CONTROL_SCHEDULED_COMPLIANCE = "ScheduledCompliance";
    public static final String KPI_CONTROL_LABOUR_COST = "LabourCost";
    public static final String KPI_CONTROL_MAINTENANCE_COST = "MaintenanceCost";
    public static final String KPI_CONTROL_INVENTORY_COST = "InventoryCost";
    public static final String KPI_CONTROL_PENDING_WORK_REQUEST = "PendingWorkRequest";
    public static final String KPI_CONTROL_WORK_ORDER_BY_WORK_TYPE = "WorkOrderDistributionByWorkType";
    public static final String KPI_CONTROL_WORK_ORDER_BY_WORK_STATUS = "WorkOrderDistributionByWorkStatus";
    public static final String KPI_CONTROL_WORK_ORDER_BY_WORK_SKILL = "WorkOrderDistributionBySkill";
    public static final String KPI_CONTROL_PPM_BY_WORK_STATUS = "PPMDistributionByWorkStatus";
    public static final String KPI_CONTROL_ASSET_WARRANTY_EXPIRED = "AssetWarrentyExpired";
    public static final String KPI_CONTROL_ASSET_METER_READING = "AssetMeterReading";
    public static final String KPI_CONTROL_AUTO_PURCHASE_REQUEST_GENERATE = "AutoPurchaseRequestGenerate";
    public static final String KPI_CONTROL_STOCK_VALUE = "StockValue";
    public static final String KPI_CONTROL_EXPIRE_CERTIFICATE = "ExpireCertificate";
    public static final String MANAGER_KPI_KEY_WORK_ORDER_BY_WORK_STATUS = "Work Order By Work Status";
    public static final String MANAGER_KPI_KEY_WORK_ORDER_BY_WORK_TYPE = "Work Order By Work Type";
    public static final String MANAGER_KPI_KEY_NEW_WORK_ORDER = "New Work Order";
    public static final String MANAGER_KPI_KEY_WORK_ORDER_BACKLOG = "Work Order Backlog";
    public static final String MANAGER_KPI_KEY_ASSET_WARRANTY_EXPIRED = "Asset Warranty Expired";
    public static final String MANAGER_KPI_KEY_ASSET_METER_READING = "Asset Meter Reading";
    public static final String MANAGER_KPI_KEY_CERTIFICATES_EXPIRED = "Certificates Expired";
    public static final String MANAGER_KPI_KEY_PENDING_WORK_REQUEST = "Pending Work Request";
    /**
     * The status helpers strip spaces and dashes and lower-case their input. After that,
     * InProgress, Completed, Scheduled and OnHold reach their own cases. OnHoldForQuote,
     * OnHoldRequireSpareParts, UnderObservation and OnHoldClient reach no case and get the blue
     * default.
     */
    public static final String COMPLETED_STATE_NAME = "Completed";
    public static final String IN_PROGRESS_STATE_NAME = "InProgress";
    public static final String SCHEDULED_STATE_NAME = "Scheduled";
    public static final String ON_HOLD = "OnHold";
    public static final String ON_HOLD_FOR_QUOTE = "OnHoldForQuote";
    public static final String ON_HOLD_REQUIRE_SPARE_PARTS = "OnHoldRequireSpareParts";
    public static final String UNDER_OBSERVATION = "UnderObservation";
    public static final String ON_HOLD_CLIENT = "OnHoldClient";
    public static final String INTENT_EXTRA_METER_ID = "extra_meter_id";
    public static final String INTENT_EXTRA_METER_CODE = "extra_meter_code";
    public static final String INTENT_EXTRA_QR_SCAN_OLD_ASSET_NUMBER = "extra_old_asset_number";
    public static final String INTENT_EXTRA_QR_SCAN_KEY = "extra_qr_scan_key";
    public static final String INTENT_EXTRA_QR_SCAN_ASSET_SERIAL_NUMBER = "extra_asset_serial_number";
    public static final String INTENT_EXTRA_QR_SCAN_ASSET_MODEL = "extra_asset_model";
    public static final String ROLE_SUPERVISOR = "supervisor";
    public static final String PERMISSION_TEAM_LOCATION = "TEAM-LOCATION";
    /**
     * Every attachment type tag ends in -attachment, and the part before it names the record kind.
     */
    public static final String ATTACHMENT_TYPE_ASSET = "asset-attachment";
    public static final String ATTACHMENT_TYPE_DISPOSAL = "disposal-attachment";
    public static final String ATTACHMENT_TYPE_WORK_REQUEST = "workrequest-attachment";
    public static final String ATTACHMENT_TYPE_WORK_ORDER = "workorder-attachment";
    public static final String ATTACHMENT_TYPE_INSPECTION = "inspection-attachment";
    public static final String ATTACHMENT_TYPE_REPORT = "report-attachment";
    public static final String ATTACHMENT_TYPE_CERTIFICATE = "certificate-attachment";
    public static final String ATTACHMENT_TYPE_SPARE_PART = "sparepart-attachment";
    public static final String ATTACHMENT_TYPE_ASSET_DISPOSAL = "assetdisposal-attachment";
    /**
     * Role strings are lower case, with crew-admin hyphenated, so comparisons must match that text
     * exactly.
     */
    public static final String ROLE_CREW = "crew";
    public static final String ROLE_CREW_ADMIN = "crew-admin";
    public static final String ROLE_CLIENT = "client";
    public static final String ASSET_TRANSFER_ORDER_TYPE_STRING = "Asset Transfer";
    public static final String ASSET_TRANSFER_REQUEST_TYPE_STRING = "Asset Transfer Request";
    // Asset Contract Type
    public static final String ASSET_CONTRACT_ALL = "AllContracts";
    public static final String ASSET_CONTRACT_EXPIRED = "ExpiredContracts";
    public static final String INTENT_EXTRA_CONTRACT_ID = "contract_id";
    /**
     * Search type labels. SEARCH_TYPE_SPARE_PARTS carries the text Inventory rather than a
     * spare-part label.
     */
    public static final String SEARCH_TYPE_WORK_ORDER = "Work Order";
    public static final String SEARCH_TYPE_WORK_REQUEST = "Work Request";
    public static final String SEARCH_TYPE_CREW_WORK_ORDER = "Crew Work Order";
    public static final String SEARCH_TYPE_ASSET = "Assets";
    public static final String SEARCH_TYPE_PERSONNEL = "Personnel";
    public static final String SEARCH_TYPE_RECONCILIATION = "Reconciliation";
    public static final String SEARCH_TYPE_TRANSFER = "Transfer";
    public static final String SEARCH_TYPE_SPARE_PARTS = "Inventory";
    /**
     * Date range labels contain spaces and capitals, so a comparison with one must match the full
     * text.
     */
    static public final String DASHBOARD_KPI_DATE_RANGE_TODAY = "Today";
    static public final String DASHBOARD_KPI_DATE_RANGE_YESTERDAY = "Yesterday";
    static public final String DASHBOARD_KPI_DATE_RANGE_TILL_DATE = "Till Date";
    static public final String DASHBOARD_KPI_DATE_RANGE_THIS_MONTH = "This Month";
    static public final String DASHBOARD_KPI_DATE_RANGE_LAST_MONTH = "Last Month";
    static public final String DASHBOARD_KPI_DATE_RANGE_CUSTOM = "Custom Date Range";
    static public final String DASHBOARD_KPI_DATE_RANGE_THIS_WEEK = "This Week";
    public static final String IS_WO_STATUS_SCHEDULE = "IS_WO_STATUS_SCHEDULE";
    /**
     * Permissions come as a readable name plus a short code. For the work order tab, both
     * PERMISSION_WORK_ORDER_TAB and its _NAME hold the same text.
     */
    static public final String PERMISSION_WORK_REQUEST_CREATED_DATETIME_NAME = "Allow editing work request created datetime";
    static public final String PERMISSION_WORK_REQUEST_CREATED_DATETIME = "WO-WR-CRDTEDIT";
    static public final String PERMISSION_WORK_REQUEST_TAB_NAME = "Work Request";
    static public final String PERMISSION_WORK_REQUEST_TAB = "WO-WR";
    public static final String PERMISSION_WORK_ORDER_TAB = "WorkOrderTab";
    public static final String PERMISSION_WORK_ORDER_TAB_NAME = "WorkOrderTab";
    /**
     * The asset sub-permissions all start with AST-LIST followed by a suffix. PERMISSION_ASSETS is
     * the bare AST-LIST code.
     */
    public static final String PERMISSION_ASSET_INFO = "AST-LIST-INFO";
    public static final String PERMISSION_MANUFACTURER_LIST = "INV-MANFLIST";
    public static final String PERMISSION_ASSETS = "AST-LIST";
    public static final String PERMISSION_SCHEDULING = "SCHD";
    public static final String PERMISSION_PERSONNEL = "PER";
    public static final String PERMISSION_RECONCILIATION = "AST-RECON";
    public static final String PERMISSION_TRANSFER = "AST-TRANS";
    public static final String PERMISSION_INVENTORY = "INV";
    public static final String PERMISSION_SPARE_PARTS_LIST = "INV-SPLIST";
    public static final String PERMISSION_ASSET_SPARE_PARTS_LIST = "AST-LIST-SP";
    public static final String PERMISSION_SUPPLIER_LIST = "INV-SUPLIST";
    public static final String PERMISSION_ASSET_DOCUMENTS = "AST-LIST-DOC";
    public static final String PERMISSION_ASSET_PURCHASE_INFO = "AST-LIST-PINFO";
    public static final String PERMISSION_ASSET_CUSTODY = "AST-LIST-CUST";
    public static final String PERMISSION_ASSET_WORK_ORDER_HISTORY = "AST-LIST-WOH";
    public static final String PERMISSION_ASSET_DETAILS = "AssetDetails";
    public static final String PERMISSION_ASSET_DEPRECIATION_INFO = "AST-LIST-DEPINFO";
    public static final String PERMISSION_ASSET_CUSTOM_FIELDS = "AST-LIST-CF";
    public static final String PERMISSION_ASSET_METER = "AST-LIST-MR";

    /**
     * Returns a colour int for a work order status. Known statuses map to colour resources through
     * ColorUtils; anything else, including null, falls back to a fixed blue.
     */
    public static int getWorkOrderStatusColor(Context context, String status) {
        try {
            // Trimming, lower-casing and removing spaces and dashes lets several spellings share
            // one case. For example, " In Progress " and "in-progress" both become inprogress, and
            // "On Hold" becomes onhold.
            switch (status.trim().toLowerCase().replace(" ", "").replace("-", "")) {
                case "new":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusNew);
                case "scheduled":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusScheduled);
                case "inprogress":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusInProgress);
                case "completed":
                case "complete":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusCompleted);
                case "onhold":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusOnHold);
                case "closed":
                case "close":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusClosed);
                case "cancelled":
                case "cancel":
                case "canceled":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusCancelled);
                case "plannedreadytoschedule":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusPlannedReadyToSchedule);
                case "plannedsparesnotavailable":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusPlannedSparesNotAvailable);
                default:
                    // Statuses that match no case get the same blue as the catch branch, so the
                    // caller always receives a usable colour.
                    return Color.parseColor("#2196F3");
            }
        } catch (Exception e) {
            // Reached when status is null, since trim throws NullPointerException, or when a
            // colour lookup throws.
            return Color.parseColor("#2196F3");
        }
    }

    /**
     * The drawable counterpart of getWorkOrderStatusColor. It uses the same normalisation and
     * returns a border drawable resource id rather than a colour.
     */
    public static int getWorkOrderStatusBg(String status) {
        try {
            switch (status.trim().toLowerCase().replace(" ", "").replace("-", "")) {
                case "new":
                    return R.drawable.bg_rectangle_border_red;
                case "scheduled":
                    return R.drawable.bg_rectangle_border_orange;
                case "inprogress":
                    return R.drawable.bg_rectangle_border_blue;
                case "completed":
                case "complete":
                    return R.drawable.bg_rectangle_border_green;
                case "onhold":
                    return R.drawable.bg_rectangle_border_yellow;
                case "closed":
                case "close":
                    return R.drawable.bg_rectangle_border_green_light;
                case "cancelled":
                case "cancel":
                case "canceled":
                    return R.drawable.bg_rectangle_border_grey;
                case "plannedreadytoschedule":
                    return R.drawable.bg_rectangle_border_yellow_plan;
                case "plannedsparesnotavailable":
                    return R.drawable.bg_rectangle_border_orange_plan;
                // Unknown statuses get the blue border, which is also the in-progress border, so
                // the two look the same.
                default:
                    return R.drawable.bg_rectangle_border_blue;
            }
        } catch (Exception e) {
            // A null status lands here and gets the same blue border as an unknown one.
            return R.drawable.bg_rectangle_border_blue;
        }
    }

    /**
     * Work request statuses reuse the work order colour resources: pending takes the New colour,
     * preapproved takes Scheduled, approved takes Completed, and cancelled in any of its three
     * spellings takes Cancelled.
     */
    public static int getWorkRequestStatusColor(Context context, String status) {
        try {
            switch (status.trim().toLowerCase().replace(" ", "").replace("-", "")) {
                case "pending":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusNew);
                case "preapproved":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusScheduled);
                case "approved":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusCompleted);
                case "cancelled":
                case "cancel":
                case "canceled":
                    return ColorUtils.getColor(context, R.color.colorWorkStatusCancelled);
                default:
                    return Color.parseColor("#2196F3");
            }
        } catch (Exception e) {
            return Color.parseColor("#2196F3");
        }
    }

    /**
     * Border drawables for work request statuses, following the same pending, preapproved,
     * approved and cancelled mapping as getWorkRequestStatusColor.
     */
    public static int getWorkRequestStatusBg(String status) {
        try {
            switch (status.trim().toLowerCase().replace(" ", "").replace("-", "")) {
                case "pending":
                    return R.drawable.bg_rectangle_border_red;
                case "preapproved":
                    return R.drawable.bg_rectangle_border_orange;
                case "approved":
                    return R.drawable.bg_rectangle_border_green;
                case "cancelled":
                case "cancel":
                case "canceled":
                    return R.drawable.bg_rectangle_border_grey;
                default:
                    return R.drawable.bg_rectangle_border_blue;
            }
        } catch (Exception e) {
            return R.drawable.bg_rectangle_border_blue;
        }
    }

    /**
     * The position of each label in the array is the index showItemsDialog passes to its listener,
     * so 0 means image and 1 means PDF. Reordering the array changes what each tap does.
     */
    public static String[] getAttachmentSelectionOptions(Context context) {
        String[] options = {context.getString(R.string.image), context.getString(R.string.pdf)};
        return options;
    }

    /**
     * Index 0 means take a photo and index 1 means choose from the gallery. There is no PDF entry.
     */
    public static String[] getAttachmentSelectionOptionsNoPdf(Context context) {
        String[] options = {context.getString(R.string.takePhoto), context.getString(R.string.select_from_gallery)};
        return options;
    }

    /**
     * Index 0 means take a photo, 1 means choose from the gallery and 2 means PDF.
     */
    public static String[] getAttachmentSelectionOptionsMultiple(Context context) {
        String[] options = {context.getString(R.string.takePhoto), context.getString(R.string.select_from_gallery), context.getString(R.string.pdf)};
        return options;
    }

    /**
     * Shows a titled list dialog. The listener receives the tapped item's index into items. The
     * dialog is cancelable, so the back key can close it without a choice, and then the listener
     * is not called.
     */
    public static void showItemsDialog(Context context, String title, String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setItems(items, onClickListener);
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }

    /**
     * Index 0 means add a new work order and index 1 means record a past one.
     */
    public static String[] getWoOptions(Context context) {
        String[] options = {context.getString(R.string.add_new_wo), context.getString(R.string.record_past_wo)};
        return options;
    }

    /**
     * Mutable static flag held for the whole process. Whatever value one screen sets stays visible
     * to all later readers until someone changes it.
     */
    public static boolean isPastWorkOrder = false;

    /**
     * Another process-wide mutable flag, with the same sharing as isPastWorkOrder.
     */
    public static boolean isInstructionAttachment = false;

    // Overall experience rating dialog

    public void setOverallExperience(Activity mActivity, int ratingValue, onRatingDialogClickListner onRatingDialogClickListner) {
        // Shows a non-cancelable rating dialog built on a SmileBar. The slider changes the face
        // icon and the rating field. Submit closes the dialog and passes rating to onSubmit; Skip
        // closes it and calls onSkip.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The dialog is created before its view is set. setView on the created dialog still takes
        // effect because show is called only at the end.
        final AlertDialog d = builder.create();
        // Not cancelable, so only the Skip and Submit buttons can close the dialog, and one of the
        // two callbacks always runs.
        d.setCancelable(false);
        // Starting ratings of 0 or below are raised to 1. For example, ratingValue 0 opens with
        // one star selected.
        if (ratingValue <= 1) {
            ratingValue = 1;
        }
        rating = ratingValue;
        // Inflated with a null parent because the dialog window becomes the parent once setView
        // runs.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.overall_experience_dialog, null);
        // A transparent window background lets the layout's own shape show. requireNonNull throws
        // if the dialog has no window.
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        SmileBar starBar = view.findViewById(R.id.starBar);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        Button btnSkip = view.findViewById(R.id.btnSkip);
        // Both buttons are tinted with the colour held in Preferences, so they follow the app's
        // configured button colour.
        btnSubmit.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(mActivity).getButtonBgColor(mActivity)));
        btnSkip.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(mActivity).getButtonBgColor(mActivity)));
        starBar.setRating(rating);
        // The icon starts as love_happy whatever the starting rating. It changes only once the
        // slider reports a pending rating.
        imgIcon.setImageResource(R.drawable.love_happy);
        RelativeLayout rtHideKeyboard = view.findViewById(R.id.rtHideKeyboard);
        // Tapping the root layout hides the soft keyboard, using the inflated view's window token.
        rtHideKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        d.setView(view);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the listener can open new
                // UI without this dialog in the way.
                d.dismiss();
                onRatingDialogClickListner.onSkip();
            }
        });

        starBar.setOnRatingSliderChangeListener(new SmileBar.OnRatingSliderChangeListener() {
            @Override
            public void onPendingRating(int ratingSlider) {
                // Each branch stores the slider value and picks the icon for that band. A value of
                // 0 shows a transparent icon and sets rating to 0, so Submit can report 0 even
                // though the starting value is at least 1. Values above 5 reach no branch and
                // leave rating unchanged.
                if (ratingSlider == 0) {
                    imgIcon.setImageResource(R.drawable.transperent);
                    rating = ratingSlider;
                } else if (ratingSlider <= 1) {
                    imgIcon.setImageResource(R.drawable.not_happy);
                    rating = ratingSlider;
                } else if (ratingSlider <= 2) {
                    imgIcon.setImageResource(R.drawable.normal_happy);
                    rating = ratingSlider;
                } else if (ratingSlider <= 3) {
                    imgIcon.setImageResource(R.drawable.little_happy);
                    rating = ratingSlider;
                } else if (ratingSlider <= 4) {
                    imgIcon.setImageResource(R.drawable.most_happy);
                    rating = ratingSlider;
                } else if (ratingSlider <= 5) {
                    imgIcon.setImageResource(R.drawable.love_happy);
                    rating = ratingSlider;
                }
            }

            @Override
            public void onFinalRating(int rating) {
                // The final rating is only logged. The submitted value comes from rating, which
                // onPendingRating keeps up to date.
                Log.i("onFinalRating", "" + rating);
            }

            @Override
            public void onCancelRating() {
                Log.i("onCancelRating", "cancel");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                // Reads rating when the button is tapped, so the listener gets the latest value
                // reported by the slider.
                onRatingDialogClickListner.onSubmit(rating);
            }
        });

        d.show();
    }

    /**
     * Instance state shared between setOverallExperience and its listeners. Dialogs opened from
     * the same Constants object read and write this one field.
     */
    int rating = 1;

    /**
     * Replaces the clipboard's primary clip with value as plain text and then shows a confirmation
     * toast.
     */
    public static void copyToClipBoard(Context context, String value) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" is the clip's descriptive label; only value is the pasted content.
        ClipData clip = ClipData.newPlainText("label", value);
        clipboard.setPrimaryClip(clip);
        AppUtils.showToast(context, "Copied to clipboard");
    }

    /**
     * Splits minute counts into two text fields each: days and hours when isByDay is true,
     * otherwise hours and minutes. The estimate goes to tvOne and tvTwo; when isDownTimeVisible is
     * true, the downtime goes to tvThree and tvFour.
     */
    public static void setEstTimeConversion(boolean isByDay, String estimateTime, TextView tvOne, TextView tvTwo, boolean isDownTimeVisible, int downTime, TextView tvThree, TextView tvFour) {
        // The literal text "null" is treated like a missing value, so both end up as empty and
        // then as "0" in both fields.
        if (estimateTime == null || estimateTime.equalsIgnoreCase("null")) {
            estimateTime = "";
        }
        if (Validator.isNullEmpty(estimateTime)) {
            tvOne.setText("0");
            tvTwo.setText("0");
        } else {
            // Parsed as a double and truncated to int, so "1530.9" becomes 1530. Text that is not
            // a number throws NumberFormatException to the caller.
            int finalValue = (int) Double.parseDouble(estimateTime);
            if (isByDay) {
                // By day, 1530 minutes gives 1530 / 1440 = 1 day and (1530 % 1440) / 60 = 90 / 60
                // = 1 hour. The remaining 30 minutes are not shown.
                tvOne.setText(String.valueOf(finalValue / (1440)));
                tvTwo.setText(String.valueOf(((finalValue % 1440) / 60)));
            } else {
                // By hour, 1530 minutes gives 1530 / 60 = 25 hours and 1530 % 60 = 30 minutes.
                tvOne.setText(String.valueOf(finalValue / (60)));
                tvTwo.setText(String.valueOf((finalValue % 60)));
            }
        }
        // tvThree and tvFour are touched only when downtime is visible. Otherwise they keep
        // whatever text they already had.
        if (isDownTimeVisible) {
            // Zero or negative downtime shows 0 in both fields.
            if (downTime < 1) {
                tvThree.setText("0");
                tvFour.setText("0");
            } else {
                if (isByDay) {
                    tvThree.setText(String.valueOf(downTime / (1440)));
                    tvFour.setText(String.valueOf(((downTime % 1440) / 60)));
                } else {
                    tvThree.setText(String.valueOf(downTime / (60)));
                    tvFour.setText(String.valueOf((downTime % 60)));
                }
            }
        }
    }

    /**
     * Reverses setEstTimeConversion and returns total minutes as text. By day, num1 is days and
     * num2 is hours; otherwise num1 is hours and num2 is minutes.
     */
    public static String saveEstTimeToMinutesConversion(boolean isByDay, int num1, int num2) {
        int finalPoint = 0;
        if (isByDay) {
            // For example, 1 day and 2 hours gives 1440 + 120 = 1560. A round trip through
            // setEstTimeConversion by day drops any minutes below a whole hour.
            finalPoint = (num1 * 24 * 60) + (num2 * 60);
        } else {
            // For example, 25 hours and 30 minutes gives 1500 + 30 = 1530. This is plain int
            // arithmetic with no range check.
            finalPoint = (num1 * 60) + num2;
        }
        return String.valueOf(finalPoint);
    }


    /**
     * Gives the view a rounded rectangle whose border and fill colours come from Preferences. A
     * new GradientDrawable is built on each call, so views never share one mutable background.
     */
    public static void setEditTextDrawableBg(Context context, View editText) {
        // Index 0 is used as the border colour and index 1 as the fill, so the list must hold at
        // least two entries or get throws.
        ArrayList<Integer> drawableColors = Preferences.getInstance(context).getEditTextBgDrawableColor(context);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        float radius = 8;
        // Eight values are four corners times an x and y radius each. Giving all of them 8 rounds
        // every corner the same way, in pixels.
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // The border is 3 pixels wide.
        gd.setStroke(3, drawableColors.get(0));
        gd.setColor(drawableColors.get(1));
        editText.setBackground(gd);
    }

    /**
     * Same shape and border colour as setEditTextDrawableBg, but always filled white rather than
     * with the stored fill colour.
     */
    public static void setCardBorderColor(Context context, View card) {
        ArrayList<Integer> drawableColors = Preferences.getInstance(context).getEditTextBgDrawableColor(context);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        float radius = 8;
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gd.setStroke(3, drawableColors.get(0));
        gd.setColor(Color.WHITE);
        card.setBackground(gd);
    }

    /**
     * Overload that takes both colours from the caller instead of from Preferences. The shape,
     * radius and 3-pixel border are the same.
     */
    public static void setEditTextDrawableBg(Context context, View editText, int borderColor, int bgColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        float radius = 8;
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gd.setStroke(3, borderColor);
        gd.setColor(bgColor);
        editText.setBackground(gd);
    }

    /**
     * Same as the explicit-colour setEditTextDrawableBg overload, applied to a card view.
     */
    public static void setCardBorderColor(Context context, View card, int borderColor, int bgColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        float radius = 8;
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gd.setStroke(3, borderColor);
        gd.setColor(bgColor);
        card.setBackground(gd);
    }

    /**
     * Same arithmetic as saveEstTimeToMinutesConversion but returns the int itself. For example, 2
     * hours and 15 minutes by hour gives 135.
     */
    public static int saveEstTravelTimeToMinutesConversion(boolean isByDay, int num1, int num2) {
        int finalPoint = 0;
        if (isByDay) {
            finalPoint = (num1 * 24 * 60) + (num2 * 60);
        } else {
            finalPoint = (num1 * 60) + num2;
        }
        return (finalPoint);
    }

    /**
     * Currency codes, looked up by their position in declaration order: 0 is AED, 1 is SAR and 2
     * is USD.
     */
    public enum CURRENCY {
        AED,
        SAR,
        USD;

        /**
         * values() is cached once because each call to it returns a fresh array.
         */
        private static CURRENCY[] list = values();

        public static CURRENCY getCurrency(int p) {

            try {
                // Any index outside 0 to 2, including a negative one, throws
                // ArrayIndexOutOfBoundsException. That is caught and yields AED, the same as index
                // 0.
                return list[p];
            } catch (Exception e) {
                return AED;
            }
        }

        public static int listGetLastIndex() {
            // Returns 2 for the three constants, so 0 to listGetLastIndex() covers every valid
            // index for getCurrency.
            return list.length - 1;
        }
    }

    /**
     * Callback for the rating dialog. Exactly one method runs per dialog, because the dialog is
     * not cancelable and each button calls one of them. onSubmit receives a value from 0 to 5.
     */
    public interface onRatingDialogClickListner {
        void onSubmit(int rating);

        void onSkip();
    }

    public interface WO_Param_ValueOF {

        /**
         * 4 comes from a different number space than CREW_WORK_START_STATUS_ON_HOLD, which is 2,
         * so the two cannot be swapped.
         */
        public static final int OnHold = 4;

    }

    public interface WO_STATUS {

        /**
         * Its int 3 equals CREW_WORK_START_STATUS_COMPLETED and its text equals
         * COMPLETED_STATE_NAME.
         */
        public static final int COMPLETED = 3;
        public static final String COMPLETED_STRING = "Completed";
    }

    /**
     * Result callback for a geofence range check. An implementer gets either isOutOfRange with an
     * index type and a distance, or isWithinRange.
     */
    static public interface onValidateGeoFenceRange {
        void isOutOfRange(int indexType, float distance);

        void isWithinRange();
    }

    /**
     * Time unit codes 1 to 3, ordered from minute to day. Interface fields are implicitly public
     * static final.
     */
    public static interface TIMER_NUMBER {
        public static final int MINUTE = 1;
        public static final int HOUR = 2;
        public static final int DAY = 3;
    }

    /**
     * Work type codes 1 and 2, used as plain int markers.
     */
    public static interface WORK_TYPE {
        public static final int TASK_DESCRIPTION = 1;
        public static final int TASK_COMPENSATION = 2;
    }
}
