/*
 * Shows one article. It reads the article id from the launching intent and posts an
 * Article.getContent request. The network callback parses the JSON with Gson, stores the result in
 * articleDetail and posts message 123456789 to mHandler. handleMessage then calls bindValue, which
 * fills the header views, refills list and builds a fresh QuickAdapter of text and image blocks.
 * Tapping an image row passes every image URL, with the tapped one's index, to
 * JumpUtils.jumpLoadImg. The back text finishes the screen.
 */
package com.draletro.cn.activity.article;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.help.BaseAdapterHelper;
import com.draletro.cn.adapter.help.QuickAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ArticleDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.EmojiUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.MyListView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.txt_artical_title)
    TextView txtArticalTitle;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_attection)
    TextView txtAttection;
    @BindView(R.id.list_view)
    MyListView listView;

    /**
     * Set from the intent extra "article_id" in initView and stays null if the extra is missing.
     */
    private String article_id;

    /**
     * Backing list shared by the adapter, its row converter and the click handler; bindValue
     * refills it in place, and no shown code assigns it again.
     */
    private List<ArticleDetail.ArticleContent> list = new ArrayList<>();

    private QuickAdapter<ArticleDetail.ArticleContent> adapter;

    private LinearLayoutManager mLayoutManager;
    /**
     * Written on the network callback and read in handleMessage; the posted message is what hands
     * it over to the UI path.
     */
    ArticleDetail articleDetail;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        article_id = getIntent().getStringExtra("article_id");
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initData() {
        sendReq("Article.getContent");
    }

    @Override
    public void sendReq(final String tag) {
        // Only Article.getContent gets parameters; any other tag is posted with a null map.
        Map params = null;
        if (tag.equals("Article.getContent")) {
            params = UrlUtils.getContent(article_id);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Gson gson = new Gson();
                if (tag.equals("Article.getContent")) {
                    ReceivedData.ArticleDetailData data = gson.fromJson(result, ReceivedData.ArticleDetailData.class);
                    // Views are not touched in the callback: the result is stored and the UI
                    // update is queued on mHandler.
                    if (StatusUtils.Success(data.status)) {
                        articleDetail = data.data;
                        Message message = new Message();
                        // This code only has to match the same literal in handleMessage; it
                        // carries no data itself.
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else {
                        // On a failed status the server's error text is shown and no message is
                        // posted, so the screen keeps whatever it showed.
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                bindValue(articleDetail);
                break;
        }
        // Every message, this one included after binding, still goes to the base class.
        return super.handleMessage(msg);
    }

    private void bindValue(ArticleDetail articleDetail) {
        txtArticalTitle.setText(articleDetail.title);
        txtTitle.setText(articleDetail.title);
        txtName.setText(articleDetail.nickname);
        txtTime.setText(articleDetail.create_time);
        UIUtils.loadImgHead(mContext, articleDetail.head_ico, image, true);

        // Clearing first keeps a second load from appending the blocks twice.
        if (list != null && list.size() > 0) {
            list.clear();
        }
        list.addAll(articleDetail.content);
        // Each bind builds a new adapter over the same list rather than notifying the old one.
        setAdapter();
    }

    private void setAdapter() {
        // Every row uses one layout holding both a text view and an image view; convert shows one
        // and hides the other per item.
        adapter = new QuickAdapter<ArticleDetail.ArticleContent>(mContext, R.layout.layout_goods_content_detail_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, ArticleDetail.ArticleContent item) {
                int position = helper.getPosition();
                RelativeLayout ll = (RelativeLayout) helper.getView(R.id.ll);
                // Only the last row gets 10dp bottom padding; the others have none below, so
                // blocks are spaced by their 10dp top padding alone.
                if (position == list.size() - 1) {
                    ll.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10));
                } else {
                    ll.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 12), 0);
                }
                // 按图片宽高比设置图片高度
                if (!(list.get(position).getHeight() == 0) && !(list.get(position).getWidth() == 0)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getParams(R.id.image);
                    // Float.valueOf makes the division floating point: height 300 and width 600
                    // give ratio 0.5, where integer division would give 0. The helper's result is
                    // used directly as the image height in pixels.
                    float ratio = Float.valueOf(list.get(position).getHeight()) / list.get(position).getWidth();
                    params.height = DisplayUtil.getHeight(mContext, ratio);
                    helper.setLayoutParams(R.id.image, params);
                } else {
                    // With either size 0 no ratio can be formed, so a fixed height is used;
                    // setting it every time also resets a recycled row that was sized for an
                    // earlier image.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getParams(R.id.image);
                    // Back to the 48dp height the row layout gives the image.
                    params.height = DisplayUtil.dip2px(mContext, 48);
                    helper.setLayoutParams(R.id.image, params);
                }
                // Type "1" is text; any other type has its content shown as an image URI.
                if (list.get(position).getType().equals("1")) {
                    helper.setVisible(R.id.image, false);
                    helper.setVisible(R.id.txt, true);
                    TextView textView = (TextView) helper.getView(R.id.txt);
                    // The float overload takes scaled pixels, so the text follows the user's font
                    // scale.
                    textView.setTextSize(18);
                    helper.setText(R.id.txt, EmojiUtil.utf8ToString(item.content));
                } else {
                    helper.setVisible(R.id.image, true);
                    helper.setVisible(R.id.txt, false);
                    helper.setSimpViewImageUri(R.id.image, Uri.parse(item.content));
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: blocks [text, image A, text, image B] and a tap at position 3 give
                // content B, which is at index 1 among the images. A text row's content is usually
                // not among the URLs, so its tap returns early.
                int index = getImgurlList().indexOf(list.get(position).content);
                if (index < 0) {
                    return;
                }
                // The URL list is rebuilt here, but from the same list in the same order, so the
                // index found above still matches.
                JumpUtils.jumpLoadImg(ArticleDetailActivity.this, getImgurlList(), index);
            }
        });
    }

    /**
     * 获取图片的集合
     */
    private List<String> getImgurlList() {
        List<String> imgList = new ArrayList<>();
        for (ArticleDetail.ArticleContent item : list) {
            // Collects the content of type "2" blocks in list order. A block whose type is neither
            // "1" nor "2" is drawn as an image but is left out here, so its taps are ignored.
            if ("2".equals(item.getType())) {
                imgList.add(item.content);
            }
        }
        return imgList;
    }


    @Override
    @OnClick(R.id.txt_left)
    public void onClick(View view) {
        // Only txt_left is bound to this handler, so the default branch is never reached through
        // the binding.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            default:
                break;
        }
    }
}
