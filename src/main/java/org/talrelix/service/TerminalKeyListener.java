package org.talrelix.service;

import android.view.KeyEvent;
import android.view.View;

import org.talrelix.util.InputFeedbackManager;
import org.talrelix.util.TerminalSendSequence;
import org.talrelix.vt.VT100Screen;

/**
 * Turns keys into the bytes the terminal sends: Enter by the host's enter mode, arrows, ESC, TAB,
 * editing keys and F1-F12 by the screen's key sequences, text as it is. CTRL from the key bar is
 * sticky: one tap applies it to the next key, a second tap locks it, a third releases it.
 */
public class TerminalKeyListener implements View.OnKeyListener {

    /** Told when the CTRL state changes (ConsoleMetaListener). */
    public interface MetaStateListener {
        void onMetaStateChanged(int metaState);
    }

    public static final int META_CTRL_ON = 0x01;
    public static final int META_CTRL_LOCK = 0x02;

    private final TerminalBridge bridge;
    private int metaState;
    private MetaStateListener metaStateListener;

    public TerminalKeyListener(TerminalBridge bridge) {
        this.bridge = bridge;
    }

    public void setMetaStateListener(MetaStateListener listener) {
        this.metaStateListener = listener;
    }

    public int getMetaState() {
        return metaState;
    }

    /** Off -> once -> locked -> off. */
    public void toggleCtrl() {
        if ((metaState & META_CTRL_LOCK) != 0) {
            metaState = 0;
        } else if ((metaState & META_CTRL_ON) != 0) {
            metaState = META_CTRL_ON | META_CTRL_LOCK;
        } else {
            metaState = META_CTRL_ON;
        }
        notifyMetaState();
    }

    private void notifyMetaState() {
        if (metaStateListener != null) {
            metaStateListener.onMetaStateChanged(metaState);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (bridge.isDisconnected()) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // The up events of the keys we send are ours too.
            return keySequence(keyCode) != null || keyCode == KeyEvent.KEYCODE_ENTER;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            sendEnter();
            return true;
        }
        String sequence = keySequence(keyCode);
        if (sequence != null) {
            send(sequence);
            return true;
        }
        int c = event.getUnicodeChar(event.getMetaState() & ~KeyEvent.META_CTRL_MASK);
        if (c == 0) {
            return false;
        }
        if (event.isCtrlPressed()) {
            c = c & 0x1f;
        }
        sendText(String.valueOf((char) c));
        return true;
    }

    /** The host's enter mode picks the line ending (TerminalSendSequence.lineEndingForMode). */
    public void sendEnter() {
        send(TerminalSendSequence.lineEndingForMode(bridge.host.getEnterMode()));
    }

    /** ESC, arrows, F-keys...: one of VT100Screen's KEY_ codes. */
    public void sendKey(int key) {
        String sequence = bridge.buffer.keySequence(key);
        if (sequence != null) {
            send(sequence);
        }
    }

    /** Typed text; a pending CTRL turns its first character into a control character. */
    public void sendText(String text) {
        if (text.isEmpty()) {
            return;
        }
        if ((metaState & META_CTRL_ON) != 0) {
            char first = text.charAt(0);
            if (first >= '@' && first <= '~') {
                text = (char) (first & 0x1f) + text.substring(1);
            }
            if ((metaState & META_CTRL_LOCK) == 0) {
                metaState = 0;
                notifyMetaState();
            }
        }
        send(text);
    }

    private void send(String text) {
        bridge.sendText(text);
        InputFeedbackManager.playInput(bridge.getContext(), bridge.host.isInputSoundEnabled());
    }

    private String keySequence(int keyCode) {
        int key;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                key = VT100Screen.KEY_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                key = VT100Screen.KEY_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                key = VT100Screen.KEY_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                key = VT100Screen.KEY_RIGHT;
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                key = VT100Screen.KEY_ESCAPE;
                break;
            case KeyEvent.KEYCODE_TAB:
                key = VT100Screen.KEY_TAB;
                break;
            case KeyEvent.KEYCODE_DEL:
                key = VT100Screen.KEY_BACKSPACE;
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                key = VT100Screen.KEY_DELETE;
                break;
            case KeyEvent.KEYCODE_MOVE_HOME:
                key = VT100Screen.KEY_HOME;
                break;
            case KeyEvent.KEYCODE_MOVE_END:
                key = VT100Screen.KEY_END;
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
                key = VT100Screen.KEY_PAGE_UP;
                break;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                key = VT100Screen.KEY_PAGE_DOWN;
                break;
            case KeyEvent.KEYCODE_INSERT:
                key = VT100Screen.KEY_INSERT;
                break;
            default:
                if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
                    key = VT100Screen.KEY_F1 + keyCode - KeyEvent.KEYCODE_F1;
                    break;
                }
                return null;
        }
        return bridge.buffer.keySequence(key);
    }
}
