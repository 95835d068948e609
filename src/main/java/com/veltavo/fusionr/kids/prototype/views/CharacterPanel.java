/*
 * Displays one character's title, colour, portrait and icon with a row of three content filters,
 * and publishes the chosen filter to subscribers. init inflates and binds the layout, parks the
 * optional card to the left, records which filter buttons are enabled and selects ALL through a
 * simulated click. setContentTypes later enables or dims the video and game buttons, and
 * onFilterClick swaps the Lottie selection animations, moves the selected state and pushes the new
 * Filter into a BehaviorSubject exposed by filter(). When the window gains focus the card slides
 * back into place.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;
import com.veltavo.fusionr.kids.prototype.utils.LottieUtils;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.util.HashMap;
import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class CharacterPanel extends RelativeLayout {
    private static final float FILTER_DISABLED_ALPHA = 0.25f;
    private static final int APPEAR_MS = 200;

    @BindView(R.id.name) TextView name;
    @BindView(R.id.background) View background;
    @BindView(R.id.filter_all) View filterAll;
    @BindView(R.id.filter_videos) View filterVideos;
    @BindView(R.id.filter_games) View filterGames;
    @Nullable @BindView(R.id.portrait) ImageView portrait;
    @Nullable @BindView(R.id.icon) ImageView icon;
    @Nullable @BindView(R.id.card_background) View cardView;

    @BindView(R.id.filter_all_in) LottieAnimationView filterAllIn;
    @BindView(R.id.filter_all_out) LottieAnimationView filterAllOut;
    @BindView(R.id.filter_videos_in) LottieAnimationView filterVideosIn;
    @BindView(R.id.filter_videos_out) LottieAnimationView filterVideosOut;
    @BindView(R.id.filter_games_in) LottieAnimationView filterGamesIn;
    @BindView(R.id.filter_games_out) LottieAnimationView filterGamesOut;
    @BindView(R.id.show_favourite) ImageView showFavourite;

    /**
     * Keyed by the three filter button views; onFilterClick unboxes the entry for the tapped view,
     * so every clickable filter needs an entry before any click arrives.
     */
    private HashMap<View, Boolean> buttonsEnabledState;
    /**
     * Measured card width, used both as the hidden offset and as the slide distance.
     */
    private int animationWidth;

    /**
     * Starts at ALL, so a new subscriber immediately receives a current filter.
     */
    private final BehaviorSubject<Filter> filter = BehaviorSubject.create(Filter.ALL);

    public CharacterPanel(Context context) {
        super(context);
        init(context);
    }

    public CharacterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CharacterPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CharacterPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_character_panel, this, true);
        ButterKnife.bind(this, view);

        if (cardView != null) {
            cardView.measure(-1, -1);
            // Translating by minus its width hides the card left of its laid-out position; with a
            // 300px card, translationX is -300 until the focus animation moves it 300px back.
            animationWidth = cardView.getMeasuredWidth();
            cardView.setTranslationX(-animationWidth);
        }

        buttonsEnabledState = new HashMap<>();
        buttonsEnabledState.put(filterAll, true);
        buttonsEnabledState.put(filterVideos, false);
        buttonsEnabledState.put(filterGames, false);

        // Must follow bind and the map setup: the click reaches onFilterClick, which looks up
        // filterAll in the map, selects it and emits ALL.
        filterAll.callOnClick();
    }

    private void enable(View button, boolean enable) {
        // Disabled buttons stay visible at 25% opacity, and onFilterClick ignores taps on them.
        button.setAlpha(enable ? 1f : FILTER_DISABLED_ALPHA);
        buttonsEnabledState.put(button, enable);
    }

    /**
     * 1 means videos and 10 or 11 (featured) games, the same codes as Filter.matches. Each call
     * re-evaluates both buttons; an empty set disables both, and ALL stays enabled.
     */
    public void setContentTypes(Set<Integer> contentTypes) {
        enable(filterVideos, contentTypes.contains(1));
        enable(filterGames, contentTypes.contains(10) || contentTypes.contains(11));
    }

    @OnClick({ R.id.filter_all, R.id.filter_videos, R.id.filter_games })
    void onFilterClick(View view) {
        // Skips disabled buttons and taps on the button already selected, so no animation replays
        // and the same filter is not emitted twice in a row.
        if (buttonsEnabledState.get(view) && !view.isSelected()) {
            switch (Filter.fromView(view)) {

                case ALL: LottieUtils.animateFromTo(filterAllOut, filterAllIn); break;
                case VIDEOS: LottieUtils.animateFromTo(filterVideosOut, filterVideosIn); break;
                case GAMES: LottieUtils.animateFromTo(filterGamesOut, filterGamesIn); break;
            }

            // Plays the reverse animation for whichever button was selected, then leaves exactly
            // the tapped button selected. For example, with ALL selected and videos enabled,
            // tapping videos animates filterVideosOut to filterVideosIn and filterAllIn to
            // filterAllOut, then emits VIDEOS.
            for (View key: buttonsEnabledState.keySet()) {
                if (key.isSelected()) {
                    switch (Filter.fromView(key)) {

                        case ALL: LottieUtils.animateFromTo(filterAllIn, filterAllOut); break;
                        case VIDEOS: LottieUtils.animateFromTo(filterVideosIn, filterVideosOut); break;
                        case GAMES: LottieUtils.animateFromTo(filterGamesIn, filterGamesOut); break;
                    }
                }

                key.setSelected(key.getId() == view.getId());
            }

            filter.onNext(Filter.fromView(view));
        }
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Starts only when the card exists and holds no animation, so repeated focus changes do
        // not restart a slide already set on it.
        if (hasWindowFocus && cardView != null && cardView.getAnimation() == null) {
            // Captured once so each frame is placed relative to the starting point instead of
            // adding onto the previous frame.
            final float startX = cardView.getX();
            Animation anim = new Animation() {
                @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    // Moves the view directly on each frame rather than through the
                    // Transformation; at interpolatedTime 0.5 the card sits at startX plus half of
                    // animationWidth.
                    cardView.setX(startX + (animationWidth * interpolatedTime));
                }
            };
            anim.setDuration(APPEAR_MS);
            anim.setInterpolator(new DecelerateInterpolator());
            // Keeps the final state after the animation ends.
            anim.setFillAfter(true);

            cardView.clearAnimation();
            cardView.startAnimation(anim);
        }
    }

    public void setCharacter(ViewModel.Character source) {
        setShowTitle(source.getTitle());
        applyCharacterColour(source);
        setPortraitImage(source.getImgPortrait());
        setIconImage(source.getImgIcon());
    }

    public void setFavouriteClickListener(OnClickListener listener) {
        showFavourite.setOnClickListener(listener);
    }

    public void setFavourite(boolean isFavourite, boolean animate) {
        // Picks the favourited or add-favourite drawable from isFavourite.
        showFavourite.setImageResource(isFavourite ? R.drawable.favourited : R.drawable.add_favourite);
    }

    private void setShowTitle(String text) {
        name.setText(text);
    }

    private void applyCharacterColour(ViewModel.Character source) {
        // parseColor rejects an unknown colour string with IllegalArgumentException and a null
        // colour ends in NullPointerException; both are only logged and the background keeps its
        // previous colour.
        try {
            background.setBackgroundColor(Color.parseColor(source.getColour()));
        } catch (IllegalArgumentException | NullPointerException e) {
            Timber.e(e, "Error parsing colour of %s, color: %s", source, source.getColour());
        }
    }

    private void setPortraitImage(String asset) {
        // Portrait and icon are optional in the layout, so each loader skips when its view is
        // absent; a failed load shows the character placeholder.
        if (portrait != null) {
            Glide
                .with(getContext())
                .load(asset)
                .asBitmap()
                .fitCenter()
                .animate(R.anim.fade_in)
                .error(R.drawable.character_placeholder)
                .into(portrait)
            ;
        }
    }

    private void setIconImage(String asset) {
        if (icon != null) {
            Glide
                .with(getContext())
                .load(asset)
                .asBitmap()
                .fitCenter()
                .animate(R.anim.fade_in)
                .error(R.drawable.character_placeholder)
                .into(icon)
            ;
        }
    }

    public Observable<Filter> filter() {
        // Read-only view of the subject, so callers cannot push filters themselves.
        return filter.asObservable();
    }

    public enum Filter {
        ALL(R.id.filter_all),
        VIDEOS(R.id.filter_videos),
        GAMES(R.id.filter_games);

        private int viewId;

        Filter(int viewId) {
            this.viewId = viewId;
        }

        public int getViewId() {
            return viewId;
        }

        /**
         * Any id other than the videos or games buttons maps to ALL.
         */
        private static Filter fromView(View view) {
            switch (view.getId()) {
                case R.id.filter_videos: return VIDEOS;
                case R.id.filter_games: return GAMES;
                default: return ALL;
            }
        }

        /**
         * Type 1 is videos and 10 or 11 (featured) games, the same codes setContentTypes checks.
         */
        public boolean matches(CarouselItem item) {
            switch (this) {
                case VIDEOS: return item.getType() == 1;
                case GAMES: return item.getType() == 10 || item.getType() == 11;
                // ALL accepts every item.
                default: return true;
            }
        }
    }
}
