// Stand-in for the Adjust SDK.
package com.adjust.sdk;

public class AdjustEvent {
    final String token;
    Double revenue;
    String currency, orderId;

    public AdjustEvent(String eventToken) { token = eventToken; }

    /**
     * Stores any amount and currency; the Adjust SDK ignores negative revenue or a null currency.
     */
    public void setRevenue(double revenue, String currency) { this.revenue = revenue; this.currency = currency; }

    public void setOrderId(String orderId) { this.orderId = orderId; }
}
