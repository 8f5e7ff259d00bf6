/*
 * Holds a ciphertext split into a leading iv part and the remaining payload, together with its
 * ParameterSet. parse picks the parameter set from the blob's total length and cuts it at DU*K*32
 * bytes. toBytes writes both parts back into one array of the set's CIPHERTEXT_LENGTH. equals and
 * hashCode cover all three fields and compare the arrays by content.
 */
package unnamed;

import java.util.Arrays;

public final class CipherBlob {
    public final ParameterSet params;
    public final byte[] iv;
    public final byte[] payload;

    public CipherBlob(final ParameterSet params, final byte[] iv, final byte[] payload) {
        this.params = params;
        // Both arrays are copied, so later changes to the caller's arrays do not reach this
        // object; a null array throws.
        this.iv = Arrays.copyOf(iv, iv.length);
        this.payload = Arrays.copyOf(payload, payload.length);
    }

    public static final CipherBlob parse(final byte[] blob) throws UnsupportedVariantException {
        final ParameterSet params = ParameterSetCompanion.forLength(blob.length);
        // Example: DU 10 and K 3 give an offset of 10*3*32 = 960, so bytes 0 to 959 become iv.
        final int ivOffset = params.getDU()* params.getK()*32;
        final byte[] iv = ArrayCopyUtils.copyRange(blob, 0,ivOffset);
        final byte[] payload = ArrayCopyUtils.copyRange(blob, ivOffset,blob.length);
        return new CipherBlob(ParameterSetCompanion.forLength(blob.length), iv, payload);
    }

    public final byte[] toBytes(){
        byte[] raw = new byte[params.CIPHERTEXT_LENGTH];
        ArrayCopyUtils.copyInto(iv, raw, 0,0,0,12);
        ArrayCopyUtils.copyInto(payload, raw,iv.length,0,0,12);
        return raw;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || CipherBlob.class != o.getClass()) return false;
        final CipherBlob that = (CipherBlob) o;
        if (params != that.params) return false;
        if (!Arrays.equals(iv, that.iv)) return false;
        return Arrays.equals(payload, that.payload);
    }

    @Override
    public final int hashCode() {
        int result = params.hashCode();
        result = 31 * result + Arrays.hashCode(iv);
        result = 31 * result + Arrays.hashCode(payload);
        return result;
    }
}
