/*
 * Public fields with getters alongside; the red dot is the only state changed here, through
 * clearRedPoint.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 网页设置的一个标题栏按钮：0 图标（src 为图片地址），1 文字（src 即文字），其余为图标加文字（text）；点击时执行 javascript
 */
public class ActionBarButtonBean {
    public int type;
    public String src;
    public String text;
    public String javascript;
    public boolean redpoint;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public String getJavascript() {
        return javascript;
    }

    public boolean hasRedPoint() {
        return redpoint;
    }

    /**
     * Once cleared, the owning list's hasRedpoint no longer counts this button.
     */
    public void clearRedPoint() {
        redpoint = false;
    }
}
