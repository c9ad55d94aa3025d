/*
 * A static no-op entry point that takes an Android Context and keeps no reference to it.
 */
package startup;

import android.content.Context;

/**
 * The hook App calls with its context when the process starts. Nothing reads from it, and it
 * does nothing.
 */
public final class ContextHelper {

    public static void attach(Context c) {
    }
}
