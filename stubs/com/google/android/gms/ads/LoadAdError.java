// Stand-in for the AdMob SDK (not served here; ad services are not rebuilt): only what carving calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
