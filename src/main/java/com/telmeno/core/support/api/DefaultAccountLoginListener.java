/*
 * Supplies an AccountLoginListener whose six callbacks do nothing with their events or arguments.
 * Each one reads the clock twice in a row and compares the gap with a fixed threshold. Only when
 * the gap is over that threshold does it print the gap joined with a string from StringDecoder. No
 * state is shared between the callbacks, so they can be called in any order and any number of
 * times.
 */
package com.telmeno.core.support.api;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * Can be passed wherever an AccountLoginListener is needed but the caller does not want to react
 * to any of its events.
 */
public class DefaultAccountLoginListener implements AccountLoginListener {

    @Override
    public void onLoginSuccess(GameAccountLoginResponse loginResponse) {
        long currentTime = System.currentTimeMillis();
        // Both clock reads come before any work, so elapsed measures only the gap between two
        // back-to-back reads.
        long elapsed = System.currentTimeMillis() - currentTime;
        // Printing happens only if that gap is over the fixed threshold; at or below it, the
        // callback returns with no effect.
        if (elapsed > 1689064725625L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    @Override
    public void onRegisterSuccess() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725625L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    @Override
    public void onLogout() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725625L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    @Override
    public void onCancel() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725625L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    @Override
    public void onConfirm() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725625L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    @Override
    public void onLoginFailure(String message) {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725625L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }
}
