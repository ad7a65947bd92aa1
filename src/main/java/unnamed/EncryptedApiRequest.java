/*
 * Builds and sends JSON requests through the inherited network client, with one method per body
 * shape. Each sender decodes an endpoint, passes it to buildUrl, fills a JSONObject and hands it
 * with the caller's Volley listeners to a request builder. The three encrypted senders share
 * formatDecimal for the optional decimal and the mutable nonce field, which nextNonce advances.
 * They then place the AES-encrypted body under a single key. Every method except the constructor
 * times itself and prints only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedApiRequest extends BaseNetClient {
    /**
     * Seeded per instance from wall-clock milliseconds plus a random UUID's hash, which makes
     * equal seeds across instances unlikely. nextNonce mutates it, so all encrypted requests sent
     * through one instance draw from the same running value.
     */
    private long nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected EncryptedApiRequest(Context c) {
        super(c);
    }

    // 每次调用累加 nanoTime，作为请求随机数
    private long nextNonce() {
        long startTime = System.currentTimeMillis();
        // The result is a running sum, not a counter: nanoTime may be negative and long addition
        // wraps on overflow without error, so successive values are not guaranteed to increase.
        nonce += System.nanoTime();
        long result = nonce;
        long duration = System.currentTimeMillis() - startTime;
        // Elapsed time is compared with a fixed millisecond threshold. Only above it is the
        // duration printed to standard output with a decoded suffix, and the same check closes
        // every method in this class.
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The path is decoded again on every call; nothing is cached in a field.
     */
    @Override
    protected String getRequestPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Sends an empty JSON object as the body, so only the URL distinguishes this request.
     */
    public void postEmpty(com.android.volley.Response.Listener<JSONObject> listener,
                                     com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL is built before the try block, so an exception from buildUrl is not caught here
        // and reaches the caller.
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            // method(1) matches Volley's Request.Method.POST value. Any exception from building or
            // sending is printed and swallowed, and this method itself calls neither listener when
            // that happens.
            newRequestBuilder().url(url).json(jo).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps one string under a single decoded key. A null data makes org.json's put remove the
     * key, so an empty object is sent.
     */
    public void postSingleParam(String data, com.android.volley.Response.Listener<JSONObject> listener,
                          com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            newRequestBuilder().url(url).json(jo).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The nullable Double arguments are checked and skipped when null, while the String arguments
     * are put directly. org.json's put removes the key for a null value, so any null string is
     * also absent from the body rather than sent as JSON null.
     */
    public void postEncryptedFull(String publicKey, int cmd, Double fm, String partner, Double amount,
                             String copyWriting, String subPartner, String xilie, String userCardId,
                             com.android.volley.Response.Listener<JSONObject> listener,
                             com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // jo is the outer wrapper that is posted, and body is the plaintext that gets
            // encrypted into it.
            JSONObject jo = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmd);
            // fm is rounded to three places and sent as a string, so 2.5 becomes "2.500". The
            // string form keeps the trailing zeros that a JSON number would lose.
            if (fm != null) {
                 body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), formatDecimal(fm).toString());
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), partner);
            if (amount != null) {
                // Unlike fm, amount is sent as a plain double with no rounding, so 2.5 stays the
                // number 2.5.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount.doubleValue());
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xilie);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), copyWriting);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userCardId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subPartner);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), publicKey);
            // Each call draws a fresh nonce, advancing the shared field even if encryption or
            // sending fails afterwards.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

            // Logs the whole plaintext body, including publicKey and the nonce, before it is
            // encrypted.
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
            // 明文参数经 AES 加密后放入请求体
            String encryptedBody = AESUtils.encrypt(body.toString());
            // The outer object carries only the ciphertext under one key, so none of the plaintext
            // fields appear unencrypted in the posted JSON.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedBody);

            ((NetRequest) NetRequest.requestBuilder(context).url(url).json(jo).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            // Exceptions are printed and the request is not sent. These include a
            // NumberFormatException from formatDecimal when fm is NaN or infinite.
            e.printStackTrace();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as postEncryptedFull, but the body holds only cmd, the optional rounded fm,
     * publicKey and a fresh nonce.
     */
    public void postEncrypted(String publicKey, int cmd, Double fm,
                               com.android.volley.Response.Listener<JSONObject> listener,
                               com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmd);
            if (fm != null) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), formatDecimal(fm).toString());
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), publicKey);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            // Unlike postEncryptedSimple, this variant logs the plaintext body before encrypting
            // it.
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
            String encryptedBody = AESUtils.encrypt(body.toString());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedBody);

            ((NetRequest) NetRequest.requestBuilder(context).url(url).json(jo).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identical body and request to postEncrypted, except that the plaintext body is not logged.
     */
    public void postEncryptedSimple(String publicKey, int cmd, Double fm,
                               com.android.volley.Response.Listener<JSONObject> listener,
                               com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmd);
            if (fm != null) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), formatDecimal(fm).toString());
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), publicKey);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

            String encryptedBody = AESUtils.encrypt(body.toString());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedBody);

            ((NetRequest) NetRequest.requestBuilder(context).url(url).json(jo).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body is not encrypted: cmd and copyWriting sit at the top level of the posted object,
     * and no nonce is added.
     */
    public void postWithCode(String copyWriting, int cmd,
                              com.android.volley.Response.Listener<JSONObject> listener,
                              com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmd);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), copyWriting);

            newRequestBuilder().url(url).json(jo).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * data is put unchanged, with no encryption here. Unlike postWithKey, the request is built
     * through NetRequest.requestBuilder with the context field and cast to NetRequest, rather than
     * through newRequestBuilder.
     */
    public void postEncryptedKey(String data, com.android.volley.Response.Listener<JSONObject> listener,
                                com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            ((NetRequest) NetRequest.requestBuilder(context).url(url).json(jo).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one value under a decoded key through the inherited newRequestBuilder.
     */
    public void postWithKey(String key, com.android.volley.Response.Listener<JSONObject> listener,
                             com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            newRequestBuilder().url(url).json(jo).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value of the argument, so rounding acts on
     * that and not on the decimal literal. For example, 0.1 becomes
     * 0.1000000000000000055511151231257827... and rounds half-up to 0.100. A NaN or infinite
     * argument throws NumberFormatException to the caller.
     */
    public BigDecimal formatDecimal(double fm1){
        long startTime = System.currentTimeMillis();
        // 四舍五入
        BigDecimal fm = new BigDecimal(fm1).setScale(3, BigDecimal.ROUND_HALF_UP); // 保留三位小数
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689064725683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fm;
    }
}
