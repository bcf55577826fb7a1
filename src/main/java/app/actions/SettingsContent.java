/*
 * Renders a settings panel for a group link: two option lists, a switch, an action button and an
 * optional note. Each list is built from a GroupLinkParser option set and writes the user's pick
 * into its own state through a ValueSetter. The switch writes through a StateSetterTask. The
 * button's ActionCoroutine receives the key, onSelect and every state, so it works on the values
 * picked above it. Which extra texts appear depends on switchOn and showNote at composition time.
 */
package app.actions;

import app.group.GroupLinkParser;
import app.util4.SharedHelpers;

import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import java.util.ArrayList;
import java.util.Map;

public final class SettingsContent implements W3.e {
    public final String key;
    public final W3.c_2 onSelect;
    public final Object labels;
    public final v0.U_2 selectedId;
    public final v0.U_2 selectedCount;
    public final v0.U_2 switchOn;
    public final v0.U_2 highlighted;
    public final v0.U_2 showNote;
    public SettingsContent(String key, W3.c_2 onSelect, Map labels, v0.U_2 selectedId, v0.U_2 selectedCount, v0.U_2 switchOn, v0.U_2 highlighted, v0.U_2 showNote) {
        this.key = key;
        this.onSelect = onSelect;
        this.labels = labels;
        this.selectedId = selectedId;
        this.selectedCount = selectedCount;
        this.switchOn = switchOn;
        this.highlighted = highlighted;
        this.showNote = showNote;
    }
    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Same skip check as the row body: masked bits equal to 2 together with C() means only Q()
        // runs and nothing is drawn.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String idHeading = SharedHelpers.getString2(2131756733, composer);
            BlakeTextStyles.Text(idHeading, null, BlakeTheme.colorOrange, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, (p1.H_2) BlakeTheme.createTextStyle(9.0f, u1.z_2.G), composer, 12582912, 0, 65402);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(H0.l_2.a, 6), composer);
            // W(1493271632) and the p(false) after the loop bracket the label building, because
            // the loop calls getString2 with the composer once for each option.
            composer.W(1493271632);
            Iterable ids = GroupLinkParser.ttlOptions;
            ArrayList idOptions = new ArrayList(J3.n_2.f0(ids, 10));
            for (Number number : (Iterable<Number>) ids) {
                Long id = number.longValue();
                // Each id becomes a pair of the id and a label; the value J3.C_2.d0 returns for
                // the id and the labels map is used as the string resource id.
                idOptions.add(new I3.k_2(id, SharedHelpers.getString2(((Number) J3.C_2.d0(id.longValue(), (Map) this.labels)).intValue(), composer)));
            }
            composer.p(false);
            v0.U_2 selectedId = this.selectedId;
            long longValue = ((Number) selectedId.getValue()).longValue();
            Object idSetter = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // Built only while the slot is empty and never rebuilt, so it keeps the selectedId
            // object captured first; kind 2 stores the picked value as a Long.
            if (idSetter == empty) {
                idSetter = new ValueSetter(2, selectedId);
                composer.g0(idSetter);
            }
            ComposeUtils.selectionList(idOptions, longValue, (W3.c_2) idSetter, composer, 384);
            H0.l_2 modifier = H0.l_2.a;
            String countHeading = Y4.a_2.l(12, 2131756734, modifier, composer, composer);
            BlakeTextStyles.Text(countHeading, null, BlakeTheme.colorOrange, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, (p1.H_2) BlakeTheme.createTextStyle(9.0f, u1.z_2.G), composer, 12582912, 0, 65402);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 6), composer);
            Iterable counts = GroupLinkParser.sizeOptions;
            ArrayList countOptions = new ArrayList(J3.n_2.f0(counts, 10));
            for (Number number : (Iterable<Number>) counts) {
                Integer option = Integer.valueOf(number.intValue());
                // Count options are labeled by their own number, so an option of 5 shows as "5"
                // and needs no string resource.
                countOptions.add(new I3.k_2(option, String.valueOf(option.intValue())));
            }
            v0.U_2 selectedCount = this.selectedCount;
            int count = ((Number) selectedCount.getValue()).intValue();
            Object countSetter = composer.L();
            // Kind 3 stores the pick as an Integer and, like the id setter, is cached only once.
            if (countSetter == empty) {
                countSetter = new ValueSetter(3, selectedCount);
                composer.g0(countSetter);
            }
            ComposeUtils.selectionList(countOptions, Integer.valueOf(count), (W3.c_2) countSetter, composer, 384);
            String switchTitle = Y4.a_2.l(12, 2131756729, modifier, composer, composer);
            String switchDescription = SharedHelpers.getString2(2131756730, composer);
            v0.U_2 switchOn = this.switchOn;
            boolean switchValue = ((Boolean) switchOn.getValue()).booleanValue();
            Object switchToggle = composer.L();
            if (switchToggle == empty) {
                switchToggle = new StateSetterTask(4, switchOn);
                composer.g0(switchToggle);
            }
            ComposeUtils.toggleRow(switchTitle, switchDescription, switchValue, false, (W3.a_2) switchToggle, composer, 24576, 8);
            // Each branch opens a group with its own key and closes it, so the W and p calls stay
            // paired whichever branch runs; the cyan note appears only while the switch is off.
            if (((Boolean) switchOn.getValue()).booleanValue()) {
                composer.W(-952455450);
                composer.p(false);
            } else {
                composer.W(-952617859);
                BlakeTextStyles.Text(SharedHelpers.getString2(2131756731, composer), androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 4, 0.0f, 0.0f, 13), BlakeTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (p1.H_2) BlakeTheme.createTextStyle(9.0f, u1.z_2.G), composer, 48, 0, 65528);
                composer.p(false);
            }
            String buttonLabel = Y4.a_2.l(14, 2131756732, modifier, composer, composer);
            v0.U_2 highlighted = this.highlighted;
            // A highlighted state gives gray and any other state gives amber; the 1 : 0 comparison
            // reduces to the boolean itself.
            long buttonColor = (((Boolean) highlighted.getValue()).booleanValue() ? 1 : 0) != 0 ? BlakeTheme.colorGray : BlakeTheme.colorAmber;
            String key = this.key;
            boolean keyChanged = composer.f(key);
            W3.c_2 onSelect = this.onSelect;
            boolean inputsChanged = keyChanged | composer.f(onSelect);
            Object buttonAction = composer.L();
            v0.U_2 showNote = this.showNote;
            // Only a change to key or onSelect, or an empty slot, rebuilds the ActionCoroutine;
            // the state objects it also captures are not compared.
            if (inputsChanged || buttonAction == empty) {
                buttonAction = new ActionCoroutine(key, highlighted, selectedId, selectedCount, switchOn, onSelect, showNote);
                composer.g0(buttonAction);
            }
            WalletScreensKt.ActionButton(buttonLabel, buttonColor, true, (W3.a_2) buttonAction, composer, 384, 0);
            // The light gray note shows only while showNote is true; the single p(false) after the
            // if closes the group opened in either branch.
            if (((Boolean) showNote.getValue()).booleanValue()) {
                composer.W(-951967913);
                BlakeTextStyles.Text(SharedHelpers.getString2(2131756716, composer), null, BlakeTheme.colorLightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (p1.H_2) BlakeTheme.createTextStyle(9.0f, u1.z_2.G), composer, 0, 0, 65530);
            } else {
                composer.W(-951861242);
            }
            composer.p(false);
        }
        return I3.B_2.a;
    }
}
