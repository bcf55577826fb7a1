package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Holds every value the participant screen body needs and hands them over unchanged each time e
 * runs; nothing is read or changed here.
 */
public final class ParticipantScreenContent implements W3.f_2 {
    public final boolean enabled;
    public final long pollMs;
    public final v0.U_2 onRefresh$delegate;
    public final String liveSource;
    public final boolean hasFeed;
    public final SharedPreferences currentViewPrefs;
    public final String keyRefresh;
    public final W.d_2 viewModel;
    public final Context context;
    public final NorravioPageModel node;
    public final v0.U_2 loading$delegate;
    public final v0.U_2 error$delegate;
    public final v0.U_2 selected$delegate;
    public final v0.U_2 sorted$delegate;
    public final v0.U_2 query$delegate;
    public final v0.U_2 filter$delegate;
    public final v0.U_2 page$delegate;
    public final v0.U_2 sortOrder$delegate;
    public final v0.U_2 expandedIndex$delegate;
    public final v0.U_2 expanded$delegate;
    public final v0.U_2 dismissed$delegate;
    public final v0.U_2 focused$delegate;
    public final v0.U_2 tabs$delegate;
    public final v0.U_2 scrolled$delegate;
    public final v0.U_2 pinned$delegate;
    public final v0.U_2 hovered$delegate;
    public final v0.U_2 selectedTab$delegate;
    public final v0.U_2 pageSize$delegate;
    public final v0.U_2 titleStyle$delegate;
    public final v0.U_2 bodyStyle$delegate;
    public final v0.U_2 labelStyle$delegate;
    public final v0.U_2 iconTint$delegate;
    /**
     * pollEnabled is a long, not a boolean, and travels in the slot right after iconTint$delegate.
     */
    public final long pollEnabled;
    public final v0.U_2 shape$delegate;
    public final v0.U_2 colors$delegate;
    public final v0.U_2 typography$delegate;
    public final v0.U_2 padding$delegate;
    public final v0.U_2 spacing$delegate;
    public final v0.U_2 elevation$delegate;
    public final v0.U_2 border$delegate;
    public final v0.U_2 background$delegate;
    public final v0.U_2 contentColor$delegate;
    public final W.G_2 currentNav;
    public final v0.U_2 dialogState$delegate;
    public final ScreenDependencies currentTheme;
    public final v0.U_2 onClick$delegate;
    public final v0.U_2 onDismiss$delegate;
    /**
     * items, participants and history are stored as the given references, so changes made to those
     * lists later are seen when the body runs.
     */
    public final List items;
    public final List participants;
    public final long pollStart;
    public final List history;
    public final v0.U_2 onSelect$delegate;
    public final v0.U_2 refreshState$delegate;

    /**
     * Most parameters share the type v0.U_2, so a swapped pair still compiles. Keep this parameter
     * order, the assignments below and the call in e in step.
     */
    public ParticipantScreenContent(boolean enabled, long pollMs, v0.U_2 onRefresh$delegate, String liveSource,
            boolean hasFeed, SharedPreferences currentViewPrefs, String keyRefresh, W.d_2 viewModel, Context context,
            NorravioPageModel node, v0.U_2 loading$delegate, v0.U_2 error$delegate, v0.U_2 selected$delegate,
            v0.U_2 sorted$delegate, v0.U_2 query$delegate, v0.U_2 filter$delegate, v0.U_2 page$delegate,
            v0.U_2 sortOrder$delegate, v0.U_2 expandedIndex$delegate, v0.U_2 expanded$delegate,
            v0.U_2 dismissed$delegate, v0.U_2 focused$delegate, v0.U_2 tabs$delegate, v0.U_2 scrolled$delegate,
            v0.U_2 pinned$delegate, v0.U_2 hovered$delegate, v0.U_2 selectedTab$delegate, v0.U_2 pageSize$delegate,
            v0.U_2 titleStyle$delegate, v0.U_2 bodyStyle$delegate, v0.U_2 labelStyle$delegate,
            v0.U_2 iconTint$delegate, long pollEnabled, v0.U_2 shape$delegate, v0.U_2 colors$delegate,
            v0.U_2 typography$delegate, v0.U_2 padding$delegate, v0.U_2 spacing$delegate,
            v0.U_2 elevation$delegate, v0.U_2 border$delegate, v0.U_2 background$delegate,
            v0.U_2 contentColor$delegate, W.G_2 currentNav, v0.U_2 dialogState$delegate,
            ScreenDependencies currentTheme, v0.U_2 onClick$delegate, v0.U_2 onDismiss$delegate, List items,
            List participants, long pollStart, List history, v0.U_2 onSelect$delegate,
            v0.U_2 refreshState$delegate) {
        this.enabled = enabled;
        this.pollMs = pollMs;
        this.onRefresh$delegate = onRefresh$delegate;
        this.liveSource = liveSource;
        this.hasFeed = hasFeed;
        this.currentViewPrefs = currentViewPrefs;
        this.keyRefresh = keyRefresh;
        this.viewModel = viewModel;
        this.context = context;
        this.node = node;
        this.loading$delegate = loading$delegate;
        this.error$delegate = error$delegate;
        this.selected$delegate = selected$delegate;
        this.sorted$delegate = sorted$delegate;
        this.query$delegate = query$delegate;
        this.filter$delegate = filter$delegate;
        this.page$delegate = page$delegate;
        this.sortOrder$delegate = sortOrder$delegate;
        this.expandedIndex$delegate = expandedIndex$delegate;
        this.expanded$delegate = expanded$delegate;
        this.dismissed$delegate = dismissed$delegate;
        this.focused$delegate = focused$delegate;
        this.tabs$delegate = tabs$delegate;
        this.scrolled$delegate = scrolled$delegate;
        this.pinned$delegate = pinned$delegate;
        this.hovered$delegate = hovered$delegate;
        this.selectedTab$delegate = selectedTab$delegate;
        this.pageSize$delegate = pageSize$delegate;
        this.titleStyle$delegate = titleStyle$delegate;
        this.bodyStyle$delegate = bodyStyle$delegate;
        this.labelStyle$delegate = labelStyle$delegate;
        this.iconTint$delegate = iconTint$delegate;
        this.pollEnabled = pollEnabled;
        this.shape$delegate = shape$delegate;
        this.colors$delegate = colors$delegate;
        this.typography$delegate = typography$delegate;
        this.padding$delegate = padding$delegate;
        this.spacing$delegate = spacing$delegate;
        this.elevation$delegate = elevation$delegate;
        this.border$delegate = border$delegate;
        this.background$delegate = background$delegate;
        this.contentColor$delegate = contentColor$delegate;
        this.currentNav = currentNav;
        this.dialogState$delegate = dialogState$delegate;
        this.currentTheme = currentTheme;
        this.onClick$delegate = onClick$delegate;
        this.onDismiss$delegate = onDismiss$delegate;
        this.items = items;
        this.participants = participants;
        this.pollStart = pollStart;
        this.history = history;
        this.onSelect$delegate = onSelect$delegate;
        this.refreshState$delegate = refreshState$delegate;
    }

    /**
     * The three Object arguments are cast without checks. A scope that is not a b0.s_2 or a
     * composer that is not a v0.o_2 throws ClassCastException. A null changed throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public final Object e(Object scopeObject, Object composerObject, Object changedObject) {
        b0.s_2 scope = (b0.s_2) scopeObject;
        v0.o_2 composer = (v0.o_2) composerObject;
        int changed = (Integer) changedObject;
        // Arguments are positional and must match participantScreenBody's parameter order exactly,
        // with scope, composer and changed last. Reordering any of the many same-typed delegates
        // passes the wrong state without a compile error.
        BlakeTextKt.participantScreenBody(enabled, pollMs, onRefresh$delegate, liveSource, hasFeed, currentViewPrefs,
                keyRefresh, viewModel, context, node, loading$delegate, error$delegate, selected$delegate,
                sorted$delegate, query$delegate, filter$delegate, page$delegate, sortOrder$delegate,
                expandedIndex$delegate, expanded$delegate, dismissed$delegate, focused$delegate, tabs$delegate,
                scrolled$delegate, pinned$delegate, hovered$delegate, selectedTab$delegate, pageSize$delegate,
                titleStyle$delegate, bodyStyle$delegate, labelStyle$delegate, iconTint$delegate, pollEnabled,
                shape$delegate, colors$delegate, typography$delegate, padding$delegate, spacing$delegate,
                elevation$delegate, border$delegate, background$delegate, contentColor$delegate, currentNav,
                dialogState$delegate, currentTheme, onClick$delegate, onDismiss$delegate, items, participants,
                pollStart, history, onSelect$delegate, refreshState$delegate, scope, composer, changed);
        // Always returns the same shared I3.B_2.a instance, whatever the body did.
        return I3.B_2.a;
    }
}
