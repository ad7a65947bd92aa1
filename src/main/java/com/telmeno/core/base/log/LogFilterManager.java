/*
 * Process-wide filter: once a set of categories is given, logs whose tag is not among those
 * categories' values are blocked.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志开关：设置了开启的类别后，只输出这些类别的日志
 */
public class LogFilterManager {
    private static final LogFilterManager INSTANCE = new LogFilterManager();

    private Set<String> enabledTags;

    public static LogFilterManager getInstance() {
        return INSTANCE;
    }

    public void setEnabledLogConfigs(LogConfigE[] configs) {
        Set<String> tags = new HashSet<>();
        if (configs != null) {
            for (LogConfigE config : configs) {
                tags.add(config.getValue());
            }
        }
        enabledTags = tags;
    }

    public boolean isLogDisabled(String tag) {
        // Before any call to setEnabledLogConfigs nothing is blocked; after a call with null or an
        // empty array every tag is blocked.
        return enabledTags != null && !enabledTags.contains(tag);
    }
}
