// Stand-in for the ad service's request (stubs/): the ad SDK is not rebuilt here, and no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
