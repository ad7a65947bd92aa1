/*
 * Sends a JSON POST and turns the reply into a typed object for a callback. send wraps the string
 * body with buildRequestBody, which encrypts it when the subclass supplies an encryptor. Volley
 * then calls handleSuccess or handleError. On success, parseResponse decrypts the reply with the
 * subclass decryptor, if any, and parses it with fastjson. The target class is read from the
 * generic type argument of the concrete subclass. Subclasses supply only the two ciphers and the
 * type argument.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseRequest<T>{

	/**
	 * Returns as soon as the request is built and dispatched; the result reaches listener only
	 * through the success and fail lambdas below.
	 */
	void send(Context context, String url, String body, com.telmeno.core.base.net.NetCallback<T> listener) {
		final long startTime = System.currentTimeMillis();

		// the body may carry credentials, so it is not written to the log
		DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

		JSONObject requestBody = buildRequestBody(body);

		// Captured so the success lambda calls the instance method; handleError is static and
		// needs no instance.
		BaseRequest<T> self = this;
		com.telmeno.core.base.net.NetRequest.requestBuilder(context)
				.url(url)
				// 1 = POST
				.method(1)
				.json(requestBody)
				.success((Response.Listener<JSONObject>) response -> self.handleSuccess(listener, response))
				.fail((Response.ErrorListener) error -> handleError(listener, error))
				.build()
				.request();


	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	}

	/**
	 * A non-null listener always gets onSuccess, even when parsing yields null (bad JSON or
	 * unknown response class); the log then shows a substitute text for null.
	 */
	private void handleSuccess(com.telmeno.core.base.net.NetCallback listener, JSONObject jsonObject) {
		final long startTime = System.currentTimeMillis();

		DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
		if (listener != null) {
			T response = parseResponse(jsonObject);
			DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : response));
			listener.onSuccess(response);
		}

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	}

	/**
	 * Passes only the error message, which Volley may leave null, so callers must accept a null
	 * reason in onFail.
	 */
	private static void handleError(com.telmeno.core.base.net.NetCallback listener, VolleyError error) {
		final long startTime = System.currentTimeMillis();

		DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
		if (listener != null) {
			listener.onFail(error.getMessage());
		}

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	}

	/**
	 * Wraps the possibly encrypted body as the single string value of a new JSON object under one
	 * fixed key.
	 */
	private JSONObject buildRequestBody(String originalData) {
		final long startTime = System.currentTimeMillis();

		JSONObject requestParam = new JSONObject();
		if (getEncryptor() != null) {
			originalData = getEncryptor().convert(originalData);
		}
		try {
			requestParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), originalData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return requestParam;

	}


	/**
	 * Runs the whole response text, not one field, through the decryptor; with no decryptor it
	 * only round-trips toString and reparse. Unparseable output yields null.
	 */
	private JSONObject decryptResponse(JSONObject result) {
		final long startTime = System.currentTimeMillis();

		if (result == null) {

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return null;
		}
		String originalData = result.toString();
		if (getDecryptor() != null) {
			originalData = getDecryptor().convert(originalData);
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(originalData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return jsonObject;
	}

	/**
	 * Null from decryption short-circuits to null before fastjson is called; a null response class
	 * also gives null.
	 */
	private T parseResponse(JSONObject originalData) {
		final long startTime = System.currentTimeMillis();

		JSONObject jsonObject = decryptResponse(originalData);
		Class<T> aClass = getResponseClass();
		if (jsonObject == null) {

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return null;
		}
		final T type = aClass == null ? null : JSON.parseObject(jsonObject.toString(), getResponseClass());

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return type;
	}

	/**
	 * Works only when the runtime class directly extends a parameterized type. For
	 * GameAccountLogin, the superclass is DefaultRequest<GameAccountLoginResponse>, so types[0] is
	 * GameAccountLoginResponse.
	 */
	private Class<T> getResponseClass() {
		final long startTime = System.currentTimeMillis();

		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();

		Class<T> responseClass = null;

		if (type != null) {
			Type[] types = type.getActualTypeArguments();
			// If the argument is still a type variable, for example for a plain new
			// DefaultRequest<X>(), the Class cast throws; it is caught and null is returned.
			try {
				responseClass = (Class<T>) types[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725638L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return responseClass;
	}

	/**
	 * Either may return null to send or read data unchanged.
	 */
	protected abstract Cipher2 getEncryptor();
	protected abstract Cipher2 getDecryptor();
}
