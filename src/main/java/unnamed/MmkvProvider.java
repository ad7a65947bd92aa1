/*
 * Passes the path to MmkvUtils.getMmkv and returns the MMKV instance it gives.
 */
package unnamed;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvProvider {
     public static MMKV getMmkvInstance(String path){
          return MmkvUtils.getMmkv(path);
     }
}
