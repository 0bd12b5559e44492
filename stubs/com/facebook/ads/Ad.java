// Stand-in for the Facebook Audience Network.
package com.facebook.ads;

public interface Ad { String getPlacementId(); }
