/*
 * Carries out one LaunchRequest against a Context; implementations choose how.
 */
package com.syvetor.business.scenead;

import android.content.Context;

public interface LaunchHandler {

    void handle(Context context, LaunchRequest launchRequest);
}
