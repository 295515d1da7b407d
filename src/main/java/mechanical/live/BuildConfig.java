package mechanical.live;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
