/*
 * Builds the request parameters for the app's server calls. Each static method takes plain values
 * and returns a fresh HashMap from parameter name to string value, and does no network work or
 * validation of its own. Most maps hold only the arguments, under fixed key names. A few also read
 * shared state at call time: MyApplication.device_token in the login builders, and the seller or
 * staff id from UserData.getInstance(). Every method wraps its work in a try block that prints any
 * exception and still returns the map as it stands, so a caller can receive a partly filled map or
 * null. The public static String arrays hold key names kept beside the builders; they are shared,
 * mutable state.
 */
package com.draletro.cn.xutil;

import android.text.TextUtils;

import com.draletro.cn.MyApplication;
import com.draletro.cn.data.UserData;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and no instance state, so each builder's result depends only on its
 * arguments and, where read, the device token or the UserData ids at the moment of the call.
 */
public class UrlUtils {

    /**
     * Four key names kept in a public, non-final array. Any code can reassign the field or
     * overwrite an element, and every later reader sees that change, so treat the contents as
     * read-only unless a global change is meant.
     */
    public static String[] Str = {
            "paper_img",
            "id_card_front",
            "id_card_back",
            "id_card_hand"
    };

    /**
     * Two names in a fixed order: an index-based reader gets facia at position 0 and logo at
     * position 1.
     */
    public static String[] selleredit = {
            "facia",
            "logo"
    };
    /**
     * Holds the single name head_ico. uploadhead_ico below holds the same name in a separate
     * array, so editing one array leaves the other unchanged.
     */
    public static String[] uploadHead = {
            "head_ico"
    };
    /**
     * Five key names. Like the other arrays here it is shared and mutable, so an element written
     * by one caller is what every other caller reads afterwards.
     */
    public static String[] keys = {
            "nickname",
            "sex",
            "area",
            "birthday",
            "motto"
    };

    /**
     * A one-element array holding value, the same key name that several builders below use for
     * their payload argument.
     */
    public static String[] topic_bg = {
            "value"
    };

    /**
     * Same single name as img below, but a distinct array object, so comparing the two fields with
     * == gives false even though their contents match.
     */
    public static String[] uploadimg = {
            "img"
    };

    public static String[] uploadhead_ico = {
            "head_ico"
    };

    public static String[] banner = {
            "banner"
    };

    public static String[] img = {
            "img"
    };

    /**
     * Three numbered names, img_1 to img_3. img_refound holds the same three names in its own
     * array, so changing one leaves the other as it was.
     */
    public static String[] commentImg = {
            "img_1",
            "img_2",
            "img_3"
    };

    public static String[] nickavatar = {"nickavatar"};

    public static String[] img_refound = {
            "img_1",
            "img_2",
            "img_3"
    };

    /**
     * A plain String rather than an array, unlike the other name fields, so it cannot be used
     * where a String array is expected.
     */
    public static String video = "video";

    /**
     * 账号登录
     *
     * @param username
     * @param password
     * @param mode
     * @return
     */
    public static Map<String, String> userLogin(String username, String password, String mode) {
        // Starts as null, so if the HashMap itself were never created the method returns null
        // instead of a map.
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // HashMap accepts null values, so a null username, password or mode is stored as a
            // null entry instead of being rejected. Whatever serialises the map has to cope with
            // null values.
            map.put("username", username);
            map.put("password", password);
            map.put("mode", mode);
            // client is always the literal app, whatever the caller is.
            map.put("client", "app");
            // Reads the static token at call time, so the map holds whatever value the field has
            // right now. A token assigned later does not reach maps that were already built.
            map.put("device_token", MyApplication.device_token);
        } catch (Exception e) {
            // Printing the trace is the only handling. The method still returns, so after a
            // failure the caller gets the map with only the keys put before the failing step.
            e.printStackTrace();
        }
        // A new map is made on every call, so the caller owns it and can add or remove entries
        // without affecting any other request.
        return map;
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @return
     */
    public static Map<String, String> sendMessage(String mobile) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Puts only mobile. The two-argument overload below adds type, and Java chooses
            // between the two by argument count.
            map.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 发送短信验证码
     *
     * @param mobile
     * @return
     */
    public static Map<String, String> sendMessage(String mobile, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("mobile", mobile);
            // type is added beside mobile. Passing null here stores a null type entry; it does not
            // fall back to the one-argument form.
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 微信登录
     *
     * @param access_token
     * @param oauth_openid
     * @return
     */
    public static Map<String, String> wechatLogin(String access_token, String oauth_openid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The map has the same three keys as qqLogin's, so the contents alone do not show
            // which login the request is for; only the method that built it does.
            map.put("access_token", access_token);
            map.put("oauth_openid", oauth_openid);
            // The token is read at call time, as in userLogin.
            map.put("device_token", MyApplication.device_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * qq登录
     *
     * @param access_token
     * @param oauth_openid
     * @return
     */
    public static Map<String, String> qqLogin(String access_token, String oauth_openid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("access_token", access_token);
            map.put("oauth_openid", oauth_openid);
            // device_token is added here as in wechatLogin, while bindQQWeChat further down sends
            // the same two tokens without it.
            map.put("device_token", MyApplication.device_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取第三方登录列表
     *
     * @return
     */
    public static Map<String, String> getOauthList() {
        Map<String, String> map = null;
        try {
            // The map stays empty because this request takes no parameters. It is still a plain
            // mutable HashMap, so a caller can add entries before sending.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static Map<String, String> getUserInfo() {
        Map<String, String> map = null;
        try {
            // Empty map, built the same way as getOauthList's.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 退出登录
     * @return
     */
    public static Map<String, String> signOut() {
        Map<String, String> map = null;
        try {
            // Empty map; the try block can only fail while creating the HashMap.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 成为威售家
     *
     * @param name
     * @param mobile
     * @param true_name
     * @param country
     * @param province
     * @param city
     * @param area
     * @param address
     * @param lng
     * @param lat
     * @param citycode
     * @param adcode
     * @param trade_id
     * @return
     */
    public static Map<String, String> sellerApply(String name, String mobile, String true_name, String country, String province, String city, String area, String address, String lng, String lat, String citycode, String adcode, String trade_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Thirteen arguments map one-to-one onto keys with the same names. All of them are
            // Strings, so swapping two positional arguments, for example lng and lat, still
            // compiles and sends each value under the wrong key.
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("true_name", true_name);
            map.put("country", country);
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            map.put("address", address);
            // The coordinates travel as text with no parsing or range check, so their precision
            // and format are whatever the caller supplies.
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("citycode", citycode);
            map.put("adcode", adcode);
            // trade_id is the one key here that storeApply does not send.
            map.put("trade_id", trade_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 门店信息修改
     *
     * @param staff_id
     * @param name
     * @param mobile
     * @param true_name
     * @param country
     * @param province
     * @param city
     * @param area
     * @param address
     * @param lng
     * @param lat
     * @param citycode
     * @param adcode
     * @return
     */
    public static Map<String, String> storeApply(String staff_id, String name, String mobile, String true_name, String country, String province, String city, String area, String address, String lng, String lat, String citycode, String adcode) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Carries the same location and contact keys as sellerApply, plus staff_id and without
            // trade_id.
            map.put("staff_id", staff_id);
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("true_name", true_name);
            map.put("country", country);
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            map.put("address", address);
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("citycode", citycode);
            map.put("adcode", adcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 威售家列表
     *
     * @param uid
     * @return
     */
    public static Map<String, String> getSellerList(String uid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // A single uid entry; the result for a null uid is a map holding one null value.
            map.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改店铺信息
     *
     * @param sid
     * @param true_name
     * @param phone
     * @param mobile
     * @param address
     * @param area
     * @param city
     * @param province
     * @param country
     * @param lng
     * @param lat
     * @return
     */
    public static Map<String, String> editSellerInfo(String sid, String true_name, String phone, String mobile, String address, String area, String city, String province, String country, String lng, String lat) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The parameter order differs from sellerApply: address comes before area and country
            // comes last. Code that reuses arguments from one call for the other must reorder
            // them.
            map.put("sid", sid);
            map.put("true_name", true_name);
            // phone is sent in addition to mobile; neither key is derived from the other.
            map.put("phone", phone);
            map.put("mobile", mobile);
            map.put("address", address);
            map.put("area", area);
            map.put("city", city);
            map.put("province", province);
            map.put("country", country);
            map.put("lng", lng);
            map.put("lat", lat);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取店铺信息
     *
     * @param sid
     * @return
     */
    public static Map<String, String> getSellerInfo(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // A single sid key.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 删除店铺
     *
     * @param sid
     * @return
     */
    public static Map<String, String> removeSeller(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single sid key as getSellerInfo, so the map alone cannot tell a read from a
            // removal; the method that built it decides that.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 搜索用
     *
     * @param value
     * @return
     */
    public static Map<String, String> searchUsers(String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The search text goes under the generic key value, not under a search or keyword key
            // as in other builders.
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 邀请员工
     *
     * @param sid
     * @param user_id
     * @return
     */
    public static Map<String, String> inviteStaff(String sid, String user_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            // The shop is identified by sid and the invited user by user_id.
            map.put("user_id", user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 删除员工
     *
     * @param id
     * @return
     */
    public static Map<String, String> removeStaff(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The staff entry is identified only by id; no shop key is sent.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改员工
     *
     * @param sid
     * @param id
     * @param rights_id
     * @param job
     * @param job_num
     * @return
     */
    public static Map<String, String> editStaff(String sid, String id, String rights_id, String job, String job_num) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Every key is always present. A null argument becomes a null entry rather than an
            // omitted key, so a partial update cannot be expressed by leaving arguments out.
            map.put("sid", sid);
            map.put("id", id);
            map.put("rights_id", rights_id);
            map.put("job", job);
            map.put("job_num", job_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 员工列表
     *
     * @param sid
     * @param id
     * @return
     */
    public static Map<String, String> getStaffList(String sid, String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Sends both sid and id.
            map.put("sid", sid);
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取员工信息
     *
     * @param id
     * @return
     */
    public static Map<String, String> getStaffInfo(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single id key as getStaffInviteDetails and getStaffInviteInfo; only the calling
            // method distinguishes these three requests.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 查询员工邀请详情
     *
     * @param id
     * @return
     */
    public static Map<String, String> getStaffInviteDetails(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Built exactly as getStaffInfo's map.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 操作员工邀请
     *
     * @param id
     * @param type
     * @return
     */
    public static Map<String, String> OperateStaffInvite(String id, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("id", id);
            // type is passed through untouched; this builder does not check what values it takes.
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取某个店铺的职位列表
     *
     * @param sid
     * @param page
     * @return
     */
    public static Map<String, String> getJobList(String sid, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            // page is already text, so the caller converts a number first, for example page 2 as
            // "2".
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 增加职位信息
     *
     * @param sid
     * @param name
     * @return
     */
    public static Map<String, String> addJob(String sid, String name) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // A job is created under a shop's sid. editJob below names an existing job by id
            // instead.
            map.put("sid", sid);
            map.put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改某一个职位信息
     *
     * @param id
     * @param name
     * @return
     */
    public static Map<String, String> editJob(String id, String name) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The job is addressed by id alone, with name as the new value.
            map.put("id", id);
            map.put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 删除某个职位
     *
     * @param id
     * @return
     */
    public static Map<String, String> remveJob(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single id key, the same shape as removeStaff's map.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取权限列表
     *
     * @return
     */
    public static Map<String, String> getRightList() {
        Map<String, String> map = null;
        try {
            // Empty map; the request takes no parameters.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 系统通知列表
     *
     * @return
     */
    public static Map<String, String> getSystemNoticeList(String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("page", page);
            // seller_id is not a parameter: it is read from UserData.getInstance() when the map is
            // built, so the notices requested follow whichever seller id is current then. If that
            // lookup throws, the catch returns the map holding only page.
            map.put("seller_id", UserData.getInstance().getSellerid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 发送好友请求
     *
     * @param fid
     * @return
     */
    public static Map<String, String> sendFriendsApply(String fid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The other user is identified by fid.
            map.put("fid", fid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 处理好友请求
     *
     * @param fid
     * @param type
     * @return
     */
    public static Map<String, String> operateFriends(String fid, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("fid", fid);
            // Same fid key as sendFriendsApply, plus a type passed through as given.
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 通过邀请码查询邀请信息
     *
     * @param id
     * @return
     */
    public static Map<String, String> getStaffInviteInfo(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single id key as getStaffInfo.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 实名认证
     *
     * @param name
     * @param idcard
     * @return
     */
    public static Map<String, String> Certification(String name, String idcard) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Name and id-card number pass through as text with no checking or masking here.
            map.put("name", name);
            map.put("idcard", idcard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 邀请列表
     *
     * @param page
     * @return
     */
    public static Map<String, String> friendsInviteList(String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Paging value only, already converted to text by the caller.
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 好友列表页面
     *
     * @return
     */
    public static Map<String, String> friendsList() {
        Map<String, String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 上传头像
     *
     * @return
     */
    public static Map<String, String> uploadHeadImage() {
        Map<String, String> map = null;
        try {
            // Returns an empty map. Anything to upload has to be added by the caller, because this
            // builder puts nothing.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 查看好友详细信息
     *
     * @param fid
     * @return
     */
    public static Map<String, String> friendsInfo(String fid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single fid key, the same shape as removeFriends' map.
            map.put("fid", fid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 加入/取消黑名单
     *
     * @param fid
     * @param type
     * @return
     */
    public static Map<String, String> importFriendsBlacklist(String fid, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("fid", fid);
            // type passes through untouched alongside fid.
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 删除好友
     *
     * @param fid
     * @return
     */
    public static Map<String, String> removeFriends(String fid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single fid key as friendsInfo; the two requests differ only in the method that
            // built them.
            map.put("fid", fid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取地区列表
     *
     * @return
     */
    public static Map<String, String> getAreasList() {
        Map<String, String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改各种信息
     *
     * @param key
     * @param value
     * @return
     */
    public static Map<String, String> editUserInfo(String key, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // A generic key/value pair: the name of the field to change travels as the value of
            // the key entry. One builder therefore serves any field name the caller supplies.
            map.put("key", key);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改各种信息
     *
     * @return
     */
    public static Map<String, String> editUserInfo(String key) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The one-argument overload sends key with no value entry at all, which differs from
            // sending key with an empty value.
            map.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 服务类目操作
     *
     * @param sid
     * @param type
     * @param value
     * @return
     */
    public static Map<String, String> operServiceCategory(String sid, String type, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            // type and value are passed through untouched. This builder does not check that they
            // fit together.
            map.put("type", type);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取店铺服务信息
     *
     * @return
     */
    public static Map<String, String> getSellerService(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single sid key.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 套餐操作
     *
     * @param sid
     * @param pid
     * @param type
     * @param value
     * @return
     */
    public static Map<String, String> operProject(String sid, String pid, String type, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // This four-argument overload shares its name with the seven-argument operProject
            // further down, which sends a completely different key set; Java picks between them by
            // argument count.
            map.put("sid", sid);
            map.put("cid", pid);
            map.put("type", type);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取上架的项目
     *
     * @return
     */
    public static Map<String, String> getSellerProject(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single sid key, the same shape as getSellerService's map.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 项目类目 (增，删，改)
     *
     * @param sid
     * @param type
     * @param value
     * @return
     */
    public static Map<String, String> operProjectCategory(String sid, String type, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same keys as operServiceCategory, so only the method, not the map, distinguishes the
            // two requests.
            map.put("sid", sid);
            map.put("type", type);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 套餐操作
     *
     * @param sid
     * @param cid
     * @param type
     * @param value
     * @return
     */
    public static Map<String, String> operService(String sid, String cid, String type, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same key layout as the four-argument operProject: sid, cid, type and value.
            map.put("sid", sid);
            map.put("cid", cid);
            map.put("type", type);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 项目详情
     *
     * @param id
     * @return
     */
    public static Map<String, String> getSellerProjectInfo(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single id key.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 卡卷操作(增 删 改)
     *
     * @param sid
     * @param type
     * @param value
     * @return
     */
    public static Map<String, String> operMemberCard(String sid, String type, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // sid, type and value pass through as given, like the other three-key operation
            // builders.
            map.put("sid", sid);
            map.put("type", type);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取控制台数据
     *
     * @param sid
     * @return
     */
    public static Map<String, String> getConsoleInfo(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single sid key.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取次卡卷列表
     *
     * @param sid
     * @param type
     * @return
     */
    public static Map<String, String> getCardTicketList(String sid, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The shop is sent under sid, unlike getCardTicketListByType, which uses seller_id.
            map.put("sid", sid);
            map.put("id", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 绑定手机号码
     *
     * @param mobile
     * @param code
     * @return
     */
    public static Map<String, String> bindMobile(String mobile, String code) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // mobile and code are passed as text; any check of the code happens elsewhere.
            map.put("mobile", mobile);
            map.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 绑定qq 或者微信
     *
     * @param access_token
     * @param oauth_openid
     * @return
     */
    public static Map<String, String> bindQQWeChat(String access_token, String oauth_openid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Unlike the login builders, no device_token is added.
            map.put("access_token", access_token);
            map.put("oauth_openid", oauth_openid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 解除绑定
     *
     * @param type
     * @return
     */
    public static Map<String, String> unbindOauth(String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // A single type entry.
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 开通会员卡
     *
     * @param gid
     * @param sid
     * @param mobile
     * @param name
     * @param salesman
     * @return
     */
    public static Map<String, String> opneCard(int gid, String sid, String mobile, String name, String salesman) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // gid is an int, so it is turned into text by appending an empty string; for example
            // 42 becomes "42".
            map.put("gid", gid + "");
            // Appending an empty string to a String turns null into the literal text "null", so
            // these entries are never null values; a missing mobile is sent as the four characters
            // null.
            map.put("sid", sid + "");
            map.put("mobile", mobile + "");
            map.put("name", name + "");
            map.put("salesman", salesman + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 开通订单详情
     *
     * @param oid
     * @param sid
     * @return
     */
    public static Map<String, String> cardOrderDetails(String oid, String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // oid and sid, the same shape as projectOrderDetails' map.
            map.put("oid", oid);
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 次卡详情
     *
     * @param id
     * @return
     */
    public static Map<String, String> cardTicketDetails(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single id key.
            map.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 在线支付
     *
     * @param open_id
     * @param payment_id
     * @return
     */
    public static Map<String, String> onlinePay(String open_id, String payment_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The target is identified by open_id. payOrder below uses order_id; both carry
            // payment_id.
            map.put("open_id", open_id);
            map.put("payment_id", payment_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 类目支付
     *
     * @param order_id
     * @param payment_id
     * @return
     */
    public static Map<String, String> payOrder(String order_id, String payment_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // payment_id passes through untouched; choosing a valid one is up to the caller.
            map.put("order_id", order_id);
            map.put("payment_id", payment_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取支付方式
     *
     * @return
     */
    public static Map<String, String> getPayment() {
        Map<String, String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 查询用户信息
     *
     * @param sid
     * @param mobile
     * @return
     */
    public static Map<String, String> queryCustomerInfo(String sid, String mobile) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The customer is looked up by sid and mobile together.
            map.put("sid", sid);
            map.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 编辑客户信息
     *
     * @param user_id
     * @param sid
     * @param name
     * @param sex
     * @return
     */
    public static Map<String, String> editCustomerInfo(String user_id, String sid, String name, String sex) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("sid", sid);
            // Only name gets the empty-string append, so a null name is sent as "null" while a
            // null sex stays a null entry.
            map.put("name", name + "");
            map.put("sex", sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 开通会员卡(订单)
     *
     * @param gid
     * @param user_id
     * @param sid
     * @param mobile
     * @param name
     * @param salesman
     * @return
     */
    public static Map<String, String> openOrder(String gid, String user_id, String sid, String mobile, String name, String salesman) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Only name is appended to an empty string; every other argument is stored as given,
            // null included.
            map.put("gid", gid);
            map.put("user_id", user_id);
            map.put("sid", sid);
            map.put("mobile", mobile);
            map.put("name", name + "");
            map.put("salesman", salesman);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 项目订单详情
     *
     * @param oid
     * @param sid
     * @return
     */
    public static Map<String, String> projectOrderDetails(String oid, String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same two keys as cardOrderDetails.
            map.put("oid", oid);
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取某个项目的排班状态
     *
     * @param sid
     * @param oid
     * @param from_type
     * @return
     */
    public static Map<String, String> getStaffQueue(String sid, String oid, String from_type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            map.put("oid", oid);
            // from_type passes through with sid and oid.
            map.put("from_type", from_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提交排班
     *
     * @param oid
     * @param sid
     * @param order_sid
     * @param job_id
     * @param staff_id
     * @param type
     * @return
     */
    public static Map<String, String> workQueue(String oid, String sid, String order_sid, String job_id, String staff_id, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("oid", oid);
            map.put("sid", sid);
            // Some keys differ from the parameter names: order_sid is sent as osid and job_id as
            // job. Match the keys, not the Java names, against what the server expects.
            map.put("osid", order_sid);
            map.put("job", job_id);
            map.put("staff_id", staff_id);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获得员工排班列表
     *
     * @param sid
     * @param filter
     * @param keyword
     * @param page
     * @return
     */
    public static Map<String, String> workOrder(String sid, String filter, String keyword, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            // The filter argument is sent under the key status.
            map.put("status", filter);
            map.put("keyword", keyword);
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 重要客户
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> getSellerCustomerList(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // One-argument overload. The three-argument getSellerCustomerList further down adds
            // page, filter and a fixed limit.
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 门店幻灯片--删除
     *
     * @param seller_id
     * @param banner_id
     * @return
     */
    public static Map<String, String> delBanner(String seller_id, String banner_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id together with the banner to remove.
            map.put("seller_id", seller_id);
            map.put("banner_id", banner_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 打卡
     *
     * @param sid
     * @param id
     * @param lng
     * @param lat
     * @param type
     * @return
     */
    public static Map<String, String> punchIn(String sid, String id, String lng, String lat, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Coordinates pass through as text together with sid, id and type.
            map.put("sid", sid);
            map.put("id", id);
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 打卡日历
     *
     * @param sid
     * @param time
     * @param type
     * @return
     */
    public static Map<String, String> punchInCalendar(String sid, String time, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            // time is sent as given; no date formatting happens here.
            map.put("time", time);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 门店幻灯片上传
     *
     * @param seller_id
     * @param banner_id
     * @param type
     * @param name
     * @param _value
     * @return
     */
    public static Map<String, String> sellerUploadBanner(String seller_id, String banner_id, String type, String name, String _value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id", seller_id);
            map.put("banner_id", banner_id);
            map.put("type", type);
            // The _value parameter is stored under value. The puts run in a different order from
            // the parameters, which makes no difference in a HashMap.
            map.put("value", _value);
            map.put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 首页列表 店铺
     *
     * @param sid
     * @return
     */
    public static Map<String, String> sellerIndex(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single sid key.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 附近
     *
     * @param lng
     * @param lat
     * @param tag_type
     * @param page
     * @return
     */
    public static Map<String, String> Nearby(String lng, String lat, String tag_type, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Position, tag and page, all as caller-formatted text.
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("tag_type", tag_type);
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 根据商户名字查询商户
     *
     * @param lng
     * @param lat
     * @param tag_type
     * @param search
     *
     * @return
     */
    public static Map<String, String> SellerSearchByName(String lng, String lat, String tag_type,String search,String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("tag_type", tag_type);
            // The same keys as Nearby plus search.
            map.put("search", search);
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 城市列表
     *
     * @return
     */
    public static Map<String, String> getCity() {
        Map<String, String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 优惠券(增删)
     *
     * @param sid
     * @param value
     * @return
     */
    public static Map<String, String> couponHandle(String sid, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // sid and a value payload.
            map.put("sid", sid);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 查询优惠券
     *
     * @param sid
     * @return
     */
    public static Map<String, String> getCouponTicketList(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single sid key.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 操作活动
     *
     * @param sid
     * @param start_time
     * @param end_time
     * @param type
     * @param name
     * @param price
     * @param total_limit
     * @param group_ids
     * @param intro
     * @return
     */
    public static Map<String, String> operActivities(String sid, String start_time, String end_time, String type, String name, String price, String total_limit, String group_ids, String intro) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            map.put("start_time", start_time);
            map.put("end_time", end_time);
            map.put("type", type);
            map.put("name", name);
            map.put("price", price);
            // total_limit is sent under the key stock.
            map.put("stock", total_limit);
            map.put("group_ids", group_ids);
            map.put("end_time", end_time);
            map.put("intro", intro);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取商户下的活动 列表
     *
     * @param sid
     * @return
     */
    public static Map<String, String> getSellerActivityList(String sid) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single sid key.
            map.put("sid", sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 点钟员工排序
     *
     * @param sid
     * @param sort
     * @return
     */
    public static Map<String, String> staffSortHandle(String sid, String sort) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            // sort is one string, so any ordering of several staff has to be encoded in it by the
            // caller.
            map.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商户公告信息
     * @param sid
     * @param title
     * @param content
     * @return
     */
    public static Map<String, String> operSellerAnnouncements(String sid, String title, String content) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // title and content pass through unchanged.
            map.put("sid", sid);
            map.put("title", title);
            map.put("content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 添加商品分类
     *
     * @param type
     * @param category_name
     * @return
     */
    public static Map<String, String> addCategory(String seller_id, String type, String category_name) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // addCategory takes the seller id as an argument, while editCategory, delCategory and
            // sortCategory read it from UserData.
            map.put("seller_id", seller_id);
            map.put("type", type);
            map.put("category_name", category_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 编辑商品分类
     *
     * @param category_id
     * @param category_name
     * @return
     */
    public static Map<String, String> editCategory(String category_id, String category_name) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id comes from UserData.getInstance() at call time. If that read throws, the
            // catch returns an empty map, because this is the first put.
            map.put("seller_id", UserData.getInstance().getSellerid());
            map.put("category_id", category_id);
            map.put("category_name", category_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 删除商品分类
     *
     * @param category_id
     * @return
     */
    public static Map<String, String> delCategory(String category_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The seller id is read from UserData before category_id, so a failure there leaves
            // the map empty.
            map.put("seller_id", UserData.getInstance().getSellerid());
            map.put("category_id", category_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商品分类排序
     *
     * @param sort
     * @return
     */
    public static Map<String, String> sortCategory(String sort) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id from UserData plus a single sort string.
            map.put("seller_id", UserData.getInstance().getSellerid());
            map.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商品列表
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> goodsManage(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key, supplied by the caller.
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 添加/编辑商品
     *
     * @param seller_id
     * @param name
     * @param sub_name
     * @param sell_price
     * @param market_price
     * @param categoryId
     * @param nums
     * @param moveId
     * @return
     */
    public static Map<String, String> operGoods(String seller_id, String name, String sub_name, String sell_price, String market_price, String categoryId, String nums, String moveId) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id", seller_id);
            map.put("name", name);
            map.put("sub_name", sub_name);
            map.put("sell_price", sell_price);
            map.put("market_price", market_price);
            // categoryId, nums and moveId are sent as category_id, store_nums and move_id.
            map.put("category_id", categoryId);
            map.put("store_nums", nums);
            map.put("move_id", moveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商品上架  下架
     *
     * @param goods_id
     * @param type
     * @return
     */
    public static Map<String, String> goodsStat(String goods_id, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The seller comes from UserData, and type passes through as given.
            map.put("seller_id", UserData.getInstance().getSellerid());
            map.put("goods_id", goods_id);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 添加/编辑项目
     *
     * @param seller_id
     * @param name
     * @param sub_name
     * @param sell_price
     * @param market_price
     * @param categoryId
     * @param serve
     * @return
     */
    public static Map<String, String> operProject(String seller_id, String name, String sub_name, String sell_price, String market_price, String categoryId, String serve) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Seven-argument form: shares the project fields with operGoods but sends serve
            // instead of store_nums and move_id.
            map.put("seller_id", seller_id);
            map.put("name", name);
            map.put("sub_name", sub_name);
            map.put("sell_price", sell_price);
            map.put("market_price", market_price);
            map.put("category_id", categoryId);
            map.put("serve", serve);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 编辑项目的责任闭人
     *
     * @param goods_id
     * @param name
     * @param sub_name
     * @param sell_price
     * @param market_price
     * @param store_nums
     * @param serve
     * @param move_id
     * @return
     */
    public static Map<String, String> editgoods(String goods_id, String name, String sub_name, String sell_price, String market_price, String store_nums, String serve, String move_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id comes from UserData and the item is named by goods_id. Unlike operGoods,
            // no category key is sent.
            map.put("seller_id", UserData.getInstance().getSellerid());
            map.put("goods_id", goods_id);
            map.put("name", name);
            map.put("sub_name", sub_name);
            map.put("sell_price", sell_price);
            map.put("market_price", market_price);
            map.put("store_nums", store_nums);
            map.put("serve", serve);
            map.put("move_id", move_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 项目/商品信息
     *
     * @param goods_id
     * @return
     */
    public static Map<String, String> getProjectGoodsInfo(String goods_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id from UserData and goods_id from the caller.
            map.put("seller_id", UserData.getInstance().getSellerid());
            map.put("goods_id", goods_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动排序
     *
     * @param sid
     * @param sort
     * @return
     */
    public static Map<String, String> activitySortHandle(String sid, String sort) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same sid and sort keys as staffSortHandle.
            map.put("sid", sid);
            map.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动下架
     *
     * @param sid
     * @param act_id
     * @param is_close
     * @return
     */
    public static Map<String, String> setActivityClose(String sid, String act_id, String is_close) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("sid", sid);
            map.put("act_id", act_id);
            // is_close passes through as given. No boolean conversion happens here, so the caller
            // chooses its textual form.
            map.put("is_close", is_close);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 店铺首页
     *
     * @param Lng
     * @param Lat
     * @param seller_id
     * @return
     */
    public static Map<String, String> head(String Lng, String Lat, String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The capitalised Lng and Lat parameters are sent under the lower-case keys lng and
            // lat.
            map.put("lng", Lng);
            map.put("lat", Lat);
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 店铺商品列表
     *
     * @param seller_id
     * @param type
     * @return
     */
    public static Map<String, String> goods(String seller_id, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and a type filter.
            map.put("seller_id", seller_id);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商品详情
     *
     * @param goods_id
     * @return
     */
    public static Map<String, String> goodsdetail(String goods_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single goods_id key, the same shape as goodsbuy's map.
            map.put("goods_id", goods_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 限时活动
     *
     * @param activity_id
     * @return
     */
    public static Map<String, String> goodslimit(String activity_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single activity_id key, the same shape as goodsspush's map.
            map.put("activity_id", activity_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 优惠券
     *
     * @param goods_id
     * @return
     */
    public static Map<String, String> goodsbuy(String goods_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single goods_id key as goodsdetail.
            map.put("goods_id", goods_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 抢购
     *
     * @param activity_id
     * @return
     */
    public static Map<String, String> goodsspush(String activity_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single activity_id key as goodslimit.
            map.put("activity_id", activity_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 生成订单获取优惠券
     *
     * @param order_key
     * @return
     */
    public static Map<String, String> userOrderCoupon(String order_key) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single order_key entry.
            map.put("order_key", order_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 刷新页面
     *
     * @param order_key
     * @param goods_id
     * @param add_subtract
     * @param coupon_id
     * @param address_id
     * @return
     */
    public static Map<String, String> refreshView(String order_key, String goods_id, String add_subtract, String coupon_id, String address_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The five-argument overload adds goods_id and add_subtract to the three keys of the
            // overload below. Which overload the caller picks decides whether a goods change is
            // part of the request.
            map.put("order_key", order_key);
            map.put("goods_id", goods_id);
            map.put("add_subtract", add_subtract);
            map.put("coupon_id", coupon_id);
            map.put("address_id", address_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 刷新页面
     *
     * @param order_key
     * @param coupon_id
     * @param address_id
     * @return
     */
    public static Map<String, String> refreshView(String order_key, String coupon_id, String address_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Three-argument form: the same order_key, coupon_id and address_id without any goods
            // change.
            map.put("order_key", order_key);
            map.put("coupon_id", coupon_id);
            map.put("address_id", address_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提交订单
     *
     * @param order_key
     * @param address_id
     * @return
     */
    public static Map<String, String> submit(String order_key, String address_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // order_key and address_id, both as given.
            map.put("order_key", order_key);
            map.put("address_id", address_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 购物车购买
     *
     * @param goods_ids
     * @return
     */
    public static Map<String, String> Cartbuy(String goods_ids) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // goods_ids is one string; joining several ids is left to the caller.
            map.put("goods_ids", goods_ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 购物车列表
     *
     * @return
     */
    public static Map<String, String> CartInfo() {
        Map<String, String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 默认门店/添加删除关注
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> setHomeSeller(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key.
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单列表
     *
     * @param type
     * @param page
     * @return
     */
    public static Map<String, String> orderList(String type, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // type and page as given.
            map.put("type", type);
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单详情
     *
     * @param order_id
     * @return
     */
    public static Map<String, String> setGoodDetails(String order_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single order_id key, the same shape as orderCancel, orderDelete and orderReview.
            map.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单取消
     *
     * @param order_id
     * @return
     */
    public static Map<String, String> orderCancel(String order_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single order_id key as setGoodDetails.
            map.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单删除
     *
     * @param order_id
     * @return
     */
    public static Map<String, String> orderDelete(String order_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Again only order_id; the request differs only in the method that built it.
            map.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 订单评论
     * @param order_id
     * @return
     */
    public static Map<String,String> orderReview(String order_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Same single order_id key as the order builders above.
            map.put("order_id",order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 评论提交
     * @param item_id
     * @param goods_point
     * @param seller_point
     * @param contents
     * @param anonymity
     * @param services
     * @return
     */
    public static Map<String,String> reviewSubmit(String item_id,
                                                  String goods_point,
                                                  String seller_point,
                                                  String contents,
                                                  String anonymity,
                                                  String services){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Scores and flags such as anonymity pass through as text; no range check is made
            // here.
            map.put("item_id",item_id);
            map.put("goods_point",goods_point);
            map.put("seller_point",seller_point);
            map.put("contents",contents);
            map.put("anonymity",anonymity);
            map.put("services",services);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 优惠券列表
     *
     * @return
     */
    public static Map<String, String> userCoupon() {
        Map<String, String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取某个员工的信息
     *
     * @param staff_id
     * @return
     */
    public static Map<String, String> sellerStaff(String staff_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single staff_id key.
            map.put("staff_id", staff_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 转换店铺
     *
     * @param id
     * @param sid
     * @param nickname
     * @return
     */
    public static Map<String, String> staffEdit(String id, String sid, String nickname) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The id parameter is sent as staff_id. Each value is appended to an empty string, so
            // a null id is sent as "null".
            map.put("staff_id", id + "");
            map.put("sid", sid + "");
            map.put("nickname", nickname + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 文章列表
     *
     * @param page
     * @param limit
     * @return
     */
    public static Map<String, String> ArticleGetList(String page, String limit) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // page and limit are appended to an empty string, so null arguments turn into the text
            // "null".
            map.put("page", page + "");
            map.put("limit", limit + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取文章内容
     *
     * @param article_id
     * @return
     */
    public static Map<String, String> getContent(String article_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single article_id key, never null because of the append.
            map.put("article_id", article_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 评论列表
     *
     * @param seller_id
     * @param type
     * @param page
     * @return
     */
    public static Map<String, String> homeComment(String seller_id, String type, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id, type and page, each appended to an empty string.
            map.put("seller_id", seller_id + "");
            map.put("type", type + "");
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 评论等级
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> homeGrade(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key.
            map.put("seller_id", seller_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 预约提交
     *
     * @param serve_code
     * @param user_name
     * @param mobile
     * @param hour_time
     * @return
     */
    public static Map<String, String> serveMakeSubmit(String serve_code, String user_name, String mobile, String hour_time) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Four-argument form without seller_id; the overload below adds it.
            map.put("serve_code", serve_code + "");
            map.put("user_name", user_name + "");
            map.put("mobile", mobile + "");
            map.put("hour_time", hour_time + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 预约提交
     *
     * @param seller_id
     * @param serve_code
     * @param user_name
     * @param mobile
     * @param hour_time
     * @return
     */
    public static Map<String, String> serveMakeSubmit(String seller_id, String serve_code, String user_name, String mobile, String hour_time) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Five-argument form: the same fields as above plus seller_id, each appended to an
            // empty string.
            map.put("seller_id", seller_id + "");
            map.put("serve_code", serve_code + "");
            map.put("user_name", user_name + "");
            map.put("mobile", mobile + "");
            map.put("hour_time", hour_time + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 预约码获取
     *
     * @param order_id
     * @return
     */
    public static Map<String, String> serveCode(String order_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single order_id key.
            map.put("order_id", order_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 预约提交
     *
     * @param serve_code
     * @return
     */
    public static Map<String, String> makeServe(String serve_code) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single serve_code key as makeCancel; the two requests differ only in the method
            // that built them.
            map.put("serve_code", serve_code + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds the map for a post with coordinates, place text, body and seller id. Every value is
     * appended to an empty string, so for example a null location is sent as "null".
     */
    public static Map<String, String> releaseDynamics(String lat, String lng,
                                                      String location, String content,
                                                      String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("lat", lat + "");
            map.put("lng", lng + "");
            map.put("location", location + "");
            map.put("content", content + "");
            map.put("seller_id", seller_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 附近的人
     *
     * @param lat
     * @param lng
     * @param page
     * @return
     */
    public static Map<String, String> NearbyPersion(String lat, String lng, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Takes lat before lng, the reverse of Nearby's parameter order.
            map.put("lat", lat);
            map.put("lng", lng);
            map.put("page", page);
            // limit is the fixed text "10" whatever the caller wants; there is no parameter to
            // change it.
            map.put("limit", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 次卡详细信息
     *
     * @param card_id
     * @return
     */
    public static Map<String, String> cardDetail(String card_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same card_id key as cardDetails further down, which appends an empty string and so
            // never stores null.
            map.put("card_id", card_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 员工动态
     *
     * @param seller_id
     * @param member_id
     * @param staff_id
     * @param page
     * @param limit
     * @return
     */
    public static Map<String, String> staffDynamics(String seller_id, String member_id, String staff_id, String page, String limit) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // All five values are stored as given, null included.
            map.put("seller_id", seller_id);
            map.put("member_id", member_id);
            map.put("staff_id", staff_id);
            map.put("page", page);
            map.put("limit", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 项目服务列表
     *
     * @param seller_id
     * @param type
     * @param time_type
     * @param page
     * @return
     */
    public static Map<String, String> sellerProject(String seller_id, String type, String time_type, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Four-argument form without order_no; the overload below adds it.
            map.put("seller_id", seller_id + "");
            map.put("type", type + "");
            map.put("time_type", time_type + "");
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 项目服务列表
     * @param seller_id
     * @param type
     * @param time_type
     * @param order_no
     * @param page
     * @return
     */
    public static Map<String, String> sellerProject(String seller_id, String type, String time_type, String order_no,String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id", seller_id + "");
            map.put("type", type + "");
            map.put("time_type", time_type + "");
            // Five-argument form: order_no is the only extra key.
            map.put("order_no", order_no + "");
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 物流信息
     *
     * @param staff_id
     * @param order_id
     * @return
     */
    public static Map<String, String> sellerShip(String staff_id, String order_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Two-argument form: only staff_id and order_id. The four-argument sellerShip below
            // adds the express fields.
            map.put("staff_id", staff_id + "");
            map.put("order_id", order_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商户发货
     *
     * @param staff_id
     * @param order_id
     * @param express_code
     * @param express_no
     * @return
     */
    public static Map<String, String> sellerShip(String staff_id, String order_id, String express_code, String express_no) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("staff_id", staff_id + "");
            map.put("order_id", order_id + "");
            // The express code and number are sent only by this overload.
            map.put("express_code", express_code + "");
            map.put("express_no", express_no + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单详情
     *
     * @param seller_id
     * @param order_id
     * @return
     */
    public static Map<String, String> orderSellerDetail(String seller_id, String order_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and order_id, stored as given.
            map.put("seller_id", seller_id);
            map.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单列表
     *
     * @param seller_id
     * @param type
     * @param page
     * @return
     */
    public static Map<String, String> workSellerList(String seller_id, String type, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id, type and page, each appended to an empty string.
            map.put("seller_id", seller_id + "");
            map.put("type", type + "");
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 开始服务
     *
     * @param order_id
     * @param staff_id
     * @return
     */
    public static Map<String, String> SellerOrderStart(String order_id, String staff_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // order_id and staff_id, never null because of the append.
            map.put("order_id", order_id + "");
            map.put("staff_id", staff_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 改价
     *
     * @param order_id
     * @param staff_id
     * @param amount
     * @return
     */
    public static Map<String, String> SellerOrderedit(String order_id, String staff_id, String amount) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("order_id", order_id + "");
            map.put("staff_id", staff_id + "");
            // amount is text as given. No number formatting or rounding happens here, so a value
            // such as 9.5 is sent exactly as the caller wrote it.
            map.put("amount", amount + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 生成订单
     *
     * @param user_id
     * @return
     */
    public static Map<String, String> createOrder(String user_id, String goods_id, String staff_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // user_id, goods_id and staff_id, each appended to an empty string.
            map.put("user_id", user_id + "");
            map.put("goods_id", goods_id + "");
            map.put("staff_id", staff_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 订单列表
     *
     * @param staff_id
     * @param type
     * @param page
     * @return
     */
    public static Map<String, String> workStaffList(String staff_id, String type, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same layout as workSellerList, keyed by staff_id instead of seller_id.
            map.put("staff_id", staff_id + "");
            map.put("type", type + "");
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 预约列表
     *
     * @param seller_id
     * @param page
     * @param limit
     * @param type
     * @return
     */
    public static Map<String, String> reserveList(String seller_id, String page, String limit, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Four values appended to an empty string, limit included, so the caller controls the
            // page size.
            map.put("seller_id", seller_id + "");
            map.put("page", page + "");
            map.put("limit", limit + "");
            map.put("type", type + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 扫码登录
     *
     * @param code
     * @param staff_id
     * @return
     */
    public static Map<String, String> scanCode(String code, String staff_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // code and staff_id, never null because of the append.
            map.put("code", code + "");
            map.put("staff_id", staff_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 店铺考勤
     *
     * @param seller_id
     * @param datetime
     * @return
     */
    public static Map<String, String> attendance(String seller_id, String datetime) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // datetime is sent as given; no date parsing happens here.
            map.put("seller_id", seller_id + "");
            map.put("datetime", datetime + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取次卡列表
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> getCardTicketLists(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key.
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取类型的次卡
     *
     * @param seller_id
     * @param type
     * @return
     */
    public static Map<String, String> getCardTicketListByType(String seller_id, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Adds a type filter to the seller_id of getCardTicketLists.
            map.put("seller_id", seller_id);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 开通会员
     *
     * @param seller_id
     * @param value
     * @return
     */
    public static Map<String, String> opemMemberCard(String seller_id, String value) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and a value payload.
            map.put("seller_id", seller_id);
            map.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 开卡
     *
     * @param card_id
     * @param staff_id
     * @param mobile
     * @param name
     * @param salesman
     * @return
     */
    public static Map<String, String> openCard(String card_id, String staff_id, String mobile, String name, String salesman) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Unlike opneCard above, which takes an int gid and a sid, this form takes card_id and
            // staff_id as Strings.
            map.put("card_id", card_id + "");
            map.put("staff_id", staff_id + "");
            map.put("mobile", mobile + "");
            map.put("name", name + "");
            map.put("salesman", salesman + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 会员日志
     *
     * @param card_id
     * @return
     */
    public static Map<String, String> cardLog(String card_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single card_id key.
            map.put("card_id", card_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 赠送使用
     *
     * @param give_id
     * @return
     */
    public static Map<String, String> useGive(String give_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single give_id key.
            map.put("give_id", give_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 取消头寸
     *
     * @param serve_code
     * @return
     */
    public static Map<String, String> makeCancel(String serve_code) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single serve_code key as makeServe.
            map.put("serve_code", serve_code + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 会员管理列表
     *
     * @param seller_id
     * @param page
     * @param filter
     * @return
     */
    public static Map<String, String> getSellerCustomerList(String seller_id, String page, String filter) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id", seller_id);
            map.put("page", page);
            // limit is the fixed text "10"; only page and filter come from the caller.
            map.put("limit", "10");
            map.put("filter", filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 会员管理信息查询
     *
     * @param seller_id
     * @param user_id
     * @return
     */
    public static Map<String, String> memberInfo(String seller_id, String user_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and user_id, as given.
            map.put("seller_id", seller_id);
            map.put("user_id", user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 我的卡卷列表
     *
     * @param user_id
     * @param page
     * @param limit
     * @return
     */
    public static Map<String, String> CardallList(String user_id, String page, String limit) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // user_id, page and limit, each appended to an empty string.
            map.put("user_id", user_id + "");
            map.put("page", page + "");
            map.put("limit", limit + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取某个用户的次卡卷
     *
     * @param user_id
     * @param seller_id
     * @return
     */
    public static Map<String, String> CardList(String user_id, String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // user_id and seller_id, each appended to an empty string.
            map.put("user_id", user_id + "");
            map.put("seller_id", seller_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 消息设置已读
     *
     * @param id
     * @return
     */
    public static Map<String, String> setRead(String id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single id key, sent as "null" if the argument is null.
            map.put("id", id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 会员卡详情
     *
     * @param card_id
     * @return
     */
    public static Map<String, String> cardDetails(String card_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same card_id key as cardDetail, but appended to an empty string, so it is never a
            // null entry here.
            map.put("card_id", card_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 会员卡充值
     *
     * @param card_id
     * @param amount
     * @param payment_id
     * @return
     */
    public static Map<String, String> cardRecharge(String card_id, String amount, String payment_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // amount and payment_id pass through as text; no conversion or check happens here.
            map.put("card_id", card_id + "");
            map.put("amount", amount + "");
            map.put("payment_id", payment_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * A generic builder with only a type entry. The no-argument pub below returns an empty map.
     */
    public static Map<String, String> pub(String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Empty-map counterpart of pub(type); Java picks between the two by argument count.
     */
    public static Map<String, String> pub() {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 消息通知列表
     *
     * @param message_id
     * @param type
     * @param seller_id
     * @return
     */
    public static Map<String, String> getNoticeInfo(String message_id, String type, String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // message_id, type and seller_id, each appended to an empty string.
            map.put("message_id", message_id + "");
            map.put("type", type + "");
            map.put("seller_id", seller_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 添加收货地址
     *
     * @param accept_name
     * @param mobile
     * @param province
     * @param city
     * @param area
     * @param address
     * @return
     */
    public static Map<String, String> addAddress(String accept_name, String mobile, String province,
                                                 String city, String area, String address) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Six address fields, each appended to an empty string, so a null field is sent as
            // "null" instead of being left out.
            map.put("accept_name", accept_name + "");
            map.put("mobile", mobile + "");
            map.put("province", province + "");
            map.put("city", city + "");
            map.put("area", area + "");
            map.put("address", address + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改收货地址
     *
     * @param address_id
     * @param accept_name
     * @param mobile
     * @param province
     * @param city
     * @param area
     * @param address
     * @return
     */
    public static Map<String, String> editAddress(String address_id, String accept_name, String mobile, String province,
                                                  String city, String area, String address) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // The same fields as addAddress, plus address_id naming the entry to change.
            map.put("address_id", address_id + "");
            map.put("accept_name", accept_name + "");
            map.put("mobile", mobile + "");
            map.put("province", province + "");
            map.put("city", city + "");
            map.put("area", area + "");
            map.put("address", address + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 设置默认收货地址
     *
     * @param address_id
     * @return
     */
    public static Map<String, String> setAddress(String address_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single address_id key.
            map.put("address_id", address_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 微信付款码付款
     *
     * @param order_id
     * @param auth_code
     * @return
     */
    public static Map<String, String> authCodePay(String order_id, String auth_code) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // order_id and auth_code, never null because of the append.
            map.put("order_id", order_id + "");
            map.put("auth_code", auth_code + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 会员卡微信支付
     *
     * @param open_id
     * @param auth_code
     * @return
     */
    public static Map<String, String> cardauthCodePay(String open_id, String auth_code) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same auth_code key as authCodePay, but the target is open_id instead of order_id.
            map.put("open_id", open_id + "");
            map.put("auth_code", auth_code + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 查询支付结果
     *
     * @param pay_id
     * @return
     */
    public static Map<String, String> payQuery(String pay_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single pay_id key.
            map.put("pay_id", pay_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Builds a map with only item_id, appended to an empty string, so a null item id is sent as
     * "null".
     */
    public static Map<String, String> refoundApply(String item_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("item_id", item_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 退款提交
     *
     * @param item_id
     * @param type
     * @param cause
     * @param content
     * @return
     */
    public static Map<String, String> refoundSubmit(String item_id, String type, String cause, String content) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Four-argument form: item_id, type, cause and content.
            map.put("item_id", item_id + "");
            map.put("type", type + "");
            map.put("cause", cause + "");
            map.put("content", content + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 退款列表
     *
     * @param page
     * @return
     */
    public static Map<String, String> refoundSubmit(String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Despite sharing the name, the one-argument overload sends only page.
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 退款详情
     *
     * @param refund_id
     * @return
     */
    public static Map<String, String> refoundDetail(String refund_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single refund_id key.
            map.put("refund_id", refund_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 商户退款列表
     *
     * @param seller_id
     * @param page
     * @return
     */
    public static Map<String, String> refundSeller(String seller_id, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and page, each appended to an empty string.
            map.put("seller_id", seller_id + "");
            map.put("page", page + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提现基本信息
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> cashInfo(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key.
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提现明细
     *
     * @param seller_id
     * @param years
     * @return
     */
    public static Map<String, String> cashdetails(String seller_id, String years, String page) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // years and page pass through as given.
            map.put("seller_id", seller_id);
            map.put("years", years);
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提现申请
     *
     * @param seller_id
     * @param settle_name
     * @param settle_rank
     * @param bank_name
     * @param bank_no
     * @return
     */
    public static Map<String, String> cashsettle(String seller_id, String settle_name, String settle_rank, String bank_name, String bank_no) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Five-argument form without bank_open; the overload below adds it.
            map.put("seller_id", seller_id);
            map.put("settle_name", settle_name);
            map.put("settle_rank", settle_rank);
            map.put("bank_name", bank_name);
            map.put("bank_no", bank_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提现申请
     *
     * @param seller_id
     * @param settle_name
     * @param settle_rank
     * @param bank_name
     * @param bank_no
     * @param bank_open
     * @return
     */
    public static Map<String, String> cashsettle(String seller_id, String settle_name, String settle_rank, String bank_name, String bank_no, String bank_open) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id", seller_id);
            map.put("settle_name", settle_name);
            map.put("settle_rank", settle_rank);
            map.put("bank_name", bank_name);
            map.put("bank_no", bank_no);
            // bank_open is the only key that the shorter overload does not send.
            map.put("bank_open", bank_open);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提现申请
     *
     * @param seller_id
     * @param amount
     * @return
     */
    public static Map<String, String> cashApply(String seller_id, String amount) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // amount passes through as text; no numeric check happens here.
            map.put("seller_id", seller_id);
            map.put("amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 员工积分明细
     *
     * @param seller_id
     * @param staff_id
     * @param years
     * @return
     */
    public static Map<String, String> staffScore(String seller_id, String staff_id, String years) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id, staff_id and years, as given.
            map.put("seller_id", seller_id);
            map.put("staff_id", staff_id);
            map.put("years", years);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 门店积分明细
     *
     * @param seller_id
     * @param years
     * @return
     */
    public static Map<String, String> sellerTarget(String seller_id, String years) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id entry, stored as given.
            map.put("seller_id", seller_id);
            map.put("amount", years);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /***
     * 个人账户信息
     *
     * @param seller_id
     * @return
     */
    public static Map<String, String> getBySellerid(String seller_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key.
            map.put("seller_id", seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 报表分析
     *
     * @param seller_id
     * @param time_type
     * @return
     */
    public static Map<String, String> ReportAnalysis(String seller_id, String time_type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and time_type, as given.
            map.put("seller_id", seller_id);
            map.put("time_type", time_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 添加活动
     *
     * @param id
     * @param sid
     * @param title
     * @param price
     * @param begin_at
     * @param end_at
     * @param goods_list
     * @return
     */
    public static Map<String, String> setMealAdd(String id, String sid, String title, String price, String begin_at, String end_at, String goods_list) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // id is sent as combo_id and sid as seller_id; goods_list is one caller-built string.
            map.put("combo_id", id);
            map.put("seller_id", sid);
            map.put("title", title);
            map.put("price", price);
            map.put("begin_at", begin_at);
            map.put("end_at", end_at);
            map.put("goods_list", goods_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动上下架
     *
     * @param seller_id
     * @param combo_id
     * @param type
     * @return
     */
    public static Map<String, String> comBostate(String seller_id, String combo_id, String type) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // seller_id, combo_id and type.
            map.put("seller_id", seller_id);
            map.put("combo_id", combo_id);
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动排序
     *
     * @param sort
     * @return
     */
    public static Map<String, String> setmealSort(String sort) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Only sort is sent; no seller key is added, unlike sortCategory.
            map.put("sort", sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动详情
     *
     * @param combo_id
     * @return
     */
    public static Map<String, String> setmealDetails(String combo_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Single combo_id key, the same as setmealBuy.
            map.put("combo_id", combo_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动购买
     *
     * @param combo_id
     * @return
     */
    public static Map<String, String> setmealBuy(String combo_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Same single combo_id key as setmealDetails.
            map.put("combo_id", combo_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 活动付款
     *
     * @param combo_id
     * @param payment_id
     * @return
     */
    public static Map<String, String> setmealPay(String combo_id, String payment_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // combo_id and payment_id.
            map.put("combo_id", combo_id);
            map.put("payment_id", payment_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 发布头寸
     * @param staff_id
     * @param content
     * @param goods_id
     * @param city_id
     * @param lng
     * @param lat
     * @param address
     * @param trade_id
     * @return
     */
    public static Map<String, String> topitRelace(String staff_id,
                                                  String content,
                                                  String goods_id,
                                                  String city_id,
                                                  String lng,
                                                  String lat,
                                                  String address,
                                                  String trade_id) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            // Eight values are stored as given, so null arguments become null entries.
            map.put("staff_id", staff_id);
            map.put("content", content);
            map.put("goods_id", goods_id);
            map.put("city_id", city_id);
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("address", address);
            map.put("trade_id", trade_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 热门话题
     * @return
     */
    public static Map<String,String> topicChoose(){
        Map<String,String> map = null;
        try {
            // Empty map.
            map = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 关注话题
     * @param user_id
     * @return
     */
    public static Map<String,String> topicFollow(String user_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single user_id key.
            map.put("user_id",user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 搜索话题
     * @param keyword
     * @param s_type
     * @param page
     * @return
     */
    public static Map<String,String> topicSearch(String keyword,String s_type,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // keyword, s_type and page, as given.
            map.put("keyword",keyword);
            map.put("s_type",s_type);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 话题列表
     * @param page
     * @param city_id
     * @param tag_type
     * @param sort_type
     * @param role_type
     * @param lat
     * @param lng
     * @return
     */
    public static Map<String,String> topicList(String page,
                                               String city_id,
                                               String tag_type,
                                               String sort_type,
                                               String role_type,
                                               String lat,
                                               String lng){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("page",page);
            map.put("city_id",city_id);
            map.put("tag_type",tag_type);
            map.put("sort_type",sort_type);
            // TextUtils.isEmpty is true for null or zero length, so role_type null or "" is sent
            // as "all". A single space has length 1 and is sent as it is.
            map.put("role_type",TextUtils.isEmpty(role_type)?"all": role_type);
            map.put("lat",lat);
            map.put("lng",lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 点赞话题
     * @param topic_id
     * @return
     */
    public static Map<String,String> topicLike(String topic_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single topic_id key.
            map.put("topic_id",topic_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 评论列表
     * @param topic_id
     * @param page
     * @return
     */
    public static Map<String,String> topicComment(String topic_id,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // topic_id and page.
            map.put("topic_id",topic_id);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 用户发布话题列表
     * @param user_id
     * @param staff_id
     * @return
     */
    public static Map<String,String> topicHome(String user_id,String staff_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // user_id and staff_id, as given.
            map.put("user_id",user_id);
            map.put("staff_id",staff_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 用户发布的话题列表
     * @param user_id
     * @return
     */
    public static Map<String,String> topicHomeRelease(String user_id,int page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("user_id",user_id);
            // page is an int and is turned into text; for example 3 becomes "3".
            map.put("page",page+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 话题评论
     * @param topic_id
     * @param comment_id
     * @param reply_id
     * @param content
     * @return
     */
    public static Map<String,String> topicRemark(String topic_id,
                                                 String comment_id,
                                                 String reply_id,
                                                 String content){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // topic_id is stored as given while the other three values are appended to an empty
            // string, so a null topic_id stays a null entry but a null comment_id is sent as
            // "null".
            map.put("topic_id",topic_id);
            map.put("comment_id",comment_id+"");
            map.put("reply_id",reply_id+"");
            map.put("content",content+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 话题评论
     * @param topic_id
     * @param comment_id
     * @param reply_id
     * @param notify_id
     * @param content
     * @return
     */
    public static Map<String,String> topicRemark(String topic_id,
                                                 String comment_id,
                                                 String reply_id,
                                                 String notify_id,
                                                 String content){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("topic_id",topic_id);
            map.put("comment_id",comment_id+"");
            map.put("reply_id",reply_id+"");
            // notify_id is the only key that the four-argument topicRemark does not send.
            map.put("notify_id",notify_id+"");
            map.put("content",content+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 评论点赞
     * @param comment_id
     * @param reply_id
     * @return
     */
    public static Map<String,String> remarkLike(String comment_id,String reply_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Both ids are appended to an empty string, so a missing reply_id is sent as "null",
            // not omitted.
            map.put("comment_id",comment_id+"");
            map.put("reply_id",reply_id+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 评论回复列表
     * @param comment_id
     * @param page
     * @return
     */
    public static Map<String,String> remarkReplies(String comment_id,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // comment_id and page, never null because of the append.
            map.put("comment_id",comment_id+"");
            map.put("page",page+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 头寸详情
     * @param wield_id
     * @return
     */
    public static Map<String,String> WieldDetail(String wield_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single wield_id key.
            map.put("wield_id",wield_id+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 头寸使用
     * @param item_id
     * @return
     */
    public static Map<String,String> useOrderCode(String item_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single item_id key.
            map.put("item_id",item_id+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 消息列表
     * @param page
     * @return
     */
    public static Map<String,String> cmNews(String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single page key.
            map.put("page",page+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 满减信息列表
     * @param seller_id
     * @param goods_type
     * @return
     */
    public static Map<String,String> Fullinfo(String seller_id,String goods_type){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // seller_id and goods_type, each appended to an empty string.
            map.put("seller_id",seller_id+"");
            map.put("goods_type",goods_type+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds a map with Fullinfo's two keys plus begin_time, end_time and rule, each appended to
     * an empty string so none is a null entry.
     */
    public static Map<String,String> FullSave(String seller_id,String goods_type,String begin_time,String end_time,String rule){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id",seller_id+"");
            map.put("goods_type",goods_type+"");
            map.put("begin_time",begin_time+"");
            map.put("end_time",end_time+"");
            map.put("rule",rule+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 创业分所列表
     * @param seller_id
     * @return
     */
    public static Map<String,String> getListBySellerid(String seller_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single seller_id key, stored as given.
            map.put("seller_id",seller_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 门店状态设置
     * @param staff_id
     * @param store_id
     * @param state
     * @return
     */
    public static Map<String,String> StoresetState(String staff_id,String store_id,String state){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // staff_id, store_id and state, as given.
            map.put("staff_id",staff_id);
            map.put("store_id",store_id);
            map.put("state",state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds a map with order_id, serve_id and staff_id, each stored as given.
     */
    public static Map<String,String> ServeaddItem(String order_id,String serve_id,String staff_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("order_id",order_id);
            map.put("serve_id",serve_id);
            map.put("staff_id",staff_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds a map with order_serve_id and staff_id; the item is addressed by its own id, not by
     * order and serve ids as in ServeaddItem.
     */
    public static Map<String,String> ServedelItem(String order_serve_id,String staff_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("order_serve_id",order_serve_id);
            map.put("staff_id",staff_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds a map with seller_id and two caller-joined id strings, store_ids and card_ids.
     */
    public static Map<String,String> batchSet(String seller_id,String store_ids,String card_ids){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id",seller_id);
            map.put("store_ids",store_ids);
            map.put("card_ids",card_ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds a map with seller_id, search text and page, stored as given.
     */
    public static Map<String,String> Marketsalesman(String seller_id,String search,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id",seller_id);
            map.put("search",search);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Builds a map with seller_id and five settings, the two ratios among them, as
     * caller-formatted text; no numeric check happens here.
     */
    public static Map<String,String> MarketeventSave(String seller_id,String direct_ratio,String indirect_ratio,
                                                     String due_limit,String market_state,String goods_scope){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("seller_id",seller_id);
            map.put("direct_ratio",direct_ratio);
            map.put("indirect_ratio",indirect_ratio);
            map.put("due_limit",due_limit);
            map.put("market_state",market_state);
            map.put("goods_scope",goods_scope);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 获取推销详情
     *
     * @param seller_id
     * @return
     */
    public static Map<String,String> salesmanIncome(String seller_id,String user_id,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // seller_id, user_id and page.
            map.put("seller_id",seller_id);
            map.put("user_id",user_id);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提现详情
     *
     * @param uid
     * @return
     */
    public static Map<String,String> Getbyuid(String uid){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single uid key.
            map.put("uid",uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 删除银行卡
     *
     * @param uid
     * @return
     */
    public static Map<String,String> delBank(String uid,String bank_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // uid and bank_id.
            map.put("uid",uid);
            map.put("bank_id",bank_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 添加银行卡
     *
     * @param uid
     * @return
     */
    public static Map<String,String> addBank(String uid,String account_name,String bank_name,String bank_no){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // uid plus the account fields, as given.
            map.put("uid",uid);
            map.put("account_name",account_name);
            map.put("bank_name",bank_name);
            map.put("bank_no",bank_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 提现申请
     *
     * @param uid
     * @return
     */
    public static Map<String,String> withdraw(String uid,String bank_id,String amount){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // uid, bank_id and amount, as given.
            map.put("uid",uid);
            map.put("bank_id",bank_id);
            map.put("amount",amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 圈子收益
     *
     * @param years
     * @return
     */
    public static Map<String,String> myIncome(String years,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // years and page; no user key is sent.
            map.put("years",years);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 收益详情
     *
     * @param uid
     * @return
     */
    public static Map<String,String> directList(String uid,String seller_id,String type,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // uid, seller_id, type and page.
            map.put("uid",uid);
            map.put("seller_id",seller_id);
            map.put("type",type);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 账户明细
     *
     * @param uid
     * @return
     */
    public static Map<String,String> Accountdetails(String uid,String years,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // uid, years and page.
            map.put("uid",uid);
            map.put("years",years);
            map.put("page",page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 版本更新检测更新
     *
     * @param type
     * @return
     */
    public static Map<String,String> Basemessage(String type,String message){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("type",type);
            map.put("message",message);
            // Adds a fixed platform value, the literal Android, which the arguments cannot change.
            map.put("platfrom","Android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 会员卡记录
     * @param staff_id
     * @param user_id
     * @param name
     * @param valid_date
     * @param type
     * @param balance
     * @param project_discount
     * @param goods_discount
     * @param give_nums
     * @param gift
     * @return
     */
    public static Map<String,String> Cardrecord(String staff_id,
                                                String user_id,
                                                String name,
                                                String valid_date,
                                                String type,
                                                String balance,
                                                String project_discount,
                                                String goods_discount,
                                                String give_nums,
                                                String gift
    ){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Ten values are stored as given. They are all Strings, so a swapped argument order
            // still compiles.
            map.put("staff_id",staff_id);
            map.put("user_id",user_id);
            map.put("name",name);
            map.put("valid_date",valid_date);
            map.put("type",type);
            map.put("balance",balance);
            map.put("project_discount",project_discount);
            map.put("goods_discount",goods_discount);
            map.put("give_nums",give_nums);
            map.put("gift",gift);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 会员记录列表
     * @param staff_id
     * @param page
     * @return
     */
    public static Map<String,String> recordList(String staff_id,String page){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // staff_id and page, each appended to an empty string.
            map.put("staff_id",staff_id+"");
            map.put("page",page+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 现金充值活动
     * @return
     */
    public static Map<String,String> RechargeActivities(){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // The only entry is seller_id read from UserData at call time. If that read throws,
            // the method returns an empty map.
            map.put("seller_id",UserData.getInstance().getSellerid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 充值活动编辑
     * @param amount
     * @param give_amount
     * @return
     */
    public static Map<String,String> RechargeSellerSave(String amount,String give_amount){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // seller_id from UserData plus amount and give_amount as given.
            map.put("seller_id",UserData.getInstance().getSellerid());
            map.put("amount",amount);
            map.put("give_amount",give_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 充值活动编辑
     * @param amount
     * @return
     */
    public static Map<String,String> RechargeSellerDel(String amount){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // seller_id from UserData plus amount.
            map.put("seller_id",UserData.getInstance().getSellerid());
            map.put("amount",amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 活动区域编辑
     * @param move_id
     * @param move_name
     * @param move_cost
     * @param area_ids
     * @return
     */
    public static Map<String,String> MoveSave(String move_id,String move_name,String move_cost,String area_ids){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // seller_id from UserData. area_ids is one caller-joined string.
            map.put("seller_id",UserData.getInstance().getSellerid());
            map.put("move_id",move_id);
            map.put("move_name",move_name);
            map.put("move_cost",move_cost);
            map.put("area_ids",area_ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 删除区域活动
     * @param move_id
     * @return
     */
    public static Map<String,String> MoveDel(String move_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // seller_id from UserData and move_id.
            map.put("seller_id",UserData.getInstance().getSellerid());
            map.put("move_id",move_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 活动信息
     * @param move_id
     * @return
     */
    public static Map<String,String> MoveInfo(String move_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single move_id key; no seller key is added here.
            map.put("move_id",move_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 物流信息
     * @param order_id
     * @return
     */
    public static Map<String,String> logisticslook(String order_id){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            // Single order_id key.
            map.put("order_id",order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Builds the address-change map for an order. The staff id comes from UserData rather than
     * from a parameter, and the address fields are stored as given.
     */
    public static Map<String,String> OrderEditAccept(String order_id,String accept_name,String mobile,
                                                     String province,String city,String area,String address){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("order_id",order_id);
            // staff_id is read from UserData.getInstance() at call time. If that read throws, the
            // map keeps only order_id.
            map.put("staff_id",UserData.getInstance().getStaffid());
            map.put("accept_name",accept_name);
            map.put("mobile",mobile);
            map.put("province",province);
            map.put("city",city);
            map.put("area",area);
            map.put("address",address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
