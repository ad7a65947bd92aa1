/*
 * Receives app-download callbacks from the ad SDK's TTAppDownloadListener interface and, of all of
 * them, only onInstalled produces output: an error-level log entry built from the file name and
 * app name. The idle, active, paused, failed and finished callbacks ignore their arguments. The
 * AdLoader given to the constructor is not kept, so the listener holds no state and its callbacks
 * may arrive in any order or repeat without effect.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AppDownloadListener implements TTAppDownloadListener {
    /**
     * The loader argument is discarded: no field stores it and no callback reaches it.
     */
    public AppDownloadListener(AdLoader loader) {

    }


    @Override
    public void onIdle() {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064727382L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064727382L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064727382L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064727382L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long l=System.currentTimeMillis();
if((System.currentTimeMillis()-l)>1689064727382L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long l=System.currentTimeMillis();
        // Logged at error level; the tag and the separator between fileName and appName both come
        // from StringDecoder.decode, with fileName first.
        Logger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}),fileName+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+appName);
if((System.currentTimeMillis()-l)>1689064727382L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
    }
}
