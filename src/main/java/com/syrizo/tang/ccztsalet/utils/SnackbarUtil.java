package com.syrizo.tang.ccztsalet.utils;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

public class SnackbarUtil {
    /**
     * Background colours by type: 1 info, 2 confirm, 3 warning, 4 alert.
     */
    private static final int[] COLORS = {0xff2196f3, 0xff4caf50, 0xffff9800, 0xfff44336};

    public static Snackbar LongSnackbar(CoordinatorLayout view, String msg, int type) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        if (type >= 1 && type <= COLORS.length) {
            snackbar.getView().setBackgroundColor(COLORS[type - 1]);
        }
        return snackbar;
    }
}
