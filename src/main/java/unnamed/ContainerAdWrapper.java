package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.g;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class ContainerAdWrapper implements g {
    protected final g delegate;
    protected final NativeAdContainer container;

    public ContainerAdWrapper(g delegate) {
        this.delegate = delegate;
        // Put the delegate's root view inside a NativeAdContainer, taking its place in the parent
        ViewGroup parent = delegate.i();
        container = new NativeAdContainer(parent.getContext());
        if (parent.getParent() != null) {
            ViewGroup p = (ViewGroup) parent.getParent();
            p.removeView(parent);
            p.addView(container);
        }
        container.addView(parent);
    }

    @Override
    public TextView b() {
        long startTime = System.currentTimeMillis();
        TextView t = delegate.b();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public ImageView c() {
        long startTime = System.currentTimeMillis();
        ImageView t = delegate.c();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public TextView d() {
        long startTime = System.currentTimeMillis();
        TextView t = delegate.d();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public TextView e() {
        long startTime = System.currentTimeMillis();
        TextView t = delegate.e();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public View f() {
        long startTime = System.currentTimeMillis();
        View t = delegate.f();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public ImageView g() {
        long startTime = System.currentTimeMillis();
        ImageView t = delegate.g();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public int h() {
        long startTime = System.currentTimeMillis();
        int t = delegate.h();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public void a(boolean i) {
        long startTime = System.currentTimeMillis();
        delegate.a(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public <T extends ViewGroup> T i() {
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
    public ImageView j() {
        long startTime = System.currentTimeMillis();
        ImageView t = delegate.j();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public Context k() {
        long startTime = System.currentTimeMillis();
        Context t = delegate.k();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public ViewGroup l() {
        long startTime = System.currentTimeMillis();
        ViewGroup t = delegate.l();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public void b(boolean i) {
        long startTime = System.currentTimeMillis();
        delegate.b(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public View m() {
        long startTime = System.currentTimeMillis();
        View t = delegate.m();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return t;
    }

    @Override
    public void c(boolean i) {
        long startTime = System.currentTimeMillis();
        delegate.c(i);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public void a(AdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        delegate.a(adPresenter);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064727416l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }
}
