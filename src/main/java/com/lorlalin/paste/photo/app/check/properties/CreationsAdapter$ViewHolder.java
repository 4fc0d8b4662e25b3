package com.lorlalin.paste.photo.app.check.properties;

import androidx.recyclerview.widget.RecyclerView;

public class CreationsAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected CreationsAdapter$ViewHolder() {
        super(null);
    }
}
