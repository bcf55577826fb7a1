/*
 * Captures a content model, two callbacks, a flags value and a selector, and when called as a
 * two-argument function it forwards them with the incoming composer to one of two rendering
 * routines. The selector is fixed at construction.
 */
package app.actions;

import app.dm.ChatViewModel;

import com.dalvitor.pyblock.ui.blake.TextStyles;

public final class ContentRenderer implements W3.e {

    /**
     * Chooses the routine in f: 0 calls GroupLineRenderer.renderSheet, and any other value calls
     * TextStyles.render.
     */
    public final int kind;

    public final ChatViewModel content;

    public final W3.a_2 onAction;

    public final W3.c_2 onRender;

    /**
     * Forwarded to the chosen routine with its lowest bit set, after passing through v0.d_2.b0.
     */
    public final int flags;


    /**
     * This constructor always sets the selector to 0.
     */
    public ContentRenderer(ChatViewModel content, W3.a_2 onAction, W3.c_2 onRender, int i) {

        kind = 0;

        this.content = content;

        this.onAction = onAction;

        this.onRender = onRender;

        flags = i;

    }


    /**
     * Takes onRender before onAction, unlike the other constructor, and stores the selector as
     * given.
     */
    public ContentRenderer(ChatViewModel content, W3.c_2 onRender, W3.a_2 onAction, int i, int kind) {

        this.kind = kind;

        this.content = content;

        this.onRender = onRender;

        this.onAction = onAction;

        flags = i;

    }


    @Override
    public final Object f(Object obj, Object obj2) {

        int kind = this.kind;

        // The first argument must be a v0.o_2, or this cast throws ClassCastException.
        v0.o_2 composer = (v0.o_2) obj;

        ((Integer) obj2).intValue();

        switch (kind) {

            case 0:

                GroupLineRenderer.renderSheet(v0.d_2.b0(flags | 1), content, onAction, onRender, composer);

                return I3.B_2.a;

            case 1:

                int changed = v0.d_2.b0(flags | 1);

                ChatViewModel session = content;

                W3.c_2 render = onRender;

                TextStyles.render(changed, session, onAction, render, composer);

                return I3.B_2.a;

            // Selector values other than 0 and 1 take the same path as 1.
            default:

                int changed2 = v0.d_2.b0(flags | 1);

                ChatViewModel session2 = content;

                W3.c_2 render2 = onRender;

                TextStyles.render(changed2, session2, onAction, render2, composer);

                return I3.B_2.a;

        }

    }

}
