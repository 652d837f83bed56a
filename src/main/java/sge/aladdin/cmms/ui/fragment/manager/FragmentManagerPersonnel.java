/*
 * Shows the company's personnel as a vertical list that is fetched from the server each time the
 * screen resumes. The server result arrives in onSuccess and is copied into personnelList, which
 * is then handed to the adapter and redrawn. Tapping a row opens the personnel details screen with
 * that person's id, name and skills. A single shared instance is kept in a static field, handed
 * out by getInstance, and released in onDestroy.
 */
package sge.aladdin.cmms.ui.fragment.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPersonnelDetails;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerPersonnel;
import sge.aladdin.cmms.ui.fragment.BaseFragment;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class FragmentManagerPersonnel extends BaseFragment implements RecyclerViewListener<AdapterManagerPersonnel.ViewHolder, Personnel>,
        APIController.OnServerResponseListener<List<Personnel>> {

    /*
     * Views
     * */
    private RecyclerView recyclerView;

    /*
     * Other Variables
     * */
    private AdapterManagerPersonnel adapterManagerPersonnel;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the fragment's own copy of the last server result. The same list object is cleared and
     * refilled on each success rather than replaced, and that object is what gets passed to the
     * adapter.
     */
    private List<Personnel> personnelList;
    /**
     * The shared instance returned by getInstance. It stays set until that instance is destroyed,
     * after which the next getInstance call builds a new fragment.
     */
    private static FragmentManagerPersonnel fragment = null;

    public static FragmentManagerPersonnel getInstance() {
        return FragmentManagerPersonnel.getInstance(null);
    }

    /**
     * Returns one shared instance until it is destroyed. New arguments replace the old ones only while the
     * fragment is not resumed, so a screen in the foreground keeps its current arguments. Null
     * args leave the existing arguments untouched.
     */
    public static FragmentManagerPersonnel getInstance(Bundle args) {

        // This runs on the first call, or on the first call after destruction. The new fragment
        // takes args exactly as given, and that includes null.
        if (fragment == null) {
            fragment = new FragmentManagerPersonnel();
            fragment.setArguments(args);
        } else if (!fragment.isResumed()) {

            //ONLY DO THIS WHEN THE FRAGMENT IS BACK IN THE BACK STACK NOT WHEN IT IS ALREADY IN THE FOREGROUND
            if (args != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(args);
                } else {
                    // Clearing and refilling the existing Bundle keeps the same arguments object
                    // instead of calling setArguments again. Keys that exist only in the old args
                    // are dropped. For example, old {fragment_title, x} with new {fragment_title}
                    // leaves just fragment_title.
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(args);
                }
            }
        }

        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the key is missing, Bundle.getString returns null, so the title is set to null.
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }

        if (user != null) {
            user.isValid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_personnel, container, false);
    }

    /**
     * The request uses the user's id and company id, with this fragment as the callback. The
     * outcome comes back through onSuccess or onError.
     */
    private void loadPersonnels() {

        APIController personnelController = Aladdin.getInstance().getApiController();
        personnelController.getPersonnelController().getPersonnelList(getContext(), user.getUserId(), user.getCompanyId(),
                this);
    }

    /**
     * Replaces personnelList's contents with the given list and redraws the adapter when it
     * exists. A call made before onViewCreated only fills the field, because initViews creates the
     * adapter without passing this list to it.
     */
    private void getPersonnelsFromDB(List<Personnel> personnelList) {


        if (this.personnelList == null) {
            this.personnelList = new ArrayList<>();
        } else {
            this.personnelList.clear();
        }
        this.personnelList.addAll(personnelList);

        if (adapterManagerPersonnel != null) {
            adapterManagerPersonnel.setPersonnelList(this.personnelList);
            // Signals a full change, so every visible row is rebound.
            adapterManagerPersonnel.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initViews() {

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapterManagerPersonnel = new AdapterManagerPersonnel(getContext());
        adapterManagerPersonnel.setRecyclerViewListener(this);
        recyclerView.setAdapter(adapterManagerPersonnel);
        // The decoration is added once per view creation. Each onCreateView inflates a fresh
        // RecyclerView, so decorations do not pile up across recreations.
        recyclerView.addItemDecoration(new SpaceItemDecoration(((int) getResources().getDimension(R.dimen.recycler_view_item_spacing)), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    @Override
    public void onSuccess(List<Personnel> personnelListFromServer) {
        getPersonnelsFromDB(personnelListFromServer);

    }

    @Override
    public void onError(String message) {
        // The list keeps whatever it showed before the failed request, and only a snackbar reports
        // the message.
        AppUtils.showSnackBarMessage(getContext(), recyclerView, message);
    }

    @Override
    public void onItemClick(int position, View view, AdapterManagerPersonnel.ViewHolder viewHolder, Personnel personnel) {

        HashMap<String, Object> extras = new HashMap<>();
        // The extras are passed as a map to startMyActivity under these keys, so the details
        // screen must read the same names.
        extras.put("extra_personnel_id", personnel.getPersonnelId());
        extras.put("extra_personnel_name", personnel.getPersonnelName());
        extras.put("extra_personnel_skills", personnel.getSkillsString());
        startMyActivity(ActivityManagerPersonnelDetails.class, extras);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_personnel));
        }

        // Fetching on every resume means the list is refreshed after returning from the details
        // screen.
        loadPersonnels();
        sendAnalyticsHit("Personnels");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only when it still points at this object, so a newer shared
        // instance is not dropped by an older one being destroyed.
        if (fragment == this) {
            fragment = null;
        }
    }

}
