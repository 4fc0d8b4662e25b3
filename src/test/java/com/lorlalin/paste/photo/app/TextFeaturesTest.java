/*
 * One long test walks every control on the text screen for a single typed text. Each step checks
 * the selected text's TextData and then calls changed, which compares a fresh capture with the
 * previous step's capture. The steps therefore form a chain, and any step that draws the same as
 * the one before fails. The route to the screen and the timing helpers come from
 * StickerTextCalloutTest.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.TextInputFragment;
import com.bramerel.editor.sticker.TextData;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T2 text: each tab, slider and button of the text screen changes the selected text and what is drawn. */
@RunWith(RobolectricTestRunner.class)
public class TextFeaturesTest {
    @Test
    public void textScreenFeaturesChangeTheSelectedText() throws Exception {
        // Same route as typedTextIsAppliedToPhoto: cancel the sticker screen, scroll to menu item
        // 8 and open the text input.
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_sticker, JobFlow.photo("f.png", 64, 48));
        StickerTextCalloutTest.tap(editor, "stickerFragment", R.id.buttonCancel);
        RecyclerView menu = editor.findViewById(R.id.rcvMenu);
        menu.scrollToPosition(8);
        StickerTextCalloutTest.frames();
        menu.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.root).performClick();
        JobFlow.idle(editor);
        TextFragment text = (TextFragment) editor.getSupportFragmentManager().findFragmentByTag("textFragment");
        // Two lines, so the line spacing step below has a gap to change.
        type(editor, "Hello\nWorld");
        // data is read again after every step, so each control must change this same TextData
        // object.
        TextData data = text.selectedSticker.getTextData();
        Bitmap drawn = text.editView.captureBitmap();

        text.fontMenu.performClick();
        Typeface typeface = data.textPaint.getTypeface();
        pick(text.fontList, 2);
        // The stored name carries the font_text/ prefix before the name taken from fontNames.
        assertEquals("font_text/" + text.fontNames[2], data.fontName);
        // The paint must get a new Typeface object, not only a new name.
        assertNotSame(typeface, data.textPaint.getTypeface());
        drawn = changed(text, drawn);

        text.colorMenu.performClick();
        pick(text.colorList, 3);
        assertEquals(Color.parseColor(text.colorItems.get(3).text), data.textPaint.getColor());
        drawn = changed(text, drawn);

        text.strokeMenu.performClick();
        // The stroke slider at 60 reads back as an amount of 12.
        JobFlow.slide(text.amountSeekBar, 60);
        pick(text.strokeColorList, 4);
        assertEquals(12f, data.amount, 0.01f);
        assertEquals(Color.parseColor(text.strokeColorItems.get(4).text), data.strokeColor);
        drawn = changed(text, drawn);

        text.shadowMenu.performClick();
        // The shadow blur slider at 50 reads back as 25.
        JobFlow.slide(text.shadowBlurSeekBar, 50);
        pick(text.shadowColorList, 5);
        assertEquals(25f, data.shadowBlur, 0.01f);
        assertEquals(Color.parseColor(text.strokeColorItems.get(5).text), data.shadowColor);
        drawn = changed(text, drawn);

        text.lineMenu.performClick();
        // The line spacing slider at 90 reads back as 87.
        JobFlow.slide(text.lineSpacingSeekBar, 90);
        assertEquals(87f, data.lineSpacing, 0.01f);
        drawn = changed(text, drawn);

        text.spacingMenu.performClick();
        // The letter spacing slider at 50 gives 0.5 on the paint.
        JobFlow.slide(text.letterSpacingSeekBar, 50);
        assertEquals(0.5f, data.textPaint.getLetterSpacing(), 0.001f);
        drawn = changed(text, drawn);

        text.alignMenu.performClick();
        // A single tap on the align menu must leave right alignment.
        assertEquals(Paint.Align.RIGHT, data.textPaint.getTextAlign());
        drawn = changed(text, drawn);

        text.opacityMenu.performClick();
        // The opacity slider at 40 is stored as alpha 40 unchanged.
        JobFlow.slide(text.textOpacitySeekBar, 40);
        assertEquals(40, data.alpha);
        drawn = changed(text, drawn);

        // The duplicate button is only reachable after btnExtends shows the extra buttons.
        JobFlow.click(text.btnExtends);
        assertTrue(text.btnDuplicate.isShown());
        // The copy is a separate TextData with the same text and font. It becomes the selection
        // and sits on top, at index 1.
        JobFlow.click(text.btnDuplicate);
        TextData copy = text.selectedSticker.getTextData();
        assertEquals(2, text.stickerContainer.getChildCount());
        assertNotSame(data, copy);
        assertEquals(data.text, copy.text);
        assertEquals(data.fontName, copy.fontName);
        assertEquals(1, text.stickerContainer.indexOfChild(text.selectedSticker));
        drawn = changed(text, drawn);

        // Move down and move up swap the selected text's place between the two children.
        JobFlow.click(text.btnMoveDown);
        assertEquals(0, text.stickerContainer.indexOfChild(text.selectedSticker));
        drawn = changed(text, drawn);
        JobFlow.click(text.btnMoveUp);
        assertEquals(1, text.stickerContainer.indexOfChild(text.selectedSticker));
        drawn = changed(text, drawn);

        // A new text opens the input again; after typing, there are three texts and the new one is
        // selected.
        text.btnNewText.performClick();
        JobFlow.idle(editor);
        type(editor, "New");
        assertEquals(3, text.stickerContainer.getChildCount());
        assertEquals("New", text.selectedSticker.getTextData().text);
        changed(text, drawn);
    }

    /** Types into the open text input and confirms it, after the keyboard's delayed request ran. */
    static void type(EditActivity editor, String typed) {
        StickerTextCalloutTest.frames();
        TextInputFragment input = (TextInputFragment) editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        input.editText.setText(typed);
        input.okButton.performClick();
        JobFlow.idle(editor);
    }

    /** Swipes the list to the item and taps it (a colour swatch or a font row). */
    static void pick(RecyclerView list, int position) {
        // The row may be off screen, so scrolling and a layout pass make its holder available.
        list.scrollToPosition(position);
        StickerTextCalloutTest.frames();
        android.view.View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Colour rows are clicked on their colorItem swatch; font rows have none, so the row
        // itself is clicked.
        android.view.View swatch = item.findViewById(R.id.colorItem);
        (swatch != null ? swatch : item).performClick();
        JobFlow.idle(list);
    }

    /** The export of the text screen differs from the one before. */
    static Bitmap changed(TextFragment text, Bitmap before) {
        Bitmap now = text.editView.captureBitmap();
        // sameAs compares pixels, so any visible difference passes.
        assertFalse(now.sameAs(before));
        return now;
    }
}
