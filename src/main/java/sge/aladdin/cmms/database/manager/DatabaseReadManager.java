/*
 * Answers read-only queries against the local Realm database for the app's entities: permissions,
 * configuration, users, assets and their lookup tables, spare parts, work orders and requests,
 * reconciliations, transfers, notifications and pending crew work. A single shared instance holds
 * one Realm. Every method builds a query on one entity class, filters it by the given keys and
 * often sorts it. Results come back in one of four forms: live managed Realm objects, detached
 * copies made with copyFromRealm, null, or a fresh unmanaged placeholder with empty fields. No
 * method opens a write transaction.
 */
package sge.aladdin.cmms.database.manager;

import android.content.Context;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetAdditionalImprovementCost;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.AssetCustody;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfo;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfoForMonth;
import sge.aladdin.cmms.database.entity.realm.AssetDocument;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetListConfiguration;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.database.entity.realm.AssetMeterDetails;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.AssetType;
import sge.aladdin.cmms.database.entity.realm.BinRespStartStopTraveTime;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.ClientDetail;
import sge.aladdin.cmms.database.entity.realm.Configuration;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.Custodian;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.KPIMaster;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrew;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.PendingTask;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.PersonnelDetails;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.entity.realm.ReconciliationAssetStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.entity.realm.ReconciliationStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.SparePartDetails;
import sge.aladdin.cmms.database.entity.realm.SparePartListItem;
import sge.aladdin.cmms.database.entity.realm.Store;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.Supplier;
import sge.aladdin.cmms.database.entity.realm.Tenant;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.database.entity.realm.TransferToUser;
import sge.aladdin.cmms.database.entity.realm.TransferType;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.UserRole;
import sge.aladdin.cmms.database.entity.realm.WorkHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatusHistory;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.entity.realm.companyswitch.BinLinkedCompany;
import sge.aladdin.cmms.database.entity.realm.travel_history.WorkOrderTimeHistoryList;

/**
 * Lazily created singleton wrapping one Realm. Callers must check which form each method returns.
 * Live RealmResults and managed objects stay bound to this Realm's thread and are only valid while
 * it is open. Detached copies can be kept and edited freely, but they do not see later writes.
 */
public class DatabaseReadManager {
	private Context context;
	/**
	 * Every query in the class runs on this Realm. It is fixed by the first getInstance call and
	 * never replaced.
	 */
	private Realm realm;
	private static DatabaseReadManager readManager;
	/**
	 * Private, so getInstance is the only way to obtain an instance and the singleton rule holds.
	 */
	private DatabaseReadManager(Context context, Realm realm) {
		this.context = context;
		this.realm = realm;
	}

	/**
	 * Returns the shared instance. Only the first call's context and realm are used; arguments
	 * passed to later calls are ignored, even if they name a different Realm.
	 */
	public static DatabaseReadManager getInstance(Context context, Realm realm) {
		// The instance is created only while the static field is still null, so the first caller
		// decides which Realm every later query uses.
		if (readManager == null) {
			readManager = new DatabaseReadManager(context, realm);
		}

		return readManager;
	}

	/*
	 * Permission based Manager Methods
	 */

	// get all permissions for user id
	public List<Permission> getPermissions(int userId) {
		// Returns the live RealmResults typed as a List. An unknown user gives an empty list, not
		// null.
		List<Permission> permissionList = realm.where(Permission.class).equalTo("userId", userId).findAll();
		return permissionList;
	}

	// get permission by module name for user id
	public Permission getPermissionName(int userId, String moduleName) {
		// The module name is compared case-insensitively, and findFirst returns null when nothing
		// matches. If several rows match, the first in Realm's order wins.
		Permission permission = realm.where(Permission.class)
				.equalTo("userId", userId)
				.equalTo("moduleName", moduleName, Case.INSENSITIVE).findFirst();
		return permission;
	}

	// get permission by module code for user id
	public Permission getPermission(int userId, String moduleCode) {
		// Realm matches field names exactly, so the string "ModuleCode" must match the model's
		// field spelling, capital M included. The code value itself is compared
		// case-insensitively.
		Permission permission = realm.where(Permission.class)
				.equalTo("userId", userId)
				.equalTo("ModuleCode", moduleCode, Case.INSENSITIVE).findFirst();
		return permission;
	}

	/**
	 * Never returns null. A missing company yields a blank unmanaged Configuration, so callers can
	 * read its getters without a null check.
	 */
	public Configuration getConfiguration(int companyId) {
		Configuration configuration;
		configuration = realm.where(Configuration.class)
				.equalTo("companyId", companyId).findFirst();
		// The fallback is built with new, so it is unmanaged and stored nowhere. Changing it does
		// not touch the database.
		if (configuration == null)
			configuration = new Configuration();
		return configuration;
	}
	public Tenant getTenant(int tenantId) {
		Tenant tenant  = realm.where(Tenant.class)
				.equalTo("tenantId", tenantId).findFirst();
		// Returns a detached copy, so the tenant can be kept after the Realm closes. Null is
		// returned when no tenant has the id.
		return tenant == null ? null : realm.copyFromRealm(tenant);
	}

	/**
	 * Exact, case-sensitive match on installationName, returned as a detached list. No match gives
	 * an empty list.
	 */
	public List<Tenant> getTenants(String filter) {
		return realm.copyFromRealm(realm.where(Tenant.class).equalTo("installationName",filter).findAll());
	}

	public List<Tenant> getTenants(String filter, String sortField) {
		// RealmResults.sort with only a field name sorts ascending. The sorted results are copied,
		// so the returned list keeps this order but does not follow later changes.
		return realm.copyFromRealm(realm.where(Tenant.class).equalTo("installationName",filter).findAll().sort(sortField));
	}

	public List<Tenant> getTenants(String filter, String sortField, Sort order) {
		// Same exact-match filter as the other overloads, with the sort direction chosen by the
		// caller.
		return realm.copyFromRealm(realm.where(Tenant.class).equalTo("installationName",filter).findAll().sort(sortField, order));
	}


	// get userRole
	public UserRole getUserRole(int companyId, String roleName) {
		// Matches the exact company id and a case-insensitive role name. Returns the managed
		// object, or null if none matches.
		UserRole userRole = realm.where(UserRole.class)
				.equalTo("companyId", companyId)
				.equalTo("roleName", roleName, Case.INSENSITIVE).findFirst();
		return userRole;
	}

	// get the stored user (id 1)
	public User getUser() {
		// The signed-in user is stored under the fixed id 1, so this lookup takes no argument. It
		// returns null before any user is saved.
		User user = realm.where(User.class).equalTo("id", 1).findFirst();
		return user;
	}

	public User getUser(boolean fromDetach) {
		// Reuses the id-1 lookup. The null check comes first because copyFromRealm cannot copy a
		// missing object. With fromDetach true the caller gets a detached copy; with false, the
		// live managed object.
		User user = getUser();
		if(user == null)
			return null;
		else
			return fromDetach ? realm.copyFromRealm(user) : user;
	}

	/**
	 * Produces the next id for a new PendingTask row from the current maximum id.
	 */
	public int getNewPendingTaskId() {
		Number maxId = realm.where(PendingTask.class).max("id");
		// max returns null on an empty table, so the first id is 0. With stored ids 0, 3 and 7 the
		// result is 8. Ids skipped earlier are not reused.
		int nextId = (maxId == null) ? 0 : maxId.intValue() + 1;
		return nextId;
	}

	public List<Country> getAllCountries() {
		// All countries, sorted by name A to Z, returned live.
		RealmResults<Country> countries = realm.where(Country.class).findAll().sort("countryName", Sort.ASCENDING);
		return countries;
	}

	public Country getCountry(int countryId) {
		Country country = realm.where(Country.class).equalTo("countryId", countryId).findFirst();
		// A missing id yields an unmanaged Country with an empty name and code 0. Screens can then
		// show a blank value instead of failing on null.
		if(country == null){
			country = new Country();
			country.setCountryName("");
			country.setCountryCode(0);
		}
		return country;
	}

	/**
	 * KPI definitions for one company and role, ordered by the numeric "order" field, returned
	 * live.
	 */
	public List<KPIMaster> getKpiMaster(int companyId, int userRoleId) {
		List<KPIMaster> kpiMasterList = realm.where(KPIMaster.class)
				.equalTo("companyId", companyId)
				.equalTo("userRoleId", userRoleId)
				.findAll().sort("order");
		return kpiMasterList;
	}

	/**
	 * The same filter with a visibility flag added. Passing true returns only the KPIs flagged
	 * visible, still ordered by "order".
	 */
	public List<KPIMaster> getKpiMaster(int companyId, int userRoleId, boolean kpiVisibility) {
		List<KPIMaster> kpiMasterList = realm.where(KPIMaster.class)
				.equalTo("companyId", companyId)
				.equalTo("userRoleId", userRoleId)
				.equalTo("kpiVisibility", kpiVisibility)
				.findAll().sort("order");
		return kpiMasterList;
	}

	public List<KPI> getKpi(String key, String subCategory) {
		// Both key and subCategory must match exactly. The results are unsorted and live.
		List<KPI> kpiList = realm.where(KPI.class).equalTo("key", key).equalTo("subCategory", subCategory)
				.findAll();
		return kpiList;
	}

	public WorkRequestType getWorkRequestType(int workRequestTypeId) {
		WorkRequestType workRequestType = realm.where(WorkRequestType.class)
				.equalTo("workRequestTypeId", workRequestTypeId)
				.findFirst();
		// The fallback has id 0 and empty strings for the type and problem description, so callers
		// always get a non-null object with readable text.
		if(workRequestType == null) {
			workRequestType = new WorkRequestType();
			workRequestType.setWorkRequestTypeId(0);
			workRequestType.setWorkRequestType("");
			workRequestType.setWorkRequestTypeProblemDescription("");
		}

		return workRequestType;
	}

	public WorkRequestType getWorkRequestType(String workRequestType) {
		// Exact, case-sensitive name match. An unknown name yields the same blank id-0 placeholder
		// as the id lookup.
		WorkRequestType type = realm.where(WorkRequestType.class)
				.equalTo("workRequestType",workRequestType)
				.findFirst();

		if (type == null) {
			type = new WorkRequestType();
			type.setWorkRequestTypeId(0);
			type.setWorkRequestType("");
			type.setWorkRequestTypeProblemDescription("");
		}

		return type;
	}

	public RealmResults<WorkRequestType> getWorkRequestTypes(){
		// All work request types, sorted by name ascending. The next two overloads let the caller
		// choose the sort field and direction.
		RealmResults<WorkRequestType> workRequestTypes = realm.where(WorkRequestType.class).findAll().sort("workRequestType", Sort.ASCENDING);
		return workRequestTypes;
	}

	public RealmResults<WorkRequestType> getWorkRequestTypes(String sortField){
		// The sort field name must exist on WorkRequestType, or Realm rejects the sort.
		RealmResults<WorkRequestType> workRequestTypes = realm.where(WorkRequestType.class).findAll().sort(sortField);
		return workRequestTypes;
	}
	public RealmResults<WorkRequestType> getWorkRequestTypes(String sortField, Sort order){
		RealmResults<WorkRequestType> workRequestTypes = realm.where(WorkRequestType.class).findAll().sort(sortField, order);
		return workRequestTypes;
	}

	public RealmResults<FailureType> getFailureTypeList() {
		// Unfiltered and unsorted, so the order is whatever Realm stores.
		return realm.where(FailureType.class).findAll();
	}

	public FailureType getFailureType(int failureTypeId){
		// Returns the managed FailureType or null. Unlike several lookups here, it has no
		// placeholder fallback.
		return realm.where(FailureType.class).equalTo("failureTypeId", failureTypeId).findFirst();
	}

	public List<Parameter> getAllParameters(String group, String filter) {
		// Parameters of one group except the one whose name exactly equals filter, ordered by id
		// ascending. For example, group G with filter "X" returns every G parameter not named "X".
		return realm.where(Parameter.class).equalTo("group", group).notEqualTo("name", filter).findAll().sort("id", Sort.ASCENDING);
	}

	public List<Parameter> getAllParameters(String group) {
		// All parameters in the group, ordered by id, returned live.
		return realm.where(Parameter.class).equalTo("group", group).findAll().sort("id", Sort.ASCENDING);
	}

	public Parameter getParameter(String group, int id){
		// Both the group and the id must match. A miss yields an unmanaged Parameter whose only
		// set field is an empty name.
		Parameter parameter = realm.where(Parameter.class).equalTo("group", group).equalTo("id", id).findFirst();
		if(parameter == null){
			parameter = new Parameter();
			parameter.setName("");
		}
		return parameter;
	}

	public Parameter getParameter(String group, String name){
		// Exact, case-sensitive name match within the group, with the same empty-name fallback.
		Parameter parameter = realm.where(Parameter.class).equalTo("group", group).equalTo("name", name).findFirst();
		if(parameter == null){
			parameter = new Parameter();
			parameter.setName("");
		}
		return parameter;
	}

	public Parameter getParameterByContains(String group, String name){
		// Returns the first parameter in the group whose name contains the text, ignoring case.
		// Searching "pen" would match a name such as "Pending". With several hits, the first in
		// Realm's order wins.
		Parameter parameter = realm.where(Parameter.class).equalTo("group", group).contains("name", name, Case.INSENSITIVE).findFirst();
		if(parameter == null){
			parameter = new Parameter();
			parameter.setName("");
		}
		return parameter;
	}

	public Parameter getParameterByContainsId(String group, int id){
		// Runs exactly the same group-and-id query and fallback as getParameter(String, int).
		Parameter parameter = realm.where(Parameter.class).equalTo("group", group).equalTo("id", id).findFirst();
		if(parameter == null){
			parameter = new Parameter();
			parameter.setName("");
		}
		return parameter;
	}

	public WorkOrderStatus getWorkOrderStatus(int statusId) {
		// A missing status yields an unmanaged object with an empty name and an empty colour
		// string, so callers reading the colour get "" instead of null.
		WorkOrderStatus workOrderStatus = realm.where(WorkOrderStatus.class)
				.equalTo("statusId", statusId).findFirst();
		if (workOrderStatus == null) {
			workOrderStatus = new WorkOrderStatus();
			workOrderStatus.setStatusName("");
			workOrderStatus.setColor("");
		}

		return workOrderStatus;
	}

	public WorkOrderStatus getWorkOrderStatus(String statusName) {
		// Same fallback, but the lookup is by status name, compared case-insensitively.
		WorkOrderStatus workOrderStatus = realm.where(WorkOrderStatus.class)
				.equalTo("statusName", statusName, Case.INSENSITIVE).findFirst();

		if (workOrderStatus == null) {
			workOrderStatus = new WorkOrderStatus();
			workOrderStatus.setStatusName("");
			workOrderStatus.setColor("");
		}

		return workOrderStatus;
	}

	/*
	 * Asset based Manager Methods
	 */

	// get all contract services
	public List<AssetContractService> getContractServices() {
		// Every contract service in the database, unfiltered and live.
		List<AssetContractService> contractServiceList = realm
				.where(AssetContractService.class).findAll();
		return contractServiceList;
	}

	// get contract services for assetId
	public List<AssetContractService> getContractServices(int assetId) {
		List<AssetContractService> contractServiceList = realm
				.where(AssetContractService.class).equalTo("assetId", assetId)
				.findAll();
		return contractServiceList;
	}

	// get contract services by id
	public AssetContractService getContractService(int serviceId) {
		// Looks up by serviceId and returns the managed service or null.
		AssetContractService contractService = realm
				.where(AssetContractService.class)
				.equalTo("serviceId", serviceId).findFirst();
		return contractService;
	}

	public Manufacturer getManufacturer(int manufacturerId) {
		// Managed object or null.
		return realm.where(Manufacturer.class).equalTo("manufacturerId", manufacturerId).findFirst();
	}

	public List<Manufacturer> getManufacturerList() {
		// This sort is applied on the query before findAll, which gives the same A-to-Z order as
		// sorting the results. The list is then detached.
		List<Manufacturer> realmResults = realm.where(Manufacturer.class)
				.sort("manufacturerName", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Manufacturer> getManufacturerList(String filterText) {
		// Matches manufacturers whose name contains filterText, ignoring case. The matches are
		// sorted and copied.
		List<Manufacturer> manufacturerList = realm
				.where(Manufacturer.class)
				.contains("manufacturerName", filterText, Case.INSENSITIVE)
				.sort("manufacturerName", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(manufacturerList);
	}

	public List<Location1> getLocation1List() {
		// The location levels form a chain: level 2 rows carry a level-1 id, level 3 a level-2 id
		// and level 4 a level-3 id. Each filtered overload below narrows one level by its parent.
		// The unfiltered ones return the whole level by name.
		List<Location1> realmResults = realm.where(Location1.class)
				.sort("locationLevel1Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Location2> getLocation2List() {
		List<Location2> realmResults = realm.where(Location2.class)
				.sort("locationLevel2Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Location2> getLocation2List(int locationLevel1Id) {
		// Children of one level-1 location, sorted by name and detached. An id with no children
		// gives an empty list.
		List<Location2> realmResults = realm.where(Location2.class)
				.equalTo("locationLevel1Id", locationLevel1Id)
				.sort("locationLevel2Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Location3> getLocation3List() {
		List<Location3> realmResults = realm.where(Location3.class)
				.sort("locationLevel3Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Location3> getLocation3List(int locationLevel2Id) {
		// Children of one level-2 location, using the same filter-sort-copy steps.
		List<Location3> realmResults = realm.where(Location3.class)
				.equalTo("locationLevel2Id", locationLevel2Id)
				.sort("locationLevel3Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Location4> getLocation4List() {
		List<Location4> realmResults = realm.where(Location4.class)
				.sort("locationLevel4Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Location4> getLocation4List(int locationLevel3Id) {
		// Children of one level-3 location, using the same filter-sort-copy steps.
		List<Location4> realmResults = realm.where(Location4.class)
				.equalTo("locationLevel3Id", locationLevel3Id)
				.sort("locationLevel4Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Category1> getCategory1List(int companyId) {
		// Categories also form a chain. Level 1 is filtered by company, and each lower level by
		// its parent category id. Every list is sorted by name and detached.
		List<Category1> realmResults = realm.where(Category1.class)
				.equalTo("companyId", companyId)
				.sort("category1Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Category2> getCategory2List(int category1Id) {
		// Level-2 categories under the given level-1 category.
		List<Category2> realmResults = realm.where(Category2.class)
				.equalTo("category1Id", category1Id)
				.sort("category2Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Category3> getCategory3List(int category2Id) {
		// Level-3 categories under the given level-2 category.
		List<Category3> realmResults = realm.where(Category3.class)
				.equalTo("category2Id", category2Id)
				.sort("category3Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	public List<Category4> getCategory4List(int category3Id) {
		// Level-4 categories under the given level-3 category.
		List<Category4> realmResults = realm.where(Category4.class)
				.equalTo("category3Id", category3Id)
				.sort("category4Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}

	// get custodian by id
	public Custodian getCustodian(int custodianId) {
		// Managed object or null.
		Custodian custodian = realm.where(Custodian.class)
				.equalTo("custodianId", custodianId).findFirst();
		return custodian;
	}

	public List<Custodian> getCustodianList() {
		// All custodians sorted by name, returned as detached copies.
		List<Custodian> userRealmResults = realm
				.where(Custodian.class)
				.sort("custodianName", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(userRealmResults);
	}

	public List<Custodian> getCustodianList(String filterText) {
		// The beginGroup/endGroup pair wraps the OR, so a custodian matches when either the name
		// or the employee number contains the text, ignoring case.
		List<Custodian> custodianlist = realm
				.where(Custodian.class)
				.beginGroup()
				.contains("custodianName", filterText, Case.INSENSITIVE)
				.or()
				.contains("employeeNumber", filterText, Case.INSENSITIVE)
				.endGroup()
				.sort("custodianName", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(custodianlist);
	}

	public List<Location1> getLocation1List(int companyId) {
		// Level-1 locations restricted to one company, unlike the unfiltered overload above.
		List<Location1> realmResults = realm.where(Location1.class)
				.equalTo("companyId", companyId)
				.sort("locationLevel1Name", Sort.ASCENDING)
				.findAll();
		return realm.copyFromRealm(realmResults);
	}


	// get number of assets
	public long getAssetCount() {
		// Counts rows in Realm without loading them.
		long assetCount = realm.where(Asset.class).count();
		return assetCount;
	}

	// get assets by parentId sorted by asset name
	public List<Asset> getAssetByParentId(String parentId) {
		// parentId is compared as a String. Children come back live, sorted by asset name.
		RealmResults<Asset> realmResults = realm.where(Asset.class)
				.equalTo("parentId", parentId)
				.findAll()
				.sort("assetName", Sort.ASCENDING);
		return realmResults;
	}

	// get asset by parentId sort on sortfield
	public List<Asset> getAssetByParentId(String parentId, String sortField) {
		// The same children query, sorted ascending on the caller's field.
		RealmResults<Asset> realmResults = realm.where(Asset.class)
				.equalTo("parentId", parentId)
				.findAll()
				.sort(sortField);
		return realmResults;
	}

	public List<Asset> getAssetByParentId(String parentId, String sortField, Sort order) {
		// The same query, with both the field and the direction chosen by the caller.
		RealmResults<Asset> realmResults = realm.where(Asset.class)
				.equalTo("parentId", parentId)
				.findAll()
				.sort(sortField, order);
		return realmResults;
	}

	public List<AssetType> getAssetTypes(int companyId) {
		// Asset types for one company, sorted on the "assetName" field, returned live.
		RealmResults<AssetType> assetTypeList = realm.where(AssetType.class)
				.equalTo("companyId", companyId)
				.sort("assetName", Sort.ASCENDING)
				.findAll();
		return assetTypeList;
	}

	// get assets by search string like filter
	public List<Asset> getAssets(String filterText) {
		// The two contains conditions are joined by or(), so an asset matches when either its name
		// or its number contains the text, ignoring case. The matches are sorted by name.
		List<Asset> assetList = realm.where(Asset.class)
				.contains("assetName", filterText, Case.INSENSITIVE)
				.or()
				.contains("assetNumber", filterText, Case.INSENSITIVE)
				.findAll()
				.sort("assetName", Sort.ASCENDING);

		return assetList;
	}

	// get asset by assetId
	public Asset getAssetById(int assetId) {
		// Managed asset or null.
		Asset asset = realm.where(Asset.class).equalTo("assetId", assetId)
				.findFirst();
		return asset;
	}

	// get asset by assetNumber
	public Asset getAssetByNumber(String assetNumber) {
		// Exact, case-sensitive match on the asset number.
		Asset asset = realm.where(Asset.class)
				.equalTo("assetNumber", assetNumber).findFirst();
		return asset;
	}

	// get asset information for assetId
	public AssetInformation getAssetInformation(int assetId) {
		// Detached copy, or null when the asset has no information row.
		AssetInformation assetInfo = realm.where(AssetInformation.class)
				.equalTo("assetId", assetId).findFirst();
		return assetInfo == null ? null : realm.copyFromRealm(assetInfo);
	}

	public ClientDetail getClient(int clientId) {
		ClientDetail client = realm.where(ClientDetail.class)
				.equalTo("clientDetailId", clientId).findFirst();
		// A missing client yields an unmanaged placeholder with id 0 and an empty name.
		if (client == null) {
			client = new ClientDetail();
			client.setClientDetailId(0);
			client.setClientName("");
		}
		return client;
	}

	// get document for assetId
	public List<AssetDocument> getAssetDocuments(int assetId) {
		// The asset's documents, live, sorted by document number ascending.
		List<AssetDocument> assetDocument = realm
				.where(AssetDocument.class).equalTo("assetId", assetId)
				.findAll().sort("documentNo", Sort.ASCENDING);
		return assetDocument;
	}

	// get meters for assetId
	public List<AssetMeter> getAssetMeterList(int assetId) {
		// Live and unsorted.
		List<AssetMeter> assetMeter = realm.where(AssetMeter.class)
				.equalTo("assetId", assetId).findAll();
		return assetMeter;
	}

	/*
	 * Get offline work orders of the crew
	 */

	public List<OfflineWorkOrderUpdateCrew> getWorkOrderListOfflineCrew() {
		// Queued crew work-order updates, newest work order id first, copied out of Realm so they
		// can be kept after the Realm closes.
		RealmResults<OfflineWorkOrderUpdateCrew> results =  realm.where(OfflineWorkOrderUpdateCrew.class).findAll().sort("workOrderId", Sort.DESCENDING);
		return results  == null ? null : realm.copyFromRealm(results);
	}

	/*
	 * Get offline work orders of the crew for admin / crew leader
	 */

	public List<OfflineWorkOrderUpdateCrewAdmin> getWorkOrderListOfflineCrewAdmin() {
		// Same as the crew list, but for the admin or crew-leader update type.
		RealmResults<OfflineWorkOrderUpdateCrewAdmin> results =  realm.where(OfflineWorkOrderUpdateCrewAdmin.class).findAll().sort("workOrderId", Sort.DESCENDING);
		return results  == null ? null : realm.copyFromRealm(results);
	}

	/*
	 * Asset spare parts based Manager Methods
	 */
	// get all spare part List for asset
	public List<SparePartListItem> getSparePartList(int assetId) {
		// Live and unsorted, filtered only by asset id.
		List<SparePartListItem> sparepartList = realm
				.where(SparePartListItem.class)
				.equalTo("assetId", assetId).findAll();
		return sparepartList;
	}

	// get meter details for meterId
	public AssetMeterDetails getMeterDetails(int meterId) {
		// Detached copy or null.
		AssetMeterDetails meterDetails = realm.where(AssetMeterDetails.class)
				.equalTo("meterId", meterId).findFirst();
		return meterDetails == null ? null : realm.copyFromRealm(meterDetails);
	}

	// get asset purchase information for assetId
	public AssetPurchaseInfo getAssetPurchaseInfo(int assetId) {
		// Detached copy or null. The next two depreciation lookups follow the same pattern.
		AssetPurchaseInfo assetInfo = realm.where(AssetPurchaseInfo.class)
				.equalTo("assetId", assetId).findFirst();
		return assetInfo == null ? null : realm.copyFromRealm(assetInfo);
	}

	// get asset depreciation information for assetId
	public AssetDepreciationInfo getDepreciationInfo(int assetId) {
		AssetDepreciationInfo depreciationInfo = realm.where(AssetDepreciationInfo.class).equalTo("assetId", assetId).findFirst();
		return depreciationInfo == null ? null : realm.copyFromRealm(depreciationInfo);
	}

	// get asset depreciation information for month for assetId
	public AssetDepreciationInfoForMonth getDepreciationInfoForMonth(int assetId) {
		AssetDepreciationInfoForMonth depreciationInfo = realm.where(AssetDepreciationInfoForMonth.class).equalTo("assetId", assetId).findFirst();
		// Only the first matching row is returned, even if the asset has several monthly rows.
		return depreciationInfo == null ? null : realm.copyFromRealm(depreciationInfo);
	}

	// get all AdditionalImprovementCosts for assetId
	public List<AssetAdditionalImprovementCost> getAdditionalImprovementCostsList(int assetId) {
		// Runs the same query as the RealmResults variant below, but exposes it through the List
		// interface.
		List<AssetAdditionalImprovementCost> addnlImprovementCostList = realm.where(AssetAdditionalImprovementCost.class)
				.equalTo("assetId", assetId).findAll();
		return addnlImprovementCostList;
	}

	// get all AdditionalImprovementCosts for assetId
	public RealmResults<AssetAdditionalImprovementCost> getAdditionalImprovementCostsRealmList(int assetId) {
		// Returns the concrete RealmResults type, so callers can use Realm-specific calls such as
		// further queries or change listeners.
		RealmResults<AssetAdditionalImprovementCost> addnlImprovementCostList = realm.where(AssetAdditionalImprovementCost.class)
				.equalTo("assetId", assetId).findAll();
		return addnlImprovementCostList;
	}

	// get asset custody (matched against companyId)
	public AssetCustody getAssetCustody(int assetId) {
		AssetCustody custody = realm.where(AssetCustody.class)
				.equalTo("companyId", assetId).findFirst();
		// When nothing matches, an unmanaged placeholder with an empty custodian name and
		// department is returned instead of null.
		if(custody == null){
			custody = new AssetCustody();
			custody.setCustodianName("");
			custody.setDepartment("");
		}

		return custody;
	}

	// get all asset status list
	public List<AssetStatus> getAssetStatusList() {
		// All asset statuses in id order, live.
		RealmResults<AssetStatus> assetStatusList = realm.where(AssetStatus.class).findAll().sort("statusId", Sort.ASCENDING);
		return assetStatusList;
	}

	// get asset status by id
	public AssetStatus getAssetStatus(int statusId) {
		AssetStatus assetStatus = realm.where(AssetStatus.class).equalTo("statusId", statusId)
				.findFirst();
		// The fallback carries status id -1 and an empty name, which callers can compare against.
		if(assetStatus == null) {
			assetStatus = new AssetStatus();
			assetStatus.setStatusId(-1);
			assetStatus.setStatusName("");
		}
		return assetStatus;
	}

	/*
	 * SparePart Manager Methods
	 */

	// get all SpareParts
	public List<SparePart> getSpareParts() {
		// All spare parts, ordered by id ascending, live.
		RealmResults<SparePart> sparePartsList = realm.where(SparePart.class)
				.findAll().sort("sparePartId", Sort.ASCENDING);
		return sparePartsList;
	}

	// get all Stores
		public List<Store> getStores() {
			// All stores, sorted by name, live.
			RealmResults<Store> storesList = realm.where(Store.class)
					.findAll().sort("name", Sort.ASCENDING);
			return storesList;
		}

	public List<SparePart> getSparePartsInStore(int storeId) {
		// Realm joins conditions with AND by default, so the and() call adds nothing here. Parts
		// are filtered by inventory location id.
		RealmResults<SparePart> sparePartsList = realm.where(SparePart.class)
				.and()
				.equalTo("inventoryLocationId", storeId)
				.findAll()
				.sort("sparePartId", Sort.ASCENDING);
		return sparePartsList;
	}

	// get SpareParts for assets which matches with the search String like
	// filter
	public List<SparePart> getSpareParts(String filterText) {
		// Matches parts whose "assets" string field contains the text, ignoring case, ordered by
		// part id.
		List<SparePart> sparePartList = realm.where(SparePart.class)
				.contains("assets", filterText, Case.INSENSITIVE).findAll().sort("sparePartId", Sort.ASCENDING);
		return sparePartList;
	}

	public SparePartDetails getSparePartDetails(int sparePartId) {
		// Managed details or null, without a copy or placeholder.
		SparePartDetails sparePartDetails = realm.where(SparePartDetails.class).equalTo("sparePartId", sparePartId)
				.findFirst();
		return sparePartDetails;
	}

	// get all Suppliers
	public List<Supplier> getSuppliers() {
		// All suppliers, sorted by name, returned live.
		return realm.where(Supplier.class).findAll().sort("supplierName",
				Sort.ASCENDING);
	}

	/*
	 * Manufacturer Manager Methods
	 */

	// get all Manufacturers
	public List<Manufacturer> getManufacturers() {
		// The same rows as getManufacturerList(), but returned live instead of copied.
		return realm.where(Manufacturer.class).findAll().sort(
				"manufacturerName", Sort.ASCENDING);
	}

	/*
	 * Work Order
	 */

	// get work order list sort by workOrderId descending
	public List<WorkOrder> getWorkOrders() {
		// Detached, newest work order id first.
		List<WorkOrder> workOrderList = realm.where(WorkOrder.class)
				.findAll().sort("workOrderId", Sort.DESCENDING);
		return realm.copyFromRealm(workOrderList);
	}

	public List<WorkOrder> getWorkOrders(String sortField) {
		// Sorts descending on the caller's field and copies the result.
		List<WorkOrder> workOrderList = realm.where(WorkOrder.class)
				.findAll().sort(sortField, Sort.DESCENDING);
		return realm.copyFromRealm(workOrderList);
	}

	public List<WorkOrder> getWorkOrders(int companyId) {
		List<WorkOrder> workOrderList = realm.where(WorkOrder.class)
				.findAll().sort("workOrderId", Sort.DESCENDING);
		return realm.copyFromRealm(workOrderList);
	}

	public List<WorkOrder> getWorkOrdersScheduledAt(int month, int year) {
		// Builds a substring such as "/07/5 " for month 7 and year 5. The month is zero-padded to
		// two digits, the year is written as given, and a space follows. Locale.US keeps the
		// digits ASCII whatever the device locale. A work order matches only if its
		// scheduledDateString contains that exact "/month/year " sequence, trailing space
		// included.
		String searchString = String.format(Locale.US, "/%02d/%d ", month, year);
		List<WorkOrder> realmList = realm.where(WorkOrder.class).contains("scheduledDateString", searchString).findAll().sort("workOrderId", Sort.DESCENDING);

		return realm.copyFromRealm(realmList);
	}

	// get work order details for workOrderId
	public WorkOrderDetail getWorkOrderDetails(int workOrderId) {
		// Detached copy, or null when the order has no detail row.
		WorkOrderDetail workOrderDetail = realm
				.where(WorkOrderDetail.class)
				.equalTo("workOrderId", workOrderId).findFirst();
		return workOrderDetail == null ? null : realm.copyFromRealm(workOrderDetail);
	}

	/*
	 * Work Request
	 */

	// get work request list sort by workRequestId descending
	public List<WorkRequest> getWorkRequests() {
		// All work requests, newest id first, detached.
		List<WorkRequest> workRequestList = realm.where(
				WorkRequest.class).findAll().sort("workRequestId",
				Sort.DESCENDING);
		return realm.copyFromRealm(workRequestList);
	}

	// get work request details for workRequestId
	public WorkRequestDetail getWorkRequestDetails(int workRequestId) {
		// Detached copy or null.
		WorkRequestDetail workRequestDetail = realm.where(
				WorkRequestDetail.class)
				.equalTo("workRequestId", workRequestId).findFirst();
		return workRequestDetail == null ? null : realm.copyFromRealm(workRequestDetail);
	}

	/*
	 * Personnel
	 */

	// get all personnels
	public List<Personnel> getPersonnels() {

		// All personnel, sorted by name, returned live.
		return realm.where(Personnel.class).findAll().sort("personnelName",
				Sort.ASCENDING);
	}

	// get personnel by Id
	public Personnel getPersonnel(int personnelId) {
		// Managed object or null.
		Personnel personnel = realm.where(Personnel.class)
				.equalTo("personnelId", personnelId).findFirst();
		return personnel;
	}

	// get personnel details by Id
	public PersonnelDetails getPersonnelDetails(int personnelId) {
		// Managed details or null.
		return realm.where(PersonnelDetails.class)
				.equalTo("personnelId", personnelId).findFirst();
	}

	/*
	 * Main Instruction
	 */

	// get all MainInstruction
	public List<MainInstruction> getMainInstruction() {
		// All main instructions, sorted by title, returned live.
		return realm.where(MainInstruction.class).findAll().sort(
				"mainInstructionTitle", Sort.ASCENDING);
	}

	public MainInstruction getMainInstruction(int mainInstructionId) {
		// Managed object or null.
		return realm.where(MainInstruction.class)
				.equalTo("mainInstructionId", mainInstructionId).findFirst();
	}

	/*
	 * Sub Instruction
	 */

	// get sub instructions for mainInstructionId
	public List<SubInstruction> getSubInstruction(int mainInstructionId) {
		// Sub-instructions of one main instruction, in id order, live.
		return realm.where(SubInstruction.class)
				.equalTo("mainInstructionId", mainInstructionId).findAll()
				.sort("subInstructionId", Sort.ASCENDING);
	}

	/*
	 * Work Order Status History
	 */

	// get status history for workOrderId
	public List<WorkOrderStatusHistory> getWorkOrderStatusHistory(
			int workOrderId) {
		// The order's status changes, highest history id first, detached.
		List<WorkOrderStatusHistory> workOrderStatusHistoryList = realm
				.where(WorkOrderStatusHistory.class)
				.equalTo("workOrderId", workOrderId).findAll()
				.sort("workOrderStatusHistoryId", Sort.DESCENDING);
		return realm.copyFromRealm(workOrderStatusHistoryList);
	}

	/*
	 * Travel History for Work order
	 */

	// get travel history for workOrderId
	public List<WorkOrderTimeHistoryList> getTravelWorkOrderHistory(
			int workOrderId) {
		// Travel entries for the order, sorted on the "Sn" field with the highest first. Realm
		// field names are case-sensitive, so the capital S must match the model. The results are
		// copied out of Realm.
		RealmResults<WorkOrderTimeHistoryList> results = realm
				.where(WorkOrderTimeHistoryList.class)
				.equalTo("workOrderId", workOrderId).findAll()
				.sort("Sn", Sort.DESCENDING);
		return results  == null ? null : realm.copyFromRealm(results);
	}

	/*
	 * Work Request Status History
	 */

	// get history for workRequestId
	public List<WorkHistory> getWorkRequestStatusHistory(int workRequestId) {
		// The request's history, newest history id first, detached.
		List<WorkHistory> workHistoryList = realm
				.where(WorkHistory.class)
				.equalTo("workRequestId", workRequestId).findAll()
				.sort("workHistoryId", Sort.DESCENDING);
		return realm.copyFromRealm(workHistoryList);
	}

	/*
	 * Reconciliation
	 */

	// get all reconciliation list
	public List<Reconciliation> getReconciliations() {
		// All reconciliations, highest id first, live.
		return realm.where(Reconciliation.class).findAll().sort(
				"reconciliationId", Sort.DESCENDING);
	}

	// get reconciliation by number
	public Reconciliation getReconciliation(String reconciliationNumber) {
		// Exact match on the reconciliation number. Managed object or null.
		Reconciliation reconciliation = realm.where(Reconciliation.class)
				.equalTo("reconciliationNumber", reconciliationNumber)
				.findFirst();
		return reconciliation;
	}

	// get reconciliation details for reconciliation number
	public ReconciliationDetails getReconciliationDetails(String reconciliationId) {
		// The parameter is matched against the reconciliationNumber field. Returns a detached copy
		// or null.
		ReconciliationDetails reconciliationDetails = realm.where(ReconciliationDetails.class)
				.equalTo("reconciliationNumber", reconciliationId)
				.findFirst();
		return reconciliationDetails == null ? null : realm.copyFromRealm(reconciliationDetails);
	}

	// get ReconciliationUser by id
	public ReconciliationUser getReconciliationUser(String userId) {
		// The id is compared as a String. Managed object or null.
		ReconciliationUser reconciliationUser = realm.where(ReconciliationUser.class)
				.equalTo("id", userId)
				.findFirst();
		return reconciliationUser;
	}

	public ReconciliationStatus getReconciliationStatus(String statusId) {
		// Status ids here are Strings. Managed object or null, and the asset-status lookup below
		// works the same way.
		ReconciliationStatus reconciliationStatus = realm.where(ReconciliationStatus.class)
				.equalTo("id", statusId)
				.findFirst();
		return reconciliationStatus;
	}

	public ReconciliationAssetStatus getReconciliationAssetStatus(String statusId) {
		ReconciliationAssetStatus reconciliationAssertStatus = realm.where(ReconciliationAssetStatus.class)
				.equalTo("id", statusId)
				.findFirst();
		return reconciliationAssertStatus;
	}

	/*
	 * Transfer Module
	 */

	// get all transfers
	public List<Transfer> getTransfers() {
		// All transfers, highest transferId first, live.
		List<Transfer> transferList = realm.where(Transfer.class)
				.findAll().sort("transferId", Sort.DESCENDING);
		return transferList;
	}

	// get all transfers sorted by transferId
	public List<Transfer> getTransfersSortByTransferId() {
		// Runs the same query and sort as getTransfers.
		List<Transfer> transferList = realm.where(Transfer.class).findAll().sort("transferId", Sort.DESCENDING);
		return transferList;
	}

	// get transfer by transfer number

	public Transfer getTransfer(String transferNumber) {
		// Exact match on the transferNo field. Managed object or null.
		Transfer transfer = realm.where(Transfer.class)
				.equalTo("transferNo", transferNumber).findFirst();
		return transfer;
	}

	public TransferDetails getTransferDetails(String transferNumber) {
		// Matched on the transferNumber field. Detached copy or null.
		TransferDetails transferDetails = realm.where(TransferDetails.class)
				.equalTo("transferNumber", transferNumber)
				.findFirst();
		return transferDetails == null ? null : realm.copyFromRealm(transferDetails);
	}

	public AssetListConfiguration getAssetListConfiguration() {

		// Returns the first stored row without a filter, or null when none exists.
		return realm.where(AssetListConfiguration.class).findFirst();
	}



	/*
	 * Transfer Type
	 */

	public List<TransferType> getTransferTypes() {
		// All transfer types, sorted by type name, live.
		List<TransferType> transferTypeList = realm
				.where(TransferType.class).findAll()
				.sort("type", Sort.ASCENDING);
		return transferTypeList;
	}

	// get transferType by id

	public TransferType getTransferType(int id) {
		TransferType transferType = realm.where(TransferType.class)
				.equalTo("id", id).findFirst();
		// A missing id yields an unmanaged placeholder with id 0 and an empty type.
		if (transferType == null) {
			transferType = new TransferType();
			transferType.setId(0);
			transferType.setType("");
		}
		return transferType;
	}

	// get transferType by name
	public TransferType getTransferType(String transferTypeName) {
		// The name is compared case-insensitively, and a miss falls back to the same id-0
		// placeholder.
		TransferType transferType = realm.where(TransferType.class)
				.equalTo("type", transferTypeName, Case.INSENSITIVE)
				.findFirst();
		if (transferType == null) {
			transferType = new TransferType();
			transferType.setId(0);
			transferType.setType("");
		}

		return transferType;
	}

	/*
	 * Transfer Status
	 */

	public List<TransferStatus> getTransferStatuses() {
		// All transfer statuses, sorted by name, live.
		List<TransferStatus> transferStatusList = realm
				.where(TransferStatus.class).findAll()
				.sort("type", Sort.ASCENDING);
		return transferStatusList;
	}

	public List<TransferStatus> getCrewTransferStatuses() {
		// Only the two statuses offered to crew users. in() matches either name
		// case-insensitively, so stored values such as "PENDING" also qualify.
		List<TransferStatus> transferStatusList = realm
				.where(TransferStatus.class)
				.in("type", new String[]{
						"Pending",
						"Transferred"
				},Case.INSENSITIVE)
				.findAll()
				.sort("type", Sort.ASCENDING);
		return transferStatusList;
	}

	public TransferStatus getTransferStatus(int id) {
		// A missing id yields an unmanaged placeholder with id 0 and an empty type.
		TransferStatus transferStatus = realm.where(TransferStatus.class)
				.equalTo("id", id).findFirst();
		if (transferStatus == null) {
			transferStatus = new TransferStatus();
			transferStatus.setId(0);
			transferStatus.setType("");
		}
		return transferStatus;
	}

	/*
	 * Transfer User
	 */

	public List<TransferToUser> getTransferToUsers(int transferId) {
		// Recipients of one transfer, sorted by full name, live.
		List<TransferToUser> transferUsers = realm.where(TransferToUser.class)
				.equalTo("transferId", transferId).findAll()
				.sort("fullName", Sort.ASCENDING);
		return transferUsers;
	}

	public TransferToUser getTransferToUser(int transferId, int id) {
		// Both the transfer id and the user id must match.
		TransferToUser transferUser = realm.where(TransferToUser.class)
				.equalTo("transferId", transferId).equalTo("userId", id)
				.findFirst();
		// The placeholder keeps the requested transferId but sets the user id to 0 and the name to
		// empty, so callers can tell the user was not found.
		if (transferUser == null) {
			transferUser = new TransferToUser();
			transferUser.setUserId(0);
			transferUser.setTransferId(transferId);
			transferUser.setFullName("");
		}
		return transferUser;
	}

	/*
	 * Transfer Custody
	 */

	// get all TransferCustody entries for transferId
	public List<TransferCustody> getTransferCustodyList(int transferId) {
		// Custody entries for one transfer, sorted by custodian name, live.
		List<TransferCustody> transferCustodyList = realm
				.where(TransferCustody.class)
				.equalTo("transferId", transferId).findAll()
				.sort("custodianName", Sort.ASCENDING);
		return transferCustodyList;
	}

	public TransferCustody getTransferCustody(int transferId, int id) {
		// Both the transfer id and the custodian id must match. A miss returns a placeholder that
		// keeps transferId, has zero ids and empty text fields.
		TransferCustody transferCustody = realm.where(TransferCustody.class)
				.equalTo("transferId", transferId).equalTo("custodianId", id)
				.findFirst();
		if (transferCustody == null) {
			transferCustody = new TransferCustody();
			transferCustody.setCustodianId(0);
			transferCustody.setTransferId(transferId);
			transferCustody.setCompanyId(0);
			transferCustody.setCustodianName("");
			transferCustody.setEmployeeNumber("");
			transferCustody.setDepartment("");
		}
		return transferCustody;
	}

	/*
	 * Notification List
	 */

	// get new ID for notification
	public int getNewNotificationId() {
		// Next notification id: 0 when the table is empty, otherwise one above the current
		// maximum. With ids 2 and 9 stored, the result is 10.
		Number maxId = realm.where(Notification.class).max("notificationId");
		int nextId = (maxId == null) ? 0 : maxId.intValue() + 1;
		return nextId;
	}

	public int getUnreadNotificationCount(){
		// Realm's count is a long and is cast to int here.
		return (int)realm.where(Notification.class).equalTo("isRead", false).count();
	}

	// get all unread notifications
	public List<Notification> getUnreadNotifications() {
		// Unread notifications, newest id first, detached.
		List<Notification> notificationList = realm
				.where(Notification.class)
				.equalTo("isRead", false)
				.findAll()
				.sort("notificationId", Sort.DESCENDING);
		return realm.copyFromRealm(notificationList);
	}

	public List<Notification> getNotifications(int workRequestId) {
		// Notifications for one work request, newest first, detached.
		List<Notification> notificationList = realm.where(Notification.class)
				.equalTo("workRequestId", workRequestId)
				.findAll()
				.sort("notificationId", Sort.DESCENDING);
		return realm.copyFromRealm(notificationList);
	}

	public List<Notification> getAllNotifications(){
		// Every notification, newest first, detached.
		List<Notification> notificationList = realm
				.where(Notification.class)
				.findAll()
				.sort("notificationId", Sort.DESCENDING);
		return realm.copyFromRealm(notificationList);
	}
	// get all pending crew work status
	public List<PendingCrewWorkStatus> getPendingCrewWorkStatus(int userId) {
		// Passing work order 0 selects every work order, and false selects only incomplete rows.
		// So this returns all of the user's unfinished entries.
		return getPendingCrewWorkStatus(userId, 0, false);
	}

	public List<PendingCrewWorkStatus> getPendingCrewWorkStatus(int userId, int workOrderId) {
		// Incomplete entries for one user and one work order.
		return getPendingCrewWorkStatus(userId, workOrderId, false);
	}

	public List<PendingCrewWorkStatus> getPendingCrewWorkStatus(int userId, int workOrderId, boolean isComplete) {
		// A user id of 0 or below returns a new empty ArrayList instead of querying. Callers may
		// therefore get either live RealmResults or a plain list, and should not rely on live
		// updates.
		if (userId > 0) {
			// A positive work order id adds the work order filter. With 0 or below, every work
			// order for the user is included. For example, (5, 0, false) returns user 5's
			// incomplete rows, newest timestamp first.
			if(workOrderId > 0)
				return realm.where(PendingCrewWorkStatus.class).equalTo("userId", userId)
						.equalTo("workOrderId", workOrderId)
						.equalTo("isComplete", isComplete)
						.findAll().sort("timestamp", Sort.DESCENDING);
			else
				return realm.where(PendingCrewWorkStatus.class).equalTo("userId", userId)
						.equalTo("isComplete", isComplete)
						.findAll().sort("timestamp", Sort.DESCENDING);
		} else
			return new ArrayList<>();
	}

	public BinRespStartStopTraveTime getTravelTimeDetails(int workOrderId) {
		// Managed travel-time row for the work order, or null.
		return realm.where(BinRespStartStopTraveTime.class).equalTo("workOrderId", workOrderId).findFirst();
	}

	public List<BinLinkedCompany> getLinkedCompanies(int userId) {
		// The user's linked companies, live and unsorted.
		return realm.where(BinLinkedCompany.class).equalTo("userId", userId).findAll();
	}
}
