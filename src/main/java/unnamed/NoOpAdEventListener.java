/*
 * Provides an AdEventObserver whose callbacks, the generic onEvent and the ad lifecycle events
 * alike, ignore their arguments and change no state. It has no fields, so one instance can be
 * shared across ads, and its callbacks may come in any order, repeat, or never come without
 * affecting anything. It is usable wherever an observer must be supplied but no reaction to events
 * is wanted.
 */
package unnamed;

public class NoOpAdEventListener implements AdEventObserver {

    @Override
    public void onEvent(Object object) {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }
    @Override
    public void onAdLoaded() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onAdFailed(String error) {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onAdClicked() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onAdShowed() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onAdShowFailed() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onAdClosed() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onSkippedVideo() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onVideoFinish() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onStimulateSuccess() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onRewardFinish() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064725284L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }
}
