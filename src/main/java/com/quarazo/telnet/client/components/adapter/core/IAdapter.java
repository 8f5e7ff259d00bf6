/*
 * Defines the list operations an adapter offers: reading, inserting, replacing and removing items
 * by index or by value, replacing, appending or prepending lists, moving and clearing.
 */
package com.quarazo.telnet.client.components.adapter.core;

import androidx.annotation.NonNull;

import java.util.List;

public interface IAdapter<T> {
    List<T> getData();

    T getItem(int position);

    void addItem(int position, T item);

    void removeItem(int index);

    void removeItem(T item);

    void setItem(int index, T item);

    void setItem(T old, T item);

    void addFirstItem(T item);

    void addLastItem(T item);

    void setData(@NonNull List<? extends T> data);

    void addMoreData(@NonNull List<? extends T> moreData);

    void addNewData(@NonNull List<? extends T> newData);

    void moveItem(int from, int to);

    void clear();
}
