/*
 * Builds a manager dashboard of KPI cards. Which cards appear, and in what order, comes from KPI
 * master records stored locally for the user's company and role. Each resume rebuilds every card:
 * initViews works out the surrounding months, showKPI maps each visible master's key to a builder,
 * and each builder fills its card from the local database before asking the manager dashboard
 * controller for fresh data. When a request returns, most cards are re-read from the database only
 * if the option that was requested is still the selected one. One static instance is handed out by
 * getInstance and released in onDestroy.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.KPIMaster;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.UserRole;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkOrders;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.dashboardkpi.entity.KPI;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPIListener;
import sge.aladdin.dashboardkpi.views.DashboardKPIBarChart;
import sge.aladdin.dashboardkpi.views.DashboardKPILineChart;
import sge.aladdin.dashboardkpi.views.DashboardKPIPieChart;
import sge.aladdin.dashboardkpi.views.DashboardKPIText;
import sge.aladdin.dashboardkpi.views.DashboardKPITextOptions;

/**
 * Several members used here are inherited rather than declared in this class: user, getUser,
 * openFilteredWorkOrders, openFilteredWorkRequests, getFragmentListener and sendAnalyticsHit.
 * Every fetch and the role lookup read the inherited user, so it must be loaded before onResume
 * runs.
 */
public class FragmentManagerDashboard2 extends BaseFragment {

    /**
     * Shared instance handed out by getInstance. It survives until onDestroy of that same fragment
     * resets it, after which the next getInstance call builds a new fragment.
     */
    private static FragmentManagerDashboard2 fragment;

    /**
     * Months are 1-based, Calendar.MONTH plus one, and each pairs with the year field of the same
     * offset. initViews sets them and the card builders and their option listeners read them.
     * Example: in month 1 of year Y, monthMinus1 is 12 with yearMinus1 Y-1, and monthMinus2 is 11
     * with yearMinus2 Y-1.
     */
    private int monthMinus1, monthMinus2, monthPlus1,
            monthPlus2;
    /**
     * Years are kept per offset because stepping across December or January changes the year. In
     * month 12 of year Y, monthPlus1 is 1 with yearPlus1 Y+1, while yearCurrent stays Y.
     */
    private int monthCurrent, yearCurrent, yearMinus1, yearMinus2,
            yearPlus1, yearPlus2;

    /**
     * Container looked up in onViewCreated that receives the cards. initViews builds nothing, and
     * makes no role lookup or server request, while it is null.
     */
    private LinearLayout dashboardParent;
    /**
     * Cards currently shown, kept in the same order as the children of dashboardParent. It is
     * cleared together with the container on every rebuild, so a card's index here is also its
     * position on screen.
     */
    private List<View> dashboardKPIViews;

    /**
     * Same as getInstance(null): returns the existing instance with its arguments untouched, or a
     * new one whose arguments are null.
     */
    public static FragmentManagerDashboard2 getInstance() {
        return getInstance(null);
    }

    /**
     * Returns the shared instance and creates it, with data as its arguments, when none exists. An
     * existing instance takes the new data only while it is not resumed. A resumed instance, or a
     * call with null data, keeps the arguments it already has.
     */
    public static FragmentManagerDashboard2 getInstance(Bundle data) {
        if (fragment == null) {
            fragment = new FragmentManagerDashboard2();
            fragment.setArguments(data);
        } else {
            if (!fragment.isResumed()) {
                if (data != null) {
                    if (fragment.getArguments() == null) {
                        fragment.setArguments(data);
                    } else {
                        // An existing Bundle is emptied and refilled in place instead of being
                        // replaced through setArguments, which the fragment framework refuses once
                        // the fragment's state has been saved. Keys that are absent from data are
                        // dropped by the clear.
                        fragment.getArguments().clear();
                        fragment.getArguments().putAll(data);
                    }
                }
            }
        }
        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener listener) {
        super.setFragmentListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title comes from the "fragment_title" argument when arguments exist. A missing user
        // is loaded here because initViews and every fetch read its company, user and role ids,
        // and they would fail on a null user.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
        if (user == null) {
            getUser();
        }
        if (user != null) {
            user.isValid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manager_dashboard_2,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findViews must run here, before onResume calls initViews. Otherwise dashboardParent is
        // still null and the dashboard stays empty.
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    private void findViews(View view) {
        dashboardParent = view.findViewById(R.id.dashboard_parent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points to this fragment. Destroying
        // an older instance therefore does not drop a newer one that getInstance has already
        // handed out.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * Rebuilds the whole dashboard. It first computes the five month offsets used for option
     * labels, then resolves the user's role id, reads the KPI masters for company and role, and
     * adds one card per visible master whose key showKPI recognises, in the order the masters are
     * returned. The month fields must be set first because each builder reads them while it runs
     * inside the loop.
     */
    private void initViews() {
        Calendar calendar = Calendar.getInstance();
        monthCurrent = calendar.get(Calendar.MONTH) + 1;
        yearCurrent = calendar.get(Calendar.YEAR);
        // Forward steps reuse one Calendar, so each add builds on the previous one, and
        // Calendar.add carries into the year. Example: in month 11 of Y, monthPlus1 is 12 of Y and
        // monthPlus2 is 1 of Y+1.
        calendar.add(Calendar.MONTH, 1);
        monthPlus1 = calendar.get(Calendar.MONTH) + 1;
        yearPlus1 = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH, 1);
        monthPlus2 = calendar.get(Calendar.MONTH) + 1;
        yearPlus2 = calendar.get(Calendar.YEAR);
        // A fresh Calendar is needed because the first one has already been moved two months
        // ahead; the backward steps start again from now.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        monthMinus1 = calendar.get(Calendar.MONTH) + 1;
        yearMinus1 = calendar.get(Calendar.YEAR);
        // Second backward step from the already moved Calendar. From month 2 of Y it gives
        // monthMinus1 1 of Y and then monthMinus2 12 of Y-1.
        calendar.add(Calendar.MONTH, -1);
        monthMinus2 = calendar.get(Calendar.MONTH) + 1;
        yearMinus2 = calendar.get(Calendar.YEAR);
        String currentMonthAndYear = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);

        if (dashboardParent != null) {

            // The role record is found by company id and the user's role value. It is only
            // consulted when the user carries no positive role id of its own.
            UserRole userRole = DatabaseManager.getInstance(getContext()).getReadManager()
                    .getUserRole(user.getCompanyId(), user.getUserRole());
            // userRoleId stays 0 when neither the user nor a valid role record supplies an id, and
            // that 0 is still passed to the master lookup below.
            int userRoleId = 0;
            if (user.getUserRoleId() > 0) {
                userRoleId = user.getUserRoleId();
            } else if (userRole != null && userRole.isValid()) {
                userRoleId = userRole.getUserRoleId();
            }

            // The returned masters decide which cards appear and in what order; each card's title
            // and key come from its master.
            List<KPIMaster> kpiMasters = DatabaseManager.getInstance(getContext())
                    .getReadManager().getKpiMaster(user.getCompanyId(), userRoleId, true);

            // The list is created lazily on the first rebuild and reused afterwards.
            if (dashboardKPIViews == null) {
                dashboardKPIViews = new ArrayList<>();
            }

            // Clearing both the list and the container on each pass keeps a second resume from
            // stacking a duplicate set of cards under the first.
            dashboardKPIViews.clear();

            dashboardParent.removeAllViews();

            for (KPIMaster kpiMaster: kpiMasters) {
                // Hidden masters are skipped here and checked again inside showKPI.
                if (kpiMaster.isKpiVisibility()) {
                    // showKPI returns null for a key it does not list, and that master then
                    // produces no card.
                    View view = showKPI(kpiMaster);
                    if (view != null) {
                        dashboardKPIViews.add(view);
                        // init runs before the card is added to the container. Each of the five
                        // card classes showKPI can return is handled on its own branch.
                        if (view instanceof DashboardKPIPieChart) {
                            ((DashboardKPIPieChart) view).init();
                        } else if (view instanceof DashboardKPIBarChart) {
                            ((DashboardKPIBarChart) view).init();
                        } else if (view instanceof DashboardKPILineChart) {
                            ((DashboardKPILineChart) view).init();
                        } else if (view instanceof DashboardKPIText) {
                            ((DashboardKPIText) view).init();
                        } else if (view instanceof DashboardKPITextOptions) {
                            ((DashboardKPITextOptions) view).init();
                        }
                        // The index is the card's position in dashboardKPIViews. After the append
                        // it equals the number of cards already in the container, for example 2
                        // for the third card, so the screen order follows the master order.
                        dashboardParent.addView(view, dashboardKPIViews.indexOf(view));
                    }
                }
            }
        }
    }

    /**
     * Maps a master's key to its card builder, passing the master's name as the title and its key
     * for the database and server lookups. Returns null when the master is null or hidden, or when
     * its key is not one of the cases. A null key would throw NullPointerException in the string
     * switch.
     */
    private View showKPI(KPIMaster kpiMaster) {
        if (kpiMaster != null && kpiMaster.isKpiVisibility()) {
            switch (kpiMaster.getKpiKey()) {
                case "WorkOrderDistributionByWorkType":
                    return showKPIWorkOrderByType(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "WorkOrderDistributionByWorkStatus":
                    return showKPIWorkOrderByStatus(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "PPMDistributionByWorkStatus":
                    return showKPIPPMByStatus(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "UnscheduledWorkOrder":
                    return showKPINewWorkOrders(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "PendingWorkRequest":
                    return showKPIPendingWorkRequests(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "WorkOrderDistributionBySkill":
                    return showKPIWorkOrderBySkill(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "WorkOrderBacklog":
                    return showKPIWorkOrderBacklog(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "AllWorkOrders":
                    return showKPIWorkOrderByPersonnelType(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "MaintenanceCost":
                    return showKPIMonthlyMaintenanceCost(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "LabourCost":
                    return showKPIMonthlyLaborCost(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "ScheduledCompliance":
                    return showKPIScheduledCompliance(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "StockValue":
                    return showKPIStockValue(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "WorkOrderCompleted":
                    return showKPIWorkOrderCompleted(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "ExpireCertificate":
                    return showKPICertificatesExpired(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "AssetMeterReading":
                    return showKPIAssetMeterReading(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "AutoPurchaseRequestGenerate":
                    return showKPIPurchaseRequestAutoGenerated(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "AssetWarrentyExpired":
                    return showKPIAssetWarrantyExpired(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

                case "InventoryCost":
                    return showKPIMonthlyInventoryCost(kpiMaster.getKpiName(), kpiMaster.getKpiKey());

            }
        }
        return null;
    }

    /**
     * Pie card with TODAY, WEEK and MONTH options that starts on MONTH. Stored data for MONTH is
     * loaded first so the card has content while fetchKPIWorkOrderByType runs. Choosing another
     * option starts a fetch for it, and that option's stored data is loaded only when the fetch
     * returns.
     */
    private DashboardKPIPieChart showKPIWorkOrderByType(String title, String key) {
        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{"TODAY", "WEEK", "MONTH"});
        dashboardKPI.setSelectedOption("MONTH");
        loadKPI(dashboardKPI, key, dashboardKPI.getSelectedOption());
        // The three flags mark which option title the selection equals, ignoring case. For MONTH
        // they are false, false, true; a selection matching no title gives three false flags.
        fetchKPIWorkOrderByType(dashboardKPI, key,
                dashboardKPI.getSelectedOption(),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // The tapped slice goes in the first position, the same position where the PPM
                // card passes a fixed work-type value. The second value is empty and the third is
                // the card's current option.
                openFilteredWorkOrders(selection, "", dashboardKPI.getSelectedOption(), "",
                        ActivityFilteredWorkOrders.class);
            }

            @Override
            public void optionSelected(String selection) {
                // The flags are recomputed from the newly chosen option, not from the card's
                // previous one.
                fetchKPIWorkOrderByType(dashboardKPI, key, selection,
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * timeFilter serves twice: as the filter sent with the request and as the type key for the
     * reload from the database. The two must stay the same string for the stale check to work.
     */
    private void fetchKPIWorkOrderByType(final DashboardKPIPieChart dashboardKPI,
                                         final String key,
                                         String timeFilter,
                                         boolean isToday,
                                         boolean isWeek,
                                         boolean isMonth) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIWorkOrderByWorkType(getContext(), key,
                        timeFilter, isToday, isWeek, isMonth, user.getCompanyId(),
                        user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                // The Boolean response is not inspected. The card is re-read from
                                // the local database under the same key and time filter, unless
                                // another option has been selected since. onError does the same,
                                // so the card never keeps another period's data.
                                if (timeFilter.equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    // Example: picking WEEK and then TODAY before the WEEK reply
                                    // arrives leaves TODAY selected, so the late WEEK reply loads
                                    // nothing.
                                    loadKPI(dashboardKPI, key, timeFilter);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Pie card for status distribution. It is built and refreshed the same way as the work-type
     * card, through fetchKPIWorkOrderByStatus.
     */
    private DashboardKPIPieChart showKPIWorkOrderByStatus(String title, String key) {
        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{"TODAY", "WEEK", "MONTH"});
        dashboardKPI.setSelectedOption("MONTH");
        loadKPI(dashboardKPI, key, dashboardKPI.getSelectedOption());
        fetchKPIWorkOrderByStatus(dashboardKPI,
                key,
                dashboardKPI.getSelectedOption(),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // Here the tapped slice goes in the second position, the same one the PPM card
                // fills from its tap, with the first position left empty.
                openFilteredWorkOrders("", selection, dashboardKPI.getSelectedOption(), "",
                        ActivityFilteredWorkOrders.class);
            }

            @Override
            public void optionSelected(String selection) {
                fetchKPIWorkOrderByStatus(dashboardKPI,
                        key,
                        selection,
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Same stale check as the work-type fetch: type is compared with the card's selected option,
     * ignoring case, before the reload.
     */
    private void fetchKPIWorkOrderByStatus(final DashboardKPIPieChart dashboardKPI, final String key,
                                           String type, boolean isToday, boolean isWeek,
                                           boolean isMonth) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIWorkOrderByWorkStatus(getContext(), key, type, isToday,
                        isWeek, isMonth, user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (type.equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, type);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // An error takes the same path as a success, so the card falls
                                // back to whatever the database holds for the option that is still
                                // selected.
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Pie card for preventive-maintenance status, with the same TODAY, WEEK and MONTH handling as
     * the other time-filtered pie cards.
     */
    private DashboardKPIPieChart showKPIPPMByStatus(String title, String key) {
        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{"TODAY", "WEEK", "MONTH"});
        dashboardKPI.setSelectedOption("MONTH");
        loadKPI(dashboardKPI, key, dashboardKPI.getSelectedOption());
        fetchKPIPPMByStatus(dashboardKPI, key,
                dashboardKPI.getSelectedOption(),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // A tap passes the fixed value "PreventativeMaintenance" first and the tapped
                // slice second, the reverse layout of the work-type card.
                openFilteredWorkOrders("PreventativeMaintenance", selection,
                        dashboardKPI.getSelectedOption(), "", ActivityFilteredWorkOrders.class);
            }

            @Override
            public void optionSelected(String selection) {
                fetchKPIPPMByStatus(dashboardKPI, key, selection,
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Requests PPM status counts for one time filter. The reload is guarded by the selected
     * option, as in the other time-filtered fetches.
     */
    private void fetchKPIPPMByStatus(final DashboardKPIPieChart dashboardKPI, final String key,
                                     String type, boolean isToday, boolean isWeek, boolean isMonth) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIPPMByWorkStatus(getContext(), key, type, isToday, isWeek, isMonth,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (type.equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, type);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Pie card with options hidden. Its data is loaded and requested under an empty type, so there
     * is no option that could go stale.
     */
    private DashboardKPIPieChart showKPINewWorkOrders(String title, String key) {
        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiShowOptions(false);

        loadKPI(dashboardKPI, key, "");
        fetchKPINewWorkOrders(dashboardKPI, key);

        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // Opens work orders with the tapped slice first and the fixed value "New" second.
                // The third argument is whatever this option-less card reports as selected.
                openFilteredWorkOrders(selection, "New", dashboardKPI.getSelectedOption(),
                        "", ActivityFilteredWorkOrders.class);
            }

            @Override
            public void optionSelected(String selection) {

            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * The reload runs on every success because the card has only the one empty type. On error
     * nothing is redrawn, and the data loaded while building stays.
     */
    private void fetchKPINewWorkOrders(final DashboardKPIPieChart dashboardKPI, final String key) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPINewWorkOrder(getContext(), key, "", user.getCompanyId(),
                        user.getUserId(), new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPI(dashboardKPI, key, "");
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Single-value card for pending work requests. It is filled from stored data, then refreshed
     * once, and has no options.
     */
    private DashboardKPIText showKPIPendingWorkRequests(String title, String key) {
        DashboardKPIText dashboardKPI = new DashboardKPIText(getContext());
        dashboardKPI.setKpiTitle(title);
        loadKPI(dashboardKPI, key, "");
        fetchKPIPendingWorkRequests(dashboardKPI, key);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // A tap ignores the selection and opens work requests with only the third argument
                // set, to "Pending".
                openFilteredWorkRequests("", "", "Pending", "");
            }

            @Override
            public void optionSelected(String selection) {

            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Same unconditional reload and silent error handling as the new-work-order fetch.
     */
    private void fetchKPIPendingWorkRequests(final DashboardKPIText dashboardKPI, final String key) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIPendingWorkRequest(getContext(), key, "", user.getCompanyId(),
                        user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPI(dashboardKPI, key, "");
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Time-filtered pie card built like the work-type card, except that tapping a slice does
     * nothing.
     */
    private DashboardKPIPieChart showKPIWorkOrderBySkill(String title, String key) {
        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{"TODAY", "WEEK", "MONTH"});
        dashboardKPI.setSelectedOption("MONTH");
        loadKPI(dashboardKPI, key, dashboardKPI.getSelectedOption());
        fetchKPIWorkOrderBySkill(dashboardKPI, key, dashboardKPI.getSelectedOption(),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                fetchKPIWorkOrderBySkill(dashboardKPI, key, selection,
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * The reload is guarded by the selected option, as for the other TODAY, WEEK and MONTH cards.
     */
    private void fetchKPIWorkOrderBySkill(final DashboardKPIPieChart dashboardKPI,
                                          final String key,
                                          String type, boolean isToday, boolean isWeek,
                                          boolean isMonth) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIWorkOrderBySkill(getContext(), key, type, isToday, isWeek,
                        isMonth, user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (type.equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, type);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Backlog pie card without options. Its tap handler turns the tapped label into a work-order
     * filter.
     */
    private DashboardKPIPieChart showKPIWorkOrderBacklog(String title, String key) {
        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiShowOptions(false);

        loadKPI(dashboardKPI, key, "");
        fetchKPIWorkOrderBacklog(dashboardKPI, key);

        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // The slice label doubles as the work-type parameter name looked up below.
                String selectedWorkType = selection;
                Parameter workType, scheduledStatus, inProgressStatus, onHoldStatus;
                // A label that equals "PreventativeMaintenance" once spaces are removed is
                // compacted, so "Preventative Maintenance" becomes "PreventativeMaintenance". Any
                // other label is used exactly as tapped.
                if (selectedWorkType.replace(" ", "").trim().contentEquals("PreventativeMaintenance")) {
                    selectedWorkType = selectedWorkType.replace(" ", "").trim();
                }
                workType = DatabaseManager.getInstance(getContext()).getReadManager()
                        .getParameter("WORK_ORDER_TYPE",
                                selectedWorkType);

                // Scheduled, InProgress and OnHold are the statuses the filter accepts; a work
                // order in any one of them qualifies.
                scheduledStatus = DatabaseManager.getInstance(getContext()).getReadManager()
                        .getParameter("WORK_ORDER_STATUS",
                                "Scheduled");

                inProgressStatus = DatabaseManager.getInstance(getContext()).getReadManager()
                        .getParameter("WORK_ORDER_STATUS",
                                "InProgress");

                onHoldStatus = DatabaseManager.getInstance(getContext()).getReadManager()
                        .getParameter("WORK_ORDER_STATUS",
                                "OnHold");

                // All four parameters must exist with a non-empty name. If any is missing, the tap
                // opens nothing.
                if (workType != null && !workType.getName().isEmpty()
                        && scheduledStatus != null && !scheduledStatus.getName().isEmpty()
                        && inProgressStatus != null && !inProgressStatus.getName().isEmpty()
                        && onHoldStatus != null && !onHoldStatus.getName().isEmpty()) {

                    // Current date and current time, each in its format from Constants, joined
                    // with "T". Only the overdue branch below uses it.
                    String currentDate = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(Calendar.getInstance().getTime())
                            + "T" + Constants.SIMPLE_TIME_FORMAT.format(Calendar.getInstance().getTime());

                    // A label containing both "work order" and "backlog", ignoring case, gets no
                    // date condition. Any other label is also limited to work orders dated before
                    // the start of today, because the value is cast to a date. Both filters keep
                    // only the looked-up work type in any of the three statuses.
                    if (selectedWorkType.toLowerCase().contains("work order") && selectedWorkType.toLowerCase().contains("backlog")) {
                        // The filter is passed as a condition fragment that begins with " and ",
                        // built from the ids of the parameter records.
                        openFilteredWorkOrders("", "", "", " and (WO.WorkTypeId = "
                                + workType.getId() + ") and ((WO.WorkStatusId = "
                                + scheduledStatus.getId() + ") OR (WO.WorkStatusId = "
                                + inProgressStatus.getId() + ") OR (WO.WorkStatusId = "
                                + onHoldStatus.getId() + "))", ActivityFilteredWorkOrders.class);
                    } else {
                        openFilteredWorkOrders("", "", "", " and (WOS.WorkOrderDate < CAST('" +
                                currentDate + "' as date)) and (WO.WorkTypeId = "
                                + workType.getId() + ") and ((WO.WorkStatusId = "
                                + scheduledStatus.getId() + ") OR (WO.WorkStatusId = "
                                + inProgressStatus.getId() + ") OR (WO.WorkStatusId = "
                                + onHoldStatus.getId() + "))", ActivityFilteredWorkOrders.class);
                    }
                }
            }

            @Override
            public void optionSelected(String selection) {

            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Unconditional reload under the empty type; an error leaves the card as built.
     */
    private void fetchKPIWorkOrderBacklog(final DashboardKPIPieChart dashboardKPI,
                                          final String key) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIWorkOrderBacklog(getContext(), key, "", user.getCompanyId(),
                        user.getUserId(), new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPI(dashboardKPI, key, "");
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Pie card over the last two months and the current one, labelled by month name and year and
     * starting on the current month. Data is keyed by the period "month/year" without zero
     * padding, so month 3 of year Y is "3/Y".
     */
    private DashboardKPIPieChart showKPIWorkOrderByPersonnelType(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus2), yearMinus2);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus1), yearMinus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);

        DashboardKPIPieChart dashboardKPI = new DashboardKPIPieChart(getContext());
        dashboardKPI.setKpiTitle("Work Order Distribution By Personnel Type");
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option3);
        // The stored data is read by period, while the card's options are labelled by month name;
        // the two forms are tied together only through the month and year fields.
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPIWorkOrderByPersonnelType(dashboardKPI, key,
                monthCurrent + "/" + yearCurrent, monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                // Each label maps back to its month and year offset. A selection matching none of
                // the three starts no fetch.
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPIWorkOrderByPersonnelType(dashboardKPI, key, monthMinus2 + "/" + yearMinus2,
                            monthMinus2, yearMinus2);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPIWorkOrderByPersonnelType(dashboardKPI, key, monthMinus1 + "/" + yearMinus1,
                            monthMinus1, yearMinus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPIWorkOrderByPersonnelType(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * The stale check rebuilds the option label from month and year with the same format the
     * builder used, so it matches only while that month's option is still selected. The reload
     * then reads by period, not by label.
     */
    private void fetchKPIWorkOrderByPersonnelType(final DashboardKPIPieChart dashboardKPI, final String key,
                                                  String period, int month, int year) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIWorkOrderByPersonnelType(getContext(), key, period,
                        month, year, user.getCompanyId(),
                        user.getUserId(), new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, period);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Bar chart of monthly maintenance cost over the same three-month window as the personnel
     * card, starting on the current month.
     */
    private DashboardKPIBarChart showKPIMonthlyMaintenanceCost(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus2), yearMinus2);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus1), yearMinus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);
        DashboardKPIBarChart dashboardKPI = new DashboardKPIBarChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option3);
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPIMonthlyMaintenanceCost(dashboardKPI, key,
                monthCurrent + "/" + yearCurrent, monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPIMonthlyMaintenanceCost(dashboardKPI, key, monthMinus2 + "/" + yearMinus2,
                            monthMinus2, yearMinus2);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPIMonthlyMaintenanceCost(dashboardKPI, key, monthMinus1 + "/" + yearMinus1,
                            monthMinus1, yearMinus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPIMonthlyMaintenanceCost(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Same label-based stale check as the personnel fetch, then a reload by period.
     */
    private void fetchKPIMonthlyMaintenanceCost(final DashboardKPIBarChart dashboardKPI,
                                                final String key,
                                                String period, int month, int year) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIMonthlyMaintenanceCost(getContext(), key, period, month, year,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, period);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Text card for monthly labour cost over the last three months. For this key loadKPI shows
     * only the first stored entry's title.
     */
    private DashboardKPITextOptions showKPIMonthlyLaborCost(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus2), yearMinus2);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus1), yearMinus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);
        DashboardKPITextOptions dashboardKPI = new DashboardKPITextOptions(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option3);
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPIMonthlyLaborCost(dashboardKPI, key,
                monthCurrent + "/" + yearCurrent, monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPIMonthlyLaborCost(dashboardKPI, key, monthMinus2 + "/" + yearMinus2,
                            monthMinus2, yearMinus2);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPIMonthlyLaborCost(dashboardKPI, key, monthMinus1 + "/" + yearMinus1,
                            monthMinus1, yearMinus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPIMonthlyLaborCost(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Label-based stale check, with company and user ids sent, as in the maintenance cost fetch.
     */
    private void fetchKPIMonthlyLaborCost(final DashboardKPITextOptions dashboardKPI,
                                          final String key,
                                          String period, int month, int year) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIMonthlyLabourCost(getContext(), key, period, month, year,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, period);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Line chart with TODAY, WEEK and MONTH, refreshed through the schedule-compliance request;
     * taps do nothing.
     */
    private DashboardKPILineChart showKPIScheduledCompliance(String title, String key) {
        DashboardKPILineChart dashboardKPI = new DashboardKPILineChart(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{"TODAY", "WEEK", "MONTH"});
        dashboardKPI.setSelectedOption("MONTH");
        loadKPI(dashboardKPI, key, dashboardKPI.getSelectedOption());
        fetchKPIScheduledCompliance(dashboardKPI, key, dashboardKPI.getSelectedOption(),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                fetchKPIScheduledCompliance(dashboardKPI, key, selection,
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    private void fetchKPIScheduledCompliance(final DashboardKPILineChart dashboardKPI,
                                             final String key,
                                             String type, boolean isToday, boolean isWeek,
                                             boolean isMonth) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIScheduleCompliance(getContext(), key, type, isToday, isWeek,
                        isMonth, user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (type.equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, type);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Text card for stock value over the last three months. loadKPI formats the first stored value
     * as a whole number followed by the tenant's currency name.
     */
    private DashboardKPITextOptions showKPIStockValue(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus2), yearMinus2);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus1), yearMinus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);
        final DashboardKPITextOptions dashboardKPI =
                new DashboardKPITextOptions(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option3);
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPIStockValue(dashboardKPI, key, monthCurrent + "/" + yearCurrent, monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPIStockValue(dashboardKPI, key, monthMinus2 + "/" + yearMinus2,
                            monthMinus2, yearMinus2);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPIStockValue(dashboardKPI, key, monthMinus1 + "/" + yearMinus1,
                            monthMinus1, yearMinus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPIStockValue(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Unlike most fetches here, this request sends only the company id and no user id.
     */
    private void fetchKPIStockValue(final DashboardKPITextOptions dashboardKPI,
                                    final String key,
                                    String period, int month, int year) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIStockValue(getContext(), key, period, month, year,
                        user.getCompanyId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, period);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Completed work order count with TODAY, WEEK and MONTH. A tap opens the closed,
     * non-preventive work orders for the selected period.
     */
    private DashboardKPITextOptions showKPIWorkOrderCompleted(String title, String key) {
        DashboardKPITextOptions dashboardKPI = new DashboardKPITextOptions(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{"TODAY", "WEEK", "MONTH"});
        dashboardKPI.setSelectedOption("MONTH");
        loadKPI(dashboardKPI, key, dashboardKPI.getSelectedOption());
        fetchKPIWorkOrderCompleted(dashboardKPI, key, dashboardKPI.getSelectedOption(),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                dashboardKPI.getSelectedOption().equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {
                // The Closed status and the preventive work type must both be found with non-empty
                // names, or the tap does nothing.
                Parameter preventativeWorkType, completedWorkStatus;

                completedWorkStatus = DatabaseManager.getInstance(getContext()).getReadManager()
                        .getParameter("WORK_ORDER_STATUS",
                                "Closed");

                preventativeWorkType = DatabaseManager.getInstance(getContext()).getReadManager()
                        .getParameter("WORK_ORDER_TYPE",
                                "PreventativeMaintenance");

                if (completedWorkStatus != null && !completedWorkStatus.getName().isEmpty()
                        && preventativeWorkType != null && !preventativeWorkType.getName().isEmpty()) {

                    // Only the date, in DASHBOARD_FILTER_DATE_FORMAT, goes into the filter;
                    // DATEDIFF compares it with each row's work order date.
                    String currentDate = Constants.DASHBOARD_FILTER_DATE_FORMAT.format(Calendar.getInstance().getTime());
                    // Date part for DATEDIFF; "MM" when the option is not recognised
                    String dateToUse = "DATEDIFF(MM,'" + currentDate + "',WOS.WORKORDERDATE) = 0";
                    // The switch matches exactly, so only upper-case TODAY, WEEK and MONTH change
                    // the date part. DATEDIFF equal to 0 keeps rows in the same day (dd), week
                    // (ww) or month (mm) as now.
                    switch (dashboardKPI.getSelectedOption()) {
                        case "TODAY":
                            dateToUse = "DATEDIFF(dd,'" + currentDate + "',WOS.WORKORDERDATE) = 0";
                            break;

                        case "WEEK":
                            dateToUse = "DATEDIFF(ww,'" + currentDate + "',WOS.WORKORDERDATE) = 0";
                            break;

                        case "MONTH":
                            dateToUse = "DATEDIFF(mm,'" + currentDate + "',WOS.WORKORDERDATE) = 0";
                            break;
                    }

                    // Keeps closed work orders whose type is not preventive maintenance and whose
                    // date passes the DATEDIFF test.
                    openFilteredWorkOrders("", "", "", " and (WO.WorkTypeId != "
                            + preventativeWorkType.getId() + ") and (WO.WorkStatusId = "
                            + completedWorkStatus.getId() + ") AND " + dateToUse,
                            ActivityFilteredWorkOrders.class);
                }
            }

            @Override
            public void optionSelected(String selection) {
                fetchKPIWorkOrderCompleted(dashboardKPI, key, selection,
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[0]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[1]),
                        selection.equalsIgnoreCase(dashboardKPI.getKpiOptionTitles()[2]));
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    private void fetchKPIWorkOrderCompleted(final DashboardKPITextOptions dashboardKPI,
                                            final String key,
                                            String type, boolean isToday, boolean isWeek,
                                            boolean isMonth) {
        // Reload guarded by the selected option, with errors treated as successes, as in the other
        // time-filtered fetches.
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIWorkOrdersCompleted(getContext(), key, type, isToday, isWeek,
                        isMonth, user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (type.equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, type);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Text card whose options look forward: the current month and the next two, starting on the
     * current one.
     */
    private DashboardKPITextOptions showKPICertificatesExpired(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthPlus1), yearPlus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthPlus2), yearPlus2);
        final DashboardKPITextOptions dashboardKPI = new DashboardKPITextOptions(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option1);
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPICertificatesExpired(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                // Here option1 is the current month, not two months back as on the cost cards, so
                // the offsets used differ from theirs.
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPICertificatesExpired(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPICertificatesExpired(dashboardKPI, key, monthPlus1 + "/" + yearPlus1,
                            monthPlus1, yearPlus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPICertificatesExpired(dashboardKPI, key, monthPlus2 + "/" + yearPlus2,
                            monthPlus2, yearPlus2);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Sends the company id only. The reload key is the type argument, which the callers build as
     * "month/year".
     */
    private void fetchKPICertificatesExpired(final DashboardKPITextOptions dashboardKPI,
                                             final String key,
                                             String type, int month, int year) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPICertificatesExpired(getContext(), key, type, month, year,
                        user.getCompanyId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, type);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Single-value meter reading card with no options and no tap action.
     */
    private DashboardKPIText showKPIAssetMeterReading(String title, String key) {
        DashboardKPIText dashboardKPI = new DashboardKPIText(getContext());
        dashboardKPI.setKpiTitle(title);
        loadKPI(dashboardKPI, key, "");
        fetchKPIAssetMeterReading(dashboardKPI, key);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {

            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * Reload on success under the empty type; errors are ignored.
     */
    private void fetchKPIAssetMeterReading(final DashboardKPIText dashboardKPI, final String key) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIAssetMeterReading(getContext(), key, "",
                        user.getCompanyId(),
                        user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPI(dashboardKPI, key, "");
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    private DashboardKPIText showKPIPurchaseRequestAutoGenerated(String title, String key) {
        DashboardKPIText dashboardKPI = new DashboardKPIText(getContext());
        dashboardKPI.setKpiTitle(title);
        loadKPI(dashboardKPI, key, "");
        fetchKPIPurchaseRequestAutoGenerated(dashboardKPI, key);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {

            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    /**
     * This request passes the company id only, and on success it reloads without any stale check.
     */
    private void fetchKPIPurchaseRequestAutoGenerated(final DashboardKPIText dashboardKPI,
                                                      final String key) {
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIPurchaseRequestAutoGenerated(getContext(), key, "",
                        user.getCompanyId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                loadKPI(dashboardKPI, key, "");
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
    }

    /**
     * Forward three-month window like the certificate card, starting on the current month.
     */
    private DashboardKPITextOptions showKPIAssetWarrantyExpired(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthPlus1), yearPlus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthPlus2), yearPlus2);
        final DashboardKPITextOptions dashboardKPI = new DashboardKPITextOptions(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option1);
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPIAssetWarrantyExpired(dashboardKPI, key,
                monthCurrent + "/" + yearCurrent, monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPIAssetWarrantyExpired(dashboardKPI, key,
                            monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPIAssetWarrantyExpired(dashboardKPI, key,
                            monthPlus1 + "/" + yearPlus1,
                            monthPlus1, yearPlus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPIAssetWarrantyExpired(dashboardKPI, key,
                            monthPlus2 + "/" + yearPlus2,
                            monthPlus2, yearPlus2);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    private void fetchKPIAssetWarrantyExpired(final DashboardKPITextOptions dashboardKPI,
                                              final String key,
                                              String period, int month, int year) {
        // Label-based stale check, with company and user ids sent.
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIAssetWarrantyExpired(getContext(), key, period, month, year,
                        user.getCompanyId(), user.getUserId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, period);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Text card for monthly inventory cost over the last three months. loadKPI shows only the
     * first stored title.
     */
    private DashboardKPITextOptions showKPIMonthlyInventoryCost(String title, String key) {
        final String option1 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus2), yearMinus2);
        final String option2 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthMinus1), yearMinus1);
        final String option3 = String.format(Locale.US,
                "%s %d", StringUtils.getMonth(monthCurrent), yearCurrent);
        DashboardKPITextOptions dashboardKPI = new DashboardKPITextOptions(getContext());
        dashboardKPI.setKpiTitle(title);
        dashboardKPI.setKpiOptionTitles(new String[]{option1, option2, option3});
        dashboardKPI.setSelectedOption(option3);
        loadKPI(dashboardKPI, key, monthCurrent + "/" + yearCurrent);
        fetchKPIMonthlyInventoryCost(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                monthCurrent, yearCurrent);
        dashboardKPI.setListener(new DashboardKPIListener() {
            @Override
            public void kpiSelected(String selection) {

            }

            @Override
            public void optionSelected(String selection) {
                if (selection.equalsIgnoreCase(option1)) {
                    fetchKPIMonthlyInventoryCost(dashboardKPI, key, monthMinus2 + "/" + yearMinus2,
                            monthMinus2, yearMinus2);
                } else if (selection.equalsIgnoreCase(option2)) {
                    fetchKPIMonthlyInventoryCost(dashboardKPI, key, monthMinus1 + "/" + yearMinus1,
                            monthMinus1, yearMinus1);
                } else if (selection.equalsIgnoreCase(option3)) {
                    fetchKPIMonthlyInventoryCost(dashboardKPI, key, monthCurrent + "/" + yearCurrent,
                            monthCurrent, yearCurrent);
                }
            }

            @Override
            public void reorderStarted() {

            }

            @Override
            public void reorderEnded() {

            }
        });
        return dashboardKPI;
    }

    private void fetchKPIMonthlyInventoryCost(final DashboardKPITextOptions dashboardKPI,
                                              final String key,
                                              String period, int month, int year) {
        // Company id only, with the same label-based stale check as the other monthly cards.
        Aladdin.getInstance().getApiController().getManagerDashboardController()
                .getKPIMonthlyInventoryCost(getContext(), key, period, month, year,
                        user.getCompanyId(),
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (String.format(Locale.US, "%s %d", StringUtils.getMonth(month), year).equalsIgnoreCase(dashboardKPI.getSelectedOption())) {
                                    loadKPI(dashboardKPI, key, period);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                onSuccess(false);
                            }
                        });
    }

    /**
     * Each loadKPI overload reads the stored rows for key and type, converts them and hands them
     * to the card. Chart cards receive the converted list as it is.
     */
    private void loadKPI(DashboardKPIPieChart dashboardKPI, String key, String type) {
        List<KPI> kpiList = getKPIForChart(DatabaseManager.getInstance(getContext()).getReadManager()
                .getKpi(key, type));
        dashboardKPI.setKpiList(kpiList);
    }

    private void loadKPI(DashboardKPIBarChart dashboardKPI, String key, String type) {
        List<KPI> kpiList = getKPIForChart(DatabaseManager.getInstance(getContext()).getReadManager()
                .getKpi(key, type));
        dashboardKPI.setKpiList(kpiList);
    }

    private void loadKPI(DashboardKPILineChart dashboardKPI, String key, String type) {
        List<KPI> kpiList = getKPIForChart(DatabaseManager.getInstance(getContext()).getReadManager()
                .getKpi(key, type));
        dashboardKPI.setKpiList(kpiList);
    }

    /**
     * Text cards receive the whole converted list through setKpiValue.
     */
    private void loadKPI(DashboardKPIText dashboardKPI, String key, String type) {
        List<KPI> kpiList = getKPIForChart(DatabaseManager.getInstance(getContext()).getReadManager()
                .getKpi(key, type));
        dashboardKPI.setKpiValue(kpiList);
    }

    private void loadKPI(DashboardKPITextOptions dashboardKPI, String key, String type) {
        List<KPI> kpiList = getKPIForChart(DatabaseManager.getInstance(getContext()).getReadManager()
                .getKpi(key, type));
        // The key decides how the stored rows become text on an options card.
        switch (key) {
            case "LabourCost":
                try {
                    // An empty list throws IndexOutOfBoundsException here, and the catch turns
                    // that into empty text.
                    dashboardKPI.setKpiValue(kpiList.get(0).getTitle());
                } catch (Exception exception) {
                    dashboardKPI.setKpiValue("");
                }
                break;

            case "StockValue":
                try {

                    // Example: a first value 1500 and currency name C give "1500 C". An empty
                    // list, a value Integer.valueOf rejects, or a null tenant from getTenant all
                    // end in the catch with empty text.
                    dashboardKPI.setKpiValue(String.format(Locale.US, "%d %s",
                            Integer.valueOf(kpiList.get(0).getValue()),
                            DatabaseManager.getInstance(getContext()).getReadManager()
                                    .getTenant(user.getCompanyId()).getCurrencyName()));
                } catch (Exception exception) {
                    dashboardKPI.setKpiValue("");
                }
                break;

            case "InventoryCost":
                try {
                    dashboardKPI.setKpiValue(kpiList.get(0).getTitle());
                } catch (Exception exception) {
                    dashboardKPI.setKpiValue("");
                }
                break;

            default:
                // Keys without a rule here, such as WorkOrderCompleted, ExpireCertificate and
                // AssetWarrentyExpired, pass the whole list.
                dashboardKPI.setKpiValue(kpiList);
                break;
        }
    }

    /**
     * Copies the title, value and colour of each database row into a new dashboard KPI, keeping
     * their order. The cards hold these copies, not the database objects.
     */
    private List<KPI> getKPIForChart(List<sge.aladdin.cmms.database.entity.realm.KPI> kpiList) {
        List<KPI> kpis = new ArrayList<>();
        for (sge.aladdin.cmms.database.entity.realm.KPI kpi: kpiList) {
            KPI dbKPI = new KPI();
            dbKPI.setTitle(kpi.getTitle());
            dbKPI.setValue(kpi.getValue());
            dbKPI.setColor(kpi.getColor());
            kpis.add(dbKPI);
        }
        return kpis;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getFragmentListener() != null) {
            // The listener gets the dashboard title string resource, not the title taken from the
            // arguments in onCreate.
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_dashboard));
        }
        // Every resume rebuilds all cards, which also starts one server request per card.
        initViews();
        sendAnalyticsHit("Dashboard");
    }
}
