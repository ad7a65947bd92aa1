/*
 * Reports a debug flag by reading a decoded key from PropertyStore with a decoded fallback and
 * comparing it to a decoded value; Objects.equals makes a null read compare without throwing.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Objects;

public class DebugFlagChecker {
    public static boolean isDebugEnabled(){
        boolean flag=  Objects.equals(PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }
}
