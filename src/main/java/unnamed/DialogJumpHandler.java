/*
 * Handles push messages that ask for a general dialog. canHandle parses the message and checks its
 * type field against a value built from a decoded prefix plus this class's name. It then reads a
 * nested content object for a dialog id, message text, and an ad position and source. These values
 * are passed to the support service obtained from ServiceManager, which launches the dialog. A
 * type mismatch, a missing content object or any exception gives false; otherwise the result is
 * true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class DialogJumpHandler extends AbstractPushHandler {

    @Override
    public boolean canHandle(Context context, String pushMsg) {
        long start = System.currentTimeMillis();
        boolean ret= true;
        handle:
        try {
            JSONObject topJson = new JSONObject(pushMsg);
            String pushType = topJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.class.getName());
            if(TextUtils.isEmpty(pushType) || !pushType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}) + DialogJumpHandler.class.getName())) {
                ret = false;
                break handle;
            }
            JSONObject msgContentJson = topJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(msgContentJson == null){
                ret = false;
                break handle;
            }
            // optInt and optString fill in 0 and an empty string for missing keys, so a content
            // object with absent fields still launches a dialog with those defaults.
            int id = msgContentJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String dialogMsg = msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPosition = msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adSource = msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The position and source are paired into a SceneAdPath that is handed over together
            // with the dialog.
            SceneAdPath ad = new SceneAdPath(adPosition, adSource);
            ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context,id,dialogMsg,ad);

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
