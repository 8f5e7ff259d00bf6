/*
 * Takes the scroll offsets from the RecyclerView passed in, but the scroll ranges from the host's
 * own RecyclerView. It writes the visibility flags, thumb offsets and thumb lengths straight into
 * the host's public fields.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recomputes scrollbar visibility and thumb geometry of a {@link ScrollbarController} after
 * each scroll.
 *
 * <p>When neither scrollbar is needed the state goes to 0; otherwise states 0 and 1 become 1.
 */

public final class FastScrollListener extends ScrollListener {
    public final ScrollbarController host;

    public FastScrollListener(ScrollbarController host) {
        this.host = host;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int hScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int vScrollOffset = recyclerView.computeVerticalScrollOffset();
        int minSize = host.minSize;
        int vScrollRange = host.recyclerView.computeVerticalScrollRange();
        int vTrackLength = host.verticalTrackLength;
        // A bar is shown only when the content is longer than its track and the track is at least
        // minSize long.
        host.verticalVisible = vScrollRange - vTrackLength > 0 && vTrackLength >= minSize;
        int hRange = host.recyclerView.computeHorizontalScrollRange();
        int hTrackLength = host.horizontalTrackLength;
        host.horizontalVisible = hRange - hTrackLength > 0 && hTrackLength >= minSize;
        // The host's state is left alone when it is already 0.
        if (!host.verticalVisible && !host.horizontalVisible) {
            if (host.state != 0) {
                host.setState(0);
                return;
            }
            return;
        }
        if (host.verticalVisible) {
            float f = vTrackLength;
            // Example: track 100, range 400, offset 100 gives an offset of (50 + 100) * 100 / 400
            // = 37. The length is min(100, 100 * 100 / 400) = 25, using integer division.
            host.verticalThumbOffset = (int) ((f / 2.0F + vScrollOffset) * f / vScrollRange);
            host.verticalThumbLength = Math.min(vTrackLength, vTrackLength * vTrackLength / vScrollRange);
        }
        if (host.horizontalVisible) {
            float f = hTrackLength;
            host.horizontalThumbOffset = (int) ((f / 2.0F + hScrollOffset) * f / hRange);
            host.horizontalThumbLength = Math.min(hTrackLength, hTrackLength * hTrackLength / hRange);
        }
        // Any state other than 0 or 1 is kept as it is.
        if (host.state == 0 || host.state == 1) {
            host.setState(1);
        }
    }
}
