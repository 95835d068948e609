package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltavo.fusionr.kids.prototype.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Adapter of the home page characters wheel: one icon per character, in the order of the
 * characters list. A tap on a character publishes it through selected().
 */
public class CharactersAdapter extends RecyclerView.Adapter<CharactersAdapter.CharacterViewHolder> {

    private final Activity activity;

    private final List<ViewModel.Character> characters = new ArrayList<>();

    private final PublishSubject<ViewModel.Character> selected = PublishSubject.create();

    @Inject
    CharactersAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the list, so later changes to the argument are not seen.
     */
    public void setCharacters(List<ViewModel.Character> newCharacters) {
        characters.clear();
        characters.addAll(newCharacters);
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list, for example one reported before a reload.
     */
    @Nullable
    public String getCharacterName(int position) {
        return position >= 0 && position < characters.size() ? characters.get(position).getTitle() : null;
    }

    public Observable<ViewModel.Character> selected() {
        return selected.asObservable();
    }

    public void clear() {
        characters.clear();
        notifyDataSetChanged();
    }

    @Override
    public CharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_character, parent, false);
        return new CharacterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CharacterViewHolder holder, int position) {
        holder.bind(characters.get(position));
    }

    @Override
    public int getItemCount() {
        return characters.size();
    }

    class CharacterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) ImageView image;

        CharacterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ViewModel.Character character) {
            // Reset on every bind because holders are reused; the click must emit the character
            // now shown.
            itemView.setOnClickListener(v -> selected.onNext(character));
            itemView.setContentDescription(character.getTitle());

            Glide.with(activity)
                    .load(character.getImgIcon())
                    .asBitmap()
                    .fitCenter()
                    .error(R.drawable.character_placeholder)
                    .into(image);
        }
    }
}
