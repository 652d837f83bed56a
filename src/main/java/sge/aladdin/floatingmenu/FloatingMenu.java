package sge.aladdin.floatingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;

/**
 * A round action button at the end of the view that opens into the items of a menu resource: one
 * row per item, its title on a label beside a small round button. Tapping an item closes the menu
 * and reports the item's id to the {@link OptionsClick}; tapping the main button again closes it.
 * The menu comes from the {@code app:options} attribute or from {@link #setOptions(int)}; with no
 * items the main button is hidden.
 */
public class FloatingMenu extends LinearLayout {

    /**
     * Told which menu item was tapped.
     */
    public interface OptionsClick {
        void onOptionClick(Integer menuItemId);
    }

    private final LinearLayout itemsLayout;
    private final TextView mainButton;
    private final List<TextView> labels = new ArrayList<>();
    private final List<TextView> itemButtons = new ArrayList<>();
    private OptionsClick optionsClick;
    private int mainButtonColor = Color.DKGRAY;
    private int secondaryButtonColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private boolean expanded;

    public FloatingMenu(Context context) {
        this(context, null);
    }

    public FloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setGravity(Gravity.END);
        itemsLayout.setVisibility(GONE);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mainButton = roundButton(56, 24);
        mainButton.setText("+");
        mainButton.setContentDescription("+");
        mainButton.setOnClickListener(v -> setExpanded(!expanded));
        LayoutParams params = new LayoutParams(dp(56), dp(56));
        params.setMargins(dp(16), dp(8), dp(16), dp(16));
        addView(mainButton, params);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingMenu);
        int menuRes = a.getResourceId(R.styleable.FloatingMenu_options, 0);
        a.recycle();
        if (menuRes != 0) {
            setOptions(menuRes);
        } else {
            mainButton.setVisibility(GONE);
        }
        applyColors();
    }

    /**
     * Replaces the items with those of the menu resource and closes the menu.
     */
    public void setOptions(@MenuRes int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        itemsLayout.removeAllViews();
        labels.clear();
        itemButtons.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) addItem(item);
        }
        mainButton.setVisibility(labels.isEmpty() ? GONE : VISIBLE);
        setExpanded(false);
        applyColors();
    }

    public void setOptionsClick(OptionsClick optionsClick) {
        this.optionsClick = optionsClick;
    }

    /**
     * Colours of the main button, of the item buttons, and of the item labels' text.
     */
    public void updateButtonColors(int mainButtonColor, int secondaryButtonColor, int textColor) {
        this.mainButtonColor = mainButtonColor;
        this.secondaryButtonColor = secondaryButtonColor;
        this.textColor = textColor;
        applyColors();
    }

    private void addItem(final MenuItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        CharSequence title = item.getTitle() == null ? "" : item.getTitle();
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setPadding(dp(8), dp(4), dp(8), dp(4));
        GradientDrawable labelBackground = new GradientDrawable();
        labelBackground.setColor(Color.WHITE);
        labelBackground.setCornerRadius(dp(4));
        label.setBackground(labelBackground);
        row.addView(label);

        TextView button = roundButton(40, 16);
        if (item.getIcon() != null) {
            button.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        } else if (title.length() > 0) {
            button.setText(title.subSequence(0, 1).toString().toUpperCase());
        }
        button.setContentDescription(title);
        LayoutParams params = new LayoutParams(dp(40), dp(40));
        params.setMargins(dp(12), dp(8), dp(24), dp(8));
        row.addView(button, params);

        OnClickListener click = v -> {
            setExpanded(false);
            if (optionsClick != null) optionsClick.onOptionClick(item.getItemId());
        };
        label.setOnClickListener(click);
        button.setOnClickListener(click);
        labels.add(label);
        itemButtons.add(button);
        itemsLayout.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded && !labels.isEmpty();
        itemsLayout.setVisibility(this.expanded ? VISIBLE : GONE);
        mainButton.setText(this.expanded ? "\u00D7" : "+");
    }

    private void applyColors() {
        paintRound(mainButton, mainButtonColor);
        for (TextView button : itemButtons) paintRound(button, secondaryButtonColor);
        for (TextView label : labels) label.setTextColor(textColor);
    }

    /** A filled circle in color, its text in black or white, whichever reads better on it. */
    private void paintRound(TextView button, int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        button.setTextColor(ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5 ? Color.BLACK : Color.WHITE);
    }

    private TextView roundButton(int sizeDp, int textSp) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        button.setElevation(dp(4));
        button.setClickable(true);
        button.setMinimumWidth(dp(sizeDp));
        button.setMinimumHeight(dp(sizeDp));
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
