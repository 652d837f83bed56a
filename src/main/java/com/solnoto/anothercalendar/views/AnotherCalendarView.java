/*
 * A LinearLayout that shows one month of a calendar: a header with the month name and year,
 * previous and next buttons, a row of weekday initials, and a month grid in a fragment container
 * that also reacts to swipes. The XML constructor reads color attributes and inflates the child
 * layout, then onFinishInflate binds the children, wires the navigation listeners and shows
 * today's month. Every month change builds a new MonthFragment from the year, zero-based month and
 * colors, and swaps it into the container through the host activity's support fragment manager.
 * Day taps on the fragment are passed on to AnotherCalendarClickListener, and month steps are
 * reported to OnCalendarChangeListener.
 */
package com.solnoto.anothercalendar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solnoto.anothercalendar.R;
import com.solnoto.anothercalendar.clases.Day;
import com.solnoto.anothercalendar.fragments.MonthFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AnotherCalendarView extends LinearLayout {

    private LinearLayout mainContent;
    /**
     * The context passed to either constructor is cast to this type, so the view must live in an
     * AppCompatActivity or construction fails with ClassCastException; it supplies the fragment
     * manager used by showMonth.
     */
    private AppCompatActivity mActivity;


    private ImageButton buttonDown;
    private ImageButton buttonUp;
    private TextView textViewMY;
    private TextView textViewD;
    private TextView textViewL;
    private TextView textViewM;
    private TextView textViewX;
    private TextView textViewJ;
    private TextView textViewV;
    private TextView textViewS;
    private AnotherFrameLayout fragment_container;
    private OnCalendarChangeListener onCalendarChangeListener;
    private AnotherCalendarClickListener anotherCalendarClickListener;
    /**
     * Today's month, year and day, captured once in init and not changed by navigation.
     */
    private int imonth;
    private int iyear;
    private int iday;
    /**
     * The month on display, zero-based as in Calendar.MONTH, and its year; nextMonth, prevMonth
     * and setMonthYear change these before showMonth redraws.
     */
    private int month;
    private int year;

    /**
     * Holds the fragment most recently built by showMonth, and the day selection methods act on
     * it; it stays null until a month has been shown.
     */
    private MonthFragment fragment;

    /**
     * Display names read by getStringMonth, indexed from 0 for January.
     */
    private String january = "January";
    private  String february = "February";
    private String march = "March";
    private String april = "April";
    private String may = "May";
    private String june = "June";
    private String july = "July";
    private String august = "August";
    private String september = "September";
    private String october = "October";
    private String november = "November";
    private String december = "December";
    /**
     * Defaults used when the matching XML attribute is absent; each one is passed to the month
     * fragment in showMonth.
     */
    private int mainBackgroundColor = Color.parseColor("#0239a9");
    private int calendarBackgroundColor = Color.parseColor("#FFF5F5F5");
    private int currentDayBackgroundColor = Color.parseColor("#0099cc");
    private int backgroundColorDaysOfMonth = Color.parseColor("#FFF5F5F5");
    private int backgroundColorDaysOfAnotherMonth = Color.parseColor("#FFF5F5F5");
    private int textColorDaysOfMonth = Color.parseColor("#0099cc");
    private int textColorDaysOfAnotherMonth = Color.parseColor("#d2d2d2");
    private int textColorMonthAndYear = Color.parseColor("#0099cc");
    private int textColorSelectedDay = Color.parseColor("#000000");
    private int backgroundColorSelectedDay =Color.parseColor("#d2d2d2");


    /**
     * This constructor inflates no child layout, so init runs only if onFinishInflate is later
     * called; until then the child views and fragment are unset.
     */
    public AnotherCalendarView(Context context) {
        super(context);
        mActivity = (AppCompatActivity) context;
    }

    public AnotherCalendarView(Context context, AttributeSet attrs) throws RuntimeException {
        super(context, attrs);

        mActivity = (AppCompatActivity) context;
        // A present value that Color.parseColor cannot read throws IllegalArgumentException, which
        // these catches do not handle, so it escapes the constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnotherCalendarView, 0, 0);
        // A missing attribute yields a null string; the default color is kept then
        try {
            mainBackgroundColor = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_mainBackgroundColor));
        } catch (NullPointerException e){}
        try {
            calendarBackgroundColor = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_calendarBackgroundColor));
        } catch (NullPointerException e){}

        try {
           currentDayBackgroundColor =  Color.parseColor(a.getString(R.styleable.AnotherCalendarView_currentDayBackgroundColor));
        } catch (NullPointerException e){}

        try {
            backgroundColorDaysOfMonth = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_backgroundColorDaysOfMonth));
        } catch (NullPointerException e){}
        try {
            backgroundColorDaysOfAnotherMonth =  Color.parseColor(a.getString(R.styleable.AnotherCalendarView_backgroundColorDaysOfAnotherMonth));
        } catch (NullPointerException e){}

        try {
            textColorDaysOfMonth = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_textColorDaysOfMonth));
        } catch (NullPointerException e){}
        try {
            textColorDaysOfAnotherMonth = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_textColorDaysOfAnotherMonth));
        } catch (NullPointerException e){}
        try {
            textColorMonthAndYear = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_textColorMonthAndYear));
        } catch (NullPointerException e){}

        try {
            textColorSelectedDay = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_textColorSelectedDay));
        } catch (NullPointerException e){}

        try {
            backgroundColorSelectedDay = Color.parseColor(a.getString(R.styleable.AnotherCalendarView_backgroundColorSelectedDay));
        } catch (NullPointerException e){}
        // The TypedArray is recycled only after all ten colors are read, because reading from it
        // after recycle is not allowed.
        a.recycle();
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the child layout here, before onFinishInflate, is what lets init find
        // mainContent, the buttons and the text views by id.
        mInflater.inflate(R.layout.another_calendar_view, this, true);

    }




    private void init() {

        // Both the displayed month and today's month start as the current date from the default
        // Calendar.
        imonth = getCurrentMonth();
        iyear = getCurrentYear();
        iday = getCurrentDayMonth();
        month = imonth;
        year = iyear;
        mainContent = findViewById(R.id.mainContent);
        fragment_container = findViewById(R.id.fragment_container);
        buttonDown = findViewById(R.id.imageButtonDown);
        buttonUp = findViewById(R.id.imageButtonUp);
        textViewMY = findViewById(R.id.textViewMY);
        textViewD = findViewById(R.id.textViewD);
        textViewL = findViewById(R.id.textViewL);
        textViewM = findViewById(R.id.textViewM);
        textViewX = findViewById(R.id.textViewX);
        textViewJ = findViewById(R.id.textViewJ);
        textViewV = findViewById(R.id.textViewV);
        textViewS = findViewById(R.id.textViewS);
        // setViews is called after all text views are bound because it writes into every one of
        // them, including the header.
        textViewMY.setTextColor(textColorMonthAndYear);
        setViews();
        // A right swipe steps back and a left swipe steps forward; the external listener is told
        // only after the new month has been requested.
        fragment_container.setOnSwipeListener(new AnotherFrameLayout.OnSwipeListener() {
            @Override
            public void rightSwipe() {
                prevMonth();
                if (onCalendarChangeListener != null)
                    onCalendarChangeListener.prevMonth();
            }

            @Override
            public void leftSwipe() {
                nextMonth();
                if (onCalendarChangeListener != null)
                    onCalendarChangeListener.nextMonth();

            }
        });
        buttonDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prevMonth();
                if (onCalendarChangeListener!=null)
                    onCalendarChangeListener.prevMonth();
            }
        });

        buttonUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
                if (onCalendarChangeListener != null)
                    onCalendarChangeListener.nextMonth();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
        mainContent.setBackgroundColor(mainBackgroundColor);
        fragment_container.setBackgroundColor(calendarBackgroundColor);
        showMonth(month, year);
    }

    /**
     * The header is updated immediately, but the new fragment is placed only through a committed
     * transaction, which Android runs later rather than at once.
     */
    private void showMonth(int month, int year) {
        textViewMY.setText(getStringMonth(month) + " " + year);
        fragment = new MonthFragment();
        Bundle b = new Bundle();
        // Year, month and all seven color settings travel to MonthFragment under these string
        // keys, so they must match the keys the fragment reads.
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.year", year);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.month", month);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.TCDAYS", textColorDaysOfMonth);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.BCCDAY", currentDayBackgroundColor);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.BCDAYS", backgroundColorDaysOfMonth);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.BCDAYSNV", backgroundColorDaysOfAnotherMonth);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.TCDAYSNV", textColorDaysOfAnotherMonth);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.TCSDAY", textColorSelectedDay);
        b.putInt("com.solnoto.anothercalendar.monthfragemnt.BCSDAY", backgroundColorSelectedDay);
        fragment.setArguments(b);
        // Each new fragment gets its own forwarding listener; taps reach the outside listener only
        // if one is registered at the moment of the tap.
        fragment.setOnDayClickListener(new MonthFragment.OnDayClickListener() {
            @Override
            public void dayOnClick(Day day, int posDay) {
                if (anotherCalendarClickListener!=null)
                    anotherCalendarClickListener.dateOnClick(day, posDay);
            }

            @Override
            public void dayOnLongClick(Day day, int posDay) {
                if (anotherCalendarClickListener!=null)
                    anotherCalendarClickListener.dateOnLongClick(day, posDay);
            }
        });
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        // replace removes the previous month fragment from the container, so only one month is
        // hosted at a time.
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    /**
     * Expects a zero-based month from 0 to 11; the value is not range-checked before it is stored
     * and shown.
     */
    public void setMonthYear(int month, int year) {
        this.month = month;
        this.year = year;
        showMonth(month, year);
    }


    /**
     * Fills the weekday header with English initials in Sunday-first order (D gets Sunday, L to S
     * get Monday to Saturday) and resets the month names to English before redrawing the header.
     */
    public void setViews(){
        textViewL.setText("M");
        textViewM.setText("T");
        textViewX.setText("W");
        textViewJ.setText("T");
        textViewV.setText("F");
        textViewS.setText("S");
        textViewD.setText("S");

        january = "January";
        february = "February";
        march = "March";
        april = "April";
        may = "May";
        june = "June";
        july = "July";
        august = "August";
        september = "September";
        october = "October";
        november = "November";
        december = "December";

        textViewMY.setText(getStringMonth(month) + " " + year);
    }
    /**
     * Any value outside 0 to 11 falls to the default and returns the January name, so for example
     * 12 shows January even though the fragment receives 12.
     */
    public String getStringMonth(int month) {

        String monthName;
        switch (month) {
            case 0:
                monthName = january;
                break;
            case 1:
                monthName = february;
                break;
            case 2:
                monthName = march;
                break;
            case 3:
                monthName = april;
                break;
            case 4:
                monthName = may;
                break;
            case 5:
                monthName = june;
                break;
            case 6:
                monthName = july;
                break;
            case 7:
                monthName = august;
                break;
            case 8:
                monthName = september;
                break;
            case 9:
                monthName = october;
                break;
            case 10:
                monthName = november;
                break;
            case 11:
                monthName = december;
                break;
            default:
                monthName = january;
        }
        return monthName;
    }

    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurrentDayMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The month is zero-based, so month 1 of a leap year gives 29 and month 1 of any other year
     * gives 28.
     */
    public int getNumberOfDaysMonthYear(int year, int month) {
        GregorianCalendar mycal = new GregorianCalendar(year, month, 1);
        int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return daysInMonth;
    }

    /**
     * GregorianCalendar is lenient by default, so out-of-range parts roll over: day 32 of month 0
     * is read as day 1 of month 1 and its weekday is returned; the name is always the full English
     * weekday.
     */
    public String getNameDay(int day, int month, int year) {
        GregorianCalendar mycal = new GregorianCalendar(year, month, day);
        Date date = mycal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Wraps across the year boundary: month 11 of year Y becomes month 0 of year Y+1; otherwise
     * only the month grows.
     */
    private void nextMonth() {
        if (month == 11) {
            month = 0;
            year++;

        } else {
            month++;
        }
        showMonth(month, year);
    }

    /**
     * The mirror of nextMonth: month 0 of year Y becomes month 11 of year Y-1.
     */
    private void prevMonth() {
        if (month == 0) {
            month = 11;
            year--;
        } else {
            month--;
        }
        showMonth(month, year);
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener onCalendarChangeListener) {
        this.onCalendarChangeListener = onCalendarChangeListener;
    }

    public void setAnotherCalendarClickListener(AnotherCalendarClickListener anotherCalendarClickListener) {
        this.anotherCalendarClickListener = anotherCalendarClickListener;
    }

    public int getMonth(){
        return month;
    }
    public int getYear(){
        return year;
    }

    /**
     * posDay is passed straight to the current fragment, so it refers to a cell of the month now
     * shown; calling these before any month is shown hits a null fragment.
     */
    public void addDaySelected(int posDay){
        fragment.addItemSelected(posDay);
    }

    public void removeDaySelected(int posDay){
        fragment.removeItemSelected(posDay);
    }

    /**
     * Reads the selection flag of the day at posDay in the current fragment's day list rather than
     * any state kept by this view.
     */
    public boolean isDaySelected(int posDay){
        return fragment.getDays().get(posDay).isSelected();
    }

    /**
     * Called after the view has already moved to the new month, for both button presses and
     * swipes.
     */
    public interface OnCalendarChangeListener {
        void nextMonth();

        void prevMonth();
    }

    /**
     * Receives the Day object and its position in the shown month grid for taps and long presses.
     */
    public interface AnotherCalendarClickListener {
        void dateOnClick(Day day, int posDay);
        void dateOnLongClick(Day day, int posDay);
    }
}
