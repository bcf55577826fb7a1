/*
 * Exposes the colours of material3's default dark scheme as packed Long constants, readable from
 * Java as plain static fields through @JvmField. Every value comes from one darkColorScheme() call
 * made when the object is first touched. Each field holds the bits of Color.value taken as a
 * signed Long, so ColorScheme's c turns it back into the same colour.
 */
package app.material.tokens

import androidx.compose.material3.darkColorScheme

/**
 * Stands for material3's ColorDarkTokens (its values, packed): the library keeps the object
 * internal, and darkColorScheme() is made of exactly these values.
 */
object DarkColorTokens {
    /**
     * Must stay declared above the fields: object properties initialize in source order, and a
     * field placed before it would read the scheme while it is still null and fail.
     */
    private val scheme = darkColorScheme()

    /**
     * Fields run alphabetically, not in ColorScheme's parameter order, so match each one to its
     * parameter by name when building a scheme from them.
     */
    @JvmField val ERROR: Long = scheme.error.value.toLong()
    @JvmField val ERROR_CONTAINER: Long = scheme.errorContainer.value.toLong()
    @JvmField val INVERSE_ON_SURFACE: Long = scheme.inverseOnSurface.value.toLong()
    @JvmField val INVERSE_PRIMARY: Long = scheme.inversePrimary.value.toLong()
    @JvmField val INVERSE_SURFACE: Long = scheme.inverseSurface.value.toLong()
    @JvmField val ON_ERROR: Long = scheme.onError.value.toLong()
    @JvmField val ON_ERROR_CONTAINER: Long = scheme.onErrorContainer.value.toLong()
    @JvmField val ON_PRIMARY_CONTAINER: Long = scheme.onPrimaryContainer.value.toLong()
    @JvmField val ON_SECONDARY: Long = scheme.onSecondary.value.toLong()
    @JvmField val ON_SECONDARY_CONTAINER: Long = scheme.onSecondaryContainer.value.toLong()
    @JvmField val ON_SURFACE_VARIANT: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val ON_TERTIARY: Long = scheme.onTertiary.value.toLong()
    @JvmField val ON_TERTIARY_CONTAINER: Long = scheme.onTertiaryContainer.value.toLong()
    @JvmField val OUTLINE: Long = scheme.outline.value.toLong()
    @JvmField val OUTLINE_VARIANT: Long = scheme.outlineVariant.value.toLong()
    @JvmField val PRIMARY_CONTAINER: Long = scheme.primaryContainer.value.toLong()
    @JvmField val SCRIM: Long = scheme.scrim.value.toLong()
    @JvmField val SECONDARY: Long = scheme.secondary.value.toLong()
    @JvmField val SECONDARY_CONTAINER: Long = scheme.secondaryContainer.value.toLong()
    @JvmField val SURFACE_BRIGHT: Long = scheme.surfaceBright.value.toLong()
    @JvmField val SURFACE_CONTAINER: Long = scheme.surfaceContainer.value.toLong()
    @JvmField val SURFACE_CONTAINER_HIGH: Long = scheme.surfaceContainerHigh.value.toLong()
    @JvmField val SURFACE_CONTAINER_HIGHEST: Long = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val SURFACE_CONTAINER_LOW: Long = scheme.surfaceContainerLow.value.toLong()
    @JvmField val SURFACE_CONTAINER_LOWEST: Long = scheme.surfaceContainerLowest.value.toLong()
    @JvmField val SURFACE_DIM: Long = scheme.surfaceDim.value.toLong()
    @JvmField val SURFACE_VARIANT: Long = scheme.surfaceVariant.value.toLong()
    @JvmField val TERTIARY: Long = scheme.tertiary.value.toLong()
    @JvmField val TERTIARY_CONTAINER: Long = scheme.tertiaryContainer.value.toLong()
}
