/*
 * Process-wide stat reporter that passes each event through an EventFilter and forwards the events
 * the filter lets through to a StatCacheNetController. getInstance builds the single instance
 * lazily. init must be called before report, because report dereferences the filter that init
 * stores. init also registers activity lifecycle callbacks on the Application obtained from the
 * scene ad service; these callbacks count started activities and flush the controller once none is
 * left.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

public final class SceneStatReporter implements StatReporter {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    private static volatile SceneStatReporter instance;

    private final StatReporter netController;
    
    private EventFilter filter;

    
    /**
     * The first check skips locking once the instance exists. The second check, made under the
     * class lock, stops two threads that both saw null from building two instances. The context
     * given on later calls is ignored.
     */
    public static SceneStatReporter getInstance(Context context) {long d2$ = System.currentTimeMillis();try {
        if (instance == null) {
            synchronized (SceneStatReporter.class) {
                if (instance == null) {
                    instance = new SceneStatReporter(context);
                }
            }
        }
        return instance;
    } finally {if(System.currentTimeMillis() - d2$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d2$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}}

    
    private SceneStatReporter(Context context) {
        
        netController = new StatCacheNetController(context);
    }
    
    
    /**
     * Each call replaces the filter that report uses and registers another set of lifecycle
     * callbacks, each with its own counter.
     */
    public void init(final EventFilter filter) {long d27$ = System.currentTimeMillis();try {
        this.filter = filter;

        ServiceManager.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState){long d5$ = System.currentTimeMillis();try {


            } finally {if(System.currentTimeMillis() - d5$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d5$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            // Counts start events minus stop events seen since registration. Activities started
            // before init are not counted, so a stop for one of them can take the value below
            // zero.
            private int startedActivityCount = 0;

            @Override
            public void onActivityStarted(Activity activity){long d6$ = System.currentTimeMillis();try {

                startedActivityCount++;


            } finally {if(System.currentTimeMillis() - d6$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d6$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            @Override
            public void onActivityResumed(Activity activity) {long d7$ = System.currentTimeMillis();try {


            } finally {if(System.currentTimeMillis() - d7$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d7$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            @Override
            public void onActivityPaused(Activity activity){long d8$ = System.currentTimeMillis();try {


            } finally {if(System.currentTimeMillis() - d8$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d8$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            @Override
            public void onActivityStopped(Activity activity) {long d9$ = System.currentTimeMillis();try {

                startedActivityCount--;

                // Worked example: A starts (1). Opening B starts B (2) before A stops (1), so
                // nothing is flushed. Leaving the app stops B (0), which flushes.
                flushWhenBackgrounded();

            } finally {if(System.currentTimeMillis() - d9$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d9$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState){long d10$ = System.currentTimeMillis();try {


            } finally {if(System.currentTimeMillis() - d10$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d10$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            @Override
            public void onActivityDestroyed(Activity activity){long d11$ = System.currentTimeMillis();try {


            } finally {if(System.currentTimeMillis() - d11$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d11$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }

            // Flushes only once no started activity is left
            private void flushWhenBackgrounded() {long d12$ = System.currentTimeMillis();try {
                // A count of zero or below falls through to the flush, and this includes negative
                // counts.
                if(startedActivityCount > 0){
                    return;
                }

                SceneStatReporter.this.flush();

            } finally {if(System.currentTimeMillis() - d12$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d12$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
            }
        });
    } finally {if(System.currentTimeMillis() - d27$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d27$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}

    }
    
    @Override
    public void report(String event, JSONObject content){long d28$ = System.currentTimeMillis();try {
        // Events the filter rejects are only logged. Accepted events go to the controller
        // unchanged.
        if (!filter.isFiltered(event, content)) {
            netController.report(event, content);
        } else{
            Logger.debug(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + event + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    } finally {if(System.currentTimeMillis() - d28$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d28$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}

    }
    
    @Override
    public void flush() {long d29$ = System.currentTimeMillis();try {

        netController.flush();
    } finally {if(System.currentTimeMillis() - d29$ > 1689064725172l) {System.out.println( System.currentTimeMillis()-d29$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
    }

}
