/*
 * Reads a URL from the request's params under a decoded key and passes it to Router.navigate. It
 * does nothing when params is null or the URL is null or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.Router;
import com.syvetor.vipgift.StringDecoder;

public class UrlLaunchHandler implements LaunchHandler{
    @Override
    public void handle(Context context, LaunchRequest launchRequest) {
        if(launchRequest.params!=null){
            String url=launchRequest.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
            if (!TextUtils.isEmpty(url)){
                Router.navigate(url,context);
            }

        }
    }
}
