/*
 * Generic RecyclerView adapter that inflates one layout for every row into a plain RVHolder and
 * owns its list of items. On bind it hands the current touch listener to the holder and records
 * the holder weakly by position in the selection helper, so selection state can be pushed to
 * visible rows. It then calls fillData, which subclasses override to fill in the views. The
 * IAdapter mutators change the list and send the matching notify call. Removal shifts the stored
 * selected positions to match, while move and clear drop all selection.
 */
package com.quarazo.telnet.client.components.adapter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.components.adapter.core.IAdapter;
import com.quarazo.telnet.client.components.adapter.core.OnItemTouchEventListener;
import com.quarazo.telnet.client.components.adapter.core.RVHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.HolderRegistry;
import unnamed.RecyclerSelection;

/**
 * 通用适配器
 *
 * @param <T>  数据模型类名
 * @param <VH> 传入的是RVHolder，也可通过<T,VH>处理多样性
 */
public class XAdapter<T, VH extends RVHolder> extends RecyclerView.Adapter<VH> implements IAdapter<T> {
    private List<T> data;
    private final int layoutId;
    private OnItemTouchEventListener onItemTouchEventListener;
    private RecyclerSelection selector;

    /**
     * The selection helper starts with an empty position map and an empty position-to-holder
     * registry, is selectable and uses mode 1.
     */
    public XAdapter(int layoutId) {
        this.data = new ArrayList<>();
        this.layoutId = layoutId;
        RecyclerSelection selection = new RecyclerSelection();
        selection.selectedPositions = new SparseBooleanArray();
        HolderRegistry registry = new HolderRegistry();
        registry.holders = new SparseArray<>();
        selection.adapter = registry;
        selection.selectable = true;
        selection.mode = 1;
        this.selector = selection;
    }

    public void fillData(@NonNull VH holder, int position, T item) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates layoutId; viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        VH holder = (VH) new RVHolder(Objects.requireNonNull(v));
        holder.setOnItemTouchEventListener(onItemTouchEventListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // setOnItemTouchListener calls notifyDataSetChanged, and this rebind is what hands the new
        // listener to holders that already exist.
        holder.setOnItemTouchEventListener(onItemTouchEventListener);
        ((SparseArray) selector.adapter.holders).put(position, new WeakReference<>(holder));
        selector.updateHolder(holder);
        fillData(holder, position, getItem(position));
    }

    public final void setOnItemTouchListener(@NonNull OnItemTouchEventListener onItemTouchEventListener) {
        this.onItemTouchEventListener = onItemTouchEventListener;
        //刷新适配器
        notifyDataSetChanged();
    }

    public final OnItemTouchEventListener getOnItemTouchEventListener() {
        return onItemTouchEventListener;
    }

    public final void setOnItemTouchEventListener(OnItemTouchEventListener onItemTouchEventListener) {
        this.onItemTouchEventListener = onItemTouchEventListener;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final RecyclerSelection getSelector() {
        return selector;
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public T getItem(int position) {
        if (data.isEmpty()) return null;
        // Out-of-range positions return null instead of throwing; with 3 items, position 3 or -1
        // gives null.
        if (position < 0 || position > data.size() - 1) return null;
        return data.get(position);
    }

    @Override
    public void addItem(int index, T item) {
        this.data.add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public void removeItem(int index) {
        this.data.remove(index);
        // The removed index loses its selection entry and higher entries shift down by one. Then
        // every holder refreshes and the whole list rebinds.
        selector.selectedPositions.delete(index);
        SparseBooleanArray previous = selector.selectedPositions.clone();
        selector.selectedPositions.clear();
        // Example: selected {1,3,4} and index 3 removed gives {1,4} after the delete, then 4
        // shifts to 3, leaving {1,3}.
        for (int i = 0; i < previous.size(); i++) {
            int key = previous.keyAt(i);
            selector.selectedPositions.put(key > index ? key - 1 : key, previous.valueAt(i));
        }
        selector.updateAllHolders();
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(T item) {
        // An item not in the list gives index -1, and the list's remove then throws
        // IndexOutOfBoundsException.
        removeItem(data.indexOf(item));
    }

    @Override
    public void setItem(int index, T item) {
        this.data.set(index, item);
        notifyItemChanged(index);
    }

    @Override
    public void setItem(T old, T item) {
        // If old is absent, indexOf returns -1 and List.set throws IndexOutOfBoundsException.
        setItem(data.indexOf(old), item);
    }

    @Override
    public void addFirstItem(T item) {
        addItem(0, item);
    }

    @Override
    public void addLastItem(T item) {
        addItem(data.size(), item);
    }

    @Override
    public void setData(@NonNull List<? extends T> newData) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen; selection is left untouched.
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public void addMoreData(@NonNull List<? extends T> moreData) {
        // Example: with 5 items and 3 more added, start is 5 and positions 5 to 7 are reported as
        // inserted.
        int start = data.size();
        data.addAll(start, moreData);
        notifyItemRangeInserted(start, moreData.size());
    }

    @Override
    public void addNewData(@NonNull List<? extends T> newData) {
        data.addAll(0, newData);
        notifyItemRangeInserted(0, newData.size());
    }

    @Override
    public void moveItem(int from, int to) {
        //移动集合数据
        data.add(to, data.remove(from));

        //清除选中状态并刷新
        notifyItemMoved(from, to);
        // Selection is cleared rather than remapped, so no selected position can end up on the
        // wrong row after a move.
        selector.selectedPositions.clear();
        selector.updateAllHolders();
    }

    @Override
    public void clear() {
        data.clear();
        notifyDataSetChanged();
        selector.selectedPositions.clear();
        selector.updateAllHolders();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
