/*
 * Holds the Keccak round-constant table. Its static initializer builds length-prefixed byte
 * encodings of the name "KMAC" and of the value 0, using DataHolder as a byte buffer whose
 * intValue is the write cursor. The first encoding writes a byte count, the bit length, then the
 * raw name bytes; the second writes the value and then its byte count.
 */
package unnamed;

public abstract class KmacConstants {

    /**
     * Keccak round constants
     */
    public static final long[] ROUND_CONSTANTS = {
            0x0000000000000001L,
            0x0000000000008082L,
            0x800000000000808AL,
            0x8000000080008000L,
            0x000000000000808BL,
            0x0000000080000001L,
            0x8000000080008081L,
            0x8000000000008009L,
            0x000000000000008AL,
            0x0000000000000088L,
            0x0000000080008009L,
            0x000000008000000AL,
            0x000000008000808BL,
            0x800000000000008BL,
            0x8000000000008089L,
            0x8000000000008003L,
            0x8000000000008002L,
            0x8000000000000080L,
            0x000000000000800AL,
            0x800000008000000AL,
            0x8000000080008081L,
            0x8000000000008080L,
            0x0000000080000001L,
            0x8000000080008008L};

    static {
        byte[] input = "KMAC".getBytes(CharsetHolder.DEFAULT_CHARSET);
        DataHolder builder = new DataHolder();
        // With one byte per character the name is 32 bits. The count computed next is ((64 -
        // numberOfLeadingZeros(l >>> 1)) >>> 3) + 1: 16 has 59 leading zeros, so (5 >>> 3) + 1 = 1
        // byte.
        long l = input.length * 8L;
        // length byte first, then the bit length, then the name itself
        byte sizeLength = (byte) (((64 - Long.numberOfLeadingZeros(l >>> 1)) >>> 3) + 1);
        DataHolder sizeBuilder = new DataHolder();
        ((byte[]) sizeBuilder.data)[sizeBuilder.intValue++] = sizeLength;
        // The count byte was written at index intValue and the post-increment moved past it, so
        // the longToBytes output follows it directly.
        sizeBuilder.append(AndroidCompatUtils.longToBytes(l));
        // The length prefix goes into builder ahead of the name bytes.
        builder.append(sizeBuilder.toBytes());
        builder.append(input);
        builder.toBytes();

        // zero value first, then its length byte
        byte sizeLength2 = (byte) (((64 - Long.numberOfLeadingZeros(0L)) >>> 3) + 1);

        // For 0, numberOfLeadingZeros gives 64, so (0 >>> 3) + 1 = 1 count byte. This time it is
        // written after the value bytes.
        sizeBuilder = new DataHolder();
        sizeBuilder.append(AndroidCompatUtils.longToBytes(0L));
        ((byte[]) sizeBuilder.data)[sizeBuilder.intValue++] = sizeLength2;
        sizeBuilder.toBytes();
    }
}
