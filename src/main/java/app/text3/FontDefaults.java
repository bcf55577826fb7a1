/*
 * Holds defaultFontFamily, taken once from m_2.a during class initialization.
 */
package app.text3;

import i4.I_2;

import n4.m_2;

public abstract class FontDefaults {
    public static final j4.d_2 defaultFontFamily;

    static {
        p4.e coroutineContext = I_2.a;
        defaultFontFamily = m_2.a;
    }
}
