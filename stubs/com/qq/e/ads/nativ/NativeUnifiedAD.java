// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the self-render native ad loader.
// A load fills at once with the asked number of ads, each built from the request.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.AdData;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new NativeUnifiedADData(posId, new AdData(posId, token)));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(list));
    }
}
