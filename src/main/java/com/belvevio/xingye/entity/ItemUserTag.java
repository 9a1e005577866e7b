/*
 * Mutable tag record that also carries UI state: a check flag and the listIndex of its group.
 * Equality and hashing use codeId alone, so two tags with the same code count as one in lists and
 * sets, whatever their names or check state.
 */
package com.belvevio.xingye.entity;

import java.io.Serializable;

/**
 * 用户标签（资源、需求、行业），以 codeId 判断相同
 */
public class ItemUserTag implements Serializable {
    private String codeId;
    private String codeName;
    private String meno;//备注
    private String pareLable;//筛选列表中的分组标题
    private boolean check;
    private int listIndex;//所在分组在筛选列表中的位置

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getPareLable() {
        return pareLable;
    }

    public void setPareLable(String pareLable) {
        this.pareLable = pareLable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemUserTag)) return false;
        ItemUserTag that = (ItemUserTag) o;
        // Two tags with null codeId are also equal. For example, tags named "A" and "B" that both
        // have codeId "3" match, and list.remove drops the first of them.
        return codeId != null ? codeId.equals(that.codeId) : that.codeId == null;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals. Changing codeId after putting a tag in a HashSet or HashMap
        // leaves it under the old hash, so it can no longer be found.
        return codeId != null ? codeId.hashCode() : 0;
    }
}
