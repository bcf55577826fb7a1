/*
 * a() computes a new peer list from peersState, writes it back, then hands the lowercased name of
 * every entry to peerSink.saveSigil. With a threshold of 0 it only shows a string resource as a
 * toast, and leaves both the state and the saved names untouched.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.compose.material3.CoreUtils;
import app.dm.ChatViewModel;

/**
 * Adds {@code peer} to or removes it from the list in {@code peersState}.
 * A {@code threshold} of 0 only shows a message; when the list already holds
 * {@code threshold} entries the device buzzes and the list stays as it is.
 * The resulting list is saved as lowercase names.
 */
public final class ReachFilterAction implements W3.a_2 {
    public final Context context;
    public final ReactionIcon peer;
    public final boolean select;
    public final int threshold;
    public final ChatViewModel peerSink;
    public final v0.U_2 peersState;

    public ReachFilterAction(int i, Context context, boolean z, ReactionIcon peer, ChatViewModel chatViewModel, v0.U_2 mutableState) {
        this.threshold = i;
        this.context = context;
        this.select = z;
        this.peer = peer;
        this.peerSink = chatViewModel;
        this.peersState = mutableState;
    }


    @Override
    public final Object a() {
        List listN0;
        int i = this.threshold;
        Context context = this.context;
        if (i == 0) {
            String string = context.getString(R.string.mesh_event_no_internet_banner);
            X3.j_2.e("getString(...)", string);
            BlakeMessageContent.showToast(context, string);
        } else {
            v0.U_2 mutableState = this.peersState;
            // When select is true the new list comes from J3.m_2.N0 with no size check, so the
            // threshold caps only the other path. Example with threshold 3: a list of 2 goes to
            // J3.m_2.Q0, and a list of 3 triggers the buzz and is kept.
            if (this.select) {
                listN0 = J3.m_2.N0((List) mutableState.getValue(), this.peer);
            } else if (((List) mutableState.getValue()).size() < i) {
                listN0 = J3.m_2.Q0((List) mutableState.getValue(), this.peer);
            } else {
                // The waveform is three 30 ms pulses at amplitude 220, separated by 40 ms
                // silences; the repeat index of -1 plays it once.
                long[] jArr = {0, 30, 40, 30, 40, 30};
                int[] iArr = {0, 220, 0, 220, 0, 220};
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            // Any Throwable from vibrate is caught, so the unchanged list is still
                            // written and saved.
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(jArr, iArr, -1));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                listN0 = (List) mutableState.getValue();
            }
            // The list is written even when unchanged, so the save below runs after every call
            // with a non-zero threshold.
            mutableState.setValue(listN0);
            Iterable value = (Iterable) this.peersState.getValue();
            ArrayList arrayList = new ArrayList(J3.n_2.f0(value, 10));
            Iterator it = value.iterator();
            while (it.hasNext()) {
                String lowerCase = ((ReactionIcon) it.next()).name().toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase);
                arrayList.add(lowerCase);
            }
            this.peerSink.saveSigil(arrayList);
        }
        return I3.B_2.a;
    }
}
