/*
 * Supplies the business code with the host Application and a flat set of build values through
 * plain getters. Five getters return int, getApplication returns the Application, and every other
 * getter returns a String. The interface keeps no state of its own, so each call returns whatever
 * the implementing class provides. The lettered setting names are used as they stand.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * What the app module hands the business code at start: its Application and its build settings
 * (read once by AppConfig). Set with ServiceRouter.setAppService.
 */
public interface AppDelegate {
    /**
     * The one getter here that returns an object rather than a build value.
     */
    Application getApplication();

    int getSettingIntA();
    String getSettingB();
    String getSettingC();
    String getSettingD();
    String getSettingE();
    String getSettingF();
    String getSettingG();
    String getSettingH();
    String getSettingI();
    String getSettingJ();
    String getSettingK();
    String getSettingL();
    String getSettingM();
    String getSettingN();
    String getSettingO();
    String getSettingP();
    String getSettingX();
    String getSettingY();
    String getSettingZ();
    String getSettingBUpper();
    String getSettingCUpper();
    String getSettingDUpper();
    String getSettingEUpper();
    String getSettingFUpper();
    String getSettingGUpper();
    String getSettingHUpper();
    String getSettingIUpper();
    String getSettingJUpper();
    String getSettingKUpper();
    String getSettingLUpper();
    String getSettingMUpper();
    String getSettingNUpper();
    int getSettingIntO();
    String getSettingP2();
    String getSettingQ();
    String getSettingR();
    String getSettingT();
    String getSettingU();
    String getSettingV();
    String getSettingW();
    String getSettingX2();
    String getSettingY2();
    String getSettingZ2();
    String getSettingAa();
    String getSettingAb();
    String getSettingAc();
    String getSettingAd();
    String getSettingAe();
    String getSettingAf();
    String getSettingAg();
    String getSettingAh();
    String getSettingAi();
    String getProductId();
    int getDefaultSourceCode();
    int getDefaultRetryCount();
    String getReleaseEnvironment();
    String getProductCode();
    String getProductName();
    String getAppId();
    int getDefaultChannelId();
    String getUrlParam();
    String getPresetChannelToken();
    String getUmengPushSecret();
    String getSettingB2();
    String getSettingC2();
    String getSettingM2();
}
