/*
 * Shows the profiles a user can switch to and connects the list to a view model through Rx streams
 * in both directions. onCreate inflates the layout, binds the views and attaches the injected
 * adapter. It then sends close clicks and adapter taps to the view model, and routes the view
 * model's profiles, current profile, errors and switching result back to the adapter, the prompter
 * and close. All subscriptions share one composite, which onDestroy clears.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SwitchProfilesActivity extends BaseActivity
{
    @Inject SwitchProfilesAdapter adapter;

    @Inject SwitchProfilesViewModel viewModel;
    
    @BindView(R.id.profiles) RecyclerView profilesView;

    @BindView(R.id.parental_top_bar_title) TextView topBarTitle;
    
    @BindView(R.id.parental_top_bar_close) View close;
    
    
    /**
     * Holds every subscription made in onCreate so that onDestroy can drop them all in one call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Builds an explicit intent that starts this screen from any context.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, SwitchProfilesActivity.class);
    }


    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_switch_profiles);

        // Must run after setContentView so the lookups find the inflated views; it fills
        // profilesView, topBarTitle and close.
        ButterKnife.bind(this, this);

        profilesView.setAdapter(adapter);

        topBarTitle.setText(R.string.switch_profiles_title);

        // Each stream sends its failures to prompter.notifyInternalError. Only the switching
        // stream is moved to the main thread before close runs; the others call back on whatever
        // thread emits.
        subscriptions.addAll(

            RxView.clicks(close).subscribe(click -> viewModel.cancelSwitching(), prompter::notifyInternalError),

            adapter.select().subscribe(viewModel::selectProfile, prompter::notifyInternalError),

            viewModel.observeProfiles().subscribe(adapter::setItems, prompter::notifyInternalError),

            viewModel.getErrors().subscribe(prompter::notifyInternalError, prompter::notifyInternalError),

            viewModel.observeSwitching()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finished -> close(finished), prompter::notifyInternalError),

            viewModel.observeCurrentProfile()
                .subscribe(adapter::setSelected, prompter::notifyInternalError)
        );
    
        // Comes last, after every subscription is registered, so all streams are listening when
        // the view model starts the screen.
        viewModel.openSwitchScreen();
    }


    /**
     * With false, the result is set to RESULT_OK before finishing; with true, no result is set and
     * the caller gets Android's default RESULT_CANCELED.
     */
    private void close(boolean cancelOrDone)
    {
        if (!cancelOrDone)
        {
            setResult(RESULT_OK);
        }
        finish();
    }


    @Override protected void onDestroy()
    {
        // Clearing unsubscribes every stream so that none calls back into the finished activity.
        subscriptions.clear();
        
        super.onDestroy();
    }


    /**
     * Asks the application for this screen's component, passing the activity.
     */
    @Override protected ActivityComponent createActivityComponent(InjectableApplication applicationContext)
    {
        return applicationContext.switchProfilesComponent(this);
    }


    /**
     * The cast expects the component from createActivityComponent to be a SwitchProfilesComponent;
     * inject then fills adapter, viewModel and the base activity fields.
     */
    @Override protected void satisfyDependencies(ActivityComponent injector)
    {
        ((SwitchProfilesComponent)injector).inject(this);
    }
}
