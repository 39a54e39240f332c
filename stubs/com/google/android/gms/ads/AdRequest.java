package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the Mobile Ads SDK's ad request: it carries the network extras it was built with,
 * so a request can be seen to ask for non-personalised ads ("npa" = "1").
 */
public final class AdRequest {

    public final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static final class Builder {

        private Bundle extras = new Bundle();

        /** Adds the extras for an ad network adapter. */
        public Builder a(Class<?> adapterClass, Bundle networkExtras) {
            extras = networkExtras;
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(extras);
        }
    }
}
