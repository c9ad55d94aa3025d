package app.callback;

/**
 * Receives the number, label and flag that DialRunnable forwards.
 */
public interface DialRequestCallback {
    void dialNumber(String number, String name, boolean valid);
}
