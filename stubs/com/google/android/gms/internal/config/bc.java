// Stands in for the remote config fetch request.
package com.google.android.gms.internal.config;

public final class bc {
    public final long cacheExpirationSeconds;

    public bc(long cacheExpirationSeconds) { this.cacheExpirationSeconds = cacheExpirationSeconds; }
}
