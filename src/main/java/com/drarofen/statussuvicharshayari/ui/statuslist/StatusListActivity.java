package com.drarofen.statussuvicharshayari.ui.statuslist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.Utils.Const;
import com.drarofen.statussuvicharshayari.Utils.FavoriteReceiver;
import com.drarofen.statussuvicharshayari.Utils.Utils;
import com.drarofen.statussuvicharshayari.common.BaseActivity;
import com.drarofen.statussuvicharshayari.common.MenuPopupWindowAdapter;
import com.drarofen.statussuvicharshayari.database.DatabaseHelper;
import com.drarofen.statussuvicharshayari.model.DataModel;
import com.drarofen.statussuvicharshayari.model.ListPopupMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/*
 * Class creates new instance of StatusListActivity for Status List implement of each status.
 * Used "StatusListActivity" as a class.
 * Extends "BaseActivity" as a class.
 * Used "StatusInterface" as Interface.
 * Initialize "status_id, status_name, cat_type" by using the variables.
 * Class has "onCreate" for save current state of the application.
 * Class has "bindView" for bind view items as a status.
 * Class has "onOptionsItemSelected" for declare variable of selected item.
 * Class has "onBackPressed" for call back exit method of the activity.
 * Class has "onStatusClick","onFavorite","onColorChange", "onSave", "onCopy", "onShare" and "onWhatsApp" classes for perform click manners to the activity.
 * Class has "onStart" for register broadcast receiver.
 * Class has "onDestroy" for unregister broadcast receiver.
 * Class has "setUpListPopupWindow" for initialize list popup window.
 * Class has "showOption" for show list popup window.
 * Class has "addToFavorite(int position)" for set favorite values to the database.
 * Class has "performAction" for switch case value of perform action.
 * Class has "onResume" for setting the interstitial ad listener.
 * */

public class StatusListActivity extends BaseActivity implements StatusAdapter.StatusInterface {
    /*
     * recyclerView is the object of RecyclerView class.
     * mArrayList is the object of DataModel ArrayList class.
     * mLayoutManager is the object of GridLayoutManager class.
     * adapter is a object of "StatusAdapter" class.
     * databaseHelper is a object of "DatabaseHelper" class.
     * listPopupMenus is a object of "ListPopupMenu" ArrayList class.
     * listPopupWindow is a object of "ListPopupWindow" class.
     * */
    private RecyclerView recyclerView;
    private ArrayList<DataModel> mArrayList;
    GridLayoutManager mLayoutManager;
    private StatusAdapter adapter;
    DatabaseHelper databaseHelper;
    private ArrayList<ListPopupMenu> listPopupMenus;
    private ListPopupWindow listPopupWindow;

    /*
     * mSaveView, view are the object of view class.
     * */
    private View mSaveView;
    private View view;

    /*
     * status_id is a integer variable for store ID.
     * cat_type is a String variable for category type.
     * status_name is a String variable for status name.
     * action is a integer variable for item action.
     * mPosition is a integer variable for item position.
     * mContext is a object for context of the class.
     * showAdsFlag is integer variable for showAdsFlags.
     * */
    int status_id;
    String cat_type = "";
    String status_name;
    private int action;
    private int mPosition;
    private Context mContext = this;

    /**
     * 0 means the scroll-triggered interstitial has not been shown yet.
     */
    int showAdsFlag = 0; /*set 0  to show ads*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list);
        bindView();

    }

    /*
     * bindView is the method to binding view.
     * This method initialize status_id, status_name to getIntent.
     * This method initialize cat_type to geStringExtra.
     * used to check the status Name is empty or not.
     * */
    public void bindView() {
        // EXTRA_TEXT carries the category id. -1 selects the favorites list, and 0 is used when
        // the extra is absent.
        status_id = getIntent().getIntExtra(Intent.EXTRA_TEXT, 0);
        status_name = getIntent().getStringExtra(Intent.EXTRA_TITLE);

        // cat_type must be supplied unless status_id is -1; the equals calls below run on it
        // otherwise.
        cat_type = getIntent().getStringExtra("cat");
        if (TextUtils.isEmpty(status_name)) {
            // A missing or empty title falls back to the favourites title.
            setUpToolBar(getString(R.string.favourite), true);
        } else {
            setUpToolBar(status_name, true);
        }

        recyclerView = findViewById(R.id.my_recycler_view_status);
        // A span count of 1 gives a single-column list.
        mLayoutManager = new GridLayoutManager(StatusListActivity.this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        databaseHelper = new DatabaseHelper(this);
        /*creating db conneciton*/

        try {
            databaseHelper.createDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }

        /*status_id -1 lists the favorites, otherwise each category type reads its own table*/
        if (status_id == -1) {
            // Favorites are read only from "all_status_shayari".
            mArrayList = databaseHelper.getFavoriteStatus("all_status_shayari");
        } else {
            // The category keys are case-sensitive. Each key selects a fixed table name, and a key
            // that matches no branch leaves mArrayList null.
            if(cat_type.equals("Hindi")){
                mArrayList = databaseHelper.getStatus("all_status_shayari", status_id);
            }
            else if(cat_type.equals("Guj")){
                mArrayList = databaseHelper.getStatus("english_status_shayari", status_id);
            }
            else if(cat_type.equals("marathi")){
                mArrayList = databaseHelper.getStatus("hindi_status_shayari", status_id);
            }
            else if(cat_type.equals("punjabi")){
                mArrayList = databaseHelper.getStatus("hindi_suvichar_status", status_id);
            }
            else if (cat_type.equals("tamil")){
                mArrayList = databaseHelper.getStatus("love_status_shayari", status_id);
            }
            else if (cat_type.equals("telungu")){
                mArrayList = databaseHelper.getStatus("vicharak_status", status_id);
            }
            else if (cat_type.equals("kannad")){
                mArrayList = databaseHelper.getStatus("vicharak_status1", status_id);
            }
            else if (cat_type.equals("bangali")){
                mArrayList = databaseHelper.getStatus("insta_quotes_status", status_id);
            }
            else if (cat_type.equals("Eng")){
                mArrayList = databaseHelper.getStatus("Kannad_status", status_id);
            }

        }



        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /*to show add*/
                loadAds();
                // The scroll-triggered interstitial is shown at most once per activity instance.
                // showAdsFlag stays 1 after the first display, though loadAds still runs on every
                // scroll state change.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                        && showAdsFlag == 0) {
                    showInterstitial();
                    showAdsFlag = 1;
                }
            }
        });
        adapter = new StatusAdapter(mArrayList, status_name, this);
        recyclerView.setAdapter(adapter);
        setUpListPopupWindow();
        this.loadAds();
    }

    /*
     * onOptionsItemSelected method for declare variable of selected item.
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);

        }
        return isHandled;
    }

    /*
     * onBackPressed method to call back exit method of the activity.
     * */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.overridePendingTransitionExit(this);
    }

    /*
     * onStatusClick method used to change status background color for customized status.
     * this method set color to the randomGenerator variable.
     * used to notify the adapter when item changed.
     * */
    @Override
    public void onStatusClick(int position, View view) {
        Random randomGenerator = new Random();
        // This stores a random color index from 0 to 14 and rebinds the row, which also draws a
        // new random background in onBindViewHolder.
        mArrayList.get(position).setColor(randomGenerator.nextInt(15));
        adapter.notifyItemChanged(position);
    }

    /*
     * onSave method used to save image in app.
     * used to show InterstitialAd.
     * */
    @Override
    public void onSave(int position, View view) {
        mSaveView = view;
        // Action codes used by performAction: FAVORITE, COPY, SAVE. SHARE and WHATSAPP are
        // handled only by the share popup menu.
        action = Const.SAVE;
        mPosition = position;
        // When an interstitial is ready, the action is deferred: onAdClosed calls performAction
        // with the stored action and mPosition. Otherwise the action runs at once. action and
        // mPosition must therefore be set before this check.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                 ) {
            showInterstitial();
        } else {
            performAction();
        }
    }

    /*
     * onFavorite method used to check favorite for status.
     * used to show InterstitialAd.
     * */
    @Override
    public void onFavorite(int position) {
        mPosition = position;
        action = Const.FAVORITE;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                ) {
            showInterstitial();
        } else {
            performAction();
        }

    }

    /*
     * onColorChange method does nothing here.
     * */
    @Override
    public void onColorChange(int position, View view) {

    }

    /*
     * onCopy method used to copy the status.
     * obtain the position of the status.
     * and to show InterstitialAd.
     * */
    @Override
    public void onCopy(int position) {
        mPosition = position;
        action = Const.COPY;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                ) {
            showInterstitial();
        } else {
            performAction();
        }
    }

    /*
     * onShare method used to share the status.
     * used to show list popup window.
     * */
    @Override
    public void onShare(int position, View view, View statustext) {
        mPosition = position;
        // Share is not run by performAction. The popup menu reads action, mPosition and view when
        // an item is picked, so all three must be set before the popup is shown.
        action = Const.SHARE;
        // This is the status view that is rendered when sharing as an image.
        this.view = statustext;
        showOption(view);
    }

    /*
     * onWhatsApp method used to send status in WhatsApp.
     * used to show list popup window.
     * */
    @Override
    public void onWhatsApp(int position, View view, View statustext) {
        mPosition = position;
        action = Const.WHATSAPP;
        this.view = statustext;
        showOption(view);
    }

    /*
     * onStart method used to register a broadcast receiver.
     * */
    @Override
    protected void onStart() {
        // Registered in onStart and unregistered in onDestroy, so the receiver stays active while
        // the activity is stopped.
        registerReceiver(mfavoriteReceiver, new IntentFilter(Const.CUSTOM_INTENT_FAVORITE));
        super.onStart();
    }

    /*
     * onDestroy method used to unregister a broadcast receiver.
     * */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mfavoriteReceiver);
        super.onDestroy();
    }

    /*
     * mfavoriteReceiver is initialized with FavouriteReceiver.class
     */
    FavoriteReceiver mfavoriteReceiver = new FavoriteReceiver() {

        /*
         * onReceive method toggles the liked state of the status at the received position.
         * used to notify adapter when item changed.
         * */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Const.CUSTOM_INTENT_FAVORITE.equals(action)) {
                // A missing extra gives -1, which the bounds check below rejects.
                int position = intent.getIntExtra(Intent.EXTRA_TEXT, -1);
                // An out-of-range position or an unset list is ignored, but the base receiver
                // still gets the intent.
                if (mArrayList == null || position < 0 || position >= mArrayList.size()) {
                    super.onReceive(context, intent);
                    return;
                }
                // This toggles the liked flag in memory only; no database write happens here.
                if (mArrayList.get(position).getIsLiked() == Const.liked) {
                    mArrayList.get(position).setIsLiked(Const.unLiked);
                } else {
                    mArrayList.get(position).setIsLiked(Const.liked);
                }
                adapter.notifyItemChanged(position);
            }
            super.onReceive(context, intent);
        }
    };

    /*
     * setUpListPopupWindow used to initialize list popup window.
     * set the id and specific items and its images of the list popup window.
     * */
    private void setUpListPopupWindow() {
        listPopupWindow = new ListPopupWindow(mContext);
        listPopupMenus = new ArrayList<>();
        listPopupMenus.add(new ListPopupMenu(Const.IMAGE, getString(R.string.image), R.drawable.ic_image));
        listPopupMenus.add(new ListPopupMenu(Const.TEXT, getString(R.string.text), R.drawable.ic_status));
        MenuPopupWindowAdapter adapter = new MenuPopupWindowAdapter(mContext, R.layout.raw_menu_list_popup_item, listPopupMenus, new
                MenuPopupWindowAdapter.Callback() {
                    /*
                     * menuItemSelected method shares or sends the status as image or text.
                     * */
                    @Override
                    public void menuItemSelected(int position) {

                        /*switch case to preform action: image or text*/
                        switch (listPopupMenus.get(position).getId()) {
                            case Const.IMAGE:
                                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                if (!Utils.hasPermissions(StatusListActivity.this, PERMISSIONS)) {
                                    ActivityCompat.requestPermissions(StatusListActivity.this, PERMISSIONS, Const.REQUEST_CODE);
                                } else {
                                    if (action == Const.SHARE) {
                                        Utils.shareImage(mContext, view);
                                    } else if (action == Const.WHATSAPP) {
                                        Utils.sendImageWhatsapp(StatusListActivity.this, view);
                                    }
                                }
                                break;
                            case Const.TEXT:
                                if (action == Const.SHARE) {
                                    Utils.share(mArrayList.get(mPosition).getName(),mContext);
                                } else if (action == Const.WHATSAPP) {
                                    // Text goes to WhatsApp only when its package is installed;
                                    // otherwise only a toast is shown.
                                    if (Utils.appInstalledOrNot(Const.WhatsappPackageName, mContext)) {
                                        Utils.send(mArrayList.get(mPosition).getName(), mContext);
                                    } else {
                                        Toast.makeText(mContext, R.string.whatsAppNotInstalled, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }
                        listPopupWindow.dismiss();
                        // After the popup, onAdClosed calls performAction with action still SHARE
                        // or WHATSAPP. No case matches those codes, so closing the ad starts no
                        // further action.
                        showInterstitial();
                    }
                });
        listPopupWindow.setAdapter(adapter);
        // A modal popup takes focus, and a touch outside it dismisses it.
        listPopupWindow.setModal(true);
        // The dimension is a float in pixels; the int cast drops the fraction.
        listPopupWindow.setContentWidth((int) getResources().getDimension(R.dimen.listPopupWindowWidth));
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorAccent)));
    }

    /*
     * showOption method is to perform the view as a anchor to list popup window.
     * show the popup window on the image or text.
     * */
    private void showOption(View view) {
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();
    }

    /*
     * addToFavorite method is performed when a item added to favorites or removed from favorites.
     * used ArrayList to get the status id.
     * remove unliked items from database.
     * */
    public void addToFavorite(int position) {

        // This local helper hides the field of the same name and is used only inside this method.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Removal picks the table from the item's own category type, because the favorites list
        // can mix categories. Adding picks it from this screen's cat_type.
        if (mArrayList.get(position).getIsLiked() == Const.liked) {
            if (mArrayList.get(position).getCategory_type().equals("Hindi")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "all_status_shayari");
            } else if (mArrayList.get(position).getCategory_type().equals("Guj")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "english_status_shayari");
            } else if (mArrayList.get(position).getCategory_type().equals("marathi")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "hindi_status_shayari");
            } else if (mArrayList.get(position).getCategory_type().equals("punjabi")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "hindi_suvichar_status");
            } else if (mArrayList.get(position).getCategory_type().equals("tamil")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "love_status_shayari");
            } else if (mArrayList.get(position).getCategory_type().equals("telungu")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "vicharak_status");
            } else if (mArrayList.get(position).getCategory_type().equals("kannad")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "vicharak_status1");
            } else if (mArrayList.get(position).getCategory_type().equals("bangali")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "insta_quotes_status");
            } else if (mArrayList.get(position).getCategory_type().equals("Eng")) {
                databaseHelper.removeFromFavorite(mArrayList.get(position).getId_(), "Kannad_status");
            }

            // In the favorites list (status_id -1), an unliked row is removed from the list and
            // from the adapter. The method returns early so notifyItemChanged below is not called
            // for a position that is gone.
            if (status_id == -1) {
                try {
                    mArrayList.get(position).setIsLiked(Const.unLiked);
                    // The row must leave the list before notifyItemRemoved, so the adapter's count
                    // matches the list when it relayouts.
                    mArrayList.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(mContext, R.string.msg_un_like, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            } else {

                mArrayList.get(position).setIsLiked(Const.unLiked);
                Toast.makeText(mContext, R.string.msg_un_like, Toast.LENGTH_SHORT).show();
            }

        } else {
            if(cat_type.equals("Hindi")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "all_status_shayari");
            }
            else if(cat_type.equals("Guj")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "english_status_shayari");
            }
            else if(cat_type.equals("marathi")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "hindi_status_shayari");
            }
            else if(cat_type.equals("punjabi")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "hindi_suvichar_status");
            }
            else if(cat_type.equals("tamil")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "love_status_shayari");
            }
            else if(cat_type.equals("telungu")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "vicharak_status");
            }
            else if(cat_type.equals("kannad")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "vicharak_status1");
            }
            else if(cat_type.equals("bangali")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "insta_quotes_status");
            }
            else if(cat_type.equals("Eng")){
                databaseHelper.addToFavorite(mArrayList.get(position).getId_(), "Kannad_status");
            }
            mArrayList.get(position).setIsLiked(Const.liked);
            Toast.makeText(mContext, R.string.msg_like, Toast.LENGTH_SHORT).show();
        }
        // This rebinds the row so the favorite icon follows the new liked state.
        adapter.notifyItemChanged(position);
    }

    /*
     * performAction method perform an actions for selected items: favorite, copy, save.
     * */
    public void performAction() {
        // Only FAVORITE, COPY and SAVE are handled here; any other value does nothing.
        switch (action) {
            case Const.FAVORITE:
                addToFavorite(mPosition); /* to add the selected position in the favourite*/
                break;
            case Const.COPY:
                Utils.copy(mArrayList, mPosition, mContext); /*to copy the selected position*/
                Toast.makeText(mContext, R.string.msg_copy, Toast.LENGTH_SHORT).show();
                break;
            case Const.SAVE:
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!Utils.hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, Const.REQUEST_CODE);
                } else {
                    // After a save, isSave is set false, so a second tap on the same row shows the
                    // already-saved message instead of saving again.
                    if (mArrayList.get(mPosition).isSave()) {
                        Utils.getLocalBitmapUri(mSaveView, mContext);
                        adapter.notifyItemChanged(mPosition); /* to update the new item*/
                        mArrayList.get(mPosition).setSave(false);
                        Toast.makeText(mContext, R.string.msg_save, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.msg_already_save, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mInterstitialAd must be non-null by onResume. The listener is replaced on every resume.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                /*when the ad is closed, perform the pending action*/
                performAction();
                /*then load the ad again*/
                loadAds();
            }
        });
    }
}
