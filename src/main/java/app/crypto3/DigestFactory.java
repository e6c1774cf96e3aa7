package app.crypto3;

import app.crypto.Mac;

import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.p1_2;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.q1_2;

abstract class DigestFactory {
    /**
     * Calls getMacSize and getAlgorithmName on a digest that may still be constructing, so
     * those methods must not rely on instance fields.
     */
    static p1_2 newConfig(Mac digest, int bitLength, q1_2 mode) {
        return new Params(digest.getMacSize() * 4, bitLength, digest.getAlgorithmName(), mode);
    }

    /**
     * Holds the given values and does nothing else.
     */
    private static class Params implements p1_2 {
        private final q1_2 mode;
        private final int byteLength;
        private final String algorithmName;
        private final int bitLength;

        public Params(int byteLength, int bitLength, String algorithmName, q1_2 mode) {
            this.byteLength = byteLength;
            this.bitLength = bitLength;
            this.algorithmName = algorithmName;
            this.mode = mode;
        }
    }
}
