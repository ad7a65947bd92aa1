/*
 * Fragment base for a Cocos game host that forwards resume, pause and back-press events to the
 * Cocos service as named events. Each event is queued through post rather than sent inline. Two
 * flags, set through the GameHost methods, decide whether lifecycle events are forwarded (on by
 * default) and whether back presses are taken over (off by default).
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.GameHost;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements GameHost {
    protected boolean callbackWhenResumAndPause = true;
    protected boolean takeOverBackPressed;

    @Override
    public Activity getActivity() {
        // Returns the base fragment's host activity instead of the framework's own getActivity.
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // super runs first, so the fragment has fully resumed before the event is queued.
        if (callbackWhenResumAndPause) {
            post(() ->
                    ServiceRouter.getInstance().getCocosService()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            post(() ->
                    ServiceRouter.getInstance().getCocosService()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            post(() ->
                    ServiceRouter.getInstance().getCocosService()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true consumes the press, so the base fragment's back handling is skipped.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
