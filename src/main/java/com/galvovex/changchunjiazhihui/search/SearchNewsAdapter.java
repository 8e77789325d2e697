/*
 * Renders search results as list rows, each showing a result's title with the searched keyword
 * marked in red, its formatted publish time, and a badge naming its article type. The owning
 * screen passes in the result list and keyword through updateData, which swaps both and asks the
 * list to redraw; getView reads each row straight from that list. Rows reuse their inflated view
 * through a ViewHolder kept in the view's tag, and the badge background follows the shared theme
 * data.
 */
package com.galvovex.changchunjiazhihui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import app.common.ColorUtils;
import app.common.DateUtils;
import app.common.StringUtils2;
import app.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchNewsAdapter extends BaseAdapter{
    public Context context;
    /**
     * Shared theme settings taken from the application object; getView reads themeGray and
     * themeColor from it and may write a default themeColor back.
     */
    public ThemeData themeData= (ThemeData)ReaderApplication.applicationContext;

    /**
     * Backing rows, each a map of string fields such as title, publishTime and articleType; the
     * list passed in is held by reference, so the caller's later changes show up on the next
     * redraw.
     */
    public ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();

    /**
     * Text to highlight in titles; it stays empty until updateData supplies the searched term.
     */
    public String keyword;

    public SearchNewsAdapter(Context contect, ArrayList<HashMap<String, String>> newsList) {
        this.context = contect;
        this.newsList = newsList;
        keyword = "";
    }

    /**
     * Replaces list and keyword together, then notifyDataSetChanged makes the list call getView
     * again for the visible rows.
     */
    public void updateData(ArrayList<HashMap<String, String>> newsList,String keyword) {
        this.newsList = newsList;
        this.keyword=keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift whenever rows are inserted or removed ahead of
        // them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is inflated anew, so the cast in the else branch
        // only ever sees views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_listview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> news = newsList.get(position);
        String srcTitile= MapUtils.getString(news,"title");
        String date= DateUtils.formatTime(MapUtils.getString(news,"publishTime"));
        // Highlight the search keyword in the title
        if(keyword != null)
            srcTitile=srcTitile.replaceAll(Pattern.quote(keyword), Matcher.quoteReplacement("<font color='#FF0000'>"+keyword+"</font>"));
        // Each literal occurrence of the keyword is wrapped in a red font tag: Pattern.quote makes
        // characters like '.' match only themselves and quoteReplacement keeps a '$' in the
        // keyword from being read as a group reference, then Html.fromHtml turns the tag into
        // coloured text. For title 'a.b news' and keyword 'a.b' the string becomes '<font
        // color='#FF0000'>a.b</font> news'.
        viewHolder.newsItemTitle.setText(Html.fromHtml(srcTitile));
        viewHolder.time.setText(date);

        // Type codes 0 to 4, 6 and 99 get a fixed label; any other code, 5 included, leaves the
        // badge text empty.
        int articleType = MapUtils.getInt(news,"articleType");
        if (articleType == 0) {
            viewHolder.tvArticleType.setText("图文");
        } else if (articleType == 1) {
            viewHolder.tvArticleType.setText("图集");
        } else if (articleType == 2) {
            viewHolder.tvArticleType.setText("视频");
        } else if (articleType == 3) {
            viewHolder.tvArticleType.setText("专题");
        } else if (articleType == 4) {
            viewHolder.tvArticleType.setText("链接");
        } else if (articleType == 6) {
            viewHolder.tvArticleType.setText("直播");
        } else if (articleType == 99) {
            viewHolder.tvArticleType.setText("数字报");
        } else {
            viewHolder.tvArticleType.setText("");
        }
        // themeGray 1 paints the badge border and fill grey, and any other value uses the theme
        // colour; the cast requires the badge background to be a GradientDrawable.
        if (themeData.themeGray==1) {
            GradientDrawable myGrad = (GradientDrawable)viewHolder.tvArticleType.getBackground();
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable myGrad = (GradientDrawable)viewHolder.tvArticleType.getBackground();
            // An empty themeColor is replaced by the default theme colour in hex form and stored
            // in the shared theme data, so Color.parseColor below has a value and later rows reuse
            // it.
            if (themeData!=null&& StringUtils2.isEmpty(themeData.themeColor)) {
                themeData.themeColor = ColorUtils.toHexColor(context.getResources().getColor(R.color.theme_color));
            }
            myGrad.setStroke(1, Color.parseColor(themeData.themeColor));
            myGrad.setColor(Color.parseColor(themeData.themeColor));
        }
        return convertView;
    }

    /**
     * Holds one row's three TextViews, bound once per inflated view by ButterKnife.bind so getView
     * repeats no lookups.
     */
    public static class ViewHolder {
        @Bind(R.id.news_item_title)
        public TextView newsItemTitle;
        @Bind(R.id.time)
        public TextView time;
        @Bind(R.id.tv_article_type)
        public TextView tvArticleType;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
