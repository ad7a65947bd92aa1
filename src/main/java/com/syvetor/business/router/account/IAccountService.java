package com.syvetor.business.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The account module's service, as ServiceRouter hands it out by type.
 */
public interface IAccountService extends IProvider {
    String getLoginChannel();
}
