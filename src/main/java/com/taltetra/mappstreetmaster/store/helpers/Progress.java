/*
 * Keeps at most one untitled, indeterminate progress dialog in a static field; each call dismisses
 * the current one before it may show a new one.
 */
package com.taltetra.mappstreetmaster.store.helpers;

import android.app.Activity;
import android.app.ProgressDialog;

public class Progress {
    private static ProgressDialog dialog;

    /**
     * Shows one progress dialog on the activity, or hides the one shown.
     */
    public static void show2(Activity activity, boolean show) {
        if (dialog != null) dialog.dismiss();
        dialog = show ? ProgressDialog.show(activity, null, null, true) : null;
    }
}
