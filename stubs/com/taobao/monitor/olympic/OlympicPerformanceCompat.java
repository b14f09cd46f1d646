package com.taobao.monitor.olympic;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the strict-mode monitor's OlympicPerformanceCompat (short names): keeps the policy the app sets (a); the stand-in watches nothing, so no violation is ever reported. */
public class OlympicPerformanceCompat {
    private static volatile Policy policy;

    public static void a(Policy p) {
        policy = p;
    }

    public static Policy getPolicy() {
        return policy;
    }

    /** The checks switched on, by the builder's short names. */
    public static class Policy {
        private final Set<String> detections;

        Policy(Set<String> detections) {
            this.detections = Collections.unmodifiableSet(detections);
        }

        public Set<String> getDetections() {
            return detections;
        }

        public static class Builder {
            private final Set<String> detections = new HashSet<>();

            public Builder b() {
                detections.add("b");
                return this;
            }

            public Policy a() {
                return new Policy(new HashSet<>(detections));
            }
        }
    }
}
