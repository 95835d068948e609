/*
 * Search screen that forwards user input to an injected SearchViewModel and renders what that
 * model pushes back through the SearchView methods. Typing, picking a filter tab, pressing close
 * and clicking a result all go to the model. The model answers by switching between the
 * recent-searches and results panels, toggling the loading icon, opening an item, asking for
 * login, reporting errors or showing connectivity changes. Click listeners are attached in onStart
 * and removed in onStop. viewModel.start runs once at the end of onCreate, and viewModel.destroy
 * runs in onDestroy.
 */
package com.veltavo.fusionr.kids.prototype.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;
import com.veltavo.fusionr.kids.prototype.utils.DKidsAnimations;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.TextViewUnderline;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;

import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchView {

    /**
     * The login dialog and its callback are both registered under this tag, which links the
     * dialog's primary button to the callback set in promptLogin.
     */
    private static final String TAG_LOGIN_CONFIRMATION = "loginConfirmationSearch";

    @Inject SearchViewModel viewModel;
    @Inject CarouselItemAdapter resultsAdapter;
    /**
     * Created in onCreate, not injected like the results adapter.
     */
    private RecentSearchAdapter recentsAdapter;

    @BindView(R.id.fade_in_view_connectivity) View offlineFadeInView;
    @BindView(R.id.layout_results) View layoutResults;
    @BindView(R.id.layout_recents) View layoutRecents;
    @BindView(R.id.close) View close;
    @BindView(R.id.search_edit) EditText search;
    @BindView(R.id.loading) View loadingIcon;
    @BindView(R.id.search_icon) View searchIcon;
    @BindView(R.id.search_clear) View searchClear;
    @BindView(R.id.search_carousel) RecyclerView resultsRecyclerView;
    @BindView(R.id.recents_list) RecyclerView recentsRecyclerView;
    @BindViews(value = {R.id.filter_all, R.id.filter_characters, R.id.filter_episodes, R.id.filter_games})
    List<TextViewUnderline> filterTexts;

    /**
     * Only onTextChanged reports, and it sends the whole current text on every edit, including
     * edits made by setSearchText and the clear button.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            viewModel.searchStringUpdated(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    /**
     * Builds an explicit Intent for this screen with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Each tab carries its Filter as a view tag, which filterSelected reads back. The indexes
        // follow the @BindViews id order, so the episodes tab maps to Filter.VIDEOS.
        filterTexts.get(0).setTag(SearchViewModel.Filter.ALL);
        filterTexts.get(1).setTag(SearchViewModel.Filter.CHARACTERS);
        filterTexts.get(2).setTag(SearchViewModel.Filter.VIDEOS);
        filterTexts.get(3).setTag(SearchViewModel.Filter.GAMES);
        // Highlights the first tab and sends ALL to the model before start runs, so the model
        // begins with a filter set.
        filterSelected(filterTexts.get(0));

        resultsAdapter.forSearch(true);
        resultsRecyclerView.setAdapter(resultsAdapter);

        recentsAdapter = new RecentSearchAdapter();
        recentsRecyclerView.setAdapter(recentsAdapter);

        close.setOnClickListener(view -> viewModel.closeButtonPressed());
        // Clearing goes through setSearchText, so the watcher reports the empty string to the
        // model like any other edit.
        searchClear.setOnClickListener(view -> setSearchText(""));
        search.addTextChangedListener(textWatcher);

        // Runs last, so the views, adapters and text watcher are ready for any SearchView callback
        // the model makes.
        viewModel.start();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Result clicks are passed to the model unchanged, and the model decides what follows.
        resultsAdapter.setOnItemClickListener(new ItemClickListener<CarouselItem>() {
            @Override
            public void onItemClick(CarouselItem item) {
                handleItemClick(item);
            }

            public void handleItemClick(CarouselItem item) {
                viewModel.itemClicked(item);
            }
        });

        // Tapping a recent search only fills the box. The model sees the new string through the
        // text watcher.
        recentsAdapter.setItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(String recentSearch) {
                handleRecentClick(recentSearch);
            }

            public void handleRecentClick(String recentSearch) {
                setSearchText(recentSearch);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dropping both listeners releases the anonymous instances made in onStart. The next
        // onStart creates new ones.
        resultsAdapter.setOnItemClickListener(null);
        recentsAdapter.setItemClickListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. The item in the "carousel_item" extra is
        // opened, and openItem also finishes this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            openItem((CarouselItem) data.getSerializableExtra("carousel_item"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final View view = getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        return true;
    }

    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication applicationContext) {
        // The application builds the search subcomponent for this activity. satisfyDependencies
        // then uses it to inject the @Inject fields.
        return applicationContext.createSearchComponent(this);
    }

    /**
     * The cast depends on createActivityComponent having returned a SearchComponent.
     */
    @Override
    protected void satisfyDependencies(ActivityComponent activityComponent) {
        ((SearchComponent) activityComponent).inject(this);
    }

    // Interface implemented start
    @Override
    public void showRecentSearches(List<String> recentSearches) {
        // Switches to the recents panel and hides the spinner, then gives the list to the adapter,
        // which keeps it by reference.
        setRecentsVisible();
        recentsAdapter.setRecents(recentSearches);
    }

    @Override
    public void showSearchingIcon() {
        setLoadingIconVisibility(true);
    }

    @Override
    public void updateResults(List<CarouselItem> results, String query) {
        setResultsVisible();
        // Normal results use -1 as the header layout id, while noResultsFound sets the no-results
        // header. Each call overwrites the previous header.
        resultsAdapter.setHeaderLayoutResId(-1);
        resultsAdapter.setItems(results, query);
    }

    @Override
    public void noResultsFound(SearchViewModel.Filter filterType, List<CarouselItem> games) {
        setResultsVisible();
        resultsAdapter.setHeaderLayoutResId(R.layout.search_header_no_results);
        // The supplied items appear under the no-results header with a null query instead of the
        // search text.
        resultsAdapter.setItems(games, null);
    }

    @Override
    public void openItem(CarouselItem item) {
        NavigationUtils.launchItem(this, item);
        // Finishing after the launch keeps this screen off the back stack, so going back from the
        // item does not return here.
        finish();
    }

    @Override
    public void setSearchText(String newText) {
        search.setText(newText);
        // Moves the cursor to the end of the new text, for example to position 0 for an empty
        // string. setText has already fired the watcher.
        search.setSelection(newText.length());
    }

    @Override
    public void notifyInternalError(Throwable throwable) {
        // Hides the spinner before the error dialog so the loading state does not stay on screen
        // behind it.
        setLoadingIconVisibility(false);
        DialogUtils.notifyInternalError(this, throwable);
    }

    @Override
    public void promptLogin(CarouselItem item) {
        // The callback is registered under the tag before the dialog is shown. Its primary action
        // opens login and passes along the item the user tried to open.
        addDialogCallback(TAG_LOGIN_CONFIRMATION, new CommonDialog.CallbackAdapter() {
            @Override
            public void onPrimary(DialogFragment dialog) {
                NavigationUtils.launchLoginActivity(SearchActivity.this, item);
            }
        });

        promptDialog(CommonDialog.newFullActionInstance(
                R.string.login_confirm_title,
                R.string.login_confirm_message,
                R.string.login_confirm_login,
                R.string.login_confirm_cancel), TAG_LOGIN_CONFIRMATION);
    }

    @Override
    public void connectivityChanged(boolean networkAvailable) {
        // Going online fades the offline overlay out and sets it GONE when the fade ends. Going
        // offline first hides the keyboard, then fades the overlay in with no completion action.
        if (networkAvailable) {
            DKidsAnimations.fadeOutOfflineView(offlineFadeInView,
                data -> offlineFadeInView.setVisibility(View.GONE));
        } else {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

            DKidsAnimations.fadeInOfflineView(offlineFadeInView, null);
        }
    }

    @Override
    public void close() {
        finish();
    }
    // Interface implemented end

    private void setResultsVisible() {
        // Results use ADJUST_NOTHING and recents use ADJUST_RESIZE, so the keyboard resizes the
        // window only while the recents list is shown. Both helpers also hide the spinner.
        setWindowScroll(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        layoutResults.setVisibility(View.VISIBLE);
        layoutRecents.setVisibility(View.GONE);
        setLoadingIconVisibility(false);
    }

    private void setRecentsVisible() {
        setWindowScroll(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        layoutResults.setVisibility(View.GONE);
        layoutRecents.setVisibility(View.VISIBLE);
        setLoadingIconVisibility(false);
    }

    private void setWindowScroll(int windowScroll) {
        Window window = getWindow();
        // Skips the mode change when the activity has no window.
        if (window != null) {
            window.setSoftInputMode(windowScroll);
        }
    }

    private void setLoadingIconVisibility(boolean isLoading) {
        // The two icons always take opposite states, so exactly one of them is visible.
        loadingIcon.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        searchIcon.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the click binding for each tab and directly from onCreate. Resets all four tabs to
     * white with no underline, then highlights the given tab and sends the Filter from its tag to
     * the model.
     */
    @OnClick({R.id.filter_all, R.id.filter_characters, R.id.filter_episodes, R.id.filter_games})
    void filterSelected(TextViewUnderline textFilter) {
        for (TextViewUnderline filterText : filterTexts) {
            filterText.setTextColor(ContextCompat.getColor(this, R.color.white));
            filterText.setUnderlineVisible(false);
        }
        textFilter.setTextColor(ContextCompat.getColor(this, R.color.search_highlight));
        textFilter.setUnderlineVisible(true);
        // The cast works because onCreate put a Filter tag on each of the four tabs.
        SearchViewModel.Filter filter = (SearchViewModel.Filter) textFilter.getTag();
        viewModel.setFilter(filter);
    }
}
