// Stand-in for AdMob, an ad service that is not rebuilt here: the slot shows its own background
// and no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing here, while AdMob's loadAd requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
