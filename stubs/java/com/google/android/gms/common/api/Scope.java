// Stand-in for Google Play services' Scope (com.google.android.gms.common.api), which is not
// served here: the name of an OAuth scope that a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
