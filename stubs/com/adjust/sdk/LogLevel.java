// Stand-in for the Adjust SDK: how much Adjust writes to Logcat (the stand-in writes each tracked call at INFO).
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Adjust's LogLevel also has other levels, such as VERBOSE and ERROR.
     */
    INFO
}
