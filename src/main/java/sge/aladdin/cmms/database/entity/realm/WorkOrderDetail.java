/*
 * Holds one work order as a Realm-stored record that can also be passed between Android components
 * as a Parcelable. Every public getter and setter goes through a matching realmGet$ or realmSet$
 * accessor. On a plain instance that accessor just reads or writes the field, so a Realm proxy
 * subclass can override the pair to work on stored data instead. Both constructors fill most text
 * fields with empty strings. The Parcel constructor then overwrites every field in exactly the
 * order writeToParcel writes them, so those two methods must always change together. The init and
 * add helpers create each child list on first use; after that they either clear it or append to
 * it.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.sge_aladdin_cmms_database_entity_realm_WorkOrderDetailRealmProxyInterface;

/**
 * Extends RealmObject so instances can be stored and queried, and implements the accessor
 * interface whose realmGet$/realmSet$ pairs are defined at the bottom of the class.
 */
public class WorkOrderDetail extends RealmObject
		implements Parcelable, sge_aladdin_cmms_database_entity_realm_WorkOrderDetailRealmProxyInterface {

	/**
	 * Primary key of the stored record, so it identifies one work order; the Parcel form writes it
	 * first and the Parcel constructor reads it first.
	 */
	@PrimaryKey
	private int workOrderId;
	private String workOrderNumber;
	/**
	 * Left null by both constructors, unlike most text fields, until a setter or the parcel
	 * supplies a value; the same holds for problemType, mainInstruction, failureType and the three
	 * completion fields.
	 */
	private String CBSCode;

	private int CustomerRating;
	private int workRequestId;
	private String workRequestNumber;
	private String description;

	private int PeriodId;
	private String PeriodName;


	private int problemTypeId;
	private String problemType;

	/**
	 * Boolean flag that is carried through the parcel as a number, with 1 standing for true.
	 */
	private boolean IsPastWorkOrder;

	private String problemDescription;
	/**
	 * Dates are held as text, each with a separate String variant; no parsing or formatting
	 * happens in this class.
	 */
	private String createdDate;
	private String createdDateString;

	private int assetId;
	private String assetName;
	private String assetNumber;
	private String location;
	/**
	 * Boxed Double so null can mark a missing coordinate; writeToParcel puts a presence byte
	 * before each of these two values.
	 */
	private Double assetLatitude;
	private Double assetLongitude;
	private int mainInstructionId;
	private String mainInstruction;
	/**
	 * Child list of sub-instructions; it stays null until it is set, filled from a parcel, or
	 * created by initWorkOrderSubInstructions or addWorkOrderSubInstructions.
	 */
	private RealmList<WorkOrderSubInstruction> workOrderSubInstructions;

	private int failureTypeId;
	private String failureType;


	private int workTypeId;
	private String workType;

	private int contractId;
	private int contractServiceId;
	private String scheduledDate;
	private String scheduledDateString;
	/**
	 * Personnel ids and names are kept as RealmLists of small wrapper objects, each list with its
	 * own init and add helpers.
	 */
	private RealmList<SimpleInteger> personnelListIds;
	private RealmList<SimpleString> personnelListNames;

	/**
	 * Allocated personnel entries, parceled as a typed list right after the id and name lists.
	 */
	private RealmList<WorkOrderAllocatedPersonnel> personnelList;

	private int priorityId;
	private String priority;

	private int latestWOStatusHistoryId;
	private int workStatusId;
	private String workStatus;

	/**
	 * Estimated and actual time are kept as text, while the two travel times are whole minutes as
	 * int.
	 */
	private String estimatedTime;
	private String actualTime;
	private int ActualTravelTimeMinutes;
	private int EstimatedTravelTimeMinutes;
	private String previousAssetMeterReading;
	private String currentAssetMeterReading;
	private String email;
	private String notes;

	private int createdBy;
	/**
	 * Attachments list, created lazily by addAttachment when it is still null.
	 */
	private RealmList<Attachment> attachments;
	/**
	 * Travel entries per allocated person; only addToAllocatedPersonalTravelList creates this list
	 * on demand, because it has no init helper.
	 */
	private RealmList<BinRespAllocatedPersonalTravelList> binRespStartStopTraveTimeRealmList;

	private String woCompletionNameInCharge;
	private String woCompletionContactNo;
	private String woCompletionRemarks;

	/**
	 * Nested objects parceled with writeParcelable, so a null value survives the round trip as
	 * null.
	 */
	private AssetTransferDetails assetTransferDetails;
	private WorkOrderDetailMeterReading workOrderDetailMeterReading;


	/**
	 * Builds an unmanaged instance with empty-string defaults, so most text getters return an
	 * empty string rather than null before any data arrives.
	 */
	public WorkOrderDetail() {
		// When the instance is a Realm proxy, its object context has to be injected before the
		// realmSet$ calls below, which the proxy routes to that context.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$workOrderNumber("");
		realmSet$workRequestNumber("");
		realmSet$description("");
		realmSet$problemDescription("");
		realmSet$createdDate("");
		realmSet$createdDateString("");
		// Zero is already the int default; it is set here alongside the text defaults.
		realmSet$assetId(0);
		realmSet$assetName("");
		realmSet$assetNumber("");
		realmSet$location("");
		realmSet$workType("");
		realmSet$scheduledDate("");
		realmSet$scheduledDateString("");
		realmSet$PeriodName("");
		realmSet$priority("");
		realmSet$workStatus("");
		realmSet$estimatedTime("");
		realmSet$actualTime("");
		realmSet$previousAssetMeterReading("");
		realmSet$currentAssetMeterReading("");
		realmSet$email("");
		realmSet$notes("");
	}

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the type
	 * and position of the matching write, or every later field is read from the wrong bytes.
	 */
	protected WorkOrderDetail(Parcel in) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Same defaults as the no-argument constructor; the parcel values read below replace them,
		// including any null strings that writeToParcel wrote for null fields.
		realmSet$workOrderNumber("");
		realmSet$workRequestNumber("");
		realmSet$description("");
		realmSet$problemDescription("");
		realmSet$createdDate("");
		realmSet$createdDateString("");
		realmSet$assetId(0);
		realmSet$assetName("");
		realmSet$assetNumber("");
		realmSet$location("");
		realmSet$workType("");
		realmSet$scheduledDate("");
		realmSet$scheduledDateString("");
		realmSet$PeriodName("");
		realmSet$priority("");
		realmSet$workStatus("");
		realmSet$estimatedTime("");
		realmSet$actualTime("");
		realmSet$previousAssetMeterReading("");
		realmSet$currentAssetMeterReading("");
		realmSet$email("");
		realmSet$notes("");
		// Reads start here and follow the write order in writeToParcel, not the order in which the
		// fields are declared.
		realmSet$workOrderId(in.readInt());
		realmSet$CustomerRating(in.readInt());
		realmSet$CBSCode(in.readString());
		realmSet$workOrderNumber(in.readString());
		realmSet$workRequestId(in.readInt());
		realmSet$workRequestNumber(in.readString());
		realmSet$description(in.readString());
		realmSet$PeriodId(in.readInt());
		realmSet$PeriodName(in.readString());
		realmSet$problemTypeId(in.readInt());
		realmSet$problemType(in.readString());
		// The flag is rebuilt as true only when the stored number equals 1; any other value gives
		// false.
		realmSet$IsPastWorkOrder(in.readInt()==1);
		realmSet$problemDescription(in.readString());
		realmSet$createdDate(in.readString());
		realmSet$createdDateString(in.readString());
		realmSet$assetId(in.readInt());
		realmSet$assetName(in.readString());
		realmSet$assetNumber(in.readString());
		realmSet$location(in.readString());
		// Presence byte: 0 means the coordinate was null, and anything else means a double
		// follows. For example, a null latitude takes up one byte, while 25.5 takes up the byte 1
		// followed by the double.
		if (in.readByte() == 0) {
			realmSet$assetLatitude(null);
		} else {
			realmSet$assetLatitude(in.readDouble());
		}
		if (in.readByte() == 0) {
			realmSet$assetLongitude(null);
		} else {
			realmSet$assetLongitude(in.readDouble());
		}
		realmSet$mainInstructionId(in.readInt());
		realmSet$mainInstruction(in.readString());
		// A fresh RealmList must be set before readTypedList, which fills the list it is given; a
		// list that was written as null comes back as this empty list.
		realmSet$workOrderSubInstructions(new RealmList<WorkOrderSubInstruction>());
		in.readTypedList(realmGet$workOrderSubInstructions(), WorkOrderSubInstruction.CREATOR);
		realmSet$failureTypeId(in.readInt());
		realmSet$failureType(in.readString());
		realmSet$workTypeId(in.readInt());
		realmSet$workType(in.readString());
		realmSet$contractId(in.readInt());
		realmSet$contractServiceId(in.readInt());
		realmSet$scheduledDate(in.readString());
		realmSet$scheduledDateString(in.readString());
		// The three personnel lists are read in the same order writeToParcel writes them: ids,
		// then names, then allocated entries.
		realmSet$personnelListIds(new RealmList<SimpleInteger>());
		in.readTypedList(realmGet$personnelListIds(), SimpleInteger.CREATOR);
		realmSet$personnelListNames(new RealmList<SimpleString>());
		in.readTypedList(realmGet$personnelListNames(), SimpleString.CREATOR);
		realmSet$personnelList(new RealmList<WorkOrderAllocatedPersonnel>());
		in.readTypedList(realmGet$personnelList(), WorkOrderAllocatedPersonnel.CREATOR);
		realmSet$priorityId(in.readInt());
		realmSet$priority(in.readString());
		realmSet$latestWOStatusHistoryId(in.readInt());
		realmSet$workStatusId(in.readInt());
		realmSet$workStatus(in.readString());
		// Estimated time, estimated minutes, actual minutes, then actual time: this order differs
		// from the field declarations but mirrors writeToParcel.
		realmSet$estimatedTime(in.readString());
		realmSet$EstimatedTravelTimeMinutes(in.readInt());
		realmSet$ActualTravelTimeMinutes(in.readInt());
		realmSet$actualTime(in.readString());
		realmSet$previousAssetMeterReading(in.readString());
		realmSet$currentAssetMeterReading(in.readString());
		realmSet$email(in.readString());
		realmSet$notes(in.readString());
		realmSet$createdBy(in.readInt());
		// Attachments and travel entries are rebuilt the same way as the earlier lists, each into
		// a new RealmList before its read.
		realmSet$attachments(new RealmList<Attachment>());
		in.readTypedList(realmGet$attachments(), Attachment.CREATOR);
		realmSet$binRespStartStopTraveTimeRealmList(new RealmList<BinRespAllocatedPersonalTravelList>());
		in.readTypedList(realmGet$binRespStartStopTraveTimeRealmList(), BinRespAllocatedPersonalTravelList.CREATOR);
		realmSet$woCompletionNameInCharge(in.readString());
		realmSet$woCompletionContactNo(in.readString());
		realmSet$woCompletionRemarks(in.readString());
		// Nested objects are read with their own class loaders so that their CREATOR can be found;
		// a null written by writeParcelable comes back as null.
		realmSet$assetTransferDetails(in.readParcelable(AssetTransferDetails.class.getClassLoader()));
		realmSet$workOrderDetailMeterReading(in.readParcelable(WorkOrderDetailMeterReading.class.getClassLoader()));
	}


	/**
	 * Every public accessor below delegates to realmGet$ or realmSet$ instead of touching the
	 * field, so a managed proxy subclass that overrides those methods reads and writes stored
	 * data.
	 */
	public int getWorkOrderId() {
		return realmGet$workOrderId();
	}

	public void setWorkOrderId(int workOrderId) {
		realmSet$workOrderId(workOrderId);
	}

	public String getWorkOrderNumber() {
		return realmGet$workOrderNumber();
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		realmSet$workOrderNumber(workOrderNumber);
	}

	public String getCBSCode() {
		return realmGet$CBSCode();
	}

	public void setCBSCode(String CBSCode) {
		realmSet$CBSCode(CBSCode);
	}

	public int getWorkRequestId() {
		return realmGet$workRequestId();
	}

	public void setWorkRequestId(int workRequestId) {
		realmSet$workRequestId(workRequestId);
	}

	public String getWorkRequestNumber() {
		return realmGet$workRequestNumber();
	}

	public void setWorkRequestNumber(String workRequestNumber) {
		realmSet$workRequestNumber(workRequestNumber);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public int getProblemTypeId() {
		return realmGet$problemTypeId();
	}

	public void setProblemTypeId(int problemTypeId) {
		realmSet$problemTypeId(problemTypeId);
	}

	public String getProblemType() {
		return realmGet$problemType();
	}

	public void setProblemType(String problemType) {
		realmSet$problemType(problemType);
	}

	public String getProblemDescription() {
		return realmGet$problemDescription();
	}

	public void setProblemDescription(String problemDescription) {
		realmSet$problemDescription(problemDescription);
	}

	public String getCreatedDate() {
		return realmGet$createdDate();
	}

	public void setCreatedDate(String createdDate) {
		realmSet$createdDate(createdDate);
	}

	public String getCreatedDateString() {
		return realmGet$createdDateString();
	}

	public void setCreatedDateString(String createdDateString) {
		realmSet$createdDateString(createdDateString);
	}

	public int getAssetId() {
		return realmGet$assetId();
	}

	public void setAssetId(int assetId) {
		realmSet$assetId(assetId);
	}

	public String getAssetName() {
		return realmGet$assetName();
	}

	public void setAssetName(String assetName) {
		realmSet$assetName(assetName);
	}

	public String getAssetNumber() {
		return realmGet$assetNumber();
	}

	public void setAssetNumber(String assetNumber) {
		realmSet$assetNumber(assetNumber);
	}

	public String getLocation() {
		return realmGet$location();
	}

	public void setLocation(String location) {
		realmSet$location(location);
	}

	public int getPeriodId() {
		return realmGet$PeriodId();
	}

	public void setPeriodId(int periodId) {
		realmSet$PeriodId(periodId);
	}

	public String getPeriodName() {
		return realmGet$PeriodName();
	}

	public void setPeriodName(String periodName) {
		realmSet$PeriodName(periodName);
	}

	/**
	 * May return null when no latitude is known, so callers that unbox it to a double must check
	 * for null first.
	 */
	public Double getAssetLatitude() {
		return realmGet$assetLatitude();
	}

	public void setAssetLatitude(Double assetLatitude) {
		realmSet$assetLatitude(assetLatitude);
	}

	public Double getAssetLongitude() {
		return realmGet$assetLongitude();
	}

	public void setAssetLongitude(Double assetLongitude) {
		realmSet$assetLongitude(assetLongitude);
	}

	public int getMainInstructionId() {
		return realmGet$mainInstructionId();
	}

	public void setMainInstructionId(int mainInstructionId) {
		realmSet$mainInstructionId(mainInstructionId);
	}

	public String getMainInstruction() {
		return realmGet$mainInstruction();
	}

	public void setMainInstruction(String mainInstruction) {
		realmSet$mainInstruction(mainInstruction);
	}

	public RealmList<WorkOrderSubInstruction> getWorkOrderSubInstructions() {
		return realmGet$workOrderSubInstructions();
	}

	public void setWorkOrderSubInstructions(RealmList<WorkOrderSubInstruction> workOrderSubInstructions) {
		realmSet$workOrderSubInstructions(workOrderSubInstructions);
	}

	/**
	 * Ensures the sub-instruction list exists and is empty. A null list is replaced with a new
	 * one, while an existing list is cleared in place, so the same list object stays attached.
	 */
	public void initWorkOrderSubInstructions() {
		if (realmGet$workOrderSubInstructions() == null) {
			realmSet$workOrderSubInstructions(new RealmList<WorkOrderSubInstruction>());
		} else {
			realmGet$workOrderSubInstructions().clear();
		}
	}

	/**
	 * Appends without checking for duplicates; the list is created first only when it is null, so
	 * existing items are kept.
	 */
	public void addWorkOrderSubInstructions(WorkOrderSubInstruction item) {
		if (realmGet$workOrderSubInstructions() == null) {
			initWorkOrderSubInstructions();
		}
		realmGet$workOrderSubInstructions().add(item);
	}

	public int getFailureTypeId() {
		return realmGet$failureTypeId();
	}

	public void setFailureTypeId(int failureTypeId) {
		realmSet$failureTypeId(failureTypeId);
	}

	public String getFailureType() {
		return realmGet$failureType();
	}

	public void setFailureType(String failureType) {
		realmSet$failureType(failureType);
	}

	public int getWorkTypeId() {
		return realmGet$workTypeId();
	}

	public void setWorkTypeId(int workTypeId) {
		realmSet$workTypeId(workTypeId);
	}

	public String getWorkType() {
		return realmGet$workType();
	}

	public void setWorkType(String workType) {
		realmSet$workType(workType);
	}

	public int getContractId() {
		return realmGet$contractId();
	}

	public void setContractId(int contractId) {
		realmSet$contractId(contractId);
	}

	public int getContractServiceId() {
		return realmGet$contractServiceId();
	}

	public void setContractServiceId(int contractServiceId) {
		realmSet$contractServiceId(contractServiceId);
	}

	public String getScheduledDate() {
		return realmGet$scheduledDate();
	}

	public void setScheduledDate(String scheduledDate) {
		realmSet$scheduledDate(scheduledDate);
	}

	public String getScheduledDateString() {
		return realmGet$scheduledDateString();
	}

	public void setScheduledDateString(String scheduledDateString) {
		realmSet$scheduledDateString(scheduledDateString);
	}

	public RealmList<SimpleInteger> getPersonnelListIds() {
		return realmGet$personnelListIds();
	}

	public void setPersonnelListIds(RealmList<SimpleInteger> personnelIds) {
		realmSet$personnelListIds(personnelIds);
	}
	/**
	 * Same create-or-clear pattern as initWorkOrderSubInstructions, applied to the id list.
	 */
	public void initPersonnelIds() {
		if (realmGet$personnelListIds() == null) {
			realmSet$personnelListIds(new RealmList<SimpleInteger>());
		} else {
			realmGet$personnelListIds().clear();
		}
	}

	/**
	 * Adds a wrapper that is already built, creating the list only when it is null.
	 */
	public void addPersonnelId(SimpleInteger personnelId) {
		if (realmGet$personnelListIds() == null) {
			initPersonnelIds();
		}
		realmGet$personnelListIds().add(personnelId);
	}

	/**
	 * Convenience overload that wraps the int in a new SimpleInteger; for example,
	 * addPersonnelId(42) appends one entry holding 42 after any existing ids.
	 */
	public void addPersonnelId(int personnelId) {
		if (realmGet$personnelListIds() == null) {
			initPersonnelIds();
		}
		realmGet$personnelListIds().add(new SimpleInteger(personnelId));
	}

	public RealmList<SimpleString> getPersonnelListNames() { return realmGet$personnelListNames(); }

	public void setPersonnelListNames(RealmList<SimpleString> personnelNames) { realmSet$personnelListNames(personnelNames); }

	/**
	 * Create-or-clear helper for the name list: a new list when it is null, otherwise the current
	 * contents are removed.
	 */
	public void initPersonnelNames() {
		if (realmGet$personnelListNames() == null) {
			realmSet$personnelListNames(new RealmList<SimpleString>());
		} else {
			realmGet$personnelListNames().clear();
		}
	}

	public void addPersonnelName(SimpleString personnelName) {
		if (realmGet$personnelListNames() == null) {
			initPersonnelNames();
		}
		realmGet$personnelListNames().add(personnelName);
	}

	/**
	 * Wraps the string in a new SimpleString before appending it, creating the list first if it is
	 * null.
	 */
	public void addPersonnelName(String personnelName) {
		if (realmGet$personnelListNames() == null) {
			initPersonnelNames();
		}
		realmGet$personnelListNames().add(new SimpleString(personnelName));
	}

	public RealmList<WorkOrderAllocatedPersonnel> getPersonnelList() {
		return realmGet$personnelList();
	}

	public void setPersonnelList(RealmList<WorkOrderAllocatedPersonnel> personnelList) {
		realmSet$personnelList(personnelList);
	}

	/**
	 * Create-or-clear helper for the allocated personnel entries.
	 */
	public void initPersonnels() {
		if (realmGet$personnelList() == null) {
			realmSet$personnelList(new RealmList<WorkOrderAllocatedPersonnel>());
		} else {
			realmGet$personnelList().clear();
		}
	}

	/**
	 * Appends one allocated entry, creating the list first if it is null; duplicates are not
	 * checked.
	 */
	public void addPersonnel(WorkOrderAllocatedPersonnel item) {
		if (realmGet$personnelList() == null) {
			initPersonnels();
		}
		realmGet$personnelList().add(item);
	}

	public int getPriorityId() {
		return realmGet$priorityId();
	}

	public void setPriorityId(int priorityId) {
		realmSet$priorityId(priorityId);
	}

	public String getPriority() {
		return realmGet$priority();
	}

	public void setPriority(String priority) {
		realmSet$priority(priority);
	}

	public int getLatestWOStatusHistoryId() {
		return realmGet$latestWOStatusHistoryId();
	}

	public void setLatestWOStatusHistoryId(int latestWOStatusHistoryId) {
		realmSet$latestWOStatusHistoryId(latestWOStatusHistoryId);
	}

	public int getWorkStatusId() {
		return realmGet$workStatusId();
	}

	public void setWorkStatusId(int workStatusId) {
		realmSet$workStatusId(workStatusId);
	}

	public String getWorkStatus() {
		return realmGet$workStatus();
	}

	public void setWorkStatus(String workStatus) {
		realmSet$workStatus(workStatus);
	}

	public String getEstimatedTime() {
		return realmGet$estimatedTime();
	}

	public void setEstimatedTime(String estimatedTime) {
		realmSet$estimatedTime(estimatedTime);
	}

	public String getActualTime() {
		return realmGet$actualTime();
	}

	public void setActualTime(String actualTime) {
		realmSet$actualTime(actualTime);
	}

	public String getPreviousAssetMeterReading() {
		return realmGet$previousAssetMeterReading();
	}

	public void setPreviousAssetMeterReading(String previousAssetMeterReading) {
		realmSet$previousAssetMeterReading(previousAssetMeterReading);
	}

	public String getCurrentAssetMeterReading() {
		return realmGet$currentAssetMeterReading();
	}

	public void setCurrentAssetMeterReading(String currentAssetMeterReading) {
		realmSet$currentAssetMeterReading(currentAssetMeterReading);
	}

	public String getEmail() {
		return realmGet$email();
	}

	public void setEmail(String email) {
		realmSet$email(email);
	}

	public String getNotes() {
		return realmGet$notes();
	}

	public void setNotes(String notes) {
		realmSet$notes(notes);
	}

	public int getCreatedBy() {
		return realmGet$createdBy();
	}

	public void setCreatedBy(int createdBy) {
		realmSet$createdBy(createdBy);
	}

	public RealmList<Attachment> getAttachments() {
		return realmGet$attachments();
	}

	public void setAttachments(RealmList<Attachment> attachments) {
		realmSet$attachments(attachments);
	}

	/**
	 * Create-or-clear helper for attachments, which keeps the same list object when one already
	 * exists.
	 */
	public void initAttachments() {
		if (realmGet$attachments() == null) {
			realmSet$attachments(new RealmList<Attachment>());
		} else {
			realmGet$attachments().clear();
		}
	}

	/**
	 * Appends one attachment, creating the list first if it is null.
	 */
	public void addAttachment(Attachment item) {
		if (realmGet$attachments() == null) {
			initAttachments();
		}
		realmGet$attachments().add(item);
	}
	/**
	 * Creates the travel list directly when it is null and then appends; existing entries are
	 * never cleared here.
	 */
	public void addToAllocatedPersonalTravelList(BinRespAllocatedPersonalTravelList binRespAllocatedPersonalTravelList){
		if(realmGet$binRespStartStopTraveTimeRealmList() == null){
			realmSet$binRespStartStopTraveTimeRealmList(new RealmList<BinRespAllocatedPersonalTravelList>());
		}
		realmGet$binRespStartStopTraveTimeRealmList().add(binRespAllocatedPersonalTravelList);
	}

	public String getWoCompletionNameInCharge() {
		return realmGet$woCompletionNameInCharge();
	}

	public void setWoCompletionNameInCharge(String woCompletionNameInCharge) {
		realmSet$woCompletionNameInCharge(woCompletionNameInCharge);
	}

	public String getWoCompletionContactNo() {
		return realmGet$woCompletionContactNo();
	}

	public void setWoCompletionContactNo(String woCompletionContactNo) {
		realmSet$woCompletionContactNo(woCompletionContactNo);
	}

	public String getWoCompletionRemarks() {
		return realmGet$woCompletionRemarks();
	}

	public void setWoCompletionRemarks(String woCompletionRemarks) {
		realmSet$woCompletionRemarks(woCompletionRemarks);
	}

	public WorkOrderDetailMeterReading getWorkOrderDetailMeterReading() {
		return realmGet$workOrderDetailMeterReading();
	}

	public void setWorkOrderDetailMeterReading(WorkOrderDetailMeterReading workOrderDetailMeterReading) {
		realmSet$workOrderDetailMeterReading(workOrderDetailMeterReading);
	}

	public int getCustomerRating() {
		return realmGet$CustomerRating();
	}

	public void setCustomerRating(int customerRating) {
		realmSet$CustomerRating(customerRating);
	}

	public AssetTransferDetails getAssetTransferDetails() {
		return realmGet$assetTransferDetails();
	}

	public void setAssetTransferDetails(AssetTransferDetails assetTransferDetails) {
		realmSet$assetTransferDetails(assetTransferDetails);
	}

	public int getActualTravelTimeMinutes() {
		return realmGet$ActualTravelTimeMinutes();
	}

	public void setActualTravelTimeMinutes(int actualTravelTimeMinutes) {
		realmSet$ActualTravelTimeMinutes(actualTravelTimeMinutes);
	}

	public int getEstimatedTravelTimeMinutes() {
		return realmGet$EstimatedTravelTimeMinutes();
	}

	public void setEstimatedTravelTimeMinutes(int estimatedTravelTimeMinutes) {
		realmSet$EstimatedTravelTimeMinutes(estimatedTravelTimeMinutes);
	}

	public RealmList<BinRespAllocatedPersonalTravelList> getBinRespStartStopTraveTimeRealmList() {
		return realmGet$binRespStartStopTraveTimeRealmList();
	}

	public void setBinRespStartStopTraveTimeRealmList(RealmList<BinRespAllocatedPersonalTravelList> binRespStartStopTraveTimeRealmList) {
		realmSet$binRespStartStopTraveTimeRealmList(binRespStartStopTraveTimeRealmList);
	}
	/**
	 * Returns the stored flag as it is; no date check is made here, and the getter and setter drop
	 * the Is prefix of the field.
	 */
	public boolean isPastWorkOrder() {
		return realmGet$IsPastWorkOrder();
	}

	public void setPastWorkOrder(boolean pastWorkOrder) {
		realmSet$IsPastWorkOrder(pastWorkOrder);
	}

	/**
	 * Zero, because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in a fixed order that the Parcel constructor reads back, so adding,
	 * removing or reordering a write needs the same change there. writeString accepts null and the
	 * reader gets null back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(realmGet$workOrderId());
		dest.writeInt(realmGet$CustomerRating());
		dest.writeString(realmGet$CBSCode());
		dest.writeString(realmGet$workOrderNumber());
		dest.writeInt(realmGet$workRequestId());
		dest.writeString(realmGet$workRequestNumber());
		dest.writeString(realmGet$description());
		dest.writeInt(realmGet$PeriodId());
		dest.writeString(realmGet$PeriodName());
		dest.writeInt(realmGet$problemTypeId());
		dest.writeString(realmGet$problemType());
		// True is written as 1 and false as 0.
		dest.writeByte((byte) (realmGet$IsPastWorkOrder() ? 1 : 0));
		dest.writeString(realmGet$problemDescription());
		dest.writeString(realmGet$createdDate());
		dest.writeString(realmGet$createdDateString());
		dest.writeInt(realmGet$assetId());
		dest.writeString(realmGet$assetName());
		dest.writeString(realmGet$assetNumber());
		dest.writeString(realmGet$location());
		// Each coordinate gets a presence byte so null can be told apart from a real value: a lone
		// 0 for null, or 1 followed by the double.
		if (realmGet$assetLatitude() == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeDouble(realmGet$assetLatitude());
		}
		if (realmGet$assetLongitude() == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeDouble(realmGet$assetLongitude());
		}
		dest.writeInt(realmGet$mainInstructionId());
		dest.writeString(realmGet$mainInstruction());
		// writeTypedList writes the element count and then each element through its own
		// writeToParcel; a null list is written as -1 with no elements.
		dest.writeTypedList(realmGet$workOrderSubInstructions());
		dest.writeInt(realmGet$failureTypeId());
		dest.writeString(realmGet$failureType());
		dest.writeInt(realmGet$workTypeId());
		dest.writeString(realmGet$workType());
		dest.writeInt(realmGet$contractId());
		dest.writeInt(realmGet$contractServiceId());
		dest.writeString(realmGet$scheduledDate());
		dest.writeString(realmGet$scheduledDateString());
		dest.writeTypedList(realmGet$personnelListIds());
		dest.writeTypedList(realmGet$personnelListNames());
		dest.writeTypedList(realmGet$personnelList());
		dest.writeInt(realmGet$priorityId());
		dest.writeString(realmGet$priority());
		dest.writeInt(realmGet$latestWOStatusHistoryId());
		dest.writeInt(realmGet$workStatusId());
		dest.writeString(realmGet$workStatus());
		dest.writeString(realmGet$estimatedTime());
		// Estimated minutes come before actual minutes, matching the reads in the Parcel
		// constructor.
		dest.writeInt(realmGet$EstimatedTravelTimeMinutes());
		dest.writeInt(realmGet$ActualTravelTimeMinutes());
		dest.writeString(realmGet$actualTime());
		dest.writeString(realmGet$previousAssetMeterReading());
		dest.writeString(realmGet$currentAssetMeterReading());
		dest.writeString(realmGet$email());
		dest.writeString(realmGet$notes());
		dest.writeInt(realmGet$createdBy());
		dest.writeTypedList(realmGet$attachments());
		dest.writeTypedList(realmGet$binRespStartStopTraveTimeRealmList());
		dest.writeString(realmGet$woCompletionNameInCharge());
		dest.writeString(realmGet$woCompletionContactNo());
		dest.writeString(realmGet$woCompletionRemarks());
		// writeParcelable records the class name before the object so the reader can locate its
		// CREATOR; the flags are passed on as given.
		dest.writeParcelable(realmGet$assetTransferDetails(), flags);
		dest.writeParcelable(realmGet$workOrderDetailMeterReading(), flags);
	}

	/**
	 * Used by Parcel to rebuild instances, for example from Intent extras; createFromParcel
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<WorkOrderDetail> CREATOR = new Parcelable.Creator<WorkOrderDetail>() {
		@Override
		public WorkOrderDetail createFromParcel(Parcel in) {
			return new WorkOrderDetail(in);
		}

		@Override
		public WorkOrderDetail[] newArray(int size) {
			// Only allocates an array of nulls of the given size; no elements are created.
			return new WorkOrderDetail[size];
		}
	};

	/**
	 * Implementations of the proxy accessor interface. On a plain instance each realmGet$ returns
	 * its field and each realmSet$ assigns it, while a proxy subclass replaces them.
	 */
	@Override
	public int realmGet$ActualTravelTimeMinutes() {
		return ActualTravelTimeMinutes;
	}

	@Override
	public String realmGet$CBSCode() {
		return CBSCode;
	}

	@Override
	public int realmGet$CustomerRating() {
		return CustomerRating;
	}

	@Override
	public int realmGet$EstimatedTravelTimeMinutes() {
		return EstimatedTravelTimeMinutes;
	}

	@Override
	public boolean realmGet$IsPastWorkOrder() {
		return IsPastWorkOrder;
	}

	@Override
	public int realmGet$PeriodId() {
		return PeriodId;
	}

	@Override
	public String realmGet$PeriodName() {
		return PeriodName;
	}

	@Override
	public String realmGet$actualTime() {
		return actualTime;
	}

	@Override
	public int realmGet$assetId() {
		return assetId;
	}

	@Override
	public Double realmGet$assetLatitude() {
		return assetLatitude;
	}

	@Override
	public Double realmGet$assetLongitude() {
		return assetLongitude;
	}

	@Override
	public String realmGet$assetName() {
		return assetName;
	}

	@Override
	public String realmGet$assetNumber() {
		return assetNumber;
	}

	@Override
	public AssetTransferDetails realmGet$assetTransferDetails() {
		return assetTransferDetails;
	}

	/**
	 * Returns the raw RealmList type declared by the interface; the public getter adds the element
	 * type.
	 */
	@Override
	public RealmList realmGet$attachments() {
		return attachments;
	}

	@Override
	public RealmList realmGet$binRespStartStopTraveTimeRealmList() {
		return binRespStartStopTraveTimeRealmList;
	}

	@Override
	public int realmGet$contractId() {
		return contractId;
	}

	@Override
	public int realmGet$contractServiceId() {
		return contractServiceId;
	}

	@Override
	public int realmGet$createdBy() {
		return createdBy;
	}

	@Override
	public String realmGet$createdDate() {
		return createdDate;
	}

	@Override
	public String realmGet$createdDateString() {
		return createdDateString;
	}

	@Override
	public String realmGet$currentAssetMeterReading() {
		return currentAssetMeterReading;
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public String realmGet$estimatedTime() {
		return estimatedTime;
	}

	@Override
	public String realmGet$failureType() {
		return failureType;
	}

	@Override
	public int realmGet$failureTypeId() {
		return failureTypeId;
	}

	@Override
	public int realmGet$latestWOStatusHistoryId() {
		return latestWOStatusHistoryId;
	}

	@Override
	public String realmGet$location() {
		return location;
	}

	@Override
	public String realmGet$mainInstruction() {
		return mainInstruction;
	}

	@Override
	public int realmGet$mainInstructionId() {
		return mainInstructionId;
	}

	@Override
	public String realmGet$notes() {
		return notes;
	}

	@Override
	public RealmList realmGet$personnelList() {
		return personnelList;
	}

	@Override
	public RealmList realmGet$personnelListIds() {
		return personnelListIds;
	}

	@Override
	public RealmList realmGet$personnelListNames() {
		return personnelListNames;
	}

	@Override
	public String realmGet$previousAssetMeterReading() {
		return previousAssetMeterReading;
	}

	@Override
	public String realmGet$priority() {
		return priority;
	}

	@Override
	public int realmGet$priorityId() {
		return priorityId;
	}

	@Override
	public String realmGet$problemDescription() {
		return problemDescription;
	}

	@Override
	public String realmGet$problemType() {
		return problemType;
	}

	@Override
	public int realmGet$problemTypeId() {
		return problemTypeId;
	}

	@Override
	public String realmGet$scheduledDate() {
		return scheduledDate;
	}

	@Override
	public String realmGet$scheduledDateString() {
		return scheduledDateString;
	}

	@Override
	public String realmGet$woCompletionContactNo() {
		return woCompletionContactNo;
	}

	@Override
	public String realmGet$woCompletionNameInCharge() {
		return woCompletionNameInCharge;
	}

	@Override
	public String realmGet$woCompletionRemarks() {
		return woCompletionRemarks;
	}

	@Override
	public WorkOrderDetailMeterReading realmGet$workOrderDetailMeterReading() {
		return workOrderDetailMeterReading;
	}

	@Override
	public int realmGet$workOrderId() {
		return workOrderId;
	}

	@Override
	public String realmGet$workOrderNumber() {
		return workOrderNumber;
	}

	@Override
	public RealmList realmGet$workOrderSubInstructions() {
		return workOrderSubInstructions;
	}

	@Override
	public int realmGet$workRequestId() {
		return workRequestId;
	}

	@Override
	public String realmGet$workRequestNumber() {
		return workRequestNumber;
	}

	@Override
	public String realmGet$workStatus() {
		return workStatus;
	}

	@Override
	public int realmGet$workStatusId() {
		return workStatusId;
	}

	@Override
	public String realmGet$workType() {
		return workType;
	}

	@Override
	public int realmGet$workTypeId() {
		return workTypeId;
	}

	/**
	 * The setters below only assign. No validation, copy or null check happens, so a null list or
	 * string is stored as given.
	 */
	@Override
	public void realmSet$ActualTravelTimeMinutes(int value) {
		ActualTravelTimeMinutes = value;
	}

	@Override
	public void realmSet$CBSCode(String value) {
		CBSCode = value;
	}

	@Override
	public void realmSet$CustomerRating(int value) {
		CustomerRating = value;
	}

	@Override
	public void realmSet$EstimatedTravelTimeMinutes(int value) {
		EstimatedTravelTimeMinutes = value;
	}

	@Override
	public void realmSet$IsPastWorkOrder(boolean value) {
		IsPastWorkOrder = value;
	}

	@Override
	public void realmSet$PeriodId(int value) {
		PeriodId = value;
	}

	@Override
	public void realmSet$PeriodName(String value) {
		PeriodName = value;
	}

	@Override
	public void realmSet$actualTime(String value) {
		actualTime = value;
	}

	@Override
	public void realmSet$assetId(int value) {
		assetId = value;
	}

	/**
	 * Accepts null, which writeToParcel then encodes as a lone 0 byte.
	 */
	@Override
	public void realmSet$assetLatitude(Double value) {
		assetLatitude = value;
	}

	@Override
	public void realmSet$assetLongitude(Double value) {
		assetLongitude = value;
	}

	@Override
	public void realmSet$assetName(String value) {
		assetName = value;
	}

	@Override
	public void realmSet$assetNumber(String value) {
		assetNumber = value;
	}

	@Override
	public void realmSet$assetTransferDetails(AssetTransferDetails value) {
		assetTransferDetails = value;
	}

	/**
	 * Takes a raw RealmList, so element types are not checked here, unlike with the typed public
	 * setter.
	 */
	@Override
	public void realmSet$attachments(RealmList value) {
		attachments = value;
	}

	@Override
	public void realmSet$binRespStartStopTraveTimeRealmList(RealmList value) {
		binRespStartStopTraveTimeRealmList = value;
	}

	@Override
	public void realmSet$contractId(int value) {
		contractId = value;
	}

	@Override
	public void realmSet$contractServiceId(int value) {
		contractServiceId = value;
	}

	@Override
	public void realmSet$createdBy(int value) {
		createdBy = value;
	}

	@Override
	public void realmSet$createdDate(String value) {
		createdDate = value;
	}

	@Override
	public void realmSet$createdDateString(String value) {
		createdDateString = value;
	}

	@Override
	public void realmSet$currentAssetMeterReading(String value) {
		currentAssetMeterReading = value;
	}

	@Override
	public void realmSet$description(String value) {
		description = value;
	}

	@Override
	public void realmSet$email(String value) {
		email = value;
	}

	@Override
	public void realmSet$estimatedTime(String value) {
		estimatedTime = value;
	}

	@Override
	public void realmSet$failureType(String value) {
		failureType = value;
	}

	@Override
	public void realmSet$failureTypeId(int value) {
		failureTypeId = value;
	}

	@Override
	public void realmSet$latestWOStatusHistoryId(int value) {
		latestWOStatusHistoryId = value;
	}

	@Override
	public void realmSet$location(String value) {
		location = value;
	}

	@Override
	public void realmSet$mainInstruction(String value) {
		mainInstruction = value;
	}

	@Override
	public void realmSet$mainInstructionId(int value) {
		mainInstructionId = value;
	}

	@Override
	public void realmSet$notes(String value) {
		notes = value;
	}

	@Override
	public void realmSet$personnelList(RealmList value) {
		personnelList = value;
	}

	@Override
	public void realmSet$personnelListIds(RealmList value) {
		personnelListIds = value;
	}

	@Override
	public void realmSet$personnelListNames(RealmList value) {
		personnelListNames = value;
	}

	@Override
	public void realmSet$previousAssetMeterReading(String value) {
		previousAssetMeterReading = value;
	}

	@Override
	public void realmSet$priority(String value) {
		priority = value;
	}

	@Override
	public void realmSet$priorityId(int value) {
		priorityId = value;
	}

	@Override
	public void realmSet$problemDescription(String value) {
		problemDescription = value;
	}

	@Override
	public void realmSet$problemType(String value) {
		problemType = value;
	}

	@Override
	public void realmSet$problemTypeId(int value) {
		problemTypeId = value;
	}

	@Override
	public void realmSet$scheduledDate(String value) {
		scheduledDate = value;
	}

	@Override
	public void realmSet$scheduledDateString(String value) {
		scheduledDateString = value;
	}

	@Override
	public void realmSet$woCompletionContactNo(String value) {
		woCompletionContactNo = value;
	}

	@Override
	public void realmSet$woCompletionNameInCharge(String value) {
		woCompletionNameInCharge = value;
	}

	@Override
	public void realmSet$woCompletionRemarks(String value) {
		woCompletionRemarks = value;
	}

	@Override
	public void realmSet$workOrderDetailMeterReading(WorkOrderDetailMeterReading value) {
		workOrderDetailMeterReading = value;
	}

	/**
	 * Assigns the primary key field directly on a plain instance.
	 */
	@Override
	public void realmSet$workOrderId(int value) {
		workOrderId = value;
	}

	@Override
	public void realmSet$workOrderNumber(String value) {
		workOrderNumber = value;
	}

	/**
	 * Replaces the whole list reference; the init and add helpers use this only when the current
	 * list is null.
	 */
	@Override
	public void realmSet$workOrderSubInstructions(RealmList value) {
		workOrderSubInstructions = value;
	}

	@Override
	public void realmSet$workRequestId(int value) {
		workRequestId = value;
	}

	@Override
	public void realmSet$workRequestNumber(String value) {
		workRequestNumber = value;
	}

	@Override
	public void realmSet$workStatus(String value) {
		workStatus = value;
	}

	@Override
	public void realmSet$workStatusId(int value) {
		workStatusId = value;
	}

	@Override
	public void realmSet$workType(String value) {
		workType = value;
	}

	@Override
	public void realmSet$workTypeId(int value) {
		workTypeId = value;
	}
}
