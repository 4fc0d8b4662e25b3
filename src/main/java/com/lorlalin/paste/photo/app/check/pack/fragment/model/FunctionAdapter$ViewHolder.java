/*
 * Holds one RecyclerView row; its image field starts null and is filled by
 * FunctionAdapter$ViewHolder_ViewBinding.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class FunctionAdapter$ViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    protected FunctionAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
