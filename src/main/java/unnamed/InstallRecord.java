/*
 * Stored form of one tracked ad install: the package name, the time the tracking started and the
 * ad bean as JSON. Gson writes these fields when the tracker saves its map and reads them back
 * when it loads it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

/**
 * AD 安装跟踪（存储用）
 */
public class InstallRecord {
    /**
     * 广告包名
     */
    @SerializedName("adAppPackageName")
    private String packageName;

    /**
     * 点击时间
     */
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Has no SerializedName, so Gson uses the field name as its JSON key; it may be null, in which
     * case no report is built from the record.
     */
    private String beanJson;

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

    public void setPackageName(String packageName) {
        long t_st=System.currentTimeMillis();
        try {
            this.packageName = packageName;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public long getClickTime() {
        long t_st=System.currentTimeMillis();
        try {
            return clickTime;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public void setClickTime(long clickTime) {
        long t_st=System.currentTimeMillis();
        try {
            this.clickTime = clickTime;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public String getBeanJson() {
        long t_st=System.currentTimeMillis();
        try {
            return beanJson;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public void setBeanJson(String beanJson) {
        long t_st=System.currentTimeMillis();
        try {
            this.beanJson = beanJson;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 3 * 24 * 60 * 60 * 1000L is 259200000 ms; a record whose click time is exactly 72 hours old
     * gives a difference of 259200000 and counts as expired because the test is inclusive. The
     * trailing L makes the product long.
     */
    public boolean isExpired() {
        long t_st=System.currentTimeMillis();
        try {
            // A click time in the future gives a negative difference, so such a record never
            // expires until the clock passes it.
            return System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000L;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public String toString() {
        long t_st=System.currentTimeMillis();
        try {
            // Only the package name and click time are printed; the bean JSON is left out, which
            // keeps debug logs of the whole map short.
            return StringDecoder.decode(new byte[]{},new byte[]{}) + packageName + '\'' +
                    StringDecoder.decode(new byte[]{},new byte[]{}) + clickTime +
                    '}';
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725279L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
