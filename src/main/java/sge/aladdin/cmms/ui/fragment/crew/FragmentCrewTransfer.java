package sge.aladdin.cmms.ui.fragment.crew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.adapters.crew.AdapterCrewTransfer;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

/**
 * A Transfer {@link BaseFragment} subclass.
 * Use the {@link FragmentCrewTransfer#getInstance} factory method to
 * obtain the instance of this fragment.
 */
public class FragmentCrewTransfer extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListener,
    RecyclerViewListener<AdapterCrewTransfer.ViewHolder, Transfer>,
    APIController.OnServerResponseListener<Boolean> {

  /**
   * One instance is shared by every caller until it is destroyed, so its fields and page counter
   * carry over between uses.
   */
  private static FragmentCrewTransfer fragment;

  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;

  private LinearLayoutManager layoutManager;
  private AdapterCrewTransfer adapterCrewTransfer;
  private List<Transfer> transferList;

  private int transferPage = 0;

  public FragmentCrewTransfer() {
    // Required empty public constructor
  }

  /**
   * Returns the shared instance of this fragment, creating it on first use.
   *
   * @return The shared instance of fragment FragmentCrewTransfer.
   */
  public static FragmentCrewTransfer getInstance() {
    return getInstance(null);
  }

  /**
   * Arguments change only when the fragment is not resumed and the new ones are non-null. An
   * existing Bundle is refilled in place, because setArguments throws after the state is saved.
   */
  public static FragmentCrewTransfer getInstance(Bundle arguments) {
    if (fragment == null) {
      fragment = new FragmentCrewTransfer();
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
   * this method fetches the transfer list for the current user from API.
   */
  private void fetchTransfers() {
    // The refresh control is disabled during the request, so a pull cannot start a second one.
    if (swipeRefreshLayout != null) {
      //  notify the swipe refresh layout about the loading of the data.
      swipeRefreshLayout.setRefreshing(true);
      swipeRefreshLayout.setEnabled(false);
    }

    // Load-more is re-enabled before each request. This needs the adapter and user to exist, so it
    // runs only after initViews.
    adapterCrewTransfer.setLoadMoreListener(this);
    Aladdin.getInstance().getApiController().getTransferController()
        .getCrewTransferList(getContext(), user.getCompanyId(), user.getUserId(), transferPage,
            this);
  }

  /**
   * this method loads the transfer list for the current user from db.
   */
  private void loadTransfers() {
    // The same list instance is refilled. The whole cached set is read, so paging affects only the
    // request.
    if (transferList == null) {
      transferList = new ArrayList<>();
    } else {
      transferList.clear();
    }

    transferList.addAll(DatabaseManager.getInstance(getContext()).getReadManager().getTransfers());

    // Without an adapter the list is still refreshed, ready for later display.
    if (adapterCrewTransfer != null) {
      //  if adapter exist, set the transferList to the adapter and invoke notifychange to update the UI.
      adapterCrewTransfer.setTransferList(transferList);
      adapterCrewTransfer.notifyDataSetChanged();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_crew_transfer, container, false);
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

    // The cast truncates the float pixel size, e.g. 7.9 becomes 7.
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adapterCrewTransfer = new AdapterCrewTransfer(getContext());
    adapterCrewTransfer.setRecyclerViewListener(this);
    adapterCrewTransfer.setLoadMoreListener(this);
    recyclerView.setAdapter(adapterCrewTransfer);

    final int topBottom = (int) getResources().getDimension(R.dimen.recycler_view_item_spacing);
    recyclerView.addItemDecoration(new SpaceItemDecoration(topBottom, 0, 0, topBottom));

    // Cached rows are shown before any server reply.
    loadTransfers();
  }

  @Override
  public void onRefresh() {
    transferPage = 0;
    fetchTransfers();
  }

  @Override
  public void loadMore() {
    // The page is incremented first, so the first load-more requests page 1.
    ++transferPage;
    fetchTransfers();
  }

  @Override
  public void onItemClick(int action, View view, AdapterCrewTransfer.ViewHolder holder, Transfer transfer) {
    // Only an ActivityCrew host opens details. getActivity is null when the fragment is detached,
    // so clicks then do nothing.
    FragmentActivity act = getActivity();
    if (act instanceof ActivityCrew) {
      ((ActivityCrew) act).startCrewTransferDetailsActivity(transfer);
    }
  }

  @Override
  public void onSuccess(Boolean hasMoreData) {
    if (swipeRefreshLayout != null) {
      //  notify the swipe refresh layout about the completion of the transfer fetching.
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.setEnabled(true);
    }
    // A false flag drops load-more, so reaching the end stops further requests.
    adapterCrewTransfer.setLoadMoreListener(hasMoreData ? this : null);

    // Rows come from the database, since the reply holds only the flag.
    loadTransfers();
  }

  @Override
  public void onError(String message) {
    if (swipeRefreshLayout != null) {
      //  notify the swipe refresh layout about the completion of the transfer fetching.
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.setEnabled(true);
    }
    AppUtils.showSnackBarMessage(getContext(), recyclerView, message);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getFragmentListener() != null) {
      getFragmentListener().fragmentResumed(getString(R.string.fragment_title_transfer));
    }
    // Every resume restarts from page 0.
    transferPage = 0;
    fetchTransfers();
    sendAnalyticsHit("Transfer");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (fragment == this) {
      fragment = null;
    }
  }
}
