/*
 * A DebugTools subclass whose add method returns this type, so addDebugModel calls chain without
 * casts. Each getInstance call gives a new, empty collector.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

public class DebugToolsManager extends DebugTools {

    private DebugToolsManager(Context context) {
        super(context);
    }

    public static DebugToolsManager getInstance(Context context) {
        return new DebugToolsManager(context);
    }

    public DebugToolsManager addDebugModel(DebugModel model) {
        addModel(model);
        return this;
    }
}
