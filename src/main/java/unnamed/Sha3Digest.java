/*
 * Hashes input with the sponge parameters of SHA3_512 by handing them to the shared keccakDigest
 * routine.
 */
package unnamed;

public final class Sha3Digest extends WindowInsetsAnimationCallback {

    public final SpongeParameters algorithm;
    public final int blockSize;

    public Sha3Digest() {
        super(DEFAULT_ALGORITHM.BYTERATE);
        // The block size is getMinLength() divided by 8, using integer division.
        this.blockSize = DEFAULT_ALGORITHM.getMinLength() / 8;
        this.algorithm = DEFAULT_ALGORITHM;
    }

    @Override
    public final byte[] digest(HashInput input) {
        // The padding suffix comes from the algorithm field, while keccakDigest receives
        // DEFAULT_ALGORITHM. The two are the same object.
        PaddingSuffix suffix = this.algorithm.getSUFFIX();
        return CoroutineBuilders.keccakDigest(this.blockSize, suffix, DEFAULT_ALGORITHM, input);
    }

    public static final SpongeParameters DEFAULT_ALGORITHM = SpongeParameters.SHA3_512;
}
