/*
 * Plain data holder for app settings: ad switches and placement IDs, version numbers with paired
 * resource values, a notice, a promotion entry and membership prices. Fields are private and
 * reached only through the accessors below, which copy values in and out with no checks or logic
 * between. Fields that are never set keep Java defaults, so ints read as 0, booleans as false and
 * Strings as null.
 */
package com.brimevio.main.lpr.yuchuang.BaseAD;

/**
 * Each setter stores its argument as given, so null Strings and negative ints are kept; callers
 * must check values themselves.
 */
public class ADBean {

    /**
     * Read back unchanged by getAdType; defaults to 0 when never set.
     */
    private int AdType;//广告类型
    private boolean aitalk;//是否启动语音
    private boolean showShare;//是否启动界面分享按钮
    private boolean freetest;//是否支持免费识别
    private String uploadVersion;  //==版本号

    /**
     * The three vNN fields each pair with a vNN_src field of the same number; all six are plain
     * ints defaulting to 0, and nothing enforces a link between the two halves of a pair.
     */
    private int v01;  //==版本号
    private int v01_src;  //==版本号资源

    private int v02;  //==版本号
    private int v02_src;  //==版本号资源

    private int v03;  //==版本号
    private int v03_src;  //==版本号资源

    /**
     * The T_ group has its own app ID, a splash ID, two full-video IDs and five reward-video IDs;
     * the G_ group below mirrors it without the full-video pair.
     */
    private String T_APPID;//ID地址,如：98765432
    private String T_SPLASH_ID;//开屏广告ID
    private String T_FULL_VIDEO01;//全屏视频ID01
    private String T_FULL_VIDEO02;//全屏视频ID02
    private String T_REWARD_VIDEO_ID1;//激励视频ID01
    private String T_REWARD_VIDEO_ID2;//激励视频ID02
    private String T_REWARD_VIDEO_ID3;//激励视频ID03
    private String T_REWARD_VIDEO_ID4;//激励视频ID04
    private String T_REWARD_VIDEO_ID5;//激励视频ID05
    /**
     * Starts the G_ group: app ID, splash ID and reward-video IDs 1 to 5, each a separate nullable
     * String.
     */
    private String G_APPID;//ID地址,如：98765432
    private String G_SPLASH_ID;//开屏广告ID
    private String G_REWARD_VIDEO_ID1;//激励视频01
    private String G_REWARD_VIDEO_ID2;//激励视频02
    private String G_REWARD_VIDEO_ID3;//激励视频03
    private String G_REWARD_VIDEO_ID4;//激励视频04
    private String G_REWARD_VIDEO_ID5;//激励视频05


    /**
     * 广告对象-通知
     */
    private String noticID;//通知的ID
    /**
     * The notice fields are independent; noticTime is stored as a String, so no date parsing or
     * ordering happens here.
     */
    private String noticMsg;//通知内容
    private String noticTime;//通知时间
    /**
     * Stored as any int, with 0 as the default; no range is enforced.
     */
    private int noticLevel;//通知的级别
    private String noticUrl;//网站地址

    //*****==========是否来源推广=============*****
    private boolean pro_show;
    /**
     * The promotion strings sit beside the pro_show flag, which defaults to false; nothing here
     * ties the strings to the flag.
     */
    private String pro_title;//主标题
    private String pro_detail;//子标题
    private String pro_packName;//包名
    private String pro_url;//跳转地址

    //*****==========会员价格=============*****
    private int vip_day;//天卡
    /**
     * Prices come in pairs of a current value and an _old value, each a plain int.
     */
    private int vip_day_old;//天卡原价
    private int vip_month;//月卡
    private int vip_month_old;//月卡原价
    private int vip_year;//年卡
    private int vip_year_old;//年卡原价
    private int vip_ever;//永久
    private int vip_ever_old;//永久原价


    /**
     * Returns the stored flag, which is false until setFreetest(true) is called.
     */
    public boolean isFreetest() {
        return freetest;
    }

    public void setFreetest(boolean freetest) {
        this.freetest = freetest;
    }

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public int getAdType() {
        return AdType;
    }

    /**
     * The field is named AdType with a capital A, so no this. qualifier is needed to tell it apart
     * from the parameter adType.
     */
    public void setAdType(int adType) {
        AdType = adType;
    }

    public boolean isAitalk() {
        return aitalk;
    }

    public void setAitalk(boolean aitalk) {
        this.aitalk = aitalk;
    }

    /**
     * String IDs are returned as stored, so callers get null if the value was never set.
     */
    public String getT_APPID() {
        return T_APPID;
    }

    public void setT_APPID(String t_APPID) {
        T_APPID = t_APPID;
    }

    public String getT_SPLASH_ID() {
        return T_SPLASH_ID;
    }

    public void setT_SPLASH_ID(String t_SPLASH_ID) {
        T_SPLASH_ID = t_SPLASH_ID;
    }

    /**
     * Only the T_ group has full-video getters; the G_ group has no counterpart.
     */
    public String getT_FULL_VIDEO01() {
        return T_FULL_VIDEO01;
    }

    public void setT_FULL_VIDEO01(String t_FULL_VIDEO01) {
        T_FULL_VIDEO01 = t_FULL_VIDEO01;
    }

    public String getT_FULL_VIDEO02() {
        return T_FULL_VIDEO02;
    }

    public void setT_FULL_VIDEO02(String t_FULL_VIDEO02) {
        T_FULL_VIDEO02 = t_FULL_VIDEO02;
    }

    public String getT_REWARD_VIDEO_ID1() {
        return T_REWARD_VIDEO_ID1;
    }

    public void setT_REWARD_VIDEO_ID1(String t_REWARD_VIDEO_ID1) {
        T_REWARD_VIDEO_ID1 = t_REWARD_VIDEO_ID1;
    }

    public String getT_REWARD_VIDEO_ID2() {
        return T_REWARD_VIDEO_ID2;
    }

    public void setT_REWARD_VIDEO_ID2(String t_REWARD_VIDEO_ID2) {
        T_REWARD_VIDEO_ID2 = t_REWARD_VIDEO_ID2;
    }

    public String getT_REWARD_VIDEO_ID3() {
        return T_REWARD_VIDEO_ID3;
    }

    public void setT_REWARD_VIDEO_ID3(String t_REWARD_VIDEO_ID3) {
        T_REWARD_VIDEO_ID3 = t_REWARD_VIDEO_ID3;
    }

    public String getT_REWARD_VIDEO_ID4() {
        return T_REWARD_VIDEO_ID4;
    }

    public void setT_REWARD_VIDEO_ID4(String t_REWARD_VIDEO_ID4) {
        T_REWARD_VIDEO_ID4 = t_REWARD_VIDEO_ID4;
    }

    public String getT_REWARD_VIDEO_ID5() {
        return T_REWARD_VIDEO_ID5;
    }

    public void setT_REWARD_VIDEO_ID5(String t_REWARD_VIDEO_ID5) {
        T_REWARD_VIDEO_ID5 = t_REWARD_VIDEO_ID5;
    }

    public String getG_APPID() {
        return G_APPID;
    }

    public void setG_APPID(String g_APPID) {
        G_APPID = g_APPID;
    }

    public String getG_SPLASH_ID() {
        return G_SPLASH_ID;
    }

    public void setG_SPLASH_ID(String g_SPLASH_ID) {
        G_SPLASH_ID = g_SPLASH_ID;
    }

    public String getG_REWARD_VIDEO_ID1() {
        return G_REWARD_VIDEO_ID1;
    }

    public void setG_REWARD_VIDEO_ID1(String g_REWARD_VIDEO_ID1) {
        G_REWARD_VIDEO_ID1 = g_REWARD_VIDEO_ID1;
    }

    public String getG_REWARD_VIDEO_ID2() {
        return G_REWARD_VIDEO_ID2;
    }

    public void setG_REWARD_VIDEO_ID2(String g_REWARD_VIDEO_ID2) {
        G_REWARD_VIDEO_ID2 = g_REWARD_VIDEO_ID2;
    }

    public String getG_REWARD_VIDEO_ID3() {
        return G_REWARD_VIDEO_ID3;
    }

    public void setG_REWARD_VIDEO_ID3(String g_REWARD_VIDEO_ID3) {
        G_REWARD_VIDEO_ID3 = g_REWARD_VIDEO_ID3;
    }

    public String getG_REWARD_VIDEO_ID4() {
        return G_REWARD_VIDEO_ID4;
    }

    public void setG_REWARD_VIDEO_ID4(String g_REWARD_VIDEO_ID4) {
        G_REWARD_VIDEO_ID4 = g_REWARD_VIDEO_ID4;
    }

    public String getG_REWARD_VIDEO_ID5() {
        return G_REWARD_VIDEO_ID5;
    }

    public void setG_REWARD_VIDEO_ID5(String g_REWARD_VIDEO_ID5) {
        G_REWARD_VIDEO_ID5 = g_REWARD_VIDEO_ID5;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    /**
     * Returns the raw level; callers decide how to treat 0, which is also the value when no level
     * was set.
     */
    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    /**
     * v01 and v01_src are set by separate calls, so a reader can see a new v01 with an old v01_src
     * if only one of them was updated.
     */
    public int getV01() {
        return v01;
    }

    public void setV01(int v01) {
        this.v01 = v01;
    }

    public int getV01_src() {
        return v01_src;
    }

    public void setV01_src(int v01_src) {
        this.v01_src = v01_src;
    }

    public int getV02() {
        return v02;
    }

    public void setV02(int v02) {
        this.v02 = v02;
    }

    public int getV02_src() {
        return v02_src;
    }

    public void setV02_src(int v02_src) {
        this.v02_src = v02_src;
    }

    public int getV03() {
        return v03;
    }

    public void setV03(int v03) {
        this.v03 = v03;
    }

    public int getV03_src() {
        return v03_src;
    }

    public void setV03_src(int v03_src) {
        this.v03_src = v03_src;
    }


    public boolean isPro_show() {
        return pro_show;
    }

    public void setPro_show(boolean pro_show) {
        this.pro_show = pro_show;
    }

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getPro_detail() {
        return pro_detail;
    }

    public void setPro_detail(String pro_detail) {
        this.pro_detail = pro_detail;
    }

    public String getPro_packName() {
        return pro_packName;
    }

    public void setPro_packName(String pro_packName) {
        this.pro_packName = pro_packName;
    }

    public String getPro_url() {
        return pro_url;
    }

    public void setPro_url(String pro_url) {
        this.pro_url = pro_url;
    }

    /**
     * The eight price fields have getters but no setters, so code outside this class cannot change
     * them through this API; they read 0 unless filled without a setter.
     */
    public int getVip_day() {
        return vip_day;
    }

    public int getVip_day_old() {
        return vip_day_old;
    }

    public int getVip_month() {
        return vip_month;
    }

    public int getVip_month_old() {
        return vip_month_old;
    }

    public int getVip_year() {
        return vip_year;
    }

    public int getVip_year_old() {
        return vip_year_old;
    }

    /**
     * vip_ever and vip_ever_old follow the same current-and-old pattern as the day, month and year
     * prices.
     */
    public int getVip_ever() {
        return vip_ever;
    }

    public int getVip_ever_old() {
        return vip_ever_old;
    }
}
