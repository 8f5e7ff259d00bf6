/*
 * ViewHolder that turns taps on the row and on chosen child views into OnItemTouchEventListener
 * calls that carry the holder's current adapter position. It also caches findViewById results by
 * id. The listener field is read when a tap happens, not when the click handler is installed, so
 * replacing the listener takes effect without reinstalling handlers. It also keeps a selectable
 * flag and an activated flag, and the activated flag is mirrored into the row view's selected
 * state.
 */
package com.quarazo.telnet.client.components.adapter.core;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RVHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> reusedViews;
    private final List<Integer> clickItemChild;
    private OnItemTouchEventListener onItemTouchEventListener;
    /**
     * Holders start selectable; activated starts false.
     */
    private boolean canSelect = true;
    private boolean activated;

    public RVHolder(@NonNull View itemView) {
        super(itemView);

        reusedViews = new SparseArray<>();
        clickItemChild = new ArrayList<>();
        //添加单击事件
        itemView.setOnClickListener(v -> {
            // getBindingAdapterPosition is NO_POSITION while the holder is unbound or its removal
            // is pending, and such taps are dropped.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (onItemTouchEventListener != null) {
                onItemTouchEventListener.onItemClick(v, position);
            }
        });

        //添加长按事件
        itemView.setOnLongClickListener(v -> {
            int position = getBindingAdapterPosition();
            // An unbound holder reports the long press as not consumed.
            if (position == RecyclerView.NO_POSITION) return false;
            if (onItemTouchEventListener != null) {
                return onItemTouchEventListener.onItemLongClick(v, position);
            }
            return false;
        });
    }

    public final OnItemTouchEventListener getOnItemTouchEventListener() {
        return onItemTouchEventListener;
    }

    public final void setOnItemTouchEventListener(OnItemTouchEventListener onItemTouchEventListener) {
        this.onItemTouchEventListener = onItemTouchEventListener;
    }

    public final SparseArray<View> getReusedViews() {
        return reusedViews;
    }

    public void setSelectable(boolean selectable) {
        this.canSelect = selectable;
    }

    public boolean isSelectable() {
        return canSelect;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
        // Setting the view's selected state lets state_selected drawables and colors show the
        // activation.
        itemView.setSelected(activated);
    }

    public boolean isActivated() {
        return activated;
    }

    /**
     * viewId must name a view inside itemView, because the view that is found is used directly.
     */
    public final void addClickItemChild(@IdRes int viewId) {
        View mapValue = getReusedViews().get(viewId);
        if (mapValue == null) {
            //若没有，调用findViewById查找当前View对象
            mapValue = itemView.findViewById(viewId);
            //并添加到map集合中缓存
            getReusedViews().put(viewId, mapValue);
        }
        View v = mapValue;
        //添加单击
        v.setOnClickListener(v1 -> {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (onItemTouchEventListener != null) {
                // The child view itself is passed along with the row's position, so one listener
                // can tell which child was tapped.
                onItemTouchEventListener.onItemChildClick(v, position);
            }
        });
        //记录
        clickItemChild.add(viewId);
    }

    public final void removeClickItemChild(@IdRes int viewId) {
        View mapValue = getReusedViews().get(viewId);
        if (mapValue == null) {
            //若没有，调用findViewById查找当前View对象
            mapValue = itemView.findViewById(viewId);
            //并添加到map集合中缓存
            getReusedViews().put(viewId, mapValue);
        }
        View v = mapValue;
        //移除单击
        v.setOnClickListener(null);
        //删除记录
        clickItemChild.remove((Integer) viewId);
    }

    // 缓存中已有该View时直接返回
    public final <T extends View> T getView(@IdRes int viewId) {
        // A cached null does not count as a hit, so an id missing from the layout is looked up
        // again on every call.
        if (getReusedViews().get(viewId) != null) {
            return (T) getReusedViews().get(viewId);
        }
        //调用findViewById查找当前View对象
        View mapValue = itemView.findViewById(viewId);
        //并添加到map集合中缓存
        getReusedViews().put(viewId, mapValue);
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) mapValue;
    }
}
