/*
 * Builds AdMob requests and shows ads for activities. initInterstitial keeps one interstitial in a
 * static field and reloads it from its own listener, and showInterstitial plays that same object.
 * loadBanner makes a fresh banner on each call, and the banner joins its container only from its
 * listener. Every request is built by buildAdRequest, which takes consent-based extras from
 * buildAdExtras. Ad unit ids are the account_id string resource with a fixed suffix appended.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import net.fenrania.missyou.R;

public final class AdManager {

    /**
     * Shared by all callers and replaced on each initInterstitial call. It is assigned only there,
     * so showInterstitial needs initInterstitial to have run first.
     */
    private static InterstitialAd interstitialAd;

    public static void initInterstitial(final Activity activity){

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.account_id) + "/INTERSTITIAL_AD_UNIT_ID");

        interstitialAd.setAdListener(new AdListener() {
            // The listener holds on to the activity passed in and uses it to build every later
            // request.
            @Override
            public void a() {
                super.a();
                // Preload the next interstitial once the current one is gone
                interstitialAd.loadAd(buildAdRequest(activity));
            }
        });

        interstitialAd.loadAd(buildAdRequest(activity));

        Log.i("AD-ROSA", activity.getString(R.string.account_id) + "/INTERSTITIAL_AD_UNIT_ID");

    }

    public static void showInterstitial(){

        if(interstitialAd.b()){
            interstitialAd.c();
        }
    }

    public static void loadBanner(final Activity activity, final ViewGroup adContainer){

        // A new AdView is made on each call, so calling loadBanner twice for one container builds
        // two banners, each added by its own listener.
        final AdView banner = new AdView(activity);

        banner.setAdSize(AdSize.m);

        banner.setAdUnitId(activity.getString(R.string.account_id) + "/BANNER_AD_UNIT_ID");

        // The container is made visible and receives the banner only inside d(), so it keeps its
        // previous visibility until then. A refresh calls d() again for the banner already added.
        banner.setAdListener(new AdListener(){
            @Override
            public void d() {
                super.d();
                adContainer.setVisibility(View.VISIBLE);
                // The parent check keeps a refresh from calling addView again for a banner already
                // in the container. A view can have only one parent, so Android would throw
                // IllegalStateException on that second add.
                if (banner.getParent() == null) {
                    adContainer.addView(banner);
                }

            }
        });

        Log.i("AD-ABS", activity.getString(R.string.account_id) + "/BANNER_AD_UNIT_ID");


        banner.loadAd(buildAdRequest(activity));

    }

    private static AdRequest buildAdRequest(Context context){

        Bundle extras = buildAdExtras(context);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.a(AdMobAdapter.class, extras);

        return builder.a();
    }

    private static Bundle buildAdExtras(Context context){

        Bundle extras = new Bundle();

        ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        // Ask for non-personalized ads when the user chose them
        if(consentInformation.a().equals(ConsentStatus.NON_PERSONALIZED)){

            // Any other status leaves the bundle empty, so the request carries no npa extra.
            extras.putString("npa", "1");
        }

        return extras;
    }

}
