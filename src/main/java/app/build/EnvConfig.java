package app.build;

/**
 * 公共配置文件，此文件用于存储APP的公共配置参数
 */
public final class EnvConfig {
    /**
     * Compile-time constants are copied into the classes that read them, so after a change those
     * classes must be recompiled too.
     */
    public final static String APPLICATION_ID = "com.beans.zijia";
    public final static String BUILD_TYPE = "release";
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0.0";
    public final static boolean DEBUG = false;
    public final static String BASE_URL = "https://server.example/";
    /**
     * The account key and secret are not built in: they come from the system properties
     * app.account.key / app.account.secret at run time (null when not set).
     */
    public final static String ACCOUNT_KEY = System.getProperty("app.account.key");
    public final static String ACCOUNT_SECRET = System.getProperty("app.account.secret");
}
