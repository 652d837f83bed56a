/*
 * Base class for the server controllers: it sets up the process-wide AndroidNetworking client,
 * hands out one instance of each feature controller, and gives subclasses helpers that route an
 * outcome to an OnServerResponseListener. The Context constructor configures networking and builds
 * every controller at once. The no-arg constructor does neither, and the getters then create each
 * controller on first request. Subclasses run a request and pass its result or error message to a
 * sendResult variant, which does nothing when no listener was given. dispose cancels all pending
 * requests and shuts the networking down.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.utils.Utils;

import io.realm.RealmObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.ThemeColor;
import sge.aladdin.cmms.database.entity.realm.teamlocation.BinRespTeamLocation;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class APIController {

  /**
   * Page size of 20 rows, shared with subclasses.
   */
  protected static final int PAGE_SIZE = 20;

  private SetupController setupController;
  private TenantController tenantController;
  private UserController userController;
  private AssetController assetController;
  private AssetMeterController assetMeterController;
  private AssetDepreciationAdditionalCostController assetDepreciationAdditionalCostController;
  private InventoryController inventoryController;
  private ManagerDashboardController managerDashboardController;
  private WorkOrderController workOrderController;
  private WorkRequestController workRequestController;
  private AttachmentController attachmentController;
  private PersonnelController personnelController;
  private InstructionsController instructionsController;
  private SchedulingController schedulingController;
  private ReconciliationController reconciliationController;
  private TransferController transferController;
  private CrewDashboardController crewDashboardController;
  private SearchController searchController;
  private MiscellaneousController miscellaneousController;

  /**
   * AssetDepreciationAdditionalCostController declares no constructor, so it runs this one
   * implicitly; building such a controller therefore neither re-initialises networking nor creates
   * another set of controllers.
   */
  public APIController() {}

  public APIController(Context context) {
    // AndroidNetworking is static, so this setup applies to requests from every controller. The
    // cache is 10 * 1024 * 1024 = 10,485,760 bytes, stored under "cache_an". Connect, read and
    // write each time out after 240 seconds, which is 4 minutes.
    AndroidNetworking.initialize(context, new OkHttpClient().newBuilder()
        .cache(Utils.getCache(context, 10 * 1024 * 1024, "cache_an"))
        .connectTimeout(240L, TimeUnit.SECONDS)
        .readTimeout(240L, TimeUnit.SECONDS)
        .writeTimeout(240L, TimeUnit.SECONDS)
        .build());
    // All controllers are created here, after networking is ready, so the getters below return
    // these instances and do not build new ones.
    setupController = new SetupController();
    tenantController = new TenantController();
    userController = new UserController();
    assetController = new AssetController();
    assetMeterController = new AssetMeterController();
    assetDepreciationAdditionalCostController = new AssetDepreciationAdditionalCostController();
    inventoryController = new InventoryController();
    managerDashboardController = new ManagerDashboardController();
    workOrderController = new WorkOrderController();
    workRequestController = new WorkRequestController();
    attachmentController = new AttachmentController();
    personnelController = new PersonnelController();
    instructionsController = new InstructionsController();
    schedulingController = new SchedulingController();
    reconciliationController = new ReconciliationController();
    transferController = new TransferController();
    crewDashboardController = new CrewDashboardController();
    searchController = new SearchController();
    miscellaneousController = new MiscellaneousController();
  }

  /**
   * The null check covers instances made with the no-arg constructor. The first call creates the
   * controller and later calls return the same one. The getters below all follow this pattern.
   */
  public SetupController getSetupController() {
    if (setupController == null) setupController = new SetupController();
    return setupController;
  }

  public TenantController getTenantController() {
    if (tenantController == null) tenantController = new TenantController();
    return tenantController;
  }

  public UserController getUserController() {
    if (userController == null) userController = new UserController();
    return userController;
  }

  public AssetController getAssetController() {
    if (assetController == null) assetController = new AssetController();
    return assetController;
  }

  public AssetMeterController getAssetMeterController() {
    if (assetMeterController == null) assetMeterController = new AssetMeterController();
    return assetMeterController;
  }


  public AssetDepreciationAdditionalCostController getAssetDepreciationAdditionalCostController() {
    if (assetDepreciationAdditionalCostController == null)
      assetDepreciationAdditionalCostController = new AssetDepreciationAdditionalCostController();
    return assetDepreciationAdditionalCostController;
  }

  public InventoryController getInventoryController() {
    if (inventoryController == null) inventoryController = new InventoryController();
    return inventoryController;
  }

  public ManagerDashboardController getManagerDashboardController() {
    if (managerDashboardController == null) managerDashboardController = new ManagerDashboardController();
    return managerDashboardController;
  }

  public WorkOrderController getWorkOrderController() {
    if (workOrderController == null) workOrderController = new WorkOrderController();
    return workOrderController;
  }

  public WorkRequestController getWorkRequestController() {
    if (workRequestController == null) workRequestController = new WorkRequestController();
    return workRequestController;
  }

  public AttachmentController getAttachmentController() {
    if (attachmentController == null) attachmentController = new AttachmentController();
    return attachmentController;
  }

  public PersonnelController getPersonnelController() {
    if (personnelController == null) personnelController = new PersonnelController();
    return personnelController;
  }

  public InstructionsController getInstructionsController() {
    if (instructionsController == null) instructionsController = new InstructionsController();
    return instructionsController;
  }

  public SchedulingController getSchedulingController() {
    if (schedulingController == null) schedulingController = new SchedulingController();
    return schedulingController;
  }

  public ReconciliationController getReconciliationController() {
    if (reconciliationController == null) reconciliationController = new ReconciliationController();
    return reconciliationController;
  }

  public TransferController getTransferController() {
    if (transferController == null) transferController = new TransferController();
    return transferController;
  }

  public CrewDashboardController getCrewDashboardController() {
    if (crewDashboardController == null) crewDashboardController = new CrewDashboardController();
    return crewDashboardController;
  }

  public SearchController getSearchController() {
    if (searchController == null) searchController = new SearchController();
    return searchController;
  }

  public MiscellaneousController getMiscellaneousController() {
    if (miscellaneousController == null) miscellaneousController = new MiscellaneousController();
    return miscellaneousController;
  }

  /**
   * Acts on the library as a whole: it force-cancels in-flight requests started by any controller
   * before shutting the library down.
   */
  public void dispose() {
    AndroidNetworking.forceCancelAll();
    AndroidNetworking.shutDown();
  }

  /**
   * Reads the installation name stored in the mobile-config preferences, falling back to an empty
   * string when none is stored.
   */
  public String getInstallationName(Context context) {
    return PreferencesMobileConfig.getInstance(context).getInstallationName("");
  }


  /**
   * Java chooses an overload by the static type of the second argument. A boolean lands here and
   * is reported through onSuccess.
   */
  protected void sendResult(OnServerResponseListener<Boolean> responseListener, boolean isSuccess) {
    if (responseListener != null)
      responseListener.onSuccess(isSuccess);
  }

  protected void sendResult(OnServerResponseListener<ThemeColor> responseListener, ThemeColor isSuccess) {
    if (responseListener != null)
      responseListener.onSuccess(isSuccess);
  }

  protected void sendResult(OnServerResponseListener<Integer> responseListener, int isSuccess) {
    if (responseListener != null)
      responseListener.onSuccess(isSuccess);
  }

  /**
   * Reports success with a null payload, for listeners that expect no data.
   */
  protected void sendEmptyResult(OnServerResponseListener<Void> responseListener) {
    if (responseListener != null)
      responseListener.onSuccess(null);
  }

  protected void sendResult(OnServerResponseListener<List<RealmObject>> responseListener, List<RealmObject> isSuccess) {
    if (responseListener != null)
      responseListener.onSuccess(isSuccess);
  }

  /**
   * Separate names are needed because of erasure. Overloads of sendResult that differ only in the
   * List's element type would all erase to (OnServerResponseListener, List) and clash with the
   * List<RealmObject> variant.
   */
  protected void sendResultCustomDescription(OnServerResponseListener<List<BinRespWoDesc>> responseListener, List<BinRespWoDesc> isSuccess) {
    if (responseListener != null)
      responseListener.onSuccess(isSuccess);
  }

  protected void sendResultTeamLocation(OnServerResponseListener<List<BinRespTeamLocation>> responseListener, List<BinRespTeamLocation> isSuccess) {
    if (responseListener != null)
      responseListener.onSuccess(isSuccess);
  }


  /**
   * The raw listener type lets this accept a listener of any result type. Any String passed to
   * sendResult therefore ends up in onError, even when the listener expects a String result.
   */
  protected void sendResult(OnServerResponseListener responseListener, String error) {
    if (responseListener != null)
      responseListener.onError(error);
  }

  /**
   * Exists so that a String can be delivered as a success. Calling sendResult with a String would
   * report it as an error instead.
   */
  protected void sendResultSuccessString(OnServerResponseListener<String> responseListener, String error) {
    if (responseListener != null)
      responseListener.onSuccess(error);
  }


  /**
   * Callback for asynchronous server calls. Within the code shown, each request path ends in
   * exactly one call, either onSuccess with the result or onError with a message.
   */
  public interface OnServerResponseListener<T> {
    void onSuccess(T response);

    void onError(String error);

  }

}
