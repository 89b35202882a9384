/*
 * Holds payment SDK entries as a lazily created singleton returned by getInstance.
 */
package com.mellerel.operator.framework.data;

public class PaySdk extends DataTemplate {

    private static PaySdk _instance = null;

    public static PaySdk getInstance() {

        if (_instance == null) {
            _instance = new PaySdk();
        }
        return _instance;
    }

}
