package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.Futhark;
import com.dalvitor.pyblock.data.blake.FutharkRepository;
import com.dalvitor.pyblock.data.blake.ResultList;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class FutharkViews {
    /**
     * Bit 1 of defaults means no selection was passed. In that case, selection is treated as null.
     */
    public static final void FutharkDialog(String selection, Function0 onClose, v0.o_2 composer, int changed, int defaults) {
        composer.Y(945292091);
        int defaultSelection = defaults & 1;
        int dirty;
        String current;
        if (defaultSelection != 0) {
            dirty = changed | 6;
            current = selection;
        } else if ((changed & 6) == 0) {
            current = selection;
            dirty = changed | (composer.f(selection) ? 4 : 2);
        } else {
            current = selection;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClose) ? 32 : 16;
        }
        // The body is skipped only when selection and onClose are both unchanged ((dirty & 0x13)
        // == 18) and composer.C() also holds.
        if ((dirty & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            // The null default is applied only when the body runs. The restart lambda still gets
            // the original defaults, so it applies it again.
            if (defaultSelection != 0) {
                current = null;
            }
            v0.U_2 tokenState = v0.d_2.y(app.account.LocaleManager.localeFlow, composer);
            v0.O0_2 futharkState = v0.d_2.y(FutharkRepository.INSTANCE.getFuthark(), composer);
            v0.U_2 loadingState = v0.d_2.y(FutharkRepository.INSTANCE.isLoading(), composer);
            String token = (String) tokenState.getValue();
            boolean tokenChanged = composer.f(tokenState);
            Object remembered = composer.L();
            // The validator is rebuilt when tokenState changes or when nothing has been remembered
            // yet. It is keyed on the token at the next line.
            if (tokenChanged || remembered == v0.l_2.a) {
                remembered = new TokenValidator((androidx.compose.runtime.MutableState) tokenState, null);
                composer.g0(remembered);
            }
            v0.d_2.f((Function2) remembered, token, composer);
            Futhark futhark = (Futhark) futharkState.getValue();
            String name;
            // The title falls back to "FUTHARK" when there is no futhark or it has no name.
            if (futhark == null || (name = futhark.getName()) == null) {
                name = "FUTHARK";
            }
            WalletScreensKt.TitledDialog(name, BlakeTheme.colorAmber, onClose, false, (kotlin.jvm.functions.Function2) D0.j_2.b(2023411544, new app.dm.ScreenContent(futharkState, loadingState, current, 4), composer), composer,
                    dirty << 3 & 0x380 | 0x6000, 8);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ListComposeLambda(current, onClose, changed, defaults, 0);
        }
    }

    /**
     * One row shows either the SVG line drawing or the glyph text, then a column with the title,
     * applies-to text, meaning and traditional text.
     */
    public static final void FutharkEntryRow(Futhark.Entry entry, boolean selected, v0.o_2 composer, int changed) {
        composer.Y(-1354004245);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(entry) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((((changed & 0x30) == 0 ? dirty | (!composer.g(selected) ? 16 : 32) : dirty) & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            String color = entry.getColor();
            long accent;
            if (color != null) {
                String hex = f4.k_2.J0(f4.k_2.Z0(color).toString(), "#");
                O0.v_2 parsed;
                Long rgb;
                // Only a 6-character hex value gives a colour. For example, C08040 splits into
                // r=192, g=128, b=64 with alpha 255. A missing, wrong-length or unparseable value
                // falls back to colorAmber.
                if (hex.length() == 6 && (rgb = f4.r_2.o0(16, hex)) != null) {
                    long longValue = rgb;
                    long packed = O0.q_2.d((int) (longValue >> 16 & 0xffL), (int) (longValue >> 8 & 0xffL),
                            (int) (longValue & 0xffL), 255);
                    parsed = new O0.v_2(packed);
                } else {
                    parsed = null;
                }
                if (parsed != null) {
                    accent = parsed.a;
                } else {
                    accent = BlakeTheme.colorAmber;
                }
            } else {
                accent = BlakeTheme.colorAmber;
            }
            boolean svgChanged = composer.f(entry.getSvg());
            Object remembered = composer.L();
            // The SVG is parsed again only when its string changes. The remembered value can be
            // null, which means no drawing.
            if (svgChanged || remembered == v0.l_2.a) {
                // Turns the <line>, <polyline> and <polygon> elements of the SVG into line segments.
                String svg = entry.getSvg();
                if (svg != null && svg.length() != 0) {
                    ArrayList segments = new ArrayList<>();
                    // Every tag matched by <[^>]+> is checked on its own. Tags that match none of
                    // the three element prefixes are skipped.
                    T3.i_2 matches = f4.i_2.b(new f4.i_2("<[^>]+>"), svg);
                    B0.c_2 tagIterator = new B0.c_2(matches);
                    tags: while (tagIterator.hasNext()) {
                        String tag = ((f4.g_2) tagIterator.next()).a.group();
                        if (f4.r_2.l0(false, tag, "<line")) {
                            Iterable attributes = Z3.a_2.E(new String[]{"x1", "y1", "x2", "y2"});
                            ArrayList coords = new ArrayList<>(J3.n_2.f0(attributes, 10));
                            for (String attribute : (Iterable<String>) attributes) {
                                String raw = C.e.T(tag, attribute);
                                Float number;
                                if (raw != null) {
                                    String trimmed = f4.k_2.Z0(raw).toString();
                                    if (trimmed != null) {
                                        try {
                                            // A value that fails this check or throws
                                            // NumberFormatException becomes null instead of
                                            // aborting the parse.
                                            if (f4.q_2.a0(trimmed)) {
                                                number = Float.parseFloat(trimmed);
                                            } else {
                                                number = null;
                                            }
                                        } catch (NumberFormatException e) {
                                            number = null;
                                        }
                                    } else {
                                        number = null;
                                    }
                                } else {
                                    number = null;
                                }
                                coords.add(number);
                            }
                            // coords always holds exactly four entries, one per attribute. A
                            // single null drops the whole tag, so the get(0..3) calls below always
                            // read parsed numbers.
                            if (!coords.isEmpty()) {
                                for (Float coord : (ArrayList<Float>) coords) {
                                    if (coord != null) {
                                        continue;
                                    }
                                    continue tags;
                                }
                            }
                            float x1 = ((Number) coords.get(0)).floatValue();
                            float y1 = ((Number) coords.get(1)).floatValue();
                            float x2 = ((Number) coords.get(2)).floatValue();
                            segments.add(new float[]{x1, y1, x2, ((Number) coords.get(3)).floatValue()});
                            continue;
                        }
                        if (!f4.r_2.l0(false, tag, "<polyline") && !f4.r_2.l0(false, tag, "<polygon")) {
                            continue;
                        }
                        String points = C.e.T(tag, "points");
                        if (points != null) {
                            // Points are split on both spaces and commas. Any piece that does not
                            // parse is dropped, not kept as a gap.
                            Iterable parts = f4.k_2.P0(points, new char[]{' ', ','}, 0, 6);
                            ArrayList values = new ArrayList<>();
                            for (String part : (Iterable<String>) parts) {
                                String trimmed = f4.k_2.Z0(part).toString();
                                Float number;
                                try {
                                    if (f4.q_2.a0(trimmed)) {
                                        number = Float.parseFloat(trimmed);
                                    } else {
                                        number = null;
                                    }
                                } catch (NumberFormatException e) {
                                    number = null;
                                }
                                if (number != null) {
                                    values.add(number);
                                }
                            }
                            // Values are taken two at a time, and an odd trailing value is
                            // ignored. For example, "0,0 10,0 10,10" gives three pairs.
                            ArrayList pairs = new ArrayList<>();
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                if (next >= values.size()) {
                                    break;
                                }
                                Object first = values.get(index);
                                Object second = values.get(next);
                                pairs.add(new I3.k_2(first, second));
                                index += 2;
                            }
                            // Polygons get one extra pair appended, so three pairs make three
                            // segments instead of two.
                            if (f4.r_2.l0(false, tag, "<polygon") && !pairs.isEmpty()) {
                                pairs.add(J3.m_2.x0(pairs));
                            }
                            int size = pairs.size();
                            // Each pair joins the one before it, so n pairs give n-1 segments. A
                            // tag with fewer than two pairs adds nothing.
                            for (int current = 1; current < size; current++) {
                                int previous = current - 1;
                                segments.add(new float[]{((Number) ((I3.k_2) pairs.get(previous)).b).floatValue(),
                                        ((Number) ((I3.k_2) pairs.get(previous)).n).floatValue(),
                                        ((Number) ((I3.k_2) pairs.get(current)).b).floatValue(),
                                        ((Number) ((I3.k_2) pairs.get(current)).n).floatValue()});
                            }
                        }
                    }
                    // With no segments nothing is drawn, and the row shows the glyph text instead.
                    if (segments.isEmpty()) {
                        remembered = null;
                    } else {
                        // Group 1 keeps the '#'. Without a stroke match, the colour stays null and
                        // SvgLines draws in colorAmber.
                        Pattern pattern = Pattern.compile("stroke=\"(#[0-9A-Fa-f]{6})\"");
                        Matcher matcher = pattern.matcher(svg);
                        f4.g_2 match = C.e.g(matcher, 0, svg);
                        String stroke;
                        if (match != null) {
                            stroke = (String) ((J3.E_2) match.a()).get(1);
                        } else {
                            stroke = null;
                        }
                        O0.v_2 strokeColor;
                        if (stroke != null) {
                            String hex = f4.k_2.J0(f4.k_2.Z0(stroke).toString(), "#");
                            if (hex.length() != 6) {
                                strokeColor = null;
                            } else {
                                Long rgb = f4.r_2.o0(16, hex);
                                if (rgb != null) {
                                    long longValue = rgb;
                                    long packed = O0.q_2.d((int) (longValue >> 16 & 0xffL), (int) (longValue >> 8 & 0xffL),
                                            (int) (longValue & 0xffL), 255);
                                    strokeColor = new O0.v_2(packed);
                                } else {
                                    strokeColor = null;
                                }
                            }
                        } else {
                            strokeColor = null;
                        }
                        remembered = new ResultList(segments, strokeColor);
                    }
                } else {
                    remembered = null;
                }
                composer.g0(remembered);
            }
            ResultList lines = (ResultList) remembered;
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float outerPadding = 12;
            // The border takes the accent colour only while the row is selected.
            H0.o_2 bordered = I4.d_2.l(androidx.compose.foundation.layout.a_2.g(fillWidth, outerPadding), 1, selected ? accent : O0.v_2.f, BlakeBoxShape.instance);
            float innerPadding = 2;
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.g(bordered, innerPadding);
            H0.f_2 rowAlignment = H0.b_2.H;
            b0.b_2 arrangement = b0.j_2.a;
            b0.n0 rowPolicy = b0.m0.b(arrangement, rowAlignment, composer, 48);
            int rowKey = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !Intrinsics.areEqual(composer.L(), rowKey)) {
                A.n_2.u(rowKey, composer, rowKey, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowMaterialized, composer);
            if (lines != null) {
                // Each composer.W group opened in a branch is closed by the composer.p(false) that
                // follows. The two branches use different keys.
                composer.W(415460170);
                SvgLines(lines, null, 34, null, composer, 384);
                composer.p(false);
            } else {
                composer.W(415461798);
                String glyph = entry.getGlyph();
                String text = glyph == null ? "" : glyph;
                float scale = BlakeTheme.fontScale;
                BlakeTextKt.styledText(text, BlakeTheme.textStyle(26.0F, u1.z_2.C), accent, androidx.compose.foundation.layout.c_2.m(modifier, 34), 0L, null, 0.0F,
                        composer, 3072, 112);
                composer.p(false);
            }
            H0.o_2 columnModifier = Y4.a_2.z(modifier, outerPadding, composer, modifier, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnKey = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), columnKey)) {
                A.n_2.u(columnKey, composer, columnKey, setKeyHash);
            }
            v0.d_2.X(setModifier, columnMaterialized, composer);
            b0.n0 titlePolicy = b0.m0.b(arrangement, H0.b_2.I, composer, 48);
            int titleKey = composer.P;
            v0.f0_2 titleLocals = composer.m();
            H0.o_2 titleMaterialized = H0.a_2.d(modifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, titlePolicy, composer);
            v0.d_2.X(setLocals, titleLocals, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), titleKey)) {
                A.n_2.u(titleKey, composer, titleKey, setKeyHash);
            }
            v0.d_2.X(setModifier, titleMaterialized, composer);
            String name = entry.getName();
            // The title falls back to the id when there is no name. Locale.ROOT keeps the
            // upper-casing the same on every device locale.
            String title = (name == null ? entry.getId() : name).toUpperCase(Locale.ROOT);
            float titleScale = BlakeTheme.fontScale;
            u1.z_2 weight = u1.z_2.G;
            BlakeTextKt.styledText(title, BlakeTheme.textStyle(11.0F, weight), accent, null, z.c_2.B(2), null, 0.0F, composer, 24576, 104);
            String appliesTo = entry.getAppliesTo();
            // An empty string counts as absent, the same as null. The same rule applies to meaning
            // and traditional below.
            if (appliesTo == null || appliesTo.length() <= 0) {
                appliesTo = null;
            }
            if (appliesTo == null) {
                // This branch opens an empty group. The composer.p(false) after the if closes the
                // group for both branches.
                composer.W(-910358804);
            } else {
                composer.W(-910358803);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                BlakeTextKt.styledText(appliesTo, BlakeTheme.textStyle(8.0F, weight), BlakeTheme.colorSlate, null, z.c_2.B(1), null, 0.0F, composer, 24576, 104);
            }
            composer.p(false);
            composer.p(true);
            String meaning = entry.getMeaning();
            if (meaning == null || meaning.length() <= 0) {
                meaning = null;
            }
            if (meaning == null) {
                composer.W(-429288873);
                composer.p(false);
            } else {
                composer.W(-429288872);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                p1.H_2 style = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                BlakeTextStyles.Text(meaning, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 65530);
                composer.p(false);
            }
            String traditional = entry.getTraditional();
            if (traditional == null || traditional.length() <= 0) {
                traditional = null;
            }
            if (traditional == null) {
                composer.W(-429144940);
                composer.p(false);
            } else {
                Y4.a_2.C(innerPadding, -429144939, modifier, composer, composer);
                p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.C);
                BlakeTextStyles.text(traditional, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                        0, 0, 65530);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeRecomposeWrapper(entry, selected, changed, 0);
        }
    }

    public static final void SvgLines(ResultList lines, O0.v_2 color, float size, H0.o_2 modifier, v0.o_2 composer,
            int changed) {
        composer.Y(-895545814);
        // The color and modifier bits are forced as if unchanged, because neither argument affects
        // drawing. The colour comes only from lines.
        int dirty = ((changed & 6) == 0 ? (composer.h(lines) ? 4 : 2) | changed : changed) | 0x30;
        // The body is skipped only when lines and size are unchanged and composer.C() holds.
        if (((((changed & 0x180) == 0 ? dirty | (composer.c(size) ? 256 : 128) : dirty) | 0xc00) & 0x493) == 1170 && composer.C()) {
            composer.Q();
        } else {
            modifier = H0.l_2.a;
            O0.v_2 stroke = lines.result;
            long lineColor;
            if (stroke != null) {
                lineColor = stroke.a;
            } else {
                lineColor = BlakeTheme.colorAmber;
            }
            H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(modifier, size);
            // The draw lambda is rebuilt when either lines or the resolved colour changes.
            boolean invalid = composer.h(lines) | composer.e(lineColor);
            Object remembered = composer.L();
            if (invalid || remembered == v0.l_2.a) {
                remembered = new app.dm.ActionFunction(lines, lineColor, 3);
                composer.g0(remembered);
            }
            I4.l_2.a(sized, (Function1) remembered, composer, 0);
            color = null;
        }
        O0.v_2 finalColor = color;
        H0.o_2 finalModifier = modifier;
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new HeaderContent(lines, finalColor, size, finalModifier, changed);
        }
    }
}
