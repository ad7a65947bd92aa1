/*
 * Shows messages through one reused Toast and drops show calls while it is visible. shown is set
 * by show and by the attach or shown callback and cleared on detach or hide, so a new message goes
 * through only once the previous toast has gone.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class SingleToast implements View.OnAttachStateChangeListener {
    private final Toast toast;
    private boolean shown;

    private static SingleToast instance;
    private SingleToast() {
        // Created once with empty text; show replaces the text on each call.
        toast = Toast.makeText(AdConfig.getContext(), "", Toast.LENGTH_SHORT);
        if (toast.getView() != null) {
            toast.getView().addOnAttachStateChangeListener(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // a text toast has no view of its own from Android 11: its callbacks tell when it shows and hides
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastShown() {
                    // The argument is null because no view exists; both listener methods ignore
                    // it.
                    onViewAttachedToWindow(null);
                }

                @Override
                public void onToastHidden() {
                    onViewDetachedFromWindow(null);
                }
            });
        }
    }

    public static SingleToast getInstance() {
        if (instance == null) {
            synchronized (SingleToast.class) {
                if (instance == null) {
                    instance = new SingleToast();
                }
            }
        }
        return instance;
    }

    /**
     * A call while shown is true is dropped, not queued: two quick calls display only the first
     * message.
     */
    public synchronized void show(String msg) {
        if (!shown) {
            shown = true;
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        shown = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing the flag here is what lets the next show call display its message.
        shown = false;
    }

}
