/*
 * Three preference key constants, each decoded from its byte arrays once when the class is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class PrefKeys {
    public static final String prefKeyA = StringDecoder.decode(new byte[]{63}, new byte[]{14, 123});
    public static final String prefKeyB = StringDecoder.decode(new byte[]{-29}, new byte[]{});
    public static final String prefKeyC = StringDecoder.decode(new byte[]{81}, new byte[]{100, 101});
}
