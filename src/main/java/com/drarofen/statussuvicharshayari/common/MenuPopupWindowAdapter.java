/*
 * Fills a popup menu list with rows showing each ListPopupMenu's title and icon, and reports taps
 * through a Callback. The caller supplies the item list and callback in the constructor. getView
 * binds the row at a position from that list and wires the row's click to
 * Callback.menuItemSelected with the same position, leaving the caller to look the item up.
 */
package com.drarofen.statussuvicharshayari.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.model.ListPopupMenu;

import java.util.ArrayList;

public class MenuPopupWindowAdapter extends ArrayAdapter<ListPopupMenu> {

    ArrayList<ListPopupMenu> arrayList;
    Callback callback;
    Context mContext;

    public MenuPopupWindowAdapter(final Context context, final int textViewResourceId,
            ArrayList<ListPopupMenu> menuArrayList,
            Callback callback) {
        // The superclass gets no items; the rows come from arrayList, which is why getCount is
        // overridden below.
        super(context, textViewResourceId);
        mContext = context;
        arrayList = menuArrayList;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.raw_menu_list_popup_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListPopupMenu result = arrayList.get(position);
        holder.tvMenuName.setText(result.getTitle());
        holder.imgImageIcon.setImageResource(result.getIcon());

        // The listener is set again on every bind because a recycled row would otherwise still
        // report the position it showed before.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.menuItemSelected(position);
            }
        });


        return convertView;
    }

    @Override
    public int getCount() {
        // The row count follows the supplied list, so an empty list shows no rows.
        return arrayList.size();
    }

    private class ViewHolder {

        private View linearLayout;
        private TextView tvMenuName;
        private ImageView imgImageIcon;

        public ViewHolder(View v) {
            linearLayout = v.findViewById(R.id.linearLayout);
            tvMenuName = v.findViewById(R.id.tvMenuName);
            imgImageIcon = v.findViewById(R.id.imgMenuIcon);
        }
    }

    public interface Callback {

        void menuItemSelected(int position);

    }
}
