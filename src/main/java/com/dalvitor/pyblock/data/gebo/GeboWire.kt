package com.dalvitor.pyblock.data.gebo

/**
 * The pool protocol's wire types under one holder, as the files name them (GeboWire.Terms, .Seat,
 * .SeatCoin; their serial names say the same). The types themselves stand as top-level files of
 * this package. Kotlin sees these names; Java callers name the top-level classes.
 */
object GeboWire {
    typealias Terms = com.dalvitor.pyblock.data.gebo.Terms
    typealias Seat = com.dalvitor.pyblock.data.gebo.Seat
    typealias SeatCoin = com.dalvitor.pyblock.data.gebo.SeatCoin
}
