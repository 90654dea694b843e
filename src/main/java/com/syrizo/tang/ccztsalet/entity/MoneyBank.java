/*
 * Holds one money account record (identifier, name, type and card number) as five Strings, set
 * through the constructor or setters and returned unchanged. DaoSession registers it with
 * MoneyBankDao.
 */
package com.syrizo.tang.ccztsalet.entity;

public class MoneyBank {
    private String userid;   //用户id
    private String mBid;    //账户编码
    private String mBname;    //账户名称
    private String mBtype;    //账户类型
    private String bankcode;    //卡号

    public MoneyBank(String userid, String mBid, String mBname, String mBtype,
                     String bankcode) {
        this.userid = userid;
        this.mBid = mBid;
        this.mBname = mBname;
        this.mBtype = mBtype;
        this.bankcode = bankcode;
    }

    public MoneyBank() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Accessors capitalise the whole prefix, so the field mBid is reached through getMBid and
     * setMBid. Code that derives accessor names from field names must allow for this.
     */
    public String getMBid() {
        return mBid;
    }

    public void setMBid(String mBid) {
        this.mBid = mBid;
    }

    public String getMBname() {
        return mBname;
    }

    public void setMBname(String mBname) {
        this.mBname = mBname;
    }

    public String getMBtype() {
        return mBtype;
    }

    public void setMBtype(String mBtype) {
        this.mBtype = mBtype;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }
}
