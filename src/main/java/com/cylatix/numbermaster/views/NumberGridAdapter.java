/*
 * Grid adapter that always exposes 16 NumberCell tiles, scattering the values of a shorter list to
 * random distinct positions. distributeItems rebuilds the tiles, and updateItems also refreshes
 * the grid. getView paints non-zero values as enabled numbered squares and zero values as blank
 * disabled ones.
 */
package com.cylatix.numbermaster.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.model.NumberCell;
import com.cylatix.numbermaster.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This spreads the items randomly over the 16 tiles of the grid, displays digits.
 */
public class NumberGridAdapter extends BaseAdapter {
    private Context context;

    /**
     * Holds exactly 16 cells once distributeItems has run; each index is a tile position in the
     * grid.
     */
    List<NumberCell> items = new ArrayList<NumberCell>();

    public NumberGridAdapter(Context context, List<NumberCell> items) {
        this.context = context;

        distributeItems(items);
    }

    private void distributeItems(List<NumberCell> newItems) {
        items.clear();
        items = new ArrayList<NumberCell>(16);
        for (int i = 0; i < 16; i++) {
            items.add(new NumberCell());
        }

        if (newItems.size() > 0) {
            // Needs at least newItems.size() indices, each within 0..15, or get() throws; so
            // newItems may hold at most 16 items.
            int[] randIndices = RandomUtils.generateDistinctNumbers(newItems.size());

            for(int i = 0; i < newItems.size(); i++) {
                // Only the value is copied into a fresh cell, so other state of the source cells
                // is not carried over; untouched tiles keep a new NumberCell's value.
                items.get(randIndices[i]).setValue(newItems.get(i).getValue());
            }
        }
    }

    public void updateItems(List<NumberCell> newItems) {
        distributeItems(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the tile's value, so empty tiles share an id, and so do tiles with equal
        // values.
        return items.get(position).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            convertView = View.inflate(context, R.layout.square_item_layout, null);

            holder.squareImage = convertView.findViewById(R.id.square_image);

            convertView.setTag(holder);

        } else {
            // A recycled view already carries the holder that was stored in its tag when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        if (items.get(position).getValue() != 0) {
            holder.squareImage.setBackgroundResource(R.drawable.enabled_item_background);
            holder.squareImage.setText("" + items.get(position).getValue());
        } else {
            holder.squareImage.setBackgroundResource(R.drawable.disabled_item_background);
            holder.squareImage.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        CustomSquareImageView squareImage;
    }
}
