package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad listener: a() reports an ad closed, d() an ad loaded.
 */
public abstract class AdListener {

    public void a() {
    }

    public void d() {
    }
}
