package com.dalvitor.pyblock.ui.blake

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dalvitor.pyblock.data.mesh.MeshRuntime

/**
 * The mesh screens' shared helpers: the peer colours and the Bluetooth request behind the mesh
 * switch.
 */
object MeshScreens {
    /** The colours peers are drawn in, one per peer by its id. */
    @JvmField
    val peerColors: List<Color> = listOf(
        BlakeTheme.colorAmber, BlakeTheme.colorCyan, BlakeTheme.colorBlue, BlakeTheme.colorOrange,
        BlakeTheme.colorPurple, BlakeTheme.colorYellow, BlakeTheme.colorSlate, BlakeTheme.colorLightGray,
    ).map { Color(it.toULong()) }

    /** The colour of the peer [peerId]: the same for the same id. */
    @JvmStatic
    fun peerColor(peerId: String): Color = peerColors[(peerId.hashCode() and 0x7fffffff) % peerColors.size]

    /**
     * Turns the mesh on when Bluetooth is on; otherwise asks the system to turn Bluetooth on
     * through [launcher] and marks [pending] while that is asked.
     */
    @JvmStatic
    fun requestBluetooth(context: Context, pending: MutableState<in Boolean>, launcher: d.h_2) {
        if (MeshRuntime.isBluetoothOn(context)) {
            MeshRuntime.setEnabled(true)
        } else {
            pending.value = true
            launcher.f0(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    // BM: a settings row (R8's form: icon content, colour, title, subtitle, click) as
    // BlakeComposable kind 2 and DeferredAction kind 0 call it.
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun SettingsRow(icon: Function2<Any?, Any?, Any?>?, color: Long, title: String, subtitle: String?, onClick: Function0<*>?) =
        settingsRow(title, subtitle, icon, color, onClick, null)
}
