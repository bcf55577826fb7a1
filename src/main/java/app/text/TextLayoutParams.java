/*
 * Bundles the paint, text direction, break strategy and hyphenation frequency used to lay out
 * text, either from explicit values or copied out of a platform PrecomputedText.Params. Equality
 * compares the paint by its text-shaping attributes, not by identity, so params built from two
 * different TextPaint objects can be equal. hashCode and toString are also derived from paint
 * attributes.
 */
package app.text;

import app.canary.GraphicsHelper;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * 文本布局参数
 */
public final class TextLayoutParams {

    /**
     * Held by reference, and equals reads its attributes at comparison time, so later changes to
     * this paint change how these params compare.
     */
    public final TextPaint textPaint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    public TextLayoutParams(
            TextPaint textPaint,
            TextDirectionHeuristic textDirection,
            int breakStrategy,
            int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GraphicsHelper.buildParams(
                    GraphicsHelper.newPrecomputedParamsBuilder(textPaint)
                            .setBreakStrategy(breakStrategy)
                            .setHyphenationFrequency(hyphenationFrequency)
                            .setTextDirection(textDirection));
        }
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies the four values out of a platform params object, keeping the paint exactly as
     * getTextPaint returns it.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams other = (TextLayoutParams) o;
            // The integer checks come first, so any mismatch returns false before the paint is
            // inspected.
            if (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
                return false;
            } else if (this.textPaint.getTextSize() != other.textPaint.getTextSize()) {
                return false;
            } else if (this.textPaint.getTextScaleX() != other.textPaint.getTextScaleX()) {
                return false;
            } else if (this.textPaint.getTextSkewX() != other.textPaint.getTextSkewX()) {
                return false;
            } else if (this.textPaint.getLetterSpacing() != other.textPaint.getLetterSpacing()) {
                return false;
            } else if (!TextUtils.equals(this.textPaint.getFontFeatureSettings(), other.textPaint.getFontFeatureSettings())) {
                return false;
            } else if (this.textPaint.getFlags() != other.textPaint.getFlags()) {
                return false;
            } else if (!this.textPaint.getTextLocales().equals(other.textPaint.getTextLocales())) {
                return false;
            } else if (this.textPaint.getTypeface() == null) {
                if (other.textPaint.getTypeface() != null) {
                    return false;
                }
            } else if (!this.textPaint.getTypeface().equals(other.textPaint.getTypeface())) {
                return false;
            }
            // Direction heuristics are compared by reference, so only the same instance matches.
            return this.textDirection == other.textDirection;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.textPaint.getTextSize(),
                this.textPaint.getTextScaleX(),
                this.textPaint.getTextSkewX(),
                this.textPaint.getLetterSpacing(),
                this.textPaint.getFlags(),
                this.textPaint.getTextLocales(),
                this.textPaint.getTypeface(),
                this.textPaint.isElegantTextHeight(),
                this.textDirection,
                this.breakStrategy,
                this.hyphenationFrequency);
    }

    @Override
    public String toString() {
        // Also prints font variation settings, which equals does not compare.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("textSize=").append(this.textPaint.getTextSize());
        builder.append(", textScaleX=").append(this.textPaint.getTextScaleX());
        builder.append(", textSkewX=").append(this.textPaint.getTextSkewX());
        builder.append(", letterSpacing=").append(this.textPaint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(this.textPaint.isElegantTextHeight());
        builder.append(", textLocale=").append(this.textPaint.getTextLocales());
        builder.append(", typeface=").append(this.textPaint.getTypeface());
        builder.append(", variationSettings=").append(this.textPaint.getFontVariationSettings());
        builder.append(", textDir=").append(this.textDirection);
        builder.append(", breakStrategy=").append(this.breakStrategy);
        builder.append(", hyphenationFrequency=").append(this.hyphenationFrequency);
        builder.append("}");

        return builder.toString();
    }

}
