// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.v1.TraceMetric, the protobuf
// message of one finished trace (name, start, duration, counters, sub-traces, custom attributes and
// the sessions it ran in), built through its Builder. Only the members the app's copy of
// Trace-to-proto conversion (adapters/Wrapper.toProto) calls.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the protobuf-generated class, whose builder throws NullPointerException on a null name,
 * map key or value, or list element, this stub's Builder accepts nulls and stores them as they
 * come.
 */
public final class TraceMetric {

    private final String name;
    private final long clientStartTimeUs;
    private final long durationUs;
    private final Map<String, Long> counters;
    private final List<TraceMetric> subtraces;
    private final Map<String, String> customAttributes;
    private final List<PerfSession> perfSessions;

    private TraceMetric(Builder builder) {
        this.name = builder.name;
        this.clientStartTimeUs = builder.clientStartTimeUs;
        this.durationUs = builder.durationUs;
        this.counters = Collections.unmodifiableMap(new LinkedHashMap<>(builder.counters));
        this.subtraces = Collections.unmodifiableList(new ArrayList<>(builder.subtraces));
        this.customAttributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customAttributes));
        this.perfSessions = Collections.unmodifiableList(new ArrayList<>(builder.perfSessions));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public long getClientStartTimeUs() {
        return clientStartTimeUs;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public Map<String, Long> getCountersMap() {
        return counters;
    }

    public List<TraceMetric> getSubtracesList() {
        return subtraces;
    }

    public Map<String, String> getCustomAttributesMap() {
        return customAttributes;
    }

    public List<PerfSession> getPerfSessionsList() {
        return perfSessions;
    }

    public static final class Builder {
        private String name = "";
        private long clientStartTimeUs;
        private long durationUs;
        private final Map<String, Long> counters = new LinkedHashMap<>();
        private final List<TraceMetric> subtraces = new ArrayList<>();
        private final Map<String, String> customAttributes = new LinkedHashMap<>();
        private final List<PerfSession> perfSessions = new ArrayList<>();

        private Builder() {
        }

        public Builder setName(String value) {
            name = value;
            return this;
        }

        public Builder setClientStartTimeUs(long value) {
            clientStartTimeUs = value;
            return this;
        }

        public Builder setDurationUs(long value) {
            durationUs = value;
            return this;
        }

        public Builder putCounters(String key, long value) {
            counters.put(key, value);
            return this;
        }

        public Builder addSubtraces(TraceMetric value) {
            subtraces.add(value);
            return this;
        }

        public Builder putAllCustomAttributes(Map<String, String> values) {
            customAttributes.putAll(values);
            return this;
        }

        public Builder addAllPerfSessions(Iterable<? extends PerfSession> values) {
            for (PerfSession session : values) {
                perfSessions.add(session);
            }
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(this);
        }
    }
}
