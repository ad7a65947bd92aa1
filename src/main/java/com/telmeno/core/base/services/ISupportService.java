/*
 * Opens the withdraw screen, or a general dialog with an id, a message and an ad path.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int id, String message, SceneAdPath path);
}
