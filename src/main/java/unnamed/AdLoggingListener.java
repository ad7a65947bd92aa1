/*
 * Implements each of its thirteen IAdListener2 callbacks with the same body and keeps no state, so
 * the ad SDK can call them in any order, any number of times. Each body reads the clock twice in a
 * row, subtracts the two readings, and prints the difference with a decoded suffix only when it is
 * above a fixed threshold. No callback reads its arguments or calls any other code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;

/**
 * Has no fields and no constructor logic, so one instance can be shared by several ads.
 */
public class AdLoggingListener implements IAdListener2 {

     @Override
     public void onAdLoaded() {
          // Nothing runs between the two clock reads, so cost is only the gap between two calls to
          // currentTimeMillis.
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          // cost is a difference, not a clock reading, so a gap of, for example, 2 ms is compared
          // against the large literal and nothing is printed.
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     /**
      * The failure message is ignored, so a null or empty message behaves the same as any other.
      */
     @Override
     public void onAdFailed(String message) {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onAdClicked() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onAdShowed() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     /**
      * The overload with no arguments and the ErrorInfo overload further down have the same body,
      * so both show-failure paths behave alike.
      */
     @Override
     public void onAdShowFailed() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onSkippedVideo() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onAdClosed() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onVideoFinish() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onStimulateSuccess() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     @Override
     public void onRewardFinish() {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     /**
      * errorInfo is never dereferenced, so a null value cannot throw here.
      */
     @Override
     public void onAdShowFailed(ErrorInfo errorInfo) {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     /**
      * The ExtraReward argument is ignored, so no reward data is read or stored.
      */
     @Override
     public void onAdExtraReward(ExtraReward feedAdBannerManager) {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     /**
      * Like the other failure callbacks, this one only does the timing check and ignores
      * errorInfo.
      */
     @Override
     public void onStimulateFail(ErrorInfo errorInfo) {
          long startTime = System.currentTimeMillis();
          long cost = System.currentTimeMillis() - startTime;
          if (cost > 1689064725284L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }
}
