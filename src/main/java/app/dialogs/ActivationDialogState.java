package app.dialogs;

import android.os.Trace;

/**
 * Whether system tracing is on, so that StartupInitializer marks its sections.
 */
public final class ActivationDialogState {
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
