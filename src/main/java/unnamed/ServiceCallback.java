/*
 * Maps the three EventListener2 callbacks onto named results: setCallback passes the profile to
 * onSuccess, onEvent passes its text to onFailure as the reason.
 */
package unnamed;

/**
 * 微信登录结果回调：授权成功带回用户资料，失败带回原因，用户取消
 */
public class ServiceCallback implements EventListener2 {
    public void onSuccess(UserProfile userProfile) {
    }

    public void onFailure(String errorReason) {
    }

    public void onCancel() {
    }

    @Override
    public void setCallback(UserProfile callback) {
        onSuccess(callback);
    }

    @Override
    public void onEvent(String event) {
        onFailure(event);
    }

    /**
     * onStart is routed to onCancel, so a start event reads as a cancellation.
     */
    @Override
    public void onStart() {
        onCancel();
    }
}
