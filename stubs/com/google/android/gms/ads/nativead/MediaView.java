// Stand-in for Google Mobile Ads: the FrameLayout a native ad's media shows in (the stand-in has none).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub; the library scales the ad's main image with it.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
