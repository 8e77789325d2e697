/*
 * Shows the available dates of one paper in a ListView and passes a tapped date to the host
 * activity. onCreateView reads the paper id from the arguments, tints the progress bar from
 * ThemeData and calls loadData. loadData refills the shared epapers list from
 * EPaperRepository.fetchPerEpapers and refreshes the adapter. The adapter holds that same list
 * object, so changing it in place is what updates the rows. onAttach requires the host to
 * implement OnSelectDateListener, which each accepted tap calls.
 */
package app.evbeno.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EvbeNoResponse;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.reader.main.ui.click.ClickUtils;
import lib.util.ToastUtils;
import app.epaper.data.EPaperRepository;
import app.epaper.data.ResultCallback;
import app.evbeno.dialog.EpaperDialog;
import app.ui.base.BaseFragment;

public class EvbeNoFragment extends BaseFragment {
    private ListView listView;
    private EpaperAdapter adapter;
    private MaterialProgressBar progressBar;
    /**
     * The adapter shares this list, so it must be changed in place and never reassigned, or the
     * adapter keeps showing the old list.
     */
    private ArrayList<EvbeNoResponse.EpaperData> epapers = new ArrayList<EvbeNoResponse.EpaperData>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private EpaperDialog dialog;
    private Account account;
    private long epaperId;
    private ProgressDialog progressDialog;
    private SparseBooleanArray checkedItems;
    private OnSelectDateListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress dialog and the dialog are cancelled together with the view so that neither
        // outlives it.
        dismissProgress();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_evbeno, null);

        listView = (ListView) view.findViewById(R.id.listview_evbeno);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        adapter = new EpaperAdapter(getActivity(), epapers);
        listView.setAdapter(adapter);


        // Arguments must be supplied. A missing PER_EPAPER_ID key reads as 0, and loadData then
        // requests cid 0.
        epaperId = getArguments().getLong("PER_EPAPER_ID");
        getArguments().getString("PER_EPAPER_CODE");
        account = getAccount();
        String uid = "";
        if (account != null) {
            uid += account.getUid();
        }
        // A themeGray of 1 selects the fixed grey tint. Any other value parses themeColor, which
        // must be a colour string that Color.parseColor accepts, such as #RRGGBB.
        if (themeData.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }

        loadData(epaperId);

        return view;
    }

    public void loadData(long cid) {
        EPaperRepository.getInstance().fetchPerEpapers(cid + "", new ResultCallback<EvbeNoResponse>() {
            @Override
            public void onSuccess(EvbeNoResponse response) {

                progressBar.setVisibility(View.GONE);
                // The list is cleared before adding, so a reload replaces rows instead of
                // appending; a response without dates leaves the list empty.
                epapers.clear();
                if (response != null && response.dates != null) {
                    epapers.addAll(response.dates);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(EvbeNoResponse response) {

                // A failure keeps the previous rows and only hides the progress bar.
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });

    }


    class EpaperAdapter extends BaseAdapter {

        ArrayList<EvbeNoResponse.EpaperData> epapers;
        LayoutInflater inflater;
        EvbeNoResponse.EpaperData selected;

        public EpaperAdapter(Context context, ArrayList<EvbeNoResponse.EpaperData> epapers) {
            inflater = LayoutInflater.from(context);
            this.epapers = epapers;
            checkedItems = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return epapers == null ? 0 : epapers.size();
        }

        @Override
        public Object getItem(int position) {
            return epapers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            EpaperViewHolder holder;
            // A new row is inflated and its views are looked up once. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new EpaperViewHolder();
                convertView = inflater.inflate(R.layout.item_evbeno, null);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.bottomLine = (ImageView) convertView.findViewById(R.id.iv_bottom_line);
                holder.readButton = (ImageView) convertView.findViewById(R.id.btn_read);
                holder.bottomLine.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                convertView.setTag(holder);
            } else {
                holder = (EpaperViewHolder) convertView.getTag();
            }

            // selected is overwritten on every bind, so it names the last row bound, which is why
            // the click handler reads the item again by position.
            if (epapers != null && epapers.size() > 0) {
                selected = epapers.get(position);
                holder.text.setText(selected.date);
            }

            // A new listener is set on every bind, so position matches the row's current data
            // after recycling.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickUtils.isFastClick filters rapid repeat taps, and a filtered tap shows
                    // the epaper_jump_wait toast instead.
                    if (!ClickUtils.isFastClick()) {
                        selected = epapers.get(position);
                        // The host gets the id and the date joined by a colon; for example, id 7
                        // gives 7: followed by the date text.
                        listener.onSelectDateListener(epaperId + ":" + selected.date);
                    } else {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.epaper_jump_wait));
                    }
                }
            });
            return convertView;
        }

        class EpaperViewHolder {
            TextView text;
            ImageView bottomLine;
            ImageView readButton;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the host at attach time and rethrows a failed cast with a message naming the
        // required listener.
        try {
            listener = (OnSelectDateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
        }
    }

    /**
     * Fragment向Activity传递所选日期的回调
     */
    public interface OnSelectDateListener {
        /**
         * The argument is the paper id and the date joined by a colon, not a bare date.
         */
        public void onSelectDateListener(String date);
    }
}
