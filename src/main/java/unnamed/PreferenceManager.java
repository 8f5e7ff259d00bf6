/*
 * Lazily opens the app's default-named shared preferences and hands out editors for them. While
 * inflate runs, batch mode is on, so every getEditor call returns the same pending editor. That
 * editor is applied once after the screen is attached, so all writes from one inflation go out
 * together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.PreferenceScreen;

public final class PreferenceManager {
    public final Context context;
    public final String prefsName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor pendingEditor;
    public boolean batchMode;
    public PreferenceScreen preferenceScreen;
    public long lastUpdateTime = 0;
    public Scale cachedPreference;
    public Scale cachedPreference2;
    public Scale cachedPreference3;

    public PreferenceManager(Context context) {
        this.context = context;
        // The name is the package name plus "_preferences", so com.example gives
        // com.example_preferences.
        this.prefsName = context.getPackageName() + "_preferences";
        this.prefs = null;
    }

    public final SharedPreferences.Editor getEditor() {
        // In batch mode the editor is created once and reused. Outside it, each call returns a
        // fresh editor that the caller must apply or commit.
        if (batchMode) {
            if (pendingEditor == null) {
                pendingEditor = getPrefs().edit();
            }
            return pendingEditor;
        }
        return getPrefs().edit();
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE, and the handle is cached after the first call.
            prefs = context.getSharedPreferences(prefsName, 0);
        }
        return prefs;
    }

    public final PreferenceScreen inflate(Context context, int resId, PreferenceScreen root) {
        batchMode = true;
        PreferenceInflater inflater = new PreferenceInflater(context, this);
        XmlResourceParser parser = context.getResources().getXml(resId);
        PreferenceScreen screen;
        try {
            screen = (PreferenceScreen) inflater.parse(parser, root);
        } finally {
            // The parser is closed even when parsing throws. In that case the attach and apply
            // steps below do not run.
            parser.close();
        }
        // Batch mode is still on here, so any preference writes made while attaching go into the
        // same pending editor.
        screen.onAttachedToHierarchy(this);
        if (pendingEditor != null) {
            pendingEditor.apply();
        }
        batchMode = false;
        return screen;
    }
}
