/*
 * Keeps a list-backed heap of ints, with an insert that skips some repeats and a removal that
 * drains the root value. insert sifts up by moving parents into the hole. removeMin repeatedly
 * replaces the root and sifts down until the root differs from the value it returns.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;

// Array-backed binary heap keeping the largest value at index 0.
public final class MinHeap {
    /**
     * Starts null and is never assigned here, so callers must set it before either method runs.
     */
    public List<Integer> heap;

    public void insert(int value) {
        List<Integer> list = this.heap;
        if (!list.isEmpty()) {
            // Only the root and the element org.pelrador.a_2.a(1, list) returns are compared, so
            // other repeats are still added.
            if (list.get(0).intValue() == value || ((Number) org.pelrador.a_2.a(1, list)).intValue() == value) {
                return;
            }
        }
        int size = list.size();
        list.add(Integer.valueOf(value));
        while (size > 0) {
            // The parent of slot i is ((i + 1) >>> 1) - 1; slot 4 gives 1 and slot 1 gives 0.
            int parent = ((size + 1) >>> 1) - 1;
            int intValue = list.get(parent).intValue();
            // Stopping on equal leaves ties below their parent without a move.
            if (value <= intValue) {
                break;
            }
            list.set(size, Integer.valueOf(intValue));
            size = parent;
        }
        list.set(size, Integer.valueOf(value));
    }

    public int removeMin() {
        boolean notEmpty;
        List<Integer> list = this.heap;
        if (list.size() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        if (notEmpty) {
            int intValue = list.get(0).intValue();
            // Loops while the root still equals the returned value, so copies that reach the root
            // leave in this same call.
            while (!list.isEmpty() && list.get(0).intValue() == intValue) {
                list.set(0, (Integer) J3.m_2.G0(list));
                list.remove(list.size() - 1);
                int size = list.size();
                // Only slots below size >>> 1 have a left child; size 5 checks slots 0 and 1.
                int half = size >>> 1;
                int index = 0;
                // Sift the moved element down towards the larger child.
                while (index < half) {
                    int parentValue = list.get(index).intValue();
                    int right = (index + 1) * 2;
                    int left = right - 1;
                    int leftValue = list.get(left).intValue();
                    if (right < size) {
                        int rightValue = list.get(right).intValue();
                        // The right child is taken only when strictly larger than the left, so
                        // ties go left.
                        if (rightValue > leftValue) {
                            if (rightValue <= parentValue) {
                                break;
                            }
                            list.set(index, Integer.valueOf(rightValue));
                            list.set(right, Integer.valueOf(parentValue));
                            index = right;
                            continue;
                        }
                    }
                    if (leftValue > parentValue) {
                        list.set(index, Integer.valueOf(leftValue));
                        list.set(left, Integer.valueOf(parentValue));
                        index = left;
                    } else {
                        break;
                    }
                }
            }
            return intValue;
        } else {
            // If this call returns, throw null raises a NullPointerException, so an empty heap
            // never yields a value.
            v0.d_2.z("Set is empty");
            throw null;
        }
    }
}
