/*
 * Holds login SDK configuration as a lazily created singleton, shared through getInstance.
 */
package com.mellerel.operator.framework.data;

public class LoginSdk extends DataTemplate {

    private static LoginSdk _instance = null;

    public static LoginSdk getInstance() {

        if (_instance == null) {
            _instance = new LoginSdk();
        }
        return _instance;
    }

}
