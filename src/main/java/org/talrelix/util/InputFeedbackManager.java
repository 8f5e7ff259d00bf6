/*
 * Plays short sound-and-vibration cues for two events, an alarm and an input tap, each skipped
 * when the caller's flag is false. The static entry points work through the single INSTANCE, which
 * pairs a tone on the notification stream with a fixed-length vibration. Each tone gets its own
 * ToneGenerator that main-looper handler callbacks release later, so callers have nothing to clean
 * up. Every audio and vibration failure is swallowed.
 */
package org.talrelix.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class InputFeedbackManager {

    /**
     * Total span of the two alarm tones; playToneSequence halves it, giving 110 ms per tone.
     */
    private static final int ALARM_DURATION_MS = 220;
    private static final int INPUT_DURATION_MS = 80;
    public static final InputFeedbackManager INSTANCE = new InputFeedbackManager();

    private InputFeedbackManager() {
    }

    public static final void playAlarm(Context context, boolean enabled) {
        if (!enabled) {
            return;
        }
        InputFeedbackManager feedbackManager = INSTANCE;
        // playToneSequence only schedules its second tone and returns, so the 120 ms vibration
        // starts at once and overlaps the first tone.
        feedbackManager.playToneSequence(93, 26, ALARM_DURATION_MS);
        feedbackManager.vibrate(context, 120L);
    }

    public static final void playInput(Context context, boolean enabled) {
        if (!enabled) {
            return;
        }
        InputFeedbackManager feedbackManager = INSTANCE;
        // The input cue is one 80 ms beep with a 35 ms vibration.
        feedbackManager.playTone(ToneGenerator.TONE_PROP_BEEP, 80);
        feedbackManager.vibrate(context, 35L);
    }

    private final void playTone(int tone, int durationMs) {
        try {
            // Volume 80 on ToneGenerator's 0–100 scale; a fresh generator per call lets quick
            // repeated taps each own theirs.
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            toneGenerator.startTone(tone, durationMs);
            // Release the generator once the tone has finished playing.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // With durationMs 80 this runs at 160 ms, 80 ms after the tone ends; a failed
                    // release is ignored.
                    try {
                        toneGenerator.release();
                    } catch (Throwable t) {
                    }
                }
            }, durationMs + 80);
        } catch (Throwable t) {
            // Devices without a usable tone engine should fail silently.
        }
    }

    /**
     * Both tones share one generator. For 220 ms the first plays from 0 to 110 ms and the second
     * starts at 150 ms (110 + 40), ends at 260 ms, and release runs at 400 ms (220 + 180).
     */
    private final void playToneSequence(int firstTone, int secondTone, int durationMs) {
        try {
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 90);
            toneGenerator.startTone(firstTone, durationMs / 2);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Guarded because the generator may no longer accept tones when this
                        // delayed call runs.
                        toneGenerator.startTone(secondTone, durationMs / 2);
                    } catch (Throwable t) {
                    }
                }
            }, durationMs / 2 + 40L);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        toneGenerator.release();
                    } catch (Throwable t) {
                    }
                }
            }, durationMs + 180L);
        } catch (Throwable t) {
        }
    }

    /** Frees the generator of a played tone sequence (RunnableDispatcher 13). */
    public static void releaseSequenceTone(InputFeedbackManager manager, ToneGenerator toneGenerator) {
        // The manager argument is not read; release errors are swallowed so the caller never sees
        // an exception.
        try {
            toneGenerator.release();
        } catch (Throwable t) {
        }
    }

    private final void vibrate(Context context, long durationMs) {
        try {
            // A null context yields no service, and the instanceof check below also turns a
            // non-Vibrator result into null, ending the call quietly.
            Object systemService = context != null ? context.getSystemService(Context.VIBRATOR_SERVICE) : null;
            Vibrator vibrator = null;
            if (systemService instanceof Vibrator) {
                vibrator = (Vibrator) systemService;
            }
            if (vibrator == null) {
                return;
            }
            // API 26 and later take a VibrationEffect; older builds use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(durationMs);
            }
        } catch (Throwable t) {
            // Ignore unsupported vibration APIs.
        }
    }
}
