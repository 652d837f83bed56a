/*
 * Shows the typed code as a row of rounded square cells in place of the normal edit text, while
 * the EditText underneath still holds the text and takes the input. The constructor fixes the
 * length, caps the text to it and hides the cursor and background. A TextWatcher forwards each
 * edit to the two callbacks. onMeasure and onDraw share one cell size (twice the text size) and a
 * gap of a quarter cell, so the measured size and the painted row agree.
 */
package sge.aladdin.cmms.ui.views.widgets.codeinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import sge.aladdin.cmms.R;

/**
 * Code entry of a fixed number of characters (attribute codeInputLength, 6 by default), one
 * character a cell. Every change goes to the CodeInputWatcher; once all cells are filled the
 * code goes to the CodeInputListener.
 */
public class CodeInputView extends AppCompatEditText {

    /**
     * Read once in the constructor; the length filter, the measured width, the draw loop and the
     * completeness test all depend on it.
     */
    private final int codeLength;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint charPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    private CodeInputWatcher codeInputWatcher;
    private CodeInputListener codeInputListener;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeInputView);
        // When the attribute is absent, the code is 6 characters long.
        codeLength = a.getInt(R.styleable.CodeInputView_codeInputLength, 6);
        a.recycle();

        // Replaces any filters set in XML; because the text can never exceed codeLength, charAt(i)
        // in onDraw stays in range and reaching codeLength means every cell is full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setSingleLine(true);
        setCursorVisible(false);
        // Removing the background drops the EditText's own underline, so only the drawn cells
        // show.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        charPaint.setTextAlign(Paint.Align.CENTER);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                if (codeInputWatcher != null) {
                    codeInputWatcher.onCodeChanged(code);
                }
                // The watcher is told first. The listener fires on every edit that leaves the text
                // at full length, so replacing a character in a full code fires it again.
                if (code.length() == codeLength && codeInputListener != null) {
                    codeInputListener.onCodeReady(code);
                }
            }
        });
    }

    public void setCodeInputWatcher(CodeInputWatcher codeInputWatcher) {
        this.codeInputWatcher = codeInputWatcher;
    }

    public void setCodeInputListener(CodeInputListener codeInputListener) {
        this.codeInputListener = codeInputListener;
    }

    /**
     * Goes through afterTextChanged, so the watcher receives the empty code; the listener does not
     * fire unless codeLength is 0.
     */
    public void clearCode() {
        setText("");
    }

    private float cellSize() {
        return getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float cell = cellSize();
        // For example, a text size of 20 px with 6 cells gives cell 40 and gap 10, so the width is
        // 6*40 + 5*10 = 290 plus the padding.
        int width = getPaddingLeft() + getPaddingRight() + (int) (codeLength * cell + (codeLength - 1) * cell / 4);
        int height = getPaddingTop() + getPaddingBottom() + (int) cell;
        // resolveSize lets an exact or smaller parent limit override the preferred size; onDraw
        // then centres the row in whatever size results.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells stand still whatever the text scroll is.
        canvas.save();
        // Undoes the EditText's scroll offset, so coordinates below are relative to the visible
        // area.
        canvas.translate(getScrollX(), getScrollY());
        float cell = cellSize();
        float gap = cell / 4;
        float total = codeLength * cell + (codeLength - 1) * gap;
        // Centres the row horizontally between the paddings; the next line does the same
        // vertically.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell) / 2;
        CharSequence text = getText();
        // Counts the characters now entered; this decides which cells get a character and which
        // border colour each cell gets.
        int typed = text == null ? 0 : text.length();
        charPaint.setTextSize(getTextSize());
        charPaint.setColor(getCurrentTextColor());
        // The font metrics place the baseline so the glyph is centred vertically: ascent is
        // negative, so centerY - (ascent + descent)/2 moves the baseline below the centre.
        Paint.FontMetrics fm = charPaint.getFontMetrics();
        for (int i = 0; i < codeLength; i++) {
            float x = left + i * (cell + gap);
            cellRect.set(x, top, x + cell, top + cell);
            // Filled cells and the next one to fill take the text colour, the rest the hint colour.
            boxPaint.setColor(i <= typed ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawRoundRect(cellRect, cell / 8, cell / 8, boxPaint);
            if (i < typed) {
                canvas.drawText(String.valueOf(text.charAt(i)), cellRect.centerX(),
                        cellRect.centerY() - (fm.ascent + fm.descent) / 2, charPaint);
            }
        }
        // Pairs with the save above, so the translation does not leak into later drawing.
        canvas.restore();
    }
}
