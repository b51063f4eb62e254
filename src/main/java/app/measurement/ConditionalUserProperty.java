/*
 * Immutable record of a conditional user property's timestamps, event ids and active state. Every
 * instance goes through the full constructor's checks. Changes are made by the with methods, which
 * copy all fields and replace only the ones they take.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalUserProperty {
    public final String name;
    public final String origin;
    public final long creationTimestamp;
    public final long expiredTimestamp;
    public final long timeToLive;
    public final long triggerTimestamp;
    public final long triggerEventId;
    public final Long timedOutEventId;
    public final Long triggeredEventId;
    public final Long triggeredTimestamp;
    public final Boolean active;

    /**
     * Starts a property with zero timestamps, TTL and event id, and null optional ids and state;
     * only triggerTimestamp comes from the caller.
     */
    public ConditionalUserProperty(String name, String origin, long triggerTimestamp) {
        this(name, origin, 0L, 0L, 0L, triggerTimestamp, 0L, null, null, null, null);
    }

    /**
     * Leaves the triggered ids and active state as they are; only triggerTimestamp changes.
     */
    public final ConditionalUserProperty withTriggerTimestamp(long triggerTimestamp) {
        Long triggeredTimestamp = this.triggeredTimestamp;
        Boolean active = this.active;
        return new ConditionalUserProperty(name, origin, creationTimestamp, expiredTimestamp, timeToLive, triggerTimestamp, triggerEventId, timedOutEventId, triggeredEventId, triggeredTimestamp, active);
    }

    /**
     * Example: withActiveState(7L, 100L, Boolean.TRUE) keeps TRUE, while Boolean.FALSE and null
     * both leave active null; every other field is copied from this instance.
     */
    public final ConditionalUserProperty withActiveState(Long triggeredEventId, Long triggeredTimestamp, Boolean active) {
        // An explicit false is stored as null
        Boolean normalizedActive = active != null && !active.booleanValue() ? null : active;
        long timeToLive = this.timeToLive;
        long triggerTimestamp = this.triggerTimestamp;
        return new ConditionalUserProperty(name, this.origin, creationTimestamp, expiredTimestamp, timeToLive, triggerTimestamp, triggerEventId, timedOutEventId, triggeredEventId, triggeredTimestamp, normalizedActive);
    }

    public ConditionalUserProperty(String name, String origin, long creationTimestamp, long expiredTimestamp, long timeToLive, long triggerTimestamp, long triggerEventId, Long timedOutEventId, Long triggeredEventId, Long triggeredTimestamp, Boolean active) {
        // Rejects an empty name or origin, and any negative creation, expiry, TTL or trigger event
        // id, by throwing before any field is assigned. triggerTimestamp has no range check.
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkArgument(creationTimestamp >= 0L);
        Preconditions.checkArgument(expiredTimestamp >= 0L);
        Preconditions.checkArgument(timeToLive >= 0L);
        Preconditions.checkArgument(triggerEventId >= 0L);
        this.name = name;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.expiredTimestamp = expiredTimestamp;
        this.timeToLive = timeToLive;
        this.triggerTimestamp = triggerTimestamp;
        this.triggerEventId = triggerEventId;
        this.timedOutEventId = timedOutEventId;
        this.triggeredEventId = triggeredEventId;
        this.triggeredTimestamp = triggeredTimestamp;
        this.active = active;
    }
}
