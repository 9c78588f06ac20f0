/*
 * Supplies schedule rows for a list of PlayBillBean entries and recycles row views through a
 * ViewHolder kept in each view's tag. getView writes the formatted time range and the name, then
 * styles the row by status. Status -1 enables the row and shows the lookback label, 0 enables it
 * with white text and the label hidden, and 1 disables it with grey text. Afterwards the row whose
 * position equals playIndex is recoloured yellow.
 */
package com.alsano.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.bean.PlayBillBean;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.util.List;

public class LiveAdapter extends BaseAdapter {
	private final String TAG = getClass().getSimpleName();

	private final Context context;
	private final List<PlayBillBean> listLives;
	/**
	 * Callers set this directly. It starts at 0, so the first row is highlighted until it changes,
	 * and rows restyle only when getView runs again.
	 */
	public int playIndex;

	public LiveAdapter(Context context, List<PlayBillBean> listLives) {
		this.context = context;
		this.listLives = listLives;
	}

	@Override
	public int getCount() {
		return listLives.size();
	}

	@Override
	public PlayBillBean getItem(int position) {
		return listLives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PlayBillBean playBillBean = getItem(position);
		viewHolder.tvTime.setText(playBillBean.getTime());
		viewHolder.tvName.setText(playBillBean.name);

		// A status outside -1, 0 and 1 matches no branch, so the row keeps the enabled state,
		// label and colours that the recycled view last had.
		if (playBillBean.status == -1) { //回看
			convertView.setEnabled(true);
			viewHolder.tvLookback.setVisibility(View.VISIBLE);
			viewHolder.tvTime.setTextColor(Color.parseColor("#ffffff"));
			viewHolder.tvName.setTextColor(Color.parseColor("#ffffff"));
		} else if (playBillBean.status == 0) {
			convertView.setEnabled(true);
			viewHolder.tvLookback.setVisibility(View.INVISIBLE);
			viewHolder.tvTime.setTextColor(Color.parseColor("#ffffff"));
			viewHolder.tvName.setTextColor(Color.parseColor("#ffffff"));
		} else if (playBillBean.status == 1) {
			convertView.setEnabled(false);
			viewHolder.tvLookback.setVisibility(View.INVISIBLE);
			viewHolder.tvTime.setTextColor(Color.parseColor("#888888"));
			viewHolder.tvName.setTextColor(Color.parseColor("#888888"));
		}
		// With playIndex 3 and a status-1 entry at position 3, the text turns yellow but the row
		// stays disabled, because only the colours are overridden.
		if (playIndex == position) {
			viewHolder.tvTime.setTextColor(Color.parseColor("#f7da54"));
			viewHolder.tvName.setTextColor(Color.parseColor("#f7da54"));
		}
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.item_live_tv_time)
		TextView tvTime;
		@BindView(R.id.item_live_tv_name)
		TextView tvName;
		@BindView(R.id.item_live_tv_lookback)
		TextView tvLookback;

		private ViewHolder(View view) {
			ButterKnife.bind(this, view);
			new ViewReset().setViewsSize(view);
		}
	}
}
