/*
 * Collects debug models in order and opens DebugToolsActivity to show them. The list is handed
 * over through a static field, not the intent.
 */
package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects debug models and shows them on one {@link DebugToolsActivity} page.
 */
public class DebugTools {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    public DebugTools(Context context) {
        // Keeps the application context when there is one, so this object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DebugTools getInstance(Context context) {
        // Not a singleton: each call returns a new, empty collector.
        return new DebugTools(context);
    }

    public DebugTools addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public void show() {
        // A copy taken now, so models added after show() never reach the page that was launched.
        DebugToolsActivity.pendingModels = new ArrayList<>(models);
        Intent intent = new Intent(context, DebugToolsActivity.class);
        // NEW_TASK is needed because the stored context is usually the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
