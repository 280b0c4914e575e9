/*
 * Holds one person's details as plain strings, plus a few Long identifiers and a list of
 * FamilyMember entries, and is the element type that IPersonInfoExtPlugin takes in and returns.
 * Each field is reached only through its own getter and setter, with no validation, formatting or
 * cross-field logic, so fields can be set in any order. Most string fields start as empty strings,
 * while the identifiers, the list and several strings start as null, which readers must check. The
 * class is Serializable, and Java serialization succeeds only if the list and its elements are
 * serializable too.
 */
package kd.sdk.sihc.soebs.business.extpoint.appointeditor.args;

import java.io.Serializable;
import java.util.List;

import kd.sdk.annotation.SdkPublic;

/**
 * Getters and setters are all public, so code handed a Person can change any field in place, and a
 * plugin that mutates an entry changes the same object its caller holds.
 */
@SdkPublic
public class Person implements Serializable {

    /**
     * Java serialization checks this identifier when reading, so changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5874965866854710574L;
    /**
     * 姓名
     */
    private String xingMing = "";
    /**
     * 性别
     */
    private String xingBie = "";
    /**
     * 出生年月
     */
    private String chuShengNianYue = "";
    /**
     * 民族
     */
    private String minZu = "";
    /**
     * 籍贯
     */
    private String jiGuan = "";
    /**
     * 出生地
     */
    private String chuShengDi = "";
    /**
     * 入党时间
     */
    private String ruDangShiJian = "";
    /**
     * 参加工作时间
     */
    private String canJiaGongZuoShiJian = "";
    /**
     * 健康状况
     */
    private String jianKangZhuangKuang = "";
    /**
     * 专业技术职务
     */
    private String zhuanYeJiShuZhiWu = "";
    /**
     * 熟悉专业有何专长
     */
    private String shuXiZhuanYeYouHeZhuanChang = "";
    /**
     * 全日制教育_学历
     */
    private String quanRiZhiJiaoYu_XueLi = "";
    /**
     * 全日制教育_学位
     */
    private String quanRiZhiJiaoYu_XueWei = "";
    /**
     * 全日制教育_学历_毕业院校系及专业
     */
    private String quanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = "";
    /**
     * 全日制教育_学位_毕业院校系及专业
     */
    private String quanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = "";
    /**
     * 在职教育_学历
     */
    private String zaiZhiJiaoYu_XueLi = "";
    /**
     * 在职教育_学位
     */
    private String zaiZhiJiaoYu_XueWei = "";
    /**
     * 在职教育_学历_毕业院校系及专业
     */
    private String zaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = "";
    /**
     * 在职教育_学位_毕业院校系及专业
     */
    private String zaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = "";
    /**
     * 现任职务
     */
    private String xianRenZhiWu = "";
    /**
     * 拟任职务
     */
    private String niRenZhiWu = "";
    /**
     * 拟免职务
     */
    private String niMianZhiWu = "";
    /**
     * 简历
     */
    private String jianLi = "";
    /**
     * 奖惩情况
     */
    private String jiangChengQingKuang = "";
    /**
     * 年度考核结果
     */
    private String nianDuKaoHeJieGuo = "";
    /**
     * 任（免）理由
     */
    private String renMianLiYou = "";
    /**
     * 家庭成员
     */
    private List<FamilyMember> jiaTingChengYuan;
    /**
     * 呈报单位
     */
    private String chengBaoDanWei = "";
    /**
     * 计算年龄时间
     */
    private String jiSuanNianLingShiJian = "";
    /**
     * 填表时间
     */
    private String tianBiaoShiJian = "";
    /**
     * 填表人
     */
    private String tianBiaoRen = "";
    /**
     * 身份证
     */
    private String shenFenZheng;
    /**
     * 照片
     */
    private String zhaoPian;

    /**
     * The identifiers are boxed Long values that stay null until set, and unboxing one into a long
     * before then throws NullPointerException.
     */
    private Long globalPersonId;
    private Long employeeId;
    private Long billId;
    /**
     * Null until set, like every field declared from here on.
     */
    private String resource;
    /**
     * 工号
     */
    private String gongHao;


    /**
     * Null by default and kept apart from zhaoPian, so setting one leaves the other unchanged.
     */
    private String touXiangUrl;
    /**
     * 到龄年月
     */
    private String    daoLingNianYue; 
    /**
     * 年龄描述
     */
    private String    agetimedesc;
    
    /**
     * 改革前任职年龄界限
     */
    private String    gaiGeQianRenZhiNianLingJieXian; 
    
    
    /**
     * Returns null unless setDaoLingNianYue was called, since the field has no initialiser.
     */
    public String getDaoLingNianYue() {
        return daoLingNianYue;
    }

    /**
     * Stores the argument as given, null included, with no trimming or format check, which holds
     * for every setter in the class.
     */
    public void setDaoLingNianYue(String daoLingNianYue) {
        this.daoLingNianYue = daoLingNianYue;
    }

    public String getAgetimedesc() {
        return agetimedesc;
    }

    public void setAgetimedesc(String agetimedesc) {
        this.agetimedesc = agetimedesc;
    }

    public String getGaiGeQianRenZhiNianLingJieXian() {
        return gaiGeQianRenZhiNianLingJieXian;
    }

    public void setGaiGeQianRenZhiNianLingJieXian(String gaiGeQianRenZhiNianLingJieXian) {
        this.gaiGeQianRenZhiNianLingJieXian = gaiGeQianRenZhiNianLingJieXian;
    }

    /**
     * Returns the boxed value, so a Person whose global id was never set yields null rather than
     * 0.
     */
    public Long getGlobalPersonId() {
        return globalPersonId;
    }

    public void setGlobalPersonId(Long globalPersonId) {
        this.globalPersonId = globalPersonId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    /**
     * Returns "" for a new instance, so a blank-string check, not only a null check, is needed to
     * detect an unset value unless null was set explicitly.
     */
    public String getXingMing() {
        return xingMing;
    }

    public void setXingMing(String xingMing) {
        this.xingMing = xingMing;
    }

    public String getXingBie() {
        return xingBie;
    }

    public void setXingBie(String xingBie) {
        this.xingBie = xingBie;
    }

    public String getChuShengNianYue() {
        return chuShengNianYue;
    }

    /**
     * Accepts any text, and nothing in this class compares it with jiSuanNianLingShiJian or
     * derives an age from it.
     */
    public void setChuShengNianYue(String chuShengNianYue) {
        this.chuShengNianYue = chuShengNianYue;
    }

    public String getMinZu() {
        return minZu;
    }

    public void setMinZu(String minZu) {
        this.minZu = minZu;
    }

    public String getJiGuan() {
        return jiGuan;
    }

    public void setJiGuan(String jiGuan) {
        this.jiGuan = jiGuan;
    }

    public String getChuShengDi() {
        return chuShengDi;
    }

    public void setChuShengDi(String chuShengDi) {
        this.chuShengDi = chuShengDi;
    }

    public String getRuDangShiJian() {
        return ruDangShiJian;
    }

    public void setRuDangShiJian(String ruDangShiJian) {
        this.ruDangShiJian = ruDangShiJian;
    }

    public String getCanJiaGongZuoShiJian() {
        return canJiaGongZuoShiJian;
    }

    public void setCanJiaGongZuoShiJian(String canJiaGongZuoShiJian) {
        this.canJiaGongZuoShiJian = canJiaGongZuoShiJian;
    }

    public String getJianKangZhuangKuang() {
        return jianKangZhuangKuang;
    }

    public void setJianKangZhuangKuang(String jianKangZhuangKuang) {
        this.jianKangZhuangKuang = jianKangZhuangKuang;
    }

    public String getZhuanYeJiShuZhiWu() {
        return zhuanYeJiShuZhiWu;
    }

    public void setZhuanYeJiShuZhiWu(String zhuanYeJiShuZhiWu) {
        this.zhuanYeJiShuZhiWu = zhuanYeJiShuZhiWu;
    }

    public String getShuXiZhuanYeYouHeZhuanChang() {
        return shuXiZhuanYeYouHeZhuanChang;
    }

    public void setShuXiZhuanYeYouHeZhuanChang(String shuXiZhuanYeYouHeZhuanChang) {
        this.shuXiZhuanYeYouHeZhuanChang = shuXiZhuanYeYouHeZhuanChang;
    }

    /**
     * The four full-time education fields are independent: setting one does not fill any of the
     * other three, so each must be set separately.
     */
    public String getQuanRiZhiJiaoYu_XueLi() {
        return quanRiZhiJiaoYu_XueLi;
    }

    public void setQuanRiZhiJiaoYu_XueLi(String quanRiZhiJiaoYu_XueLi) {
        this.quanRiZhiJiaoYu_XueLi = quanRiZhiJiaoYu_XueLi;
    }

    public String getQuanRiZhiJiaoYu_XueWei() {
        return quanRiZhiJiaoYu_XueWei;
    }

    public void setQuanRiZhiJiaoYu_XueWei(String quanRiZhiJiaoYu_XueWei) {
        this.quanRiZhiJiaoYu_XueWei = quanRiZhiJiaoYu_XueWei;
    }

    public String getQuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi() {
        return quanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi;
    }

    public void setQuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi(String quanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi) {
        this.quanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = quanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi;
    }

    public String getQuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi() {
        return quanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi;
    }

    public void setQuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi(String quanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi) {
        this.quanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = quanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi;
    }

    /**
     * Same four-way split as the full-time group but in separate fields, so filling one group
     * never touches the other.
     */
    public String getZaiZhiJiaoYu_XueLi() {
        return zaiZhiJiaoYu_XueLi;
    }

    public void setZaiZhiJiaoYu_XueLi(String zaiZhiJiaoYu_XueLi) {
        this.zaiZhiJiaoYu_XueLi = zaiZhiJiaoYu_XueLi;
    }

    public String getZaiZhiJiaoYu_XueWei() {
        return zaiZhiJiaoYu_XueWei;
    }

    public void setZaiZhiJiaoYu_XueWei(String zaiZhiJiaoYu_XueWei) {
        this.zaiZhiJiaoYu_XueWei = zaiZhiJiaoYu_XueWei;
    }

    public String getZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi() {
        return zaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi;
    }

    public void setZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi(String zaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi) {
        this.zaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = zaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi;
    }

    public String getZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi() {
        return zaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi;
    }

    public void setZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi(String zaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi) {
        this.zaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = zaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi;
    }

    public String getGongHao() {
        return gongHao;
    }

    public void setGongHao(String gongHao) {
        this.gongHao = gongHao;
    }

    public String getXianRenZhiWu() {
        return xianRenZhiWu;
    }

    public void setXianRenZhiWu(String xianRenZhiWu) {
        this.xianRenZhiWu = xianRenZhiWu;
    }

    public String getNiRenZhiWu() {
        return niRenZhiWu;
    }

    public void setNiRenZhiWu(String niRenZhiWu) {
        this.niRenZhiWu = niRenZhiWu;
    }

    public String getNiMianZhiWu() {
        return niMianZhiWu;
    }

    public void setNiMianZhiWu(String niMianZhiWu) {
        this.niMianZhiWu = niMianZhiWu;
    }

    /**
     * Plain stored text that this class never builds, so it stays "" until a setter is called.
     */
    public String getJianLi() {
        return jianLi;
    }

    public void setJianLi(String jianLi) {
        this.jianLi = jianLi;
    }

    public String getJiangChengQingKuang() {
        return jiangChengQingKuang;
    }

    public void setJiangChengQingKuang(String jiangChengQingKuang) {
        this.jiangChengQingKuang = jiangChengQingKuang;
    }

    public String getNianDuKaoHeJieGuo() {
        return nianDuKaoHeJieGuo;
    }

    public void setNianDuKaoHeJieGuo(String nianDuKaoHeJieGuo) {
        this.nianDuKaoHeJieGuo = nianDuKaoHeJieGuo;
    }

    public String getRenMianLiYou() {
        return renMianLiYou;
    }

    public void setRenMianLiYou(String renMianLiYou) {
        this.renMianLiYou = renMianLiYou;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * Person's list too.
     */
    public List<FamilyMember> getJiaTingChengYuan() {
        return jiaTingChengYuan;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through this
     * Person, and passing null clears the field.
     */
    public void setJiaTingChengYuan(List<FamilyMember> jiaTingChengYuan) {
        this.jiaTingChengYuan = jiaTingChengYuan;
    }

    public String getChengBaoDanWei() {
        return chengBaoDanWei;
    }

    public void setChengBaoDanWei(String chengBaoDanWei) {
        this.chengBaoDanWei = chengBaoDanWei;
    }

    public String getJiSuanNianLingShiJian() {
        return jiSuanNianLingShiJian;
    }

    public void setJiSuanNianLingShiJian(String jiSuanNianLingShiJian) {
        this.jiSuanNianLingShiJian = jiSuanNianLingShiJian;
    }

    public String getTianBiaoShiJian() {
        return tianBiaoShiJian;
    }

    public void setTianBiaoShiJian(String tianBiaoShiJian) {
        this.tianBiaoShiJian = tianBiaoShiJian;
    }

    public String getTianBiaoRen() {
        return tianBiaoRen;
    }

    public void setTianBiaoRen(String tianBiaoRen) {
        this.tianBiaoRen = tianBiaoRen;
    }

    /**
     * Returns null until set, because this field, unlike most strings here, has no empty-string
     * default.
     */
    public String getShenFenZheng() {
        return shenFenZheng;
    }

    public void setShenFenZheng(String shenFenZheng) {
        this.shenFenZheng = shenFenZheng;
    }

    /**
     * Null until set, and stored independently of touXiangUrl.
     */
    public String getZhaoPian() {
        return zhaoPian;
    }

    public void setZhaoPian(String zhaoPian) {
        this.zhaoPian = zhaoPian;
    }

    /**
     * Boxed like the other identifiers, so an unset bill id comes back as null.
     */
    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Stores the value as given, and resource stays null until this is called.
     */
    public void setResource(String resource) {
        this.resource = resource;
    }
  
}
