package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的FileProvider，用于向安装器等分享文件
 */
public class VipGiftFileProvider extends FileProvider {
}
