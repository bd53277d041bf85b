/*
 * Feeds a RecyclerView with upcoming editions plus an optional trailing footer row. getItemCount
 * adds one slot past the data when the footer is on, and getItemViewType marks that slot as type 2
 * and every other slot as type 1. onCreateViewHolder picks the footer or item layout from that
 * type, and onBindViewHolder fills only item rows. Each item row loads its background through
 * Picasso, and rows alternate their text alignment.
 */
package com.garlelia.ui.editions;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.items.elements.ElementNextEdition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class AdapterNextEditions extends RecyclerView.Adapter<AdapterNextEditions.ViewHolder> {

	private List<ElementNextEdition> data;
	private Activity activity;
	private boolean showFooter = false;

	public AdapterNextEditions(Activity activity) {
		this.activity = activity;

		data = new ArrayList<>();
	}

	/**
	 * Replaces the contents of the adapter's own list rather than keeping the caller's list. It
	 * does not notify the RecyclerView, so the caller must do that afterwards.
	 */
	public void setData(List<ElementNextEdition> list) {
		data.clear();
		data.addAll(list);
	}

	public void setShowFooter() {
		showFooter = true;
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view;

		if (viewType != 1) {
			view = LayoutInflater.from(activity).inflate(R.layout.footer_main, parent, false);
		} else {
			view = LayoutInflater.from(activity).inflate(R.layout.item_next_editions, parent, false);
		}

		return new ViewHolder(view,viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {

		// The slot at data.size() exists only when the footer is on, and it has nothing to bind.
		if (position != data.size()){

			final ElementNextEdition item = data.get(position);

			Picasso.with(activity)
					.load(item.editionsImage)
					.into(viewHolder.background);

			// Even positions align left and odd ones right, so rows 0, 1 and 2 go left, right and
			// left.
			boolean left = position % 2 == 0;
			setAlignment(viewHolder.title, left);
			setAlignment(viewHolder.date, left);

		}

	}

	private void formatDate(TextView view, String date) {

		if (date == null) return;

		try {

			String[] parts = date.split(" ");

			String day = parts[0];

			String month = parts[1].toUpperCase();

			String year = parts[2];

			view.setText(Html.fromHtml(String.format(Locale.getDefault(), "<u><big>%s</big></u><br>%s, %s", month, day, year)));

		} catch (ArrayIndexOutOfBoundsException e) {
			Timber.e(e.toString());
		}

	}
	
	private void setAlignment(TextView textView, boolean alignLeft) {

		// The cast requires the text views to sit in a RelativeLayout. The opposite rule is
		// removed because a recycled holder may still carry it from an earlier row.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();

		if(alignLeft) {

			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			textView.setGravity(Gravity.START);

		}else{

			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView.setGravity(Gravity.END);

		}
	}

	@Override
	public int getItemViewType(int position) {

		if (position == data.size()){
			return 2;
		}

		return 1;
	}

	@Override
	public int getItemCount() {
		return data.size() + (showFooter ? 1 : 0);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.background)
		ImageView background;
		@BindView(R.id.date)
		TextView   date;
		@BindView(R.id.title)
		TextView   title;

		public ViewHolder(View view, int viewType) {
			super(view);

			// Only item rows are bound, so the footer holder's fields stay null.
			if (viewType == 1) {
				ButterKnife.bind(this, view);
			}

		}

	}
}
