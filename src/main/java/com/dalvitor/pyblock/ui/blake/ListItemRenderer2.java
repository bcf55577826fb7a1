/*
 * Renders one row of a lazy list for the item at a given index. The row is either a section
 * header, which shows a tier label plus an optional tier icon, or a run of pack cells, which is
 * handed to ReplyBubble.packRows together with the query, title and click handler. Each branch
 * opens and closes its own composer groups, so the composer stays balanced whichever branch runs.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class ListItemRenderer2 implements W3.g_2 {
    public final List items;
    public final String query;
    public final String title;
    public final W3.c_2 onClick;

    public ListItemRenderer2(List items, String query, String title, W3.c_2 onClick) {
        this.items = items;
        this.query = query;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final Object k(Object o, Object o1, Object o2, Object o3) {
        c0.c_2 scope = (c0.c_2) o;
        int index = (Integer) o1;
        v0.o_2 composer = (v0.o_2) o2;
        int changed = (Integer) o3;
        X3.j_2.f("$this$items", scope);
        // If the caller did not supply the index bits (0x30), they are derived here: 32 when
        // composer.d reports the index changed, 16 otherwise. When the masked flags equal 144 and
        // composer.C() holds, the row is skipped through composer.Q() instead of being recomposed.
        if ((((changed & 0x30) == 0 ? changed | (composer.d(index) ? 32 : 16) : changed) & 0x91) == 144 && composer.C()) {
            composer.Q();
        } else {
            // Only TitleKey and Cells entries are supported; any other entry type reaches the
            // throw below.
            ListEntry entry = (ListEntry) this.items.get(index);
            boolean isTitle = entry instanceof TitleKey;
            String query = this.query;
            if (isTitle) {
                composer.W(-2060948072);
                H0.l_2 modifier = H0.l_2.a;
                // Adds 4 of top padding only; the trailing 13 marks the other three sides as
                // defaulted.
                H0.o_2 padded = androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 4, 0.0F, 0.0F, 13);
                H0.f_2 alignment = H0.b_2.I;
                b0.n0 policy = b0.m0.b(b0.j_2.g(8), alignment, composer, 54);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(padded, composer);
                g1.k_2.i0.getClass();
                g1.i_2 factory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, policy, composer);
                v0.d_2.X(g1.j_2.e, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                // The composite hash is written only when a node is being inserted, or when the
                // stored value differs from the current hash.
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                v0.d_2.X(g1.j_2.d, materialized, composer);
                TitleKey heading = (TitleKey) entry;
                app.media2.PackKind tier = ReplyBubble.parseTier(heading.section);
                String label = ReplyBubble.categoryTitle(heading.section, composer);
                float spacing = BlakeTheme.spacing;
                BlakeText.label(label, BlakeTheme.textStyle(9.0F, u1.z_2.G), BlakeTheme.mutedColor, null,
                        z.c_2.B(2), null, 0.0F, composer, 24576, 104);
                // Shows the tier icon only when the tier does not match the query.
                if (!tier.allows(query)) {
                    composer.W(615735502);
                    U0.e icon = app.util4.I_2.U();
                    // A WHALE tier is tinted with whaleColor, and every other tier with
                    // accentColor.
                    long tint = tier == app.media2.PackKind.WHALE ? BlakeTheme.whaleColor : BlakeTheme.accentColor;
                    r0.p_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(modifier, 11), tint, composer, 432);
                } else {
                    composer.W(615874847);
                }
                // These three calls close, in order, the icon branch group, the row node begun
                // with a0, and the header group opened with W(-2060948072). Dropping or reordering
                // one unbalances the composer.
                composer.p(false);
                composer.p(true);
                composer.p(false);
            } else {
                if (!(entry instanceof Cells)) {
                    throw Y4.a_2.f(2011725700, composer, false);
                }
                composer.W(2011748277);
                // Closes the pack-cells group after delegating, so both branches leave the
                // composer at the same depth.
                ReplyBubble.packRows(((Cells) entry).refs, query, title, onClick, composer, 0);
                composer.p(false);
            }
        }
        return I3.B_2.a;
    }
}
