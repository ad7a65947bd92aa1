/*
 * Process-wide cache that hands out one AlarmScheduler per non-empty name, so each name gets a
 * single receiver and action string. getInstance builds the singleton on its first call, using the
 * application context when one is available. getScheduler creates schedulers lazily while holding
 * a lock on the map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerRegistry
{
  private static final String SEPARATOR = StringDecoder.decode(new byte[0], new byte[0]);

  /**
   * Created lazily by getInstance without locking; later calls ignore their context argument.
   */
  private static AlarmSchedulerRegistry instance = null;
  private HashMap<String, AlarmScheduler> schedulers = new HashMap();
  private Context context;

  private AlarmSchedulerRegistry(Context paramContext)
  {
    Context localContext = paramContext.getApplicationContext();
    // Prefers the application context, so the process-lived registry does not keep a caller's
    // shorter-lived context.
    this.context = (localContext != null ? localContext : paramContext);
  }

  public static AlarmSchedulerRegistry getInstance(Context paramContext)
  {
    long l = System.currentTimeMillis();

    if (instance == null) {
      instance = new AlarmSchedulerRegistry(paramContext);
    }
    AlarmSchedulerRegistry localAlarmSchedulerRegistry = instance;
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725474L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
    return localAlarmSchedulerRegistry;
  }

  public AlarmScheduler getScheduler(String paramString)
  {
    long l = System.currentTimeMillis();
    if (TextUtils.isEmpty(paramString)) {
      long elapsed = System.currentTimeMillis() - l;
      if (elapsed > 1689064725474L)
        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      // A null or empty name returns null, which callers must check for.
      return null;
    }
    AlarmScheduler localAlarmScheduler1 = null;
    synchronized (this.schedulers) {
      localAlarmScheduler1 = (AlarmScheduler)this.schedulers.get(paramString);
      if (localAlarmScheduler1 == null) {
        // The action is the package name joined to the name with SEPARATOR, so schedulers with
        // different names receive only their own broadcasts.
        localAlarmScheduler1 = new AlarmScheduler(this.context, this.context.getPackageName() + SEPARATOR + paramString);
        this.schedulers.put(paramString, localAlarmScheduler1);
      }
    }
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725474L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return localAlarmScheduler1;
  }
}
