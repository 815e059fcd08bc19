// Stand-in for Google Play Billing's internal immutable list (obfuscated zzai; billing is not
// served here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzai extends AbstractList<Object> {
    private final List<Object> items;

    private zzai(List<Object> items) {
        this.items = items;
    }

    /** An immutable copy of items. */
    public static zzai zzj(Collection<?> items) {
        return new zzai(new ArrayList<Object>(items));
    }

    /** The empty list. */
    public static zzai zzk() {
        return new zzai(new ArrayList<Object>());
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
