/*
 * An activity shown for a crash that asks whether to send the report. It reads the crash message
 * from its intent, wires the confirm and cancel buttons, and removes the crash notification when
 * created. Confirming hands the message to a new CrashReporter.ReportSender and closes the
 * activity; cancelling only closes it.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	String crashMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        crashMessage = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// finish only schedules closing, so the rest of onCreate still runs and wires the buttons
		// even without a message.
		if (crashMessage == null) {
			this.finish();
		}


        Button sure = (Button) this.findViewById(R.id.sure_report);
        Button cancel = (Button) this.findViewById(R.id.cancel_report);

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
		});
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

		cancelNotification();
    }

    protected void cancelNotification()
    {
        NotificationManager notificationManager = ContextCompat.getSystemService(this, NotificationManager.class);
        notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
    }
    
	/**
	 * The sender is given the application context rather than this activity, which is finished
	 * right after. finish is called whether or not starting the sender threw.
	 */
	private void sendReport() {
		try{
	        CrashReporter instance = CrashReporter.getInstance();
	        CrashReporter.ReportSender sender = instance.new ReportSender();
	        sender.setCrashMessage(crashMessage);
			sender.setContext(getApplicationContext());
			sender.start();
		} catch (Exception e) {
			CrashLogger.error(TAG, "", e);
		}
		finish();
	}

    private void dismiss()
    {
    	finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashMessage = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
