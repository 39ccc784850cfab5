/*
 * Draws a month as a 7-column grid of numbered days below a row of weekday names, and keeps the
 * selected year, month and day that the navigation methods change. A month change clamps the
 * selected day to the new month's length, then updates the text views and redraws. Each day gets
 * at most one colored disc, checked in the order two, three, four, so a day in several lists shows
 * only the first. A day without a mark that is today has its number drawn in green.
 */
package com.welvavan.lenongzhijia.rili;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month grid (a weekday header and six weeks, Sunday first). Days in the "two" list get an
 * orange mark (still to be received), days in the "three" list a green one (received), days in
 * the "four" list a grey one. The lists are kept by reference, so the caller may fill them later
 * and set them again to redraw. The shown year and month go to the date TextView, the week of the
 * year of the selected day to the week TextView.
 */
public class MonthDateView extends View {
    private static final int NUM_COLUMNS = 7;
    /**
     * One header row plus six week rows. Six weeks fit any month: a 31-day month starting on
     * Saturday has offset 6, and its last day falls at index 36, week row 5.
     */
    private static final int NUM_ROWS = 7;
    /**
     * Sunday first, matching the DAY_OF_WEEK minus one used in onDraw.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear;
    /** 0-based, as in Calendar.MONTH. */
    private int mSelMonth;
    private int mSelDay;
    private TextView tv_date;
    private TextView tv_week;
    /**
     * Day numbers of the shown month. A setter may pass null, which onDraw treats as an empty
     * list.
     */
    private List<Integer> daysTwoHasThingList = new ArrayList<>();
    private List<Integer> daysThreeHasThingList = new ArrayList<>();
    private List<Integer> daysFourHasThingList = new ArrayList<>();

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        mSelYear = today.get(Calendar.YEAR);
        mSelMonth = today.get(Calendar.MONTH);
        mSelDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setTextView(TextView tv_date, TextView tv_week) {
        this.tv_date = tv_date;
        this.tv_week = tv_week;
        showText();
    }

    public void setDaysTwoHasThingList(List<Integer> list) {
        daysTwoHasThingList = list;
        invalidate();
    }

    public void setDaysThreeHasThingList(List<Integer> list) {
        daysThreeHasThingList = list;
        invalidate();
    }

    public void setDaysFourHasThingList(List<Integer> list) {
        daysFourHasThingList = list;
        invalidate();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    /** Goes back one month; the selected day is kept where the month has it. */
    public void onLeftClick() {
        // January wraps to December of the year before.
        if (mSelMonth == 0) {
            setSelectYearMonth(mSelYear - 1, 11);
        } else {
            setSelectYearMonth(mSelYear, mSelMonth - 1);
        }
    }

    /** Goes forward one month. */
    public void onRightClick() {
        if (mSelMonth == 11) {
            setSelectYearMonth(mSelYear + 1, 0);
        } else {
            setSelectYearMonth(mSelYear, mSelMonth + 1);
        }
    }

    /** Back to today's month, with today selected. */
    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        mSelDay = today.get(Calendar.DAY_OF_MONTH);
        setSelectYearMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    private void setSelectYearMonth(int year, int month) {
        mSelYear = year;
        mSelMonth = month;
        // Example: day 31 moved to a 30-day month becomes 30, and moving on to a 31-day month
        // keeps 30, since the earlier day is not remembered.
        mSelDay = Math.min(mSelDay, daysInMonth(year, month));
        showText();
        invalidate();
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the given year, month and day 1 are set;
        // getActualMaximum then gives 28 to 31, leap years included.
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void showText() {
        if (tv_date != null) {
            tv_date.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
        if (tv_week != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // WEEK_OF_YEAR follows the default locale's first day of week and minimal days, so the
            // number shown can differ between locales.
            c.set(mSelYear, mSelMonth, mSelDay);
            tv_week.setText("第" + c.get(Calendar.WEEK_OF_YEAR) + "周");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) NUM_COLUMNS;
        float cellH = getHeight() / (float) NUM_ROWS;
        float density = getResources().getDisplayMetrics().density;
        // The text is 14 dp, converted to pixels with the display density.
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so half of descent plus ascent is negative too; subtracting it from
        // a cell's centre puts the text's vertical middle there.
        float textOffset = (fm.descent + fm.ascent) / 2;

        paint.setColor(Color.GRAY);
        for (int i = 0; i < NUM_COLUMNS; i++) {
            canvas.drawText(WEEK_NAMES[i], cellW * i + cellW / 2, cellH / 2 - textOffset, paint);
        }

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(mSelYear, mSelMonth, 1);
        // Blank cells before day 1. DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday
        // (4) leaves 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        int days = daysInMonth(mSelYear, mSelMonth);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mSelYear && today.get(Calendar.MONTH) == mSelMonth;
        float radius = Math.min(cellW, cellH) * 0.4f;

        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cellW * (index % NUM_COLUMNS) + cellW / 2;
            // Row 0 is the header, so weeks start at row 1. Example: offset 3 and day 10 give
            // index 12, which is column 5, row 2.
            float cy = cellH * (index / NUM_COLUMNS + 1) + cellH / 2;
            int mark = 0;
            if (daysTwoHasThingList != null && daysTwoHasThingList.contains(day)) {
                mark = Color.parseColor("#FCA923");
            } else if (daysThreeHasThingList != null && daysThreeHasThingList.contains(day)) {
                mark = Color.parseColor("#00BE6B");
            } else if (daysFourHasThingList != null && daysFourHasThingList.contains(day)) {
                mark = Color.LTGRAY;
            }
            // A mark of 0 means no list holds the day; the parsed colors and LTGRAY all have alpha
            // set, so none of them equals 0.
            if (mark != 0) {
                paint.setColor(mark);
                canvas.drawCircle(cx, cy, radius, paint);
                // The number is drawn in white on top of the disc.
                paint.setColor(Color.WHITE);
            } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                paint.setColor(Color.parseColor("#00BE6B"));
            } else {
                paint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, paint);
        }
    }
}
