package com.zaltabex.module_host;

/**
 * Ids of the variables the item layouts bind, the same numbers as com.hi.dhl.binding.BR.
 */
public class BR {
    public static final int _all = 0;
    public static final int bitmap = 1;
    public static final int content = 2;
    public static final int imageRes = 3;
    public static final int itemData = 4;
    public static final int path = 5;
    public static final int splash = 6;
    public static final int url = 7;
    public static final int videoItem = 8;
}
