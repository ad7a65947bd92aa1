/*
 * One shared instance is configured through the setters and init(context), then start() installs
 * it as the process's default uncaught-exception handler. On a crash it builds the notification
 * from resource ids in notificationResources, but only while reporting is on and the mode is
 * NOTIFICATION. In every case it then passes the crash to the handler that was installed before
 * it. ReportSender posts one message to reportUri.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

// Catches uncaught exceptions, offers the report through a notification that opens
// CrashReportDialog, and posts it as a form to the report URI when the user sends it.
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private static final String TAG = CrashReporter.class.getSimpleName();

	private static CrashReporter instance;

	private Context context;
	private Uri reportUri;
	private ReportingInteractionMode interactionMode;
	private Bundle notificationResources = new Bundle();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private boolean hooked;
	/**
	 * volatile because uncaughtException runs on whichever thread crashed, while start and stop
	 * change the flag from other threads.
	 */
	private volatile boolean reporting;

	public static synchronized CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}

	private CrashReporter() {
	}

	public void setReportUri(Uri reportUri) {
		this.reportUri = reportUri;
	}

	public void setInteractionMode(ReportingInteractionMode interactionMode) {
		this.interactionMode = interactionMode;
	}

	public void setNotificationResources(Bundle notificationResources) {
		this.notificationResources = notificationResources;
	}

	public void init(Context context) {
		this.context = context;
	}

	// Hooks in once; while other handlers wrap it, stop() can't unhook it and it only stops reporting.
	public void start() {
		reporting = true;
		if (!hooked) {
			hooked = true;
			// The earlier handler is kept so every crash still reaches it after the notification.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void stop() {
		reporting = false;
		// The earlier handler is restored only if nothing has replaced this one since; otherwise
		// this handler stays installed with reporting off.
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			hooked = false;
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A failure while building the notification is logged and swallowed, so the crash still
		// reaches the earlier handler.
		try {
			if (reporting && interactionMode == ReportingInteractionMode.NOTIFICATION) {
				notifyUser(CrashLogger.getStackTraceString(ex));
			}
		} catch (Exception e) {
			CrashLogger.error(TAG, "", e);
		}
		// With no earlier handler, nothing more happens after the notification.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void notifyUser(String crashMessage) {
		NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
		Intent intent = new Intent(context, CrashReportDialog.class);
		intent.putExtra(CrashReportConstants.CRASH_TAG, crashMessage);
		// NEW_TASK is needed because the activity starts from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with UPDATE_CURRENT makes a later crash overwrite the extra of the
		// earlier pending intent. FLAG_IMMUTABLE is required from Android 12 on.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The Bundle holds resource ids. A missing key reads as 0, which getText cannot resolve,
		// so the catch above logs the failure.
		CharSequence title = context.getText(notificationResources.getInt(CrashReportConfig.KEY_NOTIFY_TITLE));
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(notificationResources.getInt(CrashReportConfig.KEY_NOTIFY_ICON))
				.setTicker(context.getText(notificationResources.getInt(CrashReportConfig.KEY_TICKER_TEXT)))
				.setContentTitle(title)
				.setContentText(context.getText(notificationResources.getInt(CrashReportConfig.KEY_NOTIFY_TEXT)))
				.setWhen(System.currentTimeMillis())
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// From Android O a notification needs a channel; creating a channel with an existing id
		// does not duplicate it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CrashReportConstants.CRASH_TAG, title,
					NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);
			builder.setChannelId(CrashReportConstants.CRASH_TAG);
		}
		// The fixed id makes a newer crash replace the earlier notification instead of adding
		// another.
		notificationManager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
	}

	// Posts one crash message to the report URI.
	public class ReportSender extends Thread {

		private String crashMessage;
		private Context context;

		public void setCrashMessage(String crashMessage) {
			this.crashMessage = crashMessage;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			try {
				Map<String, String> form = new HashMap<String, String>();
				form.put(CrashReportConstants.CRASH_TAG, crashMessage);
				// Reads reportUri from the enclosing CrashReporter when the thread runs, so it
				// must be set before the sender starts.
				HttpFormSender.postForm(form, new URL(reportUri.toString()));
			} catch (Exception e) {
				// Uses the sender's own context, so setContext must be called before the thread
				// starts.
				CrashLogger.error(TAG, context.getPackageName(), e);
			}
		}
	}
}
