/*
 * Shows a paged list of live-coverage entries for one SeeLiving item, under a header that carries
 * the topic text and a top image. A LivingPresenter fetches pages and calls back showLoading,
 * hideLoading, showError and showLiving on this view. Paging state lives in offset, lastFileId and
 * hasMore, and the flags isInitialLoad and isRefreshing tell showLiving whether to refill the
 * header and whether to replace or extend livingList. initArguments must supply seeLiving before
 * initViews runs, and initViews must build footerView before showLoading or setFooterVisible use
 * it.
 */
package com.galvovex.changchunjiazhihui.newsdetail.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.newsdetail.adapter.DetailLivingPicListAdapter;
import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.widget.FooterView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui.base.BaseFragment;
import app.base.LazyFragment;
import app.content.presenter.LivingPresenter;
import app.content.view.LivingView;
import app.common.NetworkUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends BaseFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener, LivingView {

    @Bind(R.id.see_detail_living_list)
    public ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    public TextView empty;
    @Bind(R.id.md_pro_living_progressbar)
    public AVLoadingIndicatorView mdProLivingProgressbar;

    public SeeLiving seeLiving;

    public String articleId;
    public LivingPresenter presenter;
    public View headerView;
    public TextView headerTitle;
    public ImageView headerImage;
    public DetailLivingPicListAdapter adapter;
    /**
     * The list the adapter shows; showLiving appends each page here and clears it only on a
     * refresh.
     */
    public ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();

    public FooterView footerView;

    /**
     * Item offset of the next page; it grows by pageSize at each bottom reach and returns to 0 on
     * refresh.
     */
    public int offset = 0;
    /**
     * Also the full-page size: a page of exactly this many items means another page may follow.
     */
    public int pageSize = 20;
    /**
     * File id of the last shown item, sent with the next request; 0 means start from the top.
     */
    public int lastFileId = 0;

    /**
     * Both flags are set just before each request and read by the loading callbacks and showLiving
     * when its response arrives; when either is true the header is refilled.
     */
    public boolean isInitialLoad = false;
    public boolean isRefreshing = false;
    /**
     * Set only from the size of the last response list; it gates onGetBottom and the footer's
     * loading text.
     */
    public boolean hasMore = false;

    /**
     * Theme settings come from the application object, which this cast requires to be a ThemeData.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public String topImageUrl;
    public String content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent because initViews attaches it to the list as its header view.
        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitle = (TextView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerImage = (ImageView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);

        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showLoading() {
        // themeGray == 1 forces grey, 0 parses themeColor (a malformed colour string throws
        // here), and any other value takes the default theme colour.
        if (themeData.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(themeData.themeColorOrDefault());
            footerView.setGrayColor(themeData.themeColorOrDefault());
        }
        // Only the first load shows the full indicator; refreshes and further pages show only the
        // footer progress.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        // With more pages pending the footer switches to its loading text, while its progress is
        // made visible in every case.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoading() {
        // Mirrors showLoading: only the first-load indicator is hidden here and the footer is left
        // as it is.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    /**
     * Shows or removes the load-more footer after each page. Adding is skipped when the list
     * already reports one footer, so consecutive full pages do not stack copies.
     */
    public final void setFooterVisible(boolean visible) {
        if (visible) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            seeDetailLivingList.removeFooterView(footerView);
        }
    }

    /**
     * Creates the presenter that requestData uses, and marks the next response as the first load so
     * it fills the header.
     */
    @Override
    public void loadData() {
        activity = getActivity();
        presenter = new LivingPresenter(this);
        presenter.start();
        isRefreshing = false;
        isInitialLoad = true;
        // The first page: initViews ran before the presenter stood, so its request did nothing.
        requestData();
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Expects keys "seeLiving" and "aid". A missing seeLiving makes initViews and requestData
        // throw.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        articleId = bundle.getString("aid");
    }

    public String getTopImage() {
        return topImageUrl;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void initViews() {
        if (themeData.themeGray == 1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            seeDetailLivingList.setLoadingColor(themeData.themeColorOrDefault());
        }
        // The header sits above every entry and is filled later by showLiving from the first page.
        seeDetailLivingList.addHeaderView(headerView);
        // fileId must parse as an int; a non-numeric value throws NumberFormatException here.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);


        // Built here but attached to the list only through setFooterVisible once a full page
        // arrives.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        if (themeData.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor(themeData.themeColorOrDefault());
        }

        adapter = new DetailLivingPicListAdapter(context, livingList);
        seeDetailLivingList.setAdapter(adapter);
        // Requests only if loadData has already created the presenter; otherwise loadData's own
        // call fetches the first page.
        if (presenter != null) {
            requestData();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    public void onRefresh() {
        // Without network the refresh is finished at once so the list leaves its refreshing state,
        // and the paging state stays untouched.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, "请检查您的网络设置");
            seeDetailLivingList.finishRefreshing();
            return;
        }
        // A refresh restarts paging from the top, and isRefreshing makes showLiving drop old
        // entries and refill the header.
        offset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitialLoad = false;
        requestData();
    }

    @Override
    public void onGetBottom() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, "请检查您的网络设置");
            return;
        }

        // Example: after a first page of 20 items, offset goes from 0 to 20 and the request also
        // carries the last item's file id; once hasMore is false, bottom events are ignored.
        if (hasMore) {
            isRefreshing = false;
            isInitialLoad = false;
            offset += pageSize;
            requestData();
        }
    }

    /**
     * Sends both the last file id and the offset. The presenter must still exist, which stops
     * being true after onDestroyView().
     */
    public final void requestData() {
        // Arguments are the item's link id, the cursor pair lastFileId and offset, the article id
        // and a fixed 0.
        presenter.loadLivingList(
                seeLiving.linkID,
                lastFileId,
                offset,
                articleId,
                0
        );
    }

    @Override
    public void showLiving(LivingResponse livingResponse) {

        // A null response is ignored entirely.
        if (livingResponse != null) {
            if (seeDetailLivingList != null) {
                seeDetailLivingList.setVisibility(View.VISIBLE);
            }

            if (livingResponse.getMain() != null) {
                // The header comes from the first page or a refresh only; responses for later
                // pages leave it alone.
                if (isRefreshing || isInitialLoad) {
                    content = livingResponse.getMain().getContent();
                    headerTitle.setText(content);
                    if (livingResponse.getMain().getAttachments() != null) {
                        if (livingResponse.getMain().getAttachments().getPics() != null) {
                            // Only the first picture is used, and an empty picture list leaves the
                            // header image unchanged.
                            if (!(livingResponse.getMain().getAttachments().getPics().size() < 1)) {
                                String picUrl = livingResponse.getMain().getAttachments().getPics().get(0);
                                Logger2.debug(LazyFragment.TAG, LazyFragment.TAG + "-topImage-" + picUrl);
                                // A null or empty first URL shows the placeholder drawable
                                // instead.
                                if (picUrl != null && !picUrl.equals("")) {
                                    topImageUrl = picUrl;
                                    // OSS resize suffix; non-GIF images are also converted to webp
                                    Glide.with(context)
                                            .load(picUrl + (picUrl != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))
                                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"
                                                    : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                            .centerCrop()
                                            .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into(headerImage);
                                    // In the grey theme the filter goes on the header view right
                                    // after the load is started.
                                    if (themeData.themeGray == 1) {
                                        ViewUtils.setGrayFilter(headerImage);
                                    }
                                } else {
                                    headerImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a main entry, a first load or refresh shows a fixed notice in the header
                // instead of content.
                if (isRefreshing || isInitialLoad) {
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }
            }


            List<LivingResponse.MainEntity> list = livingResponse.getList();
            if (list != null && list.size() > 0) {
                // A refresh replaces the shown entries, while a first load or a further page
                // appends.
                if (isRefreshing) {
                    livingList.clear();
                }
                // Example with pageSize 20: a page of 20 sets hasMore true and shows the footer, a
                // page of 7 sets it false and removes it.
                hasMore = list.size() == pageSize;
                setFooterVisible(hasMore);

                livingList.addAll(livingResponse.getList());

                // The cursor for the next page is the file id of this page's last item.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();

                adapter.setEntities(livingList);
            } else {
                // An empty list on refresh still clears the old entries; on a further page it just
                // ends paging.
                if (isRefreshing) {
                    livingList.clear();
                }
                hasMore = false;
                setFooterVisible(false);
            }

            // Ends the list's refresh state for every non-null response, whatever the flags were.
            seeDetailLivingList.finishRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is cancelled and dropped before the views go; initViews later tests it
        // against null.
        presenter.cancel();
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onLazyPause() {

    }

    @Override
    public void onLazyResume() {

    }
}
