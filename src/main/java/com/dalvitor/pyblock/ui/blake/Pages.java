package com.dalvitor.pyblock.ui.blake;

import app.norravio.ChannelInfo;
import app.norravio.NorravioNodeCaps;

/**
 * The Lightning node dialog's tabs and pages as app.actions.ScreenContent kind 5 calls them (R8's
 * forms): each hands on to its BlakeComposables composable.
 */
public final class Pages {
    private Pages() {
    }

    /** The tab bar: the tabs the node offers, the picked one marked. */
    public static void tabBar(NorravioNodeCaps caps, ChannelRole tab, W3.c_2 onTab, v0.o_2 composer, int changed) {
        BlakeComposables.showOptionList(caps, tab, onTab, composer, 0);
    }

    public static void gap(int height, v0.o_2 composer, int changed, int mask) {
        BlakeComposables.INSTANCE.VerticalSpace(height, composer, changed, mask);
    }

    /** The node tab: its status and peers. */
    public static void firstTabPage(int changed, NorravioNodeCaps caps, W3.a_2 onAction, W3.c_2 onPeer, v0.o_2 composer) {
        BlakeComposables.INSTANCE.showNodeStatus(caps, onAction, onPeer, composer, 0);
    }

    /** The channels tab: the channel list and the open button. */
    public static void secondTabPage(int changed, NorravioNodeCaps caps, W3.a_2 onOpen, W3.c_2 onChannel, v0.o_2 composer) {
        BlakeComposables.INSTANCE.TxHistoryContent(caps, onChannel, onOpen, composer, 0);
    }

    /** The admin tab: connect, open and receive. */
    public static void thirdTabPage(NorravioNodeCaps caps, W3.a_2 onConnect, W3.a_2 onOpen, W3.a_2 onReceive, v0.o_2 composer,
            int changed) {
        BlakeComposables.drawActionSection(caps, onConnect, onOpen, onReceive, composer, 0);
    }

    /** A channel's page. */
    public static void resultPage(Object channel, NorravioNodeCaps caps, W3.c_2 onClose, v0.o_2 composer, int changed) {
        BlakeComposables.NodeDetailsContent((ChannelInfo) channel, caps, onClose, composer, 0);
    }

    /** The connect-peer page. */
    public static void interactivePage(NorravioNodeCaps caps, W3.c_2 onOpen, W3.a_2 onBack, W3.c_2 onPeer, v0.o_2 composer,
            int changed) {
        BlakeComposables.showBlakeScreen(caps, onOpen, onBack, onPeer, composer, 0);
    }

    /** The open-channel page, from a peer or empty. */
    public static void detailPage(String peer, W3.c_2 onValue, W3.a_2 onCancel, W3.a_2 onDone, v0.o_2 composer, int changed) {
        BlakeComposables.AmountInput(peer, onValue, onDone, onCancel, composer, 0);
    }

    /** The receive-address page. */
    public static void staticPage(int changed, v0.o_2 composer) {
        BlakeComposables.INSTANCE.AddressScreen(composer, 0);
    }

    /** The close-channel page. */
    public static void pairPage(Object channel, Object force, W3.c_2 onClosed, W3.a_2 onDismiss, W3.a_2 onForceClose,
            v0.o_2 composer, int changed) {
        BlakeComposables.INSTANCE.ChannelCloseScreen((ChannelInfo) channel, (Boolean) force, onClosed, onDismiss, onForceClose,
                composer, 0);
    }
}
