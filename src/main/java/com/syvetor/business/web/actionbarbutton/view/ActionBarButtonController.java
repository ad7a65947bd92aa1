/*
 * Renders a web page's action-bar buttons into a given LinearLayout and turns taps into JavaScript
 * run in the bound web view. bind must come before any click, since it stores the list, web view
 * and container that onButtonClick reads; release clears them so later clicks do nothing. In plain
 * mode each button gets its own inflated item tagged with its position. In more mode a single
 * overflow item opens an ActionBarButtonWindow, which gets this controller as its click listener.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonClickListener {
    public Context context;
    private BaseWebView webView;
    public ActionBarButtonList buttonList;
    /**
     * Created lazily on the first more-mode bind and reused by later binds until release drops it;
     * a bind after release builds a fresh one.
     */
    private ActionBarButtonWindow actionWindow;
    private LinearLayout container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(final ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first makes a rebind replace the old buttons, and onButtonClick relies on the
        // overflow item then being child 0.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!buttonList.isMoreType()) {
            int i = 0;
            for (final ActionBarButtonBean button : buttonList.getButtons()) {
                // With a null parent the layout root's own layout params are not applied, so
                // addView on the next line gives the item the container's defaults.
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(itemLayout);
                // Type 0 shows only an image that Glide loads from src, type 1 shows src as text,
                // and any other type shows the image plus getText in the second text view.
                if (button.getType() == 0) {
                    Glide.with(itemLayout.getContext()).load(button.getSrc()).into(((ImageView) itemLayout.findViewById(R.id.icon)));
                    itemLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (button.getType() == 1) {
                    ((TextView) itemLayout.findViewById(R.id.text)).setText(button.getSrc());
                    itemLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(itemLayout.getContext()).load(button.getSrc()).into(((ImageView) itemLayout.findViewById(R.id.icon)));
                    itemLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) itemLayout.findViewById(R.id.text2)).setText(button.getText());
                    itemLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (button.hasRedPoint()) {
                    itemLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag is this item's position in getButtons, which the click handler uses as
                // the index.
                itemLayout.setTag(i);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The script runs before the red point is cleared, and the bean is read
                        // from the current buttonList field, so a later bind changes which list
                        // the index resolves against.
                        int index = (int) v.getTag();
                        onButtonClick(index);
                        ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                i++;
            }
        } else {
            final RelativeLayout moreButton = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreButton);
            if (buttonList.hasRedpoint()) {
                moreButton.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            if (actionWindow == null) {
                actionWindow = new ActionBarButtonWindow(context);
            }
            actionWindow.setButtons(buttonList.getButtons(), this);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset moves the window left by its own width, then back by 30% of the
                    // button's width; with a 400 px window and a 100 px button it is -400 + 30 =
                    // -370.
                    actionWindow.showAsDropDown(moreButton, -actionWindow.getWidth() + (int) (moreButton.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // A null webView, as before bind or after release, makes the click do nothing.
        if (null != webView && buttonList.getButtons().get(index) != null) {
            ActionBarButtonBean bean = buttonList.getButtons().get(index);
            WebViewHelper.evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript());
            // In more mode, once no button in the list has a red point left, the dot on the
            // overflow item is hidden.
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()){
                View childAt = container.getChildAt(0);
                ((View)childAt.findViewById(R.id.redpoint)).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void release() {
        webView = null;
        container = null;
        if (actionWindow != null) {
            actionWindow.release();
            actionWindow = null;
        }
    }
}
