package app.actions;

import app.dm.CacheMap;
import app.dm.ImageRef;
import app.dm.KeyedComparator;
import app.dm.MeshSessionHandle;
import app.dm.NostrUiState;
import app.dm.TaggedLambda;
import app.group.GroupCache;
import app.group.GroupProtocol;
import app.util2.BubblesLevel;
import app.util2.BubblesLevelCompanion;
import app.media2.SenderRole;
import com.dalvitor.pyblock.ui.blake.AppUtils;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Stateless rendering helpers for group screens. Every input comes through parameters or shared
 * caches.
 */
public abstract class GroupLineRenderer {

    public static final D0.e cachedLambda;

    // Renders a selectable list of the session's sorted keys, leaving out excluded ones, filtered ones
    // and the session's own key. Tapping a row passes its key to the toggle callback.
    public static final void renderPageList(final MeshSessionHandle session, final Set<String> excludeUrls, final Set<String> selectedUrls, final W3.c_2 onToggle, v0.o_2 composer, int changedFlags) {
        int dirty;
        composer.Y(-1550246540);
        if ((changedFlags & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.h(excludeUrls) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composer.h(selectedUrls) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composer.h(onToggle) ? 2048 : 1024;
        }
        // Each parameter owns a 3-bit field in dirty: 4 means changed and 2 means unchanged. 1170
        // is 2+16+128+1024, so the else branch needs all four parameters marked unchanged, bit 0
        // clear, and composer.C() returning true.
        if ((dirty & 1171) != 1170 || !composer.C()) {
            final Iterable urls = J3.m_2.V0((Iterable) ((NostrUiState) session.uiState.getValue()).entries.keySet(), new KeyedComparator(0, session));
            ArrayList arrayList = new ArrayList();
            for (Object obj : urls) {
                String str = (String) obj;
                // Filtering keeps the order of urls. A key is dropped if it is excluded, filtered
                // by the session, or equal to the session's own key.
                if (!excludeUrls.contains(str) && !session.isFiltered(str) && !str.equals(session.ownKey)) {
                    arrayList.add(obj);
                }
            }
            b0.g_2 spacing = b0.j_2.g(6);
            H0.l_2 modifierCompanion = H0.l_2.a;
            b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
            int compoundKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifierCompanion, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setCompoundKey = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compoundKey)) {
                A.n_2.u(compoundKey, composer, compoundKey, setCompoundKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // When every key is filtered out, placeholder text is shown and no rows follow.
            if (arrayList.isEmpty()) {
                composer.W(2010060841);
                String emptyText = app.util4.L_2.u(2131756783, composer);
                float baseSize = BlakeTheme.baseSize;
                p1.H_2 emptyStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                BlakeTextStyles.styledText(emptyText, null, BlakeTheme.dimColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 65530);
            } else {
                composer.W(2010148292);
            }
            composer.p(false);

            composer.W(896128601);
            java.util.Iterator it = arrayList.iterator();
            while (it.hasNext()) {

                String url = (String) it.next();

                boolean isSelected = selectedUrls.contains(url);
                H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
                // 7168 masks the onToggle field (1024+2048+4096), and 2048 means onToggle changed.
                // The row callback is rebuilt when onToggle or this row's url changes, and kept
                // otherwise.
                boolean changed = (dirty & 7168) == 2048 | composer.f(url);
                Object rememberedValue = composer.L();
                if (changed || rememberedValue == v0.l_2.a) {
                    rememberedValue = new VibratingCallback(0, url, onToggle);
                    composer.g0(rememberedValue);
                }
                // The whole row is tappable at full width with vertical padding of 4.
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.p(fillWidth, (W3.a_2) rememberedValue), 0.0F, 4, 1);
                H0.f_2 verticalAlignment = H0.b_2.I;
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                int rowKey = composer.P;
                v0.f0_2 rowLocalMap = composer.m();
                H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 rowNodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, rowLocalMap, composer);
                g1.h_2 setRowKey = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                    A.n_2.u(rowKey, composer, rowKey, setRowKey);
                }
                v0.d_2.X(g1.j_2.d, rowMaterialized, composer);
                // The raw key is shown when the session has no display name for it.
                String computed = session.displayName(url);
                if (computed == null) {
                    computed = url;
                }
                BlakeTextStyles.nameAvatar(computed, 26, null, composer, 48, 4);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifierCompanion, 10), composer);
                String subtitle = session.subtitle(url);
                float baseSize = BlakeTheme.baseSize;
                u1.z_2 weight = u1.z_2.G;
                p1.H_2 subtitleStyle = BlakeTheme.textStyle(10.0F, weight);
                long subtitleColor = BlakeTheme.secondaryColor;
                BlakeTextStyles.styledText(subtitle, b0.o0.a(modifierCompanion, 1.0F), subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, subtitleStyle, composer, 0, 3072, 57336);
                // A filled square marks a selected key and an empty square an unselected one. The
                // color follows the same flag.
                BlakeTextKt.iconText(isSelected ? "\u25a0" : "\u25a1", BlakeTheme.textStyle(14.0F, weight), isSelected ? BlakeTheme.accentColor : BlakeTheme.inactiveColor, null, 0L, null, 0.0F, composer, 0, 120);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // The stored callback gets the caller's changedFlags, not dirty, so the next
            // invocation recomputes the change bits itself.
            scope.d = new UtxoLambda(session, excludeUrls, selectedUrls, onToggle, changedFlags, 2);
        }
    }

    // state: 1 shows a dotted circle, 2 a check mark, 3 a highlighted label; any other value shows nothing.
    // Each marker gets its description from a string resource.
    public static final void renderStatusIcon(final int state, int flags, v0.o_2 composer) {
        int dirty;
        composer.Y(88414026);
        if ((flags & 6) == 0) {
            // State is compared by value. Bits 4 and 2 record changed and unchanged in the same
            // 3-bit field used by the other renderers.
            dirty = flags | (composer.d(state) ? 4 : 2);
        } else {
            dirty = flags;
        }
        // The else branch needs state marked unchanged, bit 0 clear, and composer.C() returning
        // true.
        if ((dirty & 3) != 2 || !composer.C()) {
            boolean changed;
            Object rememberedValue;
            v0.O_2 empty = v0.l_2.a;
            H0.l_2 modifierCompanion = H0.l_2.a;
            if (state != 1) {
                if (state != 2) {
                    // Unknown states render nothing, but a matching W/p pair is still issued.
                    if (state != 3) {
                        composer.W(1127979670);
                        composer.p(false);
                    } else {
                        composer.W(1127726338);
                        String hint = app.util4.L_2.u(2131756659, composer);
                        String label = app.util4.L_2.u(2131756785, composer);
                        float baseSize = BlakeTheme.baseSize;
                        p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
                        long color = BlakeTheme.warningColor;
                        changed = composer.f(hint);
                        rememberedValue = composer.L();
                        // Each marker's description callback is rebuilt only when its hint text
                        // changes.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new TaggedLambda(hint, 14);
                            composer.g0(rememberedValue);
                        }
                        BlakeTextKt.iconText(label, style, color, n1.l_2.a(modifierCompanion, false, (W3.c_2) rememberedValue), 0L, null, 0.0F, composer, 0, 112);
                        composer.p(false);
                    }
                } else {
                    composer.W(1127539532);
                    String hint = app.util4.L_2.u(2131756658, composer);
                    float baseSize = BlakeTheme.baseSize;
                    p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                    long color = BlakeTheme.dimColor;
                    changed = composer.f(hint);
                    rememberedValue = composer.L();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new TaggedLambda(hint, 13);
                        composer.g0(rememberedValue);
                    }
                    BlakeTextKt.iconText("\u2713", style, color, n1.l_2.a(modifierCompanion, false, (W3.c_2) rememberedValue), 0L, null, 0.0F, composer, 6, 112);
                    composer.p(false);
                }
            } else {
                composer.W(1127355981);
                String hint = app.util4.L_2.u(2131756660, composer);
                float baseSize = BlakeTheme.baseSize;
                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long color = BlakeTheme.dimColor;
                changed = composer.f(hint);
                rememberedValue = composer.L();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new TaggedLambda(hint, 12);
                    composer.g0(rememberedValue);
                }
                BlakeTextKt.iconText("\u25cc", style, color, n1.l_2.a(modifierCompanion, false, (W3.c_2) rememberedValue), 0L, null, 0.0F, composer, 6, 112);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // Passes the original flags for the same reason as the other renderers.
            scope.d = new ContentLambda(state, flags, 0);
        }
    }

    // Shows the cached image for the parsed reference when the sender is the user or a contact and the
    // level setting is not NEVER; otherwise draws the plain badge.
    public static final void renderCreatorBadge(final String imageSpec, final float size, final SenderRole senderRole, v0.o_2 composer, int changedFlags) {
        int dirty;
        composer.Y(-1980003273);
        if ((changedFlags & 6) == 0) {
            dirty = (composer.f(imageSpec) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.c(size) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            // A null role is encoded as -1 so it can be compared the same way as an ordinal.
            dirty |= composer.d(senderRole == null ? -1 : senderRole.ordinal()) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !composer.C()) {
            GroupCache imageCache = GroupCache.INSTANCE;
            // The low 3 bits hold imageSpec's field, and 4 means it changed. The spec is parsed
            // again only then or when nothing is remembered yet. A null spec gives a null
            // reference.
            int specBits = dirty & 14;
            boolean specChanged = specBits == 4;
            Object previousValue = composer.L();
            if (specChanged || previousValue == v0.l_2.a) {
                if (imageSpec != null) {
                    int[] codes = GroupProtocol.codes;
                    previousValue = GroupProtocol.parse(imageSpec);
                } else {
                    previousValue = null;
                }
                composer.g0(previousValue);
            }
            final ImageRef imageRef = (ImageRef) previousValue;
            BubblesLevelCompanion levelCompanion = BubblesLevel.Companion;
            BubblesLevel bubblesLevel = AppUtils.bubblesLevel(composer);
            levelCompanion.getClass();
            X3.j_2.f("creator", senderRole);

            boolean shouldShow = false;
            // Only the user's own messages and contacts qualify, and the NEVER level turns images
            // off for everyone.
            if (bubblesLevel != BubblesLevel.NEVER && (senderRole == SenderRole.MINE || senderRole == SenderRole.CONTACT)) {
                shouldShow = true;
            }

            boolean urlChanged = composer.f(imageRef != null ? imageRef.url : null);
            boolean cacheInputsChanged = urlChanged | composer.g(shouldShow);
            previousValue = composer.L();
            // The holder starts from the cached image and is created again when the url or
            // shouldShow changes, which drops any image fetched under the old inputs.
            if (cacheInputsChanged || previousValue == v0.l_2.a) {
                O0.g_2 cachedImage = null;
                if (shouldShow && imageRef != null) {
                    String url = imageRef.url;
                    synchronized (imageCache) {
                        CacheMap cacheMap = GroupCache.cache;
                        // Keys are lowercased with Locale.ROOT, so lookups ignore case and do not
                        // depend on the device locale. The read holds the GroupCache.INSTANCE
                        // lock.
                        String lowerUrl = url.toLowerCase(Locale.ROOT);
                        X3.j_2.e("toLowerCase(...)", lowerUrl);
                        Object value = cacheMap.get(lowerUrl);
                        // Only values of this image type are used. Any other cached value leaves
                        // the image null.
                        if (value instanceof O0.g_2) {
                            cachedImage = (O0.g_2) value;
                        }
                    }
                }
                previousValue = v0.d_2.P(cachedImage, v0.O_2.D);
                composer.g0(previousValue);
            }
            final v0.U_2 state = (v0.U_2) previousValue;
            String urlKey = imageRef != null ? imageRef.url : null;
            boolean showChanged = composer.g(shouldShow);
            boolean keyChanged = specBits == 4;
            boolean changedSoFar = showChanged | keyChanged;
            boolean refChanged = composer.h(imageRef);
            boolean refOrEarlierChanged = changedSoFar | refChanged;
            boolean stateChanged = composer.f(state);
            boolean beforeCacheChanged = refOrEarlierChanged | stateChanged;
            boolean cacheChanged = composer.h(imageCache);
            boolean anyChanged = cacheChanged | beforeCacheChanged;
            previousValue = composer.L();
            // The fetcher is recreated when shouldShow, the spec, the parsed reference, the state
            // holder or the cache changes.
            if (anyChanged || previousValue == v0.l_2.a) {
                FaviconFetcher createFn = new FaviconFetcher(shouldShow, imageSpec, imageRef, state, null);
                composer.g0(createFn);
                previousValue = createFn;
            }
            v0.d_2.g(urlKey, Boolean.valueOf(shouldShow), (W3.e) previousValue, composer);
            O0.g_2 favicon = (O0.g_2) state.getValue();
            // All three must hold. If any fails, the plain badge is drawn at the same size.
            if (favicon != null && imageRef != null && shouldShow) {
                composer.W(804885680);
                String contentDescription = app.util4.L_2.u(2131756793, composer);
                e1.J_2 contentScale = e1.i_2.a;
                H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(H0.l_2.a, size);
                BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
                H0.o_2 clipped = I4.l_2.h(sized, shape);
                long borderColor = BlakeTheme.accentColor;
                // The border is 1 wide in the accent color at 45% opacity and uses the same shape
                // as the clip.
                H0.o_2 bordered = I4.d_2.l(clipped, 1, O0.v_2.b(borderColor, 0.45F), shape);
                Z3.a_2.c(favicon, contentDescription, bordered, contentScale, composer, 24576, 232);
                composer.p(false);
            } else {
                composer.W(-112573306);
                // Shifting right by 3 moves the size bits into the first-parameter slot, so
                // drawIconBadge sees whether size changed; a dirty value of 32 (size changed)
                // becomes 4.
                drawIconBadge(size, composer, (dirty >> 3) & 14);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // Passes changedFlags, not dirty, so the change bits are recomputed on the next
            // invocation.
            scope.d = new ArgumentedTask(imageSpec, size, senderRole, changedFlags, 0);
        }
    }

}
