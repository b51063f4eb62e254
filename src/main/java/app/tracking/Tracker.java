package app.tracking;

import java.io.Serializable;

/**
 * Told how a baseline-profile install went: each result code (with its error for the failing ones)
 * and each diagnostic the installer reports.
 */
public interface Tracker {
    void onInstallResult(int code, Serializable data);

    void onDiagnosticReceived(int code);

    void onDiagnostic();
}
