/*
 * ConsentListener implements this; in mode 1 it forwards UMP failures to one.
 */
package handlers;

import com.google.android.ump.FormError;

/**
 * Told when consent gathering ends; the error is null when it ended without one.
 */
public interface ErrorReceiver {
    void receive(FormError error);
}
