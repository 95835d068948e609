/*
 * Fills the three @Inject fields of DKids2Application from providers. The constructor, or create,
 * stores one Provider per field. injectMembers then asks each provider for a value and writes it
 * through a static per-field setter, in the order pending, sharedPreferences, screenTagNames. The
 * static setters can also be called on their own to set a single field. Because the fields are
 * written directly, they must stay non-private and in this package.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DKids2Application_MembersInjector
        implements MembersInjector<DKids2Application> {
    private final Provider<PendingResult<ContainerHolder>> pendingProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<ScreenTagNames> screenTagNamesProvider;

    public DKids2Application_MembersInjector(
            Provider<PendingResult<ContainerHolder>> pendingProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ScreenTagNames> screenTagNamesProvider) {
        this.pendingProvider = pendingProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.screenTagNamesProvider = screenTagNamesProvider;
    }

    public static MembersInjector<DKids2Application> create(
            Provider<PendingResult<ContainerHolder>> pendingProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ScreenTagNames> screenTagNamesProvider) {
        return new DKids2Application_MembersInjector(
                pendingProvider, sharedPreferencesProvider, screenTagNamesProvider);
    }

    @Override
    public void injectMembers(DKids2Application instance) {
        // Each provider is asked once per injection; whether it returns a new or a shared instance
        // depends on that provider.
        injectPending(instance, pendingProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectScreenTagNames(instance, screenTagNamesProvider.get());
    }

    public static void injectPending(
            DKids2Application instance, PendingResult<ContainerHolder> pending) {
        instance.pending = pending;
    }

    public static void injectSharedPreferences(
            DKids2Application instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * The value arrives as Object and is cast, so anything that is not a ScreenTagNames fails here
     * with a ClassCastException.
     */
    public static void injectScreenTagNames(
            DKids2Application instance, Object screenTagNames) {
        instance.screenTagNames = (ScreenTagNames) screenTagNames;
    }
}
