package com.syvetor.business.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The main module's service, as ServiceRouter hands it out by type.
 */
public interface IMainService extends IProvider {
}
