package com.dalvitor.pyblock.ui.blake;

/** An entry of the sticker/emoji picker's sectioned list (ReplyBubble builds it, ListItemRenderer2 draws it): a TitleKey header or a Cells row. */
public abstract class ListEntry {
}
