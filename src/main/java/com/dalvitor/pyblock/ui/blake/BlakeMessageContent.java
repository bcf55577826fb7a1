package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import com.dalvitor.pyblock.data.net.LinkPreview;
import com.dalvitor.pyblock.data.net.LinkPreviews;
import java.util.List;
import java.util.Set;

/**
 * Message-content composables for the Blake UI. Each takes a composer and a changed bitmask, and
 * registers a restart scope with its original arguments before returning.
 */
public abstract class BlakeMessageContent {

    /**
     * A fixed set of three runes: BERKANAN, DAGAZ and PERTHRO.
     */
    public static final Set ignoredRunes = J3.H_2.i0(new Rune[]{Rune.BERKANAN, Rune.DAGAZ, Rune.PERTHRO});

    /**
     * This is an unchecked cast. A state holding something other than a List throws
     * ClassCastException here, not at the caller.
     */
    public static final List readList(v0.U_2 state) {
        return (List) state.getValue();
    }

    /**
     * This is an unchecked cast. The state must hold a ViewState, or ClassCastException is thrown
     * here.
     */
    public static final ViewState readViewState(v0.U_2 state) {
        return (ViewState) state.getValue();
    }

    // Bordered, clickable chip; the background is filled with the accent colour while enabled.
    public static final void ActionChip(String text, long accent, boolean enabled, H0.o_2 modifier, W3.a_2 onClick, v0.o_2 composer, int changed) {
        long drawableBackground;
        composer.Y(23829602);
        int dirty = changed;
        if ((dirty & 6) == 0) {
            dirty |= composer.f(text) ? 4 : 2;
        }
        if ((dirty & 48) == 0) {
            dirty |= composer.e(accent) ? 32 : 16;
        }
        if ((dirty & 384) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((dirty & 3072) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((dirty & 24576) == 0) {
            dirty |= composer.h(onClick) ? 16384 : 8192;
        }
        // The body is skipped only when composer.C() is true and the masked bits equal 9362. That
        // value has the "unchanged" bit set for each of the five parameters and bit 0 clear. If
        // any parameter reads changed or uncertain, or bit 0 is set, the chip is redrawn.
        if ((dirty & 9363) == 9362 && composer.C()) {
            composer.Q();
        } else {
            float unit = BlakeTheme.unit;
            p1.H_2 style = BlakeTheme.textStyle(10.0F, u1.z_2.G);
            // Enabled chips draw onAccent text over the accent fill. Disabled chips get no fill,
            // so the text takes the accent colour instead.
            if (enabled) {
                drawableBackground = BlakeTheme.onAccent;
            } else {
                drawableBackground = accent;
            }
            long title = drawableBackground;
            long chipShape = z.c_2.B(1);
            H0.o_2 base = H0.l_2.a;
            // The fill is added only when enabled. Both the fill and the border call get the same
            // accent colour and cornerShape.
            H0.o_2 chipModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.l(modifier.j(enabled
                    ? androidx.compose.foundation.a_2.b(base, accent, BlakeTheme.cornerShape) : base), 1, accent, BlakeTheme.cornerShape), 0.0F, 11, 1);
            // The mask 57344 picks out onClick's three bits, and only 16384 means it changed. The
            // cached click wrapper is rebuilt then, or when the slot is still empty. Otherwise the
            // stored one is reused, which keeps the modifier chain stable.
            boolean clickChanged = (dirty & 57344) == 16384;
            Object clickHandler = composer.L();
            if (clickChanged || clickHandler == v0.l_2.a) {
                clickHandler = new P2.y_2(onClick, 4);
                composer.g0(clickHandler);
            }
            // Only text's own change bits (dirty & 14) are forwarded, so the inner text sees
            // whether the label itself changed.
            MessageText.render(text, I4.d_2.p(chipModifier, (W3.a_2) clickHandler), title, 0L, null, null, null, chipShape, null, new A1.g_2(3), 0L, 0, false, 1, 0, null, style, composer, (dirty & 14) | 12582912, 3072, 56696);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // The restart gets the incoming changed, not dirty. The bits are then worked out again
            // on the next call.
            scope.d = new ChipRestart(text, accent, enabled, modifier, onClick, changed);
        }
    }

    // Label centred between two divider lines.
    public static final void SectionHeader(String text, v0.o_2 composer, int changed) {
        composer.Y(1852582423);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.f(text) ? 4 : 2;
        }
        if ((dirty & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 base = H0.l_2.a;
            H0.f_2 alignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(base, 1.0F), 0.0F, 8, 1), composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            // While inserting, a new layout node is built with the factory. Otherwise the existing
            // node is reused, and the setters below update it.
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            // The composite hash is written only on insert or when the stored value differs from
            // the current one, which avoids redundant writes.
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, rowModifier, composer);
            H0.o_2 lineModifier = androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1);
            float unit = BlakeTheme.unit;
            long lineColor = BlakeTheme.borderColor;
            A.c_2 shape = O0.q_2.a;
            b0.o_2.a(androidx.compose.foundation.a_2.b(lineModifier, lineColor, shape), composer, 0);
            p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
            long textColor = BlakeTheme.secondaryColor;
            long letterSpacing = z.c_2.B(2);
            BlakeTextKt.styledText(text, style, textColor, androidx.compose.foundation.layout.a_2.i(base, 8, 0.0F, 2), letterSpacing, null, 0.0F, composer, (dirty & 14) | 27648, 96);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1), lineColor, shape), composer, 0);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new P2.c_2(text, changed, 1);
        }
    }

    // Banner showing the original text with a close button that calls onCancel.
    public static final void DismissibleBanner(String original, W3.a_2 onCancel, v0.o_2 composer, int changed) {
        X3.j_2.f("original", original);
        X3.j_2.f("onCancel", onCancel);
        composer.Y(-1723020995);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.f(original) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(onCancel) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 base = H0.l_2.a;
            float unit = BlakeTheme.unit;
            long drawableBackground = BlakeTheme.bannerBackground;
            A.c_2 shape = O0.q_2.a;
            H0.o_2 filled = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(base, 1.0F), drawableBackground, shape);
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.h(filled, 16, 6);
            H0.f_2 alignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(padded, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);
            long accentColor = BlakeTheme.highlightColor;
            // This is a 2 by 24 bar in the highlight colour, drawn at the start of the row before
            // the text column.
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(base, 2), 24), accentColor, shape), composer, 0);
            H0.o_2 columnModifier = Y4.a_2.z(base, 8, composer, base, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnContent = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(columnHash))) {
                A.n_2.u(columnHash, composer, columnHash, setHash);
            }
            v0.d_2.X(setModifier, columnContent, composer);
            // The heading and the close ✕ both use resource strings looked up through the
            // composer.
            MessageText.render(app.util4.L_2.u(2131755938, composer), null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, BlakeTheme.textStyle(8.0F, u1.z_2.G), composer, 0, 3072, 57338);
            u1.z_2 weight = u1.z_2.C;
            p1.H_2 bodyStyle = BlakeTheme.textStyle(9.0F, weight);
            MessageText.render(original, null, BlakeTheme.bodyColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, bodyStyle, composer, dirty & 14, 3120, 55290);
            // The text column is closed before the close button. This makes the ✕ a sibling in the
            // row, beside the text rather than under it.
            composer.p(true);
            p1.H_2 closeStyle = BlakeTheme.textStyle(12.0F, weight);
            long closeColor = BlakeTheme.secondaryColor;
            H0.o_2 closeModifier = androidx.compose.foundation.layout.a_2.g(base, 6);
            String closeLabel = app.util4.L_2.u(2131755009, composer);
            // The cancel wrapper is rebuilt only when onCancel's bits read changed (32 within mask
            // 112) or the slot is empty.
            boolean cancelChanged = (dirty & 112) == 32;
            Object cancelHandler = composer.L();
            if (cancelChanged || cancelHandler == v0.l_2.a) {
                cancelHandler = new P2.y_2(onCancel, 13);
                composer.g0(cancelHandler);
            }
            BlakeTextKt.styledText("✕", closeStyle, closeColor, I4.d_2.q(closeModifier, closeLabel, null, (W3.a_2) cancelHandler), 0L, null, 0.0F, composer, 6, 112);
            // This closes the row opened for the banner.
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new TextCallbackRestart(original, onCancel, changed, 0);
        }
    }

    // Preview card for a link; draws nothing until a preview is available.
    public static final void ResultCard(String url, v0.o_2 composer, int changed) {
        composer.Y(-130136336);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.f(url) ? 4 : 2;
        }
        if ((dirty & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            int urlBits = dirty & 14;
            boolean urlChanged = urlBits == 4;
            Object stateSlot = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The preview state is keyed on url. A new url reseeds it from the cache, so a cached
            // preview can draw on the first frame before any loading.
            if (urlChanged || stateSlot == empty) {
                LinkPreviews previews = LinkPreviews.INSTANCE;
                stateSlot = v0.d_2.P(LinkPreviews.cached(url), v0.O_2.D);
                composer.g0(stateSlot);
            }
            v0.U_2 previewState = (v0.U_2) stateSlot;
            // The loader is rebuilt when either the state object or url changes. It therefore
            // always writes into the state that is read below.
            boolean loaderChanged = composer.f(previewState) | urlBits == 4;
            Object loader = composer.L();
            if (loaderChanged || loader == empty) {
                loader = new LinkPreviewLoader(url, previewState, null);
                composer.g0(loader);
            }
            v0.d_2.f((W3.e) loader, url, composer);
            LinkPreview preview = (LinkPreview) previewState.getValue();
            // Nothing is drawn until a preview exists. The restart must be registered here,
            // because this return skips the registration at the end of the method.
            if (preview == null) {
                v0.j0_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new P2.c_2(url, changed, 2);
                }
                return;
            }
            h1.Z_2 linkHandler = (h1.Z_2) composer.k(h1.i0_2.p);
            H0.l_2 base = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.k(base, 0.0F, 6, 0.0F, 0.0F, 13), 1.0F);
            float unit = BlakeTheme.unit;
            H0.o_2 bordered = I4.d_2.l(fullWidth, 1, BlakeTheme.borderColor, BlakeTheme.cornerShape);
            // The click handler is keyed on url and the link handler, so a change to either
            // replaces the target that is opened.
            boolean clickChanged = urlBits == 4 | composer.h(linkHandler);
            Object clickHandler = composer.L();
            if (clickChanged || clickHandler == empty) {
                clickHandler = new L2.I_2(linkHandler, 20, url);
                composer.g0(clickHandler);
            }
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered, (W3.a_2) clickHandler), 6);
            H0.f_2 alignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(padded, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);
            // The thumbnail is only drawn when the setting allows it.
            if (SettingsDialogs.resolveSetting(composer) == app.media2.Y_2.ALWAYS) {
                // A group is opened here or in the else branch, and it is always closed after the
                // if. Each imageUrl branch closes its own inner group, so starts and ends stay
                // balanced whichever way the setting and imageUrl fall.
                composer.W(-1705008032);
                String imageUrl = preview.imageUrl;
                // If there is no imageUrl, the card shows text only, with no 8-unit gap left for a
                // thumbnail.
                if (imageUrl == null) {
                    composer.W(-1315641439);
                    composer.p(false);
                } else {
                    composer.W(-1315641438);
                    // The thumbnail is 44 square, followed by an 8-wide spacer before the text.
                    RemoteImage.render(imageUrl, androidx.compose.foundation.layout.c_2.j(base, 44), null, null, composer, 48, 12);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(base, 8), composer);
                    composer.p(false);
                }
            } else {
                composer.W(-1315568402);
            }
            composer.p(false);
            H0.o_2 columnModifier = b0.o0.a(base, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnContent = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(columnHash))) {
                A.n_2.u(columnHash, composer, columnHash, setHash);
            }
            v0.d_2.X(setModifier, columnContent, composer);
            MessageText.render(preview.title, null, BlakeTheme.titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, BlakeTheme.textStyle(10.0F, u1.z_2.G), composer, 0, 3120, 55290);
            BlakeTextKt.styledText(preview.description, BlakeTheme.textStyle(8.0F, u1.z_2.C), BlakeTheme.secondaryColor, null, 0L, null, 0.0F, composer, 0, 120);
            // The first call closes the text column and the second closes the row. Their order
            // must mirror the two node starts above.
            composer.p(true);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new P2.c_2(url, changed, 3);
        }
    }

    public static final void ClientDialog(C2.f2_2 client, W3.a_2 onClose, v0.o_2 composer, int changed) {
        X3.j_2.f("client", client);
        X3.j_2.f("onClose", onClose);
        composer.Y(237868596);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.h(client) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(onClose) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object stateSlot = composer.L();
            // This state is remembered once, with no key. It is seeded from the saved value, with
            // null becoming "". It is not reseeded when client changes.
            if (stateSlot == v0.l_2.a) {
                C2.E0_2 store = C2.E0_2.a_3;
                String saved = C2.E0_2.i(context);
                if (saved == null) {
                    saved = "";
                }
                stateSlot = v0.d_2.P(saved, v0.O_2.D);
                composer.g0(stateSlot);
            }
            v0.U_2 textState = (v0.U_2) stateSlot;
            // (dirty >> 3) & 14 moves onClose's change bits down into the first-parameter position
            // expected by the inner call.
            I4.l_2.b(onClose, null, D0.j_2.b(-1302914115, new P2.e(context, client, onClose, textState, 1), composer), composer, ((dirty >> 3) & 14) | 384, 2);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ClientDialogRestart(client, onClose, changed, 0);
        }
    }

    /**
     * This is the same unchecked List cast as readList. A wrongly typed state fails here.
     */
    public static final List readItems(v0.U_2 state) {
        return (List) state.getValue();
    }

    public static final void EmptyState(int changed, v0.o_2 composer) {
        composer.Y(-1213781757);
        // There are no parameters besides changed. Any nonzero changed forces a redraw, and the
        // body is skipped only when changed is 0 and composer.C() allows it.
        if (changed != 0 || !composer.C()) {
            long surfaceTint = BlakeTheme.mutedColor;
            H0.l_2 base = H0.l_2.a;
            H0.o_2 rowOuter = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(base, 1.0F), 0.0F, 6, 1);
            H0.f_2 alignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, alignment, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(rowOuter, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, rowModifier, composer);
            H0.o_2 lineModifier = androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1);
            float unit = BlakeTheme.unit;
            long lineColor = O0.v_2.b(surfaceTint, 0.6F);
            A.c_2 shape = O0.q_2.a;
            b0.o_2.a(androidx.compose.foundation.a_2.b(lineModifier, lineColor, shape), composer, 0);
            String label = app.util4.L_2.u(2131755493, composer);
            p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
            long letterSpacing = z.c_2.B(2);
            BlakeTextKt.styledText(label, style, surfaceTint, androidx.compose.foundation.layout.a_2.i(base, 8, 0.0F, 2), letterSpacing, null, 0.0F, composer, 27648, 96);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1), O0.v_2.b(surfaceTint, 0.6F), shape), composer, 0);
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new P2.t_2(changed, 15);
        }
    }
}
