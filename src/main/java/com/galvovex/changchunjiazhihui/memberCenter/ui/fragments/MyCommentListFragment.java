/*
 * Lists the signed-in member's comments with pull-to-refresh and load-more, and opens the related
 * item when a row is tapped. loadData creates a CommentListPresenter for the account uid and
 * starts a refresh. The presenter then reports through the listener callbacks: loading state, a
 * first page that replaces the rows, more pages that are appended without duplicate comment ids,
 * and onLoadFinished, whose hasMore flag gates the next load-more. The fragment and its adapter
 * share one entities list, and a tap picks a detail screen from the row's article type.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusQuestionDetailActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.MyComment;
import com.galvovex.changchunjiazhihui.newsdetail.ImageViewActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LinkAndAdvDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.LivingListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.changchunjiazhihui.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import app.base.BaseListFragment;
import app.common.DateUtils;
import app.common.NetworkUtils;
import app.member.account.CommentListPresenter;
import app.membercenter.callback.MyCommentListener;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import java.util.ArrayList;

public class MyCommentListFragment extends BaseListFragment implements MyCommentListener, AdapterView.OnItemClickListener, BaseListFragment.ListLoadListener {

	@Bind(R.id.lv_member_center_mycomment)
	public ListViewOfNews lvMemberCenterMycomment;
	@Bind(2131296367)
	public AVLoadingIndicatorView contentInitProgressbar;
	@Bind(R.id.tv_no_data)
	public TextView tvNoData;
	@Bind(R.id.iv_no_data)
	public ImageView ivNoData;

	public CommentListPresenter presenter = null;
	public MyCommentAdapter adapter;
	/**
	 * Shared with the adapter: initViews hands this list to MyCommentAdapter, and each setEntities
	 * call makes both point at the same list again.
	 */
	public ArrayList<MyComment.ListEntity> entities = new ArrayList<MyComment.ListEntity>();

	public static String TAG2 = "MyCommentListFragment";
	/**
	 * themeGray equal to 1 selects grey colours and desaturation everywhere below; otherwise
	 * themeColor is parsed with Color.parseColor, which throws IllegalArgumentException on a
	 * malformed string.
	 */
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	@Override
	public int getLayoutId() {
		return R.layout.member_center_mycomment;
	}

	@Override
	public void initArguments(Bundle savedInstanceState) {
	}

	@Override
	public void onLazyPause() {
	}

	@Override
	public void onLazyResume() {
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Cancelling the running request and dropping the presenter means a later pull-to-refresh
		// only stops the spinner (see onMyRefresh).
		if (presenter != null) {
			presenter.cancelRequest();
			presenter = null;
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// Hands the list view and this fragment, which is a ListLoadListener, to the base class.
		setListView(lvMemberCenterMycomment, this);
		if (themeData.themeGray == 1) {
			lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
		} else {
			lvMemberCenterMycomment.setLoadingColor(Color.parseColor(themeData.themeColor));
		}
		lvMemberCenterMycomment.setOnItemClickListener(this);
		// Built over the fragment's own list, so the adapter and the fragment start out sharing
		// one list.
		adapter = new MyCommentAdapter(entities);
		lvMemberCenterMycomment.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表有头部，位置减一
		int mPosition = position - 1;
		// Rejects the header (position 0 gives -1) and any position past the last row; with 3
		// rows, positions 1 to 3 map to indices 0 to 2 and position 4 is ignored.
		if (mPosition >= entities.size() || mPosition < 0) return;
		entities.get(mPosition).getSource();
		// Article types not listed fall to default and the tap does nothing; type 2 can still end
		// on the news screen through openVideoDetail.
		switch (entities.get(mPosition).getArticleType()) {
			case 1:// 图片新闻
				openImageDetail(entities.get(mPosition));
				break;
			case 6:// 直播
				openLivingDetail(entities.get(mPosition));
				break;
			case 2:// 视频
				openVideoDetail(entities.get(mPosition));
				break;
			case 101:// 问吧
				openAskDetail(entities.get(mPosition));
				break;
			case 102:// 话题
				openTopicDetail(entities.get(mPosition));
				break;
			case 4:// 外链
			case 8:
				// Types 4 and 8 share one screen, and the type is passed on as text, for example
				// "8".
				openLinkDetail(entities.get(mPosition), entities.get(mPosition).getArticleType() + "");
				break;
			default:
				break;
		}


	}

	/****************************************************************************
	 * mycomment item click
	 ***************************************************************************/
	/**
	 * 打开图片新闻详情
	 */
	public final void openImageDetail(MyComment.ListEntity myComment) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", myComment.getArticleID());
		// column_id is fixed at 0 for the image, news and video screens opened from this list.
		bundle.putInt("column_id", 0);
		bundle.putString("news_title", myComment.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, ImageViewActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开新闻详情
	 *
	 * @param myComment
	 */
	public final void openNewsDetail(MyComment.ListEntity myComment) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", myComment.getArticleID());
		bundle.putInt("column_id", 0);
		bundle.putString("news_title", myComment.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
		startActivity(intent);
	}

	/**
	 * 轻直播列表跳转
	 *
	 * @param myComment
	 */
	public final void openLivingDetail(MyComment.ListEntity myComment) {
		SeeLiving seeLiving = new SeeLiving();
		// Both fileId and linkID carry the article id as a string.
		seeLiving.fileId = myComment.getArticleID() + "";
		seeLiving.linkID = myComment.getArticleID() + "";
		seeLiving.title = myComment.getTopic();
		Intent intent = null;
		// The isLivingShowVideo string resource picks the screen: "0", in any case, opens the
		// picture live view, and any other value opens the video live view.
		if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo)))
			intent = new Intent(context, LivingPicListItemDetailActivity.class);
		else intent = new Intent(context, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		// Marks the launch as coming from the comment list.
		bundle.putBoolean("isMyComment", true);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}


	/**
	 * 视频新闻详情
	 *
	 * @param myComment
	 */
	public final void openVideoDetail(MyComment.ListEntity myComment) {
		//调原视频播放
		if ((getResources().getBoolean(R.bool.isUseNewOriginalVideDetails))) {
			// When the isUseNewOriginalVideDetails flag is set, the video screen opens at position
			// "0"; otherwise the row falls back to openNewsDetail.
			Bundle bundle = new Bundle();
			bundle.putInt("news_id", myComment.getArticleID());
			bundle.putInt("column_id", 0);
			bundle.putString("article_type", myComment.getArticleType() + "");
			bundle.putString("news_title", myComment.getTopic());
			bundle.putString("currentPos", "0");
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, VideoDetailsActivity.class);
			// Started from the host activity, unlike most other openers here, which use the
			// fragment's startActivity.
			activity.startActivity(intent);
		}
		else openNewsDetail(myComment);

	}

	@Override
	public void onMyRefresh() {
		if (presenter != null) {
			// Page 0 reloads from the start; with no presenter, because there is no account or the
			// view was destroyed, the spinner is only stopped.
			presenter.loadPage(0);
		} else {
			lvMemberCenterMycomment.finishRefreshing();
		}

	}

	@Override
	public void onMyGetBootom() {
		Logger2.log(TAG2, "isHashMore===" + isInitialized);
		// The offset is the number of rows held, so 20 loaded rows ask for rows from 20 on;
		// offline, or after onLoadFinished reported no more pages, only the refresh indicator is
		// cleared.
		if (NetworkUtils.isConnected(context) && isInitialized) {
			presenter.loadMore(entities.size());
		} else {
			lvMemberCenterMycomment.finishRefreshing();
		}

	}

	@Override
	public void loadData() {
		// Without a signed-in account no presenter is created, so nothing loads and refreshes just
		// stop the spinner.
		if (account != null) {
			presenter = new CommentListPresenter(context, application,
					this, account.getUid() + "");
			presenter.onRefresh();
		}
	}


	@Override
	public void showLoading() {
		// Only the first pending load shows the centred indicator; later loads use the list's pull
		// indicator instead, started in onCommentStateChanged.
		if (hasPendingLoad) {
			if (themeData.themeGray == 1) {
				contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
			} else {
				contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
			}
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void showError(String message) {
		// Uses the application context, so the toast does not depend on this fragment still being
		// attached.
		ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
	}

	@Override
	public void onCommentStateChanged(boolean refreshing, boolean loadingMore) {
		// refreshing means a refresh is running and loadingMore means a next page is loading.
		this.isRefreshing = refreshing;
		// After the first load the pull indicator is started from code, since the centred bar is
		// no longer used.
		if (!hasPendingLoad && refreshing) {
			lvMemberCenterMycomment.startRefresh();
		}
		if (loadingMore) {
			// While a next page loads, the footer shows the loading text and its progress spinner.
			footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
		}

	}


	@Override
	public void onCommentsLoaded(ArrayList<MyComment.ListEntity> entities) {
		// A non-empty page replaces the rows: the old list is cleared and swapped for the incoming
		// one, which the adapter then takes too, so both share it.
		if (entities != null && entities.size() > 0) {
			this.entities.clear();
			this.entities = entities;
			adapter.setEntities(this.entities);
			tvNoData.setVisibility(View.GONE);
			ivNoData.setVisibility(View.GONE);
			lvMemberCenterMycomment.setVisibility(View.VISIBLE);
		} else {
			// A null or empty result shows the empty state and hides the list; rows held before
			// stay in the list but are not shown.
			tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
			tvNoData.setVisibility(View.VISIBLE);
			ivNoData.setVisibility(View.VISIBLE);
			lvMemberCenterMycomment.setVisibility(View.GONE);
			if (themeData.themeGray == 1) {
				ColorMatrix cm = new ColorMatrix();
				// Saturation 0 turns the empty-state picture grey in grey theme.
				cm.setSaturation(0);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
				ivNoData.setColorFilter( filter);
			}
		}

		// Ends the refresh whether or not rows came back; clearing hasPendingLoad makes later
		// loads use the pull indicator rather than the centred bar.
		this.isRefreshing = false;

		lvMemberCenterMycomment.finishRefreshing();
		hasPendingLoad = false;
	}

	@Override
	public void onMoreCommentsLoaded(ArrayList<MyComment.ListEntity> entities) {
		if (entities != null && entities.size() > 0) {
			// New rows whose comment is not already shown are appended after the existing ones.
			// Re-setting the adapter's list triggers a redraw.
			for (MyComment.ListEntity entity : entities) {
				boolean shown = false;
				// Each new row is checked against every shown row, so n shown rows and a page of m
				// rows cost n times m comparisons. With shown ids 5 and 7 and a page of 7 and 9,
				// only 9 is appended. A repeated id inside the page is dropped too, because its
				// first copy is already in the list.
				for (MyComment.ListEntity row : this.entities) {
					shown = shown || row.getCommentID() == entity.getCommentID();
				}
				if (!shown) {
					this.entities.add(entity);
				}
			}
			adapter.setEntities(this.entities);
		}
		// Logs the row count after the merge; updating the footer is left to onLoadFinished.
		Logger2.log(TAG, TAG + "-loadNextData-1：" + this.entities.size());
	}

	@Override
	public void onLoadFinished(boolean hasMore) {
		// hasMore means more pages remain. It gates onMyGetBootom and decides whether the load-more
		// footer shows.
		this.isInitialized = hasMore;
		// The load-more footer is shown only while more pages remain.
		showLoadingFooter(hasMore);
	}

	/**
	 * 打开外链详情
	 *
	 * @param myComment
	 */
	public final void openLinkDetail(MyComment.ListEntity myComment, String articleType) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", myComment.getArticleID());
		bundle.putString("article_type", articleType);
		bundle.putString("news_title", myComment.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
		startActivity(intent);
	}

	/**
	 * 問吧
	 *
	 * @param myComment
	 */
	public final void openAskDetail(MyComment.ListEntity myComment) {
		Intent intent = new Intent(context, QuaneRioPlusQuestionDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("quanerio_title", myComment.getTopic());
		// The question id travels as a string, while the topic screen gets its id as an int.
		bundle.putString("quanerio_question_qid", myComment.getArticleID() + "");
		intent.putExtras(bundle);
		startActivity(intent);
	}


	/**
	 * 打开话题详情
	 *
	 * @param entity
	 */
	public final void openTopicDetail(MyComment.ListEntity entity) {
		Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("topicTitle", entity.getTopic());
		bundle.putInt("discussID", entity.getArticleID());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**************************************************************************
	 * adapter class
	 *************************************************************************/
	public class MyCommentAdapter extends BaseAdapter {
		/**
		 * Replaced as a whole by setEntities; getCount treats null as zero rows.
		 */
		public ArrayList<MyComment.ListEntity> entities;

		public void setEntities(ArrayList<MyComment.ListEntity> entities) {
			this.entities = entities;
			this.notifyDataSetChanged();
		}

		public MyCommentAdapter(ArrayList<MyComment.ListEntity> entities) {
			this.entities = entities;
		}

		@Override
		public int getCount() {
			return entities == null ? 0 : entities.size();
		}

		@Override
		public Object getItem(int position) {
			return entities.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they change when rows shift.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// View-holder recycling: a new row inflates the item layout and binds its views once,
			// keeping the holder in the tag; a recycled row reuses that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mycomment_listview_item, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			MyComment.ListEntity dataTemp = this.entities.get(position);
			// A null row leaves the recycled view showing whatever it last displayed.
			if (dataTemp != null) {
				//时间
				String publishTime = dataTemp.getCreateTime();

				String formatTime = DateUtils.formatTime(publishTime);
				viewHolder.textNewcommentAuthor.setText(dataTemp.getUserName());
				viewHolder.mycommentContent.setText(dataTemp.getContent());
				// Prefixes the article title with the setting_yuanwen label.
				viewHolder.mycommentRelateArticle.setText(getResources().getString(
						R.string.setting_yuanwen) + dataTemp.getTopic());
				viewHolder.mycommentTime.setText(formatTime);
				if (themeData.themeGray == 1) {
					viewHolder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
				} else {
					viewHolder.textNewcommentAuthor.setTextColor(Color.parseColor(themeData.themeColor));
				}
				// Rows with user id -1 get the default head icon; any other id loads the signed-in
				// account's avatar rather than a picture taken from the row.
				if (dataTemp.getUserID() != -1) {
					//头像-用户
					String avatarSuffix = "";
					// GIF avatars get only the 160 by 160 fill resize; other images also get
					// format,webp added to the query.
					if (account.getFaceUrl() != null && (account.getFaceUrl().endsWith(".gif") || account.getFaceUrl().endsWith(".GIF"))) {
						avatarSuffix = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
					} else {
						avatarSuffix = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
					}
					// The placeholder shows until Glide finishes loading; in grey theme the photo
					// view is then greyed through ViewUtils.
					Glide.with(context).load(account.getFaceUrl() + avatarSuffix)
							.placeholder(R.drawable.comment_user_head_icon).into(viewHolder.mycommentUserPhoto);
					if (themeData.themeGray == 1) {
						ViewUtils.setGray(viewHolder.mycommentUserPhoto);
					}
				} else {
					viewHolder.mycommentUserPhoto.setImageResource(R.drawable.comment_user_head_icon);
				}
			}

			return convertView;
		}

		public class ViewHolder {
			@Bind(R.id.mycomment_user_photo)
			public CircleImageView mycommentUserPhoto;
			@Bind(R.id.text_newcomment_author)
			public TypefaceTextViewInCircle textNewcommentAuthor;
			@Bind(R.id.mycomment_time)
			public TextView mycommentTime;
			@Bind(R.id.mycomment_content)
			public TextView mycommentContent;
			@Bind(R.id.mycomment_relate_article)
			public TextView mycommentRelateArticle;
			@Bind(R.id.comment_bottom_divider)
			public View commentBottomDivider;
			/**
			 * ButterKnife fills the holder's fields from the item view through its ViewBinder.
			 */
			public ViewHolder(View itemView) {
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
