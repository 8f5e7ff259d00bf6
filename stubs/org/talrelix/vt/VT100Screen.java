/*
 * Stand-in emulator: a small VT100/VT220 screen written for this build, because no served
 * package provides a Java terminal emulator. It keeps a character grid with colours, parses the
 * control sequences a host sends (CR, LF, BS, TAB, BEL, ENQ, cursor moves, erase, insert/delete,
 * scroll region, SGR colours, a few modes, OSC 4/104 palette changes) and gives the byte
 * sequences of the terminal's keys. Anything it does not know is skipped.
 */
package org.talrelix.vt;

import unnamed.TerminalRenderer;

public class VT100Screen {

    /** Where the screen sends its answers (ENQ answerback, reports) and the bell. */
    public interface Host {
        void send(String reply);

        void bell();
    }

    /** Colour index meaning "the default foreground/background". */
    public static final int COLOR_DEFAULT = 256;
    public static final int ATTR_BOLD = 1 << 18;
    public static final int ATTR_UNDERLINE = 1 << 19;
    public static final int ATTR_INVERSE = 1 << 20;
    private static final int DEFAULT_ATTR = COLOR_DEFAULT | (COLOR_DEFAULT << 9);

    // Keys of keySequence.
    public static final int KEY_UP = 1;
    public static final int KEY_DOWN = 2;
    public static final int KEY_RIGHT = 3;
    public static final int KEY_LEFT = 4;
    public static final int KEY_ESCAPE = 5;
    public static final int KEY_TAB = 6;
    public static final int KEY_BACKSPACE = 7;
    public static final int KEY_DELETE = 8;
    public static final int KEY_HOME = 9;
    public static final int KEY_END = 10;
    public static final int KEY_PAGE_UP = 11;
    public static final int KEY_PAGE_DOWN = 12;
    public static final int KEY_INSERT = 13;
    /** F1 is KEY_F1, F12 is KEY_F1 + 11. */
    public static final int KEY_F1 = 21;

    private static final int STATE_TEXT = 0;
    private static final int STATE_ESC = 1;
    private static final int STATE_CSI = 2;
    private static final int STATE_OSC = 3;
    private static final int STATE_SKIP_ONE = 4;

    private final Host host;
    private final TerminalRenderer renderer;
    private int cols;
    private int rows;
    private char[][] text;
    private int[][] attrs;
    private int cursorX;
    private int cursorY;
    private int attr = DEFAULT_ATTR;
    private int top;
    private int bottom;
    private int savedX;
    private int savedY;
    private int savedAttr = DEFAULT_ATTR;
    private boolean wrapPending;
    private boolean autoWrap = true;
    private boolean appCursorKeys;
    private boolean cursorVisible = true;
    private boolean originMode;
    private boolean insertMode;
    private boolean newLineMode;
    private boolean vt100;
    private String answerBack = "";

    private int state = STATE_TEXT;
    private final StringBuilder sequence = new StringBuilder();
    private boolean oscEscape;

    public VT100Screen(int cols, int rows, Host host, TerminalRenderer renderer) {
        this.host = host;
        this.renderer = renderer;
        this.cols = Math.max(1, cols);
        this.rows = Math.max(1, rows);
        text = new char[this.rows][this.cols];
        attrs = new int[this.rows][this.cols];
        for (int y = 0; y < this.rows; y++) {
            clearRow(y, 0, this.cols);
        }
        top = 0;
        bottom = this.rows - 1;
    }

    /** "VT100" answers device attributes as a VT100, anything else as a VT220. */
    public synchronized void setTerminalType(String type) {
        vt100 = type != null && type.trim().equalsIgnoreCase("vt100");
    }

    public synchronized void setAnswerBack(String answerBack) {
        this.answerBack = answerBack != null ? answerBack : "";
    }

    public synchronized void setAutoWrap(boolean autoWrap) {
        this.autoWrap = autoWrap;
    }

    public synchronized int getColumns() {
        return cols;
    }

    public synchronized int getRows() {
        return rows;
    }

    public synchronized int getCursorX() {
        return cursorX;
    }

    public synchronized int getCursorY() {
        return cursorY;
    }

    public synchronized boolean isCursorVisible() {
        return cursorVisible;
    }

    public synchronized char getChar(int x, int y) {
        return text[y][x];
    }

    public synchronized int getAttributes(int x, int y) {
        return attrs[y][x];
    }

    public static int foreground(int attributes) {
        return attributes & 0x1ff;
    }

    public static int background(int attributes) {
        return (attributes >> 9) & 0x1ff;
    }

    /** One screen row, trailing blanks removed. */
    public synchronized String getLine(int y) {
        int end = cols;
        while (end > 0 && text[y][end - 1] == ' ') {
            end--;
        }
        return new String(text[y], 0, end);
    }

    /** The whole screen, rows joined with '\n'. */
    public synchronized String getScreenText() {
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < rows; y++) {
            if (y > 0) {
                sb.append('\n');
            }
            sb.append(getLine(y));
        }
        return sb.toString();
    }

    /** Keeps the top-left part of the screen; the cursor stays inside. */
    public synchronized void resize(int newCols, int newRows) {
        newCols = Math.max(1, newCols);
        newRows = Math.max(1, newRows);
        if (newCols == cols && newRows == rows) {
            return;
        }
        // Rows that no longer fit push the top of the screen out, so the cursor line stays.
        int shift = Math.max(0, cursorY - (newRows - 1));
        char[][] newText = new char[newRows][newCols];
        int[][] newAttrs = new int[newRows][newCols];
        for (int y = 0; y < newRows; y++) {
            for (int x = 0; x < newCols; x++) {
                int oy = y + shift;
                if (oy < rows && x < cols) {
                    newText[y][x] = text[oy][x];
                    newAttrs[y][x] = attrs[oy][x];
                } else {
                    newText[y][x] = ' ';
                    newAttrs[y][x] = DEFAULT_ATTR;
                }
            }
        }
        text = newText;
        attrs = newAttrs;
        cols = newCols;
        rows = newRows;
        cursorY = Math.min(cursorY - shift, rows - 1);
        cursorX = Math.min(cursorX, cols - 1);
        top = 0;
        bottom = rows - 1;
        wrapPending = false;
    }

    public void write(String data) {
        write(data.toCharArray(), 0, data.length());
    }

    /** Feeds host output; the renderer is asked to redraw once the chunk is done. */
    public void write(char[] data, int offset, int length) {
        synchronized (this) {
            for (int i = offset; i < offset + length; i++) {
                process(data[i]);
            }
        }
        if (renderer != null) {
            renderer.redraw();
        }
    }

    /** Bytes (as text) the terminal sends for a key, or null for an unknown key. */
    public synchronized String keySequence(int key) {
        String cursorPrefix = appCursorKeys ? "\u001bO" : "\u001b[";
        switch (key) {
            case KEY_UP:
                return cursorPrefix + "A";
            case KEY_DOWN:
                return cursorPrefix + "B";
            case KEY_RIGHT:
                return cursorPrefix + "C";
            case KEY_LEFT:
                return cursorPrefix + "D";
            case KEY_ESCAPE:
                return "\u001b";
            case KEY_TAB:
                return "\t";
            case KEY_BACKSPACE:
                return "\u007f";
            case KEY_DELETE:
                return "\u001b[3~";
            case KEY_HOME:
                return "\u001b[1~";
            case KEY_END:
                return "\u001b[4~";
            case KEY_PAGE_UP:
                return "\u001b[5~";
            case KEY_PAGE_DOWN:
                return "\u001b[6~";
            case KEY_INSERT:
                return "\u001b[2~";
            default:
                break;
        }
        int f = key - KEY_F1 + 1;
        if (f >= 1 && f <= 4) {
            return "\u001bO" + (char) ('P' + f - 1);
        }
        // VT220 codes of F5-F12; numbers 16 and 22 are skipped by the terminal.
        int[] codes = {15, 17, 18, 19, 20, 21, 23, 24};
        if (f >= 5 && f <= 12) {
            return "\u001b[" + codes[f - 5] + "~";
        }
        return null;
    }

    private void process(char c) {
        switch (state) {
            case STATE_ESC:
                escape(c);
                return;
            case STATE_CSI:
                if (c >= 0x40 && c <= 0x7e) {
                    state = STATE_TEXT;
                    csi(sequence.toString(), c);
                } else if (c == 0x1b) {
                    state = STATE_ESC;
                } else if (c >= 0x20) {
                    sequence.append(c);
                } else {
                    control(c);
                }
                return;
            case STATE_OSC:
                if (c == 0x07 || (oscEscape && c == '\\')) {
                    state = STATE_TEXT;
                    osc(sequence.toString());
                } else if (c == 0x1b) {
                    oscEscape = true;
                } else {
                    oscEscape = false;
                    sequence.append(c);
                }
                return;
            case STATE_SKIP_ONE:
                state = STATE_TEXT;
                return;
            default:
                break;
        }
        if (c < 0x20 || c == 0x7f) {
            control(c);
        } else {
            print(c);
        }
    }

    private void control(char c) {
        switch (c) {
            case 0x05:
                if (host != null && answerBack.length() > 0) {
                    host.send(answerBack);
                }
                break;
            case 0x07:
                if (host != null) {
                    host.bell();
                }
                break;
            case 0x08:
                if (cursorX > 0) {
                    cursorX--;
                }
                wrapPending = false;
                break;
            case 0x09:
                cursorX = Math.min(cols - 1, (cursorX / 8 + 1) * 8);
                wrapPending = false;
                break;
            case 0x0a:
            case 0x0b:
            case 0x0c:
                lineFeed();
                if (newLineMode) {
                    cursorX = 0;
                }
                break;
            case 0x0d:
                cursorX = 0;
                wrapPending = false;
                break;
            case 0x1b:
                state = STATE_ESC;
                break;
            default:
                // NUL, SO, SI, DEL and the rest are ignored.
                break;
        }
    }

    private void print(char c) {
        if (wrapPending) {
            wrapPending = false;
            cursorX = 0;
            lineFeed();
        }
        if (insertMode) {
            insertChars(1);
        }
        text[cursorY][cursorX] = c;
        attrs[cursorY][cursorX] = attr;
        if (cursorX < cols - 1) {
            cursorX++;
        } else if (autoWrap) {
            wrapPending = true;
        }
    }

    private void lineFeed() {
        wrapPending = false;
        if (cursorY == bottom) {
            scrollUp(top, bottom, 1);
        } else if (cursorY < rows - 1) {
            cursorY++;
        }
    }

    private void reverseIndex() {
        wrapPending = false;
        if (cursorY == top) {
            scrollDown(top, bottom, 1);
        } else if (cursorY > 0) {
            cursorY--;
        }
    }

    private void escape(char c) {
        state = STATE_TEXT;
        switch (c) {
            case '[':
                sequence.setLength(0);
                state = STATE_CSI;
                break;
            case ']':
                sequence.setLength(0);
                oscEscape = false;
                state = STATE_OSC;
                break;
            case '7':
                saveCursor();
                break;
            case '8':
                restoreCursor();
                break;
            case 'D':
                lineFeed();
                break;
            case 'E':
                cursorX = 0;
                lineFeed();
                break;
            case 'M':
                reverseIndex();
                break;
            case 'c':
                reset();
                break;
            case '(':
            case ')':
            case '*':
            case '+':
            case '#':
                // Character set designation and line size: the argument is skipped.
                state = STATE_SKIP_ONE;
                break;
            case '=':
            case '>':
            default:
                break;
        }
    }

    private void csi(String params, char command) {
        boolean privateMode = params.startsWith("?");
        if (privateMode || params.startsWith(">")) {
            params = params.substring(1);
        }
        int[] p = parseParams(params);
        int n = Math.max(1, p[0]);
        wrapPending = false;
        switch (command) {
            case 'A':
                cursorY = Math.max(cursorY < top ? 0 : top, cursorY - n);
                break;
            case 'B':
                cursorY = Math.min(cursorY > bottom ? rows - 1 : bottom, cursorY + n);
                break;
            case 'C':
                cursorX = Math.min(cols - 1, cursorX + n);
                break;
            case 'D':
                cursorX = Math.max(0, cursorX - n);
                break;
            case 'E':
                cursorY = Math.min(bottom, cursorY + n);
                cursorX = 0;
                break;
            case 'F':
                cursorY = Math.max(top, cursorY - n);
                cursorX = 0;
                break;
            case 'G':
            case '`':
                cursorX = clamp(n - 1, 0, cols - 1);
                break;
            case 'd':
                moveTo(cursorX, n - 1);
                break;
            case 'H':
            case 'f':
                moveTo(Math.max(1, p[1]) - 1, n - 1);
                break;
            case 'J':
                eraseDisplay(p[0]);
                break;
            case 'K':
                eraseLine(p[0]);
                break;
            case 'L':
                if (cursorY >= top && cursorY <= bottom) {
                    scrollDown(cursorY, bottom, n);
                }
                break;
            case 'M':
                if (cursorY >= top && cursorY <= bottom) {
                    scrollUp(cursorY, bottom, n);
                }
                break;
            case '@':
                insertChars(n);
                break;
            case 'P':
                deleteChars(n);
                break;
            case 'X':
                clearRow(cursorY, cursorX, Math.min(cols, cursorX + n));
                break;
            case 'S':
                scrollUp(top, bottom, n);
                break;
            case 'T':
                scrollDown(top, bottom, n);
                break;
            case 'm':
                sgr(p, params.isEmpty());
                break;
            case 'r':
                setScrollRegion(p[0], p[1]);
                break;
            case 's':
                saveCursor();
                break;
            case 'u':
                restoreCursor();
                break;
            case 'n':
                if (host != null && p[0] == 5) {
                    host.send("\u001b[0n");
                } else if (host != null && p[0] == 6) {
                    int row = originMode ? cursorY - top + 1 : cursorY + 1;
                    host.send("\u001b[" + row + ";" + (cursorX + 1) + "R");
                }
                break;
            case 'c':
                if (host != null && p[0] == 0) {
                    host.send(vt100 ? "\u001b[?1;2c" : "\u001b[?62;1;6c");
                }
                break;
            case 'h':
            case 'l':
                setModes(p, privateMode, command == 'h');
                break;
            default:
                break;
        }
    }

    private static int[] parseParams(String params) {
        int[] out = new int[16];
        int index = 0;
        int value = 0;
        for (int i = 0; i < params.length() && index < out.length; i++) {
            char ch = params.charAt(i);
            if (ch >= '0' && ch <= '9') {
                value = Math.min(9999, value * 10 + (ch - '0'));
            } else if (ch == ';' || ch == ':') {
                out[index++] = value;
                value = 0;
            }
        }
        if (index < out.length) {
            out[index] = value;
        }
        return out;
    }

    private void setModes(int[] p, boolean privateMode, boolean on) {
        for (int mode : p) {
            if (mode == 0) {
                continue;
            }
            if (!privateMode) {
                if (mode == 4) {
                    insertMode = on;
                } else if (mode == 20) {
                    newLineMode = on;
                }
                continue;
            }
            switch (mode) {
                case 1:
                    appCursorKeys = on;
                    break;
                case 6:
                    originMode = on;
                    moveTo(0, 0);
                    break;
                case 7:
                    autoWrap = on;
                    break;
                case 25:
                    cursorVisible = on;
                    break;
                case 47:
                case 1047:
                case 1049:
                    // No second screen: switching clears the one screen.
                    eraseDisplay(2);
                    break;
                default:
                    break;
            }
        }
    }

    private void sgr(int[] p, boolean empty) {
        if (empty) {
            attr = DEFAULT_ATTR;
            return;
        }
        int count = p.length;
        while (count > 1 && p[count - 1] == 0) {
            count--;
        }
        for (int i = 0; i < count; i++) {
            int code = p[i];
            if (code == 0) {
                attr = DEFAULT_ATTR;
            } else if (code == 1) {
                attr |= ATTR_BOLD;
            } else if (code == 4) {
                attr |= ATTR_UNDERLINE;
            } else if (code == 7) {
                attr |= ATTR_INVERSE;
            } else if (code == 22) {
                attr &= ~ATTR_BOLD;
            } else if (code == 24) {
                attr &= ~ATTR_UNDERLINE;
            } else if (code == 27) {
                attr &= ~ATTR_INVERSE;
            } else if (code >= 30 && code <= 37) {
                setForeground(code - 30);
            } else if (code == 39) {
                setForeground(COLOR_DEFAULT);
            } else if (code >= 40 && code <= 47) {
                setBackground(code - 40);
            } else if (code == 49) {
                setBackground(COLOR_DEFAULT);
            } else if (code >= 90 && code <= 97) {
                setForeground(code - 90 + 8);
            } else if (code >= 100 && code <= 107) {
                setBackground(code - 100 + 8);
            } else if ((code == 38 || code == 48) && i + 2 < p.length && p[i + 1] == 5) {
                // 256-colour form: 38;5;n and 48;5;n.
                int index = clamp(p[i + 2], 0, 255);
                if (code == 38) {
                    setForeground(index);
                } else {
                    setBackground(index);
                }
                i += 2;
            }
        }
    }

    private void setForeground(int index) {
        attr = (attr & ~0x1ff) | index;
    }

    private void setBackground(int index) {
        attr = (attr & ~(0x1ff << 9)) | (index << 9);
    }

    /** OSC 4;index;rgb:rr/gg/bb sets a palette entry, OSC 104 resets the palette. */
    private void osc(String body) {
        if (renderer == null) {
            return;
        }
        if (body.equals("104") || body.startsWith("104;")) {
            renderer.resetColors();
            return;
        }
        if (!body.startsWith("4;")) {
            return;
        }
        String[] parts = body.split(";");
        for (int i = 1; i + 1 < parts.length; i += 2) {
            try {
                int index = Integer.parseInt(parts[i]);
                String spec = parts[i + 1];
                if (!spec.startsWith("rgb:") || index < 0 || index > 255) {
                    continue;
                }
                String[] rgb = spec.substring(4).split("/");
                if (rgb.length != 3) {
                    continue;
                }
                renderer.setColor(index, component(rgb[0]), component(rgb[1]), component(rgb[2]));
            } catch (NumberFormatException ignored) {
                // A malformed entry is skipped.
            }
        }
    }

    private static int component(String hex) {
        int value = Integer.parseInt(hex, 16);
        // rr, rrrr: scale to 0-255.
        return hex.length() > 2 ? value >> ((hex.length() - 2) * 4) : value;
    }

    private void setScrollRegion(int first, int last) {
        int newTop = first <= 0 ? 0 : first - 1;
        int newBottom = last <= 0 ? rows - 1 : Math.min(rows - 1, last - 1);
        if (newTop < newBottom) {
            top = newTop;
            bottom = newBottom;
            moveTo(0, 0);
        }
    }

    private void moveTo(int x, int y) {
        cursorX = clamp(x, 0, cols - 1);
        if (originMode) {
            cursorY = clamp(y + top, top, bottom);
        } else {
            cursorY = clamp(y, 0, rows - 1);
        }
        wrapPending = false;
    }

    private void saveCursor() {
        savedX = cursorX;
        savedY = cursorY;
        savedAttr = attr;
    }

    private void restoreCursor() {
        cursorX = Math.min(savedX, cols - 1);
        cursorY = Math.min(savedY, rows - 1);
        attr = savedAttr;
        wrapPending = false;
    }

    private void reset() {
        attr = DEFAULT_ATTR;
        top = 0;
        bottom = rows - 1;
        appCursorKeys = false;
        originMode = false;
        insertMode = false;
        newLineMode = false;
        cursorVisible = true;
        autoWrap = true;
        eraseDisplay(2);
        cursorX = 0;
        cursorY = 0;
        if (renderer != null) {
            renderer.resetColors();
        }
    }

    private void eraseDisplay(int mode) {
        if (mode == 0) {
            clearRow(cursorY, cursorX, cols);
            for (int y = cursorY + 1; y < rows; y++) {
                clearRow(y, 0, cols);
            }
        } else if (mode == 1) {
            for (int y = 0; y < cursorY; y++) {
                clearRow(y, 0, cols);
            }
            clearRow(cursorY, 0, cursorX + 1);
        } else {
            for (int y = 0; y < rows; y++) {
                clearRow(y, 0, cols);
            }
        }
    }

    private void eraseLine(int mode) {
        if (mode == 0) {
            clearRow(cursorY, cursorX, cols);
        } else if (mode == 1) {
            clearRow(cursorY, 0, cursorX + 1);
        } else {
            clearRow(cursorY, 0, cols);
        }
    }

    /** Blanks carry the current background colour, as on a VT220. */
    private void clearRow(int y, int from, int to) {
        int blank = (attr & (0x1ff << 9)) | COLOR_DEFAULT;
        for (int x = Math.max(0, from); x < Math.min(cols, to); x++) {
            text[y][x] = ' ';
            attrs[y][x] = blank;
        }
    }

    private void insertChars(int n) {
        n = Math.min(n, cols - cursorX);
        System.arraycopy(text[cursorY], cursorX, text[cursorY], cursorX + n, cols - cursorX - n);
        System.arraycopy(attrs[cursorY], cursorX, attrs[cursorY], cursorX + n, cols - cursorX - n);
        clearRow(cursorY, cursorX, cursorX + n);
    }

    private void deleteChars(int n) {
        n = Math.min(n, cols - cursorX);
        System.arraycopy(text[cursorY], cursorX + n, text[cursorY], cursorX, cols - cursorX - n);
        System.arraycopy(attrs[cursorY], cursorX + n, attrs[cursorY], cursorX, cols - cursorX - n);
        clearRow(cursorY, cols - n, cols);
    }

    private void scrollUp(int from, int to, int n) {
        n = Math.min(n, to - from + 1);
        for (int y = from; y <= to - n; y++) {
            text[y] = text[y + n];
            attrs[y] = attrs[y + n];
        }
        for (int y = to - n + 1; y <= to; y++) {
            text[y] = new char[cols];
            attrs[y] = new int[cols];
            clearRow(y, 0, cols);
        }
        if (renderer != null && from == 0) {
            renderer.updateScrollBar();
        }
    }

    private void scrollDown(int from, int to, int n) {
        n = Math.min(n, to - from + 1);
        for (int y = to; y >= from + n; y--) {
            text[y] = text[y - n];
            attrs[y] = attrs[y - n];
        }
        for (int y = from; y < from + n; y++) {
            text[y] = new char[cols];
            attrs[y] = new int[cols];
            clearRow(y, 0, cols);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
