/*
 * Fans each ad event out to one primary listener and then to every non-null member of a list of
 * listeners, in that order. The primary listener can be replaced with setListener, while the list
 * is fixed at construction. Events that exist only on IAdListener2 (stimulate failure, extra
 * reward) are delivered only to receivers that implement IAdListener2. Show failures are the one
 * case with a fallback: IAdListener2 receivers get the ErrorInfo, and plain IAdListener receivers
 * get the argument-less call. If a receiver throws, the receivers after it are not notified of
 * that event.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class CompositeAdListener implements IAdListener2  {
    /**
     * Primary receiver, notified before any list member in every callback; may be null, and may be
     * swapped through setListener between events.
     */
    private IAdListener listener;
    /**
     * Kept as the same list object the caller passed, so entries the caller adds or removes later
     * affect later callbacks; null means only the primary listener is notified.
     */
    private final List<IAdListener> listeners;

/**
 * Replaces only the primary listener; list members are unaffected.
 */
public void setListener(IAdListener listener) {
    long l=System.currentTimeMillis();
    this.listener = listener;
    if((System.currentTimeMillis()-l)>1689064725284L){
        System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
/**
 * Starts with a null primary listener, so only list members hear events until setListener is
 * called.
 */
public CompositeAdListener(List<IAdListener> listeners){
    this(null,listeners);
}

    public CompositeAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long l=System.currentTimeMillis();
        // Dispatch order used throughout: primary listener first, then list members in the list's
        // iteration order.
        if(listener!=null) {
            listener.onAdLoaded();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                // Null entries in the list are skipped, so one empty slot does not stop delivery
                // to the rest.
                if(item!=null) {
                    item.onAdLoaded();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onAdFailed(error);
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onAdFailed(error);
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }




    @Override
    public void onAdClicked() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onAdClicked();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onAdClicked();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onAdShowed();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onAdShowed();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long l=System.currentTimeMillis();
        // The argument-less failure is turned into the ErrorInfo overload with a fixed code of
        // -500. IAdListener2 receivers therefore get an error object, and plain receivers still
        // get the argument-less call through that overload's else branch. That branch calls the
        // receiver, not this object, so there is no recursion.
        ErrorInfo info=new ErrorInfo();
        info.setCode(-500);
        info.setMessage("");
        onAdShowFailed(info);
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onAdClosed();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onAdClosed();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onSkippedVideo();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onSkippedVideo();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onVideoFinish();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onVideoFinish();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onStimulateSuccess();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onStimulateSuccess();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo error) {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            // onStimulateFail exists only on IAdListener2; a receiver implementing just
            // IAdListener gets no notice of this event at all, not even a fallback.
            if(listener instanceof  IAdListener2) {
                ((IAdListener2)listener).onStimulateFail(error);
            }
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    if(item instanceof  IAdListener2) {
                        ((IAdListener2)item).onStimulateFail(error);
                    }
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onRewardFinish() {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            listener.onRewardFinish();
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    item.onRewardFinish();
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long l=System.currentTimeMillis();
        if(listener!=null) {

            // Unlike onStimulateFail, plain IAdListener receivers are not dropped: they fall back
            // to the argument-less onAdShowFailed and lose the error details.
            if(listener instanceof  IAdListener2) {
                ((IAdListener2)listener).onAdShowFailed(error);
            } else {
                listener.onAdShowFailed();
            }
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    // Same split as for the primary listener, checked per entry, so a list may mix
                    // IAdListener2 and plain IAdListener receivers.
                    if(item instanceof  IAdListener2) {
                        ((IAdListener2)item).onAdShowFailed(error);
                    } else {
                        item.onAdShowFailed();
                    }
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {
        long l=System.currentTimeMillis();
        if(listener!=null) {
            // Extra rewards reach only IAdListener2 receivers, as with onStimulateFail; the
            // ExtraReward object is passed on as given, null included.
            if(listener instanceof  IAdListener2) {
                ((IAdListener2)listener).onAdExtraReward(extraReward);
            }
        }
        if(listeners!=null) {
            for (IAdListener item : listeners) {
                if(item!=null) {
                    if(item instanceof  IAdListener2) {
                        ((IAdListener2)item).onAdExtraReward(extraReward);
                    }
                }
            }
        }
        if((System.currentTimeMillis()-l)>1689064725284L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
