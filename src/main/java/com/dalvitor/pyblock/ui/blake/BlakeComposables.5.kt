package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norravio.ChannelInfo
import app.norravio.NorravioValidators
import app.norravio.PeerAddress
import app.util4.SharedHelpers
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// One part of the Blake composables; the rest of them are in other files.
// It holds the channel-close screen.

@Composable
fun ChannelCloseScreen(
    channel: ChannelInfo,
    force: Boolean,
    onClosed: (String) -> Unit,
    onDismiss: () -> Unit,
    onForceClose: () -> Unit,
) {
    val ctx = LocalContext.current
    val authenticator =
        AppUtils.rememberBiometricAuthenticator()
    val confirmText = remember { mutableStateOf("") }
    val processing = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<ChannelCloseState?>(null) }
    // A force close is only allowed once the user has typed the confirmation phrase
    val forceConfirmed =
        !force || confirmText.value.trim().uppercase(Locale.ROOT) == "FORCE CLOSE"

    // Compute close request from channel data
    var stagedClose: PeerAddress? = null
    val cp = channel.channelPoint
    // A request is staged only for a non-null channel point that passes validation. Otherwise no
    // close button is drawn, and the fallback text near the end is shown instead.
    if (cp != null && NorravioValidators.isChannelPoint(cp)) {
        if (force) {
            // A force request adds a "confirm" field spelled FORCE_CLOSE with an underscore. That
            // differs from the spaced phrase the user types. The id is lowercased in both
            // branches.
            stagedClose = PeerAddress(
                "norravio_close_channel", JsonObject(
                    mapOf(
                        "id" to JsonPrimitive(cp.lowercase(Locale.ROOT)),
                        "force" to JsonPrimitive(true),
                        "confirm" to JsonPrimitive("FORCE_CLOSE"),
                    ),
                ), 60L,
            )
        } else {
            stagedClose = PeerAddress(
                "norravio_close_channel", JsonObject(
                    mapOf(
                        "id" to JsonPrimitive(cp.lowercase(Locale.ROOT)),
                        "force" to JsonPrimitive(false),
                    ),
                ), 60L,
            )
        }
    }

    ShowLabel(
        if (force) SharedHelpers.getString2(2131757274) else SharedHelpers.getString2(2131757237),
        if (force) BlakeTheme.colorLightGray else BlakeTheme.colorWhite,
    )
    VerticalSpace(12)

    // A null result shows the form. An error or a success then replaces it, and each of those
    // offers its own follow-up actions.
    when (val data = result.value) {
        is ChannelCloseError -> {
            showCheckedItem(SharedHelpers.getString2(2131757240))
            VerticalSpace()
            if (data.error != null) {
                showLabeledRow(
                    SharedHelpers.getString2(2131757243),
                    data.error,
                )
            }
            VerticalSpace()
            Text(
                SharedHelpers.getString2(
                    if (force) 2131757279 else 2131757242,
                ),
                style = BlakeTheme.createTextStyle(9f, u1.z_2.C),
                color = BlakeTheme.colorCyan,
            )
            VerticalSpace(14)
            // After any error, escalating to a force close is offered, even if this attempt was
            // already forced.
            AppUtils.ActionButton(
                SharedHelpers.getString2(2131757343),
                onClick = { onForceClose() },
            )
        }
        is ChannelCloseSuccess -> {
            showText(AppUtils.errorMessage(data.detail))
            VerticalSpace()
            if (data.pending) {
                // A pending result offers a force close instead of the finish buttons.
                AppUtils.ActionButton(
                    SharedHelpers.getString2(2131757343),
                    onClick = { onForceClose() },
                )
            } else {
                AppUtils.TextActionButton(
                    SharedHelpers.getString2(2131756986),
                    onClick = { result.value = null },
                )
                VerticalSpace()
                AppUtils.ActionButton(
                    SharedHelpers.getString2(2131757022),
                    onClick = { onDismiss() },
                )
            }
        }
        null -> {
            // Channel info
            AppUtils.InfoRow(
                SharedHelpers.getString2(2131757370),
                channel.displayPeer(),
            )
            AppUtils.InfoRow(
                SharedHelpers.getString2(2131757232),
                DisplayFormat.formatTimestamp(ctx, channel.capacitySat),
            )
            AppUtils.InfoRow(
                SharedHelpers.getString2(2131757373),
                DisplayFormat.formatTimestamp(ctx, channel.localSat),
                BlakeTheme.colorAmber,
            )
            AppUtils.InfoRow(
                SharedHelpers.getString2(2131757233),
                DisplayFormat.ellipsize(10, 10, cp ?: "\u2014"),
            )
            VerticalSpace()

            if (force) {
                // Force-close warning
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            BlakeTheme.colorLightGray.copy(alpha = .6f),
                            BlakeBoxShape.instance,
                        )
                        .padding(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "\u26A0 " + SharedHelpers.getString2(2131757335),
                        style = BlakeTheme.createTextStyle(9f, u1.z_2.G),
                        color = BlakeTheme.colorLightGray,
                        letterSpacing = 1.sp,
                    )
                    VerticalSpace(8)
                    val warnings = listOf(
                        2131757280,
                        2131757281,
                        2131757282,
                        2131757283,
                    )
                    for (id in warnings) {
                        Text(
                            "\u2022 " + SharedHelpers.getString2(id),
                            style = BlakeTheme.createTextStyle(8f, u1.z_2.C),
                            color = BlakeTheme.colorSlate,
                            modifier = Modifier.padding(bottom = 6.dp),
                        )
                    }
                    // The phrase passed here must stay identical to the literal compared in
                    // forceConfirmed and to the input placeholder, or users will type text that
                    // never matches.
                    Text(
                        SharedHelpers.getFormattedString(2131757358, "FORCE CLOSE"),
                        style = BlakeTheme.createTextStyle(8f, u1.z_2.G),
                        color = BlakeTheme.colorCyan,
                    )
                    VerticalSpace(6)
                    showInputField(
                        confirmText.value,
                        "FORCE CLOSE",
                        isMonospace = true,
                        color = BlakeTheme.colorLightGray.copy(alpha = 0.6f),
                        onValueChange = { confirmText.value = it },
                    )
                }
            } else {
                // Cooperative close info
                Text(
                    SharedHelpers.getString2(2131757260),
                    style = BlakeTheme.createTextStyle(8f, u1.z_2.C),
                    color = BlakeTheme.colorSlate,
                )
                // Only an explicit false shows this note. A null activity state is treated like an
                // active channel.
                if (channel.active == false) {
                    VerticalSpace(6)
                    Text(
                        SharedHelpers.getString2(2131757330),
                        style = BlakeTheme.createTextStyle(8f, u1.z_2.C),
                        color = BlakeTheme.colorCyan,
                    )
                }
            }

            VerticalSpace(14)

            // While a request is in flight, the close button is replaced by a header, so a second
            // tap cannot start another close.
            if (processing.value) {
                showSectionHeader(SharedHelpers.getString2(2131757241))
            } else if (stagedClose != null) {
                    AppUtils.ActionButton(
                        SharedHelpers.getString2(
                            if (force) {
                                2131757274
                            } else {
                                2131757237
                            },
                        ),
                        color = if (force) {
                            BlakeTheme.colorLightGray
                        } else {
                            BlakeTheme.colorAmber
                        },
                        disabled = !forceConfirmed,
                        onClick = remember(
                            ctx,
                            force,
                            channel,
                            authenticator,
                            forceConfirmed,
                            onClosed,
                            stagedClose,
                        ) {
                            MeshInviteAction(
                                ctx,
                                force,
                                channel,
                                authenticator,
                                stagedClose,
                                forceConfirmed,
                                onClosed,
                                processing,
                                result,
                            )
                        },
                    )
                    VerticalSpace()
                    AppUtils.TextActionButton(
                        SharedHelpers.getString2(2131756997),
                        onClick = { onDismiss() },
                    )
            } else {
                showText(SharedHelpers.getString2(2131757311))
            }
        }
    }
}
