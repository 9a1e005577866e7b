// Stand-in for SublimePicker (not served by any registry): holds the recurrence choice a picker reports; only dates are picked here, so it never repeats.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {
    public enum RecurrenceOption {DOES_NOT_REPEAT}
}
