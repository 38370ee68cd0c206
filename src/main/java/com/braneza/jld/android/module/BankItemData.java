/*
 * Holds one entry of a bank picker: the code, the display name and an int icon resource. It is
 * built through the constructor rather than parsed from a response, and it extends no response
 * class. It is Serializable, so a chosen entry can travel in an Intent or Bundle.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 银行选择列表的一项：银行代码、银行名称和图标资源
 */
public class BankItemData implements Serializable {

    private String bank_code;
    private String bank_name;
    private int bank_icon;

    public BankItemData(String bank_code, String bank_name, int bank_icon) {
        this.bank_code = bank_code;
        this.bank_name = bank_name;
        this.bank_icon = bank_icon;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getBank_icon() {
        return bank_icon;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_icon(int bank_icon) {
        this.bank_icon = bank_icon;
    }
}
