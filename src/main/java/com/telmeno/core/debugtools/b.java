package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/**
 * {@link DebugTools} under its short names: {@code a(Context)} creates, {@code a(model)} adds, {@code c()} shows.
 */
public class b extends DebugTools {

    private b(Context context) {
        super(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        addModel(model);
        return this;
    }

    public void c() {
        show();
    }
}
