/*
 * Describes one warehouse as six String fields. It is built through the full constructor, or
 * through the no-argument constructor plus setters, and every accessor returns the stored value
 * unchanged. DaoSession registers it with StoreDao.
 */
package com.syrizo.tang.ccztsalet.entity;

/**
 * Description 仓库表
 */
public class Store {
    private String userid;     //编写人编号
    private String storeid;   //仓库编号
    /**
     * The warehouse name sits in a field called store, so getStore returns that name as a String
     * rather than a Store object.
     */
    private String store;       //仓库名称
    private String letter;      //首字母
    private String storeadmin; //仓管员
    private String station;

    /**
     * Parameters follow field order, with storeid before store, and are stored without checks.
     */
    public Store(String userid, String storeid, String store, String letter,
                 String storeadmin, String station) {
        this.userid = userid;
        this.storeid = storeid;
        this.store = store;
        this.letter = letter;
        this.storeadmin = storeadmin;
        this.station = station;
    }

    public Store() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getStoreadmin() {
        return storeadmin;
    }

    public void setStoreadmin(String storeadmin) {
        this.storeadmin = storeadmin;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

}
