/*
 * Binds country-code entries to the rows of a sticky-header RecyclerView. The entry whose code
 * matches selectedCode gets a tinted check icon and theme-coloured text. Headers group rows by the
 * first character of each item's sort letters, which serves as both header id and header text. Row
 * clicks report the adapter position to the OnCountryClickListener set through
 * setOnCountryClickListener.
 */
package app.ui.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.memberCenter.beans.CountryCodeMobel;

import app.common.BitmapUtils;
import app.news.core.widget.ThemeAware;
import app.news.core.widget.sticky.StickyHeaderAdapter;

import java.util.List;

public class CountryCodeAdapter extends BaseListAdapter<CountryCodeMobel, CountryCodeAdapter.CountryCodeViewHolder>
        implements StickyHeaderAdapter<RecyclerView.ViewHolder>, ThemeAware {

    /**
     * Must not be null, because every bind calls equals on it.
     */
    public String selectedCode;
    public Context context;
    /**
     * Taken from the application context once; its themeGray and themeColor fields are read again
     * on each bind.
     */
    public ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    public OnCountryClickListener listener;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> items, String selectedCode) {
        this.context = context;
        this.selectedCode = selectedCode;
        // Copies the list into the base adapter; a null list leaves the adapter empty.
        setItems(items);
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        holder.nameView.setText(getItem(position).getCountry());
        holder.codeView.setText(getItem(position).getCode());

        // String.valueOf turns the code into text, so a row is selected only when that text equals
        // selectedCode exactly; for example, "86" matches code 86 but "+86" does not.
        if (selectedCode.equals(String.valueOf(getItem(position).getCode()))) {

            holder.flagView.setVisibility(View.VISIBLE);

            // The check icon is rebuilt and tinted each time the selected row is bound.
            Bitmap checkBitmap = BitmapUtils.drawableToBitmapWithAlpha(
                    context.getResources().getDrawable(R.drawable.title_submit));

            // themeGray 1 uses the grey resource, 0 parses theme.themeColor (which must be a
            // string Color.parseColor accepts), and any other value, such as 2, uses the
            // theme_color resource.
            int contentColor;
            if (theme.themeGray == 1) {
                contentColor = context.getResources().getColor(R.color.one_key_grey);

            } else if (theme.themeGray == 0) {
                contentColor = Color.parseColor(theme.themeColor);

            } else {
                contentColor = context.getResources().getColor(R.color.theme_color);
            }

            Bitmap bitmap = BitmapUtils.tintBitmap(checkBitmap, contentColor);
            holder.flagView.setImageDrawable(new BitmapDrawable(bitmap));

            holder.codeView.setTextColor(contentColor);
            holder.nameView.setTextColor(contentColor);

        } else {
            // Holders are recycled, so both text colours must be reset here or a row that once
            // showed the selection would keep the tint. INVISIBLE keeps the icon's space in the
            // row.
            holder.flagView.setVisibility(View.INVISIBLE);
            holder.codeView.setTextColor(context.getResources().getColor(R.color.black));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));

        }
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false);
        return new CountryCodeViewHolder(view);
    }

    @Override
    public long getHeaderId(int position) {
        // The char value becomes the header id, so rows whose sort letters start with 'A' all
        // share id 65. Sort letters must not be empty, or charAt(0) throws.
        return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_header, parent, false);
        // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView for this cast.
        TextView textView = (TextView) holder.itemView;
        textView.setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public ImageView flagView;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_country_code_name);
            codeView = itemView.findViewById(R.id.tv_country_code);
            flagView = itemView.findViewById(R.id.img_country_code_is_show);

            // listener is used without a null check, so setOnCountryClickListener must be called
            // before rows can be clicked. getAdapterPosition reads the position at click time and
            // can be RecyclerView.NO_POSITION during an update.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnCountryClickListener {
        void onItemClick(int position);
    }

    public void setOnCountryClickListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

}
