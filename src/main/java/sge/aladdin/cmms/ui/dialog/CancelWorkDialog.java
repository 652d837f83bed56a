/*
 * Shows a dialog that asks why work is being cancelled and passes the trimmed, non-empty reason to
 * a listener. Callers get a new object from getInstance, attach a CancelReasonListener and then
 * call showDialog. The submit button closes the dialog only when a listener is set. Typing in the
 * text field clears any error that submit put on it.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.BaseActivity;

public class CancelWorkDialog
{

    private Activity activity;
    /**
     * Holds the object made by the latest getInstance call, and each call replaces it.
     */
    private static CancelWorkDialog instance;
    private CancelReasonListener cancelReasonListener;


    public CancelReasonListener getCancelReasonListener()
    {

        return cancelReasonListener;

    }

    /**
     * Returns the static instance rather than this, so
     * getInstance(a).setCancelReasonListener(l).showDialog() acts on the object that was just
     * created.
     */
    public CancelWorkDialog setCancelReasonListener(CancelReasonListener cancelReasonListener)
    {

        this.cancelReasonListener = cancelReasonListener;

        return instance;

    }

    private CancelWorkDialog(Activity activity)
    {

        this.activity = activity;

    }

    /**
     * Builds a new object on each call, so no listener from an earlier dialog carries over.
     */
    public static CancelWorkDialog getInstance(Activity activity)
    {

        instance = new CancelWorkDialog(activity);

        return instance;

    }

    public void showDialog()
    {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_reason, null, false);

        final EditText reason = view.findViewById(R.id.reason);
        View close = view.findViewById(R.id.close);
        View submit= view.findViewById(R.id.submit);

        // There is no setCancelable call, so the AlertDialog default applies: back or an outside
        // tap also dismisses it, and the listener is not told.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();

        alertDialog.show();

        reason.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Clears the "Reason cannot be empty" error as soon as the text changes.
                if (reason.getError() != null)
                {

                    reason.setError(null);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (reason.getText().toString().trim().isEmpty())
                {

                    reason.setError("Reason cannot be empty");

                } else {

                    // If no listener is set, a valid reason is not delivered and the dialog stays
                    // open.
                    if (getCancelReasonListener() != null)
                    {

                        getCancelReasonListener().cancelReason(reason.getText().toString().trim());

                        alertDialog.dismiss();

                    }

                }

            }
        });

        // Analytics is sent only from a BaseActivity. Any exception is printed and swallowed, so
        // the dialog that is already shown is not affected.
        if (activity instanceof BaseActivity)
        {
            try {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.sendAnalyticsHit("Cancel Work Dialog");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    public interface CancelReasonListener
    {

        void cancelReason(String reason);

    }

}
