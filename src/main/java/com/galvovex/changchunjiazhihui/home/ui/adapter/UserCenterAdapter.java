/*
 * Backs a ListView of user-center menu rows. Each PageInfo supplies a drawable resource id through
 * getProgress and a label through getUrl. getView reuses rows through a ViewHolder kept in the
 * view's tag and bound by ButterKnife. A red dot appears only on the row whose label equals
 * navigation_left_active, and only while interaction reports a tip-off reply or politics reply
 * equal to 1.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;

import app.usercenter.PageInfo;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<PageInfo> items = new ArrayList<>();
	/**
	 * While this is null, every red dot stays hidden. Nothing in this class redraws the rows when
	 * the field changes.
	 */
	public AccountBaseInfo.InteractionEntity interaction;

	public UserCenterAdapter(Activity activity, Context context, ArrayList<PageInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids follow positions rather than items.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A recycled view without a tag is inflated again, so the cast below only ever sees views
		// this adapter tagged.
		if (view == null || view.getTag() == null) {
			view = LayoutInflater.from(context).inflate(R.layout.user_center_item, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view .getTag();
		}
		// getProgress holds a drawable resource id here, not a progress value.
		holder.userCenterLeftIv.setImageDrawable(view.getResources().getDrawable(items.get(i).getProgress()));
		holder.userCenterMiddleTv.setText(items.get(i).getUrl());
		if ((interaction != null && (interaction.getTipoffReply() == 1 || interaction.getPoliticsReply() == 1))) {
			// The dot is matched by comparing the row label with the localized string.
			if (items.get(i).getUrl().equals(context.getString(R.string.navigation_left_active)))
				holder.left_drawer_red_dot.setVisibility(View.VISIBLE);
			else
				holder.left_drawer_red_dot.setVisibility(View.GONE);
		} else {
			holder.left_drawer_red_dot.setVisibility(View.GONE);
		}
		return view;
	}

	public static class ViewHolder {
		@Bind(R.id.user_center_item_left_iv)
		public ImageView userCenterLeftIv;
		@Bind(R.id.user_center_item_middle_tv)
		public TextView userCenterMiddleTv;
		@Bind(R.id.user_center_item_right_iv)
		public ImageView userCenterRightIv;
		@Bind(R.id.left_drawer_red_dot)
		public ImageView left_drawer_red_dot;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
