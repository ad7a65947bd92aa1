/*
 * Gathers configuration values as static finals: a few strings decoded by StringDecoder, four
 * values taken from AppConstants, and the rest read from the app service reached through
 * ServiceRouter. All initializers run once, top to bottom, when AppConfig is first initialized, so
 * ServiceRouter and its app service must already be usable by then, including when the first touch
 * comes through StoragePaths. After that the values stay fixed for the life of the class, and
 * later changes in the service are not seen here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Application configuration values, read once from the app service.
 */
public class AppConfig {

    /**
     * Decoded during class initialization; these run before any service call below, so a failing
     * decode stops initialization before ServiceRouter is ever reached.
     */
    public static final String textQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textS2 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Each getter below makes its own ServiceRouter.getInstance().getAppService() call, one after
     * another in declaration order. If any of them throws, AppConfig initialization fails with
     * ExceptionInInitializerError, and every later use of the class gets NoClassDefFoundError
     * rather than a retry.
     */
    public static final int settingIntA = ServiceRouter.getInstance().getAppService().getSettingIntA();
    /**
     * A null returned by any String getter is stored as null; nothing in this class substitutes a
     * default or checks for empty values, so callers must handle both.
     */
    public static final String settingB = ServiceRouter.getInstance().getAppService().getSettingB();
    public static final String settingC = ServiceRouter.getInstance().getAppService().getSettingC();
    public static final String settingD = ServiceRouter.getInstance().getAppService().getSettingD();
    public static final String settingE = ServiceRouter.getInstance().getAppService().getSettingE();
    public static final String settingF = ServiceRouter.getInstance().getAppService().getSettingF();
    public static final String settingG = ServiceRouter.getInstance().getAppService().getSettingG();
    public static final String settingH = ServiceRouter.getInstance().getAppService().getSettingH();
    public static final String settingI = ServiceRouter.getInstance().getAppService().getSettingI();
    public static final String settingJ = ServiceRouter.getInstance().getAppService().getSettingJ();
    public static final String settingK = ServiceRouter.getInstance().getAppService().getSettingK();
    public static final String settingL = ServiceRouter.getInstance().getAppService().getSettingL();
    public static final String settingM = ServiceRouter.getInstance().getAppService().getSettingM();
    public static final String settingN = ServiceRouter.getInstance().getAppService().getSettingN();
    public static final String settingO = ServiceRouter.getInstance().getAppService().getSettingO();
    public static final String settingP = ServiceRouter.getInstance().getAppService().getSettingP();
    public static final String settingX = ServiceRouter.getInstance().getAppService().getSettingX();
    public static final String settingY = ServiceRouter.getInstance().getAppService().getSettingY();
    public static final String settingZ = ServiceRouter.getInstance().getAppService().getSettingZ();

    /**
     * The Upper-suffixed fields call their own getters on the app service; they are not derived
     * from the lower-case fields above by case conversion, and nothing here keeps the two groups
     * in step.
     */
    public static final String settingBUpper = ServiceRouter.getInstance().getAppService().getSettingBUpper();
    public static final String settingCUpper = ServiceRouter.getInstance().getAppService().getSettingCUpper();
    public static final String settingDUpper = ServiceRouter.getInstance().getAppService().getSettingDUpper();
    public static final String settingEUpper = ServiceRouter.getInstance().getAppService().getSettingEUpper();
    public static final String settingFUpper = ServiceRouter.getInstance().getAppService().getSettingFUpper();
    public static final String settingGUpper = ServiceRouter.getInstance().getAppService().getSettingGUpper();
    public static final String settingHUpper = ServiceRouter.getInstance().getAppService().getSettingHUpper();
    public static final String settingIUpper = ServiceRouter.getInstance().getAppService().getSettingIUpper();
    public static final String settingJUpper = ServiceRouter.getInstance().getAppService().getSettingJUpper();
    public static final String settingKUpper = ServiceRouter.getInstance().getAppService().getSettingKUpper();
    public static final String settingLUpper = ServiceRouter.getInstance().getAppService().getSettingLUpper();
    public static final String settingMUpper = ServiceRouter.getInstance().getAppService().getSettingMUpper();
    // Also used as a file name prefix in StoragePaths
    public static final String settingNUpper = ServiceRouter.getInstance().getAppService().getSettingNUpper();

    /**
     * settingIntO, like settingIntA, holds whatever int the service returns at this moment; no
     * range is checked, so zero or a negative value passes through unchanged.
     */
    public static final int settingIntO = ServiceRouter.getInstance().getAppService().getSettingIntO();
    /**
     * settingP2 and the other 2-suffixed names read through getters separate from settingP,
     * settingX, settingY and settingZ declared earlier, so each pair is two independent reads.
     */
    public static final String settingP2 = ServiceRouter.getInstance().getAppService().getSettingP2();
    public static final String settingQ = ServiceRouter.getInstance().getAppService().getSettingQ();
    public static final String settingR = ServiceRouter.getInstance().getAppService().getSettingR();
    public static final String settingT = ServiceRouter.getInstance().getAppService().getSettingT();
    public static final String settingU = ServiceRouter.getInstance().getAppService().getSettingU();
    public static final String settingV = ServiceRouter.getInstance().getAppService().getSettingV();
    public static final String settingW = ServiceRouter.getInstance().getAppService().getSettingW();
    public static final String settingX2 = ServiceRouter.getInstance().getAppService().getSettingX2();
    public static final String settingY2 = ServiceRouter.getInstance().getAppService().getSettingY2();
    public static final String settingZ2 = ServiceRouter.getInstance().getAppService().getSettingZ2();

    /**
     * Since every getter is called exactly once and in this order, moving a line changes the
     * sequence of service calls, which matters only if one getter relies on state another sets.
     */
    public static final String settingAa = ServiceRouter.getInstance().getAppService().getSettingAa();
    public static final String settingAb = ServiceRouter.getInstance().getAppService().getSettingAb();
    public static final String settingAc = ServiceRouter.getInstance().getAppService().getSettingAc();
    public static final String settingAd = ServiceRouter.getInstance().getAppService().getSettingAd();
    public static final String settingAe = ServiceRouter.getInstance().getAppService().getSettingAe();
    public static final String settingAf = ServiceRouter.getInstance().getAppService().getSettingAf();
    public static final String settingAg = ServiceRouter.getInstance().getAppService().getSettingAg();
    public static final String settingAh = ServiceRouter.getInstance().getAppService().getSettingAh();
    public static final String settingAi = ServiceRouter.getInstance().getAppService().getSettingAi();

    /**
     * These four take their values from AppConstants instead of the service, so they make no
     * ServiceRouter call, though a failure above still leaves them unreadable because the whole
     * class fails to initialize.
     */
    public static final String DEFAULT_BASE_URL = com.syvetor.vipgift.AppConstants.BASE_URL;
    public static final String DEFAULT_ALT_BASE_URL = com.syvetor.vipgift.AppConstants.SERVER_URL;
    public static final int defaultVersionCode = com.syvetor.vipgift.AppConstants.VERSION_CODE;
    public static final String buildTag = com.syvetor.vipgift.AppConstants.BUILD_TYPE;
    /**
     * From here on the values come from the service again; a caller that needs a value the service
     * may change later must ask the service directly instead of reading this copy.
     */
    public static final String PRODUCT_ID = ServiceRouter.getInstance().getAppService().getProductId();
    public static final int DEFAULT_SOURCE_CODE = ServiceRouter.getInstance().getAppService().getDefaultSourceCode();
    /**
     * The retry count is fixed at what the service returned during initialization; nothing here
     * bounds it, so a zero or negative count reaches whatever code uses it.
     */
    public static final int defaultRetryCount = ServiceRouter.getInstance().getAppService().getDefaultRetryCount();
    public static final String releaseEnvironment = ServiceRouter.getInstance().getAppService().getReleaseEnvironment();
    public static final String productCode = ServiceRouter.getInstance().getAppService().getProductCode();
    public static final String productName = ServiceRouter.getInstance().getAppService().getProductName();
    public static final String appId = ServiceRouter.getInstance().getAppService().getAppId();
    /**
     * The default channel id is read the same way; an unset value on the service side arrives as
     * whatever int the getter returns, with no fallback here.
     */
    public static final int DEFAULT_CHANNEL_ID = ServiceRouter.getInstance().getAppService().getDefaultChannelId();
    public static final String urlParam = ServiceRouter.getInstance().getAppService().getUrlParam();
    public static final String presetChannelToken = ServiceRouter.getInstance().getAppService().getPresetChannelToken();
    public static final String umengPushSecret = ServiceRouter.getInstance().getAppService().getUmengPushSecret();
    public static final String settingB2 = ServiceRouter.getInstance().getAppService().getSettingB2();
    public static final String settingC2 = ServiceRouter.getInstance().getAppService().getSettingC2();
    /**
     * settingM2 is the last initializer, so it is also the last service call made while AppConfig
     * initializes.
     */
    public static final String settingM2 = ServiceRouter.getInstance().getAppService().getSettingM2();
}
