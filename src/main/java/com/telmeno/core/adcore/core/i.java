package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

/**
 * 初始化参数，由 {@link #N()} 的构造器生成
 */
public class i extends InitParams {

    private i() {
    }

    public static a N() {
        return new a();
    }

    /**
     * 参数构造器。宿主一侧没有名字可对应的值按方法名和参数类型存入 extras。
     */
    public static class a {
        private final i params = new i();

        public a a(String v) {
            params.productId = v;
            return this;
        }

        public a b(String v) {
            params.extras.put("b:String", v);
            return this;
        }

        public a c(String v) {
            params.extras.put("c:String", v);
            return this;
        }

        public a a(unnamed.PrejudgeNatureHandler v) {
            params.prejudgeNatureHandler = v;
            return this;
        }

        public a c(int v) {
            params.configVersion = String.valueOf(v);
            return this;
        }

        public a d(String v) {
            params.extras.put("d:String", v);
            return this;
        }

        public a Q(String v) {
            params.extras.put("Q:String", v);
            return this;
        }

        public a ak(String v) {
            params.extras.put("ak:String", v);
            return this;
        }

        public a m(String v) {
            params.extras.put("m:String", v);
            return this;
        }

        public a p(String v) {
            params.channel = v;
            return this;
        }

        public a u(String v) {
            params.extras.put("u:String", v);
            return this;
        }

        public a s(String v) {
            params.appName = v;
            return this;
        }

        public a r(String v) {
            params.extras.put("r:String", v);
            return this;
        }

        public a g(String v) {
            params.extras.put("g:String", v);
            return this;
        }

        public a h(String v) {
            params.extras.put("h:String", v);
            return this;
        }

        public a v(String v) {
            params.wxAppId = v;
            return this;
        }

        public a aj(String v) {
            params.extras.put("aj:String", v);
            return this;
        }

        public a G(String v) {
            params.extras.put("G:String", v);
            return this;
        }

        public a A(String v) {
            params.baiduAppSid = v;
            return this;
        }

        public a B(String v) {
            params.sigmobAppId = v;
            return this;
        }

        public a H(String v) {
            params.sigmobAppKey = v;
            return this;
        }

        public a j(String v) {
            params.extras.put("j:String", v);
            return this;
        }

        public a k(String v) {
            params.extras.put("k:String", v);
            return this;
        }

        public a l(String v) {
            params.extras.put("l:String", v);
            return this;
        }

        public a K(String v) {
            params.extras.put("K:String", v);
            return this;
        }

        public a L(String v) {
            params.extras.put("L:String", v);
            return this;
        }

        public a M(String v) {
            params.extras.put("M:String", v);
            return this;
        }

        public a P(String v) {
            params.extras.put("P:String", v);
            return this;
        }

        public a O(String v) {
            params.extras.put("O:String", v);
            return this;
        }

        public a ai(String v) {
            params.extras.put("ai:String", v);
            return this;
        }

        public a ah(String v) {
            params.extras.put("ah:String", v);
            return this;
        }

        public a C(String v) {
            params.extras.put("C:String", v);
            return this;
        }

        public a f(String v) {
            params.extras.put("f:String", v);
            return this;
        }

        public a S(String v) {
            params.extras.put("S:String", v);
            return this;
        }

        public a T(String v) {
            params.extras.put("T:String", v);
            return this;
        }

        public a t(String v) {
            params.extras.put("t:String", v);
            return this;
        }

        public a z(String v) {
            params.extras.put("z:String", v);
            return this;
        }

        public a Z(String v) {
            params.channelTitle = v;
            return this;
        }

        public a Y(String v) {
            params.channelId = v;
            return this;
        }

        public a a(int v) {
            params.netMode = v;
            return this;
        }

        public a b(int v) {
            params.extras.put("b:int", v);
            return this;
        }

        public a f(int v) {
            params.knownChannel = v;
            return this;
        }

        public a g(int v) {
            params.extras.put("g:int", v);
            return this;
        }

        public a a(boolean v) {
            params.debug = v;
            return this;
        }

        public a j(boolean v) {
            params.extras.put("j:boolean", v);
            return this;
        }

        public a k(boolean v) {
            params.debugMode = v;
            return this;
        }

        public a b(boolean v) {
            params.extras.put("b:boolean", v);
            return this;
        }

        public a m(boolean v) {
            params.allowedChannel = v;
            return this;
        }

        public a a(AdSdk.OpenSplashCallback v) {
            params.openSplashCallback = v;
            return this;
        }

        public a a(RequestParamsProvider v) {
            params.requestParamsProvider = v;
            return this;
        }

        public a a(InitExtension v) {
            params.extension = v;
            return this;
        }

        public a c(Class<?> v) {
            params.launchActivityClass = v;
            return this;
        }

        public a d(Class<?> v) {
            params.interceptorClass = v;
            return this;
        }

        public a a(Class<? extends IThirdPartyStatistics> v) {
            params.thirdPartyStatisticsClass = v;
            return this;
        }

        public a c(List<String> v) {
            params.channelList = v;
            return this;
        }

        public a a(List<String> v) {
            params.trustedPackages = v;
            return this;
        }

        public i a() {
            return params;
        }
    }
}
