package sge.aladdin.cmms.ui.activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractServiceType;
import sge.aladdin.cmms.ui.adapters.AdapterAssetStatus;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterCategory1;
import sge.aladdin.cmms.ui.adapters.AdapterCategory2;
import sge.aladdin.cmms.ui.adapters.AdapterCategory3;
import sge.aladdin.cmms.ui.adapters.AdapterCategory4;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.treeview.IconTreeItemHolder;
import sge.aladdin.cmms.utils.AppUtils;

/**
 * Shared base for screens that pick assets, contracts, locations, categories, statuses and
 * personnel. Every server-backed loader shows a progress dialog before its call and hides it in
 * both onSuccess and onError, so no path leaves the dialog stuck.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    protected User user;

    /* Manage Assets */
    protected AndroidTreeView getAssetTree(String parentId, IconTreeItemHolder.AssetListener assetListener) {
        List<Asset> assetList;
        // The first query only tests for children and the second loads them, so the same list is
        // read twice. When parentId has no children the method returns null rather than an empty
        // tree, and callers must check for that.
        if (DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetByParentId(parentId).size() > 0) {
            TreeNode root = TreeNode.root();
            assetList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetByParentId(parentId);
            addToAssetTree(root, assetList, assetListener);
            AndroidTreeView tree = new AndroidTreeView(BaseActivity.this, root);
            tree.setDefaultAnimation(true);
            tree.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tree.setDefaultViewHolder(IconTreeItemHolder.class);
            return tree;
        }
        return null;
    }

    /**
     * Depth-first recursion with one database query per asset, so the cost grows with the size of
     * the subtree. Parent links must form a tree: an asset that is its own ancestor would recurse
     * until the stack overflows.
     */
    protected void addToAssetTree(TreeNode treeNode, List<Asset> assetList, IconTreeItemHolder.AssetListener assetListener) {
        for (Asset asset : assetList) {
            TreeNode child = new TreeNode(new IconTreeItemHolder.IconTreeItem(asset, assetListener));
            treeNode.addChildren(child);
            // Children are looked up by the parent's asset id as a decimal string, the same key
            // format that getAssetTree receives as parentId. For example, asset 42 has its
            // children looked up under "42".
            List<Asset> list = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetByParentId(Integer.toString(asset.getAssetId()));
            if (list.size() > 0) {
                addToAssetTree(child, list, assetListener);
            }
        }
    }

    protected void getAssetWarrantyInformation(int assetId, final LinearLayout assetWarrantyInformationParent,
                                               final TextView assetWarrantyInformationMessage,
                                               final AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation,
                                               final APIController.OnServerResponseListener<AssetWarranty> listener) {
        // A non-positive asset id skips the request and hides the warranty section, so nothing
        // about a previous asset stays visible.
        if (assetId > 0) {
            showProgressDialog(getString(R.string.loading_asset_warranty_info), false);
            Aladdin.getInstance().getApiController().getAssetController().getAssetWarrantyInformation(BaseActivity.this, assetId,
                    new APIController.OnServerResponseListener<AssetWarranty>() {
                        @Override
                        public void onSuccess(AssetWarranty result) {
                            hideProgressDialog();
                            // A null result is handled like "no warranty": the section is hidden
                            // and the message and document list are cleared.
                            if (result != null) {
                                assetWarrantyInformationParent.setVisibility(View.VISIBLE);
                                assetWarrantyInformationMessage.setText(result.getMessage());
                                adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(result.getDocumentInfoList());
                                adapterAssetWarrantyExtraInformation.notifyDataSetChanged();
                            } else {
                                assetWarrantyInformationParent.setVisibility(View.GONE);
                                assetWarrantyInformationMessage.setText("");
                                adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
                            }

                            // The caller's listener is optional. It receives the raw result even
                            // when that result is null.
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // On failure the warranty section is cleared and hidden before the
                            // error is passed on, the same as the null-result case.
                            hideProgressDialog();
                            assetWarrantyInformationParent.setVisibility(View.GONE);
                            assetWarrantyInformationMessage.setText("");
                            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
        } else {
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    /* Manage Contract */
    protected void getAssetContracts(int assetId, final APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>> listener) {
        // When contract management is off or the id is not positive, no request is made and
        // onError receives an empty string. Callers should treat an empty error as "no contracts
        // to check" rather than as a message to display.
        if (isContractManagementEnabled() && assetId > 0) {
            showProgressDialog(getString(R.string.loading_asset_contracts), false);
            Aladdin.getInstance().getApiController().getAssetController().getAssetContracts(BaseActivity.this, assetId,
                    new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                        @Override
                        public void onSuccess(HashMap<String, List<AssetContract>> result) {
                            hideProgressDialog();
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
        } else if (listener != null) {
            listener.onError("");
        }
    }

    /**
     * Lists each expired contract as a row and blocks the screen until the user chooses. "Yes"
     * only closes the dialog. "No" also finishes this activity.
     */
    protected void showExpiredContracts(List<AssetContract> expiredContractList) {
        View view = View.inflate(BaseActivity.this, R.layout.dialog_asset_expired_contracts_warning, null);

        LinearLayout parent = view.findViewById(R.id.expired_contracts_parent);

        for (AssetContract contract : expiredContractList) {
            View row = View.inflate(BaseActivity.this, R.layout.layout_row_asset_expired_contract, null);
            ((TextView) row.findViewById(R.id.expired_contract_no)).setText(contract.getContractNo());
            ((TextView) row.findViewById(R.id.expired_contract_title)).setText(contract.getTitle());
            ((TextView) row.findViewById(R.id.expired_contract_owner)).setText(contract.getContractorName());
            parent.addView(row);
        }

        // The dialog is not cancelable, so back or an outside tap cannot skip the decision.
        final AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this)
                .setView(view)
                .setCancelable(false)
                .create();

        alertDialog.show();

        // The buttons live in the inflated custom view, so their listeners go on that view rather
        // than on dialog buttons. Attaching them after show() still works, because clicks can only
        // arrive later.
        view.findViewById(R.id.continue_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.continue_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finish() prevents the dialog from outliving its window.
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The first listener receives the chosen service. The second receives the Double that is
     * fetched for that service's id afterwards.
     */
    protected void showAssetContractServiceType(int assetId, final APIController.OnServerResponseListener<AssetContractService> assetContractServiceListener,
                                                final APIController.OnServerResponseListener<Double> listener) {
        showProgressDialog(getString(R.string.loading_contract_service_type), false);
        Aladdin.getInstance().getApiController().getAssetController().getAssetContractServices(BaseActivity.this, assetId,
                new APIController.OnServerResponseListener<List<AssetContractService>>() {
                    @Override
                    public void onSuccess(List<AssetContractService> result) {
                        hideProgressDialog();
                        // Groups services by contract title. Because a HashMap is used, the order
                        // of the groups is not fixed, but services keep their server order inside
                        // each group.
                        HashMap<String, List<AssetContractService>> assetContractServices = new HashMap<>();
                        // The result is iterated without a null check, so the server callback must
                        // deliver a list, which may be empty.
                        for (AssetContractService service : result) {
                            if (assetContractServices.get(service.getContractTitle()) == null) {
                                assetContractServices.put(service.getContractTitle(), new ArrayList<AssetContractService>());
                            }
                            assetContractServices.get(service.getContractTitle()).add(service);
                        }
                        // Builds a flat list in which each title String is a header, followed
                        // directly by that title's services. For example, A("X"), B("Y"), C("X")
                        // becomes ["X", A, C, "Y", B], or the Y group first. The adapter must tell
                        // the two element types apart.
                        List<Object> objectList = new ArrayList<>();
                        for (String contractTitle : assetContractServices.keySet()) {
                            objectList.add(contractTitle);
                            objectList.addAll(assetContractServices.get(contractTitle));
                        }

                        AdapterAssetContractServiceType adapterAssetContractServiceType = new AdapterAssetContractServiceType(BaseActivity.this, objectList);
                        adapterAssetContractServiceType.setRecyclerViewListener(new RecyclerViewListener<AdapterAssetContractServiceType.ViewHolder, AssetContractService>() {
                            @Override
                            public void onItemClick(int position, View view, AdapterAssetContractServiceType.ViewHolder viewHolder, AssetContractService item) {
                                hideBottomSheet();
                                // A null item is ignored. The sub-contractor lookup runs only when
                                // assetContractServiceListener is non-null, so the Double listener
                                // gets no call if that listener is null.
                                if (assetContractServiceListener != null && item != null) {
                                    assetContractServiceListener.onSuccess(item);
                                    // Chains a second request. Its own progress dialog replaces
                                    // the one hidden above, and its result goes to the listener
                                    // passed in by the caller.
                                    getAssetSubContractorServiceId(item.getServiceId(), listener);
                                }
                            }
                        });
                        showBottomSheetDialog(getString(R.string.select_contract_service_type), adapterAssetContractServiceType, false, null, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // A load failure goes only to assetContractServiceListener. The Double
                        // listener is not notified.
                        if (assetContractServiceListener != null) {
                            assetContractServiceListener.onError(error);
                        }
                    }
                });
    }

    protected void getAssetSubContractorServiceId(int serviceId, final APIController.OnServerResponseListener<Double> listener) {
        showProgressDialog(getString(R.string.loading_sub_contract_service), false);
        Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(BaseActivity.this, serviceId,
                new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double result) {
                        hideProgressDialog();
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
    }

    /* Location Hierarchy */
    protected void showLocation1(int pageNumber, String keyword, final RecyclerViewListener<AdapterLocation1.ViewHolder, Location1> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_1), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel1(BaseActivity.this, pageNumber, keyword,
                new APIController.OnServerResponseListener<List<Location1>>() {
                    @Override
                    public void onSuccess(List<Location1> result) {
                        hideProgressDialog();
                        // Each page call builds a fresh adapter and a fresh bottom sheet holding
                        // only that page's result. The same listener is passed to the adapter for
                        // item clicks and to the sheet.
                        AdapterLocation1 adapterLocation = new AdapterLocation1(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_1), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // Errors are only toasted, and the bottom sheet is not opened.
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showLocation2(int pageNumber, final RecyclerViewListener<AdapterLocation2.ViewHolder, Location2> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_2), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel2(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Location2>>() {
                    @Override
                    public void onSuccess(List<Location2> result) {
                        hideProgressDialog();
                        AdapterLocation2 adapterLocation = new AdapterLocation2(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_2), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showLocation3(int pageNumber, final RecyclerViewListener<AdapterLocation3.ViewHolder, Location3> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_3), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel3(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Location3>>() {
                    @Override
                    public void onSuccess(List<Location3> result) {
                        hideProgressDialog();
                        AdapterLocation3 adapterLocation = new AdapterLocation3(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_3), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showLocation4(int pageNumber, final RecyclerViewListener<AdapterLocation4.ViewHolder, Location4> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_4), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel4(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Location4>>() {
                    @Override
                    public void onSuccess(List<Location4> result) {
                        hideProgressDialog();
                        AdapterLocation4 adapterLocation = new AdapterLocation4(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_4), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    /* Category Hierarchy */
    protected void showCategory1(int pageNumber, final RecyclerViewListener<AdapterCategory1.ViewHolder, Category1> recyclerViewListener) {
        // Same flow as the location levels: load one page, then show it in a bottom sheet with the
        // caller's listener.
        showProgressDialog(getString(R.string.loading_cat_1), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory1(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category1>>() {
                    @Override
                    public void onSuccess(List<Category1> result) {
                        hideProgressDialog();
                        AdapterCategory1 adapterCategory = new AdapterCategory1(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_1), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showCategory2(int pageNumber, final RecyclerViewListener<AdapterCategory2.ViewHolder, Category2> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_2), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory2(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category2>>() {
                    @Override
                    public void onSuccess(List<Category2> result) {
                        hideProgressDialog();
                        AdapterCategory2 adapterCategory = new AdapterCategory2(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_2), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showCategory3(int pageNumber, final RecyclerViewListener<AdapterCategory3.ViewHolder, Category3> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_3), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory3(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category3>>() {
                    @Override
                    public void onSuccess(List<Category3> result) {
                        hideProgressDialog();
                        AdapterCategory3 adapterCategory = new AdapterCategory3(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_3), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showCategory4(int pageNumber, final RecyclerViewListener<AdapterCategory4.ViewHolder, Category4> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_4), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory4(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category4>>() {
                    @Override
                    public void onSuccess(List<Category4> result) {
                        hideProgressDialog();
                        AdapterCategory4 adapterCategory = new AdapterCategory4(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_4), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    /* Asset Status */
    protected void showAssetStatus(RecyclerViewListener<AdapterAssetStatus.ViewHolder, AssetStatus> listener) {
        // Statuses come from the local database synchronously, so no progress dialog is shown and
        // no network error path exists.
        List<AssetStatus> assetStatusList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetStatusList();
        AdapterAssetStatus adapterAssetStatus = new AdapterAssetStatus(BaseActivity.this, assetStatusList);
        adapterAssetStatus.setRecyclerViewListener(listener);
        showBottomSheetDialog(getString(R.string.select_status), adapterAssetStatus, true, listener, false);
    }

    /* Personnels */
    protected void showPersonnels(final List<Integer> selectedPersonnel, int pageNumber,
                                  int pageSize, int gangId, final RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> viewListener) {
        showProgressDialog(getString(R.string.loading_personels), false);
        // With contract management on, the list is paged and filtered by gangId. Otherwise
        // pageNumber, pageSize and gangId are ignored and the unpaged call is used. Both paths
        // read user, which must be set before this is called.
        if (isContractManagementEnabled()) {
            Aladdin.getInstance().getApiController().getPersonnelController()
                    .getPersonnelList(BaseActivity.this, user.getUserId(), user.getCompanyId(), pageNumber, pageSize, gangId,
                            new APIController.OnServerResponseListener<List<Personnel>>() {
                                @Override
                                public void onSuccess(List<Personnel> result) {
                                    hideProgressDialog();
                                    AdapterPersonnel adapterPersonnel = new AdapterPersonnel(BaseActivity.this, result, viewListener);
                                    // The ids already chosen are handed to the adapter so those
                                    // rows show as selected when the sheet opens.
                                    adapterPersonnel.setSelectedPersonnels(selectedPersonnel);
                                    showBottomSheetDialog(getString(R.string.activity_manager_meter_details_select_personnel), adapterPersonnel, true, viewListener, false);
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    AppUtils.showToast(BaseActivity.this, error);
                                }
                            });
        } else {
            Aladdin.getInstance().getApiController().getPersonnelController()
                    .getPersonnelList(BaseActivity.this, user.getUserId(), user.getCompanyId(),
                            new APIController.OnServerResponseListener<List<Personnel>>() {
                                @Override
                                public void onSuccess(List<Personnel> result) {
                                    hideProgressDialog();
                                    // Same handling as the paged branch, so either endpoint
                                    // produces the same bottom sheet.
                                    AdapterPersonnel adapterPersonnel = new AdapterPersonnel(BaseActivity.this, result, viewListener);
                                    adapterPersonnel.setSelectedPersonnels(selectedPersonnel);
                                    showBottomSheetDialog(getString(R.string.activity_manager_meter_details_select_personnel), adapterPersonnel, true, viewListener, false);
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    AppUtils.showToast(BaseActivity.this, error);
                                }
                            });
        }
    }
}
