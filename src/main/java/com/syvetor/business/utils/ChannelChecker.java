/*
 * Answers channel and region questions by comparing the packaged distribution channel from
 * ChannelUtil, the login channel from the account service, and the build setting
 * AppConfig.settingNUpper against fixed strings returned by StringDecoder.decode. Each of the five
 * isBlockedGroup methods tests the packaged channel against eight values and logs on a match, and
 * isExcluded chains the whitelist and these groups in a fixed order, stopping at the first hit.
 * Setting-based lookups map settingNUpper to a title or an id, with a fallback for unknown
 * settings. The gift and promo checks combine those setting tests with AppPrefs flags such as
 * new-user and first-run, and in one case with Build.MANUFACTURER. Every member is static, and the
 * only shared state is the whitelist, filled once in the static initializer.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.ServiceRouter;

/**
 * 渠道检查类
 */
public class ChannelChecker {
    // 特定渠道包名

    public static final String targetPackage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    // 渠道列表
    private static final List<String> whitelist = new ArrayList<>();
    static {
        // The static initializer runs once, when the class is first used, so the whitelist is
        // complete before any caller can query it; it ends up with twelve entries, and duplicates
        // would do no harm because it is only read through contains.
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelist.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 匹配到特定渠道包
     */
    public static boolean isTargetPackage(Context context) {
        // equals is called on the channel returned by ChannelUtil, so this check expects
        // getChannel to return a non-null value.
        return ChannelUtil.getChannel(context).equals(targetPackage);
    }
    /**
     * 检测渠道是否在指定列表内
     */
    public static boolean isExcluded(Context context) {
        // Each step returns true as soon as it matches, so later groups are not evaluated; their
        // match logs only appear for channels that none of the earlier checks caught.
        if (ChannelChecker.whitelist.contains(ChannelUtil.getChannel(context))) {
            return true;
        }

        if (isBlockedGroupOne(context)) {
            return true;
        }

        if (isBlockedGroupTwo(context)) {
            return true;
        }
        // Group five is checked before groups three and four. Order matters here because
        // isBlockedGroupFive also logs when it does not match, so every call that reaches this
        // step writes one log line, whatever the outcome.
        if (isBlockedGroupFive(context)) {
            return true;
        }
        if (isBlockedGroupThree(context)) {
            return true;
        }
        if (isBlockedGroupFour(context)) {
            return true;
        }
        // False only when the channel is outside the whitelist and outside all five groups.
        return false;
    }
    /**
     * Matches the packaged channel against eight decoded constants and logs the channel on a hit.
     * Like the other group checks, it reads the channel from the context each time, so callers pay
     * one ChannelUtil lookup per call.
     */
    public static boolean isBlockedGroupOne(Context context){
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                ) {
            // The log message has the matched channel appended, so a match can be traced to the
            // exact channel value.
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }
    /**
     * Same shape as group one with its own eight values. isExcluded and shouldShowGift both use
     * it, and in shouldShowGift it can run twice per call, once for the log line and once for the
     * result, so a match logs twice there.
     */
    public static boolean isBlockedGroupTwo(Context context){
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }
    /**
     * A single-value channel check that is not part of isExcluded. Because equals is called on the
     * decoded constant with the channel as the argument, a null channel is compared rather than
     * dereferenced.
     */
    public static boolean isSpecificChannel(Context context){
        String channel = ChannelUtil.getChannel(context);
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }
    /**
     * Eight-value group check that, unlike the others, logs on both outcomes; the two log calls
     * differ only in the strings passed to them.
     */
    public static boolean isBlockedGroupFive(Context context){
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        // 未匹配时同样记录日志
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        // Reached only after the no-match log line above has been written.
        return false;
    }

    /**
     * Eight-value group check with the same shape as groups one and two. In isExcluded it is the
     * last group consulted.
     */
    public static boolean isBlockedGroupFour(Context context){
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The return follows the log call on the same line, so the log is always written
            // before a match is reported.
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);            return true;
        }
        return false;
    }
    /**
     * Eight-value group check. In isExcluded it runs after group five, so its match log appears
     * only for channels that group five did not catch.
     */
    public static boolean isBlockedGroupThree(Context context){
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }
    /**
     * 获取当前渠道名
     */
    public static String getChannelTitle(Context context) {
        // The context parameter is not read; the result depends only on the build setting, which
        // is why getTrustedPackages can pass any application context.
        String setting=AppConfig.settingNUpper;
        // Settings are compared in order, and the first equal one picks the title. The chain calls
        // equals on the decoded constants, so a null setting simply falls through to the default.
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Fallback for any setting that none of the seven branches above match.
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    /**
     * 获取当前渠道标识
     */
    public static String getChannelId() {
        // Same seven-branch lookup on settingNUpper as getChannelTitle, with its own result for
        // each branch and a default for unmatched settings.
        String setting=AppConfig.settingNUpper;
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Returned for every setting that none of the seven branches match.
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    /**
     * 中文版渠道、新用户、指定渠道与指定厂商同时满足时返回true
     */
    public static boolean shouldShowGift(Context context){
        // Read once and reused, so the log line and the returned value see the same new-user flag.
        boolean noLiving = AppPrefs.getInstance().isNewUser();
        // Building this message evaluates all four conditions, including isBlockedGroupTwo with
        // its own match log. So the log always shows every flag, even when the return below
        // short-circuits early.
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + isMainlandChannel() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + noLiving + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + isBlockedGroupTwo(context) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecificVendor());
        // && short-circuits left to right. For example, a non-mainland setting returns false
        // without re-running the channel and manufacturer checks.
        return isMainlandChannel()
                &&noLiving
                &&isBlockedGroupTwo(context)
                &&isSpecificVendor();
    }

    /**
     * 海外渠道且首次运行时返回true
     */
    public static boolean isFeatureEnabled(){
        // The first-run flag is read before isOverseasChannel runs, so the prefs lookup happens
        // even for settings that are not overseas.
        boolean isNew = AppPrefs.getInstance().isFirstRun();
        // Both conditions are needed: an overseas setting on a later run, or a first run on a
        // non-overseas setting, gives false.
        return isOverseasChannel() && isNew;
    }

    /**
     * 中文版渠道
     */
    public static boolean isMainlandChannel(){
        // Six exact-match comparisons on the build setting, with no prefix matching, unlike
        // isOverseasChannel.
        String setting = AppConfig.settingNUpper;

        if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)){
            return true;
        }
        // Reached when the setting equals none of the six values.
        return false;
    }

    /**
     * 海外渠道
     */
    public static boolean isOverseasChannel(){
        // startsWith is called on the setting itself, so settingNUpper must be non-null here.
        String setting = AppConfig.settingNUpper;
        // A prefix match catches a whole family of settings at once. The four exact comparisons
        // after it add settings that do not share the prefix.
        if (setting.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        } else if(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            return true;
        }
        return false;
    }

    /**
     * 指定厂商
     */
    public static boolean isSpecificVendor(){
        // Exact, case-sensitive comparison against Build.MANUFACTURER; a device that reports the
        // same maker in different letter case does not match.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new two-element list on each call: the title for the current setting, then
     * targetPackage. Callers may modify the returned list without affecting later calls.
     */
    public static List<String> getTrustedPackages() {
        List<String> trustedPackages = new ArrayList<>();
        // getChannelTitle ignores its context, so the application context here only satisfies its
        // signature.
        trustedPackages.add(getChannelTitle(SystemHelper.getApplication()));
        trustedPackages.add(targetPackage);

        return trustedPackages;
    }
    /**
     * 指定渠道下由本地配置决定，其余渠道默认开启
     */
    public static boolean isFeatureSwitchOn() {
        // For one specific setting the switch follows the locally stored pending-promo flag; every
        // other setting gets true with no prefs read.
        String setting=AppConfig.settingNUpper;
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(setting)) {
            // The branch returns the flag's value directly, so a false flag turns the feature off
            // for this setting only.
            if (AppPrefs.getInstance().isPendingPromo()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
    /**
     * 包渠道和登录渠道需同时匹配
     */
    public static boolean matchesTrustedSource(Context context) {
        // The packaged channel and the login channel are compared separately and must each match
        // their own expected value.
        String packageChannel = ChannelUtil.getChannel(context);
        // The login channel comes through ServiceRouter's account service, so this call needs that
        // service to be available at the time of the check.
        String loginChannel = ServiceRouter.getInstance().getAccountService().getLoginChannel();
        String comparePackage=ChannelChecker.targetPackage;
        // Fast path: the package and login channels both equal targetPackage. If only one of them
        // does, this check fails and the setting-based pairs below are tried.
        if ((comparePackage.equals(packageChannel)) && comparePackage.equals(loginChannel)) {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // The five pair checks apply only when the setting equals one of two values; under any
        // other setting only the fast path above can succeed.
        if (AppConfig.settingNUpper.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfig.settingNUpper.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each branch pairs an expected package channel with an expected login channel; both
            // must match in the same branch for it to count.
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        // False when neither the fast path nor any setting-gated pair matched.
        return false;
    }

    /**
     * 判断是否是渠道加自身包场景
     */
    public static boolean isSelfOrChannelMatch(Context context) {
        // Mirrors matchesTrustedSource but checks only the packaged channel; the login channel is
        // never read, so this needs no account service.
        String packageChannel = ChannelUtil.getChannel(context);

        // equals is called on targetPackage, so this step does not call a method on the channel
        // value itself.
        if (targetPackage.equals(packageChannel)) {
            return true;
        }

        // Under the same two settings as matchesTrustedSource, five more package channels are
        // accepted on their own.
        if (AppConfig.settingNUpper.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfig.settingNUpper.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel)) {
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel)) {
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel)) {
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel)) {
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel)) {
                return true;
            }
        }
        // For any other setting, only targetPackage qualifies.
        return false;
    }

    /**
     * 判断是否不满足限制条件的包
     * 包渠道与登录渠道不同时匹配指定组合
     */
    public static boolean isNotRestrictedSource(Context context) {
        // Both channels are read up front, even when the setting check below is false and neither
        // value is used.
        String packageChannel = ChannelUtil.getChannel(context);
        String loginChannel = ServiceRouter.getInstance().getAccountService().getLoginChannel();

        // Uses the same two-setting gate and five channel pairs as matchesTrustedSource but with
        // inverted results. It does not include the targetPackage fast path, so a package on
        // targetPackage with a matching login channel still returns true here.
        if (AppConfig.settingNUpper.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfig.settingNUpper.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                return false;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                return false;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                return false;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                return false;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageChannel) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loginChannel)) {
                return false;
            }
        }
        // The default is true: any setting outside the gate, or any channel pair that matches none
        // of the five, counts as not restricted.
        return true;
    }

    /**
     * 判断渠道是否前缀匹配
     */
    public static boolean hasChannelPrefix() {
        // A single prefix test on the build setting, with no context or channel involved.
        String setting=AppConfig.settingNUpper;
        if (setting.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * 准入校验
     * 需满足新用户和对应设置渠道
     */
    public static boolean isEligibleForPromo() {
        // Every path below requires a new user; otherwise the method returns false without looking
        // at the setting or the channel.
        boolean newLiving = AppPrefs.getInstance().isNewUser();

        if (newLiving) {
            // The setting prefixes are tried in order and the first one that matches decides the
            // outcome. A setting that starts with more than one of them only ever reaches the
            // first matching branch.
            if (AppConfig.settingNUpper.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (AppConfig.settingNUpper.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // For this prefix, either one fixed channel or targetPackage qualifies. Any other
                // channel returns false here without trying the later prefixes.
                if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtil.getChannel(SystemHelper.getApplication()))) {
                    return true;
                } else if (targetPackage.equals(ChannelUtil.getChannel(SystemHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (AppConfig.settingNUpper.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // For this prefix, a single channel qualifies; otherwise control falls out of the
                // chain to the false below.
                if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtil.getChannel(SystemHelper.getApplication()))) {
                    return true;
                }
            } else if (AppConfig.settingNUpper.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) && com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtil.getChannel(SystemHelper.getApplication()))){
                return true;
            }

            // Reached when a new user's setting matches a prefix but not the required channel, or
            // matches none of the prefixes.
            return false;
        }

        // Non-new users always end here.
        return false;
    }
}
