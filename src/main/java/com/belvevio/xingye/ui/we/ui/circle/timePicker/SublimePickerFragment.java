/*
 * Opens a platform DatePickerDialog on today's date and reports the chosen day through Callback,
 * in the shape of the SublimePicker library's result, always with no recurrence. Cancelling
 * reports onCancelled instead. The callback must be set with setCallback before the user acts,
 * because both paths skip it when it is null.
 */
package com.belvevio.xingye.ui.we.ui.circle.timePicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * 选择日期的弹窗，选好后通过 Callback 返回，不重复
 */
public class SublimePickerFragment extends DialogFragment {
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar.getInstance starts at the current moment and set(year, month, day)
                // keeps that time of day. The hour and minute passed on are therefore the time of
                // picking: choosing a day at 14:30 reports 14 and 30. DatePicker's month is
                // zero-based like Calendar's, so it is used unchanged.
                Calendar date = Calendar.getInstance();
                date.set(year, month, dayOfMonth);
                if (mCallback != null) {
                    mCallback.onDateTimeRecurrenceSet(new SelectedDate(date),
                            date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE),
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }
}
