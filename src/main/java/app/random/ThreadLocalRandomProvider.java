/*
 * Supplies the calling thread's ThreadLocalRandom as the Random, after a non-null check, so each
 * thread uses its own generator.
 */
package app.random;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randomsource.RandomSource;

public final class ThreadLocalRandomProvider extends RandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Objects.requireNonNull(current, "current() must not be null");
        return current;
    }
}
