/*
 * Lazily created singleton that holds login and payment SDK entries keyed by SDK id, with lookups
 * from a jar name back to an entry or its key.
 */
package com.mellerel.operator.framework.data;

import com.mellerel.operator.framework.MelleRelPublicVariables;

import java.util.Iterator;
import java.util.Map;

public class SdkConfig extends DataTemplate {

    private static SdkConfig _instance = null;

    public static SdkConfig getInstance() {

        if (_instance == null) {
            _instance = new SdkConfig();
        }
        return _instance;
    }

    /**
     * 根据jar名字返回sdkid
     *
     * @param jarName
     * @return
     */
    public String getSdkIdByName(String jarName) {

        // Scans entries in the key set's iteration order and returns the key of the first whose
        // JAR_NAME equals jarName, or null when none matches. If several entries share a jar name,
        // the first met wins. Every stored map must contain JAR_NAME, because a missing value
        // makes the equals call throw NullPointerException.
        Map<String, Map<String, String>> maps = this.getMaps();
        Iterator<String> iterator = maps.keySet().iterator();
        while (iterator.hasNext()) {

            String key = iterator.next();
            Map<String, String> map = maps.get(key);
            if (map.get(MelleRelPublicVariables.JAR_NAME)
                    .equals(jarName)) {
                return key;
            }
        }
        return null;
    }

    public Map<String, String> getMapByName(String jarName) {

        // Same scan and same JAR_NAME precondition as getSdkIdByName, but returns the matching
        // inner map itself instead of its key.
        Map<String, Map<String, String>> maps = this.getMaps();

        for (Iterator<String> iterator = maps.keySet().iterator(); iterator.hasNext(); ) {

            String key = iterator.next();
            Map<String, String> map = maps.get(key);
            if (map.get(MelleRelPublicVariables.JAR_NAME)
                    .equals(jarName)) {
                return map;
            }
        }
        return null;

    }
}
