/*
 * Fixed build values for the config module: its application id, the release build type, version
 * code 1 and name 1.0.0 with debug off, and CONFIG_DATA, a long opaque string literal that is held
 * verbatim and read by nothing in this class.
 */
package app.config3;

/**
 * 公共配置文件，此文件用于存储APP的公共配置参数
 */
public final class AppConfig {
    public final static String APPLICATION_ID = "com.beans.config";
    public final static String BUILD_TYPE = "release";
    public final static int VERSION_CODE = 1;
    public final static boolean DEBUG = false;
    public final static String VERSION_NAME = "1.0.0";
    public final static String CONFIG_DATA = "u0u7eYq6UyNuGbEXLkyu1uERWXf9XDpWjPyIYfJqnUhi+EQDpxTvl9IL1kOkCjfJJB0keAgOc6Qm9NyitbqvVOgCyZtiS8vCutpQRtL9nmhTQEBzxPN+ZFZ66l4YlB3eXP99+ve0ErJjC3LG4woZA+dRdxlkf6h+nFc5k7MkH/nbbVad32mZwCUatZnON/OSnZJ3avDxmddz6uYeeLZ0C79hT0j+RSqcNSnqgKglDuoAToK1ax0Y9r8g9efIBOH1otX1ugxr/VG32iw6VuzUlafnC3GV7toHzezox0MNe7d6aVXAHHe11A==";
}
