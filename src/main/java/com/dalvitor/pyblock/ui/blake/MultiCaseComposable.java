/*
 * Saves the arguments of a WalletScreensKt.WalletsScreen call and replays it when given a composer
 * and an int. Every branch of invoke, cases 0 to 5 and default alike, makes the same call with the
 * same fields. The stored variant therefore has no effect on what is rendered.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import v0.ComposerImpl;
import core.Unit;

import java.util.List;

public final class MultiCaseComposable implements Function2 {

    public final int variant;

    /**
     * Passed first to WalletsScreen. The field keeps the reference it was given, so later changes
     * to that list are seen on the next invoke.
     */
    public final List items;

    public final Function0 onOpen;

    /**
     * The three Function1 callbacks reach WalletsScreen in field order: onNameChanged, then
     * onTypeSelected, then onEdit. Swapping two of them at the constructor's call site still
     * compiles but rewires the screen.
     */
    public final Function1 onNameChanged;

    public final Function1 onTypeSelected;

    public final Function1 onEdit;

    /**
     * onSave is the second Function0 and is passed last among the callbacks.
     */
    public final Function0 onSave;

    public final int changed;

    /**
     * The two trailing ints come in the order changed then variant: i becomes the mask and i2
     * selects the branch.
     */
    public MultiCaseComposable(List list, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.onOpen = function0;
        this.onNameChanged = function1;
        this.onTypeSelected = function12;
        this.onEdit = function13;
        this.onSave = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    // The Integer argument is only unboxed, which throws on null. The mask is
                    // rebuilt from changed with its lowest bit set on each call, so repeated
                    // invokes pass the same flags.
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    // Callbacks go in as onOpen, onNameChanged, onTypeSelected, onEdit and onSave,
                    // followed by the composer and the adjusted mask.
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any variant outside 0 to 5, including negative values, lands here and still makes
            // the same call.
            default:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    WalletScreensKt.WalletsScreen(this.items, this.onOpen, this.onNameChanged, this.onTypeSelected, this.onEdit, this.onSave, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

}
