/*
 * Bottom-anchored dialog with year, month and day wheels for picking a birth date. onCreate
 * positions the year and month wheels from the stored date, then builds the day wheel to match. A
 * shared listener rebuilds the day wheel whenever the year or month moves, keeping the chosen day
 * when the new month has it. OK reports the wheel positions to the listener as strings and closes
 * the dialog; Cancel only closes it.
 */
package com.selvitec.templatelive.widget.WheelView.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.WheelView.views.adapters.WheelViewAdapter;
import com.selvitec.templatelive.widget.WheelView.views.views.OnWheelChangedListener;
import com.selvitec.templatelive.widget.WheelView.views.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Выбор даты рождения: барабаны года (последние сто лет), месяца и дня. По «OK» слушатель
 * получает год, месяц и день строками ("1990", "05", "12").
 */
public class ChangeBirthDialog extends Dialog {

    /**
     * Number of years on the year wheel, ending with the current year: if that year is Y, the
     * wheel runs from Y-99 to Y.
     */
    private static final int YEARS = 100;

    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;
    /**
     * Read once when the dialog object is built; it is both the last year offered and the default
     * year.
     */
    private final int mLastYear = Calendar.getInstance().get(Calendar.YEAR);
    private int mYear = mLastYear;
    private int mMonth = 1;
    private int mDay = 1;
    private OnBirthListener mListener;

    public ChangeBirthDialog(Context context) {
        super(context);
    }

    /** Дата, которую барабаны покажут при открытии (месяц с 1). */
    public void setDate(int year, int month, int day) {
        // onCreate is the only reader of these fields, so a call made after the dialog was first
        // shown does not move the wheels.
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setBirthdayListener(OnBirthListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_birth);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mYearWheel = (WheelView) findViewById(R.id.wv_birth_year);
        mMonthWheel = (WheelView) findViewById(R.id.wv_birth_month);
        mDayWheel = (WheelView) findViewById(R.id.wv_birth_day);

        List<String> years = new ArrayList<>();
        for (int y = mLastYear - YEARS + 1; y <= mLastYear; y++) {
            years.add(String.valueOf(y));
        }
        mYearWheel.setViewAdapter(new TextAdapter(years));
        // The year index is the offset from the first year: with Y as the current year, mYear = Y
        // gives index 99. A year outside the range is ignored by setCurrentItem, which leaves the
        // wheel on its first year.
        mYearWheel.setCurrentItem(mYear - (mLastYear - YEARS + 1));
        mMonthWheel.setViewAdapter(new TextAdapter(numbers(12)));
        // Month indices run from 0 to 11, the same numbering Calendar uses, hence the minus one.
        mMonthWheel.setCurrentItem(mMonth - 1);
        // Must come after the year and month wheels are positioned, because fillDays reads both to
        // size the month.
        fillDays(mDay);

        OnWheelChangedListener refillDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillDays(mDayWheel.getCurrentItem() + 1);
            }
        };
        // The listeners are added only after the initial positions are set, so the setup calls
        // above do not trigger a rebuild. Each rebuild passes the current day as a 1-based number.
        mYearWheel.addChangingListener(refillDays);
        mMonthWheel.addChangingListener(refillDays);

        findViewById(R.id.tv_birth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_birth_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Wheel indices start at zero, so one is added before padding: month index 4
                    // gives "05".
                    mListener.onClick(String.valueOf(selectedYear()),
                            twoDigits(mMonthWheel.getCurrentItem() + 1),
                            twoDigits(mDayWheel.getCurrentItem() + 1));
                }
                dismiss();
            }
        });
    }

    private int selectedYear() {
        // Turns the year wheel's index back into a year, the inverse of the offset used in
        // onCreate.
        return mLastYear - YEARS + 1 + mYearWheel.getCurrentItem();
    }

    /** Заполняет барабан дней по выбранным году и месяцу, сохраняя день, если он есть в месяце. */
    private void fillDays(int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time fields, so only the set year, month and day 1
        // define the date.
        calendar.clear();
        calendar.set(selectedYear(), mMonthWheel.getCurrentItem(), 1);
        // Length of that month, leap years included: February gives 29 in a leap year and 28
        // otherwise.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A new adapter resets the wheel to its first item without notifying change listeners, so
        // the position is set again just below.
        mDayWheel.setViewAdapter(new TextAdapter(numbers(days)));
        // Clamps the day to the month's end: day 31 moved into a 30-day month lands on index 29,
        // the 30th.
        mDayWheel.setCurrentItem(Math.min(day, days) - 1);
    }

    /**
     * Builds two-digit labels from "01" up to the count, so item index i shows day or month i + 1.
     */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(twoDigits(i));
        }
        return list;
    }

    private static String twoDigits(int value) {
        // Pads single digits with a leading zero: 5 gives "05", and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Элементы барабана — центрированные TextView со строками. */
    private static class TextAdapter implements WheelViewAdapter {

        private final List<String> items;

        TextAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Reuses the view the wheel passes back when it is a TextView, and only replaces its
            // text.
            TextView tv = cachedView instanceof TextView ? (TextView) cachedView : newTextView(parent);
            tv.setText(items.get(index));
            return tv;
        }

        @Override
        public View getEmptyItem(View cachedView, ViewGroup parent) {
            TextView tv = cachedView instanceof TextView ? (TextView) cachedView : newTextView(parent);
            // Blank slots past either end of the list keep the same padding and text size, so they
            // match the height of filled rows.
            tv.setText("");
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Списки не меняются: при смене месяца ставится новый адаптер.
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        private static TextView newTextView(ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Eight density-independent pixels above and below each label set the row height that
            // the wheel measures.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    parent.getResources().getDisplayMetrics());
            tv.setPadding(0, pad, 0, pad);
            tv.setSingleLine(true);
            return tv;
        }
    }

    public interface OnBirthListener {
        /**
         * Receives year, month and day as strings, with month and day zero-padded to two digits.
         */
        void onClick(String year, String month, String day);
    }
}
