/*
 * Sets up the app-wide Universal Image Loader and supplies the display options that callers pass
 * when showing images. initImageLoader builds a configuration whose disk cache writes into
 * StoragePaths.imagesDir, names cached files from a hash of the image URI plus, when it is safe,
 * the URI's last path segment, and reads local files through a downloader that returns null
 * instead of throwing. It then installs that configuration on the ImageLoader singleton and makes
 * sure the cache directory exists. getDisplayOptions hands out one shared options object that
 * caches both in memory and on disk.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * Built once when the class loads and shared by every caller, so changing it changes caching
     * for all image displays.
     */
    private static final DisplayImageOptions displayOptions =
            new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    /**
     * Returns the same shared instance on every call, never a fresh copy.
     */
    public static DisplayImageOptions getDisplayOptions(){
        long startTime = System.currentTimeMillis();
        DisplayImageOptions options = displayOptions;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }

    /**
     * Installs the configuration on the ImageLoader singleton, so it applies to every later image
     * request in the process and should run before images are displayed.
     */
    public static void initImageLoader(Context context){
        long startTime = System.currentTimeMillis();
        String cacheDir = StoragePaths.imagesDir;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(StoragePaths.imagesDir),
                        null, new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        long generateStart = System.currentTimeMillis();
                        // Null and empty URIs fall to the else branch and get a decoded constant
                        // name instead of a hash.
                        if (imageUri != null && !TextUtils.isEmpty(imageUri)){
                            Uri uri = Uri.parse(imageUri);
                            String name = uri.getLastPathSegment();
                            // getLastPathSegment returns null for a URI with no path, and that
                            // case skips straight to the hash-only name.
                            if (name != null) {
                                String safeName = FileUtil.toSafeFileName(name);
                                boolean haveSafeName = false;
                                // The segment is appended only when FileUtil.toSafeFileName leaves
                                // it unchanged. For a URI ending in /a/b.png whose segment "b.png"
                                // comes back as is, the file name is the hash-code string from the
                                // parent class, a decoded string, then "b.png".
                                if (safeName != null && safeName.equals(name)){
                                    haveSafeName = true;
                                }
                                if (haveSafeName){
                                    String fileName = super.generate(imageUri)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
                                    long generateElapsed = System.currentTimeMillis() - generateStart;
                                    if (generateElapsed > 1689064725048L) {
                                        System.out.println(generateElapsed
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return fileName;
                                }
                            }
                            // The fallback for unsafe or missing segments keeps only the hash-code
                            // string plus a decoded suffix, so the name still depends only on the
                            // URI.
                            String fileName = super.generate(imageUri)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{});
                            long generateElapsed = System.currentTimeMillis() - generateStart;
                            if (generateElapsed > 1689064725048L) {
                                System.out.println(generateElapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return fileName;
                        } else {
                            String fileName = StringDecoder.decode(new byte[]{},new byte[]{});
                            long generateElapsed = System.currentTimeMillis() - generateStart;
                            if (generateElapsed > 1689064725048L) {
                                System.out.println(generateElapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return fileName;
                        }

                    }
                }))
                .imageDownloader(new BaseImageDownloader(context){
                    @Override
                    protected InputStream getStreamFromFile(String url, Object extra) throws IOException {
                        long downloadStart = System.currentTimeMillis();
                        InputStream result = null;
                        try {
                            // An IOException is swallowed here and the method returns null, so
                            // callers receive no exception for an unreadable local file.
                            result = super.getStreamFromFile(url, extra);
                        } catch (IOException e){
                            // a failed download yields no stream
                        }
                        long downloadElapsed = System.currentTimeMillis() - downloadStart;
                        if (downloadElapsed > 1689064725048L) {
                            System.out.println(downloadElapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                })
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().
                init(config);
        // Makes sure the same directory handed to the disk cache exists; cacheDir and the cache's
        // File both come from StoragePaths.imagesDir.
        FileUtil.ensureDirectory(cacheDir);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads its context from AdConfig rather than from a parameter, so that context must already
     * be set. Both decoded permission checks must return PERMISSION_GRANTED for the result to be
     * true.
     */
    private static boolean hasStoragePermissions(){
        long startTime = System.currentTimeMillis();
        boolean granted = (ContextCompat.checkSelfPermission(AdConfig.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(AdConfig.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
