/*
 * Holds one shared log tag, decoded when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants {
    String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
