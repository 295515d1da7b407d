/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package mechanical.live;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="mechanical.live.permission.C2D_MESSAGE";
    }
}
