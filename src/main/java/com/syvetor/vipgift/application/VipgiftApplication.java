/*
 * Application entry point. onCreate stores the instance in a static field, sets itself as the app
 * service in ServiceRouter, creates and registers the account, main, Cocos and push services, then
 * builds and runs AppInitializer. Because of this order, each service's init can already reach the
 * app service through ServiceRouter, and all four services are registered before
 * AppInitializer.init runs. The AppDelegate getters return fixed values: the application id and
 * release environment come from AppConstants, and the product name comes from the app_name string.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.push.PushServiceImpl;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.cocos.CocosHostService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.ServiceRouter;

/**
 * 应用入口：把自己作为 AppDelegate 交给业务层，登记本程序创建的服务，再交给 AppInitializer 初始化。
 * 构建参数里没有随源码留下来的一律为空值。
 */
public class VipgiftApplication extends Application implements AppDelegate {
    public static VipgiftApplication vipgiftApplication;
    private AppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run during the steps below can reach the instance through the static
        // field.
        vipgiftApplication = this;
        ServiceRouter.getInstance().setAppService(this);
        registerServices();
        // Kept in a field so getApplicationProxy can hand it out after start-up.
        applicationProxy = new AppInitializer(this);
        applicationProxy.init();
    }

    /**
     * 登记本程序创建的服务，ServiceRouter 按类型找到它们
     */
    private void registerServices() {
        // Each service is initialised with this application before it is registered, so
        // ServiceRouter never exposes a provider before its init has run, and a later service's
        // init can look up the earlier ones.
        IAccountService accountService = new AccountServiceImpl();
        accountService.init(this);
        ServiceRouter.getInstance().registerProvider(IAccountService.class, accountService);

        IMainService mainService = new MainServiceImpl();
        mainService.init(this);
        ServiceRouter.getInstance().registerProvider(IMainService.class, mainService);

        ICocosService cocosService = new CocosHostService();
        cocosService.init(this);
        ServiceRouter.getInstance().registerProvider(ICocosService.class, cocosService);

        IPushService pushService = new PushServiceImpl();
        pushService.init(this);
        ServiceRouter.getInstance().registerProvider(IPushService.class, pushService);
    }

    public AppInitializer getApplicationProxy() {
        return applicationProxy;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public int getSettingIntA() {
        return 0;
    }

    @Override
    public String getSettingB() {
        return "";
    }

    @Override
    public String getSettingC() {
        return "";
    }

    @Override
    public String getSettingD() {
        return "";
    }

    @Override
    public String getSettingE() {
        return "";
    }

    @Override
    public String getSettingF() {
        return "";
    }

    @Override
    public String getSettingG() {
        return "";
    }

    @Override
    public String getSettingH() {
        return "";
    }

    @Override
    public String getSettingI() {
        return "";
    }

    @Override
    public String getSettingJ() {
        return "";
    }

    @Override
    public String getSettingK() {
        return "";
    }

    @Override
    public String getSettingL() {
        return "";
    }

    @Override
    public String getSettingM() {
        return "";
    }

    @Override
    public String getSettingN() {
        return "";
    }

    @Override
    public String getSettingO() {
        return "";
    }

    @Override
    public String getSettingP() {
        return "";
    }

    @Override
    public String getSettingX() {
        return "";
    }

    @Override
    public String getSettingY() {
        return "";
    }

    @Override
    public String getSettingZ() {
        return "";
    }

    @Override
    public String getSettingBUpper() {
        return "";
    }

    @Override
    public String getSettingCUpper() {
        return "";
    }

    @Override
    public String getSettingDUpper() {
        return "";
    }

    @Override
    public String getSettingEUpper() {
        return "";
    }

    @Override
    public String getSettingFUpper() {
        return "";
    }

    @Override
    public String getSettingGUpper() {
        return "";
    }

    @Override
    public String getSettingHUpper() {
        return "";
    }

    @Override
    public String getSettingIUpper() {
        return "";
    }

    @Override
    public String getSettingJUpper() {
        return "";
    }

    @Override
    public String getSettingKUpper() {
        return "";
    }

    @Override
    public String getSettingLUpper() {
        return "";
    }

    @Override
    public String getSettingMUpper() {
        return "";
    }

    @Override
    public String getSettingNUpper() {
        return "";
    }

    @Override
    public int getSettingIntO() {
        return 0;
    }

    @Override
    public String getSettingP2() {
        return "";
    }

    @Override
    public String getSettingQ() {
        return "";
    }

    @Override
    public String getSettingR() {
        return "";
    }

    @Override
    public String getSettingT() {
        return "";
    }

    @Override
    public String getSettingU() {
        return "";
    }

    @Override
    public String getSettingV() {
        return "";
    }

    @Override
    public String getSettingW() {
        return "";
    }

    @Override
    public String getSettingX2() {
        return "";
    }

    @Override
    public String getSettingY2() {
        return "";
    }

    @Override
    public String getSettingZ2() {
        return "";
    }

    @Override
    public String getSettingAa() {
        return "";
    }

    @Override
    public String getSettingAb() {
        return "";
    }

    @Override
    public String getSettingAc() {
        return "";
    }

    @Override
    public String getSettingAd() {
        return "";
    }

    @Override
    public String getSettingAe() {
        return "";
    }

    @Override
    public String getSettingAf() {
        return "";
    }

    @Override
    public String getSettingAg() {
        return "";
    }

    @Override
    public String getSettingAh() {
        return "";
    }

    @Override
    public String getSettingAi() {
        return "";
    }

    @Override
    public String getProductId() {
        return "";
    }

    @Override
    public int getDefaultSourceCode() {
        return 0;
    }

    @Override
    public int getDefaultRetryCount() {
        return 0;
    }

    @Override
    public String getReleaseEnvironment() {
        return AppConstants.BUILD_TYPE;
    }

    @Override
    public String getProductCode() {
        return "";
    }

    @Override
    public String getProductName() {
        // Read from resources on each call, so it follows the current configuration's app_name.
        return getString(R.string.app_name);
    }

    @Override
    public String getAppId() {
        // The application id constant from AppConstants, which is a different value from what
        // getProductId returns.
        return AppConstants.APPLICATION_ID;
    }

    @Override
    public int getDefaultChannelId() {
        return 0;
    }

    @Override
    public String getUrlParam() {
        return "";
    }

    @Override
    public String getPresetChannelToken() {
        return "";
    }

    @Override
    public String getUmengPushSecret() {
        return "";
    }

    @Override
    public String getSettingB2() {
        return "";
    }

    @Override
    public String getSettingC2() {
        return "";
    }

    @Override
    public String getSettingM2() {
        return "";
    }
}
