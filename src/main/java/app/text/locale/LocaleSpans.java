/*
 * Converts a LocaleEntries collection into an Android LocaleList. The list is either wrapped in a
 * LocaleSpan for styled text or set directly on a SpanTextPaint. Both methods collect each entry's
 * locale in iteration order, so the resulting list keeps the entries' order.
 */
package app.text.locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import app.text3.SpanTextPaint;

import collections.CollectionsKt2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import locales.LocaleEntries;
import locales.LocaleEntry;

public final class LocaleSpans {
    public static final LocaleSpans INSTANCE = new LocaleSpans();

    public final Object createSpan(LocaleEntries localeEntries) {
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(localeEntries, 10));
        Iterator it = localeEntries.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleEntry) it.next()).locale);
        }
        // The Locale[0] argument makes toArray return a Locale array, which the LocaleList
        // constructor needs. An empty input gives an empty LocaleList, while duplicate or null
        // locales make that constructor throw.
        Object[] array = arrayList.toArray(new Locale[0]);
        Object[] copyOf = Arrays.copyOf(array, array.length);
        return new LocaleSpan(new LocaleList((Locale[]) copyOf));
    }

    public final void setLocales(SpanTextPaint spanTextPaint, LocaleEntries localeEntries) {
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(localeEntries, 10));
        Iterator it = localeEntries.iterator();
        while (it.hasNext()) {
            arrayList.add(((LocaleEntry) it.next()).locale);
        }
        Object[] array = arrayList.toArray(new Locale[0]);
        Object[] copyOf = Arrays.copyOf(array, array.length);
        spanTextPaint.setTextLocales(new LocaleList((Locale[]) copyOf));
    }
}
