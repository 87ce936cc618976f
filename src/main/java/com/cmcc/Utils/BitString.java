package com.cmcc.Utils;

/**
 * Bits are numbered from the least significant bit of bytes[0]. The top unusedBits bits of the
 * last byte are not part of the value.
 */
public class BitString {
    public BitString(int size)
    {
        bytes = new byte[size];
        this.size = size;
        unusedBits = 0x00;
    }

    public BitString(byte[] bytes, byte unusedBits)
    {
        // The array is held by reference, so later changes to it show through here.
        this.bytes = bytes;
        this.unusedBits = unusedBits;
        this.size = bytes.length;
    }

    /**
     * Set the state of a bit.
     *
     * @param offset The offset of the bit (0 = least significant bit of the first byte)
     * @param bit The bit value
     */
    public void setBit(int offset, boolean bit)
    {
        // Lengths are recomputed on every access, so direct changes to the public bytes or
        // unusedBits fields take effect.
        size = bytes.length;
        setlength(size, unusedBits);
        if (offset >= lengthofbits)
            throw new IndexOutOfBoundsException(
                    "Cannot access to bit "
                            + offset
                            + ", the range of bits is 0 ... "
                            + (lengthofbits - 1));

        // Bits in the unused tail are refused with a different exception from bits past the array.
        if (offset >= lengthofused)
            throw new IllegalArgumentException(
                    "Cannot set the value of bit "
                            + offset
                            + ", the range of used bits is 0 ... "
                            + (lengthofused - 1));

        int byte_ptr;
        int bit_ptr;

        int i;
        byte B = 1;

        // E.g. offset 11 gives byte 1 and mask 0x08.
        byte_ptr = Math.floorDiv(offset, 8);
        bit_ptr = offset % 8;
        for(i = 0; i < bit_ptr; i ++)
        {
            // At bit 7 the mask becomes (byte)0x80, i.e. -128, which still works with | and &.
            B = (byte)(B * 2);
        }
        if(bit)
            bytes[byte_ptr] = (byte)(bytes[byte_ptr] | B);
        else
        {
            // Inverting the mask clears just one bit, e.g. 0x08 becomes 0xF7.
            B ^=0xffffffff;
            bytes[byte_ptr] = (byte)(bytes[byte_ptr] & B);
        }
    }

    /**
     * Get the state of a bit.
     *
     * @param offset The offset of the bit (0 = least significant bit of the first byte)
     * @return The bit value
     */
    public boolean getBit(int offset)
    {
        size = bytes.length;
        setlength(size, unusedBits);
        boolean bit = false;

        if (offset >= lengthofbits)
            throw new IndexOutOfBoundsException(
                    "Cannot access to bit "
                            + offset
                            + ", the range of bits is 0 ... "
                            + (lengthofbits - 1));

        if (offset >= lengthofused)
            throw new IllegalArgumentException(
                    "Cannot get the value of bit "
                            + offset
                            + ", the range of used bits is 0 ... "
                            + (lengthofused - 1));

        int byte_ptr;
        int bit_ptr;

        int i;
        byte B = 1;

        byte_ptr = Math.floorDiv(offset, 8);
        bit_ptr = offset % 8;
        for(i = 0; i < bit_ptr; i ++)
        {
            B = (byte)(B * 2);
        }

        if(((bytes[byte_ptr]) & B) != 0)
            bit = true;
        else
            bit = false;

        return bit;
    }

    /**
     * Return the number of bytes that contains this bit string.
     *
     * @return The number of bytes.
     */
    public int getSize()
    {
        return bytes.length;
    }

    /**
     * Return the number of bits that contains this bit string.
     *
     * @return The number of bits.
     */
    public int getBitSize()
    {
        return getSize() * 8;
    }

    /**
     * Array of bytes containing the bits.
     */
    public byte bytes[];

    /**
     * Size of the array containing the bits.
     */
    public int size;

    /**
     * Number of unused bits in the last byte.
     */
    public byte unusedBits;

    private int lengthofbits;
    private int lengthofused;
    private void setlength(int size, byte ubits)
    {
        this.lengthofbits = 8 * size;
        // Only the low four bits of unusedBits count. E.g. 2 bytes with unusedBits 4 give 16 bits,
        // of which 12 are usable.
        this.lengthofused = lengthofbits - (ubits & 0x0f);
    }
}
