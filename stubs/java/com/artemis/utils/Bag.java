// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis.utils;

/**
 * A growable array. Slots may be set by index, leaving null holes below size(); get() answers
 * null for any index under getCapacity() that holds nothing.
 */
public class Bag<E> implements ImmutableBag<E> {
    private Object[] data;
    private int size;

    public Bag(int capacity) {
        data = new Object[capacity];
    }

    public void add(E e) {
        ensureCapacity(size + 1);
        data[size++] = e;
    }

    /**
     * Puts e at index, growing the bag as needed; size() becomes at least index + 1.
     */
    public void set(int index, E e) {
        ensureCapacity(index + 1);
        data[index] = e;
        if (index >= size) {
            size = index + 1;
        }
    }

    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) data[index];
    }

    /**
     * Removes the first occurrence of e, keeping the order of the others. Returns whether e was
     * found.
     */
    public boolean remove(E e) {
        for (int i = 0; i < size; i++) {
            if (data[i] == e) {
                System.arraycopy(data, i + 1, data, i, size - i - 1);
                data[--size] = null;
                return true;
            }
        }
        return false;
    }

    public int size() {
        return size;
    }

    public int getCapacity() {
        return data.length;
    }

    public void clear() {
        for (int i = 0; i < size; i++) {
            data[i] = null;
        }
        size = 0;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            Object[] grown = new Object[Math.max(capacity, data.length * 3 / 2 + 1)];
            System.arraycopy(data, 0, grown, 0, size);
            data = grown;
        }
    }
}
