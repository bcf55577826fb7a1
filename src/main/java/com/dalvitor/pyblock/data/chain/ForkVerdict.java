package com.dalvitor.pyblock.data.chain;

/** The verdict on a fork: Trusted, Disagrees or Undecided (their common base). */
public abstract class ForkVerdict {}
