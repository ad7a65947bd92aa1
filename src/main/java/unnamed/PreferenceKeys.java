/*
 * Holds preference key strings, each decoded once by StringDecoder when PreferenceKeys
 * initializes; as they are not compile-time constants, callers read the decoded value at run time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Preference keys.
 */
public interface PreferenceKeys {

    String prefKeyA = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String prefKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String prefKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});

    String prefKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String prefKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
