/*
 * Holds the values read from one layout element's XML attributes. parseAttributes obtains the
 * attributes for StyleableIds.LAYOUT_ATTRS and maps each attribute's index through ATTR_INDEX_MAP
 * to a case number. It then stores the value in the matching public field, using that field's
 * current value as the default. Fields whose attribute is absent keep whatever they held before
 * the call, so repeated calls layer their values.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class LayoutAttributes {

    /** Lookup from Android attribute index to a custom enum/index. */
    public static final SparseIntArray ATTR_INDEX_MAP = new SparseIntArray();

    static {
        // Keys are positions in the styleable array and values are the case numbers of the switch
        // in parseAttributes. Any index not appended here maps to SparseIntArray's default of 0,
        // falls to the default branch and is ignored.
        ATTR_INDEX_MAP.append(3, 1);
        ATTR_INDEX_MAP.append(5, 2);
        ATTR_INDEX_MAP.append(9, 3);
        ATTR_INDEX_MAP.append(2, 4);
        ATTR_INDEX_MAP.append(1, 5);
        ATTR_INDEX_MAP.append(0, 6);
        ATTR_INDEX_MAP.append(4, 7);
        ATTR_INDEX_MAP.append(8, 8);
        ATTR_INDEX_MAP.append(7, 9);
        ATTR_INDEX_MAP.append(6, 10);
    }

    public float alpha;
    public int anchorId;
    public int length;
    public int maxLines;
    public int minWidth;
    public float offsetX;
    public float offsetY;
    public int resourceId;
    /** Inline string value, populated from a string typed attribute. */
    public String text;

    public final void parseAttributes(Context context, AttributeSet set) {
        TypedArray typedArray = context.obtainStyledAttributes(set, StyleableIds.LAYOUT_ATTRS);
        // getIndexCount and getIndex walk only the attributes actually present on the element, not
        // every styleable slot.
        int indexCount = typedArray.getIndexCount();

        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);

            // For example, styleable index 9 maps to case 3, and index 0 maps to case 6, which
            // sets minWidth.
            switch (ATTR_INDEX_MAP.get(index)) {
                case 1: {
                    offsetY = typedArray.getFloat(index, offsetY);
                    break;
                }
                case 2: {
                    maxLines = typedArray.getInt(index, maxLines);
                    break;
                }
                case 3: {
                    TypedValue typedValue = typedArray.peekValue(index);
                    if (typedValue.type == TypedValue.TYPE_STRING) {
                        typedArray.getString(index);
                    } else {
                        String easing = AndroidCompatUtils.easingNames[typedArray.getInteger(index, 0)];
                    }
                    break;
                }
                case 4: {
                    typedArray.getInt(index, 0);
                    break;
                }
                case 5: {
                    // The current anchorId is passed as the fallback, so an unresolvable value
                    // leaves it unchanged.
                    anchorId = AttributeUtils.lookupId(typedArray, index, anchorId);
                    break;
                }
                case 6: {
                    minWidth = typedArray.getInteger(index, minWidth);
                    break;
                }
                case 7: {
                    alpha = typedArray.getFloat(index, alpha);
                    break;
                }
                case 8: {
                    length = typedArray.getInteger(index, length);
                    break;
                }
                case 9: {
                    offsetX = typedArray.getFloat(index, offsetX);
                    break;
                }
                // This case accepts three forms. A resource reference stores its id. A string is
                // kept in text and is also resolved to a resource id, or -1, only when it contains
                // "/" after its first character: "layout/item" resolves, while "plain" or "/x" set
                // text only. Any other type is read as an integer id.
                case 10: {
                    TypedValue typedValue = typedArray.peekValue(index);
                    if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                        resourceId = typedArray.getResourceId(index, -1);
                    } else if (typedValue.type == TypedValue.TYPE_STRING) {
                        text = typedArray.getString(index);
                        if (text.indexOf("/") > 0) {
                            resourceId = typedArray.getResourceId(index, -1);
                        }
                    } else {
                        resourceId = typedArray.getInteger(index, resourceId);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The TypedArray is released back to the framework here and must not be read after this
        // line.
        typedArray.recycle();
    }
}
