// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell.FMAgent), not served by any registry.
// No server: the black box is the device values the SDK collects, as the options allow, Base64-encoded.
// init hands it to the option's callback on the calling thread; onEvent returns it.
package cn.tongdun.android.shell;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    private static TDOption option = new TDOption(true, true, true, null);

    public static void init(Context context, TDOption tdOption) {
        if (tdOption != null) {
            option = tdOption;
        }
        String blackBox = onEvent(context);
        if (option.callback != null) {
            option.callback.onEvent(blackBox);
        }
    }

    public static String onEvent(Context context) {
        StringBuilder values = new StringBuilder()
                .append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .append('|').append(Build.MANUFACTURER)
                .append('|').append(Build.BRAND)
                .append('|').append(Build.MODEL)
                .append('|').append(Build.FINGERPRINT)
                .append('|').append(Build.VERSION.SDK_INT)
                .append('|').append(context.getPackageName())
                .append('|').append(option.production ? 1 : 0);
        if (option.installPackageList) {
            values.append('|').append(context.getPackageManager().getInstalledPackages(0).size());
        }
        if (option.sensor) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            values.append('|').append(sensorManager == null ? 0 : sensorManager.getSensorList(Sensor.TYPE_ALL).size());
        }
        return Base64.encodeToString(values.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static class Builder {
        private boolean production;
        private boolean installPackageList = true;
        private boolean sensor = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageList, sensor, callback);
        }
    }
}
