// Stand-in for the Tongdun device-fingerprint SDK's result callback (cn.tongdun.android.shell.inter.FMCallback), not served by any registry.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
