/*
 * Renders one of eight small pieces of text picked by variant, all fed by the one string held in
 * $fingerprint. Each case first tests the int argument and composer.C(), then either draws through
 * BlakeTextKt.BlakeText or ChatComponents helpers, or calls composer.Q() instead. The cases differ
 * in how the string is shown: raw, through shortAddress, through formatFingerprint, followed by an
 * ellipsis, or built into a pyblock:meshverify link that goes to I4.l_2.c with 240. Any Throwable,
 * including the checked one URLEncoder.encode declares, is rethrown unchanged through sneakyThrow.
 */
package com.dalvitor.pyblock.ui.blake;

import java.net.URLEncoder;
import java.util.Locale;

import com.dalvitor.pyblock.data.mesh.MeshContactStore;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

// One class serves several composable contents, selected by variant.
public final class MeshVerifyContent implements W3.e {
    /**
     * Values 0 to 6 select a case; any other value falls to the default case, which shows
     * $fingerprint as plain slate text.
     */
    public final int variant;
    /**
     * Cases 0 and 4 are the only ones that check this for null.
     */
    public final String $fingerprint;

    public MeshVerifyContent(String str, int i) {
        this.variant = i;
        this.$fingerprint = str;
    }

    @Override
    public final Object f(Object arg0, Object arg1) {
        try {
            switch (this.variant) {
                case 0: {
                    v0.o_2 composer0 = (v0.o_2) arg0;
                    // Content is drawn unless the low two bits of the int argument equal 2 and
                    // composer.C() returns true, in which case composer.Q() runs instead. For
                    // example, 6 & 3 = 2, so 6 leaves it to C(), while 1 & 3 = 1 always draws;
                    // every case opens with this same test.
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer0.C()) {
                        // The header resource depends only on whether $fingerprint is null.
                        ChatComponents.SectionHeader(app.util4.L_2.u(this.$fingerprint == null ? 2131758374 : 2131758385, composer0), BlakeTheme.colorCyan, composer0, 0, 0);
                    } else {
                        composer0.Q();
                    }
                    return I3.B_2.a;
                }
                case 1: {
                    v0.o_2 composer = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer.C()) {
                        // The string and 16 go to f4.k_2.X0, and an ellipsis character is appended
                        // to whatever it returns, whatever the length of the input.
                        String fingerprint = f4.k_2.X0(16, this.$fingerprint).concat("\u2026");
                        float f = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(11.0f, u1.z_2.C);
                        BlakeTextKt.BlakeText(fingerprint, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composer, 0, 3072, 57338);
                    } else {
                        composer.Q();
                    }
                    return I3.B_2.a;
                }
                case 2: {
                    v0.o_2 composer2 = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer2.C()) {
                        String string2 = app.util4.L_2.u(2131756141, composer2);
                        float f2 = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(11.0f, u1.z_2.G);
                        BlakeTextKt.BlakeText(string2, null, BlakeTheme.colorCyan, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, style, composer2, 12582912, 0, 65402);
                        ChatComponents.BulletLine(app.util4.L_2.u(2131756139, composer2), 0L, composer2, 0, 2);
                        // The fingerprint is put in raw as the resource's format argument, not run
                        // through formatFingerprint as in cases 4 to 6.
                        ChatComponents.BulletLine(app.util4.L_2.v(2131756156, new Object[]{this.$fingerprint}, composer2), 0L, composer2, 0, 2);
                    } else {
                        composer2.Q();
                    }
                    return I3.B_2.a;
                }
                case 3: {
                    v0.o_2 composer3 = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer3.C()) {
                        String abbreviateAddress = WalletScreensKt.shortAddress(this.$fingerprint);
                        float f3 = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(12.0f, u1.z_2.G);
                        BlakeTextKt.BlakeText(abbreviateAddress, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, style, composer3, 0, 0, 65018);
                    } else {
                        composer3.Q();
                    }
                    return I3.B_2.a;
                }
                case 4: {
                    v0.o_2 composer4 = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer4.C()) {
                        // A null fingerprint falls back to a resource string from Y4.a_2.s; the
                        // non-null branch instead calls composer4.W with its own key and then
                        // composer4.p(false).
                        String fingerprint = this.$fingerprint != null ? AppUtils.formatFingerprint(this.$fingerprint) : null;
                        if (fingerprint == null) {
                            fingerprint = Y4.a_2.s(composer4, 1876829872, 2131757602, composer4, false);
                        } else {
                            composer4.W(1876828570);
                            composer4.p(false);
                        }
                        float f4 = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(10.0f, u1.z_2.G);
                        BlakeTextKt.BlakeText(fingerprint, null, BlakeTheme.colorWhite, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer4, 0, 0, 65530);
                    } else {
                        composer4.Q();
                    }
                    return I3.B_2.a;
                }
                case 5: {
                    v0.o_2 composer5 = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer5.C()) {
                        // Unlike case 4, there is no null check before formatFingerprint.
                        String fingerprint2 = AppUtils.formatFingerprint(this.$fingerprint);
                        float f5 = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(10.0f, u1.z_2.G);
                        BlakeTextKt.BlakeText(fingerprint2, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer5, 0, 0, 65530);
                    } else {
                        composer5.Q();
                    }
                    return I3.B_2.a;
                }
                case 6: {
                    v0.o_2 composer6 = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer6.C()) {
                        String string23 = app.util4.L_2.u(2131757891, composer6);
                        float f6 = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(9.0f, u1.z_2.C);
                        BlakeTextKt.BlakeText(string23, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer6, 0, 0, 65530);
                        // After the caption and a spacer of 12, the steps up to composer6.p(true)
                        // build one layout node from e, m and d, where composer6.O picks
                        // composer6.l(nodeFactory) over composer6.j0().
                        H0.l_2 companion = H0.l_2.a;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 12), composer6);
                        H0.o_2 c = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
                        e1.E_2 e = b0.o_2.e(H0.b_2.C, false);
                        int i = composer6.P;
                        v0.f0_2 m = composer6.m();
                        H0.o_2 d = H0.a_2.d(c, composer6);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer6.a0();
                        if (composer6.O) {
                            composer6.l(nodeFactory);
                        } else {
                            composer6.j0();
                        }
                        v0.d_2.X(g1.j_2.f, e, composer6);
                        v0.d_2.X(g1.j_2.e, m, composer6);
                        g1.h_2 nodeSetter3 = g1.j_2.g;
                        if (composer6.O || !X3.j_2.a(composer6.L(), Integer.valueOf(i))) {
                            A.n_2.u(i, composer6, i, nodeSetter3);
                        }
                        v0.d_2.X(g1.j_2.d, d, composer6);
                        MeshContactStore contactStore = MeshContactStore.INSTANCE;
                        MeshRuntime runtime = MeshRuntime.INSTANCE;
                        String nickname = MeshRuntime.getNickname();
                        String fingerPrint = this.$fingerprint;
                        X3.j_2.f("fingerprint", fingerPrint);
                        String lowerCase = fingerPrint.toLowerCase(Locale.ROOT);
                        X3.j_2.e("toLowerCase(...)", lowerCase);
                        // The nickname goes to f4.k_2.X0 with 32, the same call that case 1 makes
                        // with 16, before it is URL-encoded as UTF-8.
                        String encode = URLEncoder.encode(f4.k_2.X0(32, nickname), "UTF-8");
                        X3.j_2.e("encode(...)", encode);
                        // The link reads pyblock:meshverify?v=1&fp= followed by the lowercased
                        // fingerprint, then &n= and the encoded nickname. URLEncoder writes a
                        // space as "+", so a nickname "a b" encodes to "a+b", and f4.r_2.i0
                        // receives that text along with "+" and "%20". The finished link and 240
                        // go to I4.l_2.c.
                        I4.l_2.c(s.t_2.e("pyblock:meshverify?v=1&fp=", lowerCase, "&n=", f4.r_2.i0(encode, "+", "%20")), 240, null, 0, 0, false, composer6, 48, 60);
                        composer6.p(true);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 10), composer6);
                        // Below the node and a spacer of 10, the same fingerprint is shown through
                        // formatFingerprint in orange.
                        String formatted = AppUtils.formatFingerprint(fingerPrint);
                        p1.H_2 style2 = BlakeTheme.createTextStyle(9.0f, u1.z_2.G);
                        BlakeTextKt.BlakeText(formatted, null, BlakeTheme.colorOrange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style2, composer6, 0, 0, 65530);
                    } else {
                        composer6.Q();
                    }
                    return I3.B_2.a;
                }
                default: {
                    v0.o_2 composer7 = (v0.o_2) arg0;
                    if ((((Integer) arg1).intValue() & 3) != 2 || !composer7.C()) {
                        float f7 = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.createTextStyle(11.0f, u1.z_2.C);
                        long c = BlakeTheme.colorSlate;
                        BlakeTextKt.BlakeText(this.$fingerprint, null, c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer7, 0, 0, 65530);
                    } else {
                        composer7.Q();
                    }
                    return I3.B_2.a;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is never reached; it only lets the compiler
            // accept that the catch block ends the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (URLEncoder.encode) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at run time and the original Throwable, checked or
        // not, passes through unchanged.
        throw (T) thrown;
    }
}
