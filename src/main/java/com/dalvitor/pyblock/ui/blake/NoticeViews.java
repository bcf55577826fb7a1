package com.dalvitor.pyblock.ui.blake;

/** The main screen's notice card (ToolbarContent shows JobQueue's feed slot with it); body in NoticeCard.kt. */
public final class NoticeViews {
    private NoticeViews() {
    }

    public static void NoticeCard(PendingNotice notice, int variant, v0.o_2 composer, int changed) {
        NoticeCardKt.noticeCard(notice, composer, 0);
    }
}
