/*
 * Holds the page's title-bar buttons and whether they collapse into a more menu; the list starts
 * empty, not null.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页设置的标题栏按钮；moreType 时收进“更多”按钮的弹窗里
 */
public class ActionBarButtonList {
    public boolean moreType;
    public List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    /**
     * True if any button still has its red dot; an empty list gives false.
     */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
