/*
 * Shows an age gate screen where the user picks a birth date with day, month and year spinners,
 * and each selection is passed to an injected view model as an int. The view model answers through
 * the AgeGateView callbacks. showWarning swaps the date field's background. ageCheckPass finishes
 * with RESULT_OK, and ageCheckFailed shows an error dialog. The legal and privacy buttons ask the
 * view model for a page, which comes back through pageEvents and is opened by the prompter.
 * Subscriptions and the bottom bar are released in unbind, which is reached from close and again
 * from onDestroy.
 */
package com.veltavo.fusionr.kids.prototype.age;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.SimpleMessageDialog;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.text.NumberFormat;
import java.util.Calendar;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class AgeGateActivity extends BaseActivity implements AgeGateView {
    @Inject
    BottomBarView bottomBar;

    @Inject
    AgeGateViewModel viewModel;

    @BindView(R.id.logo)
    View logo;

    @BindView(R.id.parental_top_bar_title)
    TextView title;

    @BindView(R.id.parental_top_bar_close)
    View close;

    @BindView(R.id.year)
    Spinner year;

    @BindView(R.id.month)
    Spinner month;

    @BindView(R.id.day)
    Spinner day;

    @BindView(R.id.cartouche)
    View cartouche;

    @BindView(android.R.id.content)
    View content;

    /**
     * Holds the four Rx subscriptions made in onCreate. Once unsubscribed, a CompositeSubscription
     * stays unsubscribed, so anything added later is unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent(Context context) {
        return new Intent(context, AgeGateActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because the binding looks up every annotated view
        // in it and requires each one to exist.
        setContentView(R.layout.activity_age_gate);
        ButterKnife.bind(this, this);

        // The bottom bar's two actions run the age check and close the gate. bottomBar and
        // viewModel must already be injected by this point.
        bottomBar.bind(content, () -> viewModel.checkAge(), () -> viewModel.closeGate());

        final ArrayAdapter<String> daysAdapter = createDays();
        final ArrayAdapter<String> monthsAdapter = createMonths();
        final ArrayAdapter<String> yearsAdapter = createYears();

        day.setAdapter(daysAdapter);
        month.setAdapter(monthsAdapter);
        year.setAdapter(yearsAdapter);
        close.setOnClickListener(view -> viewModel.closeGate());
        logo.setOnClickListener(view -> NavigationUtils.launchHomeActivity(this));
        title.setText(R.string.age_gate_title);

        // All selection streams are subscribed before showAgeGate is called. A stream error goes
        // to the prompter's internal-error notice instead of being thrown.
        subscriptions.addAll(
                selectedInt(day, daysAdapter).subscribe(viewModel::setDay, prompter::notifyInternalError),
                selectedInt(month, monthsAdapter).subscribe(viewModel::setMonth, prompter::notifyInternalError),
                selectedInt(year, yearsAdapter).subscribe(viewModel::setYear, prompter::notifyInternalError),
                viewModel.pageEvents().subscribe(prompter::browseTo, prompter::notifyInternalError));
        viewModel.showAgeGate();
    }

    @NonNull
    private ArrayAdapter<String> createDays() {
        // Positions 0 to 30 map to "01" through "31". The list does not change with the chosen
        // month.
        return createData(31, 2, i -> i + 1);
    }

    @NonNull
    private ArrayAdapter<String> createMonths() {
        return createData(12, 2, i -> i + 1);
    }

    @NonNull
    private ArrayAdapter<String> createYears() {
        // Reads the current year from the device calendar once, when the adapter is built.
        final int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // The list runs newest year first. For current year N there are N - 1899 entries: position
        // 0 is N and the last position is 1900.
        return createData(nowYear - 1900 + 1, 4, i -> nowYear - i);
    }


    @NonNull
    private ArrayAdapter<String> createData(int size, int mininumIntegerDigits, Func1<Integer, Integer> numberFromPosition) {
        String[] number = new String[size];
        // Pads with leading zeros up to the minimum width and turns grouping off, so 5 at width 2
        // becomes "05" and years have no separators. The output follows the default locale.
        final NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMinimumIntegerDigits(mininumIntegerDigits);
        format.setGroupingUsed(false);

        for (int i = 0; i < number.length; i++) {
            number[i] = format.format(numberFromPosition.call(i));
        }

        // The strings array backs the adapter, so getItem(position) returns these formatted texts.
        // The item layout and the drop-down layout are separate resources.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_age_gate, number);
        dataAdapter.setDropDownViewResource(R.layout.dropdown_spiner_item);
        return dataAdapter;
    }

    @Override
    public void showWarning(boolean enabled) {
        cartouche.setBackgroundResource(enabled ? R.drawable.field_cartouche_error : R.drawable.field_cartouche_normal);
    }

    /**
     * On a pass, RESULT_OK is set before closing so a caller that started this screen for a result
     * sees success. On a failure the screen stays open and a message dialog is shown with the tag
     * "failed".
     */
    private void processAgeCheck(boolean hasPassed) {
        if (hasPassed) {
            setResult(Activity.RESULT_OK);
            close();
        } else {
            final SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(R.string.age_gate_error_message, R.string.close_button);
            dialog.show(getSupportFragmentManager(), "failed");
        }
    }

    @Override
    protected void onDestroy() {
        // This runs even after close has already unbound. The hasSubscriptions guard in unbind
        // then skips the second unsubscribe.
        unbind();
        viewModel.detachView();
        super.onDestroy();
    }

    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication application) {
        return application.createAgeGateComponent(this);
    }

    /**
     * The cast holds only while createActivityComponent returns the component built by
     * createAgeGateComponent.
     */
    @Override
    protected void satisfyDependencies(ActivityComponent component) {
        ((AgeGateComponent) component).inject(this);
    }

    /**
     * Turns a spinner text into its value, falling back to 0 when the text is not a plain integer.
     */
    private int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Maps each selected position to its text in the adapter and then to an int. For example,
     * position 2 in the month spinner gives "03" and then 3.
     */
    private Observable<Integer> selectedInt(@NonNull final AdapterView<SpinnerAdapter> adapterView, @NonNull final ArrayAdapter<String> adapter) {
        return RxAdapterView.itemSelections(adapterView).map(adapter::getItem).map(this::parseInt);
    }

    private void unbind() {
        bottomBar.unbind();
        // After the first unsubscribe the composite holds nothing, so this check is false on later
        // calls.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * The page is not opened here. The view model emits it, and the pageEvents subscription made
     * in onCreate browses to it.
     */
    @OnClick(R.id.legal_warning_button)
    void legalWarningButton() {
        viewModel.emitLegalPage();
    }

    @OnClick(R.id.privacy_policy_button)
    void privacyPolicyButton() {
        viewModel.emitPrivacyPage();
    }

    @Override
    public void close() {
        // Releases the subscriptions and the bottom bar before finishing, so selections and page
        // events stop reaching this activity.
        unbind();
        finish();
    }

    @Override
    public void ageCheckPass() {
        processAgeCheck(true);
    }

    @Override
    public void ageCheckFailed() {
        processAgeCheck(false);
    }
}
