/*
 * Turns a web-page push message into an Intent for one of two web view activities. canHandle
 * parses the message and requires the type field to match a value built from a decoded prefix plus
 * this class's name. A nested content object must also be present. Many string and boolean fields
 * of that object are then copied into Intent extras, and each boolean has its own default. The
 * page URL is stored both as read and with the ad position and source appended by
 * StatisticsHelper, and the whole content JSON is attached through PushLauncher. The style field
 * picks the activity, which is then started in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

public class WebJumpHandler extends AbstractPushHandler {
    @Override
    public boolean canHandle(Context context, String pushMsg) {
        long start = System.currentTimeMillis();
        boolean ret = true;
        handle:
        try {
            JSONObject topJson = new JSONObject(pushMsg);
            String pushType = topJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.class.getName());
            JSONObject msgContentJson = topJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reading the content object before the check lets one condition reject both a wrong
            // type and a missing content object.
            if(TextUtils.isEmpty(pushType) || !pushType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}) + WebJumpHandler.class.getName()) || msgContentJson == null) {
                ret = false;
                break handle;
            }
            // The style defaults to 0 when absent, which selects the default web view activity
            // further down.
            int webStyle = msgContentJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),webStyle);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String url = msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // Each optBoolean carries an explicit default, so a missing key yields that default
            // rather than false; here it is true, and in the next two lines it is false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            // Position and source are stored as separate extras and also combined into the
            // tracking URL below.
            String adPosition = msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adSource = msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),adPosition);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),adSource);
            // The raw url passed here is an empty string when its key is absent from the content
            // object.
            String pathUrl = StatisticsHelper.appendSceneAdPath(url,new SceneAdPath(adPosition, adSource));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),pathUrl);
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags set earlier, and none were set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the other boolean reads, this one has no explicit default, so a missing key
            // gives false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),msgContentJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The content JSON and one further extra carrying the raw url are added through
            // PushLauncher helpers.
            PushLauncher.putJsonExtra(intent,msgContentJson);
            PushLauncher.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // Style 1 selects the alternate activity and also sets two further extras to false;
            // any other value, including the default 0, uses the common activity.
            if(webStyle == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
            }else {
                msgContentJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setClass(context, CommonWebViewActivity.class);
            }
            // startActivity runs inside the try, so an exception thrown while starting, such as an
            // undeclared activity, becomes a false result.
            context.startActivity(intent);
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
