/*
 * Lets the superclass measure, then makes the view square using the measured width.
 */
package sge.aladdin.cmms.ui.views.widgets.squareviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView as tall as it is wide.
 */
public class SquareBaseImageView extends AppCompatImageView {

    public SquareBaseImageView(Context context) {
        super(context);
    }

    public SquareBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored. For example, a measured width of 120 gives a 120x120 view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
