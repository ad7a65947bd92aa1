/*
 * Returns false below API level 21, when any reflective lookup yields null, when the flag method
 * returns something other than a Boolean, or when any step throws.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AdSwitch;

public class DeviceFeatureChecker {
    // Reflectively obtains a singleton instance and reads one of its boolean flags.
    public static boolean isFeatureEnabled() {
        boolean enabled = false;
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            // getDeclaredMethod finds only methods declared on the class itself, and invoke(null)
            // works only if the instance method is static.
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (targetClass == null) return false;
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceMethod == null) return false;
            Object instance = instanceMethod.invoke(null);
            if (instance == null) return false;
            Method flagMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(flagMethod == null) return false;
            Object result = flagMethod.invoke(instance);
            if(result instanceof Boolean) {
                return (Boolean)result;
            }
        } catch (Throwable e) {
            // The error is swallowed; in debug builds its stack trace is printed, and the method
            // then returns false.
            if (AdSwitch.isDebug()) {
                e.printStackTrace();
            }
        }
        return enabled;
    }
}
