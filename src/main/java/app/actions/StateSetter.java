/*
 * Writes values into a single shared state holder, with kind choosing the input type. Kinds 0, 5
 * and every unlisted kind store a PixelBundle, and kinds 1 and 3 store a String. Kind 4 converts a
 * SatsRequest into a SendRequest before storing it. Kind 2 writes nothing: it reads a NostrUiState
 * from the holder and returns a display label for a key. Every other kind returns I3.B_2.a.
 */
package app.actions;

import app.dm.NostrUiState;

import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;
import com.dalvitor.pyblock.ui.blake.PixelBundle;
import com.dalvitor.pyblock.ui.blake.SendRequest;

import app.payment.SatsRequest;

import java.util.Set;

public final class StateSetter implements W3.c_2 {

    public final int kind;

    /**
     * Must hold a NostrUiState whenever kind is 2, or the cast in that case throws; the other
     * kinds only write to it.
     */
    public final v0.U_2 state;


    public StateSetter(int i, v0.U_2 target) {

        kind = i;

        state = target;

    }


    @Override
    public final Object g(Object obj) {

        I3.B_2 unit = I3.B_2.a;

        v0.U_2 state = this.state;

        switch (kind) {

            case 0: {

                PixelBundle bundle = (PixelBundle) obj;

                X3.j_2.f("it", bundle);

                state.setValue(bundle);

                return unit;

            }

            case 1: {

                String s = (String) obj;

                X3.j_2.f("it", s);

                state.setValue(s);

                return unit;

            }

            case 2: {

                String s = (String) obj;

                X3.j_2.f("pk", s);

                Set ignoredRunes = BlakeMessageContent.ignoredRunes;

                NostrUiState uiState = (NostrUiState) state.getValue();

                // Known display name for the key, else a shortened key.
                String s1 = (String) uiState.profiles.get(s);

                // A key missing from profiles, or mapped to null, gets the "…" fallback; an empty
                // stored name is still returned as is.
                return s1 == null ? "…".concat(f4.k_2.Y0(6, s)) : s1;

            }

            case 3: {

                String s = (String) obj;

                X3.j_2.f("it", s);

                Set ignoredRunes = BlakeMessageContent.ignoredRunes;

                state.setValue(s);

                return unit;

            }

            case 4: {

                SatsRequest req = (SatsRequest) obj;

                X3.j_2.f("req", req);

                String chain = req.chain;

                String address = req.address;

                long sats = req.sats;

                // SendRequest takes sats, address and chain in that order, the reverse of the
                // reads above.
                state.setValue(new SendRequest(sats, address, chain));

                return unit;

            }

            case 5: {

                PixelBundle bundle = (PixelBundle) obj;

                X3.j_2.f("it", bundle);

                state.setValue(bundle);

                return unit;

            }

            // Any kind above 5, or a negative one, behaves like kinds 0 and 5.
            default: {

                PixelBundle bundle = (PixelBundle) obj;

                X3.j_2.f("it", bundle);

                state.setValue(bundle);

                return unit;

            }

        }

    }

}
