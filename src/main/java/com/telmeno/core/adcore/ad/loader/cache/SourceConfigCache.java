package com.telmeno.core.adcore.ad.loader.cache;

public class SourceConfigCache {
}
