package app.callback;

/**
 * Receives from DialRunnable the number the user typed, the code to dial it with, and whether the
 * user confirmed it.
 */
public interface DialRequestCallback {
    void dialNumber(String number, String code, boolean confirmed);
}
