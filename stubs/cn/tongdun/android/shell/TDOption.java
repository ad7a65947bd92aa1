// Stand-in for the Tongdun device-fingerprint SDK's options (cn.tongdun.android.shell.TDOption), not served by any registry.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final boolean installPackageList;
    final boolean sensor;
    final FMCallback callback;

    TDOption(boolean production, boolean installPackageList, boolean sensor, FMCallback callback) {
        this.production = production;
        this.installPackageList = installPackageList;
        this.sensor = sensor;
        this.callback = callback;
    }
}
