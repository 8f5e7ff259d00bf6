/*
 * Two constructors use the same fields for different state. One requires a non-empty chunk set,
 * allocates a ByteChunks buffer and a 5x5 long lane array, absorbs the chunks into them and then
 * squeezes output; the other starts a walk over a SparseTrieNode tree, which reset restarts and
 * isEmojiPresentation inspects.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiPresentation {
    public int depth;
    public final Object root;
    public Object buffer;
    public Object current;
    public int lastCodepoint;
    public int state;

    public EmojiPresentation(int codepoint, ChunkSource chunkSource, ChunkConfig chunkConfig, ChunkSet chunkSet) {
        if (((Object[]) chunkSet.chunks).length == 0) {
            CoroutineErrors.throwIllegalArgument("Must have at least one chunk.");
            throw null;
        }
        this.root = chunkConfig;
        this.buffer = new ByteChunks(new byte[chunkConfig.BYTERATE], new byte[200 - chunkConfig.BYTERATE]);
        long[][] lanes = new long[5][];
        for (int i = 0; i < 5; i++) {
            lanes[i] = new long[5];
        }
        this.current = lanes;
        this.lastCodepoint = codepoint;
        CoroutineBuilders.absorb((ChunkConfig) this.root, chunkSet, chunkSource, (ByteChunks) this.buffer, lanes);
        ByteChunks byteChunks = (ByteChunks) this.buffer;
        byte[] bArr = new byte[((ChunkConfig) this.root).BYTERATE];
        byteChunks.getClass();
        // The block is replaced with a fresh BYTERATE-sized array after absorbing and before
        // squeezing.
        byteChunks.block = bArr;
        AndroidCompatUtils.squeeze(lanes, (ByteChunks) this.buffer);
    }

    public final void reset() {
        this.state = 1;
        // The cast only holds for instances built with the SparseTrieNode constructor.
        this.current = (SparseTrieNode) this.root;
        this.depth = 0;
    }

    public final boolean isEmojiPresentation() {
        IteratorBase item = ((SparseTrieNode) this.current).data.item();
        int offset = item.offset(6);
        // When offset is 0 or the stored byte is 0, the result depends only on lastCodepoint.
        if (offset != 0 && ((ByteBuffer) item.buffer).get(offset + item.position) != 0) {
            return true;
        }
        // U+FE0F is the emoji presentation variation selector
        return this.lastCodepoint == 65039;
    }

    public EmojiPresentation(SparseTrieNode sparseTrieNode) {
        this.state = 1;
        this.root = sparseTrieNode;
        this.current = sparseTrieNode;
    }
}
