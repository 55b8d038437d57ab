// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this
// app calls; every ad request answers "no fill" through the listener it was given.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
