package sge.aladdin.cmms.ui.activity.crew;

import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;

/**
 * The crew's twin of the crew admin's work order screen (same extras: extra_work_order_id,
 * extra_work_order_number). For now it runs that screen as it is; its offline queue is to go to
 * OfflineManagerCrew, which ActivityCrew syncs.
 */
public class ActivityCrewWorkOrderEdit extends ActivityCrewAdminWorkOrderEdit {}
