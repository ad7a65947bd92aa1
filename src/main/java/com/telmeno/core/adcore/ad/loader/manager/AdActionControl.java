package com.telmeno.core.adcore.ad.loader.manager;

public class AdActionControl {
}
