/*
 * Paints a TerminalBridge's VT100Screen cell by cell and feeds hardware and soft keyboard input to
 * a TerminalKeyListener. setTextSize derives the cell size from font metrics. onSizeChanged turns
 * the view size into columns and rows and resizes the bridge, first scaling the font so 80 cells
 * fill the width when fitColumns is set. onDraw holds the screen's monitor while it reads the
 * cells, and the input connection turns committed text and deletions into key listener calls.
 */
package org.talrelix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalKeyListener;
import org.talrelix.vt.VT100Screen;

/**
 * Draws a session's screen in a monospace grid and takes the keyboard for it. The grid is as
 * large as the view allows at the host's font size, or exactly 80 columns wide when the site asks
 * to fit 80 columns.
 */
public class TerminalView extends View {
    public final TerminalBridge bridge;
    public final TerminalKeyListener keyListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean fitColumns;
    /**
     * Cell size comes from the current font: the width of "X" in the monospace face, and the line
     * height from ascent to descent. charDescent lifts the baseline off the bottom of the cell.
     */
    private float charWidth;
    private int charHeight;
    private int charDescent;

    public TerminalView(Context context, TerminalBridge bridge, TerminalKeyListener keyListener, boolean fitColumns) {
        super(context);
        this.bridge = bridge;
        this.keyListener = keyListener;
        this.fitColumns = fitColumns;
        paint.setTypeface(Typeface.MONOSPACE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnKeyListener(keyListener);
        // The host's font size is in sp and is converted to pixels here, so it follows the system
        // font scale.
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bridge.host.getFontSize(),
                getResources().getDisplayMetrics()));
    }

    /** Text sent as if typed, e.g. a scanned code. */
    public static void sendText(TerminalView view, String text) {
        view.bridge.sendText(text);
    }

    private void setTextSize(float px) {
        // The floors of 1 px keep the size math in onSizeChanged from dividing by zero.
        paint.setTextSize(Math.max(1f, px));
        charWidth = paint.measureText("X");
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        charHeight = Math.max(1, metrics.descent - metrics.ascent);
        charDescent = metrics.descent;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width <= 0 || height <= 0) {
            return;
        }
        if (fitColumns && charWidth > 0) {
            // Scales the font so that 80 cells span the width. A 720 px view with 16 px text and
            // 10 px cells gets 16 × 9 / 10 = 14.4 px, or about 9 px per cell.
            setTextSize(paint.getTextSize() * (width / 80f) / charWidth);
        }
        // Partial cells are dropped, at least one column and one row are reported, and the bridge
        // gets the pixel size as well as the grid.
        int columns = Math.max(1, (int) (width / Math.max(1f, charWidth)));
        int rows = Math.max(1, height / charHeight);
        bridge.resize(columns, rows, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        VT100Screen screen = bridge.buffer;
        int[] color = bridge.color;
        // Cells with the default background are not painted again, so this clear is what fills
        // them.
        canvas.drawColor(color[TerminalBridge.COLOR_BG_DEFAULT]);
        synchronized (screen) {
            int rows = screen.getRows();
            int columns = screen.getColumns();
            char[] one = new char[1];
            for (int y = 0; y < rows; y++) {
                float top = y * charHeight;
                for (int x = 0; x < columns; x++) {
                    int attributes = screen.getAttributes(x, y);
                    int fg = VT100Screen.foreground(attributes);
                    int bg = VT100Screen.background(attributes);
                    int fgColor = fg == VT100Screen.COLOR_DEFAULT ? color[TerminalBridge.COLOR_FG_DEFAULT] : color[fg];
                    int bgColor = bg == VT100Screen.COLOR_DEFAULT ? color[TerminalBridge.COLOR_BG_DEFAULT] : color[bg];
                    boolean cursor = screen.isCursorVisible() && x == screen.getCursorX() && y == screen.getCursorY();
                    // Inverse and the cursor cell each swap the colours, and both together cancel
                    // out, so the cursor on inverse text shows normal colours.
                    if (((attributes & VT100Screen.ATTR_INVERSE) != 0) != cursor) {
                        int swap = fgColor;
                        fgColor = bgColor;
                        bgColor = swap;
                    }
                    float left = x * charWidth;
                    if (bgColor != color[TerminalBridge.COLOR_BG_DEFAULT]) {
                        paint.setColor(bgColor);
                        canvas.drawRect(left, top, left + charWidth, top + charHeight, paint);
                    }
                    one[0] = screen.getChar(x, y);
                    // Spaces skip drawText because their background is already painted.
                    if (one[0] != ' ') {
                        paint.setColor(fgColor);
                        paint.setFakeBoldText((attributes & VT100Screen.ATTR_BOLD) != 0);
                        paint.setUnderlineText((attributes & VT100Screen.ATTR_UNDERLINE) != 0);
                        canvas.drawText(one, 0, 1, left, top + charHeight - charDescent, paint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed. Only the release focuses the view, asks for the soft keyboard
        // and counts as a click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    /** The soft keyboard types straight into the session; nothing is edited locally. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Visible-password text with no suggestions keeps the keyboard from offering suggestions
        // for what is typed into the session.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE;
        // With false there is no editable buffer, so the keyboard has no local text to change.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                keyListener.sendText(text.toString());
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each deleted character before the cursor becomes one backspace; afterLength is
                // not used.
                for (int i = 0; i < beforeLength; i++) {
                    keyListener.sendKey(VT100Screen.KEY_BACKSPACE);
                }
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Key events sent by the keyboard go through the same listener as physical keys.
                return keyListener.onKey(TerminalView.this, event.getKeyCode(), event);
            }
        };
    }
}
