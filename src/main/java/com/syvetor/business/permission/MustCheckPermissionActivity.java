/*
 * Shows a permission statement screen, asks the system for one of two permission sets, then
 * reports launch and session statistics and closes. isNotNeedImeiPermission decides which set is
 * asked. The request and its result go through PermissionRequester, which calls back into the
 * package-private hooks below, and every hook ends in finish. A denial is stored as a timestamp;
 * for 24 hours after it, the screen closes as soon as it opens and needRequestPermission returns
 * false.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * 86,400,000 ms; the product fits in an int before it is widened to long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static void checkPermission() {
        Context context = SystemHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context ctx) {
        // True only while the chosen permission set is missing and no denial was stored in the
        // last 24 hours.
        return !hasPermission(ctx) && !hasDenied();
    }

    public static boolean hasPermission(Context ctx) {
        //不需要IMEI权限时只检查存储权限
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(ctx, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(ctx, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recent denial closes the screen before any layout is set, and it goes through the
        // overridden finish like every other exit.
        if (hasDenied()) {
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);
        final TextView textView1 = findViewById(R.id.permission_storage);
        SpannableString ssb = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Math.min keeps the bold span inside the text, so a text shorter than five characters
        // (eight below) does not make setSpan throw.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, ssb.length()), Spanned.SPAN_POINT_MARK);
        textView1.setText(ssb);
        final TextView textView2 = findViewById(R.id.permission_phonestate);
        SpannableString ssb2 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ssb2.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, ssb2.length()), Spanned.SPAN_POINT_MARK);
        textView2.setText(ssb2);
        // When IMEI is not needed, the second statement is hidden and the phone-state set is
        // asked; otherwise the storage set is asked.
        if (isNotNeedImeiPermission()) {
            textView2.setVisibility(View.GONE);
            PermissionRequester.requestPhoneStatePermission(this);
            StatisticsReporter.reportPageOpen();
        } else {
            PermissionRequester.requestStoragePermission(this);
            StatisticsReporter.reportPageOpen();
            StatisticsReporter.reportPageClose();
        }
    }

    /**
     * Android 10及以上移除imei权限
     */
    private static boolean isNotNeedImeiPermission() {
        final boolean android10AndAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // Below Android 10 the IMEI permission still counts as not needed unless AppPrefs reports
        // a changed version.
        final boolean notNeedImeiPermission = android10AndAbove || !AppPrefs.getInstance().isVersionChanged();
        if (notNeedImeiPermission) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notNeedImeiPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(SystemHelper.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(SystemHelper.getApplication(), new String[]{});
    }

    /**
     * Runs on a granted storage request or when storage is already held; both flags are reported
     * true.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportLaunchFlag(true);
        StatisticsReporter.reportSessionStartFlag(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportLaunchFlag(true);
        finish();
    }

    /**
     * Stores the denial time, which keeps the screen closed for a day, and reports which sets are
     * actually held now.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportLaunchFlag(hasStoragePermission());
        StatisticsReporter.reportSessionStartFlag(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportLaunchFlag(false);
        finish();
    }

    void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();//直接继续请求权限
    }

    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();//直接继续请求权限
    }

    /**
     * Unlike the denied hooks, this stores no timestamp, so needRequestPermission can return true
     * again at once.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportLaunchFlag(hasStoragePermission());
        StatisticsReporter.reportSessionStartFlag(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportLaunchFlag(false);
        finish();
    }

    /**
     * Every path ends here, so purchase start is reported once per finish call. RESULT_OK is set
     * even after a denial, and the zero transition removes the closing animation.
     */
    @Override
    public void finish() {
        StatisticsReporter.reportPurchaseStart();
        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SpStore preferences = SpStore.getSecondary(SystemHelper.getApplication());
        preferences.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferences.apply();
    }

    /**
     * With no stored value, the default 0 puts the difference far above a day, giving false. A
     * denial three hours ago gives 10,800,000 < 86,400,000, so the result is true.
     */
    private static boolean hasDenied() {
        SpStore preferences = SpStore.getSecondary(SystemHelper.getApplication());
        long lastDismissTime = preferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() - lastDismissTime < ONE_DAY_MILLIS;
    }

}
