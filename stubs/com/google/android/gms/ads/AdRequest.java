// Stand-in for Google's ads SDK, which no registry here serves: an ad request that the app
// builds and hands to AdView and InterstitialAd. It carries nothing, as no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
