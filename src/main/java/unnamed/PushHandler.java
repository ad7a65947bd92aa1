/*
 * Push-message handlers linked into a chain through setNext and getNext.
 */
package unnamed;

import android.content.Context;

public interface PushHandler {

    boolean handle(Context context, String message);

    void setNext(PushHandler next);

    PushHandler getNext();
}
