/*
 * Lazily created singleton data holder; getInstance builds it on first call and reuses it
 * afterwards.
 */
package com.mellerel.operator.framework.data;

public class SdkVersion extends DataTemplate {

    private static SdkVersion _instance = null;

    public static SdkVersion getInstance() {

        if (_instance == null) {
            _instance = new SdkVersion();
        }
        return _instance;
    }
}
