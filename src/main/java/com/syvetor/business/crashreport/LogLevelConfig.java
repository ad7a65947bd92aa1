/*
 * Holds CrashLogger's minimum log priority, which the constructor resolves once through loadLevel,
 * plus two fixed build flags.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {
    private final boolean debugBuild = true;
    private final int initialLevel = 100;
    /**
     * 100 is above every Android priority (the highest is 7), so if the configured name matches no
     * branch, isLoggable rejects everything.
     */
    private int level = 100;
    private final boolean releaseBuild = false;

    /**
     * The parameter shadows the field; with this.level at 5, priorities 5 to 7 pass and 2 to 4 are
     * dropped.
     */
    final boolean isLoggable(int level) {
        return level >= this.level;
    }

    LogLevelConfig() {
        loadLevel();
    }

    // Maps the configured level name to the minimum log priority.
    private synchronized void loadLevel() {
        String level = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (level != null) {
            if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 7;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 6;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 5;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 4;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 3;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 2;
            }
        }
    }

    final boolean isReleaseBuild() {
        return this.releaseBuild;
    }

    final boolean isDebugBuild() {
        return this.debugBuild;
    }
}
