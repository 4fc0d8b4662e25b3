/*
 * Holds one RecyclerView row; its imageView field starts null and is filled by
 * CreationsAdapter$ViewHolder_ViewBinding.
 */
package com.lorlalin.paste.photo.app.check.properties;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class CreationsAdapter$ViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    protected CreationsAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
