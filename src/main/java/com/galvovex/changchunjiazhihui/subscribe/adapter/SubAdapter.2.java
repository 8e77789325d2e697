package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.bean.RecCommentsBean;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.widget.MarqueeView;
import com.galvovex.changchunjiazhihui.widget.NewHeaderView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewNoPadding;
import subscribe.adapter.SubExpGridAdapter;
import app.util.MapUtils;
import app.cache.CacheManager;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅号——通用适配器，适配了各类文章类型样式
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnItemClickListener {

	//video
	public AliyunVodPlayerView videoPlayer;
	public int playingPosition;			//播放位置

	public ArrayList<HashMap<String, String>> cachedItems = new ArrayList<>();				//前 columnLimit 条普通文章

	public boolean bigPlayEnabled=false;
	public boolean hasSelection=false;

	public boolean hasColumnHeader = false;

	public ArrayList<NewColumn> columns;
	public SubExpGridAdapter dataAdapter;
	public boolean enableAnimation = true;

	/**
	 * 活动开始时间字段名
	 */
	public String activeStartTimeKey = "活动开始时间";
	/**
	 * 投票开始时间字段名
	 */
	public String voteStartLabel = "投票开始时间";

	/**
	 * 提问开始时间字段名
	 */
	public String askStartTimeKey = "提问开始时间";

	/**
	 * Number of leading standard articles held in cachedItems. 0 turns the split off.
	 */
	public int columnLimit;

	public int offset = 0;
	public int itemLayout;
	public boolean hideReadCount = false;
	public String gifImageSuffix;
	public String defaultImageSuffix;

	public int selectedPosition = -1;

	public int bigPicType = 0; // bigPic 样式，1、2 为大图样式

	public CacheManager cacheHelper = CacheManager.getInstance(ReaderApplication.applicationContext);

	public Activity activity;

	public static class HeaderHolder {
		public NewHeaderView header;

		public HeaderHolder() {}
	}

	public void stopHeaderScroll(){

		if (headerHolder != null && headerHolder.header != null) {
			headerHolder.header.rollPager.pause();
		}
	}

	public void startQuickMarquee() {
		if (quickHolder != null && quickHolder.quickMarquee!=null) {
			quickHolder.quickMarquee.startScroll();
		}
	}

	public void stopQuickMarquee() {
		if (quickHolder != null && quickHolder.quickMarquee!=null) {
			quickHolder.quickMarquee.stopScroll();
		}
	}

	public void releaseBigPlayer() {
		// Shows the small player layout again, destroys the player and clears bigHolder, so a
		// second call does nothing.
		if(bigHolder != null){
			bigHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigHolder.player_layout.setVisibility(View.GONE);
			bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigHolder.video_top_layout.setVisibility(View.VISIBLE);
			if(videoPlayer != null){
				videoPlayer.onDestroy();
				videoPlayer = null;
			}
			bigHolder = null;
		}
	}

	/** 亮度调节画面 */
	public final void setScreenBrightness6(int paramInt) {
		Window localWindow = activity.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// paramInt is expected in 0 to 255 and maps to a window brightness of 0.0 to 1.0. For
		// example, 128 gives about 0.50.
		float f = paramInt / 255.0F;
		localLayoutParams.screenBrightness = f;
		localWindow.setAttributes(localLayoutParams);
	}

	public View headerView = null;
	public View bottomView = null;
	public boolean showReadCount = true;
	public boolean showLiveReadCount = true;
	public boolean showPublishTime = true;

	public Column column;

	public HeaderHolder headerHolder;
	public ViewHolderBig bigHolder;
	public ViewHolderQuick quickHolder = null;
	public int columnIndex = 0;
	public ThemeData theme =(ThemeData) ReaderApplication.applicationContext;
	public Context context;
	public ArrayList<HashMap<String, String>> items = new ArrayList<>();

	public void setLimit(int columnLimit) {
		this.columnLimit = columnLimit;
	}

	public View getTopView() {
		return headerView;
	}

	public View getBottomView() {
		return bottomView;
	}

	public Drawable placeholderDrawable;

	public AliyunVodPlayerView getBigPlayer(){
		return videoPlayer;
	}

	public boolean isBigVideoPlaying(){
		if(videoPlayer != null && videoPlayer.isPlaying()){
			return true;
		}
		return false;
	}

	/**
	 * 根据全局、栏目和本地配置决定是否显示阅读数、直播阅读数和发布时间
	 */
	public final void initShowConfig() {
		String readCountConfig = context.getString(R.string.isShowReadCount);
		String liveReadCountConfig = context.getString(R.string.isShowLiveReadCount);
		// Precedence runs as follows: the global theme flag wins, then the column's showColRead
		// "1", then the string resource "0". hideReadCount only matters when theme is null.
		if (theme != null && theme.isHideAllReadCount) {
			showReadCount = false;
			showLiveReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
				showReadCount = false;
				showLiveReadCount = false;
			} else {
				if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
					showReadCount = false;
				} else {
					showReadCount = true;
				}
				if (!StringUtils2.isEmpty(liveReadCountConfig) && liveReadCountConfig.equals("0")) {
					showLiveReadCount = false;
				} else {
					showLiveReadCount = true;
				}
			}
		} else {
			if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
				showReadCount = false;
			} else {
				showReadCount = !hideReadCount;
			}
			if (!StringUtils2.isEmpty(liveReadCountConfig) && liveReadCountConfig.equals("0")) {
				showLiveReadCount = false;
			} else {
				showLiveReadCount = !hideReadCount;
			}
		}
		String publishTimeConfig = context.getString(R.string.isShowPublishTime);
		if (theme != null && theme.isHideAllPublishDate) {
			showPublishTime = false;
		} else if (theme != null && !theme.isHideAllPublishDate) {
			if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
				showPublishTime = false;
				return;
			}
			if (!StringUtils2.isEmpty(publishTimeConfig) && publishTimeConfig.equals("0")) {
				showPublishTime = false;
			} else {
				showPublishTime = true;
			}
		} else if (!StringUtils2.isEmpty(publishTimeConfig) && publishTimeConfig.equals("0")) {
			showPublishTime = false;
		} else {
			showPublishTime = true;
		}
	}

	public void setHideReadCount(boolean hide) {
		hideReadCount = hide;
		String readCountConfig = context.getString(R.string.isShowReadCount);
		// The hide argument only affects showReadCount when theme is null. The live read count is
		// left unchanged here.
		if (theme != null && theme.isHideAllReadCount) {
			showReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
				showReadCount = false;
				return;
			}
			if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
				showReadCount = false;
			} else {
				showReadCount = true;
			}
		} else if (!StringUtils2.isEmpty(readCountConfig) && readCountConfig.equals("0")) {
			showReadCount = false;
		} else {
			showReadCount = !hide;
		}
	}

	public final void loadImage(String imgUrl, ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setAdjustViewBounds(true);
		// With animation off, no image request is made and only the placeholder is shown.
		if (!enableAnimation) {
			imageView.setImageDrawable(placeholderDrawable);
		} else {
			String url = imgUrl;
			// Only the all-lower or all-upper ".gif" endings get the GIF suffix. Any other ending,
			// including ".Gif", gets the default suffix.
			if (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
				url += gifImageSuffix;
			} else {
				url += defaultImageSuffix;
			}
			Glide.with(context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.d)
					.b(placeholderDrawable)
					.into(imageView);
			if(theme.themeGray==1){
				ViewUtils.setGray(imageView); //灰度设置
			}
		}

	}

	/**
	 * 显示视频
	 * @param fullView 要显示视频的view
	 * @param videoPath 播放路径
	 * @param title 视频标题
	 */
	public void playVideo(AliyunVodPlayerView fullView,String videoPath,String title) {
		if(fullView == null){
			return;
		}
		// The current picture and controls are hidden before the new source is set.
		if (fullView != null && fullView.getPlayerView() != null &&fullView.getmControlView() != null){//阿里云播放sdk
			fullView.getPlayerView().setVisibility(View.GONE);
			fullView.getmControlView().hide(ViewAction.HideType.Normal);
		}
		UrlSource urlSource = new UrlSource();
		urlSource.setUri(videoPath);
		PlayerConfig playerConfig = fullView.getPlayerConfig();
		if(playerConfig!=null) {
			// The network timeout is 5000 ms, with one retry.
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			fullView.setPlayerConfig(playerConfig);
		}

		urlSource.setTitle(title);
		fullView.setSource(urlSource, false);
	}

	public final int resolveItemType(int postion, boolean isNewVersion) {

		// 99：未识别类型，16：栏目头
		int type = 99;
		HashMap<String, String> map = null;
		// items.get(0) throws IndexOutOfBoundsException on an empty list, so position 0 must not
		// be asked for when there are no items.
		if (postion == 0) {
			map = items.get(postion);
			if (columns != null && columns.size() > 0) {
				if (columnLimit == 0) {
					if (isNewVersion) {
						if (postion == 0) {
							type = 16;
							hasColumnHeader = true;
						}
					}
				}
			}
		} else {
			if (columnLimit == 0) {
				map = items.get(postion);
				if (columns != null && columns.size() > 0) {
					if (isNewVersion) {
						if (postion == 0) {
							type = 16;
							hasColumnHeader = true;
						}
					}
				}
			} else {
				// With a nonzero columnLimit, a position past items.size() gets no map and stays
				// type 99. A position equal to the size reads the item before it. Example: with 5
				// items, position 5 reads items.get(4) and position 6 gives 99.
				if (items.size() < postion) {
					map = null;
				} else if (items.size() == postion) {
					if (items.size() >= postion - 1) {
						map = items.get(postion - 1);
					} else {
						map = items.get(postion);
					}
					if (columns != null && columns.size() > 0) {
						if (isNewVersion) {
							// With a nonzero columnLimit the column header is slot 1, whereas with
							// columnLimit 0 it is slot 0.
							if (postion == 1) {
								type = 16;
								hasColumnHeader = true;
							}
						}
					}
				} else {
					map = items.get(postion);
					if (columns != null && columns.size() > 0) {
						if (isNewVersion) {
							if (postion == 1) {
								type = 16;
								hasColumnHeader = true;
							}
						}
					}
				}
			}
		}
		// A column-header slot never takes an article style, so its map is dropped here.
		if (type == 16) {
			map = null;
		}
		if (map != null) {
			// articleType must be present here, because a switch on a null String throws
			// NullPointerException.
			String postionType = MapUtils.getString(map, "articleType");
			// bigPicType is a field, so an item without bigPic keeps the value left by the last
			// item that had one. A non-numeric bigPic throws NumberFormatException.
			if(!StringUtils2.isEmpty(MapUtils.getString(map, "bigPic"))){
				bigPicType = Integer.parseInt(MapUtils.getString(map, "bigPic"));
			}
			// An articleType not listed below leaves the type at 99.
			switch (postionType) {
				case "0":
					// bigPic 1 or 2 picks the large variant, which is the standard type plus 8 (1
					// becomes 9, up to 7 becoming 15). articleType "5" shares the types of "0".
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 9;
					} else {
						//标准
						type = 1;
					}
					break;
				case "1":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 10;
					} else {
						//标准
						type = 2;
					}
					break;
				case "2":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 11;
					} else {
						//标准
						type = 3;
					}
					break;
				case "3":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 12;
					} else {
						//标准
						type = 4;
					}
					break;
				case "4":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 13;
					} else {
						//标准
						type = 5;
					}
					String voteStartTime = MapUtils.getString(map, voteStartLabel);
					String votefromTime = MapUtils.getString(map, askStartTimeKey);
					if((voteStartTime !=null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length()>0)
							||(votefromTime !=null && !"null".equalsIgnoreCase(votefromTime) && votefromTime.length()>0)){
						type = 7;
					}
					break;
				case "5":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 9;
					} else {
						//标准
						type = 1;
					}
					break;
				case "6":
					if (1 == bigPicType || 2 == bigPicType) {
						type = 14;
					} else {
						//标准
						type = 6;
					}
					break;
				case "7":
					if (1 == bigPicType || 2 == bigPicType) {
						//大图
						type = 15;
					} else {
						//标准
						type = 7;
					}
					break;
				case "8":
					type = 8;
					break;
				case "109":
					type = 17;
					break;
				case "110":
					type = 18;
					break;
				case "111":
					type = 19;
					break;
				case "9":
					type = 20;
					break;
				case "10":
					type = 21;
					break;
				case "11":
					type = 22;
					break;
				case "12":
					type = 23;
					break;
				case "13":
					type = 24;
					break;
				case "14":
					type = 25;
					break;
				case "15":
					type = 26;
					break;
			}// end switch

			// 活动、投票、提问有开始时间时统一使用类型 7
			String startTime = MapUtils.getString(map, activeStartTimeKey);
			{
				String voteStartTime = MapUtils.getString(map, voteStartLabel);
				String votefromTime = MapUtils.getString(map, askStartTimeKey);
				// This check runs after the switch, so any item with a non-blank activity, vote or
				// ask start time becomes type 7 whatever its articleType. The literal text "null"
				// counts as blank.
				if((startTime !=null && !"null".equalsIgnoreCase(startTime) && startTime.length()>0)
						||(voteStartTime !=null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length()>0)
						||(votefromTime !=null && !"null".equalsIgnoreCase(votefromTime) && votefromTime.length()>0)){
					type = 7;
				}
			}

		}
		return type;
	}

	public void applyHeaderScrollDelay() {//重新设置headrview滚动延时
		if (headerHolder != null && headerHolder.header != null) {
			// The resource string must be an integer, or parseInt throws.
			headerHolder.header.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
		}
	}

	public final List<View> buildCommentViews(List<RecCommentsBean> comments) {
		List<View> views = new ArrayList<>();
		String USER = "用户";
		String USER2 = "说：";
		for (int i=0; i< comments.size(); i++) {
			View view = View.inflate(context, R.layout.recommend_commtent_item, null);
			TypefaceTextView username = (TypefaceTextView)view.findViewById(R.id.recommend_top_username);
			TypefaceTextViewNoPadding content = (TypefaceTextViewNoPadding)view.findViewById(R.id.recommend_top_content);
			TypefaceTextView bottom = (TypefaceTextView)view.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView see = (TypefaceTextView)view.findViewById(R.id.see_tv);

			//设置两行3行的高度
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
			// The comment text gets a fixed height of 42dp.
			lp.height = ScreenUtils.dip2px(context,42);
			content.setLayoutParams(lp);

			RecCommentsBean comment = comments.get(i);
			content.setText(comment.getContent());

			String userName = comment.getUserName();
			String newName = userName;
			if (!StringUtils2.isEmpty(userName)) {
				// Names longer than 10 characters are cut to their first 10 plus "...". For
				// example, a 12-character name shows its first 10 characters followed by "...".
				if(userName.length() >10) {
					newName = userName.substring(0, 10) + "...";
				} else {
					newName = userName;
				}
			}
			username.setText(USER+newName+USER2);
			bottom.setMaxWidth(ScreenUtils.dip2px(context,220));
			bottom.setText("原文："+comment.getTitle());
            see.setTextColor(itemLayout);
			views.add(view);
		}
		return views;
	}

	public void setData(ArrayList<HashMap<String, String>> news) {
		// The list is kept by reference, so later changes by the caller show up in the adapter.
		this.items = news;
		splitItems(news);
	}

	public void setData(ArrayList<HashMap<String, String>> news, int offset) {
		this.items = news;
		this.offset = offset;
		splitItems(news);
	}

	public ArrayList<HashMap<String, String>> activeList = new ArrayList<>();
	public final void splitItems(ArrayList<HashMap<String, String>> items){
		if (columnLimit == 0) {
			// With no limit, activeList is the same list object as items, not a copy.
			activeList = items;
		} else {
			int limit = Math.min(columnLimit, items.size());
			cachedItems.clear();
			activeList.clear();
			for (int i = 0; i < items.size(); i++) {
				HashMap<String, String> item = items.get(i);
				String articleType = MapUtils.getString(item, "articleType");
				// Only articles whose articleType is a number from 0 to 8 are cached, up to the
				// limit. Everything else, including qualifying items beyond the limit, goes to
				// activeList. Example: columnLimit 3 with types 0, 9, 1, 2, 5 caches 0, 1, 2 and
				// leaves 9 and 5 active.
				if (cachedItems.size() < limit
						&& StringUtils2.isNumeric(articleType)
						&& Integer.parseInt(articleType) >= 0
						&& Integer.parseInt(articleType) <= 8) {
					cachedItems.add(item);
				} else {
					activeList.add(item);
				}
			}
			// columnLimit shrinks to what was actually cached, for example 3 becomes 2 when only
			// two items qualify. Later calls keep the smaller limit until setLimit is called
			// again.
			columnLimit = Math.min(columnLimit, cachedItems.size());
		}
		// Any inline video is torn down whenever the data changes.
		releaseBigPlayer();
	}

	public Account getAccount() {

		String absLoginStr = cacheHelper.getAsString("login");

		// A missing or whitespace-only cached login means there is no signed-in account.
		if (absLoginStr == null || absLoginStr.trim().equals("")) {
			return null;
		}
		return Account.objectFromData(absLoginStr);

	}
}
