/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package ralmeno.blue_sky.co.jp;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "ralmeno.blue_sky.co.jp.permission.C2D_MESSAGE";
    }

}
