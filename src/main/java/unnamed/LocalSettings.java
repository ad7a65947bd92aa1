/*
 * Implements SettingsApi as a process-wide singleton that splits storage between memory and two
 * SpStore stores. The boolean flag lives only in an in-memory map, so it reads as its default of
 * true again after each process start. The timestamp, the single string value and an item set live
 * in the secondary store. A separate set, used to count unseen albums, lives in the tertiary
 * store. Writes are committed with apply().
 */
package unnamed;

import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalSettings implements SettingsApi {

    private Map<String,Boolean> flags = new HashMap<>();

    private LocalSettings() {}

    /**
     * 获取单例
     */
    public static LocalSettings getInstance() {
        // Holder is initialized on the first call here, so the instance is created lazily and
        // exactly once under the JVM's class-initialization lock.
        return LocalSettings.Holder.INSTANCE;
    }

    //====flag====

    private boolean getBoolean(String key,boolean defVaule){
        if(!flags.containsKey(key)) {
            return defVaule;
        }
        // A key can be present but mapped to null; unboxing that on return would throw, so it also
        // falls back to the default.
        if(flags.get(key) == null){
            return defVaule;
        }
        return flags.get(key);
    }

    @Override
    public void setFlag(boolean b) {
        flags.put(StringDecoder.decode(new byte[]{},new byte[]{}),b);
    }

    @Override
    public boolean getFlag() {
        return getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true);
    }

    @Override
    public void saveTimestamp() {
        // The time comes from ServerTime's millis rather than System.currentTimeMillis, formatted
        // in the YYYY_MM_DD_HH_MM_SS style.
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        //保存当前时间
        store.putString(StringDecoder.decode(new byte[]{},new byte[]{}), DateUtils.format(new Date(ServerTime.getInstance().getTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        //提交
        store.apply();
    }

    @Override
    public int countUnseen(Set<String> albums) {
        // Reads the same tertiary store that saveItems writes to; a missing set counts as empty.
        Set<String> all = SpStore.getTertiary(SystemHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{},new byte[]{}), new HashSet<>());
        if(albums != null) {
            //剔除掉已保存的,然后返回剩下的数量
            albums.removeAll(all);
            return albums.size();
        }
        return 0;
    }

    @Override
    public void saveItems(Set<String> all) {
        // A null set is ignored, leaving the previously stored set in place.
        if(all == null) {
            return;
        }
        SpStore store = SpStore.getTertiary(SystemHelper.getApplication());
        //保存列表
        store.putStringSet(StringDecoder.decode(new byte[]{},new byte[]{}),all);
        //提交
        store.apply();
    }

    @Override
    public String getValue() {
        // Returns the empty string when nothing has been stored.
        return SpStore.getSecondary(SystemHelper.getApplication()).getString(StringDecoder.decode(new byte[]{},new byte[]{}),"");
    }

    @Override
    public void addItem(String value) {
        SpStore store = SpStore.getSecondary(SystemHelper.getApplication());
        // Read-modify-write: load the current set (empty if absent), add one value, save it back;
        // adding a value already present leaves the set unchanged.
        Set<String> all = store.getStringSet(StringDecoder.decode(new byte[]{},new byte[]{}), new HashSet<>());
        all.add(value);
        store.putStringSet(StringDecoder.decode(new byte[]{},new byte[]{}),all);
        //提交
        store.apply();
    }

    @Override
    public boolean containsItem(String item) {
        // Before any addItem the set defaults to empty, so this returns false.
        return  SpStore.getSecondary(SystemHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{},new byte[]{}), new HashSet<>()).contains(item);
    }

    /**
     * only static
     */
    private static class Holder {
        private static final LocalSettings INSTANCE = new LocalSettings();
    }
}
