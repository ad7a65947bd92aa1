package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * The page that hosts the Cocos game, as the game's bridge sees it.
 */
public interface GameHost {
    Activity getActivity();

    FeedAdContainerView getAdContainer();

    void runOnGLThread(Runnable runnable);

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
