package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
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
import app.media2.MediaTypes;
import app.media2.StickerCatalog;
import app.media2.StickerUtils;
import app.outline.ComposeHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers for the message screen: the text block and swipe-to-reply composables, row
 * grouping, and parsing of the style, color and rune strings kept per key.
 */
public abstract class BlakeMessageContent {
	/** Runes that are left out of parsed rune lists. */
	public static final Set ignoredRunes = J3.H_2.i0(new ReactionIcon[]{ReactionIcon.BERKANAN, ReactionIcon.DAGAZ, ReactionIcon.PERTHRO});

	public static final void RenderTextBlock(final ChatViewModel vm, final String searchHighlight, final W3.a_2 onDismiss, final W3.a_2 onConfirm, final W3.c_2 onSelect, final W3.c_2 onUpdate, v0.o_2 composer, final int changed) {
		int flags;
		composer.Y(1902841960);
		// Each parameter owns a 3-bit slot in changed. When the caller left the slot empty, the
		// composer is asked, and 4 (differs) or 2 (same) is written.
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
		// 74898 is 2|16|128|1024|8192|65536, the "same" bit of all six slots. The body is skipped
		// only when every argument is unchanged, bit 0 is clear and the composer allows skipping.
		if ((dirty & 74899) == 74898 && composer.C()) {
			composer.Q();
		} else {
			v0.O_2 composerCompanion = v0.l_2.a;
			// Remembered values are read back by position, so these reads must run in the same
			// order on every pass.
			final v0.U_2 namesState = v0.d_2.y(vm.stateFlow, composer);
			String title = (String) ((NostrUiState) namesState.getValue()).names.get(searchHighlight);
			// With no known name, the title becomes an ellipsis followed by what Y0 returns for 8
			// and the key.
			if (title == null) {
				title = "\u2026".concat(f4.k_2.Y0(8, searchHighlight));
			}
			O0.v_2 color = resolveColor(vm.colorOf(searchHighlight));
			// Both an unknown color name and no color fall back to the primary color.
			long colorValue = color != null ? color.a : BlakeTheme.primary;
			l4.W_2 uiState = vm.state;
			String style = (String) ((NostrUiState) uiState.getValue()).styles.get(searchHighlight);
			// A missing style reads as "cast". toStyle also gives CAST for any unknown name, so
			// both cases end the same.
			IconType iconType = toStyle(style == null ? "cast" : style);
			String runesText = (String) ((NostrUiState) uiState.getValue()).runes.get(searchHighlight);
			// No rune text parses as an empty string, which yields no runes.
			final List runes = parseRunes(runesText != null ? runesText : "");
			final String note = vm.noteOf(searchHighlight);
			final String label = vm.labelOf(searchHighlight);
			final h1.f0_2 local = (h1.f0_2) composer.k(h1.i0_2.d);
			Object it = composer.L();
			v0.O_2 policy = v0.O_2.D;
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
			// Keeps only the vm slot (bits 1-3) and the key slot (bits 4-6), so showDialog can
			// skip on the same basis as this call.
			int vmFlags = dirty & 14;
			int keyFlags = dirty & 112;
			boolean voteChange = SettingsDialogs.isVoteChangeAllowed(vm, searchHighlight, composer);
			// While the dialog is shown it replaces the content. This path returns early and
			// registers its own restart entry (tag 0).
			if (((Boolean) dialogShown.getValue()).booleanValue()) {
				composer.W(-1707691855);
				Object it4 = composer.L();
				// The dismiss action is created once and kept, so showDialog always gets the same
				// instance.
				if (it4 == composerCompanion) {
					it4 = new VibrateAndSetBooleanLambda(18, dialogShown);
					composer.g0(it4);
				}
				W3.a_2 dismissAction = (W3.a_2) it4;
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
			// The empty group keeps the group layout of this branch distinct from the dialog
			// branch.
			composer.W(-1707621702);
			composer.p(false);
			I4.l_2.b(onDismiss, null,
					D0.j_2.b(239850175,
					new BlakeScreen(searchHighlight, label, voteChange, vm, onDismiss, runes, iconType, colorValue, note, title, local, namesState, onUpdate, onConfirm, onSelect, expanded, dialogShown), composer), composer,
					dirty >> 6 & 14 | 384, 2);
		}
		v0.j0_2 endScope = composer.u();
		if (endScope == null) {
			return;
		}
		// The restart entry passes the original changed, not dirty, so the next pass recomputes
		// the slots itself.
		endScope.d = new ContentHost(vm, searchHighlight, onDismiss, onConfirm, onSelect, onUpdate, changed, 1);
	}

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
		// 146 is 2|16|128, the "same" bit of the three argument slots.
		if ((dirty & 147) == 146 && composer.C()) {
			composer.Q();
		} else {
			H0.g_2 topStart = H0.b_2.b;
			H0.l_2 modifierCompanion = H0.l_2.a;
			if (swipeEnabled) {
				composer.W(404839063);
				composer.p(false);
				Object it = composer.L();
				final v0.O_2 emptyValue = v0.l_2.a;
				final v0.O_2 policy = v0.O_2.D;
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
				// The drag limits are 72 and 48 passed through the current density.
				final float maxOffset = density.C(72);
				final float threshold = density.C(48);
				H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
				Z.g0_2 orientation = Z.g0_2.Horizontal;
				// The drag handler is rebuilt when either converted limit changes, so it never
				// clamps against stale values.
				boolean limitsChanged = composer.c(maxOffset) | composer.c(threshold);
				Object it3 = composer.L();
				if (limitsChanged || it3 == emptyValue) {
					it3 = new ThresholdResetAction(maxOffset, threshold, offsetState, triggeredState);
					composer.g0(it3);
				}
				W3.c_2 onDrag = (W3.c_2) it3;
				final Z.W_2 draggableDefaults = Z.Y_2.a;
				v0.U_2 onDragState = v0.d_2.T(onDrag, composer);
				// The draggable state is built only once. It reaches the current onDrag through
				// onDragState, so later handler rebuilds still take effect.
				Object it4 = composer.L();
				if (it4 == emptyValue) {
					Z.X_2 dragDelta = new Z.X_2(0, onDragState);
					Z.o_2 dragState = new Z.o_2(dragDelta);
					composer.g0(dragState);
					it4 = dragState;
				}
				Z.d0_2 draggableState = (Z.d0_2) it4;
				// (dirty & 14) == 4 means onReply differs. The stop handler is rebuilt when
				// onReply or the threshold changes.
				boolean replyChanged = composer.c(threshold) | (dirty & 14) == 4;
				Object it5 = composer.L();
				if (replyChanged || it5 == emptyValue) {
					VibrateOnThreshold onDragStopped = new VibrateOnThreshold(threshold, onReply, offsetState, triggeredState, null);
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
				androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
				float pad = BlakeTheme.padding;
				p1.H_2 arrowStyle = BlakeTheme.textStyle(14.0f, u1.z_2.G);
				long arrowColor = BlakeTheme.primary;
				H0.o_2 aligned = boxScope.a(modifierCompanion, H0.b_2.B);
				final float offset = ((Number) animatedOffset.getValue()).floatValue();
				// Alpha follows the offset over the threshold. An offset of 24 against a threshold
				// of 48 gives 0.5.
				float progress = offset / threshold;
				float alpha = I4.d_2.x(progress, 0.0f, 1.0f);
				H0.o_2 faded = I4.d_2.j(aligned, alpha);
				boolean arrowChanged = composer.f(animatedOffset) | composer.f(density);
				Object it6 = composer.L();
				if (arrowChanged || it6 == emptyValue) {
					it6 = new SwitchLambda(density, 16, animatedOffset);
					composer.g0(it6);
				}
				sd.r0("\u21a9", androidx.compose.foundation.layout.a_2.d(faded, (W3.c_2) it6), arrowColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, arrowStyle, composer, 6, 0, 65528);
				boolean offsetChanged = composer.f(animatedOffset);
				Object it7 = composer.L();
				if (offsetChanged || it7 == emptyValue) {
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
				// Shifting by 6 moves content's slot into the first slot. 256 becomes 4.
				content.f(composer, (dirty >> 6) & 14);
				// The first closes the inner content box and the second closes the outer draggable
				// box.
				composer.p(true);
				composer.p(true);
			} else {
				// Without swipe there is a single full-width box and no drag state. This path
				// returns early with restart tag 0.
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
		ArrayList rows = new ArrayList(events.size());
		NostrEvent previous = null;
		// Each event is compared with the event just before it in list order.
		for (NostrEvent event : (List<NostrEvent>) events) {
			long previousTime;
			long time;
			boolean groupAbove;
			if (previous != null) {
				AllowedHosts allowedHosts = AllowedHosts.Companion;
				previousTime = previous.createdAt;
				time = event.createdAt;
				// Only the first row gets false here, so the first row always carries a time
				// label.
				groupAbove = AllowedHosts.isNear(previousTime, time);
			} else {
				groupAbove = false;
			}
			boolean joined = false;
			if (previous != null) {
				boolean sameAuthor = X3.j_2.a(previous.author, event.author);
				time = event.createdAt;
				previousTime = previous.createdAt;
				// With times 1000 and 1299 the row joins; with 1300 it does not. A later row with
				// an earlier time also passes this check.
				boolean within = time - previousTime < 300;
				if (sameAuthor && within && groupAbove) {
					joined = true;
				}
			}
			String label = groupAbove ? null : AllowedHosts.Companion.label(event.createdAt);
			// Grouping compares author, while ownership compares pubkey with ownKey.
			rows.add(new ChatRow(event, !joined, label, X3.j_2.a(event.pubkey, ownKey)));
			previous = event;
		}
		return rows;
	}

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
			int hash = name.hashCode();
			// Each hash match is confirmed with equals, so another string with the same hash still
			// returns null.
			if (hash != -1339091421) {
				if (hash != 3265) {
					if (hash != 3548) {
						if (hash != 3584) {
							if (hash != 3198970) {
								if (hash == 3641990 && name.equals("warn")) {
									float pad = BlakeTheme.padding;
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
		return null;
	}

	public static final List parseRunes(final String text) {
		Iterable parts = f4.k_2.Q0(text, new String[]{","}, 0, 6);
		ArrayList parsed = new ArrayList();
		for (String part : (Iterable<String>) parts) {
			Object result;
			try {
				// Uppercasing with Locale.ROOT keeps the enum lookup independent of the device
				// locale.
				String name = f4.k_2.Z0(part).toString().toUpperCase(Locale.ROOT);
				// Empty or unknown names make valueOf throw. The part is then dropped instead of
				// failing the whole parse.
				result = ReactionIcon.valueOf(name);
			} catch (Throwable th) {
				result = a.a_2.q(th);
			}
			if (result instanceof I3.m_2) {
				result = null;
			}
			ReactionIcon reactionIcon = (ReactionIcon) result;
			if (reactionIcon != null) {
				parsed.add(reactionIcon);
			}
		}
		// Ignored runes are removed only after parsing, so they never reach the result.
		ArrayList kept = new ArrayList();
		for (final Object obj : parsed) {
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
			// A null event gets a fixed string resource.
			label = ComposeHelpers.groupedString(composer, -1833520906, 2131755533, composer, false);
		} else {
			composer.W(-1004434511);
			Set trusted = ReleaseCard.trusted;
			ReleaseCard card = NostrEvents.cardOf(event);
			// A card title wins. Without one, the card summary is used, and without a card the
			// text checks follow.
			if (card == null || (label = card.title) == null) {
				label = card != null ? card.summary() : null;
			}
			if (label == null) {
				composer.W(-1833514075);
				MediaTypes.Companion.getClass();
				String text = event.text;
				// The raw text is the fallback whenever none of the checks below match.
				label = text;
				X3.j_2.f("text", text);
				StickerUtils stickerUtils = StickerCatalog.lock;
				String body = text;
				// Stickers are checked first, so a sticker is never labeled by the host or audio
				// checks.
				if (StickerUtils.parse(text) != null) {
					label = ComposeHelpers.groupedString(composer, -1113846617, 2131758525, composer, false);
				} else {
					AllowedHosts allowedHosts = AllowedHosts.Companion;
					if (AllowedHosts.match(body) != null) {
						label = ComposeHelpers.groupedString(composer, -1113843835, 2131755385, composer, false);
					} else {
						// Text that passes this marker check keeps its raw text and skips the
						// audio check.
						if (f4.r_2.l0(false, body, "\u2060")) {
							composer.W(-1113838582);
							composer.p(false);
						} else {
							// Only the last trimmed line is tested for an audio link. Empty text
							// tests as "".
							String lastLine = (String) J3.m_2.H0(f4.k_2.G0(f4.k_2.Z0(body).toString()));
							if (lastLine != null) {
								lastLine = f4.k_2.Z0(lastLine).toString();
							}
							if (lastLine == null) {
								lastLine = "";
							}
							if (f4.r_2.l0(false, lastLine, "pyblock:aud?") || f4.r_2.l0(false, lastLine, "pyblock:eaud?")) {
								label = ComposeHelpers.groupedString(composer, -1113840314, 2131758642, composer, false);
							} else {
								composer.W(-1113838582);
								composer.p(false);
							}
						}
					}
				}
				composer.p(false);
			} else {
				composer.W(-1833516431);
				composer.p(false);
			}
			composer.p(false);
		}
		return label;
	}

	public static final void showToast(final Context context, final String message) {
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(context, message, 0).show();
	}
}
