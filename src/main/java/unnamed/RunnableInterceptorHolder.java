/*
 * Lets a configurable interceptor decide whether a Runnable is taken over instead of run normally.
 * On first use, intercept creates the interceptor from the class named in AdConfig and caches it
 * in a static field. It then returns the interceptor's verdict. With a null runnable or no
 * interceptor available, it returns false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class RunnableInterceptorHolder {
    private static RunnableInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable originalRunnable) {
        long startTime = System.currentTimeMillis();
        if (originalRunnable != null) {
            if (interceptor == null && AdConfig.getInstance() != null && AdConfig.getInstance().getInterceptorClass() != null) {
                try {
                    // A failed reflective creation is swallowed and leaves the field null, so
                    // creation is tried again on the next call.
                    interceptor = (RunnableInterceptor) AdConfig.getInstance().getInterceptorClass().newInstance();
                } catch (Exception e) {
                }
            }
            if (interceptor != null) {
                boolean interceptRun = interceptor.interceptRun(originalRunnable);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return interceptRun;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
