package android.support.v4.media;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's error reporter: v shows the exception's message as a toast of the given length (0
 * short, 1 long). B is called with a view holder of the wrong class just before the adapter gives
 * up on it.
 */
public final class b_2 {

    public static void v(Throwable e, Context context, int duration) {
        Toast.makeText(context, e.getMessage(), duration).show();
    }

    public static void B(Object holder) {
        android.util.Log.e("b_2", "unexpected holder " + holder);
    }
}
