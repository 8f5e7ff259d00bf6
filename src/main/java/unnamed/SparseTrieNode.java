/*
 * Trie node with int-keyed children in a SparseArray. addPath walks keys i through i2 of a
 * PathSegments, creating missing children, and stores the segments on the node reached at i2: keys
 * [5, 7] with addPath(p, 0, 1) give node 5, then node 7 holding p.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrieNode {
    public final SparseArray children;
    public PathSegments value;

    public SparseTrieNode(int i) {
        this.children = new SparseArray(i);
    }

    public final void addPath(PathSegments pathSegments, int i, int i2) {
        int keyAt = pathSegments.keyAt(i);
        SparseTrieNode child = null;
        SparseArray array = this.children;
        if (array == null) {
            child = null;
        } else {
            child = (SparseTrieNode) array.get(keyAt);
        }
        if (child == null) {
            child = new SparseTrieNode(1);
            array.put(pathSegments.keyAt(i), child);
        }
        if (i2 <= i) {
            child.value = pathSegments;
        } else {
            child.addPath(pathSegments, i + 1, i2);
        }
    }
}
