/*
 * Shows a range calendar running from the current moment to sixty days later and returns the
 * chosen start and end as epoch milliseconds. initializeUi sets up the picker with month and short
 * weekday names taken from resources, then wires two buttons. Select returns the first and last
 * selected dates and closes the screen, and close returns the stored values without reading the
 * picker.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.widget.Button;

import com.savvi.rangedatepicker.CalendarPickerView;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseActivity;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateRangeSelectActivity extends BaseActivity {

    CalendarPickerView dateRangeCalendarView;
    Button closeButton;
    Button selectButton;
    /**
     * Both stay 0 unless select succeeds, and select closes the screen as soon as it sets them.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_date_range_select;
    }

    @Override
    public void initializeUi() {
        Calendar nextYear = Calendar.getInstance();
        Calendar lastYear = Calendar.getInstance();
        // nextYear keeps the current time and becomes the first selectable date; lastYear is moved
        // sixty days ahead and becomes the other bound.
        lastYear.add(Calendar.DAY_OF_YEAR, 60);
        String[] monthsArray = getResources().getStringArray(R.array.month_array);

        String[] weekdays = getResources().getStringArray(R.array.shortweekdays_array);
        Locale locale = Locale.getDefault();
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        // Resource month names replace the locale's own, so the "MMMM - yyyy" header uses them.
        symbols.setMonths(monthsArray);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM - yyyy", locale);
        sdf.setDateFormatSymbols(symbols);
        CalendarPickerView.FluentInitializer initializer = dateRangeCalendarView.init(nextYear.getTime(), lastYear.getTime(), TimeZone.getDefault(), locale, sdf);
        initializer.inMode(CalendarPickerView.SelectionMode.RANGE);
        initializer.setShortWeekdays(weekdays);
        selectButton.setOnClickListener(view -> {
            List<Date> dateList = dateRangeCalendarView.getSelectedDates();
            // With nothing selected the press does nothing and the screen stays open.
            if (dateList.size() > 0) {
                // user select some dates
                startTime = dateList.get(0).getTime();
                // A single date gives equal bounds; otherwise the first and last entries are used,
                // e.g. a selection from the 3rd to the 7th returns the 3rd as start and the 7th as
                // end.
                endTime = (dateList.size() == 1) ? startTime : dateList.get(dateList.size() - 1).getTime();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("startDate", startTime);
                resultIntent.putExtra("endDate", endTime);
                setResult(RESULT_OK, resultIntent);
                finish();
                overridePendingTransition(0, R.anim.fade_out);
            }
        });

        // Also returns RESULT_OK, but since select finishes the screen whenever it sets values,
        // this button always sends the initial 0 for both dates.
        closeButton.setOnClickListener(view -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("startDate", startTime);
            resultIntent.putExtra("endDate", endTime);
            setResult(RESULT_OK, resultIntent);
            finish();
            overridePendingTransition(0, R.anim.fade_out);
        });

    }
}
