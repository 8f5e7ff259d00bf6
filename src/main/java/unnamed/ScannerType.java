package unnamed;

/** The kinds of barcode scanner ScannerManager knows (stored as "scanner_type" in "scanner_config"). */
public enum ScannerType {
    BLUETOOTH,
    ZEBRA_DATAWEDGE,
    HONEYWELL,
    KEYBOARD_WEDGE
}
