/*
 * Schedules one-shot and repeating AlarmManager alarms, each identified by an int id, and calls a
 * per-id callback when an alarm fires. Each instance registers one receiver for its own action
 * string when it is constructed. The schedule methods build a package-scoped broadcast
 * PendingIntent that carries the id as both request code and extra, arm it, and record it in the
 * id-keyed map. When a broadcast arrives, the receiver looks up the id, drops one-shot entries or
 * re-arms repeating ones, and then invokes the callback.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler
{
  public static final int INVALID_ID = -1;
  /**
   * Extra key under which both schedule methods store the alarm id in the broadcast intent.
   */
  private static final String EXTRA_ID = StringDecoder.decode(new byte[0], new byte[0]);
  private Context context;
  private AlarmManager alarmManager = null;
  private AlarmReceiver receiver = null;
  /**
   * Live alarms by id: an entry exists from a successful schedule call until cancel, cancelAll or
   * a one-shot delivery removes it. Nothing synchronizes the map, and the receiver is registered
   * without a handler, so it runs on the main thread; callers must use the map from that thread
   * too.
   */
  private SparseArray<AlarmEntry> alarms = new SparseArray();
  private String action;

  public AlarmScheduler(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.alarmManager = ((AlarmManager)ContextCompat.getSystemService(paramContext, AlarmManager.class));
    this.receiver = new AlarmReceiver();
    this.action = paramString;
    // The receiver is registered here for the instance's whole life, and nothing in this class
    // unregisters it.
    registerReceiver();
  }

  private void registerReceiver()
  {
    long l = System.currentTimeMillis();
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction(this.action);

    // From API 33 the overload that takes a flags argument is used, with value 4; older levels use
    // the two-argument form.
    if (Build.VERSION.SDK_INT >= 33)
      this.context.registerReceiver(this.receiver, localIntentFilter, 4);
    else
      this.context.registerReceiver(this.receiver, localIntentFilter);
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725473L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  private static int pendingIntentFlags()
  {
    // Returns 134217728 alone below API 23; from API 23 it ORs in 67108864, giving 201326592.
    return Build.VERSION.SDK_INT >= 23 ? (134217728 | 67108864) : 134217728;
  }

  public void cancelAll()
  {
    long l = System.currentTimeMillis();
    for (int i = 0; i < this.alarms.size(); i++) {
      AlarmEntry localAlarmEntry = (AlarmEntry)this.alarms.valueAt(i);
      this.alarmManager.cancel(localAlarmEntry.intent);
    }
    this.alarms.clear();
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725473L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  /**
   * Arms a one-shot alarm paramLong ms from now under id paramInt. A null callback throws before
   * anything is armed. Any exception while building or arming is printed and leaves the map
   * untouched, so isScheduled stays false. Reusing a live id yields an equal PendingIntent (same
   * action, package and request code), so the system replaces the old alarm and put replaces its
   * entry.
   */
  public void schedule(int paramInt, long paramLong, boolean paramBoolean, Callback2 paramCallback2)
  {
    long l = System.currentTimeMillis();

    if (paramCallback2 == null) {
      IllegalArgumentException localIllegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[0], new byte[0]));
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1689064725473L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }
      throw localIllegalArgumentException;
    }
    try
    {
      Intent localIntent = new Intent(this.action);
      localIntent.putExtra(EXTRA_ID, paramInt);
      Context localContext = this.context;
      // Limits delivery to this app's own package, which matches the receiver registered for the
      // same action.
      localIntent.setPackage(localContext.getPackageName());
      int flags = pendingIntentFlags();
      PushAutoTrackHelper.hookIntentGetBroadcast(localContext, paramInt, localIntent, flags);
      // Request code paramInt keeps the PendingIntents for different ids distinct, because extras
      // do not take part in PendingIntent equality.
      PendingIntent localPendingIntent = PendingIntent.getBroadcast(localContext, paramInt, localIntent, flags);
      PushAutoTrackHelper.hookPendingIntentGetBroadcast(localPendingIntent, localContext, paramInt, localIntent, flags);
      long l2 = System.currentTimeMillis() + paramLong;

      // True selects alarm type 0 and false selects type 1; the trigger time is absolute
      // wall-clock milliseconds.
      int m = paramBoolean ? 0 : 1;

      this.alarmManager.set(m, l2, localPendingIntent);

      // The entry is marked non-repeating, so the receiver removes it on delivery.
      this.alarms.put(paramInt, new AlarmEntry(localPendingIntent, paramCallback2, false, 0, 0L));
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725473L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  /**
   * Arms a repeating alarm that first triggers paramLong1 ms from now, with later triggers spaced
   * by paramLong2. How paramLong2 is applied depends on the API level. From API 23 the alarm is
   * exact and one-shot, and the receiver re-arms it. On API 19–22 paramLong2 is the window length,
   * and the receiver re-arms with that window. Below API 19 setRepeating repeats by itself.
   * Null-callback and failure handling match schedule.
   */
  public void scheduleRepeating(int paramInt, long paramLong1, long paramLong2, boolean paramBoolean, Callback2 paramCallback2)
  {
    long l = System.currentTimeMillis();

    if (paramCallback2 == null) {
      IllegalArgumentException localIllegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[0], new byte[0]));
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1689064725473L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }
      throw localIllegalArgumentException;
    }
    try
    {
      Intent localIntent = new Intent(this.action);
      localIntent.putExtra(EXTRA_ID, paramInt);
      Context localContext = this.context;
      localIntent.setPackage(localContext.getPackageName());
      int flags = pendingIntentFlags();
      PushAutoTrackHelper.hookIntentGetBroadcast(localContext, paramInt, localIntent, flags);
      PendingIntent localPendingIntent = PendingIntent.getBroadcast(localContext, paramInt, localIntent, flags);
      PushAutoTrackHelper.hookPendingIntentGetBroadcast(localPendingIntent, localContext, paramInt, localIntent, flags);
      long l2 = System.currentTimeMillis() + paramLong1;

      // m is only stored in the entry; every arming call here and in the receiver uses type 0.
      int m = paramBoolean ? 0 : 1;
      if (Build.VERSION.SDK_INT >= 23)
        this.alarmManager.setExactAndAllowWhileIdle(0, l2, localPendingIntent);
      else if (Build.VERSION.SDK_INT >= 19)
        this.alarmManager.setWindow(0, l2, paramLong2, localPendingIntent);
      else {
        this.alarmManager.setRepeating(0, l2, paramLong2, localPendingIntent);
      }
      // intervalMillis keeps paramLong2 for the receiver's re-arm; for example, 1500000 puts each
      // next trigger 25 minutes after the previous delivery.
      this.alarms.put(paramInt, new AlarmEntry(localPendingIntent, paramCallback2, true, m, paramLong2));
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725473L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  /**
   * Cancels the stored PendingIntent's alarm and drops the entry; an id that is not in the map is
   * a no-op.
   */
  public void cancel(int paramInt)
  {
    long l = System.currentTimeMillis();
    AlarmEntry localAlarmEntry = (AlarmEntry)this.alarms.get(paramInt);
    if (localAlarmEntry != null) {
      this.alarmManager.cancel(localAlarmEntry.intent);
      this.alarms.remove(paramInt);
    }
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725473L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  /**
   * Reflects the map only: true from a successful schedule call until cancel or a one-shot
   * delivery.
   */
  public boolean isScheduled(int paramInt)
  {
    long l = System.currentTimeMillis();
    boolean bool = this.alarms.get(paramInt) != null;
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725473L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return bool;
  }

  public static abstract interface Callback2
  {
    public abstract void onAlarm(int paramInt);
  }

  /**
   * Per-id record holding the PendingIntent used to cancel and re-arm, the callback, and, for
   * repeating alarms, the re-arm interval.
   */
  private class AlarmEntry
  {
    PendingIntent intent;
    AlarmScheduler.Callback2 callback;
    boolean repeating;
    int alarmType;
    long intervalMillis;

    AlarmEntry(PendingIntent paramPendingIntent, AlarmScheduler.Callback2 paramCallback2, boolean paramBoolean, int paramInt, long paramLong)
    {
      this.intent = paramPendingIntent;
      this.callback = paramCallback2;
      this.repeating = paramBoolean;
      this.alarmType = paramInt;
      this.intervalMillis = paramLong;
    }
  }
  private class AlarmReceiver extends BroadcastReceiver {
    private AlarmReceiver() {
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
      long l = System.currentTimeMillis();
      PushAutoTrackHelper.onBroadcastReceiver(this, paramContext, paramIntent);
      String str = paramIntent.getAction();
      if (AlarmScheduler.this.action.equals(str)) {
        // A missing extra yields -1, the INVALID_ID value; an id that is not in the map makes the
        // broadcast a no-op.
        int i = paramIntent.getIntExtra(StringDecoder.decode(new byte[0], new byte[0]), -1);
        AlarmScheduler.AlarmEntry localAlarmEntry = (AlarmScheduler.AlarmEntry)AlarmScheduler.this.alarms.get(i);
        if (localAlarmEntry != null) {
          // One-shot entries are removed before the callback runs, so the callback can schedule
          // the same id again without the new entry being removed afterwards.
          if (!localAlarmEntry.repeating) {
            AlarmScheduler.this.alarms.remove(i);
          } else {
            // repeating alarms are re-armed by hand after each delivery
            try {
              // Below API 19 nothing is re-armed because setRepeating already repeats; re-arm
              // errors are swallowed so that the callback still runs.
              if (Build.VERSION.SDK_INT >= 23) {
                AlarmScheduler.this.alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + localAlarmEntry.intervalMillis, localAlarmEntry.intent);
              } else if (Build.VERSION.SDK_INT >= 19) {
                AlarmScheduler.this.alarmManager.setWindow(0, System.currentTimeMillis() + localAlarmEntry.intervalMillis, localAlarmEntry.intervalMillis, localAlarmEntry.intent);
              }
            }
            catch (Throwable localThrowable)
            {
            }
          }

          // For repeating alarms the re-arm happens first, so a callback that cancels its own id
          // stops further deliveries.
          localAlarmEntry.callback.onAlarm(i);
        }
      }

      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1689064725473L)
        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
}
