/*
 * Draws one of several Compose pieces, chosen by caseIndex, from a single callback that takes a
 * composer and an int. Case 0 shows a clickable count label tied to a remembered state. Every
 * other case casts captured to the model type of its row and passes it, with flags ORed with 1
 * through v0.d_2.b0, to the matching composable. The second constructor fixes caseIndex at 0 and
 * stores the state that case 0's cast expects.
 */
package com.dalvitor.pyblock.ui.blake;

import app.actions.VibrateAndSetBooleanLambda;
import com.dalvitor.pyblock.data.blake.PrimeMatch;
import com.dalvitor.pyblock.data.blake.TableRow;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.mesh.MeshNode;
import app.zaldanix.CoinRef;
import norravio.ChannelDetail;
import app.norravio.ChannelInfo;

public final class ComposeCaseLambda implements W3.e {

    public final int caseIndex;

    /**
     * Case 0 reads this as the count to display, while the other cases forward it after setting
     * bit 0.
     */
    public final int flags;

    public final Object captured;

    /**
     * The first int becomes flags and the second becomes caseIndex, the reverse of the field
     * order.
     */
    public ComposeCaseLambda(int i, int i2, Object obj) {

        this.caseIndex = i2;

        this.captured = obj;
        this.flags = i;
    }

    public ComposeCaseLambda(int flags, v0.U_2 mutableState) {

        this.caseIndex = 0;

        this.flags = flags;
        this.captured = mutableState;
    }

    @Override
    public final Object f(Object o, Object obj) {
        Object obj2;

        switch (this.caseIndex) {

            case 0:
                v0.o_2 composer = (v0.o_2) o;

                // When the low two bits of the int equal 2 and composer.C() is true, only
                // composer.Q() runs and nothing is drawn. For example 6 & 3 = 2 takes this path,
                // while 7 & 3 = 3 does not.
                if ((((Integer) obj).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();

                } else {
                    int i = this.flags;
                    // A count of zero or below draws nothing. It still calls composer.W with its
                    // own constant and then composer.p(false), the same call pairing the drawing
                    // branch makes.
                    if (i > 0) {

                        composer.W(372195689);

                        // The count goes in both as the quantity and as the single format
                        // argument, so a count of 3 supplies the array [3].
                        String pluralString = app.util4.L_2.s(2131623941, i, new Object[]{Integer.valueOf(i)}, composer);

                        float f = BlakeTheme.fontScale;
                        p1.H_2 textStyleCreateTextStyle = BlakeTheme.createTextStyle(8.0f, u1.z_2.C);

                        long j = BlakeTheme.colorGray;

                        obj2 = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0f), 0.0f, 4, 1);

                        Object objRememberedValue = composer.L();

                        // remember the click action once per composition
                        if (objRememberedValue == v0.l_2.a) {

                            // The cast expects captured to be a v0.U_2. A case-0 instance built by
                            // the three-argument constructor with any other object fails here with
                            // ClassCastException.
                            objRememberedValue = new VibrateAndSetBooleanLambda(17, (v0.U_2) this.captured);

                            composer.g0(objRememberedValue);

                        }

                        H0.o_2 modifierClickable = I4.d_2.p((H0.o_2) obj2, (W3.a_2) objRememberedValue);

                        A1.g_2 align = new A1.g_2(3);

                        BlakeTextKt.Label(pluralString, textStyleCreateTextStyle, j, modifierClickable, 0L, align, 0.0f, composer, 0, 80);

                        composer.p(false);

                    } else {
                        composer.W(372547415);
                        composer.p(false);
                    }
                }
                return I3.B_2.a;

            // Here and in every later case the int is unboxed but not otherwise used. captured
            // must match the parameter type of the composable, or the cast throws
            // ClassCastException.
            case 1:
                v0.o_2 composer2 = (v0.o_2) o;
                ((Integer) obj).intValue();

                BlakeTextStyles.PrimeMatchRow((PrimeMatch) this.captured, composer2, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            case 2:
                v0.o_2 composer3 = (v0.o_2) o;
                ((Integer) obj).intValue();

                BlakeTextStyles.StateSummary((GeboSession.State) this.captured, composer3, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            case 3:
                v0.o_2 composer4 = (v0.o_2) o;
                ((Integer) obj).intValue();

                BlakeTextKt.CoinRefRow((CoinRef) this.captured, composer4, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            case 4:
                v0.o_2 composer5 = (v0.o_2) o;
                ((Integer) obj).intValue();

                ((ItemLoader) this.captured).recomposeOnUpdate(v0.d_2.b0(this.flags | 1), composer5);
                return I3.B_2.a;

            case 5:
                v0.o_2 composer6 = (v0.o_2) o;
                ((Integer) obj).intValue();

                BlakeComposables.INSTANCE.showStatusLabel((ChannelInfo) this.captured, composer6, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            case 6:
                v0.o_2 composer7 = (v0.o_2) o;
                ((Integer) obj).intValue();

                SettingsDialogs.ChannelDetailScreen((ChannelDetail) this.captured, composer7, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            case 7:
                v0.o_2 composer8 = (v0.o_2) o;
                ((Integer) obj).intValue();

                SettingsDialogs.MeshNodeScreen((MeshNode) this.captured, composer8, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            case 8:
                v0.o_2 composer9 = (v0.o_2) o;
                ((Integer) obj).intValue();

                SettingsDialogs.ListItemRow((ListItem) this.captured, composer9, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

            // Any caseIndex outside 0 to 8, such as 9 or -1, renders a TableRow.
            default:
                v0.o_2 composer10 = (v0.o_2) o;
                ((Integer) obj).intValue();

                SettingsDialogs.TableRowView((TableRow) this.captured, composer10, v0.d_2.b0(this.flags | 1));
                return I3.B_2.a;

        }
    }
}
