package com.dalvitor.pyblock.ui.blake;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.SubscriptionManager;
import app.actions.ChatActionContinuation;
import app.actions.ComposeCallWrapper;
import app.actions.UtxoLambda;
import app.crypto.PaynymUtils;
import app.dm.ChatOps;
import app.dm.Identity;
import app.media2.BuiltInSticker;
import app.media2.SceneSticker;
import app.media2.StickerCatalog;
import app.media2.StickerCode;
import app.media2.BuiltInStickerKind;
import app.media2.StickerRef;
import app.media2.StickerUtils;
import app.media2.PackKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ReplyBubble {
    /**
     * packItem reads this value, and a true value is required before any sticker animates.
     */
    public static final v0.w_2 reducedMotionLocal;

    static {
        WorkerTask workerTask = new WorkerTask(26);
        v0.O_2 policy = v0.O_2.D;
        reducedMotionLocal = new v0.w_2(workerTask, policy);
    }

    public static final void showPickerDialog(int flags, W3.a_2 onClose,
                                              W3.c_2 onPick, v0.o_2 composer, boolean expanded) {
        X3.j_2.f("onClose", onClose);
        X3.j_2.f("pick", onPick);
        composer.Y(-1067712497);
        int restartFlags;
        // Each parameter owns a 3-bit slot in flags above bit 0. When a slot is 0 the composer is
        // asked, and 4 (changed) or 2 (unchanged) is stored in the slot.
        if ((flags & 6) == 0) {
            restartFlags = (composer.h(onClose) ? 4 : 2) | flags;
        } else {
            restartFlags = flags;
        }
        if ((flags & 0x30) == 0) {
            restartFlags |= composer.g(expanded) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            restartFlags |= composer.h(onPick) ? 256 : 128;
        }
        // 0x93 masks bit 0 and the low "same" bit of the three slots. It equals 146 (0x92) only
        // when every slot reads unchanged and bit 0 is clear.
        if ((restartFlags & 0x93) != 146 || !composer.C()) {
            // Shifting by 6 moves onClose's slot (bits 1-3) to bits 7-9, the slot of
            // TitledDialog's third argument. 0x6000 marks the fifth argument, the content lambda,
            // as fixed.
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131755110, composer),
                    BlakeTheme.colorSurface, onClose, false,
                    (kotlin.jvm.functions.Function2) D0.j_2.b(-1166318932,
                            new BlakeComposable(onPick, expanded, 2), composer),
                    composer, restartFlags << 6 & 0x380 | 0x6000, 8);
        } else {
            composer.Q();
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PickerWrapper(onClose, expanded, onPick, flags);
        }
    }

    public static final void searchBar(String value, W3.c_2 onValueChange, String placeholder,
                                       H0.o_2 modifier, int maxLines, W3.a_2 onSticker,
                                       v0.o_2 composer, int changed, int defaults) {
        X3.j_2.f("value", value);
        X3.j_2.f("onValueChange", onValueChange);
        X3.j_2.f("placeholder", placeholder);
        X3.j_2.f("onSticker", onSticker);
        composer.Y(-560789095);
        int restartFlags;
        if ((changed & 6) == 0) {
            restartFlags = (composer.f(value) ? 4 : 2) | changed;
        } else {
            restartFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            restartFlags |= composer.h(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            restartFlags |= composer.f(placeholder) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            restartFlags |= composer.f(modifier) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults means maxLines was not given. Its slot is then marked fixed, and
        // maxLines becomes Integer.MAX_VALUE, i.e. unlimited lines.
        if ((defaults & 0x10) != 0) {
            restartFlags |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            restartFlags |= composer.d(maxLines) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            restartFlags |= composer.h(onSticker) ? 131072 : 65536;
        }
        // Six slots are checked here: 0x12493 against 0x12492 (74898).
        if ((restartFlags & 0x12493) != 74898 || !composer.C()) {
            if ((defaults & 0x10) != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            H0.o_2 border = I4.d_2.l(modifier, 1, BlakeTheme.colorAmberFaint,
                    BlakeTheme.defaultStyle);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(border, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, localMap, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, materialized, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            p1.H_2 slateStyle = p1.H_2.a(BlakeTheme.createTextStyle(12.0F, u1.z_2.C), BlakeTheme.colorSlate,
                    0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
            O0.S_2 cursorColor = new O0.S_2(BlakeTheme.colorAmber);
            H0.l_2 modifierCompanion = H0.l_2.a;
            H0.o_2 fillModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
            float spacing = 10;
            // The field keeps 38 at its end, and the icon box laid over that end is 36 by 38.
            float endPadding = 38;
            // & 0x7e passes value and onValueChange unchanged. maxLines' slot (bits 13-15) shifted
            // by 15 lands in bits 28-30, the slot of the field's tenth argument, maxLines.
            h0.k_2.a(value, onValueChange,
                    androidx.compose.foundation.layout.a_2.j(fillModifier, spacing, spacing, endPadding, spacing),
                    false, false, slateStyle, null, null, false, maxLines, 0, null, null, null,
                    cursorColor, D0.j_2.b(1654911542, new HeaderLabelContent(value, placeholder, 1), composer),
                    composer, restartFlags & 0x7e | restartFlags << 15 & 0x70000000, 196608, 15832);
            H0.o_2 clearButtonModifier = androidx.compose.foundation.layout.c_2.k(
                    boxScope.a(modifierCompanion, H0.b_2.G), 36, endPadding);
            String clearLabel = app.util4.L_2.u(2131758524, composer);
            // 131072 is onSticker's slot reading changed. The tap action is rebuilt then, or on
            // first composition.
            boolean same = (restartFlags & 0x70000) == 131072;
            Object rv = composer.L();
            if (same || rv == v0.l_2.a) {
                rv = new HapticThenRunAction(onSticker, 12);
                composer.g0(rv);
            }
            H0.o_2 clearButton = I4.d_2.q(clearButtonModifier, clearLabel, null, (W3.a_2) rv);
            e1.E_2 emojiPolicy = b0.o_2.e(H0.b_2.C, false);
            int emojiKeyHash = composer.P;
            v0.f0_2 emojiLocalMap = composer.m();
            H0.o_2 emojiMaterialized = H0.a_2.d(clearButton, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, emojiPolicy, composer);
            v0.d_2.X(setLocals, emojiLocalMap, composer);
            if (composer.O || !X3.j_2.a(composer.L(), emojiKeyHash)) {
                A.n_2.u(emojiKeyHash, composer, emojiKeyHash, setHash);
            }
            v0.d_2.X(setModifier, emojiMaterialized, composer);
            U0.e emojiIcon = app.util4.L_2.d;
            // The emoji icon vector is built once and stored in app.util4.L_2.d. Later
            // compositions reuse it, so edits to the paths below take effect only in a fresh
            // process.
            if (emojiIcon == null) {
                U0.d_2 iconBuilder = new U0.d_2("Outlined.EmojiEmotions",
                        24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int pathFillType = U0.F_2.a;
                long black = O0.v_2.b;
                O0.S_2 blackBrush = new O0.S_2(black);
                ArrayList eyeNodes1 = new ArrayList<>(32);
                eyeNodes1.add(new U0.m_2(15.5F, 9.5F));
                eyeNodes1.add(new U0.u_2(-1.5F, 0.0F));
                eyeNodes1.add(new U0.q_2(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                eyeNodes1.add(new U0.q_2(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                U0.d_2.a(iconBuilder, eyeNodes1, blackBrush);
                O0.S_2 blackBrush2 = new O0.S_2(black);
                ArrayList eyeNodes2 = new ArrayList<>(32);
                eyeNodes2.add(new U0.m_2(8.5F, 9.5F));
                eyeNodes2.add(new U0.u_2(-1.5F, 0.0F));
                eyeNodes2.add(new U0.q_2(1.5F, 1.5F, 0.0F, true, true, 3.0F, 0.0F));
                eyeNodes2.add(new U0.q_2(1.5F, 1.5F, 0.0F, true, true, -3.0F, 0.0F));
                U0.d_2.a(iconBuilder, eyeNodes2, blackBrush2);
                O0.S_2 blackBrush3 = new O0.S_2(black);
                ArrayList smileNodes = new ArrayList<>(32);
                smileNodes.add(new U0.m_2(12.0F, 18.0F));
                smileNodes.add(new U0.r_2(2.28F, 0.0F, 4.22F, -1.66F, 5.0F, -4.0F));
                smileNodes.add(new U0.k_2(7.0F));
                smileNodes.add(new U0.j_2(7.78F, 16.34F, 9.72F, 18.0F, 12.0F, 18.0F));
                smileNodes.add(U0.i_2.c);
                U0.d_2.a(iconBuilder, smileNodes, blackBrush3);
                O0.S_2 blackBrush4 = new O0.S_2(black);
                A4.p_2 face = new A4.p_2(2);
                face.q(11.99F, 2.0F);
                face.i(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                face.j(0.0F, 5.52F, 4.47F, 10.0F, 9.99F, 10.0F);
                face.i(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                face.i(22.0F, 6.48F, 17.52F, 2.0F, 11.99F, 2.0F);
                face.g();
                face.q(12.0F, 20.0F);
                face.j(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                face.j(0.0F, -4.42F, 3.58F, -8.0F, 8.0F, -8.0F);
                face.s(8.0F, 3.58F, 8.0F, 8.0F);
                face.i(20.0F, 16.42F, 16.42F, 20.0F, 12.0F, 20.0F);
                face.g();
                U0.d_2.a(iconBuilder, face.b, blackBrush4);
                emojiIcon = iconBuilder.b();
                app.util4.L_2.d = emojiIcon;
            }
            long white = BlakeTheme.colorWhite;
            r0.p_2.a(emojiIcon, null, androidx.compose.foundation.layout.c_2.j(modifierCompanion, 20),
                    white, composer, 432);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new StatefulContentLambda(value, onValueChange, placeholder,
                    modifier, maxLines, onSticker, changed, defaults);
        }
    }

    public static final void renderCode(StickerCode code, String debugLabel, H0.o_2 modifier,
                                        v0.o_2 composer, int changed) {
        X3.j_2.f("code", code);
        composer.Y(1369336266);
        int restartFlags;
        if ((changed & 6) == 0) {
            restartFlags = changed | (composer.f(code) ? 4 : 2);
        } else {
            restartFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            restartFlags |= composer.f(debugLabel) ? 32 : 16;
        }
        // 0x180 marks the modifier slot fixed. The drawn sticker always gets the plain modifier
        // companion at size 120, and that companion is also what the restart lambda receives.
        int modFlags = restartFlags | 0x180;
        H0.o_2 resolvedModifier;
        if ((modFlags & 0x93) != 146 || !composer.C()) {
            H0.l_2 modifierCompanion = H0.l_2.a;
            // Shifting by 6 moves debugLabel's slot to packItem's context slot (bits 10-12) and
            // the fixed modifier slot to bits 13-15. defaults 32 leaves overlayIndex at 30.
            packItem(code.id, code.animated, 120, debugLabel, modifierCompanion,
                    0, composer, 0x180 | (modFlags << 6) & 0xe000 | (modFlags << 6) & 0x1c00, 32);
            resolvedModifier = modifierCompanion;
        } else {
            composer.Q();
            resolvedModifier = modifier;
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeCallWrapper(code, debugLabel, resolvedModifier, changed, 24);
        }
    }

    public static final void emojiSheet(int flags, W3.a_2 onClose, W3.c_2 onSend,
                                        String contextLabel, String selectedText, v0.o_2 composer) {
        X3.j_2.f("onClose", onClose);
        X3.j_2.f("onSend", onSend);
        composer.Y(1447707185);
        int restartFlags;
        if ((flags & 6) == 0) {
            restartFlags = (composer.f(contextLabel) ? 4 : 2) | flags;
        } else {
            restartFlags = flags;
        }
        int closeFlags = ((flags & 0x30) == 0 ? restartFlags | (composer.h(onClose) ? 32 : 16) : restartFlags)
                | 0x180;
        int modFlags = (flags & 0xc00) == 0 ? closeFlags | (composer.h(onSend) ? 2048 : 1024) : closeFlags;
        String resolvedText;
        if ((modFlags & 0x493) != 1170 || !composer.C()) {
            Context ctx = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            SubscriptionManager manager = SubscriptionManager.INSTANCE;
            String userTier = SubscriptionManager.getTier();
            Object catalogCache = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // Catalog and recent stickers are read only on the first composition of this sheet.
            // Recents saved while it is open are not shown until it is composed anew.
            if (catalogCache == empty) {
                catalogCache = StickerUtils.Companion.catalogFor(StickerCatalog.defaultBrand);
                composer.g0(catalogCache);
            }
            StickerCatalog catalog = (StickerCatalog) catalogCache;
            Object recentsCache = composer.L();
            if (recentsCache == empty) {
                recentsCache = ChatComponentsKt.loadRecentStickers(ctx);
                composer.g0(recentsCache);
            }
            List recentStickers = (List) recentsCache;
            Object expandedCache = composer.L();
            v0.O_2 policy = v0.O_2.D;
            if (expandedCache == empty) {
                expandedCache = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(expandedCache);
            }
            v0.U_2 expandedState = (v0.U_2) expandedCache;
            Object tabCache = composer.L();
            if (tabCache == empty) {
                tabCache = v0.d_2.P(null, policy);
                composer.g0(tabCache);
            }
            v0.U_2 activeTabState = (v0.U_2) tabCache;
            r0.v0_2 sheetState = r0.W_2.f(6, 2, composer);
            boolean catalogChanged = composer.f(catalog) | composer.f(recentStickers);
            Object categoriesCache = composer.L();
            if (catalogChanged || categoriesCache == empty) {
                // "recent" heads the category list only when there are recent stickers. With none,
                // the list holds just catalog.tags.
                categoriesCache = J3.m_2.P0(recentStickers.isEmpty() ? J3.u_2.b : Z3.a_2.D("recent"),
                        catalog.tags);
                composer.g0(categoriesCache);
            }
            List categories = (List) categoriesCache;
            String activeTab = (String) activeTabState.getValue();
            // A stored tab that is no longer among the categories is dropped, and the same default
            // is picked as when no tab was ever chosen.
            if (activeTab != null) {
                if (!categories.contains(activeTab)) {
                    activeTab = null;
                }
                if (activeTab == null) {
                    activeTab = (String) J3.m_2.z0(categories);
                }
            } else {
                activeTab = (String) J3.m_2.z0(categories);
            }
            boolean sectionsChanged = composer.f(catalog) | composer.f(recentStickers) | composer.f(activeTab);
            Object sectionsCache = composer.L();
            boolean sectionsReady;
            if (!sectionsChanged && sectionsCache != empty) {
                sectionsReady = true;
            } else {
                K3.b_2 sectionSrc = Z3.a_2.m();
                for (String category : (List<String>) Z3.a_2.F(activeTab)) {
                    sectionSrc.add(new TitleKey(category));
                    List itemSrc;
                    if (category.equals("recent")) {
                        itemSrc = recentStickers;
                    } else {
                        catalog.getClass();
                        ArrayList allStickers = catalog.items;
                        ArrayList matching = new ArrayList<>();
                        itemSrc = matching;
                        for (Object candidate : allStickers) {
                            if (X3.j_2.a(((StickerRef) candidate).group(), category)) {
                                matching.add(candidate);
                            }
                        }
                    }
                    // Stickers go in groups of 4, and each group gets key category + index, e.g.
                    // "animals0", "animals1". packRows pads any group shorter than 4, so both
                    // numbers must change together.
                    Iterator chunkIt = J3.m_2.r0(itemSrc, 4).iterator();
                    int chunkIndex = 0;
                    while (chunkIt.hasNext()) {
                        Object chunk = chunkIt.next();
                        int index = chunkIndex + 1;
                        if (chunkIndex < 0) {
                            Z3.a_2.d0();
                            throw null;
                        }
                        List cells = (List) chunk;
                        sectionSrc.add(new Cells(category + chunkIndex, cells));
                        chunkIndex = index;
                    }
                }
                sectionsReady = true;
                sectionsCache = Z3.a_2.g(sectionSrc);
                composer.g0(sectionsCache);
            }
            List sections = (List) sectionsCache;
            c0.y_2 gridState = c0.B_2.a(composer);
            c0.y_2 tabListState = c0.B_2.a(composer);
            Object scopeHolder = composer.L();
            n4.c_2 sheetScope = ((v0.v_2) (scopeHolder == empty
                    ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : scopeHolder)).b;
            // sectionsReady is always true at this point, so the last term is true exactly when
            // onClose's bits read changed (0x20 in 0x70). The dispatcher is therefore rebuilt when
            // onSend, onClose, the tier or the context changes.
            boolean sendChanged = (modFlags & 0x1c00) == 2048
                    | (composer.f(userTier) | composer.h(ctx))
                    | ((modFlags & 0x70) != 32 ? false : sectionsReady);
            Object sendCache = composer.L();
            if (sendChanged || sendCache == empty) {
                composer.g0(sendCache = new ChatActionContinuation(userTier, ctx, onSend, onClose, expandedState));
            }
            W3.c_2 dispatch = (W3.c_2) sendCache;
            // modFlags >> 3 & 0xe moves onClose's slot (bits 4-6) into bits 1-3, the slot of the
            // sheet's first argument.
            r0.W_2.a(onClose, null, sheetState, 0.0F, null,
                    BlakeTheme.colorBackground, 0L, 0.0F, 0L, null, null, null,
                    D0.j_2.b(305687668,
                            new ScreenContent(activeTab, tabListState, categories, userTier, sheetScope,
                                    gridState, sections, contextLabel, dispatch, onClose, expandedState,
                                    activeTabState),
                            composer),
                    composer, modFlags >> 3 & 0xe, 384);
            // The locked-sticker dialog is composed on top of the sheet while expandedState is
            // true. Its close action is created once and kept.
            if ((Boolean) expandedState.getValue()) {
                composer.W(-322595385);
                Object closeRv = composer.L();
                if (closeRv == empty) {
                    closeRv = new UiStateAction(20, expandedState);
                    composer.g0(closeRv);
                }
                BlakeTextKt.LockedStickerDialog((W3.a_2) closeRv, composer, 6);
            } else {
                composer.W(-1410470447);
            }
            composer.p(false);
            // The restart lambda gets null when the body ran, and the previous selectedText only
            // when the body was skipped.
            resolvedText = null;
        } else {
            composer.Q();
            resolvedText = selectedText;
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new DualModeComposable(contextLabel, onClose, resolvedText,
                    onSend, flags);
        }
    }

    public static final void packRows(List rows, String tier, String contextLabel,
                                      W3.c_2 onSelect, v0.o_2 composer, int changed) {
        composer.Y(-760779145);
        int restartFlags;
        if ((changed & 6) == 0) {
            restartFlags = (composer.h(rows) ? 4 : 2) | changed;
        } else {
            restartFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            restartFlags |= composer.f(tier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            restartFlags |= composer.f(contextLabel) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            restartFlags |= composer.h(onSelect) ? 2048 : 1024;
        }
        if ((restartFlags & 0x493) != 1170 || !composer.C()) {
            b0.g_2 arrangement = b0.j_2.g(10);
            H0.l_2 modifierCompanion = H0.l_2.a;
            b0.n0 rowPolicy = b0.m0.b(arrangement, H0.b_2.H, composer, 6);
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifierCompanion, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            composer.W(-824809417);
            for (StickerRef ref : (List<StickerRef>) rows) {
                boolean allowed = ref.tier().allows(tier);
                // Only "pro" and "whale" users see allowed stickers as interactive; "basic" users
                // never do. Locked stickers get 0.35 instead of 1.0 in their modifier chain and a
                // tier badge.
                boolean tierRelevant = (tier.equals("pro") || tier.equals("whale")) && allowed;
                String btnLabel = A.n_2.m(app.util4.L_2.u(2131758534, composer), " \u00b7 ", ref.glyph());
                H0.o_2 btnModifier = b0.o0.a(modifierCompanion, 1.0F);
                float padding = BlakeTheme.defaultPadding;
                long black = BlakeTheme.colorBlack;
                BlakeBoxShape blakeShape = BlakeBoxShape.instance;
                H0.o_2 bgModifier = androidx.compose.foundation.a_2.b(btnModifier, black, blakeShape);
                float borderWidth = 1;
                H0.o_2 btnBordered = I4.d_2.l(bgModifier, borderWidth, BlakeTheme.colorAmberFaint, blakeShape);
                // onSelect's bits equal to 2048 mean it changed. The click action is rebuilt then,
                // or when ref differs.
                boolean selectChanged = (restartFlags & 0x1c00) == 2048 | composer.f(ref);
                Object selectRv = composer.L();
                if (selectChanged || selectRv == v0.l_2.a) {
                    selectRv = new MultiActionLambda2(onSelect, 5, ref);
                    composer.g0(selectRv);
                }
                H0.o_2 clickable = I4.d_2.q(btnBordered, btnLabel, null, (W3.a_2) selectRv);
                e1.E_2 btnPolicy = b0.o_2.e(H0.b_2.b, false);
                int btnKeyHash = composer.P;
                v0.f0_2 btnLocalMap = composer.m();
                H0.o_2 btnMaterialized = H0.a_2.d(clickable, composer);
                g1.k_2.i0.getClass();
                g1.i_2 btnConstructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(btnConstructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, btnPolicy, composer);
                v0.d_2.X(g1.j_2.e, btnLocalMap, composer);
                g1.h_2 btnSetHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), btnKeyHash)) {
                    A.n_2.u(btnKeyHash, composer, btnKeyHash, btnSetHash);
                }
                v0.d_2.X(g1.j_2.d, btnMaterialized, composer);
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                float itemSize = 64;
                // restartFlags << 3 moves contextLabel's slot (bits 7-9) to packItem's context
                // slot (bits 10-12). 0x30180 marks itemSize and overlayIndex fixed. overlayIndex
                // is 15 here, not the default 30.
                packItem(ref, tierRelevant, itemSize, contextLabel,
                        I4.d_2.j(androidx.compose.foundation.layout.a_2.i(boxScope.a(modifierCompanion, H0.b_2.C),
                                0.0F, 6, 1), !allowed ? 0.35F : 1.0F),
                        15, composer, restartFlags << 3 & 0x1c00 | 0x30180, 0);
                if (!allowed) {
                    composer.W(207324422);
                    long lockColor = ref.tier() == PackKind.WHALE
                            ? BlakeTheme.colorPurple : BlakeTheme.colorAmber;
                    // Ordinals 0, 1 and 2 each have a badge label, and any higher ordinal reaches
                    // the throw. A new Tier constant needs its own branch here.
                    int lockTierId = ref.tier().ordinal();
                    String tierLabel;
                    if (lockTierId != 0) {
                        if (lockTierId != 1) {
                            if (lockTierId != 2) {
                                throw Y4.a_2.f(1049164313, composer, false);
                            }
                            tierLabel = Y4.a_2.s(composer, 1049169054, 2131755872, composer, false);
                        } else {
                            tierLabel = Y4.a_2.s(composer, 1049167196, 2131755622, composer, false);
                        }
                    } else {
                        tierLabel = Y4.a_2.s(composer, 1049165342, 2131758523, composer, false);
                    }
                    p1.H_2 badgeTextStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.G);
                    long badgeLetterSpacing = z.c_2.B(1);
                    BlakeTextKt.BlakeText(tierLabel, badgeTextStyle, lockColor,
                            androidx.compose.foundation.layout.a_2.h(I4.d_2.l(androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.a_2.g(boxScope.a(modifierCompanion,
                                            H0.b_2.A), 3), O0.v_2.b(BlakeTheme.colorBackground, 0.85F), blakeShape),
                                    borderWidth, O0.v_2.b(lockColor, 0.5F), blakeShape), 4, 2),
                            badgeLetterSpacing, null, 0.6F, composer, 1597440, 32);
                    composer.p(false);
                } else {
                    composer.W(207839518);
                    composer.p(false);
                }
                composer.p(true);
            }
            composer.p(false);
            composer.W(-824772249);
            // Pads a short row to 4 cells with spacers, e.g. 2 stickers get 2 spacers. The spacers
            // use the same 1.0F modifier as each sticker button, so cells keep one width. With 4
            // or more rows the count is zero or negative and no spacer is added.
            int spacerCount = 4 - rows.size();
            for (int spacerIndex = 0; spacerIndex < spacerCount; spacerIndex++) {
                b0.c_2.b(b0.o0.a(modifierCompanion, 1.0F), composer);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new UtxoLambda(rows, tier, contextLabel, onSelect, changed, 19);
        }
    }

    public static final void packItem(StickerRef ref, boolean isInteractive, float itemSize,
                                      String context, H0.o_2 modifier, int overlayIndex,
                                      v0.o_2 composer, int changed, int defaults) {
        String resolvedCode = context;
        composer.Y(-1339476379);
        int restartFlags;
        if ((changed & 6) == 0) {
            restartFlags = (composer.f(ref) ? 4 : 2) | changed;
        } else {
            restartFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            restartFlags |= composer.g(isInteractive) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            restartFlags |= composer.c(itemSize) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            restartFlags |= composer.f(context) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            restartFlags |= composer.f(modifier) ? 16384 : 8192;
        }
        // Bit 0x20 of defaults means overlayIndex was not given; it then becomes 30 and its slot
        // is marked fixed.
        if ((defaults & 0x20) != 0) {
            restartFlags |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            restartFlags |= composer.d(overlayIndex) ? 131072 : 65536;
        }
        if ((restartFlags & 0x12493) != 74898 || !composer.C()) {
            if ((defaults & 0x20) != 0) {
                overlayIndex = 30;
            }
            Context ctx = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean motionEnabled = (Boolean) composer.k(reducedMotionLocal);
            l4.W_2 lifecycleFlow = ((androidx.lifecycle.v_2) composer.k(
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())).f().j;
            v0.O0_2 lifecycleState = v0.d_2.y(new l4.H_2(lifecycleFlow), composer);
            boolean animatorsOn;
            // Animation needs three things at once: isInteractive, system animators enabled
            // (ValueAnimator.areAnimatorsEnabled() is false when the animator duration scale is
            // zero), and a true value from reducedMotionLocal. The lifecycle state must also be at
            // least RESUMED, so a paused screen stops animating.
            if (isInteractive && ValueAnimator.areAnimatorsEnabled()) {
                animatorsOn = true;
            } else {
                animatorsOn = false;
            }
            boolean isAnimating;
            if (animatorsOn && motionEnabled
                    && ((androidx.lifecycle.o_2) lifecycleState.getValue()).compareTo(androidx.lifecycle.o_2.RESUMED) >= 0) {
                isAnimating = true;
            } else {
                isAnimating = false;
            }
            int refFlags = restartFlags & 0xe;
            boolean refChanged = refFlags == 4;
            Object phaseCache = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The phase restarts from ref.initialPhase() whenever ref changes, and is kept across
            // recompositions otherwise.
            if (refChanged || phaseCache == empty) {
                double initialPhase = ref.initialPhase();
                int snapshotMarker = v0.b_2.b;
                phaseCache = new v0.X_2(initialPhase);
                composer.g0(phaseCache);
            }
            v0.X_2 phaseState = (v0.X_2) phaseCache;
            Boolean animatingKey = isAnimating;
            Integer overlayKey = overlayIndex;
            boolean stateChanged = composer.g(isAnimating) | (restartFlags & 0x70000) == 131072
                    | composer.f(phaseState);
            Object effectCache = composer.L();
            RobotSpec robotSpec = null;
            // The loop object is rebuilt when isAnimating, overlayIndex or the phase state
            // changes. The effect is keyed only on isAnimating and overlayIndex, so a ref change
            // alone does not restart it.
            if (stateChanged || effectCache == empty) {
                effectCache = new PollingLoop2(isAnimating, overlayIndex, phaseState, null);
                composer.g0(effectCache);
            }
            v0.d_2.g(animatingKey, overlayKey, (kotlin.jvm.functions.Function2) effectCache, composer);
            boolean needsRobot;
            if (ref instanceof BuiltInSticker) {
                BuiltInSticker builtIn = (BuiltInSticker) ref;
                BuiltInStickerKind robotKind = BuiltInStickerKind.ROBOT;
                needsRobot = builtIn.sticker == robotKind;
            } else {
                // Only BuiltInSticker and SceneSticker are handled. Any other StickerRef type
                // throws, so a new sticker type needs a branch here.
                if (!(ref instanceof SceneSticker)) {
                    throw new I3.f_2(0);
                }
                needsRobot = ((SceneSticker) ref).scene.hasRobot;
            }
            if (needsRobot) {
                composer.W(201309874);
                // Only a null context triggers the lookup chain. A non-null context, even an empty
                // string, is passed to buildRobotSpec as it is.
                if (context == null) {
                    X3.j_2.f("ctx", ctx);
                    resolvedCode = ChatComponentsKt.cachedUserName;
                    if (resolvedCode == null) {
                        Object paynymResult;
                        // A throw from PaynymUtils.paynym lands in the same failure value as a
                        // failed result. Both are treated as an empty name, so the identity pubkey
                        // is tried next.
                        try {
                            paynymResult = PaynymUtils.getPaynymCode(ctx);
                        } catch (Throwable error) {
                            paynymResult = a.a_2.q(error);
                        }
                        boolean failed = paynymResult instanceof I3.m_2;
                        String fallback = "";
                        resolvedCode = (String) (failed ? "" : paynymResult);
                        if (resolvedCode.length() == 0) {
                            Identity identity = (Identity) ChatOps.identityFlow.getValue();
                            resolvedCode = identity != null ? identity.pubkey : fallback;
                        }
                        // The name is cached only when non-empty. An empty result is looked up
                        // again on the next composition, and buildRobotSpec then receives "".
                        if (resolvedCode.length() > 0) {
                            ChatComponentsKt.cachedUserName = resolvedCode;
                        }
                    }
                }
                boolean codeChanged = composer.f(resolvedCode);
                Object specCache = composer.L();
                if (codeChanged || specCache == empty) {
                    specCache = RobotsKt.robotFor(resolvedCode);
                    composer.g0(specCache);
                }
                robotSpec = (RobotSpec) specCache;
                composer.p(false);
            } else {
                composer.W(201418776);
                composer.p(false);
            }
            p1.F_2 textMeasurer = h2.c_2.r(composer);
            // This is the same label text as the sticker buttons in packRows, and it is attached
            // to the box's semantics.
            String badge = A.n_2.m(app.util4.L_2.u(2131758534, composer), " \u00b7 ", ref.glyph());
            H0.o_2 boxModifier = androidx.compose.foundation.layout.c_2.j(modifier, itemSize);
            boolean badgeChanged = composer.f(badge);
            Object semanticsCache = composer.L();
            if (badgeChanged || semanticsCache == empty) {
                semanticsCache = new GroupActionFunction(badge, 18);
                composer.g0(semanticsCache);
            }
            H0.o_2 describedBox = n1.l_2.a(boxModifier, false, (W3.c_2) semanticsCache);
            // The draw block depends on animatorsOn, not isAnimating. Pausing the lifecycle or the
            // reducedMotionLocal value therefore does not rebuild it.
            boolean drawChanged = composer.g(animatorsOn) | composer.f(phaseState) | refFlags == 4
                    | composer.f(robotSpec) | composer.f(textMeasurer);
            Object drawCache = composer.L();
            if (drawChanged || drawCache == empty) {
                TimelineEffect timelineEffect = new TimelineEffect(animatorsOn, ref, robotSpec, textMeasurer, phaseState);
                composer.g0(timelineEffect);
                drawCache = timelineEffect;
            }
            I4.l_2.a(describedBox, (W3.c_2) drawCache, composer, 0);
        } else {
            composer.Q();
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableCaller(ref, isInteractive, itemSize, context,
                    modifier, overlayIndex, changed, defaults);
        }
    }

    /**
     * The hash only narrows the choice and equals decides, so a string whose hash collides still
     * falls through. "basic" and "recent" map to BASIC and "pro" to PRO. Every other string,
     * including "whale" and unknown ones, maps to WHALE, and a null raw throws on hashCode.
     */
    public static final PackKind parseTier(String raw) {
        int hash = raw.hashCode();
        if (hash != -934918565) {
            if (hash != 111277) {
                if (hash == 93508654 && raw.equals("basic")) {
                    return PackKind.BASIC;
                }
            } else if (raw.equals("pro")) {
                return PackKind.PRO;
            }
        } else if (raw.equals("recent")) {
            return PackKind.BASIC;
        }
        return PackKind.WHALE;
    }

    public static final StickerCode textToCode(String raw) {
        X3.j_2.f("text", raw);
        return StickerUtils.findStickerByText(BuiltInStickerKind.TEXT, raw);
    }

    public static final String resolveLabel(String raw, v0.o_2 composer) {
        X3.j_2.f("text", raw);
        BuiltInStickerKind.TEXT.getClass();
        StickerUtils utils = StickerCatalog.lock;
        // A label comes back only for text that parses as a sticker code; otherwise the result is
        // null.
        boolean isParsable = StickerUtils.parseStickerCode(raw) != null;
        String dynamicLabel;
        if (isParsable) {
            dynamicLabel = Y4.a_2.s(composer, -2011802079, 2131758525, composer, false);
        } else {
            composer.W(2058685664);
            composer.p(false);
            dynamicLabel = null;
        }
        return dynamicLabel;
    }

    public static final String categoryTitle(String raw, v0.o_2 composer) {
        int composeKey;
        int titleRes;
        switch (raw) {
            case "cosmos":
                composeKey = -2002413669;
                titleRes = 2131758528;
                break;
            case "recent":
                composeKey = -2002429065;
                titleRes = 2131758526;
                break;
            case "animals":
                composeKey = -2002417156;
                titleRes = 2131758527;
                break;
            case "phrases":
                composeKey = -2002420740;
                titleRes = 2131758532;
                break;
            case "featured":
                composeKey = -2002424266;
                titleRes = 2131755872;
                break;
            case "pro":
                composeKey = -2002425900;
                titleRes = 2131755622;
                break;
            case "life":
                composeKey = -2002411943;
                titleRes = 2131758530;
                break;
            case "myth":
                composeKey = -2002410279;
                titleRes = 2131758531;
                break;
            case "tech":
                composeKey = -2002415399;
                titleRes = 2131758533;
                break;
            case "basic":
                composeKey = -2002427434;
                titleRes = 2131758523;
                break;
            case "faces":
                composeKey = -2002418950;
                titleRes = 2131758529;
                break;
            case "monthly":
                composeKey = -2002422596;
                titleRes = 2131758025;
                break;
            default:
                composer.W(-2002408449);
                composer.p(false);
                // Unknown categories are shown upper-cased with Locale.ROOT, so the title does not
                // depend on the device locale.
                String title = raw.toUpperCase(Locale.ROOT);
                X3.j_2.e("toUpperCase(...)", title);
                return title;
        }
        // The "basic", "pro" and "featured" titles use the same string resources as the ordinal 0,
        // 1 and 2 lock badges in packRows.
        String title = Y4.a_2.s(composer, composeKey, titleRes, composer, false);
        return title;
    }
}
