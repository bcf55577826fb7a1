package com.dalvitor.pyblock.ui.blake;

/** A notice row that only ActionRowLambda's kind 0 (a restart lambda no file constructs) names; the files hold no body for it. */
public final class NoticeComposables {
    private NoticeComposables() {
    }

    /** The notice's title over its description; a tap runs onAction. */
    public static void showNotice(String title, String description, functions.ActionCallback onAction, runtime.Composer composer, int changed) {
        BlakeParts.settingsRow(title, description, null, BlakeParts.getUNSPECIFIED_COLOR(), onAction, null, composer, 0);
    }
}
