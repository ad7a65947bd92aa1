package com.telmeno.core.base.services;

/**
 * {@link ServiceManager} 的另一个名字
 */
public class ServiceRegistry extends ServiceManager {
}
