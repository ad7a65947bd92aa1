package com.telmeno.core.debug.check;

/** One line of the integration check: an optional title, its content and, for checked lines, a status. */
public class CheckInfoItem {
    public final String title;
    public final String content;
    /** {@link Integer#MIN_VALUE} when the check passed, else the failing result. */
    public final int status;

    public CheckInfoItem(String title, String content, int status) {
        this.title = title;
        this.content = content;
        this.status = status;
    }
}
