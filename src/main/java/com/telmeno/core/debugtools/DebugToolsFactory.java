/*
 * Static entry point that returns a new DebugTools for the given context.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

public class DebugToolsFactory {

    public static DebugTools create(Context context) {
        return DebugTools.getInstance(context);
    }
}
