/*
 * Action on a ChatViewModel keyed by the pubkey string in KeyHandler.value. Both modes reload
 * persisted state, update the account map for that key and record the key in answeredIds under
 * stateLock. Mode 0 acts only if an ask exists for the key, and for a recent unanswered ask whose
 * key was new to answeredIds it saves and requests an invoice; every other mode records and saves
 * unconditionally.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import app.dm.KeyHandler;
import app.dm.LightningAsk;
import app.dm.NostrUiState;

import java.util.Map;

public final class PrefetchTask implements W3.a_2 {
    public final int mode;
    public final ChatViewModel repository;
    public final KeyHandler request;

    public PrefetchTask(ChatViewModel libraryViewModel, KeyHandler eventLogStore, int mode) {
        this.mode = mode;
        this.repository = libraryViewModel;
        this.request = eventLogStore;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                ChatViewModel libraryViewModel = this.repository;
                String targetPubkeyHex = (String)this.request.value;
                libraryViewModel.loadPersistedState();
                // The ask is read before the map update below, so the age check and invoice
                // request use this snapshot.
                LightningAsk lightningAsk = (LightningAsk)((Map)libraryViewModel.accountFlow.getValue()).get(targetPubkeyHex);
                if (lightningAsk != null) {
                    l4.W_2 stateFlow = libraryViewModel.accountFlow;
                    Object map;
                    // Retries stateFlow.i with a freshly read map and J3.C_2.g0(targetPubkeyHex,
                    // map) until it returns true, so each attempt works from the latest value.
                    do {
                    } while (!stateFlow.i(map = stateFlow.getValue(), J3.C_2.g0(targetPubkeyHex, (Map)map)));
                    // Only asks from the last hour that were not answered yet get an invoice.
                    if (lightningAsk.createdAt > ChatViewModel.nowSeconds() - 3600L
                            && !((NostrUiState)libraryViewModel.stateFlow.getValue()).answeredEventIds.contains(lightningAsk.eventId)) {
                        boolean addedNew;
                        synchronized (libraryViewModel.stateLock) {
                            addedNew = libraryViewModel.answeredIds.add(targetPubkeyHex);
                        }
                        // add returns false for a key already present, so a repeated call neither
                        // saves nor requests a second invoice; an ask created 4000 seconds ago
                        // fails the age test first and never reaches this block.
                        if (addedNew) {
                            libraryViewModel.saveState();
                            String eventId = lightningAsk.eventId;
                            libraryViewModel.requestInvoice(lightningAsk.target, targetPubkeyHex, eventId);
                        }
                    }
                }
                break;
            }
            default: {
                ChatViewModel viewModel = this.repository;
                String targetPubkeyHex = (String)this.request.value;
                viewModel.loadPersistedState();
                l4.W_2 flow = viewModel.accountFlow;
                Object map2;
                do {
                } while (!flow.i(map2 = flow.getValue(), J3.C_2.g0(targetPubkeyHex, (Map)map2)));
                synchronized (viewModel.stateLock) {
                    viewModel.answeredIds.add(targetPubkeyHex);
                }
                viewModel.saveState();
                break;
            }
        }
        return I3.B_2.a;
    }
}
