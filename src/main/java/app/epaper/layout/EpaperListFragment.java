/*
 * Shows the articles of one paper's layouts as a list, each layout's name as a header row above
 * its articles. onResume calls loadList only when the requested "paperId:date" text differs from
 * the one last loaded. loadList needs the cached paper list first: when the cache is empty it
 * fetches the list and then calls itself again. It then fetches the layouts and turns them into
 * the adapter's rows. On a failure it shows contentLayout, and a tap there reloads loadedDate.
 */
package app.epaper.layout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.digital.adapter.PaperListAdapterK;
import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.changchunjiazhihui.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.changchunjiazhihui.digital.epaperhistory.bean.EPaperResponse;

import app.epaper.data.EPaperRepository;
import app.ui.base.ContainerFragment;
import app.epaper.data.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 电子报 版面列表: the articles of each layout of the paper shown, under the layout's name. The paper
 * and date come from epaperDate ("paperId:date", as in EPaperLayoutFragment); without one, the
 * newest paper of today.
 */
public class EpaperListFragment extends ContainerFragment {
    public String epaperDate;
    /**
     * The argument of the last loadList call; onResume compares it with epaperDate, and a tap on
     * contentLayout reloads it.
     */
    public String loadedDate;
    public ListView listView;
    public MaterialProgressBar loadingBar;
    public PaperListAdapterK adapter = new PaperListAdapterK();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaper_list, container, false);
        listView = this.container.findViewById(R.id.listview_epaper);
        loadingBar = this.container.findViewById(R.id.material_pb);
        listView.setAdapter(adapter);
        // A new view has an empty list, so clearing this makes the next onResume load again even
        // when epaperDate is unchanged.
        loadedDate = null;
        return this.container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null epaperDate becomes "", which never equals the null set in onCreateView, so the
        // first resume always loads, with the default paper.
        String date = epaperDate == null ? "" : epaperDate;
        if (!date.equals(loadedDate)) {
            loadList(date);
        }
    }

    @Override
    public void showContentLayout() {
        super.showContentLayout();
        // Set after the base's own handling, so a tap on the failure layout retries the same
        // request.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(loadedDate);
            }
        });
    }

    public void setLoading(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void loadList(final String layoutIdAndDate) {
        // Set before any fetch, so a retry after a failure repeats this request.
        loadedDate = layoutIdAndDate;
        hideContentLayout();
        final EPaperRepository epaper = EPaperRepository.getInstance();
        EPaperResponse papers = epaper.getCachedEpapers();
        if (papers == null || papers.papers == null || papers.papers.size() <= 0) {
            // With no cached papers there is no default paper id, so the list is fetched and
            // loadList runs again once it has arrived.
            epaper.fetchEpaperList(new ResultCallback<EPaperResponse>() {
                @Override
                public void onStart() {
                    setLoading(true);
                }

                @Override
                public void onSuccess(EPaperResponse response) {
                    loadList(layoutIdAndDate);
                }

                @Override
                public void onFailure(EPaperResponse response) {
                    setLoading(false);
                    showContentLayout();
                }
            });
            return;
        }
        // The default is the first cached paper with an empty date, used when the argument is
        // empty or has no date part.
        String layoutId = papers.papers.get(0).id + "";
        String date = "";
        if (!TextUtils.isEmpty(layoutIdAndDate)) {
            // "a:b:c" uses a and b; "5:" splits to a single element, because split drops trailing
            // empty strings, so it falls back to the default paper.
            String[] idDate = layoutIdAndDate.split(":");
            if (idDate.length >= 2) {
                layoutId = idDate[0];
                date = idDate[1];
            }
        }
        epaper.fetchEpaperLayout(layoutId, date, new ResultCallback<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperLayoutResponse response) {
                setLoading(false);
                // The fragment may be detached when the answer arrives, and the adapter needs the
                // activity.
                if (getActivity() == null) {
                    return;
                }
                ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                // For two layouts, one with 3 articles and one whose list is null, this gives 5
                // rows: header, 3 articles, header.
                for (EPaperLayoutResponse.EpaperLayout layout : response.layouts) {
                    HashMap<String, Object> title = new HashMap<>();
                    // "type" 0 marks a layout header and 1 marks an article; the adapter tells the
                    // rows apart by this value.
                    title.put("type", 0);
                    title.put("name", layout.name);
                    rows.add(title);
                    if (layout.list == null) {
                        continue;
                    }
                    for (EPaperPerResponse article : layout.list) {
                        HashMap<String, Object> row = new HashMap<>();
                        row.put("type", 1);
                        row.put("id", article.id);
                        row.put("title", article.title);
                        // A null picture is stored as "".
                        row.put("pic1", article.pic1 == null ? "" : article.pic1);
                        row.put("curl", article.curl);
                        row.put("version", article.version);
                        rows.add(row);
                    }
                }
                adapter.setData(rows, getActivity());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(EPaperLayoutResponse response) {
                setLoading(false);
                showContentLayout();
            }
        });
    }
}
