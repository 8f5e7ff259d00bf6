/*
 * Contract for a popup that can be shown, dismissed and queried, and that exposes a list body.
 */
package unnamed;

public interface PopupHandle {
    void dismiss();

    ListViewWrapper getBody();

    boolean isShowing();

    void show();
}
