package com.telmeno.core.base.common.config;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 全局常量
 */
public class GlobalConsts {
    /** 保存日志的文件 */
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
}
