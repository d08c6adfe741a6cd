/*
 * Stand-in for com.savvi.rangedatepicker.CalendarPickerView (savvi range date picker, not served
 * here): hands on to the served times-square CalendarPickerView and adds the init that takes a
 * time zone and a month title format.
 */
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Like init(Date, Date, Locale), with the month titles written by monthNameFormat. times-square
     * always works in the default time zone, so timeZone is expected to be TimeZone.getDefault().
     */
    public FluentInitializer init(Date minDate, Date maxDate, TimeZone timeZone, Locale locale,
            DateFormat monthNameFormat) {
        FluentInitializer initializer = init(minDate, maxDate, locale);
        // times-square keeps each month's title in its package-private MonthDescriptor label,
        // reached here by reflection.
        try {
            Field monthsField = com.squareup.timessquare.CalendarPickerView.class.getDeclaredField("months");
            monthsField.setAccessible(true);
            for (Object month : (List<?>) monthsField.get(this)) {
                Method getDate = month.getClass().getMethod("getDate");
                Method setLabel = month.getClass().getDeclaredMethod("setLabel", String.class);
                getDate.setAccessible(true);
                setLabel.setAccessible(true);
                setLabel.invoke(month, monthNameFormat.format((Date) getDate.invoke(month)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return initializer;
    }
}
