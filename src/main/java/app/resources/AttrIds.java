/*
 * Five constant arrays of attribute resource ids, each listed in ascending order; attrsA and
 * attrsE begin with the same id.
 */
package app.resources;

public abstract class AttrIds {
   /**
    * Positions within each array are fixed by these literals, so inserting an id shifts every
    * later index.
    */
   public static final int[] attrsA = new int[]{16843173, 16843551, 16844359, 2130903082, 2130903206};
   public static final int[] attrsB = new int[]{2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185};
   public static final int[] attrsC = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903176, 2130903186, 2130903187, 2130903188, 2130903340};
   public static final int[] attrsD = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] attrsE = new int[]{16843173, 16844052};
}
