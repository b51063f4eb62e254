// Stand-in for the event rule engine inside Google Play services measurement (obfuscated classes of
// play-services-measurement-base): the scope rules run in, the logged event with its state, the
// values rules take and return, and the number conversion of their results. The member names that
// the app's R8-merged copy reads (Event.b, NumberValue.X, Rule.b) are kept.
package standin.measurement;

import android.os.Bundle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Rules {
    private Rules() {
    }

    /** A value a rule takes or returns. */
    public interface Value {
    }

    /** A rule: runs in environment with args and returns its result. */
    public interface Rule {
        Value b(Environment environment, List<? extends Value> args);
    }

    /** The variables visible to the rules, by name. */
    public static final class Environment {
        private final Map<String, Value> variables = new HashMap<>();

        public Value get(String name) {
            return variables.get(name);
        }

        public void set(String name, Value value) {
            variables.put(name, value);
        }
    }

    /** The state of an event that rules may change: its name, time and parameters. */
    public static final class EventState implements Cloneable {
        public String name;
        public long timestampMillis;
        public Bundle params;

        public EventState(String name, long timestampMillis, Bundle params) {
            this.name = name;
            this.timestampMillis = timestampMillis;
            this.params = params;
        }

        /** A copy whose parameters can change without touching this state's. */
        @Override
        public EventState clone() {
            return new EventState(name, timestampMillis, params == null ? null : new Bundle(params));
        }
    }

    /** A logged event; b is its current state. */
    public static final class Event {
        public EventState b;

        public Event(EventState state) {
            this.b = state;
        }
    }

    /** The event handed to a rule as its argument. */
    public static final class EventValue implements Value {
        public final Event event;

        public EventValue(Event event) {
            this.event = event;
        }
    }

    /** A number result; X is its value. */
    public static final class NumberValue implements Value {
        public final Double X;

        public NumberValue(Double value) {
            this.X = value;
        }
    }

    /** A number as a 32-bit int: NaN, infinities and 0 give 0, others are cut toward 0 and wrapped. */
    public static int toInt(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0.0d) {
            return 0;
        }
        return (int) (long) (Math.signum(value) * Math.floor(Math.abs(value)));
    }
}
