package app.camera.config;

/**
 * A use-case builder's view of its options (WrappedTarget with a MutableConfig): the live config it
 * edits, and a read-only option set made from it.
 */
public interface FrameSource {
    Config getConfig();

    OptionSet createOptions();
}
