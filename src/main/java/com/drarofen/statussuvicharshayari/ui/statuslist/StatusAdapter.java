package com.drarofen.statussuvicharshayari.ui.statuslist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.Utils.Const;
import com.drarofen.statussuvicharshayari.model.DataModel;

import java.util.ArrayList;
import java.util.Random;

/*
 * Class creates new instance of StatusAdapter for implement of each status.
 * Used "StatusAdapter" as a class.
 * Used "StatusInterface" as a interface.
 * Initialize "strCatName, dataSet, context, statusInterface" by using the variables.
 * Class has "onCreateViewHolder" for create ViewHolder class.
 * Class has "onBindViewHolder" for bind view items as a status.
 * Class has "getItemCount()" for get size of the dataSet ArrayList.
 * Class has "MyViewHolder" as a extended class of RecyclerView.ViewHolder.
 * Initialize "statusTextView, saveImageView, favoriteImageView, colorImageView, copyImageView, shareImageView, linearStatus, whatsappImageView" by using itemView.
 * Functions has "onSave, onStatusClick, onFavorite, onColorChange, onCopy, onShare, onWhatsApp" by using the "statusInterface"
 * */

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.MyViewHolder> {

    /*
     * statusInterface, dataSet are the variables.
     * */
    private StatusInterface statusInterface;
    private ArrayList<DataModel> dataSet = new ArrayList<>();
    /*
     * strCatName is the variable for store category name.
     * */
    String strCatName = "";
    private Context context;

    /*
     * StatusInterface is a interface class
     * */
    public interface StatusInterface {
        /*call this method if change to status background*/
        void onStatusClick(int position, View view);

        /**
         * The view passed in is the status layout, which is rendered when the status is saved.
         */
        void onSave(int position, View view);

        void onFavorite(int position);

        void onColorChange(int position, View view);

        void onCopy(int position);

        /**
         * view is the button used as the popup anchor; statustext is the status view that gets
         * rendered as an image.
         */
        void onShare(int position, View view, View statustext);

        void onWhatsApp(int position, View view, View statustext);
    }

    /*
     * StatusAdapter is constructor of "StatusAdapter" class.
     * Used to initialize the given values to the variables.
     * */
    public StatusAdapter(ArrayList<DataModel> data, String strCat_name, StatusInterface statusInterface) {
        // The list is kept by reference, not copied. The activity edits the same list and then
        // calls the notify methods, so it must not replace it without resetting the adapter.
        dataSet = data;
        strCatName = strCat_name;
        this.statusInterface = statusInterface;

    }

    /*
     * MyViewHolder is an extended class of "RecyclerView.ViewHolder"
     * */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /*
         * statusTextView, saveImageView, favoriteImageView, colorImageView,
         * copyImageView, shareImageView, linearStatus, whatsappImageView are the variables.
         * */
        TextView statusTextView;
        ImageView saveImageView;
        ImageView favoriteImageView;
        ImageView colorImageView;
        ImageView copyImageView;
        ImageView shareImageView;
        View linearStatus;
        ImageView whatsappImageView;

        /*
         * Creates new instance of "MyViewHolder"
         * */
        MyViewHolder(View itemView) {
            // Every click listener is set up once per holder here, so a recycled row keeps its
            // listeners. Only the position is read fresh on each click.
            super(itemView);
            this.statusTextView = itemView.findViewById(R.id.textViewName_status);
            this.saveImageView = itemView.findViewById(R.id.save);
            saveImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // linearStatus is assigned only further down. The listener reads the field at
                    // click time, so it sees the assigned view. The callback gets the status view,
                    // not the save button.
                    statusInterface.onSave(getAdapterPosition(), linearStatus);
                }
            });
            this.linearStatus = itemView.findViewById(R.id.linear_status2);
            linearStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or the data changed before the next layout. Every callback
                    // here passes that value on without a check.
                    statusInterface.onStatusClick(getAdapterPosition(), linearStatus);
                }
            });
            this.favoriteImageView = itemView.findViewById(R.id.favorite);
            this.favoriteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusInterface.onFavorite(getAdapterPosition());
                }
            });
            this.colorImageView = itemView.findViewById(R.id.color);
            this.colorImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusInterface.onColorChange(getAdapterPosition(), linearStatus);
                }
            });
            this.copyImageView = itemView.findViewById(R.id.copy);
            this.copyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusInterface.onCopy(getAdapterPosition());
                }
            });
            this.shareImageView = itemView.findViewById(R.id.share);
            this.shareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusInterface.onShare(getAdapterPosition(), shareImageView, linearStatus);
                }
            });
            this.whatsappImageView = itemView.findViewById(R.id.whatsapp);
            this.whatsappImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusInterface.onWhatsApp(getAdapterPosition(), whatsappImageView, linearStatus);
                }
            });
        }

    }

    /*
     * onCreateViewHolder returns the ViewHolder to hold a view.
     * Used to called "viewHolder" value of the onCreateViewHolder method in this class
     * */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // context is kept from the parent so onBindViewHolder can read the color array from its
        // resources.
        this.context = parent.getContext();
        return viewHolder;
    }

    /*
     * onBindViewHolder adds the data to be displayed in the RecyclerView.
     * Initialize "rainbow, dataModel" by using the variables.
     * Used to set text and color to the status, favorite and linear layout.
     * */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // context is set in onCreateViewHolder, which runs for a holder before it is ever bound,
        // so it is non-null here.
        int[] rainbow = context.getResources().getIntArray(R.array.array_color);
        DataModel dataModel = dataSet.get(listPosition);
        holder.statusTextView.setText(dataModel.getName());
        // Only Const.liked shows the filled icon; any other value shows the unfavourite icon.
        if (dataModel.getIsLiked() == Const.liked) {
            holder.favoriteImageView.setImageResource(R.drawable.icon_favourit);
        } else {
            holder.favoriteImageView.setImageResource(R.drawable.icon_unfavourit);
        }
        Random randomGenerator = new Random();
        // Index 0 to 14 is drawn, so R.array.array_color must hold at least 15 colors. A new color
        // is drawn on every bind, so a row changes color whenever it is rebound, for example after
        // scrolling or notifyItemChanged.
        holder.linearStatus.setBackgroundColor(rainbow[randomGenerator.nextInt(15)]);
        // isSave() true means the status has not been saved yet, so the download icon is offered.
        // The activity sets it false once the image is written.
        if (dataModel.isSave()) {
            holder.saveImageView.setImageResource(R.drawable.ic_download);
        } else {
            holder.saveImageView.setImageResource(R.drawable.ic_right);
        }
    }

    /*
     * getItemCount returns the number of statuses currently available to show.
     * */
    @Override
    public int getItemCount() {
        // dataSet must be non-null, or the size call throws.
        return dataSet.size();
    }
}
