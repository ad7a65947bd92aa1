package com.telmeno.core.adcore.ad.loader;

public class BaseAdLoader {
}
