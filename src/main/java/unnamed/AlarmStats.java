/*
 * Runs a periodic statistics tick through a repeating alarm with id 4 on a scheduler named after
 * this class. start arms the alarm. Each delivery dispatches to all listeners, reports an event
 * with an empty JSON payload and logs the time. Log lines go to logcat in debug mode and to a file
 * logger when the configured parameters enable it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class AlarmStats
{
  /**
   * Delay before the first trigger: 300000 ms, which is 5 minutes.
   */
  private static final int PERIOD_MS = 300000;
  /**
   * Passed as the repeat interval: 1500000 ms, which is 25 minutes between later triggers.
   */
  private static final int TIMEOUT_MS = 1500000;
  private static Timer timer;
  private static AlarmScheduler scheduler;
  private static final String CACHE_NAME = StringDecoder.decode(new byte[0], new byte[0]);

  /**
   * A repeat call cancels id 4 on the cached scheduler and re-arms it, so the first tick moves to
   * 5 minutes after the latest call. On the first call, if the registry does not exist yet,
   * AdConfig.getApplication() must be non-null, because the registry constructor calls
   * getApplicationContext on it.
   */
  public static void start()
  {
    long l1 = System.currentTimeMillis();
    if (scheduler != null)
      scheduler.cancel(4);
    else
      scheduler = AlarmSchedulerRegistry.getInstance(AdConfig.getApplication()).getScheduler(AlarmStats.class.getName());
    log(currentTime() + StringDecoder.decode(new byte[0], new byte[0]));
    scheduler.scheduleRepeating(4, PERIOD_MS, TIMEOUT_MS, true, new AlarmScheduler.Callback2()
    {
      @Override
      public void onAlarm(int paramInt) {
        long l1 = System.currentTimeMillis();
        Application localApplication = AdConfig.getApplication();
        // Without an application the tick only logs, and the alarm stays armed.
        if (localApplication != null) {
          ListenerDispatcher.getInstance().dispatchToAll();
          JSONObject localJSONObject = new JSONObject();
          AdStatisticsReporter.reportEvent(StringDecoder.decode(new byte[0], new byte[0]), localJSONObject);
          AlarmStats.flushInternal(localApplication);
        }
        AlarmStats.log(AlarmStats.currentTime() + StringDecoder.decode(new byte[0], new byte[0]));
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1689064725474L)
          System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }
    });
    long elapsed = System.currentTimeMillis() - l1;
    if (elapsed > 1689064725474L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  /**
   * Writes to logcat only in debug mode, and to the file logger only when params exist and enable
   * file logging, so both, either or neither may happen.
   */
  private static void log(String paramString)
  {
    long l1 = System.currentTimeMillis();
    if (AdConfig.isDebug()) {
      Log.i(StringDecoder.decode(new byte[0], new byte[0]), paramString);
    }
    boolean bool = AdConfig.getParams() != null ? AdConfig.getParams().isLogToFileEnabled() : false;
    if (bool) {
      // A file logger under CACHE_NAME is obtained again for every line written.
      FileLogWriter localAdLogger = Logger.createFileLogger(CACHE_NAME);
      localAdLogger.write(paramString);
    }
    long elapsed = System.currentTimeMillis() - l1;
    if (elapsed > 1689064725474L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  // does nothing besides the timing check
  private static void flushInternal(Context paramContext)
  {
    long l = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725474L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
  }

  /**
   * Formats the current time with a formatter built on each call, using the default locale and
   * time zone.
   */
  public static String currentTime()
  {
    long l = System.currentTimeMillis();
    Date localDate = new Date();
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[0], new byte[0]));
    String str = localSimpleDateFormat.format(localDate);
    long elapsed = System.currentTimeMillis() - l;
    if (elapsed > 1689064725474L)
      System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
    return str;
  }
}
