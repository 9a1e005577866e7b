/*
 * Lazily created single instance holding two fixed code tables, each the reverse of the other, so
 * getResource and getNeed translate a code one way and back. The maps are static but filled only
 * in the private constructor, so lookups must go through getInstance. An unknown code gives null.
 */
package com.belvevio.xingye.ui.contracts.filter;

import java.util.HashMap;

public class TagFilterMap {

    private static HashMap<String, String> n2rMap;
    private static HashMap<String, String> r2nMap;

    private static volatile TagFilterMap instance;

    private TagFilterMap() {
        if (n2rMap == null) {
            n2rMap = new HashMap<>();
            n2rMap.put("86", "81");
            n2rMap.put("87", "84");
            n2rMap.put("88", "83");
            n2rMap.put("89", "82");
            n2rMap.put("90", "85");
        }
        if (r2nMap == null) {
            r2nMap = new HashMap<>();
            r2nMap.put("81", "86");
            r2nMap.put("84", "87");
            r2nMap.put("83", "88");
            r2nMap.put("82", "89");
            r2nMap.put("85", "90");
        }

    }

    public static TagFilterMap getInstance() {
        if (instance == null) {
            // Checked again under the lock so two threads that both saw null build only one
            // instance.
            synchronized (TagFilterMap.class) {
                if (instance == null) {
                    instance = new TagFilterMap();
                }
            }
        }
        return instance;
    }


    public String getNeed(String resource) {
        return r2nMap.get(resource);
    }

    public String getResource(String need) {
        return n2rMap.get(need);
    }

}
