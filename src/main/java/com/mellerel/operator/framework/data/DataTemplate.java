/*
 * Holds configuration as one flat key to value map plus further maps stored by id, with reads that
 * fall back to a caller's default when a key is absent.
 */
package com.mellerel.operator.framework.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置数据基类：一个 key -> value 的map，以及按id保存的多个map。getMap和getMaps不会返回null。
 */
public class DataTemplate {

    private Map<String, String> map = new HashMap<String, String>();

    private Map<String, Map<String, String>> maps = new HashMap<String, Map<String, String>>();

    /**
     * A key that is missing or mapped to null both give defaultValue.
     */
    public String getData(String key, String defaultValue) {
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }

    public void setData(String key, String value) {
        map.put(key, value);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show in later getData calls.
     */
    public Map<String, String> getMap() {
        return map;
    }

    /**
     * null按空map保存
     */
    public void setMap(Map<String, String> map) {
        this.map = map == null ? new HashMap<String, String>() : map;
    }

    /**
     * Unlike setMap(map), this stores null as given, so getMaps().get(id) can return null.
     */
    public void setMap(Map<String, String> map, String id) {
        maps.put(id, map);
    }

    /**
     * Also the live map; clearing it removes every stored id.
     */
    public Map<String, Map<String, String>> getMaps() {
        return maps;
    }
}
