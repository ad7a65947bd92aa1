/*
 * Holds endpoint addresses, each built by appending two decoded path segments to the shared base
 * URL; the login request reads gameAccountLoginUrl from here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ApiUrls {
	/**
	 * Read once at class load, so later changes to the configured base URL are not seen by these
	 * constants.
	 */
	private static final String baseUrl = com.telmeno.core.base.net.NetConfig.getBaseUrl();

	static final String apiUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

	static final String gameAccountLoginUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

	static final String secondaryApiUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
