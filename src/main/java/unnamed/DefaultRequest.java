/*
 * Fixes the cipher pair for requests: outgoing bodies go through an RsaEncryptor built once per
 * instance, and responses have no decryptor, so they are parsed as received.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DefaultRequest<T> extends BaseRequest<T> {

	@Override
	protected Cipher2 getEncryptor() {
		final long startTime = System.currentTimeMillis();

		final Cipher2 encryptor = this.encryptor;

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return encryptor;

	}

	@Override
	protected Cipher2 getDecryptor() {
		final long startTime = System.currentTimeMillis();

		// Always null, so decryptResponse skips conversion.
		final Cipher2 decryptor = null;

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return decryptor;

	}

	private Cipher2 encryptor;

	/**
	 * Each request object creates its own encryptor; getEncryptor never returns null here.
	 */
	public DefaultRequest() {
		encryptor = new RsaEncryptor();
	}

}
