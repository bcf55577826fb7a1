/*
 * Turns one class into many small callbacks: each instance is fixed to a behaviour by the integer
 * given at construction, and its single method g picks that behaviour with a switch. Most cases
 * take a semantics receiver and pass it to an n1.t_2 helper. The others switch and save the app
 * language, look up a wallet balance, draw a line behind content, make a dispose handler, build an
 * address label, read a coin amount or set flags on a Json builder. Shared state lives only in
 * static fields read here: LocaleManager's language list, state and prefs,
 * BlakeWalletSync.INSTANCE and IxdeRexRegistry.relayCallbacks.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.blake.Coin;

import java.util.Iterator;
import java.util.List;

import app.account.Lang;
import app.account.LocaleManager;
import app.dm.RelayCallbacks;
import app.ixderex.IxdeRexRegistry;

/**
 * Every behaviour shares one class, so a new one needs a new case number and callers must pass
 * that number; an unlisted number silently gets the default case.
 */
public final class SemanticsLambda implements W3.c_2 {
    /**
     * Final and set once in the constructor, so an instance never changes which case g runs.
     */
    public final int $r8$classId;

    public SemanticsLambda(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * Each case casts obj to the type it expects, so a caller that pairs an id with the wrong
     * argument type gets a ClassCastException.
     */
    @Override
    public final Object g(Object obj) {
        // Declared outside the switch because case 0 assigns them inside its null-check chain.
        SharedPreferences.Editor editor;
        SharedPreferences.Editor putString;
        switch (this.$r8$classId) {
            case 0: {
                // Switch to the given language code if it is a known one and persist it.
                String str = (String) obj;
                X3.j_2.f("it", str);
                List list = LocaleManager.languages;
                // The loop stops at the first Lang whose code equals str; if none matches it
                // returns before touching state. For example, with codes "en" and "de" and str
                // "fr", nothing changes.
                if (list == null || !list.isEmpty()) {
                    Iterator it = list.iterator();
                    do {
                        if (!it.hasNext()) {
                            return I3.B_2.a;
                        }
                    } while (!((Lang) it.next()).code.equals(str));
                    l4.W_2 currentLocaleState = LocaleManager.currentLocaleState;
                    // Skips both the state update and the preference write when the code is
                    // already current.
                    if (!str.equals(currentLocaleState.getValue())) {
                        currentLocaleState.k(null, str);
                        SharedPreferences sharedPreferences = LocaleManager.prefs;
                        // Each link of the chain is checked for null before apply, which queues
                        // the "lang" write without blocking the caller.
                        if (sharedPreferences != null && (editor = sharedPreferences.edit()) != null && (putString = editor.putString("lang", str)) != null) {
                            putString.apply();
                        }
                    }
                }
                return I3.B_2.a;
            }
            // Same as case 4 except that this case skips the X3.j_2.f call on the string.
            case 1: {
                String str = (String) obj;
                BlakeWalletSync blakeWalletSync = BlakeWalletSync.INSTANCE;
                return blakeWalletSync.balanceOf(str);
            }
            // Cases 2 and 3 call n1.t_2.f; cases 12, 14, 18, 27 and 28 call n1.t_2.d; cases 5, 10,
            // 11, 13, 15, 16, 19, 21, 22, 25 and the default call n1.t_2.g with 0.
            case 2: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.f(receiver);
                return I3.B_2.a;
            }
            case 3: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.f(receiver);
                return I3.B_2.a;
            }
            case 4: {
                String str = (String) obj;
                X3.j_2.f("it", str);
                BlakeWalletSync blakeWalletSync = BlakeWalletSync.INSTANCE;
                return blakeWalletSync.balanceOf(str);
            }
            case 5: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 6: {
                // One-pixel line along the bottom edge.
                Q0.d_2 drawScope = (Q0.d_2) obj;
                X3.j_2.f("$this$drawBehind", drawScope);
                // The offset's second coordinate is one less than N0.f_2.b of the scope's g(), and
                // the size's second coordinate is 1, so only a one-unit strip is filled.
                Q0.d_2.r(drawScope, BlakeTheme.colorAmberFaret, D.j_2.e(0.0F, N0.f_2.b(drawScope.g()) - 1.0F), Y0.c_2.f(N0.f_2.d(drawScope.g()), 1.0F), 0.0F,
                        null, 120);
                return I3.B_2.a;
            }
            case 7: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                // The only semantics case that passes a string to its helper.
                n1.t_2.e(receiver, "GIF");
                return I3.B_2.a;
            }
            case 8:
                X3.j_2.f("$this$DisposableEffect", (v0.E_2) obj);
                // A new DisposeHandler with id 4 is made on every call; the receiver is not
                // otherwise used.
                return new DisposeHandler(4);
            case 9: {
                // Known alias for the address, else "@" plus its first 8 characters.
                String str = (String) obj;
                X3.j_2.f("it", str);
                IxdeRexRegistry registry = IxdeRexRegistry.INSTANCE;
                RelayCallbacks aliasLookup = IxdeRexRegistry.relayCallbacks;
                String label;
                // A null callback holder and a null lookup result both fall through to the "@"
                // label, so this case never returns null from the lookup.
                if (aliasLookup != null) {
                    label = (String) aliasLookup.g(str);
                    if (label != null) {
                        return label;
                    }
                }
                // Only the first 8 characters go into the label, so two addresses that share those
                // characters get the same label.
                label = "@".concat(f4.k_2.X0(8, str));
                return label;
            }
            case 10: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 11: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 12: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.d(receiver);
                return I3.B_2.a;
            }
            case 13: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 14: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.d(receiver);
                return I3.B_2.a;
            }
            case 15: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 16: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 17: {
                Coin coin = (Coin) obj;
                X3.j_2.f("it", coin);
                // Returns the coin's amount field as it stands, with no conversion.
                return coin.amount;
            }
            case 18: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.d(receiver);
                return I3.B_2.a;
            }
            case 19: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 20:
                // Cases 20, 23 and 24 only pass the receiver to X3.j_2.f and leave it otherwise
                // unchanged.
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return I3.B_2.a;
            case 21: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 22: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 23:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return I3.B_2.a;
            case 24:
                X3.j_2.f("$this$semantics", (n1.j_2) obj);
                return I3.B_2.a;
            case 25: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
            case 26: {
                x4.h_2 builder = (x4.h_2) obj;
                X3.j_2.f("$this$Json", builder);
                // Sets only the c, g and d fields to true; any other builder fields keep the
                // values they already had.
                builder.c = true;
                builder.g = true;
                builder.d = true;
                return I3.B_2.a;
            }
            case 27: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.d(receiver);
                return I3.B_2.a;
            }
            case 28: {
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.d(receiver);
                return I3.B_2.a;
            }
            default: {
                // Also catches negative ids and any id above 28, behaving the same as case 5.
                n1.j_2 receiver = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", receiver);
                n1.t_2.g(receiver, 0);
                return I3.B_2.a;
            }
        }
    }
}
