package com.syrizo.tang.ccztsalet.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date dialog that writes the chosen date into a button as yyyy-MM-dd.
 */
public class DateTimePickerUtil {
    private Activity activity;

    public DateTimePickerUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog, starting at today. mode 1, the only one the screens use, picks a date.
     */
    public DatePickerDialog dateTimePicKDialog(final Button target, int mode) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }
}
