/*
 * A comparator that defers wholly to THModel's compareTo, so it sorts exactly as the models'
 * natural order does.
 */
package com.galvalin.android.util;

import com.galvalin.android.data.models.THModel;

import java.util.Comparator;

/**
 * Orders models by their orderIndex, lowest first.
 */
public class OrderIndexComparator implements Comparator<THModel> {
    @Override
    public int compare(THModel lhs, THModel rhs) {
        return lhs.compareTo(rhs);
    }
}
