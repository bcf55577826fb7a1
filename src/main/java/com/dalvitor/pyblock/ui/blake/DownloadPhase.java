package com.dalvitor.pyblock.ui.blake;

/** Where a shared video's download stands (ActionTask2 kind 4 starts and cancels it, ResetDownloadingState moves DOWNLOADING back to CHECKING). */
public enum DownloadPhase {
    IDLE,
    DOWNLOADING,
    CHECKING
}
