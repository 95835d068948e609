/*
 * Checks that LoginViewModel keeps working after a login fails with a connection error: the
 * failure emits an unknown-error event and the next login still reaches hasLoggedIn. Tracking is a
 * dynamic proxy that returns null from every call, and the user service fakes login by token.
 */
package com.veltavo.fusionr.kids.prototype.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.ErrorType;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginViewModelTest {

    @Test
    public void aLoginThatFailsOnTheNetworkLeavesTheNextAttemptWorking() {
        List<String> seen = new ArrayList<>();
        // Returning null suits void and reference-returning methods; a tracking method with a
        // primitive return type would throw NullPointerException when called.
        TrackingService tracking = (TrackingService) Proxy.newProxyInstance(TrackingService.class.getClassLoader(),
                new Class[]{TrackingService.class}, (proxy, method, args) -> null);
        LoginViewModel viewModel = new LoginViewModel(null, new SonicUserService(null, null) {
            @Override
            public Observable<Void> login(String token) {
                // "offline" fails with a CONNECTION_ERROR FusionRException that wraps an
                // IOException, and any other token succeeds with a null value.
                return token.equals("offline")
                        ? Observable.error(new FusionRException(ErrorType.CONNECTION_ERROR, new IOException("offline")))
                        : Observable.just(null);
            }
        }, null, null, tracking);
        // Subscribing before either login lets seen record the events of both attempts in order.
        viewModel.shouldShowUnknownError().subscribe(error -> seen.add("error"));
        viewModel.hasLoggedIn().subscribe(ignored -> seen.add("logged in"));

        viewModel.login("offline");
        viewModel.login("tb-rui");

        // One event per login, in order, shows that the failed attempt did not end the stream that
        // delivers the second login.
        assertEquals(Arrays.asList("error", "logged in"), seen);
    }
}
