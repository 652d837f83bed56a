/*
 * Scans a code with the camera through CodeScanner and returns the decoded text to the calling
 * activity. The caller names a key in the "extra_qr_scan_key" extra; the result intent echoes that
 * key and stores the decoded text under it. initViews checks the camera permission and starts the
 * scanner, or, when refused, shows an indefinite snackbar whose Grant action runs initViews again.
 * The scanner is built in startScanner or onResume, its preview is restarted in onResume and its
 * resources are released in onPause.
 */
package sge.aladdin.cmms.ui.activity;

import static android.Manifest.permission.CAMERA;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solnoto.library.permissionmanager.PermissionManager;
import com.solnoto.library.permissionmanager.PermissionsGrantedListener;
import com.solnoto.library.permissionmanager.PermissionsRefusedListener;
import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;

public class ActivityQRCode extends BaseActivity implements DecodeCallback, ErrorCallback {

    private TextView scanLabel;
    private CodeScannerView scanner;
    private CodeScanner codeScanner;
    private int CAMERA_REAR = 0;
    private int CAMERA_FRONT = 1;
    private int currentCameraId;
    /**
     * Kept so that a repeated initViews can dismiss the permission snackbar before asking again.
     */
    private Snackbar snackbar = null;
    private String intentExtraKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_new);

        // A missing extra becomes an empty string, and that string is then the key under which the
        // decoded text is returned.
        intentExtraKey = getIntent().getStringExtra("extra_qr_scan_key");

        if(intentExtraKey == null){
            intentExtraKey = "";
        }

        findViews();
        initViews();

        sendAnalyticsHit("Scan QR Code");
    }

    private void findViews() {
        scanLabel = findViewById(R.id.scan_label);
        scanner = findViewById(R.id.scanner);
    }

    public void initViews() {

        scanLabel.setText("Scan QR Code");
        scanLabel.setBackgroundColor(ColorUtils.getColor(this, R.color.background2));
        scanLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

        // With the permission already held, the scanner starts at once; otherwise the request
        // result arrives later through one of the two listeners.
        if (PermissionManager.checkPermission(this, CAMERA)) {
            startScanner();
        } else {
            new PermissionManager.Request(CAMERA)
                    .whenPermissionsGranted(new PermissionsGrantedListener() {
                        @Override
                        public void onPermissionsGranted(String[] permissions) throws SecurityException {
                            startScanner();
                        }
                    })
                    .whenPermissionsRefused(new PermissionsRefusedListener() {
                        @Override
                        public void onPermissionsRefused(String[] permissions) {
                            snackbar = AppUtils.createSnackBar(ActivityQRCode.this, scanLabel, "Grant permissions to start camera");
                            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                            // Grant runs initViews again, which dismisses this snackbar and
                            // repeats the permission check.
                            snackbar.setAction("Grant", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initViews();
                                }
                            });
                            snackbar.show();
                        }
                    })
                    .execute(this);
        }
    }

    private void startScanner() {
        // Scans all supported formats with safe autofocus and flash off; this activity receives
        // both decode and error callbacks, and the scanner draws into the scanner view.
        codeScanner = CodeScanner.builder()
                .formats(CodeScanner.ALL_FORMATS)
                .autoFocus(true)
                .autoFocusMode(AutoFocusMode.SAFE)
                .flash(false)
                .onDecoded(ActivityQRCode.this)
                .onError(ActivityQRCode.this)
                .build(this, scanner);

        // The preview is only started when it is not already running.
        if (codeScanner != null && !codeScanner.isPreviewActive()) {
            codeScanner.startPreview();
        }
    }

    @Override
    public void onDecoded(@NonNull final Result result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(400);
                }
                scanLabel.setText(result.getText());
                Intent resultIntent = new Intent();
                // For example, key "assetCode" and scanned text "A-17" give extras
                // extra_qr_scan_key="assetCode" and assetCode="A-17".
                resultIntent.putExtra("extra_qr_scan_key", intentExtraKey);
                resultIntent.putExtra(intentExtraKey, result.getText());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    @Override
    public void onError(final Exception error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showSnackBarMessage(ActivityQRCode.this, scanLabel, error.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An existing idle scanner has its preview started again; when none exists yet, one is
        // built here without starting its preview, and a later startScanner builds and starts a
        // new one.
        if (codeScanner != null && !codeScanner.isPreviewActive()) {
            codeScanner.startPreview();
        } else if (codeScanner == null) {
            codeScanner = CodeScanner.builder()
                    .formats(CodeScanner.ALL_FORMATS)
                    .autoFocus(true)
                    .autoFocusMode(AutoFocusMode.SAFE)
                    .flash(false)
                    .onDecoded(ActivityQRCode.this)
                    .onError(ActivityQRCode.this)
                    .build(ActivityQRCode.this, scanner);
        }
    }

    @Override
    public void onPause() {
        if (codeScanner != null) {
            // Camera resources are released whenever the activity pauses; onResume starts the
            // preview again.
            codeScanner.releaseResources();
        }
        super.onPause();
    }
}
