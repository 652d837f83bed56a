// Stand-in for code-scanner (com.budiyev.android.codescanner): runs the back camera's preview in a
// CodeScannerView and decodes its frames with ZXing until one holds a code of the wanted formats;
// that result goes to the DecodeCallback and the preview stops. Camera failures go to the
// ErrorCallback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CodeScanner implements SurfaceHolder.Callback {

    public static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private static final long FOCUS_INTERVAL_MS = 2000;

    private final CodeScannerView view;
    private final List<BarcodeFormat> formats;
    private final boolean autoFocus;
    private final boolean flash;
    private final DecodeCallback decodeCallback;
    private final ErrorCallback errorCallback;
    private final Handler mainHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private HandlerThread decoderThread;
    private Handler decoder;
    private boolean previewActive;
    private volatile boolean decoding;

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            if (camera == null || !previewActive) return;
            try {
                camera.autoFocus(null);
            } catch (RuntimeException ignored) {
                // a device without auto focus keeps its fixed focus
            }
            mainHandler.postDelayed(this, FOCUS_INTERVAL_MS);
        }
    };

    private CodeScanner(Builder builder, Context context, CodeScannerView view) {
        this.view = view;
        this.formats = builder.formats;
        this.autoFocus = builder.autoFocus;
        this.flash = builder.flash;
        this.decodeCallback = builder.decodeCallback;
        this.errorCallback = builder.errorCallback;
        this.mainHandler = new Handler(context.getMainLooper());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        view.preview.getHolder().addCallback(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** Opens the camera when needed and starts the preview once the view's surface exists. */
    public void startPreview() {
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera == null) throw new RuntimeException("No back camera");
                Camera.Parameters parameters = camera.getParameters();
                if (flash && parameters.getSupportedFlashModes() != null
                        && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                if (autoFocus && parameters.getSupportedFocusModes() != null
                        && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                camera.setParameters(parameters);
                // The display orientation is fixed at 90 degrees in this stub, while the real
                // library derives it from the display's current rotation.
                camera.setDisplayOrientation(90);
            }
            if (decoderThread == null) {
                decoderThread = new HandlerThread("code-scanner-decoder");
                decoderThread.start();
                decoder = new Handler(decoderThread.getLooper());
            }
            SurfaceHolder holder = view.preview.getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this::onFrame);
            camera.startPreview();
            previewActive = true;
            if (autoFocus) mainHandler.postDelayed(focusTask, FOCUS_INTERVAL_MS);
        } catch (Exception e) {
            releaseResources();
            if (errorCallback != null) errorCallback.onError(e);
        }
    }

    /** Stops the preview and frees the camera and the decoding thread. */
    public void releaseResources() {
        previewActive = false;
        mainHandler.removeCallbacks(focusTask);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decoderThread != null) {
            decoderThread.quit();
            decoderThread = null;
            decoder = null;
        }
    }

    /** Hands a preview frame to the decoding thread unless one is being decoded. */
    private void onFrame(byte[] data, Camera frameCamera) {
        if (!previewActive || decoding || decoder == null || data == null) return;
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoding = true;
        decoder.post(() -> {
            Result result = null;
            try {
                // The whole preview frame is decoded as the sensor delivers it, while the real
                // library decodes only the area under the view's frame.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException ignored) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            if (result != null) {
                mainHandler.post(() -> {
                    if (camera != null) camera.stopPreview();
                    previewActive = false;
                });
                if (decodeCallback != null) decodeCallback.onDecoded(result);
            }
            decoding = false;
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            if (errorCallback != null) errorCallback.onError(e);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    public static class Builder {

        private List<BarcodeFormat> formats = ALL_FORMATS;
        private boolean autoFocus = true;
        private boolean flash;
        private DecodeCallback decodeCallback;
        private ErrorCallback errorCallback;

        public Builder formats(List<BarcodeFormat> formats) {
            this.formats = formats;
            return this;
        }

        public Builder autoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        /** Only SAFE exists: a focus pass every two seconds. */
        public Builder autoFocusMode(AutoFocusMode mode) {
            // The mode argument is ignored. With autoFocus on, this stub always runs a focus pass
            // every two seconds.
            return this;
        }

        /** Torch on while previewing. */
        public Builder flash(boolean flash) {
            this.flash = flash;
            return this;
        }

        public Builder onDecoded(DecodeCallback callback) {
            decodeCallback = callback;
            return this;
        }

        public Builder onError(ErrorCallback callback) {
            errorCallback = callback;
            return this;
        }

        public CodeScanner build(Context context, CodeScannerView view) {
            return new CodeScanner(this, context, view);
        }
    }
}
