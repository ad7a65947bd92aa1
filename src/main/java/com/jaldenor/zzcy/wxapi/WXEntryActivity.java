/*
 * Declares a WXEntryActivity in this package that inherits all behaviour from the shared
 * WXEntryActivity and adds nothing.
 */
package com.jaldenor.zzcy.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {

}
