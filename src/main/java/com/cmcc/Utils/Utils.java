/*
 * Static helpers that pack shorts, ints and chars into big-endian byte arrays and read them back,
 * plus a bit-string size query.
 */
package com.cmcc.Utils;

/**
 * Byte conversions of the handlers' intermediate layout. Every number is written most
 * significant byte first.
 */
public class Utils {

    public static byte[] short2bytes(short value) {
        // 0x1234 gives {0x12, 0x34}; each cast keeps only the low byte of its shift.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] int2bytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int bytes2short(byte[] bytes, int offset) {
        // The cast to short sign-extends: {0xFF, 0xFE} gives -2, where bytes2UnsignedShort gives
        // 65534.
        return (short) (((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff));
    }

    public static int bytes2UnsignedShort(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    public static int bytes2int(byte[] bytes, int offset) {
        // Each byte is masked before shifting so a negative byte cannot fill the higher bits with
        // ones; four bytes must exist from offset.
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    public static int byte2Unsigned(byte value) {
        return value & 0xff;
    }

    /**
     * Two bytes a char, so that any text comes back as it was.
     */
    public static byte[] chars2bytes(char[] chars) {
        byte[] bytes = new byte[chars.length * 2];
        for (int i = 0; i < chars.length; i++) {
            bytes[2 * i] = (byte) (chars[i] >> 8);
            bytes[2 * i + 1] = (byte) chars[i];
        }
        return bytes;
    }

    public static char[] bytes2chars(byte[] bytes) {
        // An odd trailing byte is dropped by the integer division, so 5 bytes yield 2 chars.
        char[] chars = new char[bytes.length / 2];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) bytes2UnsignedShort(bytes, 2 * i);
        }
        return chars;
    }

    /**
     * The number of bytes that hold the bit string.
     */
    public static short getBitStringSize(BitString bitString) {
        // Narrows getSize() to a short.
        return (short) bitString.getSize();
    }
}
