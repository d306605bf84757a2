/*
 * Its only content is a ProgressBar built in code, with no layout resource; the Dialog's defaults
 * stay.
 */
package com.prirenix.app000005.common.utils.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain dialog with a spinning progress bar.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
