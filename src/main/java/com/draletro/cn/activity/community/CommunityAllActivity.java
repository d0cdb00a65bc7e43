/*
 * Shows a community list screen that hosts a CMItemFragment and three filter pickers: city, tag
 * type and sort order. The fragment is created on a fresh start, or restored from saved state, and
 * stored again in onSaveInstanceState. initView reads the tag list from the launching intent and
 * requests the open areas; the reply fills cmProvinceCityData, which the city picker needs before
 * it can open. Each picker choice updates its label, hides its overlay and arrow highlight, and
 * posts a Message with its own what code and the chosen value to the fragment's mHandler.
 */
package com.draletro.cn.activity.community;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.AddressBean;
import com.draletro.cn.bean.topic.CMProvinceCity;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.fragment.community.CMItemFragment;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityAllActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.v_show)
    View v_show;
    @BindView(R.id.v_show_city)
    View v_show_city;
    @BindView(R.id.iv_hot_tb)
    ImageView iv_hot_tb;
    @BindView(R.id.iv_city_tb)
    ImageView iv_city_tb;
    @BindView(R.id.iv_type_tb)
    ImageView iv_type_tb;


    @BindView(R.id.tv_allcity)
    TextView tv_allcity;
    @BindView(R.id.tv_alltype)
    TextView tv_alltype;
    @BindView(R.id.tv_hot)
    TextView tv_hot;

    /**
     * These fields hold the current filter state. sort_type starts at "1", which matches the first
     * sort label that status starts with.
     */
    private String city_id = "";
    private String tag_type = "";
    private String sort_type = "1";

    /**
     * initView replaces this list with the intent's parcelable list, so the empty initial list
     * matters only before that runs.
     */
    ArrayList<Tag> tagList = new ArrayList<>();

    int page = 1;

    CMItemFragment cFragment;

    /**
     * Stays null until the open areas reply is parsed. Clicks on tv_allcity are ignored while it
     * is null.
     */
    ReceivedData.CMProvinceCityData cmProvinceCityData = null;

    Gson gson = new Gson();


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_communityall);
        // On recreation the fragment manager already holds the saved instance, so it is reused
        // rather than rebuilt. The replace below then attaches whichever instance was chosen to
        // R.id.main.
        if (savedInstanceState != null) {
            cFragment = (CMItemFragment) getSupportFragmentManager().getFragment(savedInstanceState, "cFragment");
        }else {
            // On a fresh start, a Tag with role type "all" and empty coordinates seeds the
            // fragment.
            Tag tag = new Tag();
            tag.setRole_type("all");
            tag.setLat("");
            tag.setLng("");
            cFragment = CMItemFragment.newInstance(tag);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main, cFragment)
                .commit();
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.community));
        txtTitle.setTextSize(20);

        // Requires the launching intent to carry extras containing a parcelable list under "data".
        tagList = getIntent().getExtras().getParcelableArrayList("data");

        sendReq("Base.openAreas");

    }
    @Override
    public void initData() {
        // Parses the bundled address.json asset into AddressListData.
        String mJson = StringUtils.readJsonFromAssets(this, "address.json");
        ReceivedData.AddressListData mLists = new Gson().fromJson(mJson, ReceivedData.AddressListData.class);
        List<AddressBean> mData = mLists.data;
    }

    @Override
    public void sendReq(String ACTION_TAG) {
        // Always requests the open areas list, whatever action is passed in
        SendUtils.sendReq(mContext, "Base.openAreas", new SendUtils.ResResultCallBack() {
            @Override
            public void OnSuccess(int RequestTag, String result) {
                // Only a reply carrying this request tag is parsed; any other tag leaves
                // cmProvinceCityData as it was.
                if (1234567876 == RequestTag) {
                   cmProvinceCityData = gson.fromJson(result, ReceivedData.CMProvinceCityData.class);
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
        // Every message is reported as handled.
        return true;
    }

    /**
     * These are the current labels of the sort and type pickers. Each is passed to its picker
     * together with the list, and the picker's choice overwrites it.
     */
    String status = "最新发布";
    String typestatus = "全部分类";

    /**
     * Highlights exactly one of the three filter arrows: 0 for city, 1 for type, 2 for sort. Any
     * other value changes nothing.
     */
    private void ChangeSelStates(int type){
        switch (type){
            case 0 :
                iv_city_tb.setSelected(true);
                iv_type_tb.setSelected(false);
                iv_hot_tb.setSelected(false);
                break;
            case 1:
                iv_city_tb.setSelected(false);
                iv_type_tb.setSelected(true);
                iv_hot_tb.setSelected(false);
                break;
            case 2:
                iv_city_tb.setSelected(false);
                iv_type_tb.setSelected(false);
                iv_hot_tb.setSelected(true);
                break;
        }
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_allcity, R.id.tv_alltype, R.id.tv_hot})
    public void onClick(View v) {
        // Both title-bar buttons just close the screen.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
            case R.id.tv_allcity:
                // Nothing to show until the open areas have come back.
                if (cmProvinceCityData == null) {
                    break;
                }
                // The city picker uses its own overlay, v_show_city, so the shared v_show overlay
                // is hidden first. The type and sort pickers do the opposite.
                v_show.setVisibility(View.GONE);
                v_show_city.setVisibility(View.VISIBLE);
                ChangeSelStates(0);
                PopUtils.ShowPopSelAllCity(mContext, cmProvinceCityData.data, ll_type, new PopUtils.PopCityCallback() {
                    @Override
                    public void onCity(CMProvinceCity.City city) {
                        // A null city means no choice was made. The overlay is hidden, but the
                        // label and the city arrow highlight are left as they were.
                        if (city == null) {
                            v_show_city.setVisibility(View.GONE);
                            return;
                        }
                        if (!TextUtils.isEmpty(city.name)) {
                            tv_allcity.setText(city.name);
                        }
                        v_show_city.setVisibility(View.GONE);
                        iv_city_tb.setSelected(false);
                        // The fragment receives city.city as the payload under code 123456784,
                        // while the label shows city.name.
                        Message msg = new Message();
                        msg.what = 123456784;
                        msg.obj = city.city;
                        cFragment.mHandler.sendMessage(msg);
                    }
                });
                break;
            case R.id.tv_alltype:
                v_show.setVisibility(View.VISIBLE);
                v_show_city.setVisibility(View.GONE);
                ChangeSelStates(1);
                PopUtils.ShowPopSelType(mContext, tagList, typestatus, ll_type, new PopUtils.PopTagCallback() {
                    @Override
                    public void onTag(Tag tag) {
                        // typestatus and tag_type are updated even when the name is empty; in that
                        // case the label keeps its old text.
                        typestatus = tag.tag_name;
                        tag_type = tag.tag_type;
                        if (!TextUtils.isEmpty(typestatus)) {
                            tv_alltype.setText(typestatus);
                        }
                        v_show.setVisibility(View.GONE);
                        iv_type_tb.setSelected(false);
                        Message msg = new Message();
                        msg.what = 123456783;
                        msg.obj = tag.tag_type;
                        cFragment.mHandler.sendMessage(msg);
                    }
                });
                break;
            case R.id.tv_hot:
                v_show.setVisibility(View.VISIBLE);
                v_show_city.setVisibility(View.GONE);
                ChangeSelStates(2);
                // The three sort labels, in the order that maps to sort_type "1", "2" and "3".
                List<String> dataString = new ArrayList<>();
                dataString.add("最新发布");
                dataString.add("最热评论");
                dataString.add("最多观看");
                PopUtils.ShowPopSelHot(mContext, dataString, status, ll_type, new PopUtils.PopLtSelCallback() {
                    @Override
                    public void onStr(String str) {
                        status = str;
                        if (!TextUtils.isEmpty(status)) {
                            tv_hot.setText(status);
                        }
                        v_show.setVisibility(View.GONE);
                        iv_hot_tb.setSelected(false);
                        // Maps the chosen label to a sort code. For example, the second label
                        // gives "2", and any string other than the first two gives "3".
                        if ("最新发布".equals(status)) {
                            sort_type = "1";
                        }else if ("最热评论".equals(status)) {
                            sort_type = "2";
                        }else {
                            sort_type = "3";
                        }
                        // The sort code reaches the fragment under code 123456782, alongside the
                        // city and type codes used above.
                        Message msg = new Message();
                        msg.what = 123456782;
                        msg.obj = sort_type;
                        cFragment.mHandler.sendMessage(msg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment under the same "cFragment" key that initContentView reads on
        // recreation.
        getSupportFragmentManager().putFragment(outState, "cFragment", cFragment);
    }
}
