package androidx.fragment.app;

/**
 * Thrown when StartupInitializer cannot build a component.
 */
public final class u_2 extends RuntimeException {
    public u_2(Throwable cause) {
        super(cause);
    }
}
