package unnamed;

import kotlin.text.Regex;

/** Line patterns TerminalScreenParser uses to tell the kind of a page (ScreenKind). */
public final class ScreenPatterns {
    /** A user, password or similar sign-on prompt ending in a colon, e.g. "User ID:" or "密码：". */
    public static final Regex LOGIN_PROMPT = new Regex(
            "(?i)((?<![a-z])(user\\s*(name|id)?|login|logon|account|operator|password|passwd|pin)|用户名?|账号|帐号|工号|密码|口令)\\s*[:：]");
    /** A whole line that is a menu entry such as "1. Receiving" or "A) Exit". */
    public static final Regex MENU_ITEM = new Regex(
            "^([0-9０-９A-Za-zＡ-Ｚａ-ｚ]{1,4})\\s*[.)．。）、]\\s*(.+)$");
    /** A line asking for a key press before the program goes on. */
    public static final Regex CONTINUE_PROMPT = new Regex(
            "(?i)(press\\s+(any\\s+key|enter|return)|hit\\s+(any\\s+key|enter|return)|to\\s+continue|按任意键|按回车|回车继续)");

    private ScreenPatterns() {
    }
}
