package com.telmeno.core.adcore.installReminder.data;

/**
 * 待安装提醒的应用信息，按包名存放在 InstallAppCache
 */
public class InstallAppData {
}
