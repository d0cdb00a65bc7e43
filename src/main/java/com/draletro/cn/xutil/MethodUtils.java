/*
 * Holds a flat set of string identifiers as public static final constants, with no state or
 * behaviour. Values come in two shapes: a dotted Group.action form such as Order.submit, and a
 * bare camelCase form such as getUserInfo. The block comments group the constants loosely and do
 * not follow the prefixes. Each value is a compile-time constant, so Java copies it into every
 * class that reads it, and changing a value means recompiling those readers. Several Java names
 * differ from their values, so match them to other code by value.
 */
package com.draletro.cn.xutil;

/**
 * Declares only static fields, so every member is read through the class name, and no instance is
 * needed.
 */
public class MethodUtils {

    /** home/常量*/
    public static final String USERLOGIN = "userLogin"; //用户登录
    /**
     * These login values, like USERLOGIN above, are bare names with no group prefix, unlike the
     * Home group that follows.
     */
    public static final String WECHATLOGIN = "wechatLogin"; //微信登录
    public static final String QQLOGIN = "QQLogin"; //qq登录
    /**
     * The Home group starts here, and the Java names mostly leave out the Home prefix; INDEX, for
     * example, holds Home.index.
     */
    public static final String INDEX = "Home.index"; //项目整合\首页
    /**
     * The name and the value differ here: PEOPLENEARBY holds Home.listDynamics, so a search for
     * either word alone finds only one side.
     */
    public static final String PEOPLENEARBY = "Home.listDynamics"; //动态
    /**
     * SHOPSNEARBY sits among the Home entries, but its value is bare and has no Home prefix.
     */
    public static final String SHOPSNEARBY = "shopsNearby"; //临近商家
    public static final String HEAD = "Home.head"; //头条
    public static final String HOMEGRADE = "Home.grade"; //我的卡
    public static final String GOODS = "Home.goods"; //生活号
    public static final String HOMECOMMENT = "Home.comment"; //店铺列表
    public static final String NEARSHOP = "Home.nearShop"; //定位
    public static final String HOMENEARTAG = "Home.nearTag"; //根据标签分类查找店铺
    public static final String STAFFDYNAMICS = "Home.staffDynamics"; //更新动态信息
    /**
     * The spaces before the semicolon do not change the value, which is exactly
     * Home.androidVersion.
     */
    public static final String ANDROIDVERSION="Home.androidVersion"  ;//获取最新版本信息
    /**
     * 写入消息
     */
    public static final String BASEMESSAGE = "Base.message";
    /**
     * 快递100
     */
    public static final String BASEEXPRESS = "Base.express";
    /**
     * 开通地区
     */
    public static final String BASEOPENAREAS = "Base.openAreas";
    /** U+商家*/
    public static final String STOREAPPLY = "Store.apply"; //申请成为U+商家
    /**
     * The Store prefix is shared by STOREAPPLY above and the two constants here, and by no others
     * in this class.
     */
    public static final String STOREGETLIST = "Store.getList"; //获取商家申请状态
    public static final String STORESETSTATE = "Store.setState"; //设置商家状态
    /**搜索*/
    public static final String SEARCHUSERS = "searchUsers"; //搜索用户
    /**
     * Both search values are bare strings, so code that splits values on the dot finds no group in
     * them.
     */
    public static final String IMPORTFRIENDSBLACKLIST = "importFriendsBlacklist"; //导入好友黑名单
    /** 个人*/
    public static final String GETUSERINFO = "getUserInfo"; //个人信息
    public static final String UPLOADHEADIMAGE = "uploadHeadImage"; //上传头像
    /**
     * Member-prefixed values appear in several blocks, here as well as under the message, coupon,
     * dynamics and seller-setting blocks, so the block headings do not map to prefixes.
     */
    public static final String CARDLIST = "Member.cardList"; //会员卡列表
    public static final String CARDDETAIL = "Member.cardDetail"; //CARD DETAILS
    public static final String QUERYCUSTOMERINFO = "queryCustomerInfo"; //客户管理
    /**
     * QUERYCUSTOMERINFO and EDITCUSTOMERINFO carry the same trailing comment but hold distinct
     * values, so they cannot be swapped.
     */
    public static final String EDITCUSTOMERINFO = "editCustomerInfo"; //客户管理
    /**
     * 卡转赠明细
     */
    public static final String MEMBERCARDLOG = "Member.cardLog";

    /** 消息*/
    public static final String SYSTEMNOTICENUM = "Member.systemNoticeNum"; //未读消息
    public static final String GETMESSAGEINFO = "getMessageInfo"; //消息详情
    public static final String SENDMESSAGE = "sendMessage"; //消息发送
    public static final String SETREAD = "setRead"; //改变消息状态

    /** 用户*/
    public static final String ADDRESSADD = "Address.add"; //新建收货地址
    public static final String FRIENDSINFO = "friendsInfo"; //根据id/名称查询
    public static final String SENDFRIENDSAPPLY = "sendFriendsApply"; //提交好友申请
    public static final String EDITUSERINFO = "editUserInfo"; //修改用户信息
    /**
     * The token and sign-out values are bare strings, although they are grouped under the user
     * block together with the dotted Address.add.
     */
    public static final String UPDATEUSERTOKEN = "updateUserToken"; //更新用户 token
    public static final String OPERATEFRIENDS = "operateFriends"; //同意或拒绝好友
    public static final String REMOVEFRIENDS = "removeFriends"; //删除好友
    public static final String SIGNOUT = "signOut"; //退出登录
    /** 店铺*/
    public static final String GETSELLERINFO = "getSellerInfo"; //店铺信息
    public static final String GETSELLERLIST = "getSellerList"; //店铺列表
    public static final String REMOVESELLER = "removeSeller"; //删除店铺
    public static final String SELLERINDEX = "sellerIndex"; //商家主页
    /**
     * DELCATEGORY holds Seller.delCategory even though its name has no Seller part, while
     * SELLERUPLOADBANNER and SELLERDELBANNER below keep Seller in their names but hold bare
     * values.
     */
    public static final String DELCATEGORY = "Seller.delCategory"; //删除店铺分类
    public static final String SORTCATEGORY = "Seller.sortCategory"; //排序店铺分类
    public static final String SELLERUPLOADBANNER = "sellerUploadBanner"; //店铺轮播图上传
    public static final String SELLERDELBANNER = "sellerDelBanner"; //banner删除
    /**
     * SELLERSTAFF is the only Seller-prefixed value among the staff entries; the rest of this run
     * is bare.
     */
    public static final String SELLERSTAFF = "Seller.staff"; //员工
    public static final String EDITSTAFF = "editStaff"; //员工编辑
    public static final String REMOVESTAFF = "removeStaff"; //删除员工
    public static final String INVITESTAFF = "inviteStaff"; //员工邀请
    public static final String SELLERATTENDANCE = "Seller.attendance"; //员工考勤
    /**
     * STAFFLIST, GETSTAFFLIST and the lowercase getSellerStaffList near the end hold three
     * different values, so choose by value and not by how alike the names look.
     */
    public static final String STAFFLIST = "staffList"; //员工邀请列表
    public static final String OPERATESTAFFINVITE = "operateStaffInvite"; //(同意、拒绝、无效)员工邀请
    public static final String STAFFINVITEDETAILS = "staffInviteDetails"; //员工邀请详情
    public static final String STAFFSORTHANDLE = "staffSortHandle"; //员工排班
    public static final String WORKQUEUE = "workQueue"; //排队叫号
    public static final String GETSTAFFQUEUE = "getStaffQueue"; //员工队列
    public static final String PUNCHIN = "punchIn"; //打卡
    public static final String PUNCHINCALENDAR = "punchInCalendar"; //打卡日历

    /**
     * The job values removeJob, editJob and addJob (the last one further down) are bare and spread
     * over two blocks.
     */
    public static final String REMOVEJOB = "removeJob"; //销岗
    public static final String GETSTAFFLIST = "getStaffList"; //员工列表
    public static final String EDITJOB = "editJob"; //编辑职务
    /**
     * ACTIVITYSORTHANDLE and STAFFSORTHANDLE share the sortHandle ending but are separate bare
     * values.
     */
    public static final String ACTIVITYSORTHANDLE = "activitySortHandle"; //添加活动
    /** 自己 */
    public static final String GETMEMBERSHIPLIST = "getMembershipList"; //获取会员列表
    public static final String GETOAUTHLIST = "getOauthList"; //获取绑定信息
    public static final String ADDJOB = "addJob"; //添加职务
    public static final String EDITSELLERINFO = "editSellerInfo"; //重新申请  编辑提交商家申请信息
    public static final String GETSETMEALCARDLIST = "getSetMealCardList"; //我的卡包
    /**
     * USERINVALIDCOUPON and COUPONTICKETINVALIDLIST further down carry the same trailing comment
     * yet hold different values, Member.userInvalidCoupon and couponTicketInvalidList.
     */
    public static final String USERINVALIDCOUPON = "Member.userInvalidCoupon"; //优惠券失效列表
    public static final String USERORDERCOUPON = "Member.userOrderCoupon"; //优惠券抵扣记录
    public static final String USERCENTERCOUPON = "Member.userCenterCoupon"; //个人中心领取优惠券列表
    public static final String GETCOUPONTICKETLIST = "getCouponTicketList"; //获取个人券
    public static final String GETCARDTICKETLIST = "getCardTicketList"; //卡券使用
    public static final String GETCARDTICKETINFO = "getCardTicketInfo"; //卡券使用详情
    public static final String OPERCARDTICKET = "operCardTicket"; //操作卡券
    /**
     * GETCONSOLEINFO ends the block of mostly bare get-style values that mixes in three Member
     * coupon entries.
     */
    public static final String GETCONSOLEINFO = "getConsoleInfo"; //控制台信息
    /** 员工身份 */
    public static final String OPERACTIVITIES = "operActivities"; //操作活动
    public static final String CERTIFICATION = "certification"; //认证
    public static final String GETNOTICEINFO = "getNoticeInfo"; //公告详细信息
    /**
     * The three bind values and unbindOauth are bare, whereas the dynamics release just below uses
     * the Member prefix.
     */
    public static final String BINDMOBILE = "bindMobile"; //绑定手机
    public static final String BINDWECHAT = "bindWeChat"; //绑定微信
    public static final String BINDQQ = "bindQQ"; //绑定 QQ 帐户
    public static final String UNBINDOAUTH = "unbindOauth"; //解绑
    /**
     * RELEASEDYNAMICS and TOPICRELEASE carry the same trailing comment but are different strings
     * in different groups.
     */
    public static final String RELEASEDYNAMICS = "Member.releaseDynamics"; //发布动态
    /**商家审核*/
    public static final String GETOPENORDERRECORD = "getOpenOrderRecord"; //开通订单记录
    /**
     * Both order-record values here are bare and separate from the Order-prefixed values in the
     * order blocks.
     */
    public static final String GETSERVICEORDERRECORD = "getServiceOrderRecord"; //服务订单记录
    /**商家信息*/
    public static final String GETAREASLIST = "getAreasList"; //地区列表
    public static final String GETSELLERANNOUNCEMENTSLIST = "getSellerAnnouncementsList"; //店铺公告列表
    public static final String OPERSELLERANNOUNCEMENTS = "operSellerAnnouncements"; //操作公告
    public static final String GETSELLERBANNER = "getSellerBanner"; //店铺轮播图
    public static final String OPENCARD = "openCard"; //开通卡记录
    /**
     * OPENCARD and OPENORDER are bare values, unlike the Card and Order prefixed constants
     * elsewhere.
     */
    public static final String OPENORDER = "openOrder"; //开通订单
    /**订单*/
    public static final String SUBMIT = "Order.submit"; //添加订单提交
    public static final String ORDEREDITEXPRESS = "Order.editExpress"; //填写物流信息
    public static final String ORDEREDITACCEPT = "Order.editAccept"; //修改收货信息
    public static final String ORDERLOGISTICS = "Order.logistics"; //物流信息
    public static final String ORDERCANCEL = "Order.cancel"; //常规订单取消
    public static final String ORDERRECEIPT = "Order.receipt"; //确认收货
    public static final String ORDERDELETE = "Order.delete"; //订单删除
    public static final String ORDERITEMCODE = "Order.itemCode"; //获取商品二维码
    public static final String CARDORDERDETAILS = "cardOrderDetails"; //卡订单详情
    public static final String PROJECTORDERDETAILS = "projectOrderDetails"; //项目订单详情
    /**代金券*/
    public static final String REFRESHVIEW = "Order.refreshView"; //刷新货币
    public static final String ORDERPRICE = "Order.price"; //计算金额
    public static final String ORDERREVIEWSUBMIT = "Order.reviewSubmit"; //提交评价
    public static final String SELLERAPPLY = "sellerApply"; //提交申请
    /**
     * SETHOMESELLER and MEMBERSTAFFROLE both use the Member prefix while sitting in the voucher
     * block.
     */
    public static final String SETHOMESELLER = "Member.setHomeSeller"; //设置当前默认卖家
    public static final String MEMBERSTAFFROLE = "Member.staffRole"; //返回所有权限
    /**关注*/
    public static final String GETSELLERORDERRECORD = "getSellerOrderRecord"; //店铺订单记录
    public static final String GETSELLERPROJECTINFO = "getSellerProjectInfo"; //项目详情
    /**
     * WIELDDETAIL is the only value in the class with the Wield prefix.
     */
    public static final String WIELDDETAIL = "Wield.detail"; //操作活动详情
    /**设置*/
    public static final String GETPAYMENT = "getPayment"; //获取商家支付配置
    /**
     * WEAPPGETUNLIMITED is the only value with the Weapp prefix.
     */
    public static final String WEAPPGETUNLIMITED = "Weapp.getUnlimited"; //获取小程序码
    public static final String SETACTIVITYCLOSE = "setActivityClose"; //设置活动关闭
    /**卖家打卡*/
    public static final String CARDAUTHCODEPAY = "Card.authCodePay"; //聚合扫码支付(顾客付款)
    public static final String GETSELLERSERVICE = "getSellerService"; //店铺服务列表
    public static final String GETSTAFFINFO = "getStaffInfo"; //员工信息
    public static final String OPERSERVICE = "operService"; //操作服务
    public static final String RECHARGEACTIVITIES = "Recharge.activities"; //获取充值活动
    /**
     * RECHANGESELLERSAVE holds Recharge.sellerSave, so its name is spelled differently from its
     * prefix.
     */
    public static final String RECHANGESELLERSAVE = "Recharge.sellerSave"; //添加或编辑
    /**
     * RRCHARGECONFIRMPAY holds Recharge.confirmPay; its name also differs in spelling from the
     * value.
     */
    public static final String RRCHARGECONFIRMPAY = "Recharge.confirmPay"; //确认支付（上传截图）
    public static final String RECHARGEGOVIEW = "Recharge.goView"; //充值明细
    public static final String RECHARGESELLERRECORD = "Recharge.sellerRecord"; //充值记录
    /** 商家 提交开通 商品添加 */
    public static final String ADDGOODS = "Seller.addGoods"; //提交店铺开通	商品添加
    public static final String PROJECTLIST = "Order.projectList"; //选择项目
    /**
     * GETSELLERPROJECT holds getSellerProjectList, so the value ends in List while the name does
     * not; GETSELLERPROJECTINFO is a separate value.
     */
    public static final String GETSELLERPROJECT = "getSellerProjectList"; //选择商家按项目（查询适合该项目技能值符合的员工）
    public static final String SELLERTRADELIST = "Seller.tradeList"; //行业分类
    public static final String GOODSSORT = "Seller.goodsSort"; //商品分类列表
    public static final String EDITCATEGORY = "Seller.editCategory"; //商品分类编辑
    public static final String SELLERRESERVELIST = "Seller.reserveList"; //预约订单--完成访问
    public static final String GOODSMANAGE = "Seller.goodsManage"; //商品管理
    public static final String PROJECTMANAGE = "Seller.projectManage"; //服务项目管理列表
    public static final String GOODSINFO = "Seller.goodsInfo"; //查询商品
    /**
     * CARDSELLERLIST and COMBOSELLERLIST further down share the sellerList action under the Card
     * and Combo prefixes, and ORDERSELLERLIST does the same under Order.
     */
    public static final String CARDSELLERLIST = "Card.sellerList"; //商家卡列表
    public static final String CARDSELLERDETAIL = "Card.sellerDetail"; //顾客打开查看
    public static final String ADDPROJECT = "Seller.addProject"; //服务项目添加
    public static final String EDITGOODS = "Seller.editGoods"; //商品编辑
    /**
     * GETSELLERCUSTOMERLIST mixes both shapes: a Seller prefix followed by a get-style action.
     */
    public static final String GETSELLERCUSTOMERLIST = "Seller.getSellerCustomerList"; //获取客户

    /** 卡管理 */
    public static final String CARDSTAFFOPEN = "Card.staffOpen"; //员工扫码 代开卡(顾客付款)
    public static final String CARDRECORDLIST = "Card.recordList"; //扫码支付 流水
    /**
     * CARDRECORD and CARDRECORDLIST differ only by the List suffix, so a prefix match on
     * Card.record matches both.
     */
    public static final String CARDRECORD = "Card.record"; //查询是否开卡
    public static final String CARDSELLERSAVE = "Card.sellerSave"; //卡编辑 保存添加
    public static final String CARDPAY = "Card.pay"; //微信卡支付
    public static final String CARDUSEGIVE = "Card.useGive"; //卡赠与
    /** 联合门店 */
    public static final String UNITEBATCHSET = "Unite.batchSet"; //批量设置
    /**
     * The Unite prefix is used only by these three constants.
     */
    public static final String UNITECARDGROUP = "Unite.cardGroup"; //卡分组
    public static final String UNITESTORELIST = "Unite.storeList"; //门店列表
    /** 会员 */
    public static final String MEMBERLIST = "Order.memberList"; //抵扣会员优惠 记录
    public static final String ORDERDETAIL = "Order.detail"; //订单
    public static final String FRIENDSLIST = "friendsList"; //好友列表
    public static final String FRIENDSINVITELIST = "friendsInviteList"; //好友邀请列表
    public static final String OPERPROJECTCATEGORY = "operProjectCategory"; //操作项目分类
    public static final String OPERSERVICECATEGORY = "operServiceCategory"; //操作服务分类
    /**
     * RECHARGEDELLERDEL holds Recharge.sellerDel, and the name spells the middle part differently.
     */
    public static final String RECHARGEDELLERDEL = "Recharge.sellerDel"; //删除充值
    public static final String SELLERMEMBERFILTERCONDITION = "Seller.memberFilterCondition"; //会员筛选条件
    /**
     * SELLERMEMBERINFO and SELLERMEMBERFILTERCONDITION share the Seller.member start, so a prefix
     * match catches both.
     */
    public static final String SELLERMEMBERINFO = "Seller.memberInfo"; //会员列表（关注->收集）
    /**	收集	*/
    public static final String TOPICCOLLECTLIST = "Topic.collectList"; //收集列表
    /**
     * TOPICDELCOLLECT pairs with TOPICSETCOLLECT in a later block, but the two are separate
     * values.
     */
    public static final String TOPICDELCOLLECT = "Topic.delCollect"; //取消收集
    /**	帖子动态	*/
    public static final String TOPICCHOOSEGOODS = "Topic.chooseGoods"; //选择商品列表
    public static final String TOPICCHOOSETRADE = "Topic.chooseTrade"; //选择行业列表
    public static final String TOPICRELEASE = "Topic.release"; //发布动态
    public static final String TOPICRELEASELIST = "Topic.releaseList"; //发布列表
    public static final String TOPICDELETE = "Topic.delete"; //删除
    /**
     * TOPICFOLLOW holds Topic.setFollow, while TOPICSETLIKE and TOPICSETCOLLECT below keep set in
     * their names.
     */
    public static final String TOPICFOLLOW = "Topic.setFollow"; //添加关注
    public static final String TOPICDELFOLLOW = "Topic.delFollow"; //取消关注
    public static final String TOPICGETLIST = "Topic.getList"; //动态列表
    public static final String TOPICHOME = "Topic.home"; //首页显示
    public static final String TOPICSEARCH = "Topic.search"; //首页搜索
    public static final String TOPICHEADTAG = "Topic.headTag"; //获取城市标签列表
    /**
     * TOPICNOTIFY ends the Topic run of this block; the comment and like values that follow also
     * use the Topic prefix.
     */
    public static final String TOPICNOTIFY = "Topic.notify"; //广播通知
    /**	评论&点赞	*/
    public static final String TOPICDETAIL = "Topic.detail"; //查询动态详情
    /**
     * TOPICREPLIES and TOPICCOMMENTS are distinct values even though both return comment lists by
     * their trailing comments.
     */
    public static final String TOPICREPLIES = "Topic.replies";//获取子评论列表
    public static final String TOPICREMARK = "Topic.remark";//添加评论
    public static final String TOPICSETLIKE = "Topic.setLike"; //添加点赞
    public static final String TOPICSETCOLLECT = "Topic.setCollect"; //添加收藏
    public static final String TOPICCOMMENTS = "Topic.comments"; //评论列表
    /**
     * Comment likes use remarkLike and remarkUnlike, whereas likes on the dynamic itself use
     * setLike and delLike, so the two pairs are not symmetric in wording.
     */
    public static final String TOPICREMARKLIKE = "Topic.remarkLike"; //评论点赞
    public static final String TOPICREMARKUNLIKE = "Topic.remarkUnlike"; //评论取消赞
    public static final String TOPICDELLIKE = "Topic.delLike"; //取消点赞
    /** 代金券 */
    public static final String MOVESAVE = "Move.save"; //优惠券编辑/添加
    public static final String MOVEGETLIST = "Move.getList"; //优惠券列表
    public static final String MOVEINFO = "Move.info"; //优惠券详情
    /**
     * The space before the semicolon does not change the value, which is exactly Move.delete.
     */
    public static final String MOVEDELETE = "Move.delete" ; //优惠券删除
    /**	活动商品/服务	*/
    public static final String SERVEDETAIL = "Serve.detail"; //活动详情
    public static final String SERVEDELITEM = "Serve.delItem" ; //活动商品/服务删除
    public static final String SERVEADDITEM = "Serve.addItem"; //活动商品/服务新增
    /**
     * SERVECREATEORDER and SERVEORDERSTART in the next blocks are separate Serve values with
     * similar trailing comments.
     */
    public static final String SERVECREATEORDER = "Serve.createOrder"; //创建活动订单
    /**	旺阵	*/
    public static final String WORKOPENLIST = "Work.openList"; //全部旺阵
    public static final String WORKSELLERLIST = "Work.sellerList"; //商家旺阵
    /**
     * The Work prefix is used only by these three constants.
     */
    public static final String WORKSTAFFLIST = "Work.staffList" ; //员工旺阵
    /**	排班	*/
    public static final String SERVEMAKESUBMIT = "Serve.makeSubmit"; //确认排班
    /**
     * STAFFEDIT holds Seller.staffEdit, so it sits among Serve values under another prefix.
     */
    public static final String STAFFEDIT = "Seller.staffEdit"; //员工排班编辑
    public static final String SERVEMAKETIME = "Serve.makeTime"; //员工排班
    /**	销售	*/
    public static final String REPORTSELLERINCOME = "Report.sellerIncome"; //销售情况
    public static final String MARKETDIRECTLIST = "Market.directList"; //直属列表
    public static final String MARKETSALESMAN = "Market.salesman"; //创建 邀请店员 返回二维码 出售
    /**
     * MARKETSALESMAN and MARKETSALESMANINCOME share the Market.salesman start, so a prefix match
     * on the first also matches the second.
     */
    public static final String MARKETSALESMANINCOME = "Market.salesmanIncome"; //销售员收益
    /**	抢购	*/
    public static final String GOODSRUSH = "Goods.rush"; //抢购下单
    /**	发卡	*/
    public static final String GETSELLERACTIVITYLIST = "getSellerActivityList"; //店铺活动列表
    /**
     * SALEFULLDISCOUNTSAVE and SALEFULLDISCOUNTINFO are the only values with the Sale prefix.
     */
    public static final String SALEFULLDISCOUNTSAVE = "Sale.fullDiscountSave"; //添加满减
    public static final String SERVEORDERSTART = "Serve.orderStart"; //活动下单
    public static final String SELLERADDCATEGORY = "Seller.addCategory"; //商品分类添加
    public static final String SALEFULLDISCOUNTINFO = "Sale.fullDiscountInfo"; //查询满减
    /**
     * GETSYSTEMNOTICELIST holds Member.systemNoticeList; its get-style name differs from the
     * value, and SYSTEMNOTICENUM holds the sibling Member.systemNoticeNum.
     */
    public static final String GETSYSTEMNOTICELIST = "Member.systemNoticeList"; //用户系统通知列表

    /**	订单	*/
    public static final String ORDERREFUNDAPPLY = "Order.refundApply"; //退款申请
    public static final String ORDERREFUNDSUBMIT = "Order.refundSubmit"; //退款	提交
    public static final String ORDERSELLERAGREE = "Order.sellerAgree"; //退款	同意
    public static final String ORDERSELLERREFUSE = "Order.sellerRefuse"; //退款	拒绝
    public static final String ORDERSELLERSHIP = "Order.sellerShip"; //退款	卖家发货
    public static final String ORDERREFUNDCANCEL = "Order.refundCancel" ; //退款	取消
    public static final String ORDERREFUNDUSER = "Order.refundUser"; //退款	买家	
    public static final String ORDERREFUNDDETAIL = "Order.refundDetail"; //退款	详情	
    /**
     * ORDERREFUNDUSER and ORDERREFUNDSELLER split the refund list by side, and their values differ
     * only in the last word.
     */
    public static final String ORDERREFUNDSELLER = "Order.refundSeller"; //退款	卖家
    /** 订单2 */
    public static final String ORDERPAYQUERY = "Order.payQuery"; //支付	查询
    public static final String SERVESCANCODE = "Serve.scanCode"; //活动订单用户核销
    public static final String SERVESTAFFFINISH = "Serve.staffFinish"; //活动订单员工完成
    public static final String SERVESTAFFSTART = "Serve.staffStart"; //活动订单员工开始
    public static final String SERVEMAKECANCEL = "Serve.makeCancel";//订单取消
    /**
     * SERVEMAKESUCCESS is the only constant in this block with no trailing comment.
     */
    public static final String SERVEMAKESUCCESS = "Serve.makeSuccess";
    public static final String SERVEMAKESERVE = "Serve.makeServe";//活动需要上班

    /**	立即购买		*/
    public static final String ORDERSERVECODE = "Order.serveCode"; //活动订单用户核销
    /**
     * ORDERSERVECODE above and SERVESCANCODE carry the same trailing comment but hold different
     * values under different prefixes.
     */
    public static final String ORDERAUTHCODEPAY = "Order.authCodePay";
    public static final String ORDERSELLERLIST  = "Order.sellerList";//卖家
    public static final String ORDERSELLERPROJECT = "Order.sellerProject";//卖家项目订单
    public static final String GOODSBUY = "Goods.buy"; //立即	购买
    /**
     * GOODSBUY and COMBOBUY carry the same trailing comment but are distinct values.
     */
    public static final String COMBOBUY = "Combo.buy"; //立即	购买
    public static final String CARTBUY = "Cart.buy";	//购物车	下单
    /**
     * CARTINFO shares the Cart prefix with CARTBUY and with the add, reduce and delete values
     * further down.
     */
    public static final String CARTINFO = "Cart.info"; //购物车信息

    public static final String MARKETCENTER = "Market.center"; //营销中心
    public static final String MARKETEVENT = "Market.event"; //营销中心活动
    public static final String GOODSDETAIL = "Goods.detail"; //商品详情
    public static final String MARKETGOODS = "Market.goods"; //店铺商品列表
    public static final String MARKETSHOPS = "Market.shops"; //店铺
    /**
     * The double space before the equals sign does not affect the value.
     */
    public static final String MARKETMYINCOME  = "Market.myIncome"; //我的收益

    public static final String COMBOPAY  = "Combo.pay";//组合包支付
    public static final String COMBOINFO  = "Combo.info";//组合包信息
    public static final String COMBOSELLERLIST  = "Combo.sellerList";//组合包列表商家
    public static final String COMBOSAVE  = "Combo.save";//添加组合包编辑
    public static final String COMBOSORT  = "Combo.sort";//排序
    /**
     * COMBOSTATE and the other Combo values in this run make up the whole Combo group, except
     * COMBOBUY above.
     */
    public static final String COMBOSTATE   = "Combo.state";//组合包上下架
    public static final String MARKETEVENTSAVE = "Market.eventSave";//添加活动

    /**
     * GOODSSTAT holds Seller.goodsStat, not a Goods-prefixed value.
     */
    public static final String GOODSSTAT = "Seller.goodsStat";//操作商家商品状态（上下架）
    public static final String GOODSTIMEINFO = "Goods.timeInfo";//限购商品时间
    public static final String CASHSETTLE  = "Cash.settle";//申请结算
    public static final String CASHAPPLY  = "Cash.apply";//申请提现
    public static final String CASHINFO  = "Cash.info";//查询银行卡账户信息
    /**
     * The Cash prefix appears only in these four constants.
     */
    public static final String CASHDETAILS  = "Cash.details";//提现明细
    public static final String MARKETSUPERIOR  = "Market.superior";//上级用户
    public static final String MARKETRECOMMENDSHOPS   = "Market.recommendShops";//我推荐的店铺列表
    public static final String ACCOUNTADDBANK   = "Account.addBank";//添加银行卡
    public static final String ACCOUNTBANKS   = "Account.banks";//获取账户银行卡列表
    public static final String ACCOUNTDELBANK   = "Account.delBank";//删除银行卡
    /**
     * The Account values split into bank, info, details and withdraw actions, and ACCOUNTDETAILS
     * and ACCOUNTWITHDRAW follow a few lines below.
     */
    public static final String ACCOUNTINFO   = "Account.info";//账户相关信息
    public static final String ADDRESSSETDEFAULT   = "Address.setDefault";//设置默认地址
    public static final String ADDRESSMANAGE   = "Address.manage";//获取收货地址信息
    public static final String ADDRESSEDIT   = "Address.edit";//编辑地址信息
    /**
     * The Address group is spread out: ADDRESSADD sits in the user block, and the rest are here.
     */
    public static final String ADDRESSDELETE   = "Address.delete";//删除地址
    public static final String ARTICLEGETLIST   = "Article.getList";//文章分类列表
    public static final String ARTICLEGETCONTENT   = "Article.getContent";//获取文章内容
    public static final String ACCOUNTDETAILS   = "Account.details";//账户明细
    public static final String ACCOUNTWITHDRAW   = "Account.withdraw";//账户提现
    public static final String CARTREDUCE   = "Cart.reduce";//减少购物车
    public static final String CARTADD   = "Cart.add";//加入购物车
    public static final String CARTDELETE   = "Cart.delete";//移除购物车
    /**
     * COUPONHANDLE is a bare value and is unrelated by prefix to the Member and Move coupon
     * constants.
     */
    public static final String COUPONHANDLE   = "couponHandle";//领取优惠券

    public static final String COUPONTICKETINVALIDLIST   = "couponTicketInvalidList";//优惠券失效列表

    public static final String REPORTSTAFFSCORE   = "Report.staffScore";//发放员工积分
    public static final String REPORTSELLERTARGET   = "Report.sellerTarget";//销售数据详情
    public static final String REPORTANALYSIS   = "Report.analysis";//报表分析
    /**
     * The Report group also includes REPORTSELLERINCOME in the sales block.
     */
    public static final String REPORTACHIEVE   = "Report.achieve";//业绩明细

    /**
     * ORDERPAY and ORDERPAYQUERY share the Order.pay start, so a prefix match on the first also
     * matches the second.
     */
    public static final String ORDERPAY   = "Order.pay";//获取预支付交易会话标识
    public static final String ORDERREVIEW   = "Order.review";//订单评价
    public static final String ORDERSELLERDETAIL   = "Order.sellerDetail";//卖家订单详情
    /**
     * OPERPROJECT is bare, unlike the Seller.addProject constant for project adding.
     */
    public static final String OPERPROJECT   = "operProject";//创建更新服务项目

    /**
     * Uses a lowercase field name, unlike the other constants, and its value is the same as the
     * name.
     */
    public static final String getSellerStaffList  = "getSellerStaffList";//店铺员工列表

    /**
     * GETCITY is bare, while GETAREASLIST and BASEOPENAREAS use other shapes.
     */
    public static final String GETCITY  = "getCity";//获取城市列表

    /**
     * Another lowercase field name whose value matches the name exactly.
     */
    public static final String getRightList  = "getRightList";//获取权限列表
}
