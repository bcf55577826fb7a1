/*
 * Implements a two-argument callback whose behavior is chosen by the mode fixed at construction,
 * with payload and expanded reused under a different meaning in each mode. Modes 0 to 2 take a
 * composer and an integer flag word, and either skip their work or emit UI: a toggle row, a styled
 * status label, or a row of settings entries. Mode 3 and every other mode take a character
 * sequence and a start index. They return the position of the next delimiter paired with a length,
 * or null when nothing is found. The instance keeps no state between calls.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.CallbackDispatcher;

import java.util.Iterator;
import java.util.List;

public final class BlakeComposable implements W3.e {
    /**
     * Selects the branch in f: 0, 1 and 2 are UI modes, 3 is the character-array search, and any
     * other value falls to the delimiter-list search.
     */
    public final int mode;
    /**
     * Its type depends on mode: a callback for 0, a nullable string for 1, a callback of type
     * W3.c_2 for 2, a char array for 3 and a list of strings otherwise.
     */
    public final Object payload;
    /**
     * In the UI modes this switches look or content; in the search modes it is passed through as
     * the ignore-case flag.
     */
    public final boolean expanded;

    @Override
    public final Object f(Object o1, Object o2) {
        String label;
        Object val;
        switch (this.mode) {
            case 0:
                v0.o_2 composer = (v0.o_2) o1;
                // Work is skipped only when the low two bits of the flag word equal 2 and C() also
                // returns true; in every other case the row is emitted.
                if ((((Integer) o2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    InputFields.ToggleRow(0, 0L, (W3.a_2) this.payload, composer, this.expanded);
                }
                val = I3.B_2.a;
                break;
            case 1:
                v0.o_2 composer2 = (v0.o_2) o1;
                if ((((Integer) o2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    // When expanded, the label comes from Y4.a_2.s; otherwise the payload string
                    // is formatted into a resource text, with "RC" used when the payload is null.
                    if (this.expanded) {
                        label = Y4.a_2.s(composer2, 1720305357, 2131758367, composer2, false);
                    } else {
                        // The W call here and the p(false) call after formatting bracket the
                        // collapsed branch as one keyed group.
                        composer2.W(1720306965);
                        String ref = (String) this.payload;
                        if (ref == null) {
                            ref = "RC";
                        }
                        label = app.util4.L_2.v(2131758368, new Object[]{ref}, composer2);
                        composer2.p(false);
                    }
                    // The expanded state decides both the label text and its color: blue when
                    // expanded, cyan otherwise.
                    long color = this.expanded ? BlakeTheme.colorBlue : BlakeTheme.colorCyan;
                    float ref2 = BlakeTheme.fontScale;
                    p1.H_2 style = BlakeTheme.createTextStyle(11.0F, u1.z_2.C);
                    BlakeTextStyles.StyledText(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composer2, 0, 3072, 57338);
                }
                val = I3.B_2.a;
                break;
            case 2:
                v0.o_2 composer3 = (v0.o_2) o1;
                if ((((Integer) o2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    // Sets up a row layout with the given spacing and alignment, then creates or
                    // reuses its node depending on the O flag before applying the measure policy,
                    // context and modifier to it.
                    b0.g_2 rowScope = b0.j_2.g(12);
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    b0.x measurePolicy = b0.v_2.a(rowScope, H0.b_2.L, composer3, 6);
                    int sR = composer3.P;
                    v0.f0_2 compositionContext = composer3.m();
                    H0.o_2 modifier = H0.a_2.d(modifierCompanion, composer3);
                    g1.i_2 node = g1.j_2.b;
                    composer3.a0();
                    if (composer3.O) {
                        composer3.l(node);
                    } else {
                        composer3.j0();
                    }
                    v0.d_2.X(g1.j_2.f, measurePolicy, composer3);
                    v0.d_2.X(g1.j_2.e, compositionContext, composer3);
                    g1.h_2 setter = g1.j_2.g;
                    // The value sR is stored again only on first insertion or when the value that
                    // L() returns differs from it, so an unchanged value is not rewritten.
                    if (composer3.O || !X3.j_2.a(composer3.L(), sR)) {
                        A.n_2.u(sR, composer3, sR, setter);
                    }
                    v0.d_2.X(g1.j_2.d, modifier, composer3);
                    D0.e icon = BlakeTextStyles.firstRowIcon;
                    long color2 = BlakeTheme.colorAmber;
                    String title = app.util4.L_2.u(2131756016, composer3);
                    String subtitle = app.util4.L_2.u(2131756017, composer3);
                    W3.c_2 typedLambdaParam = (W3.c_2) this.payload;
                    boolean v = composer3.f(typedLambdaParam);
                    Object rememberedVal = composer3.L();
                    v0.O_2 composerCompanion = v0.l_2.a;
                    // The callback is rebuilt and stored only when f reports a changed parameter
                    // or no value is stored yet, so recompositions with the same payload reuse one
                    // dispatcher instance.
                    if (v || rememberedVal == composerCompanion) {
                        rememberedVal = new CallbackDispatcher(22, typedLambdaParam);
                        composer3.g0(rememberedVal);
                    }
                    MeshScreens.SettingsRow(icon, color2, title, subtitle, (W3.a_2) rememberedVal, composer3, 6);
                    D0.e icon2 = BlakeTextStyles.secondRowIcon;
                    long color3 = BlakeTheme.colorOrange;
                    String title2 = app.util4.L_2.u(2131756014, composer3);
                    String subtitle2 = app.util4.L_2.u(2131756015, composer3);
                    boolean v2 = composer3.f(typedLambdaParam);
                    Object rememberedVal2 = composer3.L();
                    if (v2 || rememberedVal2 == composerCompanion) {
                        rememberedVal2 = new CallbackDispatcher(23, typedLambdaParam);
                        composer3.g0(rememberedVal2);
                    }
                    MeshScreens.SettingsRow(icon2, color3, title2, subtitle2, (W3.a_2) rememberedVal2, composer3, 6);
                    // Both branches open a group with W and close it with p(false), so the
                    // optional third row leaves the group nesting the same either way.
                    if (this.expanded) {
                        composer3.W(807955992);
                        D0.e arg = BlakeTextStyles.thirdRowIcon;
                        long argColor = BlakeTheme.colorBlue;
                        String argTitle = app.util4.L_2.u(2131755106, composer3);
                        String argSubtitle = app.util4.L_2.u(2131755107, composer3);
                        boolean v3 = composer3.f(typedLambdaParam);
                        Object argLambda = composer3.L();
                        if (v3 || argLambda == composerCompanion) {
                            argLambda = new CallbackDispatcher(24, typedLambdaParam);
                            composer3.g0(argLambda);
                        }
                        MeshScreens.SettingsRow(arg, argColor, argTitle, argSubtitle, (W3.a_2) argLambda, composer3, 6);
                        composer3.p(false);
                    } else {
                        composer3.W(-722993120);
                        composer3.p(false);
                    }
                    // p(true) closes the group that encloses the row started before the settings
                    // entries.
                    composer3.p(true);
                }
                val = I3.B_2.a;
                break;
            case 3:
                CharSequence $this$DelimitedRangesSequence = (CharSequence) o1;
                int startIdx = (Integer) o2;
                X3.j_2.f("$this$DelimitedRangesSequence", $this$DelimitedRangesSequence);
                char[] delimitersChars = (char[]) this.payload;
                int firstIdx = f4.k_2.C0($this$DelimitedRangesSequence, delimitersChars, startIdx, this.expanded);
                // A negative result from C0 means no delimiter was found and maps to null;
                // otherwise the pair holds the index and a fixed length of 1, since each delimiter
                // here is a single character.
                val = firstIdx < 0 ? null : new I3.k_2(Integer.valueOf(firstIdx), 1);
                break;
            default:
                CharSequence $this$DelimitedRangesSequence2 = (CharSequence) o1;
                int startIdx2 = (Integer) o2;
                X3.j_2.f("$this$DelimitedRangesSequence", $this$DelimitedRangesSequence2);
                List delimiters = (List) this.payload;
                boolean ignoreCase = this.expanded;
                I3.k_2 match = null;
                // With case-sensitive matching and exactly one delimiter, the search goes straight
                // to B0 and skips the position-by-position scan below.
                if (!ignoreCase && delimiters.size() == 1) {
                    String delimiter = (String) J3.m_2.S0(delimiters);
                    int indexOf = f4.k_2.B0($this$DelimitedRangesSequence2, delimiter, startIdx2, false, 4);
                    if (indexOf >= 0) {
                        match = new I3.k_2(Integer.valueOf(indexOf), delimiter);
                    }
                } else {
                    // Earliest position from the start index where any delimiter matches
                    int i = startIdx2 >= 0 ? startIdx2 : 0;
                    c4.b_2 indices = new c4.d_2(i, $this$DelimitedRangesSequence2.length(), 1);
                    int step = indices.A;
                    int last = indices.n;
                    boolean isString = $this$DelimitedRangesSequence2 instanceof String;
                    // The scan runs only if the range is non-empty for the direction of its step.
                    // The loop stops after checking the final position, so i never steps past
                    // last.
                    if (step > 0 && i <= last || step < 0 && last <= i) {
                        while (true) {
                            String found = null;
                            Iterator it = delimiters.iterator();
                            // Delimiters are tried in list order, and the first one that matches
                            // at a position wins even if a longer one also matches there. For
                            // example, with ["a", "ab"], text "xab" and start 0, position 0
                            // matches neither and position 1 matches "a", so the result is the
                            // pair (1, 1).
                            while (it.hasNext()) {
                                String delimiter2 = (String) it.next();
                                boolean regionMatches = isString
                                        ? f4.r_2.f0(0, i, delimiter2.length(), delimiter2, (String) $this$DelimitedRangesSequence2, ignoreCase)
                                        : f4.k_2.I0(delimiter2, 0, $this$DelimitedRangesSequence2, i, delimiter2.length(), ignoreCase);
                                if (regionMatches) {
                                    found = delimiter2;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new I3.k_2(Integer.valueOf(i), found);
                                break;
                            }
                            if (i == last) {
                                break;
                            }
                            i += step;
                        }
                    }
                }
                if (match != null) {
                    // Both search paths reduce the match to its index and the matched delimiter's
                    // length, so callers receive the same pair shape as in mode 3.
                    val = new I3.k_2(match.b, Integer.valueOf(((String) match.n).length()));
                } else {
                    val = null;
                }
                break;
        }
        return val;
    }

    /**
     * Both constructors set the same three fields and differ only in argument order.
     */
    public BlakeComposable(boolean z, Object obj, int i) {
        this.mode = i;
        this.expanded = z;
        this.payload = obj;
    }

    public BlakeComposable(Object obj, boolean z, int i) {
        this.mode = i;
        this.payload = obj;
        this.expanded = z;
    }
}
