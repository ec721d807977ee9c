package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request. Ads are a service that is not rebuilt here: the request only
 * carries what the app sets.
 */
public class AdRequest {
    private final String unitId;

    private AdRequest(String unitId) {
        this.unitId = unitId;
    }

    public static class Builder {
        private String unitId;

        public Builder b(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(unitId);
        }
    }
}
