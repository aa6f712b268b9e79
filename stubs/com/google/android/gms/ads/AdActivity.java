// Stand-in for Google Mobile Ads: the activity a full-screen ad shows in.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * This activity is empty in this stub, while the SDK draws the full-screen ad in it.
 */
public class AdActivity extends Activity {
}
