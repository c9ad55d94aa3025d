package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import checks.Preconditions;
import randomsource.RandomSource;

public final class ThreadLocalRandomProvider extends RandomSource {
    @Override // randomsource.RandomSource
    public final Random getRandom() {
        // current() returns the calling thread's generator, so the result should not be shared
        // across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Preconditions.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
