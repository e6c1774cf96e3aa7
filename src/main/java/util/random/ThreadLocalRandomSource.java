package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.platform.PlatformSupport;

/**
 * Supplies {@link ThreadLocalRandom} as the default random source.
 */
public final class ThreadLocalRandomSource extends PlatformSupport {

    @Override
    public Random defaultRandom() {
        // This is the calling thread's instance, so don't hand it to other threads.
        return java.util.concurrent.ThreadLocalRandom.current();
    }
}
