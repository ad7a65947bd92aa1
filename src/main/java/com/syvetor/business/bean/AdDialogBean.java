/*
 * Holds the content of a reward dialog in private fields that have getters only. Nothing shown
 * here assigns them, so unless something fills them from outside they keep Java defaults: null for
 * text and 0 for numbers.
 */
package com.syvetor.business.bean;

/**
 * 奖励弹窗的内容
 */
public class AdDialogBean {
    private String titleLogo;
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    private int addGold;
    private int currentGold;
    private String currentGoldToMoney;
    private String btnTopText;
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String adPosition;
    /**
     * getCanClose returns 0 when the field was never filled, so a reader cannot tell an unset
     * value from a set 0.
     */
    private int canClose;
    /**
     * This also reads 0 when unset, the same as an explicit zero.
     */
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getAddGold() {
        return addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }
}
