/*
 * Three-argument callback that takes a content function, a `$composer` object and an int mask.
 * Unless the mask check leads to a call to Q, it opens a node with a0 and then either l or j0, and
 * writes the measure policy, local map, key hash and modifier through v0.d_2.X. It then shows the
 * captured $tag as gray caption text when $header is empty, runs the content, and ends with
 * p(true).
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSectionLambda implements Function3 {
    public final String $header;

    public final float $sizeMultiplier;

    public final String $tag;

    public ContentSectionLambda(String $header, float $sizeMultiplier, String $tag) {
        this.$header = $header;
        this.$sizeMultiplier = $sizeMultiplier;
        this.$tag = $tag;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Function2 content = (Function2) p1;
        v0.o_2 $composer2 = (v0.o_2) p2;
        int changed = (Integer) p3;
        // When the bits under mask 6 are both clear, 4 is added if $composer2.h(content) is true
        // and 2 if it is false; otherwise changed is used unchanged. For example, changed 0 with h
        // true gives $dirty 4.
        int $dirty = (changed & 6) == 0 ? changed | ($composer2.h(content) ? 4 : 2) : changed;
        // 0x13 is 19, and the masked value equals 18 only when bits 2 and 16 are set and bit 1 is
        // clear. Only then, and if C() also returns true, is the whole body replaced by Q.
        if (($dirty & 0x13) == 18 && $composer2.C()) {
            $composer2.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
            int compositeKeyHash = $composer2.P;
            v0.f0_2 localMap = $composer2.m();
            H0.o_2 materialized = H0.a_2.d(modifier, $composer2);
            g1.i_2 constructor = g1.j_2.b;
            $composer2.a0();
            // The O flag chooses between l with the constructor and j0.
            if ($composer2.O) {
                $composer2.l(constructor);
            } else {
                $composer2.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, $composer2);
            v0.d_2.X(g1.j_2.e, localMap, $composer2);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash goes through A.n_2.u only when O is true or L() differs from
            // compositeKeyHash.
            if ($composer2.O || !Intrinsics.areEqual($composer2.L(), compositeKeyHash)) {
                A.n_2.u(compositeKeyHash, $composer2, compositeKeyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, $composer2);
            // Show the placeholder only while the value is empty
            if (this.$header.length() == 0) {
                // Each branch passes its own constant to W before the shared p(false) below.
                $composer2.W(869722275);
                float captionSize = BlakeTheme.captionSize;
                u1.z_2 weight = u1.z_2.C;
                // The caption style comes from BlakeTheme.createTextStyle with $sizeMultiplier and
                // weight u1.z_2.C, in BlakeTheme.grayColor.
                p1.H_2 textStyle = BlakeTheme.createTextStyle($sizeMultiplier, weight);
                long color = BlakeTheme.grayColor;
                BlakeWidgets.Text($tag, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, $composer2, 0, 3072,
                        57338);
            } else {
                $composer2.W(869790506);
            }
            $composer2.p(false);
            // Only the bits under 0xe of $dirty reach the content, and these include the 4 or 2
            // set from the h(content) check.
            content.invoke($composer2, $dirty & 0xe);
            $composer2.p(true);
        }
        return Unit.INSTANCE;
    }
}
