/*
 * Process-wide registry mapping an interface type to one implementation; registering the same type
 * again replaces the earlier entry, and both methods lock on the class.
 */
package com.telmeno.core.base.services;

import java.util.HashMap;
import java.util.Map;

/**
 * 按接口类型登记和查找各模块提供的服务
 */
public class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> void registerService(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** 没有登记时为 null */
    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
