package unnamed;

/**
 * One command of the form view to its terminal session (FormScreenActivity.sendCommand): "refresh"
 * reads the page again, "send_text_input" sends typed text as it is, "send_sequence" a menu key
 * with its suffix.
 */
public final class ClientCommand {
    public final String type;
    public final String text;

    /** defaults and marker are what the callers pass (28, null); they select nothing. */
    public ClientCommand(String type, int defaults, String text, Object marker) {
        this.type = type;
        this.text = text;
    }
}
