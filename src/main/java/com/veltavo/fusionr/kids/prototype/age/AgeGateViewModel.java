/*
 * Holds the state of one age check. The view sets day, month and year through the setters, then
 * checkAge builds a strict calendar from them and tells the injected view whether the date is real
 * and falls at least 18 years before the benchmark date. The cutoff is fixed once, in the
 * constructor. Requests for the legal and privacy pages go out through a subject that callers
 * observe via pageEvents.
 */
package com.veltavo.fusionr.kids.prototype.age;

import android.support.annotation.CheckResult;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.browser.Page;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AgeGateViewModel {

    /**
     * The benchmark date moved back 18 years with its time of day kept; a birth date on or before
     * it passes.
     */
    private final Calendar cutoffDate;
    private final TrackingService trackingService;
    private AgeGateView view;
    private final PublishSubject<Page> pageSubject = PublishSubject.create();
    private int day;
    private int month;
    private int year;

    @Inject
    public AgeGateViewModel(TrackingService trackingService, Date benchmarkDate, AgeGateView view) {
        this.trackingService = trackingService;
        this.view = view;

        Calendar calendar = createCalendar(benchmarkDate);
        // Example: a benchmark of 15 Jun 2020 10:00 gives a cutoff of 15 Jun 2002 10:00.
        calendar.roll(Calendar.YEAR, -18);

        this.cutoffDate = calendar;
    }

    public void closeGate() {
        view.close();
    }

    public void detachView() {
        this.view = null;
    }

    public void checkAge() {
        Calendar calendar = createStrictCalendar(year, month, day);

        // isValid must run first, because compareTo on a non-lenient calendar with bad fields
        // would throw, and && skips it when the date is invalid.
        if (isValid(calendar) && isOldEnough(calendar)) {
            view.ageCheckPass();
        } else {
            view.ageCheckFailed();
            view.showWarning(true);
        }
    }

    public void setDay(@IntRange(from = 1, to = 31) int day) {
        this.day = day;
    }

    public void setMonth(@IntRange(from = 1, to = 12) int month) {
        // Stored zero-based as Calendar expects, so 2 (February) becomes 1.
        this.month = month - 1;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void showAgeGate() {
        trackingService.showAgeGateScreen();
    }

    private boolean isValid(@NonNull Calendar calendar) {
        boolean valid;
        try {
            // Non-lenient fields are only checked when the time is computed, so 30 February throws
            // here and counts as invalid.
            calendar.getTime();
            valid = true;
        } catch (IllegalArgumentException e) {
            valid = false;
        }
        return valid;
    }

    @NonNull
    private Calendar createCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @NonNull
    private Calendar createStrictCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();

        calendar.set(year, month, day);
        calendar.setLenient(false);

        return calendar;
    }

    private boolean isOldEnough(@NonNull Calendar calendar) {
        // The birth fields are set to midnight, so a child born on the cutoff day passes: 15 Jun
        // 2002 00:00 is before the 10:00 cutoff.
        return cutoffDate.compareTo(calendar) >= 0;
    }

    /**
     * Returns an {@link Observable} of {@link Page} events.
     *
     * @return an {@link Observable} of {@link Page} events.
     */
    @CheckResult
    @NonNull
    public Observable<Page> pageEvents() {
        return pageSubject.asObservable();
    }

    void emitLegalPage() {
        pageSubject.onNext(Page.LEGAL);
    }

    void emitPrivacyPage() {
        pageSubject.onNext(Page.PRIVACY);
    }
}
