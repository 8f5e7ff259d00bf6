/*
 * Runnable that forwards to a view-state controller. Mode 0 calls update(false) and any other mode
 * calls complete(), so one class serves as two different posted tasks.
 */
package unnamed;

public final class ViewStateRunnable implements Runnable {

    public final ViewStateController owner;
    public final int mode;

    public ViewStateRunnable(ViewStateController viewStateController, int i) {
        this.mode = i;
        this.owner = viewStateController;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ViewStateController viewStateController = this.owner;
        switch (i) {
            case 0:
                viewStateController.update(false);
                return;
            default:
                viewStateController.complete();
                return;
        }
    }
}
