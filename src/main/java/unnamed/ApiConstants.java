/*
 * Holds seven request key names as constants in a nested interface. Each is implicitly public,
 * static and final, and is produced by StringDecoder.decode once, when Keys is first initialized,
 * not on each access.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiConstants {
    interface Keys {
        String keyUser = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String keyToken = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyDevice = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String keyTimestamp = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String keyCode = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySign = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
