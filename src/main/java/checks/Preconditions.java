package checks;

/**
 * Checks on values that must not be null.
 */
public final class Preconditions {
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
