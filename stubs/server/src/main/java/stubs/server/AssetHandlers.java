// Stand-in for the app's backend (the REST server can't be had): assets, their locations, categories, meters, costs and depreciation.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Router.Response;
import static stubs.server.Store.bool;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * The calls of AssetController, AssetMeterController and AssetDepreciationAdditionalCostController,
 * the location and category look-ups and creations of SetupController, the contracts, and the
 * custodian and manufacturer lists. Depreciation is straight-line by month from the service start
 * (else the acquisition date): (book value - salvage) over the months of useful life left; an
 * improvement cost adds its amount to the book value in its month and may extend the life.
 */
final class AssetHandlers {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    private static final Pattern LEVEL = Pattern.compile("LL(\\d)\\.LocationId\\s*=\\s*(\\d+)");
    private static final Pattern LIKE = Pattern.compile("like\\s+'%(.*?)%'", Pattern.CASE_INSENSITIVE);
    private static final Pattern IN = Pattern.compile("M\\.(MeterTypeId|Frequency)\\s+in\\s+\\((\\d+)\\)", Pattern.CASE_INSENSITIVE);

    private AssetHandlers() {
    }

    static void register(Router router) {
        // finding assets
        router.api("GET", "Asset/GetAssetLevelListBasedOnUser/{parent}/{companyId}/{userId}/{level}/{expr}", AssetHandlers::assetsByLevel);
        router.api("POST", "Asset/GetAssetDetailsFromAssetInfo", AssetHandlers::freeText);
        router.api("POST", "Asset/GetAssetDetailsFromAssetNo", (r, s) -> byNumber(s, str(r.jsonObject(), "AssetNo"),
                num(r.jsonObject(), "CompanyId"), str(r.jsonObject(), "ContractId")));
        router.api("GET", "Asset/GetAssetDetailsFromAssetNo/{no}/{companyId}", (r, s) -> byNumber(s, r.param("no"), r.number("companyId"), ""));
        router.api("GET", "Asset/GetAssetDetailsFromAssetNo/{no}/{companyId}/{contractId}",
                (r, s) -> byNumber(s, r.param("no"), r.number("companyId"), r.param("contractId")));
        router.api("POST", "MAssetTransfer/GetAssetListFromIds", AssetHandlers::assetsFromIds);
        router.api("GET", "Asset/GetAssets/{companyId}/{userId}", AssetHandlers::assetTree);
        router.api("GET", "Asset/GetAssetStatusList", AssetHandlers::statusList);
        // locations and categories
        router.api("GET", "Category/GetLocationLevel1ByCompanyId/{companyId}", (r, s) -> level1(s, r.number("companyId"), null));
        router.api("GET", "Category/GetLocationLevel1ByCompanyId/{companyId}/{contractId}", (r, s) -> level1(s, r.number("companyId"), r.param("contractId")));
        router.api("GET", "Category/GetLocationLevel2ByLocation1Id/{id}", (r, s) -> children(r, s, "locationLevel2", "LocationLevel1Id"));
        router.api("GET", "Category/GetLocationLevel3ByLocation2Id/{id}", (r, s) -> children(r, s, "locationLevel3", "LocationLevel2Id"));
        router.api("GET", "Category/GetLocationLevel4ByLocation3Id/{id}", (r, s) -> children(r, s, "locationLevel4", "LocationLevel3Id"));
        router.api("GET", "Category/GetCategory1ByCompanyId/{id}", (r, s) -> children(r, s, "category1", "CompanyId"));
        router.api("GET", "Category/GetCategory2ByCategory1Id/{id}", (r, s) -> children(r, s, "category2", "Category1Id"));
        router.api("GET", "Category/GetCategory3ByCategory2Id/{id}", (r, s) -> children(r, s, "category3", "Category2Id"));
        router.api("GET", "Category/GetCategory4ByCategory3Id/{id}", (r, s) -> children(r, s, "category4", "Category3Id"));
        router.api("GET", "Asset/CheckLocationExist/{name}/{companyId}/{level}/{p1}/{p2}/{p3}", (r, s) -> exists(r, s, "locationLevel", "Location", "LocationId"));
        router.api("GET", "Asset/CheckCategoryExist/{name}/{companyId}/{level}/{p1}/{p2}/{p3}", (r, s) -> exists(r, s, "category", "Category", "CategoryId"));
        for (int level = 1; level <= 4; level++) {
            final int n = level;
            router.api("POST", "MSettings/SaveLocationLevel" + n, (r, s) -> createLevel(r, s, "locationLevel" + n, "LocationId", "LocationLevel" + n + "Name"));
            router.api("POST", "MSettings/SaveCategory" + n, (r, s) -> createLevel(r, s, "category" + n, "CategoryId", "Category" + n + "Name"));
        }
        // asset details
        router.api("GET", "MAsset/GetAssetInfo/{assetId}/{companyId}/AssetInfo", AssetHandlers::assetInfo);
        router.api("GET", "MAsset/GetDocumentList/{assetId}", (r, s) -> listed("AssetDocumentList", s.copies(s.where("assetDocuments", "AssetId", r.number("assetId")))));
        router.api("POST", "Asset/GetAssetMeterList", AssetHandlers::meterList);
        router.api("POST", "Inventory/GetSparePartList", AssetHandlers::sparePartsOfAsset);
        router.api("GET", "MAsset/GetPurchaseInfo/{assetId}/{companyId}", AssetHandlers::purchaseInfo);
        router.api("POST", "Asset/GetAssetCustodyList/{assetId}", AssetHandlers::custodyList);
        router.api("GET", "Asset/GetAssetCustomFieldDetails/{assetId}/{companyId}/{flag}/{categoryId}",
                (r, s) -> listed("CustomFields", s.copies(s.where("customFields", "ReferenceId", r.number("assetId")))));
        router.api("GET", "Asset/GetCustodyByCompanyId/{companyId}", (r, s) -> Response.json(s.copies(s.where("custodians", "CompanyId", r.number("companyId")))));
        router.api("GET", "PurchaseInfoAPI/GetAssetManufacturerByCompanyId/{companyId}",
                (r, s) -> Response.json(s.copies(s.where("manufacturers", "CompanyId", r.number("companyId")))));
        router.api("POST", "Asset/MSaveAsset", AssetHandlers::saveAsset);
        router.api("POST", "MAsset/SaveAssetPurchaseInfo", AssetHandlers::savePurchase);
        router.api("POST", "MAsset/SaveAssetCustomFeilds", AssetHandlers::saveCustomFields);
        // warranty and contracts
        router.api("GET", "Asset/IsAssetUnderWarenty/{assetId}", AssetHandlers::warranty);
        router.api("GET", "MContract/GetContractList/{companyId}", (r, s) -> contractList(s, r.number("companyId"), -1));
        router.api("GET", "MContract/GetContractList/{companyId}/{clientId}", (r, s) -> contractList(s, r.number("companyId"), r.number("clientId")));
        router.api("GET", "Contract/GetAssetContractInfo/{assetId}", AssetHandlers::assetContracts);
        router.api("GET", "Contract/GetContractServicesByAssetId/{assetId}", AssetHandlers::contractServices);
        router.api("GET", "WorkOrder/GetSubContractforServiceId/{serviceId}", AssetHandlers::subContract);
        // meters
        router.api("GET", "Asset/GetAssetMeterDetail/{meterId}", AssetHandlers::meterDetail);
        router.api("GET", "UOM/GetUOMByCompanyId/{companyId}", (r, s) -> Response.json(s.copies(s.where("uoms", "CompanyId", r.number("companyId")))));
        router.api("GET", "Asset/CheckValidMeterCode/{code}", AssetHandlers::meterCodeFree);
        router.api("POST", "Asset/SaveAssetMeterDetail", AssetHandlers::saveMeter);
        // improvement costs and depreciation
        router.api("GET", "Asset/GetAssetImprovementCostList/{assetId}", AssetHandlers::costList);
        router.api("POST", "Asset/SaveAssetImprovementCostInfo", AssetHandlers::saveCost);
        router.api("POST", "Asset/DeleteImprovementCostItem", AssetHandlers::deleteCost);
        router.api("POST", "Asset/CalculateAssetDepreciation", AssetHandlers::calculate);
        router.api("GET", "Asset/GetAssetDepreciationInfo/{assetId}", AssetHandlers::depreciationInfo);
        router.api("POST", "Asset/GetDepreciationDetailsForMonth", AssetHandlers::depreciationForMonth);
    }

    // ---- finding assets ----

    /**
     * {"AssetList":[asset…]}: the company's assets (children of {parent} when it is not -1, then under
     * "assetList") whose location levels match the "LLn.LocationId = id" terms of the expression.
     */
    static Response assetsByLevel(Router.Request request, Store store) {
        long parent = request.number("parent");
        Map<String, Long> levels = new LinkedHashMap<>();
        Matcher m = LEVEL.matcher(request.param("expr"));
        while (m.find()) levels.put("LocationLevel" + m.group(1) + "Id", Long.parseLong(m.group(2)));
        JsonArray out = new JsonArray();
        for (JsonObject asset : store.where("assets", "CompanyId", request.number("companyId"))) {
            if (!request.param("parent").trim().equals("-1") && num(asset, "ParentAssetId") != parent) continue;
            boolean kept = true;
            for (Map.Entry<String, Long> level : levels.entrySet()) kept &= num(asset, level.getKey()) == level.getValue();
            if (kept) out.add(simple(store, asset));
        }
        return listed(request.param("parent").trim().equals("-1") ? "AssetList" : "assetList", out);
    }

    /** {"AssetListFreeSearch":[asset…]}: number, name, model, serial or description holding the text (in the contract, if any). */
    static Response freeText(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        String text = str(body, "GeneralSearch").trim().toLowerCase(Locale.ROOT);
        Set<Long> inContract = contractAssets(store, str(body, "ContractId"));
        JsonArray out = new JsonArray();
        for (JsonObject asset : store.where("assets", "CompanyId", num(body, "CompanyId"))) {
            if (inContract != null && !inContract.contains(num(asset, "AssetId"))) continue;
            for (String key : new String[]{"AssetNo", "AssetName", "Model", "SerialNumber", "Description"}) {
                if (str(asset, key).toLowerCase(Locale.ROOT).contains(text)) {
                    out.add(simple(store, asset));
                    break;
                }
            }
        }
        return listed("AssetListFreeSearch", out);
    }

    /** The asset with this number in the company (and contract), or {} when there is none. */
    static Response byNumber(Store store, String assetNo, long companyId, String contractId) {
        Set<Long> inContract = contractAssets(store, contractId);
        for (JsonObject asset : store.where("assets", "AssetNo", assetNo.trim())) {
            if (num(asset, "CompanyId") != companyId) continue;
            if (inContract != null && !inContract.contains(num(asset, "AssetId"))) continue;
            return Response.json(simple(store, asset));
        }
        return Response.json(new JsonObject());
    }

    /** [asset…] of the comma-separated AssetIdString. */
    static Response assetsFromIds(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (String id : str(request.jsonObject(), "AssetIdString").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject asset = store.first("assets", "AssetId", Long.parseLong(id.trim()));
            if (asset != null && num(asset, "CompanyId") == num(request.jsonObject(), "CompanyId")) out.add(simple(store, asset));
        }
        return Response.json(out);
    }

    /** The company's assets as tree nodes [{id, parent ("#" at the top), text "Name - (No)"}]. */
    static Response assetTree(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject asset : store.where("assets", "CompanyId", request.number("companyId"))) {
            JsonObject node = new JsonObject();
            node.addProperty("id", num(asset, "AssetId"));
            node.addProperty("parent", num(asset, "ParentAssetId") > 0 ? String.valueOf(num(asset, "ParentAssetId")) : "#");
            node.addProperty("text", str(asset, "AssetName") + " - (" + str(asset, "AssetNo") + ")");
            out.add(node);
        }
        return Response.json(out);
    }

    static Response statusList(Router.Request request, Store store) {
        return listed("assetStatusList", store.copies(store.list("assetStatuses")));
    }

    /** An asset as the lists and the simple look-ups answer it, with its names resolved. */
    static JsonObject simple(Store store, JsonObject asset) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"AssetId", "ParentAssetId", "AssetName", "AssetNo", "Model", "SerialNumber", "Description",
                "Status", "Latitude", "Longitude", "CompanyId"}) {
            if (asset.has(key)) o.add(key, asset.get(key));
        }
        o.addProperty("StatusName", str(store.first("assetStatuses", "Value", num(asset, "Status")), "Status"));
        o.addProperty("Manufacturer", str(store.first("manufacturers", "ManufacturerId", num(asset, "AssetManufacturerId")), "ManufacturerName"));
        List<String> path = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            String name = str(store.first("locationLevel" + n, "LocationId", num(asset, "LocationLevel" + n + "Id")), "LocationLevel" + n + "Name");
            o.addProperty("LocationLevel" + n + "Name", name);
            if (!name.isEmpty()) path.add(name);
            o.addProperty("Category" + n + "Name",
                    str(store.first("category" + n, "CategoryId", num(asset, "Category" + n + "Id")), "Category" + n + "Name"));
        }
        o.addProperty("Location", String.join(" > ", path));
        return o;
    }

    // ---- locations and categories ----

    /** The company's first levels; with a contract, only those holding its assets. */
    static Response level1(Store store, long companyId, String contractId) {
        Set<Long> inContract = contractAssets(store, contractId);
        Set<Long> used = new HashSet<>();
        if (inContract != null) for (long id : inContract) used.add(num(store.first("assets", "AssetId", id), "LocationLevel1Id"));
        return Response.json(store.copies(store.filter("locationLevel1",
                o -> num(o, "CompanyId") == companyId && (inContract == null || used.contains(num(o, "LocationId"))))));
    }

    static Response children(Router.Request request, Store store, String collection, String parentKey) {
        return Response.json(store.copies(store.where(collection, parentKey, request.number("id"))));
    }

    /**
     * {"StatusCode":2,"Payload":id of the record at {level} with this name (no regard to case)
     * under the given parents, or 0}. The dialogs send name/company/level/parent1/parent2/parent3.
     */
    static Response exists(Router.Request request, Store store, String collection, String prefix, String idKey) {
        int level = (int) request.number("level");
        long found = 0;
        if (level >= 1 && level <= 4) {
            for (JsonObject o : store.list(collection + level)) {
                if (!str(o, nameKey(prefix, level)).trim().equalsIgnoreCase(request.param("name").trim())) continue;
                boolean same = level > 1 || num(o, "CompanyId") == request.number("companyId");
                for (int p = 1; p < level; p++) same &= num(o, parentKey(prefix, p)) == request.number("p" + p);
                if (same) found = num(o, idKey);
            }
        }
        return top(2, found > 0 ? "Already exists" : "", new JsonPrimitive(found));
    }

    /** Adds the one record of the body array under a new id: {"StatusCode":2,"Payload":newId}. */
    static Response createLevel(Router.Request request, Store store, String collection, String idKey, String nameKey) {
        JsonElement json = request.json();
        JsonObject record = json.isJsonArray() && json.getAsJsonArray().size() > 0 ? json.getAsJsonArray().get(0).getAsJsonObject()
                : request.jsonObject();
        if (str(record, nameKey).trim().isEmpty()) return top(1, "Name is required", new JsonPrimitive(0));
        record.addProperty(idKey, 0);
        JsonObject saved = store.upsert(collection, idKey, record);
        return top(2, "Saved", new JsonPrimitive(num(saved, idKey)));
    }

    private static String nameKey(String prefix, int level) {
        return prefix.equals("Location") ? "LocationLevel" + level + "Name" : "Category" + level + "Name";
    }

    private static String parentKey(String prefix, int level) {
        return prefix.equals("Location") ? "LocationLevel" + level + "Id" : "Category" + level + "Id";
    }

    // ---- asset details ----

    /** {AssetModel:{…, Location1..4, Category1..4 choices}, LocationLevelDetails, CategoryLevelDetails, Attachments, AssetClientDetailModelList}. */
    static Response assetInfo(Router.Request request, Store store) {
        JsonObject asset = store.first("assets", "AssetId", request.number("assetId"));
        if (asset == null) return Response.notFound("No asset " + request.param("assetId"));
        JsonObject model = asset.deepCopy();
        model.remove("Attachments");
        JsonObject locations = new JsonObject();
        JsonObject categories = new JsonObject();
        for (int n = 1; n <= 4; n++) {
            long location = num(asset, "LocationLevel" + n + "Id");
            long category = num(asset, "Category" + n + "Id");
            locations.addProperty("LocationLevel" + n + "Id", location);
            categories.addProperty("CategoryLevel" + n + "Id", category);
            model.add("Location" + n, store.copies(store.where("locationLevel" + n, "LocationId", location)));
            model.add("Category" + n, store.copies(store.where("category" + n, "CategoryId", category)));
        }
        JsonObject out = new JsonObject();
        out.add("AssetModel", model);
        out.add("LocationLevelDetails", locations);
        out.add("CategoryLevelDetails", categories);
        out.add("Attachments", asset.has("Attachments") ? asset.get("Attachments").deepCopy() : new JsonArray());
        out.add("AssetClientDetailModelList", store.copies(store.where("clients", "CompanyId", num(asset, "CompanyId"))));
        return Response.json(out);
    }

    /** {"AssetMeterList":[meter…]} of the body's AssetId, narrowed by the search terms of its expression. */
    static Response meterList(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        String expression = str(body, "SearchExpression");
        Matcher like = LIKE.matcher(expression);
        String text = like.find() ? like.group(1).replace("''", "'").toLowerCase(Locale.ROOT) : null;
        Map<String, Long> in = new LinkedHashMap<>();
        Matcher m = IN.matcher(expression);
        while (m.find()) in.put(m.group(1).equalsIgnoreCase("Frequency") ? "FrequencyId" : "MeterTypeId", Long.parseLong(m.group(2)));
        JsonArray out = new JsonArray();
        for (JsonObject meter : store.where("assetMeters", "AssetId", num(body, "AssetId"))) {
            boolean kept = text == null || str(meter, "MeterCode").toLowerCase(Locale.ROOT).contains(text)
                    || str(meter, "MeterName").toLowerCase(Locale.ROOT).contains(text);
            for (Map.Entry<String, Long> term : in.entrySet()) kept |= num(meter, term.getKey()) == term.getValue();
            if (kept) out.add(meter.deepCopy());
        }
        return listed("AssetMeterList", out);
    }

    /** {"SparePartList":[part…]} used by the body's AssetId, narrowed by the text of its expression. */
    static Response sparePartsOfAsset(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        String assetId = String.valueOf(num(body, "AssetId"));
        Matcher like = LIKE.matcher(str(body, "SearchExpression"));
        String text = like.find() ? like.group(1).replace("''", "'").toLowerCase(Locale.ROOT) : null;
        JsonArray out = new JsonArray();
        for (JsonObject part : store.list("spareParts")) {
            boolean used = false;
            for (String id : str(part, "AssetIds").split(",")) used |= id.trim().equals(assetId);
            if (!used) continue;
            if (text != null && !str(part, "SparePartNumber").toLowerCase(Locale.ROOT).contains(text)
                    && !str(part, "SparePartName").toLowerCase(Locale.ROOT).contains(text)
                    && !str(part, "InventoryName").toLowerCase(Locale.ROOT).contains(text)) continue;
            out.add(part.deepCopy());
        }
        return listed("SparePartList", out);
    }

    /** The asset's purchase record (an empty one when there is none) with the company's suppliers and manufacturers. */
    static Response purchaseInfo(Router.Request request, Store store) {
        long assetId = request.number("assetId");
        JsonObject purchase = store.first("assetPurchases", "AssetId", assetId);
        JsonObject out = purchase == null ? new JsonObject() : purchase.deepCopy();
        if (purchase == null) {
            out.addProperty("PurchaseId", 0);
            out.addProperty("AssetId", assetId);
        }
        out.add("AssetSupplierModelList", store.copies(store.where("suppliers", "CompanyId", request.number("companyId"))));
        out.add("AssetManufacturerModelList", store.copies(store.where("manufacturers", "CompanyId", request.number("companyId"))));
        return Response.json(out);
    }

    /** {"AssetCustodyList":[{custodian…, DateAssigned, DateReturned:""}]}: the asset's current custodian. */
    static Response custodyList(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        JsonObject asset = store.first("assets", "AssetId", request.number("assetId"));
        JsonObject custodian = asset == null ? null : store.first("custodians", "CustodianId", num(asset, "CustodianId"));
        if (custodian != null) {
            JsonObject o = custodian.deepCopy();
            o.addProperty("AssetId", num(asset, "AssetId"));
            o.addProperty("DateReturned", "");
            out.add(o);
        }
        return listed("AssetCustodyList", out);
    }

    /** Writes the edited asset information over the stored asset; new attachments join its list, deleted ones leave it. */
    static Response saveAsset(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject asset = store.first("assets", "AssetId", num(body, "AssetId"));
        if (asset == null) return Response.result(1, "Asset not found", null);
        for (String key : new String[]{"AssetName", "AssetNo", "Model", "SerialNumber", "Description", "Latitude", "Longitude", "Status", "ClientDetailId"}) {
            if (body.has(key)) asset.add(key, body.get(key));
        }
        for (int n = 1; n <= 4; n++) {
            asset.addProperty("LocationLevel" + n + "Id", num(body, "LocationLevel" + n + "Id"));
            asset.addProperty("Category" + n + "Id", num(body, "Category" + n + "Id"));
        }
        asset.addProperty("StatusName", str(store.first("assetStatuses", "Value", num(asset, "Status")), "Status"));
        JsonArray attachments = asset.has("Attachments") ? asset.getAsJsonArray("Attachments") : new JsonArray();
        Set<String> deleted = new HashSet<>();
        for (String name : str(body, "DeletedFileName").split(",")) if (!name.trim().isEmpty()) deleted.add(name.trim());
        JsonArray kept = new JsonArray();
        long nextId = 1;
        for (JsonElement e : attachments) nextId = Math.max(nextId, num(e.getAsJsonObject(), "AttachmentId") + 1);
        for (JsonElement e : attachments) if (!deleted.contains(str(e.getAsJsonObject(), "FileName"))) kept.add(e);
        String sent = str(body, "AttachmentsDataString");
        if (!sent.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (num(a, "AttachmentId") != 0) continue;
                JsonObject stored = new JsonObject();
                stored.addProperty("AttachmentId", nextId++);
                stored.addProperty("AttachmentParentId", 0);
                stored.addProperty("ReferenceId", num(asset, "AssetId"));
                stored.addProperty("IsAssetAttachment", true);
                stored.addProperty("FileName", str(a, "FileName"));
                stored.addProperty("AzureFileName", str(a, "FileName"));
                stored.addProperty("FileLength", str(a, "FileLength"));
                kept.add(stored);
            }
        }
        asset.add("Attachments", kept);
        return Response.result(2, "Asset updated successfully", new JsonPrimitive(num(asset, "AssetId")));
    }

    /** Saves the asset's purchase record (one per asset) and its supplier and manufacturer on the asset. */
    static Response savePurchase(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        long assetId = num(body, "AssetId");
        JsonObject asset = store.first("assets", "AssetId", assetId);
        if (asset == null) return Response.result(1, "Asset not found", null);
        JsonObject record = new JsonObject();
        for (String key : new String[]{"AssetId", "AssetSupplierId", "AssetManufacturerId", "PurchaseDate", "PurchaseDateString", "AcquisitionDate",
                "AcquisitionDateString", "ServiceStartDate", "ServiceStartDateString", "UnitCost", "VoucherNumber", "InvoiceNumber",
                "AcquisitionCost", "SalvageValue", "UsefulLife"}) {
            if (body.has(key)) record.add(key, body.get(key));
        }
        JsonObject existing = store.first("assetPurchases", "AssetId", assetId);
        record.addProperty("PurchaseId", existing == null ? 0 : num(existing, "PurchaseId"));
        JsonObject saved = store.upsert("assetPurchases", "PurchaseId", record);
        asset.addProperty("AssetSupplierId", num(saved, "AssetSupplierId"));
        asset.addProperty("AssetManufacturerId", num(saved, "AssetManufacturerId"));
        return Response.result(2, "Purchase information saved", new JsonPrimitive(num(saved, "PurchaseId")));
    }

    /** Saves each value of the body array under its CustomFieldValueId (a new one for 0). */
    static Response saveCustomFields(Router.Request request, Store store) {
        if (!request.json().isJsonArray()) return Response.result(1, "No custom fields", null);
        for (JsonElement e : request.json().getAsJsonArray()) {
            JsonObject field = e.getAsJsonObject();
            JsonObject record = new JsonObject();
            for (String key : new String[]{"CustomFieldValueId", "CustomFieldId", "FieldTypeId", "FieldLabel", "Value", "ReferenceId"}) {
                if (field.has(key)) record.add(key, field.get(key));
            }
            store.upsert("customFields", "CustomFieldValueId", record);
        }
        return Response.result(2, "Custom fields saved", null);
    }

    // ---- warranty and contracts ----

    /** StatusCode 2, a message and the warranty documents while the asset's warranty runs; StatusCode 1 otherwise. */
    static Response warranty(Router.Request request, Store store) {
        JsonObject asset = store.first("assets", "AssetId", request.number("assetId"));
        LocalDateTime end = asset == null ? null : Store.parseDateTime(str(asset, "WarrantyEndDate"));
        if (end == null || end.toLocalDate().isBefore(LocalDate.now())) return top(1, "The asset is not under warranty", new JsonArray());
        JsonArray documents = new JsonArray();
        for (JsonObject d : store.where("assetDocuments", "AssetId", num(asset, "AssetId"))) {
            if (!str(d, "DocumentType").equalsIgnoreCase("Warranty")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("DocumentId", num(d, "DocumentId"));
            o.addProperty("DocumentNo", str(d, "DocumentNo"));
            o.addProperty("IssueDateString", str(d, "IssueDateString"));
            o.addProperty("ExpiryDate", str(asset, "WarrantyEndDate"));
            o.addProperty("ExpiryDateString", str(d, "ExpiryDateString"));
            documents.add(o);
        }
        return top(2, "The asset is under warranty until " + DAY.format(end), documents);
    }

    /** The company's contracts (a client's own only, when a client id is given). */
    static Response contractList(Store store, long companyId, long clientId) {
        return Response.json(store.copies(store.filter("contracts",
                o -> num(o, "CompanyId") == companyId && (clientId < 0 || num(o, "ClientId") == clientId))));
    }

    /** {"AllContracts":[…], "ExpiredContracts":[…]} covering the asset. */
    static Response assetContracts(Router.Request request, Store store) {
        JsonArray all = new JsonArray();
        JsonArray expired = new JsonArray();
        for (JsonObject contract : contractsOf(store, request.number("assetId"))) {
            LocalDateTime end = Store.parseDateTime(str(contract, "EndDate"));
            (end != null && end.toLocalDate().isBefore(LocalDate.now()) ? expired : all).add(contract.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("AllContracts", all);
        out.add("ExpiredContracts", expired);
        return Response.json(out);
    }

    /** [{ServiceTypeId, ServiceName, ContractTitle}] of the running contracts covering the asset. */
    static Response contractServices(Router.Request request, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject contract : contractsOf(store, request.number("assetId"))) {
            LocalDateTime end = Store.parseDateTime(str(contract, "EndDate"));
            if (end != null && end.toLocalDate().isBefore(LocalDate.now()) || !contract.has("Services")) continue;
            for (JsonElement e : contract.getAsJsonArray("Services")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("ContractTitle", str(contract, "Title"));
                out.add(o);
            }
        }
        return Response.json(out);
    }

    /** {"StatusCode":2,"Payload":the sub-contract of the service (0 for none)}. */
    static Response subContract(Router.Request request, Store store) {
        long found = 0;
        for (JsonObject contract : store.list("contracts")) {
            if (!contract.has("Services")) continue;
            for (JsonElement e : contract.getAsJsonArray("Services")) {
                if (num(e.getAsJsonObject(), "ServiceTypeId") == request.number("serviceId")) found = num(e.getAsJsonObject(), "SubContractId");
            }
        }
        return top(2, "", new JsonPrimitive(found));
    }

    private static List<JsonObject> contractsOf(Store store, long assetId) {
        return store.filter("contracts", o -> ids(str(o, "AssetIds")).contains(assetId));
    }

    /** The asset ids of the contract, or null when no contract is given. */
    private static Set<Long> contractAssets(Store store, String contractId) {
        if (contractId == null || contractId.trim().isEmpty() || contractId.trim().equals("null")) return null;
        JsonObject contract = store.first("contracts", "ContractId", Long.parseLong(contractId.trim()));
        return ids(str(contract, "AssetIds"));
    }

    private static Set<Long> ids(String commaSeparated) {
        Set<Long> out = new HashSet<>();
        for (String id : commaSeparated.split(",")) if (!id.trim().isEmpty()) out.add(Long.parseLong(id.trim()));
        return out;
    }

    // ---- meters ----

    static Response meterDetail(Router.Request request, Store store) {
        JsonObject meter = store.first("assetMeters", "MeterId", request.number("meterId"));
        return meter == null ? Response.notFound("No meter " + request.param("meterId")) : Response.json(meter.deepCopy());
    }

    /** {"Payload":true} when no meter has this code yet. */
    static Response meterCodeFree(Router.Request request, Store store) {
        return top(2, "", new JsonPrimitive(store.where("assetMeters", "MeterCode", request.param("code").trim()).isEmpty()));
    }

    /** Saves the meter (a new one for MeterId 0) with the names of its unit, frequency, status and type. */
    static Response saveMeter(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        JsonObject record = new JsonObject();
        for (String key : new String[]{"MeterId", "AssetId", "MeterCode", "MeterName", "UomId", "FrequencyId", "Every", "StatusId",
                "MeterStartDate", "MeterStartDateString", "MeterEndDate", "MeterEndDateString", "MeterTypeId", "Crew", "Email"}) {
            if (body.has(key)) record.add(key, body.get(key));
        }
        record.addProperty("UOM", str(store.first("uoms", "UomId", num(body, "UomId")), "Name"));
        record.addProperty("Frequency", parameterName(store, "WO_RECURRING_PERIOD", num(body, "FrequencyId")));
        record.addProperty("MeterType", parameterName(store, "PPM_METER_TYPE", num(body, "MeterTypeId")));
        record.addProperty("Status", num(body, "StatusId") == 1 ? "Active" : "Inactive");
        if (num(body, "MeterId") <= 0) record.addProperty("CreatedDate", Store.ISO.format(LocalDateTime.now()));
        JsonObject saved = store.upsert("assetMeters", "MeterId", record);
        return Response.result(2, "Meter saved", new JsonPrimitive(num(saved, "MeterId")));
    }

    private static String parameterName(Store store, String group, long value) {
        for (JsonObject p : store.where("parameters", "ParameterName", group)) if (num(p, "Value") == value) return str(p, "Name");
        return "";
    }

    // ---- improvement costs and depreciation ----

    static Response costList(Router.Request request, Store store) {
        return Response.json(store.copies(store.where("improvementCosts", "AssetId", request.number("assetId"))));
    }

    /** Saves a cost (a new one for id 0); its expense date string reads the first day of its month when none is sent. */
    static Response saveCost(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        if (num(body, "Amount") <= 0 || num(body, "Month") < 1 || num(body, "Month") > 12 || num(body, "Year") <= 0) {
            return Response.result(1, "Month, year and a positive amount are required", null);
        }
        JsonObject record = new JsonObject();
        for (String key : new String[]{"AssetAdditionalImprovementCostId", "AssetId", "Amount", "Year", "Month", "Description",
                "ExpenseDateString", "ExtendUsefulLife", "ExtendUsefulLifeBy"}) {
            if (body.has(key)) record.add(key, body.get(key));
        }
        if (str(record, "ExpenseDateString").isEmpty()) {
            record.addProperty("ExpenseDateString", String.format(Locale.US, "01/%02d/%04d", num(body, "Month"), num(body, "Year")));
        }
        JsonObject saved = store.upsert("improvementCosts", "AssetAdditionalImprovementCostId", record);
        return Response.result(2, "Cost saved", new JsonPrimitive(num(saved, "AssetAdditionalImprovementCostId")));
    }

    static Response deleteCost(Router.Request request, Store store) {
        boolean deleted = store.delete("improvementCosts", "AssetAdditionalImprovementCostId", num(request.jsonObject(), "AssetAdditionalImprovementCostId"));
        return deleted ? Response.result(2, "Cost deleted", null) : Response.result(1, "Cost not found", null);
    }

    /** Works the asset's depreciation out up to this month and keeps it in "assetDepreciations". */
    static Response calculate(Router.Request request, Store store) {
        JsonObject info = depreciation(store, num(request.jsonObject(), "AssetId"));
        if (info == null) return Response.result(1, "The asset has no purchase information", null);
        store.upsert("assetDepreciations", "AssetId", info);
        return Response.result(2, "Depreciation calculated", null);
    }

    /** The kept depreciation of the asset (worked out now when none is kept). */
    static Response depreciationInfo(Router.Request request, Store store) {
        JsonObject kept = store.first("assetDepreciations", "AssetId", request.number("assetId"));
        JsonObject info = kept != null ? kept : depreciation(store, request.number("assetId"));
        if (info == null) {
            info = new JsonObject();
            info.addProperty("AssetId", request.number("assetId"));
        }
        JsonObject out = info.deepCopy();
        out.remove("Months");
        return Response.json(out);
    }

    /** {AssetId, Year, Month, CurrentExpense, YTDExpense, NetBookValue} from the kept schedule. */
    static Response depreciationForMonth(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        long assetId = num(body, "AssetId");
        JsonObject kept = store.first("assetDepreciations", "AssetId", assetId);
        JsonObject info = kept != null ? kept : depreciation(store, assetId);
        JsonObject out = new JsonObject();
        out.addProperty("AssetId", assetId);
        out.addProperty("Year", num(body, "Year"));
        out.addProperty("Month", num(body, "Month"));
        double current = 0;
        double ytd = 0;
        Double book = null;
        if (info != null) {
            YearMonth asked = YearMonth.of((int) num(body, "Year"), (int) Math.max(1, Math.min(12, num(body, "Month"))));
            for (JsonElement e : info.getAsJsonArray("Months")) {
                JsonObject month = e.getAsJsonObject();
                YearMonth at = YearMonth.parse(str(month, "Month"));
                if (at.isAfter(asked)) break;
                double expense = month.get("Expense").getAsDouble();
                if (at.equals(asked)) current = expense;
                if (at.getYear() == asked.getYear()) ytd += expense;
                book = month.get("NetBookValue").getAsDouble();
            }
            if (book == null) book = info.get("AcquisitionCost").getAsDouble();
        }
        out.addProperty("CurrentExpense", round(current));
        out.addProperty("YTDExpense", round(ytd));
        out.addProperty("NetBookValue", round(book == null ? 0 : book));
        return Response.json(out);
    }

    /**
     * Straight-line depreciation of the asset month by month, from the month of its service start
     * (else acquisition, else purchase) to this month. Each month first adds the improvement costs
     * of that month (earlier ones at the start) to the book value and their extension to the months
     * left, then writes off (book value - salvage) / months left. Null without purchase information.
     */
    static JsonObject depreciation(Store store, long assetId) {
        JsonObject purchase = store.first("assetPurchases", "AssetId", assetId);
        if (purchase == null) return null;
        LocalDate start = date(purchase, "ServiceStartDate");
        if (start == null) start = date(purchase, "AcquisitionDate");
        if (start == null) start = date(purchase, "PurchaseDate");
        double cost = number(purchase, "AcquisitionCost");
        double salvage = number(purchase, "SalvageValue");
        long monthsLeft = num(purchase, "UsefulLife") * 12;
        List<JsonObject> costs = store.where("improvementCosts", "AssetId", assetId);
        costs.sort(Comparator.comparingLong((JsonObject c) -> num(c, "Year") * 12 + num(c, "Month")));
        double improvements = 0;
        for (JsonObject c : costs) improvements += number(c, "Amount");

        JsonArray months = new JsonArray();
        double book = cost;
        double written = 0;
        if (start != null) {
            YearMonth first = YearMonth.from(start);
            YearMonth now = YearMonth.now();
            int next = 0;
            for (YearMonth at = first; !at.isAfter(now); at = at.plusMonths(1)) {
                while (next < costs.size() && !YearMonth.of((int) num(costs.get(next), "Year"), (int) num(costs.get(next), "Month")).isAfter(at)) {
                    JsonObject c = costs.get(next++);
                    book += number(c, "Amount");
                    if (bool(c, "ExtendUsefulLife")) monthsLeft += num(c, "ExtendUsefulLifeBy");
                }
                double expense = monthsLeft > 0 ? Math.max(0, book - salvage) / monthsLeft : 0;
                book -= expense;
                written += expense;
                monthsLeft = Math.max(0, monthsLeft - 1);
                JsonObject month = new JsonObject();
                month.addProperty("Month", at.toString());
                month.addProperty("Expense", round(expense));
                month.addProperty("NetBookValue", round(book));
                months.add(month);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("AssetId", assetId);
        info.addProperty("ActualCost", num(purchase, "UnitCost"));
        info.addProperty("AcquisitionDate", str(purchase, "AcquisitionDate"));
        info.addProperty("AcquisitionDateString", str(purchase, "AcquisitionDateString"));
        info.addProperty("AcquisitionCost", cost);
        info.addProperty("UsefulLife", num(purchase, "UsefulLife"));
        info.addProperty("SalvageValue", salvage);
        info.addProperty("DepreciationExpense", round(written));
        info.addProperty("DepreciatedValue", round(book));
        info.addProperty("AdditionalImprovementCost", round(improvements));
        info.add("Months", months);
        return info;
    }

    /** A date the app or the data file wrote: ISO ("yyyy-MM-dd[THH:mm…]") or "dd/MM/yyyy" in the matching *String key. */
    private static LocalDate date(JsonObject o, String key) {
        LocalDateTime iso = Store.parseDateTime(str(o, key));
        if (iso != null) return iso.toLocalDate();
        String text = str(o, key).length() >= 10 ? str(o, key).substring(0, 10) : "";
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(str(o, key + "String").trim(), DAY);
            } catch (RuntimeException ignored) {
                return null;
            }
        }
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---- envelopes ----

    /** {"<key>":[…]}. */
    private static Response listed(String key, JsonArray items) {
        JsonObject body = new JsonObject();
        body.add(key, items);
        return Response.json(body);
    }

    /** Top-level {"StatusCode", "Message", "Payload"}, the envelope of the check and create calls. */
    private static Response top(int statusCode, String message, JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("StatusCode", statusCode);
        body.addProperty("Message", message);
        body.add("Payload", payload);
        return Response.json(body);
    }
}
