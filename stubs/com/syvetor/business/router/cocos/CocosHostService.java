// Stand-in for the Cocos game engine host behind the app's ICocosService (the engine and the game
// module are not in this repository). It runs no game: it keeps the scripts and events it is given,
// in order, so the host screen and tests can see what the app sent to the game.
package com.syvetor.business.router.cocos;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CocosHostService implements ICocosService {
    public final List<String> scripts = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public synchronized void evalString(String script) {
        scripts.add(script);
    }

    @Override
    public synchronized void sendEvent(String event) {
        events.add(event);
    }
}
