package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The sticker sheet's first list (ui/blake ScreenContent kind 1, ReplyBubble.emojiSheet): one tab per
 * category, the active one in the accent; a tap makes it active ([activeTab]) and brings the grid
 * ([gridState]) back to its top.
 */
class ItemsContent(
    private val categories: List<*>,
    private val active: String?,
    private val tier: String?,
    private val scope: n4.c_2,
    private val gridState: c0.y_2,
    private val tabsState: c0.y_2,
    private val activeTab: v0.U_2,
) : W3.c_2 {
    override fun g(p1: Any?): Any? {
        (p1 as LazyListScope).items(categories.size) { i ->
            val category = categories[i] as String
            Text(ReplyBubble.categoryTitle(category, v0.o_2.of(currentComposer)),
                color = Color((if (category == active) BlakeTheme.accent else BlakeTheme.textSecondary).toULong()),
                modifier = Modifier.clickable {
                    activeTab.value = category
                    scope.launch { gridState.a.scrollToItem(0) }
                }.padding(8.dp))
        }
        return Unit
    }
}
