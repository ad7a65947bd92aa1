/*
 * Wraps a typed value whose data is a JSON string and extracts an integer code from an object
 * nested inside it. The RESULT_TYPE constants supply the type numbers passed to the superclass
 * constructors. getCode parses getData() again on each call and returns null when parsing or
 * lookup fails.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponse extends TypedValue2 {
    public static final int RESULT_TYPE_1 = 1;
    public static final int RESULT_TYPE_2 = 2;
    public static final int RESULT_TYPE_3 = 3;
    public static final int RESULT_TYPE_4= 4;
    public static final int RESULT_TYPE_5 = 5;
    public static final int RESULT_TYPE_6= 6;
    public static final int RESULT_TYPE_7 = 7;
    public static final int RESULT_TYPE_8 = 8;
    public static final int RESULT_TYPE_9 = 9;
    public static final int RESULT_TYPE_10 = 10;
    public static final int RESULT_TYPE_11 = 11;
    public static final int RESULT_TYPE_12= 12;
    public static final int RESULT_TYPE_13 = 13;
    public static final int RESULT_TYPE_14 = 14;
    public static final int RESULT_TYPE_15 = 15;

    public static final int RESULT_TYPE_16 = 16;

    public StatusResponse() {
    }

    public StatusResponse(int type) {
        super(type);
    }

    public StatusResponse(int type, final Object obj) {
        super(type, obj);
    }

    /**
     * Casts getData() to String, then reads a nested object and an int field from it. A missing
     * key or malformed text throws JSONException, which is caught and turned into null, so callers
     * must handle a null code.
     */
    public Integer getCode() {
        try {
            JSONObject jsonObject = new JSONObject((String) getData()).getJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (jsonObject == null) {
                return null;
            }
            return jsonObject.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
