package startup;

import android.content.Context;

import java.util.List;

/**
 * A component that StartupInitializer builds once, after the components it depends on.
 */
public interface StartupComponent {
    Object create(Context context);

    List dependencies();
}
