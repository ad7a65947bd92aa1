/*
 * Reads an enabled flag from the default shared preferences. When the flag is true, it configures
 * and starts the CrashReporter singleton with a report URI, a notification interaction mode and a
 * bundle of notification and dialog resource IDs. init must be called first: it stores the
 * context, registers this object as a preference listener and makes the first start decision.
 * Later changes to that key restart the reporter when it is turned on and stop it when it is
 * turned off.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

	protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String KEY_NOTIFY_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIFY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIFY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_I = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_J = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_EXTRA_K = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private static final String PREF_KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});

	private Context appContext = null;
	/**
	 * Set by init. onSharedPreferenceChanged reads from this field rather than from the callback's
	 * argument.
	 */
	SharedPreferences preferences = null;
	
	public void init(Context context) {
		this.appContext = context;
	    preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	    // Shared preferences keep only a weak reference to listeners, so the caller must keep this
	    // object reachable for change callbacks to arrive.
	    preferences.registerOnSharedPreferenceChangeListener(this);
		boolean enabled = false;
		// A missing key defaults to true. If the stored value is not a boolean, getBoolean throws
		// and enabled stays false.
		try {
		    enabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
		} catch (Exception e) {
		}
	    if (enabled) {
			startCrashReporter();
	    } else {
	    	CrashLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    }
	}

	/**
	 * The setters run before init and start, so the reporter is configured before it begins. This
	 * method runs again each time the flag switches to enabled.
	 */
	private void startCrashReporter() {
		CrashLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    	CrashReporter instance = CrashReporter.getInstance();
    	instance.setReportUri(getReportUri());
        instance.setInteractionMode(getInteractionMode());
        instance.setNotificationResources(getNotificationResources());
        instance.init(appContext.getApplicationContext());
		instance.start();
	}

    /**
     * The URI joins a decoded prefix, getReportHost and a decoded suffix, so a subclass can change
     * only the host by overriding getReportHost.
     */
    public Uri getReportUri(){
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
        		+
                getReportHost()
                +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    public String getReportHost()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    ReportingInteractionMode getInteractionMode()
    {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Builds a new Bundle on each call that maps the key constants to platform drawables and app
     * string resources. The three KEY_EXTRA keys are not set here.
     */
    public Bundle getNotificationResources() {
        Bundle resources = new Bundle();
        resources.putInt(KEY_NOTIFY_ICON, android.R.drawable.stat_notify_error);
        resources.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);    
        resources.putInt(KEY_NOTIFY_TITLE, R.string.crash_notif_title);
        resources.putInt(KEY_NOTIFY_TEXT, R.string.crash_notif_text);
        
        resources.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        resources.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        resources.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        
        return resources;
   }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		// Other keys are ignored, so only the enabled flag triggers a start or stop.
		if (PREF_KEY_ENABLED.equals(key)) {
			boolean enabled = false;
			try {
				enabled = this.preferences.getBoolean(PREF_KEY_ENABLED, true);
			} catch (Exception e) {
			}
	        if (enabled) {
            	startCrashReporter();
	        } else {
	        	CrashReporter instance = CrashReporter.getInstance();
	        	instance.stop();
	        }
		}
	}
    
}
