/*
 * Callers get a Random through getRandom; each subclass decides how it is made.
 */
package randomsource;

import java.util.Random;

/**
 * A source of random numbers that hands out a java.util.Random.
 */
public abstract class RandomSource {
    public abstract Random getRandom();
}
