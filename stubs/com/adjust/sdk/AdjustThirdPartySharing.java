// Stand-in for the Adjust SDK: third-party sharing, switched on or off, with granular options.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AdjustThirdPartySharing {
    private final Boolean isEnabled;
    private final List<String> granularOptions = new ArrayList<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.add(partnerName + ":" + key + "=" + value);
    }

    @Override
    public String toString() {
        return "enabled=" + isEnabled + " " + granularOptions;
    }
}
