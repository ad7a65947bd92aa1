/*
 * Holds four string constants in a nested interface; as interface fields they are implicitly
 * public static final and are computed once when Keys initialises.
 */
package unnamed;

public interface StringConstants{
    interface Keys{
        String keyOne=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree=com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
