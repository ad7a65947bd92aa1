/*
 * The debug page. It renders each model as a bold title followed by the views its items build, all
 * in one vertical list inside a ScrollView.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug page: each model's title (tapping it runs the model's jump) followed by its items.
 */
public class DebugToolsActivity extends Activity {
    /**
     * Hand-off slot filled by DebugTools.show() just before launch; it is read once and then
     * reset.
     */
    static List<DebugModel> pendingModels = new ArrayList<>();

    private final List<DebugModel> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change such as rotation, this uses the models kept by
        // onRetainNonConfigurationInstance. pendingModels was already emptied on first creation.
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            models.addAll((List<DebugModel>) retained);
        } else {
            models.addAll(pendingModels);
            // Emptying the slot stops a later launch from showing these models again.
            pendingModels = new ArrayList<>();
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 12dp in pixels; at density 3.0 this is 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        for (DebugModel model : models) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, pad, 0, pad / 2);
            if (model.getJump() != null) {
                // The jump is looked up again on each tap.
                title.setOnClickListener(v -> model.getJump().run());
            }
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                // Every item builds a new view here, so a recreated page rebuilds all rows from
                // the same item objects.
                list.addView(item.createView(this));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Keeps the model list across recreation; onCreate reads it back through
        // getLastNonConfigurationInstance.
        return models;
    }
}
