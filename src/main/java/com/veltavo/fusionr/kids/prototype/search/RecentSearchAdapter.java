/*
 * Shows a list of recent search strings in a RecyclerView. setRecents replaces the whole list and
 * refreshes every row. Each bound row shows its string, gets the click listener held at that
 * moment, and stores the string as its view tag.
 */
package com.veltavo.fusionr.kids.prototype.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {

    private List<String> recents;
    private ItemClickListener<String> itemClickListener;

    public RecentSearchAdapter() {
    }

    public void setRecents(List<String> recents) {
        // The caller's list is kept as is rather than copied, and rows are rebuilt from it on each
        // refresh.
        this.recents = recents;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_search, parent, false);
        return new RecentSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentSearchViewHolder holder, int position) {
        final String recent = recents.get(position);
        holder.searchString.setText(recent);
        // Only the listener in place at bind time is attached, so a later setItemClickListener
        // call reaches only rows bound after it.
        holder.itemView.setOnClickListener(itemClickListener);
        holder.itemView.setTag(recent);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setRecents call, counts as zero rows, which also keeps
        // onBindViewHolder from reading it.
        return recents != null ? recents.size() : 0;
    }

    static class RecentSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_string)
        TextView searchString;

        RecentSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
