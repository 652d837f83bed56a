/*
 * Checks how the read and write managers store, replace, filter, order and delete entities, using
 * them the way the controllers do. Every test starts from an emptied store. Every write passes
 * saved::add as its callback, and the After method requires that at least one result came back and
 * that none was false. The tests cover custodian search and sorting, and replacement by primary
 * key that keeps a previously read object live. They also cover newest-first offline queues with
 * deletion by work order id, the complete flag on pending crew statuses, and keys built from
 * several fields.
 */
package sge.aladdin.cmms.database.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.RealmObject;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Custodian;
import sge.aladdin.cmms.database.entity.realm.KPIDetail;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrew;
import sge.aladdin.cmms.database.entity.realm.OfflineWorkOrderUpdateCrewAdmin;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;

/**
 * The store rules the jobs rest on, through the read and write managers as the controllers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * Collects the boolean each write reports, including the deleteAll of the set-up, for the
     * After check.
     */
    private final List<Boolean> saved = new ArrayList<>();
    private DatabaseManager database;
    private DatabaseReadManager read;
    private DatabaseWriteManager write;

    @Before
    public void startEmpty() {
        database = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // Clears the store so sizes and first-element checks see only this test's rows.
        database.deleteAll(saved::add);
        read = database.getReadManager();
        write = database.getWriteManager();
    }

    @After
    public void everyWriteReportedSuccess() {
        assertFalse(saved.isEmpty());
        assertFalse(saved.contains(false));
    }

    @Test
    public void savedListIsReadBackFilteredAndSorted() {
        // Four custodians. "Emp" matches EMP-1 and emp-2 by employee number and Hempel by name,
        // but not Omar with X-3. Sorted by name this gives Amal, Hempel, Zaid.
        write.saveData(Arrays.asList(custodian(1, "Zaid", "EMP-1"), custodian(2, "Amal", "emp-2"),
                custodian(3, "Omar", "X-3"), custodian(4, "Hempel", "X-4")), saved::add);

        // name or employee number, in any case; sorted by name
        List<Custodian> found = read.getCustodianList("Emp");
        assertEquals(Arrays.asList("Amal", "Hempel", "Zaid"), names(found));
        // The no-argument read returns all four, unfiltered.
        assertEquals(4, read.getCustodianList().size());
    }

    @Test
    public void savingByPrimaryKeyReplacesTheStoredRow() {
        write.saveData(user(7, "Old Name"), saved::add);
        User signedIn = read.getUser();

        // Same user id 7, so the row is replaced instead of added.
        write.saveData(user(7, "New Name"), saved::add);

        assertEquals("New Name", read.getUser().getFullName());
        // The read returns the same object as before the second save, so a reference taken earlier
        // already shows the new name.
        assertSame(signedIn, read.getUser());
        assertEquals("New Name", signedIn.getFullName());
    }

    @Test
    public void offlineQueuesAreSavedReadNewestFirstAndDeleted() {
        // Queues crew work orders 11 and 12 and admin work orders 21 and 22, in that order.
        for (int id : new int[]{11, 12}) {
            OfflineWorkOrderUpdateCrew crew = new OfflineWorkOrderUpdateCrew();
            crew.setWorkOrderId(id);
            crew.setUser(user(7, "Crew"));
            write.saveData(crew, saved::add);
            OfflineWorkOrderUpdateCrewAdmin admin = new OfflineWorkOrderUpdateCrewAdmin();
            admin.setWorkOrderId(id + 10);
            write.saveData(admin, saved::add);
        }
        // Newest first: 12 was saved after 11, so it heads the crew queue, and 22 heads the admin
        // queue.
        assertEquals(12, read.getWorkOrderListOfflineCrew().get(0).getWorkOrderId());
        assertEquals(22, read.getWorkOrderListOfflineCrewAdmin().get(0).getWorkOrderId());

        // Deletes by work order id, leaving 11 and 21.
        write.deleteOfflineWoCrewData(12, saved::add);
        write.deleteOfflineWoCrewAdminData(22, saved::add);
        assertEquals(Collections.singletonList(11), ids(read.getWorkOrderListOfflineCrew()));
        assertEquals(21, read.getWorkOrderListOfflineCrewAdmin().get(0).getWorkOrderId());
        assertEquals(1, read.getWorkOrderListOfflineCrewAdmin().size());
        // The nested user saved with the queued item is read back with it.
        assertEquals(7, read.getWorkOrderListOfflineCrew().get(0).getUser().getUserId());

        // a crew status change queued offline, then marked sent the way OfflineManagerCrew does it
        PendingCrewWorkStatus status = new PendingCrewWorkStatus();
        status.setTimestamp(1000L);
        status.setUserId(7);
        status.setWorkOrderId(11);
        write.saveData(status, saved::add);
        // The two-argument read returns the statuses for user 7 and work order 11 that are not yet
        // complete.
        List<PendingCrewWorkStatus> pending = read.getPendingCrewWorkStatus(7, 11);
        assertEquals(1, pending.size());

        // An unmanaged copy can be changed outside a write transaction. Saving it in a list then
        // replaces the stored row by key.
        PendingCrewWorkStatus sent = database.getRealm().copyFromRealm(pending.get(0));
        sent.setComplete(true);
        write.saveData(Collections.<RealmObject>singletonList(sent), saved::add);
        // Once marked complete, the status drops out of the pending read and shows only under the
        // read with true.
        assertTrue(read.getPendingCrewWorkStatus(7, 11).isEmpty());
        assertEquals(1, read.getPendingCrewWorkStatus(7, 11, true).size());
    }

    @Test
    public void compositeKeysOfAllocatedPersonnelAndKpiDetails() throws Exception {
        // Work order 5 with personnel 7 and 8, both at StartStatus 1.
        JSONObject workOrder = new JSONObject("{\"WorkOrderId\":5,\"AllocatedPersonalDetailList\":"
                + "[{\"PersonalId\":7,\"StartStatus\":1},{\"PersonalId\":8,\"StartStatus\":1}]}");
        write.saveData(BaseEntity.getEntity(workOrder, new WorkOrder()), saved::add);
        // Person 7 moves to StartStatus 3, and the same work order is saved again.
        workOrder.getJSONArray("AllocatedPersonalDetailList").getJSONObject(0).put("StartStatus", 3);
        write.saveData(BaseEntity.getEntity(workOrder, new WorkOrder()), saved::add);

        List<WorkOrder> workOrders = read.getWorkOrders();
        assertEquals(1, workOrders.size());
        WorkOrderAllocatedPersonnel first = workOrders.get(0).getPersonnelList().get(0);
        // The key is workOrderId_personalId, so "5_7" is replaced by the second save instead of
        // duplicated.
        assertEquals("5_7", first.getKey());
        assertEquals(3, first.getStartStatus());
        // Two personnel rows in total after two saves, not four.
        assertEquals(2, database.getRealm().where(WorkOrderAllocatedPersonnel.class).count());

        // the dashboard reads company, user, KPI and range back from each detail
        KPIDetail detail = BaseEntity.getEntity(3, 9, "WoByStatus", 100L, 200L,
                new JSONObject("{\"Name\":\"Open\",\"Total\":4.5}"), new KPIDetail());
        // The key joins company 3, user 9, the KPI key and the range 100 to 200 with underscores.
        // The getters below read each part back.
        assertEquals("3_9_WoByStatus_100_200", detail.getKey());
        assertEquals(3, detail.getCompanyId());
        assertEquals(9, detail.getUserId());
        assertEquals("WoByStatus", detail.getKpiKey());
        assertEquals(100L, detail.getStartDateTime());
        assertEquals(200L, detail.getEndDateTime());
        assertEquals(4.5, detail.getTotal(), 0);
    }

    /**
     * Builds an unmanaged custodian with only the fields the search reads.
     */
    private static Custodian custodian(int id, String name, String employeeNumber) {
        Custodian custodian = new Custodian();
        custodian.setCustodianId(id);
        custodian.setCustodianName(name);
        custodian.setEmployeeNumber(employeeNumber);
        return custodian;
    }

    private static User user(int userId, String fullName) {
        User user = new User();
        user.setUserId(userId);
        user.setFullName(fullName);
        return user;
    }

    /**
     * Keeps the list order, so the assertion also checks sorting.
     */
    private static List<String> names(List<Custodian> custodians) {
        List<String> names = new ArrayList<>();
        for (Custodian custodian : custodians)
            names.add(custodian.getCustodianName());
        return names;
    }

    private static List<Integer> ids(List<OfflineWorkOrderUpdateCrew> queue) {
        List<Integer> ids = new ArrayList<>();
        for (OfflineWorkOrderUpdateCrew item : queue)
            ids.add(item.getWorkOrderId());
        return ids;
    }
}
