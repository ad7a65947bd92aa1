/*
 * Lists the prompts the anti-addiction timer can raise. Only the play-time-over prompt returns its
 * dialog, so the caller can keep hold of it.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 防沉迷轮询到点时弹出的提示
 */
public interface DialogHolder {
    /**
     * 夜间禁玩时段
     */
    void showTimeLimitDialog0();

    /**
     * 延长时长用尽
     */
    void showTimeLimitDialog1();

    /**
     * 可玩时长用尽
     */
    BaseAntiDialog showTimeLimitDialog2();

    /**
     * 游客体验时长用尽
     */
    void onTouristTimeout();

    void showVerifiedDialog();

    void showExitDialog();
}
