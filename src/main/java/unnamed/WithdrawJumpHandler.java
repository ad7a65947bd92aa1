/*
 * Handles push messages that ask to open the withdrawal screen. canHandle parses the message as
 * JSON and checks its type field against a value built from a decoded prefix plus this class's
 * name. On a match, it asks the support service obtained from ServiceManager to launch the
 * withdraw activity. It returns true after a match and launch, and false on a mismatch or on any
 * exception, such as malformed JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class WithdrawJumpHandler extends AbstractPushHandler {
    @Override
    public boolean canHandle(Context context, String pushMsg) {
        long start = System.currentTimeMillis();
        boolean ret = true;
        handle:
        try {
            JSONObject topJson = new JSONObject(pushMsg);
            String pushType = topJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.class.getName());
            if(TextUtils.isEmpty(pushType) || !pushType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}) + WithdrawJumpHandler.class.getName())) {
                ret = false;
                break handle;
            }
            ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
        }catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689064725399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
