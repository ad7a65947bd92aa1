/*
 * Turns a launch intent into a push scheme. It takes the intent's data URI as a string or, failing
 * that, a string extra, and parses it as JSON. That JSON's extra field is itself a JSON string,
 * holding the key and value copied into a `NotificationExtraBean`. Depending on how the key
 * matches, the value is handed to the push service, returned to the caller, or both. A single
 * lazily created instance serves all callers.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class SchemeResolver {
    
    private static final String KEY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Names the outer field whose string value is parsed a second time as JSON.
     */
    private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static SchemeResolver instance;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SchemeResolver() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static SchemeResolver getInstance() {
        if (instance == null) {
            synchronized (SchemeResolver.class) {
                if (instance == null) {
                    instance = new SchemeResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null: the result is either the payload's value or "".
     */
    public String resolveScheme(Intent intent) {
        String scheme = null;
        Uri uri = intent.getData();
        if (uri != null) {
            scheme = uri.toString();
        }
        // scheme为空，则作推送处理
        if (TextUtils.isEmpty(scheme)) {
            // Extras are consulted only when the data URI is missing or its string is empty, so a
            // data URI always takes priority.
            if (intent.getExtras() != null) {
                scheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme);

        if (!TextUtils.isEmpty(scheme)) {
            NotificationExtraBean notificationExtraBean = parseExtraBean(scheme);
            // The two match checks are independent: when both hold, the value is handed to the
            // push service and also returned.
            if (notificationExtraBean.isKeyMatched()) {
                ServiceRouter.getInstance().getPushService().handleNotification(notificationExtraBean.getValue());
            }
            if (notificationExtraBean.isKeyMatchedAlt()) {
                return notificationExtraBean.getValue();
            }
        }
        // Returned for an empty scheme and for a payload whose key does not pass
        // `isKeyMatchedAlt`.
        return "";
    }

    /**
     * On any `JSONException` the bean is returned without key or value, because `setKey` and
     * `setValue` run only after both levels parse.
     */
    private NotificationExtraBean parseExtraBean(String scheme) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject baseObject = new JSONObject(scheme);
            baseObject.optString(KEY_TYPE);
            baseObject.optInt(KEY_SOURCE);
            baseObject.optString(KEY_CHANNEL);
            baseObject.optString(KEY_TOKEN);
            String extra = baseObject.optString(KEY_EXTRA);

            // A missing extra field gives "" from `optString`, and parsing "" throws, which lands
            // in the catch block.
            JSONObject extraObject = new JSONObject(extra);
            // key and value were one hidden key: the key stands under it and String, as a push's kind does
            String key = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.class.getName());
            String value = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bean.setKey(key);
            bean.setValue(value);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    /**
     * Maps byte codes 0–6 and 8 to decoded labels; 7 and any other value fall through to the
     * default label.
     */
    private String getTypeName(byte i) {
        String result;
        switch (i) {
            case 0:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return result;
    }

}
