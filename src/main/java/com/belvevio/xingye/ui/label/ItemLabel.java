/*
 * Label with a read-only id and name, and a mutable check flag that callers set to track whether
 * the label is selected.
 */
package com.belvevio.xingye.ui.label;

/**
 * 标签，check 为选中状态
 */
public class ItemLabel {
    private String codeId;
    private String codeName;
    /**
     * Starts false on every new label, since nothing here sets it.
     */
    private boolean check;

    public String getCodeId() {
        return codeId;
    }

    public String getCodeName() {
        return codeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
