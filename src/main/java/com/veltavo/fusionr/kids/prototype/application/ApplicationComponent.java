/*
 * Root Dagger component for the application. It is scoped @Singleton, so the @Singleton bindings
 * from its six modules are shared by everything built from one component instance. After inject
 * fills the application's fields, each screen or feature gets its own subcomponent through a plus
 * method that takes that feature's module. The subcomponent can use the bindings reachable here as
 * well as its own module's. ApplicationModule in turn pulls in the network and debuggable modules.
 */
package com.veltavo.fusionr.kids.prototype.application;

import com.veltavo.fusionr.kids.prototype.age.AgeGateComponent;
import com.veltavo.fusionr.kids.prototype.age.AgeGateModule;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarComponent;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarModule;
import com.veltavo.fusionr.kids.prototype.browser.BrowserComponent;
import com.veltavo.fusionr.kids.prototype.browser.BrowserModule;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsComponent;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsModule;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteComponent;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteModule;
import com.veltavo.fusionr.kids.prototype.game.GameComponent;
import com.veltavo.fusionr.kids.prototype.game.GameModule;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubComponent;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubModule;
import com.veltavo.fusionr.kids.prototype.login.LoginComponent;
import com.veltavo.fusionr.kids.prototype.login.LoginModule;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardComponent;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardModule;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsComponent;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsModule;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileComponent;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileModule;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesComponent;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesModule;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesComponent;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesModule;
import com.veltavo.fusionr.kids.prototype.promo.PromoComponent;
import com.veltavo.fusionr.kids.prototype.promo.PromoModule;
import com.veltavo.fusionr.kids.prototype.search.SearchComponent;
import com.veltavo.fusionr.kids.prototype.search.SearchModule;
import com.veltavo.fusionr.kids.prototype.sounds.SoundComponent;
import com.veltavo.fusionr.kids.prototype.sounds.SoundModule;
import com.veltavo.fusionr.kids.prototype.splash.SplashComponent;
import com.veltavo.fusionr.kids.prototype.splash.SplashModule;
import com.veltavo.fusionr.kids.prototype.tracking.ComScoreModule;
import com.veltavo.fusionr.kids.prototype.tracking.FabricModule;
import com.veltavo.fusionr.kids.prototype.tracking.GaModule;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageComponent;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageModule;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageComponent;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoComponent;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { ApplicationModule.class, JacksonModule.class, ServiceModule.class, GaModule.class, FabricModule.class, ComScoreModule.class })
public interface ApplicationComponent {

    // Members injection: sets the @Inject fields and methods of the given application from this
    // graph; it does not create the application.
    void inject(DKids2Application application);

    // Each plus call returns a new subcomponent, so the state it scopes lives only as long as the
    // caller keeps that subcomponent.
    AgeGateComponent plus(AgeGateModule ageGateModule);

    AvatarComponent plus(AvatarModule avatarModule);

    BrowserComponent plus(BrowserModule browserModule);

    DownloadsComponent plus(DownloadsModule downloadsModule);

    FavouriteComponent plus(FavouriteModule favouriteModule);

    GameComponent plus(GameModule gameModule);

    ContentItemHubComponent plus(ContentItemHubModule contentItemHubModule);

    // These parameters are named module here and featureModule elsewhere. The name has no effect,
    // because Dagger matches plus methods by their types.
    LoginComponent plus(LoginModule module);

    OnBoardComponent plus(OnBoardModule module);

    AvatarsComponent plus(AvatarsModule module);

    EditProfileComponent plus(EditProfileModule module);

    EditProfilesComponent plus(EditProfilesModule module);

    SwitchProfilesComponent plus(SwitchProfilesModule module);

    PromoComponent plus(PromoModule promoModule);

    SearchComponent plus(SearchModule searchModule);

    SoundComponent plus(SoundModule soundModule);

    SplashComponent plus(SplashModule splashModule);

    CharacterPageComponent plus(CharacterPageModule characterPageModule);

    // Unlike the others, the home page subcomponent is built from the shared ActivityModule rather
    // than from a module in its own package.
    HomePageComponent plus(ActivityModule activityModule);

    VideoComponent plus(VideoModule videoModule);
}
