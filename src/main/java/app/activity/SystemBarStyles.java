package app.activity;

import android.content.res.Resources;

import app.function.Lambda1;

import kotlin.jvm.functions.Function1;

/**
 * Stands for androidx.activity's SystemBarStyle defaults: {@code detectDarkMode} is the default
 * dark-mode check of SystemBarStyle.auto (the night bit of the configuration's ui mode), taken
 * from a style made with it.
 */
public final class SystemBarStyles {
    public static final Lambda1 detectDarkMode = new DetectDarkMode(androidx.activity.SystemBarStyle.Companion
            .auto(0, 0).getDetectDarkMode$activity_release());

    private SystemBarStyles() {
    }

    private static final class DetectDarkMode implements Lambda1 {
        private final Function1<Resources, Boolean> real;

        DetectDarkMode(Function1<Resources, Boolean> real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object resources) {
            return real.invoke((Resources) resources);
        }
    }
}
