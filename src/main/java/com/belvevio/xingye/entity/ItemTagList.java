/*
 * Mutable filter group holding its tag list plus the current selection, either as a single codeId
 * or as a list of codes.
 */
package com.belvevio.xingye.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分组：pareName 为请求参数名，industryId 单选记在 codeId，其余多选记在 codeList
 */
public class ItemTagList {
    private String pareName;
    private String pareLable;
    private List<ItemUserTag> list;
    private String codeId;
    /**
     * A group built with new starts with an empty list, and there is no setter, so callers add or
     * remove codes on the list returned by getCodeList.
     */
    private List<String> codeList = new ArrayList<>();

    public String getPareName() {
        return pareName;
    }

    public void setPareName(String pareName) {
        this.pareName = pareName;
    }

    public String getPareLable() {
        return pareLable;
    }

    public void setPareLable(String pareLable) {
        this.pareLable = pareLable;
    }

    public List<ItemUserTag> getList() {
        return list;
    }

    public void setList(List<ItemUserTag> list) {
        this.list = list;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public List<String> getCodeList() {
        return codeList;
    }
}
