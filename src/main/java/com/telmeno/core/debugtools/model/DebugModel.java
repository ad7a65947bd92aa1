/*
 * Holds a title, an optional jump Runnable and an ordered list of items, which DebugToolsActivity
 * renders below the title.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One titled group of debug items; a model made with a jump opens another page when its title is tapped.
 */
public class DebugModel {
    private final String title;
    /**
     * Null for models made without a jump; DebugToolsActivity then leaves the title without a
     * click listener.
     */
    private final Runnable jump;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable jump) {
        this.title = title;
        this.jump = jump;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable jump) {
        return new DebugModel(title, jump);
    }

    /**
     * Items keep the order in which they are appended, which is the order their rows appear.
     * Returns this for chaining.
     */
    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getJump() {
        return jump;
    }

    public List<DebugModelItem> getItems() {
        // The list itself, read by the page each time it is created.
        return items;
    }
}
