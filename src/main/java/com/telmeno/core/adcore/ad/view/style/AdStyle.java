package com.telmeno.core.adcore.ad.view.style;

public class AdStyle {
}
