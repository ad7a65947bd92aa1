package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the page a route URL names.
 */
public class Router {

    public static void navigate(String url, Context context) {
        ARouter.getInstance().build(Uri.parse(url)).navigation(context);
    }
}
