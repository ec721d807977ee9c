package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' location settings request and its builder, under the names
 * the app calls.
 */
public class m {
    final List<LocationRequest> requests;

    m(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static class a_2 {
        private final List<LocationRequest> requests = new ArrayList<>();

        public a_2 a(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public m a() {
            return new m(requests);
        }
    }
}
