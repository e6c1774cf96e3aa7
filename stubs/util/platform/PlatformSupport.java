/*
 * STAND-IN for the absent runtime-library base of this name: a platform's source of random
 * numbers.
 */
package util.platform;

import java.util.Random;

public abstract class PlatformSupport {
    public abstract Random defaultRandom();
}
