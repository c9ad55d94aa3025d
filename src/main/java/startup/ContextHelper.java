package startup;

import android.content.Context;

/**
 * The hook App calls with its context when the process starts. The first commit shows nothing of
 * what it did and nothing reads from it, so it does nothing here.
 */
public final class ContextHelper {

    public static void attach(Context c) {
    }
}
