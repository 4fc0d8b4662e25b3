/*
 * Builds the sticker picker: a ViewPager of sticker pages under a horizontal strip of category
 * thumbnails. Pages come first from folders in the "/s/" storage directory, then from each folder
 * in the "stickers" assets. stickerItems collects the thumbnails in the same order. The strip and
 * the pager share one index, set at the end of onCreateView from the "selectedSticker" argument
 * and later by onCategorySelected. onCreateView also deletes storage folders that have a png or
 * jpg at their top level.
 */
package app.photo.editor.eraser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlalin.paste.photo.app.photo.StickerChildFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.drawing.tools.StickerAdapter;
import app.crop.ui.FrameItem;
import app.menu.adapter.MenuPagerAdapter;
import app.editor.gallery.MvpView;

import app.category.CategorySelectListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerFrameFragment extends Fragment implements CategorySelectListener {
    public RecyclerView stickerList;
    public ViewPager viewPager;
    /**
     * Thumbnails in page order. A new list is built on each onCreateView and then handed to
     * stickerAdapter.
     */
    public List<FrameItem> stickerItems;
    /**
     * Folder names under the "stickers" assets. It stays null when the listing fails, and then no
     * asset pages are added.
     */
    public String[] stickerFolders;
    public StickerAdapter stickerAdapter;
    public MenuPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_sticker_frame, view, false);
        // A failed asset listing shows a toast but does not stop the view from being built, and
        // the storage pages still load.
        try {
            this.stickerFolders = getActivity().getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
            c.w.AlbumGrouper.showToast(this.getContext(), R.string.not_load_sticker);
        }

        // Folder name to open first. It is compared with storage folder names after "%20" is
        // turned into spaces.
        String selectedSticker = (this.getArguments() != null)
                ? this.getArguments().getString("selectedSticker", null)
                : null;

        ViewPager vp = (ViewPager) inflate.findViewById(R.id.vpg_fragment_sticker_frame);
        this.viewPager = vp;

        ViewGroup.LayoutParams lp = vp.getLayoutParams();
        lp.height = c.t.b.a.w0.ScreenSizes.stickerPageHeight();

        // The adapter is built before stickerItems is reassigned, so it gets the previous list.
        // Assigning items after both loops is what gives it the new list.
        this.stickerAdapter = new StickerAdapter(this.stickerItems, this.getActivity(), this);
        this.pagerAdapter = new MenuPagerAdapter(this.getChildFragmentManager());

        this.stickerItems = new ArrayList<>();
        MenuPagerAdapter adapter = this.pagerAdapter;
        // Pages and titles are cleared and the pager is detached first, so a repeated onCreateView
        // starts from empty lists instead of appending to old pages.
        adapter.titles.clear();
        adapter.fragments.clear();
        this.viewPager.setAdapter(null);

        // Index of the page to open. It stays 0 unless a storage folder matches selectedSticker,
        // so an asset page is never chosen this way.
        int position = 0;

        // Each entry of the "/s/" storage directory is checked, and plain files are skipped.
        File[] dirs = c.w.AlbumGrouper.getStorageDir(getActivity(), "/s/", "").listFiles();

        int k;
        boolean noImages;
        boolean isImage;
        for (int i = 0; i < dirs.length; ++i) {
            if (dirs[i].isDirectory()) {
                dirs[i].getName();
                String stickerRoot = MvpView.basePath;
                // Folders with zero or one entry are neither shown nor deleted.
                if (dirs[i].listFiles().length > 1) {
                    String[] names = dirs[i].list();
                    k = names.length;
                    int j = 0;

                    // Only folders without any png or jpg file are used as sticker sets
                    while (true) {
                        if (j >= k) {
                            noImages = true;
                            break;
                        }

                        String name = names[j];
                        int dot = name.lastIndexOf('.');
                        String ext;
                        // The dot must be past index 0, so a name like ".png" has no extension.
                        // Matching is case-sensitive, so "a.PNG" is not counted as an image.
                        if (dot > 0) {
                            ext = name.substring(dot + 1);
                        } else {
                            ext = "";
                        }

                        if (ext.equals("png")) {
                            isImage = true;
                        } else {
                            // The same extension is looked up again, this time checked against
                            // "jpg".
                            dot = name.lastIndexOf('.');
                            if (dot > 0) {
                                ext = name.substring(dot + 1);
                            } else {
                                ext = "";
                            }

                            isImage = ext.equals("jpg");
                        }

                        if (isImage) {
                            noImages = false;
                            break;
                        }

                        ++j;
                    }

                    if (noImages) {
                        MenuPagerAdapter pager = this.pagerAdapter;
                        // The page receives the folder's absolute path under "sdcard", and the raw
                        // folder name becomes its title.
                        String dirPath = dirs[i].getAbsolutePath();
                        Bundle args = new Bundle();
                        args.putString("sdcard", dirPath);
                        Fragment childFragment = new StickerChildFragment();
                        childFragment.setArguments(args);
                        String dirName = dirs[i].getName();
                        pager.fragments.add(childFragment);
                        pager.titles.add(dirName);
                        // For example, a folder named "my%20set" matches a selectedSticker of "my
                        // set".
                        String realName = dirs[i].getName().replaceAll("%20", " ");

                        if (selectedSticker != null && selectedSticker.equals(realName)) {
                            // The page was just added, so the count minus one is its index.
                            position = this.pagerAdapter.getCount() - 1;
                        }

                        if (dirs[i].getAbsolutePath() != null && !dirs[i].getAbsolutePath().equals("")
                                && dirs[i].isDirectory()) {
                            File[] dirFiles = dirs[i].listFiles();
                            if (dirFiles != null && dirFiles.length > 0) {
                                int idx = 0;

                                while (true) {
                                    if (idx >= dirFiles.length) {
                                        break;
                                    }

                                    // The first file passing c.w.AlbumGrouper.isImage becomes the page's
                                    // thumbnail. If none passes, the page has no thumbnail entry,
                                    // and onCategorySelected treats the two indexes as equal.
                                    if (c.w.AlbumGrouper.isImage(dirFiles[idx].getName())) {
                                        this.stickerItems.add(new FrameItem(dirFiles[idx].getAbsolutePath(), "", "", ""));
                                        break;
                                    }

                                    ++idx;
                                }
                            }
                        }
                    } else {
                        // A folder with a png or jpg at its top level is passed to c.w.AlbumGrouper.deleteRecursive. Its
                        // sibling file is deleted too, e.g. "/x/s/cats" loses "/x/s/cats.dat".
                        c.w.AlbumGrouper.deleteRecursive(dirs[i].getAbsolutePath());
                        File datFile = new File(dirs[i].getAbsolutePath() + ".dat");
                        if (datFile.exists()) {
                            datFile.delete();
                        }
                    }
                }
            }
        }

        // Asset pages are added after all storage pages, so their indexes start where the storage
        // pages end.
        if (this.stickerFolders != null && this.stickerFolders.length > 0) {
            k = 0;

            while (true) {
                if (k >= this.stickerFolders.length) {
                    break;
                }

                try {
                    // A folder that cannot be listed is skipped, and the remaining folders still
                    // load.
                    String[] assetFiles = this.getActivity().getAssets().list("stickers/" + this.stickerFolders[k]);
                    // The asset path of the folder's first listed file becomes its thumbnail.
                    FrameItem item = new FrameItem(-1, "stickers/" + this.stickerFolders[k] + "/" + assetFiles[0]);
                    this.stickerItems.add(item);
                    MenuPagerAdapter pager = this.pagerAdapter;
                    Fragment childFragment = StickerChildFragment.newInstance(this.stickerFolders[k], null, null);
                    pager.fragments.add(childFragment);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ++k;
            }
        }

        // Assigned only after both loops, so the adapter sees the full thumbnail list.
        this.stickerAdapter.items = this.stickerItems;
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));

        LinearLayout header = (LinearLayout) inflate.findViewById(R.id.ll_sticker_header);
        ViewGroup.LayoutParams headerParams = header.getLayoutParams();
        // The header strip's height comes from ScreenSizes.categoryStripHeight(), written into its
        // current LayoutParams.
        headerParams.height = c.t.b.a.w0.ScreenSizes.categoryStripHeight();

        this.stickerList = (RecyclerView) inflate.findViewById(R.id.rcv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // Horizontal orientation puts the thumbnails in one scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.stickerList.setLayoutManager(layoutManager);
        this.stickerList.setHasFixedSize(true);
        this.stickerList.setAdapter(this.stickerAdapter);

        // The pager, the strip selection and the scroll all move to the same position. A match on
        // the third storage page gives 2 for all three.
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(position);
        }
        if (this.stickerAdapter != null) {
            this.stickerAdapter.setSelectedPosition(position);
        }
        if (this.stickerList != null) {
            this.stickerList.scrollToPosition(position);
        }

        return inflate;
    }

    @Override
    public void onCategorySelected(int position) {
        // The strip's selection and the pager move to the same index, so the thumbnail at index n
        // opens page n.
        this.stickerAdapter.setSelectedPosition(position);
        this.viewPager.setCurrentItem(position);
    }
}
