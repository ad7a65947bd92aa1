/*
 * Wraps another native-ad renderer so that its root view sits inside a NativeAdContainer, and
 * hands that container out as the root view. The constructor moves the delegate's root into the
 * new container, keeping its place and layout params in the old parent. Every other method
 * forwards to the delegate and times the call. A timed call prints the elapsed milliseconds only
 * when they exceed a fixed threshold. The delegate and the wrapper then share one view tree: the
 * delegate still owns and fills the child views, and the wrapper only adds the outer layer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Decorator over INativeAdRender; only getRootView answers for itself, and all other calls reach
 * the delegate.
 */
public class ContainerAdWrapper implements INativeAdRender {
    /**
     * Renderer that still owns the title, icon, image and button views and performs the actual
     * render.
     */
    protected final INativeAdRender delegate;
    /**
     * Outer view created once in the constructor; getRootView returns it on every call.
     */
    protected final NativeAdContainer container;

    public ContainerAdWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        // Put the delegate's root view inside a NativeAdContainer, taking its place in the parent
        ViewGroup parent = delegate.getRootView();
        // The container uses the root view's own Context, so it lives in the same window and theme
        // as the content it wraps.
        container = new NativeAdContainer(parent.getContext());
        // If the root is not yet attached, the container is built but left detached, and the
        // caller must add getRootView() to a layout itself.
        if (parent.getParent() != null) {
            ViewGroup p = (ViewGroup) parent.getParent();
            // The index and layout params are captured before removal so the container takes
            // exactly the root's slot, keeping sibling order and size rules unchanged.
            int index = p.indexOfChild(parent);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            p.removeView(parent);
            p.addView(container, index, params);
        }
        // The root becomes a child of the container in both the attached and the detached case.
        container.addView(parent);
    }

    @Override
    public TextView getTitleView() {
        // Each method times the delegate call with System.currentTimeMillis. For example, a 3 ms
        // call gives duration 3, which is below the threshold, so nothing is printed and t is
        // returned as is.
        long startTime = System.currentTimeMillis();
        TextView t = delegate.getTitleView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // When the threshold is exceeded, the duration is printed followed by a decoded suffix,
        // and the result is still returned unchanged.
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView t = delegate.getIconView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView t = delegate.getDescriptionView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView t = delegate.getButtonView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View t = delegate.getCloseView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView t = delegate.getImageView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    /**
     * The layout id comes from the delegate, so inflating it yields the inner layout without the
     * container.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int t = delegate.getLayoutId();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public void setCloseVisible(boolean i) {
        long startTime = System.currentTimeMillis();
        delegate.setCloseVisible(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public <T extends ViewGroup> T getRootView() {
        long startTime = System.currentTimeMillis();
        Object t = container;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (T) t;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView t = delegate.getAdTagView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context t = delegate.getContext();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    /**
     * Unlike getRootView, this forwards to the delegate, so it returns whatever ViewGroup the
     * delegate reports, not the wrapper's container.
     */
    @Override
    public ViewGroup getContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup t = delegate.getContainer();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public void setAdTagVisible(boolean i) {
        long startTime = System.currentTimeMillis();
        delegate.setAdTagVisible(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public View getClickableView() {
        long startTime = System.currentTimeMillis();
        View t = delegate.getClickableView();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public void setIconVisible(boolean i) {
        long startTime = System.currentTimeMillis();
        delegate.setIconVisible(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public void render(AdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        delegate.render(adPresenter);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }
}
