/*
 * Asks ConsentInformation for the status of one publisher id. It builds a consent form and calls
 * its a() only when the update reports UNKNOWN and d() returns true. The form's listener calls b()
 * on that form through the consentForm field, so the field must be set before the listener runs.
 * Failures in either step are only logged.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

import net.fenrania.missyou.R;

public class ConsentManager {

    private ConsentForm consentForm;

    private URL getPrivacyUrl(Context context) {

        URL privacyUrl = null;
        try {

            // The privacy_url resource is formatted with the package name as its single argument.
            privacyUrl = new URL(context.getString(R.string.privacy_url, context.getPackageName()));
        } catch (MalformedURLException e) {
            Log.e("GDPR", e.getMessage());
        }

        // Null when the formatted string is not a valid URL, and that null is still passed on to
        // ConsentForm.Builder.
        return privacyUrl;
    }

    private ConsentForm buildConsentForm(Context context){

        URL privacyUrl = getPrivacyUrl(context);
        return new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void a() {
                        consentForm.b();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus userPrefs, Boolean userCanSetAds) {

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.e("onConsentFormError", errorDescription);
                    }

                    @Override
                    public void b() {

                    }

                }).c().b().a();
    }

    public void requestConsent(Context context){

        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        String publisherId = "pub-0000000000000000";
        String[] publisherIds = {publisherId};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // With any other status, or when d() returns false, no form is built and the
                // callback ends.
                if(consentInformation.d() && consentStatus == ConsentStatus.UNKNOWN){

                    // The assignment has to come before consentForm.a(), because the listener's
                    // a() reads this field.
                    consentForm = buildConsentForm(context);
                    consentForm.a();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.e("Log", errorDescription);
            }

        });
    }
}
