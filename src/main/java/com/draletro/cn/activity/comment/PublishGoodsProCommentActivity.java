/*
 * Lets the user rate an order and post a review: an overall star rating with a text label, a
 * required seller rating, per-service ratings, free text, an anonymity toggle and up to three
 * pictures. initData posts "Order.review"; on success the detail goes into cd and a handler
 * message leads to bindValue, which stores item_id and builds the service rating list. The commit
 * click checks the seller rating and item_id, turns slist into a services JSON string, and posts
 * "Order.reviewSubmit" with the upload paths. Pictures come back from the picker through
 * onActivityResult, which refills uploadList from everything the image adapter shows.
 */
package com.draletro.cn.activity.comment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.CommentSuccessActivity;
import com.draletro.cn.adapter.found.CommentImageAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CommentDetail;
import com.draletro.cn.bean.ServePoint;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyGridLayoutManager;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class PublishGoodsProCommentActivity extends BaseActivity {
	@BindView(R.id.txt_left)
	TextView txtLeft;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.image)
	SimpleDraweeView image;
	@BindView(R.id.txt_name)
	TextView txtName;
	@BindView(R.id.txt_pj)
	TextView txt_pj;
	@BindView(R.id.et_content)
	EditText et_content;
	@BindView(R.id.rv_img)
	RecyclerView rvImg;
	
	@BindView(R.id.rv_service_comment)
	NestedRecyclerView rv_service_comment;
	
	@BindView(R.id.ratingbar1)
	ScaleRatingBar ratingbar1;
	@BindView(R.id.ratingbar3)
	ScaleRatingBar ratingbar3;
	@BindView(R.id.sb_shop)
	ScaleRatingBar sb_shop;
	@BindView(R.id.txt_hidden)
	TextView txtHidden;
	@BindView(R.id.ll_service)
	LinearLayout ll_service;

	/**
	 * Order id taken from the "oid" int extra as text; it becomes "0" when the extra is absent.
	 */
	private String order_id;
	public CommentDetail cd;
	private List<LocalMedia> selectList=new ArrayList<>();
	/**
	 * Picture cap; the picker is asked for the cap minus what the adapter already lists, so with
	 * one picture shown it allows 3 - 1 = 2 more.
	 */
	private int maxSelectNum = 3;
	private CommentImageAdapter adapter;
	private StringBuffer buffer=new StringBuffer();
	private int imgListPos=0;
	/**
	 * Labels for whole-star overall ratings 1 to 5, read at index rating - 1.
	 */
	private String[] comment={"失望","不满意","一般","满意","非常满意"};
	/**
	 * Points are kept as strings because they go straight into the submit map; goods_point starts
	 * at "0" and seller_point stays empty until its bar changes.
	 */
	private String goods_point="0";
	private String seller_point="";
	private String contents="";
	private String anonymity="0";//是否匿名 0 不是  1 是 默认0
	private String item_id;
	/**
	 * JSON array of serve_id and serve_point pairs, rebuilt on each commit tap.
	 */
	private String services="";
	
	/**服务评分的列表*/
	private BaseRecyclerAdapter<CommentDetail.CpmmentS> serviceAdapter;
	/**
	 * Local compressed image paths sent along with the submit request.
	 */
	public List<String> uploadList=new ArrayList<>();
	/**
	 * Holds the same service objects the adapter shows; the row rating bars write serve_point into
	 * them and commit reads them from here.
	 */
	List<CommentDetail.CpmmentS> slist=new ArrayList<>();
	
	Gson  gson=new Gson();

	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_publish_goods_comment);
	}

	@Override
	public void initView() {
		txtLeft.setTypeface(StringUtils.getFont(mContext));
		txtTitle.setText("发表评价");

		order_id=getIntent().getExtras().getInt("oid",0)+"";
		// The header row is hidden only when both the image and name extras are empty; the image
		// is set only when its own extra is present.
		if(StringUtils.isEmpty(getIntent().getStringExtra("image"))&&StringUtils.isEmpty( getIntent().getStringExtra("name"))){
			ll.setVisibility(View.GONE);
		}else{
			ll.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(getIntent().getStringExtra("image"))){
				image.setImageURI(Uri.parse(getIntent().getStringExtra("image")));
			}

		}
		initRv();
		buffer.delete(0,buffer.length());
		buffer.append("[");

		sb_shop.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(BaseRatingBar ratingBar, float rating) {
				// The float is truncated, so 3.5 gives 3 and label index 2; a rating under 1 still
				// updates goods_point but leaves the label unchanged.
				int number= (int) rating;
				goods_point=number+"";
				if(number>=1){
					txt_pj.setText(comment[number-1]);
				}
			}
		});
		ratingbar1.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(BaseRatingBar ratingBar, float rating) {
				seller_point=(int)rating+"";
			}
		});

	}

	@Override
	public void initData() {
		// Also called from the commit click when item_id is still empty, to fetch the details
		// again.
		sendReq("Order.review");
	}

	@Override
	public void sendReq(String tag) {
		if(tag.equals("Order.review")){
		    /*订单测评*/
			Map<String, String> map = UrlUtils.orderReview(order_id);
		    myHttpUtils.initHeader(tag,false);
			myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
				@Override public void onSuccess(String method, String result) {
					if (tag.equals("Order.review")){
						ReceivedData.CommentDetailData data=gson.fromJson(result,ReceivedData.CommentDetailData.class);
						// On success the detail is stored in cd and a message is posted, so
						// bindValue runs later through mHandler and handleMessage rather than
						// inside this callback.
						if (StatusUtils.Success(data.status)){
			             cd=data.data;
						Message msg=new Message();
						msg.what=123456789;
						mHandler.sendMessage(msg);
						}else {
							ToastUtil.show(mContext,data.error);
						}
				    }
				}
				@Override public void onError(String tag, String errorMsg) {
				 Log.i("==errorMsg==",errorMsg);
				 ToastUtil.show(mContext,errorMsg);
				}
		    },false);
		}else if(tag.equals("Order.reviewSubmit")){
		    /*提交测评*/
			myHttpUtils.initHeader(tag,false);
			// Fields come from values the commit click has just refreshed; uploadList and the
			// commentImg names are passed along with the map.
			Map<String, String> map = UrlUtils.reviewSubmit(item_id,goods_point,seller_point,contents,anonymity, services);
		    String []files=UrlUtils.commentImg;
		    myHttpUtils.initHeader(tag,false);
		    myHttpUtils.xutilsPost(tag, map, uploadList, files, new MyHttpUtils.MyHttpCallBack() {
				@Override public void onSuccess(String tag, String result) {
					Log.i("==result commit==",result);
					Gson gson=new Gson();
					ReceivedData.pubData pubData=gson.fromJson(result,ReceivedData.pubData.class);
					// A "success" status opens the success screen and closes this one; any other
					// status shows the server's error text.
					if(pubData.status.equals("success")){
						/*提交测评成功*/
						UIHelper.startActivity(mContext, CommentSuccessActivity.class);
						finish();
					}else {
						ToastUtil.show(mContext,pubData.error);
					}
				}
				@Override public void onError(String tag, String errorMsg) {Log.i("==errorMsg==",errorMsg); ToastUtil.show(mContext,errorMsg); }
		    }); 
		}
	}

	@Override public boolean handleMessage(Message msg) {
		// Only the code posted after a successful review fetch starts binding; every message still
		// goes on to the base handler.
		if(msg.what==123456789){
	    bindValue(cd);
		}
		return super.handleMessage(msg);
	}
	/**绑定值*/
	private void bindValue(CommentDetail cd){
		        // Setting item_id here is what lets a later commit tap pass its empty check and
		        // submit.
		        item_id=cd.item_id+"";
		UIUtils.loadImg(mContext, cd.img, image,false);
				List<CommentDetail.CpmmentS> comments = cd.serve_list;
				// The service section is shown only when the server returns at least one service.
				if (comments!=null&&comments.size()>0) {
					txtName.setText("项目评分");
					ll_service.setVisibility(View.VISIBLE);
					initRvServiceComment(comments);
				}
	}
	private void initRv() {
		// Picture thumbnails are laid out six to a row.
		FullyGridLayoutManager gm = new FullyGridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false);
		rvImg.setLayoutManager(gm);
		rvImg.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
		adapter=new CommentImageAdapter(mContext,onAddPicClickListener);
		adapter.setList(selectList);
		// With no pictures yet this sets the limit to 3 - 0 = 3.
		adapter.setSelectMax(maxSelectNum-selectList.size());
		rvImg.setAdapter(adapter);
		adapter.setOnItemClickListener(new CommentImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				//预览图片
				PictureSelector.create(PublishGoodsProCommentActivity.this).externalPicturePreview(position, adapter.getList());
			}
		});
	}
	/**服务评分*/
	private void initRvServiceComment(List<CommentDetail.CpmmentS>  list) {
		// Old entries are cleared first so a repeated fetch does not add the same services twice.
		if (slist!=null&&slist.size()>0){
			slist.clear();
		}
		slist.addAll(list);
		LinearLayoutManager lm=new LinearLayoutManager(mContext);
		rv_service_comment.setLayoutManager(lm);
		rv_service_comment.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));

		serviceAdapter=new BaseRecyclerAdapter<CommentDetail.CpmmentS>(mContext,list,R.layout.layout_service_comment) {
			@Override public void convert(BaseRecyclerHolder holder, CommentDetail.CpmmentS cpmmentS, final int position, boolean isScrolling) {
				holder.setText(R.id.tv_servicename,cpmmentS.serve_name);
				ScaleRatingBar   sb_service=(ScaleRatingBar) holder.getView(R.id.ratingbar2);
				// Each bind sets a new listener on the row's bar, and the captured position picks
				// the slist entry, so a 4.0 rating on row 1 stores 4 in slist.get(1).
				sb_service.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
					@Override
					public void onRatingChange(BaseRatingBar ratingBar, float rating) {
						int number= (int) rating;
						slist.get(position).setServe_point(number);
					}
				});
			}
		};
		rv_service_comment.setAdapter(serviceAdapter);
	}

	@Override
	@OnClick({R.id.txt_left,R.id.txt_commit,R.id.txt_hidden})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_left:
				finish();
				break;
			case R.id.txt_commit:
				// Only the seller rating is required; the overall and service ratings are not
				// checked.
				if(ratingbar1.getRating()==0){
					ToastUtil.show(mContext,"请为商家评分");
					return;
				}
				// An empty item_id means the details have not loaded, so this tap fetches them
				// again instead of submitting, and the user must tap once more.
				if(StringUtils.isEmpty(item_id)){
					initData();
					return;
				}
				    List<ServePoint> serp=new ArrayList<>();
	                // Every listed service gets an entry, including ones never rated, which send
	                // their current serve_point.
	                for(CommentDetail.CpmmentS sp:slist){
						ServePoint point=new ServePoint();
					point.setServe_id(sp.serve_id);
					point.setServe_point(sp.getServe_point());
					serp.add(point);
					
				}
				services=new Gson().toJson(serp);
				Log.e("==services==",services);

				//发表评论
				contents=et_content.getText().toString();
				// The selected state is flipped by the txt_hidden case below; selected sends "1",
				// otherwise "0".
				if(txtHidden.isSelected()){
					anonymity="1";
				}else{
					anonymity="0";
				}
				sendReq("Order.reviewSubmit");
			    break;
			case R.id.txt_hidden:
				txtHidden.setSelected(!txtHidden.isSelected());
				break;
		}
	}
	private CommentImageAdapter.onAddPicClickListener onAddPicClickListener = new CommentImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			//打开相册  参数设置
			PictureSelector.create(PublishGoodsProCommentActivity.this)
					.openGallery(PictureMimeType.ofImage())
					.maxSelectNum(maxSelectNum - adapter.getList().size())// 可以选择的最大数量     多选有效
					.minSelectNum(1)// 可以选择的最小数量
					.imageSpanCount(4)// 展示的列数
					.withAspectRatio(1, 1)
					.selectionMode(PictureConfig.MULTIPLE)
					.previewImage(true)
					.isCamera(true)   // 是否是可以拍照
					.freeStyleCropEnabled(true)
					.isZoomAnim(true)
					.enableCrop(false)
					.glideOverride(160, 160)
					.isGif(false)
					.enableCrop(true)
					.compress(true)
					.forResult(PictureConfig.CHOOSE_REQUEST);
		}
	};
	private void publish(final boolean showPress) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful CHOOSE_REQUEST result that carries data is handled; a cancelled pick
		// leaves the list and uploadList unchanged.
		if (resultCode == RESULT_OK) {
			if (null != data) {
				switch (requestCode) {
					case PictureConfig.CHOOSE_REQUEST:
						if (data != null) {
							// selectList now holds only this batch, and the adapter adds it after
							// the pictures it already shows.
							selectList = PictureSelector.obtainMultipleResult(data);
							adapter.addList(selectList);
							adapter.notifyDataSetChanged();
							// uploadList is rebuilt from every picture the adapter shows.
							if(uploadList!=null&&uploadList.size()>0){
								uploadList.clear();
								uploadList=new ArrayList<String>();
							}
							if (adapter.getList().size()>0){
								for(int i=0;i<adapter.getList().size();i++){
									// The compressed path is used because the picker is asked to
									// compress; paths are added in display order.
									String path=adapter.getList().get(i).getCompressPath();
									uploadList.add(path);
								}
							}
							break;
						}
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清除缓存
		clearCache();
	}
	private void clearCache() {
		// Picker cache files are deleted only while storage write permission is held; without it
		// the cache is left in place.
		if (EasyPermissions.hasPermissions(PublishGoodsProCommentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			PictureFileUtils.deleteCacheDirFile(mContext);
		}
	}

}
