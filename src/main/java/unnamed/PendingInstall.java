/*
 * Holds an ad bean together with its package name and the moment it was wrapped, as the input
 * handed to the install tracker. Instances come only from create, which rejects a null bean or one
 * without a package name by returning null. The tracker copies the package name and time into its
 * stored record and serializes the bean.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingInstall {
    private final long installTime;
    private final String packageName;
    public final StatisticsAdBean bean;

    /**
     * The timestamp is taken here, so installTime is the wrapping time, which the tracker stores
     * as the click time.
     */
    public static PendingInstall create(StatisticsAdBean bean){long t_st=System.currentTimeMillis();
        if (bean == null){long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725279L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}return null;}
        // An empty package name is rejected because the tracker keys records by it and checks
        // installation with it.
        if (TextUtils.isEmpty(bean.getAdAppPackageName())){long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725279L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}return null;}
        PendingInstall pendingInstall=new PendingInstall(bean, System.currentTimeMillis());long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725279L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}return pendingInstall;
    }

    private PendingInstall(StatisticsAdBean bean, long installTime){this.installTime = installTime;
        packageName = bean.getAdAppPackageName();
        // Keeps the caller's bean reference, so later changes to that bean are seen when the
        // tracker serializes it.
        this.bean=bean;
}

    public String getPackageName() {
        long t_st=System.currentTimeMillis();
        try {
            return packageName;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public long getInstallTime() {
        long t_st=System.currentTimeMillis();
        try {
            return installTime;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
