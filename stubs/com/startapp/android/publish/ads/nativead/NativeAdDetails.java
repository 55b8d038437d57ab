// Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members this app
// calls; every ad request answers "no fill" through the listener it was given.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    void sendImpression(Context context);

    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    String getPackacgeName();
}
