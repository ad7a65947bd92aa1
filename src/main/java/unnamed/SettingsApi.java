/*
 * Contract for small persisted settings: a boolean flag, a saved timestamp, one string value, and
 * string sets for counting unseen entries and checking membership. Its four key constants come
 * from StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface SettingsApi {

    String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String setKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setFlag(boolean flag);

    boolean getFlag();

    void saveTimestamp();

    int countUnseen(Set<String> all);

    void saveItems(Set<String> all);

    String getValue();

    void addItem(String value);

    boolean containsItem(String key);

}
