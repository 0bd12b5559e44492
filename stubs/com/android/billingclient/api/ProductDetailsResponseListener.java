// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener { void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> list); }
