@file:JvmName("WidgetsKt")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** BlakeTextStyles.StyledText under the name BlakeScreenContent2 calls it by. */
fun StyledText(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: u1.v_2?, fontWeight: u1.z_2?,
               fontFamily: u1.o_2?, letterSpacing: Long, textDecoration: A1.h_2?, textAlign: A1.g_2?, lineHeight: Long,
               overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: Any?,
               composer: Composer, changed: Int, changed1: Int, mask: Int) =
    BlakeTextStyles.StyledText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer,
        changed, changed1, mask)

/** The contact form's text field with its hint above (LabeledField of a label, a value and its setter). */
@Composable
fun LabeledField(label: String, value: String, onChange: Function1<Any?, Any?>) =
    LabeledField(value, label, KeyboardType.Text, true) { onChange.invoke(it) }
