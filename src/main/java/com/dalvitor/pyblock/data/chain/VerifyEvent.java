package com.dalvitor.pyblock.data.chain;

/** An event reported while checking the server's coins against neutrino's scan. */
public abstract class VerifyEvent {}
