package com.dalvitor.pyblock.ui.blake;

/** The unit an amount is typed in (CallbackDispatcher kinds 9 and 10; SwitchLambda keeps only digits for SATS). */
public enum AmountUnit {
    BTC,
    SATS
}
