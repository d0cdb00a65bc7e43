/*
 * Keeps the signed-in user's profile, store and app-flag values in one lazily created,
 * process-wide object backed by ABPreferenceUtils. The first getInstance call builds the object,
 * and its constructor copies the stored values into plain fields. After that, callers read and
 * change the fields through getters and setters, and nothing reaches storage until saveUserInfo
 * writes the whole set back under the same keys. clearUserInfo blanks most fields and then saves.
 * isLogin and isLogins decide sign-in from the in-memory token, mobile and user id, and isLogin
 * also opens LoginActivity when its check fails.
 */
package com.draletro.cn.data;

import android.content.Context;
import android.text.TextUtils;

import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.bean.FriendStatus;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.ABPreferenceUtils;
import com.draletro.cn.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one in-memory copy of the user record. getInstance is the only synchronized code here, so
 * getter and setter calls from several threads run without any lock from this class.
 */
public class UserData {
    /**
     * Marked volatile so that a thread seeing a non-null instance also sees the fields written by
     * the constructor; the double-checked locking in getInstance relies on this.
     */
    private static volatile UserData instance;
    /**
     * Preference keys. loadUserInfo and saveUserInfo pair each field with one of these strings, so
     * changing a string makes the next load read a different key, and a value saved under the old
     * string is no longer picked up.
     */
    private static final String KEY_USERID = "user_id";//用户id
    private static final String KEY_HEADICO = "head_ico";//用户头像id；
    private static final String KEY_NICKNAME = "nickname";//用户昵称
    private static final String KEY_TOKEN = "token";//token值
    private static final String KEY_TOKEN_DEADLINE = "token_deadline";//token到期时间(时间戳)
    private static final String KEY_TRUE_NAME = "true_name";//用户真实名字
    private static final String KEY_TELEPHONE = "telephone";//用户电话
    private static final String KEY_MOBILE = "mobile";//用户手机号
    private static final String KEY_MOBILE_ENCRYPT = "mobile_encrypt";//加密手机号
    private static final String KEY_CSSELLERID = "cssellerid";//客服id
    private static final String KEY_AREA = "area";//区域
    private static final String KEY_CONTACT_ADDR = "contact_addr";//通讯地址
    private static final String KEY_QQ = "qq";
    private static final String KEY_SEX = "sex";
    private static final String KEY_BIRTHDAY = "birthday";//生日
    private static final String KEY_GROUP_ID = "group_id";//用户分组id
    private static final String KEY_GROUP_NAME = "group_name";//用户分组名称
    private static final String KEY_EXP = "exp";//已使用积分
    private static final String KEY_POINT = "point";//剩余积分
    private static final String KEY_MESSAGE_IDS = "message_ids";//ids
    private static final String KEY_TIME = "time";
    private static final String KEY_ZIP = "zip";
    private static final String KEY_STATUS = "status";//用户状态：1有效，0无效，2审核中
    private static final String KEY_PROP = "prop";//用户属性：1可用，0不可用
    private static final String KEY_BALANCE = "balance";//钱包余额
    private static final String KEY_LAST_LOGIN = "last_login";//上次登录时间
    private static final String KEY_CUSTOM = "custom";
    private static final String KEY_EMAIL = "email";//用户邮箱
    private static final String KEY_SHOP_LIMIT = "shop_limit";//店铺权限
    private static final String KEY_SHOP_NUMS = "shop_nums";//店铺数量
    private static final String KEY_SHOP_REMAIN_NUMS = "shop_remain_nums";//剩余店铺数
    private static final String KEY_USERNAME = "username";
    private static final String KEY_CARD_ID = "card_id";//工号id
    private static final String KEY_ID_CORD = "id_card";//身份证
    private static final String KEY_FRIENDSTATUS = "friendstatus";//认证状态
    private static final String KEY_FS_LIST = "fs_list";//是否认证开店
    private static final String KEY_SELSELLERLIST = "selSellerList";
    private static final String KEY_FRIEND_MAP = "friend_map";//好友集合
    private static final String KEY_MOTTO = "motto";//个人签名
    private static final String KEY_UNMSG = "unmsg";//消息数量
    private static final String KEY_MYEWMFILEPATH = "myEwmfilePath";//我的二维码图片
    private static final String KEY_RESULT = "result";
    private static final String KEY_BOOS = "boos";
    private static final String KEY_JOB = "job";
    private static final String KEY_SELLERNAME = "sellername";
    private static final String KEY_SELLERID = "sellerid";
    private static final String KEY_HOMESELLERID = "homesellerid";//工号所属卖家id
    private static final String KEY_ISFIRST = "isfirst";//是否是第一次运行
    private static final String KEY_STAFFID = "staffid";
    private static final String KEY_ISFIRSTJOIN = "isfirstjoin";//是否第一次加入门店
    private static final String KEY_BONUS_LEVEL = "bonus_level";//学徒等级
    private static final String KEY_OSELLERID = "osellerid";
    private static final String KEY_WO_ITEM_ID = "wo_item_id";
    private static final String KEY_DRAFTDATA = "draftData";//草稿数据
    private static final String KEY_DRAFTSTAFFDATA = "draftStaffData";//员工草稿数据
    private static final String KEY_ISMY = "ismy";//不是我的门店
    private static final String KEY_ISWORK = "iswork";//是否到期
    private static final String KEY_HAVEMSG = "havemsg";//没有系统消息
    private static final String KEY_SAVEDRAFT = "saveDraft";//没有草稿
    private static final String KEY_STORE_TYPE = "store_type";//门店类型（1移动端直接进入移动端首页，2网站转移动）
    private static final String KEY_KEYWORD = "keyword";//清空后再填写的关键字
    private static final String KEY_CITY_ID = "city_id";//城市id
    private static final String KEY_CITY_NAME = "city_name";//城市名称

    /**
     * Private, so getInstance is the only way to get an object. loadUserInfo is called only here,
     * so values later written to preferences by other code are not reflected in the fields for the
     * life of this instance.
     */
    private UserData() {
        loadUserInfo();
    }

    //双重校验锁获取一个单例
    public static UserData getInstance() {
        // The first check skips the lock once the instance exists, so later calls pay only a
        // volatile read.
        if (instance == null) {
            synchronized (UserData.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each building an object, which would load preferences twice and leave
                // callers holding different copies.
                if (instance == null) {
                    instance = new UserData();
                }
            }
        }
        return instance;
    }

    /**
     * Profile values are held as strings even where they carry numbers or codes, such as points,
     * balance or status, exactly as ABPreferenceUtils.getStringParam returns them. Each of these
     * fields gets its value from loadUserInfo at construction.
     */
    private String user_id;//用户id
    private String head_ico;//用户头像id；
    private String nickname;//用户昵称
    private String token;//token值
    private String token_deadline;//token到期时间(时间戳)
    private String true_name;//用户真实名字
    private String telephone;//用户电话
    private String mobile;//用户手机号
    private String mobile_encrypt;//加密手机号
    private String area;//区域
    private String contact_addr;//通讯地址
    private String qq;
    private String sex;
    private String birthday;//生日
    private String group_id;//用户分组id
    private String group_name;//用户分组名称
    private String exp;//已使用积分
    private String point;//剩余积分
    private String message_ids;//ids
    private String time;
    private String zip;
    private String status;//用户状态：1有效，0无效，2审核中
    private String prop;//用户属性：1可用，0不可用
    private String balance;//钱包余额
    private String last_login;//上次登录时间
    private String custom;
    private String email;//用户邮箱
    private String shop_limit;//店铺权限
    private String shop_nums;//店铺数量
    private String shop_remain_nums;//剩余店铺数
    private String username;
    private String id_card;//身份证
    private String friendstatus;//认证状态
    private String motto;//个人签名
    /**
     * Starts as an empty collection, but loadUserInfo replaces this list and friend_map with
     * whatever ABPreferenceUtils returns. The non-null start value therefore does not by itself
     * keep the field non-null after construction.
     */
    private List<FriendStatus> fs_list = new ArrayList<>();//是否认证开店
    private Map<String, String> friend_map = new HashMap<>();//好友集合
    private String result;
    private String unmsg;//消息数量
    private String myEwmfilePath;//我的二维码图片
    private String boos;
    private String job;
    private String sellername;//卖家昵称
    private String sellerid;//当前卖家id
    private String cssellerid;//客服卖家id
    private String staffid;//当前客服id
    private String osellerid;//所在的当前门店
    /**
     * Field initializers run before the constructor body, so this "1" and the empty drafts below
     * are overwritten by loadUserInfo with the stored values. clearUserInfo later sets the level
     * to "" rather than back to "1".
     */
    private String bonus_level = "1";//学徒等级
    private String wo_item_id;
    private String draftData = "";
    private String draftStaffData = "";
    private String homesellerid;
    private String store_type;
    private String keyword;
    private String city_id;
    private String city_name;

    /**
     * These flags start false and are then taken from getBooleanParam. clearUserInfo resets ismy,
     * iswork, havemsg and saveDraft but leaves isfirst and isfirstjoin untouched, so those two
     * survive a clear and are saved again with their current values.
     */
    private boolean isfirst = false;//是否是第一次运行
    private boolean isfirstjoin = false;//是否第一次加入门店
    private boolean ismy = false;//不是我的门店
    private boolean iswork = false;//是否到期
    private boolean havemsg = false;//系统消息
    private boolean saveDraft = false;//是否有草稿
    /**
     * Saved through the general saveParam call but read back with getSelSellerParam, a reader
     * specific to this list type. Changing one side without the other would break the round trip.
     */
    private List<SellerSel> selSellerList = new ArrayList<>();

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isSaveDraft() {
        return saveDraft;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOsellerid() {
        return osellerid;
    }

    public void setOsellerid(String osellerid) {
        this.osellerid = osellerid;
    }

    public void setSaveDraft(boolean saveDraft) {
        this.saveDraft = saveDraft;
    }

    public boolean isIsfirstjoin() {
        return isfirstjoin;
    }

    public void setIsfirstjoin(boolean isfirstjoin) {
        this.isfirstjoin = isfirstjoin;
    }

    public boolean isHavemsg() {
        return havemsg;
    }

    public void setHavemsg(boolean havemsg) {
        this.havemsg = havemsg;
    }

    public boolean isIswork() {
        return iswork;
    }

    public void setIswork(boolean iswork) {
        this.iswork = iswork;
    }

    public boolean isIsmy() {
        return ismy;
    }

    public void setIsmy(boolean ismy) {
        this.ismy = ismy;
    }

    public String getWo_item_id() {
        return wo_item_id;
    }

    public void setWo_item_id(String wo_item_id) {
        this.wo_item_id = wo_item_id;
    }

    public String getBonus_level() {
        return bonus_level;
    }

    public void setBonus_level(String bonus_level) {
        this.bonus_level = bonus_level;
    }

    public String getDraftData() {
        return draftData;
    }

    public void setDraftData(String draftData) {
        this.draftData = draftData;
    }

    public String getDraftStaffData() {
        return draftStaffData;
    }

    public void setDraftStaffData(String draftStaffData) {
        this.draftStaffData = draftStaffData;
    }

    public boolean isIsfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getSellerid() {
        return sellerid;
    }

    public String getCssellerid() {
        return cssellerid;
    }

    public void setCssellerid(String cssellerid) {
        this.cssellerid = cssellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getHomesellerid() {
        return homesellerid;
    }

    public void setHomesellerid(String homesellerid) {
        this.homesellerid = homesellerid;
    }

    public String getUser_id() {
        // An empty or null id is reported as "0", so this getter never returns an empty string.
        // For example, user_id "" returns "0", and user_id "1024" returns "1024". saveUserInfo
        // stores this getter's result, so after clearUserInfo the stored id is "0", not "".
        if (TextUtils.isEmpty(user_id)) {
            return "0";
        }
        return user_id;
    }

    public String getSellername() {
        return sellername;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public String getBoos() {
        return boos;
    }

    public void setBoos(String boos) {
        this.boos = boos;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMyEwmfilePath() {
        return myEwmfilePath;
    }

    public void setMyEwmfilePath(String myEwmfilePath) {
        this.myEwmfilePath = myEwmfilePath;
    }

    public String getUnmsg() {
        return unmsg;
    }

    public void setUnmsg(String unmsg) {
        this.unmsg = unmsg;
    }

    /**
     * Returns the field itself, not a copy. Changes made through the returned list alter the
     * singleton's state at once, but reach storage only on the next saveUserInfo.
     */
    public List<FriendStatus> getFs_list() {
        return fs_list;
    }

    /**
     * Keeps the caller's reference as it is, so later changes the caller makes to that list show
     * up here as well.
     */
    public void setFs_list(List<FriendStatus> fs_list) {
        this.fs_list = fs_list;
    }

    public List<SellerSel> getSelSellerList() {
        return selSellerList;
    }

    public void setSelSellerList(List<SellerSel> selSellerList) {
        this.selSellerList = selSellerList;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_deadline() {
        return token_deadline;
    }

    public void setToken_deadline(String token_deadline) {
        this.token_deadline = token_deadline;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_encrypt() {
        return mobile_encrypt;
    }

    public void setMobile_encrypt(String mobile_encrypt) {
        this.mobile_encrypt = mobile_encrypt;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMessage_ids() {
        return message_ids;
    }

    public void setMessage_ids(String message_ids) {
        this.message_ids = message_ids;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShop_limit() {
        return shop_limit;
    }

    public void setShop_limit(String shop_limit) {
        this.shop_limit = shop_limit;
    }

    public String getShop_nums() {
        return shop_nums;
    }

    public void setShop_nums(String shop_nums) {
        this.shop_nums = shop_nums;
    }

    public String getShop_remain_nums() {
        return shop_remain_nums;
    }

    public void setShop_remain_nums(String shop_remain_nums) {
        this.shop_remain_nums = shop_remain_nums;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFriendstatus() {
        return friendstatus;
    }

    public void setFriendstatus(String friendstatus) {
        this.friendstatus = friendstatus;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    /**
     * Follows the same live-reference rule as fs_list. This map is persisted with putHashMapData
     * rather than saveParam.
     */
    public Map<String, String> getFriend_map() {
        return friend_map;
    }

    public void setFriend_map(Map<String, String> friend_map) {
        this.friend_map = friend_map;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    //读取用户信息
    private void loadUserInfo() {
        // Runs once, from the constructor. Each setter only assigns, so this is a straight copy of
        // stored values into fields with no validation. getUser_id's "0" substitution applies on
        // read, not here.
        setUser_id(ABPreferenceUtils.getStringParam(KEY_USERID));
        setHead_ico(ABPreferenceUtils.getStringParam(KEY_HEADICO));
        setNickname(ABPreferenceUtils.getStringParam(KEY_NICKNAME));
        setToken(ABPreferenceUtils.getStringParam(KEY_TOKEN));
        setToken_deadline(ABPreferenceUtils.getStringParam(KEY_TOKEN_DEADLINE));
        setTrue_name(ABPreferenceUtils.getStringParam(KEY_TRUE_NAME));
        setTelephone(ABPreferenceUtils.getStringParam(KEY_TELEPHONE));
        setMobile(ABPreferenceUtils.getStringParam(KEY_MOBILE));
        setMobile_encrypt(ABPreferenceUtils.getStringParam(KEY_MOBILE_ENCRYPT));
        setArea(ABPreferenceUtils.getStringParam(KEY_AREA));
        setContact_addr(ABPreferenceUtils.getStringParam(KEY_CONTACT_ADDR));
        setQq(ABPreferenceUtils.getStringParam(KEY_QQ));
        setSex(ABPreferenceUtils.getStringParam(KEY_SEX));
        setBirthday(ABPreferenceUtils.getStringParam(KEY_BIRTHDAY));
        setGroup_id(ABPreferenceUtils.getStringParam(KEY_GROUP_ID));
        setGroup_name(ABPreferenceUtils.getStringParam(KEY_GROUP_NAME));
        setExp(ABPreferenceUtils.getStringParam(KEY_EXP));
        setPoint(ABPreferenceUtils.getStringParam(KEY_POINT));
        setMessage_ids(ABPreferenceUtils.getStringParam(KEY_MESSAGE_IDS));
        setTime(ABPreferenceUtils.getStringParam(KEY_TIME));
        setZip(ABPreferenceUtils.getStringParam(KEY_ZIP));
        setStatus(ABPreferenceUtils.getStringParam(KEY_STATUS));
        setProp(ABPreferenceUtils.getStringParam(KEY_PROP));
        setBalance(ABPreferenceUtils.getStringParam(KEY_BALANCE));
        setLast_login(ABPreferenceUtils.getStringParam(KEY_LAST_LOGIN));
        setCustom(ABPreferenceUtils.getStringParam(KEY_CUSTOM));
        setEmail(ABPreferenceUtils.getStringParam(KEY_EMAIL));
        setShop_limit(ABPreferenceUtils.getStringParam(KEY_SHOP_LIMIT));
        setShop_nums(ABPreferenceUtils.getStringParam(KEY_SHOP_NUMS));
        setShop_remain_nums(ABPreferenceUtils.getStringParam(KEY_SHOP_REMAIN_NUMS));
        setUsername(ABPreferenceUtils.getStringParam(KEY_USERNAME));
        setId_card(ABPreferenceUtils.getStringParam(KEY_ID_CORD));
        // The collection fields use type-specific readers. Their writers in saveUserInfo are
        // saveParam for the lists and putHashMapData for the map, and each reader must stay
        // matched with its writer for a value to survive a save and reload.
        setFs_list(ABPreferenceUtils.getListParam(KEY_FS_LIST));
        setSelSellerList(ABPreferenceUtils.getSelSellerParam(KEY_SELSELLERLIST));
        setFriendstatus(ABPreferenceUtils.getStringParam(KEY_FRIENDSTATUS));
        setFriend_map(ABPreferenceUtils.getHashMapData(KEY_FRIEND_MAP));
        setMotto(ABPreferenceUtils.getStringParam(KEY_MOTTO));
        setUnmsg(ABPreferenceUtils.getStringParam(KEY_UNMSG));
        setMyEwmfilePath(ABPreferenceUtils.getStringParam(KEY_MYEWMFILEPATH));
        setResult(ABPreferenceUtils.getStringParam(KEY_RESULT));
        setBoos(ABPreferenceUtils.getStringParam(KEY_BOOS));
        setJob(ABPreferenceUtils.getStringParam(KEY_JOB));
        setSellername(ABPreferenceUtils.getStringParam(KEY_SELLERNAME));
        setSellerid(ABPreferenceUtils.getStringParam(KEY_SELLERID));
        setOsellerid(ABPreferenceUtils.getStringParam(KEY_OSELLERID));
        setCssellerid(ABPreferenceUtils.getStringParam(KEY_CSSELLERID));
        setStaffid(ABPreferenceUtils.getStringParam(KEY_STAFFID));
        setHomesellerid(ABPreferenceUtils.getStringParam(KEY_HOMESELLERID));
        // Flags are read with getBooleanParam, and saveUserInfo writes them back as booleans under
        // the same keys.
        setIsfirst(ABPreferenceUtils.getBooleanParam(KEY_ISFIRST));
        setIsfirstjoin(ABPreferenceUtils.getBooleanParam(KEY_ISFIRSTJOIN));
        setBonus_level(ABPreferenceUtils.getStringParam(KEY_BONUS_LEVEL));
        setWo_item_id(ABPreferenceUtils.getStringParam(KEY_WO_ITEM_ID));
        setDraftData(ABPreferenceUtils.getStringParam(KEY_DRAFTDATA));
        setDraftStaffData(ABPreferenceUtils.getStringParam(KEY_DRAFTSTAFFDATA));
        setIsmy(ABPreferenceUtils.getBooleanParam(KEY_ISMY));
        setIswork(ABPreferenceUtils.getBooleanParam(KEY_ISWORK));
        setHavemsg(ABPreferenceUtils.getBooleanParam(KEY_HAVEMSG));
        setSaveDraft(ABPreferenceUtils.getBooleanParam(KEY_SAVEDRAFT));
        setStore_type(ABPreferenceUtils.getStringParam(KEY_STORE_TYPE));
        setKeyword(ABPreferenceUtils.getStringParam(KEY_KEYWORD));
        setCity_id(ABPreferenceUtils.getStringParam(KEY_CITY_ID));
        setCity_name(ABPreferenceUtils.getStringParam(KEY_CITY_NAME));
    }

    //保存用户信息
    public void saveUserInfo() {
        // Writes back the same keys loadUserInfo reads, one call per field, no matter which field
        // changed. A caller that updates one value and saves therefore rewrites the whole record
        // from memory. The user id goes through getUser_id, so an empty id is stored as "0".
        ABPreferenceUtils.saveParam(KEY_USERID, getUser_id());
        ABPreferenceUtils.saveParam(KEY_HEADICO, getHead_ico());
        ABPreferenceUtils.saveParam(KEY_NICKNAME, getNickname());
        ABPreferenceUtils.saveParam(KEY_TOKEN, getToken());
        ABPreferenceUtils.saveParam(KEY_TOKEN_DEADLINE, getToken_deadline());
        ABPreferenceUtils.saveParam(KEY_TRUE_NAME, getTrue_name());
        ABPreferenceUtils.saveParam(KEY_TELEPHONE, getTelephone());
        ABPreferenceUtils.saveParam(KEY_MOBILE, getMobile());
        ABPreferenceUtils.saveParam(KEY_MOBILE_ENCRYPT, getMobile_encrypt());
        ABPreferenceUtils.saveParam(KEY_AREA, getArea());
        ABPreferenceUtils.saveParam(KEY_CONTACT_ADDR, getContact_addr());
        ABPreferenceUtils.saveParam(KEY_QQ, getQq());
        ABPreferenceUtils.saveParam(KEY_SEX, getSex());
        ABPreferenceUtils.saveParam(KEY_BIRTHDAY, getBirthday());
        ABPreferenceUtils.saveParam(KEY_GROUP_ID, getGroup_id());
        ABPreferenceUtils.saveParam(KEY_GROUP_NAME, getGroup_name());
        ABPreferenceUtils.saveParam(KEY_EXP, getExp());
        ABPreferenceUtils.saveParam(KEY_POINT, getPoint());
        ABPreferenceUtils.saveParam(KEY_MESSAGE_IDS, getMessage_ids());
        ABPreferenceUtils.saveParam(KEY_TIME, getTime());
        ABPreferenceUtils.saveParam(KEY_ZIP, getZip());
        ABPreferenceUtils.saveParam(KEY_STATUS, getStatus());
        ABPreferenceUtils.saveParam(KEY_PROP, getProp());
        ABPreferenceUtils.saveParam(KEY_BALANCE, getBalance());
        ABPreferenceUtils.saveParam(KEY_LAST_LOGIN, getLast_login());
        ABPreferenceUtils.saveParam(KEY_CUSTOM, getCustom());
        ABPreferenceUtils.saveParam(KEY_EMAIL, getEmail());
        ABPreferenceUtils.saveParam(KEY_SHOP_LIMIT, getShop_limit());
        ABPreferenceUtils.saveParam(KEY_SHOP_NUMS, getShop_nums());
        ABPreferenceUtils.saveParam(KEY_SHOP_REMAIN_NUMS, getShop_remain_nums());
        ABPreferenceUtils.saveParam(KEY_USERNAME, getUsername());
        ABPreferenceUtils.saveParam(KEY_ID_CORD, getId_card());
        ABPreferenceUtils.saveParam(KEY_FS_LIST, getFs_list());
        ABPreferenceUtils.saveParam(KEY_SELSELLERLIST, getSelSellerList());
        ABPreferenceUtils.saveParam(KEY_FRIENDSTATUS, getFriendstatus());
        // The friend map is written with putHashMapData, which pairs with getHashMapData in
        // loadUserInfo.
        ABPreferenceUtils.putHashMapData(KEY_FRIEND_MAP, getFriend_map());
        ABPreferenceUtils.saveParam(KEY_MOTTO, getMotto());
        ABPreferenceUtils.saveParam(KEY_UNMSG, getUnmsg());
        ABPreferenceUtils.saveParam(KEY_MYEWMFILEPATH, getMyEwmfilePath());
        ABPreferenceUtils.saveParam(KEY_RESULT, getResult());
        ABPreferenceUtils.saveParam(KEY_BOOS, getBoos());
        ABPreferenceUtils.saveParam(KEY_JOB, getJob());
        ABPreferenceUtils.saveParam(KEY_SELLERNAME, getSellername());
        ABPreferenceUtils.saveParam(KEY_SELLERID, getSellerid());
        ABPreferenceUtils.saveParam(KEY_CSSELLERID, getCssellerid());
        ABPreferenceUtils.saveParam(KEY_OSELLERID, getOsellerid());
        ABPreferenceUtils.saveParam(KEY_HOMESELLERID, getHomesellerid());
        ABPreferenceUtils.saveParam(KEY_STAFFID, getStaffid());
        ABPreferenceUtils.saveParam(KEY_ISFIRST, isIsfirst());
        ABPreferenceUtils.saveParam(KEY_ISFIRSTJOIN, isIsfirstjoin());
        ABPreferenceUtils.saveParam(KEY_BONUS_LEVEL, getBonus_level());
        ABPreferenceUtils.saveParam(KEY_WO_ITEM_ID, getWo_item_id());
        ABPreferenceUtils.saveParam(KEY_DRAFTDATA, getDraftData());
        ABPreferenceUtils.saveParam(KEY_DRAFTSTAFFDATA, getDraftStaffData());
        ABPreferenceUtils.saveParam(KEY_ISMY, isIsmy());
        ABPreferenceUtils.saveParam(KEY_ISWORK, isIswork());
        ABPreferenceUtils.saveParam(KEY_HAVEMSG, isHavemsg());
        ABPreferenceUtils.saveParam(KEY_SAVEDRAFT, isSaveDraft());
        ABPreferenceUtils.saveParam(KEY_STORE_TYPE, getStore_type());
        ABPreferenceUtils.saveParam(KEY_KEYWORD, getKeyword());
        ABPreferenceUtils.saveParam(KEY_CITY_ID, getCity_id());
        ABPreferenceUtils.saveParam(KEY_CITY_NAME, getCity_name());

    }

    //清除用户信息
    public void clearUserInfo() {
        // Most strings become "" in memory. Collections below are replaced with new empty
        // instances rather than cleared, so any list or map a caller obtained earlier through a
        // getter keeps its old contents.
        setUser_id("");
        setHead_ico("");
        setNickname("");
        setToken("");
        setToken_deadline("");
        setTrue_name("");
        setTelephone("");
        setMobile("");
        setMobile_encrypt("");
        setArea("");
        setContact_addr("");
        setQq("");
        setSex("");
        setBirthday("");
        setGroup_id("");
        setGroup_name("");
        setExp("");
        setPoint("");
        setMessage_ids("");
        setTime("");
        setZip("");
        setStatus("");
        setProp("");
        setBalance("");
        setLast_login("");
        setCustom("");
        setEmail("");
        setShop_limit("");
        setShop_nums("");
        setShop_remain_nums("");
        setUsername("");
        setId_card("");
        // Unlike its neighbours, the verification status is reset to "0" rather than "".
        // wo_item_id below is likewise reset to "0".
        setFriendstatus("0");
        setMotto("");
        setUnmsg("");
        setMyEwmfilePath("");
        setResult("");
        setBoos("");
        setJob("");
        setSellername("");
        setSellerid("");
        setCssellerid("");
        setStaffid("");
        setBonus_level("");
        setDraftData("");
        setWo_item_id("0");
        setDraftStaffData("");
        setHomesellerid("");
        setStore_type("");
        setOsellerid("");
        setIsmy(false);
        setIswork(false);
        setHavemsg(false);
        setSaveDraft(false);
        // Fresh empty collections keep the getters non-null after a clear and are what
        // saveUserInfo then stores for these keys.
        setSelSellerList(new ArrayList<SellerSel>());
        setFs_list(new ArrayList<FriendStatus>());
        setFriend_map(new HashMap<String, String>());
        setKeyword("");
        setCity_id("");
        setCity_name("");
        // Persists the cleared record. Without this call the blank values would live only in
        // memory, and the next instance's loadUserInfo would bring back the old ones.
        saveUserInfo();
    }

    //判断是否登录
    public boolean isLogin(Context mContext) {
        // Sign-in requires a non-empty token and mobile. The user id clause always passes, because
        // getUser_id turns an empty id into "0". For example, token "abc", mobile "m1" and user_id
        // "" gives true, while token "abc" with mobile "" goes to the else branch.
        if (!TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getMobile()) && !TextUtils.isEmpty(getUser_id())) {
            return true;
        } else {
            // Both branches of the mobile check act the same way: UIHelper starts LoginActivity
            // unless CommonUtil.isForeground reports "LoginActivity" for this context.
            if (TextUtils.isEmpty(getMobile())) {
                if (!CommonUtil.isForeground(mContext, "LoginActivity")) {
                    UIHelper.startActivity(mContext, LoginActivity.class);
                }
            } else {
                if (!CommonUtil.isForeground(mContext, "LoginActivity")) {
                    UIHelper.startActivity(mContext, LoginActivity.class);
                }
            }
            // Returns false whether or not a login screen was started, so callers should not
            // assume navigation happened.
            return false;
        }
    }

    //判断是否登录
    public boolean isLogins(Context mContext) {
        // Quiet variant of isLogin that checks only the token and user id and opens no screen.
        // With a token and an empty mobile it returns true where isLogin returns false. As in
        // isLogin, the user id test always passes, so the result rests on the token alone.
        if (!TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getUser_id())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Prints only the id, avatar, nickname, token and token deadline. It reads the raw user_id
        // field, so an empty id shows as '' here instead of the "0" that getUser_id returns.
        return "UserData{" +
                "user_id='" + user_id + '\'' +
                ", head_ico='" + head_ico + '\'' +
                ", nickname='" + nickname + '\'' +
                ", token='" + token + '\'' +
                ", token_deadline='" + token_deadline + '\'' +
                '}';
    }
}
