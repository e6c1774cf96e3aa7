/*
 * STAND-IN for the absent Base64 coder of this name, over java.util.Base64 (line breaks and
 * other white space in the input are skipped, as a MIME decoder does).
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;

public class Base64Coder {
    public byte[] decode(String data, int off, int length) {
        return Base64.getMimeDecoder().decode(data.substring(off, off + length));
    }

    public void encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        out.write(Base64.getEncoder().encode(Arrays.copyOfRange(data, off, off + length)));
    }
}
