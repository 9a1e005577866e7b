/*
 * Holds a brand id and a logo address, both read-only strings that stay null if unset.
 */
package com.belvevio.xingye.ui.mine.model;

/**
 * 品牌信息，brandId 为 "0" 时不属于任何品牌
 */
public class BrandInfo {
    private String brandId;
    private String logo;

    public String getBrandId() {
        return brandId;
    }

    public String getLogo() {
        return logo;
    }
}
