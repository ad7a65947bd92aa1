/*
 * Collects the host's initialisation values into one AdSdkParams through a fluent Builder.
 * builder() makes a Builder that owns a single AdSdkParams from its field initialiser. Each setter
 * writes either a named InitParams field or, when there is no named field, an entry in the
 * inherited extras map keyed by method name and parameter type. Every setter returns the same
 * Builder so calls chain, and a later call to the same setter overwrites the earlier value.
 * build() hands back that same instance, so setter calls made after build() still change the
 * object already returned.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

/**
 * 初始化参数，由 {@link #builder()} 的构造器生成
 */
public class AdSdkParams extends InitParams {

    /**
     * Private so instances come only from Builder, which creates exactly one in its field
     * initialiser.
     */
    private AdSdkParams() {
    }

    /**
     * Each call returns a fresh Builder with its own empty AdSdkParams, so two builders never
     * share state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 参数构造器。宿主一侧没有名字可对应的值按方法名和参数类型存入 extras。
     */
    public static class Builder {
        /**
         * The one object that every setter mutates and build() returns; fields never set keep the
         * Java defaults from InitParams (null, 0 or false).
         */
        private final AdSdkParams params = new AdSdkParams();

        public Builder setProductId(String v) {
            params.productId = v;
            return this;
        }

        public Builder b(String v) {
            // The key is the method name, a colon and the parameter type, so the overloads
            // b(String), b(int) and b(boolean) land in three separate entries, "b:String", "b:int"
            // and "b:boolean", instead of overwriting one another.
            params.extras.put("b:String", v);
            return this;
        }

        public Builder c(String v) {
            params.extras.put("c:String", v);
            return this;
        }

        /**
         * Read back through InitParams.getPrejudgeNatureHandler().
         */
        public Builder setPrejudgeNatureHandler(unnamed.PrejudgeNatureHandler v) {
            params.prejudgeNatureHandler = v;
            return this;
        }

        public Builder setConfigVersion(int v) {
            // Stored as text, so setConfigVersion(3) leaves configVersion as "3".
            params.configVersion = String.valueOf(v);
            return this;
        }

        public Builder d(String v) {
            params.extras.put("d:String", v);
            return this;
        }

        public Builder Q(String v) {
            params.extras.put("Q:String", v);
            return this;
        }

        public Builder ak(String v) {
            params.extras.put("ak:String", v);
            return this;
        }

        public Builder m(String v) {
            params.extras.put("m:String", v);
            return this;
        }

        public Builder setChannel(String v) {
            params.channel = v;
            return this;
        }

        public Builder u(String v) {
            params.extras.put("u:String", v);
            return this;
        }

        public Builder setAppName(String v) {
            params.appName = v;
            return this;
        }

        public Builder r(String v) {
            params.extras.put("r:String", v);
            return this;
        }

        public Builder g(String v) {
            params.extras.put("g:String", v);
            return this;
        }

        public Builder h(String v) {
            params.extras.put("h:String", v);
            return this;
        }

        public Builder setWxAppId(String v) {
            params.wxAppId = v;
            return this;
        }

        public Builder aj(String v) {
            params.extras.put("aj:String", v);
            return this;
        }

        public Builder G(String v) {
            params.extras.put("G:String", v);
            return this;
        }

        public Builder setBaiduAppSid(String v) {
            params.baiduAppSid = v;
            return this;
        }

        public Builder setSigmobAppId(String v) {
            params.sigmobAppId = v;
            return this;
        }

        public Builder setSigmobAppKey(String v) {
            params.sigmobAppKey = v;
            return this;
        }

        public Builder j(String v) {
            params.extras.put("j:String", v);
            return this;
        }

        public Builder k(String v) {
            params.extras.put("k:String", v);
            return this;
        }

        public Builder l(String v) {
            params.extras.put("l:String", v);
            return this;
        }

        public Builder K(String v) {
            params.extras.put("K:String", v);
            return this;
        }

        public Builder L(String v) {
            params.extras.put("L:String", v);
            return this;
        }

        public Builder M(String v) {
            params.extras.put("M:String", v);
            return this;
        }

        public Builder P(String v) {
            params.extras.put("P:String", v);
            return this;
        }

        public Builder O(String v) {
            params.extras.put("O:String", v);
            return this;
        }

        public Builder ai(String v) {
            params.extras.put("ai:String", v);
            return this;
        }

        public Builder ah(String v) {
            params.extras.put("ah:String", v);
            return this;
        }

        public Builder C(String v) {
            params.extras.put("C:String", v);
            return this;
        }

        public Builder f(String v) {
            params.extras.put("f:String", v);
            return this;
        }

        public Builder S(String v) {
            params.extras.put("S:String", v);
            return this;
        }

        public Builder setUmengPushSecret(String v) {
            // Unlike the other set-prefixed methods, this one has no named field, so the value
            // goes into extras under the full method name with ":String" appended.
            params.extras.put("setUmengPushSecret:String", v);
            return this;
        }

        public Builder t(String v) {
            params.extras.put("t:String", v);
            return this;
        }

        public Builder z(String v) {
            params.extras.put("z:String", v);
            return this;
        }

        public Builder setChannelTitle(String v) {
            params.channelTitle = v;
            return this;
        }

        public Builder setChannelId(String v) {
            // Read back through InitParams.getCustomChannel(), which is a separate value from the
            // channel set by setChannel.
            params.channelId = v;
            return this;
        }

        public Builder setNetMode(int v) {
            // Read back through InitParams.getNetMode(); if this is never called the value stays
            // 0.
            params.netMode = v;
            return this;
        }

        public Builder b(int v) {
            // Boxed to Integer in extras, so readers must cast the entry back to Integer, not
            // String; it does not collide with "b:String".
            params.extras.put("b:int", v);
            return this;
        }

        public Builder setKnownChannel(int v) {
            params.knownChannel = v;
            return this;
        }

        public Builder g(int v) {
            params.extras.put("g:int", v);
            return this;
        }

        public Builder setDebug(boolean v) {
            params.debug = v;
            return this;
        }

        public Builder j(boolean v) {
            params.extras.put("j:boolean", v);
            return this;
        }

        public Builder setDebugMode(boolean v) {
            // Kept in debugMode, a field separate from the one setDebug writes; setting one does
            // not change the other.
            params.debugMode = v;
            return this;
        }

        public Builder b(boolean v) {
            params.extras.put("b:boolean", v);
            return this;
        }

        public Builder setAllowedChannel(boolean v) {
            params.allowedChannel = v;
            return this;
        }

        public Builder setOpenSplashCallback(AdSdk.OpenSplashCallback v) {
            params.openSplashCallback = v;
            return this;
        }

        public Builder setRequestParamsProvider(RequestParamsProvider v) {
            params.requestParamsProvider = v;
            return this;
        }

        public Builder setExtension(InitExtension v) {
            params.extension = v;
            return this;
        }

        /**
         * Read back through InitParams.getLaunchActivityClass().
         */
        public Builder setLaunchActivityClass(Class<?> v) {
            params.launchActivityClass = v;
            return this;
        }

        public Builder setInterceptorClass(Class<?> v) {
            params.interceptorClass = v;
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> v) {
            params.thirdPartyStatisticsClass = v;
            return this;
        }

        public Builder setChannelList(List<String> v) {
            // The caller's list reference itself is stored, so later changes the caller makes to
            // that list show through the params.
            params.channelList = v;
            return this;
        }

        public Builder setTrustedPackages(List<String> v) {
            // Same as setChannelList: the list reference is kept, not copied element by element.
            params.trustedPackages = v;
            return this;
        }

        public AdSdkParams build() {
            // Returns the builder's own instance, so calling build() twice yields the same object.
            return params;
        }
    }
}
