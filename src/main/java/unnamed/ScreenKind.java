package unnamed;

/** What a terminal page is, as TerminalScreenParser.parse judges it from its text. */
public enum ScreenKind {
    TEXT,
    LOGIN,
    MENU,
    RESULT_CONTINUE,
    INPUT
}
