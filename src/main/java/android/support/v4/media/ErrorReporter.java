/*
 * Two static helpers for surfacing failures. One shows a toast with the throwable's message for
 * the given duration. The other writes an error log line that names the holder through its string
 * form.
 */
package android.support.v4.media;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's error reporter: showError shows the exception's message as a toast of the given
 * length (0 short, 1 long). unexpectedHolder is called with a view holder of the wrong class just
 * before the adapter gives up on it.
 */
public final class ErrorReporter {

    public static void showError(Throwable e, Context context, int duration) {
        Toast.makeText(context, e.getMessage(), duration).show();
    }

    public static void unexpectedHolder(Object holder) {
        android.util.Log.e("ErrorReporter", "unexpected holder " + holder);
    }
}
