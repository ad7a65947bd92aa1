/*
 * Shows a popup list for the action bar's overflow button. The constructor builds an empty
 * vertical LinearLayout as the content, with a width taken from a dimension resource and a height
 * that wraps its rows. setButtons fills that layout with one inflated row per bean and keeps the
 * click listener. A tapped row clears its red dot, dismisses the window and reports its list
 * position to the listener. release dismisses the window, drops the listener and removes the rows,
 * so setButtons has to run again before the window shows any content.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * “更多”按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends PopupWindow {
    private Context context;
    private LinearLayout listLayout;
    private ActionBarButtonClickListener listener;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundResource(R.drawable.web_action_bar_window_bg);
        setContentView(listLayout);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.web_action_bar_window_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable makes the popup take key events while it is shown, and outside-touchable lets
        // touches outside the list be delivered to it as well.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setButtons(final List<ActionBarButtonBean> buttons, ActionBarButtonClickListener listener) {
        this.listener = listener;
        // Clears the rows from any earlier call, so a repeated call replaces the list instead of
        // adding to it.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < buttons.size(); i++) {
            final ActionBarButtonBean button = buttons.get(i);
            // Inflated with listLayout as the parent but not attached, so the row gets the layout
            // params its XML declares; it is added at the end of the loop.
            View item = inflater.inflate(R.layout.webview_action_bar_button, listLayout, false);
            // Type 1 rows show src as plain text. Every other type loads src through Glide into
            // the icon and shows getText() in the second text view. Views not made visible here
            // keep whatever visibility the layout gives them.
            if (button.getType() == 1) {
                ((TextView) item.findViewById(R.id.text)).setText(button.getSrc());
                item.findViewById(R.id.text).setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).load(button.getSrc()).into((ImageView) item.findViewById(R.id.icon));
                item.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                ((TextView) item.findViewById(R.id.text2)).setText(button.getText());
                item.findViewById(R.id.text2).setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the dot's space, so rows line up whether or not
            // they carry a dot.
            item.findViewById(R.id.redpoint).setVisibility(button.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
            // Copied into a final local so the listener captures this row's own position; for
            // example, the third row always reports 2.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the dot in the tapped row's own view and tells the bean through
                    // clearRedPoint before anything else happens.
                    if (button.hasRedPoint()) {
                        button.clearRedPoint();
                        v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                    }
                    dismiss();
                    // Reads the field, not the parameter, so a listener replaced by a later
                    // setButtons or cleared by release is the one that counts.
                    if (ActionBarButtonWindow.this.listener != null) {
                        ActionBarButtonWindow.this.listener.onButtonClick(index);
                    }
                }
            });
            listLayout.addView(item);
        }
    }

    /**
     * Clearing the listener stops the click handlers already attached from reaching it, and
     * removing the rows drops those handlers too.
     */
    public void release() {
        dismiss();
        listener = null;
        listLayout.removeAllViews();
    }
}
