package com.syvetor.business.activity;

/**
 * 标题栏设置，为 null 时页面不显示标题栏
 */
public class TitleBarOptions {
    public CharSequence title;
}
