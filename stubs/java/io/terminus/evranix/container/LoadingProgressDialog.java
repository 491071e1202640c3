// Stand-in for the evranix framework's LoadingProgressDialog: the page-loading indicator.
package io.terminus.evranix.container;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog extends ProgressDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    public static LoadingProgressDialog show(Context context, CharSequence title, CharSequence message) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.show();
        return dialog;
    }
}
