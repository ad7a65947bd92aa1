/*
 * Tracks ads whose app was not yet installed when tracked, polls on a background thread until each
 * app shows up or its record expires, and reports the install once per package. Records live in a
 * concurrent map keyed by package name, loaded from MMKV in the constructor and written back as
 * one JSON map after every check. track and start3 both do nothing while the install-track switch
 * is off; otherwise they reach scheduleCheck. scheduleCheck starts the worker once and queues an
 * immediate checkInstalls. Each check reschedules itself a minute later until the map is empty.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdInstallTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Read and changed from caller threads and the worker thread, and serialized on the executor
     * thread.
     */
    private final Map<String, InstallRecord> records = new ConcurrentHashMap<>(); // 跟踪记录
    private final MMKV store = MmkvProvider.getMmkvInstance(StringDecoder.decode(new byte[]{},
            new byte[]{})); // 跟踪记录存储

    /**
     * The holder class is loaded on first access, so the tracker, and its load from storage, is
     * created once and lazily.
     */
    public static AdInstallTracker getInstance() {
        long t_st=System.currentTimeMillis();
        try {
            return InstanceHolder.INSTANCE;
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725280L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Runs once through InstanceHolder, so records saved by an earlier process are back in memory
     * before start3 or track can use them.
     */
    private AdInstallTracker() {
        String cacheInfo = store.decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A missing or empty stored string leaves the map empty, and start3 then returns without
        // starting the worker.
        if (!TextUtils.isEmpty(cacheInfo)) {
            Map<String, InstallRecord> cachedRecords = GsonUtils.fromJson(cacheInfo,
                    new TypeToken<Map<String, InstallRecord>>() {
                    }.getType());
            // A parse that yields null is ignored rather than replacing the map.
            if (cachedRecords != null) {
                records.putAll(cachedRecords);
            }
        }
    }

    /**
     * 开关开启且存在跟踪记录时启动轮询任务
     */
    public void start3() {
        long t_st=System.currentTimeMillis();
        if (!AdConfig.getInstance().isInstallTrackEnabled()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        // With nothing to watch, no worker thread is created.
        if (records.isEmpty()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        scheduleCheck();long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 开启跟踪广告安装信息
     *
     * @param pending 广告安装信息
     */
    public void track(PendingInstall pending) {
        long t_st=System.currentTimeMillis();
        if (!AdConfig.getInstance().isInstallTrackEnabled()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        // A null pending install, such as the one PendingInstall.create returns for a bean without
        // a package name, is dropped.
        if (pending == null){long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}return;}
        saveRecord(pending);long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private void saveRecord(PendingInstall pending) {
        long t_st=System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String mPackageName=pending.getPackageName();
        // An app that is already present gets no record, so no install report is ever sent for it.
        if(AppUtils.isAppInstalled(mPackageName)){
            Logger.info(TAG,
                    mPackageName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        record.setPackageName(mPackageName);
        record.setClickTime(pending.getInstallTime());
        record.setBeanJson(GsonUtils.toJson(pending.bean));

        // A second track for the same package replaces the earlier record and its click time,
        // which restarts the three-day expiry.
        records.put(mPackageName, record);
        // Nothing is written to storage here; the record is saved when the check queued by
        // scheduleCheck runs persistAsync.
        scheduleCheck();long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private WorkerThread worker;
    /**
     * 跟踪轮询任务
     */
    private void scheduleCheck() {
        long t_st=System.currentTimeMillis();
        // The worker is created and started on the first call and reused afterwards.
        if (worker == null) {
            worker = new WorkerThread(this::checkInstalls);
            worker.startWorker();
        }
        if (!records.isEmpty()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // scheduleDelayed clears any pending run first, so many quick track calls collapse
            // into one immediate check.
            worker.scheduleDelayed(0);
        }
        long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 执行跟踪任务
     */
    private void checkInstalls() {
        long t_st=System.currentTimeMillis();
        if (records.isEmpty()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        Logger.info(TAG,
                StringDecoder.decode(new byte[]{},new byte[]{}));
        if (AdConfig.isDebug()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + records);
        }
        Iterator<String> it = records.keySet().iterator();
        List<String> mNeedRemovePackageName = new ArrayList<>();
        while (it.hasNext()) {
            String pkg = it.next();
            // Expired records are dropped without any report.
            if (records.get(pkg).isExpired()) {
                Logger.info(TAG,
                        pkg + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                mNeedRemovePackageName.add(pkg);
                continue;
            }
            if (AppUtils.isAppInstalled(pkg)) {
                Logger.info(TAG,
                        pkg + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The stored JSON is turned back into a bean and flagged as installed before
                // reporting; a record without JSON is still removed, just unreported.
                String beanJson = records.get(pkg).getBeanJson();
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportInstallClick(bean);
                }
                mNeedRemovePackageName.add(pkg);
                continue;
            }
            Logger.info(TAG,
                    pkg + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Removals are gathered during the loop and applied afterwards, so the loop itself only
        // reads the map.
        for (String pkg : mNeedRemovePackageName) {
            records.remove(pkg);
        }
        // The map is saved after every check, even when no record changed.
        persistAsync();
        if (!records.isEmpty()) {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // 1 * 60 * 1000 is 60000 ms, so packages still missing are checked again one minute
            // later.
            worker.scheduleDelayed(1 * 60 * 1000);
        } else {
            Logger.info(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private void persistAsync() {
        long t_st=System.currentTimeMillis();
        // Keeps the MMKV write and JSON encoding off the worker thread.
        CachedExecutor.getInstance().execute(this::persist);long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private void persist() {
        long t_st=System.currentTimeMillis();
        // The whole map is written under one key, so the stored value always mirrors the current
        // set of records.
        store.encode(STORE_KEY, GsonUtils.toJson(records));long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private static class InstanceHolder {

        private static final AdInstallTracker INSTANCE = new AdInstallTracker();

    }

    /**
     * A single background looper thread that runs the one task given to its constructor whenever
     * it is scheduled.
     */
    private static class WorkerThread extends HandlerThread {

        private Handler handler;
        private final Runnable task;

        public WorkerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{},new byte[]{}));
            this.task = task;
        }

        private void startWorker() {long t_st=System.currentTimeMillis();
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the handler is bound to this thread and the task runs here.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
        }

        private void scheduleDelayed(long delay) {long t_st=System.currentTimeMillis();
            // Clearing every queued message first keeps at most one pending run of the task.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725280L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
        }
    }

}
