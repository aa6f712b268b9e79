// Stand-in for the Adjust SDK: how much Adjust writes to Logcat (INFO and below show tracked calls).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
