package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter: the app names its class to key its ad request extras.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
