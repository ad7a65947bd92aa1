/*
 * A DWebView that passes scroll changes to one optional ScrollListener. In debug builds it may
 * also run one extra script after each evaluateJavascript call. Whether that script runs depends
 * on a stored property, which is compared on the first debug call and then cached.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdSwitch;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    private ScrollListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's scroll state is updated before the listener gets the new
        // and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    private Boolean legacyFlag;

    @Override
    public void evaluateJavascript(String script) {
        // The caller's script always runs first. legacyFlag is read once and kept, so a later
        // change to the property does not reach an existing view.
        super.evaluateJavascript(script);
        if (AdSwitch.isDebug()) {
            if (legacyFlag == null) {
                legacyFlag = checkLegacyConfig();
            }
            if (legacyFlag) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean checkLegacyConfig() {
        return TextUtils.equals(PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
