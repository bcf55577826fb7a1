package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * The Gebo panel's refresh of the pools: loading is set, the pools' announcements are read from
 * the pool relay (GeboRepository.fetchListableTerms) into terms, and loading is cleared.
 */
public final class TermsLoader implements W3.a_2 {
    public final n4.c_2 scope;
    public final v0.U_2 loading;
    public final Context context;
    public final v0.U_2 terms;

    public TermsLoader(n4.c_2 scope, v0.U_2 loading, Context context, v0.U_2 terms) {
        this.scope = scope;
        this.loading = loading;
        this.context = context;
        this.terms = terms;
    }

    @Override
    public final Object a() {
        GeboPanels.loadTerms(scope, loading, context, terms);
        return I3.B_2.a;
    }
}
