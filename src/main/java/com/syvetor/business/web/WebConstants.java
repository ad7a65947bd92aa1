/*
 * Holds string and integer constants grouped into four nested interfaces. Every string is produced
 * by StringDecoder.decode when its nested interface is first initialized, while the integers are
 * fixed literals.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * ClassName:WebConstants
 */
public interface WebConstants {

    /**
     * Interface fields are implicitly public static final, but these are method-call results, not
     * constant expressions, so callers are not compiled with copies of them and each read goes
     * through this interface after its one-time initialization.
     */
    public interface StringKeys {
        public String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Decoded once, like StringKeys, on first use of this interface.
     */
    public interface UrlKeys {
        public String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three more decoded strings, also computed when this interface is first initialized.
     */
    public interface ScriptKeys {
        public String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        public String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the string keys, these are compile-time constants 1 to 4, so classes that use them
     * embed the values and must be recompiled if a value changes.
     */
    public interface IntCodes {
        public int codeA = 1;
        public int codeB = 2;
        public int codeC = 3;
        public int codeD = 4;
    }
}
