/** Stand-in for the A/B test SDK's FeatureService: keeps pushed user features. NONE (the default until one is set on ABContext) refuses the data. */
package com.alibaba.ut.abtest.bucketing.feature;

public interface FeatureService {
    FeatureService NONE = new FeatureService() {
        @Override
        public void saveFeatures(FeatureType type, String data) {
            throw new IllegalStateException("no feature service");
        }
    };

    void saveFeatures(FeatureType type, String data);
}
