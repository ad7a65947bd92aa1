/*
 * Converts between dp and px by handing the value to DensityUtil and returning its int result
 * unchanged. Each call is timed, and the elapsed time plus a string from StringDecoder is printed
 * only when the time is over a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
    public static int dpToPx(float dp) {
        long currentTime = System.currentTimeMillis();
        // Rounding and the screen density used come entirely from DensityUtil.dpToPx; this wrapper
        // adds no scaling of its own.
        int result = DensityUtil.dpToPx(dp);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        return result;
    }

    public static int pxToDp(float px) {
        long currentTime = System.currentTimeMillis();
        // The result is captured before the timing check so the printed branch cannot change what
        // is returned.
        int result = DensityUtil.pxToDp(px);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1689064725416L) {
            System.out.println(elapsed +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }

        return result;
    }
}
