// Stand-in for the Facebook Audience Network.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() { return "no fill"; }
}
