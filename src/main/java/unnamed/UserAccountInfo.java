/*
 * A single public userId field, which reads null until it is set.
 */
package unnamed;

/**
 * 用户账号信息（服务端返回，fastjson 解析并缓存）
 */
public class UserAccountInfo {
    public String userId;
}
