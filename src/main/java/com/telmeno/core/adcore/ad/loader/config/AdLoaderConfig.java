package com.telmeno.core.adcore.ad.loader.config;

public class AdLoaderConfig {
}
