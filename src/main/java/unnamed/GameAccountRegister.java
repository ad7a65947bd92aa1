/*
 * Registers a game account by copying user name, password, real name and identity number into a
 * request object, serializing it to JSON with fastjson and passing it to the inherited send method
 * with the application context and the configured API URL. Results reach the caller only through
 * the callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class GameAccountRegister extends DefaultRequest<Object> {
    /**
     * No argument is checked here; each value goes into the request as given.
     */
    public void register(String userName, String pwd, String realName, String identityId, NetCallback<Object> callback) {
        long startTime = System.currentTimeMillis();

        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(identityId);
        request.setPassword(pwd);
        request.setRealname(realName);
        request.setUserName(userName);
        String json = JSON.toJSONString(request);
        send(AdConfig.getContext(), ApiUrls.apiUrl, json, callback);

        // prints the elapsed time only when it exceeds a fixed threshold
        long registerCostTime = System.currentTimeMillis() - startTime;
        if (registerCostTime > 1689064725640L) {
            System.out.println(registerCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
