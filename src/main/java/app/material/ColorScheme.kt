/*
 * Builds a material3 ColorScheme from 36 colours given as raw packed Long values and hands it to
 * the r0.d_2 base constructor. Each argument goes through c and keeps its position in the library
 * constructor's parameter list. All 36 share the type Long, so two swapped arguments compile and
 * silently trade colour roles.
 */
package app.material

import androidx.compose.ui.graphics.Color

/** Stands for androidx.compose.material3.ColorScheme's constructor (36 packed colours, in its order); the same type as r0.d_2. */
class ColorScheme(
    primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
    secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
    tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
    background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long,
    surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long, errorContainer: Long,
    onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceContainer: Long,
    surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long, surfaceContainerLowest: Long,
    surfaceDim: Long,
) : r0.d_2(
    androidx.compose.material3.ColorScheme(
        c(primary), c(onPrimary), c(primaryContainer), c(onPrimaryContainer), c(inversePrimary),
        c(secondary), c(onSecondary), c(secondaryContainer), c(onSecondaryContainer),
        c(tertiary), c(onTertiary), c(tertiaryContainer), c(onTertiaryContainer),
        c(background), c(onBackground), c(surface), c(onSurface), c(surfaceVariant), c(onSurfaceVariant),
        c(surfaceTint), c(inverseSurface), c(inverseOnSurface), c(error), c(onError), c(errorContainer),
        c(onErrorContainer), c(outline), c(outlineVariant), c(scrim), c(surfaceBright), c(surfaceContainer),
        c(surfaceContainerHigh), c(surfaceContainerHighest), c(surfaceContainerLow), c(surfaceContainerLowest),
        c(surfaceDim),
    )
)

/**
 * toULong keeps every bit unchanged, so a Long read back from Color.value.toLong(), as
 * DarkColorTokens does, becomes the same colour again; negative Longs are ordinary inputs here.
 */
private fun c(packed: Long) = Color(packed.toULong())
