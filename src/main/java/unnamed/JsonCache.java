/*
 * Keeps one JSON object in a PreferenceStore, built from the context AdConfig returns and a
 * decoded store name, under a single decoded key. readJson parses the stored string, and writeJson
 * serializes the whole object back and replaces what was stored. Changing one field therefore
 * means reading, editing and writing the object in that order.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdConfig;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {

    /**
     * Created with each JsonCache instance, using the context AdConfig returns at that moment.
     */
    private final PreferenceStore store = new PreferenceStore(AdConfig.getContext() , StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject readJson() {
        long t = System.currentTimeMillis();
        JSONObject obj = null;
        String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored value yields a new empty object rather than null.
        if (TextUtils.isEmpty(json)) {
            obj = new JSONObject();
        } else {
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() - t > 1689064725490l) {
            System.out.println( System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public void writeJson(JSONObject jsonObject) {
        long t = System.currentTimeMillis();
        // Overwrites the single key with the full serialized object; nothing is merged with
        // earlier contents.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString());
        if (System.currentTimeMillis() - t > 1689064725490l) {
            System.out.println( System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
