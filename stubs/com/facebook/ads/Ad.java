// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): only what carving calls.
package com.facebook.ads;

public interface Ad {
}
