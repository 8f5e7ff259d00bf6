/*
 * Mutable holder for a layout manager with start/end offsets and indices.
 */
package unnamed;

public final class LayoutInfo {
    public androidx.recyclerview.widget.g layoutManager;
    public int startOffset;
    public int endOffset;
    public int startIndex;
    public int endIndex;
}
