package unnamed;

/**
 * Result of loading the VIP information.
 */
public interface VipCallback {
    void onSuccess(VipInfo vipInfo);

    void onFailure(String msg);
}
