/*
 * Backs a list of broadcast programmes in which a row can show as live, upcoming or available for
 * replay. Both construction and setProgrammes run initCurrentPosition, which compares each row's
 * start time with the clock to find the live row. setPlayingIndex then marks that row in
 * checkedMap and asks the owning fragment to schedule a switch at the next start time. getView
 * reads checkedMap, playingIndex, highlightIndex, live and autoSelect to choose colours and the
 * state label, and a tap on the label reports the row through OnProgrammeSelectedListener.
 */
package app.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.changchunjiazhihui.tvcast.ui.TvcastSavListFragment;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.common.DateUtils;
import app.common.StringUtils2;

import app.reader.main.ui.click.ClickUtils;
import lib.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TvcastSavListAdapter extends BaseAdapter {
    Context context;
    List<TvcastProgrammeBean.SvaListBean> programmes;
    int highlightColor =0;
    /**
     * Maps a row position to whether it is drawn in highlightColor; initCheckedMap fills keys
     * 0..n-1 with false.
     */
    private HashMap<Integer, Boolean> checkedMap = new HashMap<>();//点击的item
    private OnProgrammeSelectedListener listener;
    private TvcastSavListFragment listFragment;
    int playingIndex = -1;//正在播放的item
    int highlightIndex = -1;//高亮显示前的item
    boolean autoSelect = false;//初始无选中状态
    /**
     * A tap on any row other than playingIndex sets this false, and so does updateSelection for a
     * non-live row. setPlayingIndex and initCurrentPosition only mark rows while it is true.
     */
    boolean clickable = true;
    /**
     * Last tapped row. A repeat tap on it is ignored until setProgrammes or setClickedIndex resets
     * it.
     */
    private int clickedIndex = -1;
    /**
     * True once initCurrentPosition finds a programme that has started; getView and
     * requestNextProgramme branch on it.
     */
    private boolean live;

    public TvcastSavListAdapter(Context context, TvcastSavListFragment listFragment, List<TvcastProgrammeBean.SvaListBean> programmes, int highlightColor, boolean autoSelect) {
        this.context=context;
        this.programmes=programmes;
        this.highlightColor=highlightColor;
        this.autoSelect=autoSelect;
        this.listFragment = listFragment;
        initCheckedMap();
        initCurrentPosition();
    }


    public boolean isClickable() {
        return clickable;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * Only puts false for 0..size-1 and never removes keys, so entries left from a longer list
     * stay in the map.
     */
    private void initCheckedMap() {
        for (int i=0;i<programmes.size();i++){
            checkedMap.put(i,false);
        }
    }

    @Override
    public int getCount() {
        return programmes == null ? 0 : programmes.size();
    }

    @Override
    public Object getItem(int position) {
        return programmes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProgrammeViewHolder holder;
        // A recycled row reuses the holder stored in its tag, while a new row inflates the layout
        // and stores a fresh holder.
        if (convertView==null){
            convertView =  LayoutInflater.from(context).inflate(R.layout.sav_item_layout,parent,false);
            holder=new ProgrammeViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ProgrammeViewHolder)convertView.getTag();
        }
        final TvcastProgrammeBean.SvaListBean programme=programmes.get(position);
        //节目时间
        holder.timeView.setText(DateUtils.toHourMinute(programme.getStartTime()));
        //节目标题
        holder.titleView.setText(programme.getTitle());
        // The size check skips rows with no map entry yet, whose null Boolean would otherwise fail
        // when unboxed.
        if (position<checkedMap.size() && checkedMap.get(position)){
            holder.timeView.setTextColor(highlightColor);
            holder.titleView.setTextColor(highlightColor);
            holder.stateView.setTextColor(highlightColor);
            holder.stateView.setVisibility(View.VISIBLE);
        }else {
            holder.timeView.setTextColor(Color.parseColor("#333333"));
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            holder.stateView.setTextColor(Color.parseColor("#333333"));
        }
        if (position == playingIndex && live){
            holder.stateView.setText("正在直播");
            holder.stateView.setVisibility(View.VISIBLE);
        }else {
            // With autoSelect, rows from the playing one onward, or every row when nothing is
            // live, are dimmed and lose the label once they lie past highlightIndex. Rows before
            // the playing row, and every row without autoSelect, go to the replay branch below.
            if ((position >= playingIndex || !live) && autoSelect){
                if( (position > highlightIndex && autoSelect) || (!live && autoSelect)){
                    //高亮显示之后的节目
                    holder.stateView.setVisibility(View.GONE);
                    holder.timeView.setTextColor(Color.parseColor("#A6A6A6"));
                    holder.titleView.setTextColor(Color.parseColor("#A6A6A6"));
                }
            }else {
                // A row offers replay when its type is 2 and it has a publish URL, or its type is
                // 1 and it has an sva address; any other row hides the label.
                if(programme.getType()==2 && (!StringUtils2.isEmpty(programme.getPublishUrl()))){
                    holder.stateView.setText("回看");
                    holder.stateView.setVisibility(View.VISIBLE);
                }else if (programme.getType()==1&&(!StringUtils2.isEmpty(programme.getSvaAddress()))){
                    holder.stateView.setText("回看");
                    holder.stateView.setVisibility(View.VISIBLE);
                }else {
                    holder.stateView.setVisibility(View.GONE);
                }
            }

        }
        // The listener is replaced on every bind, so its captured position and programme follow
        // the row's latest bind.
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when there is no listener, when it hits the row already tapped,
                // or when ClickUtils reports a fast repeat.
                if (listener != null && clickedIndex != position && !ClickUtils.isFastClick()) {
                    clickedIndex = position;
                    // Tapping the playing row keeps row marking enabled; tapping any other row
                    // disables it.
                    setClickable(position == playingIndex);
                    listener.onProgrammeSelected(position, position == playingIndex, programme);
                }
            }
        });
        return convertView;
    }

    /**
     * Does nothing without programmes. The loop finds the row whose [start, next start) holds the
     * current HHmm. With starts 0900 and 1030, row 0 is live at 1000.
     */
    private void initCurrentPosition(){
        if(!autoSelect || programmes.isEmpty()){
            return;
        }
        //设置高亮显示（autoSelect==true的需要判断时间）
        for (int i = 0; i < programmes.size(); i++) {
            // A start shown as "09:00" becomes "0900", which Integer.valueOf reads as 900.
            String startTime = formatTime(DateUtils.toHourMinute(programmes.get(i).getStartTime()));
            // The last row has no next start, so its end defaults to now. Because now < now is
            // false, the loop never picks the last row.
            String nextStartTime = new SimpleDateFormat("HHmm").format(new
                    Date());
            if (i + 1 <= programmes.size() - 1) {
                nextStartTime = formatTime(DateUtils.toHourMinute(programmes.get(i + 1).getStartTime()));
            }
            boolean isRange = isInTimeRange(Integer.valueOf(startTime), Integer.valueOf(nextStartTime));
            if (isRange) {
                Logger2.debug("tvcast","在范围内:"+isRange+"----高亮index:"+i);
                live = true;
                highlightIndex = i;
                break;
            }
        }
        // When no interval holds the current time, the last programme counts as live once it has
        // started. Starts 0900, 1030 and 1200 checked at 1300 give highlightIndex 2. At 0800
        // nothing has started, so live is false and highlightIndex stays -1.
        if (highlightIndex == -1) {//距离现在时间最新的节目
            int lastIndex = programmes.size() - 1;
            Integer startTime = Integer.valueOf(formatTime(DateUtils.toHourMinute(programmes.get(programmes.size() - 1).getStartTime())));
            Integer nowTime = Integer.valueOf(new SimpleDateFormat("HHmm").format(new Date()));
            if(startTime<=nowTime){
                live = true;
                highlightIndex = lastIndex;
            } else {
                live = false;
            }
        }

        // setPlayingIndex runs even with -1: it marks no row but still schedules a switch. In the
        // 0800 case above, it schedules row 0's start, 0900.
        if(clickable){
            setClickable(true);
            setPlayingIndex(highlightIndex);
        }

    }

    /**
     * Clears the list object passed to the constructor, which the adapter holds without copying.
     */
    public void clearProgrammes(){
        if(programmes != null){
            programmes.clear();
        }
    }

    /**
     * Copies the new items into the held list, resets the tap and highlight state, then finds the
     * live row again. The check map is refilled here only while the fragment's timer flag is
     * false, and the same call sets that flag to true.
     */
    public void setProgrammes(List<TvcastProgrammeBean.SvaListBean> programmes) {
        clearProgrammes();
        this.clickedIndex = -1;
        this.programmes.addAll(programmes);
        this.highlightIndex = -1;
        if(!listFragment.timerScheduled){
            listFragment.setTimerScheduled(!listFragment.timerScheduled);
            if(autoSelect){
                initCheckedMap();
            }

        }
        initCurrentPosition();
        notifyDataSetChanged();

    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * When clickable and the index is a real row, that row alone stays checked. The index is
     * stored as both the playing and highlight index before the next switch is scheduled.
     */
    public void setPlayingIndex(int playingIndex) {
        if (clickable) {
            if (playingIndex >= 0) {
                initCheckedMap();
                checkedMap.put(playingIndex, true);
            }
        }
        this.playingIndex = playingIndex;
        this.highlightIndex = playingIndex;
        requestNextProgramme();
        notifyDataSetChanged();
    }

    /**
     * Schedules a switch at the next start time. Nothing is scheduled when the live row is the
     * last one. A single programme that has not begun gets its own start, and any other case gets
     * the start of playingIndex + 1: playing row 0 of starts 0900 and 1030 schedules row 1's
     * 10:30.
     */
    void requestNextProgramme() {
        if (playingIndex + 1 >= programmes.size() && live ) {
            return;
        } else if(programmes.size()==1 && !live){
            String startTime=DateUtils.toHourMinute(programmes.get(0).getStartTime());
            listFragment.scheduleSwitch(startTime);
        }else {
            String startTime=DateUtils.toHourMinute(programmes.get(playingIndex+1).getStartTime());
            listFragment.scheduleSwitch(startTime);
        }
    }
    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Clears every check and marks the given row only when live. A non-live selection turns
     * clickable off, while a live selection of the playing row under autoSelect turns it back on.
     */
    public void updateSelection(int position, boolean live) {
        initCheckedMap();
        highlightIndex = position;
        if (live) {
            checkedMap.put(position, true);
            if (autoSelect) {
                if (position == playingIndex) {
                    setClickable(true);
                }
            }
        } else {
            setClickable(false);
        }
        notifyDataSetChanged();
    }

    public void setClickedIndex(int clickedIndex) {
        this.clickedIndex = clickedIndex;
    }

    public void setListener(OnProgrammeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnProgrammeSelectedListener {
        void onProgrammeSelected(int position, boolean live, TvcastProgrammeBean.SvaListBean svaListBean);
    }

    /**
     * Caches the three text views so getView reaches them through the row tag instead of looking
     * them up on each bind.
     */
    public static class ProgrammeViewHolder {
        public TypefaceTextView timeView;
        public TypefaceTextView titleView;
        public TypefaceTextView stateView;

        public ProgrammeViewHolder(View itemView){
            timeView=(TypefaceTextView)itemView.findViewById(R.id.time);
            titleView=(TypefaceTextView)itemView.findViewById(R.id.title_name);
            stateView=(TypefaceTextView)itemView.findViewById(R.id.player_state);
        }
    }

    //判断当前时间是否在范围内
    public   boolean isInTimeRange(int startTime, int endTime) {
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        String nowTime = sdf.format(new Date());
        int startTimes = startTime;//HHmm
        int endTimes = endTime;//HHmm
        int nowTimes =Integer.parseInt(nowTime);//HHmm
        // Half-open range compared as plain HHmm integers: with start 900 and end 1030, 1029 is
        // inside and 1030 is not.
        if (nowTimes >= startTimes && nowTimes < endTimes) {
            return true;
        }
        return false;
    }

    //时间格式转换
    public String formatTime (String time){
        // Removes every colon, so "10:30" becomes "1030", ready for Integer.valueOf.
        return time.replace(":", "");
    }
}
