package com.draletro.cn.shop;

import android.app.Activity;
import android.content.Intent;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.activity.home.HomeSetActivity;
import com.draletro.cn.constants.Constant;

import org.junit.Test;

public class ShopPageTest extends AppTest {

    private static final String HEAD = "{\"status\":\"success\",\"data\":{"
            + "\"seller_info\":{\"seller_id\":\"8\",\"true_name\":\"Rose Salon\",\"province_name\":\"Hubei\",\"city_name\":\"Wuhan\",\"mobile\":\"13800000000\"},"
            + "\"top_staff_list\":[{\"name\":\"Amy\"},{\"name\":\"Bob\"}],"
            + "\"serve_list\":[{\"category_name\":\"Hair\",\"goods_list\":[{\"goods_id\":\"31\",\"goods_name\":\"Cut\"},{\"goods_id\":\"32\",\"goods_name\":\"Dye\"}]}],"
            + "\"goods_list\":[{\"category_name\":\"Care\",\"goods_list\":[{\"goods_id\":\"41\",\"goods_name\":\"Shampoo\"}]}]}}";

    @Test
    public void explore() throws Exception {
        server.setReply("Home.index", HEAD);
        server.setReply("Home.grade", "{\"status\":\"success\",\"data\":{\"all_tote\":4,\"good_tote\":3,\"star_4\":2,\"positive_ratio\":75}}");
        server.setReply("Home.comment", "{\"status\":\"success\",\"data\":[{\"contents\":\"Nice\",\"nickname\":\"Kim\"},{\"contents\":\"Good\",\"nickname\":\"Lee\"}]}");
        Activity page = AppRun.start(HomeSetActivity.class, new Intent().putExtra(Constant.SELLER_ID, "8"));
        AppRun.waitFor(() -> server.last("Home.index") != null);
        AppRun.idle(2000);
        AppRun.waitFor(() -> AppRun.texts(page).contains("Rose Salon"));
        AppRun.idle(2000);
        System.out.println("TEXTS " + AppRun.texts(page));
        System.out.println("REQ " + server.last("Home.index").fields);
    }
}
