package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ScreenContent;
import app.vault.VaultKeys;

/**
 * The main screen's effects that ToolbarContent runs (Scaffold body). LaunchEffect starts the
 * wallet's start-up task; the resume and event effects tie LifecycleEffect's two modes to the
 * screen's lifecycle; the overlay holds the unlock card and RequestGate's session dialog. For the controller effect the files hold
 * no body and no caller says what it does, so it composes nothing (README lists it).
 */
public final class BlakeScreens {
    private BlakeScreens() {
    }

    /** The effect over the screen's collaborators (ScreenDependencies); the files hold no body. */
    public static void ControllerEffect(ScreenDependencies controller, v0.o_2 composer, int changed) {
    }

    /** The main screen's launch effect: AppStartupTask (load the wallets, then sync every 30 s). */
    public static void LaunchEffect(int changed, v0.o_2 composer) {
        StartupEffectsKt.AppStartupEffect(composer, 0);
    }

    /** The update check on every ON_START of the screen (LifecycleEffect mode 0). */
    public static void ResumeEffect(int changed, v0.o_2 composer) {
        lifecycleEffect(0, composer);
    }

    /** The wallet connection's start on ON_START and its pause on ON_STOP (LifecycleEffect mode 1). */
    public static void EventEffect(int changed, v0.o_2 composer) {
        lifecycleEffect(1, composer);
    }

    /** A DisposableEffect on the screen's lifecycle owner that adds LifecycleEffect's observer. */
    private static void lifecycleEffect(int mode, v0.o_2 composer) {
        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
        androidx.lifecycle.v_2 owner = (androidx.lifecycle.v_2) composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        boolean changedInputs = composer.h(owner) | composer.h(context);
        Object effect = composer.L();
        if (changedInputs || effect == v0.l_2.a) {
            effect = new LifecycleEffect(owner, context, mode);
            composer.g0(effect);
        }
        v0.d_2.c(owner, (W3.c_2) effect, composer);
    }

    /**
     * While an app password is set and the vault is locked: the unlock card (ScreenContent kind 1)
     * in a dialog. Its close hides it until the vault locks again.
     */
    public static void OverlayEffect(int changed, v0.o_2 composer) {
        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
        boolean hasPassword = (Boolean) v0.d_2.y(VaultKeys.hasPassword, composer).getValue();
        boolean unlocked = (Boolean) v0.d_2.y(VaultKeys.unlocked, composer).getValue();
        v0.O_2 empty = v0.l_2.a;
        // A fresh open flag at every change of the lock.
        boolean lockChanged = composer.g(unlocked);
        Object open = composer.L();
        if (lockChanged || open == empty) {
            open = v0.d_2.Q(Boolean.TRUE);
            composer.g0(open);
        }
        v0.U_2 openState = (v0.U_2) open;
        Object busy = composer.L();
        if (busy == empty) {
            busy = v0.d_2.Q(Boolean.FALSE);
            composer.g0(busy);
        }
        Object input = composer.L();
        if (input == empty) {
            input = v0.d_2.Q("");
            composer.g0(input);
        }
        Object error = composer.L();
        if (error == empty) {
            error = v0.d_2.Q(null);
            composer.g0(error);
        }
        Object remembered = composer.L();
        n4.c_2 scope = ((v0.v_2) (remembered == empty ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : remembered)).b;
        boolean openChanged = composer.f(openState);
        Object onDone = composer.L();
        if (openChanged || onDone == empty) {
            onDone = new FlagSetterLambda(22, openState);
            composer.g0(onDone);
        }
        if (hasPassword && !unlocked && (Boolean) openState.getValue()) {
            composer.W(-1046371201);
            I4.l_2.b((W3.a_2) onDone, null, D0.j_2.b(-1046371202, new ScreenContent(scope, context, onDone,
                    (v0.U_2) busy, (v0.U_2) input, (v0.U_2) error, 1), composer), composer, 384, 2);
        } else {
            composer.W(-1046371203);
        }
        composer.p(false);
        sessionDialog(context, scope, composer);
    }

    /**
     * While RequestGate waits for a session (a payment or a step to confirm): its dialog
     * (ScreenContent kind 2: the secret or the device's biometrics), fresh states for each session;
     * its close answers no.
     */
    private static void sessionDialog(Context context, n4.c_2 scope, v0.o_2 composer) {
        BlockReason session = (BlockReason) v0.d_2.y(RequestGate.INSTANCE.getActiveSessionFlow(), composer).getValue();
        if (session == null) {
            composer.W(-1046371204);
            composer.p(false);
            return;
        }
        composer.W(-1046371205);
        v0.O_2 empty = v0.l_2.a;
        boolean sessionChanged = composer.h(session);
        Object busy = composer.L();
        if (sessionChanged || busy == empty) {
            busy = v0.d_2.Q(Boolean.FALSE);
            composer.g0(busy);
        }
        Object secret = composer.L();
        if (sessionChanged || secret == empty) {
            secret = v0.d_2.Q("");
            composer.g0(secret);
        }
        Object invalid = composer.L();
        if (sessionChanged || invalid == empty) {
            invalid = v0.d_2.Q(Boolean.FALSE);
            composer.g0(invalid);
        }
        Object onClose = composer.L();
        if (sessionChanged || onClose == empty) {
            onClose = new DialogAction(session, (v0.U_2) busy, 1);
            composer.g0(onClose);
        }
        I4.l_2.b((W3.a_2) onClose, null, D0.j_2.b(-1046371206, new ScreenContent(session, context, scope,
                (v0.U_2) busy, (v0.U_2) secret, (v0.U_2) invalid, 2), composer), composer, 384, 2);
        composer.p(false);
    }
}
