/*
 * Shows a read-only view of a work order's completion details: number, person in charge, location,
 * contact number, remarks and the captured signature. The fields are filled from the
 * WorkOrderDetail before the dialog is shown, and a null detail gives empty text. The signature is
 * looked up among the attachments and loaded from local storage through FileUtils. An analytics
 * hit is sent when the activity is a BaseActivity.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.FileUtils;

public class WorkOrderCompletionFormDialog {

    private static WorkOrderCompletionFormDialog instance;
    private Activity activity;

    private WorkOrderCompletionFormDialog(Activity activity) {
        this.activity = activity;
    }

    public static WorkOrderCompletionFormDialog getInstance(Activity activity) {
        return instance = new WorkOrderCompletionFormDialog(activity);
    }

    public void showDialog(WorkOrderDetail workOrderDetail) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_completion_form, null, false);
        ImageView close = view.findViewById(R.id.close);
        TextView workOrderNumber = view.findViewById(R.id.work_order_number);
        TextView nameOfInCharge = view.findViewById(R.id.name_of_in_charge);
        TextView location = view.findViewById(R.id.location);
        TextView phoneNumber = view.findViewById(R.id.phone_number);
        TextView remarks = view.findViewById(R.id.remarks);
        SignaturePad signaturePad = view.findViewById(R.id.signature_pad);

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
        // The number and the location are also blanked when they hold the literal text "null" in
        // any letter case, not only when they are null.
        workOrderNumber.setText(workOrderDetail != null && workOrderDetail.getWorkOrderNumber() != null && !workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? workOrderDetail.getWorkOrderNumber() : "");
        nameOfInCharge.setText(workOrderDetail != null ? workOrderDetail.getWoCompletionNameInCharge() : "");
        location.setText(workOrderDetail != null && workOrderDetail.getLocation() != null && !workOrderDetail.getLocation().equalsIgnoreCase("null") ? workOrderDetail.getLocation() : "");
        phoneNumber.setText(workOrderDetail != null ? workOrderDetail.getWoCompletionContactNo() : "");
        remarks.setText(workOrderDetail != null ? workOrderDetail.getWoCompletionRemarks() : "");
        signaturePad.setEnabled(false);

        if (workOrderDetail != null && workOrderDetail.getAttachments() != null) {
            for (Attachment attachment : workOrderDetail.getAttachments()) {
                // An attachment counts as a signature when either its name or its storage name
                // contains SIGNATURE_. If several match, each one found on disk is set in turn, so
                // the last readable one is what the pad shows.
                if (attachment.getAttachmentName().contains("SIGNATURE_") || attachment.getAttachmentAzureName().contains("SIGNATURE_")) {
                    // The file is looked up under the attachment name first. The storage name is
                    // tried only when no file exists under the first name.
                    File file = FileUtils.getAttachmentFile(activity, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachment.getAttachmentName());
                    if (!file.exists()) {
                        file = FileUtils.getAttachmentFile(activity, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachment.getAttachmentAzureName());
                    }
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // decodeFile returns null for a file it cannot decode as an image. Such a
                        // file is skipped and the pad keeps whatever it showed before.
                        if (bitmap != null) {
                            signaturePad.setSignatureBitmap(bitmap);
                        }
                    }
                }
            }
        }

        alertDialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Any exception from the analytics call is printed and has no effect on the dialog, which
        // is already shown.
        if (activity instanceof BaseActivity) {
            try {
                ((BaseActivity) activity).sendAnalyticsHit("Work Order Completion Form Dialog");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
