package com.dalvitor.pyblock.ui.blake;

/** The base of the wallet screen's routes (BlakeSend, the send route, is the one the files hold); it has no members of its own. */
public abstract class BlakeRoute {
}
