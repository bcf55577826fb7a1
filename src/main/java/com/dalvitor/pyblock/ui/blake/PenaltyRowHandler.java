package com.dalvitor.pyblock.ui.blake;

/** The handler ComposeDelegate's kind 2 (never constructed) hands BlakeTextKt.BlockPenaltyRow; no file names a member of it. */
public final class PenaltyRowHandler {
}
