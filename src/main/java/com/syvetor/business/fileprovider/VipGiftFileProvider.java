package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's own FileProvider, so that its authority does not clash with a library's.
 */
public class VipGiftFileProvider extends FileProvider {
}
