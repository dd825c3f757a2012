package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 从ByteBuffer中读取比特
 */
public class BitReader {
    private ByteBuffer buffer;
    public int startPosition;
    public int bitPosition;

    /**
     * @param buffer A ByteBuffer that we will read from.
     */
    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.startPosition = buffer.position();
    }

    /**
     * Aligns the read cursor to the next byte boundary. If the current bit position is a byte
     * boundary, this method has no effect.
     *
     * @return the number of bits skipped.
     */
    public int alignToByte() {
        // Example: bitPosition 13 skips 3 bits; bitPosition 16 skips 0.
        int bits = (8 - bitPosition % 8) % 8;
        if (bits > 0) {
            readBits(bits);
        }
        return bits;
    }

    /**
     * @return the current position of the read cursor in bits.
     */
    public int getBitPosition() {
        return bitPosition;
    }

    /**
     * Reads the following bits as a big-endian unsigned integer.
     *
     * @param numBits The number of bits to read.
     * @return The bits as a big-endian unsigned integer.
     */
    public int readBits(int numBits) {
        // Reads at an absolute index from startPosition, so the buffer's own position is only
        // written, never read, by this class.
        int bit_value = (int) (buffer.get(startPosition + bitPosition / 8));
        if (bit_value < 0) {
            bit_value += 256;
        }
        //  mask是当前字节中剩余未读的bit数
        int bits;
        int mask = 8 - (bitPosition % 8);
        if (numBits <= mask) {
            // Bits are taken MSB first. Example: byte 0b10110100, bitPosition 3, numBits 2:
            // (b<<3)&255 = 0b10100000, then >>6 gives 0b10 = 2.
            bits = ((bit_value << (bitPosition % 8)) & 255) >> (bitPosition % 8 + (mask - numBits));
            bitPosition += numBits;
        } else { //递归进行计算
            // Reads spanning a byte boundary split into the rest of this byte plus a recursive
            // read of the remainder.
            int bitsFirst = readBits(mask);
            int bitsLast = readBits(numBits - mask);
            bits = (bitsFirst << (numBits - mask)) + bitsLast;
        }

        ((Buffer) buffer).position(startPosition + (int) Math.ceil(bitPosition / 8.0));
        return bits;
    }

    /**
     * Reads the next bit.
     *
     * @return The next bit; true for 1, false for 0.
     */
    public boolean readBit() {
        return readBits(1) == 1;
    }

    /**
     * @return 缓冲区中剩余未读取的bit数
     */
    public int getBitsRemaining() {
        return (buffer.limit() - startPosition) * 8 - bitPosition;
    }

}
