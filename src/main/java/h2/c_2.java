package h2;

import androidx.compose.ui.text.TextMeasurerHelperKt;

import kotlinx.serialization.json.JsonElementBuildersKt;

/**
 * Stands for kotlinx.serialization.json.JsonElementBuildersKt (R8 name, merged with other
 * top-level members): q(builder, key, text) and p(builder, key, number) are JsonObjectBuilder.put;
 * b and c are the backing fields of two material icons (Filled.AccountBalanceWallet and
 * Filled.Forum), which their getter builds once; r is ui's rememberTextMeasurer.
 */
public final class c_2 {
    public static U0.e b;
    public static U0.e c;

    private c_2() {
    }

    /** Icons.Filled.NorthEast: a transaction row's outgoing icon (TxRowContent). */
    public static U0.e i() {
        return new U0.e(androidx.compose.material.icons.filled.NorthEastKt.getNorthEast(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }

    /** rememberTextMeasurer() with its default cache size, under the project's TextMeasurer name. */
    public static p1.F_2 r(v0.o_2 composer) {
        return new p1.F_2(TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1));
    }

    public static x4.m_2 q(x4.z_2 builder, String key, String value) {
        return x4.m_2.of(JsonElementBuildersKt.put(builder.real, key, value));
    }

    public static x4.m_2 p(x4.z_2 builder, String key, Number value) {
        return x4.m_2.of(JsonElementBuildersKt.put(builder.real, key, value));
    }
}
