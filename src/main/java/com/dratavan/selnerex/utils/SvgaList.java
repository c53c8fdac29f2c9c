/*
 * ArrayList that trims itself after every add: when its size reaches 40, the last 10 elements are
 * removed.
 */
package com.dratavan.selnerex.utils;

import java.util.ArrayList;
import java.util.Collection;

public class SvgaList extends ArrayList<Object> {

    private static final int MAX_NUM = 40;
    private static final int DEL_NUM = 10;

    private void checkNum() {
        if (size() >= MAX_NUM) {
            delList();
        }
    }

    /**
     * Removal is from the tail, so the newest appended items are the ones dropped: 39 items plus
     * one appended gives 40, then 30, and the new item is gone. Trimming runs once per call, so
     * adding 50 items to an empty list leaves 40.
     */
    private void delList() {
        if (size() < DEL_NUM) {
            return;
        }

        for (int i = 0; i < DEL_NUM; i++) {
            remove(size() - 1);
        }
    }

    @Override
    public boolean add(Object object) {
        boolean flag = super.add(object);
        checkNum();
        return flag;
    }

    @Override
    public boolean addAll(Collection collection) {
        boolean flag = super.addAll(collection);
        checkNum();
        return flag;
    }

    @Override
    public void add(int i, Object object) {
        super.add(i, object);
        checkNum();
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        boolean flag = super.addAll(i, collection);
        checkNum();
        return flag;
    }

}
