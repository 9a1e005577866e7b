// Stand-in for SublimePicker (not served by any registry): the day a user picked.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar startDate;
    private final Calendar endDate;

    /**
     * A single day: it is both the start and the end.
     */
    public SelectedDate(Calendar date) {
        startDate = date;
        endDate = date;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }
}
