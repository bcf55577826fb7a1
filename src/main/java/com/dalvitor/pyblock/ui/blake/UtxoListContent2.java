/*
 * Fills a lazy column: placeholder items may come first, then one row per element of items, then
 * footer rows once loading is over. While loading with no entries a single loading item is added.
 * With no entries and not loading, a pending item comes first when pendingCount is positive,
 * followed by an empty-state item. Every row gets the same captured states, view model, session,
 * coroutine scope, list state, navigator and context through one MessageRowContent2, so those
 * objects are shared by all rows.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.actions.ListIndexLambda;
import app.actions.SettingsLambda;
import app.dm.Links;
import app.dm.ChatViewModel;
import app.dm.MultiCallback;
import lists.ItemsListLambda;

import java.util.ArrayList;
import java.util.List;

public final class UtxoListContent2 implements W3.c_2 {
    public final boolean loading;
    /**
     * Only checked for emptiness, to choose placeholders. The row count comes from items.
     */
    public final List entries;
    /**
     * Read only when entries is empty and loading is false.
     */
    public final int pendingCount;
    public final List items;
    /**
     * Shown only when loading is false.
     */
    public final ArrayList footerItems;
    public final v0.U_2 loadingState;
    public final D0.e headerContent;
    public final v0.U_2 emptyState;
    public final ChatViewModel viewModel;
    public final String address;
    public final v0.U_2 detailsState;
    public final v0.O0_2 itemsState;
    public final v0.U_2 menuState;
    public final v0.U_2 dialogState;
    public final Links session;
    public final i4.y_2 coroutineScope;
    public final c0.y_2 listState;
    public final h1.f0_2 navigator;
    public final Context context;
    public final v0.U_2 sendState;
    public final v0.U_2 feeState;
    public final v0.U_2 amountState;
    public final v0.U_2 labelState;
    public final v0.U_2 noteState;
    public final v0.U_2 filterState;
    public final v0.U_2 busyState;

    public UtxoListContent2(boolean loading, List entries, int pendingCount, List items, ArrayList footerItems,
            v0.U_2 loadingState, D0.e headerContent, v0.U_2 emptyState, ChatViewModel viewModel, String address,
            v0.U_2 detailsState, v0.O0_2 itemsState, v0.U_2 menuState, v0.U_2 dialogState, Links session,
            i4.y_2 coroutineScope, c0.y_2 listState, h1.f0_2 navigator, Context context, v0.U_2 sendState,
            v0.U_2 feeState, v0.U_2 amountState, v0.U_2 labelState, v0.U_2 noteState, v0.U_2 filterState,
            v0.U_2 busyState) {
        this.loading = loading;
        this.entries = entries;
        this.pendingCount = pendingCount;
        this.items = items;
        this.footerItems = footerItems;
        this.loadingState = loadingState;
        this.headerContent = headerContent;
        this.emptyState = emptyState;
        this.viewModel = viewModel;
        this.address = address;
        this.detailsState = detailsState;
        this.itemsState = itemsState;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.session = session;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
        this.navigator = navigator;
        this.context = context;
        this.sendState = sendState;
        this.feeState = feeState;
        this.amountState = amountState;
        this.labelState = labelState;
        this.noteState = noteState;
        this.filterState = filterState;
        this.busyState = busyState;
    }

    @Override
    public final Object g(Object scopeArg) {
        c0.h_2 lazyColumn = (c0.h_2) scopeArg;
        X3.j_2.f("$this$LazyColumn", lazyColumn);
        List entries = this.entries;
        v0.U_2 loadingState = this.loadingState;
        D0.e headerContent = this.headerContent;
        v0.U_2 emptyState = this.emptyState;
        boolean loading = this.loading;
        // Placeholder rows while loading or when there is nothing to show.
        if (loading && entries.isEmpty()) {
            SettingsLambda loadingContent = new SettingsLambda(2, loadingState);
            c0.h_2.a(lazyColumn, null, new D0.e(loadingContent, true, 633793616), 3);
        } else if (entries.isEmpty()) {
            if (this.pendingCount > 0) {
                MultiCallback pendingContent = new MultiCallback(2, headerContent);
                c0.h_2.a(lazyColumn, null, new D0.e(pendingContent, true, 1471304780), 3);
            }
            SettingsLambda emptyContent = new SettingsLambda(3, emptyState);
            c0.h_2.a(lazyColumn, null, new D0.e(emptyContent, true, -1197950905), 3);
        }
        // Row keys come from ItemsListLambda wrapping BlakeActions(2), and content types from
        // ListIndexLambda(1). The footer below uses BlakeActions(3) and ListIndexLambda(3).
        BlakeActions keyLambda = new BlakeActions(2);
        List items = this.items;
        int size = items.size();
        ItemsListLambda keys = new ItemsListLambda(keyLambda, 21, items);
        ListIndexLambda contentTypes = new ListIndexLambda(1, items);
        // items is passed twice and loading is passed as captured, so rows see the same values
        // that decided the placeholders above.
        MessageRowContent2 rowContent = new MessageRowContent2(items, loading, items, loadingState, this.viewModel,
                headerContent, this.address, emptyState, this.detailsState, this.itemsState, this.menuState,
                this.dialogState, this.session, this.coroutineScope, this.listState, this.navigator, this.context,
                this.sendState, this.feeState, this.amountState, this.labelState, this.noteState, this.filterState,
                this.busyState);
        // Rows are added even while loading, so placeholders and rows can appear together when
        // entries is empty but items is not.
        lazyColumn.b(size, keys, contentTypes, new D0.e(rowContent, true, -632812321));
        // Footer rows are added only once loading is false, after all item rows.
        if (!loading) {
            BlakeActions footerKeyLambda = new BlakeActions(3);
            ArrayList footerItems = this.footerItems;
            int footerSize = footerItems.size();
            ItemsListLambda footerKeys = new ItemsListLambda(footerKeyLambda, 22, footerItems);
            ListIndexLambda footerTypes = new ListIndexLambda(3, footerItems);
            ItemListContent footerContent = new ItemListContent(0, footerItems);
            lazyColumn.b(footerSize, footerKeys, footerTypes, new D0.e(footerContent, true, -632812321));
        }
        return I3.B_2.a;
    }
}
