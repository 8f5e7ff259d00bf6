/*
 * Maps a seek bar's raw progress to an editor setting by adding that kind's lower bound. It stores
 * the value in an EditDeviceActivity field and writes it, with its unit, to the matching label of
 * the activity's binding. Only progress changes matter; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

/**
 * The editor's seek bars, chosen by kind: 0 font size (8..24), 1 form control extra (+2..24 sp),
 * 2 form gap (0..12 dp), 3 web text zoom (80..150 %). Progress is offset by the lower bound, the
 * same way refreshForm sets it.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final EditDeviceActivity activity;

    public SeekBarListener(int kind, EditDeviceActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditDeviceActivity activity = this.activity;
        EditDeviceBinding binding = activity.binding;
        // With no binding the change is dropped, and the activity field keeps its old value.
        if (binding == null) {
            return;
        }
        switch (kind) {
            case 0:
                // Progress 0 stands for size 8, so progress 4 gives font size 12.
                activity.fontSize = progress + 8;
                binding.tvFontSizeValue.setText(String.valueOf(activity.fontSize));
                return;
            case 1:
                // Progress 0 means +2 sp, so progress 3 shows "+5sp".
                activity.formControlExtraSp = progress + 2;
                binding.tvFormControlExtraValue.setText("+" + activity.formControlExtraSp + "sp");
                return;
            case 2:
                // No offset, because the gap range starts at 0: progress 5 is 5dp.
                activity.formGapDp = progress;
                binding.tvFormGapValue.setText(activity.formGapDp + "dp");
                return;
            // Every kind other than 0 to 2 lands here: progress 20 gives zoom 100%.
            default:
                activity.webTextZoom = progress + 80;
                binding.tvWebTextZoomValue.setText(activity.webTextZoom + "%");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
