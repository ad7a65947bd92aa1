/*
 * Groups string constants under nested interfaces, each one produced when the interface
 * initializes by a decode call. Interface fields are implicitly public, static and final.
 */
package unnamed;

public interface Constants {
    // 内部常量定义

    interface Tags {
        String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        interface SubTags {
            String SUB_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Names {
        String NAME_PREFIX = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Defaults {
            String DEFAULT_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
