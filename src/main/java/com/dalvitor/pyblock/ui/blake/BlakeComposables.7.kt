package com.dalvitor.pyblock.ui.blake

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvitor.pyblock.R
import kotlinx.coroutines.delay
import model.ApiError
import model.ChannelStore
import app.norravio.StatusKind
import androidx.compose.foundation.NwcUtils
import util.onTap
import util.outlined
import java.net.URLEncoder

object BlakeComposables {
    @Composable
    fun AddressScreen() {
        val context = LocalContext.current
        val service = rememberLnbitsService()
        val clipboard = LocalClipboardManager.current
        var address by remember { mutableStateOf<String?>(null) }
        var loading by remember { mutableStateOf(false) }
        var error   by remember { mutableStateOf<ApiError?>(null) }
        var copied  by remember { mutableStateOf(false) }

        // Switches the copy button caption back after a copy
        LaunchedEffect(copied) {
            // The effect is keyed on copied, so tapping copy again while the caption is already
            // switched does not restart the 2000 ms timer.
            if (copied) {
                delay(2000)
                copied = false
            }
        }

        // Runs once each time the screen enters composition, so it always opens on the fetch
        // button with no address and no error shown.
        LaunchedEffect(Unit) {
            address = null
            loading = false
            error = null
        }

        ShowLabel(stringResource(R.string.blake_read_address_screen_0))
        VerticalSpace(14)

        when {
            address != null -> {
                // A delegated state property cannot be smart-cast, so the value is read once here
                // and every lambda below shares this one non-null copy.
                val addr = address!!
                Column(
                    modifier            = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BlakeQR(
                        text   = addr,
                        label  = stringResource(R.string.blake_read_common_12),
                        type   = BlakeQrType.ONCHAIN,
                        sizeDp = 240
                    )
                    VerticalSpace(14)

                    SelectionContainer {
                        Text(addr, textAlign = TextAlign.Center)
                    }

                    // Explorer link, only for addresses that pass validation
                    val utxoUrl =
                        if (NwcUtils.isValidAddress(addr))
                            "https://explorer.example:8443/address.php?a=" +
                                    URLEncoder.encode(NwcUtils.normalizeInput(addr), "UTF-8")
                        else null
                    // With no URL the explorer button is not drawn at all, leaving only the QR
                    // code, the text and the copy and share row.
                    utxoUrl?.let { url ->
                        ShowActionButton(url) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }

                    VerticalSpace(6)

                    Row(
                        modifier              = Modifier.widthIn(max = 560.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The caption follows copied, so it changes right after a tap and changes
                        // back when the effect above resets the flag.
                        BActionButton(
                            text     = stringResource(if (copied) 2131757011 else 2131757012),
                            modifier = Modifier.weight(1f),
                            onClick  = {
                                clipboard.setText(AnnotatedString(addr))
                                copied = true
                            }
                        )
                        BActionButton(
                            text     = stringResource(2131757152),
                            modifier = Modifier.weight(1f),
                            onClick  = {
                                val send = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, addr)
                                }
                                context.startActivity(Intent.createChooser(send, null))
                            }
                        )
                    }

                    VerticalSpace(12)

                    Text(
                        text      = stringResource(R.string.blake_read_address_screen_1),
                        color     = BlakeTheme.colorGray,
                        textAlign = TextAlign.Center,
                        style     = BlakeTheme.style(7f, FontWeight.Normal)
                    )
                }
            }
            else -> {
                Text(
                    stringResource(R.string.blake_read_address_screen_2),
                    color = BlakeTheme.colorText,
                    style = BlakeTheme.style(9f, FontWeight.Normal)
                )
                VerticalSpace(12)
                // A failed fetch keeps its error on screen above the button until the next tap
                // clears it.
                error?.let { err ->
                    showText(errorMessage(err))
                    VerticalSpace()
                }
                // While a request is pending the fetch button is swapped for a header, so a second
                // fetch cannot start until onSuccess or onFailure clears loading.
                if (loading)
                    showSectionHeader(stringResource(R.string.blake_read_common_13))
                else
                    BButton(
                        stringResource(R.string.blake_read_address_screen_3),
                        onClick = {
                            loading = true; error = null
                            service.fetchOnchainAddress(
                                context,
                                onSuccess = { address = it; loading = false },
                                onFailure = { err -> error = err; loading = false }
                            )
                        }
                    )
            }
        }
    }

    // ── Misc ──────────────────────────────────────────────────────────────

    @Composable fun VerticalSpace(h: Int = 10) = Spacer(Modifier.height(h.dp))

    // ── Open Channels (dynamic) ─────────────────────────────────────────────────────
    @Composable
    fun OpenChannelsList(

        caps: NodeCapabilities,

        open: (ChannelRole) -> Unit,

    ) {
        val hints = caps.methods

        // The admin entry needs both channel methods on the node
        val supportedRoles = ChannelRole.entries.filter { role ->

            when (role) {

                // The admin cell appears only when the node lists both norravio_list_channels and
                // norravio_open_channel; every other role is always offered.
                ChannelRole.ADMIN -> hints.contains("norravio_list_channels") && hints.contains("norravio_open_channel")

                else              -> true

            }

        }



        // Recomposes whenever the store emits; a null list shows "—" instead of counts.
        val channelsList by ChannelStore.channelsHolder.collectAsState()
        val isChannelsConnected = caps.isIdle()
        // The refresh runs on first composition and again whenever the isIdle() result changes
        // between recompositions.
        LaunchedEffect(isChannelsConnected) { ChannelStore.refresh(caps) }



        Column(Modifier.fillMaxWidth()) {
            // Console Header

            Row(verticalAlignment = Alignment.CenterVertically) {

                StatusDot(10, BlakeTheme.colorAccent, 0.2f, null)

                Spacer(Modifier.width(6.dp))

                SectionHeading(

                    text          = stringResource(2131757299),

                    style         = BlakeTheme.style(9f, FontWeight.Bold),

                    color         = BlakeTheme.colorAccent,

                    modifier      = Modifier.semantics { heading() }.weight(1f),

                    letterSpacing = 3.sp

                )



                // Always visible — live channel aggregates

                Text(

                    text  = channelsList?.let { list ->

                        val open  = list.count { it.status == StatusKind.channelKindZero }

                        // This counts a subset of open; a channel whose active is null or false is
                        // open but not counted here.
                        val actv  = list.count { it.status == StatusKind.channelKindZero && it.active == true }

                        // Every channel whose status is not channelKindZero lands here. With 5
                        // channels, 3 of them channelKindZero and 2 of those active, the caption
                        // gets open 3, active 2, rest 2.
                        val rest  = list.size - open

                        buildString {

                            append(stringResource(R.string.caption_channel_open_chs, open, actv))

                            // The rest suffix is added only when some channels are outside
                            // channelKindZero, so a list of only such channels shows just the
                            // first part.
                            if (rest > 0) append(" · ${stringResource(R.string.caption_channel_rest_open_chs, rest)}")

                        }

                    } ?: "—",

                    color    = BlakeTheme.colorGray,

                    overflow = TextOverflow.Ellipsis,

                    maxLines = 1,

                    style    = BlakeTheme.style(8f, FontWeight.Normal)

                )

            }

            Spacer(Modifier.height(8.dp))



            // Channel Console: one cell per role, separated by thin dividers

            Row(

                Modifier

                    .fillMaxWidth()

                    .height(48.dp)

                    .outlined(1.dp, BlakeTheme.colorAmber.copy(alpha = 0.5f), BlakeShapes.panel)

            ) {

                // A divider goes before every cell except the first, so n roles give n cells and n
                // − 1 dividers.
                supportedRoles.forEachIndexed { index, role ->

                    if (index > 0) {

                        Box(

                            Modifier

                                .width(1.dp)

                                .fillMaxHeight()

                                .background(BlakeTheme.colorAmber.copy(alpha = 0.5f))

                        )

                    }

                    // Equal weights split the row evenly among the supported roles, however many
                    // of them remain after filtering.
                    Box(

                        Modifier

                            .weight(1f)

                            .fillMaxHeight()

                            .semantics { this.role = Role.Button }

                            .onTap { open(role) },

                        contentAlignment = Alignment.Center

                    ) {

                        AccentText(

                            text      = stringResource(role.label),

                            style     = BlakeTheme.style(10f, FontWeight.Bold).copy(letterSpacing = 1.sp),

                            color     = BlakeTheme.colorAmber,

                            glowAlpha = 0.6f

                        )

                    }

                }

            }

        }

    }

}
