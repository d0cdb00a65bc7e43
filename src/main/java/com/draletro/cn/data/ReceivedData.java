/*
 * Defines the typed shapes that results are read into: ReceivedData has no state of its own and
 * only groups nested holder classes, and each holder exposes public fields with no methods. Most
 * holders follow one pattern: a String status, a String error, and a data field typed either as a
 * single bean or as a list of beans, so one result carries its outcome strings next to its
 * payload. A few break the pattern by dropping error or data, adding an int code, or naming the
 * payload field differently. Nothing here validates, copies or converts values, and any reference
 * field that is never assigned stays null.
 */
package com.draletro.cn.data;

import com.draletro.cn.bean.Achieve;
import com.draletro.cn.bean.AddEditProRes;
import com.draletro.cn.bean.Address;
import com.draletro.cn.bean.AddressBean;
import com.draletro.cn.bean.Analysis;
import com.draletro.cn.bean.Aritificer;
import com.draletro.cn.bean.Article;
import com.draletro.cn.bean.ArticleDetail;
import com.draletro.cn.bean.Banner;
import com.draletro.cn.bean.CardAll;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.CardLog;
import com.draletro.cn.bean.CardTicketAddEidt;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.CardTicketInfo;
import com.draletro.cn.bean.CardTicketItem;
import com.draletro.cn.bean.Cash;
import com.draletro.cn.bean.CatalogBean;
import com.draletro.cn.bean.ComboBuy;
import com.draletro.cn.bean.CommentDetail;
import com.draletro.cn.bean.ConsoleInfo;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.CreateSuccess;
import com.draletro.cn.bean.Cs;
import com.draletro.cn.bean.CsDetails;
import com.draletro.cn.bean.CsStore;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.Dynamics;
import com.draletro.cn.bean.EditUserInfo;
import com.draletro.cn.bean.Evm;
import com.draletro.cn.bean.Express;
import com.draletro.cn.bean.FriendInviteList;
import com.draletro.cn.bean.FriendList;
import com.draletro.cn.bean.FriendsInfo;
import com.draletro.cn.bean.HomeComment;
import com.draletro.cn.bean.HomeGrade;
import com.draletro.cn.bean.HomeHead;
import com.draletro.cn.bean.HomeSellerList;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Market;
import com.draletro.cn.bean.MemberFilterCondition;
import com.draletro.cn.bean.NewsNotice;
import com.draletro.cn.bean.NoticeNum;
import com.draletro.cn.bean.OauthList;
import com.draletro.cn.bean.OpenCard;
import com.draletro.cn.bean.OpenCity;
import com.draletro.cn.bean.OpenOrder;
import com.draletro.cn.bean.Order;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.OrderDetailPay;
import com.draletro.cn.bean.OrderPrice;
import com.draletro.cn.bean.OrderProject;
import com.draletro.cn.bean.OrdersDetails;
import com.draletro.cn.bean.PayInfo;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.bean.Power;
import com.draletro.cn.bean.ProDetails;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.ProTypeData;
import com.draletro.cn.bean.Punch;
import com.draletro.cn.bean.PunchList;
import com.draletro.cn.bean.PushBody;
import com.draletro.cn.bean.PushExtra;
import com.draletro.cn.bean.RefoundApply;
import com.draletro.cn.bean.RefoundGoodPro;
import com.draletro.cn.bean.ReserveOrderList;
import com.draletro.cn.bean.ScanPay;
import com.draletro.cn.bean.ScanPayState;
import com.draletro.cn.bean.ScheduleSel;
import com.draletro.cn.bean.ScheduleSuc;
import com.draletro.cn.bean.SearchStaff;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.SellerIncome;
import com.draletro.cn.bean.SellerIndex;
import com.draletro.cn.bean.SellerList;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.ServeSuccess;
import com.draletro.cn.bean.ServiceData;
import com.draletro.cn.bean.ServiceStatus;
import com.draletro.cn.bean.ServiceTypeData;
import com.draletro.cn.bean.SetMealB;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.bean.ShopCart;
import com.draletro.cn.bean.StaffAttendance;
import com.draletro.cn.bean.StaffDynamics;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.StaffInvite;
import com.draletro.cn.bean.StaffScore;
import com.draletro.cn.bean.StarusMsg;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.bean.SysNoticeList;
import com.draletro.cn.bean.UpdateVersion;
import com.draletro.cn.bean.UserInfo;
import com.draletro.cn.bean.UserLogin;
import com.draletro.cn.bean.VipConsumer;
import com.draletro.cn.bean.VipD;
import com.draletro.cn.bean.Waiter;
import com.draletro.cn.bean.WorkOrder;
import com.draletro.cn.bean.WorkOrderS;
import com.draletro.cn.bean.WorkTableInfo;
import com.draletro.cn.bean.WxPayInfo;
import com.draletro.cn.bean.account.Banks;
import com.draletro.cn.bean.account.Info;
import com.draletro.cn.bean.enter.RecordInfo;
import com.draletro.cn.bean.full.FullDiscountInfo;
import com.draletro.cn.bean.logistics.LogisticsBean;
import com.draletro.cn.bean.logistics.MoveBean;
import com.draletro.cn.bean.logistics.MoveCity;
import com.draletro.cn.bean.logistics.MoveInfo;
import com.draletro.cn.bean.market.Center;
import com.draletro.cn.bean.market.DirectList;
import com.draletro.cn.bean.market.Goods;
import com.draletro.cn.bean.market.MEvent;
import com.draletro.cn.bean.market.Salesman;
import com.draletro.cn.bean.market.SalesmanIncome;
import com.draletro.cn.bean.market.Superior;
import com.draletro.cn.bean.recharge.RActivities;
import com.draletro.cn.bean.recharge.RRecord;
import com.draletro.cn.bean.recharge.RgoView;
import com.draletro.cn.bean.seller.Trade;
import com.draletro.cn.bean.serveCode;
import com.draletro.cn.bean.store.StoreBean;
import com.draletro.cn.bean.topic.CMProvinceCity;
import com.draletro.cn.bean.topic.ChooseGoods;
import com.draletro.cn.bean.topic.ChooseType;
import com.draletro.cn.bean.topic.CmNews;
import com.draletro.cn.bean.topic.Comment;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.bean.topic.TopicHome;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields or methods of its own, and every member is a non-static inner class. Creating one
 * directly therefore needs an enclosing instance, written as outer.new LoginData(), and each
 * holder keeps a hidden reference to that outer object.
 */
public class ReceivedData {

    /**
     * The payload is one UserLogin. As in every holder here, status, error and data start as null,
     * so a reader must null-check data before dereferencing it.
     */
    public class LoginData {
        /**
         * Status is a String, not a number or boolean, so checks against it are text comparisons,
         * and an unset value is null rather than a default such as 0 or false.
         */
        public String status;
        /**
         * Nothing in this type ties error to status or clears one when the other is set; the two
         * are independent fields.
         */
        public String error;
        public UserLogin data;
    }

    public class UserInfoData {
        public String status;
        public String error;
        public UserInfo data;
    }

    /**
     * Its payload is the inner Bind type rather than a bean from the bean package, so its data
     * sits two levels deep inside ReceivedData and exists only alongside a BindData instance.
     */
    public class BindData {
        public String status;
        public String error;
        public Bind data;

        /**
         * Pairs a tips string with a full UserInfo, so one bind result carries a message alongside
         * a user record.
         */
        public class Bind{
            public String tips;

            public UserInfo userinfo;
        }
    }

    /**
     * Here data is a plain String rather than a bean, the same shape as publicData, so any
     * structure inside that string must be parsed by whoever reads it.
     */
    public class SellerData {
        public String status;
        public String error;
        public String data;
    }

    /**
     * Data is a single SellerList bean. MSData is the holder whose data is itself a java.util.List
     * of Seller.
     */
    public class SellerListData {
        public String status;
        public String error;
        public SellerList data;
    }

    /**
     * Holds sellers as a List of Seller, while SellerDetailData wraps one Seller. The two differ
     * only in that cardinality.
     */
    public class MSData {
        public String status;
        public String error;
        public List<Seller> data;
    }

    public class SellerSelData {
        public String status;
        public String error;
        public List<SellerSel> data;
    }

    public class NoticeNumData {
        public String status;
        public String error;
        public NoticeNum data;
    }

    public class NewsNoticeData {
        public String status;
        public String error;
        public List<NewsNotice> data;
    }

    public class UpdateVersionData {
        public String status;
        public String error;
        public UpdateVersion data;
    }

    /**
     * One of the exceptions to the common shape: it adds an int code next to status and has no
     * error field, so no failure text can be read from it. An unset code reads as 0, which cannot
     * be told apart from an explicit 0.
     */
    public class NearbySellerData {
        public int code;
        public String status;
        public HomeSellerList data;
    }

    public class SellerDetailData {
        public String status;
        public String error;
        public Seller data;
    }

    /**
     * Generic holder for results whose payload is a single string. Its fields match SellerData
     * exactly, name for name and type for type.
     */
    public class publicData {
        public String status;
        public String error;
        public String data;
    }

    public class StarusMsgData {
        public String status;
        public String error;
        public StarusMsg data;
    }

    /**
     * Has no data field at all, so only status and error can be read; a payload value has no field
     * to be stored in.
     */
    public class pubData {
        public String status;
        public String error;
    }

    /**
     * Lacks the error field that most holders carry, so only status and the OrderPrice payload are
     * available.
     */
    public class orderPriceData {
        public String status;
        public OrderPrice data;
    }

    public class SearchUsersData {
        public String status;
        public String error;
        public SearchStaff data;
    }

    public class StoreListData {
        public String status;
        public String error;
        public List<StoreBean> data;
    }

    public class StationListData {
        public String status;
        public String error;
        public List<StationList> data;
    }

    /**
     * Holds a list of StaffInfo. StaffData and StaffListData each hold a single StaffInfo, despite
     * the name of the latter.
     */
    public class StarListData {
        public String status;
        public String error;
        public List<StaffInfo> data;
    }

    public class StaffData {
        public String status;
        public String error;
        public StaffInfo data;
    }

    /**
     * Despite the name, data is one Article object, not a list.
     */
    public class ArticleListData {
        public String status;
        public String error;
        public Article data;
    }

    public class ArticleDetailData {
        public String status;
        public String error;
        public ArticleDetail data;
    }

    /**
     * Same shape as StaffData: one StaffInfo, not a collection. StarListData is the list form.
     */
    public class StaffListData {
        public String status;
        public String error;
        public StaffInfo data;
    }

    public class PowerListData {
        public String status;
        public String error;
        public List<Power> data;
    }

    /**
     * Wraps the SysNoticeList bean, while SysNoticeListData wraps a java.util.List of SysNotice.
     * Pick the holder by whether the payload is one object or a bare sequence of notices.
     */
    public class SysNoticeListssData {
        public String status;
        public String error;
        public SysNoticeList data;
    }

    public class SysNoticeListData {
        public String status;
        public String error;
        public List<SysNotice> data;
    }

    public class SysNoticeData {
        public String status;
        public String error;
        public SysNotice data;
    }

    public class StaffInviteInfoData {
        public String status;
        public String error;
        public StaffInvite data;
    }

    /**
     * Declares its payload as ArrayList instead of the List interface used elsewhere, so anything
     * assigned to data must be an ArrayList or a subclass of it.
     */
    public class FriendInviteData {
        public String status;
        public String error;
        public ArrayList<FriendInviteList> data;
    }

    /**
     * Holds one FriendList bean, while FriendInviteData holds a list of FriendInviteList beans. A
     * List suffix on a bean's name does not make the field a collection.
     */
    public class FriendData {
        public String status;
        public String error;
        public FriendList data;
    }

    public class FriendsInfoData {
        public String status;
        public String error;
        public FriendsInfo data;
    }

    /**
     * Laid out unlike the wrapper types around it: there is no status or error, the field names
     * are snake_case, random_min is an int that reads as 0 when unset, and the payload is split
     * between separate body and extra beans.
     */
    public  class pushData {
        public String display_type;
        public int random_min;
        public String msg_id;
        public PushBody body;
        public PushExtra extra;
    }

    public class EditUserInfoData {
        public String status;
        public String error;
        public EditUserInfo data;
    }

    public class WorkTableData {
        public String status;
        public String error;
        public WorkTableInfo data;
    }

    public class SellerServiceData {
        public String status;
        public String error;
        public List<SellerService> data;
    }

    public class operServiceCategoryData {
        public String status;
        public String error;
        public ServiceTypeData data;
    }

    /**
     * Its list elements are CatalogBean, so the element type comes from this declaration and not
     * from the holder's name.
     */
    public class SellerProjectData {
        public String status;
        public String error;
        public List<CatalogBean> data;
    }

    public class operProjectCategoryData {
        public String status;
        public String error;
        public ProTypeData data;
    }

    public class AddEditProData{
        public String status;
        public String error;
        public AddEditProRes data;
    }

    /**
     * Holds only status and an int code, with neither error nor data. As with NearbySellerData, an
     * unset code reads as 0.
     */
    public class EditProData{
        public String status;
        public int code;
    }

    public class ServiceAboutData{
        public String status;
        public String error;
        public ServiceData data;
    }

    public class ProDetailData{
        public String status;
        public String error;
        public ProDetails data;
    }

    public class OrderDetailData{
        public String status;
        public String error;
        public OrderDetail data;
    }
    public class OrderDetailPayData{
        public String status;
        public String error;
        public OrderDetailPay data;
    }
    /**
     * The list form of the OrderDetail bean that OrderDetailData wraps singly. OrderDetailsData
     * uses the separate OrdersDetails type, so the similar names do not mean the same payload.
     */
    public class OrderListData{
        public String status;
        public String error;
        public List<OrderDetail> data;
    }

    public class ChooseGoodsData{
        public String status;
        public String error;
        public List<ChooseGoods> data;
    }

    /**
     * Same two fields as pubData and no payload field.
     */
    public class cartAddData{
        public String status;
        public String error;
    }

    public class CardTicketAddEidtData{
        public String status;
        public String error;
        public CardTicketAddEidt data;
    }

    public class CardTicketListData{
        public String status;
        public String error;
        public List<CardTicketItem> data;
    }

    /**
     * Three card-ticket holders carry different beans. This one holds a list of CardTicketBean,
     * CardTicketListData holds a list of CardTicketItem, and CardTicketData holds one
     * CardTicketInfo, so they are not interchangeable.
     */
    public class CardTicketBeanData{
        public String status;
        public String error;
        public List<CardTicketBean> data;
    }

    public class ConsoleInfoData{
        public String status;
        public String error;
        public ConsoleInfo data;
    }

    public class OauthListData{
        public String status;
        public String error;
        public List<OauthList> data;
    }

    public class OpenCardData{
        public String status;
        public String error;
        public OpenCard data;
    }

    public class OpenOrderData{
        public String status;
        public String error;
        public OpenOrder data;
    }

    public class CardTicketData{
        public String status;
        public String error;
        public CardTicketInfo data;
    }

    public class PayInfoData{
        public String status;
        public String error;
        public PayInfo data;
    }

    /**
     * Separate from PayInfoData because its payload type is WxPayInfo, not PayInfo.
     */
    public class WxPayInfoData{
        public String status;
        public String error;
        public WxPayInfo data;
    }

    public class OrderDetailsData{
        public String status;
        public String error;
        public OrdersDetails data;
    }

    public class ServeOrderDetailData{
        public String status;
        public String error;
        public ServeOrderDetail data;
    }

    public class PayMentData{
        public String status;
        public String error;
        public List<PayMent> data;
    }

    /**
     * Wraps the whole CreateSuccess bean, whereas CreateMgoodData holds only its nested Result
     * type.
     */
    public class CreateSucessData{
        public String status;
        public String error;
        public CreateSuccess data;
    }

    public class CustomerInfoData{
        public String status;
        public String error;
        public CustomerInfo data;
    }

    public class AritificerData{
        public String status;
        public String error;
        public List<Aritificer> data;
    }

    public class WaiterData{
        public String status;
        public String error;
        public Waiter data;
    }

    public class WorkOrderData{
        public String status;
        public String error;
        public WorkOrder data;
    }

    public class VipData{
        public String status;
        public String error;
        public VipD data;
    }

    public class VipConsumerData{
        public String status;
        public String error;
        public VipConsumer data;
    }

    /**
     * The only holder that implements Serializable. For default Java serialization to write it,
     * the stored list and its MemberFilterCondition elements must themselves be serializable,
     * since the marker covers only this type's own fields.
     */
    public class MemberFilterConditionData implements Serializable {
        public String status;
        public String error;
        public List<MemberFilterCondition> data;
    }

    public class PunchData{
        public String status;
        public String error;
        public Punch data;
    }

    public class PunchListData{
        public String status;
        public String error;
        public PunchList data;
    }

    public class BannerData{
        public String status;
        public String error;
        public List<Banner> data;
    }

    public class SellerIndexData {
        public String status;
        public String error;
        public SellerIndex data;
    }

    public class OrderProjectData{
        public String status;
        public String error;
        public OrderProject data;
    }

    public class AddressListData {
        public String status;
        public String error;
        public List<AddressBean> data;
    }

    /**
     * Its payload field is named level instead of data, so code written against the common data
     * name must read level for this type. The list holds MoveCity entries.
     */
    public class MoveCityData{
        public String status;
        public String error;
        public List<MoveCity> level;
    }

    public class CsListData {
        public String status;
        public String error;
        public List<Cs> data;
    }

    public class AddressData {
        public String status;
        public String error;
        public List<Address> data;
    }

    public class CouponListData {
        public String status;
        public String error;
        public List<CouponBean> data;
    }

    public class AddMproData {
        public String status;
        public String error;
        public ProManage data;
    }

    /**
     * The list form of ProManage. AddMproData holds a single ProManage of the same type.
     */
    public class AddMproListData{
        public String status;
        public String error;
        public List<ProManage> data;
    }

    public class MarketListData {
        public String status;
        public String error;
        public List<Market> data;
    }

    /**
     * The payload is the nested CreateSuccess.Result alone, without the surrounding CreateSuccess
     * bean.
     */
    public class CreateMgoodData{
        public String status;
        public String error;
        public CreateSuccess.Result data;
    }

    public class ProGoodsDetailData {
        public String status;
        public String error;
        public ProGoodsDetail data;
    }

    public class HomeHeadData{
        public String status;
        public String error;
        public HomeHead data;
    }

    public class HomeServiceGoodsData{
        public String status;
        public String error;
        public List<HomeServiceGoods> data;
    }

    public class OrderData{
        public String status;
        public String error;
        public Order data;
    }

    public class ShopCartData{
        public String status;
        public String error;
        public List<ShopCart> data;
    }

    public class CommentDetailData{
        public String status;
        public String error;
        public CommentDetail data;
    }

    public class HomeCommentData{
        public String status;
        public String error;
        public List<HomeComment> data;
    }

    public class HomeGradeData {
        public String status;
        public String error;
        public HomeGrade data;
    }

    public class ScheduleSelTimeData{
        public String status;
        public String error;
        public ScheduleSel data;
    }

    /**
     * Refers to the lowercase-named bean serveCode exactly as declared. Java type names are
     * case-sensitive, so the spelling here must match that class.
     */
    public class serveCodeData{
        public String status;
        public String error;
        public serveCode data;
    }

    public class ScheduleSucData{
        public String status;
        public String error;
        public ScheduleSuc data;
    }

    public class DynamicsData{
        public String status;
        public String error;
        public Dynamics data;
    }

    public class StaffDynamicsData{
        public String status;
        public String error;
        public StaffDynamics data;
    }

    public class CardAllData{
        public String status;
        public String error;
        public List<CardAll> data;
    }

    public class CardDetailData{
        public String status;
        public String error;
        public CardDetail data;
    }

    public class RgoViewData{
        public String status;
        public String error;
        public RgoView data;
    }

    public class ServiceStatusData{
        public String status;
        public String error;
        public List<ServiceStatus> data;
    }

    /**
     * Holds a list of WorkOrderS, a bean distinct from the WorkOrder that WorkOrderData wraps.
     */
    public class WorkOrderSellerData{
        public String status;
        public String error;
        public List<WorkOrderS> data;
    }

    public class ServeSuccessData{
        public String status;
        public String error;
        public ServeSuccess data;
    }
    /**
     * Despite the plural name, data is one ReserveOrderList object, not a java.util.List.
     */
    public class ReserveOrdersData{
        public String status;
        public String error;
        public ReserveOrderList data;
    }

    public class StaffAttendanceData{
        public String status;
        public String error;
        public StaffAttendance data;
    }

    public class OpenCityData{
        public String status;
        public String error;
        public List<OpenCity> data;
    }

    public class ScanPayData{
        public String status;
        public String error;
        public ScanPay data;
    }

    public class ScanPayStateData{
        public String status;
        public String error;
        public ScanPayState data;
    }

    public class RefoundApplyData {
        public String status;
        public String error;
        public RefoundApply data;
    }

    /**
     * The list form. RefoundGoodProDetailData holds one RefoundGoodPro of the same type.
     */
    public class RefoundGoodProData {
        public String status;
        public String error;
        public List<RefoundGoodPro> data;
    }

    public class RefoundGoodProDetailData {
        public String status;
        public String error;
        public RefoundGoodPro data;
    }

    public class CashData {
        public String status;
        public String error;
        public Cash data;
    }

    /**
     * Holds entries of the nested Cash.Info type, not whole Cash beans as CashData does.
     */
    public class CashInfoData {
        public String status;
        public String error;
        public List<Cash.Info> data;
    }

    public class StaffScoreData {
        public String status;
        public String error;
        public StaffScore data;
    }

    public class SellerIncomeData {
        public String status;
        public String error;
        public SellerIncome data;
    }

    public class AnalysisData {
        public String status;
        public String error;
        public Analysis data;
    }

    public class AchieveData {
        public String status;
        public String error;
        public Achieve data;
    }

    public class SetMealBData {
        public String status;
        public String error;
        public List<SetMealB> data;
    }

    public class SetmealDetailsData {
        public String status;
        public String error;
        public SetmealDetails data;
    }

    public class ComboBuyData {
        public String status;
        public String error;
        public ComboBuy data;
    }

    public class ChooseTypeData {
        public String status;
        public String error;
        public List<ChooseType> data;
    }

    public class TagData {
        public String status;
        public String error;
        public List<Tag> data;
    }

    /**
     * A list of TagItemDetail, while TagDetailData holds one TagItemDetail. Both use the same
     * element type and differ only in cardinality.
     */
    public class TagItemDetailData {
        public String status;
        public String error;
        public List<TagItemDetail> data;
    }

    public class TagDetailData {
        public String status;
        public String error;
        public TagItemDetail data;
    }

    public class CommentData {
        public String status;
        public String error;
        public List<Comment> data;
    }

    public class TopicHomeData {
        public String status;
        public String error;
        public TopicHome data;
    }

    public class CMProvinceCityData{
        public String status;
        public String error;
        public List<CMProvinceCity> data;
    }

    /**
     * Elements are the nested Comment.Reply type from the topic package, while CommentData holds
     * top-level Comment entries.
     */
    public class CommentReplyData{
        public String status;
        public String error;
        public List<Comment.Reply> data;
    }

    public class CmNewsData{
        public String status;
        public String error;
        public List<CmNews> data;
    }

    public class fullData{
        public String status;
        public String error;
        public FullDiscountInfo data;
    }

    public class TradeData{
        public String status;
        public String error;
        public List<Trade> data;
    }

    public class CsStoreData{
        public String status;
        public String error;
        public List<CsStore> data;
    }

    /**
     * A single CsDetails payload, in contrast to the list held by CsStoreData.
     */
    public class CsDetailsData{
        public String status;
        public String error;
        public CsDetails data;
    }

    public class MarketCenterData{
        public String status;
        public String error;
        public Center data;
    }

    public class MarketSalesmanData{
        public String status;
        public String error;
        public List<Salesman> data;
    }

    public class AccountBanksData{
        public String status;
        public String error;
        public List<Banks> data;
    }

    public class MarketSalesmanIncomeData{
        public String status;
        public String error;
        public List<SalesmanIncome> data;
    }

    public class MarketDirectListData{
        public String status;
        public String error;
        public List<DirectList> data;
    }

    public class MarketSuperiorData{
        public String status;
        public String error;
        public List<Superior> data;
    }

    /**
     * A single MEvent payload. Among the market holders, only this one and MarketCenterData hold
     * one object; the salesman, salesman-income, direct-list, superior and goods holders all hold
     * lists.
     */
    public class MarkeEventData{
        public String status;
        public String error;
        public MEvent data;
    }

    public class MarketGoodsData{
        public String status;
        public String error;
        public List<Goods> data;
    }

    /**
     * Both this holder and InfoData draw on the account package's Info. This one holds a whole
     * Info, while InfoData holds a list of its nested MoneyLogs.
     */
    public class AccountInfoData{
        public String status;
        public String error;
        public Info data;
    }

    /**
     * The payload is not Info itself but a list of Info.MoneyLogs, so data read here cannot be
     * treated as the Info bean that AccountInfoData carries.
     */
    public class InfoData {
        public String status;
        public String error;
        public List<Info.MoneyLogs> data;
    }

    public class RecordInfoData{
        public String status;
        public String error;
        public List<RecordInfo> data;
    }

    public class RActivitiesData {
        public String status;
        public String error;
        public List<RActivities> data;
    }

    public class CardLogData {
        public String status;
        public String error;
        public CardLog data;
    }

    /**
     * Like RActivitiesData, a list of recharge beans. RgoViewData is the recharge holder with a
     * single payload.
     */
    public class RRecordData {
        public String status;
        public String error;
        public List<RRecord> data;
    }

    /**
     * The list form from the logistics package, holding MoveBean entries. MoveInfoData holds a
     * single MoveInfo, a different bean.
     */
    public class MoveBeanData {
        public String status;
        public String error;
        public List<MoveBean> data;
    }

    public class MoveInfoData {
        public String status;
        public String error;
        public MoveInfo data;
    }

    public class ExpressData {
        public String status;
        public String error;
        public List<Express> data;
    }

    /**
     * Wraps one LogisticsBean from the logistics package and keeps the usual status and error
     * fields.
     */
    public class LbData {
        public String status;
        public String error;
        public LogisticsBean data;
    }

    public class EvmData {
        public String status;
        public String error;
        public Evm data;
    }

}
