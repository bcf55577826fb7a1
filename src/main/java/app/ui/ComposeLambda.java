/*
 * Provides the nested composable bodies of the main activity's content, selected by kind. Kind 0
 * sets up a startup effect, the global UI scale and an adjusted density, then hosts kind 1. Kind 1
 * hosts kind 2, which picks a theme name and hosts kind 3 under ThemeHost.ApplyTheme. Kind 3, or
 * any other value, shows either a keystore action button or the header and main screen. Each body
 * is wrapped by j_2.b under its own constant key before it is passed down. Each body skips its
 * work by calling Q when changed masked with 3 equals 2 and C returns true.
 */
package app.ui;

import A.n_2;

import D0.j_2;

import I3.Unit;

import R2.ThemeRegistry;

import W3.Function0;
import W3.Function2;

import Y0.ThemeHost;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.KeystoreMigration;
import app.account.MigrationStatus;
import app.account.PrivacyPrefs;
import app.account.SubscriptionManager;

import b0.v_2;
import b0.x;
import b0.y_2;

import com.dalvitor.pyblock.MainActivity;
import com.dalvitor.pyblock.ui.blake.AppTheme;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.MainScreenKt;
import com.dalvitor.pyblock.ui.blake.MultiActionLambda2;

import e1.E_2;

import g1.h_2;
import g1.i_2;
import g1.k_2;

import h1.i0_2;

import v0.O0_2;
import v0.O_2;
import v0.P0_2;
import v0.U_2;
import v0.f0_2;
import v0.l_2;
import v0.o_2;

/** Compose lambda body for app-layer screens; delegates to UI building blocks when needed. */
public final class ComposeLambda implements Function2 {
    /**
     * Selects the body in invoke: 0, 1 and 2 are fixed levels, and any other value runs the
     * main-screen body.
     */
    public final int kind;
    /**
     * Passed unchanged to each nested ComposeLambda; the keystore migration and the action
     * callback also use it.
     */
    public final MainActivity activity;

    public ComposeLambda(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // W3.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                int stable = MainActivity.$stable;
                Unit unit = Unit.INSTANCE;
                // Bits 0 and 1 of changed drive the same skip check in all four bodies; any other
                // combination composes the body.
                if ((changed & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // L returns the value stored at this slot. Comparing it with l_2.a and storing
                    // through g0 means the StartupEffect is created only on the first pass;
                    // v0.d_2.f then receives it along with Unit.
                    Object effect = composer.L();
                    if (effect == l_2.a) {
                        effect = new StartupEffect(2, null);
                        composer.g0(effect);
                    }
                    v0.d_2.f((Function2) effect, unit, composer);
                    P0_2 localDensity = i0_2.f;
                    B1.b_2 density = (B1.b_2) composer.k(localDensity);
                    // AppTheme.scale is a static field that is rewritten on every pass that is not
                    // skipped. The width ratio is passed to I4.d_2.x with 0.85 and 1.0; a 360dp
                    // screen gives 0.9.
                    float previousScale = AppTheme.scale;
                    // Scale the UI relative to a 400dp wide screen
                    AppTheme.scale = I4.d_2.x(((Configuration) composer.k(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp
                            / 400.0F, 0.85F, 1.0F);
                    // The density keeps its own value, while the font scale from s() goes through
                    // I4.d_2.x with 0.9 and 1.3. The new B1.c_2 built from both reaches v0.d_2.a
                    // through localDensity.a, together with the kind 1 content.
                    float densityValue = density.a();
                    float fontScale = I4.d_2.x(density.s(), 0.9F, 1.3F);
                    v0.d_2.a(localDensity.a(new B1.c_2(densityValue, fontScale)),
                            j_2.b(1229245333, new ComposeLambda(mainActivity, 1), composer), composer, 56);
                }
                return unit;
            }
            case 1: {
                o_2 composer2 = (o_2) obj;
                int changed2 = (Integer) obj2;
                int stable2 = MainActivity.$stable;
                if ((changed2 & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    // Kind 1 only wraps kind 2 under its key and passes it to I4.d_2.d.
                    I4.d_2.d(j_2.b(-39528184, new ComposeLambda(this.activity, 2), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                o_2 composer3 = (o_2) obj;
                int changed3 = (Integer) obj2;
                int stable3 = MainActivity.$stable;
                if ((changed3 & 3) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    // A null stored theme falls back to "matrix". So does a theme whose parsed
                    // twoType flag is false, unless SubscriptionManager.isWhale() returns true;
                    // otherwise the stored name is used as is. ThemeRegistry.parse runs only for a
                    // non-null name.
                    String twoTypeTheme = (String) PrivacyPrefs.state.getValue();
                    if (twoTypeTheme != null) {
                        if (!ThemeRegistry.parse(twoTypeTheme).twoType) {
                            SubscriptionManager subscriptions = SubscriptionManager.INSTANCE;
                            if (!SubscriptionManager.isWhale()) {
                                twoTypeTheme = "matrix";
                            }
                        }
                    } else {
                        twoTypeTheme = "matrix";
                    }
                    ThemeHost.ApplyTheme(twoTypeTheme, j_2.b(1663119995, new ComposeLambda(this.activity, 3), composer3),
                            composer3, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                o_2 composer4 = (o_2) obj;
                int changed4 = (Integer) obj2;
                int stable4 = MainActivity.$stable;
                if ((changed4 & 3) == 2 && composer4.C()) {
                    composer4.Q();
                } else {
                    // The status state is created once from KeystoreMigration.migrateKeystore and
                    // kept across passes. Recomposition does not query the migration again, and
                    // the status changes only through writes to this state.
                    Object remembered = composer4.L();
                    // The status state and the action callback below are each created only when L
                    // returns l_2.a, and are then stored with g0.
                    O_2 empty = l_2.a;
                    MainActivity mainActivity = this.activity;
                    if (remembered == empty) {
                        remembered = v0.d_2.P(KeystoreMigration.migrateKeystore(mainActivity), O_2.D);
                        composer4.g0(remembered);
                    }
                    // FOREIGN shows only the action button; every other status builds the column
                    // with the header and the main screen.
                    O0_2 keystoreStatus = (U_2) remembered;
                    if ((MigrationStatus) keystoreStatus.getValue() == MigrationStatus.FOREIGN) {
                        // W opens a group with a fixed key that the p(false) after the button
                        // closes; each branch uses its own key.
                        composer4.W(530499847);
                        // The callback is rebuilt when h reports a changed activity or when the
                        // slot is empty. It is given keystoreStatus, the same state this branch
                        // reads.
                        boolean changedInstance = composer4.h(mainActivity);
                        Object actionCallback = composer4.L();
                        if (changedInstance || actionCallback == empty) {
                            actionCallback = new MultiActionLambda2(mainActivity, 6, keystoreStatus);
                            composer4.g0(actionCallback);
                        }
                        BlakeTextKt.ActionCallbackButton((Function0) actionCallback, composer4, 0);
                        composer4.p(false);
                    } else {
                        composer4.W(530513330);
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 fillMax = androidx.compose.foundation.layout.c_2.c;
                        // The column's measure policy from v_2.a, the compound key hash and the
                        // local map are captured before its node is opened.
                        x columnPolicy = v_2.a(b0.j_2.c, H0.b_2.L, composer4, 0);
                        int compoundKeyHash = composer4.P;
                        f0_2 localMap = composer4.m();
                        H0.o_2 materialized = H0.a_2.d(fillMax, composer4);
                        k_2.i0.getClass();
                        i_2 factory = g1.j_2.b;
                        // a0 opens the column node, which is created through the factory with l
                        // when O is set and reused with j0 otherwise. The second p(true) at the
                        // end closes it.
                        composer4.a0();
                        if (composer4.O) {
                            composer4.l(factory);
                        } else {
                            composer4.j0();
                        }
                        // The setters run in this order on the open node: measure policy, local
                        // map, compound key hash (only when O is set or the stored hash differs),
                        // then modifier.
                        h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, columnPolicy, composer4);
                        h_2 setLocalMap = g1.j_2.e;
                        v0.d_2.X(setLocalMap, localMap, composer4);
                        h_2 setCompositeKeyHash = g1.j_2.g;
                        if (composer4.O || !X3.j_2.a(composer4.L(), compoundKeyHash)) {
                            n_2.u(compoundKeyHash, composer4, compoundKeyHash, setCompositeKeyHash);
                        }
                        h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, materialized, composer4);
                        y_2 columnScope = y_2.a;
                        // Header comes first in the column; after it, a box with the weight
                        // modifier from y_2.a holds MainScreen.
                        BlakeTextKt.Header(0, composer4);
                        H0.o_2 weight = y_2.a(columnScope, modifier);
                        E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                        int compoundKeyHash2 = composer4.P;
                        f0_2 localMap2 = composer4.m();
                        H0.o_2 materialized2 = H0.a_2.d(weight, composer4);
                        // The box node repeats the column's setup with its own policy, local map
                        // and key hash, reusing the same factory and setters.
                        composer4.a0();
                        if (composer4.O) {
                            composer4.l(factory);
                        } else {
                            composer4.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, boxPolicy, composer4);
                        v0.d_2.X(setLocalMap, localMap2, composer4);
                        if (composer4.O || !X3.j_2.a(composer4.L(), compoundKeyHash2)) {
                            n_2.u(compoundKeyHash2, composer4, compoundKeyHash2, setCompositeKeyHash);
                        }
                        v0.d_2.X(setModifier, materialized2, composer4);
                        MainScreenKt.MainScreen(0, composer4);
                        // The first p(true) closes the box node, the second closes the column
                        // node, and p(false) closes the group opened by W. Adding or removing
                        // nodes requires keeping these calls paired.
                        composer4.p(true);
                        composer4.p(true);
                        composer4.p(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
