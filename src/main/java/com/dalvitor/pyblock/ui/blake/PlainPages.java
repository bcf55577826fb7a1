package com.dalvitor.pyblock.ui.blake;

/** The node dialog's pages without data: the connect-peer page and the receive-address page. */
public enum PlainPages implements Page {
    INTERACTIVE,
    STATIC
}
