package com.dalvitor.pyblock.ui.blake;

/** The receiver of ComposeCaseLambda's never-created case 4; the files hold no body for its composable. */
public final class ItemLoader {
    /** R8 merged CollabAddressResolver here too (loadItems reads it): the one ReactionIcon holds. */
    public static final CollabAddressResolver Tertiary = ReactionIcon.Companion;

    /** The files hold no body; only ComposeCaseLambda's case 4 names it (R8's order: flags, composer). */
    public void recomposeOnUpdate(int changed, v0.o_2 composer) {
    }

    // the files hold no body; only ContinuationState2 (a continuation no file creates) names it.
    public Object load(Object scope, kotlin.coroutines.Continuation continuation) {
        return I3.B_2.a;
    }
}
