package sge.aladdin.cmms.ui.fragment.crew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationDetails;
import sge.aladdin.cmms.ui.adapters.crew.AdapterCrewReconciliation;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

/**
 * A Reconciliation {@link BaseFragment} subclass.
 * Use the {@link FragmentCrewReconciliation#getInstance} factory method to
 * obtain the instance of this fragment.
 */
public class FragmentCrewReconciliation extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListener,
    RecyclerViewListener<AdapterCrewReconciliation.ViewHolder, Reconciliation>,
    APIController.OnServerResponseListener<Boolean> {

  /**
   * One instance is shared by every caller until it is destroyed, so its fields and page counter
   * carry over between uses.
   */
  private static FragmentCrewReconciliation fragment;

  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;

  private LinearLayoutManager layoutCrew;
  private AdapterCrewReconciliation adapterCrewReconciliation;
  private List<Reconciliation> reconciliationList;

  private int reconciliationPage = 0;

  public FragmentCrewReconciliation() {
    // Required empty public constructor
  }

  /**
   * Returns the shared instance of this fragment, creating it on first use.
   *
   * @return The shared instance of fragment FragmentCrewReconciliation.
   */
  public static FragmentCrewReconciliation getInstance() {
    return getInstance(null);
  }

  /**
   * New arguments are applied only when the fragment is not resumed and they are non-null;
   * otherwise the current arguments stay. An existing Bundle is cleared and refilled in place,
   * because setArguments throws once the fragment is added and its state is saved.
   */
  public static FragmentCrewReconciliation getInstance(Bundle arguments) {
    if (fragment == null) {
      fragment = new FragmentCrewReconciliation();
      fragment.setArguments(arguments);
    } else if (!fragment.isResumed() && arguments != null) {
      if (fragment.getArguments() == null) {
        fragment.setArguments(arguments);
      } else {
        fragment.getArguments().clear();
        fragment.getArguments().putAll(arguments);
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
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      super.setFragmentTitle(getArguments().getString("fragment_title"));
    }

    if (user != null) {
      user.isValid();
    }
  }

  /**
   * this method fetches the reconciliation list for the current user from API.
   */
  private void fetchReconciliations() {
    // The refresh control is disabled while a request runs, so a pull cannot start a second one.
    if (swipeRefreshLayout != null) {
      //  notify the swipe refresh layout about the loading of the data.
      swipeRefreshLayout.setRefreshing(true);
      swipeRefreshLayout.setEnabled(false);
    }

    // Load-more is re-enabled before each request. onSuccess turns it off again when no further
    // page exists. This needs the adapter and user to be set, so it must run after initViews.
    adapterCrewReconciliation.setLoadMoreListener(this);
    Aladdin.getInstance().getApiController().getReconciliationController()
        .getCrewReconciliationList(getContext(), user.getCompanyId(), user.getUserId(), reconciliationPage,
            this);
  }

  /**
   * this method loads the reconciliation list for the current user from db.
   */
  private void loadReconciliations() {
    // The same list instance is refilled rather than replaced. The full cached set is read each
    // time, so the page number only affects the request.
    if (reconciliationList == null) {
      reconciliationList = new ArrayList<>();
    } else {
      reconciliationList.clear();
    }

    reconciliationList.addAll(DatabaseManager.getInstance(getContext()).getReadManager().getReconciliations());

    // With no adapter yet, the list is still refreshed and is shown once the adapter is set.
    if (adapterCrewReconciliation != null) {
      //  if adapter exist, set the reconciliationList to the adapter and invoke notifychange to update the UI.
      adapterCrewReconciliation.setReconciliationList(reconciliationList);
      adapterCrewReconciliation.notifyDataSetChanged();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_crew_reconciliation, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    findViews(view);
    initViews();
  }

  private void findViews(View view) {
    swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    recyclerView = view.findViewById(R.id.recycler_view);
  }

  private void initViews() {
    swipeRefreshLayout.setOnRefreshListener(this);

    layoutCrew = new LinearLayoutManager(getContext());
    layoutCrew.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutCrew);

    adapterCrewReconciliation = new AdapterCrewReconciliation(getContext());
    adapterCrewReconciliation.setRecyclerViewListener(this);
    adapterCrewReconciliation.setLoadMoreListener(this);
    recyclerView.setAdapter(adapterCrewReconciliation);

    // getDimension returns pixels as a float, and the cast truncates, e.g. 7.9 becomes 7.
    final int topBottom = (int) getResources().getDimension(R.dimen.recycler_view_item_spacing);
    recyclerView.addItemDecoration(new SpaceItemDecoration(topBottom, 0, 0, topBottom));

    // Cached rows are shown at once, before any server reply.
    loadReconciliations();
  }

  @Override
  public void onRefresh() {
    reconciliationPage = 0;
    fetchReconciliations();
  }

  @Override
  public void loadMore() {
    // The page is advanced before the request, so the first load-more asks for page 1.
    ++reconciliationPage;
    fetchReconciliations();
  }

  @Override
  public void onItemClick(int action, View view, AdapterCrewReconciliation.ViewHolder holder, Reconciliation reconciliation) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("extra_reconciliation_id", reconciliation.getReconciliationId());
    params.put("extra_reconciliation_number", reconciliation.getReconciliationNumber());
    startMyActivity(ActivityCrewReconciliationDetails.class, params);
  }

  @Override
  public void onSuccess(Boolean hasMoreData) {
    if (swipeRefreshLayout != null) {
      //  notify the swipe refresh layout about the completion of the reconciliation fetching.
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.setEnabled(true);
    }
    // A false result detaches load-more, so reaching the end of the list stops further requests.
    adapterCrewReconciliation.setLoadMoreListener(hasMoreData ? this : null);

    // The reply carries only the more-data flag, so rows are reread from the database.
    loadReconciliations();
  }

  @Override
  public void onError(String message) {
    // On failure the shown list and page counter are left unchanged.
    if (swipeRefreshLayout != null) {
      //  notify the swipe refresh layout about the completion of the reconciliation fetching.
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.setEnabled(true);
    }
    AppUtils.showSnackBarMessage(getContext(), recyclerView, message);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getFragmentListener() != null) {
      getFragmentListener().fragmentResumed(getString(R.string.fragment_title_reconciliation));
    }
    // Every resume, including a return from the details screen, starts again from page 0.
    reconciliationPage = 0;
    fetchReconciliations();
    sendAnalyticsHit("Reconciliation");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (fragment == this) {
      fragment = null;
    }
  }
}
