// Stand-in for the Adjust SDK: an event, with its revenue if any.
package com.adjust.sdk;

public final class AdjustEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;

    public AdjustEvent(String eventToken) {
        // Unlike Adjust's AdjustEvent, there is no missing-token check.
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return eventToken + (revenue == null ? "" : " " + revenue + " " + currency);
    }
}
