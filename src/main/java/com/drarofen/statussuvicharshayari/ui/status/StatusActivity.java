/*
 * Shows a swipeable pager of statuses taken from the launching intent, with buttons to copy,
 * favourite, save, share, send to WhatsApp and step back or forward. Copy, favourite and save
 * first store a code in action; if an interstitial ad is loaded it is shown and the step runs
 * later from onAdClosed through performAction, otherwise performAction runs at once. Share and
 * send store action and the current index, then open a popup where the user picks image or text.
 * Two page listeners keep the position counter and the favourite and save icons in step with the
 * pager.
 */
package com.drarofen.statussuvicharshayari.ui.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.Utils.Const;
import com.drarofen.statussuvicharshayari.Utils.Utils;
import com.drarofen.statussuvicharshayari.common.BaseActivity;
import com.drarofen.statussuvicharshayari.common.MenuPopupWindowAdapter;
import com.drarofen.statussuvicharshayari.database.DatabaseHelper;
import com.drarofen.statussuvicharshayari.model.DataModel;
import com.drarofen.statussuvicharshayari.model.ListPopupMenu;

import java.util.ArrayList;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Detail screen that pages through the statuses passed in the launching intent. `action` records
 * which button was pressed, as one of the action codes in Const.
 */
public class StatusActivity extends BaseActivity implements View.OnClickListener {

    ImageView shareImageView, sendImageView, favoriteImageView, previousImageView, nextImageView, saveImageView, copyImageView;
    private View view, mSaveView;
    /**
     * Action code from Const, set by onClick and read later by performAction or the popup
     * callback; it must be set before the ad is shown, because the ad's close handler reads it.
     */
    private int action;
    private TextView currentPositionTextView;
    private ViewPager viewPager;
    private viewPagerAdapter myViewPagerAdapter;
    private ListPopupWindow listPopupWindow;
    private ArrayList<ListPopupMenu> listPopupMenus;
    /**
     * Index of the page to open first, read from the EXTRA_TITLE extra, or 0 when that extra is
     * absent.
     */
    private int selectedPosition = 0;
    private ArrayList<DataModel> mArrayList;
    /**
     * Index captured when share or send is pressed; text sharing uses it even if the pager moved
     * while the popup was open.
     */
    private int mPosition;
    private String TAG = StatusActivity.class.getSimpleName();
    private Context mContext = this;
    private String category_type="Eng";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        bindView();
    }

    public void bindView(){

        // The toolbar title is the ACTION_ANSWER extra, falling back to the favourite string when
        // that extra is missing or empty.
        if(TextUtils.isEmpty(getIntent().getStringExtra(Intent.ACTION_ANSWER))){
            setUpToolBar(getString(R.string.favourite), true);
        }else {
            setUpToolBar(getIntent().getStringExtra(Intent.ACTION_ANSWER), true);
        }

        copyImageView = findViewById(R.id.copy);
        copyImageView.setOnClickListener(this);
        shareImageView = findViewById(R.id.share);
        shareImageView.setOnClickListener(this);
        sendImageView = findViewById(R.id.whatsapp);
        sendImageView.setOnClickListener(this);
        favoriteImageView = findViewById(R.id.favorite);
        favoriteImageView.setOnClickListener(this);
        previousImageView = findViewById(R.id.previous);
        previousImageView.setOnClickListener(this);
        nextImageView = findViewById(R.id.next);
        nextImageView.setOnClickListener(this);
        saveImageView = findViewById(R.id.save);
        saveImageView.setOnClickListener(this);


        currentPositionTextView = findViewById(R.id.currentPosition);

        // getData has to run after currentPositionTextView is found, because it writes the counter
        // into it, and it builds the pager that the popup and the ad handler read later.
        getData();

        setUpListPopupWindow();

        // When an interstitial closes, the deferred action runs against the current page and then
        // loadAds() is called, so a later press can show an ad again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                performAction();

                loadAds();
            }
        });


    }


    public void getData() {


        try{

            // If the launching intent has no TYPE extra, the "Eng" default stays.
            if (getIntent().hasExtra("TYPE")) category_type = getIntent().getStringExtra("TYPE");

        }catch (Exception e){
            e.printStackTrace();
        }


        // The intent must carry a serializable ArrayList under EXTRA_TEXT; if it is absent, the
        // size() call below throws.
        mArrayList = (ArrayList<DataModel>) getIntent().getSerializableExtra(Intent.EXTRA_TEXT);


        // The counter starts at page 1 of the list size even when selectedPosition is not 0; the
        // scroll listener overwrites it once the pager reports a scroll.
        String msg = String.format(getString(R.string.welcome_messages), "1", mArrayList.size());
        currentPositionTextView.setText(msg);
        selectedPosition = getIntent().getIntExtra(Intent.EXTRA_TITLE, 0);
        setupViewPager();
    }


    public void setupViewPager() {

        viewPager = findViewById(R.id.viewpager);

        // Updates the counter on every scroll callback with position + 1, so index 4 of a 10-item
        // list shows as 5 of 10.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                String msg = String.format(getString(R.string.welcome_messages), (position + 1) + "", mArrayList.size());
                currentPositionTextView.setText(msg);

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




        // The adapter is given the same list object as mArrayList, so its page count follows this
        // list.
        myViewPagerAdapter = new viewPagerAdapter(getSupportFragmentManager(), mArrayList);
        viewPager.setAdapter(myViewPagerAdapter);

        // A second listener, added after the adapter, keeps the action icons matching the current
        // item.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        // Jumps to the starting index without animation; ViewPager clamps the index to the page
        // range, so an EXTRA_TITLE past the end opens the last page.
        viewPager.setCurrentItem(selectedPosition, false);


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    /**
     * Keeps the favourite and save icons matching the item at viewPager.getCurrentItem(), checked
     * on each scroll callback rather than for the scrolled position.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (position % 10 == 0) {
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mArrayList.get(viewPager.getCurrentItem()).getIsLiked() == Const.liked) {
                favoriteImageView.setImageResource(R.drawable.icon_favourit);
            } else {
                favoriteImageView.setImageResource(R.drawable.icon_unfavourit);
            }

            // isSave() true means the item can still be saved, so the download icon is shown;
            // after a save, performAction clears the flag and the tick icon appears.
            if (mArrayList.get(viewPager.getCurrentItem()).isSave()) {
                saveImageView.setImageResource(R.drawable.ic_download);
            } else {
                saveImageView.setImageResource(R.drawable.ic_right);
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onClick(View view) {
        // Copy, favourite and save follow one pattern: record the action, then either show a
        // loaded interstitial, which defers the work to onAdClosed, or perform it now.
        if (view == copyImageView) {
            action = Const.COPY;
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                showInterstitial();

            } else {
                performAction();
            }
        } else if (view == favoriteImageView) {
            action = Const.FAVORITE;
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                showInterstitial();

            } else {
                performAction();
            }
        } else if (view == saveImageView) {
            action = Const.SAVE;
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                showInterstitial();
            } else {
                performAction();
            }


        } else if (view == shareImageView) {
            // Share and send both anchor the popup on the send button; the chosen entry is handled
            // in the popup callback using action and mPosition.
            action = Const.SHARE;
            mPosition = viewPager.getCurrentItem();
            showOption(sendImageView);
        } else if (view == sendImageView) {
            action = Const.WHATSAPP;
            mPosition = viewPager.getCurrentItem();
            showOption(sendImageView);
        } else if (view == previousImageView) {
            // ViewPager clamps out-of-range indices, so previous on the first page and next on the
            // last page leave the pager where it is.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (view == nextImageView) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Toggles the favourite state of the item at position. The database table is chosen by
     * category_type, and the in-memory flag, icon and pages are refreshed afterwards.
     */
    private void favorite(int position) {

        DatabaseHelper sqLiteDatabaseHandler = new DatabaseHelper(this);
        if (mArrayList.get(position).getIsLiked() == Const.liked) {

            // Each branch maps one category_type string to one table name and passes the item's
            // id.
            if(category_type.equals("Hindi")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"all_status_shayari");
            }else if(category_type.equals("Guj")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"english_status_shayari");
            }else if(category_type.equals("marathi")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"hindi_status_shayari");
            }else if(category_type.equals("punjabi")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"hindi_suvichar_status");
            }else if(category_type.equals("tamil")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"love_status_shayari");
            }else if(category_type.equals("telungu")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"vicharak_status");
            }else if(category_type.equals("kannad")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"vicharak_status1");
            }else if(category_type.equals("bangali")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"insta_quotes_status");
            }else if(category_type.equals("Eng")) {
                sqLiteDatabaseHandler.removeFromFavorite(mArrayList.get(position).getId_(),"Kannad_status");
            }



            // The flag and icon flip even when category_type matches none of the branches above,
            // in which case no table is touched.
            mArrayList.get(position).setIsLiked(Const.unLiked);
            favoriteImageView.setImageResource(R.drawable.icon_unfavourit);

        } else {
            if(category_type.equals("Hindi")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"all_status_shayari");
            }else if(category_type.equals("Guj")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"english_status_shayari");
            }else if(category_type.equals("marathi")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"hindi_status_shayari");
            }else if(category_type.equals("punjabi")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"hindi_suvichar_status");
            }else if(category_type.equals("tamil")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"love_status_shayari");
            }else if(category_type.equals("telungu")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"vicharak_status");
            }else if(category_type.equals("kannad")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"vicharak_status1");
            }else if(category_type.equals("bangali")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"insta_quotes_status");
            }else if(category_type.equals("Eng")) {
                sqLiteDatabaseHandler.addToFavorite(mArrayList.get(position).getId_(),"Kannad_status");
            }

            mArrayList.get(position).setIsLiked(Const.liked);
            favoriteImageView.setImageResource(R.drawable.icon_favourit);
        }
        // getItemPosition returns POSITION_NONE, so this call makes the pager rebuild its pages.
        myViewPagerAdapter.notifyDataSetChanged();

        // Broadcasts CUSTOM_INTENT_FAVORITE with the toggled index as an int EXTRA_TEXT; the index
        // is the position in this screen's list.
        Intent intent=new Intent();
        intent.putExtra(Intent.EXTRA_TEXT,position);
        intent.setAction(Const.CUSTOM_INTENT_FAVORITE);
        sendBroadcast(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button goes through onBackPressed so that the exit transition is
        // applied there too.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Popup offered by share and send. Entry IMAGE shares the page as an image, entry TEXT shares
     * the status text.
     */
    private void setUpListPopupWindow() {
        listPopupWindow = new ListPopupWindow(mContext);
        listPopupMenus = new ArrayList<>();
        // The id of each entry, not its index in the list, picks the branch in menuItemSelected,
        // so reordering the entries keeps their behaviour.
        listPopupMenus.add(new ListPopupMenu(Const.IMAGE, getString(R.string.image), R.drawable.ic_image));
        listPopupMenus.add(new ListPopupMenu(Const.TEXT, getString(R.string.text), R.drawable.ic_status));

        MenuPopupWindowAdapter adapter = new MenuPopupWindowAdapter(mContext, R.layout.raw_menu_list_popup_item, listPopupMenus,
                new MenuPopupWindowAdapter.Callback() {
                    @Override
                    public void menuItemSelected(int position) {
                        switch (listPopupMenus.get(position).getId()) {
                            case Const.IMAGE:
                                // Image sharing needs WRITE_EXTERNAL_STORAGE; when it is missing,
                                // the request is made and nothing is shared from this tap.
                                String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE};
                                if (!Utils.hasPermissions(StatusActivity.this, PERMISSIONS)) {
                                    ActivityCompat.requestPermissions(StatusActivity.this, PERMISSIONS, Const.REQUEST_CODE);

                                } else {

                                    // SHARE uses the general share sheet and WHATSAPP goes to
                                    // WhatsApp, both using the page currently shown in the pager.
                                    if (action == Const.SHARE) {
                                        Utils.shareImage(mContext, viewPager);
                                    } else if (action == Const.WHATSAPP) {
                                        Utils.sendImageWhatsapp(StatusActivity.this, viewPager);
                                    }
                                }
                                break;
                            case Const.TEXT:
                                if (action == Const.SHARE) {
                                    // Text entries use mPosition from the button press, not the
                                    // page showing now.
                                    Utils.share(mArrayList.get(mPosition).getName(), mContext);
                                } else if (action == Const.WHATSAPP) {
                                    // Sending to WhatsApp first checks that the package is
                                    // installed; if it is not, a toast is shown and nothing is
                                    // sent.
                                    if (Utils.appInstalledOrNot(Const.WhatsappPackageName, mContext)) {
                                        Utils.send(mArrayList.get(mPosition).getName(), mContext);
                                    } else {
                                        Toast.makeText(mContext, R.string.whatsAppNotInstalled,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }
                        // Runs after either entry, including when a permission request took the
                        // place of the image share.
                        listPopupWindow.dismiss();
                        // If this ad closes, performAction() runs with SHARE or WHATSAPP. It has
                        // no case for those, so nothing is repeated.
                        showInterstitial();
                    }
                });
        listPopupWindow.setAdapter(adapter);
        // Modal, so the popup receives all touches and a tap outside it dismisses it instead of
        // reaching the buttons beneath.
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth((int) getResources().getDimension(R.dimen.listPopupWindowWidth));
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorAccent)));
    }

    private void showOption(View anchor) {
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set after super, so it overrides the default for the finishing
        // activity.
        Utils.overridePendingTransitionExit(this);
    }


    /**
     * Runs the deferred favourite, copy or save against the page showing now, not the one shown
     * when the button was pressed. Other values are ignored.
     */
    public void performAction() {
        switch (action) {
            case Const.FAVORITE:
                favorite(viewPager.getCurrentItem());
                break;
            case Const.COPY:
                Utils.copy(mArrayList, viewPager.getCurrentItem(), mContext);
                break;
            case Const.SAVE:
                // Saving needs WRITE_EXTERNAL_STORAGE; without it, only the request is made and
                // the item stays unsaved.
                String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE};
                if (!Utils.hasPermissions(StatusActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(StatusActivity.this, PERMISSIONS, Const.REQUEST_CODE);

                } else {
                    // An item is written once: after getLocalBitmapUri is called with the pager,
                    // its flag is cleared and the pages are rebuilt, so a second press on the same
                    // item shows the already-saved message.
                    if (mArrayList.get(viewPager.getCurrentItem()).isSave()) {
                        Utils.getLocalBitmapUri(viewPager, StatusActivity.this);
                        mArrayList.get(viewPager.getCurrentItem()).setSave(false);
                        myViewPagerAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext, R.string.msg_save, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.msg_already_save, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
