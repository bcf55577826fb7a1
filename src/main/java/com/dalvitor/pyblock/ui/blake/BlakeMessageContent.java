package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import com.dalvitor.pyblock.data.net.LinkPreview;
import com.dalvitor.pyblock.data.net.LinkPreviewFetcher;
import java.util.List;
import java.util.Set;
import android.widget.Toast;
import app.dm.AllowedHosts;
import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import app.dm.NostrEvents;
import app.dm.NostrUiState;
import app.dm.ReleaseCard;
import app.dm.SwitchLambda;
import app.actions.VibrateAndSetBooleanLambda;
import app.hashing.HashMix;
import app.media2.StickerUtils;
import app.media2.StickerCatalog;
import app.media2.StickerUtils;
import com.dalvitor.pyblock.ui.blake.ComposeHelpers;
import java.util.ArrayList;
import java.util.Locale;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.UnheldFilter;
import com.dalvitor.pyblock.data.net.LinkPreviewFetcher;
import java.util.Iterator;
import app.actions.DeferredAction;
import app.actions.HapticRunner;
import app.actions.MeshScreenContent;
import app.actions.VibratingCallback;
import app.assistant.ScamDetector2;
import app.dm.ChatOps;
import app.dm.Identity;
import app.dm.SendStatus;
import app.dm.KeyHandler;
import app.media2.LanguageSettings;
import app.media2.NeedsModels;
import app.media2.PyBlockMediaUtils;
import app.media2.SenderRole;
import app.media2.StickerCode;
import app.media2.TranslationNote;
import media.Translator;
import app.perks.BlockInfo;

public abstract class BlakeMessageContent {

    /**
     * Casts whatever the holder contains to List. renderMessage uses it on the language-options
     * holder, where null means the language sheet is not shown; a value of any other type would
     * fail with ClassCastException.
     */
    public static final List readList(v0.U_2 state) {
        return (List) state.getValue();
    }

    /**
     * Casts the holder's value to PixelBundle. In renderMessage a null result keeps the image info
     * dialog closed, and a non-null bundle opens PageDialogs.showInfoDialog with it.
     */
    public static final PixelBundle readViewState(v0.U_2 state) {
        return (PixelBundle) state.getValue();
    }

    // Bordered, clickable chip; the background is filled with the accent colour while enabled.
    public static final void ActionChip(String text, long accent, boolean enabled, H0.o_2 modifier, W3.a_2 onClick, v0.o_2 composer, int changed) {
        // Holds the value later passed to renderText as its third argument, through title:
        // BlakeTheme.onAccent while enabled and the accent colour itself while disabled.
        long drawableBackground;
        composer.Y(23829602);
        // dirty starts from the caller's changed flags. Each parameter owns a 3-bit slot (text
        // bits 1-3, accent 4-6, enabled 7-9, modifier 10-12, onClick 13-15) and is compared here
        // only when the caller left its slot at zero. A true comparison writes 4 shifted into the
        // slot and a false one writes 2; for example a changed accent adds 32 and an unchanged one
        // adds 16.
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
        // 9363 selects bit 0 plus the low bit of every slot (2, 16, 128, 1024, 8192). Equality
        // with 9362 means all five arguments wrote the unchanged code and bit 0 is clear; only
        // then, with composer.C() also true, is the body skipped. A single changed argument, such
        // as enabled writing 256 instead of 128, breaks the equality and forces the chip to be
        // drawn.
        if ((dirty & 9363) == 9362 && composer.C()) {
            composer.Q();
        } else {
            float unit = BlakeTheme.unit;
            p1.H_2 style = BlakeTheme.textStyle(10.0F, u1.z_2.G);
            // The same enabled flag also decides below whether the accent fill is added to
            // chipModifier, so the text colour and the background switch together.
            if (enabled) {
                drawableBackground = BlakeTheme.onAccent;
            } else {
                drawableBackground = accent;
            }
            long title = drawableBackground;
            long chipShape = z.c_2.B(1);
            H0.o_2 base = H0.l_2.a;
            // The caller's modifier starts the chain. The a_2.b call with accent and cornerShape
            // is applied only when enabled, while the I4.d_2.l call with width 1, accent and
            // cornerShape runs in both states, so a disabled chip keeps its accent outline.
            H0.o_2 chipModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.l(modifier.j(enabled
                    ? androidx.compose.foundation.a_2.b(base, accent, BlakeTheme.cornerShape) : base), 1, accent, BlakeTheme.cornerShape), 0.0F, 11, 1);
            // 57344 masks onClick's slot (bits 13-15) and 16384 is that slot's changed code. The
            // P2.y_2 wrapper around onClick is rebuilt only when onClick changed or when
            // composer.L() returns the sentinel v0.l_2.a because nothing is stored yet; otherwise
            // the stored wrapper is reused.
            boolean clickChanged = (dirty & 57344) == 16384;
            Object clickHandler = composer.L();
            if (clickChanged || clickHandler == v0.l_2.a) {
                clickHandler = new P2.y_2(onClick, 4);
                composer.g0(clickHandler);
            }
            // (dirty & 14) copies text's slot unshifted, which fits because text is also
            // renderText's first parameter. The click wrapper is folded into the modifier argument
            // through I4.d_2.p.
            BlakeTextStyles.renderText(text, I4.d_2.p(chipModifier, (W3.a_2) clickHandler), title, 0L, null, null, null, chipShape, null, new A1.g_2(3), 0L, 0, false, 1, 0, null, style, composer, (dirty & 14) | 12582912, 3072, 56696);
        }
        // composer.u() may return null. When it does not, the scope's d field receives a
        // ButtonRowContent holding all five arguments and the caller's original changed value
        // rather than dirty.
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ButtonRowContent(text, accent, enabled, modifier, onClick, changed);
        }
    }

    // Label centred between two divider lines.
    public static final void SectionHeader(String text, v0.o_2 composer, int changed) {
        composer.Y(1852582423);
        int dirty = changed;
        // The slot test reads changed directly; with a single parameter this gives the same result
        // as testing dirty.
        if ((changed & 6) == 0) {
            dirty |= composer.f(text) ? 4 : 2;
        }
        // Mask 3 covers bit 0 and text's unchanged bit. The value 2 means text wrote the unchanged
        // code and bit 0 is clear, so a changed label (4) always reaches the drawing branch.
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
            // The row node is opened here and closed by the composer.p(true) after the second
            // line. composer.O picks between composer.l(factory) and composer.j0(), and the
            // policy, locals, hash and modifier are then written through the g1.j_2 setters f, e,
            // g and d in that order.
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            // The hash is written through A.n_2.u only when composer.O is true or the stored value
            // differs from Integer.valueOf(hash), so an unchanged row does not repeat that write.
            if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hash))) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, rowModifier, composer);
            // Both divider lines are built from b0.o0.a(base, 1.0F) with the same lineColor and
            // shape, so the two sides of the label receive identical treatment.
            H0.o_2 lineModifier = androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1);
            float unit = BlakeTheme.unit;
            long lineColor = BlakeTheme.borderColor;
            A.c_2 shape = O0.q_2.a;
            b0.o_2.a(androidx.compose.foundation.a_2.b(lineModifier, lineColor, shape), composer, 0);
            p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
            long textColor = BlakeTheme.secondaryColor;
            long letterSpacing = z.c_2.B(2);
            // The label's slot bits (dirty & 14) pass straight through because text is
            // styledText's first parameter. 27648 supplies fixed flags for the other arguments,
            // and the value from z.c_2.B(2) is given as letterSpacing.
            BlakeTextKt.styledText(text, style, textColor, androidx.compose.foundation.layout.a_2.i(base, 8, 0.0F, 2), letterSpacing, null, 0.0F, composer, (dirty & 14) | 27648, 96);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1), lineColor, shape), composer, 0);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // P2.c_2 receives the label, the original changed flags and 1; ResultCard builds the
            // same class with 2 and 3 instead.
            scope.d = new P2.c_2(text, changed, 1);
        }
    }

    // Banner showing the original text with a close button that calls onCancel.
    public static final void DismissibleBanner(String original, W3.a_2 onCancel, v0.o_2 composer, int changed) {
        X3.j_2.f("original", original);
        X3.j_2.f("onCancel", onCancel);
        composer.Y(-1723020995);
        int dirty = changed;
        // onCancel's slot is bits 4-6: 32 when composer.h reports a change and 16 otherwise, while
        // original keeps bits 1-3 as in the other functions.
        if ((changed & 6) == 0) {
            dirty |= composer.f(original) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(onCancel) ? 32 : 16;
        }
        // 19 covers bit 0 plus the unchanged bits of both slots (2 and 16). 18 means neither
        // argument changed, so a new original string (4) or a new onCancel (32) always redraws the
        // banner.
        if ((dirty & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 base = H0.l_2.a;
            float unit = BlakeTheme.unit;
            long drawableBackground = BlakeTheme.bannerBackground;
            A.c_2 shape = O0.q_2.a;
            // bannerBackground is applied with shape O0.q_2.a; the same shape value is reused for
            // the accent block further down.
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
            // The block drawn here uses highlightColor, the same accentColor later given to the
            // heading text, so the marker and heading share one colour.
            long accentColor = BlakeTheme.highlightColor;
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(base, 2), 24), accentColor, shape), composer, 0);
            // Column node for the heading and the original text. It is opened with the same
            // factory and setters as the row and closed by the first composer.p(true) after the
            // body text, before the close button is added to the row.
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
            // The heading comes from string resource 2131755938 through app.util4.L_2.u and
            // carries no argument slot bits (0), since it depends on no parameter.
            BlakeTextStyles.renderText(app.util4.L_2.u(2131755938, composer), null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, BlakeTheme.textStyle(8.0F, u1.z_2.G), composer, 0, 3072, 57338);
            u1.z_2 weight = u1.z_2.C;
            p1.H_2 bodyStyle = BlakeTheme.textStyle(9.0F, weight);
            // original is drawn in bodyColor, and its slot (dirty & 14) is forwarded in the first
            // position because original is renderText's first parameter.
            BlakeTextStyles.renderText(original, null, BlakeTheme.bodyColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, bodyStyle, composer, dirty & 14, 3120, 55290);
            composer.p(true);
            p1.H_2 closeStyle = BlakeTheme.textStyle(12.0F, weight);
            long closeColor = BlakeTheme.secondaryColor;
            H0.o_2 closeModifier = androidx.compose.foundation.layout.a_2.g(base, 6);
            String closeLabel = app.util4.L_2.u(2131755009, composer);
            // (dirty & 112) == 32 means onCancel's slot holds the changed code. The P2.y_2 wrapper
            // (tag 13) is then rebuilt; it is also built on the first pass, when composer.L()
            // yields the sentinel.
            boolean cancelChanged = (dirty & 112) == 32;
            Object cancelHandler = composer.L();
            if (cancelChanged || cancelHandler == v0.l_2.a) {
                cancelHandler = new P2.y_2(onCancel, 13);
                composer.g0(cancelHandler);
            }
            // The close glyph receives closeLabel from resource 2131755009 together with the click
            // wrapper through I4.d_2.q. Flags 6 fill the glyph's slot with a fixed value because
            // the literal never changes.
            BlakeTextKt.styledText("✕", closeStyle, closeColor, I4.d_2.q(closeModifier, closeLabel, null, (W3.a_2) cancelHandler), 0L, null, 0.0F, composer, 6, 112);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // DispatchFunction gets original, onCancel, the caller's changed and 0.
            scope.d = new DispatchFunction(original, onCancel, changed, 0);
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
            // urlBits is url's slot, where 4 means the url changed since the previous pass; three
            // cache checks below reuse it.
            int urlBits = dirty & 14;
            boolean urlChanged = urlBits == 4;
            Object stateSlot = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The holder is keyed on the url. A new url replaces it with one seeded from
            // LinkPreviewFetcher.getCachedPreview(url), so a card never keeps the previous link's
            // preview, and the seed may be null, which the check below handles.
            if (urlChanged || stateSlot == empty) {
                LinkPreviewFetcher previews = LinkPreviewFetcher.INSTANCE;
                stateSlot = v0.d_2.P(previews.getCachedPreview(url), v0.O_2.D);
                composer.g0(stateSlot);
            }
            v0.U_2 previewState = (v0.U_2) stateSlot;
            // The LinkPreviewLoader is rebuilt when the holder object or the url changes. It
            // receives url and the holder and is passed to v0.d_2.f together with url.
            boolean loaderChanged = composer.f(previewState) | urlBits == 4;
            Object loader = composer.L();
            if (loaderChanged || loader == empty) {
                loader = new LinkPreviewLoader(url, previewState, null);
                composer.g0(loader);
            }
            v0.d_2.f((W3.e) loader, url, composer);
            LinkPreview preview = (LinkPreview) previewState.getValue();
            // With no preview the function returns before the row is built, so the card takes no
            // space. Because the return skips the final block, the scope is set here, with tag 2
            // instead of the 3 used at the end.
            if (preview == null) {
                v0.j0_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new P2.c_2(url, changed, 2);
                }
                return;
            }
            // The object read from composer.k(h1.i0_2.p) is cast to h1.Z_2 and given, with url, to
            // the L2.I_2 click wrapper (tag 20). The wrapper is rebuilt when url or that object
            // changes.
            h1.Z_2 linkHandler = (h1.Z_2) composer.k(h1.i0_2.p);
            H0.l_2 base = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.k(base, 0.0F, 6, 0.0F, 0.0F, 13), 1.0F);
            float unit = BlakeTheme.unit;
            H0.o_2 bordered = I4.d_2.l(fullWidth, 1, BlakeTheme.borderColor, BlakeTheme.cornerShape);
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
            if (AppUtils.bubblesLevel(composer) == media.AutoShowMode.ALWAYS) {
                // Each branch opens its own group key: -1705008032 for the thumbnail path and
                // -1315568402 otherwise. The composer.p(false) after the if closes whichever group
                // was opened.
                composer.W(-1705008032);
                String imageUrl = preview.imageUrl;
                // A preview without imageUrl gets an empty group and no spacer, so the text column
                // starts at the row's start. With an image, RemoteImage draws it at 44 followed by
                // a spacer of 8.
                if (imageUrl == null) {
                    composer.W(-1315641439);
                    composer.p(false);
                } else {
                    composer.W(-1315641438);
                    RemoteImage.render(imageUrl, androidx.compose.foundation.layout.c_2.j(base, 44), null, null, composer, 48, 12);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(base, 8), composer);
                    composer.p(false);
                }
            } else {
                composer.W(-1315568402);
            }
            composer.p(false);
            // The text column takes b0.o0.a(base, 1.0F) and holds the title followed by the host.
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
            // Title and host are read from the preview found non-null above. The title is drawn in
            // titleColor at 10.0F, and the host is drawn smaller, at 8.0F, in secondaryColor.
            BlakeTextStyles.renderText(preview.title, null, BlakeTheme.titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, BlakeTheme.textStyle(10.0F, u1.z_2.G), composer, 0, 3120, 55290);
            BlakeTextKt.styledText(preview.host, BlakeTheme.textStyle(8.0F, u1.z_2.C), BlakeTheme.secondaryColor, null, 0L, null, 0.0F, composer, 0, 120);
            // The first p(true) closes the text column and the second closes the row opened at
            // composer.a0() above.
            composer.p(true);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new P2.c_2(url, changed, 3);
        }
    }

    /**
     * Shows a dialog through I4.l_2.b, closed with onClose, whose content P2.e gets context,
     * client, onClose and a text holder. client uses slot bits 1-3 and onClose bits 4-6; with mask
     * 19 equal to 18 and composer.C() true, the body is skipped.
     */
    public static final void ClientDialog(app.dm.ChatViewModel client, W3.a_2 onClose, v0.o_2 composer, int changed) {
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
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object stateSlot = composer.L();
            // The text holder is created once, with no key. It starts from
            // ChatOps.loadText(context), or "" when that returns null, and later passes keep the
            // same holder even if client or onClose change.
            if (stateSlot == v0.l_2.a) {
                app.dm.ChatOps store = app.dm.ChatOps.INSTANCE;
                String saved = app.dm.ChatOps.loadText(context);
                if (saved == null) {
                    saved = "";
                }
                stateSlot = v0.d_2.P(saved, v0.O_2.D);
                composer.g0(stateSlot);
            }
            v0.U_2 textState = (v0.U_2) stateSlot;
            // onClose sits at bits 4-6 here but is I4.l_2.b's first parameter, so (dirty >> 3) &
            // 14 moves its slot to bits 1-3; a changed onClose (32) becomes 4. 384 fixes the slot
            // of the content lambda built with key -1302914115.
            I4.l_2.b(onClose, null, D0.j_2.b(-1302914115, new P2.e(context, client, onClose, textState, 1), composer), composer, ((dirty >> 3) & 14) | 384, 2);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // ClientDialogRestart receives client, onClose, the original changed value and 0.
            scope.d = new ClientDialogRestart(client, onClose, changed, 0);
        }
    }

    /**
     * Same cast as readList: it returns the holder's value as List without checking its type.
     */
    public static final List readItems(v0.U_2 state) {
        return (List) state.getValue();
    }

    /**
     * Draws a full-width row with the label from resource 2131755493 between two lines. With no
     * value parameters, changed is the only flag: the body is skipped only when changed is 0 and
     * composer.C() is true, so any nonzero bit forces a redraw.
     */
    public static final void EmptyState(int changed, v0.o_2 composer) {
        composer.Y(-1213781757);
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
            // Both lines compute O0.v_2.b(surfaceTint, 0.6F) separately and so get equal colours,
            // while the label uses surfaceTint directly.
            long lineColor = O0.v_2.b(surfaceTint, 0.6F);
            A.c_2 shape = O0.q_2.a;
            b0.o_2.a(androidx.compose.foundation.a_2.b(lineModifier, lineColor, shape), composer, 0);
            String label = app.util4.L_2.u(2131755493, composer);
            p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
            long letterSpacing = z.c_2.B(2);
            // The label's flags are the constant 27648 because there is no argument slot to
            // forward.
            BlakeTextKt.styledText(label, style, surfaceTint, androidx.compose.foundation.layout.a_2.i(base, 8, 0.0F, 2), letterSpacing, null, 0.0F, composer, 27648, 96);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(b0.o0.a(base, 1.0F), 1), O0.v_2.b(surfaceTint, 0.6F), shape), composer, 0);
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // P2.t_2 stores only changed, with tag 15.
            scope.d = new P2.t_2(changed, 15);
        }
    }

	/** Runes that are left out of parsed rune lists. */
	public static final Set ignoredRunes = J3.H_2.i0(new ReactionIcon[]{ReactionIcon.BERKANAN, ReactionIcon.DAGAZ, ReactionIcon.PERTHRO});

	/**
	 * Shows the profile dialog for the peer keyed by searchHighlight. It resolves name, colour,
	 * style, runes, note and label from vm, then draws either the settings dialog, while
	 * dialogShown is true, or the main dialog through I4.l_2.b with a BlakeScreen content lambda.
	 * Slots: vm bits 1-3, searchHighlight 4-6, onDismiss 7-9, onConfirm 10-12, onSelect 13-15,
	 * onUpdate 16-18.
	 */
	public static final void RenderTextBlock(final ChatViewModel vm, final String searchHighlight, final W3.a_2 onDismiss, final W3.a_2 onConfirm, final W3.c_2 onSelect, final W3.c_2 onUpdate, v0.o_2 composer, final int changed) {
		int flags;
		composer.Y(1902841960);
		if ((changed & 6) == 0) {
			flags = (composer.h(vm) ? 4 : 2) | changed;
		} else {
			flags = changed;
		}
		if ((changed & 48) == 0) {
			flags |= composer.f(searchHighlight) ? 32 : 16;
		}
		if ((changed & 384) == 0) {
			flags |= composer.h(onDismiss) ? 256 : 128;
		}
		if ((changed & 3072) == 0) {
			flags |= composer.h(onConfirm) ? 2048 : 1024;
		}
		if ((changed & 24576) == 0) {
			flags |= composer.h(onSelect) ? 16384 : 8192;
		}
		if ((196608 & changed) == 0) {
			flags |= composer.h(onUpdate) ? 131072 : 65536;
		}
		int dirty = flags;
		// 74899 is bit 0 plus the unchanged bit of each of the six slots (2, 16, 128, 1024, 8192,
		// 65536); 74898 means none changed.
		if ((dirty & 74899) == 74898 && composer.C()) {
			composer.Q();
		} else {
			v0.O_2 composerCompanion = v0.l_2.a;
			final v0.U_2 namesState = v0.d_2.y(vm.stateFlow, composer);
			// A key absent from profiles gives null and falls back to "…" joined with f4.k_2.Y0(8,
			// searchHighlight); renderMessage builds its fallback name the same way with 6.
			String title = (String) ((NostrUiState) namesState.getValue()).profiles.get(searchHighlight);
			if (title == null) {
				title = "\u2026".concat(f4.k_2.Y0(8, searchHighlight));
			}
			// vm.colorOf yields a colour name. resolveColor knows six names and returns null for
			// anything else, so a missing name or one such as "blue" ends as BlakeTheme.primary,
			// while "ok" gives BlakeTheme.success.
			O0.v_2 color = resolveColor(vm.colorOf(searchHighlight));
			long colorValue = color != null ? color.a : BlakeTheme.primary;
			// Style and runes are read straight from uiState.getValue() at this moment, while the
			// title came from namesState obtained through v0.d_2.y.
			l4.W_2 uiState = vm.stateFlow;
			String style = (String) ((NostrUiState) uiState.getValue()).peerForges.get(searchHighlight);
			// A peer with no peerForges entry is treated as "cast", which toStyle maps to
			// IconType.CAST, the same result any unrecognised string gets.
			IconType iconType = toStyle(style == null ? "cast" : style);
			String runesText = (String) ((NostrUiState) uiState.getValue()).peerSigils.get(searchHighlight);
			// A missing peerSigils entry becomes "", which parseRunes turns into an empty list,
			// since no enum constant can have an empty name.
			final List runes = parseRunes(runesText != null ? runesText : "");
			final String note = vm.noteOf(searchHighlight);
			final String label = vm.labelOf(searchHighlight);
			final h1.f0_2 local = (h1.f0_2) composer.k(h1.i0_2.d);
			Object it = composer.L();
			v0.O_2 policy = v0.O_2.D;
			// expanded and dialogShown are created once, both false, and no key is checked, so
			// they keep their values if searchHighlight changes between passes.
			if (it == composerCompanion) {
				it = v0.d_2.P(Boolean.FALSE, policy);
				composer.g0(it);
			}
			final v0.U_2 expanded = (v0.U_2) it;
			Object it3 = composer.L();
			if (it3 == composerCompanion) {
				it3 = v0.d_2.P(Boolean.FALSE, policy);
				composer.g0(it3);
			}
			final v0.U_2 dialogShown = (v0.U_2) it3;
			// vmFlags and keyFlags keep the slots of vm (bits 1-3) and searchHighlight (bits 4-6)
			// unshifted for SettingsDialogs.showDialog, whose first two parameters are the same
			// values.
			int vmFlags = dirty & 14;
			int keyFlags = dirty & 112;
			boolean voteChange = SettingsDialogs.isVoteChangeAllowed(vm, searchHighlight, composer);
			// While dialogShown is true, only the settings dialog is drawn. The main dialog is not
			// emitted, and the early return stores its own ContentHost (tag 0) because it bypasses
			// the end of the method.
			if (((Boolean) dialogShown.getValue()).booleanValue()) {
				composer.W(-1707691855);
				Object it4 = composer.L();
				if (it4 == composerCompanion) {
					// The dismiss action is VibrateAndSetBooleanLambda tag 18 over dialogShown. It
					// is built only on the first pass, since nothing is checked but the sentinel.
					it4 = new VibrateAndSetBooleanLambda(18, dialogShown);
					composer.g0(it4);
				}
				W3.a_2 dismissAction = (W3.a_2) it4;
				// 384 fills the third slot (bits 7-9) for the dismiss action with a fixed value.
				// For example a changed vm (4) and an unchanged key (16) give 4 | 16 | 384 = 404.
				vmFlags |= 384 | keyFlags;
				SettingsDialogs.showDialog(vm, searchHighlight, dismissAction, composer, vmFlags);
				composer.p(false);
				v0.j0_2 scope = composer.u();
				if (scope == null) {
					return;
				}
				scope.d = new ContentHost(vm, searchHighlight, onDismiss, onConfirm, onSelect, onUpdate, changed, 0);
				return;
			}
			composer.W(-1707621702);
			composer.p(false);
			// dirty >> 6 & 14 moves onDismiss's slot from bits 7-9 to bits 1-3, its place as
			// I4.l_2.b's first parameter; a changed onDismiss (256) becomes 4. The BlakeScreen
			// lambda captures every resolved value plus both holders and all callbacks.
			I4.l_2.b(onDismiss, null,
					D0.j_2.b(239850175,
					new BlakeScreen(searchHighlight, label, voteChange, vm, onDismiss, runes, iconType, colorValue, note, title, local, namesState, onUpdate, onConfirm, onSelect, expanded, dialogShown), composer), composer,
					dirty >> 6 & 14 | 384, 2);
		}
		v0.j0_2 endScope = composer.u();
		if (endScope == null) {
			return;
		}
		// The normal end stores ContentHost with tag 1, unlike the early return's 0.
		endScope.d = new ContentHost(vm, searchHighlight, onDismiss, onConfirm, onSelect, onUpdate, changed, 1);
	}

	/**
	 * Wraps content in a full-width box. With swipeEnabled it adds horizontal dragging, an arrow
	 * whose modifier is driven by offset / threshold, and a content modifier built from the
	 * animated offset. On release SwipeReleaseAction receives threshold, onReply and both holders.
	 * Slots: onReply bits 1-3, swipeEnabled 4-6, content 7-9.
	 */
	public static final void SwipeReplyBox(W3.a_2 onReply, boolean swipeEnabled, D0.e content, v0.o_2 composer, int changed) {
		X3.j_2.f("onReply", onReply);
		composer.Y(-926855093);
		int dirty = changed;
		if ((changed & 6) == 0) {
			dirty |= composer.h(onReply) ? 4 : 2;
		}
		if ((changed & 48) == 0) {
			dirty |= composer.g(swipeEnabled) ? 32 : 16;
		}
		if ((changed & 384) == 0) {
			dirty |= composer.h(content) ? 256 : 128;
		}
		// 147 is bit 0 plus the unchanged bits 2, 16 and 128; 146 means no argument changed.
		if ((dirty & 147) == 146 && composer.C()) {
			composer.Q();
		} else {
			H0.g_2 topStart = H0.b_2.b;
			H0.l_2 modifierCompanion = H0.l_2.a;
			if (swipeEnabled) {
				// The swipe path's group is opened and closed at once and holds nothing; the box
				// nodes are emitted after it.
				composer.W(404839063);
				composer.p(false);
				Object it = composer.L();
				final v0.O_2 emptyValue = v0.l_2.a;
				final v0.O_2 policy = v0.O_2.D;
				// offsetState (starting at 0f) and triggeredState (starting false) are created
				// once with no key, so they survive changes of onReply or content. offsetState's
				// value is the target handed to W.h_2.a under the label "swipe".
				if (it == emptyValue) {
					it = v0.d_2.P(Float.valueOf(0.0f), policy);
					composer.g0(it);
				}
				final v0.U_2 offsetState = (v0.U_2) it;
				Object it2 = composer.L();
				if (it2 == emptyValue) {
					it2 = v0.d_2.P(Boolean.FALSE, policy);
					composer.g0(it2);
				}
				final v0.U_2 triggeredState = (v0.U_2) it2;
				final float targetOffset = ((Number) offsetState.getValue()).floatValue();
				final v0.O0_2 animatedOffset = W.h_2.a(targetOffset, null, "swipe", composer, 3072, 22);
				final B1.b_2 density = (B1.b_2) composer.k(h1.i0_2.f);
				// Both limits come from density.C, maxOffset from 72 and threshold from 48.
				// VibrateOnThreshold is rebuilt with both holders whenever composer.c reports
				// either limit changed.
				final float maxOffset = density.C(72);
				final float threshold = density.C(48);
				H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
				Z.g0_2 orientation = Z.g0_2.Horizontal;
				boolean limitsChanged = composer.c(maxOffset) | composer.c(threshold);
				Object it3 = composer.L();
				if (limitsChanged || it3 == emptyValue) {
					it3 = new VibrateOnThreshold(maxOffset, threshold, offsetState, triggeredState);
					composer.g0(it3);
				}
				W3.c_2 onDrag = (W3.c_2) it3;
				final Z.W_2 draggableDefaults = Z.Y_2.a;
				v0.U_2 onDragState = v0.d_2.T(onDrag, composer);
				Object it4 = composer.L();
				// The drag state is created once and never rebuilt. It holds onDragState, the
				// holder returned by v0.d_2.T(onDrag), rather than onDrag itself.
				if (it4 == emptyValue) {
					Z.X_2 dragDelta = new Z.X_2(0, onDragState);
					Z.o_2 dragState = new Z.o_2(dragDelta);
					composer.g0(dragState);
					it4 = dragState;
				}
				Z.d0_2 draggableState = (Z.d0_2) it4;
				// SwipeReleaseAction is rebuilt when threshold changes or onReply's slot shows the
				// changed code 4. It is passed to Z.Y_2.a with orientation Horizontal and flags
				// 188.
				boolean replyChanged = composer.c(threshold) | (dirty & 14) == 4;
				Object it5 = composer.L();
				if (replyChanged || it5 == emptyValue) {
					SwipeReleaseAction onDragStopped = new SwipeReleaseAction(threshold, onReply, offsetState, triggeredState, null);
					composer.g0(onDragStopped);
					it5 = onDragStopped;
				}
				H0.o_2 draggable = Z.Y_2.a(fullWidth, draggableState, orientation, false, false, (W3.f_2) it5, 188);
				e1.E_2 boxMeasurePolicy = b0.o_2.e(topStart, false);
				int keyHash = composer.P;
				v0.f0_2 compositionContext = composer.m();
				H0.o_2 boxModifier = H0.a_2.d(draggable, composer);
				g1.k_2.i0.getClass();
				final g1.i_2 nodeFactory = g1.j_2.b;
				composer.a0();
				if (composer.O) {
					composer.l(nodeFactory);
				} else {
					composer.j0();
				}
				g1.h_2 setMeasurePolicy = g1.j_2.f;
				v0.d_2.X(setMeasurePolicy, boxMeasurePolicy, composer);
				g1.h_2 setCompositionContext = g1.j_2.e;
				v0.d_2.X(setCompositionContext, compositionContext, composer);
				g1.h_2 setKeyHash = g1.j_2.g;
				if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(keyHash))) {
					HashMix.setHash(keyHash, composer, keyHash, setKeyHash);
				}
				g1.h_2 setModifier = g1.j_2.d;
				v0.d_2.X(setModifier, boxModifier, composer);
				// Outer box: the arrow is placed with H0.b_2.B inside it, and a second box, built
				// with the same nodeFactory and setters, holds the content.
				androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
				float pad = BlakeTheme.padding;
				p1.H_2 arrowStyle = BlakeTheme.textStyle(14.0f, u1.z_2.G);
				long arrowColor = BlakeTheme.primary;
				H0.o_2 aligned = boxScope.a(modifierCompanion, H0.b_2.B);
				final float offset = ((Number) animatedOffset.getValue()).floatValue();
				// progress is the animated offset divided by threshold, passed to I4.d_2.x with
				// bounds 0 and 1 to fade the arrow. An offset of half the threshold gives 0.5, and
				// an offset equal to the threshold gives 1.
				float progress = offset / threshold;
				float alpha = I4.d_2.x(progress, 0.0f, 1.0f);
				H0.o_2 faded = I4.d_2.j(aligned, alpha);
				boolean arrowChanged = composer.f(animatedOffset) | composer.f(density);
				Object it6 = composer.L();
				if (arrowChanged || it6 == emptyValue) {
					// SwitchLambda (tag 16) receives density and animatedOffset and goes into
					// a_2.d for the arrow; it is rebuilt when either object changes.
					it6 = new SwitchLambda(density, 16, animatedOffset);
					composer.g0(it6);
				}
				r0.E0_2.b("\u21a9", androidx.compose.foundation.layout.a_2.d(faded, (W3.c_2) it6), arrowColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, arrowStyle, composer, 6, 0, 65528);
				boolean offsetChanged = composer.f(animatedOffset);
				Object it7 = composer.L();
				if (offsetChanged || it7 == emptyValue) {
					// GraphicsScaleLambda with tag 0 reads animatedOffset. It is keyed only on
					// that object, so the content box keeps the same modifier while the animation
					// object stays the same.
					it7 = new GraphicsScaleLambda(animatedOffset, 0);
					composer.g0(it7);
				}
				H0.o_2 contentModifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, (W3.c_2) it7);
				e1.E_2 contentMeasurePolicy = b0.o_2.e(topStart, false);
				int contentKeyHash = composer.P;
				v0.f0_2 contentContext = composer.m();
				H0.o_2 contentBoxModifier = H0.a_2.d(contentModifier, composer);
				composer.a0();
				if (composer.O) {
					composer.l(nodeFactory);
				} else {
					composer.j0();
				}
				v0.d_2.X(setMeasurePolicy, contentMeasurePolicy, composer);
				v0.d_2.X(setCompositionContext, contentContext, composer);
				if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(contentKeyHash))) {
					HashMix.setHash(contentKeyHash, composer, contentKeyHash, setKeyHash);
				}
				v0.d_2.X(setModifier, contentBoxModifier, composer);
				// (dirty >> 6) & 14 moves content's slot from bits 7-9 to bits 1-3 and passes it
				// as content.f's flags.
				content.f(composer, (dirty >> 6) & 14);
				// Closes the inner content box, then the outer draggable box.
				composer.p(true);
				composer.p(true);
			} else {
				// Without swipe, content sits in a plain full-width box, and no holders, drag
				// state or arrow are created. This path returns with OptionsContent tag 0, while
				// the swipe path reaches the final block with tag 1.
				composer.W(404787169);
				H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
				e1.E_2 boxMeasurePolicy = b0.o_2.e(topStart, false);
				int keyHash = composer.P;
				v0.f0_2 compositionContext = composer.m();
				H0.o_2 boxModifier = H0.a_2.d(fullWidth, composer);
				g1.k_2.i0.getClass();
				g1.i_2 nodeFactory = g1.j_2.b;
				composer.a0();
				if (composer.O) {
					composer.l(nodeFactory);
				} else {
					composer.j0();
				}
				v0.d_2.X(g1.j_2.f, boxMeasurePolicy, composer);
				v0.d_2.X(g1.j_2.e, compositionContext, composer);
				g1.h_2 setKeyHash = g1.j_2.g;
				if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(keyHash))) {
					HashMix.setHash(keyHash, composer, keyHash, setKeyHash);
				}
				v0.d_2.X(g1.j_2.d, boxModifier, composer);
				content.f(composer, (dirty >> 6) & 14);
				composer.p(true);
				// Closes the group opened with key 404787169.
				composer.p(false);
				v0.j0_2 scope = composer.u();
				if (scope == null) {
					return;
				}
				scope.d = new OptionsContent(onReply, swipeEnabled, content, changed, 0);
				return;
			}
		}
		v0.j0_2 endScope = composer.u();
		if (endScope == null) {
			return;
		}
		endScope.d = new OptionsContent(onReply, swipeEnabled, content, changed, 1);
	}

	/** Builds the message rows: a row joins the one above when the author is the same,
	 *  fewer than 300 seconds have passed and the time check passes; a row that fails
	 *  the time check gets a time label. */
	public static final ArrayList buildMessageRows(final String ownKey, final List events) {
		// The capacity equals events.size() because exactly one ChatRow is added per event, in
		// input order.
		ArrayList rows = new ArrayList(events.size());
		NostrEvent previous = null;
		for (NostrEvent event : (List<NostrEvent>) events) {
			long previousTime;
			long time;
			boolean groupAbove;
			// The first event has no predecessor, so groupAbove is false. It therefore always gets
			// a label from AllowedHosts.Companion.label and starts a new group.
			if (previous != null) {
				AllowedHosts allowedHosts = AllowedHosts.Companion;
				previousTime = previous.createdAt;
				time = event.createdAt;
				groupAbove = AllowedHosts.isNear(previousTime, time);
			} else {
				groupAbove = false;
			}
			boolean joined = false;
			if (previous != null) {
				boolean sameAuthor = X3.j_2.a(previous.pubkey, event.pubkey);
				time = event.createdAt;
				previousTime = previous.createdAt;
				// within compares the raw createdAt difference with 300. Previous 1000 and current
				// 1299 pass, while 1300 does not. An event older than its predecessor gives a
				// negative difference and also passes, leaving sameAuthor and isNear to decide.
				boolean within = time - previousTime < 300;
				// All three conditions must hold. For example the same pubkey at 1000 and 1200
				// still starts a new group when isNear rejects that pair.
				if (sameAuthor && within && groupAbove) {
					joined = true;
				}
			}
			// The label depends only on isNear. If isNear accepted a same-author event 400 apart,
			// the row would not be joined, because 300 is exceeded, yet it would still get no
			// label.
			String label = groupAbove ? null : AllowedHosts.Companion.label(event.createdAt);
			// The second argument is the negation of joined, and the last compares event.pubkey
			// with ownKey through X3.j_2.a.
			rows.add(new ChatRow(event, !joined, label, X3.j_2.a(event.pubkey, ownKey)));
			// previous always moves to the current event, so each comparison is between
			// neighbours, never against the first event of a group.
			previous = event;
		}
		return rows;
	}

	/**
	 * Maps a stored style name to an IconType with X3.j_2.a comparisons against "engraved" and
	 * "tempered". Every other value, including the "cast" default that RenderTextBlock substitutes
	 * for a missing entry, returns IconType.CAST.
	 */
	public static final IconType toStyle(final String name) {
		if (X3.j_2.a(name, "engraved")) {
			return IconType.ENGRAVED;
		}
		if (X3.j_2.a(name, "tempered")) {
			return IconType.TEMPERED;
		}
		return IconType.CAST;
	}

	/** Maps a theme color name to its color, or null for an unknown name. */
	public static final O0.v_2 resolveColor(final String name) {
		if (name != null) {
			// The nested checks compare name.hashCode() first and then confirm with equals, so a
			// different string with the same hash still ends at null. Recognised names are "warn",
			// "hero", "pp", "ok", "fg" and "danger". String.equals is case-sensitive, so "OK"
			// returns null.
			int hash = name.hashCode();
			if (hash != -1339091421) {
				if (hash != 3265) {
					if (hash != 3548) {
						if (hash != 3584) {
							if (hash != 3198970) {
								if (hash == 3641990 && name.equals("warn")) {
									float pad = BlakeTheme.padding;
									// Each hit wraps the matching BlakeTheme value in a new
									// O0.v_2, whose field a RenderTextBlock reads as the long
									// colour.
									return new O0.v_2(BlakeTheme.warning);
								}
							} else if (name.equals("hero")) {
								float pad = BlakeTheme.padding;
								return new O0.v_2(BlakeTheme.hero);
							}
						} else if (name.equals("pp")) {
							float pad = BlakeTheme.padding;
							return new O0.v_2(BlakeTheme.primary);
						}
					} else if (name.equals("ok")) {
						float pad = BlakeTheme.padding;
						return new O0.v_2(BlakeTheme.success);
					}
				} else if (name.equals("fg")) {
					float pad = BlakeTheme.padding;
					return new O0.v_2(BlakeTheme.foreground);
				}
			} else if (name.equals("danger")) {
				float pad = BlakeTheme.padding;
				return new O0.v_2(BlakeTheme.danger);
			}
		}
		// A null name and every unmatched name end here, and RenderTextBlock then substitutes
		// BlakeTheme.primary.
		return null;
	}

	/**
	 * Converts a peer's stored rune text. Each part produced by f4.k_2.Q0 with the "," delimiter
	 * is passed through Z0, upper-cased and looked up in ReactionIcon, and unknown parts are
	 * dropped. Members of ignoredRunes are then removed, and the kept icons go through J3.m_2.t0
	 * and then J3.m_2.X0 with 4.
	 */
	public static final List parseRunes(final String text) {
		Iterable parts = f4.k_2.Q0(text, new String[]{","}, 0, 6);
		ArrayList parsed = new ArrayList();
		for (String part : (Iterable<String>) parts) {
			Object result;
			try {
				// Upper-casing uses Locale.ROOT so the lookup does not depend on the device
				// language; under a Turkish locale "i" would become a dotted capital and miss the
				// enum name. For example "dagaz" becomes "DAGAZ", matching ReactionIcon.DAGAZ.
				String name = f4.k_2.Z0(part).toString().toUpperCase(Locale.ROOT);
				// valueOf throws for names that are not constants. The catch turns any Throwable
				// into a value through a.a_2.q instead of letting it end the loop.
				result = ReactionIcon.valueOf(name);
			} catch (Throwable th) {
				result = a.a_2.q(th);
			}
			// A result of type I3.m_2 marks a failed lookup and becomes null, so a part such as
			// "foo" is skipped and the remaining parts are still parsed.
			if (result instanceof I3.m_2) {
				result = null;
			}
			ReactionIcon reactionIcon = (ReactionIcon) result;
			if (reactionIcon != null) {
				parsed.add(reactionIcon);
			}
		}
		ArrayList kept = new ArrayList();
		for (final Object obj : parsed) {
			// Filtering happens after parsing. "dagaz" parses to DAGAZ and is then removed because
			// DAGAZ is in ignoredRunes, while an unknown part never reaches this loop.
			if (!ignoredRunes.contains((ReactionIcon) obj)) {
				kept.add(obj);
			}
		}
		return J3.m_2.X0(J3.m_2.t0(kept), 4);
	}

	/** Preview text for a message: a release card's title or summary, a fixed label for
	 *  stickers, matched messages and audio links, else the message text itself. */
	public static final String messageLabel(final NostrEvent event, v0.o_2 composer) {
		String label;
		if (event == null) {
			// renderMessage passes quotedEvent here, which may be null; a null event yields the
			// string from resource 2131755533.
			label = ComposeHelpers.groupedString(composer, -1833520906, 2131755533, composer, false);
		} else {
			composer.W(-1004434511);
			Set trusted = ReleaseCard.allowedHosts;
			ReleaseCard card = NostrEvents.cardOf(event);
			// card.alt is used when present. Only a card with a null alt falls back to
			// getFullTitle(), and a message without a card leaves label null for the text checks
			// below.
			if (card == null || (label = card.alt) == null) {
				label = card != null ? card.getFullTitle() : null;
			}
			if (label == null) {
				composer.W(-1833514075);
				StickerUtils.Companion.getClass();
				String text = event.content;
				label = text;
				X3.j_2.f("text", text);
				StickerUtils stickerUtils = StickerCatalog.lock;
				String body = text;
				// The checks run in a fixed order: sticker code, then AllowedHosts.match, then the
				// marker and audio-link checks. The first hit decides the label, so a sticker
				// whose text would also match AllowedHosts still gets the sticker label.
				if (StickerUtils.parseStickerCode(text) != null) {
					label = ComposeHelpers.groupedString(composer, -1113846617, 2131758525, composer, false);
				} else {
					AllowedHosts allowedHosts = AllowedHosts.Companion;
					if (AllowedHosts.match(body) != null) {
						label = ComposeHelpers.groupedString(composer, -1113843835, 2131755385, composer, false);
					} else {
						if (f4.r_2.l0(false, body, "\u2060")) {
							composer.W(-1113838582);
							composer.p(false);
						} else {
							// The last line comes from the chain of Z0, G0 and H0 calls, and Z0 is
							// applied to it again. Any null along the way becomes "", so the
							// prefix checks never receive null.
							String lastLine = (String) J3.m_2.H0(f4.k_2.G0(f4.k_2.Z0(body).toString()));
							if (lastLine != null) {
								lastLine = f4.k_2.Z0(lastLine).toString();
							}
							if (lastLine == null) {
								lastLine = "";
							}
							// A match for "pyblock:aud?" or "pyblock:eaud?" gives the audio label
							// from resource 2131758642. All other text keeps label equal to the
							// content set above.
							if (f4.r_2.l0(false, lastLine, "pyblock:aud?") || f4.r_2.l0(false, lastLine, "pyblock:eaud?")) {
								label = ComposeHelpers.groupedString(composer, -1113840314, 2131758642, composer, false);
							} else {
								composer.W(-1113838582);
								composer.p(false);
							}
						}
					}
				}
				// Closes the group for the text checks; the p(false) after the if closes the outer
				// group opened with -1004434511.
				composer.p(false);
			} else {
				composer.W(-1833516431);
				composer.p(false);
			}
			composer.p(false);
		}
		return label;
	}

	/**
	 * The 0 passed to Toast.makeText is Toast.LENGTH_SHORT; each call creates and shows a new
	 * toast.
	 */
	public static final void showToast(final Context context, final String message) {
		Toast.makeText(context, message, 0).show();
	}

    /**
     * Draws one chat message: an optional header with avatar, name, check mark and runes, exactly
     * one body kind, a failure line, reaction chips, and the sheets and dialogs for translation,
     * language choice and the message menu. Its 34 parameters need four flag words. changed covers
     * message to senderKey, changed1 verification to quotedEvent, changed2 quotedAuthor to onTap
     * (ten slots each, bits 1-30), and changed3 onDm, onBlock, onReport and restricted.
     */
    public static final void renderMessage(NostrEvent message, boolean isMine, String displayName, boolean showHeader,
            ReleaseCard releaseCard, List marks, long nameColor, IconType iconType, List avatarLayers, String senderKey,
            String verification, boolean showStatusDot, W3.c_2 labelOf, List reactions, SendStatus peerTerms,
            boolean showTimestamp, boolean canEdit, W3.a_2 onEdit, String replyToId, NostrEvent quotedEvent,
            String quotedAuthor, long quoteColor, boolean highlighted, W3.c_2 mapOf, W3.c_2 onRune, W3.c_2 onReact,
            W3.a_2 onForward, W3.a_2 onMute, W3.a_2 onResend, W3.a_2 onTap, W3.a_2 onDm, W3.a_2 onBlock,
            W3.a_2 onReport, boolean restricted, v0.o_2 composer, int changed, int changed1, int changed2,
            int changed3) {
        // Each of these equals 2 shifted to a slot's position, the unchanged code. skip28 is 2 <<
        // 27 for the tenth slot (bits 28-30), skip25 is for the ninth, and so on down to skip7
        // (128) for the third; they are the false-branch values in several slot checks below.
        int skip28 = 268435456;
        int skip25 = 33554432;
        int skip22 = 4194304;
        int skip19 = 524288;
        int skip16 = 65536;
        X3.j_2.f("onReact", onReact);
        X3.j_2.f("onDm", onDm);
        X3.j_2.f("onBlock", onBlock);
        X3.j_2.f("onReport", onReport);
        composer.Y(1093217900);
        // Record which arguments changed since the last composition.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(isMine) ? 32 : 16;
        }
        int skip7 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(displayName) ? 256 : 128;
        }
        int skip10 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(showHeader) ? 2048 : 1024;
        }
        int skip13 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(releaseCard) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.h(marks) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.e(nameColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            // Enum arguments are compared by ordinal through composer.d, with -1 used for null.
            dirty |= composer.d(iconType == null ? -1 : iconType.ordinal()) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.h(avatarLayers) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.f(senderKey) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.f(verification) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.g(showStatusDot) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(labelOf) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.h(reactions) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.d(peerTerms == null ? -1 : peerTerms.ordinal()) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.g(showTimestamp) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.g(canEdit) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.h(onEdit) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.f(replyToId) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composer.h(quotedEvent) ? 536870912 : 268435456;
        }
        int dirty2Base;
        if ((changed2 & 6) == 0) {
            dirty2Base = changed2 | (composer.f(quotedAuthor) ? 4 : 2);
        } else {
            dirty2Base = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty2Base |= composer.e(quoteColor) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2Base |= composer.g(highlighted) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2Base |= composer.h(mapOf) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2Base |= composer.h(onRune) ? 16384 : skip13;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty2Base |= composer.h(onReact) ? 131072 : skip16;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty2Base |= composer.h(onForward) ? 1048576 : skip19;
        }
        if ((changed2 & 0xc00000) == 0) {
            dirty2Base |= composer.h(onMute) ? 8388608 : skip22;
        }
        if ((changed2 & 0x6000000) == 0) {
            dirty2Base |= composer.h(onResend) ? 67108864 : skip25;
        }
        int dirty2 = (changed2 & 0x30000000) == 0 ? dirty2Base | (composer.h(onTap) ? 536870912 : skip28) : dirty2Base;
        int dirty3Base;
        if ((changed3 & 6) == 0) {
            dirty3Base = changed3 | (composer.h(onDm) ? 4 : 2);
        } else {
            dirty3Base = changed3;
        }
        if ((changed3 & 0x30) == 0) {
            dirty3Base |= composer.h(onBlock) ? 32 : 16;
        }
        if ((changed3 & 0x180) == 0) {
            dirty3Base |= composer.h(onReport) ? 256 : skip7;
        }
        int dirty3 = (changed3 & 0xc00) == 0 ? dirty3Base | (composer.g(restricted) ? 2048 : skip10) : dirty3Base;
        // 0x12492493 takes bit 0 and the unchanged bit of all ten slots in a word, and a word
        // equal to 306783378 (0x12492492) has every slot unchanged. changed3 has four slots, hence
        // 0x493 and 1170. All four words must pass and composer.C() must be true.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && (dirty2 & 0x12492493) == 306783378
                && (dirty3 & 0x493) == 1170 && composer.C()) {
            // Nothing changed: skip this recomposition.
            composer.Q();
        } else {
            composer.S();
            v0.O_2 empty = v0.l_2.a;
            if ((changed & 1) != 0 && !composer.A()) {
                composer.Q();
            }
            composer.q();
            // A sender with no display name is shown as "…" followed by f4.k_2.Y0(6, pubkey).
            String shownName = displayName == null ? "\u2026".concat(f4.k_2.Y0(6, message.getPubkey())) : displayName;
            AllowedHosts hosts = AllowedHosts.instance;
            // imageUrl, sticker and fileName are recomputed from the content on every pass. The
            // audio value from PyBlockMediaUtils.parseAudioUrl is stored and recomputed only when
            // the message id changes.
            String imageUrl = AllowedHosts.imageUrl(message.getContent());
            boolean noteKey = composer.f(message.getId());
            Object cachedNote = composer.L();
            if (noteKey || cachedNote == empty) {
                cachedNote = PyBlockMediaUtils.parseAudioUrl(message.getContent());
                composer.g0(cachedNote);
            }
            TranslationNote note = (TranslationNote) cachedNote;
            StickerCode sticker = StickerUtils.Companion.resolveSticker(message.getContent());
            String fileName = AllowedHosts.fileName(message.getContent());
            // The card is keyed on the message id and releaseCard. The message's own card from
            // NostrEvents.cardOf is merged with releaseCard, and a message with no card of its own
            // gets null even when releaseCard is non-null.
            boolean cardKey = composer.f(message.getId()) | composer.f(releaseCard);
            Object cachedCard = composer.L();
            if (cardKey || cachedCard == empty) {
                Set supported = ReleaseCard.platforms;
                ReleaseCard baseCard = NostrEvents.cardOf(message);
                if (baseCard != null) {
                    cachedCard = baseCard.mergeWith(releaseCard);
                } else {
                    cachedCard = null;
                }
                composer.g0(cachedCard);
            }
            ReleaseCard mergedCard = (ReleaseCard) cachedCard;
            boolean failed;
            // Only SendStatus.FAILED counts as failed. failed later switches the bubble outline to
            // error, adds the failure line and, unless restricted, adds a resend menu entry.
            if (peerTerms == SendStatus.FAILED) {
                failed = true;
            } else {
                failed = false;
            }
            Object cachedMenu = composer.L();
            // menuOpen is created once, without a key, and starts false, so a different message
            // passed at the same call site does not reset it.
            if (cachedMenu == empty) {
                cachedMenu = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedMenu);
            }
            v0.U_2 menuOpen = (v0.U_2) cachedMenu;
            int plainText;
            // plainText is 1 only when no card, file, sticker or image was detected. An audio
            // value does not clear it, which is why canTranslate also requires note == null.
            if (mergedCard == null && fileName == null && sticker == null && imageUrl == null) {
                plainText = 1;
            } else {
                plainText = 0;
            }
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object cachedScope = composer.L();
            // The composer slot holds a v0.v_2. On the first pass it comes from
            // BlakeHelpers.rememberNode(v0.d_2.C(composer), composer), and scope is the i4.y_2
            // obtained from it with c(). The translation, language and model actions later capture
            // scope.
            i4.y_2 scope = ((v0.v_2) (cachedScope == empty ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer)
                    : cachedScope)).c();
            // Five holders, all starting null and all keyed on the message id: translatedText,
            // statusRes, needsModelsState, progressState and languageOptions. A new id replaces
            // all five, so a translation, status or progress value from the previous message does
            // not carry over.
            boolean translationKey = composer.f(message.getId());
            Object cachedTranslation = composer.L();
            if (translationKey || cachedTranslation == empty) {
                cachedTranslation = v0.d_2.Q(null);
                composer.g0(cachedTranslation);
            }
            v0.U_2 translatedText = (v0.U_2) cachedTranslation;
            boolean statusKey = composer.f(message.getId());
            Object cachedStatus = composer.L();
            if (statusKey || cachedStatus == empty) {
                cachedStatus = v0.d_2.Q(null);
                composer.g0(cachedStatus);
            }
            v0.U_2 statusRes = (v0.U_2) cachedStatus;
            boolean modelsKey = composer.f(message.getId());
            Object cachedModels = composer.L();
            if (modelsKey || cachedModels == empty) {
                cachedModels = v0.d_2.Q(null);
                composer.g0(cachedModels);
            }
            v0.U_2 needsModelsState = (v0.U_2) cachedModels;
            boolean progressKey = composer.f(message.getId());
            Object cachedProgress = composer.L();
            if (progressKey || cachedProgress == empty) {
                cachedProgress = v0.d_2.Q(null);
                composer.g0(cachedProgress);
            }
            v0.U_2 progressState = (v0.U_2) cachedProgress;
            boolean languagesKey = composer.f(message.getId());
            Object cachedLanguages = composer.L();
            if (languagesKey || cachedLanguages == empty) {
                cachedLanguages = v0.d_2.Q(null);
                composer.g0(cachedLanguages);
            }
            v0.U_2 languageOptions = (v0.U_2) cachedLanguages;
            boolean canTranslate;
            // Translation is offered only for plain text without audio whose content
            // ScamDetector2.isBenignText accepts with true. Translator.isAvailable(context) is
            // then read once and stored with no key, so its first answer is kept for this call
            // site.
            if (plainText != 0 && note == null) {
                String text = message.getContent();
                X3.j_2.f("text", text);
                ScamDetector2 detector = ScamDetector2.INSTANCE;
                if (ScamDetector2.isBenignText(text, true)) {
                    composer.W(-679439412);
                    Object cachedAvailable = composer.L();
                    if (cachedAvailable == empty) {
                        cachedAvailable = Translator.isAvailable(context);
                        composer.g0(cachedAvailable);
                    }
                    canTranslate = (Boolean) cachedAvailable;
                    composer.s();
                } else {
                    composer.W(-679438177);
                    composer.s();
                    canTranslate = false;
                }
            } else {
                composer.W(-679438177);
                composer.s();
                canTranslate = false;
            }
            String link;
            if (plainText != 0) {
                composer.W(-678638186);
                // The link is extracted only for plain text and cached per content string. Other
                // body kinds set link to null, so ResultCard is never drawn for them.
                boolean contentKey = composer.f(message.getContent());
                Object cachedLink = composer.L();
                if (contentKey || cachedLink == empty) {
                    LinkPreviewFetcher extractor = LinkPreviewFetcher.INSTANCE;
                    cachedLink = extractor.extractUrl(message.getContent());
                    composer.g0(cachedLink);
                }
                link = (String) cachedLink;
                composer.s();
            } else {
                composer.W(-678539855);
                composer.s();
                link = null;
            }
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.d(modifier);
            long background;
            // A highlighted message uses the accent at 0.12 through O0.v_2.b as its background;
            // otherwise the value O0.v_2.f is used.
            if (highlighted) {
                float unit = BlakeTheme.unit;
                background = O0.v_2.b(BlakeTheme.accent(), 0.12F);
            } else {
                int unspecified = O0.v_2.h;
                background = O0.v_2.f;
            }
            H0.o_2 withBackground = androidx.compose.foundation.a_2.c(background, fillWidth);
            Object cachedOpenMenu = composer.L();
            if (cachedOpenMenu == empty) {
                cachedOpenMenu = new VibrateAndSetBooleanLambda(27, menuOpen);
                composer.g0(cachedOpenMenu);
            }
            W3.a_2 openMenu = (W3.a_2) cachedOpenMenu;
            // The StatusRow action depends on failed, restricted and onResend. restricted's
            // changed code is 2048 in dirty3 bits 10-12, and onResend's is 67108864 in dirty2 bits
            // 25-27. A change in any of the three rebuilds the action, and resendBits is reused
            // for the resend menu entry.
            boolean failedKey = composer.g(failed);
            int resendBits = dirty2 & 0xe000000;
            boolean tapKey = failedKey | (dirty3 & 0x1c00) == 2048 | resendBits == 67108864;
            Object cachedTap = composer.L();
            if (tapKey || cachedTap == empty) {
                cachedTap = new StatusRow(failed, restricted, onResend);
                composer.g0(cachedTap);
            }
            // The background, the menu opener and the status action are combined on the full-width
            // row through a_2.h. The top value passed to a_2.k is 8 when a header is shown and 0
            // otherwise.
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.h(withBackground,
                    openMenu, (W3.a_2) cachedTap), 0.0F, showHeader ? (float) 8 : 0, 0.0F, 0.0F, 13);
            H0.e start = H0.b_2.L;
            H0.e alignment;
            // Own messages use H0.b_2.N for the column's horizontal alignment. Everyone else gets
            // H0.b_2.L, held as start and reused by the file card and bubble columns.
            if (isMine) {
                alignment = H0.b_2.N;
            } else {
                alignment = start;
            }
            b0.x column = b0.v_2.a(b0.j_2.c, alignment, composer, 0);
            int hash = v0.d_2.I(composer);
            v0.f0_2 locals = composer.y();
            H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
            g1.i_2 factory = Y4.a_2.j(g1.k_2.i0, composer);
            if (composer.B()) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            g1.h_2 setHash = Y4.a_2.g(composer, column, composer, locals);
            if (composer.B() || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d(), materialized, composer);
            if (showHeader) {
                composer.W(-1809188610);
                H0.f_2 centerVertically = H0.b_2.I;
                // onTap's slot is dirty2 bits 28-30, and 536870912 is its changed code, which
                // rebuilds the HapticRunner (tag 5) used as the header's click action.
                int headerTapKey = (0x70000000 & dirty2) == 536870912 ? 1 : 0;
                Object cachedHeaderTap = composer.L();
                if (headerTapKey != 0 || cachedHeaderTap == empty) {
                    cachedHeaderTap = new HapticRunner(onTap, 5);
                    composer.g0(cachedHeaderTap);
                }
                H0.o_2 headerModifier = I4.d_2.p(modifier, (W3.a_2) cachedHeaderTap);
                b0.n0 headerRow = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int headerHash = v0.d_2.I(composer);
                v0.f0_2 headerLocals = composer.y();
                H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
                g1.i_2 headerFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(headerFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 headerSetHash = Y4.a_2.h(composer, headerRow, composer, headerLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), headerHash)) {
                    A.n_2.u(headerHash, composer, headerHash, headerSetHash);
                }
                v0.d_2.X(g1.j_2.d(), headerMaterialized, composer);
                e1.E_2 avatarBox = b0.o_2.e(H0.b_2.C, false);
                int avatarHash = v0.d_2.I(composer);
                v0.f0_2 avatarLocals = composer.y();
                H0.o_2 avatarMaterialized = H0.a_2.d(modifier, composer);
                g1.i_2 avatarFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(avatarFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 avatarSetHash = Y4.a_2.i(composer, avatarBox, composer, avatarLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), avatarHash)) {
                    A.n_2.u(avatarHash, composer, avatarHash, avatarSetHash);
                }
                v0.d_2.X(g1.j_2.d(), avatarMaterialized, composer);
                if (showStatusDot) {
                    composer.W(1341785087);
                    // statusDot takes nameColor first, so dirty >> 18 & 0xe moves nameColor's slot
                    // from bits 19-21 to bits 1-3.
                    SettingsDialogs.statusDot(nameColor, null, composer, dirty >> 18 & 0xe);
                } else {
                    composer.W(-1354321807);
                }
                composer.s();
                if (!avatarLayers.isEmpty()) {
                    composer.W(1341787017);
                    // With layers present the avatar stack is drawn; otherwise a single avatar for
                    // senderKey is drawn. These flags move avatarLayers (bits 25-27) to 1-3,
                    // iconType (22-24) to 4-6 and nameColor (19-21) to 7-9, matching avatarStack's
                    // first three parameters, while 0xc00 fixes the slot of the literal 14.
                    SettingsDialogs.avatarStack(avatarLayers, iconType, nameColor, 14, null, composer,
                            dirty >> 12 & 0x380 | (dirty >> 24 & 0xe | 0xc00 | dirty >> 18 & 0x70), 16);
                    composer.s();
                } else {
                    composer.W(1341793052);
                    // dirty >> 27 & 0xe moves senderKey's slot from bits 28-30 to bits 1-3, and
                    // 0x30 fixes the slot of the literal size 16.
                    BlakeTextStyles.avatar(senderKey, 16, null, composer, dirty >> 27 & 0xe | 0x30, 4);
                    composer.s();
                }
                composer.r();
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6), composer);
                float unit = BlakeTheme.unit;
                u1.z_2 weight = u1.z_2.n;
                p1.H_2 nameStyle = BlakeTheme.fontStyle(9.0F, FontLoader.family());
                // The name is capped by c_2.n with 200. nameColor's slot goes to the third
                // position (dirty >> 12 & 0x380), and 0x30 fixes the modifier's slot.
                BlakeTextStyles.text(shownName, androidx.compose.foundation.layout.c_2.n(modifier, 0.0F, 200, 1), nameColor,
                        0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle, composer,
                        dirty >> 12 & 0x380 | 0x30, 3120, 55288);
                // Any non-null verification string, even an empty one, draws the check mark; only
                // null hides it.
                if (verification != null) {
                    composer.W(1162718842);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 3), composer);
                    ChatComponents.caption("\u2713", BlakeTheme.fontStyle(8.0F, FontLoader.family()),
                            BlakeTheme.checkColor(), null, 0L, null, 0.0F, composer, 6, 120);
                } else {
                    composer.W(1162827435);
                }
                composer.s();
                // pinnedRunes feeds the first sort key through UnheldFilter. The set is rebuilt on
                // every pass, but the UnheldFilter built from the first pass's set is stored
                // without a key and reused.
                Set pinnedRunes = J3.H_2.i0(new String[]{"ehwaz", "dagaz", "ansuz"});
                // A spacer goes before the runes only when at least one mark has a known rune.
                marksSpacer: {
                    noKnownRune: {
                        if (marks == null || !marks.isEmpty()) {
                            Iterator iterator = marks.iterator();
                            String rune;
                            do {
                                if (!iterator.hasNext()) {
                                    break noKnownRune;
                                }
                                BlakeApi.Mark mark = (BlakeApi.Mark) iterator.next();
                                CollabAddressResolver resolver = ReactionIcon.Companion;
                                rune = mark.getRune();
                                resolver.getClass();
                            } while (CollabAddressResolver.parseRune(rune) == null);
                            composer.W(730260083);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 5), composer);
                            composer.s();
                            break marksSpacer;
                        }
                    }
                    composer.W(1163253003);
                    composer.s();
                }
                composer.W(730267563);
                // Both sort keys are built once, with no key, and reused on every pass.
                W3.c_2[] sortKeys = new W3.c_2[2];
                Object cachedPinnedKey = composer.L();
                if (cachedPinnedKey == empty) {
                    cachedPinnedKey = new UnheldFilter(pinnedRunes, 1);
                    composer.g0(cachedPinnedKey);
                }
                ((Object[]) sortKeys)[0] = cachedPinnedKey;
                Object cachedSortKey = composer.L();
                if (cachedSortKey == empty) {
                    cachedSortKey = new BlakeActions(5);
                    composer.g0(cachedSortKey);
                }
                ((Object[]) sortKeys)[1] = cachedSortKey;
                // At most six marks, sorted by the two keys above.
                for (BlakeApi.Mark mark : (List<BlakeApi.Mark>) J3.m_2.X0(J3.m_2.V0(marks, I4.d_2.B(sortKeys)), 6)) {
                    CollabAddressResolver resolver = ReactionIcon.Companion;
                    String rune = mark.getRune();
                    resolver.getClass();
                    ReactionIcon icon = CollabAddressResolver.parseRune(rune);
                    // Marks whose rune does not parse still count toward the six but draw nothing,
                    // so fewer than six icons may appear even when more marks exist.
                    if (icon == null) {
                        composer.W(-1175323953);
                        composer.s();
                    } else {
                        composer.W(-1175323952);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 1), composer);
                        long runeColor = CollabAddressResolver.runeValue(icon);
                        float runeSize = 10;
                        // onRune's slot is dirty2 bits 13-15 with changed code 16384. The
                        // MarkRuneAction (tag 1) is rebuilt when onRune or the mark changes.
                        boolean markKey = (dirty2 & 0xe000) == 16384 | composer.f(mark);
                        Object cachedMarkClick = composer.L();
                        if (markKey || cachedMarkClick == empty) {
                            cachedMarkClick = new MarkRuneAction(onRune, mark, 1);
                            composer.g0(cachedMarkClick);
                        }
                        // dirty >> 18 & 0x70 moves iconType from bits 22-24 to bits 4-6,
                        // runeIcon's second parameter. 0xc00 fixes the slot of runeSize, which is
                        // always 10.
                        SettingsDialogs.runeIcon(icon, iconType, runeColor, runeSize,
                                I4.d_2.p(modifier, (W3.a_2) cachedMarkClick), composer, dirty >> 18 & 0x70 | 0xc00, 0);
                        composer.s();
                    }
                }
                composer.s();
                composer.r();
                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 3), composer);
                composer.s();
            } else {
                composer.W(-1806714996);
                composer.s();
            }
            // One footer lambda is built per pass and invoked with flags 6 in every body branch,
            // so every body kind is followed by the same MessageFooter content.
            D0.e footer = D0.j_2.b(-1182702773, new MessageFooter(showTimestamp, message, isMine, peerTerms), composer);
            boolean perkKey = composer.f(message.getId());
            Object cachedPerk = composer.L();
            if (perkKey || cachedPerk == empty) {
                // Z3.a_2.M(message) is computed once per message id. A non-null BlockInfo takes
                // precedence over every other body kind.
                cachedPerk = Z3.a_2.M(message);
                composer.g0(cachedPerk);
            }
            BlockInfo blockInfo = (BlockInfo) cachedPerk;
            // Message body: the first matching kind of content is shown.
            if (blockInfo != null) {
                composer.W(-1805532098);
                // labelOf maps the BlockInfo's winner to the String given to perkCard.
                SettingsDialogs.perkCard(blockInfo, (String) labelOf.g(blockInfo.getWinner()), composer, 0);
                footer.f(composer, 6);
                composer.s();
            } else if (mergedCard != null) {
                composer.W(-1805397496);
                SettingsDialogs.drawReleaseCard(mergedCard, 0, composer, 0);
                footer.f(composer, 6);
                composer.s();
            } else if (fileName != null) {
                composer.W(-1805285834);
                float unit = BlakeTheme.unit;
                // File card: surface fill, a 1-wide outline in highlight at 0.5, then a_2.g with
                // 10. Its column aligns children with start.
                H0.o_2 fileModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(
                        modifier, BlakeTheme.surface(), BlakeTheme.shape()), 1,
                        O0.v_2.b(BlakeTheme.highlight(), 0.5F), BlakeTheme.shape()), 10);
                b0.x fileColumn = b0.v_2.a(b0.j_2.c, start, composer, 0);
                int fileHash = v0.d_2.I(composer);
                v0.f0_2 fileLocals = composer.y();
                H0.o_2 fileMaterialized = H0.a_2.d(fileModifier, composer);
                g1.i_2 fileFactory = Y4.a_2.j(g1.k_2.i0, composer);
                if (composer.B()) {
                    composer.l(fileFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 fileSetHash = Y4.a_2.g(composer, fileColumn, composer, fileLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), fileHash)) {
                    A.n_2.u(fileHash, composer, fileHash, fileSetHash);
                }
                String fileLabel = Y4.a_2.t(composer, fileMaterialized, 2131755386, composer);
                p1.H_2 labelStyle = BlakeTheme.bodyStyle(9.0F);
                BlakeTextStyles.text(fileLabel, null, BlakeTheme.highlight(), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                p1.H_2 fileNameStyle = BlakeTheme.bodyStyle(7.0F);
                BlakeTextStyles.text(fileName, null, BlakeTheme.subtle(), 0L, null, null, null, 0L, null, null, 0L, 2,
                        false, 2, 0, null, fileNameStyle, composer, 0, 3120, 55290);
                composer.r();
                footer.f(composer, 6);
                composer.s();
            } else if (sticker != null) {
                composer.W(-1804621690);
                // A sticker that replies to something shows the quote row above it, capped by
                // c_2.n with 260.
                if (replyToId != null) {
                    composer.W(-1804518491);
                    H0.o_2 quoteBase = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.n(
                            modifier, 0.0F, 260, 1), 1);
                    // quoteKey is set when replyToId's slot (dirty1 bits 25-27) holds changed code
                    // 67108864 or mapOf's slot (dirty2 bits 10-12) holds 2048. VibratingCallback
                    // tag 2 then gets replyToId and mapOf.
                    int quoteKey = ((dirty1 & 0xe000000) == 67108864 ? 1 : 0) | ((dirty2 & 0x1c00) == 2048 ? 1 : 0);
                    Object cachedQuoteClick = composer.L();
                    if (quoteKey != 0 || cachedQuoteClick == empty) {
                        cachedQuoteClick = new VibratingCallback(2, replyToId, mapOf);
                        composer.g0(cachedQuoteClick);
                    }
                    H0.o_2 quoteModifier = androidx.compose.foundation.layout.a_2.k(I4.d_2.p(quoteBase,
                            (W3.a_2) cachedQuoteClick), 0.0F, 0.0F, 0.0F, 3, 7);
                    b0.n0 quoteRow = b0.m0.b(b0.j_2.a, H0.b_2.H, composer, 0);
                    int quoteHash = v0.d_2.I(composer);
                    v0.f0_2 quoteLocals = composer.y();
                    H0.o_2 quoteMaterialized = H0.a_2.d(quoteModifier, composer);
                    g1.i_2 quoteFactory = Y4.a_2.j(g1.k_2.i0, composer);
                    if (composer.B()) {
                        composer.l(quoteFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 quoteSetHash = Y4.a_2.h(composer, quoteRow, composer, quoteLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), quoteHash)) {
                        A.n_2.u(quoteHash, composer, quoteHash, quoteSetHash);
                    }
                    v0.d_2.X(g1.j_2.d(), quoteMaterialized, composer);
                    H0.o_2 barModifier = androidx.compose.foundation.layout.c_2.a(
                            androidx.compose.foundation.layout.c_2.m(modifier, 2));
                    long barColor;
                    // The bar uses quoteColor when the quoted event is known and
                    // BlakeTheme.quoteBar() when it is null.
                    if (quotedEvent != null) {
                        barColor = quoteColor;
                    } else {
                        float unit = BlakeTheme.unit;
                        barColor = BlakeTheme.quoteBar();
                    }
                    b0.o_2.a(androidx.compose.foundation.a_2.c(barColor, barModifier), composer, 0);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6), composer);
                    b0.x quoteColumn = b0.v_2.a(b0.j_2.c, start, composer, 0);
                    int quoteColumnHash = v0.d_2.I(composer);
                    v0.f0_2 quoteColumnLocals = composer.y();
                    H0.o_2 quoteColumnMaterialized = H0.a_2.d(modifier, composer);
                    g1.i_2 quoteColumnFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(quoteColumnFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 quoteColumnSetHash = Y4.a_2.g(composer, quoteColumn, composer, quoteColumnLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), quoteColumnHash)) {
                        A.n_2.u(quoteColumnHash, composer, quoteColumnHash, quoteColumnSetHash);
                    }
                    v0.d_2.X(g1.j_2.d(), quoteColumnMaterialized, composer);
                    String author;
                    // A null quotedAuthor is replaced by resource 2131755318. The else branch
                    // opens and closes an empty group, so both paths leave a group here.
                    if (quotedAuthor == null) {
                        author = Y4.a_2.r(composer, -1440552140, 2131755318, composer);
                    } else {
                        composer.W(-1440552543);
                        composer.s();
                        author = quotedAuthor;
                    }
                    float unit = BlakeTheme.unit;
                    u1.z_2 weight = u1.z_2.n;
                    // dirty2 << 3 & 0x380 moves quoteColor's slot from bits 4-6 to bits 7-9, the
                    // colour argument's slot; a changed quoteColor (32) becomes 256.
                    BlakeTextStyles.text(author, null, quoteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1,
                            0, null, BlakeTheme.fontStyle(8.0F, FontLoader.family()), composer, dirty2 << 3 & 0x380, 3072,
                            57338);
                    // messageLabel handles a null quotedEvent itself and returns its fallback
                    // label.
                    String preview = messageLabel(quotedEvent, composer);
                    p1.H_2 previewStyle = BlakeTheme.bodyStyle(9.0F);
                    BlakeTextStyles.text(preview, null, BlakeTheme.muted(), 0L, null, null, null, 0L, null, null, 0L, 2,
                            false, 2, 0, null, previewStyle, composer, 0, 3120, 55290);
                    // Closes the quote column, then the quote row, then the group opened with
                    // -1804518491.
                    composer.r();
                    composer.r();
                    composer.s();
                } else {
                    composer.W(-1803773716);
                    composer.s();
                }
                String ownerId;
                // For own stickers ownerId comes from BlakeChatRow.ownIdCache, or else from
                // KeyHandler.publicId(ownContext). An exception gives "", and an empty id falls
                // back to ChatOps.identity's pubkey or "". Only a non-empty result is cached, so a
                // failed lookup is retried on the next pass.
                if (isMine) {
                    composer.W(-1166562608);
                    Context ownContext = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
                    X3.j_2.f("ctx", ownContext);
                    ownerId = BlakeChatRow.ownIdCache;
                    if (ownerId == null) {
                        Object result;
                        try {
                            result = KeyHandler.publicId(ownContext);
                        } catch (Throwable error) {
                            result = a.a_2.q(error);
                        }
                        boolean isFailure = result instanceof I3.m_2;
                        String fallback = "";
                        ownerId = (String) (isFailure ? "" : result);
                        if (ownerId.length() == 0) {
                            Identity identity = (Identity) ChatOps.identity.getValue();
                            ownerId = identity != null ? identity.pubkey : fallback;
                        }
                        if (ownerId.length() > 0) {
                            BlakeChatRow.ownIdCache = ownerId;
                        }
                    }
                    composer.s();
                } else {
                    composer.W(-1166561601);
                    composer.s();
                    // For other senders the sticker owner is senderKey.
                    ownerId = senderKey;
                }
                ReplyBubble.renderCode(sticker, ownerId, null, composer, 0);
                footer.f(composer, 6);
                composer.s();
            } else if (note != null) {
                composer.W(-1803604952);
                // isMine's slot (bits 4-6) is passed through unshifted as VoicePlayer's second slot.
                PlayTranslationNoteKt.VoicePlayer(note, isMine, composer, dirty & 0x70);
                footer.f(composer, 6);
                composer.s();
            } else if (imageUrl != null) {
                composer.W(-1803481603);
                // The viewer holder starts null and is keyed on imageUrl. GatewayItemLambda
                // receives it together with the URL, and a non-null PixelBundle in it opens the
                // info dialog below.
                boolean urlKey = composer.f(imageUrl);
                Object cachedViewer = composer.L();
                if (urlKey || cachedViewer == empty) {
                    cachedViewer = v0.d_2.Q(null);
                    composer.g0(cachedViewer);
                }
                v0.U_2 viewerState = (v0.U_2) cachedViewer;
                composer.X(1729797275);
                // The ChatViewModel comes from the ViewModelStoreOwner found through g2.b_2.a, and
                // without one the call throws IllegalStateException. Owners of type
                // androidx.lifecycle.j_2 supply their own extras through d(); others use f2.a_2.b.
                androidx.lifecycle.b0_2 owner = g2.b_2.a(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                C2.s0_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).d() : f2.a_2.b;
                androidx.lifecycle.V_2 viewModel = Z3.a_2.e0(X3.w_2.a(ChatViewModel.class), owner, extras, composer);
                composer.t();
                ChatViewModel chatViewModel = (ChatViewModel) viewModel;
                // Role choice: MINE for own messages, CONTACT when chatViewModel.isContact accepts
                // the sender's pubkey, and STRANGER otherwise. The image area is built from c_2.m
                // with 220 and c_2.e with 165.
                SettingsDialogs.imageBubble(imageUrl, isMine ? SenderRole.MINE
                        : chatViewModel.isContact(message.getPubkey()) ? SenderRole.CONTACT : SenderRole.STRANGER,
                        true, androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(modifier,
                                220), 165),
                        null, D0.j_2.b(1134311104, new GatewayItemLambda(imageUrl, viewerState, 0), composer), composer,
                        200064, 16);
                PixelBundle bundle = readViewState(viewerState);
                if (bundle == null) {
                    composer.W(-1802554208);
                } else {
                    composer.W(-1802554207);
                    boolean viewerKey = composer.f(viewerState);
                    Object cachedClose = composer.L();
                    if (viewerKey || cachedClose == empty) {
                        // The close action, VibrateAndSetBooleanLambda tag 23, is rebuilt when the
                        // viewerState object changes.
                        cachedClose = new VibrateAndSetBooleanLambda(23, viewerState);
                        composer.g0(cachedClose);
                    }
                    PageDialogs.showInfoDialog(bundle, (W3.a_2) cachedClose, composer, 0);
                }
                composer.s();
                footer.f(composer, 6);
                composer.s();
            } else {
                composer.W(-1802398866);
                // Plain bubble: capped by c_2.n with 300, filled with the accent at 0.14 for own
                // messages or with surface otherwise, and outlined in error when failed or in
                // outline otherwise.
                H0.o_2 bubbleBase = androidx.compose.foundation.layout.c_2.n(modifier, 0.0F, 300, 1);
                float unit = BlakeTheme.unit;
                long bubbleColor = isMine ? O0.v_2.b(BlakeTheme.accent(), 0.14F) : BlakeTheme.surface();
                float unit2 = BlakeTheme.unit;
                H0.o_2 bubbleModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(
                        bubbleBase, bubbleColor, BlakeTheme.shape()), 1, failed ? BlakeTheme.error() : BlakeTheme.outline(),
                        BlakeTheme.shape()), 10);
                b0.d_2 vertical = b0.j_2.c;
                b0.x bubbleColumn = b0.v_2.a(vertical, start, composer, 0);
                int bubbleHash = v0.d_2.I(composer);
                v0.f0_2 bubbleLocals = composer.y();
                H0.o_2 bubbleMaterialized = H0.a_2.d(bubbleModifier, composer);
                g1.i_2 bubbleFactory = Y4.a_2.j(g1.k_2.i0, composer);
                if (composer.B()) {
                    composer.l(bubbleFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 bubbleSetHash = Y4.a_2.g(composer, bubbleColumn, composer, bubbleLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), bubbleHash)) {
                    A.n_2.u(bubbleHash, composer, bubbleHash, bubbleSetHash);
                }
                v0.d_2.X(g1.j_2.d(), bubbleMaterialized, composer);
                if (replyToId != null) {
                    composer.W(348917992);
                    H0.o_2 quoteBase = androidx.compose.foundation.layout.a_2.c(modifier, 1);
                    // Same quote row as the sticker path, but placed inside the bubble, with
                    // VibratingCallback tag 3 and 5 instead of 3 in the a_2.k call.
                    int quoteKey = ((dirty2 & 0x1c00) == 2048 ? 1 : 0) | ((dirty1 & 0xe000000) == 67108864 ? 1 : 0);
                    Object cachedQuoteClick = composer.L();
                    if (quoteKey != 0 || cachedQuoteClick == empty) {
                        cachedQuoteClick = new VibratingCallback(3, replyToId, mapOf);
                        composer.g0(cachedQuoteClick);
                    }
                    H0.o_2 quoteModifier = androidx.compose.foundation.layout.a_2.k(I4.d_2.p(quoteBase,
                            (W3.a_2) cachedQuoteClick), 0.0F, 0.0F, 0.0F, 5, 7);
                    b0.n0 quoteRow = b0.m0.b(b0.j_2.a, H0.b_2.H, composer, 0);
                    int quoteHash = v0.d_2.I(composer);
                    v0.f0_2 quoteLocals = composer.y();
                    H0.o_2 quoteMaterialized = H0.a_2.d(quoteModifier, composer);
                    g1.i_2 quoteFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(quoteFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 quoteSetHash = Y4.a_2.h(composer, quoteRow, composer, quoteLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), quoteHash)) {
                        A.n_2.u(quoteHash, composer, quoteHash, quoteSetHash);
                    }
                    v0.d_2.X(g1.j_2.d(), quoteMaterialized, composer);
                    H0.o_2 barModifier = androidx.compose.foundation.layout.c_2.a(
                            androidx.compose.foundation.layout.c_2.m(modifier, 2));
                    b0.o_2.a(androidx.compose.foundation.a_2.c(quotedEvent != null ? quoteColor : BlakeTheme.quoteBar(),
                            barModifier), composer, 0);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6), composer);
                    b0.x quoteColumn = b0.v_2.a(vertical, start, composer, 0);
                    int quoteColumnHash = v0.d_2.I(composer);
                    v0.f0_2 quoteColumnLocals = composer.y();
                    H0.o_2 quoteColumnMaterialized = H0.a_2.d(modifier, composer);
                    g1.i_2 quoteColumnFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(quoteColumnFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 quoteColumnSetHash = Y4.a_2.g(composer, quoteColumn, composer, quoteColumnLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), quoteColumnHash)) {
                        A.n_2.u(quoteColumnHash, composer, quoteColumnHash, quoteColumnSetHash);
                    }
                    v0.d_2.X(g1.j_2.d(), quoteColumnMaterialized, composer);
                    String author;
                    if (quotedAuthor == null) {
                        author = Y4.a_2.r(composer, -820398244, 2131755318, composer);
                    } else {
                        composer.W(-820398647);
                        composer.s();
                        author = quotedAuthor;
                    }
                    u1.z_2 weight = u1.z_2.n;
                    BlakeTextStyles.text(author, null, quoteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1,
                            0, null, BlakeTheme.fontStyle(8.0F, FontLoader.family()), composer, dirty2 << 3 & 0x380, 3072,
                            57338);
                    String preview = messageLabel(quotedEvent, composer);
                    p1.H_2 previewStyle = BlakeTheme.bodyStyle(9.0F);
                    BlakeTextStyles.text(preview, null, BlakeTheme.muted(), 0L, null, null, null, 0L, null, null, 0L, 2,
                            false, 2, 0, null, previewStyle, composer, 0, 3120, 55290);
                    composer.r();
                    composer.r();
                    composer.s();
                } else {
                    composer.W(349676221);
                    composer.s();
                }
                // A stored translation replaces the content and is drawn as plain text. Without
                // one, the original goes through MarkdownRenderer.parseCached with the accent
                // colour and is drawn with richText.
                String translation = (String) translatedText.getValue();
                if (translation != null) {
                    composer.W(350012075);
                    p1.H_2 bodyStyle = BlakeTheme.bodyStyle(12.0F);
                    BlakeTextStyles.text(translation, null, BlakeTheme.onSurface(), 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                    composer.s();
                } else {
                    composer.W(350084832);
                    String content = message.getContent();
                    p1.f_2 rendered = MarkdownRenderer.parseCached(BlakeTheme.accent(), content);
                    p1.H_2 bodyStyle = BlakeTheme.bodyStyle(12.0F);
                    BlakeTextStyles.richText(rendered, null, BlakeTheme.onSurface(), 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, bodyStyle, composer, 0, 0);
                    composer.s();
                }
                // The caption from resource 2131755965 appears under the body only while a
                // translation is stored.
                if ((String) translatedText.getValue() != null) {
                    composer.W(-1097080627);
                    ChatComponents.caption(app.util4.L_2.u(2131755965, composer), BlakeTheme.bodyStyle(7.0F),
                            BlakeTheme.subtle(), androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 3, 0.0F, 0.0F,
                                    13), 0L, null, 0.0F, composer, 3072, 112);
                } else {
                    composer.W(350369629);
                }
                composer.s();
                // statusRes holds a string resource id. A non-null id is resolved and shown as a
                // caption; null shows nothing.
                Number status = statusMessageRes(statusRes);
                if (status == null) {
                    composer.W(350405154);
                } else {
                    composer.W(350405155);
                    ChatComponents.caption(app.util4.L_2.u(status.intValue(), composer), BlakeTheme.bodyStyle(7.0F),
                            BlakeTheme.subtle(), androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 3, 0.0F, 0.0F,
                                    13), 0L, null, 0.0F, composer, 3072, 112);
                }
                composer.s();
                // progressState holds a number passed as the single format argument of resource
                // 2131755956 through L_2.v; for example 40 is passed as 40.
                Number progress = progressValue(progressState);
                if (progress == null) {
                    composer.W(350556868);
                } else {
                    composer.W(350556869);
                    ChatComponents.caption(app.util4.L_2.v(2131755956, new Object[]{progress.intValue()}, composer),
                            BlakeTheme.bodyStyle(7.0F), BlakeTheme.subtle(),
                            androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 3, 0.0F, 0.0F, 13), 0L, null, 0.0F,
                            composer, 3072, 112);
                }
                composer.s();
                if (link == null) {
                    composer.W(350836705);
                    composer.s();
                } else {
                    composer.W(350836706);
                    // The link preview appears only in the plain bubble, after the captions and
                    // before the footer box.
                    ResultCard(link, composer, 0);
                    composer.s();
                }
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 5), composer);
                H0.o_2 footerBase = androidx.compose.foundation.layout.c_2.d(modifier);
                // Here the footer sits in a full-width box aligned with H0.b_2.D, unlike the other
                // kinds, where footer.f is called directly.
                e1.E_2 footerBox = b0.o_2.e(H0.b_2.D, false);
                int footerHash = v0.d_2.I(composer);
                v0.f0_2 footerLocals = composer.y();
                H0.o_2 footerMaterialized = H0.a_2.d(footerBase, composer);
                g1.i_2 footerFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(footerFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 footerSetHash = Y4.a_2.i(composer, footerBox, composer, footerLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), footerHash)) {
                    A.n_2.u(footerHash, composer, footerHash, footerSetHash);
                }
                v0.d_2.X(g1.j_2.d(), footerMaterialized, composer);
                footer.f(composer, 6);
                composer.r();
                composer.r();
                composer.s();
            }
            if (failed) {
                composer.W(-1799945278);
                String failedText = app.util4.L_2.u(2131755531, composer);
                float unit = BlakeTheme.unit;
                u1.z_2 weight = u1.z_2.n;
                p1.H_2 failedStyle = BlakeTheme.fontStyle(7.0F, FontLoader.family());
                long errorColor = BlakeTheme.error();
                BlakeTextStyles.text(failedText, androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 3, 0.0F, 0.0F, 13),
                        errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, failedStyle, composer,
                        48, 0, 65528);
            } else {
                composer.W(-1799781908);
            }
            composer.s();
            // Reactions are drawn only when the list is non-empty and the message is not
            // restricted. Each chip is a row holding an icon or dot followed by the count.
            if (!reactions.isEmpty() && !restricted) {
                composer.W(-1799694860);
                float gap = 3;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, gap), composer);
                float spacing = 5;
                b0.n0 reactionRow = b0.m0.b(b0.j_2.g(spacing), H0.b_2.H, composer, 6);
                int reactionHash = v0.d_2.I(composer);
                v0.f0_2 reactionLocals = composer.y();
                H0.o_2 reactionMaterialized = H0.a_2.d(modifier, composer);
                g1.i_2 reactionFactory = Y4.a_2.j(g1.k_2.i0, composer);
                if (composer.B()) {
                    composer.l(reactionFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 reactionSetHash = Y4.a_2.h(composer, reactionRow, composer, reactionLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), reactionHash)) {
                    A.n_2.u(reactionHash, composer, reactionHash, reactionSetHash);
                }
                v0.d_2.X(g1.j_2.d(), reactionMaterialized, composer);
                composer.W(-626553708);
                // Each reaction is (emoji, count, reacted by me).
                for (I3.q_2 reaction : (List<I3.q_2>) reactions) {
                    String emoji = (String) reaction.a();
                    int count = ((Number) reaction.b()).intValue();
                    long chipColor;
                    // Reactions from the user (third element true) use the accent colour and the
                    // rest use muted. The same chipColor colours both the icon and the count.
                    if ((Boolean) reaction.c()) {
                        float unit = BlakeTheme.unit;
                        chipColor = BlakeTheme.accent();
                    } else {
                        float unit = BlakeTheme.unit;
                        chipColor = BlakeTheme.muted();
                    }
                    H0.f_2 centerVertically = H0.b_2.I;
                    float unit = BlakeTheme.unit;
                    H0.o_2 chipBase = androidx.compose.foundation.layout.a_2.h(I4.d_2.l(modifier, 1, BlakeTheme.outline(),
                            BlakeTheme.shape()), spacing, 2);
                    // onReact's slot is dirty2 bits 16-18 with changed code 131072. The chip
                    // action, VibratingCallback tag 4, is rebuilt when onReact or the emoji
                    // changes.
                    boolean reactKey = (0x70000 & dirty2) == 131072 | composer.f(emoji);
                    Object cachedReact = composer.L();
                    if (reactKey || cachedReact == empty) {
                        cachedReact = new VibratingCallback(4, emoji, onReact);
                        composer.g0(cachedReact);
                    }
                    H0.o_2 chipModifier = I4.d_2.p(chipBase, (W3.a_2) cachedReact);
                    b0.n0 chipRow = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    int chipHash = v0.d_2.I(composer);
                    v0.f0_2 chipLocals = composer.y();
                    H0.o_2 chipMaterialized = H0.a_2.d(chipModifier, composer);
                    g1.i_2 chipFactory = Y4.a_2.j(g1.k_2.i0, composer);
                    if (composer.B()) {
                        composer.l(chipFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 chipSetHash = Y4.a_2.h(composer, chipRow, composer, chipLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), chipHash)) {
                        A.n_2.u(chipHash, composer, chipHash, chipSetHash);
                    }
                    v0.d_2.X(g1.j_2.d(), chipMaterialized, composer);
                    ReactionIcon.Companion.getClass();
                    ReactionIcon reactionIcon = CollabAddressResolver.emojiToRune(emoji);
                    // An emoji that CollabAddressResolver.emojiToRune maps to a rune draws that
                    // rune at size 11. Any other emoji draws a dot of size 4 in chipColor at 0.6
                    // inside an 11 box, so the emoji text itself is never displayed, only its
                    // count.
                    if (reactionIcon != null) {
                        composer.W(-510892978);
                        SettingsDialogs.runeIcon(reactionIcon, null, chipColor, 11, null, composer, 3072, 18);
                        composer.s();
                    } else {
                        composer.W(-510890573);
                        H0.o_2 dotBase = androidx.compose.foundation.layout.c_2.j(modifier, 11);
                        e1.E_2 dotBox = b0.o_2.e(H0.b_2.C, false);
                        int dotHash = v0.d_2.I(composer);
                        v0.f0_2 dotLocals = composer.y();
                        H0.o_2 dotMaterialized = H0.a_2.d(dotBase, composer);
                        g1.i_2 dotFactory = g1.j_2.a();
                        composer.a0();
                        if (composer.B()) {
                            composer.l(dotFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 dotSetHash = Y4.a_2.i(composer, dotBox, composer, dotLocals);
                        if (composer.B() || !X3.j_2.a(composer.L(), dotHash)) {
                            A.n_2.u(dotHash, composer, dotHash, dotSetHash);
                        }
                        v0.d_2.X(g1.j_2.d(), dotMaterialized, composer);
                        b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 4),
                                O0.v_2.b(chipColor, 0.6F), g0.e.c()), composer, 0);
                        composer.r();
                        composer.s();
                    }
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                    ChatComponents.caption(String.valueOf(count), BlakeTheme.bodyStyle(9.0F), chipColor, null, 0L, null,
                            0.0F, composer, 0, 120);
                    composer.r();
                }
                composer.s();
                composer.r();
                composer.s();
            } else {
                composer.W(-1798533972);
                composer.s();
            }
            // Closes the message column opened after the alignment choice.
            composer.r();
            // A non-null NeedsModels opens a dialog whose content, MeshScreenContent, receives the
            // message, context, scope and all five per-message holders. Dismissing it uses
            // VibrateAndSetBooleanLambda tag 24 over needsModelsState.
            NeedsModels needsModels = pendingModels(needsModelsState);
            if (needsModels == null) {
                composer.W(-667328984);
                composer.s();
            } else {
                composer.W(-667328983);
                boolean modelsStateKey = composer.f(needsModelsState);
                Object cachedDismissModels = composer.L();
                if (modelsStateKey || cachedDismissModels == empty) {
                    cachedDismissModels = new VibrateAndSetBooleanLambda(24, needsModelsState);
                    composer.g0(cachedDismissModels);
                }
                W3.a_2 dismissModels = (W3.a_2) cachedDismissModels;
                MeshScreenContent dialogContent = new MeshScreenContent(message, context, scope, needsModels,
                        (runtime.MutableValue) needsModelsState, (runtime.MutableValue) progressState, (runtime.MutableValue) statusRes,
                        (runtime.MutableValue) translatedText, (runtime.MutableValue) languageOptions);
                I4.l_2.b(dismissModels, null, D0.j_2.b(680887475, dialogContent, composer), composer, 384, 2);
                composer.s();
            }
            // A non-null list in languageOptions opens a sheet with one entry per code, labelled
            // by LanguageSettings.displayName.
            Iterable languages = readList(languageOptions);
            if (languages == null) {
                composer.W(-665260943);
                composer.s();
            } else {
                composer.W(-665260942);
                composer.W(-1684026603);
                ArrayList options = new ArrayList<>(J3.n_2.f0(languages, 10));
                for (String code : (Iterable<String>) languages) {
                    LanguageSettings settings = LanguageSettings.INSTANCE;
                    String languageName = LanguageSettings.displayName(code);
                    // Each ActionTask2 is keyed on the code, scope, context, message and the four
                    // holders it receives. The reassignments of statusRes and languageOptions
                    // store the same references back, so those holders are unchanged.
                    boolean optionKey = composer.h(scope) | composer.h(context) | composer.h(message)
                            | composer.f(translatedText);
                    v0.U_2 statusHolder = statusRes;
                    boolean optionKey2 = optionKey | composer.f(statusHolder) | composer.f(needsModelsState);
                    v0.U_2 languagesHolder = languageOptions;
                    boolean optionKey3 = optionKey2 | composer.f(languagesHolder) | composer.f(code);
                    Object cachedOption = composer.L();
                    if (!optionKey3 && cachedOption != empty) {
                        languageOptions = languagesHolder;
                        statusRes = statusHolder;
                    } else {
                        ActionTask2 translate = new ActionTask2(code, scope, context, message, translatedText,
                                statusRes = statusHolder, needsModelsState, languageOptions = languagesHolder);
                        composer.g0(translate);
                        cachedOption = translate;
                    }
                    W3.a_2 onSelect = (W3.a_2) cachedOption;
                    options.add(new BlakeAction(languageName, onSelect));
                }
                composer.s();
                String sheetTitle = app.util4.L_2.u(2131755957, composer);
                String sheetSubtitle = app.util4.L_2.u(2131755958, composer);
                boolean languagesStateKey = composer.f(languageOptions);
                Object cachedCloseSheet = composer.L();
                if (languagesStateKey || cachedCloseSheet == empty) {
                    // The sheet closes through VibrateAndSetBooleanLambda tag 25 over
                    // languageOptions, rebuilt when that holder object changes.
                    cachedCloseSheet = new VibrateAndSetBooleanLambda(25, languageOptions);
                    composer.g0(cachedCloseSheet);
                }
                ChatComponents.optionSheet(options, sheetTitle, sheetSubtitle, (W3.a_2) cachedCloseSheet, null, composer,
                        0, 16);
                composer.s();
            }
            // Menu entries are added in a fixed order: forward, edit, translate, copy, resend,
            // then direct message, report and block for other people's messages.
            if (isMenuOpen(menuOpen)) {
                composer.W(-664652226);
                composer.W(-1684008351);
                K3.b_2 menuItems = Z3.a_2.m();
                if (!restricted) {
                    composer.W(-1286840929);
                    String forwardLabel = app.util4.L_2.u(2131755915, composer);
                    // onForward's slot is dirty2 bits 19-21 with changed code 1048576; restricted
                    // messages get no forward entry.
                    int forwardKey = (dirty2 & 0x380000) == 1048576 ? 1 : 0;
                    Object cachedForward = composer.L();
                    if (forwardKey != 0 || cachedForward == empty) {
                        cachedForward = new HapticRunner(onForward, 6);
                        composer.g0(cachedForward);
                    }
                    W3.a_2 forwardAction = (W3.a_2) cachedForward;
                    menuItems.add(new BlakeAction(forwardLabel, forwardAction));
                } else {
                    composer.W(-1237300668);
                }
                composer.s();
                if (canEdit && !restricted) {
                    composer.W(-1286835011);
                    String editLabel = app.util4.L_2.u(2131755911, composer);
                    // Edit needs canEdit and no restriction. onEdit's slot is dirty1 bits 22-24
                    // with changed code 8388608.
                    int editKey = (dirty1 & 0x1c00000) == 8388608 ? 1 : 0;
                    Object cachedEdit = composer.L();
                    if (editKey != 0 || cachedEdit == empty) {
                        cachedEdit = new HapticRunner(onEdit, 7);
                        composer.g0(cachedEdit);
                    }
                    W3.a_2 editAction = (W3.a_2) cachedEdit;
                    menuItems.add(new BlakeAction(editLabel, editAction));
                } else {
                    composer.W(-1237119132);
                }
                composer.s();
                if (canTranslate) {
                    composer.W(-1237078429);
                    boolean translated;
                    // translated is true while a translation is stored and picks resource
                    // 2131755919 over 2131755920 for the label. It is also part of the key, so
                    // DeferredAction is rebuilt when a translation appears or is cleared.
                    if ((String) translatedText.getValue() != null) {
                        translated = true;
                    } else {
                        translated = false;
                    }
                    String translateLabel = app.util4.L_2.u(translated ? 2131755919 : 2131755920, composer);
                    boolean translateKey = composer.g(translated) | composer.f(translatedText) | composer.f(statusRes)
                            | composer.h(scope) | composer.h(context) | composer.h(message)
                            | composer.f(needsModelsState) | composer.f(languageOptions);
                    Object cachedTranslate = composer.L();
                    if (translateKey || cachedTranslate == empty) {
                        DeferredAction toggle = new DeferredAction(translated, translatedText, statusRes, scope, context,
                                message, needsModelsState, languageOptions);
                        composer.g0(toggle);
                        cachedTranslate = toggle;
                    }
                    W3.a_2 translateAction = (W3.a_2) cachedTranslate;
                    menuItems.add(new BlakeAction(translateLabel, translateAction));
                    composer.s();
                } else {
                    composer.W(-1236769948);
                    composer.s();
                }
                copyOption: {
                    // The copy entry needs no image and no file. It is also left out when m0
                    // matches an audio prefix on the last line, unless m0 first matched the marker
                    // on the content, in which case the prefix check is skipped and the entry is
                    // added.
                    if (imageUrl == null && fileName == null) {
                        String content = message.getContent();
                        X3.j_2.f("text", content);
                        if (!f4.r_2.m0(content, "\u2060")) {
                            String lastLine = (String) J3.m_2.H0(f4.k_2.G0(f4.k_2.Z0(content).toString()));
                            String trimmed;
                            if (lastLine == null || (trimmed = f4.k_2.Z0(lastLine).toString()) == null) {
                                trimmed = "";
                            }
                            if (f4.r_2.m0(trimmed, "pyblock:aud?") || f4.r_2.m0(trimmed, "pyblock:eaud?")) {
                                composer.W(-1236573532);
                                break copyOption;
                            }
                        }
                        composer.W(-1286817411);
                        String copyLabel = app.util4.L_2.u(2131755909, composer);
                        // The entry's action is HapticRunner tag 8 over onMute, keyed on onMute's
                        // slot (dirty2 bits 22-24, changed code 8388608).
                        int copyKey = (dirty2 & 0x1c00000) == 8388608 ? 1 : 0;
                        Object cachedCopy = composer.L();
                        if (copyKey != 0 || cachedCopy == empty) {
                            cachedCopy = new HapticRunner(onMute, 8);
                            composer.g0(cachedCopy);
                        }
                        W3.a_2 copyAction = (W3.a_2) cachedCopy;
                        menuItems.add(new BlakeAction(copyLabel, copyAction));
                    } else {
                        composer.W(-1236573532);
                    }
                }
                composer.s();
                // Resend needs failed and no restriction, and it reuses resendBits from the status
                // action.
                if (failed && !restricted) {
                    composer.W(-1286814172);
                    String resendLabel = app.util4.L_2.u(2131755918, composer);
                    int resendKey = resendBits == 67108864 ? 1 : 0;
                    Object cachedResend = composer.L();
                    if (resendKey != 0 || cachedResend == empty) {
                        cachedResend = new HapticRunner(onResend, 9);
                        composer.g0(cachedResend);
                    }
                    W3.a_2 resendAction = (W3.a_2) cachedResend;
                    menuItems.add(new BlakeAction(resendLabel, resendAction));
                } else {
                    composer.W(-1236466396);
                }
                composer.s();
                // Only messages from others get the direct-message and block entries, and report
                // is added between them unless restricted. Report and block pass true as
                // BlakeAction's extra argument.
                if (!isMine) {
                    composer.W(-1236432606);
                    String dmLabel = app.util4.L_2.u(2131755914, composer);
                    // onDm occupies dirty3 bits 1-3 (changed code 4), onReport bits 7-9 (256) and
                    // onBlock bits 4-6 (32).
                    int dmKey = (dirty3 & 0xe) == 4 ? 1 : 0;
                    Object cachedDm = composer.L();
                    if (dmKey != 0 || cachedDm == empty) {
                        cachedDm = new HapticRunner(onDm, 10);
                        composer.g0(cachedDm);
                    }
                    W3.a_2 dmAction = (W3.a_2) cachedDm;
                    menuItems.add(new BlakeAction(dmLabel, dmAction));
                    if (!restricted) {
                        composer.W(-1286807499);
                        String reportLabel = app.util4.L_2.u(2131755916, composer);
                        int reportKey = (dirty3 & 0x380) == 256 ? 1 : 0;
                        Object cachedReport = composer.L();
                        if (reportKey != 0 || cachedReport == empty) {
                            cachedReport = new HapticRunner(onReport, 11);
                            composer.g0(cachedReport);
                        }
                        W3.a_2 reportAction = (W3.a_2) cachedReport;
                        menuItems.add(new BlakeAction(reportLabel, true, reportAction));
                    } else {
                        composer.W(-1236243196);
                    }
                    composer.s();
                    String blockLabel = app.util4.L_2.u(2131755905, composer);
                    int blockKey = (dirty3 & 0x70) == 32 ? 1 : 0;
                    Object cachedBlock = composer.L();
                    if (blockKey != 0 || cachedBlock == empty) {
                        cachedBlock = new HapticRunner(onBlock, 12);
                        composer.g0(cachedBlock);
                    }
                    W3.a_2 blockAction = (W3.a_2) cachedBlock;
                    menuItems.add(new BlakeAction(blockLabel, true, blockAction));
                    composer.s();
                } else {
                    composer.W(-1236123164);
                    composer.s();
                }
                // Z3.a_2.g receives the collected items, and its result is what the sheet shows.
                K3.b_2 builtItems = Z3.a_2.g(menuItems);
                composer.s();
                Object cachedDismissMenu = composer.L();
                v0.U_2 menuHolder;
                if (cachedDismissMenu == empty) {
                    // The dismiss action, VibrateAndSetBooleanLambda tag 26 over menuOpen, is
                    // built only once. The sheet's extra content is OptionListContent with
                    // onReact, the same holder and restricted.
                    cachedDismissMenu = new VibrateAndSetBooleanLambda(26, menuHolder = menuOpen);
                    composer.g0(cachedDismissMenu);
                } else {
                    menuHolder = menuOpen;
                }
                ChatComponents.optionSheet(builtItems, null, null, (W3.a_2) cachedDismissMenu,
                        D0.j_2.b(-779026456, new OptionListContent(onReact, menuHolder, restricted), composer), composer,
                        27648, 6);
                composer.s();
            } else {
                composer.W(-662784042);
                composer.s();
            }
        }
        v0.j0_2 restartScope = composer.u();
        if (restartScope != null) {
            // Unlike the other functions here, the object holding all 34 arguments and the four
            // original changed words is passed to restartScope.f instead of being stored in d.
            restartScope.f(new SettingsFormComposable(message, isMine, displayName, showHeader, releaseCard, marks,
                    nameColor, iconType, avatarLayers, senderKey, verification, showStatusDot, labelOf, reactions,
                    peerTerms, showTimestamp, canEdit, onEdit, replyToId, quotedEvent, quotedAuthor, quoteColor,
                    highlighted, mapOf, onRune, onReact, onForward, onMute, onResend, onTap, onDm, onBlock, onReport,
                    restricted, changed, changed1, changed2, changed3));
        }
    }

    public static final boolean isMenuOpen(v0.U_2 state) {
        // Unboxes the holder's Boolean; renderMessage creates menuOpen with Boolean.FALSE.
        return (Boolean) state.getValue();
    }

    public static final Integer statusMessageRes(v0.U_2 state) {
        // The Integer is a string resource id for the status caption, or null when no status is
        // shown.
        return (Integer) state.getValue();
    }

    public static final NeedsModels pendingModels(v0.U_2 state) {
        // Null means no model dialog, and renderMessage opens the dialog for any non-null value.
        return (NeedsModels) state.getValue();
    }

    public static final Integer progressValue(v0.U_2 state) {
        // Null hides the progress caption; otherwise its intValue() is formatted into the caption.
        return (Integer) state.getValue();
    }

    // BM: a page index into its state (ActionCoroutine, ReadStatePersister and ResetDraftAction call it).
    public static final void setPageIndex(int index, v0.U_2 state) {
        // The index is boxed into an Integer and replaces the holder's value as given. No range
        // check is made, so a negative index is stored too.
        state.setValue(Integer.valueOf(index));
    }
}
