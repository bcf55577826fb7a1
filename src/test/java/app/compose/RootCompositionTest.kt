package app.compose

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The root composition as MainActivity sets it up (ComposeHost + RestartableContent around a
 * project lambda) composes the project's composable code through the composer chain on the real
 * runtime, and recomposes it when its state changes, with balanced groups in every branch.
 */
@RunWith(RobolectricTestRunner::class)
class RootCompositionTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun rootCompositionComposesAndRecomposesProjectComposable() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val content = MaturityContent()
        rule.runOnUiThread { MaturityContent.install(activity, content) }

        rule.onNodeWithText("Spendable after block 840000").assertExists()
        rule.onNodeWithText("no relay").assertExists()

        // a new note in the state: the content recomposes into the other branch of describeMaturity
        rule.runOnIdle { content.note.value = com.dalvitor.pyblock.ui.blake.BlockMaturityNote(null, null, 7) }
        rule.onNodeWithText("no maturity").assertExists()
        rule.onNodeWithText("Relayed from block 7").assertExists()

        rule.runOnIdle { content.note.value = com.dalvitor.pyblock.ui.blake.BlockMaturityNote(12, null, null) }
        rule.onNodeWithText("Spendable after block 12").assertExists()
    }
}

/** A plain label for the test's content lambda (a real composable called from Java). */
object Labels {
    @JvmStatic
    @Composable
    fun Label(text: String) {
        Text(text)
    }
}
