/*
 * Fragment that shows one rounded image. imageResource replaces the layout's image only when it is
 * nonzero, a PageClickListener is attached only when clickListener is set, and both must be set
 * before onCreateView.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class ImageHomeFragment extends Fragment {
    public ImageClickListener clickListener;
    public int imageResource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_home_fragment, container, false);
        RoundedImageView imv = view.findViewById(R.id.imv);
        if (imageResource != 0) {
            imv.setImageResource(imageResource);
        }

        if (clickListener != null) {
            imv.setOnClickListener(new PageClickListener(this));
        }
        if (getArguments() != null) {
            int radiusDp = getArguments().getInt("roundedImv");
            if (radiusDp > 0) {
                // Converts dp to pixels with densityDpi / 160 and truncates the result: 8 dp at
                // 480 dpi gives 8 * 3 = 24 pixels on all four corners.
                int radiusPx = (int) (radiusDp * (view.getContext().getResources().getDisplayMetrics().densityDpi / 160f));
                imv.setCornerRadius(radiusPx, radiusPx, radiusPx, radiusPx);
            }
        }
        return view;
    }

    public interface ImageClickListener {

    }


}
