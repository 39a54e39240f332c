package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's consent information, one per app. It keeps the status the user
 * chose in the app's preferences (UNKNOWN until then) and answers from them, as there is no server
 * to ask.
 */
public class ConsentInformation {

    private static ConsentInformation instance;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(a());
    }

    /** The stored consent status. */
    public ConsentStatus a() {
        return ConsentStatus.valueOf(preferences().getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void setStatus(ConsentStatus status) {
        preferences().edit().putString("status", status.name()).apply();
    }

    /** Whether the request location is in the EEA or unknown; with no server to ask, unknown. */
    public boolean d() {
        return true;
    }
}
