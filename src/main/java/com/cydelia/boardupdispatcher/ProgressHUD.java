/*
 * Builds and shows a themed progress dialog with a message in one call and returns it, so a task
 * can keep the reference and close it when its work ends.
 */
package com.cydelia.boardupdispatcher;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cydelia.boardupdispatcherv2.R;

/**
 * The loading dialog the tasks show while they wait for the server: a spinning ProgressBar beside
 * a message. Callers close it with dismiss().
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds the dialog in style ProgressHUD and shows it at once. The layout's ProgressBar always
     * spins, whatever indeterminate says.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
            boolean cancelable, OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        // The layout must be set before the message view is looked up, or findViewById returns
        // null.
        dialog.setContentView(R.layout.progress_hud);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.setCancelable(cancelable);
        // cancelListener may be null, as the dispatch task passes it.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
