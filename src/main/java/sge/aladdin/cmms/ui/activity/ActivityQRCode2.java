/*
 * Scans a code with ZXingScannerView and returns the decoded text to the caller using the same
 * extras as ActivityQRCode, with an added flash toggle. initViews checks the camera permission and
 * either starts the camera or shows a snackbar whose Grant action runs initViews again. The
 * cameraStarted flag is shared by startScanner, onResume and onPause: it stops onCreate and the
 * first onResume from both starting the camera, and onPause clears it so the next resume starts it
 * again.
 */
package sge.aladdin.cmms.ui.activity;

import static android.Manifest.permission.CAMERA;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnoto.library.permissionmanager.PermissionManager;
import com.solnoto.library.permissionmanager.PermissionsGrantedListener;
import com.solnoto.library.permissionmanager.PermissionsRefusedListener;
import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;

public class ActivityQRCode2 extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    private TextView scanLabel;
    private ZXingScannerView scanner;
    private ImageView toggleFlash;
    private CodeScanner codeScanner;
    private int CAMERA_REAR = 0;
    private int CAMERA_FRONT = 1;
    private int currentCameraId;
    private Snackbar snackbar = null;
    private String intentExtraKey;
    /**
     * True while startCamera has been called and onPause has not yet stopped the camera.
     */
    private boolean cameraStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        intentExtraKey = getIntent().getStringExtra("extra_qr_scan_key");
        if(intentExtraKey == null){
            intentExtraKey = "";
        }
        findViews();
        initViews();

        sendAnalyticsHit("Scan QR Code 2");
    }

    private void findViews() {
        scanLabel = findViewById(R.id.scan_label);
        scanner = findViewById(R.id.scanner);
        toggleFlash = findViewById(R.id.toggle_flash);
    }

    public void initViews() {

        scanLabel.setText(getString(R.string.activity_qr_code_scan_qr_code));
        scanLabel.setBackgroundColor(ColorUtils.getColor(this, R.color.background2));
        scanLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Flash button taps go to this activity's onClick.
        toggleFlash.setOnClickListener(this);

        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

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
                            // The refusal snackbar stays until acted on; its Grant action runs
                            // initViews again to repeat the permission check.
                            snackbar = AppUtils.createSnackBar(ActivityQRCode2.this, scanLabel, getString(R.string.grant_permission_camera));
                            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(R.string.grant, new View.OnClickListener() {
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

        // Because onResume runs right after onCreate, the flag stops the camera being started a
        // second time there.
        if (scanner != null && !cameraStarted) {
            cameraStarted = true;
            scanner.setAutoFocus(true);
            scanner.setResultHandler(this);
            scanner.setAspectTolerance(0.5f);
            scanner.startCamera();
        }
    }

    @Override
    public void onClick(View v) {
        if (scanner != null) {
            scanner.toggleFlash();
            // The icon is set from the scanner's flash state read after the toggle, so it follows
            // the actual state.
            toggleFlash.setImageResource(scanner.getFlash() ? R.drawable.flash_on : R.drawable.flash_off);
        }
    }

    @Override
    public void handleResult(Result result) {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(400);
        }
        scanLabel.setText(result.getText());
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_qr_scan_key", intentExtraKey);
        resultIntent.putExtra(intentExtraKey, result.getText());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler and settings are applied again on a resume where the camera is not already
        // running, because onPause stopped the camera.
        if (scanner != null && !cameraStarted) {
            cameraStarted = true;
            scanner.setAutoFocus(true);
            scanner.setResultHandler(this);
            scanner.setAspectTolerance(0.5f);
            scanner.startCamera();
        }
    }

    @Override
    public void onPause() {
        // Clearing the flag lets the next onResume start the camera again.
        if (scanner != null) {
            scanner.stopCamera();
            cameraStarted = false;
        }
        super.onPause();
    }
}
