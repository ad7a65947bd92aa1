/*
 * Links four handlers once, when the class loads: WebJumpHandler, then WithdrawJumpHandler,
 * DialogJumpHandler and ActivityJumpHandler. Each message is then run through them from the head.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class PushDispatcher {

    /**
     * The static head of the chain. The static block links the rest, and that order decides which
     * handler gets the first chance at a message.
     */
    private static AbstractPushHandler chain = new WebJumpHandler();
    static {
        AbstractPushHandler withdrawHandler = new WithdrawJumpHandler();
        chain.setNext(withdrawHandler);
        AbstractPushHandler dialogHandler = new DialogJumpHandler();
        withdrawHandler.setNext(dialogHandler);
        dialogHandler.setNext(new ActivityJumpHandler());
    }

    public static boolean dispatch(Context context, String json) {
        // elapsed-time trace, printed only past the threshold
        long startTime = System.currentTimeMillis();
        // True when some link accepted the json, false when all four declined.
        boolean handled = chain.handle(context, json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

}
