/*
 * Builds storage path strings by joining the external storage root with decoded segments and
 * File.separator, each level resting on the one before. Only strings are formed; no directory is
 * created or checked. Reading any field first runs every initializer, and the sharedDir lines read
 * AppConfig, so that first read also triggers AppConfig's ServiceRouter calls.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * Storage directory paths.
 */
public interface StoragePaths {

    // Root directories
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();

    // Application storage paths
    String rootDir = externalStorageRoot + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The paths below all extend appDir, which extends rootDir, so changing either segment moves
     * every later path.
     */
    String appDir = rootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String cacheDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dataDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String filesDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String logsDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String imagesDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String downloadsDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    // Paths prefixed with a value from AppConfig
    String sharedDir = appDir + File.separator + AppConfig.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * No separator sits between the AppConfig prefix and the decoded suffix, so the two join into
     * one path segment under appDir.
     */
    String sharedSubDir = appDir + File.separator + AppConfig.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});

    String tempDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
}
