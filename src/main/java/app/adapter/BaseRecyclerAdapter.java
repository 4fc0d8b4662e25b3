/*
 * Generic RecyclerView adapter base that reports zero items, so a RecyclerView using it unchanged
 * shows no rows; subclasses supply holders, binding and count.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
