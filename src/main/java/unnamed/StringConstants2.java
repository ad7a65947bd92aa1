/*
 * Holds a set of string constants, each produced once when the class is initialized by passing two
 * byte arrays to StringDecoder.decode and storing the returned String. No methods are declared and
 * the fields share no other state, so callers simply read the public fields. Each value comes from
 * a method call, so none is a compile-time constant. Other classes therefore read them through
 * this class at run time instead of inlining them, and the first such read initializes all of them
 * together.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The JVM runs these field initializers in source order, from DECODED_01 down to DECODED_65, on
 * the first access to any static field. If any decode call throws, that first access fails with
 * ExceptionInInitializerError and every later use of the class throws NoClassDefFoundError, so an
 * error in one entry makes all the others unreachable.
 */
public class StringConstants2
{

    /**
     * The two arrays are created inline for this one call and kept in no field, so the only
     * lasting result is the returned String. A new entry follows this same shape, and because the
     * field is final its value cannot change after initialization.
     */
    public static final String DECODED_01 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_02 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_03 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_04 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_05 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_06 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_07 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_08 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_09 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_10 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_11 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_12 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_13 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_14 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_15 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_16 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_17 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_18 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_19 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * Only the first read of any constant pays for the decode calls. Later reads, such as of this
     * field, are plain static field loads with no further decoding.
     */
    public static final String DECODED_20 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_21 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_22 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_23 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_24 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_25 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_26 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_27 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_28 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_29 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_30 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_31 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_32 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_33 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_34 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_35 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_36 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_37 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_38 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_39 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * Initializers execute top to bottom, so moving a field within the class changes the point in
     * initialization at which its decode call runs. Renaming one breaks every caller that reads it
     * by name.
     */
    public static final String DECODED_40 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_41 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_42 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_43 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_44 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_45 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_46 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_47 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_48 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_49 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_50 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_51 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_52 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_53 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_54 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_55 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_56 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_57 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_58 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_59 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_60 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_61 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    @Deprecated
    public static final String DECODED_62 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_63 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    public static final String DECODED_64 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * This final call runs after every earlier entry has been decoded, and class initialization
     * completes only once it returns. A constant appended below it would run later still.
     */
    public static final String DECODED_65 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
}
