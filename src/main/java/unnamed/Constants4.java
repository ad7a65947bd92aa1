/*
 * Shared constants: a three-step task state (idle 0, running 1, done 2) and ten string keys. The
 * key values are not literals but results of StringDecoder.decode. They are therefore computed
 * when Keys is first initialized rather than inlined at compile time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants4 {

    /**
     * 状态标记
     */
    interface Status {

        /**
         * 待执行
         */
        int stateIdle = 0;
        /**
         * 执行中
         */
        int stateRunning = 1;
        /**
         * 执行结束
         */
        int stateDone = 2;
    }

    /**
     * These are not compile-time constants, so they cannot serve as case labels in a String
     * switch; compare them with equals.
     */
    interface Keys {

        String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyEighth = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyNinth = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTenth = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
