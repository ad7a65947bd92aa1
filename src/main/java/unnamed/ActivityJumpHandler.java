/*
 * Decides whether a push message asks to open the app's configured activity and, if so, opens it.
 * canHandle parses the message as JSON and compares one string field against an expected value
 * built from a decoded prefix plus this class's name. Only on a match does it start the activity
 * class held by AdConfig in a new task. It returns true whenever the type matches, even when no
 * activity class is configured and nothing is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONObject;

public class ActivityJumpHandler extends AbstractPushHandler {
    @Override
    public boolean canHandle(Context context, String pushMsg) {
        long start = System.currentTimeMillis();
        boolean ret= true;
        handle:
        try {
            JSONObject topJson = new JSONObject(pushMsg);
            String pushType = topJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.class.getName());
            if(TextUtils.isEmpty(pushType) || !pushType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}) + ActivityJumpHandler.class.getName())) {
                ret = false;
                break handle;
            }
            if (AdConfig.getInstance() != null && AdConfig.getInstance().getActivityClass() != null) {
                Intent newIntent = new Intent(context, AdConfig.getInstance().getActivityClass());
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
        } catch (Exception e) {
            // Malformed JSON or a failing startActivity lands here and reports false.
            ret = false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689064725400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
