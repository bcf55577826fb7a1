/*
 * Localizable text held as a string resource id plus format arguments, turned into a String only
 * when resolve is given an Android Context. Arguments that are themselves LzText are resolved
 * first, so messages can nest one inside another. Equality and hash follow the id and argument
 * list, which lets instances serve as plain values inside result types such as ErrorResult and
 * FailedResult.
 */
package app.norravio;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import collections.ByteArrays;
import collections.CollectionsKt2;
import collections.EmptyList;
import hashing.HashMix;
import intrinsics.Intrinsics;

public final class LzText {
    public final int resId;
    public final List args;

    /**
     * Uses an empty argument list, so resolve takes the plain getString path with no formatting.
     */
    public LzText(int resId) {
        this(resId, EmptyList.INSTANCE);
    }

    public LzText(int resId, List args) {
        Intrinsics.checkNotNullParameter("args", args);
        this.resId = resId;
        this.args = args;
    }

    public LzText(int resId, Object... args) {
        this(resId, ByteArrays.asList(args));
    }

    // Nested LzText arguments are resolved before formatting.
    public final String resolve(Context context) {
        Intrinsics.checkNotNullParameter("ctx", context);
        List list = this.args;
        int resId = this.resId;
        // With no arguments the resource is returned as stored, so format specifiers such as %s in
        // it are left untouched rather than formatted.
        if (list.isEmpty()) {
            String string2 = context.getString(resId);
            Intrinsics.checkNotNullExpressionValue("getString(...)", string2);
            return string2;
        }
        // Builds the formatting arguments in order, one per entry in args, so their positions
        // match the resource's format placeholders.
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof LzText) {
                // Resolves nested text with the same Context before formatting; non-LzText
                // arguments pass through unchanged.
                next = ((LzText) next).resolve(context);
            }
            arrayList.add(next);
        }
        Object[] array = arrayList.toArray(new Object[0]);
        // getString formats the resource with the collected arguments; a placeholder count that
        // does not match the arguments is left to Android's formatting rules.
        String string3 = context.getString(resId, Arrays.copyOf(array, array.length));
        Intrinsics.checkNotNullExpressionValue("getString(...)", string3);
        return string3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LzText)) {
            return false;
        }
        LzText lzText = (LzText) other;
        if (this.resId != lzText.resId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.args, lzText.args)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as resId times 31 plus the list hash; for resId 7 and an argument list hashing
        // to h the result is 217+h.
        return this.args.hashCode() + Integer.hashCode(this.resId) * 31;
    }

    @Override
    public final String toString() {
        return HashMix.finishWithObject(new StringBuilder("LzText(res=").append(this.resId).append(", args="), this.args, ")");
    }
}
