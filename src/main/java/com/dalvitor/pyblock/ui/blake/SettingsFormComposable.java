/*
 * Stores every argument of BlakeMessageContent.renderMessage and replays that call with a new
 * composer each time it is invoked. The constructor captures 34 content values and four
 * changed-flag masks. Each mask is passed through updateChangedFlags, and only the first also gets
 * the low bit ORed in. Callbacks held as Function0 are cast to W3.a_2 and those held as Function1
 * to W3.c_2 to match renderMessage's parameters.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import v0.ComposerImpl;
import core.Unit;
import app.dm.NostrEvent;
import app.dm.ReleaseCard;
import app.dm.SendStatus;

import java.util.List;

public final class SettingsFormComposable implements Function2 {
    public final boolean animated;
    public final String label;
    public final String subtitle;
    public final boolean selectable;
    public final boolean enabled;
    public final boolean visible;
    public final NostrEvent primary;
    public final String extraLabel;
    public final Function0 onConfirm;
    public final IconType filter;
    public final boolean showHeader;
    public final long durationMs;

    public final Function1 action;

    public final Function0 onEdit;
    public final ReleaseCard info;

    public final Function0 onRetry;

    public final List rows;

    public final Function0 onCancel;

    public final Function0 onBack;
    public final Function1 leadingIcon;

    public final Function0 onDismiss;
    public final String title;
    public final SendStatus settings;
    public final NostrEvent secondary;
    public final Function1 onTextChanged;
    public final String rdsId;
    public final List options;

    public final Function1 trailingIcon;

    public final List items;

    public final Function0 onSave;
    public final boolean isLoading;
    public final long timestamp;
    public final boolean showLoading;
    public final Function0 onDelete;

    /**
     * invoke passes the four masks in the order changed2, changed1, changed3, changed, not in
     * declaration order.
     */
    public final int changed1;
    public final int changed3;
    public final int changed;
    public final int changed2;


    /**
     * Parameters map to fields by position, not by name: z fills showHeader, z2 fills animated,
     * function14 fills action, actionCallback2 fills onBack and actionCallback9 fills onSave. For
     * the masks, i goes to changed2, i2 to changed1, i3 to changed3 and i4 to changed. invoke
     * passes everything in this constructor order, so the mapping must stay in step with
     * renderMessage's parameters.
     */
    public SettingsFormComposable(NostrEvent nostrEvent, boolean z, String str, boolean z2, ReleaseCard releaseCard, List list, long j, IconType iconType, List list2, String str2, String str3, boolean z3, Function1 function1, List list3, SendStatus settings, boolean selectable, boolean enabled, Function0 actionCallback2, String str4, NostrEvent nostrEvent2, String str5, long j2, boolean showLoading, Function1 function12, Function1 function13, Function1 function14, Function0 actionCallback3, Function0 actionCallback4, Function0 actionCallback5, Function0 actionCallback6, Function0 actionCallback7, Function0 actionCallback8, Function0 actionCallback9, boolean z4, int i, int i2, int i3, int i4) {
        this.primary = nostrEvent;
        this.showHeader = z;
        this.label = str;
        this.animated = z2;
        this.info = releaseCard;
        this.items = list;
        this.durationMs = j;
        this.filter = iconType;
        this.rows = list2;
        this.title = str2;
        this.rdsId = str3;
        this.isLoading = z3;
        this.onTextChanged = function1;
        this.options = list3;
        this.settings = settings;
        this.selectable = selectable;
        this.enabled = enabled;
        this.onBack = actionCallback2;
        this.extraLabel = str4;
        this.secondary = nostrEvent2;
        this.subtitle = str5;
        this.timestamp = j2;
        this.showLoading = showLoading;
        this.leadingIcon = function12;
        this.trailingIcon = function13;
        this.action = function14;
        this.onDismiss = actionCallback3;
        this.onEdit = actionCallback4;
        this.onRetry = actionCallback5;
        this.onCancel = actionCallback6;
        this.onDelete = actionCallback7;
        this.onConfirm = actionCallback8;
        this.onSave = actionCallback9;
        this.visible = z4;
        this.changed2 = i;
        this.changed1 = i2;
        this.changed3 = i3;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The second invoke argument is only unboxed and otherwise unused; only this first mask
        // gets bit 1 set, for example changed2 of 4 enters updateChangedFlags as 5.
        int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed2 | 1);
        int iUpdateChangedFlags2 = v0.d_2.updateChangedFlags(this.changed1);
        int iUpdateChangedFlags3 = v0.d_2.updateChangedFlags(this.changed3);
        int iUpdateChangedFlags4 = v0.d_2.updateChangedFlags(this.changed);
        NostrEvent nostrEvent = this.primary;
        List list = this.options;
        Function0 actionCallback2 = this.onSave;
        boolean z = this.visible;
        // Arguments follow the constructor's parameter order, so adding a parameter means updating
        // the constructor, the fields and this call together.
        BlakeMessageContent.renderMessage(nostrEvent, this.showHeader, this.label, this.animated, this.info, this.items, this.durationMs, this.filter, this.rows, this.title, this.rdsId, this.isLoading, (W3.c_2) this.onTextChanged, list, this.settings, this.selectable, this.enabled, (W3.a_2) this.onBack, this.extraLabel, this.secondary, this.subtitle, this.timestamp, this.showLoading, (W3.c_2) this.leadingIcon, (W3.c_2) this.trailingIcon, (W3.c_2) this.action, (W3.a_2) this.onDismiss, (W3.a_2) this.onEdit, (W3.a_2) this.onRetry, (W3.a_2) this.onCancel, (W3.a_2) this.onDelete, (W3.a_2) this.onConfirm, (W3.a_2) actionCallback2, z, (v0.o_2) composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, iUpdateChangedFlags4);
        return Unit.INSTANCE;
    }
}
