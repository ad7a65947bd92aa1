/*
 * Offers two ways to log into a game account. Each builds a GameAccountLoginRequest, serializes it
 * to JSON with fastjson, and passes it to send with the global context and the login URL. The
 * replies are parsed into GameAccountLoginResponse through the inherited generic type argument.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class GameAccountLogin extends DefaultRequest<GameAccountLoginResponse> {

	/**
     * 账号密码登陆游戏账号
	 */
	public void loginWithPassword(String accId, String pwd, com.telmeno.core.base.net.NetCallback<GameAccountLoginResponse> callback){
		final long startTime = System.currentTimeMillis();

		// Fills the first two constructor slots with id and password; the third slot, used by
		// loginWithCode for hasWx, stays null.
		final GameAccountLoginRequest loginRequest = new GameAccountLoginRequest(accId, pwd, null);
		final String request = JSON.toJSONString(loginRequest);

		// Encrypted by the inherited RsaEncryptor before posting.
		send(AdConfig.getContext(), ApiUrls.gameAccountLoginUrl, request, callback);

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725639L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	}

	/**
	 * 用code登陆游戏账号
	 */
	public void loginWithCode(String code, String hasWx, com.telmeno.core.base.net.NetCallback<GameAccountLoginResponse> callback){
		final long startTime = System.currentTimeMillis();

		// The code takes the account-id slot and the password slot is null, so both flows share
		// one request type and endpoint.
		GameAccountLoginRequest loginRequest = new GameAccountLoginRequest(code, null, hasWx);
		String request = JSON.toJSONString(loginRequest);

		send(AdConfig.getContext(), ApiUrls.gameAccountLoginUrl, request, callback);

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725639L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	}

}
