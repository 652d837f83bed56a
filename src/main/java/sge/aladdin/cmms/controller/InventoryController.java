/*
 * Wraps the backend's inventory, supplier, manufacturer, custodian and inspection-category
 * endpoints for the Android app, building each URL from the prefix held in PreferencesMobileConfig
 * plus a format template. The public methods send asynchronous AndroidNetworking requests and turn
 * the JSON replies into entities with BaseEntity.getEntity. Some methods write those entities
 * through DatabaseManager's write manager and report only the write result. Others hand the parsed
 * list straight to the caller's OnServerResponseListener. Every public method except the URL
 * builder returns void, so results arrive only through the listener callbacks, and
 * getSparePartDetails runs three requests one after another before it saves anything.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Inspection;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Custodian;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.SparePartDetails;
import sge.aladdin.cmms.database.entity.realm.Store;
import sge.aladdin.cmms.database.entity.realm.Supplier;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * Takes PAGE_SIZE and sendResult from APIController and declares no mutable fields of its own;
 * each request reads the URL prefix afresh from PreferencesMobileConfig, so a change to that
 * prefix takes effect on the next call.
 */
public class InventoryController extends APIController {

    /**
     * Placeholders in order: prefix, supplier id, start index, page size, and a parenthesised
     * search expression. The sort is fixed to ascending by SparePartId in the template itself.
     */
    private static final String URL_SPARE_PARTS = "%sMInventory/GetSparePartList/%s/%s/%s/%s/asc/SparePartId";
    /**
     * Has no path parameters, because getSparePartsInStore sends its paging and filter values in a
     * POST body instead.
     */
    private static final String URL_SPARE_PARTS_IN_STORE = "%sInventory/GetSparePartListOnStore";
    private static final String URL_SPARE_PARTS_STORES_BY_COMPANY_ID = "%sInventory/GetInventoryLocationByCompanyId/%s";
    /**
     * The last path segment is the literal text null, not a placeholder; only the prefix, work
     * order id and company id are substituted.
     */
    private final String URL_ASSET_SPARE_PARTS = "%sWorkOrder/GetWorkOrderActualAndEstSparepartList/%s/%s/null";
    /**
     * The search text fills the first placeholder and the fixed 0 comes before the company id and
     * work order id, so the argument order differs from the method parameters of
     * getURLSearchSpareParts.
     */
    private final String URL_SEARCH_SPARE_PARTS = "%sWorkOrder/GetAutoCompleteForSparePartsWithoutSelectedAsset/%s/0/%s/%s";
    private final String URL_SPARE_PART_DETAILS = "%sMInventory/GetSparePartDetail/%s/%s";
    /**
     * getAllSuppliers fills the last segment with 0, and the row window of 0 to 10000 is the same
     * for every call.
     */
    private final String URL_GET_SUPPLIERS = "%sMInventory/GetSupplierList/(S.CompanyId = %s)/SupplierId/asc/0/10000/%s"; //(SearchExpression)/(SortField)/(SortDirection)/(StartIndex)/(LastIndex)/(SparePartId)
    private final String URL_GET_MANUFACTURERS = "%sMInventory/GetManufacturerList/(M.CompanyId = %s)/ManufacturerId/asc/0/10000/%s";
    /**
     * Unlike the templates above, this endpoint returns a bare JSON array rather than an object
     * wrapping a list, which is why getManufacturerList reads the response with getAsJSONArray.
     */
    private final String URL_GET_MANUFACTURER_LIST = "%sPurchaseInfoAPI/GetAssetManufacturerByCompanyId/%s";
    private final String URL_GET_CUSTODIAN_LIST = "%sAsset/GetCustodyByCompanyId/%s";
    /**
     * A POST target with only the prefix to fill; createManufacturer sends a JSON array holding
     * one manufacturer object.
     */
    private final String URL_CREATE_MANUFACTURER = "%sPurchaseInfoAPI/mSaveAssetManufacturer";
    private final String URL_CHECK_MANUFACTURER_EXISTS = "%sAsset/CheckManufacturerExist/%s/%s";
    /**
     * getURLCheckCustodianExists passes each of the three text segments through Uri.encode before
     * substituting them.
     */
    private final String URL_CHECK_CUSTODIAN_EXISTS = "%sAsset/CheckCustodyExist/%s/%s/%s/%s"; //(CustodianName)/(CompanyId)/(EmployeeNumber)/(Department)
    /**
     * A POST target like the manufacturer one; createCustodian posts a one-element JSON array.
     */
    private final String URL_CREATE_CUSTODIAN = "%sSettings/mSaveCustody";

    /**
     * saveNewCategory chooses one of these four templates according to the Inspection level. Each
     * template ends in a slash after the action name.
     */
    private final String URL_SAVE_INSPECTION_CATEGORY_LEVEL_1 = "%sInspection/SaveInsAssetCategory1/";
    private final String URL_SAVE_INSPECTION_CATEGORY_LEVEL_2 = "%sInspection/SaveInsAssetCategory2/";
    private final String URL_SAVE_INSPECTION_CATEGORY_LEVEL_3 = "%sInspection/SaveInsAssetCategory3/";
    private final String URL_SAVE_INSPECTION_CATEGORY_LEVEL_4 = "%sInspection/SaveInsAssetCategory4/";

    /**
     * Puts the company filter into the search-expression segment. For example, prefix "p/",
     * supplier 0, start 40, size 20 and company 7 give
     * p/MInventory/GetSparePartList/0/40/20/(SP.CompanyId = 7)/asc/SparePartId.
     */
    private static String getURLSpareParts(String prefix, int supplierId, int startItem, int displayedItemNumber, int companyId) {
        return String.format(URL_SPARE_PARTS, prefix, supplierId, startItem, displayedItemNumber, "(SP.CompanyId = " + companyId + ")");
    }

    /**
     * For example, prefix "p/" and company 7 give p/Inventory/GetInventoryLocationByCompanyId/7.
     */
    private static String getURLSparePartsStores(String prefix, int companyId) {
        return String.format(URL_SPARE_PARTS_STORES_BY_COMPANY_ID, prefix, companyId);
    }

    private static String getURLSparePartsInStore(String prefix) {
        return String.format(URL_SPARE_PARTS_IN_STORE, prefix);
    }

    /**
     * Public overload that appends a caller-supplied expression after the company filter, inside
     * the same path segment. sortExpression must be non-null because trim is called on it. With
     * company 7 and the expression "AND X", the segment becomes (SP.CompanyId = 7) AND X.
     */
    public static String getURLSpareParts(String prefix, int supplierId, int startItem, int displayedItemNumber, int companyId, String sortExpression) {
        // A blank or whitespace-only expression falls back to the plain company filter, so no
        // trailing space is added.
        if (sortExpression.trim().isEmpty()) {
            return getURLSpareParts(prefix, supplierId, startItem, displayedItemNumber, companyId);
        } else {
            return String.format(URL_SPARE_PARTS, prefix, supplierId, startItem, displayedItemNumber, "(SP.CompanyId = " + companyId + ") " + sortExpression);
        }
    }

    private String getURLAssetSpareParts(String prefix, int workOrderId, int companyId) {
        return String.format(URL_ASSET_SPARE_PARTS, prefix, workOrderId, companyId);
    }

    private String getURLSearchSpareParts(String prefix, int companyId, String searchValue, int workOrderId) {
        // Only the search text is encoded, because it is the only free-text value. A search for
        // "bolt 10" becomes bolt%2010 in the path; the two ids are integers and go in unchanged.
        return String.format(URL_SEARCH_SPARE_PARTS, prefix, Uri.encode(searchValue), companyId, workOrderId);
    }

    private String getURLSparePartDetails(String prefix, int sparePartId, int companyId) {
        // The template puts sparePartId before companyId, which is the reverse of this method's
        // parameter order.
        return String.format(URL_SPARE_PART_DETAILS, prefix, sparePartId, companyId);
    }

    private String getURLSuppliers(String prefix, int companyId, int sparePartId) {
        return String.format(URL_GET_SUPPLIERS, prefix, companyId, sparePartId);
    }

    private String getURLManufacturers(String prefix, int companyId, int sparePartId) {
        return String.format(URL_GET_MANUFACTURERS, prefix, companyId, sparePartId);
    }

    /**
     * Fetches one page of the company's spare parts with supplier id 0, saves them locally, and
     * then delivers the same list to the listener. The index is a zero-based page number that is
     * turned into a start row below.
     */
    public void getAllSpareParts(Context context, int companyId, int index, OnServerResponseListener<List<RealmObject>> listener) {
        PreferencesMobileConfig instance = PreferencesMobileConfig.getInstance(context);
        String prefix = instance.getUrlPrefix();
        // The start row is the page number times PAGE_SIZE. If PAGE_SIZE were 20, index 3 would
        // request rows starting at 60, with 20 rows.
        int startItem = index * PAGE_SIZE;
        int displayedItemNumber = PAGE_SIZE;

        // Logs the URL it is about to request. The request below rebuilds it by reading the prefix
        // from PreferencesMobileConfig again.
        Log.e("GET SPARE PARTS", getURLSpareParts(prefix, 0, startItem, displayedItemNumber, companyId));
        AndroidNetworking.get(getURLSpareParts(PreferencesMobileConfig
                .getInstance(context)
                .getUrlPrefix(), 0, startItem, displayedItemNumber, companyId))
                .setTag("getSpareParts")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<RealmObject> partEntityLs = new ArrayList<>();
                        // A null body or a missing SparePartList array leaves the list empty. The
                        // empty list is still passed to saveData and then delivered as a
                        // successful result.
                        if (response != null) {
                            JSONArray spareParts = response.optJSONArray("SparePartList");
                            if (spareParts != null) {
                                for (int i = 0; i < spareParts.length(); i++) {
                                    // optJSONObject returns null for entries that are not JSON
                                    // objects, so those entries are skipped instead of being
                                    // parsed.
                                    JSONObject partJson = spareParts.optJSONObject(i);
                                    if (partJson != null) {
                                        SparePart sparePart = BaseEntity.getEntity(partJson, new SparePart());
                                        partEntityLs.add(sparePart);
                                    }
                                }
                            }
                        }
                        // The listener is told only after the write callback fires, so callers
                        // that read the database on success see the new rows. The list is
                        // delivered whatever isSuccess reports.
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                partEntityLs, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSuccess) {
                                        sendResult(listener, partEntityLs);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Treats the error as a connectivity failure when the lowercased detail
                        // contains either marker, so a detail such as "Unable to resolve host"
                        // matches regardless of case. Such failures are reported with the
                        // localized no-internet string.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            // For other failures the raw error body is forwarded, which may be the
                            // server's response text rather than the detail string.
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Downloads the company's inventory locations, adds the local all-stores entry, and saves
     * everything in one write. The listener receives only the write's boolean result, not the
     * stores.
     */
    public void getSparePartsStores(Context context, int companyId, OnServerResponseListener<Boolean> listener) {
        PreferencesMobileConfig instance = PreferencesMobileConfig.getInstance(context);
        String prefix = instance.getUrlPrefix();

        Log.e("GET SPARE PARTS STORES", getURLSparePartsStores(prefix, companyId));
        AndroidNetworking.get(getURLSparePartsStores(prefix, companyId))
                .setTag("getSparePartsStores")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<RealmObject> partEntityLs = new ArrayList<>();
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject partJson = response.optJSONObject(i);
                                if (partJson != null) {
                                    Store parsedItem = BaseEntity.getEntity(partJson, new Store());
                                    partEntityLs.add(parsedItem);
                                }
                            }
                        }
                        // The stub is appended after the parsed stores and before saving. Even
                        // when the response is null, the write is not empty: it contains just this
                        // entry.
                        addStabAllStoresItemToDB(context, partEntityLs);
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                partEntityLs, isSuccess -> sendResult(listener, isSuccess));
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    // adds a placeholder "all stores" entry with location id 0
    private void addStabAllStoresItemToDB(Context context, List<RealmObject> partEntityLs) {
        // Only the name and location id are set on this entity, and because it is appended last it
        // follows the server's stores in the list passed to saveData.
        Store newItem = new Store();
        newItem.setName(context.getString(R.string.all_stores));
        newItem.setInventoryLocationId(0);
        partEntityLs.add(newItem);
    }

    /**
     * Fetches one page of spare parts held in a given store, using a POST body rather than path
     * segments. Each part is tagged with storeId before it is saved, and the list is delivered
     * after the write completes.
     */
    public void getSparePartsInStore(Context context, int storeId, int index, OnServerResponseListener<List<RealmObject>> listener) {
        PreferencesMobileConfig instance = PreferencesMobileConfig.getInstance(context);
        String prefix = instance.getUrlPrefix();

        Log.e("GET STOREs SPARE PARTS", getURLSparePartsInStore(prefix));
        JSONObject object = new JSONObject();
        try {
            // Limits the results to parts whose store quantity is above zero, sorted ascending by
            // SparePartId; AssetId is sent as 0.
            object.put("SearchExpression", "(SPIL.Quantity>0)");
            object.put("SortExpression", "SparePartId");
            object.put("SortDirection", "asc");
            // The paging works like getAllSpareParts: page index 2 with a page size of 20 would
            // send StartIndex 40 and PageSize 20.
            object.put("StartIndex", index * PAGE_SIZE);
            object.put("PageSize", PAGE_SIZE);
            object.put("AssetId", 0);
            object.put("InventoryLocationId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }

        // Logs the request body so it can be compared with the URL logged above.
        Log.e("getSparePartsInStore: ", object.toString());
        AndroidNetworking.post(getURLSparePartsInStore(prefix))
                .addJSONObjectBody(object)
                .setTag("getSparePartsInStore")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<RealmObject> partEntityLs = new ArrayList<>();
                        if (response != null) {
                            JSONArray spareParts = response.optJSONArray("SparePartList");
                            if (spareParts != null) {
                                for (int i = 0; i < spareParts.length(); i++) {
                                    JSONObject partJson = spareParts.optJSONObject(i);
                                    if (partJson != null) {
                                        SparePart sparePart = BaseEntity.getEntity(partJson, new SparePart());
                                        // The entity returned by initInventoryId replaces the
                                        // parsed one, so the list holds parts linked to the
                                        // requested store id rather than the bare parsed entities.
                                        sparePart = BaseEntity.initInventoryId(sparePart, storeId);
                                        partEntityLs.add(sparePart);
                                    }
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                partEntityLs, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSuccess) {
                                        // The listener receives the same list that was saved,
                                        // whatever isSuccess reports.
                                        sendResult(listener, partEntityLs);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Loads the actual and estimated spare parts of a work order and hands them straight to the
     * listener without writing to the database. A null listener is tolerated on success.
     */
    public void getAssetSpareParts(Context context, int workOrderId, int companyId, OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        PreferencesMobileConfig instance = PreferencesMobileConfig.getInstance(context);
        String prefix = instance.getUrlPrefix();

        Log.e("GET SPARE PARTS", getURLAssetSpareParts(prefix, workOrderId, companyId));
        AndroidNetworking.get(getURLAssetSpareParts(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), workOrderId, companyId))
                .setTag("getAssetSpareParts")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<WorkOrderSparePart> partEntityLs = new ArrayList<>();
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject partJson = response.optJSONObject(i);
                                if (partJson != null) {
                                    // Parses each entry with the flag set to false, whereas
                                    // searchSpareParts parses its results with true.
                                    partEntityLs.add(BaseEntity.getEntity(partJson, new WorkOrderSparePart(), false));
                                }
                            }
                        }
                        // This null check applies only on success; the error path goes through
                        // sendResult.
                        if (listener != null) {
                            listener.onSuccess(partEntityLs);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Runs an auto-complete search for spare parts matching free text, within a company and work
     * order. Results go straight to the listener without being stored.
     */
    public void searchSpareParts(Context context, int companyId, String searchValue, int workOrderId, OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        PreferencesMobileConfig instance = PreferencesMobileConfig.getInstance(context);
        String prefix = instance.getUrlPrefix();

        Log.e("GET SPARE PARTS", getURLSearchSpareParts(prefix, companyId, searchValue, workOrderId));
        // Cancels any request still tagged searchSpareParts before sending a new one, so an
        // earlier search issued while the user kept typing cannot compete with this one.
        AndroidNetworking.forceCancel("searchSpareParts");
        AndroidNetworking.get(getURLSearchSpareParts(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, searchValue, workOrderId))
                .setTag("searchSpareParts")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<WorkOrderSparePart> partEntityLs = new ArrayList<>();
                        if (response != null) {
                            // Logs the full raw response, which helps when matching entries fail
                            // to parse.
                            Log.e("searchSpareParts", "resp: " + response.toString());
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject partJson = response.optJSONObject(i);
                                if (partJson != null) {
                                    // Entries that are not JSON objects are skipped, so the list
                                    // can be shorter than the response array.
                                    partEntityLs.add(BaseEntity.getEntity(partJson, new WorkOrderSparePart(), true));
                                }
                            }
                        } else {
                            Log.e("searchSpareParts", "resp: null");
                        }
                        if (listener != null) {
                            listener.onSuccess(partEntityLs);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Builds a complete spare-part record in a fixed order: details first, then the spare part's
     * suppliers, then its manufacturers, and finally one save of the combined record. The listener
     * receives the save result. A failure of the details request ends the chain with an error, and
     * nothing is saved.
     */
    public void getSparePartDetails(Context context, int companyId, int sparePartId, OnServerResponseListener<Boolean> listener) {

        Log.e("SPARE PART DETAILS", getURLSparePartDetails(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), sparePartId, companyId));
        AndroidNetworking.get(getURLSparePartDetails(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), sparePartId, companyId))
                .setTag("getSparePartDetails")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Parses the whole response object directly into a details entity, instead
                        // of reading a nested list as the other handlers do.
                        SparePartDetails partDetails = BaseEntity.getEntity(response, new SparePartDetails());
                        // get list of suppliers
                        getSuppliersForSparePart(context, companyId, sparePartId, new OnServerResponseListener<List<Supplier>>() {
                            @Override
                            public void onSuccess(List<Supplier> response) {
                                // Attaches the suppliers to partDetails before the manufacturer
                                // request starts, so the supplier data is in place when the record
                                // is saved.
                                partDetails.addSupplier(response);
                                next();
                            }

                            @Override
                            public void onError(String error) {
                                // A supplier failure is ignored and the chain continues, so the
                                // details are still saved, just without suppliers.
                                next();
                            }

                            // Moves on to the manufacturer request only after the supplier request
                            // has ended one way or the other, so the two never run at the same
                            // time.
                            private void next() {
                                // get list of manufacturers
                                getManufacturersForSparePart(context, companyId, sparePartId,
                                        new OnServerResponseListener<List<Manufacturer>>() {
                                            @Override
                                            public void onSuccess(List<Manufacturer> response) {
                                                partDetails.addManufacturer(response);
                                                next();
                                            }

                                            @Override
                                            public void onError(String error) {
                                                // A manufacturer failure is also ignored, so the
                                                // save still happens with whatever suppliers were
                                                // attached.
                                                next();
                                            }

                                            // This next belongs to the inner anonymous listener
                                            // and is separate from the outer one of the same name.
                                            // It is the last step of the chain.
                                            private void next() {
                                                // This is the only write in the chain. It saves the
                                                // single details entity with any suppliers and
                                                // manufacturers attached above.
                                                DatabaseManager.getInstance(context).getWriteManager().saveData(
                                                        partDetails, new DatabaseManager.DatabaseListener() {
                                                            @Override
                                                            public void success(boolean isSuccess) {
                                                                sendResult(listener, isSuccess);
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Fetches the suppliers linked to one spare part and returns them to the listener without
     * saving. getSparePartDetails relies on this so it can attach the suppliers before its own
     * single save.
     */
    public void getSuppliersForSparePart(Context context, int companyId, int sparePartId, OnServerResponseListener<List<Supplier>> listener) {

        Log.e("GET SUPPLIERS", getURLSuppliers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId));
        AndroidNetworking.get(getURLSuppliers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId))
                .setTag("getSuppliers")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<Supplier> listOfSuppliers = new ArrayList<>();
                        if (response != null) {
                            JSONArray jsonArray = response.optJSONArray("SupplierList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject supplierJson = jsonArray.optJSONObject(i);
                                    // Each array element is parsed as it comes; the resulting list
                                    // keeps the server's ascending SupplierId order.
                                    listOfSuppliers.add(BaseEntity.getEntity(supplierJson, new Supplier()));
                                }
                            }
                        }
                        if (listener != null)
                            listener.onSuccess(listOfSuppliers);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * For example, prefix "p/" and company 7 give
     * p/PurchaseInfoAPI/GetAssetManufacturerByCompanyId/7.
     */
    private String getURLManufacturerList(String prefix, int companyId) {
        return String.format(URL_GET_MANUFACTURER_LIST, prefix, companyId);
    }

    /**
     * Downloads the company's asset manufacturers as a bare array, saves them, and reports only
     * the write result to a listener that may be null.
     */
    public void getManufacturerList(Context context, int companyId, OnServerResponseListener<Boolean> listener) {

        Log.e("GET MANUFACTURER LIST", getURLManufacturerList(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLManufacturerList(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId))
                .setTag("getManufacturerList")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<RealmObject> listOfManufacturers = new ArrayList<>();
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject manufJson = response.optJSONObject(i);
                                if (manufJson != null) {
                                    Manufacturer manufacturer = BaseEntity.getEntity(manufJson, new Manufacturer());
                                    listOfManufacturers.add(manufacturer);
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                listOfManufacturers, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSuccess) {
                                        if (listener != null)
                                            listener.onSuccess(isSuccess);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only a host-resolution failure counts as no internet here; a detail
                        // containing "connectionerror" falls through to the branch below.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            // Forwards the error detail, whereas most of the spare-part methods
                            // forward the error body.
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Fetches one spare part's manufacturers and returns them to the listener without saving. It
     * is the second request in the getSparePartDetails chain.
     */
    public void getManufacturersForSparePart(Context context, int companyId, int sparePartId, OnServerResponseListener<List<Manufacturer>> listener) {

        Log.e("GET MANUFACTURERS", getURLManufacturers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId));
        AndroidNetworking.get(getURLManufacturers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId))
                .setTag("getManufacturers")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<Manufacturer> listOfManufacturers = new ArrayList<>();
                        if (response != null) {
                            JSONArray jsonArray = response.optJSONArray("ManufacturerList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject manufacturerJson = jsonArray.optJSONObject(i);
                                    listOfManufacturers.add(BaseEntity.getEntity(manufacturerJson, new Manufacturer()));
                                }
                            }
                        }
                        if (listener != null)
                            listener.onSuccess(listOfManufacturers);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * For example, prefix "p/" and company 7 give p/Asset/GetCustodyByCompanyId/7.
     */
    private String getURLCustodianList(String prefix, int companyId) {
        return String.format(URL_GET_CUSTODIAN_LIST, prefix, companyId);
    }

    /**
     * Downloads the company's custodians as a bare array and saves them. Like getManufacturerList,
     * it reports only the write result and tolerates a null listener on success.
     */
    public void getCustodianList(Context context, int companyId, OnServerResponseListener<Boolean> listener) {

        Log.e("GET CUSTODIAN LIST", getURLCustodianList(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLCustodianList(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId))
                .setTag("getCustodianList")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<RealmObject> listOfCustodian = new ArrayList<>();
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject custJson = response.optJSONObject(i);
                                if (custJson != null) {
                                    Custodian custodian = BaseEntity.getEntity(custJson, new Custodian());
                                    listOfCustodian.add(custodian);
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                listOfCustodian, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSuccess) {
                                        if (listener != null)
                                            listener.onSuccess(isSuccess);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Uses the same narrower connectivity test as getManufacturerList and
                        // forwards the error detail rather than the body.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Passes spare part id 0 in the last URL segment to request the company's suppliers in
     * general, then saves them through getSuppliers.
     */
    public void getAllSuppliers(Context context, int companyId, OnServerResponseListener<Boolean> listener) {
        getSuppliers(context, companyId, 0, listener);
    }

    /**
     * Uses the same request and the same tag as getSuppliersForSparePart, but writes the results
     * to the database and gives the listener only the write result instead of the list.
     */
    public void getSuppliers(Context context, int companyId, int sparePartId, OnServerResponseListener<Boolean> listener) {

        Log.e("GET SUPPLIERS", getURLSuppliers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId));
        AndroidNetworking.get(getURLSuppliers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId))
                .setTag("getSuppliers")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<RealmObject> listOfSuppliers = new ArrayList<>();
                        if (response != null) {
                            JSONArray jsonArray = response.optJSONArray("SupplierList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject supplierJson = jsonArray.optJSONObject(i);
                                    listOfSuppliers.add(BaseEntity.getEntity(supplierJson, new Supplier()));
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                listOfSuppliers, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSuccess) {
                                        sendResult(listener, isSuccess);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Passes spare part id 0 in the manufacturer URL, mirroring getAllSuppliers, and saves the
     * results through getManufacturers.
     */
    public void getAllManufacturers(Context context, int companyId, OnServerResponseListener<Boolean> listener) {
        getManufacturers(context, companyId, 0, listener);
    }

    /**
     * Uses the same request as getManufacturersForSparePart, but stores the parsed manufacturers
     * and reports the write result instead of returning them.
     */
    public void getManufacturers(Context context, int companyId, int sparePartId, OnServerResponseListener<Boolean> listener) {

        Log.e("GET MANUFACTURERS", getURLManufacturers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId));
        AndroidNetworking.get(getURLManufacturers(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, sparePartId))
                .setTag("getManufacturers")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<RealmObject> listOfManufacturers = new ArrayList<>();
                        if (response != null) {
                            JSONArray jsonArray = response.optJSONArray("ManufacturerList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject manufacturerJson = jsonArray.optJSONObject(i);
                                    listOfManufacturers.add(BaseEntity.getEntity(manufacturerJson, new Manufacturer()));
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(
                                listOfManufacturers, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSuccess) {
                                        sendResult(listener, isSuccess);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    private String getURLCreateManufacturer(String prefix) {
        return String.format(URL_CREATE_MANUFACTURER, prefix);
    }

    /**
     * Posts one new manufacturer for the company, recorded as created by the given user. The
     * listener receives a boolean built from the server's status code and payload.
     */
    public void createManufacturer(Context context, int createdBy, int companyId, String manufacturerName, OnServerResponseListener<Boolean> listener) {

        JSONArray items = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            // An id of 0 is sent for the new entry; the manufacturer's name, company and creator
            // are sent in the fields that follow.
            item.put("ManufacturerId", 0);
            item.put("ManufacturerName", manufacturerName);
            item.put("CompanyId", companyId);
            item.put("CreatedBy", createdBy);
            items.put(item);
        } catch (Exception ex) {
        }

        Log.e("CREATE MANUFACTURER", getURLCreateManufacturer(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix()));
        AndroidNetworking.post(getURLCreateManufacturer(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix()))
                .addJSONArrayBody(items)
                .setTag("createManufacturer")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The result is true only when StatusCode equals 2 and Payload is above 0.
                        // optInt returns 0 for a missing or non-numeric key, so a response lacking
                        // either field yields false.
                        sendResult(listener, response.optInt("StatusCode")
                                == 2 && response.optInt("Payload")
                                > 0);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * The manufacturer name is encoded so that spaces or symbols do not break the path. For
     * example, "A&B" becomes A%26B.
     */
    private String getURLCheckManufacturerExists(String prefix, String manufacturerName, int companyId) {
        return String.format(URL_CHECK_MANUFACTURER_EXISTS, prefix, Uri.encode(manufacturerName), companyId);
    }

    /**
     * Asks the server whether a manufacturer with this name exists in the company. The listener
     * gets true only when StatusCode is 2 and Payload is positive, using the same test as
     * createManufacturer.
     */
    public void checkManufacturerExists(Context context, int companyId, String name, OnServerResponseListener<Boolean> listener) {

        Log.e("IS MANUFACTURER EXISTS", getURLCheckManufacturerExists(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), name, companyId));
        AndroidNetworking.get(getURLCheckManufacturerExists(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), name, companyId))
                .setTag("checkManufacturerExists")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        sendResult(listener, response.optInt("StatusCode")
                                == 2 && response
                                .optInt("Payload") > 0);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Encodes the three text values but not the company id. The values are substituted in the
     * order name, company, employee number, department, which differs from this method's parameter
     * order.
     */
    private String getURLCheckCustodianExists(String prefix, int companyId, String name, String employeeNumber, String department) {
        return String.format(URL_CHECK_CUSTODIAN_EXISTS, prefix, Uri.encode(name), companyId, Uri.encode(employeeNumber), Uri.encode(department));
    }

    /**
     * Checks for an existing custodian that matches the name, employee number and department
     * within the company, and turns the reply into a boolean with the same status-and-payload
     * test.
     */
    public void checkCustodianExists(Context context, int companyId, String custodianName, String employeeNumber, String department, OnServerResponseListener<Boolean> listener) {

        Log.e("IS CUSTODIAN EXISTS", getURLCheckCustodianExists(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, custodianName, employeeNumber, department));
        AndroidNetworking.get(getURLCheckCustodianExists(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix(), companyId, custodianName, employeeNumber, department))
                .setTag("checkCustodianExists")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        sendResult(listener, response.optInt("StatusCode")
                                == 2 && response
                                .optInt("Payload") > 0);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }

    private String getURLCreateCustodian(String prefix) {
        return String.format(URL_CREATE_CUSTODIAN, prefix);
    }

    /**
     * Posts one new custodian with id 0, recording userId as its creator. The result uses the same
     * StatusCode-2-and-positive-Payload rule as createManufacturer.
     */
    public void createCustodian(Context context, int userId, int companyId, String name, String employeeNumber, String department, OnServerResponseListener<Boolean> listener) {

        JSONArray items = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put("CustodianId", 0);
            item.put("CompanyId", companyId);
            item.put("CustodianName", name);
            item.put("EmployeeNumber", employeeNumber);
            item.put("Department", department);
            item.put("CreatedBy", userId);
            items.put(item);
        } catch (Exception ex) {
        }

        Log.e("CREATE CUSTODIAN", getURLCreateCustodian(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix()));
        AndroidNetworking.post(getURLCreateCustodian(PreferencesMobileConfig.getInstance(context)
                .getUrlPrefix()))
                .addJSONArrayBody(items)
                .setTag("createCustodian")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        sendResult(listener, response.optInt("StatusCode")
                                == 2 && response.optInt("Payload")
                                > 0);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Each of these four builders fills only the prefix; saveNewCategory calls them.
     */
    private String getURL_SAVE_INSPECTION_CATEGORY_LEVEL_1(String prefix) {
        return String.format(URL_SAVE_INSPECTION_CATEGORY_LEVEL_1, prefix);
    }

    private String getURL_SAVE_INSPECTION_CATEGORY_LEVEL_2(String prefix) {
        return String.format(URL_SAVE_INSPECTION_CATEGORY_LEVEL_2, prefix);
    }

    private String getURL_SAVE_INSPECTION_CATEGORY_LEVEL_3(String prefix) {
        return String.format(URL_SAVE_INSPECTION_CATEGORY_LEVEL_3, prefix);
    }

    private String getURL_SAVE_INSPECTION_CATEGORY_LEVEL_4(String prefix) {
        return String.format(URL_SAVE_INSPECTION_CATEGORY_LEVEL_4, prefix);
    }

    /**
     * Posts one inspection category to the endpoint for its level. The listener is called directly
     * on success, so callers must pass a non-null listener.
     */
    public void saveNewCategory(Context context, Inspection categoryType, JSONObject modelObj, OnServerResponseListener<Boolean> listener) {
        String prefix = PreferencesMobileConfig.getInstance(context).getUrlPrefix();

        // Stays empty for any Inspection value other than the four category levels handled in the
        // switch.
        String url = "";
        switch (categoryType) {
            case CATEGORY_1:
                url = getURL_SAVE_INSPECTION_CATEGORY_LEVEL_1(prefix);
                break;
            case CATEGORY_2:
                url = getURL_SAVE_INSPECTION_CATEGORY_LEVEL_2(prefix);
                break;
            case CATEGORY_3:
                url = getURL_SAVE_INSPECTION_CATEGORY_LEVEL_3(prefix);
                break;
            case CATEGORY_4:
                url = getURL_SAVE_INSPECTION_CATEGORY_LEVEL_4(prefix);
                break;
        }

        Log.e("SAVE NEW CATEGORY", "saveCategory: " + url);
        // The caller's model object is wrapped in a one-element JSON array, the same body shape
        // the create methods send.
        AndroidNetworking.post(url)
                .setTag("saveCategory")
                .addJSONArrayBody(new JSONArray().put(modelObj))
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike the create methods, only StatusCode is checked here; Payload does
                        // not affect the result.
                        listener.onSuccess(response.optInt("StatusCode")
                                == 2);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only a host-resolution failure is reported as no internet; other
                        // failures forward the error detail.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorDetail());
                        }
                    }
                });
    }
}
