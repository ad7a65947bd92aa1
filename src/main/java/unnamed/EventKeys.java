/*
 * Holds event key strings as interface fields, each decoded by StringDecoder from two byte arrays
 * when EventKeys is first initialized; reading any one field runs all five decodes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Event keys.
 */
public interface EventKeys {

    String eventKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String eventKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String eventKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String eventKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String eventKeyE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
