package com.dalvitor.pyblock.ui.blake;

/** What ScreenLambda2's content draws; no file names a member of it (only never-constructed ScreenLambda2 names it). */
public final class ActionTarget {
}
