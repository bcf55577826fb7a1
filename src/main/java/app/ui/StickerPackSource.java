/*
 * Runs one of three app-level jobs, chosen by kind, against the PyBlockApp it holds. Kinds 0 and 1
 * return a new ArrayList filled by SettingsDialogs.collectAssets from the app's AssetManager under
 * "stickers/packs" or "stickers/sha-packs". Any other kind calls ChatOps.init and then
 * ChatOps.warmUp on the app and returns Unit.
 */
package app.ui;

import app.dm.ChatOps;

import I3.Unit;

import W3.Function0;

import X3.j_2;

import android.content.res.AssetManager;

import com.dalvitor.pyblock.PyBlockApp;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import java.util.ArrayList;

public final class StickerPackSource implements Function0 {
    /**
     * 0 and 1 select the sticker asset folder; every other value runs the chat setup.
     */
    public final int kind;
    public final PyBlockApp app;

    public StickerPackSource(PyBlockApp pyBlockApp, int i) {
        this.kind = i;
        this.app = pyBlockApp;
    }

    @Override // W3.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = PyBlockApp.zero;
                j_2.f("ctx", app);
                AssetManager am = app.getAssets();
                // A fresh list is built on each call; nothing is kept between invocations.
                ArrayList arrayList = new ArrayList();
                SettingsDialogs.collectAssets(am, arrayList, "stickers/packs");
                return arrayList;
            case 1:
                int i2 = PyBlockApp.zero;
                j_2.f("ctx", app);
                AssetManager am2 = app.getAssets();
                ArrayList arrayList2 = new ArrayList();
                SettingsDialogs.collectAssets(am2, arrayList2, "stickers/sha-packs");
                return arrayList2;
            default:
                int i3 = PyBlockApp.zero;
                ChatOps instance = ChatOps.INSTANCE;
                ChatOps.init(app);
                ChatOps.warmUp(app);
                return Unit.INSTANCE;
        }
    }
}
