/*
 * Lets the user pick a phone country code from a list fetched over the network. initViews prepares
 * the pinyin helper and comparator that buildDisplayList needs, initData starts the download, and
 * both the success and failure callbacks call setupList. That call rebuilds displayCodes, creates
 * or refreshes the adapter, scrolls near the current code and wires the side bar. Tapping an entry
 * posts a sticky CountryCodeEvent with its country and code and closes the screen.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.CountryCodeMobel;
import com.galvovex.changchunjiazhihui.widget.ZSideBar;

import lib.reader.app.widget.decoration.HeaderDecoration;
import lib.reader.app.widget.decoration.ListDividerDecoration;
import e.h.a.h.country.CountryCodeComparator;
import lib.reader.app.common.country.PinyinHelper;
import app.util.AppEvents;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.common.StringUtils2;
import app.ui.adapter2.CountryCodeAdapter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手机号国家码选择
 */
public class CountryCodeChoiceActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.rv_country_code)
    public RecyclerView mRecyclerView;
    @Bind(R.id.tv_current_country_code)
    public TextView tvCurrentCountryCode;
    @Bind(R.id.zsidebar_country_code)
    public ZSideBar mZSideBar;
    public PinyinHelper pinyinHelper;
    public CountryCodeComparator sortComparator;
    public List<CountryCodeMobel> displayCodes = new ArrayList<>();
    /**
     * Raw downloaded entries in server order; if the parser returns null this becomes null, which
     * buildDisplayList checks for.
     */
    public List<CountryCodeMobel> allCountryCodes = new ArrayList<>();
    /**
     * Each entry's code is compared with this to mark the current country. "0" is used until
     * handleExtras supplies a value.
     */
    public String currentCode = "0";//当前的国家码
    /**
     * Index of the current code in allCountryCodes before sorting, so it does not match positions
     * in displayCodes.
     */
    public int currentIndex = 0;//当前国家码的下标
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public CountryCodeAdapter adapter;


    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color;
            if (themeData.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                color = Color.parseColor(themeData.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        // Both must be set before setupList runs, because buildDisplayList uses them for every
        // entry.
        pinyinHelper = PinyinHelper.getInstance();
        sortComparator = new CountryCodeComparator();
    }

    /**
     * 从网上获取可用国家码
     */
    public void getCountryCodeFromNet() {
        RequestManager.getInstance().getRequest("https://files.app.example//global/config/country-code.json", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response leaves allCountryCodes as it was, so the list is built from
                // its previous contents, which are empty on the first load.
                if (!StringUtils2.isEmpty(response))
                    allCountryCodes = CountryCodeMobel.arraycountryCodeMobelFromData(response);
                setupList();
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed request still builds the list from whatever allCountryCodes holds.
                setupList();
            }
        });
    }

    @Override
    public void handleExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent; a null currentCode then matches no
        // entry, so nothing is flagged.
        currentCode = extras.getString("currentCode");
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    public void initData() {
        getCountryCodeFromNet();
    }

    public final void buildDisplayList() {
        if (allCountryCodes != null && allCountryCodes.size() > 0) {
            for (int i = 0; i < allCountryCodes.size(); i++) {
                // Fresh copies carry the current flag and sort letter without altering the
                // downloaded entries.
                CountryCodeMobel mobel = new CountryCodeMobel();
                mobel.setCountry(allCountryCodes.get(i).getCountry());
                mobel.setCode(allCountryCodes.get(i).getCode());

                if (allCountryCodes.get(i).getCode().equals(currentCode)) {
                    currentIndex = i;
                    mobel.setCurrentFlag(true);
                } else {
                    mobel.setCurrentFlag(false);
                }

                // Groups by the first letter of the country name's pinyin, upper-cased: a name
                // whose pinyin begins "riben" gets "R", and a first character outside A–Z gets
                // "#".
                String firstLetter = pinyinHelper.getPinyin(allCountryCodes.get(i).getCountry()).substring(0, 1);
                firstLetter = firstLetter.toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    mobel.setSortLetters(firstLetter.toUpperCase());
                } else {
                    mobel.setSortLetters("#");
                }
                displayCodes.add(mobel);
            }
            // Sorted once after every entry is added, so the adapter, the scroll below and click
            // positions all refer to the sorted order.
            Collections.sort(displayCodes, sortComparator);
        }
    }

    public final void setupList() {
        buildDisplayList();
        final HeaderDecoration headerDecoration;
        // The adapter, layout manager and decorations are set up on the first call only; later
        // calls just tell the existing adapter that displayCodes changed.
        if (adapter == null){
            adapter = new CountryCodeAdapter(this, displayCodes, currentCode);
            LinearLayoutManager manager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);
            headerDecoration = new HeaderDecoration(adapter);
            mRecyclerView.addItemDecoration(headerDecoration);
            mRecyclerView.addItemDecoration(new ListDividerDecoration(this));
            // notifyDataSetChanged fires onChanged, which makes the header decoration recompute
            // its section headers for the new data.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headerDecoration.invalidateHeaders();
                }
            });
        }else{
            adapter.notifyDataSetChanged();
        }
        // Runs only when the current entry's position in displayCodes is at least 8. Position 20
        // passes 12 to the recycler, and position 5 is skipped.
        int currentPosition = 0;
        // Searches the sorted list, since these positions differ from currentIndex; if no entry
        // matches, currentPosition stays 0 and no scroll happens.
        for (int i = 0; i < displayCodes.size(); i++) {
            if (displayCodes.get(i).getCode().equals(currentCode)) {
                currentPosition = i;
                break;
            }
        }
        if (currentPosition - 8 <= displayCodes.size() && currentPosition - 8 >= 0) {
			mRecyclerView.scrollToPosition(currentPosition - 8);
        }

        // Set on every setupList call, replacing the previous listener.
        adapter.setOnCountryClickListener(new CountryCodeAdapter.OnCountryClickListener() {
            @Override
            public void onItemClick(int position) {
                AppEvents.CountryCodeEvent countryCodeEvent = new AppEvents.CountryCodeEvent(displayCodes.get(position).getCountry(),displayCodes.get(position).getCode());
                // Sticky, so a subscriber that registers after this screen closes still receives
                // the chosen code.
                EventBus.getDefault().postSticky(countryCodeEvent);
                finish();
            }
        });
        // themeGray 1 uses grey, 0 the parsed themeColor, and any other value the default theme
        // color resource.
        if (themeData.themeGray == 1) {
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            mZSideBar.setSelectColor(Color.parseColor(themeData.themeColor));
        } else {
            mZSideBar.setSelectColor(getResources().getColor(R.color.theme_color));
        }
        mZSideBar.setupWithRecycler(mRecyclerView);
    }


}
