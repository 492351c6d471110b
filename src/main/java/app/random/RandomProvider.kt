/*
 * Hands out random numbers from the calling thread's ThreadLocalRandom, so each thread uses its
 * own generator.
 */
package app.random

import rng.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : RandomSource() {

    /**
     * The upper bound is exclusive, and the call throws IllegalArgumentException unless from is
     * below until.
     */
    override fun randomInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun randomLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override val random: Random
        get() = ThreadLocalRandom.current()

}
