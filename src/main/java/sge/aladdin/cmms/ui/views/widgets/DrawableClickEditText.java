package sge.aladdin.cmms.ui.views.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose right compound drawable is a button of its own: a tap on it goes to the
 * DrawableClickListener, a tap elsewhere is a normal click.
 */
public class DrawableClickEditText extends AppCompatEditText {

    public interface DrawableClickListener {
        void onDrawableRightClicked(DrawableClickEditText view);
    }

    private DrawableClickListener drawableClickListener;

    public DrawableClickEditText(Context context) {
        super(context);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (drawableClickListener != null && right != null && isEnabled()
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // The whole gesture on the drawable belongs to it; it fires once, when the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                drawableClickListener.onDrawableRightClicked(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
