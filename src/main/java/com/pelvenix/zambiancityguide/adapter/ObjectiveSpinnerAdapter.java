/*
 * Supplies spinner rows from a list of CodeLabel entries, showing each code as an icon resource id
 * and each label as text. getView inflates or reuses one row layout. Through BaseAdapter,
 * getDropDownView uses the same rows for the open list, then colours entry 0 gray and every other
 * entry light blue.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.model.CodeLabel;

import java.util.ArrayList;

public class ObjectiveSpinnerAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list by reference, and its size drives
     * getCount.
     */
    private ArrayList<CodeLabel> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ObjectiveSpinnerAdapter(Context context, ArrayList<CodeLabel> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's getDropDownView calls getView, so v is the same row layout with its icon
        // and label already bound.
        View v = super.getDropDownView(position, convertView, parent);
        TextView txtTarget = v.findViewById(R.id.txt_objective);
        ImageView imgTarget = v.findViewById(R.id.img_objective);

        // Both branches set the colours because drop-down rows are recycled. A row that last
        // showed entry 0 gets its gray filter cleared and its text colour reset.
        if (position == 0) {
            imgTarget.setPadding(2, 2, 2, 2);
            txtTarget.setTextColor(Color.GRAY);
            imgTarget.setColorFilter(Color.GRAY);
        } else {
            imgTarget.setColorFilter(null);
            txtTarget.setTextColor(context.getResources().getColor(R.color.lightBlue));
        }
        return v;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Long, not the CodeLabel. A caller that wants the entry
        // must read it from its own list.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent. The holder is stored in the tag so that reused rows skip
            // findViewById.
            convertView = inflater.inflate(R.layout.traveling_spinner_item_layout, null);
            holder = new SpinnerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // A code of 0 means no icon resource, so a recycled row's icon is cleared instead.
        if (items.get(position).getCode() != 0) {
            holder.iconView.setImageResource(items.get(position).getCode());
        } else {
            holder.iconView.setImageDrawable(null);
        }
        holder.textView.setText(items.get(position).getLabel());

        return convertView;
    }

    protected class SpinnerViewHolder {
        private ImageView iconView;
        private UbuntuMediumTextview textView;

        public SpinnerViewHolder(View view) {
            iconView = view.findViewById(R.id.img_objective);
            textView = view.findViewById(R.id.txt_objective);
        }
    }
}
