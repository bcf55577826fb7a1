/*
 * Builds, once at class load, an int table indexed by AttachmentKind position, where entry 1 is
 * set to 1 and every other entry stays 0.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.AttachmentKind;

// Switch map from MediaType ordinals to case labels.
public abstract class PhotoTypeSwitchMap {
    public static final int[] $SwitchMap$com$dalvitor$pyblock$ui$blake$MediaType;

    static {
        int[] ordinals = new int[AttachmentKind.values().length];
        try {
            AttachmentKind photo = AttachmentKind.PHOTO;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalvitor$pyblock$ui$blake$MediaType = ordinals;
    }
}
