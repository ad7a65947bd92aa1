package unnamed;

/**
 * 数盟 CDID 获取结果回调
 */
public interface CdidCallback {
    void onResult(boolean success, String cdid);
}
