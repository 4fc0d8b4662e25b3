/*
 * Runs a callout-bubble editing panel: the user picks a bubble background from a three-column grid
 * and types text. On Done, the chosen drawable id and the text field go to a
 * CalloutDetailsFragment, which is either found by the tag "calloutDetailsFrament" or created new.
 * onCreate stores hostActivity, and initToolbar then uses it together with the bound views to set
 * up the preview and the grid. The "from" argument, kept in sourceFrom, picks which Done branch
 * runs. Any Done with non-empty input closes this panel through EditActivity.commitFragmentSimple
 * and hides the soft keyboard.
 */
package com.lorlalin.paste.photo.app.check.pack.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.view.AutoResizeTextView;
import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.effect.ui.CalloutAdapter;
import app.editor.listeners.panel.CalloutResultCallback;
import app.editor.listeners.panel.CalloutTextWatcher;
import app.editor.listeners.panel.ShowKeyboardListener;
import app.editor.listeners.panel.KeyboardToggleListener;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;
import c.w.AlbumGrouper;

public class CalloutFragment extends BaseEditFragment implements MvpView {
    /**
     * Grid choices in display order, 38 drawables; index 0 is also the default selection and
     * preview background set in initToolbar.
     */
    public static final  int[] calloutResIds = {R.drawable.callout2, R.drawable.callout3, R.drawable.callout4,
            R.drawable.calout_1, R.drawable.calout_2,R.drawable.calout_3, R.drawable.calout_4, R.drawable.calout_5, R.drawable.calout_6,
            R.drawable.calout_7, R.drawable.calout_8, R.drawable.calout_9, R.drawable.calout_10, R.drawable.calout_11, R.drawable.calout_12,
            R.drawable.calout_13, R.drawable.calout_14, R.drawable.calout_15,R.drawable.calout_16, R.drawable.calout_17, R.drawable.calout_18,
            R.drawable.calout_19, R.drawable.calout_20, R.drawable.calout_21, R.drawable.calout_22, R.drawable.calout_23, R.drawable.calout_24,
            R.drawable.calout_25, R.drawable.calout_26, R.drawable.calout_27, R.drawable.calout_28, R.drawable.calout_29, R.drawable.calout_30,
              R.drawable.calout_31, R.drawable.calout_32, R.drawable.calout_33, R.drawable.calout_34, R.drawable.calout_35};
    /**
     * Filled in onCreate; showDiscardDialog, initToolbar and onViewClicked all read it without a
     * null check.
     */
    public FragmentActivity hostActivity;

    public boolean textEdited=false;

    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.rcvCallout)
    public RecyclerView rcvCallout;
    public CalloutAdapter calloutAdapter;
    public CalloutAdapter.CalloutListener calloutListener;
    @BindView(R.id.resizeText)
    public AutoResizeTextView resizeTextView;
    @BindView(R.id.inputText)
    public EditText inputText;
    /**
     * Stays 0 until initToolbar sets it to the first grid entry; this id is what Done hands to the
     * detail fragment.
     */
    public int selectedResId = 0;
    public  int sourceFrom;
    /**
     * Done sends this string, not inputText's contents, which are only checked for emptiness.
     */
    public String text="Write something";
    public  int screenWidth;
    public Bitmap backgroundBitmap;

    @Override
    public void initViews() {

    }

    /**
     * Shows no dialog: it hides the keyboard and closes the panel straight away.
     */
    @Override
    public void showDiscardDialog() {
        AlbumGrouper.hideKeyboard(hostActivity);
        ((EditActivity) hostActivity).commitFragmentSimple(CalloutFragment.this);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initToolbar() {
        inputText.addTextChangedListener(new CalloutTextWatcher(this));
        inputText.setOnClickListener(new ShowKeyboardListener(this));
        resizeTextView.setOnClickListener(new KeyboardToggleListener(this));

        // With no arguments, sourceFrom stays 0 and Done takes the last branch.
        Bundle bundle = getArguments();
        if (bundle != null)
            sourceFrom = bundle.getInt("from", 0);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // The preview starts on the first callout, a third of the screen wide and a quarter tall;
        // on a 1080-pixel screen that is 360 by 270.
        resizeTextView.setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.callout2));
        resizeTextView.setWidth(screenWidth/3);
        resizeTextView.setHeight(screenWidth/4);
        resizeTextView.setGravity(Gravity.CENTER);
        // Gives a large starting size, 10800 on a 1080-pixel screen; TextView.setTextSize reads
        // the value as sp.
        resizeTextView.setTextSize(screenWidth*10);
        selectedResId=calloutResIds[0];

        // Grid picks are reported to CalloutResultCallback, which holds a reference to this
        // fragment.
        calloutListener=new CalloutResultCallback(this);

        calloutAdapter = new CalloutAdapter(calloutListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 3);
        rcvCallout.setLayoutManager(gridLayoutManager);
        rcvCallout.setAdapter(calloutAdapter);
    }

    /**
     * Acts only while the preview's text equals the empty string. It widens the view by 10%, so
     * 360 becomes 396, sets the text and a size of screenWidth, and registers a resize listener
     * that calls back here with the same txt.
     */
    public final void resizeText(String txt) {

        if (resizeTextView.getText().equals("")) {

            // 10% Bigger
            resizeTextView.setWidth((int) (resizeTextView.getWidth() * 1.1));
            resizeTextView.setText(txt);
            resizeTextView.setTextSize(screenWidth);
            resizeTextView.setmTextResizeListener(() -> resizeText(txt));
            resizeTextView.requestLayout();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_callout;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {
        CalloutDetailsFragment fragmentDetail;
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone:
                // Empty input only shows a toast and keeps the panel open, but the keyboard is
                // hidden in both cases.
                if (!inputText.getText().toString().isEmpty()) {
                    fragmentDetail = (CalloutDetailsFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    // For source 1 the found fragment is used directly; this branch has no path
                    // that creates one.
                    if (sourceFrom == 1) {
                        fragmentDetail.addCallout(selectedResId,text);
                        ((EditActivity) hostActivity).commitFragmentSimple(CalloutFragment.this);
                    }

                    else if (sourceFrom == 23) {
                        if (fragmentDetail != null) {
                            fragmentDetail.addCallout(selectedResId,text);
                            ((EditActivity) hostActivity).commitFragmentSimple(CalloutFragment.this);

                        }
                        else {
                            // No detail fragment exists yet, so one is created, seeded with
                            // backgroundBitmap through pushHistory, and added with commitFragment
                            // under the lookup tag.
                            fragmentDetail = new CalloutDetailsFragment();
                            Bundle fragmentBundle = new Bundle();
                            fragmentBundle.putString("param1", null);
                            fragmentBundle.putString("param2", null);
                            fragmentDetail.setArguments(fragmentBundle);
                            fragmentDetail.pushHistory(backgroundBitmap);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("resBackground",selectedResId);
                            bundle1.putString("string",text);
                            // Fragment.setArguments replaces the earlier bundle, so the new
                            // fragment's arguments hold only resBackground and string.
                            fragmentDetail.setArguments(bundle1);
                            // Marks the fragment as opened from source 23.
                            fragmentDetail.sourceType=23;
                            ((EditActivity) hostActivity).commitFragment(fragmentDetail, "calloutDetailsFrament");
                            ((EditActivity) hostActivity).commitFragmentSimple(CalloutFragment.this);

                        }
                    }
                    else {
                        // If the tag lookup found nothing, a fresh fragment is created and added;
                        // otherwise the callout is added to the found one.
                        if (fragmentDetail != null) {
                            fragmentDetail.addCallout(selectedResId,text);
                        } else {
                            // Unlike source 23, the new fragment is added with a plain transaction
                            // into llFragmentContainer, and sourceType is left unset.
                            fragmentDetail = new CalloutDetailsFragment();
                            Bundle b = new Bundle();
                            b.putString("param1", null);
                            b.putString("param2", null);
                            fragmentDetail.setArguments(b);

                            fragmentDetail.pushHistory(backgroundBitmap);
                            Bundle bundle = new Bundle();
                            bundle.putInt("resBackground",selectedResId);
                           bundle.putString("string",text);
                            fragmentDetail.setArguments(bundle);

                            ((EditActivity) hostActivity).getSupportFragmentManager().beginTransaction()
                                    .add(R.id.llFragmentContainer, fragmentDetail, "calloutDetailsFrament")
                                    .commit();
                        }
                        ((EditActivity) hostActivity).commitFragmentSimple(CalloutFragment.this);
                    }
                } else {
                    Toast.makeText(getContext(), hostActivity.getResources().getString(R.string.emty_toast), Toast.LENGTH_SHORT).show();
                }
                // If nothing has focus, a throwaway View stands in so that getWindowToken can
                // still be called for the hide request.
                Activity activity = getActivity();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view1 = activity.getCurrentFocus();
                if (view1 == null) {

                    view1 = new View(activity);
                }
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                break;
        }
    }
}
