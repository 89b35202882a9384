/*
 * Lazily created singleton holding platform-wide settings such as the game id, config id and ext
 * values.
 */
package com.mellerel.operator.framework.data;

/**
 * 配置数据类
 */
public class PlatformConfig extends DataTemplate {

    private static PlatformConfig _instance = null;

    public static PlatformConfig getInstance() {

        if (_instance == null) {
            _instance = new PlatformConfig();
        }

        return _instance;
    }
}
