/*
 * Holds a category id and name; equals and hashCode use cateId alone, so sets and maps treat
 * categories with the same id as one.
 */
package com.belvevio.xingye.ui.microClass.model;

/**
 * 微课分类，以 cateId 判断相同
 */
public class ClassType {
    private String cateId;
    private String cateName;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassType)) return false;
        ClassType that = (ClassType) o;
        // A null cateId matches only another null cateId, and cateName never takes part in the
        // comparison.
        return cateId != null ? cateId.equals(that.cateId) : that.cateId == null;
    }

    @Override
    public int hashCode() {
        return cateId != null ? cateId.hashCode() : 0;
    }
}
