package sge.aladdin.cmms.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterFailureType;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterParameterEditable;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.adapters.AdapterTransferCustodian;
import sge.aladdin.cmms.ui.adapters.AdapterTransferStatus;
import sge.aladdin.cmms.ui.adapters.AdapterWoDescription;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewSelectionGenericAdapterListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.CollectionUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Validator;

public class BaseActivity extends AppCompatActivity
    implements
    View.OnClickListener,
    LoadMoreListener{


    protected User user;


    protected void showTransferStatusList(int currentStatusId, RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> recyclerViewListener) {
        // currentStatusId must match a stored status, because getType() is called on the result
        // with no null check.
        TransferStatus currentStatus = DatabaseManager.getInstance(this).getReadManager().getTransferStatus(currentStatusId);
        List<TransferStatus> transferStatusList;

        // A pending transfer may move to any status; otherwise "Cancelled" is not offered.
        if ("Pending".equalsIgnoreCase(currentStatus.getType())) {
            // The full status list is copied into a new ArrayList for the adapter, matching the
            // fresh list that the filter branch produces.
            transferStatusList = new ArrayList<>(DatabaseManager.getInstance(this).getReadManager().getTransferStatuss());
        } else {
            // Both this test and the "Pending" test above ignore case.
            transferStatusList = CollectionUtils.filter(DatabaseManager.getInstance(this).getReadManager().getTransferStatuss(), transferStatus -> !"Cancelled".equalsIgnoreCase(transferStatus.getType()));
        }

        AdapterTransferStatus adapterTransferStatus = new AdapterTransferStatus(this, transferStatusList, recyclerViewListener);
        showBottomSheetDialog(getString(R.string.select_status), adapterTransferStatus, true, recyclerViewListener, false);
    }


    protected void showCrewTransferStatusList(RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> recyclerViewListener) {
        // Crew statuses are offered without any filtering.
        AdapterTransferStatus adapterTransferStatus = new AdapterTransferStatus(this, DatabaseManager.getInstance(this).getReadManager().getCrewTransferStatuss() ,recyclerViewListener);
        showBottomSheetDialog(getString(R.string.select_status), adapterTransferStatus, true, recyclerViewListener, false);
    }

    protected void showTransferCustodyList(int siteID, RecyclerViewListener<AdapterTransferCustodian.ViewHolder, TransferCustody> recyclerViewListener) {
        // The custodians come from the local database for the given site; no server call is made.
        List<TransferCustody> transferCustodyList = DatabaseManager.getInstance(this).getReadManager().getTransferCustodyList(siteID);
        AdapterTransferCustodian adapterTransferCustodian = new AdapterTransferCustodian(this, transferCustodyList, recyclerViewListener);

        showBottomSheetDialog("Select Custodian", adapterTransferCustodian, true, recyclerViewListener, false);
    }

    protected void showTransferCustodyList(RecyclerViewListener<AdapterTransferCustodian.ViewHolder, TransferCustody> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_custodian_list), false);
        // The custodians are fetched from the server by the user's company, so user must be set
        // before this call.
        Aladdin.getInstance().getApiController().getAssetController().getCustodyByCompanyId(this, user.getCompanyId(), new APIController.OnServerResponseListener<List<TransferCustody>>() {
            @Override
            public void onSuccess(List<TransferCustody> transferCustodyList) {
                // The progress dialog is hidden before the sheet or toast is shown, on both the
                // success and the error path.
                hideProgressDialog();
                AdapterTransferCustodian adapterTransferCustodian = new AdapterTransferCustodian(BaseActivity.this, transferCustodyList, recyclerViewListener);
                showBottomSheetDialog(getString(R.string.select_custodian), adapterTransferCustodian, true, recyclerViewListener, false);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, message);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Bottom sheet dialog.
    // ---------------------------------------------------------------------------------------------
    private BottomSheetDialog bottomSheetDialog;
    private Activity mContext;

    /**
     * This needs a sheet created by one of the showBottomSheetDialog methods. The field is null
     * before that and after dismissal.
     */
    protected void setBottomSheetCancelable(boolean cancelable) {
        this.bottomSheetDialog.setCanceledOnTouchOutside(cancelable);
        this.bottomSheetDialog.setCancelable(cancelable);
    }

    protected void showBottomSheetDialog(String bottomSheetTitle, final List<WorkOrderSubInstruction> workOrderSubInstructions, View view, boolean expand, DialogInterface.OnDismissListener onDismissListener) {
        View dialogView = View.inflate(this, R.layout.bottomsheet_frame_layout, null);
        ImageView imvClose = dialogView.findViewById(R.id.close);
        TextView tvTitle = dialogView.findViewById(R.id.title);
        FrameLayout frameLayout = dialogView.findViewById(R.id.container);
        // addView throws IllegalStateException if the view already has a parent, so the same view
        // cannot be reused while an earlier sheet still holds it.
        frameLayout.addView(view);

        tvTitle.setText(bottomSheetTitle);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialog1;
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null)
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            if (bottomSheet != null && expand)
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // Without a caller listener, dismissal clears the field. A caller-supplied listener
        // replaces that, so the field keeps pointing at the dismissed dialog unless the caller
        // clears it.
        if (onDismissListener == null)
            bottomSheetDialog.setOnDismissListener(dialogInterface -> bottomSheetDialog = null);
        else
            bottomSheetDialog.setOnDismissListener(onDismissListener);

        // With the ASFM report on, closing is only allowed once every sub instruction has its required remark/attachment.
        if (imvClose != null)
            imvClose.setOnClickListener(v -> {
                if (bottomSheetDialog != null) {
                    boolean isShowASFM = getConfiguration().isShow_ASFM_Report();

                    boolean valid = true;

                    if (isShowASFM) {

                        // Validation stops at the first failing sub-instruction and shows only one
                        // toast.
                        for (int i = 0; i < workOrderSubInstructions.size(); i++) {
                            int status = workOrderSubInstructions.get(i).getStatus();
                            String remark = workOrderSubInstructions.get(i).getRemark();

                            // Status 0 needs only a remark. Status 2 needs a remark and also an
                            // attachment file that exists on the device.
                            if (status == 0 && Validator.isNullEmpty(remark)) {
                                valid = false;
                                AppUtils.showToast(mContext, "Remark is mandatory where "+getString(R.string.not_applicable)+" is selected");
                                break;
                            }

                            if (status == 2) {
                                if (Validator.isNullEmpty(remark)) {
                                    valid = false;
                                    AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                    break;
                                }

                                int attachmentId = workOrderSubInstructions.get(i).getAttachmentId();
                                String attachmentURL = workOrderSubInstructions.get(i).getAttachmentUrl();
                                String attachmentName = workOrderSubInstructions.get(i).getAttachmentName();
                                String attachmentAzureName = workOrderSubInstructions.get(i).getAttachmentAzureName();
                                int workOrderId = workOrderSubInstructions.get(i).getWorkOrderId();

                                // With attachmentId 0 the attachment is checked as a local path in
                                // attachmentURL. Otherwise name, Azure name and work order id must
                                // all be set, and the file must exist in the
                                // "workorder-attachment" folder.
                                if (attachmentId == 0) {
                                    if (Validator.isNullEmpty(attachmentURL)) {
                                        valid = false;
                                        AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                        break;
                                    } else {
                                        File file = new File(attachmentURL);
                                        if (!file.exists()) {
                                            valid = false;
                                            AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                            break;
                                        }
                                    }
                                } else {
                                    if (Validator.isNullEmpty(attachmentName) || Validator.isNullEmpty(attachmentAzureName) || workOrderId == 0) {
                                        valid = false;
                                        AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                        break;
                                    } else {
                                        File file = FileUtils.getAttachmentFile(mContext, "workorder-attachment", workOrderId, attachmentName);
                                        if (!file.exists()) {
                                            // This falls back to the Azure name when no file
                                            // exists under the plain attachment name.
                                            file = FileUtils.getAttachmentFile(mContext, "workorder-attachment", workOrderId, attachmentAzureName);
                                        }

                                        if (!file.exists()) {
                                            valid = false;
                                            AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // The sheet stays open while any check fails. With the ASFM report off, the
                    // close button always dismisses.
                    if (valid)
                        bottomSheetDialog.dismiss();
                }
            });

        bottomSheetDialog.show();
    }

    // Modal Bottom Sheet Dialog - Shows the adapter's items in a vertical list.
    protected void showBottomSheetDialog(String bottomSheetTitle, RecyclerView.Adapter recyclerViewAdapter, boolean addItemSpacingDecoration, RecyclerViewListener recyclerViewListener, boolean expand) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showBottomSheetDialog(bottomSheetTitle, layoutManager, recyclerViewAdapter, addItemSpacingDecoration, recyclerViewListener, expand, false, null);
    }

    // Modal Bottom Sheet Dialog - Shows the adapter's items with the given layout manager, an optional filter and done button.
    protected void showBottomSheetDialog(String bottomSheetTitle, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter recyclerViewAdapter, boolean addItemSpacingDecoration, RecyclerViewListener recyclerViewListener, boolean expand, boolean showDoneButton, RecyclerViewSelectionGenericAdapterListener<RecyclerView.Adapter> recyclerViewSelectionListener) {
        // An empty adapter shows a toast instead of a sheet and leaves bottomSheetDialog
        // untouched. A sheet that is already open stays referenced.
        if (recyclerViewAdapter.getItemCount() > 0) {
            View dialogView = View.inflate(this, R.layout.bottomsheet_recycler_view, null);
            EditText etFilter = dialogView.findViewById(R.id.et_filter);
            ImageView imvClose = dialogView.findViewById(R.id.close);
            TextView tvTitle = dialogView.findViewById(R.id.title);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
            TextView tvDoneButton = dialogView.findViewById(R.id.done_button);

            // Keep this list in step with the instanceof chain in afterTextChanged below. An
            // adapter added to only one of them either shows a filter box that does nothing or
            // never gets a visible filter box.
            if (recyclerViewAdapter instanceof AdapterFailureType ||
                recyclerViewAdapter instanceof AdapterParameterEditable ||
                recyclerViewAdapter instanceof AdapterPersonnel ||
                recyclerViewAdapter instanceof AdapterParameter ||
                recyclerViewAdapter instanceof AdapterWorkRequestType ||
                recyclerViewAdapter instanceof AdapterContract ||
                recyclerViewAdapter instanceof AdapterWoDescription) {
                etFilter.setVisibility(View.VISIBLE);
            } else {
                etFilter.setVisibility(View.GONE);
            }

            // A null layout manager falls back to a vertical linear list.
            if (layoutManager == null) {
                LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(this);
                defaultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(defaultLayoutManager);
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }

            recyclerView.setAdapter(recyclerViewAdapter);

            if (addItemSpacingDecoration) {
                // getDimension returns pixels as a float. The cast drops the fraction, e.g. 7.5
                // becomes 7.
                int space = (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat);

                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(space, 0, 0, space);
                recyclerView.addItemDecoration(itemDecoration);
            }

            tvDoneButton.setVisibility(showDoneButton? View.VISIBLE : View.GONE);

            tvTitle.setText(bottomSheetTitle);

            etFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (recyclerViewAdapter instanceof AdapterFailureType) {
                        AdapterFailureType adapterFailureType = (AdapterFailureType) recyclerViewAdapter;
                        adapterFailureType.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterParameterEditable) {
                        AdapterParameterEditable adapterParameterEditable = (AdapterParameterEditable) recyclerViewAdapter;
                        adapterParameterEditable.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterPersonnel) {
                        AdapterPersonnel adapterPersonnel = (AdapterPersonnel) recyclerViewAdapter;
                        adapterPersonnel.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterParameter) {
                        AdapterParameter adapterParameter = (AdapterParameter) recyclerViewAdapter;
                        adapterParameter.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterWorkRequestType) {
                        AdapterWorkRequestType adapterWorkRequestType = (AdapterWorkRequestType) recyclerViewAdapter;
                        adapterWorkRequestType.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterContract) {
                        AdapterContract adapterContract = (AdapterContract) recyclerViewAdapter;
                        adapterContract.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterWoDescription) {
                        AdapterWoDescription adapterWoDescription = (AdapterWoDescription) recyclerViewAdapter;
                        adapterWoDescription.setFilter(s.toString());
                    }
                }
            });

            // The field holds only the most recent sheet. Opening another replaces the reference,
            // so hideBottomSheet and the close button act on the newest one only.
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(dialogView);
            // The container is made transparent so only the inflated layout's background is drawn.
            // With expand set, the sheet opens fully instead of at its peek height.
            bottomSheetDialog.setOnShowListener(dialog1 -> {
                BottomSheetDialog dialog = (BottomSheetDialog) dialog1;
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null)
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                if (bottomSheet != null && expand) BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            });

            // Personnel selection is reported back to the listener when the sheet is dismissed.
            bottomSheetDialog.setOnDismissListener(dialogInterface -> {
                // Position -1 and a null holder signal that this is not a row click. The payload
                // is Object[]{original personnel list, selected personnel}, in that order, so
                // listeners must check for -1 before using the position.
                if (recyclerViewAdapter instanceof AdapterPersonnel) {
                    if (recyclerViewListener != null) recyclerViewListener.onItemClick(-1, recyclerView, null, new Object[]{ ((AdapterPersonnel) recyclerViewAdapter).getPersonnelListOriginal(), ((AdapterPersonnel) recyclerViewAdapter).getSelectedPersonnels() });
                }
                // Clearing the field lets hideBottomSheet and the close button treat the sheet as
                // gone.
                bottomSheetDialog = null;
            });

            // Close only dismisses; the dismiss listener does the rest of the cleanup.
            if (imvClose != null) imvClose.setOnClickListener(v -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            });

            // The selection callback runs before dismiss(), so it sees the adapter's state while
            // the sheet is still open. dismiss() then fires the dismiss listener above, so for
            // AdapterPersonnel both callbacks run.
            tvDoneButton.setOnClickListener(v -> {
                if (recyclerViewSelectionListener != null) {
                    recyclerViewSelectionListener.onSelectionDone(recyclerViewAdapter);
                }
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
            });

            bottomSheetDialog.show();
        } else {
            AppUtils.showToast(this, "Nothing to show");
        }

    }

    /**
     * This does nothing when no sheet exists or the sheet is already hidden.
     */
    public void hideBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
    }

    // ---------------------------------------------------------------------------------------------
    // Date/Time Picker.
    // ---------------------------------------------------------------------------------------------
    protected void showDateTimePicker(boolean showDatePicker, boolean showTimePicker, DateTimeListener dateTimeListener, MonthAdapter.CalendarDay minDate, int hour, int min) {
        // With both flags false, no picker is shown and the listener is never called.
        if (showDatePicker) {
            showDatePicker(showTimePicker, dateTimeListener, minDate, hour, min);
        } else if (showTimePicker) {
            // Date.getMonth() is zero-based and Date.getYear() is the year minus 1900. These
            // values are passed on as they are.
            Date date = Calendar.getInstance().getTime();
            showTimePicker(date.getDate(), date.getMonth(), date.getYear(), dateTimeListener, hour, min);
        }
    }

    /**
     * hour and min are passed on as the time picker's start time.
     */
    private void showDatePicker(boolean showTimePicker, DateTimeListener dateTimeListener, MonthAdapter.CalendarDay minDate, int hour, int min) {
        Calendar c = Calendar.getInstance();
        // minDate sets both the preselected day and the earliest selectable day. It must be
        // non-null.
        c.setTimeInMillis(minDate.getDateInMillis());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        CalendarDatePickerDialogFragment datePicker = new CalendarDatePickerDialogFragment()
            .setOnDateSetListener((dialog, year1, monthOfYear, dayOfMonth) -> {
                // When a time is also wanted, the listener fires only after the time is set.
                // Cancelling the time picker means the listener is never called.
                if (showTimePicker) {
                    showTimePicker(year1, monthOfYear, dayOfMonth, dateTimeListener, hour, min);
                } else {
                    // A date-only pick reports hour 0 and minute 0, i.e. midnight of the chosen
                    // day.
                    if (dateTimeListener != null) dateTimeListener.selectedDateTime(year1, monthOfYear, dayOfMonth, 0, 0);
                }
                dialog.dismiss();
            }).setPreselectedDate(year, month, day).setDateRange(minDate, null).setFirstDayOfWeek(Calendar.SUNDAY);
        // The done button reads "pick time" when a time picker follows the date picker.
        datePicker.setDoneText(showTimePicker ? this.getString(R.string.pick_time) : this.getString(R.string.done));
        datePicker.setCancelText(this.getString(R.string.cancel));
        datePicker.setThemeCustom(R.style.MyCustomBetterPickersDialogs);

        datePicker.show(getSupportFragmentManager(), "DATEPICKER");
    }

    private void showTimePicker(int day, int month, int year, DateTimeListener dateTimeListener, int hour, int min) {
        RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
            .setOnTimeSetListener((dialog, hour1, minute) -> {
                if (dateTimeListener != null) dateTimeListener.selectedDateTime(day, month, year, hour1, minute);
                dialog.dismiss();
            }).setStartTime(hour, min);
        timePickerDialog.setDoneText(this.getString(R.string.done));
        timePickerDialog.setCancelText(this.getString(R.string.cancel));
        timePickerDialog.setThemeCustom(R.style.MyCustomBetterPickersDialogs);

        timePickerDialog.show(getSupportFragmentManager(), "TIMEPICKER");
    }

    protected void showDateTimePicker(boolean showDatePicker, boolean showTimePicker, DateTimeListener dateTimeListener) {
        if (showDatePicker) {
            showDatePicker(showTimePicker, dateTimeListener);
        } else if (showTimePicker) {
            Date date = Calendar.getInstance().getTime();
            showTimePicker(date.getDate(), date.getMonth(), date.getYear(), dateTimeListener);
        }
    }

    private void showDatePicker(boolean showTimePicker, DateTimeListener dateTimeListener) {
        CalendarDatePickerDialogFragment datePicker = new CalendarDatePickerDialogFragment()
            .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                @Override
                public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                    if (showTimePicker) {
                        showTimePicker(year, monthOfYear, dayOfMonth, dateTimeListener);
                    } else {
                        if (dateTimeListener != null) dateTimeListener.selectedDateTime(year, monthOfYear, dayOfMonth, 0, 0);
                    }
                    dialog.dismiss();
                }
            }).setFirstDayOfWeek(Calendar.SUNDAY);
        datePicker.setDoneText(showTimePicker ? this.getString(R.string.pick_time) : this.getString(R.string.done));
        datePicker.setCancelText(this.getString(R.string.cancel));
        datePicker.setThemeCustom(R.style.MyCustomBetterPickersDialogs);
        // Past dates are blocked unless back-dating is configured or a past work order is being scheduled.
        if (!getConfiguration().isSchedule_WorkOrder_In_BackDate() && !Constants.isPastWorkOrder) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Today is the lower bound and the upper bound stays open. The month comes straight
            // from Calendar.MONTH, so it is zero-based (0 = January).
            datePicker.setDateRange(new MonthAdapter.CalendarDay(year, month, day), null);
        }

        // The flag is cleared after it has been read, so the back-date exemption covers a single
        // picker opening. The range check above must stay ahead of this reset.
        Constants.isPastWorkOrder = false;

        datePicker.show(getSupportFragmentManager(), "DATEPICKER");
    }

    private void showTimePicker(int day, int month, int year, DateTimeListener dateTimeListener) {
        RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
            .setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                    if (dateTimeListener != null) dateTimeListener.selectedDateTime(day, month, year, hourOfDay, minute);
                    dialog.dismiss();
                }
            });
        timePickerDialog.setDoneText(this.getString(R.string.done));
        timePickerDialog.setCancelText(this.getString(R.string.cancel));
        timePickerDialog.setThemeCustom(R.style.MyCustomBetterPickersDialogs);

        timePickerDialog.show(getSupportFragmentManager(), "TIMEPICKER");
    }

    // ---------------------------------------------------------------------------------------------
    // Signature
    // ---------------------------------------------------------------------------------------------
    protected File saveSignature(SignaturePad signaturePad, String entityName, int relationId) {
        // A null pad yields null, so callers must handle a null return.
        if (signaturePad == null) return null;

        Bitmap bitmapSignature = signaturePad.getSignatureBitmap();
        // The file name is built from relationId, e.g. 42 becomes "SIGNATURE_42".
        return FileUtils.createBitmap(this, entityName, relationId, "SIGNATURE_" + relationId, bitmapSignature);
    }

}
