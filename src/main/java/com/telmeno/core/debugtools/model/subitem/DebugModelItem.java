package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a debug model; it builds its own view and redraws it when its update listener is called.
 */
public abstract class DebugModelItem {

    public interface UpdateListener {
        void update();
    }

    private UpdateListener updateListener = () -> { };

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    protected void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public abstract View createView(Context context);

    /** A row holding a title above a value. */
    static LinearLayout row(Context context, TextView title, TextView value) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        row.addView(title);
        row.addView(value);
        return row;
    }
}
