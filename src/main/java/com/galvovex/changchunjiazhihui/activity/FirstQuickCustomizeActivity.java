/*
 * Runs a first-launch channel picker. onCreate starts LoadColumnsTask, which fetches and reads the
 * site's columns off the UI thread and marks those in the cached chosen list (or every column on
 * first run). On the UI thread it moves the first headCount columns into a header block and gives
 * the rest to ColumnGridAdapter, five tag views per row. Tapping a tag flips its style and updates
 * the matching Column through setColumnChosen. Confirm and cancel save chosen and unchosen lists
 * under siteId/CustomColumn and open HomeActivity; back and onDestroy save through
 * saveUnfinishedColumns unless finished is already set.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.BaseActivity;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.view.NfProgressBar;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.util.AppPaths;
import app.util.ArticleParser;
import app.common.ColumnJsonUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 第一次进入时引导选择频道
 */
public class FirstQuickCustomizeActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * The activity itself, set in onCreate; the task, the adapter and the save calls use it for
	 * inflating, toasts and file access.
	 */
	public Context context;

	/** 进度条 */
	public NfProgressBar progressBar;
	/** 栏目选择Listview */
	public ListView listView;

	/** 栏目选择确认按钮 */
	public Button confirmButton;
	/** 栏目选择取消按钮 */
	public TextView cancelButton;
	/**
	 * Holds every fetched column until addTopColumns runs, then only the columns left for the
	 * grid; the adapter shows this same list object.
	 */
	public ArrayList<Column> allColumns = new ArrayList<Column>();
	/**
	 * Starts as the cached chosen list plus the home column; confirm rebuilds it from the tap
	 * states, while cancel and saveUnfinishedColumns save it mostly as loaded.
	 */
	public ArrayList<Column> chosenColumns = new ArrayList<Column>();
	/**
	 * Loaded by readSelectedColumns in the background task; cancel and saveUnfinishedColumns only
	 * rebuild it when it comes back empty.
	 */
	public ArrayList<Column> unchosenColumns = new ArrayList<Column>();
	/**
	 * Filled by addTopColumns with the same Column objects as recommendColumns; buildHeader lays
	 * these out and setColumnChosen falls back to them.
	 */
	public ArrayList<Column> headColumns = new ArrayList<Column>();
	public ArrayList<Column> recommendColumns = new ArrayList<Column>();

	/**
	 * Colour family of a tag; setTagStyle stores it as the view's tag so click handlers can
	 * restyle the tag in the same colour.
	 */
	public enum TagView {
		blue, yellow, purple, green
	}

	public String TAG = FirstQuickCustomizeActivity.class.getSimpleName();
	/**
	 * Written by getView on each call: the index into the grid list of the column for the next tag
	 * slot.
	 */
	public int columnIndex = 0;
	public String homeColumnName = "首页";
	/**
	 * Passed to ArticleParser and used as the folder prefix of the saved files, e.g.
	 * "8/CustomColumn".
	 */
	public int siteId = 8;

	/**
	 * getView resets it to 5 per row and lowers it for a short last row; slots from this index on
	 * are cleared.
	 */
	public int itemsPerRow = 5; // 每一个Listview Item里有多少个栏目

	/**
	 * Written by getCount as the number of columns on a partial last row, e.g. 12 columns give 3
	 * rows and a value of 2.
	 */
	public int lastRowRemainder = 0;

	/** 推荐位的个数 */
	public int headCount = 7;

	/**
	 * Push and ad launch extras, kept only so both buttons can pass them on to HomeActivity.
	 */
	public boolean fromGeTui = false;
	public boolean hasAdArticle = false;
	public String adArticleContent;
	public String getuiTitle;
	public int newsId;

	/**
	 * Preference file holding the first-run flag under the key "isRunFirst".
	 */
	public SharedPreferences prefs;

	/**
	 * Set by confirm, cancel and back so onDestroy does not save a second time.
	 */
	public boolean finished = false;

	/**
	 * True until the background task clears the stored flag; on first run every column starts
	 * chosen.
	 */
	public boolean isFirstRun = true;

	/**
	 * activity的创建方法
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_quick_customize_activity);

		context = FirstQuickCustomizeActivity.this;

		progressBar = (NfProgressBar) findViewById(R.id.content_init_progressbar1);

		listView = (ListView) findViewById(R.id.listview_fist_qca);

		confirmButton = (Button) findViewById(R.id.btn_confirm_fqca);
		cancelButton = (TextView) findViewById(R.id.btn_cancel_fqca);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Over-scroll mode exists from API 9 on, so older devices skip this call.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			// newest don't have the shadow of scroll
			listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}

		// Read here, before the task starts, because doInBackground both reads isFirstRun and
		// clears the stored flag.
		prefs = getSharedPreferences("isFistRun", Context.MODE_PRIVATE);
		isFirstRun = prefs.getBoolean("isRunFirst", true);

		/** 读取个推及广告文章的启动参数 */
		try {
			// Missing extras fall back to false, null or -1; the whole block is wrapped so a bad
			// intent does not stop setup.
			fromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
			hasAdArticle = getIntent().getBooleanExtra("isHasAdArticalContent",
					false);
			adArticleContent = getIntent().getStringExtra("AdArticalContent");
			getuiTitle = getIntent().getStringExtra("getui_title");
			newsId = getIntent().getIntExtra("theNewsID", -1);
			getIntent().getLongExtra("last_installed_time", -1L);
		} catch (Exception e) {
			e.printStackTrace();
		}

		@SuppressWarnings("unused")
		LayoutInflater mLayoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Up to API 12 execute() already runs tasks in parallel; later versions run it serially,
		// so the thread-pool executor is named explicitly.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
			new LoadColumnsTask().execute();
		} else {
			new LoadColumnsTask()
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the lists are then saved once and the
		// process is ended with System.exit, so onDestroy may never get to save.
		super.onBackPressed();
		finish();
		if (!finished) {
			finished = true;
			saveUnfinishedColumns();
		}
		System.exit(0);
	}

	/**
	 * 第一次载入Activity的load数据的任务
	 */
	public class LoadColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

		/**
		 * Buttons stay disabled while loading so neither can save or leave before the lists are
		 * filled.
		 */
		@Override
		public void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			confirmButton.setEnabled(false);
			cancelButton.setEnabled(false);

		}

		/**
		 * The request result is not read directly; readColumns then reads the stored list for the
		 * same site ids.
		 */
		@Override
		public ArrayList<Column> doInBackground(Void... params) {
			// 请求栏目信息
			ArticleParser.requestColumns(context,
					readerApplication.columnServer, ReaderApplication.siteid, siteId,
					0L);
			allColumns = ArticleParser.readColumns(context,
					ReaderApplication.siteid, siteId);

			// Matching is by column name, so every fetched column whose name equals a cached one
			// is marked chosen.
			chosenColumns = ArticleParser.readColumnsFromCache(context, siteId);
			for (Column columntemp : allColumns) {
				Logger2.log("AAA", "AAAAA--columntemp--"
						+ columntemp.getColumnName());
				if (chosenColumns != null && chosenColumns.size() > 0) {
					for (Column chosencolumn : chosenColumns) {
						if (columntemp.getColumnName().equals(
								chosencolumn.getColumnName())) {
							columntemp.setChosenColumn(true);
						}
					}
				}

				// On first run every column is marked chosen whatever the cache said.
				if (isFirstRun) {
					Logger2.log("AAA", "AAAAA--setChosenColumn--"
							+ columntemp.isChosencolumn());
					columntemp.setChosenColumn(true);
				}

			}
			// commit() writes synchronously, which is acceptable here because this runs on the
			// worker thread.
			if (isFirstRun) {
				Editor editor = prefs.edit();
				editor.putBoolean("isRunFirst", false);
				editor.commit();
			}

			// Appends the column named "首页" to the chosen list unless contains (Column's equals)
			// already finds it.
			for (int i = 0; i < allColumns.size(); i++) {
				if (allColumns.get(i).getColumnName().equals(homeColumnName)) {
					if (!chosenColumns.contains(allColumns.get(i))) {
						chosenColumns.add(allColumns.get(i));
					}
				}
			}

			unchosenColumns = ArticleParser.readSelectedColumns(context, siteId);
			// Returns the field itself, so onPostExecute's parameter and the field are the same
			// list.
			return allColumns;
		}

		@Override
		public void onPostExecute(ArrayList<Column> allColumns) {
			// With no columns nothing is laid out, but the buttons are still re-enabled below.
			if (allColumns != null && allColumns.size() > 0) {

				// Order matters: the header is built from headColumns and added before setAdapter,
				// and addTopColumns removes those columns from the list the adapter will show.
				addTopColumns(allColumns);
				buildHeader(headColumns);
				listView.setAdapter(new ColumnGridAdapter(context,
						FirstQuickCustomizeActivity.this.allColumns));
			}

			confirmButton.setEnabled(true);
			cancelButton.setEnabled(true);
			progressBar.setVisibility(View.GONE);
		}

	}

	/**
	 * Rows needed at five per row, rounding up: 7 columns give 2 rows, 10 give 2, 0 give 0.
	 */
	public final int getRowCount(ArrayList<Column> columns) {
		int rowCount;
		if (columns.size() % 5 == 0) {
			rowCount = columns.size() / 5;
		} else {
			rowCount = columns.size() / 5 + 1;
		}
		return rowCount;
	}

	/**
	 * Columns on the last partial row, 0 when the count is a multiple of five: 7 columns give
	 * rowCount 2 and |5 - 7| = 2.
	 */
	public final int getRemainder(ArrayList<Column> columns) {
		int remainder = 0;
		if (columns.size() % 5 != 0) {
			int rowCount = columns.size() / 5 + 1;
			if (rowCount * 5 > columns.size()
					|| rowCount * 5 < columns.size()) {
				remainder = Math.abs((rowCount - 1) * 5 - columns.size());
			}
		}
		return remainder;
	}

	/**
	 * Moves columns only when there are more than headCount; with exactly 7 columns none move and
	 * all stay in the grid.
	 */
	public final void addTopColumns(ArrayList<Column> allColumns) {
		if (allColumns.size() > headCount) {
			for (int i = 0; i < headCount; i++) {
				Column column = allColumns.get(i);
				recommendColumns.add(column);
				headColumns.add(column);
			}
		}

		// Removal happens after the copying loop, so indexes read above never shift; it uses
		// Column's equals on the field list.
		for (int i = 0; i < recommendColumns.size(); i++) {
			Column column = recommendColumns.get(i);
			this.allColumns.remove(column);
		}

	}

	/**
	 * With 7 header columns: remainder 2 and 2 rows, the first row fills 5 tags and shows the
	 * first label, the last row fills 2 and shows the second label. An empty list adds an empty
	 * header container.
	 */
	public final void buildHeader(ArrayList<Column> topColumns) {
		ArrayList<TextView> tagViews = new ArrayList<TextView>();

		int remainder = getRemainder(topColumns);
		int itemcount = 0;
		int count = 5;
		LinearLayout view = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.first_quick_customize_header, null);
		// k counts rows; j, the column index, only advances inside the inner loop.
		for (int j = 0, k = 0; j <= topColumns.size() - 1; k++) {

			View header = LayoutInflater.from(context).inflate(
					R.layout.first_quick_customize_header_content, listView,
					false);
			header.setClickable(false);
			if (k == 0) {
				TextView txt_tuijian = (TextView) header
						.findViewById(R.id.txt_first_quick_customize_header_tuijian);
				txt_tuijian.setVisibility(View.VISIBLE);
			}
			// With a single row the same row gets both labels.
			if (k == getRowCount(topColumns) - 1) {
				if (remainder > 0) {
					count = remainder;
				}
				TextView txt_zimeiti = (TextView) header
						.findViewById(R.id.txt_first_quick_customize_header_zimeiti);
				txt_zimeiti.setVisibility(View.VISIBLE);
			}

			while (itemcount < count) {

				tagViews.clear();
				// Each call looks up the row's five tags again and re-attaches their click
				// listeners.
				tagViews = findTagViews(header);

				if (j <= topColumns.size() - 1) {

					/* 把“首页”的按钮设为确定选擇并且设置默认背景 */
					if (topColumns.get(j).getColumnName()
							.equals(homeColumnName)) {
						topColumns.get(j).setChosenColumn(true);
						setTagStyle(tagViews.get(itemcount),
								TagView.blue, true);
					}

					tagViews.get(itemcount).setText(
							topColumns.get(j).getColumnName());

					setTagStyle(tagViews.get(itemcount),
							TagView.blue, topColumns.get(j)
									.isChosencolumn());
				}
				itemcount++;
				j++;
			}
			// Resets the slot count and cursor for the next row.
			count = 5;
			itemcount = 0;

			view.addView(header);

		}
		// The header goes in before onPostExecute calls setAdapter, which ListView requires before
		// API 19.
		listView.addHeaderView(view);
	}

	/**
	 * Returns the row's five tags in slot order and wires their clicks; only the first slot
	 * refuses to toggle the home column and shows a toast.
	 */
	public final ArrayList<TextView> findTagViews(View view) {

		ArrayList<TextView> tagViews = new ArrayList<TextView>();
		TextView txt_tag1 = (TextView) view
				.findViewById(R.id.first_aca_txt_tag1);
		TextView txt_tag2 = (TextView) view
				.findViewById(R.id.first_aca_txt_tag2);
		TextView txt_tag3 = (TextView) view
				.findViewById(R.id.first_aca_txt_tag3);
		TextView txt_tag4 = (TextView) view
				.findViewById(R.id.first_aca_txt_tag4);
		TextView txt_tag5 = (TextView) view
				.findViewById(R.id.first_aca_txt_tag5);

		tagViews.add(txt_tag1);
		tagViews.add(txt_tag2);
		tagViews.add(txt_tag3);
		tagViews.add(txt_tag4);
		tagViews.add(txt_tag5);

		txt_tag1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView selectedView = (TextView) v;
				String columnName = selectedView.getText().toString();
				if (!columnName.equals(homeColumnName)) {
					// Flips the tag, so v.isSelected() below already holds the new state: a
					// selected tag becomes unselected and its column is set to not chosen.
					setTagStyleInverted(selectedView,
							(TagView) selectedView.getTag(), v.isSelected());
					setColumnChosen(columnName, v.isSelected());
				} else {
					ToastUtils.show(context,
							getResources().getString(R.string.firstquick_column_tips));

				}

			}
		});

		txt_tag2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView selectedView = (TextView) v;
				String columnName = selectedView.getText().toString();
				setTagStyleInverted(selectedView,
						(TagView) selectedView.getTag(), v.isSelected());
				setColumnChosen(columnName, v.isSelected());
			}
		});

		txt_tag3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView selectedView = (TextView) v;
				String columnName = selectedView.getText().toString();
				setTagStyleInverted(selectedView,
						(TagView) selectedView.getTag(), v.isSelected());
				setColumnChosen(columnName, v.isSelected());
			}
		});
		txt_tag4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView selectedView = (TextView) v;
				String columnName = selectedView.getText().toString();
				setTagStyleInverted(selectedView,
						(TagView) selectedView.getTag(), v.isSelected());
				setColumnChosen(columnName, v.isSelected());
			}
		});
		txt_tag5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView selectedView = (TextView) v;
				String columnName = selectedView.getText().toString();
				setTagStyleInverted(selectedView,
						(TagView) selectedView.getTag(), v.isSelected());
				setColumnChosen(columnName, v.isSelected());
			}
		});

		return tagViews;
	}

	/**
	 * Same drawables and colours as setTagStyle with the state negated; it does not touch
	 * visibility or the stored colour tag.
	 */
	public final void setTagStyleInverted(TextView tagView, TagView colorType,
			Boolean isSelected) {

		switch (colorType) {
		case blue:
			tagView.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
					: R.drawable.first_quick_customize_tag_bg0);
			tagView.setTextColor(!isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_blue));
			break;
		case yellow:
			tagView.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
					: R.drawable.first_quick_customize_tag_bg1);
			tagView.setTextColor(!isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_yellow));
			break;
		case purple:
			tagView.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
					: R.drawable.first_quick_customize_tag_bg2);
			tagView.setTextColor(!isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_purple));
			break;
		case green:
			tagView.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
					: R.drawable.first_quick_customize_tag_bg3);
			tagView.setTextColor(!isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_green));
			break;
		}

		tagView.setSelected(!isSelected);
	}

	/**
	 * 列表填充适配
	 * 
	 */
	public class ColumnGridAdapter extends BaseAdapter {
		/**
		 * Scratch list refilled with the row's five tags on each getView call.
		 */
		public ArrayList<TextView> textViews = new ArrayList<TextView>();

		public Context context;
		/**
		 * Same list object as the activity's allColumns, so setColumnChosen changes the very
		 * Column objects this adapter shows.
		 */
		public ArrayList<Column> columns;

		public class ViewHolder {
			public TextView tag1;
			public TextView tag2;
			public TextView tag3;
			public TextView tag4;
			public TextView tag5;
			/**
			 * Visibility the layout gives the fifth tag, reapplied to slots left empty on a row.
			 */
			public int emptyVisibility;
		}

		public ColumnGridAdapter(Context context, ArrayList<Column> allColumns) {
			this.context = context;
			columns = allColumns;

		}

		/**
		 * Returns rows, not columns, and updates lastRowRemainder as a side effect: 23 columns
		 * give 5 rows and a remainder of 3.
		 */
		@Override
		public int getCount() {
			int realCount;

			if (columns.size() % 5 == 0) {
				realCount = columns.size() / 5;
			} else {
				realCount = columns.size() / 5 + 1;
				if (realCount * 5 > columns.size()
						|| realCount * 5 < columns.size()) {
					lastRowRemainder = Math.abs((realCount - 1) * 5
							- columns.size());
				}
			}

			return realCount;
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// The holder keeps the five tag lookups so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.first_quick_customize_two_view, parent, false);
				holder = new ViewHolder();
				holder.tag1 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag1);
				holder.tag2 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag2);
				holder.tag3 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag3);
				holder.tag4 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag4);
				holder.tag5 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag5);
				holder.emptyVisibility = holder.tag5.getVisibility();

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			textViews.clear();
			textViews.add(holder.tag1);
			textViews.add(holder.tag2);
			textViews.add(holder.tag3);
			textViews.add(holder.tag4);
			textViews.add(holder.tag5);

			// columnIndex is an activity-wide cursor, set from position at the start of each
			// getView call.
			columnIndex = position * 5;
			itemsPerRow = 5;
			if (columnIndex <= columns.size() - 1) {

				// 最后一行只显示剩余的栏目数
				if (position == getCount() - 1 && lastRowRemainder > 0) {
					itemsPerRow = lastRowRemainder;
				}

				for (int i = 0; i < itemsPerRow; i++) {
					if (columnIndex <= columns.size() - 1) {
						textViews.get(i).setText(
								columns.get(columnIndex).getColumnName());

						// Colour by row position modulo 4: 0 yellow, 1 purple, 2 green, 3 blue;
						// row 6 gives (6 - 2) % 4 == 0, so green.
						if ((position % 4) == 0)// 黄色
						{
							setTagStyle(textViews.get(i), TagView.yellow,
									columns.get(columnIndex).isChosencolumn());

							// Only yellow rows force the home column chosen and show it blue.
							if (columns.get(columnIndex).getColumnName()
									.equals(homeColumnName)) {// 判断是否是首页，如果是首页就设置默认背景
								columns.get(columnIndex).setChosenColumn(true);
								setTagStyle(textViews.get(i), TagView.blue,
										true);
							}
						} else if ((position - 1) >= 0
								&& ((position - 1) % 4) == 0) {// 紫色

							setTagStyle(textViews.get(i), TagView.purple,
									(columns.get(columnIndex).isChosencolumn()));
						} else if ((position - 2) >= 0
								&& ((position - 2) % 4) == 0) {// 绿色

							setTagStyle(textViews.get(i), TagView.green,
									columns.get(columnIndex).isChosencolumn());
						} else if ((position - 3) >= 0
								&& ((position - 3) % 4) == 0) {// 蓝色

							setTagStyle(textViews.get(i), TagView.blue,
									columns.get(columnIndex).isChosencolumn());
						}
					}
					columnIndex++;
				}
			}
			// On a last row of 3 columns, slots 3 and 4 are blanked; full rows leave this loop
			// empty.
			for (int i = itemsPerRow; i < textViews.size(); i++) {
				textViews.get(i).setText("");
				textViews.get(i).setVisibility(holder.emptyVisibility);
			}

			// Same toggle handlers as the header tags, so grid taps also go through
			// setColumnChosen.
			holder.tag1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView selectedView = (TextView) v;
					String columnName = selectedView.getText().toString();
					if (!columnName.equals(homeColumnName)) {
						setTagStyleInverted(selectedView,
								(TagView) selectedView.getTag(), v.isSelected());
						setColumnChosen(columnName, v.isSelected());
					} else {
						ToastUtils.show(context,
								getString(R.string.firstquick_column_tips));

					}

				}
			});

			holder.tag2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView selectedView = (TextView) v;
					String columnName = selectedView.getText().toString();
					setTagStyleInverted(selectedView,
							(TagView) selectedView.getTag(), v.isSelected());
					setColumnChosen(columnName, v.isSelected());
				}
			});

			holder.tag3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView selectedView = (TextView) v;
					String columnName = selectedView.getText().toString();
					setTagStyleInverted(selectedView,
							(TagView) selectedView.getTag(), v.isSelected());
					setColumnChosen(columnName, v.isSelected());
				}
			});
			holder.tag4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView selectedView = (TextView) v;
					String columnName = selectedView.getText().toString();
					setTagStyleInverted(selectedView,
							(TagView) selectedView.getTag(), v.isSelected());
					setColumnChosen(columnName, v.isSelected());
				}
			});
			holder.tag5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView selectedView = (TextView) v;
					String columnName = selectedView.getText().toString();
					setTagStyleInverted(selectedView,
							(TagView) selectedView.getTag(), v.isSelected());
					setColumnChosen(columnName, v.isSelected());
				}
			});
			// Rows are disabled so only the tags react to touches.
			convertView.setEnabled(false);
			return convertView;

		}

		// 条目本身不可点击，只响应标签的点击
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

	}

	/**
	 * 单个标签背景的改变
	 * 
	 * @param tagView
	 * @param colorType
	 * @param isSelected
	 */
	public final void setTagStyle(TextView tagView, TagView colorType,
			Boolean isSelected) {

		switch (colorType) {
		case blue:
			tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
					: R.drawable.first_quick_customize_tag_bg0);
			tagView.setTextColor(isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_blue));
			break;
		case yellow:
			tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
					: R.drawable.first_quick_customize_tag_bg1);
			tagView.setTextColor(isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_yellow));
			break;
		case purple:
			tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
					: R.drawable.first_quick_customize_tag_bg2);
			tagView.setTextColor(isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_purple));
			break;
		case green:
			tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
					: R.drawable.first_quick_customize_tag_bg3);
			tagView.setTextColor(isSelected ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_green));
			break;
		}

		// Makes the tag visible again, undoing the empty-slot visibility on recycled rows, and
		// stores colorType for the click handlers.
		tagView.setVisibility(View.VISIBLE);
		tagView.setSelected(isSelected);
		tagView.setTag(colorType);
	}

	// 根据名字找到顶栏的Column，如果在顶栏没有该栏目，则返回null
	public final Column findHeadColumnByName(String columnName) {

		// Returns the first header column with that name.
		for (Column column : headColumns) {
			if (columnName.equals(column.getColumnName())) {
				return column;
			}
		}
		return null;
	}

	// 根据名字找到对应的Column，如果在中间区没有该栏目，则返回null
	public final Column findAllColumnByName(String columnName) {

		for (Column column : allColumns) {
			if (columnName.equals(column.getColumnName())) {
				return column;
			}
		}
		return null;
	}

	public final void setColumnChosen(String columnName, boolean isChosen) {

		// The grid list is searched before the header, and only the first column with the name is
		// changed.
		Column column = findAllColumnByName(columnName);
		if (column != null)// 在中间区找到该栏目则直接设置，否则在顶栏中查找
		{
			column.setChosenColumn(isChosen);

		} else {
			column = findHeadColumnByName(columnName);
			column.setChosenColumn(isChosen);
		}
	}

	/**
	 * onClick事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm_fqca: {
			// Set before finish() so onDestroy skips its own save.
			finished = true;
			markFinished();

			confirmButton.setEnabled(false);
			cancelButton.setEnabled(false);
			// Rebuilt from tap states, header columns first then grid columns, so the saved order
			// follows the screen.
			chosenColumns.clear();
			unchosenColumns.clear();
			for (Column column : headColumns) {
				if (column.isChosencolumn()) {
					chosenColumns.add(column);
				} else {
					unchosenColumns.add(column);
				}
			}

			for (Column column : allColumns) {
				if (column.isChosencolumn()) {
					chosenColumns.add(column);
				} else {
					unchosenColumns.add(column);
				}
			}
			// The result of each save is only logged; navigation to HomeActivity goes ahead either
			// way.
			String json = ColumnJsonUtil.toJson(chosenColumns);
			boolean results = AppPaths.saveFile(context, siteId + File.separator
					+ "CustomColumn", "chosenColumn", json.getBytes(), AppPaths.key);
			Logger2.log("AAA", "AAA----results:" + results);

			json = ColumnJsonUtil.toJson(unchosenColumns);
			boolean unResults = AppPaths.saveFile(context, siteId
					+ File.separator + "CustomColumn", "unChosenColumn",
					json.getBytes(), AppPaths.key);
			Logger2.log("AAA", "AAA----unResults:" + unResults);

			Intent intent = new Intent();
			intent.setClass(getApplication().getApplicationContext(),
					HomeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromGeTui", fromGeTui);
			bundle.putString("getui_title", getuiTitle);
			bundle.putInt("theNewsID", newsId);
			// Ad extras are added only when the launch carried an ad article.
			if (hasAdArticle) {
				bundle.putBoolean("isHasAdArticalContent", hasAdArticle);
				bundle.putString("AdArticalContent", adArticleContent);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		}

		case R.id.btn_cancel_fqca: {
			finished = true;
			markFinished();


			confirmButton.setEnabled(false);
			cancelButton.setEnabled(false);

			// Unlike confirm, an unchosen list that loaded non-empty is saved as it is, and taps
			// are not applied to either list.
			if (unchosenColumns == null || unchosenColumns.size() == 0) {
				ArrayList<Column> headAndAllColumns = new ArrayList<Column>(headColumns);
				headAndAllColumns.addAll(allColumns);
				for (Column column : headAndAllColumns) {
					if (!column.isChosencolumn()) {
						unchosenColumns.add(column);
					} else {
						// Header and other columns are checked by column id before being added, so
						// they are not added twice to the chosen list.
						boolean contain = false;
						for (int i = 0; i < chosenColumns.size(); i++) {
							if (column.getColumnId() == chosenColumns.get(i)
									.getColumnId()) {
								contain = true;
							}
						}

						if (!contain) {
							chosenColumns.add(column);
						}
					}
				}
			}

			String json = ColumnJsonUtil.toJson(chosenColumns);
			// Logs each chosen column before saving.
			for (int i = 0; i < chosenColumns.size(); i++) {

				Logger2.log(TAG, "column[" + i + "]===" + chosenColumns.get(i));
			}
			boolean results = AppPaths.saveFile(context, siteId + File.separator
					+ "CustomColumn", "chosenColumn", json.getBytes(), AppPaths.key);
			Logger2.log(TAG, "AAA----results:" + results);
			json = ColumnJsonUtil.toJson(unchosenColumns);
			boolean unResults = AppPaths.saveFile(context, siteId
					+ File.separator + "CustomColumn", "unChosenColumn",
					json.getBytes(), AppPaths.key);

			Logger2.log("AAA", "AAA----unResults:" + unResults);

			Intent intent = new Intent();
			intent.setClass(this.getApplication().getApplicationContext(),
					HomeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromGeTui", fromGeTui);
			bundle.putString("getui_title", getuiTitle);
			bundle.putInt("theNewsID", newsId);
			if (hasAdArticle) {
				bundle.putBoolean("isHasAdArticalContent", hasAdArticle);
				bundle.putString("AdArticalContent", adArticleContent);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			finish();

			break;
		}
		}

	}

	public final void markFinished() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Set by either button or by back, so columns that were already saved are not written a
		// second time on teardown.
		if (finished) {
			return;
		}
		// Reached only when the activity is destroyed without confirm, cancel or back having set
		// finished.
		saveUnfinishedColumns();
	}

	/**
	 * Saves chosenColumns as loaded; unchosenColumns is filled from the header then the grid only
	 * when it is empty, and chosen columns are never appended here.
	 */
	private void saveUnfinishedColumns() {


		if (unchosenColumns == null || unchosenColumns.size() == 0) {

			for (Column column : headColumns) {
				if (!column.isChosencolumn()) {
					unchosenColumns.add(column);
				}
			}

			for (Column column : allColumns) {
				if (!column.isChosencolumn()) {
					unchosenColumns.add(column);
				}
			}
		}

		String json = ColumnJsonUtil.toJson(chosenColumns);
		boolean results = AppPaths.saveFile(context, siteId + File.separator
				+ "CustomColumn", "chosenColumn", json.getBytes(), AppPaths.key);
		Logger2.log("AAA", "AAA----results:" + results);

		json = ColumnJsonUtil.toJson(unchosenColumns);
		boolean unResults = AppPaths.saveFile(context, siteId
				+ File.separator + "CustomColumn", "unChosenColumn",
				json.getBytes(), AppPaths.key);
		Logger2.log("AAA", "AAA----unResults:" + unResults);

	}

}
