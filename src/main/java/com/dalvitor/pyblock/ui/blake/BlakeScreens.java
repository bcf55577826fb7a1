package com.dalvitor.pyblock.ui.blake;

/**
 * The main screen's effects that ToolbarContent runs (Scaffold body). LaunchEffect starts the wallet's
 * start-up task; for the others the files hold no bodies and no caller says what they do, so each
 * composes nothing (README lists them).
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

    /** A resume effect of the main screen; the files hold no body. */
    public static void ResumeEffect(int changed, v0.o_2 composer) {
    }

    /** An event effect of the main screen; the files hold no body. */
    public static void EventEffect(int changed, v0.o_2 composer) {
    }

    /** An overlay of the main screen; the files hold no body. */
    public static void OverlayEffect(int changed, v0.o_2 composer) {
    }
}
