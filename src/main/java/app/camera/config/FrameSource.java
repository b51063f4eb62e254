package app.camera.config;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

/**
 * A use-case builder's view of its options (WrappedTarget with a MutableConfig): the live config it
 * edits, and a read-only option set made from it.
 */
public interface FrameSource {
    Config getConfig();

    OptionsBundle createOptions();
}
