package com.draletro.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.draletro.cn.activity.community.CommunityUserHomeActivity;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.activity.login.WebViewActivity;
import com.draletro.cn.activity.mine.pcenter.BindBanksCardActivity;
import com.draletro.cn.activity.order.AnimScheduleChooseTimeActivity;
import com.draletro.cn.activity.order.ProjectSeverDetailActivity;
import com.draletro.cn.activity.order.ScheduleSuccessActivity;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.bean.HomeHead;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.bean.serveCode;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.helper.UIHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens that several places open the same way.
 */
public class JumpUtils {

    /** Request code of the item pickers; callers tell their results apart by result code 10002. */
    public static final int REQUEST_SEL_PRO = 10001;
    /** Request code of the bind-card screen, which answers with result code 8192. */
    public static final int REQUEST_BIND_BANK = 4096;

    /**
     * Opens a user's community home page. The signed-in user's own id opens it as "my" page;
     * staff_id may be empty.
     */
    public static void jumpCommunityUserHomeActivity(Context context, String user_id, String staff_id) {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        String from = user_id.equals(UserData.getInstance().getUser_id()) ? Constant.MY : user_id;
        UIHelper.startActivity(context, CommunityUserHomeActivity.class, from, staff_id == null ? "" : staff_id);
    }

    /**
     * Opens the private chat with the user in the model (id, avatar in back1, name). The
     * profile is saved first so the chat can show it.
     */
    public static void jump(Activity activity, SortModel model) {
        if (activity == null || model == null || TextUtils.isEmpty(model.getId())) {
            return;
        }
        DemoHelper.getInstance().SavaLoginInfo(model.getId(), model.getBack1(), model.getName());
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", model.getId());
        activity.startActivity(intent);
    }

    /**
     * Shows the images full screen, starting at index. An index outside the list shows nothing.
     */
    public static void jumpLoadImg(Activity activity, List<String> images, int index) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        PictureSelectUtil.show(activity, index, images);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void jumpCall(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, "暂无联系电话");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the bind-bank-card screen; it answers with result code 8192 after a card is added.
     */
    public static void jumpBindBankCard(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BindBanksCardActivity.class), REQUEST_BIND_BANK);
    }

    /**
     * Opens the screen for a consume code in the given state: 1 (not booked) books a time,
     * 2 (booked) shows the booking, 3 and 4 (in service, done) show the service details.
     */
    public static void jumpConsumeCode(Context context, int state, String order_id, String serve_code, String wield_id) {
        switch (state) {
            case 1:
                UIHelper.startActivity(context, AnimScheduleChooseTimeActivity.class, order_id, serve_code);
                break;
            case 2:
                UIHelper.startActivity(context, ScheduleSuccessActivity.class, order_id, serve_code);
                break;
            case 3:
            case 4:
                Intent intent = new Intent(context, ProjectSeverDetailActivity.class);
                intent.putExtra("wield_id", wield_id);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the booking screen for a card's consume code, whatever its state. When the code can
     * be used in any store of the same seller (is_unite 1), the stores are offered there.
     */
    public static void jumpConsumeCodeYuYue(Context context, int state, String order_id, String serve_code,
                                            String wield_id, int is_unite, List<serveCode.CsStore> stores) {
        boolean unite = is_unite == 1 && stores != null && !stores.isEmpty();
        UIHelper.startActivity(context, AnimScheduleChooseTimeActivity.class, order_id, serve_code,
                unite ? "1" : "", unite ? new ArrayList<>(stores) : new ArrayList<serveCode.CsStore>());
    }

    /**
     * Opens a home banner's target: the goods it links to, otherwise its web page.
     */
    public static void jumpHomeBanner(Activity activity, HomeHead.Banner banner) {
        if (activity == null || banner == null) {
            return;
        }
        if (!TextUtils.isEmpty(banner.getGoods_id())) {
            Intent intent = new Intent(activity, GoodsProjectDetailActivity.class);
            intent.putExtra("goods_id", banner.getGoods_id());
            intent.putExtra("type", Constant.GOODS);
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(banner.getUrl())) {
            UIHelper.startActivity(activity, WebViewActivity.class,
                    activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(), true, banner.getUrl());
        }
    }

    /** Picks projects with a count for each (result 10002, "selList"). */
    public static void jumpSelPro(Activity activity, List<HomeServiceGoods.Goods> selList) {
        openPicker(activity, "project", "1", selList);
    }

    /** Picks goods with a count for each (result 10002, "selList"). */
    public static void jumpSelGoods(Activity activity, List<HomeServiceGoods.Goods> selList) {
        openPicker(activity, "project", "0", selList);
    }

    /** Picks projects with a count or "unlimited" for each (result 10002, "selList"). */
    public static void jumpSelProNews(Activity activity, List<HomeServiceGoods.Goods> selList) {
        openPicker(activity, "projectnews", "1", selList);
    }

    /** Picks one project (result 10002, "selList"). */
    public static void jumpAddPro(Activity activity, List<HomeServiceGoods.Goods> selList) {
        openPicker(activity, "addproject", "1", selList);
    }

    /** Picks several projects (result 10002, "selList"). */
    public static void jumpAddProMore(Activity activity, List<HomeServiceGoods.Goods> selList) {
        openPicker(activity, "addprojectmore", "1", selList);
    }

    /**
     * Opens the item picker in the given mode ("sel") for projects (type "1") or goods (type
     * "0"), with the current selection.
     */
    private static void openPicker(Activity activity, String sel, String type, List<HomeServiceGoods.Goods> selList) {
        Intent intent = new Intent(activity, OCProjectSelectActivity.class);
        intent.putExtra("selList", (Serializable) (selList == null
                ? new ArrayList<HomeServiceGoods.Goods>() : new ArrayList<>(selList)));
        intent.putExtra("sel", sel);
        intent.putExtra("type", type);
        intent.putExtra("seller_id", UserData.getInstance().getSellerid());
        activity.startActivityForResult(intent, REQUEST_SEL_PRO);
    }
}
