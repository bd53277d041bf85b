/*
 * Lists the user's scheduled events in a RecyclerView, one row per event with photo, title, two
 * date lines, location, heart and calendar buttons. Rows come from the adapter's own list, which
 * setData and addElement change without notifying, so callers must notify afterwards. Tapping a
 * row records its position and opens ActivityMyScheduleDetails, and notifyAfterResume uses that
 * position to refresh or drop the row later.
 */
package com.garlelia.ui.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.local.TableMySchedule;
import com.garlelia.data.items.elements.ElementEvent;
import com.garlelia.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterMySchedule extends RecyclerView.Adapter<AdapterMySchedule.ViewHolder>
{
	private Activity activity;
	/**
	 * getData returns this list itself, so changes made through it alter the adapter's contents
	 * directly.
	 */
	private ArrayList<ElementEvent> data;
	/**
	 * The photo width is 55% of the screen width, e.g. round(1080 * 0.55) = 594 px.
	 */
	private int photoWidth = Math.round(ViewUtil.getScreen().x * 0.55F);
	/**
	 * NO_POSITION means no row is currently open in the details screen.
	 */
	private int eventChosenPosition = RecyclerView.NO_POSITION;

	/**
	 * When true, tapping the heart removes the row from this list and from the favorites instead
	 * of toggling the favorite.
	 */
	public boolean allowDeletion = false;

	public AdapterMySchedule(Activity activity)
	{
		this.activity = activity;
		this.data = new ArrayList<>();
	}

	public ArrayList<ElementEvent> getData()
	{
		return this.data;
	}

	public void setData(List<ElementEvent> data)
	{
		// Clears first, so null or empty input leaves an empty list instead of the old rows.
		this.data.clear();
		if (data == null || data.isEmpty())
			return;
		this.data.addAll(data);
	}

	public void addElement(ElementEvent eventElement)
	{
		this.data.add(eventElement);
	}

	public void clearData()
	{
		this.data.clear();
	}

	public boolean isEmpty()
	{
		return data.isEmpty();
	}

	public void notifyAfterResume(boolean deleted)
	{
		if (this.eventChosenPosition == RecyclerView.NO_POSITION)
			return;
		// With deleted true, the row is dropped only if the event is no longer a favorite. With
		// false, the row is just rebound so its heart shows changes made on the details screen.
		// Either way the position is reset, so a later resume does nothing.
		if (deleted && !MyScheduleUtil.isFavorite(this.data.get(this.eventChosenPosition).idEvent))
		{
			data.remove(this.eventChosenPosition);
			notifyItemRemoved(this.eventChosenPosition);
		}
		else if (!deleted)
			notifyItemChanged(this.eventChosenPosition);
		this.eventChosenPosition = RecyclerView.NO_POSITION;
	}

	@Override
	public AdapterMySchedule.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		switch (viewType)
		{
		case 1:
			return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_events, parent, false), viewType);
		}
		// Any view type other than 1 gets the footer layout, whose holder skips view binding.
		return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.footer_main, parent, false), viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		if (position == data.size())
			return;
		final ElementEvent item = data.get(position);
		MyScheduleUtil.setHeart(item.idEvent, holder.favorite);
		holder.photo.getLayoutParams().width = photoWidth;
		holder.text.setText(item.title);
		Picasso.with(activity).load(item.eventImage).into(holder.photo);
		// The first row's top line is white and every other row uses the primary color.
		holder.topLine.setBackgroundColor(ContextCompat.getColor(activity, position == 0 ? android.R.color.white : R.color.colorPrimary));
		String dates = MyScheduleUtil.getDate(item.eventDateFrom, item.eventTimeFrom, item.eventDateTo, item.eventTimeTo);
		// getDate must return two parts joined by '#': the first goes to the top date line and the
		// second to the bottom one, and with no '#' the index 1 access throws.
		String[] datesArr = dates.split("#");
		holder.topDate.setText(datesArr[0]);
		holder.bottomDate.setText(datesArr[1]);
		holder.locationDesc.setText(item.eventLocation);
		holder.favorite.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if (allowDeletion)
				{
					// The position is read at click time, since earlier removals shift rows.
					// NO_POSITION means the row is gone or awaiting layout, so the tap is ignored.
					int position = holder.getAdapterPosition();
					if (position == RecyclerView.NO_POSITION)
						return;
					data.remove(position);
					notifyItemRemoved(position);
					TableMySchedule.getInstance().deleteItem(item.idEvent);
				}
				else
					MyScheduleUtil.onHeartClick(activity, item.idEvent, holder.favorite);
			}
		});
		holder.calendar.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				MyScheduleUtil.addEventToSystem(activity, item);
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Saved for notifyAfterResume; the event itself is passed as a parcelable under
				// the "event" key that ActivityMyScheduleDetails reads.
				eventChosenPosition = holder.getAdapterPosition();
				Intent intent = new Intent(activity, ActivityMyScheduleDetails.class);
				intent.putExtra("event", item);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return this.data.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		return 1;
	}

	class ViewHolder extends RecyclerView.ViewHolder
	{

		@BindView(R.id.top_line) View topLine;
		@BindView(R.id.photo) ImageView photo;
		@BindView(R.id.text) TextView text;
		@BindView(R.id.top_date) TextView topDate;
		@BindView(R.id.bottom_date) TextView bottomDate;
		@BindView(R.id.location_desc) TextView locationDesc;
		@BindView(R.id.location) ImageView location;
		@BindView(R.id.camera) ImageView camera;
		@BindView(R.id.list) ImageView list;
		@BindView(R.id.favorite) ImageView favorite;
		@BindView(R.id.share) ImageView share;
		@BindView(R.id.calendar) ImageView calendar;

		public ViewHolder(View view, int viewType)
		{
			super(view);
			// Only item rows are bound, so for other types the fields stay null.
			if (viewType == 1)
			{
				ButterKnife.bind(this, view);
				location.setVisibility(View.GONE);
				camera.setVisibility(View.GONE);
				list.setVisibility(View.GONE);
				share.setVisibility(View.GONE);
			}
		}
	}
}
