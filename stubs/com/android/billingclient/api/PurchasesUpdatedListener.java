// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener { void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases); }
