package com.lorlalin.paste.photo.app.check.pack.fragment.model;

import androidx.recyclerview.widget.RecyclerView;

public class FunctionAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected FunctionAdapter$ViewHolder() {
        super(null);
    }
}
