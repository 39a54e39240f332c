package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad sizes: m is the banner, in dp.
 */
public final class AdSize {

    public static final AdSize m = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
