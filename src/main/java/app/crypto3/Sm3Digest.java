/*
 * Produces a 32-byte digest from 32-bit words. processWord fills a 16-word block and calls
 * compress when the block is full. compress expands the block to 68 words, runs 64 rounds over
 * eight working variables and XORs the result into the eight-word chaining state. padLength writes
 * the 64-bit length into the block's last two words. doFinal calls finish from the base class,
 * hands the state to j6_2.c, then calls reset so the instance can start a new message. Round
 * constants are computed once in the static block and shared by every instance.
 */
package app.crypto3;

import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.j6_2;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.p1_2;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.q1_2;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.t1_2;

import strings.StringTable;

public class Sm3Digest extends BaseDigest {
    /**
     * One rotated constant per round: rounds 0–15 rotate the first value by i bits, and rounds
     * 16–63 rotate the second value by i mod 32 bits.
     */
    private static final int[] roundConstants = new int[64];

    static {
        int i;
        for (i = 0; i < 16; i++) {
            int value = 2043430169;
            // At i = 0 the right shift is by 32, which Java masks to 0, so the expression yields
            // value unchanged, as a rotation by zero should.
            roundConstants[i] = (value << i) | (value >>> (32 - i));
        }
        for (i = 16; i < 64; i++) {
            // The rotation amount wraps at 32, so i = 40 gives n = 8 and i = 32 gives n = 0.
            int n = i % 32;
            int value = 2055708042;
            roundConstants[i] = (value << n) | (value >>> (32 - n));
        }
    }

    /**
     * Index of the next free slot in wordBuffer, from 0 to 16. compress and reset set it back to
     * 0.
     */
    private int bufferOffset;
    private int[] state;
    private int[] wordBuffer;
    /**
     * Holds 68 entries because round 63 reads expandedWords[67] through w[round + 4].
     */
    private int[] expandedWords;

    public Sm3Digest() {
        this(q1_2.ANY);
    }

    public Sm3Digest(q1_2 mode) {
        super(mode);
        state = new int[8];
        wordBuffer = new int[16];
        expandedWords = new int[68];
        t1_2.d(createConfig());
        // The arrays above must be allocated first, because reset writes into state.
        reset();
    }

    private int permuteP1(int x) {
        // Returns x XORed with its left rotations by 9 and 17 bits.
        return x ^ ((x << 9) | (x >>> 23)) ^ ((x << 17) | (x >>> 15));
    }

    private int xorAll(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int permuteP0(int x) {
        // Returns x XORed with its left rotations by 15 and 23 bits.
        return x ^ ((x << 15) | (x >>> 17)) ^ ((x << 23) | (x >>> 9));
    }

    private int majority(int x, int y, int z) {
        // Bitwise majority: a result bit is set when at least two of x, y and z have it set, so
        // bits 1, 0, 1 give 1.
        return (x & (y | z)) | (y & z);
    }

    private int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int choose(int x, int y, int z) {
        // Bitwise select: where x has a 1 the bit comes from y, otherwise it comes from z.
        return (x & y) | ((~x) & z);
    }

    @Override
    public String getAlgorithmName() {
        return StringTable.get(914);
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        finish();
        j6_2.c(state, out, outOff);
        // Clears the chaining values after output so the next message starts from the initial
        // state.
        reset();
        return 32;
    }

    @Override
    public int getDigestLength() {
        return 32;
    }

    @Override
    protected void compress() {
        int i;
        for (i = 0; i < 16; i++) {
            expandedWords[i] = wordBuffer[i];
        }
        // Each new word mixes five earlier words with rotations by 15 and 7 and one pass of
        // permuteP0. For example, word 16 uses words 0, 7, 13, 3 and 10.
        for (i = 16; i < 68; i++) {
            int roughW = expandedWords[i - 3];
            int farW = expandedWords[i - 13];
            expandedWords[i] = permuteP0(expandedWords[i - 16] ^ expandedWords[i - 9] ^ ((roughW << 15) | (roughW >>> 17))) ^ ((farW << 7) | (farW >>> 25)) ^ expandedWords[i - 6];
        }
        int[] w = this.expandedWords;
        int[] s = this.state;
        int a = s[0];
        int b = s[1];
        int c = s[2];
        int d = s[3];
        int e = s[4];
        int f = s[5];
        int g = s[6];
        int h = s[7];
        int round = 0;
        // The first 16 rounds use plain three-way XOR (xorAll and parity) for both boolean
        // functions.
        while (round < 16) {
            int rotA = (a << 12) | (a >>> 20);
            int sum = rotA + e + roundConstants[round];
            int ss2 = (sum << 7) | (sum >>> 25);
            int ss1 = w[round];
            // w1 pairs the current word with the word four positions later.
            int w1 = ss1 ^ w[round + 4];
            int stateA_new = (xorAll(a, b, c) + d) + (ss2 ^ rotA) + w1;
            int stateE_new = parity(e, f, g) + h + ss2 + ss1;
            int fNew = (f << 19) | (f >>> 13);
            int stateF_new = permuteP1(stateE_new);
            round++;
            // Registers shift down one place each round, and b and f are rotated by 9 and 19 bits
            // on their way into c and g.
            f = e;
            e = stateF_new;
            d = c;
            c = (b << 9) | (b >>> 23);
            h = g;
            g = fNew;
            b = a;
            a = stateA_new;
        }
        // Rounds 16–63 switch to majority and choose. The assignment order differs from the first
        // loop, but each register still takes its value from the previous round.
        while (round < 64) {
            int rotA = (a << 12) | (a >>> 20);
            int sum = rotA + e + roundConstants[round];
            int ss2 = (sum << 7) | (sum >>> 25);
            int ss1 = w[round];
            int w1 = ss1 ^ w[round + 4];
            int stateA_new = (majority(a, b, c) + d) + (ss2 ^ rotA) + w1;
            int stateE_new = choose(e, f, g) + h + ss2 + ss1;
            int fNew = (f << 19) | (f >>> 13);
            int stateF_new = permuteP1(stateE_new);
            round++;
            f = e;
            e = stateF_new;
            d = c;
            c = (b >>> 23) | (b << 9);
            b = a;
            a = stateA_new;
            h = g;
            g = fNew;
        }
        int[] stateArr = this.state;
        // Feed-forward: the round output is XORed into the chaining state, so each block's result
        // depends on every earlier block.
        stateArr[0] = a ^ stateArr[0];
        stateArr[1] = stateArr[1] ^ b;
        stateArr[2] = stateArr[2] ^ c;
        stateArr[3] = stateArr[3] ^ d;
        stateArr[4] = stateArr[4] ^ e;
        stateArr[5] = stateArr[5] ^ f;
        stateArr[6] = stateArr[6] ^ g;
        stateArr[7] = stateArr[7] ^ h;
        // The block is consumed, so the next processWord writes at slot 0.
        bufferOffset = 0;
    }

    @Override
    protected void padLength(long len) {
        // processWord compresses at 16 words, so the offset here is at most 15. Only offset 15
        // leaves no room for the two length words, so that slot is zeroed and the block
        // compressed, which resets the offset to 0.
        if (bufferOffset > 14) {
            wordBuffer[bufferOffset] = 0;
            bufferOffset++;
            compress();
        }
        // Zero-fills up to slot 14. For example, offset 3 zeroes slots 3 through 13.
        while (bufferOffset < 14) {
            wordBuffer[bufferOffset] = 0;
            bufferOffset++;
        }
        int[] iArr = wordBuffer;
        int i = bufferOffset;
        bufferOffset = i + 1;
        // The high 32 bits of len go into slot 14 and the low 32 bits into slot 15, which leaves
        // bufferOffset at 16.
        iArr[i] = (int) (len >>> 32);
        i = bufferOffset;
        bufferOffset = i + 1;
        iArr[i] = (int) len;
    }

    @Override
    protected void processWord(byte[] in, int inOff) {
        int[] iArr = wordBuffer;
        int i = bufferOffset;
        bufferOffset = i + 1;
        iArr[i] = j6_2.a(in, inOff);
        // Compresses as soon as all 16 slots are filled, so bufferOffset stays below 16 between
        // calls.
        if (bufferOffset >= 16) {
            compress();
        }
    }

    @Override
    public void reset() {
        // The base reset runs first, then the eight fixed initial chaining words are loaded.
        super.reset();
        int[] iArr = state;
        iArr[0] = 1937774191;
        iArr[1] = 1226093241;
        iArr[2] = 388252375;
        iArr[3] = -628488704;
        iArr[4] = -1452330820;
        iArr[5] = 372324522;
        iArr[6] = -477237683;
        iArr[7] = -1325724082;
        bufferOffset = 0;
    }

    protected p1_2 createConfig() {
        // Passes 256 as the bit length, which matches the 32-byte output.
        return DigestFactory.newConfig(this, 256, mode);
    }
}
