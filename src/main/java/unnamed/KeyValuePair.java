/*
 * Mutable holder for one string key and one string value. Each getter and setter reads or writes
 * its field directly, timing itself and printing the elapsed time only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class KeyValuePair {
    /**
     * The empty-string defaults are always replaced by the constructor, so a null argument is
     * stored as null.
     */
    private String key = "";
    private String value = "";
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public String getKey() {
        long _startTime = System.currentTimeMillis();
        String returnString = key;
        long _costTime = System.currentTimeMillis() - _startTime;
        if (_costTime > 1689064725441L){
        System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
        return returnString;
    }
    /**
     * No null or empty check is made, so callers must handle whatever key they store.
     */
    public void setKey(String key) {
        long _startTime = System.currentTimeMillis();
        this.key = key;
        long _costTime = System.currentTimeMillis() - _startTime;
        if (_costTime > 1689064725441L){
        System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
    public String getValue() {
        long _startTime = System.currentTimeMillis();
        String returnString = value;
        long _costTime = System.currentTimeMillis() - _startTime;
        if (_costTime > 1689064725441L){
        System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
        return returnString;
    }
    public void setValue(String value) {
        long _startTime = System.currentTimeMillis();
        this.value = value;
        long _costTime = System.currentTimeMillis() - _startTime;
        if (_costTime > 1689064725441L){
        System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
