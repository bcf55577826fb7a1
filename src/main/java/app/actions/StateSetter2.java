/*
 * Writes an incoming value into two MutableValue states, with the integer tag choosing how. Most
 * tags take a String, store it in valueState and then set flagState to null or Boolean.FALSE. Tags
 * 0, 4, 5, 6 and 7 reverse this, putting Boolean.FALSE or null in valueState and the string or
 * order id in flagState. A few tags reshape the input first, by normalizing an address, keeping
 * only upper-case letters, digits and hyphens, or trimming. In every tag, valueState is written
 * before flagState.
 */
package app.actions;

import com.dalvitor.pyblock.data.blake.BlakeRentals;

import java.util.Locale;
import java.util.Set;

import checks.ParamChecks;
import core.UnitValue;
import functions.ValueCallback;
import helpers.ComposeHelpers;
import org.pelrador.StringBuilders;
import state.MutableValue;
import text.StringOps;
import androidx.compose.foundation.NwcUtils;

public final class StateSetter2 implements W3.c_2 {
    public final int tag;
    /**
     * Despite its name, this gets the main value for most tags, but Boolean.FALSE or null for tags
     * 0, 4, 5, 6 and 7.
     */
    public final MutableValue valueState;
    /**
     * Gets null or Boolean.FALSE for most tags, but the link, id or order id for tags 0, 4, 5, 6
     * and 7.
     */
    public final MutableValue flagState;

    public StateSetter2(int i, MutableValue mutableState, MutableValue mutableState2) {
        this.tag = i;
        this.valueState = mutableState;
        this.flagState = mutableState2;
    }

    @Override // functions.ValueCallback
    public final Object accept(Object obj) {
        // Tags differ in input type as well as in what they store, so a value of the wrong type
        // for the tag fails with ClassCastException at the cast, before any state is written.
        switch (this.tag) {
            case 0:
                String link = (String) obj;
                ParamChecks.notNull("link", link);
                // Tag 0 reverses the usual roles: valueState gets Boolean.FALSE and flagState gets
                // the link.
                this.valueState.setValue(Boolean.FALSE);
                this.flagState.setValue(link);
                return UnitValue.INSTANCE;
            case 1:
                Long l3 = (Long) obj;
                // getClass serves only to dereference the Long, so a null input throws
                // NullPointerException before valueState is written.
                l3.getClass();
                this.valueState.setValue(l3);
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            // Tags 2, 3, 8, 13 to 18 and 22 to 26 share this form: store the string unchanged and
            // set flagState to null.
            case 2:
                String it = (String) obj;
                ParamChecks.notNull("it", it);
                this.valueState.setValue(it);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 3:
                String it2 = (String) obj;
                ParamChecks.notNull("it", it2);
                this.valueState.setValue(it2);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 4:
                String id = (String) obj;
                // Tags 4 and 5 act exactly like tag 0, with the input named id.
                ParamChecks.notNull("id", id);
                this.valueState.setValue(Boolean.FALSE);
                this.flagState.setValue(id);
                return UnitValue.INSTANCE;
            case 5:
                String id2 = (String) obj;
                ParamChecks.notNull("id", id2);
                this.valueState.setValue(Boolean.FALSE);
                this.flagState.setValue(id2);
                return UnitValue.INSTANCE;
            case 6:
                // Tags 6 and 7 store the order's id, not the order itself; valueState is cleared
                // to null first, and getId is called only after the check.
                BlakeRentals.DeviceOrder o = (BlakeRentals.DeviceOrder) obj;
                ParamChecks.notNull("o", o);
                this.valueState.setValue(null);
                String id3 = o.getId();
                this.flagState.setValue(id3);
                return UnitValue.INSTANCE;
            case 7:
                BlakeRentals.DeviceOrder o2 = (BlakeRentals.DeviceOrder) obj;
                ParamChecks.notNull("o", o2);
                this.valueState.setValue(null);
                String id4 = o2.getId();
                this.flagState.setValue(id4);
                return UnitValue.INSTANCE;
            case 8:
                String it3 = (String) obj;
                ParamChecks.notNull("it", it3);
                this.valueState.setValue(it3);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 9:
                // Tag 9 is the only one that stores a Set.
                Set better = (Set) obj;
                ParamChecks.notNull("better", better);
                this.valueState.setValue(better);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 10:
                String code = (String) obj;
                ParamChecks.notNull("code", code);
                // Tag 10 stores the result of normalizeAddress rather than the raw code.
                String ownN = com.dalvitor.pyblock.data.blake.NodeErrorPatterns.normalizeAddress(code);
                this.valueState.setValue(ownN);
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 11:
                String picked = (String) obj;
                ParamChecks.notNull("picked", picked);
                this.valueState.setValue(picked);
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 12:
                String v = (String) obj;
                ParamChecks.notNull("v", v);
                // Locale.ROOT keeps the upper-casing independent of the device language, so for
                // example a Turkish locale cannot turn i into a dotted capital I.
                String upperCase = v.toUpperCase(Locale.ROOT);
                StringBuilder sb = StringBuilders.newChecked(upperCase, "toUpperCase(...)");
                for (int i = 0; i < upperCase.length(); i++) {
                    char c = upperCase.charAt(i);
                    // For example, " ab-1 c!" upper-cases to " AB-1 C!", and the loop appends A,
                    // B, -, 1 and C, dropping the spaces and the exclamation mark; isLetterOrDigit
                    // also accepts non-Latin letters and digits.
                    if (Character.isLetterOrDigit(c) || c == '-') {
                        sb.append(c);
                    }
                }
                // The limit is applied after filtering, so whatever rule limit enforces with 40
                // sees only the kept characters.
                String st = StringOps.limit(40, sb.toString());
                this.valueState.setValue(st);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 13:
                String it4 = (String) obj;
                ParamChecks.notNull("it", it4);
                this.valueState.setValue(it4);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 14:
                String it5 = (String) obj;
                ParamChecks.notNull("it", it5);
                this.valueState.setValue(it5);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 15:
                String it6 = (String) obj;
                ParamChecks.notNull("it", it6);
                this.valueState.setValue(it6);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 16:
                String it7 = (String) obj;
                ParamChecks.notNull("it", it7);
                this.valueState.setValue(it7);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 17:
                String it8 = (String) obj;
                ParamChecks.notNull("it", it8);
                this.valueState.setValue(it8);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 18:
                String it9 = (String) obj;
                ParamChecks.notNull("it", it9);
                this.valueState.setValue(it9);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 19:
                String it10 = (String) obj;
                ParamChecks.notNull("it", it10);
                this.valueState.setValue(it10);
                // Tags 19 and 20, like 10, 11 and 21, store the value and set flagState to
                // Boolean.FALSE rather than null.
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 20:
                String it11 = (String) obj;
                ParamChecks.notNull("it", it11);
                this.valueState.setValue(it11);
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 21:
                String the = (String) obj;
                // Tag 21 uses ComposeHelpers.checkedValue in place of ParamChecks.notNull and
                // stores what it returns.
                String ownT = ComposeHelpers.checkedValue(the, "it", the);
                this.valueState.setValue(ownT);
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 22:
                String it12 = (String) obj;
                ParamChecks.notNull("it", it12);
                this.valueState.setValue(it12);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 23:
                String it13 = (String) obj;
                ParamChecks.notNull("it", it13);
                this.valueState.setValue(it13);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 24:
                String it14 = (String) obj;
                ParamChecks.notNull("it", it14);
                this.valueState.setValue(it14);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 25:
                String it15 = (String) obj;
                ParamChecks.notNull("it", it15);
                this.valueState.setValue(it15);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 26:
                String it16 = (String) obj;
                ParamChecks.notNull("it", it16);
                this.valueState.setValue(it16);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 27:
                String it17 = (String) obj;
                ParamChecks.notNull("it", it17);
                // Tags 27 and 28 store the trimmed text; toString turns the trim result back into
                // a String before it is stored.
                String trim = StringOps.trim(it17).toString();
                this.valueState.setValue(trim);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            case 28:
                String it18 = (String) obj;
                ParamChecks.notNull("it", it18);
                String trim2 = StringOps.trim(it18).toString();
                this.valueState.setValue(trim2);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
            // Any tag below 0 or above 28 lands here and behaves like the plain string tags,
            // storing the text and setting flagState to null.
            default:
                String it19 = (String) obj;
                ParamChecks.notNull("it", it19);
                this.valueState.setValue(it19);
                this.flagState.setValue(null);
                return UnitValue.INSTANCE;
        }
    }

    // Callers take it as W3.c_2, whose g is the R8 name of accept.
    @Override
    public final Object g(Object p1) {
        return accept(p1);
    }
}
