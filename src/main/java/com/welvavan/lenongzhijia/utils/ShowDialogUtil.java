package com.welvavan.lenongzhijia.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

/**
 * Builds the loading dialog (a spinner and a message). It is returned unshown; callers show and
 * dismiss it.
 */
public class ShowDialogUtil {

    public static Dialog show(Context context, String message, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.utils_loading_dialog);
        ((TextView) dialog.findViewById(R.id.tv_utils_loading)).setText(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
