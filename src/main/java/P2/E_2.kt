package P2

import android.content.Context
import com.dalvitor.pyblock.data.wallet.VanityWallet
import com.dalvitor.pyblock.ui.blake.loadOverview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** R8's merged click lambdas of the wallet screens: four captured values, [kind] picks the action. */
class E_2(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) :
    W3.a_2 {
    @Suppress("UNCHECKED_CAST")
    override fun a(): Any? {
        when (kind) {
            // WalletImportContent's export of all keys: the listed wallets' key export in the screen's scope.
            // The seed review's Back: the pending seed is wiped and dropped with its words.
            14 -> {
                (first as L2.U_2).b()
                (second as v0.U_2).value = null
                (third as v0.U_2).value = null
                (fourth as v0.U_2).value = emptyList<String>()
            }
            20 -> (first as CoroutineScope).launch {
                loadOverview(second as Context, third as List<VanityWallet>, fourth as (String) -> Long)
            }
        }
        return Unit
    }
}
