package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The cocos module's service, as ServiceRouter hands it out by type.
 */
public interface ICocosService extends IProvider {
    /**
     * 在游戏引擎中执行一段脚本
     */
    void evalString(String script);

    /**
     * 向游戏发送事件
     */
    void sendEvent(String event);
}
