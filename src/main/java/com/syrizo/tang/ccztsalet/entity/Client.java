/*
 * Holds one customer record as eleven String fields. The fields are set either all at once through
 * the full constructor or one at a time through the no-argument constructor and the setters.
 * Nothing is checked, trimmed or derived, so each getter returns exactly the value last stored,
 * null included. DaoSession registers this class with its ClientDao, so objects of this type are
 * what that DAO hands out and persists.
 */
package com.syrizo.tang.ccztsalet.entity;

/**
 * Description 客户信息表
 */
public class Client {
    private String userid;      //编写人编号
    private String clientID;    //客户编号
    private String clientJC;  //客户名称(简称)
    private String letter;      //客户名首字母
    private String address;    //地址
    private String clientQC; //客户全称
    private String phone; //电话
    private String areaID;
    private String empID;     //负责人
    private String cardNO;   //负责人账号(号牌号）
    private String haiNo;

    /**
     * Arguments are assigned in the same order as the fields are declared. Since all eleven are
     * Strings, swapping two arguments compiles without complaint and stores the values in the
     * wrong fields.
     */
    public Client(String userid, String clientID, String clientJC, String letter,
                  String address, String clientQC, String phone, String areaID,
                  String empID, String cardNO, String haiNo) {
        this.userid = userid;
        this.clientID = clientID;
        this.clientJC = clientJC;
        this.letter = letter;
        this.address = address;
        this.clientQC = clientQC;
        this.phone = phone;
        this.areaID = areaID;
        this.empID = empID;
        this.cardNO = cardNO;
        this.haiNo = haiNo;
    }

    /**
     * Leaves every field null, so a caller that uses this form must fill the record through the
     * setters.
     */
    public Client() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientJC() {
        return clientJC;
    }

    public void setClientJC(String clientJC) {
        this.clientJC = clientJC;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClientQC() {
        return clientQC;
    }

    public void setClientQC(String clientQC) {
        this.clientQC = clientQC;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getEmpID() {
        return empID;
    }

    public void setEmpID(String empID) {
        this.empID = empID;
    }

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public String getHaiNo() {
        return haiNo;
    }

    public void setHaiNo(String haiNo) {
        this.haiNo = haiNo;
    }
}
