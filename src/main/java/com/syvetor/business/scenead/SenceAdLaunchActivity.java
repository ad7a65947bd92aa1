/*
 * A short-lived activity that turns its type and param fields, marked for ARouter injection, into
 * one JSON string. It passes that string to PushLauncher.dispatchPush and then finishes at once.
 * Its key layout follows ActivityLaunchHandler, with the type stored under a decoded prefix joined
 * to String's class name.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.PushLauncher;

public class SenceAdLaunchActivity extends BaseActivity{

    @Autowired
    protected String type;
    @Autowired
    protected String param;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject jsonObject = new JSONObject();
        byte[] bytes = new byte[]{};
        byte[] bytes1 = new byte[]{};
        jsonObject.put(StringDecoder.decode(bytes, bytes1) + String.class.getName(), type);
        // A null or empty param adds nothing, so only the type is sent. A non-empty param must be
        // JSON object text, since fastjson's parseObject throws on malformed input, and that throw
        // comes before dispatch and finish.
        if (!TextUtils.isEmpty(param)) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        PushLauncher.dispatchPush(this.getApplicationContext(), jsonObject.toString());
        // Finishing right after dispatch keeps this activity from staying on the back stack.
        finish();
    }
}
