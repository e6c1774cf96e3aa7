/*
 * Publishes 209 static final int fields, all set to zero, and thirty-four static final int arrays
 * of hexadecimal ids, all filled by one static initializer that the JVM runs once, when the class
 * is first initialized. The initializer assigns every int field first. It then passes the class
 * object and 13 to StringTable.init, and only after that call returns does it build the arrays in
 * declaration order. Callers reach every member statically: the class declares no methods, and
 * being abstract it cannot be created with new.
 */
package app.res;

import strings.StringTable;

public abstract class StyleableAttrs
{
    /**
     * The int fields from here down are blank finals, given their single value in the static block
     * below rather than at the declaration. Because of that, Java does not treat them as constant
     * variables. Other classes read their values at run time instead of having a literal copied
     * into their own code at compile time.
     */
    public static final int slotA;

    public static final int slotA0;

    public static final int slotA1;

    public static final int slotA2;

    public static final int slotA3;

    public static final int slotB;

    public static final int slotB0;

    public static final int slotB1;

    public static final int slotB2;

    public static final int slotC;

    public static final int slotC0;

    public static final int slotC1;

    public static final int slotC2;

    public static final int slotC3;

    public static final int slotD;

    public static final int slotD0;

    public static final int slotD2;

    public static final int slotD3;

    public static final int slotE0;

    public static final int slotE1;

    public static final int slotE2;

    public static final int slotE3;

    public static final int slotF0;

    public static final int slotF1;

    public static final int slotF2;

    public static final int slotG;

    public static final int slotG0;

    public static final int slotG1;

    public static final int slotG2;

    public static final int slotG3;

    public static final int slotH;

    public static final int slotH0;

    public static final int slotH1;

    public static final int slotH2;

    public static final int slotH3;

    public static final int slotI;

    public static final int slotI0;

    public static final int slotI1;

    public static final int slotI2;

    public static final int slotI3;

    public static final int slotJ;

    public static final int slotJ0;

    public static final int slotJ1;

    public static final int slotK;

    public static final int slotK0;

    public static final int slotK1;

    public static final int slotK2;

    public static final int slotL;

    public static final int slotL0;

    public static final int slotL1;

    public static final int slotL2;

    public static final int slotM;

    public static final int slotM0;

    public static final int slotM1;

    public static final int slotM2;

    public static final int slotN;

    public static final int slotN1;

    public static final int slotN2;

    public static final int slotO0;

    public static final int slotO1;

    public static final int slotO2;

    public static final int slotP1;

    public static final int slotP2;

    public static final int slotQ;

    public static final int slotQ0;

    public static final int slotQ1;

    public static final int slotQ2;

    public static final int slotR;

    public static final int slotR0;

    public static final int slotR1;

    public static final int slotR2;

    public static final int slotS;

    public static final int slotS0;

    public static final int slotS1;

    public static final int slotS2;

    public static final int slotT0;

    public static final int slotT1;

    public static final int slotT2;

    public static final int slotU;

    public static final int slotU1;

    public static final int slotV;

    public static final int slotV0;

    public static final int slotV1;

    public static final int slotV2;

    public static final int slotW;

    public static final int slotW0;

    public static final int slotW1;

    public static final int slotW2;

    public static final int slotX;

    public static final int slotX0;

    public static final int slotX1;

    public static final int slotX2;

    public static final int slotY0;

    public static final int slotY1;

    public static final int slotY2;

    public static final int slotZ;

    public static final int slotZ1;

    public static final int slotZ2;

    public static final int slotLowerA0;

    public static final int slotLowerA1;

    public static final int slotLowerA2;

    public static final int slotLowerA3;

    public static final int slotLowerB;

    public static final int slotLowerB0;

    public static final int slotLowerB1;

    public static final int slotLowerB3;

    public static final int slotLowerC;

    public static final int slotLowerC0;

    public static final int slotLowerC1;

    public static final int slotLowerC2;

    public static final int slotLowerC3;

    public static final int slotLowerD;

    public static final int slotLowerD0;

    public static final int slotLowerD1;

    public static final int slotLowerD2;

    public static final int slotLowerD3;

    public static final int slotLowerE;

    public static final int slotLowerE0;

    public static final int slotLowerE1;

    public static final int slotLowerE2;

    public static final int slotLowerE3;

    public static final int slotLowerF;

    public static final int slotLowerF0;

    public static final int slotLowerF1;

    public static final int slotLowerF2;

    public static final int slotLowerF3;

    public static final int slotLowerG;

    public static final int slotLowerG1;

    public static final int slotLowerG3;

    public static final int slotLowerH;

    public static final int slotLowerH0;

    public static final int slotLowerH1;

    public static final int slotLowerH2;

    public static final int slotLowerH3;

    public static final int slotLowerI;

    public static final int slotLowerI0;

    public static final int slotLowerI2;

    public static final int slotLowerI3;

    public static final int slotLowerJ;

    public static final int slotLowerJ0;

    public static final int slotLowerJ1;

    public static final int slotLowerJ3;

    public static final int slotLowerK;

    public static final int slotLowerK0;

    public static final int slotLowerK1;

    public static final int slotLowerK3;

    public static final int slotLowerL;

    public static final int slotLowerL0;

    public static final int slotLowerL1;

    public static final int slotLowerL2;

    public static final int slotLowerL3;

    public static final int slotLowerM;

    public static final int slotLowerM0;

    public static final int slotLowerM1;

    public static final int slotLowerM2;

    public static final int slotLowerM3;

    public static final int slotLowerN;

    public static final int slotLowerN0;

    public static final int slotLowerN1;

    public static final int slotLowerN3;

    public static final int slotLowerO;

    public static final int slotLowerO0;

    public static final int slotLowerO1;

    public static final int slotLowerO3;

    public static final int slotLowerP;

    public static final int slotLowerP0;

    public static final int slotLowerP1;

    public static final int slotLowerP2;

    public static final int slotLowerP3;

    public static final int slotLowerQ;

    public static final int slotLowerQ0;

    public static final int slotLowerQ1;

    public static final int slotLowerQ2;

    public static final int slotLowerQ3;

    public static final int slotLowerR;

    public static final int slotLowerR0;

    public static final int slotLowerR1;

    public static final int slotLowerR2;

    public static final int slotLowerR3;

    public static final int slotLowerS;

    public static final int slotLowerS0;

    public static final int slotLowerS2;

    public static final int slotLowerS3;

    public static final int slotLowerT0;

    public static final int slotLowerT2;

    public static final int slotLowerT3;

    public static final int slotLowerU;

    public static final int slotLowerU0;

    public static final int slotLowerU1;

    public static final int slotLowerU3;

    public static final int slotLowerV0;

    public static final int slotLowerV1;

    public static final int slotLowerV2;

    public static final int slotLowerV3;

    public static final int slotLowerW;

    public static final int slotLowerW0;

    public static final int slotLowerW2;

    public static final int slotLowerW3;

    public static final int slotLowerX0;

    public static final int slotLowerX1;

    public static final int slotLowerX2;

    public static final int slotLowerX3;

    public static final int slotLowerY1;

    public static final int slotLowerY2;

    public static final int slotLowerZ;

    public static final int slotLowerZ0;

    public static final int slotLowerZ1;

    public static final int slotLowerZ2;

    public static final int slotLowerZ3;

    /**
     * The array fields are final only in their reference: each is assigned once below, but its
     * elements stay writable. Every reader shares the same array object, so a write to an element
     * through one reference is visible through all of them.
     */
    public static final int[] resIdsA;

    public static final int[] resIdsLowerT;

    public static final int[] resIdsLowerV;

    public static final int[] resIdsLowerX;

    public static final int[] resIdsLowerY;

    public static final int[] resIdsE;

    public static final int[] resIdsF;

    public static final int[] resIdsO;

    public static final int[] resIdsP;

    public static final int[] resIdsT;

    public static final int[] resIdsY;

    public static final int[] resIdsLowerG0;

    public static final int[] resIdsLowerY0;

    public static final int[] resIdsN0;

    public static final int[] resIdsP0;

    public static final int[] resIdsU0;

    public static final int[] resIdsZ0;

    public static final int[] resIdsLowerI1;

    public static final int[] resIdsLowerS1;

    public static final int[] resIdsLowerT1;

    public static final int[] resIdsLowerW1;

    public static final int[] resIdsD1;

    public static final int[] resIdsLowerB2;

    public static final int[] resIdsLowerG2;

    public static final int[] resIdsJ2;

    public static final int[] resIdsLowerK2;

    public static final int[] resIdsLowerN2;

    public static final int[] resIdsLowerO2;

    public static final int[] resIdsLowerU2;

    public static final int[] resIdsU2;

    public static final int[] resIdsLowerJ2;

    public static final int[] resIdsLowerY3;

    public static final int[] resIdsB3;

    public static final int[] resIdsF3;

    /**
     * Runs once per loaded class, top to bottom, on first initialization. If any statement throws,
     * initialization fails with ExceptionInInitializerError, and later uses of the class fail with
     * NoClassDefFoundError rather than re-running this block.
     */
    static
    {
        // Each of the 209 int fields is assigned exactly zero here. Java requires every blank
        // final to be assigned exactly once in this block: leaving one out, or assigning it a
        // second time, is a compile error, so a new field needs a matching line.
        slotA = 0;
        slotA0 = 0;
        slotA1 = 0;
        slotA2 = 0;
        slotA3 = 0;
        slotB = 0;
        slotB0 = 0;
        slotB1 = 0;
        slotB2 = 0;
        slotC = 0;
        slotC0 = 0;
        slotC1 = 0;
        slotC2 = 0;
        slotC3 = 0;
        slotD = 0;
        slotD0 = 0;
        slotD2 = 0;
        slotD3 = 0;
        slotE0 = 0;
        slotE1 = 0;
        slotE2 = 0;
        slotE3 = 0;
        slotF0 = 0;
        slotF1 = 0;
        slotF2 = 0;
        slotG = 0;
        slotG0 = 0;
        slotG1 = 0;
        slotG2 = 0;
        slotG3 = 0;
        slotH = 0;
        slotH0 = 0;
        slotH1 = 0;
        slotH2 = 0;
        slotH3 = 0;
        slotI = 0;
        slotI0 = 0;
        slotI1 = 0;
        slotI2 = 0;
        slotI3 = 0;
        slotJ = 0;
        slotJ0 = 0;
        slotJ1 = 0;
        slotK = 0;
        slotK0 = 0;
        slotK1 = 0;
        slotK2 = 0;
        slotL = 0;
        slotL0 = 0;
        slotL1 = 0;
        slotL2 = 0;
        slotM = 0;
        slotM0 = 0;
        slotM1 = 0;
        slotM2 = 0;
        slotN = 0;
        slotN1 = 0;
        slotN2 = 0;
        slotO0 = 0;
        slotO1 = 0;
        slotO2 = 0;
        slotP1 = 0;
        slotP2 = 0;
        slotQ = 0;
        slotQ0 = 0;
        slotQ1 = 0;
        slotQ2 = 0;
        slotR = 0;
        slotR0 = 0;
        slotR1 = 0;
        slotR2 = 0;
        slotS = 0;
        slotS0 = 0;
        slotS1 = 0;
        slotS2 = 0;
        slotT0 = 0;
        slotT1 = 0;
        slotT2 = 0;
        slotU = 0;
        slotU1 = 0;
        slotV = 0;
        slotV0 = 0;
        slotV1 = 0;
        slotV2 = 0;
        slotW = 0;
        slotW0 = 0;
        slotW1 = 0;
        slotW2 = 0;
        slotX = 0;
        slotX0 = 0;
        slotX1 = 0;
        slotX2 = 0;
        slotY0 = 0;
        slotY1 = 0;
        slotY2 = 0;
        slotZ = 0;
        slotZ1 = 0;
        slotZ2 = 0;
        slotLowerA0 = 0;
        slotLowerA1 = 0;
        slotLowerA2 = 0;
        slotLowerA3 = 0;
        slotLowerB = 0;
        slotLowerB0 = 0;
        slotLowerB1 = 0;
        slotLowerB3 = 0;
        slotLowerC = 0;
        slotLowerC0 = 0;
        slotLowerC1 = 0;
        slotLowerC2 = 0;
        slotLowerC3 = 0;
        slotLowerD = 0;
        slotLowerD0 = 0;
        slotLowerD1 = 0;
        slotLowerD2 = 0;
        slotLowerD3 = 0;
        slotLowerE = 0;
        slotLowerE0 = 0;
        slotLowerE1 = 0;
        slotLowerE2 = 0;
        slotLowerE3 = 0;
        slotLowerF = 0;
        slotLowerF0 = 0;
        slotLowerF1 = 0;
        slotLowerF2 = 0;
        slotLowerF3 = 0;
        slotLowerG = 0;
        slotLowerG1 = 0;
        slotLowerG3 = 0;
        slotLowerH = 0;
        slotLowerH0 = 0;
        slotLowerH1 = 0;
        slotLowerH2 = 0;
        slotLowerH3 = 0;
        slotLowerI = 0;
        slotLowerI0 = 0;
        slotLowerI2 = 0;
        slotLowerI3 = 0;
        slotLowerJ = 0;
        slotLowerJ0 = 0;
        slotLowerJ1 = 0;
        slotLowerJ3 = 0;
        slotLowerK = 0;
        slotLowerK0 = 0;
        slotLowerK1 = 0;
        slotLowerK3 = 0;
        slotLowerL = 0;
        slotLowerL0 = 0;
        slotLowerL1 = 0;
        slotLowerL2 = 0;
        slotLowerL3 = 0;
        slotLowerM = 0;
        slotLowerM0 = 0;
        slotLowerM1 = 0;
        slotLowerM2 = 0;
        slotLowerM3 = 0;
        slotLowerN = 0;
        slotLowerN0 = 0;
        slotLowerN1 = 0;
        slotLowerN3 = 0;
        slotLowerO = 0;
        slotLowerO0 = 0;
        slotLowerO1 = 0;
        slotLowerO3 = 0;
        slotLowerP = 0;
        slotLowerP0 = 0;
        slotLowerP1 = 0;
        slotLowerP2 = 0;
        slotLowerP3 = 0;
        slotLowerQ = 0;
        slotLowerQ0 = 0;
        slotLowerQ1 = 0;
        slotLowerQ2 = 0;
        slotLowerQ3 = 0;
        slotLowerR = 0;
        slotLowerR0 = 0;
        slotLowerR1 = 0;
        slotLowerR2 = 0;
        slotLowerR3 = 0;
        slotLowerS = 0;
        slotLowerS0 = 0;
        slotLowerS2 = 0;
        slotLowerS3 = 0;
        slotLowerT0 = 0;
        slotLowerT2 = 0;
        slotLowerT3 = 0;
        slotLowerU = 0;
        slotLowerU0 = 0;
        slotLowerU1 = 0;
        slotLowerU3 = 0;
        slotLowerV0 = 0;
        slotLowerV1 = 0;
        slotLowerV2 = 0;
        slotLowerV3 = 0;
        slotLowerW = 0;
        slotLowerW0 = 0;
        slotLowerW2 = 0;
        slotLowerW3 = 0;
        slotLowerX0 = 0;
        slotLowerX1 = 0;
        slotLowerX2 = 0;
        slotLowerX3 = 0;
        slotLowerY1 = 0;
        slotLowerY2 = 0;
        slotLowerZ = 0;
        slotLowerZ0 = 0;
        slotLowerZ1 = 0;
        slotLowerZ2 = 0;
        slotLowerZ3 = 0;
        // Called after all 209 int fields hold zero and before any array field is assigned. Any
        // code this call runs that reads an array field of this class sees null, and moving the
        // call below the arrays would change what it sees.
        StringTable.init(
                StyleableAttrs.class,
                13);
        // resIdsA holds 29 ids in strictly ascending numeric order, and so does every array in
        // this block. Each id's position is its index, so inserting or removing an entry shifts
        // the index of every later entry. Ten of these ids (0x7f040146 through 0x7f04014b,
        // 0x7f0402f9, 0x7f0403b7, 0x7f040453 and 0x7f0404e6) also appear in resIdsLowerJ2.
        resIdsA = new int[] {
            0x7f04004e,
            0x7f040055,
            0x7f040056,
            0x7f040146,
            0x7f040147,
            0x7f040148,
            0x7f040149,
            0x7f04014a,
            0x7f04014b,
            0x7f040174,
            0x7f04018f,
            0x7f040190,
            0x7f0401b2,
            0x7f04023a,
            0x7f040242,
            0x7f040248,
            0x7f040249,
            0x7f04024d,
            0x7f040262,
            0x7f04027b,
            0x7f0402f9,
            0x7f040380,
            0x7f0403b7,
            0x7f0403cb,
            0x7f0403cc,
            0x7f040453,
            0x7f040457,
            0x7f0404e6,
            0x7f0404f4 };
        // resIdsLowerT has a single entry, index 0, and its value 0x010100b3 is also the first
        // entry of resIdsLowerS1.
        resIdsLowerT = new int[] {
            0x010100b3 };
        // resIdsLowerV has one entry, so index 0 is the only valid index and its length is 1.
        resIdsLowerV = new int[] {
            0x0101013f };
        // resIdsLowerX is empty: its length is zero, so any index into it throws
        // ArrayIndexOutOfBoundsException, and a loop over it runs no times.
        resIdsLowerX = new int[] {
        };
        // resIdsLowerY holds 6 ids. Five of them (0x7f04004e, 0x7f040055, 0x7f04023a, 0x7f040457,
        // 0x7f0404f4) are also in resIdsA; only 0x7f0400f1 is not.
        resIdsLowerY = new int[] {
            0x7f04004e,
            0x7f040055,
            0x7f0400f1,
            0x7f04023a,
            0x7f040457,
            0x7f0404f4 };
        // resIdsE holds 2 ids, 0x7f0401d1 at index 0 and 0x7f040269 at index 1.
        resIdsE = new int[] {
            0x7f0401d1,
            0x7f040269 };
        // resIdsF holds 8 ids. Its first entry, 0x010100f2, is also the middle entry of resIdsF3.
        resIdsF = new int[] {
            0x010100f2,
            0x7f040099,
            0x7f04009c,
            0x7f0402ee,
            0x7f0402ef,
            0x7f04037b,
            0x7f040414,
            0x7f04041c };
        // resIdsO is empty like resIdsLowerX, but each new array expression creates its own
        // object, so resIdsO == resIdsLowerX is false even though both have length zero.
        resIdsO = new int[] {
        };
        // resIdsP holds 4 ids: one beginning 0x0101 at index 0, then three beginning 0x7f04.
        resIdsP = new int[] {
            0x01010119,
            0x7f040434,
            0x7f0404e3,
            0x7f0404e4 };
        // resIdsT holds 4 ids. Its first entry, 0x01010142, also appears as the third entry of
        // resIdsLowerU2.
        resIdsT = new int[] {
            0x01010142,
            0x7f0404dd,
            0x7f0404de,
            0x7f0404df };
        // resIdsY holds 7 ids, all beginning 0x0101. Its first entry, 0x01010034, is also the
        // first entry of both resIdsLowerG0 and resIdsLowerN2.
        resIdsY = new int[] {
            0x01010034,
            0x0101016d,
            0x0101016e,
            0x0101016f,
            0x01010170,
            0x01010392,
            0x01010393 };
        // resIdsLowerG0 holds 22 ids. Its last four (0x7f040218, 0x7f040221, 0x7f040488,
        // 0x7f0404bf) are also the last four entries of resIdsU2, so editing one of them in one
        // array leaves the other unchanged.
        resIdsLowerG0 = new int[] {
            0x01010034,
            0x7f040047,
            0x7f040048,
            0x7f040049,
            0x7f04004a,
            0x7f04004b,
            0x7f04019c,
            0x7f04019d,
            0x7f04019e,
            0x7f04019f,
            0x7f0401a1,
            0x7f0401a2,
            0x7f0401a3,
            0x7f0401a4,
            0x7f0401b6,
            0x7f0401f4,
            0x7f040218,
            0x7f040221,
            0x7f040298,
            0x7f0402e7,
            0x7f040488,
            0x7f0404bf };
        // resIdsLowerY0 is the largest array here, with 127 ids, from 0x01010057 at index 0 to
        // 0x7f04053b at index 126. Its second entry, 0x010100ae, also begins resIdsLowerB2, and
        // 0x7f040248 also appears in resIdsA.
        resIdsLowerY0 = new int[] {
            0x01010057,
            0x010100ae,
            0x7f040002,
            0x7f040003,
            0x7f040004,
            0x7f040005,
            0x7f040006,
            0x7f040007,
            0x7f040008,
            0x7f040009,
            0x7f04000a,
            0x7f04000b,
            0x7f04000c,
            0x7f04000d,
            0x7f04000e,
            0x7f040010,
            0x7f040011,
            0x7f040012,
            0x7f040013,
            0x7f040014,
            0x7f040015,
            0x7f040016,
            0x7f040017,
            0x7f040018,
            0x7f040019,
            0x7f04001a,
            0x7f04001b,
            0x7f04001c,
            0x7f04001d,
            0x7f04001e,
            0x7f04001f,
            0x7f040020,
            0x7f040021,
            0x7f040022,
            0x7f040028,
            0x7f04002c,
            0x7f04002d,
            0x7f04002e,
            0x7f04002f,
            0x7f040045,
            0x7f04007e,
            0x7f040091,
            0x7f040092,
            0x7f040093,
            0x7f040094,
            0x7f040095,
            0x7f04009e,
            0x7f04009f,
            0x7f0400bb,
            0x7f0400c6,
            0x7f0400fe,
            0x7f0400ff,
            0x7f040100,
            0x7f040102,
            0x7f040103,
            0x7f040104,
            0x7f040105,
            0x7f04011e,
            0x7f040120,
            0x7f040136,
            0x7f040155,
            0x7f040186,
            0x7f04018b,
            0x7f04018c,
            0x7f040192,
            0x7f040197,
            0x7f0401a9,
            0x7f0401aa,
            0x7f0401ae,
            0x7f0401af,
            0x7f0401b1,
            0x7f040248,
            0x7f04025b,
            0x7f0402ea,
            0x7f0402eb,
            0x7f0402ec,
            0x7f0402ed,
            0x7f0402f0,
            0x7f0402f1,
            0x7f0402f2,
            0x7f0402f3,
            0x7f0402f4,
            0x7f0402f5,
            0x7f0402f6,
            0x7f0402f7,
            0x7f0402f8,
            0x7f04039e,
            0x7f04039f,
            0x7f0403a0,
            0x7f0403b6,
            0x7f0403b8,
            0x7f0403d3,
            0x7f0403d5,
            0x7f0403d6,
            0x7f0403d7,
            0x7f0403f1,
            0x7f0403f6,
            0x7f0403f8,
            0x7f0403f9,
            0x7f040427,
            0x7f040428,
            0x7f040463,
            0x7f04049f,
            0x7f0404a1,
            0x7f0404a2,
            0x7f0404a3,
            0x7f0404a5,
            0x7f0404a6,
            0x7f0404a7,
            0x7f0404a8,
            0x7f0404b3,
            0x7f0404b4,
            0x7f0404f7,
            0x7f0404f8,
            0x7f0404fa,
            0x7f0404fb,
            0x7f040523,
            0x7f040532,
            0x7f040533,
            0x7f040534,
            0x7f040535,
            0x7f040536,
            0x7f040537,
            0x7f040538,
            0x7f040539,
            0x7f04053a,
            0x7f04053b };
        // resIdsN0 has a single entry, 0x7f040033, at index 0.
        resIdsN0 = new int[] {
            0x7f040033 };
        // resIdsP0 holds 4 ids: 0x01010108 first, then three consecutive values, 0x7f0400b8 to
        // 0x7f0400ba.
        resIdsP0 = new int[] {
            0x01010108,
            0x7f0400b8,
            0x7f0400b9,
            0x7f0400ba };
        // resIdsU0 also holds 4 ids: 0x01010107, then 0x7f040096, 0x7f0400a0 and 0x7f0400a1.
        resIdsU0 = new int[] {
            0x01010107,
            0x7f040096,
            0x7f0400a0,
            0x7f0400a1 };
        // resIdsZ0 holds 8 ids, all beginning 0x7f04, from 0x7f040040 up to 0x7f0404ca.
        resIdsZ0 = new int[] {
            0x7f040040,
            0x7f040041,
            0x7f04006a,
            0x7f0400fd,
            0x7f0401a0,
            0x7f040228,
            0x7f040426,
            0x7f0404ca };
        // resIdsLowerI1 holds 9 ids. Its first entry, 0x010100af, also begins resIdsLowerJ2, and
        // 0x7f040190 also appears in resIdsA.
        resIdsLowerI1 = new int[] {
            0x010100af,
            0x010100c4,
            0x01010126,
            0x01010127,
            0x01010128,
            0x7f040190,
            0x7f040195,
            0x7f04033a,
            0x7f04040e };
        // resIdsLowerS1 holds 4 ids, all beginning 0x0101, starting with the single value held by
        // resIdsLowerT.
        resIdsLowerS1 = new int[] {
            0x010100b3,
            0x010100f4,
            0x010100f5,
            0x01010181 };
        // resIdsLowerT1 holds 2 consecutive ids, 0x010102ac and 0x010102ad.
        resIdsLowerT1 = new int[] {
            0x010102ac,
            0x010102ad };
        // resIdsLowerW1 holds 6 ids. Five of them (0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
        // 0x010101df) are also in resIdsD1; only 0x010101e0 is not.
        resIdsLowerW1 = new int[] {
            0x0101000e,
            0x010100d0,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e0 };
        // resIdsD1 holds 23 ids: thirteen beginning 0x0101 first, then ten beginning 0x7f04, so
        // index 13 is the first 0x7f04 entry.
        resIdsD1 = new int[] {
            0x01010002,
            0x0101000e,
            0x010100d0,
            0x01010106,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e1,
            0x010101e2,
            0x010101e3,
            0x010101e4,
            0x010101e5,
            0x0101026f,
            0x7f04000f,
            0x7f040023,
            0x7f040025,
            0x7f040035,
            0x7f040145,
            0x7f040254,
            0x7f040255,
            0x7f040388,
            0x7f04040c,
            0x7f0404fd };
        // resIdsLowerB2 holds 9 ids. Indices 1 to 6 are the consecutive values 0x0101012c to
        // 0x01010131, followed by two 0x7f04 entries.
        resIdsLowerB2 = new int[] {
            0x010100ae,
            0x0101012c,
            0x0101012d,
            0x0101012e,
            0x0101012f,
            0x01010130,
            0x01010131,
            0x7f0403c8,
            0x7f04044d };
        // resIdsLowerG2 holds 3 ids. 0x01010176, at index 0, also appears in resIdsLowerO2.
        resIdsLowerG2 = new int[] {
            0x01010176,
            0x010102c9,
            0x7f040393 };
        // resIdsJ2 has a single entry, 0x7f04043f.
        resIdsJ2 = new int[] {
            0x7f04043f };
        // resIdsLowerK2 holds 2 ids, 0x7f040395 and 0x7f04039c.
        resIdsLowerK2 = new int[] {
            0x7f040395,
            0x7f04039c };
        // resIdsLowerN2 holds 29 ids: seven beginning 0x0101, then twenty-two beginning 0x7f04.
        // 0x010100da is shared with resIdsLowerY3, and 0x7f040057 with resIdsB3.
        resIdsLowerN2 = new int[] {
            0x01010034,
            0x010100da,
            0x0101011f,
            0x0101014f,
            0x01010150,
            0x01010220,
            0x01010264,
            0x7f040039,
            0x7f04003a,
            0x7f040046,
            0x7f04004d,
            0x7f040057,
            0x7f0400ea,
            0x7f04013b,
            0x7f04017e,
            0x7f04022a,
            0x7f040239,
            0x7f040241,
            0x7f040256,
            0x7f04029a,
            0x7f0403d0,
            0x7f0403d1,
            0x7f0403ee,
            0x7f0403ef,
            0x7f0403f0,
            0x7f040452,
            0x7f04045b,
            0x7f04051d,
            0x7f040529 };
        // resIdsLowerO2 holds 5 ids. Its last entry, 0x7f0403b7, also appears in both resIdsA and
        // resIdsLowerJ2.
        resIdsLowerO2 = new int[] {
            0x010100b2,
            0x01010176,
            0x0101017b,
            0x01010262,
            0x7f0403b7 };
        // resIdsLowerU2 holds 14 ids: three beginning 0x0101 at indices 0 to 2, then eleven
        // beginning 0x7f04.
        resIdsLowerU2 = new int[] {
            0x01010124,
            0x01010125,
            0x01010142,
            0x7f040413,
            0x7f04042e,
            0x7f04045f,
            0x7f040460,
            0x7f040464,
            0x7f0404d5,
            0x7f0404d6,
            0x7f0404d7,
            0x7f040502,
            0x7f04050e,
            0x7f04050f };
        // resIdsU2 holds 16 ids: twelve beginning 0x0101, then the four it shares with the end of
        // resIdsLowerG0.
        resIdsU2 = new int[] {
            0x01010095,
            0x01010096,
            0x01010097,
            0x01010098,
            0x0101009a,
            0x0101009b,
            0x01010161,
            0x01010162,
            0x01010163,
            0x01010164,
            0x010103ac,
            0x01010585,
            0x7f040218,
            0x7f040221,
            0x7f040488,
            0x7f0404bf };
        // resIdsLowerJ2 holds 30 ids, the second-largest array after resIdsLowerY0, and shares ten
        // values with resIdsA.
        resIdsLowerJ2 = new int[] {
            0x010100af,
            0x01010140,
            0x7f040097,
            0x7f0400f2,
            0x7f0400f3,
            0x7f040146,
            0x7f040147,
            0x7f040148,
            0x7f040149,
            0x7f04014a,
            0x7f04014b,
            0x7f0402f9,
            0x7f0402fb,
            0x7f040332,
            0x7f04033b,
            0x7f04037c,
            0x7f04037d,
            0x7f0403b7,
            0x7f040453,
            0x7f040455,
            0x7f040456,
            0x7f0404e6,
            0x7f0404ea,
            0x7f0404eb,
            0x7f0404ec,
            0x7f0404ed,
            0x7f0404ee,
            0x7f0404ef,
            0x7f0404f1,
            0x7f0404f2 };
        // resIdsLowerY3 holds 5 ids, starting at 0x01010000, the smallest value in any array here.
        resIdsLowerY3 = new int[] {
            0x01010000,
            0x010100da,
            0x7f040397,
            0x7f04039a,
            0x7f0404c9 };
        // resIdsB3 holds 3 ids: 0x010100d4, then two consecutive values, 0x7f040057 and
        // 0x7f040058.
        resIdsB3 = new int[] {
            0x010100d4,
            0x7f040057,
            0x7f040058 };
        // resIdsF3 is the last field assigned. It holds 3 ids, all beginning 0x0101. Once this
        // statement completes, the initializer ends and every field of the class has its final
        // value.
        resIdsF3 = new int[] {
            0x010100d0,
            0x010100f2,
            0x010100f3 };
    }
}
