// Stand-in for Google Play services' Api (com.google.android.gms.common.api), which is not served
// here: names one service API that a GoogleApiClient is built with (Games.API).
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
