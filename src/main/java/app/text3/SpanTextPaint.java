/*
 * A TextPaint that remembers the last brush, color, draw style, shadow and decoration applied to
 * it and only changes the paint when a new value differs. Most setters ignore null and values
 * equal to the cached one. Paint settings beyond plain TextPaint calls go through the holder that
 * getPaintHolder creates on first use. applyColor clears the shader state that applyBrush builds.
 */
package app.text3;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import O0.N_2;
import O0.O_2;
import O0.S_2;
import O0.q_2;

import X3.j_2;

import g1.L_2;

import v0.B_2;

public final class SpanTextPaint extends TextPaint {
    public O_2 shadow;
    public q_2 brush = null;
    public O0.h_2 paintHolder = null;
    public B_2 shaderState = null;
    public N0.f_2 sizeHolder = null;
    public int cachedColor;
    public Q0.c_2 drawStyle = null;
    public A1.h_2 decoration = null;

    /**
     * The holder wraps this paint; it is built on first use and reused afterwards.
     */
    public final O0.h_2 getPaintHolder() {
        O0.h_2 logger = this.paintHolder;
        if (logger != null) {
            return logger;
        }
        O0.h_2 logger2 = new O0.h_2(this);
        this.paintHolder = logger2;
        return logger2;
    }

    public final void setCachedColor(int i) {
        if (q_2.q(i, this.cachedColor)) {
            return;
        }
        getPaintHolder().A(i);
        this.cachedColor = i;
    }

    public final void applyBrush(q_2 paths, long j, float f) {
        // A null brush removes any shader and forgets the cached brush and size.
        if (paths == null) {
            this.shaderState = null;
            this.brush = null;
            this.sizeHolder = null;
            setShader(null);
            return;
        }
        if (paths instanceof S_2) {
            applyColor(Z3.a_2.J(((S_2) paths).e, f));
            return;
        }
        if (paths instanceof N_2) {
            boolean z = j_2.a(this.brush, paths);
            N0.f_2 sizeUtil = this.sizeHolder;
            // the shader is rebuilt only when the brush or the size changed
            boolean unchanged = z && sizeUtil != null && N0.f_2.a(sizeUtil.a, j);
            // 0x7FC000007FC00000 packs a size whose width and height are both NaN
            if (!unchanged && j != 9205357640488583168L) {
                this.brush = paths;
                this.sizeHolder = new N0.f_2(j);
                // If the first size seen has both dimensions NaN, shaderState stays null and no
                // shader is set below.
                this.shaderState = v0.d_2.G(new L_2(paths, j, 1));
            }
            O0.h_2 logger = getPaintHolder();
            B_2 derivedState = this.shaderState;
            logger.F(derivedState != null ? (Shader) derivedState.getValue() : null);
            PaintUtils.applyAlpha(this, f);
        }
    }

    public final void applyColor(long j) {
        // A value of exactly 16 leaves color and shader untouched; any other value sets the color
        // and drops the brush and shader state.
        if (j != 16) {
            setColor(q_2.F(j));
            this.shaderState = null;
            this.brush = null;
            this.sizeHolder = null;
            setShader(null);
        }
    }

    public final void setDrawStyle(Q0.c_2 drawStyle) {
        if (drawStyle == null) {
            return;
        }
        // The new style is cached before the type checks, so a style that is neither the fill
        // constant nor a Q0.g_2 is remembered but changes nothing.
        if (!j_2.a(this.drawStyle, drawStyle)) {
            this.drawStyle = drawStyle;
            if (drawStyle.equals(Q0.f_2.b)) {
                setStyle(Paint.Style.FILL);
            } else if (drawStyle instanceof Q0.g_2) {
                getPaintHolder().J(1);
                Q0.g_2 strokeStyle = (Q0.g_2) drawStyle;
                getPaintHolder().I(strokeStyle.b);
                ((Paint) getPaintHolder().c).setStrokeMiter(strokeStyle.c);
                getPaintHolder().H(strokeStyle.e);
                getPaintHolder().G(strokeStyle.d);
                getPaintHolder().E(strokeStyle.f);
            }
        }
    }

    public final void setShadow(O_2 aiRuntime) {
        if (aiRuntime == null) {
            return;
        }
        if (!j_2.a(this.shadow, aiRuntime)) {
            this.shadow = aiRuntime;
            if (aiRuntime.equals(O_2.d)) {
                clearShadowLayer();
                return;
            }
            O_2 aiRuntime2 = this.shadow;
            float f = aiRuntime2.c;
            // Android removes the shadow layer when the radius is 0, so a zero blur becomes
            // Float.MIN_VALUE to keep a sharp shadow.
            float f2 = f == 0.0f ? Float.MIN_VALUE : f;
            setShadowLayer(f2, N0.c_2.e(aiRuntime2.b), N0.c_2.f(this.shadow.b), q_2.F(this.shadow.a));
        }
    }

    public final void setTextDecoration(A1.h_2 textDecoration) {
        if (textDecoration == null) {
            return;
        }
        if (!j_2.a(this.decoration, textDecoration)) {
            this.decoration = textDecoration;
            int i = textDecoration.a;
            // Bit 1 of a selects underline and bit 2 selects strike-through; for example a = 3
            // turns on both and a = 2 turns on only strike-through.
            setUnderlineText((i | 1) == i);
            A1.h_2 textDecoration2 = this.decoration;
            textDecoration2.getClass();
            int i2 = textDecoration2.a;
            setStrikeThruText((i2 | 2) == i2);
        }
    }

    public SpanTextPaint(int i) {
        super(i);
    }
}
