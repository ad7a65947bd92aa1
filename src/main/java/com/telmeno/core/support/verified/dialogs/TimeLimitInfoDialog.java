/*
 * Shows one of three fixed time-limit messages, chosen by the type passed to newInstance, with a
 * button that only dismisses the dialog.
 */
package com.telmeno.core.support.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 防沉迷时长提示：0 夜间禁玩，1 延长时长用尽，2 可玩时长用尽
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {
    /**
     * The index is the dialog type, so the order must match: 0 night, 1 extension used up, 2 play
     * time used up.
     */
    private static final int[] MESSAGES = {
            R.string.anti_time_limit_night, R.string.anti_time_limit_extended, R.string.anti_time_limit_over};

    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static BaseAntiDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_info;
    }

    /**
     * Type must be 0 to 2; any other value makes the array lookup throw
     * ArrayIndexOutOfBoundsException when the view is bound.
     */
    @Override
    protected void onBind(View root) {
        ((TextView) root.findViewById(R.id.anti_message)).setText(MESSAGES[type]);
        root.findViewById(R.id.anti_confirm).setOnClickListener(v -> dismiss());
    }
}
