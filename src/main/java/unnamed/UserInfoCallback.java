/*
 * Receives a loaded UserAccountInfo on success, or a message string on failure.
 */
package unnamed;

/**
 * 用户信息回调
 */
public interface UserInfoCallback {
    void onSuccess(UserAccountInfo info);

    void onFailure(String msg);
}
