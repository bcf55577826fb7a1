package com.dalvitor.pyblock.ui.blake;

/** Launches a file-creating launcher with the suggested file name (the seed export's Save). */
public final class LaunchWithNameAction implements W3.a_2 {
    public final d.h_2 launcher;
    public final int kind;
    public final String name;

    public LaunchWithNameAction(d.h_2 launcher, int kind, String name) {
        this.launcher = launcher;
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Object a() {
        this.launcher.f0(this.name);
        return I3.B_2.a;
    }
}
