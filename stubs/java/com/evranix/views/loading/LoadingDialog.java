// Stand-in for the evranix framework's com.evranix.views.loading.LoadingDialog: a plain progress dialog.
package com.evranix.views.loading;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Shows a spinner with the message; the caller dismisses it.
     */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
