package com.dalvitor.pyblock.ui.blake

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * A text in a style and colour, in the form the Kotlin screens call it (a real TextStyle, the
 * colour as a Color or as a packed BlakeTheme colour); BlakeTextKt holds the same text for the
 * Java-side forms.
 */
@Composable
fun StyledText(text: String, style: TextStyle, color: Color, modifier: Modifier = Modifier,
               letterSpacing: TextUnit = TextUnit.Unspecified, textAlign: TextAlign? = null) =
    Text(text, modifier, color, letterSpacing = letterSpacing, textAlign = textAlign, style = style)

@Composable
fun StyledText(text: String, style: TextStyle, color: Long, modifier: Modifier = Modifier,
               letterSpacing: TextUnit = TextUnit.Unspecified, textAlign: TextAlign? = null) =
    StyledText(text, style, Color(color.toULong()), modifier, letterSpacing, textAlign)
