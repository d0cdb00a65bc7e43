/*
 * Shows a review screen: a header with a positive ratio, four progress bars for star counts and
 * five filter tabs, above a list of comments. initData builds the list, adapter and header, wires
 * the tabs to re-request comments, most of them after setting the type filter, then fires a grade
 * request and a comment request. sendReq builds parameters by tag, posts them, and on success
 * parses the JSON with Gson into either a comment list that replaces the adapter's data or a grade
 * record that fills the header. Both responses go through the same kind of callback and are told
 * apart only by the tag.
 */
package com.draletro.cn.fragment.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.CommentAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeComment;
import com.draletro.cn.bean.HomeGrade;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_second)
public class CommentFragment extends BFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.recycler)
    private RecyclerView recycler;

    private Context mContext;
    /**
     * Replaced wholesale by each successful comment response; the adapter is handed the new list
     * through replaceData.
     */
    List<HomeComment> hcData=new ArrayList<>();
    private CommentAdapter cAdapter;
    int page=1;

    /**
     * Header views, found in init from the inflated header; they are null until init runs, and
     * bindValue writes to them.
     */
    TextView  textView10;
    TextView  tv_good;
    TextView  tv_new;
    TextView  tv_yh;
    TextView  tv_yb;
    TextView  tv_img;
    ProgressBar pb_1;
    ProgressBar pb_2;
    ProgressBar pb_3;
    ProgressBar pb_4;

    private void initView() {
        mContext = getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        init();


    }

    private void init() {
        // The adapter starts with the current, empty hcData list; the header is added before the
        // adapter is attached to the RecyclerView.
        cAdapter = new CommentAdapter(hcData);
        View select_bt = View.inflate(mContext, R.layout.item_comment_header, null);
         tv_good = (TextView) select_bt.findViewById(R.id.tv_good);
         tv_new = (TextView) select_bt.findViewById(R.id.tv_new);
         tv_yh = (TextView) select_bt.findViewById(R.id.tv_yh);
         tv_yb = (TextView) select_bt.findViewById(R.id.tv_yb);
         tv_img = (TextView) select_bt.findViewById(R.id.tv_img);

         textView10 = (TextView) select_bt.findViewById(R.id.textView10);
        pb_1 = (ProgressBar)  select_bt.findViewById(R.id.pb_1);
        pb_2 = (ProgressBar)  select_bt.findViewById(R.id.pb_2);
        pb_3 = (ProgressBar)  select_bt.findViewById(R.id.pb_3);
        pb_4 = (ProgressBar)  select_bt.findViewById(R.id.pb_4);

        // Tabs act as a single choice: each click selects its own tab, clears the other four and
        // re-requests comments with the current type.
        tv_good.setSelected(true);//默认选择全部

        tv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_good.setSelected(true);
                tv_new.setSelected(false);
                tv_yh.setSelected(false);
                tv_yb.setSelected(false);
                tv_img.setSelected(false);
                 // 0 is also the default filter sent with the first comment request.
                 type=0;
                sendReq("Home.comment");
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_good.setSelected(false);
                tv_new.setSelected(true);
                tv_yh.setSelected(false);
                tv_yb.setSelected(false);
                tv_img.setSelected(false);
                type=1;
                sendReq("Home.comment");

            }
        });


        tv_yh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_good.setSelected(false);
                tv_new.setSelected(false);
                tv_yh.setSelected(true);
                tv_yb.setSelected(false);
                tv_img.setSelected(false);
                sendReq("Home.comment");
                
            }
        });
        tv_yb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_good.setSelected(false);
                tv_new.setSelected(false);
                tv_yh.setSelected(false);
                tv_yb.setSelected(true);
                tv_img.setSelected(false);
                type=2;
                sendReq("Home.comment");
            }
        });
        tv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_good.setSelected(false);
                tv_new.setSelected(false);
                tv_yh.setSelected(false);
                tv_yb.setSelected(false);
                tv_img.setSelected(true);
                type=3;
                sendReq("Home.comment");
            }
        });

        cAdapter.addHeaderView(select_bt);
        cAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(cAdapter);
        // Both requests run independently through sendReq, so their responses can arrive in either
        // order; each fills a different part of the screen.
        sendReq("Home.grade");//评论上边
        sendReq("Home.comment");//评论
    }
    @Override
    public void onLoadMoreRequested() {
        recycler.post(new Runnable() {
            @Override
            public void run() {
                // Either branch ends loading, so the adapter shows its end state and does not
                // request more items; posting to the RecyclerView defers the call out of the
                // load-more callback onto the UI thread's queue.
                if (cAdapter.getItemCount() > 3) {
                    cAdapter.loadMoreEnd();

                } else {
                    cAdapter.loadMoreEnd();//默认为True 如果不加这一句  自动加载
                }
            }
        });
    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * Current filter, sent as a string with each comment request; the tab listeners set it to 0,
     * 1, 2 or 3.
     */
    int type = 0;
    @Override
    protected void sendReq(final String tag) {
        Map<String, String> params = null;
        if (tag.equals("Home.comment")) {
            // The seller id comes from the UserData singleton for both requests; the last argument
            // here is always "1".
            params = UrlUtils.homeComment(UserData.getInstance().getHomesellerid(), "" + type,"1");
        } else if (tag.equals("Home.grade")) {
            params = UrlUtils.homeGrade(UserData.getInstance().getHomesellerid());
        }
        // Headers are prepared per tag before each post.
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag,  params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String key, String result) {
                Log.e("==resulr==", result);
                Gson gson = new Gson();
                // The callback keeps the tag from the enclosing call, so each response is parsed
                // with the class matching its request.
                if (tag.equals("Home.comment")) {
                    ReceivedData.HomeCommentData homeComment = gson.fromJson(result, ReceivedData.HomeCommentData.class);
                    // A non-success status leaves the list unchanged and shows the server's error
                    // text.
                    if (StatusUtils.Success(homeComment.status)) {
                        hcData = homeComment.data;
                        cAdapter.replaceData(hcData);
                    } else {
                        ToastUtil.show(mContext, homeComment.error);
                    }
                }else if (tag.equals("Home.grade")) {
                    ReceivedData.HomeGradeData homeGrade = gson.fromJson(result, ReceivedData.HomeGradeData.class);
                    if (StatusUtils.Success(homeGrade.status)) {
                        bindValue(homeGrade.data);
                    } else {
                        ToastUtil.show(mContext, homeGrade.error);
                    }
                }
            }

            @Override
            public void onError(String key, String errorMsg) {
                // Errors are logged and shown; the screen keeps whatever it showed before.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void bindValue(HomeGrade data) {
        textView10.setText(data.positive_ratio+"%");
        float total = data.all_tote;
        // Dividing by the float total keeps the fraction, and the int cast truncates the
        // percentage: 30 of 40 gives 0.75 * 100 = 75.
        pb_1.setProgress((int) ((data.star_4/total)*100));
        pb_2.setProgress((int) ((data.star_3/total)*100));
        pb_3.setProgress((int) ((data.star_2/total)*100));
        pb_4.setProgress((int) ((data.star_1/total)*100));

        // Four tab labels combine a string resource with the matching count from the grade data.
        tv_good.setText(getResources().getString(R.string.all)+" "+data.all_tote);
         tv_new.setText(getResources().getString(R.string.goodcomment)+" "+data.good_tote);
         tv_yb.setText(getResources().getString(R.string.yb)+" "+data.common_tote);
         tv_img.setText(getResources().getString(R.string.yt)+" "+data.img_tote);
    }

    @Override
    public void onClick(View v) {

    }
}
