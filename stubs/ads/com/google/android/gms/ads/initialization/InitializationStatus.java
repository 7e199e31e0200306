// Stand-in for Google's Mobile Ads SDK, which the registry here does not serve.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
