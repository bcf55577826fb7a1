package lists

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.ui.blake.BlakeTheme
import com.dalvitor.pyblock.ui.blake.Cells
import com.dalvitor.pyblock.ui.blake.ReplyBubble
import com.dalvitor.pyblock.ui.blake.TitleKey

/**
 * The sticker sheet's second list (ui/blake ScreenContent kind 1, ReplyBubble.emojiSheet): each
 * section's title (TitleKey) and its rows of stickers (Cells, through ReplyBubble.packRows, whose
 * pick goes to [onPick] with the user's [tier]).
 */
class RowItemsContent(
    private val sections: List<*>,
    private val tier: String?,
    private val contextLabel: String?,
    private val onPick: W3.c_2,
    private val kind: Int,
) : W3.c_2 {
    override fun g(p1: Any?): Any? {
        (p1 as LazyListScope).items(sections.size) { i ->
            when (val section = sections[i]) {
                is TitleKey -> Text(ReplyBubble.categoryTitle(section.section, v0.o_2.of(currentComposer)),
                    color = Color(BlakeTheme.textSecondary.toULong()), modifier = Modifier.padding(vertical = 6.dp))
                is Cells -> ReplyBubble.packRows(section.refs, tier, contextLabel, onPick, v0.o_2.of(currentComposer), 0)
            }
        }
        return Unit
    }
}
