/*
 * Holds string constants for other code to look up by name. None is a compile-time constant, so
 * each value comes from StringDecoder.decode when its interface is first initialized, rather than
 * being inlined into callers. The top level holds two keys, and the two nested interfaces hold
 * twenty-eight and one more.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {

    /**
     * Implicitly public static final, as every interface field is, so callers all read the same
     * instance that was decoded once.
     */
    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A nested interface initializes separately from the one that encloses it. Reading a MainKeys
     * field therefore decodes only these twenty-eight values and not the outer two.
     */
    interface MainKeys {

        String KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_28 = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Same rule: the single key here is decoded on the first use of ExtraKeys.
     */
    interface ExtraKeys {
        String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
