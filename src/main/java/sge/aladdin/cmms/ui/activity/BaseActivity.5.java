package sge.aladdin.cmms.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.TransferToUser;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatusHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.entity.realm.travel_history.WorkOrderTimeHistoryList;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterNumbers;
import sge.aladdin.cmms.ui.adapters.AdapterSubInstructions;
import sge.aladdin.cmms.ui.adapters.AdapterTransferUsers;
import sge.aladdin.cmms.ui.adapters.AdapterTravelWorkOrderHistory;
import sge.aladdin.cmms.ui.adapters.AdapterWorkOrderHistory;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestHistory;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.MainInstructionListener;
import sge.aladdin.cmms.ui.interfaces.OnSubInstructionClickListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewSelectionGenericAdapterListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ConnectionDetector;

/**
 * Base activity that builds the bottom sheets for main and sub instructions, work request and work
 * order status history, travel history, number pickers and transfer users. Each remote refresh
 * writes to the local database, and the sheet is then filled from that database.
 */
public class BaseActivity extends AppCompatActivity
        implements View.OnClickListener, LoadMoreListener {

    /**
     * File names and server ids reported by the sub-instruction adapter and handed to the
     * MainInstructionListener when the sheet is dismissed. Both lists must be non-null before an
     * instruction sheet is built, because each build starts by clearing them.
     */
    List<String> deletedFileNames;
    List<Integer> deletedFileIds;
    /**
     * Replaced each time an instruction sheet is built. loadSubInstructionFromDb works on this
     * field, so it only makes sense after one of the build methods has run.
     */
    private AdapterSubInstructions adapterSubInstructions;
    /**
     * Row and sub instruction last tapped, kept for the attachment flow started by
     * addNewAttachmentInstruction.
     */
    private SubInstruction subInstructionSel;
    private int subInsPos;
    protected User user;

    /**
     * Offers every locally stored main instruction in the spinner and preselects the one matching
     * mainInstructionId. With no stored main instructions, only a toast is shown and no sheet
     * opens.
     */
    void loadMainInstructions2(Activity mContext, int workOrderId, int mainInstructionId,
                               List<WorkOrderSubInstruction> workOrderSubInstructions,
                               final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {


        View viewInstruction = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_instructions, null);
        final Spinner spinner = viewInstruction.findViewById(R.id.main_instruction_spinner);
        RecyclerView recyclerView = viewInstruction.findViewById(R.id.recycler_view);
        // Clearing here keeps deletions from an earlier sheet from being reported again when this
        // sheet is dismissed.
        deletedFileNames.clear();
        deletedFileIds.clear();
        // Read from the local database only. When online, showMainInstructions refreshes it from
        // the server before calling this.
        final List<MainInstruction> mainInstructions = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getMainInstruction();

        if (mainInstructions.size() != 0) {
            final ArrayAdapter<MainInstruction> adapter = new ArrayAdapter<MainInstruction>(BaseActivity.this, R.layout.spinner_simple_selected_item, R.id.text, mainInstructions) {


                @Override
                public int getCount() {
                    return mainInstructions.size();
                }

                @Override
                public MainInstruction getItem(int position) {
                    return mainInstructions.get(position);
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstructions.get(position).getMainInstructionTitle());
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstructions.get(position).getMainInstructionTitle());
                    return view;
                }
            };
            adapter.setDropDownViewResource(R.layout.spinner_simple_dropdown_item);
            spinner.setEnabled(true);
            spinner.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapterSubInstructions = new AdapterSubInstructions(BaseActivity.this, workOrderId, mainInstructionId);
            adapterSubInstructions.setWorkOrderSubInstructions(workOrderSubInstructions);
            adapterSubInstructions.setType("workorder-attachment");
            adapterSubInstructions.setOnSubInstructionClickListener(new OnSubInstructionClickListener() {
                @Override
                public void onClick(int position, SubInstruction subInstruction) {
                    // Stays true until the sheet is dismissed, where it is reset.
                    Constants.isInstructionAttachment = true;
                    subInsPos = position;
                    subInstructionSel = subInstruction;
                    addNewAttachmentInstruction(mContext);
                }

                @Override
                public void handleAttachmentItemClick(List<String> newFilePath, List<Integer> serverFileId) {
                    // These assignments replace the field references and do not merge. The dismiss
                    // callback reports whatever lists the adapter passed last.
                    deletedFileNames = newFilePath;
                    deletedFileIds = serverFileId;

                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapterSubInstructions);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // An out-of-range position maps to -1. loadSubInstructions ignores ids of 0 or
                    // below, so the list is left unchanged.
                    loadSubInstructions(mainInstructions.size() > i ? mainInstructions.get(i).getMainInstructionId() : -1, adapterSubInstructions);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Loads the requested instruction's sub instructions right away. The spinner can still
            // report a selection afterwards and trigger another load. If mainInstructionId is not
            // in the list, nothing is preselected, and a later spinner callback may load a
            // different instruction's sub instructions.
            loadSubInstructions(mainInstructionId, adapterSubInstructions);
            for (int index = 0; index < mainInstructions.size(); index++) {
                if (mainInstructions.get(index).getMainInstructionId() == mainInstructionId) {
                    spinner.setSelection(index, true);
                    break;
                }
            }
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            showBottomSheetDialog(getString(R.string.instructions), adapterSubInstructions.getWorkOrderSubInstructions(), viewInstruction, isAttachmentEnable,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Constants.isInstructionAttachment = false;
                            // The listener gets the instruction now selected in the spinner, which
                            // may differ from mainInstructionId, along with the adapter's current
                            // work order sub instructions.
                            if (mainInstructionListener != null)
                                mainInstructionListener
                                        .selected((MainInstruction) adapter.getItem(spinner.getSelectedItemPosition()), adapterSubInstructions.getWorkOrderSubInstructions(), deletedFileNames, deletedFileIds);
                        }
                    });
            // The bottom sheet can't be cancelled while the ASFM report option is on.
            if(getConfiguration().isShow_ASFM_Report()){
                setBottomSheetCancelable(false);
            }else {
                setBottomSheetCancelable(true);
            }
        } else {
            // Reached when the local database holds no main instructions, for example offline
            // before any refresh.
            AppUtils.showToast(BaseActivity.this, getString(R.string.nothing_to_show));
        }
    }
    /**
     * Show Main instruction bttom sheet
     * */
    protected void showMainInstructions(Activity mContext, int workOrderId, int mainInstructionId,
                                        List<WorkOrderSubInstruction> workOrderSubInstructions,
                                        final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {
        // Online, the main instructions are refreshed from the server first and the sheet opens
        // only on success. On error, a toast is shown and no sheet opens. Offline, the sheet is
        // built from whatever the database already holds.
        showProgressDialog(getString(R.string.loading_main_instruction), false);


        if (ConnectionDetector.isConnectedToInternet(this)) {
            Aladdin.getInstance().getApiController().getInstructionsController().getMainInstructions(this, user.getCompanyId(),
                    new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            hideProgressDialog();
                            loadMainInstructions2(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showToast(BaseActivity.this, message);
                        }
                    });
        } else {
            hideProgressDialog();
            loadMainInstructions2(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
        }
    }

    /**
     * Show Main instruction bttom sheet
     */
    protected void showMainInstruction(Activity mContext, int workOrderId, int mainInstructionId,
                                       List<WorkOrderSubInstruction> workOrderSubInstructions,
                                       final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {
        // Same flow as showMainInstructions, but the sheet is limited to the single instruction
        // with mainInstructionId.
        showProgressDialog(getString(R.string.loading_main_instruction), false);


        if (ConnectionDetector.isConnectedToInternet(this)) {
            Aladdin.getInstance().getApiController().getInstructionsController().getMainInstructions(this, user.getCompanyId(),
                    new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            hideProgressDialog();
                            loadMainInstructions(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showToast(BaseActivity.this, message);
                        }
                    });
        } else {
            hideProgressDialog();
            loadMainInstructions(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
        }
    }

    /**
     * Load main instructions with details
     */
    void loadMainInstructions(Activity mContext, int workOrderId, int mainInstructionId,
                              List<WorkOrderSubInstruction> workOrderSubInstructions,
                              final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {


        // The deleted-file lists are cleared before the lookup below. If mainInstructionId is not
        // stored, they stay cleared, and nothing is shown, not even a toast.
        View viewInstruction = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_instructions, null);
        final Spinner spinner = viewInstruction.findViewById(R.id.main_instruction_spinner);
        RecyclerView recyclerView = viewInstruction.findViewById(R.id.recycler_view);
        deletedFileNames.clear();
        deletedFileIds.clear();
        final MainInstruction mainInstruction = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getMainInstruction(mainInstructionId);

        if (mainInstruction != null) {
            List<MainInstruction> mainInstructions = new ArrayList<>();
            mainInstructions.add(mainInstruction);
            final ArrayAdapter<MainInstruction> adapter = new ArrayAdapter<MainInstruction>(BaseActivity.this, R.layout.spinner_simple_selected_item, R.id.text, mainInstructions) {


                @Override
                public int getCount() {
                    // Fixed at one entry, so the spinner offers only this instruction.
                    return 1;
                }

                @Override
                public MainInstruction getItem(int position) {
                    return mainInstruction;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstruction.getMainInstructionTitle());
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstruction.getMainInstructionTitle());
                    return view;
                }
            };
            adapter.setDropDownViewResource(R.layout.spinner_login_company_dropdown_item);
            spinner.setEnabled(true);
            spinner.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapterSubInstructions = new AdapterSubInstructions(BaseActivity.this, workOrderId, mainInstructionId);
            adapterSubInstructions.setWorkOrderSubInstructions(workOrderSubInstructions);
            adapterSubInstructions.setType("workorder-attachment");
            adapterSubInstructions.setOnSubInstructionClickListener(new OnSubInstructionClickListener() {
                @Override
                public void onClick(int position, SubInstruction subInstruction) {
                    Constants.isInstructionAttachment = true;
                    subInsPos = position;
                    subInstructionSel = subInstruction;
                    addNewAttachmentInstruction(mContext);
                }

                @Override
                public void handleAttachmentItemClick(List<String> newFilePath, List<Integer> serverFileId) {
                    deletedFileNames = newFilePath;
                    deletedFileIds = serverFileId;

                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapterSubInstructions);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Every selection reloads the same instruction, because only one is offered.
                    loadSubInstructions(mainInstruction.getMainInstructionId(), adapterSubInstructions);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            loadSubInstructions(mainInstructionId, adapterSubInstructions);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            showBottomSheetDialog(getString(R.string.instructions), adapterSubInstructions.getWorkOrderSubInstructions(), viewInstruction, isAttachmentEnable,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Reset here because onClick sets this flag whenever an attachment is
                            // started from this sheet.
                            Constants.isInstructionAttachment = false;
                            if (mainInstructionListener != null)
                                mainInstructionListener
                                        .selected(mainInstruction, adapterSubInstructions.getWorkOrderSubInstructions(), deletedFileNames, deletedFileIds);
                        }
                    });
            // The bottom sheet can't be cancelled while the ASFM report option is on.
            if(getConfiguration().isShow_ASFM_Report()){
                setBottomSheetCancelable(false);
            }else {
                setBottomSheetCancelable(true);
            }
        }
    }

    /**
     * load sub instruction list
     */
    void loadSubInstructionFromDb(int mainInstructionId) {
        // Replaces the adapter's sub instruction list with the locally stored one. If the work
        // order has no sub-instruction records yet, one is generated per stored sub instruction
        // with status 1 and appended to the adapter's list. If even one record exists, nothing is
        // generated, including for sub instructions added later.
        adapterSubInstructions.setSubInstructionList(DatabaseManager.getInstance(BaseActivity.this).getReadManager().getSubInstruction(mainInstructionId));
        adapterSubInstructions.notifyDataSetChanged();
        if (adapterSubInstructions.getWorkOrderSubInstructions().size() == 0) {
            for (SubInstruction subInstruction : adapterSubInstructions.getSubInstructionList()) {
                WorkOrderSubInstruction workOrderSubInstruction = new WorkOrderSubInstruction();
                workOrderSubInstruction.setWorkOrderId(adapterSubInstructions.getWorkOrderId());
                workOrderSubInstruction.setMainInstructionId(subInstruction.getMainInstructionId());
                workOrderSubInstruction.setSubInstructionId(subInstruction.getSubInstructionId());
                workOrderSubInstruction.setStatus(1);
                adapterSubInstructions.getWorkOrderSubInstructions().add(workOrderSubInstruction);
            }
        }

    }

    /**
     * load sub instruction
     */
    private void loadSubInstructions(final int mainInstructionId, AdapterSubInstructions adapterSubInstructions) {
        // Ids of 0 or below are skipped without a progress dialog or any change to the list.
        if (mainInstructionId > 0) {
            showProgressDialog(getString(R.string.loading_sub_instructions), false);
            if (ConnectionDetector.isConnectedToInternet(this)) {
                // On success, the server data is read back through the database. On error, only a
                // toast is shown and the adapter keeps its previous sub instructions.
                Aladdin.getInstance().getApiController().getInstructionsController().getSubInstructions(this, mainInstructionId, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        hideProgressDialog();
                        loadSubInstructionFromDb(mainInstructionId);
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, message);
                    }
                });
            } else {
                hideProgressDialog();
                loadSubInstructionFromDb(mainInstructionId);

            }

        }
    }

    /**
     * There is no connectivity check. Success and error both read the local database and open the
     * sheet, so cached history still shows when the request fails.
     */
    protected void showWorkRequestHistory(final int companyId, int workId, final int workRequestId) {
        showProgressDialog(getString(R.string.loading_work_requet_history), false);
        Aladdin.getInstance().getApiController().getWorkRequestController().getWorkRequestHistory(this, companyId, workId, workRequestId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                List<WorkHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkRequestStatusHistory(workRequestId);
                showWorkRequestHistory(workHistories);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                List<WorkHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkRequestStatusHistory(workRequestId);
                showWorkRequestHistory(workHistories);
            }
        });
    }

    /**
     * Same pattern as showWorkRequestHistory. The sheet opens from the local database whether the
     * request succeeds or fails, and it reuses the work request loading text.
     */
    protected void showWorkOrderHistory(final int workOrderId) {
        showProgressDialog(getString(R.string.loading_work_requet_history), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderStatusHistory(this, workOrderId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                List<WorkOrderStatusHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkOrderStatusHistory(workOrderId);
                showWorkOrderHistory(workHistories);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                List<WorkOrderStatusHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkOrderStatusHistory(workOrderId);
                showWorkOrderHistory(workHistories);
            }
        });
    }

    /**
     * Same pattern as above. The travel history sheet is filled from the database on both success
     * and error.
     */
    protected void showTravelWorkOrderHistory(final int workOrderId) {
        showProgressDialog(getString(R.string.loading_travel_wo_history), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getTravelWorkOrderHistory(this, workOrderId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                List<WorkOrderTimeHistoryList> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getTravelWorkOrderHistory(workOrderId);
                showTravelWorkOrderHistory(workHistories);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                List<WorkOrderTimeHistoryList> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getTravelWorkOrderHistory(workOrderId);
                showTravelWorkOrderHistory(workHistories);
            }
        });
    }

    /**
     * Type 1 lists minutes 0 to 59 (60 entries), type 2 hours 0 to 23 (24 entries), and type 3
     * days 0 to 100 (101 entries). Any other type still opens a sheet, with a null title and an
     * empty list.
     */
    public void showEstimatedTimeBlock(int type, RecyclerViewListener<AdapterNumbers.ViewHolder, String> recyclerViewListener) {
        List<String> numWords = new ArrayList<>();
        String title = null;
        switch (type) {
            case 1:
                title = getString(R.string.select_minute_s);
                for (int index = 0; index <= 59; index++) {
                    numWords.add(String.valueOf(index));
                }
                break;
            case 2:
                title = getString(R.string.select_hour_s);
                for (int index = 0; index <= 23; index++) {
                    numWords.add(String.valueOf(index));
                }
                break;
            case 3:
                title = getString(R.string.select_day_s);
                for (int index = 0; index <= 100; index++) {
                    numWords.add(String.valueOf(index));
                }
                break;
            default:
        }

        AdapterNumbers adapterNumbers = new AdapterNumbers(this, numWords, recyclerViewListener);
        // The listener is passed both to the adapter and to the sheet, which is opened as
        // selectable.
        showBottomSheetDialog(title, adapterNumbers, true, recyclerViewListener, false);
    }

    /**
     * Read-only sheet: not selectable and with no listener.
     */
    private void showTravelWorkOrderHistory(List<WorkOrderTimeHistoryList> travelWorkOrderHistory) {

        AdapterTravelWorkOrderHistory adapterTravelWorkOrderHistory = new AdapterTravelWorkOrderHistory(this, travelWorkOrderHistory);
        showBottomSheetDialog(getString(R.string.travel_wo_history), adapterTravelWorkOrderHistory, false, null, false);

    }

    /**
     * Show work order history
     */
    private void showWorkOrderHistory(List<WorkOrderStatusHistory> workHistories) {
        // Read-only sheet with no listener.
        AdapterWorkOrderHistory adapterWorkHistory = new AdapterWorkOrderHistory(this, workHistories);
        showBottomSheetDialog(getString(R.string.content_manager_work_order_edit_work_order_history), adapterWorkHistory, false, null, false);
    }

    /**
     * Show work request history
     */
    private void showWorkRequestHistory(List<WorkHistory> workHistories) {
        // Read-only sheet with no listener.
        AdapterWorkRequestHistory adapterWorkHistory = new AdapterWorkRequestHistory(this, workHistories);
        showBottomSheetDialog(getString(R.string.content_crew_admin_work_request_edit_work_request_history), adapterWorkHistory, false, null, false);
    }

    /**
     * Users come from the local database for this work order. Ids in selectedUserList are handed
     * to the adapter with the users, and when selection is done the listener receives the
     * adapter's selected users.
     */
    protected void showTransferUsersList(int workOrderId, List<Integer> selectedUserList, final RecyclerViewSelectionGenericAdapterListener<List<TransferToUser>> recyclerViewSelectionGenericAdapterListener) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        AdapterTransferUsers adapterTransferUsers = new AdapterTransferUsers(this, DatabaseManager.getInstance(this).getReadManager().getTransferToUsers(workOrderId), selectedUserList);
        // The callback casts back to AdapterTransferUsers, so the adapter given to this sheet must
        // stay of that type.
        showBottomSheetDialog(getString(R.string.assign_to), linearLayoutManager, adapterTransferUsers, true, null, false, true,
                adapter -> recyclerViewSelectionGenericAdapterListener.onSelectionDone(((AdapterTransferUsers) adapter).getSelectedTransferToUserList()));
    }
}
