package sge.aladdin.cmms.ui.views.widgets.signaturepad.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pad the user signs on with a finger. The strokes are kept in a bitmap the size of the view;
 * getSignatureBitmap returns them on white, setSignatureBitmap shows a stored signature.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    private Bitmap signature;
    private Canvas signatureCanvas;
    private Bitmap pendingBitmap;
    private float lastX, lastY;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        penPaint.setColor(Color.BLACK);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener onSignedListener) {
        this.onSignedListener = onSignedListener;
    }

    /**
     * The signature drawn so far (or set), on a white background, at the size of the view.
     */
    public Bitmap getSignatureBitmap() {
        ensureSignature();
        Bitmap result = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signature, 0, 0, null);
        return result;
    }

    /**
     * Replaces the pad's content with the given image, scaled to fit and centred. Before the view
     * has a size, the image is kept and drawn once it has one.
     */
    public void setSignatureBitmap(Bitmap bitmap) {
        if (getWidth() == 0 || getHeight() == 0) {
            pendingBitmap = bitmap;
            return;
        }
        ensureSignature();
        signature.eraseColor(Color.TRANSPARENT);
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int w = Math.round(bitmap.getWidth() * scale);
        int h = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        signatureCanvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), null);
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onSigned();
        }
    }

    private void ensureSignature() {
        if (signature == null) {
            signature = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signature);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        // Strokes made at the old size stay where they were.
        Bitmap old = signature;
        signature = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        signatureCanvas = new Canvas(signature);
        if (old != null) {
            signatureCanvas.drawBitmap(old, 0, 0, null);
        }
        if (pendingBitmap != null) {
            Bitmap bitmap = pendingBitmap;
            pendingBitmap = null;
            setSignatureBitmap(bitmap);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent or a pager from taking the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                stroke.reset();
                stroke.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                stroke.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                stroke.lineTo(x, y);
                // A tap with no movement still leaves a dot.
                stroke.lineTo(x + 0.1f, y);
                ensureSignature();
                signatureCanvas.drawPath(stroke, penPaint);
                stroke.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (signature != null) {
            canvas.drawBitmap(signature, 0, 0, null);
        }
        canvas.drawPath(stroke, penPaint);
    }
}
