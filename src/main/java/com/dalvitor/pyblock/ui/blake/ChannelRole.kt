package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.R

/**
 * The pages of the Lightning node screen, in tab order, each with its tab label: the node's
 * status and peers, its channels, and the admin actions (offered only when the node can open
 * channels).
 */
enum class ChannelRole(@JvmField val label: Int) {
    NODE(R.string.pyb_node),
    CHANNELS(2131757230),
    ADMIN(2131757620),
}
