/*
 * Serializable city id and name with getters only, so both stay null unless filled from outside.
 */
package com.belvevio.xingye.entity;

import java.io.Serializable;

/**
 * 城市
 */
public class ItemCity implements Serializable {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
