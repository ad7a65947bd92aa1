package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The cocos module's service, as ServiceRouter hands it out by type.
 */
public interface ICocosService extends IProvider {
}
