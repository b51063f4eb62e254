package app.zalrelor.ui2;

import i5.BaseComponent;

public abstract class ConfigBase extends BaseComponent implements Configurable {
    /**
     * Assigned in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
