/*
 * Supplies the date picker settings and the text format used for a chosen time.
 */
package com.belvevio.xingye.ui.we.ui.circle.timePicker;

import android.util.Pair;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SublimePickUtils {
    public static Pair<Boolean, SublimeOptions> getOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(3);

        options.setCanPickDateRange(false);

        return new Pair<>(true, options);
    }

    public static String formatTime(Calendar cal) {
        // The output is a four-digit year, month and day, then hour and minute on a 24-hour clock,
        // with no seconds; the fixed locale keeps it the same whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(cal.getTime());
    }
}
