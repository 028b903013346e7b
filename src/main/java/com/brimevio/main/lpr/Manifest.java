/*
 * Holds a single permission name as a string constant for shared use.
 */
package com.brimevio.main.lpr;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.yuchuang.xyccarnumsys.openadsdk.permission.TT_PANGOLIN";
    }
}
