package P3;

/** Stands for kotlin.enums.EnumEntries (J3.e, the entries C.e.D makes, has this name as well). */
public interface a_2 extends kotlin.enums.EnumEntries {
}
