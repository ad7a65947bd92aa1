package com.telmeno.core.adcore.core;

/**
 * 初始化时可选传入的扩展回调（宿主传 null）
 */
public interface InitExtension {
}
