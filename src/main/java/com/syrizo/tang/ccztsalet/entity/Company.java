/*
 * Plain holder for a company's name, address, phone and bank id under a uid. Every field is an
 * unchecked string, and any field not given to a constructor stays null.
 */
package com.syrizo.tang.ccztsalet.entity;

/**
 * Description 公司信息(打印单据用)
 */
public class Company {
    private String uid;
    private String comname;
    private String comadress;
    private String phone;
    private String bankid;

    public Company(String uid, String comname, String comadress, String phone, String bankid) {
        this.uid = uid;
        this.comname = comname;
        this.comadress = comadress;
        this.phone = phone;
        this.bankid = bankid;
    }

    /**
     * Leaves all five fields null until the setters fill them.
     */
    public Company() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getComname() {
        return comname;
    }

    public void setComname(String comname) {
        this.comname = comname;
    }

    public String getComadress() {
        return comadress;
    }

    public void setComadress(String comadress) {
        this.comadress = comadress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }
}
