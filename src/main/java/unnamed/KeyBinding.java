package unnamed;

/** A per-site function key: its key name (F1, ESC, ...), label and the data it sends. */
public final class KeyBinding {
    public final String name;
    public final String describe;
    public final String data;

    public KeyBinding(String name, String describe, String data) {
        this.name = name;
        this.describe = describe;
        this.data = data;
    }
}
