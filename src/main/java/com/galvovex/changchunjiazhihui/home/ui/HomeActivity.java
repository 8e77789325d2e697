package com.galvovex.changchunjiazhihui.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import c.k.a.e_2;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.changchunjiazhihui.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.changchunjiazhihui.home.ui.political.HomePoliticalFragment;
import com.galvovex.changchunjiazhihui.home.ui.service.HomeServiceFragment;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.political.ui.AskPoliticalFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.changchunjiazhihui.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvCastParentFragment;
import com.galvovex.changchunjiazhihui.view.CustomGridView;
import com.galvovex.changchunjiazhihui.view.DragGridView;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.changchunjiazhihui.widget.tabSlideLayout.TabSlideLayout;
import com.tencent.smtt.sdk.WebView;
import ad.sdk.agent.view.AdFragment;
import app.epaper.layout.EpaperFragment;
import app.usercenter.UserCenterFragment;
import app.usercenter.YouzanFragment;
import app.ui.adapter.ChannelAdapter;
import app.ui.adapter.EditableColumnAdapter;
import app.news.columnlist.NewsColumnListFragment;
import app.common.core.home.fragment.service.ServiceCategoryFragment;
import app.feedback.upload.LocationPresenter;
import app.feedback.upload.WxSubMsgPresenter;
import app.home.listener.DrawerListener;
import app.home.listener.NavigationListener;
import app.mall.MallUrlCallback;
import app.mall.MallUrlPresenter;
import app.util.StatisticsManager;
import subscribe.fragment.SubscribeFragment;
import app.common.StringUtils2;
import lib.util.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlCallback,
		NavigationDrawerFragment.NavigationDrawerCallbacks,
		DragGridView.DragGridViewItemClickListener, NavigationListener, DrawerListener {


	@Bind(R.id.layout_toolbar_container)
	public LinearLayout layout_toolbar_container;
	@Bind(R.id.bottom_splite_line)
	public View bottom_splite_line;

	public static boolean isMagicWindowCome = false;
	@Bind(2131297143)
	public LinearLayout layoutError;

	/**
	 * Armed by the first back press and cleared after two seconds; a second press while set exits
	 * the app.
	 */
	public boolean isPopShown = false;

	/**
	 * Index of the bottom tab currently shown, starting at the first tab.
	 */
	public int currentIndex = 0;

	public int currentColumnId2 = -1;
	@Bind(R.id.container)
	public FrameLayout layoutContainer;
	public boolean isFromGeTui = false;
	public boolean hasAdArticleContent = false;
	public long parentColumnId = 0;
	public String getuiData;
	public ConfigResponse.AdvEntity adArticalContent;
	public String extraInfo;
	public HomeWxResponse.WxListEntity wxListEntity;
	public e_2 fragmentHost;

	public NavigationDrawerFragment mNavigationDrawerFragment;
	public ArrayList<ImageView> bottomIconViews = new ArrayList<>();
	public ArrayList<TextView> bottomTitleViews = new ArrayList<>();

	public View columnMaskView;
	@Bind(R.id.custom_gridview_above)
	public DragGridView customGridviewAbove;
	@Bind(R.id.custom_gridview_under)
	public CustomGridView customGridviewUnder;
	public EditableColumnAdapter aboveAdapter;
	public ChannelAdapter underColumnAdapter;
	@Bind(R.id.tv_column_complete)
	public TextView tvColumnComplete;
	@Bind(R.id.my_category_v)
	public View vCateGory;
	@Bind(R.id.more_category_v)
	public View vCateGoryMore;
	@Bind(R.id.ll_column_custmer)
	public View popViewSubScribe;
	@Bind(R.id.home_top_tb)
	public Toolbar homeToolbar;
	public Account account = null;
	public int bottomTabIndex;

	public UserCenterFragment userCenterFragmentK;

	public String currentColumnId = "0";

	public boolean isYouzanBackPressed = false;

	public String secondTabType = "1";

	public boolean hasMineTab = false;

	public WebView webView;
	@Bind(R.id.content_init_progressbar)
	public MaterialProgressBar contentInitProgressbar;
	public RelativeLayout leftNavigationLayout;

	@Bind(R.id.img_wx_home_msg)
	public ImageView imgWxHomeMsg;

	@Bind(R.id.ll_home_bottom_navigation_bottom)
	public LinearLayout llHomeBottomNavigationBottom;
	@Bind(R.id.rl_home_bottom_navigation_bottom)
	public RelativeLayout rl_home_bottom_navigation_bottom;

	public ImageView leftLogoIcon;
	public FrameLayout centerLogoLayout;
	public ImageView middleLogoIcon;
	public LinearLayout leftSearchLayout;
	public LinearLayout leftLogoLayout;
	public ImageView imgNewsSubcribe;
	public ImageView leftSearchIcon;
	public ActionBar actionBar;
	public ImageView customColumnButton;
	public ImageView rightIcon;
	public ImageView rightMenuIcon;
	public ImageView centerIcon;
	public ImageView topRightIcon;
	public ImageView bottomIcon;

	public TypefaceTextView leftSearchText;
	public TabSlideLayout tabSlideLayout;
	public FrameLayout tabContainer;
	public FrameLayout rightColumnManagerLayout;
	
	public  String myColumnName = "我的";
	public ImageView backIcon;

	public TextView titleTextView;

	public String selectedHeadImg = null;
	public String ucTabUncheckIcon = null;

	public ConfigResponse config = new ConfigResponse();
	
	public boolean hasPendingLogin = false;
	public boolean hasWxMsg = false;
	public ImageView imgNotifyDot;
	public LinearLayout toolbarLayout;
	public View toolbarInnerLine;
	public GradientDrawable backgroundDrawable = new GradientDrawable();
	public GradientDrawable borderDrawable = new GradientDrawable();
	public View statusBarView;
	@Bind(R.id.toolbar_top_v2)
	public View toolbar_top_v2;
	public int statusBarHeight = 0, themeColor5;
	public boolean isDayMode = false;
	public ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
	public int iconColor;
	public boolean isFirstWindowFocus = true;
	public WxSubMsgPresenter homeDataManager;
	public View   headerView;
	public ImageView headerIcon;
	public boolean isColumnsLoaded = false;
	public boolean isTabLayoutReady = false;
	public Drawable cachedDrawable = null;
	public HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
	public HashMap<String, TabSlideLayout> slideTabLayouts = new HashMap<>();
	public HashMap<String, View> newsTabViews = new HashMap<>();
	public HashMap<String, View> slideTabViews = new HashMap<>();
	public HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
	public HashMap<String, EpaperFragment> columnViewHolders = new HashMap<>();
	public HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
	public HashMap<String, ServiceCategoryFragment> linkFragments = new HashMap<>();
	public HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
	public HashMap<String, YouzanFragment> subFragments = new HashMap<>();
	public HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
	public HashMap<String, NewsColumnListFragment> cardFragments = new HashMap<>();
	public HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
	public HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
	public HashMap<String, QuaneRioPlusColumnListFragment> quaneRioPlusFragments = new HashMap<>();
	public HashMap<String, TopicPlusColumnListFragment> topicListFragments = new HashMap<>();
	public HashMap<String, UserCenterFragment> extraFragments = new HashMap<>();
	public HashMap<String, SubscribeFragment> specialFragments = new HashMap<>();
	public HashMap<String, NewsColumnListFragment> gridFragments = new HashMap<>();
	public HashMap<String, TopicPlusColumnDetailFragment> topicPlusDetailFragments = new HashMap<>();
	public HashMap<String, AdFragment>            adFragments = new HashMap<>();
	public HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments = new HashMap<>();
	public HashMap<String, TvCastParentFragment>  tvCastFragments = new HashMap<>();
	public HashMap<String, AskPoliticalFragment> askPoliticalFragments = new HashMap<>();
	public Bundle extras;
	/**
	 * Counts malformed column responses; getSunColumnsX stops retrying once it reaches three.
	 */
	public int loginRetryCount = 0;
	public boolean hasLocationMatch = false;
	public boolean popShown = false;
	public NewColumn currentColumn;
	/**
	 * -1 means no column has been auto-located yet, which blocks reselection on retry.
	 */
	public int autoLocationColumnIndex = -1;
	public boolean autoCheckLocation = false;
	public boolean autoLocate = false;
	public int firstVisibleColumnIndex = -1;
	public boolean needAutoCheckLocation = true;
	public boolean isHomeShowing = false;
	public boolean hasPendingColumn = false;
	public int pendingColumnIndex = -1;
	public int pendingCounter = -1;
	public boolean hasTipoffOrPoliticsReply = false;
	public LocationPresenter locationPresenter;

	public String currentColumnKey = "0";

	public int lastCurrIndex = -1;

	@Override
	public void OnDragGridViewItemClick(int position) {
		// The customization panel is hidden before the pager changes, then the column selection is
		// dismissed and the pager jumps to the tapped position.
		setCustomColumnLayoutHideShow(false);
		if (getCurrentNewsViewPagerFragment() != null) {
			getCurrentNewsViewPagerFragment().onDismissColumnSelect();
			getCurrentNewsViewPagerFragment().setCurrentPosition(position);
			// The custom header is shown again only when a column mask view exists.
			if (columnMaskView != null) {
				setTopHomeToorbarCustomizeHeadHideShow(true);
			}
		}
	}

	public void callBackOnKeyDown() {
		// Back must be pressed twice within 2000 ms to exit. The first press shows a toast and
		// arms the flag, and a timer thread clears it again.
		if (!isPopShown) {
			isPopShown = true;

			ToastUtils.show(this, getString(R.string.home_exit_app));
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					isPopShown = false;
				}
			}, 2000);
		} else {
			// Statistics are flushed before the activity finishes and the app exits, so pending
			// events are not lost.
			StatisticsManager.getInstance().flush();
			finish();
			getBaseApplication().exitApp();
		}
	}

	public void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The content is trimmed before copying; a null content throws here.
		cmb.setText(content.trim());
	}

	public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
		// The fragment is looked up by the current column's ID converted to a String key.
		if (currentColumn != null) {
			return newsPagerFragments.get(""+currentColumn.columnID);
		} else {
		    if (newsPagerFragments.size()>0) {
                return newsPagerFragments.get(0);
            }
			return null;
		}
	}

	public ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans ;

	/**
	 * Creating the list here also makes a later getSunColumnsX skip its location-matching pass,
	 * because that pass runs only while columnBeans is still null.
	 */
	public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
		if (columnBeans == null) {
			columnBeans = new ArrayList<>();
		}
		return columnBeans;
	}

	public ColumnClassifyResponse.ColumnsBean columnsBean;
	
	@Override
	public void getHomeMallUrl(String url) {
		// An empty URL starts nothing. Otherwise the credit page opens with the URL, and the
		// credits listener is set up after the start request.
		if (!StringUtils2.isEmpty(url)) {

			Intent intent = new Intent();
			intent.setClass(HomeActivity.this, CreditActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			initCreditsListener();
		}
	}
	
	public MallUrlPresenter homePresenter;
	
	public void getMalllUrlInfo() {
		account = getAccountInfo();
		// The user's UID is sent only when the app is logged in and account info exists; otherwise
		// both arguments are empty strings.
		if (readApp.isLogins && account != null) {
			homePresenter.loadHomeMallUrl("" + account.getUid(), "");
		} else  {// 判断是否登陆
			homePresenter.loadHomeMallUrl("","");
		}
	}

	public NiceTabLayout getNiceTabLayout(String viewcode, final int keywordInner) {
		NiceTabLayout niceTabLayout1;
		// Layouts are cached per viewcode, and a new one is initialised only when none is stored
		// for that code.
		if (niceTabLayoutMap.get(viewcode) != null) {
			niceTabLayout1 =  niceTabLayoutMap.get(viewcode);
		}else {
			niceTabLayout1 = initNewsNiceTabLayout(viewcode, keywordInner);
		}
		return niceTabLayout1;
	}

	@Override
	public void getSunColumnsX(String data) {

		// A null or empty payload is ignored outright: no columns change and the retry counter
		// does not move.
		if (data != null && !data.equals("")) {
			ColumnClassifyResponse bean = ColumnClassifyResponse.objectFromData(data);
			if (bean != null && bean.getColumns() != null  && bean.getColumn() != null) {
				// The visible-column list and the location match are built only on the first valid
				// response; later responses only relocate and prune.
				if (columnBeans == null) {
					columnBeans = new ArrayList<>();
					String  currentCity = null, currentProvince = null;
					if (ReaderApplication.iplbsAddressBean != null) {
						currentCity = ReaderApplication.iplbsAddressBean.getCityName();
						currentProvince = ReaderApplication.iplbsAddressBean.getProvinceName();
					}
					String keyword = bean.getColumn().getKeyword();
					ArrayList<String> ignoreCities = new ArrayList<>();
					// The keyword holds a JSON object whose "ignoreLocation" value is itself a
					// JSON array encoded as a string, so it is parsed twice. If parsing fails, the
					// trace is printed and only the entries read before the failure are kept.
					if (keyword.contains("ignoreLocation")) {
						try {
							JSONObject object = new JSONObject(keyword);
							String keywordj = object.getString("ignoreLocation");
							JSONArray array = new JSONArray(keywordj);
							for (int i = 0; i < array.length(); i++) {
								String column = array.getString(i);
								ignoreCities.add(column);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Only visible columns (isHide 0) are collected. A city match is tried before
					// a province match for each column, and each later match overwrites the
					// earlier one, so the last matching column wins.
					for (int k = 0; k<bean.getColumns().size();k++) {
						if (bean.getColumns().get(k).getIsHide() == 0) {
							columnBeans.add(bean.getColumns().get(k));
							if (!StringUtils2.isEmpty(currentCity) && bean.getColumns().get(k).getColumnName().contains(currentCity) ) {
								columnsBean = bean.getColumns().get(k);
								hasLocationMatch = true;
							} else if (!StringUtils2.isEmpty(currentProvince)&& bean.getColumns().get(k).getColumnName().contains(currentProvince) ) {
								columnsBean = bean.getColumns().get(k);
								hasLocationMatch = true;
							}
						}
					}

                    if (hasLocationMatch) {
                        for (int i = 0; i < ignoreCities.size(); i++) {
                            String ignoreCity = ignoreCities.get(i);
                            // A match is dropped when its column name appears inside any ignore
                            // entry. The fallback is the first column of the full list, which may
                            // still include hidden columns because pruning happens below.
                            if (ignoreCity.contains(columnsBean.getColumnName())) {
                                hasLocationMatch = false;

                                // 设定缺省的首选项
                                if (bean.getColumns().size() > 0) {
                                    columnsBean = bean.getColumns().get(0);
                                }

                                break;
                            }
                        }
                    } else if (bean.getColumns().size() > 0) {
                        columnsBean = bean.getColumns().get(0);
                    }
				}
				// 设定首页位置信息
				if (!autoLocate) {
                    ReaderApplication.homeLocationColumn = bean.getColumn();
                }
	
				// Hidden columns are removed in place. The index steps back after each removal so
				// the element that shifts into slot k is not skipped.
				for (int k = 0; k <bean.getColumns().size() ;k++ ) {
					if (bean.getColumns().get(k).getIsHide() ==1) {
						bean.getColumns().remove(k);
						k--;
					}
				}
				locateColumn(bean.getColumn(), bean.getColumns());
			}
			 else {
				// A response missing its columns or parent column is retried at most three times.
				// The counter is never reset here, so the limit applies across the whole
				// activity's lifetime.
				int maxRetryCount = 3;
				if (loginRetryCount >= maxRetryCount) {
					return;
				}

				loginRetryCount++;
				// Reselection happens only when an auto-located column index has already been set;
				// -1 means none.
				if (autoLocationColumnIndex >= 0) {
					selectCurrentColumn();
				}
			}
		}
	}

	public TabSlideLayout getTabSlideLayout(String viewcode, final int keywordInner) {
		TabSlideLayout tabSlideLayout1;
		// Same per-viewcode cache as the tab layout above, but for slide tab layouts.
		if (slideTabLayouts.get(viewcode) != null) {
			tabSlideLayout1 = slideTabLayouts.get(viewcode);
		} else {
			tabSlideLayout1 = initNewsTabSlideLayout(viewcode, keywordInner);
		}
		return tabSlideLayout1;
	}

}
