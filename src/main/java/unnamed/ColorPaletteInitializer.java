/*
 * Builds, on each call, a new list of eight name and colour pairs, with names read from the
 * activity's string resources so they follow the app's language. Nothing is cached here, so every
 * invoke makes fresh Pair objects.
 */
package unnamed;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Builds the editor's terminal colour palette (kind 1): pairs of display name and colour int, in
 * the order the colour dialog lists them.
 */
public final class ColorPaletteInitializer implements Function0 {
    public final int kind;
    public final EditDeviceActivity activity;

    public ColorPaletteInitializer(int kind, EditDeviceActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final List<Pair<String, Integer>> invoke() {
        EditDeviceActivity a = this.activity;
        // List position is the only key, since no colour or name is checked for duplicates.
        List<Pair<String, Integer>> palette = new ArrayList<>();
        // Each literal is 0xAARRGGBB with alpha 0xFF, so every colour is fully opaque; for example
        // 0xFF00C853 has red 0x00, green 0xC8 and blue 0x53.
        palette.add(new Pair<>(a.getString(R.string.palette_black), 0xFF000000));
        palette.add(new Pair<>(a.getString(R.string.palette_white), 0xFFFFFFFF));
        palette.add(new Pair<>(a.getString(R.string.palette_green), 0xFF00C853));
        palette.add(new Pair<>(a.getString(R.string.palette_amber), 0xFFFFB300));
        palette.add(new Pair<>(a.getString(R.string.palette_cyan), 0xFF00B8D4));
        palette.add(new Pair<>(a.getString(R.string.palette_blue), 0xFF1565C0));
        palette.add(new Pair<>(a.getString(R.string.palette_red), 0xFFD50000));
        palette.add(new Pair<>(a.getString(R.string.palette_gray), 0xFF9E9E9E));
        return palette;
    }
}
