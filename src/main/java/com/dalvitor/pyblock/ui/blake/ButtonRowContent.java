/*
 * Holds the arguments of one BlakeMessageContent.ActionChip call and replays them: when invoked
 * with a composer it passes the stored text, delay, enabled flag, modifier and click callback to
 * ActionChip and returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ButtonRowContent implements W3.e {

        public ButtonRowContent(String text, long delayMs, boolean enabled, H0.o_2 modifier, W3.a_2 onClick, int flags) {
            this.text = text;
            this.delayMs = delayMs;
            this.enabled = enabled;
            this.modifier = modifier;
            this.onClick = onClick;
            this.flags = flags;
        }

        public final String text;
        public final long delayMs;
        public final boolean enabled;
        public final H0.o_2 modifier;
        public final W3.a_2 onClick;
        public final int flags;

        @Override
        public final Object f(Object composer, Object changed) {
            v0.o_2 $composer = (v0.o_2) composer;
            // The lowest bit is set before the value goes through v0.d_2.b0, but the flags field
            // itself stays unchanged, so every call passes the same result.
            int updatedFlags = v0.d_2.b0(flags | 1);
            BlakeMessageContent.ActionChip(this.text, this.delayMs, this.enabled, this.modifier, this.onClick, $composer, updatedFlags);
            return I3.B_2.a;
        }
    }
