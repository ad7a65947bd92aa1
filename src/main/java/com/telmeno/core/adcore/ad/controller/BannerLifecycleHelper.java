package com.telmeno.core.adcore.ad.controller;

public class BannerLifecycleHelper {
}
