/*
 * Text helpers for multi-line strings. stripMargin removes the leading whitespace and a '|' marker
 * from each line and drops blank first and last lines. indent pairs the text with a four-space
 * prefix function and joins the resulting sequence with newlines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringUtils2 extends AnimatorListenerBase {


    public static String stripMargin(String text) {
        if (!StringUtils.isBlank("|")) {
            List lines = StringUtils.lines(text);
            // The original length sizes the builder; the result is never longer than the input.
            int capacity = text.length();
            lines.size();
            // Index of the last line, used to drop a blank trailing line.
            int lastIndex = lines.size() - 1;
            ArrayList filtered = new ArrayList();
            Iterator iterator = lines.iterator();

            int index;
            for (index = 0; iterator.hasNext(); ++index) {
                Object element = iterator.next();
                if (index < 0) {
                    CoroutineBuilders.throwIndexOverflow();
                    throw null;
                }

                String line = (String) element;
                String result;
                // A blank first or last line is dropped entirely, so a literal that begins and
                // ends with a line break loses those empty lines.
                if ((index == 0 || index == lastIndex) && StringUtils.isBlank(line)) {
                    result = null;
                } else {
                    int firstNonWhitespace;
                    int position = 0;

                    // Finds the first non-whitespace character; the result is -1 when the line is
                    // empty or all whitespace.
                    while (true) {
                        if (position >= line.length()) {
                            firstNonWhitespace = -1;
                            break;
                        }

                        if (!AndroidCompatUtils.isWhitespace(line.charAt(position))) {
                            firstNonWhitespace = position;
                            break;
                        }

                        ++position;
                    }

                    // Only when that character is '|' is everything up to and including it
                    // removed. For example, '   |foo' has '|' at position 3, so substring(4) gives
                    // 'foo', while '  bar' is kept whole.
                    if (firstNonWhitespace != -1 && StringUtils3.startsWith(line, "|", firstNonWhitespace, false)) {
                        result = line.substring("|".length() + firstNonWhitespace);
                    } else {
                        // lines without the margin prefix are kept as they are
                        result = line;
                    }
                }

                // A null result marks a dropped blank edge line.
                if (result != null) {
                    filtered.add(result);
                }
            }

            StringBuilder builder = new StringBuilder(capacity);
            // The kept lines are joined into the builder that becomes the returned text.
            CollectionUtils.joinLines(filtered, builder);
            text = builder.toString();
        } else {
            CoroutineErrors.fail("marginPrefix must be non-blank string.");
            text = null;
        }

        return text;
    }

    public static String indent(String text) {
        StringSequence lineSource = new StringSequence(3, text);
        // Four spaces are the prefix the wrapper applies to the text's sequence before joining
        // with newlines.
        MultiActionFunction prefixer = new MultiActionFunction(17, "    ");
        return SequenceUtils.joinToString(new IterableWrapper(prefixer, 3, lineSource), "\n", null, 62);
    }
}
