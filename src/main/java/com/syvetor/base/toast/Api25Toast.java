/*
 * Uses reflection to swap the Handler inside a Toast's internal object for a FeedAdBannerManager
 * that is given the original Handler.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // If either lookup fails, the error is swallowed and the fields stay null, so wrapHandler
        // later throws and only prints the stack trace.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void wrapHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new FeedAdBannerManager(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
