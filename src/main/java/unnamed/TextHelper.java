/*
 * Groups static text helpers for mixed CJK and Latin text with small callbacks whose behaviour
 * depends on an integer kind. normalize and normalizeKey both build on collapseSpaces, which
 * removes spaces between CJK characters. Other static helpers classify lines, find colons, place a
 * tab indicator between two tabs and build a line Path. The instance methods give a
 * list-preference summary, log profile-install results and format toString for kinds 17 to 19. The
 * scan and scroll callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.quarazo.telnet.client.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public class TextHelper implements Preference.SummaryProvider, ScanListener {

    /**
     * Only logInstallResult and toString read kind; every other method ignores it.
     */
    public final int kind;
    public TextHelper(int kind) {
        this.kind = kind;
    }

    public static final String normalize(final String text) {
        return collapseSpaces(text);
    }

    /**
     * Returns false only for normalized text of three or more characters that meets four
     * conditions. It is not made solely of digits and spaces, of digits with number separators, or
     * of the symbols >*#%$. It has no ASCII or full-width colon. It does not end in one of the
     * listed ASCII or full-width sentence marks. All other input returns true, including anything
     * shorter than three characters. For example, "Port" gives false, while "Port:" and "12.5"
     * give true.
     */
    public static final boolean looksLikeHeading(final String text) {
        final String normalized = normalize(text);
        if (normalized.length() >= 3) {
            if (!Pattern.compile("^[\\s\\d０-９]+$").matcher(normalized).matches()) {
                if (!Pattern.compile("^[\\d０-９.．:：\\-\\s]+$").matcher(normalized).matches()) {
                    if (!Pattern.compile("^[>*#%$]+$").matcher(normalized).matches()) {
                        for (int i = 0; i < normalized.length(); i++) {
                            final char c = normalized.charAt(i);
                            if (c == ':' || c == '：') return true;
                        }
                        if (!normalized.endsWith("。") && !normalized.endsWith(".") && !normalized.endsWith("，")
                                && !normalized.endsWith(",") && !normalized.endsWith("；") && !normalized.endsWith(";")
                                && !normalized.endsWith("！") && !normalized.endsWith("!")
                                && !normalized.endsWith("？") && !normalized.endsWith("?")) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * True for empty or whitespace-only text and for text that is only underscores after trimming;
     * for example, "  ___ " is true and "_a_" is false.
     */
    public static final boolean isUnderscoreOnly(final String text) {
        final String trimmed = StringsKt.trim((CharSequence) text).toString();
        if (trimmed.length() == 0) return true;
        for (int i = 0; i < trimmed.length(); i++) {
            final char c = trimmed.charAt(i);
            if (c != '_') return false;
        }
        return true;
    }

    /**
     * Linearly interpolates the indicator's left and right edges between the two tab rectangles by
     * offset, keeping the drawable's current top and bottom. For example, lefts 0 and 200 at
     * offset 0.5 give 100. Rectangle edges are truncated to int before interpolating.
     */
    public void setIndicatorBounds(final TabLayout $this$setIndicatorBounds, final View tabStart, final View tabEnd, final float offset, final Drawable indicator) {
        final RectF startRect = getTabRect($this$setIndicatorBounds, tabStart);
        final RectF endRect = getTabRect($this$setIndicatorBounds, tabEnd);
        final int left = AnimationUtils.lerp((int) startRect.left, (int) endRect.left, offset);
        final int top = indicator.getBounds().top;
        final int right = AnimationUtils.lerp((int) startRect.right, (int) endRect.right, offset);
        final int bottom = indicator.getBounds().bottom;
        indicator.setBounds(left, top, right, bottom);
    }

    /**
     * A null view gives an empty rectangle. When the indicator is not full width and the view is a
     * TabView, the result is centred on the view and as tall as it. Its width is the view's width,
     * but at least 24 dp, so a 16-pixel view at density 1 gets a 24-pixel rectangle. Halves use
     * integer division, so an odd size loses a pixel. In every other case the view's own bounds
     * are returned.
     */
    public static RectF getTabRect(final TabLayout $this$getTabRect, final View tabView) {
        if (tabView == null) return new RectF();
        if (!$this$getTabRect.isTabIndicatorFullWidth() && tabView instanceof TabLayout.TabView) {
            final TabLayout.TabView $this$getXOffset = (TabLayout.TabView) tabView;
            final int tabViewContentWidth = $this$getXOffset.getWidth();
            final int tabViewContentHeight = $this$getXOffset.getHeight();
            final int minWidth = (int) ViewUtils.dpToPx($this$getXOffset.getContext(), 24);
            final int contentWidth = (tabViewContentWidth < minWidth) ? minWidth : tabViewContentWidth;
            final int offsetX = (($this$getXOffset.getLeft() + $this$getXOffset.getRight()) / 2);
            final int offsetY = (($this$getXOffset.getTop() + $this$getXOffset.getBottom()) / 2);
            final int left = offsetX - contentWidth / 2;
            final int top = offsetY - tabViewContentHeight / 2;
            final int right = offsetX + contentWidth / 2;
            final int bottom = offsetY + tabViewContentHeight / 2;
            return new RectF((float) left, (float) top, (float) right, (float) bottom);
        }
        return new RectF((float) tabView.getLeft(), (float) tabView.getTop(), (float) tabView.getRight(), (float) tabView.getBottom());
    }

    /**
     * After collapsing spaces, removes every run of =, whitespace, ASCII or full-width colons,
     * hyphens, underscores and slashes, then upper-cases with the root locale. For example,
     * "user-name :" becomes "USERNAME".
     */
    public static String normalizeKey(final String text) {
        final String collapsed = collapseSpaces(text);
        return Pattern.compile("[=\\s:：\\-_/]+").matcher(collapsed).replaceAll("").toUpperCase(Locale.ROOT);
    }

    /**
     * Rewrites only runs of spaces that follow a non-ASCII character, then trims the result. A run
     * between two CJK characters, or between CJK and punctuation, is dropped. Any other run keeps
     * one space fewer than it had, or its single space. For example, "中 文" becomes "中文" and "中
     * a" keeps two spaces.
     */
    public static String collapseSpaces(final String text) {
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        boolean lastWasNonAscii = false;
        Character lastChar = null;
        while (i < text.length()) {
            final char c = text.charAt(i);
            // Spaces after an ASCII character take the else branch and are copied one at a time,
            // so their runs stay as they are.
            if (c == ' ' && lastWasNonAscii) {
                int spaceCount;
                for (spaceCount = 0; i < text.length() && text.charAt(i) == ' '; ++i, ++spaceCount) {
                }
                // nextChar is null when the run reaches the end of the text, and null never counts
                // as CJK-adjacent, so such trailing spaces survive until the final trim.
                final Character nextChar = (i >= 0 && i < text.length()) ? text.charAt(i) : null;
                if (spaceCount > 1) {
                    if (!isCjkAdjacent(lastChar, nextChar)) {
                        sb.append(StringsKt.repeat(" ", spaceCount - 1));
                    }
                } else if (!isCjkAdjacent(lastChar, nextChar)) {
                    sb.append(c);
                }
                // lastChar still holds the character before the run; clearing the flag lets the
                // following character set it afresh in the else branch.
                lastWasNonAscii = false;
            } else {
                sb.append(c);
                lastWasNonAscii = (c > '\u007f');
                lastChar = c;
                ++i;
            }
        }
        return StringsKt.trim((CharSequence) sb.toString()).toString();
    }

    public static int indexOfText(final String text, final String predicate) {
        return StringsKt.indexOf(text, predicate, 0, false);
    }

    /**
     * Returns whichever comes first at or after i, an ASCII or a full-width colon, or -1 when
     * neither occurs; for example, "a：b:c" from 0 gives 1.
     */
    public static int indexOfColon(final int i, final String text) {
        final int ascii = StringsKt.indexOf(text, ':', i, false);
        final int fullWidth = StringsKt.indexOf(text, '：', i, false);
        if (ascii >= 0 && fullWidth >= 0) {
            return Math.min(ascii, fullWidth);
        }
        return (ascii >= 0) ? ascii : (fullWidth >= 0 ? fullWidth : -1);
    }

    public static Path createLine(final float x1, final float y1, final float x2, final float y2) {
        final Path line = new Path();
        line.moveTo(x1, y1);
        line.lineTo(x2, y2);
        return line;
    }

    public static boolean isPunctuation(final char c) {
        return c == ':' || c == '：' || c == ',' || c == '，' || c == '.' || c == '。'
                || c == ';' || c == '；' || c == '?' || c == '？' || c == '!' || c == '！'
                || c == '(' || c == ')' || c == '（' || c == '）'
                || c == '[' || c == ']' || c == '【' || c == '】' || c == '、';
    }

    /**
     * Counts the basic unified ideographs, extensions A and B, compatibility ideographs, hiragana
     * and katakana; other blocks such as Hangul return false.
     */
    public static boolean isCjkChar(final char c) {
        final Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return Intrinsics.areEqual(block, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || Intrinsics.areEqual(block, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || Intrinsics.areEqual(block, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) || Intrinsics.areEqual(block, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || Intrinsics.areEqual(block, Character.UnicodeBlock.HIRAGANA) || Intrinsics.areEqual(block, Character.UnicodeBlock.KATAKANA);
    }

    /**
     * Null on either side, as at either end of the text, gives false. So do two punctuation marks
     * together, or punctuation beside a non-CJK character.
     */
    public static boolean isCjkAdjacent(final Character a, final Character b) {
        if (a == null || b == null) return false;
        return (isCjkChar(a) && isCjkChar(b)) || (isCjkChar(a) && isPunctuation(b)) || (isPunctuation(a) && isCjkChar(b));
    }

    public static TextHelper instance;

    private final void reserved(int ignored, Object throwable) {}
    public static TextHelper defaultInstance;

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntries();
        int index = listPreference.findIndexOfValue(listPreference.getValue());
        CharSequence entry = index >= 0 && entries != null ? entries[index] : null;
        if (TextUtils.isEmpty(entry)) {
            Context context = listPreference.getContext();
            return context.getString(R.string.not_set);
        } else {
            index = listPreference.findIndexOfValue(listPreference.getValue());
            return (index >= 0 && entries != null) ? entries[index] : null;
        }
    }

    /**
     * Logs only codes 6, 7 and 8, as errors under the ProfileInstaller tag, with the throwable
     * attached. All other codes return silently, as does every code when kind is 13. The throwable
     * must be a Throwable or null for the cast to succeed.
     */
    public void logInstallResult(int code, Object throwable) {
        String resultName = "";

        switch (kind) {
            case 13: return; // this kind ignores install results
            default:
                switch (code) {
                    case 1: resultName = "RESULT_INSTALL_SUCCESS"; break;
                    case 2: resultName = "RESULT_ALREADY_INSTALLED"; break;
                    case 3: resultName = "RESULT_UNSUPPORTED_ART_VERSION"; break;
                    case 4: resultName = "RESULT_NOT_WRITABLE"; break;
                    case 5: resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
                    case 6: resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
                    case 7: resultName = "RESULT_IO_EXCEPTION"; break;
                    case 8: resultName = "RESULT_PARSE_EXCEPTION"; break;
                    case 10: resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
                    case 11: resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
                }
                if (code != 6 &&
                        code != 7 &&
                        code != 8) return;
                Log.e("ProfileInstaller", resultName, (Throwable) throwable);
                return;
        }
    }

    public boolean matchesSequence(final CharSequence text) {
        // Always false for every input.
        return false;
    }

    @Override
    public void onScan(final String result) {
    }
    public void onScrollProgress(final int scrollPosition, final int swipeDirection, final int totalRange, final int deltaY) {
    }

    public void onScrollLimit(final int scrollPosition, final int touchedSide, final int totalRange, final boolean reached) {
    }

    /**
     * Kinds 17, 18 and 19 produce a key label with the hash code in hexadecimal and the simple
     * name of ViewModel, SavedStateRegistryOwner or Bundle. For example, hash 255 with kind 19
     * gives "CreationExtras.Key@ff<Bundle>". checkRadix only confirms that 16 is a valid radix.
     * All other kinds use the Object form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 17: {
                CharsKt.checkRadix(16);
                return "CreationExtras.Key@" + Integer.toString(hashCode(), 16) + "<" + Reflection.getOrCreateKotlinClass(ViewModel.class).getSimpleName() + ">";
            }
            case 18: {
                CharsKt.checkRadix(16);
                return "CreationExtras.Key@" + Integer.toString(hashCode(), 16) + "<" + Reflection.getOrCreateKotlinClass(SavedStateRegistryOwner.class).getSimpleName() + ">";
            }
            case 19: {
                CharsKt.checkRadix(16);
                return "CreationExtras.Key@" + Integer.toString(hashCode(), 16) + "<" + Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName() + ">";
            }
            default: return super.toString();
        }
    }
}
