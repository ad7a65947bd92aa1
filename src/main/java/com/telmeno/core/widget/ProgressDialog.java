/*
 * Bare AlertDialog subclass that adds only a context constructor.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;

public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
