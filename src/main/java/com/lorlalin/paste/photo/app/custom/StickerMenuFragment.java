/*
 * Builds a sticker picker from the app's assets: each folder under stickers becomes one pager page
 * and one thumbnail in a horizontal strip, all sharing the folder's index. onCreate captures the
 * host activity and the titles, initToolbar lists the folders into stickerNames, stickerPaths and
 * stickerTitles, and initListeners then builds the pages and the strip from those arrays, so the
 * calls must come in that order. Swiping the pager highlights the matching strip item, and a
 * category picked in the strip, reported through onCategorySelected, moves the pager.
 */
package com.lorlalin.paste.photo.app.custom;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.fragment.app.FragmentActivity;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.photo.StickerChildFragment;
import app.category.CategorySelectListener;
import app.crop.ui.FrameItem;
import app.drawing.tools.StickerAdapter;
import app.effect.ui.FrameLoadListener;
import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.menu.adapter.MenuPagerAdapter;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.io.IOException;
import java.util.ArrayList;

public class StickerMenuFragment extends BaseEditFragment implements CategorySelectListener {

    /**
     * Not set in this class; initListeners copies it onto every page, so it must be assigned
     * before then.
     */
    public FrameLoadListener stickerListener;
    public FragmentActivity hostActivity;
    @BindView(R.id.view_pagger)
    public ViewPager viewPager;
    @BindView(R.id.rcv_data)
    public RecyclerView recyclerView;

    /**
     * Folder names under assets/stickers; each index lines up with stickerPaths, stickerTitles,
     * the pager pages and the strip items.
     */
    public String[] stickerNames;
    public String[] stickerPaths;
    public String[] stickerTitles;
    public String defaultTitle;
    /**
     * Read from the arguments: title falls back to defaultTitle when absent, and both stay null
     * when there are no arguments.
     */
    public String title;

    public StickerAdapter stickerAdapter;
    public MenuPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_menu;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {
        try {
            stickerNames = hostActivity.getAssets().list("stickers");
            if (stickerNames != null && stickerNames.length > 0) {
                // Both arrays match the length of stickerNames; a folder whose listing fails keeps
                // null at its index in each.
                stickerPaths = new String[stickerNames.length];
                stickerTitles = new String[stickerNames.length];
                for (int count = 0; count < stickerNames.length; count++) {
                    try {
                        String[] stickerChild = hostActivity.getAssets().list("stickers/" + stickerNames[count]);
                        Log.e("stickerChild[0]", stickerChild[0]);
                        String name = stickerNames[count];
                        int adHeight = EditActivity.adHeight;
                        // Folder names starting with a digit carry an ordering prefix; the title is the text after the first space
                        if (name.codePointAt(0) >= '1' && name.codePointAt(0) <= '9') {
                            // Example: "2 Hearts" gives "Hearts"; a digit-led name with no space
                            // leaves trimmed null, so its title is null. Names starting with 0 are
                            // kept whole.
                            String trimmed = null;
                            for (int index = 0; index < name.length(); index++) {
                                if (name.indexOf(" ") == index) {
                                    trimmed = name.substring(index + 1);
                                }
                            }
                            name = trimmed;
                        }
                        stickerTitles[count] = name;
                        // The thumbnail path uses the first entry listed in the folder and the
                        // untrimmed folder name, e.g. folder "2 Hearts" holding "a.png" gives
                        // "stickers/2 Hearts/a.png".
                        stickerPaths[count] = "stickers/" + stickerNames[count] + "/" + stickerChild[0];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The toast shows only when the top-level listing fails; failures for a single folder
            // are just printed.
            Toast.makeText(hostActivity, "Không load được sticker", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initListeners() {
        pagerAdapter = new MenuPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < stickerNames.length; i++) {
            StickerChildFragment fragment = StickerChildFragment.newInstance(stickerNames[i], title, defaultTitle);
            // Copied by reference when the page is built, so a later change to stickerListener
            // does not reach pages already created.
            fragment.frameLoadListener = stickerListener;
            pagerAdapter.fragments.add(fragment);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip highlight on the page just shown; page and strip indexes match
                // because both come from the same folder order.
                stickerAdapter.setSelectedPosition(position);
            }
        });
        recyclerView.getLayoutParams().height = c.t.b.a.w0.ScreenSizes.categoryStripHeight();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        ArrayList<FrameItem> array = new ArrayList<>();
        for (int index = 0; index < stickerPaths.length; index++) {
            FrameItem item = new FrameItem(-1, stickerPaths[index]);
            array.add(item);
        }
        stickerAdapter = new StickerAdapter(array, getActivity(), this);
        recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.useLayoutBackground = true;
        // Sets page 0 and highlights item 0 directly, since onPageSelected reports changes rather
        // than the starting page.
        viewPager.setCurrentItem(0);
        stickerAdapter.setSelectedPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        if (getArguments() != null) {
            defaultTitle = getArguments().getString("defaultTitle");
            title = getArguments().getString("title", defaultTitle);
        }
    }

    @Override
    public void onCategorySelected(int position) {
        // This is the strip-to-pager half of the sync; the pager's listener then moves the
        // highlight to the same position.
        viewPager.setCurrentItem(position);
    }
}
