// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members this app calls; every ad request answers "no fill" through the listener it was given.
package com.facebook.ads;

public class AdError {
    /**
     * Here NO_FILL carries only a message; the SDK's AdError also has an error code.
     */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
