package a1

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Stands for androidx.compose.ui.input.pointer.AwaitPointerEventScope. */
interface A_2 : AwaitPointerEventScope
