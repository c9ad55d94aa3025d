package startup;

import android.content.Context;

/**
 * Keeps the context of the application, attached as soon as the process has one.
 */
public final class ContextHelper {
    public static Context context;

    public static void attach(Context c) {
        context = c;
    }
}
