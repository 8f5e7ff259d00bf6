/*
 * Selection state lives only in the sparse boolean array, keyed by adapter position. Holders are
 * restyled from that array: select refreshes the holders it changes, found through the registry,
 * and updateAllHolders refreshes every holder the registry tracks.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.quarazo.telnet.client.components.adapter.core.RVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks which adapter positions are selected and pushes the selection state into the
 * currently bound holders.
 *
 * <p>Modes 1 and 3 keep a single selected position; mode 2 adds the position to the selection.
 */

public final class RecyclerSelection {
    public SparseBooleanArray selectedPositions;
    public boolean selectable;
    public int mode;
    public HolderRegistry adapter;

    /**
     * Entries stored as false are skipped, so positions cleared by select are not returned.
     * SparseBooleanArray keeps its keys sorted, so the list comes out in ascending position order.
     */
    public final ArrayList getSelectedPositions() {
        // Collect positions where the stored boolean is true.
        SparseBooleanArray source = this.selectedPositions;
        ArrayList matched = new ArrayList();
        for (int i = 0; i < source.size(); i++) {
            if (source.valueAt(i)) {
                matched.add((int) source.keyAt(i));
            }
        }
        return matched;
    }

    /**
     * Returns the lowest selected position, or -1 when nothing is selected. For example, positions
     * {4, 9} give 4.
     */
    public final int getFirstSelected() {
        List<Integer> positions = getSelectedPositions();
        return positions.size() < 1 ? -1 : positions.get(0);
    }

    public final void updateAllHolders() {
        HolderRegistry adapter = this.adapter;
        SparseArray<RVHolder> holders = (SparseArray<RVHolder>) adapter.holders;
        List<RVHolder> actualHolders = new ArrayList();
        // Only keys that give a non-null holder from getHolder are collected and updated.
        for (int i = 0; i < holders.size(); i++) {
            RVHolder h = adapter.getHolder(holders.keyAt(i));
            if (h != null) {
                actualHolders.add(h);
            }
        }
        for (RVHolder holder : actualHolders) {
            updateHolder(holder);
        }
    }

    /**
     * A null holder is ignored, so select can pass the lookup result for any position directly.
     */
    public final void updateHolder(RVHolder holder) {
        if (holder == null) {
            return;
        }
        holder.setSelectable(this.selectable);
        // A position that is not in the array reads as false, so its holder is deactivated.
        holder.setActivated(this.selectedPositions.get(holder.getPosition()));
    }

    /**
     * Does nothing unless selectable is set; any mode other than 1, 2 or 3 also changes nothing.
     * Example in mode 1 or 3 with 2 and 5 selected: select(5) stores false for 2 and refreshes
     * that holder, then stores true for 5 and refreshes it. Mode 2 only stores true for the given
     * position and never clears others.
     */
    public final void select(int position) {
        HolderRegistry adapter = this.adapter;
        SparseBooleanArray positions = this.selectedPositions;
        if (this.selectable) {
            if (mode == 1) {
                ArrayList p = getSelectedPositions();
                for (Integer i : (List<Integer>) p) {
                    if (i != position) {
                        positions.put(i, false);
                        updateHolder(adapter.getHolder(i));
                    }
                }
                positions.put(position, true);
                updateHolder(adapter.getHolder(position));
            } else {
                if (mode == 3) {
                    ArrayList p = getSelectedPositions();
                    for (Integer i : (List<Integer>) p) {
                        if (i != position) {
                            positions.put(i, false);
                            updateHolder(adapter.getHolder(i));
                        }
                    }
                    positions.put(position, true);
                    updateHolder(adapter.getHolder(position));
                } else {
                    if (mode == 2) {
                        positions.put(position, true);
                        updateHolder(adapter.getHolder(position));
                    }
                }
            }
        }
    }
}
