/*
 * Shows one topic discussion: a list header with the author, date, text, images and a praise
 * button, then a comment list that puts up to three hot comments ahead of paged normal comments.
 * loadData fires three requests through the presenters, which call back setTopicDiscussContent,
 * getHotCommentsData, getNomalCommentsData and setHasMoretData. The two comment callbacks each
 * raise a loaded flag; whichever arrives second merges hotComments and normalComments into
 * commentData and refreshes the adapter. Scrolling to the bottom fetches only the next page of
 * normal comments and appends it directly. Every request is keyed by discussId, which
 * bindCommitBundle reads from the commit bundle.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.CommentBaseActivity;
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import com.galvovex.changchunjiazhihui.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.MyRecycelView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import comment.presenter.CommentCommitPresenter;
import comment.presenter.CommentPresenter;
import comment.view.CommentView;
import app.util.AppEvents;
import org.greenrobot.eventbus.EventBus;
import e.h.a.h.imageinfo.OssImageInfoListener;
import e.h.a.h.imageinfo.OssImageInfoLoader;
import app.epaper.data.ResultCallback;
import app.core.main.db.PraiseDb;
import app.net.api.RequestManager;
import app.feedback.upload.CryptoUtils;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.publish.TopicDiscussPresenter;
import app.topic.view.TopicDiscussContentView;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.StringUtils;
import app.common.ScreenUtils;
import app.common.ViewUtils;
import core.news.reader.widget.DividerItemDecoration;
import app.core.GrayFilterUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters, the comment adapter's click listener and the image-size
 * listener, so all network results arrive through the overridden callbacks below.
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements TopicDiscussContentView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentView, OssImageInfoListener {

	@Bind(R.id.topic_toolbar)
	public Toolbar topicToolbar;
	@Bind(R.id.appbar_layout_topic)
	public AppBarLayout appbarLayoutTopic;
	@Bind(R.id.img_topic_discuss_detail_top_img)
	public ImageView imgTopicDiscussDetailTopImg;
	@Bind(R.id.img_topic_discuss_detail_top_img_bg)
	public ImageView imgTopicDiscussDetailTopImgBg;
	@Bind(R.id.tv_topic_dicuss_detail_title)
	public TextView tvTopicDicussDetailTitle;
	@Bind(R.id.lv_topic_discuss_content)
    public ListViewOfNews lvTopicDiscussContent;
	@Bind(R.id.avloadingprogressbar)
    public AVLoadingIndicatorView avloadingprogressbar;
	@Bind(R.id.ll_topic_detail_back)
    public LinearLayout llTopicDetailBack;
	@Bind(R.id.edt_topic_input_topic)
	public TextView edtTopicInputTopic;
	@Bind(R.id.edt_topic_discuss_input_comment)
	public TextView edtTopicDiscussInputComment;
	@Bind(R.id.ll_btn_detail_share)
	public LinearLayout llBtnDetailShare;
	@Bind(R.id.img_btn_detail_share)
	public View imgBtnDetailShare;
	/**
	 * Header views, looked up in initTopHeaderView; they stay null until it runs, and
	 * setTopicDiscussContent and setupPraiseView dereference them.
	 */
	public TypefaceTextView noDataText;
	public CircleImageView faceImage;
	public TextView nameText;
	public TextView dateText;
	public TypefaceTextViewInCircle contentText;
	public ImageView onePicImage;
	public MyRecycelView picsRecycler;
	public TypefaceTextViewInCircle greatCountText;
	public TypefaceTextViewInCircle dianzanText;
	public ImageView greatImage;
	public ImageView cancelImage;
	public LinearLayout greatLayout;

	/**
	 * topHeaderView becomes the list's header. footerView is built in initFooterView and added or
	 * removed by addFootViewForListView.
	 */
	public View topHeaderView;
	public FooterView footerView;
	/**
	 * commentData is replaced by the list mergeComments returns, so the list handed to the
	 * adapter's constructor stops tracking it after the first merge. updateCommentViews passes the
	 * current list through setData.
	 */
	public ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();
	/**
	 * hotComments and normalComments hold the raw responses. They are cleared only on a refresh or
	 * before the first merge, and otherwise grow with each response.
	 */
	public ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
	public ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
	public DetailTopicDiscussCommentListAdapter commentAdapter;
	public DetailTopicImagesDiscussRVAdapter imageAdapter;

	/**
	 * Each flag is set by its own comment callback and reset by mergeComments and
	 * updateCommentViews, so a merge needs both responses of the current round.
	 */
	public boolean hotLoaded = false, normalLoaded = false;
	public boolean hasMore = false;
	/**
	 * Paging cursor that the server returns through setHasMoretData. loadData puts it back to "0"
	 * so a reload starts from the first page.
	 */
	public String lastFileId = "0";
	/**
	 * isRefresh makes the next non-empty responses replace the stored lists; isGetBottom makes the
	 * next normal response append straight to the adapter.
	 */
	public boolean isRefresh = false;
	public boolean isGetBottom = false;
	public boolean isFirstLoad = true;
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * Number of hot comments shown at the head of the list, at most 3. mergeComments sets it from
	 * each response.
	 */
	public int hotCount = 3;
	/**
	 * Offset sent as rowNumber. It is 0 on a full reload and normalComments.size() when paging.
	 */
	public int rowNumber = 0;
	/**
	 * Sent in both comment URLs and written into the commit bundle by bindCommitBundle.
	 */
	public int sourceType = 5;
	public boolean isFromTopicDetail = false;

	public TopicDiscussPresenter topicDiscussPresenter;
	// 页面数据
	public TopicDiscussContentResponse topicContent;
	public CommentPresenter commentPresenter = null;
	// 专题ID
	public String topicId;
	// 讨论话题标题
	public String newsTitle;
	// 点赞请求是否成功
	public boolean shouldSendPraise = false;
	// 话题点赞、评论数量
	public int praiseCount, commentCount;
	// 栏目的fullName
	public String columnFullName;
	// statusbar
	public int statusBarHeight, statusBarColor;
	/**
	 * Set from the display size on each setListImageLayout call.
	 */
	public int screenWidth, screenHeight;

	public String topicTitle;
	public String imgUrl;
	public int discussId;
	public PraiseDb discussPraiseDao;


	public int topImageHeight = 0;
	public int topImageHeightPx = 0;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_topic_discuss_detail;
	}

	@Override
	public boolean shouldShowBackButton() {
		return true;
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public void initData() {
		// The commit presenter and CommentPresenter must exist before loadData, because loadData
		// calls through them at once.
		commitCommentPresenterIml = new CommentCommitPresenter(TopicDiscussDetailActivity.this);
		commentPresenter = new CommentPresenter(this);
		topicDiscussPresenter = new TopicDiscussPresenter(this);

		loadData();

		llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Comment entry gate. A logged-out user is sent to login. A user with uType above 0 and no
		// mobile number is sent to phone binding, but only when the isMustBingPhone resource is
		// "1". Anyone else gets the comment sheet.
		edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (!readApp.isLogins) {
					intent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
					TopicDiscussDetailActivity.this.startActivity(intent);
					ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
				} else {
					if (getAccountInfo() != null && (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("isBingPhone", true);
						bundle.putBoolean("isChangePhone", false);
						intent.putExtras(bundle);
						intent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
						TopicDiscussDetailActivity.this.startActivity(intent);
						ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), TopicDiscussDetailActivity.this.getResources().getString(R.string.please_bing_phone_msg));
					} else {
						// A first argument of 0 targets the discussion itself; onItemClicked
						// passes a comment's id here instead.
						setCommitData(0, discussId, topicTitle, "评论一下");
						showCommentComit(false);
						mMyBottomSheetDialog.showDialog();
					}
				}
			}
		});

		// Tapping the app bar or the top image below scrolls the comment list back to its top.
		appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvTopicDiscussContent.scrollToTop();
			}
		});

		imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lvTopicDiscussContent.scrollToTop();
			}
		});
		// Pull-to-refresh resets the state flags, and loadData then reloads the discussion, the
		// hot comments and the first page of normal comments.
		lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				isGetBottom = false;
				normalLoaded = false;
				hotLoaded = false;
				loadData();
			}
		});

		// Only normal comments are requested here, starting at rowNumber = normalComments.size()
		// with the lastFileId of the previous page. No hot request follows and hotLoaded was just
		// reset, so getNomalCommentsData skips the merge and appends the page through its
		// isGetBottom branch.
		lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
			@Override
			public void onGetBottom() {
				isRefresh = false;
				isGetBottom = true;
				normalLoaded = false;
				hotLoaded = false;
				// When hasMore is false, reaching the bottom only resets the flags and fetches
				// nothing.
				if (hasMore) {
					rowNumber = normalComments.size();
					loadNormalCommentData();
				}
			}
		});

		// The adapter starts with hotCount at 3; mergeComments later passes the real count through
		// setData.
		commentAdapter = new DetailTopicDiscussCommentListAdapter(mContext, commentData, hotCount, this);
		lvTopicDiscussContent.setAdapter(commentAdapter);

		// themeGray 1 tints the share icon and the refresh indicator grey; any other value uses
		// themeColor. Color.parseColor throws IllegalArgumentException if themeColor cannot be
		// parsed.
		if (themeData.themeGray==1){
			Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), getResources().getColor(R.color.one_key_grey));
			BitmapDrawable shareDrawable = new BitmapDrawable(bitmap);
			// Builds a state list from the plain share icon and a tinted copy of it, so pressed or
			// selected states show the theme tint.
			imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareDrawable, shareDrawable, shareDrawable));

			lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
		}else {
			Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), Color.parseColor(themeData.themeColor));
			BitmapDrawable shareDrawable = new BitmapDrawable(bitmap);
			imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateListDrawable(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareDrawable, shareDrawable, shareDrawable));
			lvTopicDiscussContent.setLoadingColor(Color.parseColor(themeData.themeColor));
		}

		imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareShowTopicPlus();
			}
		});

	}

	/**
	 * Resets the paging cursor and offset, then issues three independent requests whose callbacks
	 * may arrive in any order. isRefresh makes the first non-empty responses replace whatever is
	 * stored.
	 */
	public void loadData() {
		isRefresh = true;
		isGetBottom = false;
		lastFileId = "0";
		rowNumber = 0;
		loadTopicDiscussContent();
		loadHotCommentData();
		loadNormalCommentData();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Posts the updated praise and comment counts only if the server confirmed a praise and
		// the discussion content was loaded.
		if (shouldSendPraise && topicContent != null) {
			EventBus.getDefault().post(new AppEvents.TopicPraiseEvent(discussId, praiseCount, commentCount));
		}
	}

	@Override
	public void onItemClicked(Object item) {
		// Replying to a comment reuses the comment sheet, with that comment's id and a hint made
		// of the reply label plus the formatted user name.
		NewsComment.ListEntity entity = (NewsComment.ListEntity) item;
		String replyHint = getResources().getString(R.string.base_replay) + ScreenUtils.formatUserName(entity.getUserName());
		setCommitData(entity.getCommentID(), discussId, topicTitle, replyHint);
		showCommentComit(true);
		mMyBottomSheetDialog.showDialog();
	}

	@Override
	public void setContentView(int layoutResID) {
		// On Lollipop and later the status bar is made transparent and the content is laid out
		// behind it, which is why the toolbar later adds statusBarHeight to its height.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		super.setContentView(layoutResID);
		// Reads the platform's status bar height in pixels. If the dimension is not found,
		// statusBarHeight keeps its default of 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

	}

	//动态设置单张图片的显示宽高
	public final void setListImageLayout(String imageWidth,String imageHeight) {
		//获取设备屏幕的宽高
		Display display = getWindowManager().getDefaultDisplay();
		// Sizes the single header image from the display height h and the image ratio r = width /
		// height. For h = 1920: r = 0.5 gives 480 x 854, r = 0.75 gives 480 x 640, r = 1 gives 480
		// x 480, r = 1.5 gives 822 x 548, and r = 2 gives 976 x 548.
		Point outSize = new Point();
		display.getSize(outSize);
		screenWidth = outSize.x;
		screenHeight = outSize.y;

		Logger2.debug(TAG, TAG + "-listThreeImageWithPx-" + screenWidth);
		Logger2.debug(TAG, TAG + "-listThreeImageHeightPx-" + screenHeight);

		double showWidth = 0;
		double showHeight = 0;
		int width = 0;
		int height = 0;
		// If either value fails to parse, width becomes 0 and the size falls to the default case,
		// 480 x 854 for h = 1920.
		try {
			width = Integer.valueOf(imageWidth);
			height = Integer.valueOf(imageHeight);
		} catch (Exception e) {
			// 尺寸无法解析时按默认比例处理
			width = 0;
		}

		// Both sides must be positive, so ratio is always above 0 and the five ranges below cover
		// every case.
		if (width > 0 && height > 0) {
			float ratio = (float) width / height;
			Logger2.debug(TAG, TAG + "-CCC-0,radio:" + ratio);
			//根据图片的宽高比判断用户使用的图片是横版还是竖版的
			//如果宽高比大于0并且小于0.56（既9:16）
			if (ratio > 0 && ratio < 0.56) {
				//封面图是一个手机全屏的1/4
				showWidth = screenHeight / 4;
				//配置9:16比例
				showHeight = showWidth * 1.78;
				Logger2.debug(TAG, TAG + "-CCC-0,imgShowWithInt:" + showWidth + ",imgShowHeightInt:" + showHeight);

			} else if (ratio >= 0.56 && ratio < 1) {

				//如果宽高比在既9:16和1:1中间
				//封面图是一个手机全屏的1/4
				showWidth = screenHeight / 4;
				//封面图的高度根据原始的图片的宽高比来设置的
				showHeight = showWidth / ratio;
				Logger2.debug(TAG, TAG + "-CCC-1,imgShowWithInt:" + showWidth + ",imgShowHeightInt:" + showHeight);

			} else if (ratio == 1) {
				//宽高比等于1，既图片是1:1的比例
				showWidth = screenHeight / 4;
				showHeight = showWidth;
				Logger2.debug(TAG, TAG + "-CCC-2,imgShowWithInt:" + showWidth + ",imgShowHeightInt:" + showWidth);

			} else if (ratio > 1 && ratio <= 1.78) {

				//宽高比在1：1和16：9之间，限制是一个手机全屏的1/3.5
				showWidth = (screenHeight/3.5)*ratio;
				showHeight = screenHeight/3.5;
				Logger2.debug(TAG, TAG + "-CCC-3,imgShowWithInt:" + showWidth + ",imgShowHeightInt:" + showHeight);
			} else if (ratio > 1.78) {
				//如果宽高比大于1.78，既16：9
				showHeight = screenHeight/3.5;
				showWidth = showHeight*1.78;
				Logger2.debug(TAG, TAG + "-CCC-4,imgShowWithInt:" + showWidth + ",imgShowHeightInt:" + showHeight);
			}
		} else {
			//如果图片的宽或者是高有为0的，默认是16：9
			//封面图是一个手机全屏的1/4
			showWidth = screenHeight / 4;
			//配置9:16比例
			showHeight = showWidth * 1.78;
		}

		// The casts to int truncate, so 854.4 becomes 854.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)showWidth, (int)showHeight);

		onePicImage.setLayoutParams(params);
	}

	@Override
	public void getOssImageInfo(OssImageInfoBean bean, int position) {
		if (bean != null) {
			setListImageLayout(bean.getImageWidth().getValue(), bean.getImageHeight().getValue());
		}else {
			setListImageLayout("0", "0");
		}

	}

	public void readCommitBundle(Bundle commitBundle) {

	}
	@Override
	public void bindCommitBundle(Bundle commitBundle) {
		// Stores the bundle and writes the article keys the comment submission reads: sourceType,
		// articleType 102, newsid and topic. discussId is 0 when "discussID" is absent, because
		// Bundle.getInt defaults to 0.
		this.commitBundle = commitBundle;
		topicTitle = commitBundle.getString("topicTitle");
		discussId = commitBundle.getInt("discussID");
		this.commitBundle.putInt("sourceType", sourceType);
		this.commitBundle.putInt("articleType", 102);
		this.commitBundle.putInt("newsid", discussId);
		this.commitBundle.putString("topic", topicTitle);
		topicId = commitBundle.getString("topicID");
		// newsTitle falls back to topicTitle when the bundle has none; shareShowTopicPlus needs a
		// non-empty newsTitle.
		newsTitle = commitBundle.getString("newsTitle") == null ? topicTitle : commitBundle.getString("newsTitle");
		columnFullName = commitBundle.getString("columnFullName");
		isFromTopicDetail = commitBundle.getBoolean("isFromTopicDetail");
	}

	public void addFootViewForListView(boolean showFoot) {
		// The footer count check stops the footer being added twice when several callbacks ask to
		// show it. Removing it when it is absent leaves the list unchanged.
		if (showFoot) {
			footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
			if (lvTopicDiscussContent.getFooterViewsCount() != 1)
				lvTopicDiscussContent.addFooterView(footerView);
		} else {
			lvTopicDiscussContent.removeFooterView(footerView);
		}
	}

	// 获取评论数据url
	public String getGeneralCommentDataUrl(String id, int type, String lastId, int number) {
		// Builds the normal comment query without URL-encoding. For id "42", type 5, lastId "0"
		// and number 0 it ends with "&rootID=42&sourceType=5&lastFileID=0&rowNumber=0" after the
		// getComments path and sid parameter.
		StringBuilder builder = new StringBuilder();
		// 评论链接
		builder.append("https://h5.portal.example/api/");
		builder.append("getComments?&" + getResources().getString(R.string.sid));
		builder.append("&rootID=");
		builder.append(id);
		builder.append("&sourceType=");
		builder.append(type);
		builder.append("&lastFileID=");
		builder.append(lastId);
		builder.append("&rowNumber=");
		builder.append(number);
		return builder.toString();
	}
	// 获取热门评论数据url
	public String getHotCommentDataUrl(String id, int type) {
		// Same base as the normal comment URL, but with no paging parameters, so hot comments
		// always come back as one full set.
		StringBuilder builder = new StringBuilder();
		// 热门评论链接
		builder.append("https://h5.portal.example/api/");
		builder.append("getHotComments?&" + getResources().getString(R.string.sid));
		builder.append("&rootID=");
		builder.append(id);
		builder.append("&sourceType=");
		builder.append(type);
		return builder.toString();
	}

	// 加载热门评论
	public final void loadHotCommentData() {
		commentPresenter.loadHotComments(getHotCommentDataUrl(String.valueOf(discussId), sourceType));
	}

	// 加载普通评论
	public final void loadNormalCommentData() {
		commentPresenter.loadNormalComments(getGeneralCommentDataUrl(String.valueOf(discussId), sourceType, lastFileId, rowNumber));

	}
	// 获取话题讨论详情
	public final void loadTopicDiscussContent() {
		topicDiscussPresenter.loadDiscussContent(String.valueOf(discussId));
	}

	// 合并评论
	public final ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> normalComments) {
		// The merge always rebuilds from the two stored lists, so whatever commentData held before
		// is discarded.
		Logger2.debug(TAG, TAG + "AAA-getCommentData-0-" + commentData.size());

		// Resetting both flags means another merge waits until both responses of a new round have
		// arrived.
		normalLoaded = false;
		hotLoaded = false;

		// After the first merge, non-refresh responses append to the stored lists instead of
		// clearing them.
		if (isFirstLoad) {
			isFirstLoad = false;
		}

		ArrayList<NewsComment.ListEntity> merged = new ArrayList<>();
		if (hotComments != null && hotComments.size() > 0) {
			// Clamp to what the server returned, at most 3: two hot comments give 2, and a later
			// response with more gives 3 again.
			hotCount = hotComments.size() > 3 ? 3 : hotComments.size();// 获取要显示的热门评论个数
			for (int i = 0; i < hotCount; i++) {
				hotComments.get(i).setIsHotComment(true);// 设置为热评
				merged.add(hotComments.get(i));
			}

		} else {
			hotCount = 0;
		}

		if (normalComments != null && normalComments.size() > 0) {
			// Normal comments follow the hot ones. For 5 hot and 20 normal comments the result has
			// 23 entries and hotCount is 3, while the two extra hot comments remain only in
			// hotComments.
			merged.addAll(normalComments);
		}
		return merged;
	}

	//刷新评论列表
	public final void updateCommentViews() {
		hotLoaded = false;
		normalLoaded = false;
		isRefresh = false;

		// Ten or more merged items add the loading footer; with fewer, the footer stays as
		// setHasMoretData last left it.
		if (commentData.size() > 0) {
			Logger2.debug(TAG, TAG + ":mCommentData:" + commentData.size());
			noDataText.setVisibility(View.GONE);
			if(commentData.size() >= 10){
				addFootViewForListView(true);
			}
			// The adapter receives hotCount so it knows how many leading entries are hot comments.
			commentAdapter.setData(commentData, hotCount);
		} else {
			commentAdapter.clearData();
			addFootViewForListView(false);
			noDataText.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void getHotCommentsData(List<NewsComment.ListEntity> newsComment) {
		// The flag is raised even for an empty or null response, so the merge still runs once the
		// normal comments are in.
		hotLoaded = true;
		if (newsComment != null && newsComment.size() > 0) {
			// Clearing commentData as well as hotComments keeps stale entries out until the merge
			// rebuilds the list.
			if (isRefresh || isFirstLoad) {
				hotComments.clear();
				commentData.clear();
			}
			hotComments.addAll(newsComment);
		} else if (isRefresh) {
			hotComments.clear();
			commentData.clear();
		}
		// A merge happens here only if the normal response came first; otherwise
		// getNomalCommentsData merges when it arrives.
		if (normalLoaded) {
			Logger2.debug(TAG, TAG + "AAA-getHotCommentsData-0-" + commentData.size());
			commentData = mergeComments(hotComments, normalComments);
			Logger2.debug(TAG, TAG + "AAA-getHotCommentsData-1-" + commentData.size());
			updateCommentViews();
		}
	}

	@Override
	public void getNomalCommentsData(List<NewsComment.ListEntity> newsComment) {
		normalLoaded = true;
		if (newsComment != null && newsComment.size() > 0) {
			if (isRefresh || isFirstLoad) {
				normalComments.clear();
				commentData.clear();
			}
			normalComments.addAll(newsComment);
			// Paging path: the new page goes straight into commentData and the adapter, and
			// isGetBottom is lowered so only this one response is appended.
			if (isGetBottom) {
				Logger2.debug(TAG, TAG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
				isGetBottom = false;
				commentData.addAll(newsComment);
				commentAdapter.addData(newsComment);
			}
		} else if (isRefresh) {
			normalComments.clear();
			commentData.clear();
		}
		// Stops the pull-to-refresh indicator once the normal comments of a refresh arrive,
		// whether or not the hot comments have.
		if (isRefresh) {
			lvTopicDiscussContent.finishRefreshing();
		}
		if (hotLoaded) {
			Logger2.debug(TAG, TAG + "AAA-getNomalCommentsData-0-" + commentData.size());
			commentData = mergeComments(hotComments, normalComments);
			Logger2.debug(TAG, TAG + "AAA-getNomalCommentsData-1-" + commentData.size());
			updateCommentViews();
		}
	}




	// 还有更多的评论
	@Override
	public void setHasMoretData(boolean hasMore, String lastId) {
		Logger2.debug(TAG, TAG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
		// The cursor saved here is what the next bottom-of-list request sends as lastFileID. The
		// footer shows exactly when hasMore is true.
		this.hasMore = hasMore;
		this.lastFileId = lastId;
		addFootViewForListView(hasMore);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}


	@Override
	public void showNetError() {

	}

	@Override
	public void showError(String msg) {

	}

	public void showException(String msg) {

	}



	/**
	 * Must run before any call to addFootViewForListView, which dereferences footerView; initViews
	 * calls it after the header is built.
	 */
	public void initFooterView() {
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setGravity(Gravity.CENTER);
	}
	// 分享讨论 话题详情
	public void shareShowTopicPlus() {
		// The link joins the base URL, "/topicColumn/", the post_sid string and topicId. shareUrl
		// always contains "/topicColumn/", so only an empty newsTitle prevents sharing.
		String shareUrl = AppConfig.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId;
		String showWord = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
		if (!StringUtils.isEmpty(newsTitle) && (!StringUtils.isEmpty(shareUrl))) {
			// 设置分享参数
			ShareHelper.getInstance(mContext).setShareInfo(columnFullName, "" + topicId, "0", "3");
			ShareHelper.getInstance(mContext).shareWebPage(showWord, newsTitle, "", "", shareUrl, null);
		}
	}
	// 点赞

	public final void setupPraiseView() {
		// This local praiseCount is the count stored on the device for this discussion, not the
		// field. Any value above 0 means it was already praised here, so the pressed icon is
		// shown.
		discussPraiseDao = new PraiseDb(mContext);
		int topicId = topicContent.getDiscussID();
		int praiseCount = discussPraiseDao.queryPraise(topicId);

		Bitmap bitmap;
		BitmapDrawable iconDrawable;
		if (themeData.themeGray==1) {
			// Both icons are tinted: grey when themeGray is 1, otherwise themeColor. greatImage
			// gets the normal icon and cancelImage the pressed one.
			bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal)), mContext.getResources().getColor(R.color.one_key_grey));
			iconDrawable = new BitmapDrawable(bitmap);
			greatImage.setImageDrawable(iconDrawable);

			bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press)), mContext.getResources().getColor(R.color.one_key_grey));
			iconDrawable = new BitmapDrawable(bitmap);
			cancelImage.setImageDrawable(iconDrawable);
		} else {
			bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal)), Color.parseColor(themeData.themeColor));
			iconDrawable = new BitmapDrawable(bitmap);
			greatImage.setImageDrawable(iconDrawable);

			bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press)), Color.parseColor(themeData.themeColor));
			iconDrawable = new BitmapDrawable(bitmap);
			cancelImage.setImageDrawable(iconDrawable);
		}

		if (praiseCount > 0) {
			greatImage.setVisibility(View.GONE);
			cancelImage.setVisibility(View.VISIBLE);
		} else {
			greatImage.setVisibility(View.VISIBLE);
			cancelImage.setVisibility(View.GONE);
		}
		greatCountText.setText(String.valueOf(topicContent.getPraiseCount()));

		dianzanText.setVisibility(View.GONE);
		greatLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible pressed icon means this discussion was already praised, so the click
				// only shows a notice and nothing is sent.
				if (cancelImage.getVisibility() == View.VISIBLE) {
					ToastUtils.show(mContext, mContext.getString(R.string.comment_dianzan_des));
					return;
				}
				if (greatCountText != null) {
					greatImage.setVisibility(View.GONE);
					cancelImage.setVisibility(View.VISIBLE);

					Animation praiseAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
					praiseAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// The animation starts after this click handler has returned, by which
							// point the count below has been incremented, so the new number is
							// shown.
							greatCountText.setText(String.valueOf(topicContent.getPraiseCount()));
							dianzanText.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							dianzanText.setVisibility(View.GONE);
							dianzanText.clearAnimation();
						}
					});
					dianzanText.startAnimation(praiseAnimation);
				}

				// 点赞自增1
				topicContent.setPraiseCount(topicContent.getPraiseCount() + 1);
				// 存入本地
				discussPraiseDao.savePraise(topicContent.getDiscussID(), topicContent.getPraiseCount());
				// 联网
				RequestManager.getInstance().postString(getPraiseUrl(), buildSignedParams("" + topicContent.getDiscussID()),
						new ResultCallback<String>() {
							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(String string) {
								Logger2.debug("AAA", "prise-onSuccess:" + string);
								if (!StringUtils.isEmpty(string)) {
									try {
										JSONObject jsonObject = new JSONObject(string);
										// Only a positive server count is kept and allows
										// onDestroy's event. A missing key or malformed JSON is
										// logged, and the event stays off.
										int praiseCount = jsonObject.getInt("praiseCount");
										if (praiseCount > 0) {
											TopicDiscussDetailActivity.this.praiseCount = praiseCount;
											shouldSendPraise = true;
											Logger2.debug("prise-onSuccess", "prise-onSuccess:" + praiseCount);
										}
									} catch (JSONException e) {
										Logger2.debug("prise-onFail", "prise-onFail:" + e.toString());
									}
								}

							}

							@Override
							public void onFailure(String string) {
								Logger2.debug("AAA", "prise-onFail-0:" + string);
								ToastUtils.show(mContext, mContext.getString(R.string.base_operator_fail));
							}
						});

			}
		});

	}

	public final String getPraiseUrl() {
		// Removing "api/" from the base leaves the host root, so the result ends in
		// "/topicApi/discussPraise".
		return "https://h5.portal.example/api/".replace("api/", "") + "topicApi/discussPraise";
	}

	public final HashMap buildSignedParams(String discussId) {
		try {
			HashMap params = new HashMap<>();
			// The signature covers the post_sid string followed by the discussion id. If signing
			// throws, the method returns null instead of a parameter map.
			String sign = CryptoUtils.sign("YOUR_SIGN_KEY", mContext.getResources().getString(R.string.post_sid) + discussId);
			params.put("sid", mContext.getResources().getString(R.string.post_sid));
			params.put("discussID", discussId);
			params.put("sign", sign);
			return params;
		} catch (Exception e) {

		}
		return null;
	}


	public final void initTopHeaderView() {
		// Inflating with the list as parent but without attaching gives the header
		// list-appropriate layout params; addHeaderView then attaches it.
		topHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
		noDataText = ButterKnife.findById(topHeaderView, R.id.tv_no_data);
		faceImage = ButterKnife.findById(topHeaderView, R.id.img_topic_discuss_face);
		nameText = ButterKnife.findById(topHeaderView, R.id.tv_topic_discuss_name);
		dateText = ButterKnife.findById(topHeaderView, R.id.tv_topic_discuss_date);
		LinearLayout topicDiscussLayout = ButterKnife.findById(topHeaderView, R.id.ll_topic_discuss_item);
		contentText = ButterKnife.findById(topHeaderView, R.id.tv_topic_discuss_content);
		onePicImage = ButterKnife.findById(topHeaderView, R.id.img_topic_discuss_one_pic);
		picsRecycler = ButterKnife.findById(topHeaderView, R.id.rv_topic_discuss_image);
		greatCountText = ButterKnife.findById(topHeaderView, R.id.tv_topic_discuss_great_count);
		dianzanText = ButterKnife.findById(topHeaderView, R.id.tv_topic_discuss_dianzan_1);
		greatImage = ButterKnife.findById(topHeaderView, R.id.img_topic_discuss_great_image);
		cancelImage = ButterKnife.findById(topHeaderView, R.id.img_topic_discuss_cancel_image);
		greatLayout = ButterKnife.findById(topHeaderView, R.id.ll_topic_discuss_great);
		lvTopicDiscussContent.addHeaderView(topHeaderView);
	}

	@Override
	public void initViews() {
		// The app bar and the list stay hidden behind the spinner until setTopicDiscussContent
		// receives non-null content.
		appbarLayoutTopic.setVisibility(View.GONE);

		if (themeData.themeGray==1){
			avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
		}else {
			avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
		}
		avloadingprogressbar.setVisibility(View.VISIBLE);
		lvTopicDiscussContent.setVisibility(View.GONE);

		initTopHeaderView();
		edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
		edtTopicInputTopic.setVisibility(View.GONE);

		initFooterView();
    }

	@Override
	public void setTopicDiscussContent(final TopicDiscussContentResponse topicContent) {
		// A null response changes nothing, so the spinner keeps showing.
		if (topicContent != null) {
			this.topicContent = topicContent;
			this.praiseCount = topicContent.getPraiseCount();
			this.commentCount = topicContent.getCommentCount();
			// The image-size lookup is started before the header image loads, so its callback can
			// size onePicImage.
			preloadImageInfo();
			setupPraiseView();

			topicTitle = topicContent.getTitle();
			imgUrl = topicContent.getImgUrl();

			commentAdapter.setConfig(topicContent.getConfig());

			// From a topic detail screen the toolbar gets a solid theme colour and a fixed title.
			// Otherwise the discussion title sits over a transparent status bar and the top image.
			if (isFromTopicDetail){
				topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));

				if (themeData.themeGray==1){
					topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
				}else {
					topicToolbar.setBackgroundColor(Color.parseColor(themeData.themeColor));
				}
				tvTopicDicussDetailTitle.setText("详情");
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// themeGray 0 with an empty themeColor is changed to 2 on the shared
					// ThemeData, so this and later colour choices use the theme_color resource.
					if (themeData.themeGray==0&& StringUtils.isEmpty(themeData.themeColor)){
						themeData.themeGray=2;
					}

					if (themeData.themeGray==1){
						statusBarColor = getResources().getColor(R.color.one_key_grey);
					}else if (themeData.themeGray==0){
						statusBarColor = Color.parseColor(themeData.themeColor);
					}else {
						statusBarColor = getResources().getColor(R.color.theme_color);
					}
				}
				// statusBarColor is assigned only on Lollipop and later; on earlier versions it
				// keeps its default of 0.
				imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
				imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);
				if (getResources().getColor(R.color.toolbar_status_color)!=getResources().getColor(R.color.white)){
					updateStatusBarColor();
				}

				// Adding statusBarHeight keeps the 32dp toolbar below the status bar that the
				// content is laid out behind. For example, 96px from dp2px plus a 72px status bar
				// gives 168px.
				ViewUtils.setHeight(topicToolbar, ViewUtils.dp2px(TopicDiscussDetailActivity.this,32) + statusBarHeight);
			}else {
				tvTopicDicussDetailTitle.setText(topicTitle);

				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(Color.TRANSPARENT);
				}

				if (!StringUtils.isEmpty(imgUrl)) {
					// The OSS image-processing query fits the top image to at most 480 pixels wide
					// before loading.
					String url = imgUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";

					Logger2.debug(TAG, TAG + ",topImageHeight:" + topImageHeight);
					Logger2.debug(TAG, TAG + ",topImageHeightPx:" + topImageHeightPx);
					Logger2.debug(TAG, TAG + ",imgUrl:" + url);
					Glide.with(mContext)
							.load(url)
							.centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.into(imgTopicDiscussDetailTopImg);

					if (themeData.themeGray==1){
						GrayFilterUtils.setGray(imgTopicDiscussDetailTopImg);
					}

				}
			}
			if (!StringUtils.isEmpty(topicContent.getFaceUrl())) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// Returning here skips the rest of the header (name, date, content, images)
					// and the final reveal, so the spinner stays up.
					if (isDestroyed() || mContext == null) {
						return;
					}
				} else {
					if (mContext == null) {
						return;
					}
				}
				String faceUrl = (topicContent.getFaceUrl());
				// GIF avatars keep their format; other avatars are cropped to 160 x 160 and
				// converted to webp.
				faceUrl = faceUrl + ((topicContent.getFaceUrl() != null) && (topicContent.getFaceUrl().endsWith(".gif") || topicContent.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp");
				Glide.with(mContext)
						.load(faceUrl)
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.placeholder(R.drawable.me_icon_head)
						.into(faceImage);
				if (themeData.themeGray==1){
					GrayFilterUtils.setGray(faceImage);
				}
			} else {
				faceImage.setImageResource(R.drawable.me_icon_head);
			}

			nameText.setText(topicContent.getNickName());

			if (themeData.themeGray==1){
				nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
				dianzanText.setTextColor(getResources().getColor(R.color.one_key_grey));
			}else {
				nameText.setTextColor(Color.parseColor(themeData.themeColor));
				dianzanText.setTextColor(Color.parseColor(themeData.themeColor));
			}
			if (!StringUtils.isEmpty(topicContent.getCreateTime())) {
				dateText.setText(DateUtils.formatDate(topicContent.getCreateTime()));
			}

			contentText.setText(topicContent.getContent());

			// Null or empty pictures hide both image views. One picture uses onePicImage, sized by
			// the image-info callback. Two or more go into a three-column grid.
			if (topicContent.getAttUrls() == null || topicContent.getAttUrls().getPics() == null) {
				onePicImage.setVisibility(View.GONE);
				picsRecycler.setVisibility(View.GONE);
			} else {
				if (topicContent.getAttUrls().getPics().size() == 0) {
					onePicImage.setVisibility(View.GONE);
					picsRecycler.setVisibility(View.GONE);
				} else if (topicContent.getAttUrls().getPics().size() == 1) {
					String thumbnailImgUrl = topicContent.getAttUrls().getPics().get(0).getUrl();
					// The single image is fit to 720 pixels wide; GIFs are not converted to webp.
					thumbnailImgUrl = thumbnailImgUrl + ((topicContent.getAttUrls().getPics().get(0).getUrl() != null) && (topicContent.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || topicContent.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
					Glide.with(mContext)
							.load(thumbnailImgUrl)
							.centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.into(onePicImage);

					if (themeData.themeGray==1){
						GrayFilterUtils.setGray(onePicImage);
					}

					onePicImage.setVisibility(View.VISIBLE);
					picsRecycler.setVisibility(View.GONE);
					onePicImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ArrayList<String> imagePathList = new ArrayList<>();
							// The viewer gets the unprocessed URL, not the resized thumbnail.
							imagePathList.add(topicContent.getAttUrls().getPics().get(0).getUrl());

							Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("topic_discuss_images_list", imagePathList);
							bundle.putInt("current_image_positon", 0);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
				} else {

					onePicImage.setVisibility(View.GONE);
					picsRecycler.setVisibility(View.VISIBLE);
					ArrayList<String> imagePathList = new ArrayList<>();
					for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity urlsPath : topicContent.getAttUrls().getPics()) {
						imagePathList.add(urlsPath.getUrl());
					}

					imageAdapter = new DetailTopicImagesDiscussRVAdapter(mContext, imagePathList);
					picsRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));

					// setTopicDiscussContent runs again on every refresh, so the divider is added
					// only when none exists yet.
					if (picsRecycler.getItemDecorationCount() == 0) {
						picsRecycler.addItemDecoration(new DividerItemDecoration(mContext, getResources().getDrawable(R.drawable.white_solid_8_grey_boder_bg)));
					}

					picsRecycler.setAdapter(imageAdapter);
					Logger2.debug(TAG, TAG + "-rvTopicDiscussImage.getWidth():" + picsRecycler.getWidth());
					imageAdapter.setItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							ArrayList<String> imagePathList = new ArrayList<>();
							// The list is rebuilt from topicContent at click time, and the tapped
							// position opens that image in the viewer.
							for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity urlsPath : topicContent.getAttUrls().getPics()) {
								imagePathList.add(urlsPath.getUrl());
							}
							Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("topic_discuss_images_list", imagePathList);
							bundle.putInt("current_image_positon", position);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
				}
			}

			// The page is revealed only after the header is filled.
			appbarLayoutTopic.setVisibility(View.VISIBLE);
			avloadingprogressbar.setVisibility(View.GONE);
			lvTopicDiscussContent.setVisibility(View.VISIBLE);
		}

	}

	public final void preloadImageInfo() {
		// Only a single picture needs its real size, because the grid lays out multiple pictures
		// itself. A missing picture list or an empty first URL starts no lookup.
		if (topicContent.getAttUrls() == null || topicContent.getAttUrls().getPics() == null
				|| topicContent.getAttUrls().getPics().isEmpty()) {
			return;
		}

		String thumbnailImgUrl = topicContent.getAttUrls().getPics().get(0).getUrl();

		if (topicContent.getAttUrls().getPics().size() == 1 && !StringUtils.isEmpty(thumbnailImgUrl)) {
			// The loader reports back through getOssImageInfo on this activity.
			OssImageInfoLoader loader = new OssImageInfoLoader(TopicDiscussDetailActivity.this);
			loader.loadImageInfo(thumbnailImgUrl);
		}
	}



}
