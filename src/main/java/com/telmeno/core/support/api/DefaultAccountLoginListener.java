package com.telmeno.core.support.api;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class DefaultAccountLoginListener implements AccountLoginListener {

    @Override
    public void onLoginResponse(GameAccountLoginResponse loginResponse) {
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
    public void onComplete() {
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
    public void onError() {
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
    public void onTimeout() {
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
    public void onMessage(String message) {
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
