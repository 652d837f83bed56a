// Stand-in for the app's backend (the REST server can't be had): the inventory screens and the personnel details.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Router.Response;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * InventoryController's spare parts (all, or those a store holds), stores, suppliers, manufacturers
 * and spare-part details, and PersonnelController's details of one person (with certifications and
 * the hours of the week). All from the store's "spareParts", "sparePartStock", "sparePartPurchases",
 * "stores", "suppliers", "manufacturers", "personnel", "certifications" and "workHours".
 */
final class InventoryPersonnelHandlers {

    /** The company of a list's SearchExpression, e.g. "(SP.CompanyId = 1)". */
    private static final Pattern COMPANY = Pattern.compile("CompanyId\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE);

    private InventoryPersonnelHandlers() {
    }

    static void register(Router router) {
        router.api("GET", "MSchedule/GetPersonalDetail/{personalId}/{companyId}", InventoryPersonnelHandlers::personDetail);
        router.api("GET", "Inventory/GetInventoryLocationByCompanyId/{companyId}",
                (r, s) -> Response.json(s.copies(s.where("stores", "CompanyId", r.number("companyId")))));
        router.api("GET", "MInventory/GetSparePartList/{supplierId}/{start}/{rows}/{filter}/{dir}/{sort}", InventoryPersonnelHandlers::spareParts);
        router.api("POST", "Inventory/GetSparePartListOnStore", InventoryPersonnelHandlers::sparePartsInStore);
        router.api("GET", "MInventory/GetSparePartDetail/{sparePartId}/{companyId}", InventoryPersonnelHandlers::sparePartDetail);
        router.api("GET", "MInventory/GetSupplierList/{filter}/{sort}/{dir}/{start}/{end}/{sparePartId}",
                (r, s) -> partners(r, s, "suppliers", "SupplierId", "SupplierList"));
        router.api("GET", "MInventory/GetManufacturerList/{filter}/{sort}/{dir}/{start}/{end}/{sparePartId}",
                (r, s) -> partners(r, s, "manufacturers", "ManufacturerId", "ManufacturerList"));
    }

    private static long company(String filter) {
        Matcher m = COMPANY.matcher(filter == null ? "" : filter);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    /**
     * {"PersonalModel":{…}, "CertificationListModel":{"CertificationList":[… with Attachments]},
     * "WeekDayHourModelList":[{WeekDaysId, Hours}]} of a person of the company.
     */
    static Response personDetail(Router.Request request, Store store) {
        JsonObject person = store.first("personnel", "PersonalId", request.number("personalId"));
        if (person == null || num(person, "CompanyId") != request.number("companyId")) return Response.notFound("Personnel not found");
        JsonObject certifications = new JsonObject();
        certifications.add("CertificationList", store.copies(store.where("certifications", "PersonalId", num(person, "PersonalId"))));
        JsonObject out = new JsonObject();
        out.add("PersonalModel", person.deepCopy());
        out.add("CertificationListModel", certifications);
        out.add("WeekDayHourModelList", store.copies(store.where("workHours", "PersonalId", num(person, "PersonalId"))));
        return Response.json(out);
    }

    /** {"SparePartList":[…]}: a page of the company's spare parts (of one supplier when supplierId > 0), by id. */
    static Response spareParts(Router.Request request, Store store) {
        long companyId = company(request.param("filter"));
        long supplierId = request.number("supplierId");
        List<JsonObject> found = store.filter("spareParts", p -> num(p, "CompanyId") == companyId
                && (supplierId <= 0 || !store.filter("sparePartPurchases", b -> num(b, "SparePartId") == num(p, "SparePartId")
                && num(b, "SupplierId") == supplierId).isEmpty()));
        found.sort(Comparator.comparingLong(p -> num(p, "SparePartId")));
        return page(store, found, (int) request.number("start"), (int) request.number("rows"), null);
    }

    /** Body {InventoryLocationId, StartIndex, PageSize, …}: the parts the store holds, with the quantity there. */
    static Response sparePartsInStore(Router.Request request, Store store) {
        JsonObject body = request.jsonObject();
        long storeId = num(body, "InventoryLocationId");
        List<JsonObject> stock = store.filter("sparePartStock", s -> num(s, "InventoryLocationId") == storeId && num(s, "Qty") > 0);
        stock.sort(Comparator.comparingLong(s -> num(s, "SparePartId")));
        List<JsonObject> parts = new java.util.ArrayList<>();
        for (JsonObject s : stock) {
            JsonObject part = store.first("spareParts", "SparePartId", num(s, "SparePartId"));
            if (part != null) parts.add(part);
        }
        return page(store, parts, (int) num(body, "StartIndex"), (int) num(body, "PageSize"), stock);
    }

    private static Response page(Store store, List<JsonObject> parts, int start, int rows, List<JsonObject> stock) {
        JsonArray list = new JsonArray();
        int from = Math.min(Math.max(start, 0), parts.size());
        int to = rows > 0 ? Math.min(from + rows, parts.size()) : parts.size();
        for (int i = from; i < to; i++) {
            JsonObject part = parts.get(i).deepCopy();
            if (stock != null) {
                part.addProperty("QOHand", num(stock.get(i), "Qty"));
                part.addProperty("ActualQOHand", num(stock.get(i), "Qty"));
                JsonObject location = store.first("stores", "InventoryLocationId", num(stock.get(i), "InventoryLocationId"));
                part.addProperty("InventoryName", str(location, "Name"));
            }
            list.add(part);
        }
        JsonObject out = new JsonObject();
        out.add("SparePartList", list);
        return Response.json(out);
    }

    /** {"SparePartModel":{…}, "CustomFields":[…], "SparePartPurchaseDetailList":[… with SupplierName, ManufacturerName]}. */
    static Response sparePartDetail(Router.Request request, Store store) {
        JsonObject part = store.first("spareParts", "SparePartId", request.number("sparePartId"));
        if (part == null || num(part, "CompanyId") != request.number("companyId")) return Response.notFound("Spare part not found");
        JsonObject model = part.deepCopy();
        JsonArray customFields = model.has("CustomFields") ? model.remove("CustomFields").getAsJsonArray() : new JsonArray();
        JsonArray purchases = new JsonArray();
        for (JsonObject p : store.where("sparePartPurchases", "SparePartId", num(part, "SparePartId"))) {
            JsonObject row = p.deepCopy();
            row.addProperty("SupplierName", str(store.first("suppliers", "SupplierId", num(p, "SupplierId")), "SupplierName"));
            row.addProperty("ManufacturerName", str(store.first("manufacturers", "ManufacturerId", num(p, "ManufacturerId")), "ManufacturerName"));
            purchases.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("SparePartModel", model);
        out.add("CustomFields", customFields);
        out.add("SparePartPurchaseDetailList", purchases);
        return Response.json(out);
    }

    /** {"<key>":[…]}: the company's suppliers or manufacturers; for a spare part (id > 0) those its purchase details name. */
    static Response partners(Router.Request request, Store store, String collection, String idKey, String key) {
        long companyId = company(request.param("filter"));
        long sparePartId = request.number("sparePartId");
        List<JsonObject> found = store.filter(collection, o -> num(o, "CompanyId") == companyId
                && (sparePartId <= 0 || !store.filter("sparePartPurchases", p -> num(p, "SparePartId") == sparePartId
                && num(p, idKey) == num(o, idKey)).isEmpty()));
        found.sort(Comparator.comparingLong(o -> num(o, idKey)));
        JsonObject out = new JsonObject();
        out.add(key, store.copies(found));
        return Response.json(out);
    }
}
