/*
 * Shared parent for Baidu loaders that turns the SDK's ecpm string into a price, tags statistics
 * and builds request parameters. parseEcpm stores its result in the ecpm field, which
 * getEcpmStatus later reads, so the status reflects the most recent parse. Sentinel values
 * separate never-parsed, empty and unparsable input. Subclasses override getAdObject to expose an
 * SDK ad response, which setAdvertisersEvent reads by reflection to fill advertiser fields in the
 * statistics bean. buildRequestParameters and isFiveProperty both depend on the inherited property
 * and positionType values.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 公共继承类包含ecpm解析
 *
 */
abstract class BaseAdWorker extends AdLoader {
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. Here it marks that
     * parseEcpm has not run yet.
     */
    private static final double VALUE_MIN = Double.MIN_VALUE;
    /**
     * This is stored when the ecpm string cannot be parsed as a double.
     */
    private static final double VALUE_ERROR = -2D;
    /**
     * This is stored for null or empty input. A parsed "-100" also yields -1.0 and is then treated
     * as this sentinel.
     */
    private static final double VALUE_UNSET = -1D;

    /**
     * Only parseEcpm writes this field, and getEcpmStatus compares it with == against the
     * sentinels, so exact values matter.
     */
    private double ecpm = VALUE_MIN;

    public BaseAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
    }
    /**
     * This is true only when the inherited property equals 5. The flag selects which bid
     * parameters are fetched and which status string getEcpmStatus reports.
     */
    final boolean isFiveProperty() {
        long blockStartTime = System.currentTimeMillis();
        boolean result = property == 5;
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long blockStartTime = System.currentTimeMillis();
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unless a subclass overrides it, every loader here claims that ecpm can be computed. The
        // value itself comes from parseEcpm.
        return true;
    }

    /**
     * The price is the parsed number divided by 100, and it is cached in ecpm. For example, "1500"
     * gives 15.0, null or "" gives -1 and "abc" gives -2.
     */
    final double parseEcpm(String ecpmStr) {
        long blockStartTime = System.currentTimeMillis();
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            ecpm = VALUE_UNSET;
            long blockEndTime = System.currentTimeMillis();
            long blockDiffTime = blockEndTime - blockStartTime;
            if (blockDiffTime > 1689064726226L) {
                System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return VALUE_UNSET;
        }
        try {
            ecpm = Double.parseDouble(ecpmStr);
            // The division happens only after a successful parse, so a failed parse leaves exactly
            // VALUE_ERROR. "NaN" or "Infinity" parse and stay NaN or infinite after the division.
            ecpm = ecpm / 100;
        } catch (Exception e) {
            ecpm = VALUE_ERROR;
        }
        double result = ecpm;
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    final String getEcpmStatus() {
        long blockStartTime = System.currentTimeMillis();
        // This is a three-way choice. VALUE_UNSET gives the first string. VALUE_MIN, meaning never
        // parsed, gives one of two strings depending on isFiveProperty. Any other value, including
        // VALUE_ERROR and real prices, gives the last string.
        String result = ecpm == VALUE_UNSET ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ecpm == VALUE_MIN ? isFiveProperty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    protected void notifyShowFailed(int code, String msg) {
        long blockStartTime = System.currentTimeMillis();
        if (adListener != null) {
            // An IAdListener2 receives the code and message wrapped in an ErrorInfo. A null
            // listener is ignored.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                // A plain listener gets only the bare callback, so code and msg are dropped.
                adListener.onAdShowFailed();
            }
        }
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected HashMap<String, Object> buildStatMap(AdLoader loader) {
        long blockStartTime = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        if (loader != null) {
            // The price is scaled back up by 100 and truncated to an int. For example, an ecpm of
            // 15.237 becomes 1523. A null loader gives an empty map.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (loader.getEcpm() * 100));
            String sourceType = loader.getSource().getSourceType();
            // The source type maps to a fixed code under one key. The six matched types give 1, 2,
            // 3, 4, 5 and 9, and any other type, including null, gives 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    protected RequestParameters.Builder buildRequestParameters() {
        long blockStartTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The bid parameters depend on positionType and the five-property flag. A null map means
        // no custom extras are added, though the map is still logged as empty text.
        ArrayMap<String, String> map = BidRecordManager.getInstance().getBaiduParams(positionType, isFiveProperty());
        Logger.verbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFiveProperty() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (map != null ? map.toString() : ""));
        if (map != null) {
            // Each extra takes its value from the map by key. A key missing from the map passes
            // null as that value.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The map's text form is also stored in the statistics bean's request-id field.
            mStatisticsAdBean.setCsjRequestId(String.valueOf(map.toString()));
        }
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is returned as a builder, and the caller finishes it.
        return builder;
    }

    /**
     * The default provides no ad object. Unless a subclass overrides this, setAdvertisersEvent
     * records only nulls.
     */
    protected Object getAdObject() throws Throwable {
        long blockStartTime = System.currentTimeMillis();
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long blockStartTime = System.currentTimeMillis();
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        Object adResponseInfo = null;
        try {
            adResponseInfo = getAdObject();
        } catch (Throwable e) {
            // An override that throws is logged and then treated like a missing object.
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adResponseInfo != null) {
            // Fields are read by name through ReflectUtils. Each value is kept only if it is a
            // String, so any other type leaves the local variable null.
            ReflectUtils ref = ReflectUtils.reflect(adResponseInfo);
            Object titleObj = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descObj = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameObj = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameObj = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerNameObj = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // The extra field is only logged and never stored in the bean.
            Object extraObj = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (titleObj instanceof String) {
                title = (String) titleObj;
            }
            if (descObj instanceof String) {
                desc = (String) descObj;
            }
            if (appNameObj instanceof String) {
                appName = (String) appNameObj;
            }
            if (packageNameObj instanceof String) {
                packageName = (String) packageNameObj;
            }
            if (developerNameObj instanceof String) {
                developerName = (String) developerNameObj;
            }
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraObj);
        }
        // The bean is written even when nothing was found, so earlier values are replaced with
        // null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lists only the object's own declared fields, not inherited ones, one per line with a
     * two-space indent. The object must be non-null, because getClass on null throws a
     * NullPointerException.
     */
    protected String dumpFields(Object object) {
        long blockStartTime = System.currentTimeMillis();
        Class cl = object.getClass();
        StringBuilder sb = new StringBuilder();
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(cl.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lineSeparator);
        for (Field field : cl.getDeclaredFields()) {
            // setAccessible lets private fields be read. If access still fails, the value prints
            // as null.
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
            }
            sb.append(value).append(lineSeparator);
        }
        // A closing marker is appended after the last field line.
        String dump = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726226L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dump;
    }
}
