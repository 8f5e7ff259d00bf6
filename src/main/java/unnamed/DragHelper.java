/*
 * Completes a drop by requesting drag-and-drop permissions for the event, wrapping its ClipData in
 * a content payload and handing it to ViewCompat.performReceiveContent; both overloads return
 * true. The TextView overload first moves the caret to the drop point so the received content
 * lands there.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragHelper {
    public static boolean acceptDrop(DragEvent dragEvent, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        int offsetForPosition = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
        // The batch edit groups the caret move and the insertion; it is ended on both the success
        // and the exception path.
        textView.beginBatchEdit();
        try {
            // Casts the text to Spannable, so a non-spannable text throws ClassCastException.
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = dragEvent.getClipData();
            ContentBuilder builder;
            // API 31 and later use ContentBuilderApi31; older versions fill a
            // ContentBuilderLegacy's fields directly, both with source value 3.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new ContentBuilderApi31(clipData, 3);
            } else {
                ContentBuilderLegacy legacyBuilder = new ContentBuilderLegacy();
                builder = legacyBuilder;
                legacyBuilder.clip = clipData;
                legacyBuilder.source = 3;
            }
            ViewCompat.performReceiveContent(textView, builder.build());
            textView.endBatchEdit();
            return true;
        } catch (Throwable th) {
            textView.endBatchEdit();
            throw th;
        }
    }

    public static boolean acceptDrop(DragEvent dragEvent, View view, Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        ClipData clipData = dragEvent.getClipData();
        ContentBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentBuilderApi31(clipData, 3);
        } else {
            ContentBuilderLegacy legacyBuilder = new ContentBuilderLegacy();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
        }
        ViewCompat.performReceiveContent(view, builder.build());
        return true;
    }
}
