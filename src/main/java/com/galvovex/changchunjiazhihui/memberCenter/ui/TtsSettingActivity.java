/*
 * Edits text-to-speech settings kept in the private "tts_setting" preferences: a voice chosen from
 * a resource array, plus speed, pitch and volume stored as decimal strings. initViews resolves the
 * theme colour, finds the voice index and loads the saved values into the label and seek bars.
 * initData then tints the seek bars and adds listeners that keep the latest value in a field while
 * dragging and save it when the finger lifts. onClick opens a single-choice dialog that saves both
 * the chosen voice value and its position.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.discreteSeekbar.DiscreteSeekBar;
import com.galvovex.changchunjiazhihui.widget.materialdialogs.MaterialDialog;

import lib.log.Logger2;

public class TtsSettingActivity  extends BaseActivity{

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.rl_tts_setting_voice_name)
    public RelativeLayout rlTtsSettingVoiceName;
    @Bind(R.id.tv_setting_voice_name)
    public TypefaceTextView tvSettingVoiceName;
    @Bind(R.id.seekBar_tts_speed)
    public DiscreteSeekBar seekBarTtsSpeed;
    @Bind(R.id.seekBar_tts_pitch)
    public DiscreteSeekBar seekBarTtsPitch;
    @Bind(R.id.seekBar_tts_volume)
    public DiscreteSeekBar seekBarTtsVolume;
    /**
     * Position in the voice arrays. It starts as the default voice's position, is replaced by the
     * saved index, and is updated by the dialog.
     */
    public int voiceIndex = 0;
    public SharedPreferences prefernces;
    public SharedPreferences.Editor prefernceEditor;
    /**
     * Latest values as decimal strings, matching how they are stored; each listener updates one of
     * them while dragging.
     */
    public String currentSpeed, currentPitch, currentVolume;
    /**
     * Kept open for the dialog callback, which maps a position to the stored voice value; it is
     * recycled in onDestroy.
     */
    public TypedArray mVoiceValues;
    public TypedArray mVoiceEntries;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set only on Lollipop and later; on older versions it stays 0 when passed to the seek bars
     * and the dialog.
     */
    public int themeColor;
    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBarColor();
        }
        // The code uses one index for both arrays, so they must list the voices in the same order.
        mVoiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        mVoiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        int nCount = mVoiceValues.length();
        // Finds the default voice name among the values; if none matches, voiceIndex keeps 0, the
        // first voice.
        for (int i = 0; i < nCount; i++) {
            String strVoiceParent = mVoiceValues.getString(i);
            Logger2.log(TAG, TAG + "-AAAA-ttsVoiceName-" + strVoiceParent);
            Logger2.log(TAG, TAG + "-AAAA-defaultVoiceName-" + defaultVoiceName);
            if (defaultVoiceName.equals(strVoiceParent)) {
                voiceIndex = i;
                break;
            }
        }
        Logger2.log(TAG, TAG + "-AAAA-nIndexParent-" + voiceIndex);
        prefernces = getSharedPreferences("tts_setting",MODE_PRIVATE);
        // A saved index wins over the default, so once the dialog has been used the computed
        // default no longer matters.
        voiceIndex = prefernces.getInt("voice_name_index_preference",voiceIndex);
        tvSettingVoiceName.setText(mVoiceEntries.getString(voiceIndex));
        // The entries array is needed only for this label, so it is released at once; the dialog
        // loads the entries itself from the resource id.
        mVoiceEntries.recycle();
        // With nothing saved, each value starts at "50", and Integer.valueOf then turns "50" into
        // 50 for setProgress.
        currentSpeed = prefernces.getString("speed_preference","50");
        currentPitch = prefernces.getString("pitch_preference","50");
        currentVolume = prefernces.getString("volume_preference","50");
        seekBarTtsSpeed.setProgress(Integer.valueOf(currentSpeed));
        seekBarTtsPitch.setProgress(Integer.valueOf(currentPitch));
        seekBarTtsVolume.setProgress(Integer.valueOf(currentVolume));
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tts_setting;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    public void initData() {
        // Needs prefernces from initViews, so initViews has to run first. One editor is shared by
        // all three listeners and the voice dialog.
        prefernceEditor = prefernces.edit();
        seekBarTtsSpeed.setRippleColor(themeColor);
        seekBarTtsSpeed.setScrubberColor(themeColor);
        seekBarTtsSpeed.setThumbColor(themeColor,themeColor);
        seekBarTtsPitch.setRippleColor(themeColor);
        seekBarTtsPitch.setScrubberColor(themeColor);
        seekBarTtsPitch.setThumbColor(themeColor,themeColor);
        seekBarTtsVolume.setRippleColor(themeColor);
        seekBarTtsVolume.setScrubberColor(themeColor);
        seekBarTtsVolume.setThumbColor(themeColor,themeColor);
        // 拖动时只记录数值，松手后再保存
        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Saves the value last seen in onProgressChanged, so there is one write per drag
                // rather than one per step. For example, dragging from 50 to 75 stores "75" once,
                // on release.
                prefernceEditor.putString("speed_preference",currentSpeed);
                // apply writes in the background without blocking the UI thread.
                prefernceEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Stored as a decimal string, e.g. 75 becomes "75", the form initViews parses
                // back.
                currentSpeed = value+"";
            }
        });

        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Same pattern as speed, under its own key.
                prefernceEditor.putString("pitch_preference",currentPitch);
                prefernceEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                currentPitch = value+"";
            }
        });
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefernceEditor.putString("volume_preference",currentVolume);
                prefernceEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                currentVolume = value+"";
            }
        });
    }
    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {


        // Builds the voice dialog each time the row is tapped, listing the entries array with the
        // current voiceIndex preselected.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.tts_text_setting_voice_name));//设置标题
        builder.items(R.array.voicer_cloud_entries);//设置要显示的数据
        builder.widgetColor(themeColor);//设置当前选中的单选按钮的颜色
        builder.itemsCallbackSingleChoice(voiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // This position also becomes the preselected item the next time the dialog opens
                // in this activity.
                voiceIndex = position;
                tvSettingVoiceName.setText(text);
                Logger2.log(TAG, TAG + "-tts_voice_name_value-0-" + mVoiceValues);
                Logger2.log(TAG, TAG + "-tts_voice_name_value-1-" + mVoiceValues.getString(voiceIndex));
                // Stores both the voice value and its position. The value is for readers of
                // "voice_name_preference". The position reopens the dialog on this voice and
                // restores the label in initViews.
                prefernceEditor.putString("voice_name_preference",mVoiceValues.getString(voiceIndex));
                prefernceEditor.putInt("voice_name_index_preference",position);
                prefernceEditor.apply();
                dialog.dismiss();
                return true;
            }
        });
        // Uses the application's typeface for both the title and the content.
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the values array kept open since initViews; the entries array was already freed
        // there.
        mVoiceValues.recycle();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    public boolean canSwipeBack() {
        return false;
    }
}
