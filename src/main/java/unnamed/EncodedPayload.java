/*
 * Immutable record of a payload's bytes, its type, and whether those bytes are compressed.
 */
package unnamed;

public final class EncodedPayload {
    public final boolean compressed;
    public final byte[] data;
    public final PayloadType type;

    public EncodedPayload(PayloadType payloadType, byte[] bArr, boolean z) {
        this.type = payloadType;
        this.data = bArr;
        this.compressed = z;
    }
}
