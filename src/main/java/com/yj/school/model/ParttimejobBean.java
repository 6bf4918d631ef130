/*
 * Describes one part-time job listing as a plain serializable data holder, where each instance
 * field has its own getter and setter. Most values are kept as strings, including place ids, times
 * and the benefits text. Counts, codes and the two record ids use primitives, which read as 0 when
 * never set. Nothing is validated or derived: each setter stores its argument unchanged and each
 * getter returns it.
 */
package com.yj.school.model;

import java.io.Serializable;

public class ParttimejobBean implements Serializable {
    /**
     * Keeping this fixed at 1L lets previously serialized instances still load after fields are
     * added, with the new fields left at their defaults; changing it makes old streams fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive long, so a listing built without an id reports 0.
     */
    private long id;//兼职id
    private String name;//兼职名称
    /**
     * Stored as a String even though the values are digits, so comparisons must use string
     * equality, not numeric ones.
     */
    private String recommend;//是否推荐0不推荐 1推荐
    private String imgurl;//图片
    private String type;//兼职类型；
    private String detail;//兼职介绍
    /**
     * A String, so any numeric comparison or sorting needs parsing by the caller.
     */
    private String count;//兼职外显佣金，搜索用
    private String unitName;//单位名称
    /**
     * As a primitive int, a value that is never set reads as 0, which is the same as the first
     * listed code.
     */
    private int sex;//要求性别   0男 1女 2不限
    private int bmcount;//已报名人数
    /**
     * Stored separately from bmcount; nothing here ties the two counts together.
     */
    private int ybmcount;
    private String bmtime;//报名截止时间
    private String allow1;//允许申请兼职提醒
    private String allow2;//允许申请兼职提醒
    private String allow3;//允许申请兼职提醒
    private String worktime;//工作时间 上班日期，时间：参考其他，逗号拼接
    private String week;//周几发布，例如星期一
    private String address;//兼职地址  完整地址
    private int clicknum;//点击量
    private String createTime;
    private String province;//省 id 120000
    private String city;    //市 id  120100
    private String county;  //县 id 120101
    /**
     * Benefits are held as one delimited string rather than a list; splitting is left to callers.
     */
    private String fuli;//还有： 证书补贴：长期,提供保险,提供食宿,提供制服,节日福利,工龄奖,五险一金,带薪年假,不定期旅游,
    private String createUserId;//发布者id，
    /**
     * Times here are plain strings, so ordering by them depends on their text format.
     */
    private String topTime;//置顶
    private String refreshTime;//刷新时间
    /**
     * Only the int is stored; no check keeps it within codes 0 to 2, so any value a caller sets is
     * kept.
     */
    private int status;//上架，下架， 查看选中的状态，用于切换上下架，0未上架，1已上架，2已下架
    private String unitPrice;//工资
    /**
     * Both coordinates are declared together as strings, so callers must parse them before using
     * them as numbers; a missing value stays null.
     */
    private String lon,lat;//经纬度
    private String settlementtype;//结算类型

    /**
     * The scid accessors sit above the field declaration; Java resolves fields regardless of
     * declaration order, so this placement has no effect.
     */
    public long getScid() {
        return scid;
    }

    public void setScid(long scid) {
        this.scid = scid;
    }

    /**
     * A long, so an unset value reads as 0 rather than null.
     */
    private long scid;//收藏id
    private String education;//学历：

    private String peoplenum;//招聘人数
    /**
     * Reads as 0 when never set, which matches code 0 in the list above.
     */
    private int select;//0没收藏  1 收藏了  兼职是否被收藏，查看选中的时候使用

    private String imId;
    private int star;
    private String imgs;

    public int getWorktype() {
        return worktype;
    }

    public void setWorktype(int worktype) {
        this.worktype = worktype;
    }

    private int worktype;//是否截至；

    public String getWorkendtime() {
        return workendtime;
    }

    public void setWorkendtime(String workendtime) {
        this.workendtime = workendtime;
    }

    /**
     * Kept as a raw string alongside worktime; this class does no parsing and no comparison with
     * bmtime.
     */
    private String workendtime;

    public String getFuli() {
        return fuli;
    }

    public void setFuli(String fuli) {
        this.fuli = fuli;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getBmtime() {
        return bmtime;
    }

    public void setBmtime(String bmtime) {
        this.bmtime = bmtime;
    }

    public int getBmcount() {
        return bmcount;
    }

    public void setBmcount(int bmcount) {
        this.bmcount = bmcount;
    }

    public int getYbmcount() {
        return ybmcount;
    }

    public void setYbmcount(int ybmcount) {
        this.ybmcount = ybmcount;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }


    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setSettlementtype(String settlementtype) {
        this.settlementtype = settlementtype;
    }

    public String getSettlementtype() {
        return settlementtype;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation() {
        return education;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stores the text as given; no range or format check applies to latitude or longitude.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLon() {
        return lon;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setAllow1(String allow1) {
        this.allow1 = allow1;
    }

    public String getAllow1() {
        return allow1;
    }

    public void setAllow2(String allow2) {
        this.allow2 = allow2;
    }

    public String getAllow2() {
        return allow2;
    }

    public void setAllow3(String allow3) {
        this.allow3 = allow3;
    }

    public String getAllow3() {
        return allow3;
    }
}
