/*
 * Groups two key strings in a nested interface, each decoded by StringDecoder when Keys
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Key constants.
 */
public class Constants3 {

    public interface Keys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{-94, -23});

        String keyB = StringDecoder.decode(new byte[]{-38, 21}, new byte[]{-101, 39});
    }
}
