/*
 * Two-argument function that adds the int values of its Number arguments. intValue truncates
 * fractions, so 2.9 counts as 2, and overflowing sums wrap: 2147483647 plus 1 gives -2147483648.
 */
package com.dalvitor.pyblock.data.mesh;

public final class PlusFunction extends X3.h_2 implements W3.e {
    public static final PlusFunction INSTANCE = new PlusFunction(2, Integer.TYPE, "plus", "plus(I)I", 0);

    public PlusFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return Integer.valueOf(((Number) obj).intValue() + ((Number) obj2).intValue());
    }
}
