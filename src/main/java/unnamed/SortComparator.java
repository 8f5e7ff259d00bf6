package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.components.terminal.ScreenField;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.comparisons.ComparisonsKt;

/**
 * One comparator for many element types. The kind picks the case and the cast, so a wrong element
 * type throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int[] iArr = (int[]) obj;
                int[] iArr2 = (int[]) obj2;
                // Subtraction orders correctly only while the difference fits in an int, as it
                // does for non-negative values.
                return iArr[0] - iArr2[0];
            /* Kinds 1, 6 and 7 are copies of library comparators (their libraries do these themselves);
               nothing builds them.
            case 1:
                // flagged items first
                return Boolean.valueOf(((FlaggedItem) obj2).flagged).compareTo(((FlaggedItem) obj).flagged);
            */
            case 2:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = null;
                float fL = view.getZ();
                float fL2 = view2.getZ();
                // Higher Z sorts first. Equal values, and NaN against anything, compare as 0.
                if (fL > fL2) {
                    return -1;
                }
                return fL < fL2 ? 1 : 0;
            case 3:
                File file = (File) obj2;
                // Newest first. A missing file reports 0, so it sorts last. Cases 3 and 4 are
                // identical.
                return Long.valueOf(file.lastModified()).compareTo(((File) obj).lastModified());
            case 4:
                File file2 = (File) obj2;
                return Long.valueOf(file2.lastModified()).compareTo(((File) obj).lastModified());
            case 5:
                return ComparisonsKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
            /*
            case 6:
                ScrollItem scrollItem = (ScrollItem) obj;
                ScrollItem scrollItem2 = (ScrollItem) obj2;
                // items without a view go last
                RecyclerView recyclerView = scrollItem.recyclerView;
                // Next, immediate items come before the rest. Then higher velocity comes first,
                // then smaller distance.
                if ((recyclerView == null) != (scrollItem2.recyclerView == null)) {
                    if (recyclerView == null) {
                        return 1;
                    }
                } else {
                    boolean z = scrollItem.immediate;
                    if (z == scrollItem2.immediate) {
                        int i2 = scrollItem2.velocity - scrollItem.velocity;
                        if (i2 != 0) {
                            return i2;
                        }
                        int i3 = scrollItem.distance - scrollItem2.distance;
                        if (i3 != 0) {
                            return i3;
                        }
                        return 0;
                    }
                    if (!z) {
                        return 1;
                    }
                }
                return -1;
            case 7:
                SortableItem sortableItem = (SortableItem) obj;
                SortableItem sortableItem2 = (SortableItem) obj2;
                return sortableItem.order - sortableItem2.order;
            */
            case 8:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Cases 8 and 9 both order entries by their Integer key.
                return ComparisonsKt.compareValues((Integer) entry.getKey(), (Integer) entry2.getKey());
            case 9:
                Map.Entry entry3 = (Map.Entry) obj;
                Map.Entry entry4 = (Map.Entry) obj2;
                return ComparisonsKt.compareValues((Integer) entry3.getKey(), (Integer) entry4.getKey());
            case 10:
                ScreenField screenField = (ScreenField) obj;
                ScreenField screenField2 = (ScreenField) obj2;
                // Ascending by row.
                return Integer.valueOf(screenField.getRow()).compareTo(Integer.valueOf(screenField2.getRow()));
            /* Kinds 11 and 12 are copies of library comparators too.
            case 11:
                NamedEntry namedEntry = (NamedEntry) obj;
                NamedEntry namedEntry2 = (NamedEntry) obj2;
                return ComparisonsKt.compareValues(namedEntry.key, namedEntry2.key);
            case 12:
                NamedItem namedItem = (NamedItem) obj;
                NamedItem namedItem2 = (NamedItem) obj2;
                return ComparisonsKt.compareValues(namedItem.key, namedItem2.key);
            */
            case 13:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                return view3.getTop() - view4.getTop();
            /* Kind 14 is a copy of a library comparator too.
            case 14:
                ViewState viewState = (ViewState) obj;
                ViewState viewState2 = (ViewState) obj2;
                return viewState.index - viewState2.index;
            */
            default:
                Locale locale = Locale.ROOT;
                // Lowercasing with Locale.ROOT keeps the order the same on every device locale.
                String lower = ((String) obj).toLowerCase(locale);
                String lower2 = ((String) obj2).toLowerCase(locale);
                return lower.compareTo(lower2);
        }
    }
}
