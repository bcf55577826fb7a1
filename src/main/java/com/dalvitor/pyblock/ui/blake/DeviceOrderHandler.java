/*
 * Handles selection of a BlakeRentals.DeviceOrder. It may fire a short vibration, then passes the
 * order and sixteen captured state holders to BlakeRentalScreens.fillOrderForm and returns Unit.
 * The haptic step reads the static enabled flag and vibrator from CoreUtils on every call, so
 * changing either takes effect on the next selection. Failures in the haptic step are caught, so
 * they do not stop the form from being filled.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.blake.BlakeRentals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceOrderHandler implements Function1 {

    /**
     * The sixteen holders share one type and are forwarded to fillOrderForm in constructor order,
     * so the compiler cannot catch a swapped argument at the creation site; positions must match
     * fillOrderForm's parameter list.
     */
    public final v0.U_2 orderState1;
    public final v0.U_2 orderState2;
    public final v0.U_2 orderState3;
    public final v0.U_2 orderState4;
    public final v0.U_2 orderState5;
    public final v0.U_2 orderState6;
    public final v0.U_2 orderState7;
    public final v0.U_2 orderState8;
    public final v0.U_2 orderState9;
    public final v0.U_2 orderState10;
    public final v0.U_2 orderState11;
    public final v0.U_2 orderState12;
    public final v0.U_2 orderState13;
    public final v0.U_2 orderState14;
    public final v0.U_2 orderState15;
    public final v0.U_2 orderState16;

    public DeviceOrderHandler(v0.U_2 orderState1,
                       v0.U_2 orderState2,
                       v0.U_2 orderState3,
                       v0.U_2 orderState4,
                       v0.U_2 orderState5,
                       v0.U_2 orderState6,
                       v0.U_2 orderState7,
                       v0.U_2 orderState8,
                       v0.U_2 orderState9,
                       v0.U_2 orderState10,
                       v0.U_2 orderState11,
                       v0.U_2 orderState12,
                       v0.U_2 orderState13,
                       v0.U_2 orderState14,
                       v0.U_2 orderState15,
                       v0.U_2 orderState16) {
        this.orderState1 = orderState1;
        this.orderState2 = orderState2;
        this.orderState3 = orderState3;
        this.orderState4 = orderState4;
        this.orderState5 = orderState5;
        this.orderState6 = orderState6;
        this.orderState7 = orderState7;
        this.orderState8 = orderState8;
        this.orderState9 = orderState9;
        this.orderState10 = orderState10;
        this.orderState11 = orderState11;
        this.orderState12 = orderState12;
        this.orderState13 = orderState13;
        this.orderState14 = orderState14;
        this.orderState15 = orderState15;
        this.orderState16 = orderState16;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast throws ClassCastException for anything other than a DeviceOrder, before any
        // vibration happens.
        BlakeRentals.DeviceOrder it = (BlakeRentals.DeviceOrder) o;
        // short haptic tick before filling the form, when haptics are enabled
        if (androidx.compose.material3.CoreUtils.enabled) {
            Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
            if (vibrator != null) {
                Vibrator vibrator1 = vibrator;
                // A vibrator that reports no hardware is handled like a missing one, and the
                // haptic step is skipped.
                if (!vibrator.hasVibrator()) {
                    vibrator1 = null;
                }
                if (vibrator1 != null) {
                    try {
                        // The pulse lasts 14 ms; createOneShot throws IllegalArgumentException for
                        // an amplitude outside 1 to 255 other than the default constant, and that
                        // lands in the catch below.
                        VibrationEffect vibrationEffect = VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255));
                        vibrator1.vibrate(vibrationEffect);
                    } catch (Throwable ex) {
                        a.a_2.q(ex);
                    }
                }
            }
        }

        v0.U_2 orderState1 = this.orderState1;
        v0.U_2 orderState2 = this.orderState2;
        v0.U_2 orderState3 = this.orderState3;
        v0.U_2 orderState4 = this.orderState4;
        v0.U_2 orderState5 = this.orderState5;
        v0.U_2 orderState6 = this.orderState6;
        v0.U_2 orderState7 = this.orderState7;
        v0.U_2 orderState8 = this.orderState8;
        v0.U_2 orderState9 = this.orderState9;
        v0.U_2 orderState10 = this.orderState10;
        v0.U_2 orderState11 = this.orderState11;
        v0.U_2 orderState12 = this.orderState12;
        v0.U_2 orderState13 = this.orderState13;
        v0.U_2 orderState14 = this.orderState14;
        v0.U_2 orderState15 = this.orderState15;
        v0.U_2 orderState16 = this.orderState16;
        BlakeRentalScreens.fillOrderForm(orderState1, orderState2, orderState3, orderState4, orderState5, orderState6, orderState7, orderState8, orderState9, orderState10, orderState11, orderState12, orderState13, orderState14, orderState15, orderState16, it);
        return Unit.INSTANCE;
    }
}
