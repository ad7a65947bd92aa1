/*
 * Two string constants, each produced by StringDecoder.decode when the interface is initialised.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    String SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configS = StringDecoder.decode(new byte[]{}, new byte[]{});
}
