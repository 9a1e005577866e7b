/*
 * One recharge amount option. The amount stays as display text, and check is the only mutable
 * state, changed through setCheck to mark which option is chosen.
 */
package com.belvevio.xingye.ui.wallet.recharge;

/**
 * 充值金额选项
 */
public class ItemRecharge {
    private String cash;
    private boolean check;

    public ItemRecharge(String cash, boolean check) {
        this.cash = cash;
        this.check = check;
    }

    public String getCash() {
        return cash;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
