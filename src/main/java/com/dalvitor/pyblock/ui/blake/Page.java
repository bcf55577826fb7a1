package com.dalvitor.pyblock.ui.blake;

/**
 * A page of the Lightning node dialog's page stack (app.actions.ScreenContent kind 5, over the tabs):
 * PlainPages, ResultPage, DetailPage or PairPage.
 */
public interface Page {
}
