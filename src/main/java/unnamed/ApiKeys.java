/*
 * Holds request key strings as interface fields, each produced by StringDecoder.decode from a pair
 * of byte arrays when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * API request keys.
 */
public interface ApiKeys {

    /**
     * Because the initializer is a method call, none of these fields is a compile-time constant,
     * so callers read the value at run time rather than having it inlined, and it cannot be used
     * as a switch case label.
     */
    String apiKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String apiKeyH = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String apiKeyI = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String apiKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
