package receipts;

/** A receipt shown in a peer message's footer (ChatViewModel.receiptFor, SettingsDialogKt.messageFooter); no file names a member of it. */
public final class ReceiptInfo {
}
